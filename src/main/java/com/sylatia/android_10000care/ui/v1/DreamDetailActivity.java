package com.sylatia.android_10000care.ui.v1;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.CrowdfundingAssistanceConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.BaseActivity;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.helper.UMHelper;
import com.sylatia.android_10000care.ui.v1.adapter.DreamCallbackAdapter;
import com.sylatia.android_10000care.ui.v1.adapter.DreamListViewAdapter;
import com.sylatia.android_10000care.ui.v1.adapter.DreamNeedAdapter;
import com.sylatia.android_10000care.ui.v1.adapter.DreamThinkListAdapter;
import com.sylatia.android_10000care.ui.v1.adapter.DreamViewpagerAdapter;
import com.sylatia.android_10000care.ui.v1.widget.view.ListViewForScrollView;
import com.sylatia.android_10000care.utils.AdTypeBean;
import com.sylatia.android_10000care.utils.UserInfoUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 理想众筹详情 (extras id and title): the crowdfunding record from crowdfunding/detail with its
 * pictures, needs, callbacks and thoughts; like, share, and the ask button to post one's own dream.
 */
public class DreamDetailActivity extends BaseActivity {

    @BindView(R.id.tv_dream_name)
    TextView tvDreamName;
    @BindView(R.id.tv_volunteer_name)
    TextView tvVolunteerName;
    @BindView(R.id.tv_gream_name)
    TextView tvGreamName;
    @BindView(R.id.tv_project_state)
    TextView tvProjectState;
    @BindView(R.id.tv_count_zan)
    TextView tvCountZan;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.tv_date_from)
    TextView tvDateFrom;
    @BindView(R.id.tv_date_to)
    TextView tvDateTo;
    @BindView(R.id.lv_callback)
    ListViewForScrollView listViewCallback;
    @BindView(R.id.item_detail)
    TextView itemDetail;
    @BindView(R.id.lv_need)
    ListViewForScrollView listViewNeed;
    @BindView(R.id.lv_think)
    ListView listViewThink;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_dream_ic)
    CircleImageView ivDreamIc;
    @BindView(R.id.tv_dream_title)
    TextView dreamTitle;
    @BindView(R.id.btn_ask)
    Button btnAsk;
    @BindView(R.id.bt_like)
    ImageButton btLike;

    private String id;
    private UMWeb umWeb;
    private DreamViewpagerAdapter viewpagerAdapter;
    private DreamNeedAdapter needAdapter;
    private DreamCallbackAdapter callbackAdapter;
    private DreamThinkListAdapter thinkAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_dream_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        dreamTitle.setText(getIntent().getStringExtra("title"));
        viewpagerAdapter = new DreamViewpagerAdapter(activity);
        viewpager.setAdapter(viewpagerAdapter);
        needAdapter = new DreamNeedAdapter(activity);
        needAdapter.setOnItemPayClickListener(new DreamNeedAdapter.OnItemPayClickListener() {
            @Override
            public void OnItemPayListener(int position, String type, String need, HaoResult result) {
                supply(type, need);
            }
        });
        listViewNeed.setAdapter(needAdapter);
        callbackAdapter = new DreamCallbackAdapter(activity);
        listViewCallback.setAdapter(callbackAdapter);
        thinkAdapter = new DreamThinkListAdapter(activity);
        listViewThink.setAdapter(thinkAdapter);
        btnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        params.clear();
        params.put("id", id);
        params.put("show_more_info_of_user", HaoConnect.getUserid());
        pDialog.show();
        HaoConnect.request("crowdfunding/detail", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                pDialog.dismiss();
                showDetail(result);
            }

            @Override
            public void onFail(HaoResult result) {
                pDialog.dismiss();
                UIHelper.showShortToast(activity, result.errorStr);
            }
        }, activity);
    }

    private void showDetail(HaoResult result) {
        tvDreamName.setText(result.findAsString("title"));
        tvGreamName.setText(result.findAsString("userNameLocal"));
        tvVolunteerName.setText(result.findAsString("volunteerNameLocal"));
        tvProjectState.setText(DreamListViewAdapter.getProcessName(result.findAsString("process")));
        tvCountZan.setText(result.findAsString("likesCount"));
        tvCountNum.setText(result.findAsString("assistanceCount"));
        tvDateFrom.setText(StringHelper.getDateFromDt(result.findAsString("startTime")));
        tvDateTo.setText(StringHelper.getDateFromDt(result.findAsString("endTime")));
        itemDetail.setText(result.findAsString("content"));
        ImageLoader.getInstance().displayImage(result.findAsString("userLocal>avatar"), ivDreamIc);
        btLike.setImageResource(result.findAsInt("userLikesState") == 1 ? R.mipmap.ic_love_active : R.mipmap.ic_love_inactive);
        viewpagerAdapter.setData(result.findAsList("results>picturesLocal>"));
        needAdapter.setData(result.findAsList("results>requirementsLocal>"));
        callbackAdapter.setData(result.findAsList("results>callbacksLocal>"));
        thinkAdapter.setData(result.findAsList("results>thinksLocal>"));

        umWeb = new UMWeb(AdTypeBean.getShareUrl(AdTypeBean.ACTIVITY_CROWDFUNDING_DETAIL, id));
        umWeb.setTitle(result.findAsString("title"));
        umWeb.setDescription(result.findAsString("content"));
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_logo));
    }

    private boolean checkLogin() {
        if (TextUtils.isEmpty(HaoConnect.getUserid())) {
            UIHelper.startLoginActivity(activity, null);
            showToast(activity, "请先登录");
            return false;
        }
        return true;
    }

    /**
     * 点赞 or take the like back; the count shown is read back from the detail.
     */
    @OnClick(R.id.bt_like)
    public void likes() {
        if (!checkLogin()) {
            return;
        }
        Map<String, Object> likeParams = new HashMap<>();
        likeParams.put("likes_type", Constant.FAVORITE_TYPE_CROWDFUNDING);
        likeParams.put("target_id", id);
        HaoConnect.request(API.API_URL_LIKES_ONE_KEY, likeParams, HaoConnect.METHOD_POST, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(activity, result.findAsInt("userLikesState") == 1 ? "点赞成功" : "取消点赞");
                loadDetail();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(activity, result.errorStr);
            }
        }, activity);
    }

    /**
     * 我来提供: offers to meet one of the dream's needs.
     */
    private void supply(String type, String need) {
        if (!checkLogin()) {
            return;
        }
        Map<String, Object> supplyParams = new HashMap<>();
        supplyParams.put("crowdfunding_id", id);
        supplyParams.put("requirement_id", need);
        supplyParams.put("requirement_type", type);
        CrowdfundingAssistanceConnect.requestAdd(supplyParams, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                UIHelper.showShortToast(activity, "提交成功，感谢您的帮助");
                loadDetail();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(activity, result.errorStr);
            }
        }, activity);
    }

    /**
     * 我要求助: posts one's own dream, for a logged-in user with a certified disability, as on the
     * dream list.
     */
    private void ask() {
        if (!checkLogin()) {
            return;
        }
        if (!"1".equals(UserInfoUtils.getLoginInfo(activity).isDisabled)) {
            showToast(activity, "请先认证残疾证编号");
        } else {
            startActivity(new Intent(activity, MyCreateRaiseActivity.class));
        }
    }

    @OnClick(R.id.left_back)
    public void back() {
        finish();
    }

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
