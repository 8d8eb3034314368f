/*
 * Shows the user's profile hub: avatar, name, phone, card number and certified identity, with
 * entry points to messages, personal info, help, settings, sharing, chat, certification and a
 * QR-code scanner. Profile data is fetched in onResume whenever a user id is present. initDetail
 * then fills the views, keeps two certification ids in fields for the auth dialog and saves the
 * result through UserInfoUtils. Scanning follows a fixed chain: the scanner returns text to
 * onActivityResult, its last path segment goes to doParseQrCode, and confirming the dialog calls
 * doLoginOfScanning. Settings and login results also pass through onActivityResult, which decides
 * whether to open the login screen or fall back to MainActivity.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.ScanLoginConnect;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.ui.im.conversation.ConversationActivity;
import com.sylatia.android_10000care.utils.UserInfoUtils;
import com.sylatia.android_10000care.widget.zxing.activity.CaptureActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class MineActivity extends AppActivity {
    Unbinder unbinder;
    /**
     * Share content is built once in initShareMedia during onCreate and reused for whichever
     * platform is picked in share.
     */
    UMWeb umWeb;
    /**
     * Record ids from the last detail response, passed as the "id" extra to the certification
     * screens; they stay null until a detail request succeeds.
     */
    String dpId, orgId;

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_dp_no)
    TextView tvDpNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.tv_certified_identity)
    TextView tvCertifiedIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        context = this;
        // Only the share content is set up here; profile data is loaded in onResume, so it is
        // refreshed every time the screen returns to the front, including the first time.
        initView();
    }

    public void initView() {
        initShareMedia();
    }

    /*******************************************************************************************************************
     * 初始化数据
     *******************************************************************************************************************/
    public void initDetail(HaoResult haoResult) {
        //头像
        Glide.with(context)
                .load(haoResult.findAsString("avatar"))
                .placeholder(R.mipmap.ic_my_avatar)
                .dontAnimate()
                .into(civAvatar);
        //姓名
        tvName.setText(haoResult.findAsString("nickname"));
        //手机号
        tvTelephone.setText(haoResult.findAsString("telephone"));
        //残联卡号
        tvDpNo.setText(haoResult.findAsString("cardID"));
        tvCertifiedIdentity.setText(haoResult.findAsString("userCertifiedIdentity"));

        //认证时传给认证页面的id
        dpId = haoResult.findAsString("userDisabledPersonBase>id");
        orgId = haoResult.findAsString("userOrganizationBase>id");

        //保存个人信息
        UserInfoUtils.saveInfo((Activity) context, haoResult);
    }

    /**
     * Builds the web share item from a fixed page address, title, description and the app logo
     * thumbnail; it needs context, which is why onCreate sets context before calling initView.
     */
    public void initShareMedia() {
        umWeb = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.android_10000care");
        umWeb.setTitle("残疾人服务黄页");
        umWeb.setDescription("为残障人士提供全方位服务的应用");
        umWeb.setThumb(new UMImage(context, R.mipmap.ic_logo));
    }


    /*******************************************************************************************************************
     * 网络-请求
     *******************************************************************************************************************/
    /**
     * 请求数据，并初始化UI
     */
    public void loadDetail() {
        // The detail request takes no parameters.
        HashMap<String, Object> params = new HashMap<>();
        UserConnect.requestGetMyDetail(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // The profile fields sit under the results node, so initDetail reads avatar,
                // nickname, card number and both ids from this node.
                HaoResult results = (HaoResult) result.findAsResult("results>");
                initDetail(results);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }

        }, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a user id no detail request is sent, so the views keep their current contents
        // and dpId and orgId keep their previous values.
        if (!(TextUtils.isEmpty(HaoConnect.getUserid()))) {
            loadDetail();
        }

    }

    private void doParseQrCode(final String scanCode) {
        HashMap<String, Object> params = new HashMap<>();
        // The token is the last path segment extracted from the scan in onActivityResult.
        params.put("scene_token", scanCode);
        ScanLoginConnect.requestScanQrCode(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                final String scanId = result.findAsString("id");
                // The id returned for the scanned token is what doLoginOfScanning later confirms.
                // onPositive starts that confirmation, and onAny closes the dialog whichever
                // button is pressed, so nothing is confirmed on cancel.
                new MaterialDialog.Builder(context)
                        .content("你确定要登录么？")
                        .positiveText("登录")
                        .negativeText("取消")
                        .onPositive(
                                (MaterialDialog dialog, DialogAction which) ->
                                        doLoginOfScanning(scanId)
                        )
                        .onAny(
                                (MaterialDialog dialog, DialogAction which) ->
                                        dialog.dismiss()
                        )
                        .show();
            }

            @Override
            public void onFail(HaoResult result) {
                // The base handler runs first and then the server's error text is shown; no dialog
                // appears on failure.
                super.onFail(result);
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * Sends the id from doParseQrCode to confirm the scan login and only reports the outcome in a
     * toast; no state of this screen changes.
     */
    final void doLoginOfScanning(String scanId) {
        HashMap<String, Object> params = new HashMap<>();
        // The key is sent with this exact spelling, including the capital L.
        params.put("scan_Login_id", scanId);
        ScanLoginConnect.requestConfirmLogin(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(context, "登录成功");
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /*******************************************************************************************************************
     * 点击事件
     *******************************************************************************************************************/
    @OnClick({R.id.ib_back})
    public void back() {
        finish();
    }

    @OnClick({R.id.rl_message})
    public void message() {
        startActivity(new Intent(context, MessageListActivity.class));
    }

    @OnClick({R.id.ll_personal_info})
    public void personalInfo() {
        startActivity(new Intent(context, PersonalInformationActivity.class));
    }

    @OnClick({R.id.ll_my_campaign, R.id.ll_my_favorite})
    public void myCampaign() {
        // Both the campaign row and the favorite row lead to the same maintenance screen.
        UIHelper.startMaintenanceActivity(context);
    }

    @OnClick({R.id.ll_help_manual})
    public void helpManual() {
        startActivity(new Intent(context, ManualListActivity.class));
    }

    @OnClick({R.id.ll_qr_code})
    public void qrCode() {
        // The scanner's text comes back through onActivityResult under REQUEST_CODE_QR_CODE.
        startActivityForResult(new Intent(context, CaptureActivity.class), Constant.REQUEST_CODE_QR_CODE);
    }

    @OnClick({R.id.rl_auth})
    public void auth() {
        new MaterialDialog.Builder(context)
                .title(R.string.title_auth)
                .titleColorRes(R.color.appMainPink)
                .items(R.array.array_auth)
                .itemsCallback((materialDialog, view, which, charSequence) -> {
                    Intent intent;
                    // which is the position in the array_auth item list: position 0 opens
                    // DpAuthActivity with dpId, 1 opens OrgAuthActivity with orgId, and any later
                    // position only shows a toast built from that item's text.
                    switch (which) {
                        case 0:
                            intent = new Intent(context, DpAuthActivity.class);
                            intent.putExtra("id", dpId);
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(context, OrgAuthActivity.class);
                            intent.putExtra("id", orgId);
                            startActivity(intent);
                            break;
                        default:
                            UIHelper.showShortToast(context, charSequence + "认证系统正在升级维护中");
                            break;
                    }
                })
                .show();
    }

    @OnClick({R.id.rl_setting})
    public void setting() {
        // The result code from settings decides in onActivityResult whether the login screen is
        // opened.
        startActivityForResult(new Intent(context, SettingActivity.class), Constant.REQUEST_CODE_SETTING);
    }

    @OnClick({R.id.rl_share})
    public void share() {
        // The share board lists four platforms; picking one hands that platform and umWeb to
        // UMHelper.shareWeb.
        ShareAction mShareAction = new ShareAction((Activity) context)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ)
                .setShareboardclickCallback(
                        (SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) -> {
                            UMHelper.shareWeb((Activity) context, shareMedia, umWeb);
                        });
        mShareAction.open();
    }

    @OnClick({R.id.rl_chat_msg})
    public void chat() {
        UIHelper.startActivity((Activity) context, ConversationActivity.class, null);
    }

    /*******************************************************************************************************************
     * 接收返回数据
     *******************************************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // bundle stays null when no Intent comes back, and the QR branch checks for that before
        // reading it.
        Bundle bundle = null;
        if (data != null) {
            bundle = data.getExtras();
        }
        switch (requestCode) {
            case Constant.REQUEST_CODE_SETTING:
                //设置页返回10时打开登录页
                if (resultCode == Constant.REQUEST_CODE_LOGOUT) {
                    // Login is started for a result so that the REQUEST_CODE_LOGIN branch below
                    // can react to its outcome.
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, Constant.REQUEST_CODE_LOGIN);
                }
                break;
            case Constant.REQUEST_CODE_LOGIN:
                // Any login result other than RESULT_OK, for example backing out, opens
                // MainActivity and closes this screen.
                if (resultCode != RESULT_OK) {
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
                break;
            case Constant.REQUEST_CODE_QR_CODE:
                if (Activity.RESULT_OK == resultCode && null != bundle) {
                    String result = bundle.getString("result");
                    if (!TextUtils.isEmpty(result)) {
                        StringBuilder buffer = new StringBuilder(result);
                        // Keeps only the text after the last slash: a scan of "a/b/xyz" yields
                        // "xyz". Text with no slash gives lastIndexOf -1, so the substring starts
                        // at 0 and the whole text is used.
                        String scanCode = buffer.substring(buffer.lastIndexOf("/") + 1);
                        doParseQrCode(scanCode);
                    }
                }
                break;
        }
    }

}
