/*
 * Receives WeChat pay results: onCreate and onNewIntent pass the incoming intent to an IWXAPI
 * created with the app's WeChat app id, which calls onResp back. For a pay response it shows a
 * toast chosen by error code and finishes; any other response type leaves the activity open.
 */
package com.sylatia.android_10000care.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylatia.android_10000care.app.AppControl;
import com.sylatia.android_10000care.helper.UIHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 接受微信支付回调启动类
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;

		// 通过WXAPIFactory获取IWXapi的实例
		api = WXAPIFactory.createWXAPI(this, AppControl.WECHAT_APPID);
		// The handler is this activity, so onReq or onResp runs from inside this call.
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Stores the new intent so later getIntent calls return it instead of the launch intent.
		setIntent(intent);

		api.handleIntent(intent, this);
	}

	/**
	 * 请求回调
	 */
	@Override
	public void onReq(BaseReq req) {

	}

	/**
	 * 支付回调
	 */
	@Override
	public void onResp(BaseResp resp) {

		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Stays empty for an error code not matched below, so the toast then has no text.
			String msg = "";
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				msg = "支付成功";
			} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
				msg = "一般错误";
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				msg = "取消支付";
			} else if (resp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
				msg = "发送失败";
			} else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
				msg = "认证被否决";
			} else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
				msg = "不支持错误";
			}
			UIHelper.showShortToast(getApplicationContext(), msg);
			// Finishing here closes the activity once the result has been shown.
			this.finish();
		}
	}
}
