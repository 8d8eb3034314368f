/*
 * Shows one news item whose id arrives in the launching intent's extras. onCreate binds the views
 * and then requests the detail through NewsConnect. On success, the response fills the title,
 * organisation and time, loads the HTML body into the WebView, sets the favourite icon and builds
 * the share payload. The favourite button sends a toggle request when a user id exists and
 * otherwise opens LoginActivity. The share buttons reuse the payload, which exists only after a
 * successful load.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.NewsConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.utils.WebViewUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class NewsDetailActivity  extends AppActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_org)
    TextView tvOrg;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.wv_content)
    WebView wvContent;

    @BindView(R.id.ib_favorite)
    ImageButton ibFavorite;

    /**
     * Holds the "results>" node of the last successful detail response.
     */
    HaoResult haoResult;
    /**
     * Assigned only in initShareMedia after the detail loads, so a share tap before that hands
     * UMHelper the initial null.
     */
    UMWeb umWeb;

    private String htmlContent;

    /**
     * Taken from the "id" extra; it stays null when the intent has no extras and is sent to the
     * server unchanged.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        // favorite() relies on this context field to start the login screen.
        this.context = this;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.id = extras.getString("id");
        }
        init();
    }

    public void init(){
        loadDetail();
    }

    private void loadDetail(){
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("id", this.id);

        NewsConnect.requestDetail(params,new HaoResultHttpResponseHandler(){
            @Override
            public void onSuccess(HaoResult result) {
                // The find call descends to the "results>" node; all later lookups read from that
                // node, not from the top-level result.
                haoResult= (HaoResult) result.find("results>");
                htmlContent = haoResult.findAsString("htmlContent");

                // Only state 1 shows the active icon; any other value, including a missing one,
                // shows the inactive icon.
                toggleFavoriteState(haoResult.findAsInt("userFavoritesState"));

                WebViewUtils.meLoadWebView(getApplicationContext(),wvContent,htmlContent);

                initTitle(haoResult);
                initShareMedia(haoResult);
            }
            @Override
            public void onFail(HaoResult result) {
            }
        },getApplicationContext());
    }

    public void initTitle(HaoResult haoResult){
        tvTitle.setText(haoResult.findAsString("title"));
        tvOrg.setText(haoResult.findAsString("serviceOrgTitle"));
        tvTime.setText(StringHelper.getDateFromDt(haoResult.findAsString("createTime")));
    }

    public void initShareMedia(HaoResult haoResult){
        // The share link is derived from the item's own id. The title serves as both title and
        // description, and the app logo is the thumbnail.
        umWeb = new UMWeb(CommonHelper.getShareUrl(Constant.SHARE_TYPE_NEWS_DETAIL,haoResult.findAsString("id")));
        umWeb.setTitle(haoResult.findAsString("title"));
        umWeb.setDescription(haoResult.findAsString("title"));
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));
    }

    public void toggleFavoriteState(int favoriteState){
        if (favoriteState == 1) {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_active);
        }else{
            ibFavorite.setImageResource(R.mipmap.ic_favorite_inactive);
        }
    }

    @OnClick(R.id.ib_favorite)
    public void favorite(){
        // An empty user id is treated as logged out, so the login screen opens with request code 5
        // and no request is sent.
        if (TextUtils.isEmpty(HaoConnect.getUserid())) {
            startActivityForResult(new Intent(context, LoginActivity.class), Constant.REQUEST_CODE_FAVORITE);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // The server toggles the favourite for this item and returns the new
            // userFavoritesState, which picks both the toast text and the icon.
            params.put("favorites_type", Constant.FAVORITE_TYPE_NEWS);
            params.put("target_id", id);
            HaoConnect.request("user_favorites/OneKeyFavorites", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult result) {
                    int state = result.findAsInt("userFavoritesState");
                    if (state == 1) {
                        UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_FAVORITE);
                    }else{
                        UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_FAVORITE_CANCELLED);
                    }
                    toggleFavoriteState(state);
                }

                @Override
                public void onFail(HaoResult result) {
                    // The server's error text is shown as is, and the icon keeps its previous
                    // state.
                    UIHelper.showShortToast(getApplicationContext(), result.errorStr);
                }
            }, this);
        }
    }

    @OnClick(R.id.ib_back)
    public void goBack(){
        finish();
    }

    @OnClick(R.id.ib_wx)
    public void shareWx(){
        // Each share button passes the same umWeb payload to UMHelper and differs only in the
        // platform constant.
        UMHelper.shareWeb(this, SHARE_MEDIA.WEIXIN,umWeb);
    }

    @OnClick(R.id.ib_weixi_circle)
    public void shareCircle(){
        UMHelper.shareWeb(this, SHARE_MEDIA.WEIXIN_CIRCLE,umWeb);
    }

    @OnClick(R.id.ib_qq)
    public void shareQq(){
        UMHelper.shareWeb(this, SHARE_MEDIA.QQ,umWeb);
    }

    @OnClick(R.id.ib_sina)
    public void shareSina(){
        UMHelper.shareWeb(this, SHARE_MEDIA.SINA,umWeb);
    }
}
