/*
 * Shows the detail page for one organization whose id arrives in the launching intent's extras
 * under "id". onCreate binds the views and calls init, which attaches two list adapters to the
 * activity's own newsList and campaignList and then sends two requests: one for the organization
 * detail and one for its news list. The detail callback fills the header views, builds the share
 * payload kept in umWeb, and only then requests the campaign list, because that request needs the
 * "userID" field from the detail result. Each list callback refills its backing list in place and
 * shows that list's container only when it has entries.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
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
import com.sylatia.android_10000care.adapter.CommonAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.ResourceHelper;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.utils.WebViewUtils;
import com.sylatia.android_10000care.viewholder.CommonViewHolder;
import com.sylatia.android_10000care.widget.InScrollListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YellowPageDetailActivity extends AppActivity {

    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.lv_news)
    InScrollListView lvNews;
    @BindView(R.id.lv_campaign)
    InScrollListView lvCampaign;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_org_label)
    TextView tvOrgLabel;

    /**
     * The organization id from the launching intent. It is sent as "id" to the detail request and
     * as "service_org_id" to both list requests.
     */
    private String id;
    private CommonAdapter<HaoResult> newsListAdapter;
    private CommonAdapter<HaoResult> campaignListAdapter;

    /**
     * Holds the detail object from the last successful detail response, so it has no value until
     * that response arrives.
     */
    private HaoResult haoResult;
    /**
     * These backing lists are shared with their adapters. They are cleared and refilled in place,
     * never replaced, so each adapter keeps reading the same list object.
     */
    private List<HaoResult> newsList = new ArrayList<>();
    private List<HaoResult> campaignList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_page_detail);
        ButterKnife.bind(this);
        // context must be set before init runs, because the adapters, the Glide calls and the
        // requests all use it.
        context = this;
        Intent intent = getIntent();
        id = intent.getExtras().getString("id");
        init();
    }

    /**
     * The adapters are created before any request is sent, so the success callbacks always find
     * them. The campaign list is not requested here because it has to wait for the detail result.
     */
    public void init() {
        initNewsList();
        initCampaignList();
        loadDetail();
        loadNewsList();
    }

    public void initNewsList() {
        newsListAdapter = new CommonAdapter<HaoResult>(context, newsList,
                R.layout.news_item_narrow) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {

                Glide.with(context).load(item.findAsString("picture")).override(80, 100).into(viewHolder.getImageView(R.id.iv_picture));
                viewHolder.setText(R.id.tv_title, item.findAsString("title"));
                viewHolder.setText(R.id.tv_summary, item.findAsString("summary"));
                viewHolder.setText(R.id.tv_org, item.findAsString("serviceOrgTitle"));
                viewHolder.setText(R.id.tv_time, item.findAsString("createDate"));
            }
        };
        // The position indexes newsList directly. This matches the clicked row because the adapter
        // was built over that same list.
        newsListAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("id", newsList.get(pos).findAsString("id"));
                startActivity(intent);
            }
        });
        lvNews.setAdapter(newsListAdapter);
    }

    public void initCampaignList() {
        campaignListAdapter = new CommonAdapter<HaoResult>(context, campaignList,
                R.layout.layout_campaign_item) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {
                // One campaignType value chooses the tag text, its background drawable and its
                // text colour through the helper lookups, so all three stay in step.
                int campaignType = item.findAsInt("campaignType");
                TextView tvType = viewHolder.getTextView(R.id.tv_type);
                Glide.with(context).load(item.findAsString("picture")).override(100, 80)
                        .into(viewHolder.getImageView(R.id.iv_picture));
                tvType.setText(CommonHelper.getCampaignTypeTag(campaignType));
                tvType.setBackgroundResource(ResourceHelper.getDrawableByCampaignType(campaignType));
                tvType.setTextColor(ResourceHelper.getColorByCampaignType(context, campaignType));
                viewHolder.setText(R.id.tv_area, item.findAsString("areaLocal>areaName"));
                viewHolder.setText(R.id.tv_title, item.findAsString("title"));
                viewHolder.setText(R.id.tv_org, item.findAsString("userNameLocal"));
                viewHolder.setText(R.id.tv_time, StringHelper.getDateFromDt(item.findAsString("createTime")));
            }
        };
        campaignListAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                HaoResult campaignResult = campaignList.get(pos);
                int campaignType = campaignResult.findAsInt("campaignType");

                // The campaign type decides which activity opens, so campaigns of different types
                // go to different screens, each of which receives the campaign's id.
                Intent intent = new Intent(context, ResourceHelper.getIntentClassByCampaignType(campaignType));
                intent.putExtra("id", campaignResult.findAsString("id"));
                startActivity(intent);
            }
        });
        lvCampaign.setAdapter(campaignListAdapter);
    }


    /**
     * Fills the header from one detail object. The phone and address views become clickable: the
     * phone number dials the contact, and the address opens MapInfoActivity with the title, the
     * address and the coordinates taken from this same object.
     */
    public void initDetail(final HaoResult detailResult) {
        final String phoneNo = detailResult.findAsString("contact");

        Glide.with(context).load(detailResult.findAsString("picture")).override(80, 100).into(ivPicture);
        tvTitle.setText(detailResult.findAsString("title"));

        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next two lines.
        tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPhone.getPaint().setAntiAlias(true);
        tvAddress.getPaint().setAntiAlias(true);

        tvPhone.setText(
                StringHelper.getStrWithEmptyTips(phoneNo, null)
        );
        tvAddress.setText(detailResult.findAsString("address"));
        tvOrgLabel.setText(
                "服务标签: "
                        + StringHelper.getStrWithEmptyTips(detailResult.findAsString("serviceTagName"), null)
        );
        String content = detailResult.findAsString("content");
        // The WebView is made visible only when the detail has non-empty content. Otherwise it
        // keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(content)) {
            String html = StringHelper.getHtmlString(content);
            wvContent.setVisibility(View.VISIBLE);
            WebViewUtils.meLoadWebView(getApplicationContext(), wvContent, html);
        }

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dials the phoneNo value captured when the detail was shown, not the text
                // currently displayed in tvPhone.
                UIHelper.makePhoneDial(context, phoneNo);
            }
        });

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MapInfoActivity.class);
                intent.putExtra("title", detailResult.findAsString("title"));
                intent.putExtra("detail", detailResult.findAsString("address"));
                intent.putExtra("longitude", detailResult.findAsString("longitude"));
                intent.putExtra("latitude", detailResult.findAsString("latitude"));
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    /**
     * The share payload built by initShareMedia once the detail has loaded. All four share buttons
     * hand this same object to UMHelper.
     */
    UMWeb umWeb;

    /**
     * The share link is built from the organization id. The title fills both the title and the
     * description, and the thumbnail is the app logo rather than the organization's picture.
     */
    public void initShareMedia(HaoResult result) {
        umWeb = new UMWeb(CommonHelper.getShareUrl(Constant.SHARE_TYPE_ORG_DETAIL, result.findAsString("id")));
        umWeb.setTitle(result.findAsString("title"));//标题
        umWeb.setDescription(result.findAsString("title"));//描述
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));
    }


    public void loadDetail() {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // This progress dialog is dismissed in both the success callback and the failure callback.
        final MaterialDialog progressDialog = UIHelper.showCircleProgress(this, null, null);
        HaoConnect.request("service_organization/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                // The detail payload under "results>" is kept as a single HaoResult. All three
                // steps below read from this same object.
                haoResult = (HaoResult) result.find("results>");
                initDetail(haoResult);
                initShareMedia(haoResult);
                // The campaign request starts only after the detail request succeeds, because it
                // needs userID. If the detail request fails, no campaign request is sent.
                loadCampaignList(haoResult);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.dismissMaterialDialog(progressDialog);
                UIHelper.showShortToast(getApplicationContext(), result.errorStr);
            }
        }, context);
    }

    public void loadNewsList() {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the first page is fetched, with DEFAULT_PAGE_SIZE items. This activity never asks
        // for later pages.
        params.put("service_org_id", id);
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.DEFAULT_PAGE_SIZE);
        HaoConnect.request("news/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                List mList = result.findAsList("results>");
                newsList.clear();
                newsList.addAll(mList);
                // The ll_news container is made visible only when at least one item arrives.
                if (newsList.size() > 0) {
                    findViewById(R.id.ll_news).setVisibility(View.VISIBLE);
                    newsListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(HaoResult result) {
                // On failure a toast shows the error string, and the list is left as it was.
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * The parameter shadows the field of the same name. Campaigns are filtered by both the
     * organization id and the detail's userID.
     */
    public void loadCampaignList(HaoResult haoResult) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("service_org_id", id);
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.DEFAULT_PAGE_SIZE);
        params.put("user_id", haoResult.findAsString("userID"));

        HaoConnect.request("campaign/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                List mList = result.findAsList("results>");
                campaignList.clear();
                campaignList.addAll(mList);
                // As with the news list, the ll_campaign container is shown only when at least one
                // campaign arrives.
                if (campaignList.size() > 0) {
                    findViewById(R.id.ll_campaign).setVisibility(View.VISIBLE);
                    campaignListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, context);
    }

    /**
     * The four share handlers differ only in the target platform they pass with umWeb.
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
