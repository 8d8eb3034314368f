/*
 * Shows one voting campaign whose id arrives as the intent extra "id". On creation it sets up the
 * contestant list and starts two independent requests: campaign detail fills the title, organiser,
 * time, HTML body, favorite icon and share payload, and the contestant list fills the adapter's
 * rows. Each row shows a vote button with the like count; voting posts a like and then reloads the
 * whole list. Tapping a row fetches that contestant's detail into a dialog. The favorite button
 * toggles the campaign on the server, or opens login when no user id is stored. The share buttons
 * send the umWeb built once the detail arrives.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.RecyclerDecorationHelper;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.utils.WebViewUtils;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoteActivity extends AppActivity {

    @BindView(R.id.ib_favorite)
    ImageButton ibFavorite;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_org)
    TextView tvOrg;

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Campaign id, sent as "id", "campaign_id" or "target_id" depending on the request.
     */
    String id;

    /**
     * Backing rows for listAdapter; loadList refills this same object rather than replacing it.
     */
    List<HaoResult> list = new ArrayList<>();
    CommonRecyclerViewAdapter<HaoResult> listAdapter;
    HaoResult haoResult;
    UMWeb umWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        ButterKnife.bind(this);
        // Set before any request because the row-tap request, the contestant dialog and the login
        // intent all use context.
        context = this;

        id = getIntent().getStringExtra("id");
        loadDetail();
        // initList must run before loadList, since loadList's success callback calls
        // notifyDataSetChanged on listAdapter.
        initList();
        loadList();
    }

    public void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.addItemDecoration(new RecyclerDecorationHelper(R.dimen.common_recycler_divider_height));//添加分隔线
        recyclerView.setHasFixedSize(true);//优化
        recyclerView.setLayoutManager(linearLayoutManager);

        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(getApplicationContext(), list, R.layout.vote_item) {


            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, final HaoResult item) {
                // parseBoolean is true only for "true" ignoring case, so a missing or null field
                // or any other text leaves canVote false and the row greyed.
                boolean canVote = Boolean.parseBoolean(item.findAsString("isUserCanLikeIt"));
                boolean hasVoted = Boolean.parseBoolean(item.findAsString("isUserLikedIt"));
                Button btnVote = holder.getButton(R.id.btn_vote);
                Glide.with(getApplicationContext())
                        .load(item.findAsString("avatar"))
                        .centerCrop()
                        .into(holder.getImageView(R.id.iv_picture));
                holder.setText(R.id.tv_name, "姓名：" + item.findAsString("name"));
                holder.setText(R.id.tv_position, "职位：" + item.findAsString("position"));
                holder.setText(R.id.tv_statement, "宣言：" + item.findAsString("manifestox"));
                // The button's label is the like count itself, not a caption.
                btnVote.setText(item.findAsString("likeCount"));
                // A reused row gets the look of its own contestant: greyed with the voted label when
                // voting is not allowed, the layout's look otherwise. The click listener below is
                // attached either way.
                if (!canVote) {
                    btnVote.setTextColor(getResources().getColor(R.color.appTextLight));
                    btnVote.setBackgroundResource(R.mipmap.ic_praise_inactive);
                    holder.getTextView(R.id.tv_voted).setVisibility(View.VISIBLE);
                } else {
                    btnVote.setTextColor(getResources().getColor(R.color.black));
                    btnVote.setBackgroundResource(android.R.drawable.btn_default);
                    holder.getTextView(R.id.tv_voted).setVisibility(View.GONE);
                }
                // Replaced on every bind, so a recycled row votes for the contestant it currently
                // shows, using that item's "id" as contestant_id.
                holder.getButton(R.id.btn_vote).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vote(item.findAsString("id"));
                    }
                });
            }

        };
        recyclerView.setAdapter(listAdapter);

        // pos indexes list directly; the detail is fetched on each tap and the dialog is only
        // built once that request succeeds.
        listAdapter.setOnItemClickListener((view, pos) -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", list.get(pos).findAsString("id"));
            HaoConnect.request("campaign_contestant/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult result) {
                    initContestantInfoDialog(result);
                }

                @Override
                public void onFail(HaoResult result) {
                    UIHelper.showShortToast(getApplicationContext(), result.errorStr);
                }
            }, context);
        });
    }

    // 弹出框参赛选手信息详情
    final void initContestantInfoDialog(HaoResult haoResult) {
        // The custom view is inflated by build(), which is why findViewById works on the dialog
        // before show().
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_contestant_info, true)
                .build();
        Glide.with(getApplicationContext())
                .load(haoResult.findAsString("avatar"))
                .centerCrop()
                .into((ImageView) dialog.findViewById(R.id.iv_avatar));
        ((TextView) dialog.findViewById(R.id.tv_name)).setText(haoResult.findAsString("name"));
        ((TextView) dialog.findViewById(R.id.tv_detail)).setText(haoResult.findAsString("content"));
        dialog.show();
    }

    /**
     * Fetches the campaign and routes the single "results>" object to the header, favorite icon,
     * web view and share setup.
     */
    public void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Sends the current user id along with the campaign id; the success path reads the
        // per-user field userFavoritesState.
        params.put("show_more_info_of_user", HaoConnect.getUserid());

        MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("campaign/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {


            @Override
            public void onSuccess(HaoResult result) {
                // Dismissed first in both callbacks so the spinner never outlives the request,
                // whatever its outcome.
                UIHelper.dismissMaterialDialog(progressDialog);
                // Kept in the field as well as passed on, so the whole detail object stays
                // available after this callback.
                haoResult = (HaoResult) result.find("results>");
                String html = StringHelper.getHtmlString(haoResult.findAsString("content"));
                toggleFavoriteState(haoResult.findAsInt("userFavoritesState"));
                initTitle(haoResult);
                WebViewUtils.meLoadWebView(getApplicationContext(), wvContent, html);
                // Runs last, so the share buttons have a payload only after a successful detail
                // load.
                initShareMedia(haoResult);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, this);
    }

    /**
     * Requests every contestant in one call and replaces all rows; it also serves as the refresh
     * after a vote.
     */
    public void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("campaign_id", id);
        params.put("page", Constant.FIRST_PAGE_NO);
        // A single first page with this size constant; nothing here requests further pages.
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_ASSUMED);
        params.put("show_more_info_of_user", HaoConnect.getUserid());

        MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("campaign_contestant/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {


            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                List mList = result.findAsList("results>");
                // Clearing and refilling keeps the same list object that was handed to the adapter
                // in initList; notifyDataSetChanged then redraws every row.
                list.clear();
                list.addAll(mList);
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, this);
    }

    /**
     * Posts one like for optionId in this campaign; counts and vote permissions are not changed
     * locally but come back from the server through loadList.
     */
    public void vote(String optionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("campaign_id", id);
        params.put("contestant_id", optionId);

        HaoConnect.request("campaign_contestant_like/add", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_VOTED_SUCCESS);
                loadList();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, this);
    }

    @OnClick(R.id.ib_favorite)
    public void favorite() {
        // An empty or null user id means nobody is logged in, so login is started with
        // REQUEST_CODE_FAVORITE instead of sending the request.
        if (TextUtils.isEmpty(HaoConnect.getUserid())) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODE_FAVORITE);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("favorites_type", Constant.FAVORITE_TYPE_CAMPAIGN);
            params.put("target_id", id);
            // One endpoint both adds and removes; the response's userFavoritesState says which
            // happened, e.g. 1 gives the "favorite" toast and the active icon, while 0 gives the
            // cancelled toast and the inactive icon.
            HaoConnect.request("user_favorites/OneKeyFavorites", params, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
                @Override
                public void onSuccess(HaoResult result) {
                    int favoriteState = result.findAsInt("userFavoritesState");
                    if (favoriteState == 1) {
                        UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_FAVORITE);
                    } else {
                        UIHelper.showShortToast(getApplicationContext(), Constant.TIPS_FAVORITE_CANCELLED);
                    }
                    toggleFavoriteState(favoriteState);
                }

                @Override
                public void onFail(HaoResult result) {
                    UIHelper.showShortToast(getApplicationContext(), result.errorStr);
                }
            }, this);
        }
    }

    /**
     * Only the value 1 shows the active icon; every other value shows the inactive one.
     */
    public void toggleFavoriteState(int favoriteState) {
        if (favoriteState == 1) {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_active);
        } else {
            ibFavorite.setImageResource(R.mipmap.ic_favorite_inactive);
        }
    }


    public void initTitle(HaoResult haoResult) {
        tvTitle.setText(haoResult.findAsString("title"));
        tvOrg.setText(haoResult.findAsString("userNameLocal"));
        // createTime is converted by StringHelper.getDateFromDt before it is shown.
        tvTime.setText(StringHelper.getDateFromDt(haoResult.findAsString("createTime")));
    }


    public void initShareMedia(HaoResult haoResult) {
        // The link comes from the campaign's own id in the detail response; the title fills both
        // the title and the description, and the app logo is the thumbnail.
        umWeb = new UMWeb(CommonHelper.getShareUrl(Constant.SHARE_TYPE_CAMPAIGN_DETAIL, haoResult.findAsString("id")));
        umWeb.setTitle(haoResult.findAsString("title"));
        umWeb.setDescription(haoResult.findAsString("title"));
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));
    }

    @OnClick(R.id.ib_back)
    public void goBack() {
        finish();
    }

    /**
     * The four share handlers differ only in the target platform; all send the same umWeb.
     */
    @OnClick(R.id.iv_share_wechat)
    public void shareWx() {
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
