/*
 * Inherits all behavior from WBShareCallBackActivity and adds no members.
 */
package com.sylatia.android_10000care.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
