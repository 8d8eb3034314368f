/*
 * Shows the app version and offers change-password, logout and upgrade-check actions, with views
 * and clicks bound through ButterKnife. Logout asks for confirmation, then calls the logout API.
 * On success it clears stored user info, sets Constant.REQUEST_CODE_LOGOUT as the result code and
 * finishes; on failure it only shows the server's error string. A change-password screen that
 * returns RESULT_OK makes this screen finish with RESULT_OK too, passing the outcome up to its own
 * caller.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.app.App;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.UserInfoUtils;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;

/**
 * 设置
 */

public class SettingActivity extends AppActivity {


    @BindView(R.id.tv_version_desc)
    TextView tvVersionDesc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView so the @BindView field and @OnClick methods find their views,
        // and must precede init, which writes to tvVersionDesc.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    private void init() {
        tvVersionDesc.setText("当前版本 " + App.getApp().getVersionName());
    }

    public void exit() {
        HashMap<String, Object> params = new HashMap<>();
        UserConnect.requestLogOut(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UserInfoUtils.clearUserInfo(context);
                // The request-code constant is used as the result code, so the caller can tell a
                // logout apart from RESULT_OK.
                setResult(Constant.REQUEST_CODE_LOGOUT);
                finish();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context,result.errorStr);
            }
        }, context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled password change leaves this
        // screen open.
        if (requestCode == Constant.REQUEST_CODE_CHANGE_PASSWORD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_change_password)
    public void changPassword() {
        // The same request-code constant is also passed as an extra, so the started screen can
        // read which request opened it.
        startActivityForResult(new Intent(context, ChangePasswordActivity.class).putExtra(Constant.KEY_REQUEST_CODE, Constant.REQUEST_CODE_CHANGE_PASSWORD),Constant.REQUEST_CODE_CHANGE_PASSWORD);
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        new MaterialDialog.Builder(context).content("你确定要退出么？")
                .positiveText("退出").negativeText("取消").onPositive((dialog, which) -> exit()).onAny((dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    @OnClick(R.id.ll_version)
    public void version() {
        // Asks the Bugly Beta upgrade module to check for a newer version.
        Beta.checkUpgrade(true,false);
    }
}
