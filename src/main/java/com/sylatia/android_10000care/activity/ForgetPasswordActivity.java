/*
 * Lets a user set a new password by phone: they ask for an SMS verification code, type it together
 * with a new password, and submit. Clicks on the four bound views all go through onClick. Sending
 * a code first checks the number, then builds a 60-second countdown and asks the server for a
 * code, starting the countdown only when the server replies OK. Submitting checks the inputs,
 * sends the MD5 of the password with the phone and code, and on OK opens the login screen and
 * closes this one.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class ForgetPasswordActivity extends AppActivity implements View.OnClickListener {


    /**
     * Sent as the usefor parameter of the send-code request.
     */
    private static final int USEFOR_RESET_PASSWORD = 3;
    ImageButton ibBack;
    ImageButton ibShowPassword;

    EditText etTelephone;
    EditText etPassword;
    EditText etVerifyCode;

    TextView tvTitle;

    Button btnSendVerifyCode;
    Button btnSubmit;

    /**
     * Tracks whether the password field is currently in visible-text mode; each tap on the eye
     * button flips it along with the icon and the input type.
     */
    boolean  isShowPassword=false;
    /**
     * Read from the launching Intent in onCreate; it falls back to Constant.REQUEST_CODE_DEFAULT
     * when the extra is absent.
     */
    private  int requestCode = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // context is a field inherited from AppActivity; the success callback in commit uses it to
        // build the Intent for LoginActivity.
        context=this;

        // This must run before initView, because initView reads requestCode to choose the title.
        requestCode = getIntent().getIntExtra(Constant.KEY_REQUEST_CODE, Constant.REQUEST_CODE_DEFAULT);

        initView();
    }

    public  void initView(){
        ibBack = findViewById(R.id.ib_back);
        etTelephone=findViewById(R.id.et_telephone);
        etVerifyCode = findViewById(R.id.et_verify_code);
        btnSendVerifyCode = findViewById(R.id.btn_send_verify_code);
        etPassword=findViewById(R.id.et_password);
        ibShowPassword = findViewById(R.id.ib_show_password);
        btnSubmit=findViewById(R.id.btn_submit);
        tvTitle=findViewById(R.id.tv_title);

        // request code 6: opened to change the password
        if (requestCode == Constant.REQUEST_CODE_CHANGE_PASSWORD) {
            tvTitle.setText(R.string.title_change_password);
        }
        ibBack.setOnClickListener(this);
        btnSendVerifyCode.setOnClickListener(this);
        ibShowPassword.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so an empty phone and an
     * empty code give only the phone tip. Inputs are trimmed first, so "  12345 " becomes "12345",
     * which is 5 characters and fails the 6-character minimum. Unlike getVerifyCode, this path
     * does not check the phone length.
     */
    public  void checkCommit(){
        String telephone =etTelephone.getText().toString().trim();
        String password =etPassword.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();

        if (TextUtils.isEmpty(telephone)) {
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_NEED_TELEPHONE);
            return  ;
        }
        else if (TextUtils.isEmpty(verifyCode)) {
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_NEED_VERIFY_CODE);
            return;
        }
        else if (TextUtils.isEmpty(password)) {
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_NEED_PASSWORD);
            return;
        }
        else if (password.length() < 6) {
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_PASSWORD_LENGTH_MIN);
            return;
        }
        commit(telephone, verifyCode, password);



    }

    public  void  commit(String telephone, String verifyCode, String password) {
        HashMap<String , Object> params = new HashMap<>();
        params.clear();
        params.put("telephone", telephone);
        params.put("verify_code", verifyCode);
        // Only the MD5 digest from HaoUtility goes over the wire under newpassword; the plain
        // password never leaves this method.
        params.put("newpassword", HaoUtility.encodeMD5String(password));

        // The progress dialog is dismissed in both callbacks, so the screen cannot stay stuck
        // behind it whatever the server answers.
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(ForgetPasswordActivity.this, null, null);
        UserConnect.requestUpdateWithVerifyCode(params, new HaoResultHttpResponseHandler(){

            @Override
            public void onSuccess(HaoResult haoResult) {
                progressDialog.dismiss();
                // When the request succeeds but errorCode is not OK, the dialog closes with no
                // message and the user stays on this screen.
                if (haoResult.errorCode == Constant.API_RESULT_OK) {
                    UIHelper.showShortToast(getBaseContext(), Constant.TIPS_PASSWORD_UPDATE_SUCCESS);
                    Intent intent = new Intent(context,LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFail(HaoResult haoResult) {
                progressDialog.dismiss();
                UIHelper.showShortToast(getBaseContext(), haoResult.errorStr);
            }
        },this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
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
                // TYPE_TEXT_VARIATION_PASSWORD masks the characters and
                // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows them; the class flag TYPE_CLASS_TEXT
                // must be combined with either one.
                if (isShowPassword)
                {
                    isShowPassword = false;
                    ibShowPassword.setImageResource(R.mipmap.ic_eye_closed);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                else {
                    isShowPassword = true;
                    ibShowPassword.setImageResource(R.mipmap.ic_eye_open);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }

    }

    CountDownTimer timer;
    /**
     * The number must be non-empty and exactly 11 characters after trimming. The timer is only
     * built here; it starts in requestVerifyCode once the server accepts the request.
     */
    private void getVerifyCode() {
        final String telephone =etTelephone.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)){
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_NEED_TELEPHONE);
            return  ;
        }
        if (telephone.length()!=11){
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_TELEPHONE_LENGTH);
            return  ;
        }

        // 60 seconds with a tick every second; onTick shows whole seconds by integer division, so
        // 59999 ms left displays "59s". The button stays unclickable until onFinish restores its
        // label, colour and clickability.
        timer =new CountDownTimer(60*1000,1000) {
            public void onTick(long l) {
                btnSendVerifyCode.setText(l / 1000 + "s");
                btnSendVerifyCode.setTextColor(getResources().getColor(R.color.appTextLight));
                btnSendVerifyCode.setClickable(false);
            }
            public void onFinish() {
                btnSendVerifyCode.setText(R.string.title_send_verify_code);
                btnSendVerifyCode.setTextColor(getResources().getColor(R.color.black));
                btnSendVerifyCode.setClickable(true);
            }
        };

        requestVerifyCode(telephone);
    }

    private void requestVerifyCode(String telephone) {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("telephone", telephone);
        params.put("usefor", USEFOR_RESET_PASSWORD);
        SmsVerifyConnect.requestSendVerifyCode(params, new HaoResultHttpResponseHandler(){
            @Override
            public void onSuccess(HaoResult haoResult) {
                if (haoResult.errorCode == Constant.API_RESULT_OK) {
                    // Starting the countdown only on an OK result means a rejected or failed
                    // request never locks the button for a minute; the button is also disabled at
                    // once rather than waiting for the first tick.
                    timer.start();
                    btnSendVerifyCode.setClickable(false);
                    UIHelper.showShortToast(getBaseContext(), haoResult.errorStr);
                }
            }

            @Override
            public void onFail(HaoResult haoResult) {
                // On failure the button is made clickable again so the user can retry at once.
                btnSendVerifyCode.setClickable(true);
                UIHelper.showShortToast(getBaseContext(), haoResult.errorStr);

            }
        }, getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super. onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed; this block runs only if a code was requested, since only then does a timer
        // exist.
        if (timer != null){
            timer.cancel();
            if (btnSendVerifyCode != null){
                Drawable d = btnSendVerifyCode.getBackground();
                if (d != null){
                    // 255 is the fully opaque alpha, so the button background is put back to full
                    // opacity.
                    d.setAlpha(255);
                }
                btnSendVerifyCode.setClickable(true);
            }
        }
    }
}
