/*
 * Shows one campaign's live-broadcast detail screen and sends the user to the right next step for
 * it. On creation it reads the campaign id from the intent, shows a starting button layout, then
 * requests the campaign detail. The response fills the header, favorite icon, HTML body and share
 * payload, and its start and end times and owner id decide which action buttons are visible. The
 * push and play buttons fetch stream and group credentials from the server and log in through the
 * shared TCLoginMgr. Only when that login succeeds do they open the push or play screen. The
 * detail response is kept in a field so the reminder button can schedule a notification from its
 * start time. The tag "live" ties that reminder to the check and cancel calls made when the
 * buttons are laid out.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.im.login.TCLoginMgr;
import com.sylatia.android_10000care.utils.WebViewUtils;
import com.sylatia.android_10000care.widget.service.NotificationService;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class LiveActivity extends AppActivity {

    @BindView(R.id.ib_favorite)
    ImageButton ibFavorite;
    @BindView(R.id.btn_start_notify)
    Button btnStartNotify;
    @BindView(R.id.btn_started_notify)
    Button btnStartedNotify;
    @BindView(R.id.btn_start_live_push)
    Button btnStartLivePush;
    @BindView(R.id.btn_in_live)
    Button btnInLive;
    @BindView(R.id.btn_re_play)
    Button btnRePlay;

    /**
     * Campaign id from the launching intent's "id" extra; every request here, the reminder bundle
     * and the extras passed to the next screens use it.
     */
    String id;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.wv_content)
    WebView wvContent;
    /**
     * Set in initTitle from the detail response and passed on to the push screen as
     * KEY_DETAIL_TITLE.
     */
    String detailTitle;

    /**
     * Share payload built in loadDetail's success path; it stays null until that request succeeds,
     * so all four share actions depend on it.
     */
    UMWeb umWeb;

    /**
     * Last successful detail response; startLiveNotify returns early while it is still null.
     */
    HaoResult haoResult;

    /**
     * Shared login manager; getPushInfo and getPlayInfo each register a login callback on it, and
     * the callback removes itself once login reports an outcome.
     */
    TCLoginMgr loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Views must be bound before init runs, because init's first initActions call changes
        // button visibility.
        ButterKnife.bind(this);
        // The context field is read later as the request context in getPlayInfo and to open the
        // login screen in favorite.
        context = this;
        // Read before init, since initActions and loadDetail both use id.
        id = getIntent().getStringExtra("id");
        init();

    }

    public void init() {
        initIMLoginManager();

        // Called with the unknown mode and play type to give the buttons a layout before any
        // detail exists; setActionsByResult lays them out again once the real times arrive.
        initActions(Constant.START_END_TIME_MODE_UNKNOWN, Constant.PLAY_TYPE_UNKNOWN);
        loadDetail();
    }

    public void initIMLoginManager() {
        loginManager = TCLoginMgr.getInstance();
    }

    public void initShareMedia(HaoResult haoResult) {
        // The share link is built from the id in the response, not the intent extra, with the
        // campaign-detail share type; the title also serves as the description, and the thumbnail
        // is the app logo.
        umWeb = new UMWeb(CommonHelper.getShareUrl(Constant.SHARE_TYPE_CAMPAIGN_DETAIL, haoResult.findAsString("id")));
        umWeb.setTitle(haoResult.findAsString("title"));//标题
        umWeb.setDescription(haoResult.findAsString("title"));//描述
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));
    }

    /**
     * Picks the visible buttons for the broadcast phase. Before start, it shows set-reminder or
     * reminder-set depending on whether a "live" notification for this id is stored. During it, it
     * shows push for the owner or play for others and cancels any pending reminder. After it, it
     * shows replay. Any other mode shows set-reminder.
     */
    public void initActions(int mode, int playType) {
        //0,直播未开始;1,直播中;2,直播已结束
        switch (mode) {
            case Constant.START_END_TIME_MODE_BEFORE:
                // The id string becomes an int key through CommonHelper.getValidIntFromString, the
                // same conversion the cancel call below uses, so check and cancel address the same
                // entry.
                if (NotificationService.checkNotification("live", CommonHelper.getValidIntFromString(id))) {
                    btnStartNotify.setVisibility(View.GONE);
                    btnStartedNotify.setVisibility(View.VISIBLE);
                    btnStartLivePush.setVisibility(View.GONE);
                    btnInLive.setVisibility(View.GONE);
                    btnRePlay.setVisibility(View.GONE);
                } else {
                    btnStartNotify.setVisibility(View.VISIBLE);
                    btnStartedNotify.setVisibility(View.GONE);
                    btnStartLivePush.setVisibility(View.GONE);
                    btnInLive.setVisibility(View.GONE);
                    btnRePlay.setVisibility(View.GONE);
                }
                break;
            case Constant.START_END_TIME_MODE_BETWEEN:
                btnStartNotify.setVisibility(View.GONE);
                btnStartedNotify.setVisibility(View.GONE);
                btnStartLivePush.setVisibility(View.GONE);
                btnStartLivePush.setVisibility(View.GONE);
                // A play type other than PUSH or PLAY, such as PLAY_TYPE_UNKNOWN, leaves both the
                // push and play buttons as they were.
                if (playType == Constant.PLAY_TYPE_PUSH) {
                    btnStartLivePush.setVisibility(View.VISIBLE);
                } else if (playType == Constant.PLAY_TYPE_PLAY) {
                    btnInLive.setVisibility(View.VISIBLE);
                }
                btnRePlay.setVisibility(View.GONE);
                //直播已开始，清除提醒
                NotificationService.cancelNotification("live", CommonHelper.getValidIntFromString(id));
                break;
            case Constant.START_END_TIME_MODE_AFTER:
                btnStartNotify.setVisibility(View.GONE);
                btnStartedNotify.setVisibility(View.GONE);
                btnStartLivePush.setVisibility(View.GONE);
                btnInLive.setVisibility(View.GONE);
                btnRePlay.setVisibility(View.VISIBLE);
                break;
            default:
                btnStartNotify.setVisibility(View.VISIBLE);
                btnStartedNotify.setVisibility(View.GONE);
                btnStartLivePush.setVisibility(View.GONE);
                btnInLive.setVisibility(View.GONE);
                btnRePlay.setVisibility(View.GONE);
                break;
        }
    }

    public void setActionsByResult(HaoResult haoResult) {
        // Compares now against the start and end time strings and returns one of the
        // START_END_TIME_MODE values that initActions switches on.
        int seTimeMode = StringHelper.checkModeOfStartEndTime(haoResult.findAsString("startTime"), haoResult.findAsString("endTime"));

        String liveUserId = haoResult.findAsString("userID");
        String currentUserId = HaoConnect.getUserid();
        // Worked case: if the response's userID equals the logged-in user's id, the viewer is the
        // broadcaster and gets PLAY_TYPE_PUSH; for any other userID the viewer gets
        // PLAY_TYPE_PLAY.
        initActions(seTimeMode, liveUserId.equals(currentUserId) ? Constant.PLAY_TYPE_PUSH : Constant.PLAY_TYPE_PLAY);
    }

    public void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("show_more_info_of_user", HaoConnect.getUserid()); //要求详情
        // The progress dialog is dismissed in both onSuccess and onFail, so either outcome of the
        // request closes it.
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("campaign/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                UIHelper.dismissMaterialDialog(progressDialog);
                // Stored so startLiveNotify can read the start time and title later.
                LiveActivity.this.haoResult = haoResult;
                String content = StringHelper.getHtmlString(LiveActivity.this.haoResult.findAsString("content"));
                // initTitle runs before setActionsByResult, so detailTitle is set by the time the
                // push button can become visible.
                initTitle(LiveActivity.this.haoResult);
                toggleFavoriteState(LiveActivity.this.haoResult.findAsInt("userFavoritesState"));
                WebViewUtils.meLoadWebView(getApplicationContext(), wvContent, content);
                initShareMedia(LiveActivity.this.haoResult);
                setActionsByResult(LiveActivity.this.haoResult);
            }

            @Override
            public void onFail(HaoResult haoResult) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), haoResult.errorStr);
            }
        }, this);
    }

    public void getPushInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("campaign/get_push_url", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                UIHelper.dismissMaterialDialog(progressDialog);

                // Credentials come from extraInfo: avcInfo holds the login account and password,
                // and groupInfo holds the group id and its owner account.
                JsonElement extraInfo = haoResult.extraInfo;
                JsonObject extra = extraInfo.getAsJsonObject();
                JsonObject loginInfo = extra.getAsJsonObject("avcInfo");
                JsonObject groupInfo = extra.getAsJsonObject("groupInfo");

                // Concatenating a JsonElement with an empty string yields its JSON text, so a
                // string value arrives wrapped in double quotes, and the trim call is given the
                // quote character to strip them. A missing key makes get return null, which
                // becomes the text "null".
                final String tcAccount = StringHelper.trim( loginInfo.get("account") + "", "\"");
                final String tcPassword = StringHelper.trim( loginInfo.get("password") + "", "\"");
                final String tcGroupId = StringHelper.trim( groupInfo.get("groupID") + "", "\"");
                final String tcGroupOwner = StringHelper.trim( groupInfo.get("ownerAccount") + "", "\"");
                final String pushUrl = StringHelper.trim( haoResult.find("results>") + "", "\"");

                String playUrl = extra.get("livePlayURL").toString();//先不去除\"

                //登录IM中心
                loginManager.pwdLogin(tcAccount, tcPassword);
                // The callback removes itself on both success and failure, so it stays tied to
                // this one login attempt.
                loginManager.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
                    @Override
                    public void onSuccess() {

                        UIHelper.showShortToast(getApplicationContext(), "腾讯IM登录成功！");
                        loginManager.removeTCLoginCallback();

                        // The push screen receives the credentials, group, push and play URLs,
                        // campaign id and title as extras; unlike pushUrl, the play URL is passed
                        // without its quotes stripped.
                        Intent intent = new Intent(LiveActivity.this, TCLinkMicLivePushActivity.class);
                        intent.putExtra(Constant.KEY_TC_ACCOUNT, tcAccount);
                        intent.putExtra(Constant.KEY_TC_PASSWORD, tcPassword);
                        intent.putExtra(Constant.KEY_TC_GROUP_ID, tcGroupId);
                        intent.putExtra(Constant.KEY_TC_GROUP_OWNER, tcGroupOwner);
                        intent.putExtra(Constant.KEY_LIVE_PUSH_URL, pushUrl);
                        intent.putExtra(Constant.KEY_LIVE_PLAY_URL, playUrl);
                        intent.putExtra(Constant.KEY_TARGET_ID, id);
                        intent.putExtra(Constant.KEY_DETAIL_TITLE, detailTitle);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        // The failure toast shows the error code and message joined by "==".
                        UIHelper.showShortToast(getApplicationContext(), code + "==" + msg);
                        loginManager.removeTCLoginCallback();
                    }
                });
            }

            @Override
            public void onFail(HaoResult haoResult) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), haoResult.errorStr);
            }
        }, this);
    }

    /**
     * Follows the same flow as getPushInfo, except that the stream URL comes from the results list
     * and the play screen opens, with no push URL or title among its extras.
     */
    public void getPlayInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("campaign/get_play_url", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                UIHelper.dismissMaterialDialog(progressDialog);

                JsonElement extraInfo = haoResult.extraInfo;
                JsonObject extra = extraInfo.getAsJsonObject();
                JsonObject loginInfo = extra.getAsJsonObject("avcInfo");
                JsonObject groupInfo = extra.getAsJsonObject("groupInfo");

                final String tcAccount = StringHelper.trim( loginInfo.get("account") + "", "\"");
                final String tcPassword = StringHelper.trim( loginInfo.get("password") + "", "\"");
                final String tcGroupId = StringHelper.trim( groupInfo.get("groupID") + "", "\"");
                final String tcGroupOwner = StringHelper.trim( groupInfo.get("ownerAccount") + "", "\"");

                // Index 1 takes the second entry of the results list, so the list needs at least
                // two entries or get(1) throws.
                String playUrl = StringHelper.trim( haoResult.findAsList("results>").get(1).toString() + "" , "\"");

                //登录IM中心
                loginManager.pwdLogin(tcAccount, tcPassword);

                loginManager.setTCLoginCallback(new TCLoginMgr.TCLoginCallback() {
                    @Override
                    public void onSuccess() {

                        UIHelper.showShortToast(getApplicationContext(), "腾讯IM登录成功！");
                        loginManager.removeTCLoginCallback();

                        Intent intent = new Intent(LiveActivity.this, TCLinkMicLivePlayActivity.class);
                        intent.putExtra(Constant.KEY_TARGET_ID, id);
                        intent.putExtra(Constant.KEY_TC_ACCOUNT, tcAccount);
                        intent.putExtra(Constant.KEY_TC_PASSWORD, tcPassword);
                        intent.putExtra(Constant.KEY_TC_GROUP_ID, tcGroupId);
                        intent.putExtra(Constant.KEY_TC_GROUP_OWNER, tcGroupOwner);
                        intent.putExtra(Constant.KEY_LIVE_PLAY_URL, playUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, final String msg) {
                        UIHelper.showShortToast(getApplicationContext(), code + "==" + msg);
                        loginManager.removeTCLoginCallback();
                    }
                });

            }

            @Override
            public void onFail(HaoResult haoResult) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), haoResult.errorStr);
            }
        }, context);
    }

    /**
     * Fills the header from the detail response; createTime is shown after
     * StringHelper.getDateFromDt formats it.
     */
    public void initTitle(HaoResult haoResult) {
        detailTitle = haoResult.findAsString("title");
        tvTitle.setText(detailTitle);
        tvOrg.setText(haoResult.findAsString("userNameLocal"));
        tvTime.setText(StringHelper.getDateFromDt(haoResult.findAsString("createTime")));
    }

    /**
     * Only the value 1 shows the active icon; 0 or any other value shows the inactive one.
     */
    public void toggleFavoriteState(int favoriteState) {
        if (favoriteState == 1) {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_active);
        } else {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_inactive);
        }
    }

    @OnClick(R.id.ib_favorite)
    public void favorite() {
        // With no logged-in user, the login screen opens for a result under REQUEST_CODE_FAVORITE
        // and no favorite request is sent.
        if (TextUtils.isEmpty(HaoConnect.getUserid())) {
            startActivityForResult(new Intent(context, LoginActivity.class), Constant.REQUEST_CODE_FAVORITE);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("favorites_type", Constant.FAVORITE_TYPE_CAMPAIGN);
        params.put("target_id", id);
        // The response carries the resulting userFavoritesState, which chooses both the toast text
        // and the icon, keeping the icon in step with the server.
        HaoConnect.request("user_favorites/OneKeyFavorites", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                int favoriteState = haoResult.findAsInt("userFavoritesState");
                if (favoriteState == 1)
                    UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_FAVORITE);
                else
                    UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_FAVORITE_CANCELLED);
                toggleFavoriteState(favoriteState);
            }

            @Override
            public void onFail(HaoResult haoResult) {
                UIHelper.showShortToast(getApplicationContext(), haoResult.errorStr);
            }
        }, this);
    }


    @OnClick(R.id.btn_start_live_push)
    public void startPush() {
        // The push button only becomes visible for the campaign owner while the broadcast is
        // running.
        getPushInfo();
    }

    @OnClick(R.id.btn_in_live)
    public void startPlay() {
        // The play button only becomes visible for non-owners while the broadcast is running.
        getPlayInfo();
    }

    @OnClick(R.id.btn_start_notify)
    public void startLiveNotify() {
        // detail not loaded yet
        if (haoResult == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // delayTime is derived from startTime by CommonHelper.getMillsBeforeDt; the title fills
        // the ticker, title and body text alike.
        bundle.putLong("delayTime", CommonHelper.getMillsBeforeDt(haoResult.findAsString("startTime")));
        bundle.putString("tickerText", haoResult.findAsString("title"));
        bundle.putString("contentTitle", haoResult.findAsString("title"));
        bundle.putString("contentText", haoResult.findAsString("title"));
        // Tag "live" matches the tag initActions uses to check for and cancel this campaign's
        // reminder.
        bundle.putString(Constant.KEY_TAG, "live");
        NotificationService.addNotification(bundle);
        // The two reminder buttons are swapped directly here rather than by calling initActions
        // again.
        btnStartNotify.setVisibility(View.GONE);
        btnStartedNotify.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_re_play)
    public void replay() {
        // The replay screen gets the campaign id under the plain "id" key, not a Constant key.
        Intent intent = new Intent(this, LiveReplayActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.goBack)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.wx)
    public void shareWx() {
        // Each of the four share actions differs only in the SHARE_MEDIA channel it passes with
        // the same umWeb.
        UMHelper.shareWeb(LiveActivity.this, SHARE_MEDIA.WEIXIN, umWeb);
    }

    @OnClick(R.id.circle)
    public void shareCircle() {
        UMHelper.shareWeb(LiveActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, umWeb);
    }

    @OnClick(R.id.qq)
    public void shareQq() {
        UMHelper.shareWeb(LiveActivity.this, SHARE_MEDIA.QQ, umWeb);
    }

    @OnClick(R.id.sina)
    public void shareSina() {
        UMHelper.shareWeb(LiveActivity.this, SHARE_MEDIA.SINA, umWeb);
    }
}
