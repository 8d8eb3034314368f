/*
 * Adds nothing to the Umeng WeChat callback activity; all its behaviour is inherited.
 */
package com.sylatia.android_10000care.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
