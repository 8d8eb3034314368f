/*
 * Stand-in for the Umeng share SDK's Weibo callback screen (com.umeng.socialize, not served):
 * there is no Weibo reply to hand on, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
