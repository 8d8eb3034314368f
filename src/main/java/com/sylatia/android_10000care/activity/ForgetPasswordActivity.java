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
import com.sylatia.android_10000care.helper.UIHelper;

import java.util.HashMap;

public class ForgetPasswordActivity extends AppActivity implements View.OnClickListener {


    private static final int USEFOR_RESET_PASSWORD = 3;
    ImageButton ibBack;
    ImageButton ibShowPassword;

    EditText etTelephone;
    EditText etPassword;
    EditText etVerifyCode;

    TextView tvTitle;

    Button btnSendVerifyCode;
    Button btnSubmit;

    boolean  isShowPassword=false;
    private  int requestCode = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        context=this;

        requestCode = getIntent().getIntExtra("key_request_code", 0);

        initView();
    }

    public  void initView(){
        ibBack = (ImageButton) findViewById(R.id.ib_back);
        etTelephone=(EditText) findViewById(R.id.et_telephone);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);
        etPassword=(EditText) findViewById(R.id.et_password);
        ibShowPassword = (ImageButton) findViewById(R.id.ib_show_password);
        btnSubmit=(Button) findViewById(R.id.btn_submit);
        tvTitle=(TextView) findViewById(R.id.tv_title);

        // request code 6: opened to change the password
        if (requestCode == 6) {
            tvTitle.setText(R.string.title_change_password);
        }
        ibBack.setOnClickListener(this);
        btnSendVerifyCode.setOnClickListener(this);
        ibShowPassword.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    public  void checkCommit(){
        String telephone =etTelephone.getText().toString().trim();
        String password =etPassword.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();

        if (TextUtils.isEmpty(telephone)) {
            UIHelper.showShortToast(getBaseContext(), "请填写手机号");
            return  ;
        }
        else if (TextUtils.isEmpty(verifyCode)) {
            UIHelper.showShortToast(getBaseContext(), "请填写验证码");
            return;
        }
        else if (TextUtils.isEmpty(password)) {
            UIHelper.showShortToast(getBaseContext(), "请填写密码");
            return;
        }
        else if (password.length() < 6) {
            UIHelper.showShortToast(getBaseContext(), "密码至少6位");
            return;
        }
        commit(telephone, verifyCode, password);



    }

    public  void  commit(String telephone, String verifyCode, String password) {
        HashMap<String , Object> params = new HashMap<>();
        params.clear();
        params.put("telephone", telephone);
        params.put("verify_code", verifyCode);
        params.put("newpassword", HaoUtility.encodeMD5String(password));

        final MaterialDialog progressDialog = UIHelper.showCircleProgress(ForgetPasswordActivity.this, null, null);
        UserConnect.requestUpdateWithVerifyCode(params, new HaoResultHttpResponseHandler(){

            @Override
            public void onSuccess(HaoResult haoResult) {
                progressDialog.dismiss();
                if (haoResult.errorCode == 0) {
                    UIHelper.showShortToast(getBaseContext(), "密码修改成功");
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
    private void getVerifyCode() {
        final String telephone =etTelephone.getText().toString().trim();
        if (TextUtils.isEmpty(telephone)){
            UIHelper.showShortToast(getBaseContext(), "请填写手机号");
            return  ;
        }
        if (telephone.length()!=11){
            UIHelper.showShortToast(getBaseContext(), "请输入长度为11位的手机号码");
            return  ;
        }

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
                if (haoResult.errorCode == 0) {
                    timer.start();
                    btnSendVerifyCode.setClickable(false);
                    UIHelper.showShortToast(getBaseContext(), haoResult.errorStr);
                }
            }

            @Override
            public void onFail(HaoResult haoResult) {
                btnSendVerifyCode.setClickable(true);
                UIHelper.showShortToast(getBaseContext(), haoResult.errorStr);

            }
        }, getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super. onDestroy();
        if (timer != null){
            timer.cancel();
            if (btnSendVerifyCode != null){
                Drawable d = btnSendVerifyCode.getBackground();
                if (d != null){
                    d.setAlpha(255);
                }
                btnSendVerifyCode.setClickable(true);
            }
        }
    }
}
