/*
 * Builds the Intent that carries a pay response to WXPayEntryActivity and checks that a cancelled
 * payment is toasted as 取消支付 and that the activity finishes.
 */
package com.sylatia.android_10000care.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat hands the pay result to WXPayEntryActivity, which shows it and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aPayResponseFromWeChatIsToastedAndTheScreenCloses() {
        PayResp resp = new PayResp();
        // -2 is BaseResp.ErrCode.ERR_USER_CANCEL in the WeChat SDK, the case the cancel toast is
        // expected for.
        resp.errCode = -2;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // toBundle puts the response's fields in the extras. The other extras give the sender
        // package, the token key, a checksum built from that same package name, and the command
        // type from resp.getType().
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(null, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
