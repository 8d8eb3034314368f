/*
 * Converts dp values to pixels and returns the display metrics.
 */
package com.sylatia.android_10000care.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸辅助类.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the truncating cast rounds to nearest: 3dp at density 1.5 is 4.5 and
        // becomes 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics geDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
