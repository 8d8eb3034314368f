/*
 * Stand-in for the Umeng share SDK's image (com.umeng.socialize, not served): an app resource
 * image handed along with a share.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
