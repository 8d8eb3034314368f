/*
 * Collects an account and password, checks them locally and logs in through
 * UserConnect.requestLogin. On success it stores the user's profile, starts a menu sync and the IM
 * login, then finishes with RESULT_OK. The extras it was started with are kept in intentBundle and
 * copied back into the result on success, on the back key and on the back button, so a caller such
 * as MainActivity gets its menu positions back. A hidden sequence of left and right button taps
 * opens a dialog that stores which API environment to use.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.MenuHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.im.TCIMManager;
import com.sylatia.android_10000care.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * @desc LoginActivity 登录模块
 */
public class LoginActivity extends AppActivity implements View.OnClickListener {

    @BindView(R.id.btn_left) Button btnLeft;
    @BindView(R.id.btn_right) Button btnRight;

    Button btnLogin;
    Button btnRegisterNow;
    Button btnForgetPassword;

    EditText etAccount;
    EditText etPassword;

    ImageButton ibShowPassword;//显示密码按钮

    String account; //账号
    String password;//密码

    /**
     * Extras of the launching intent, or null; toIntentActivity, onBackPressed and back copy them
     * into the result they set.
     */
    Bundle intentBundle;
    Context context;

    boolean isShowPassword = false;//是否显示密码
    private int intentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        // getExtras can return null when none were given, so intentBundle may stay null; every
        // later use checks for that.
        Intent intent = getIntent();
        if (intent != null) {
            intentBundle = intent.getExtras();
        }
        initView();
    }

    private void initView() {
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);
        btnRegisterNow = findViewById(R.id.btn_register_now);
        btnForgetPassword = findViewById(R.id.btn_forget_password);
        ibShowPassword = findViewById(R.id.ib_show_password);

        btnLogin.setOnClickListener(this);
        btnRegisterNow.setOnClickListener(this);
        btnForgetPassword.setOnClickListener(this);
        ibShowPassword.setOnClickListener(this);
    }

    /**
     * Checks the trimmed inputs in a fixed order and shows only the first failing tip: empty
     * account, empty password, then a password shorter than six characters. For example, " abc12 "
     * trims to "abc12", five characters, so the length tip appears and nothing is sent. The
     * trimmed password is also the one sent.
     */
    private void checkLogin() {
        account = etAccount.getText().toString().trim();
        password = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_NEED_ACCOUNT);
        } else if (TextUtils.isEmpty(password)) {
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_NEED_PASSWORD);
        } else if (password.length() < 6) {
            UIHelper.showShortToast(getBaseContext(), Constant.TIPS_PASSWORD_LENGTH_MIN);
        } else {
            // Commit
            commit(account, password);
        }
    }

    /**
     * Commit
     *
     * @param account
     * @param password
     */
    private void commit(final String account, String password) {
        // The password is passed through HaoUtility.encodeMD5String before it goes into params, so
        // the typed text itself is not sent.
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("account", account);
        params.put("password", HaoUtility.encodeMD5String(password));

        final Intent intent = new Intent();
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        // Request
        UserConnect.requestLogin(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // Each callback dismisses the progress dialog first. On success the menu request
                // starts, the profile is saved, IM login starts, and toIntentActivity finishes
                // last. saveUserInfo reads the account field set in checkLogin.
                UIHelper.dismissMaterialDialog(progressDialog);
                getMenuInfoFromServer();
                saveUserInfo(result);
                TCIMManager.loginIm(); //IM登陆
                toIntentActivity();
            }

            @Override
            public void onFail(HaoResult result) {
                // Failure sets RESULT_CANCELED but does not finish, so the user can correct the
                // input and retry.
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
                if (intentActivity == 1) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_CANCELED, intent);
                }
            }
        }, getApplicationContext());
    }

    // sync info.
    public void getMenuInfoFromServer() {
        // Fetches the user's menu settings from user_bar_set/get_my_detail with no parameters,
        // under its own progress dialog, and hands the response to MenuHelper.syncMenuFromServer.
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("user_bar_set/get_my_detail", null, HaoConnect.METHOD_GET,
                new HaoResultHttpResponseHandler() {
                    @Override
                    public void onSuccess(HaoResult result) {
                        UIHelper.dismissMaterialDialog(progressDialog);
                        MenuHelper.syncMenuFromServer(getApplicationContext(), result);
                    }

                    @Override
                    public void onFail(HaoResult result) {
                        UIHelper.dismissMaterialDialog(progressDialog);
                        UIHelper.showShortToast(getApplicationContext(), result.errorStr);
                    }
                }, getApplicationContext());
    }


    /**
     * 设置本地数据
     *
     * @param results
     */
    private void saveUserInfo(HaoResult results) {
        // Stores the typed account, a nickname that falls back to username when empty, avatar,
        // isVolunteer and the name inside the nested userVolunteerBase result. The whole result
        // then also goes to UserInfoUtils.saveInfo.
        HaoConnect.putString(Constant.KEY_ACCOUNT, account);
        HaoResult userVolunteerBaseReuslt = (HaoResult) results.findAsResult("userVolunteerBase");
        String nickname = results.findAsString("nickname");
        if (TextUtils.isEmpty(nickname)) nickname = results.findAsString("username");
        HaoConnect.putString(Constant.KEY_NICKNAME, nickname);
        HaoConnect.putString(Constant.KEY_AVATAR, results.findAsString("avatar"));
        HaoConnect.putString("isVolunteer", results.findAsString("isVolunteer"));
        HaoConnect.putString("volunteerName", userVolunteerBaseReuslt.findAsString("name"));

        UserInfoUtils.saveInfo((Activity) context, results);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_show_password:
                // Flips the flag, the eye icon and the input type of etPassword together.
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
            case R.id.btn_login:
                checkLogin();
                break;
            case R.id.btn_forget_password:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.btn_register_now:
                // Started for a result so that onActivityResult can fill in the newly registered
                // account.
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 0);
                break;
        }
    }

    /**
     * To IntentActivity
     */
    public void toIntentActivity() {
        Intent intent = new Intent();
        if (intentBundle != null) {
            intent.putExtras(intentBundle);
        }
        // RESULT_OK carries a copy of the original extras, so the caller can read back what it
        // passed in.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result is handled this way: its telephone and password extras prefill the
        // two fields, so the user can log in right away.
        if (resultCode == RESULT_OK) {
            String tel = data.getStringExtra("telephone");
            String pass = data.getStringExtra("password");
            etAccount.setText(tel);
            etPassword.setText(pass);
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (intentBundle != null) {
            intent.putExtras(intentBundle);
        }
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive these extras.
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }


    // ++++++++++++++++++++++++++++++++ Easter Egg begin +++++++++++++++++++++++++++++++++++++

    // left/right click sequence to set env.
    String code;

    private void checkCode() {
        // Opens the environment dialog whenever the tap sequence ends with LLRRLRRL. Item 1 is
        // preselected when CommonHelper.checkEnvDev() is true.
        if (code != null && code.length() >= 8 && code.endsWith("LLRRLRRL")) {
            new MaterialDialog.Builder(context)
                    .title(R.string.title_app_env)
                    .items(R.array.array_api_env)
                    .itemsCallbackSingleChoice(CommonHelper.checkEnvDev() ? 1 : 0, (dialog, view, which, text) -> {
                        UIHelper.showShortToast(context, text.toString());
                        // Item 0 stores "normal" under the url key and any other item stores
                        // "test". Returning true accepts the choice.
                        if (which == 0) {
                            HaoConnect.putString("url", "normal");
                        } else {
                            HaoConnect.putString("url", "test");
                        }
                        return true;
                    })
                    .positiveText(R.string.title_ok)
                    .show();
        }
    }

    @OnClick(R.id.ib_back)
    public void back() {
        Intent intent = new Intent();
        if (intentBundle != null) {
            intent.putExtras(intentBundle);
        }
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @OnClick(R.id.btn_left)
    public void left() {
        // code starts as null, so the first concatenation gives "nullL". The suffix test in
        // checkCode still works on that text.
        code = code + "L";
        checkCode();
    }

    @OnClick(R.id.btn_right)
    public void right() {
        code = code + "R";
        checkCode();
    }

    @OnClick(R.id.tv_service_contact)
    public void serviceContent() {
        // Dials whatever text tv_service_contact currently shows.
        UIHelper.makePhoneDial(context, ((TextView) findViewById(R.id.tv_service_contact)).getText().toString());
    }
    // ++++++++++++++++++++++++++++++++ Easter Egg end +++++++++++++++++++++++++++++++++++++
}
