/*
 * Registers a new account from a form with telephone, username, SMS verify code and password.
 * Tapping send-code checks the phone field, builds a 60-second countdown and requests an SMS code.
 * The countdown starts only after the server answers with the OK code. Tapping submit validates
 * the fields in a fixed order, shows a progress dialog and sends the MD5 of the password. On an OK
 * result it returns the telephone and entered password to the caller as RESULT_OK and finishes.
 * The timer field is shared by the send-code path, its callback and onDestroy.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.HaoConnect.connects.SmsVerifyConnect;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;

import java.util.HashMap;

public class RegisterActivity extends AppActivity  implements View.OnClickListener {
    ImageButton ibBack;
    EditText etTelephone;
    EditText etUsername;
    EditText etVerifyCode;
    Button btnSendVerifyCode;
    EditText etPassword;
    ImageButton ibShowPassword;
    Button btnSubmit;
    /**
     * Starts false, so the first tap on the eye button switches to the open-eye icon and input
     * type 145, and the next tap switches back to the closed-eye icon and 129.
     */
    boolean isShowPassword = false;
    /**
     * Null until the first valid send-code tap; each valid tap replaces it with a newly built
     * timer.
     */
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Sets the inherited context field, which the registration callback later uses to build
        // the Intent for LoginActivity.
        context = this;
        initView();
    }

    /**
     * Must run after setContentView, since the lookups need the inflated layout. All four
     * clickable views are routed to this activity's onClick.
     */
    public void initView() {
        ibBack = findViewById(R.id.ib_back);
        etTelephone = findViewById(R.id.et_telephone);
        etUsername = findViewById(R.id.et_username);
        etVerifyCode = findViewById(R.id.et_verify_code);
        btnSendVerifyCode = findViewById(R.id.btn_send_verify_code);
        etPassword = findViewById(R.id.et_password);
        ibShowPassword = findViewById(R.id.ib_show_password);
        btnSubmit = findViewById(R.id.btn_submit);

        //Listenner
        ibBack.setOnClickListener(this);
        btnSendVerifyCode.setOnClickListener(this);
        ibShowPassword.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Checks the trimmed fields in the order username, telephone, verify code, password, then
     * password length. Only the first failure is toasted, and commit runs only when every check
     * passes. For example, a password entered as "  abcde " trims to five characters, passes the
     * empty check and stops at the length check.
     */
    public void checkCommit() {
        String username = etUsername.getText().toString().trim();
        String telephone = etTelephone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            UIHelper.showShortToast(getBaseContext(),"\u8bf7\u586b\u5199\u7528\u6237\u540d");
        } else if (TextUtils.isEmpty(telephone)) {
            UIHelper.showShortToast(getBaseContext(),"\u8bf7\u586b\u5199\u624b\u673a\u53f7");
        } else if (TextUtils.isEmpty(verifyCode)) {
            UIHelper.showShortToast(getBaseContext(),"\u8bf7\u586b\u5199\u9a8c\u8bc1\u7801");
        }else if (TextUtils.isEmpty(password)) {
            UIHelper.showShortToast(getBaseContext(),"\u8bf7\u586b\u5199\u5bc6\u7801");
        } else if (password.length() < 6) {
            UIHelper.showShortToast(getBaseContext(),"\u5bc6\u7801\u81f3\u5c116\u4f4d");
        } else {
            commit(username, telephone, verifyCode, password);
        }
    }

    /**
     * The server receives only the encodeMD5String hash of the password. The plain password is
     * still kept for the result intent.
     */
    public void commit(String username, String telephone, String verifyCode, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("username", username);
        params.put("telephone", telephone);
        params.put("verify_code", verifyCode);
        params.put("password", HaoUtility.encodeMD5String(password));
        // The dialog is dismissed at the start of both callbacks, so it closes whichever way the
        // request ends.
        MaterialDialog progressDialog= UIHelper.showCircleProgress(this,null,null);
        UserConnect.requestAdd(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                progressDialog.dismiss();
                // Only the OK code closes the screen. Any other code delivered to onSuccess just
                // dismisses the dialog and leaves the form as it is, with no toast.
                if (result.errorCode == Constant.API_RESULT_OK) {
                    //返回登录界面
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("telephone", telephone);
                    intent.putExtra("password", password);
                    // A caller that started this screen for result can read the telephone and
                    // password extras alongside RESULT_OK.
                    setResult(RESULT_OK, intent);
                    UIHelper.showShortToast(getBaseContext(), "\u6ce8\u518c\u6210\u529f\uff0c\u8fd4\u56de\u767b\u5f55");
                    finish();
                }
            }

            @Override
            public void onFail(HaoResult result) {
                progressDialog.dismiss();
                UIHelper.showShortToast(getBaseContext(),result.errorStr);
            }
        }, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_submit:
                checkCommit();
                break;
            case R.id.btn_send_verify_code:
                getVerifyCode();
                break;
            case R.id.ib_show_password:
                // Flips the flag, the icon and the input type together so the three stay in step.
                if (isShowPassword) {
                    isShowPassword = false;
                    ibShowPassword.setImageResource(R.mipmap.ic_eye_closed);
                    etPassword.setInputType(129);
                } else {
                    isShowPassword = true;
                    ibShowPassword.setImageResource(R.mipmap.ic_eye_open);
                    etPassword.setInputType(145);
                }
                break;
        }
    }

    /**
     * Rejects an empty phone field, then anything not exactly 11 characters after trimming. For
     * example, a 10-digit entry gets the length toast and no request is sent.
     */
    private void getVerifyCode() {
        String telephone = etTelephone.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)) {
            UIHelper.showShortToast(getBaseContext(),"\u8bf7\u586b\u5199\u624b\u673a\u53f7");
        } else if (telephone.length() != 11) {
            UIHelper.showShortToast(getBaseContext(),"\u8bf7\u8f93\u5165\u957f\u5ea6\u4e3a11\u4f4d\u7684\u624b\u673a\u53f7\u7801");
        } else {

            // Runs 60000 ms in total with a tick every 1000 ms. It is only built here; the success
            // callback of requestVerifyCode starts it.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division of the remaining milliseconds gives whole seconds; for
                    // example, 59400 ms remaining shows "59s".
                    btnSendVerifyCode.setText(millisUntilFinished / 1000 + "s");
                    btnSendVerifyCode.setTextColor(getResources().getColor(R.color.appTextLight));
                    btnSendVerifyCode.setClickable(false);
                }

                @Override
                public void onFinish() {
                    // Puts back the original label, black text and clickability once the 60
                    // seconds run out.
                    btnSendVerifyCode.setText(R.string.title_send_verify_code);
                    btnSendVerifyCode.setTextColor(getResources().getColor(R.color.black));
                    btnSendVerifyCode.setClickable(true);
                }
            };

            requestVerifyCode(telephone);
        }

    }
    /**
     * Sends the phone number tagged with Constant.SMS_USE_FOR_REGISTER.
     */
    private void requestVerifyCode(String telephone) {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("telephone", telephone);
        params.put("usefor", Constant.SMS_USE_FOR_REGISTER);

        SmsVerifyConnect.requestSendVerifyCode(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                if (result.errorCode == Constant.API_RESULT_OK) {
                    // Because the countdown starts only here, a failed or non-OK request never
                    // locks the button.
                    timer.start();
                    btnSendVerifyCode.setClickable(false);
                    UIHelper.showShortToast(getBaseContext(),result.errorStr);
                }
            }

            @Override
            public void onFail(HaoResult result) {
                // Re-enables the button so the user can retry after a failed request.
                btnSendVerifyCode.setClickable(true);
                UIHelper.showShortToast(getBaseContext(),result.errorStr);
            }
        }, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching this activity's views
        // after it is destroyed. The null check covers the case where send-code was never tapped
        // with a valid number.
        if (timer != null) {
            timer.cancel();
            if (btnSendVerifyCode != null) {
                btnSendVerifyCode.getBackground().setAlpha(255);
                btnSendVerifyCode.setClickable(true);
            }
        }
    }
}
