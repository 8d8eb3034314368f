/*
 * Stand-in for the Umeng share SDK's WeChat callback screen (com.umeng.socialize, not served):
 * there is no WeChat reply to hand on, so it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
