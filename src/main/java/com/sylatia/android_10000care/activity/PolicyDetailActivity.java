/*
 * Loads one policy by the id from the intent extras through "policy/detail", fills its title, date
 * and HTML body into the views, and builds a UMWeb share object for the four share buttons. umWeb
 * is set only after a successful response, so a share tap before that passes null to
 * UMHelper.shareWeb.
 */
package com.sylatia.android_10000care.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.utils.WebViewUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class PolicyDetailActivity extends AppActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.wv_content)
    WebView wvContent;

    /**
     * Stays null without extras; becomes "" when the extras lack an "id" key.
     */
    String id;
    HaoResult haoResult;
    UMWeb umWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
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
    }

    private void initDetail(HaoResult result) {
        tvDetailTitle.setText(result.findAsString("title"));
        // The date is shown after a fixed label prefix.
        tvTime.setText("颁布时间: " + result.findAsString("createDate"));

        // The body comes from the "htmlContent>" path and is handed to WebViewUtils.meLoadWebView
        // for display.
        WebViewUtils.meLoadWebView(context, wvContent, result.findAsString("htmlContent>"));
    }

    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        API.haoConnectGet(context, "policy/detail", params, result -> {
            // On failure only a toast shows; the views keep their layout defaults and umWeb stays
            // unset.
            if (result.errorCode != Constant.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
            } else {
                initDetail(result);
                initShareMedia(result);
            }
        });
    }

    public void initShareMedia(HaoResult haoResult) {
        // The share link is built from the constant 6 and the policy's id; the title serves as
        // both share title and description, with the app logo as thumbnail.
        String shareUrl = CommonHelper.getShareUrl(6, haoResult.findAsString("id"));
        umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(haoResult.findAsString("title"));
        umWeb.setDescription(haoResult.findAsString("title"));
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));  //缩略图
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_share_wechat)
    public void shareWx() {
        // All four share buttons send the same umWeb, each to a different SHARE_MEDIA target.
        UMHelper.shareWeb(this, SHARE_MEDIA.WEIXIN, umWeb);
    }

    @OnClick(R.id.iv_share_circle)
    public void shareCircle() {
        UMHelper.shareWeb(this, SHARE_MEDIA.WEIXIN_CIRCLE, umWeb);
    }

    @OnClick(R.id.iv_share_qq)
    public void shareQq() {
        UMHelper.shareWeb(this, SHARE_MEDIA.QQ, umWeb);
    }

    @OnClick(R.id.iv_share_sina)
    public void shareSina() {
        UMHelper.shareWeb(this, SHARE_MEDIA.SINA, umWeb);
    }
}
