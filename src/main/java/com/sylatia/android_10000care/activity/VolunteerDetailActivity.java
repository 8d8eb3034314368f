/*
 * Shows one volunteer's profile, fetched by the id passed in the intent, and lets the user follow
 * the volunteer or start a private chat. onCreate reads the id and triggers loadDetail. Its
 * callback fills the views through initDetail and stores the IM account and user id, which
 * privateChat and follow use later. follow sends a request and updates the heart icon from the
 * state the server returns.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.ui.im.conversation.ChatActivity;
import com.sylatia.android_10000care.utils.WebViewUtils;
import com.tencent.TIMConversationType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class VolunteerDetailActivity extends AppActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.iv_specialist)
    ImageView ivSpecialist;

    /**
     * imAccount and userId stay null until a detail reply has been handled by initDetail.
     */
    String id;
    String imAccount;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to "" when the key is missing; without any extras, id stays null.
            id = bundle.getString("id", "");
        }

        init();
    }

    private void init() {
        initActionBar();
        loadDetail();
    }

    private void initActionBar() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivFollow.setVisibility(View.VISIBLE);
        tvTitle.setText(getText(R.string.title_volunteer_detail));
    }

    /**
     * State 1 shows the followed icon; any other value shows the not-followed icon.
     */
    public void toggleFollowState(int followState) {
        if (followState == 1) {
            ivFollow.setImageResource(R.mipmap.ic_love_active);
        } else {
            ivFollow.setImageResource(R.mipmap.ic_love_inactive);
        }
    }

    private void initDetail(HaoResult result) {

        // Stored for privateChat and follow, which run later when the user taps them.
        imAccount = result.findAsString("extraInfo>avcAccount");
        userId = result.findAsString("userID");
        tvName.setText(result.findAsString("name"));
        tvLabel.setText("服务标签: " + result.findAsString("serviceTagName"));
        tvArea.setText("活动区域: " + result.findAsString("areaLocal>areaName"));

        // serviceContent is passed through StringHelper.getHtmlString and then rendered in the
        // WebView.
        WebViewUtils.meLoadWebView(context, wvContent,
                StringHelper.getHtmlString(result.findAsString("serviceContent")));

        int followState = result.findAsInt("userFollowingState");
        toggleFollowState(followState);
        String avatar = result.findAsString("avatar");
        Glide.with(context)
                .load(TextUtils.isEmpty(avatar) ? R.mipmap.ic_img_default : avatar)
                .into(civAvatar);
    }

    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        API.haoConnectGet(context, "user_volunteer/detail", params, result -> {
            if (result.errorCode != Constant.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
            } else {
                initDetail(result);
            }
        });
    }

    @OnClick(R.id.iv_follow)
    public void follow() {
        // With no logged-in user id, the login screen is opened with request code 5 and no follow
        // request is sent.
        if (TextUtils.isEmpty(HaoConnect.getUserid())) {
            startActivityForResult(new Intent(context, LoginActivity.class), 5);
            return;
        }
        // Until the detail has given the volunteer's user id there is no one to follow.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("target_user_id", userId);

        // The reply's userFollowingState decides both the toast and the icon, so the screen shows
        // whatever state the server reports after the one-key request.
        HaoConnect.request("user_follow/OneKeyFollowing", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                int followState = result.findAsInt("userFollowingState");
                if (followState == 1) {
                    UIHelper.showShortToast(VolunteerDetailActivity.this.context, Constant.TIPS_FOLLOW);
                } else {
                    UIHelper.showShortToast(VolunteerDetailActivity.this.context, Constant.TIPS_FOLLOW_CANCELLED);
                }
                toggleFollowState(followState);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, context);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_chat)
    public void privateChat() {
        // imAccount is empty until the detail has loaded, or when the reply carried no account. In
        // that case the user is asked to try again later.
        if (TextUtils.isEmpty(imAccount)) {
            UIHelper.showShortToast(context, Constant.TIPS_NEED_VOLUNTEER_IM_ACCOUNT);
        } else {
            ChatActivity.navToChat(context, imAccount, TIMConversationType.C2C);
        }
    }
}
