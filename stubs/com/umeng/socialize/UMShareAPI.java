/*
 * Stand-in for the Umeng share SDK's entry point (com.umeng.socialize, not served). The stand-in
 * keeps no screen or session, so release has nothing to free.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void release() {
    }
}
