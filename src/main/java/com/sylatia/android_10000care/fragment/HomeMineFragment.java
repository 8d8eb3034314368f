/*
 * Shows the signed-in user's profile page and sends its taps on to other screens. onCreateView
 * binds the views through ButterKnife and builds the share content. Each onResume fetches the
 * user's detail again when HaoConnect holds a user id, and initDetail fills the views and keeps
 * dpId and orgId for the auth dialog. Results of launched screens come back through
 * onActivityResult: a scanned QR code goes through doParseQrCode, a confirm dialog and
 * doLoginOfScanning; a logout from settings opens the login screen; and the login result swaps in
 * the first selected menu fragment. The Unbinder set in onCreateView is released in onDestroyView.
 */
package com.sylatia.android_10000care.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.ScanLoginConnect;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.DpAuthActivity;
import com.sylatia.android_10000care.activity.LoginActivity;
import com.sylatia.android_10000care.activity.ManualListActivity;
import com.sylatia.android_10000care.activity.MessageListActivity;
import com.sylatia.android_10000care.activity.OrgAuthActivity;
import com.sylatia.android_10000care.activity.PersonalInformationActivity;
import com.sylatia.android_10000care.activity.SettingActivity;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.MenuHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.ui.im.conversation.ConversationActivity;
import com.sylatia.android_10000care.utils.UserInfoUtils;
import com.sylatia.android_10000care.widget.zxing.activity.CaptureActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class HomeMineFragment extends Fragment {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_dp_no)
    TextView tvDpNo;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_certified_identity)
    TextView tvCertifiedIdentity;
    Unbinder unbinder;
    /**
     * Set from getActivity() in onCreateView and used both as a Context and, through casts in
     * initDetail, share, chat and onActivityResult, as an Activity, so it must be set before any
     * of those run.
     */
    Context context;
    /**
     * Filled by initDetail from the ids under userDisabledPersonBase and userOrganizationBase;
     * both stay null until the first detail request succeeds, and auth passes them on as the "id"
     * extra.
     */
    String dpId,orgId;
    /**
     * Built once by initShareMedia and reused on every share tap.
     */
    UMWeb umWeb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before init, because initShareMedia builds the share thumbnail from this
        // context.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_home_mine, container, false);
        // Binding must come before init, since initView already touches ibBack; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        init();
        return view;
    }

    public void init(){
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView(){
        // INVISIBLE keeps the button's layout space, so the header does not shift, while
        // setClickable(false) stops it taking taps.
        ibBack.setVisibility(View.INVISIBLE);
        ibBack.setClickable(false);
        initShareMedia();
    }

    /**
     * 填充详细信息
     */
    public void initDetail(HaoResult result){
        // Keys are read relative to the results node that loadDetail hands in; the placeholder
        // shows until the avatar loads, and dontAnimate skips Glide's fade-in.
        Glide.with(context).load(result.findAsString("avatar")).placeholder(R.mipmap.ic_my_avatar).dontAnimate().into(civAvatar);
        tvName.setText(result.findAsString("nickname"));
        tvTelephone.setText(result.findAsString("telephone"));
        tvDpNo.setText(result.findAsString("cardID"));
        tvCertifiedIdentity.setText(result.findAsString("userCertifiedIdentity"));
        // The key uses the same '>' path form as "results>" in loadDetail, reading id inside
        // userDisabledPersonBase.
        dpId = result.findAsString("userDisabledPersonBase>id");
        orgId = result.findAsString("userOrganizationBase>id");
        // The whole result is also handed to UserInfoUtils.saveInfo, with context cast to
        // Activity.
        UserInfoUtils.saveInfo((Activity)context, result);
    }

    /**
     * 分享平台参数初始化
     */
    public void initShareMedia(){
         // Runs from initView inside onCreateView, after context is set; the UMImage thumbnail
         // comes from a bundled logo resource.
         umWeb = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.sylatia.android_10000care");
        umWeb.setTitle("残疾人服务黄页");
        umWeb.setDescription("为残障人士提供全方位服务的应用");
        umWeb.setThumb(new UMImage(context, R.mipmap.ic_logo));
    }

    /**
     * 从服务端请求用户个人详细信息
     */
    public void loadDetail(){
        // An empty map is sent, so this request carries no parameters of its own.
        HashMap<String,Object> params = new HashMap<>();
        UserConnect.requestGetMyDetail(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // Only the "results" sub-object is handed on, so initDetail reads its keys
                // relative to that node. A reply after onDestroyView finds the views unbound.
                if (getView() != null) {
                    initDetail((HaoResult)result.findAsResult("results>"));
                }
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context,result.errorStr);
            }
        }, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when HaoConnect has a user id, so a signed-out user's views are left as
        // they were; because this runs on every resume, coming back from the personal-info or
        // settings screens refreshes the page.
        if(!TextUtils.isEmpty(HaoConnect.getUserid())){
            loadDetail();
        }
    }

    /**
     * 解析二维码扫描的Token
     */

    private void doParseQrCode(String scanCode) {
        // scanCode is the tail of the scanned text after its last '/', cut out in
        // onActivityResult.
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene_token",scanCode);
        ScanLoginConnect.requestScanQrCode(params, new HaoResultHttpResponseHandler(){
            @Override
            public void onSuccess(HaoResult result) {
                String scanId = result.findAsString("id");
                // The scan id is captured by the positive-button lambda and sent on only if the
                // user taps the login button; onAny closes the dialog whichever button is pressed.
                new MaterialDialog.Builder(context)
                        .content("你确定要登录么？")
                        .positiveText("登录")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> doLoginOfScanning(scanId))
                        .onAny((dialog, which) -> dialog.dismiss())
                        .show();
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * 确认扫描二维码登录操作
     */
    final void doLoginOfScanning(String scanId) {
        HashMap<String, Object> params = new HashMap<>();
        // The id comes from the requestScanQrCode reply; on success only a toast appears and
        // nothing on this page changes.
        params.put("scan_Login_id",scanId);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the click listeners; a second unbind throws
        // IllegalStateException, and any code that runs after this sees null view fields.
        unbinder.unbind();
    }

    @OnClick(R.id.rl_message)
    public void message(){
        startActivity(new Intent(context, MessageListActivity.class));
    }

    @OnClick(R.id.ll_personal_info)
    public void personalInfo(){
        startActivity(new Intent(context, PersonalInformationActivity.class));
    }

    /**
     * Both the campaign row and the favorite row lead to the same maintenance screen.
     */
    @OnClick({R.id.ll_my_campaign,R.id.ll_my_favorite})
    public void myCampaign(){
        UIHelper.startMaintenanceActivity(context);
    }

    @OnClick(R.id.ll_help_manual)
    public void helpManual(){
        startActivity(new Intent(context, ManualListActivity.class));
    }

    @OnClick(R.id.ll_qr_code)
    public void qrCode(){
        // The scan result comes back through onActivityResult under REQUEST_CODE_QR_CODE.
        startActivityForResult(new Intent(context,CaptureActivity.class),Constant.REQUEST_CODE_QR_CODE);
    }

    @OnClick(R.id.rl_auth)
    public void auth(){
         new MaterialDialog.Builder(context)
                .title(R.string.title_auth)
                 .titleColorRes(R.color.appMainPink)
                .items(R.array.array_auth)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // position follows the order of R.array.array_auth: 0 opens DpAuthActivity
                    // with dpId, 1 opens OrgAuthActivity with orgId, and any later entry only
                    // shows a toast built from its own text; both ids are null if no detail has
                    // loaded yet.
                    switch (position){
                        case 0:
                            Intent intent_dp = new Intent(context, DpAuthActivity.class);
                            intent_dp.putExtra("id",dpId);
                            startActivity(intent_dp);
                            break;
                        case 1:
                            Intent intent_org = new Intent(context, OrgAuthActivity.class);
                            intent_org.putExtra("id",orgId);
                            startActivity(intent_org);
                            break;
                        default:
                            UIHelper.showShortToast(context, text + "认证系统正在升级维护中");
                            break;
                    }

                }).show();
    }

    @OnClick(R.id.rl_setting)
    public void setting(){
        // Settings reports a logout through its result code, which onActivityResult checks under
        // REQUEST_CODE_SETTING.
        startActivityForResult(new Intent(context, SettingActivity.class), Constant.REQUEST_CODE_SETTING);
    }

    @OnClick(R.id.rl_share)
    public void share(){
        // context is cast to Activity because ShareAction and UMHelper.shareWeb both take one.
        ShareAction mShareAction = new ShareAction((Activity)context);
        // The share board offers four platforms; the one tapped is passed to UMHelper.shareWeb
        // together with the umWeb built in initShareMedia.
        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ).setShareboardclickCallback((snsPlatform, shareMedia) -> {
            UMHelper.shareWeb((Activity)context,shareMedia,umWeb);
        });
        mShareAction.open();
    }

    @OnClick(R.id.rl_chat_msg)
    public void chat(){
        UIHelper.startActivity((Activity) context, ConversationActivity.class,null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data can be null, for example when a launched screen is backed out of; extras then stays
        // null and the QR case does nothing.
        Bundle extras = null;
        if(data != null){
            extras = data.getExtras();
        }

        switch (requestCode) {
            case Constant.REQUEST_CODE_QR_CODE:
                if (resultCode == Activity.RESULT_OK && extras != null) {
                    String result = extras.getString("result");
                    if (!TextUtils.isEmpty(result)) {
                        StringBuilder buffer = new StringBuilder(result);
                        // Keeps only the text after the last '/': for "a/b/tok" the last '/' is at
                        // index 3, so the substring starts at 4 and yields "tok"; with no '/'
                        // lastIndexOf gives -1 and the whole text is kept.
                        String scanCode = buffer.substring(buffer.lastIndexOf("/") + 1);
                        doParseQrCode(scanCode);
                    }
                }
                break;
            case Constant.REQUEST_CODE_SETTING:
                // The logout case is recognised by comparing resultCode, not requestCode, with
                // REQUEST_CODE_LOGOUT.
                if(resultCode == Constant.REQUEST_CODE_LOGOUT){
                    Intent intent = new Intent(context,LoginActivity.class);
                    // Started for a result so that the login outcome comes back here as
                    // REQUEST_CODE_LOGIN.
                    startActivityForResult(intent,Constant.REQUEST_CODE_LOGIN);
                }
                break;
            case Constant.REQUEST_CODE_LOGIN:
                // Runs for any result code from the login screen, cancelled or not; the first
                // entry of the selected menu list picks the fragment that replaces this one, so
                // that list needs at least one entry.
                Fragment fragment = UIHelper.getMenuFagment(MenuHelper.getSelectedMenuList(context).get(0));
                if (fragment != null) {
                    UIHelper.replaceFragment((Activity) context, fragment);
                    // Checks the bottom navigation's first item so it matches the fragment just
                    // swapped in, and only while this fragment still has its view.
                    if (getView() != null) {
                        BottomNavigationView navigation = ((Activity) context).findViewById(R.id.navigation);
                        if (navigation != null) {
                            navigation.getMenu().getItem(0).setChecked(true);
                        }
                    }
                }
                break;
        }
    }
}
