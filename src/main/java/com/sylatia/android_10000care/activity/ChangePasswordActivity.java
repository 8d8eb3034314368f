/*
 * Screen for changing the password. It checks three input fields, then sends MD5 hashes of the old
 * and new passwords to the update request. On success it logs out and logs back in with the stored
 * account and the new password. Only after that login succeeds does it show a success toast, set
 * RESULT_OK and finish. A failure at any of the three network steps shows the server's error text
 * and leaves the screen open.
 */
package com.sylatia.android_10000care.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;

import java.util.HashMap;

public class ChangePasswordActivity extends AppActivity {
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_repeat_password)
    EditText etNewRepeatPassword;
    /**
     * Filled in the update success callback and read later by login().
     */
    String account;
    /**
     * Set by changePassword() and hashed again in login(), so the re-login uses the same value
     * that was sent as the new password.
     */
    String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // Set before any toast or request below uses context.
        context = this;
    }

    /**
     * The checks run in order on trimmed text, and the first one that fails shows its toast and
     * stops. The length rule is 6 to 12 inclusive: "abc12" (5) fails, "abcdef" (6) passes.
     */
    public void changePassword() {
        String oldPassword = etOldPassword.getText().toString().trim();
        newPassword = etNewPassword.getText().toString().trim();
        String repeatPassword = etNewRepeatPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            UIHelper.showShortToast(context, Constant.TIPS_NEED_OLD_PASSWORD);
        } else if (TextUtils.isEmpty(newPassword)) {
            UIHelper.showShortToast(context, Constant.TIPS_NEED_NEW_PASSWORD);
        } else if (newPassword.length() < 6 || newPassword.length() > 12) {
            UIHelper.showShortToast(context, Constant.TIPS_PASSWORD_VALID_LENGTH);
        } else if (TextUtils.isEmpty(repeatPassword)) {
            UIHelper.showShortToast(context, Constant.TIPS_NEED_NEW_PASSWORD_TWICE);
        } else if (!newPassword.equals(repeatPassword)) {
            UIHelper.showShortToast(context, Constant.TIPS_TWO_PASSWORD_NOT_MATCH);
        } else {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // Only the MD5 hashes of the two passwords go into the request.
            params.put("oldpassword", HaoUtility.encodeMD5String(oldPassword));
            params.put("newpassword", HaoUtility.encodeMD5String(newPassword));
            UserConnect.requestUpdateWithOldpassword(params, new HaoResultHttpResponseHandler() {

                @Override
                public void onSuccess(HaoResult result) {
                    // The account is read here, ahead of the logout request, so login() can reuse
                    // it.
                    account = HaoConnect.getString(Constant.KEY_ACCOUNT);
                    logout();
                }

                @Override
                public void onFail(HaoResult result) {
                    UIHelper.showShortToast(context, result.errorStr);
                }
            }, context);
        }

    }

    /**
     * Sends a logout with no parameters; only a successful logout goes on to login().
     */
    private void logout() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        UserConnect.requestLogOut(params, new HaoResultHttpResponseHandler() {

            @Override
            public void onSuccess(HaoResult result) {
                login();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * Logs in with the saved account and the MD5 of the new password.
     */
    private void login() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("account", account);
        params.put("password", HaoUtility.encodeMD5String(newPassword));
        UserConnect.requestLogin(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(context, Constant.TIPS_CHANGE_PASSWORD_SUCCESS);
                // RESULT_OK tells the calling screen that the whole change, logout and re-login
                // went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.btn_submit)
    public void submit() {
        changePassword();
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

}
