/*
 * Shows an advertisement carousel above a paged, pull-to-refresh list of campaigns, both filled
 * from HaoConnect GET requests. Each onStart resets page to 1 and runs init, which wires the
 * views, builds the list adapter, requests the ads and loads the first campaign page, in that
 * order. initView has to come first because initList and initBanner use the xRecyclerView and
 * banner it looks up. The network callbacks fill list and bannerList, and the row and banner click
 * handlers read those same lists by position. Only a successful load that added rows moves page
 * forward, and load-more requests whatever page then holds.
 */
package com.sylatia.android_10000care.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.CampaignActivity;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.ResourceHelper;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.GlideImageLoader;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeCampaignFragment extends Fragment implements View.OnClickListener {
    Context context;

    private ImageButton ibMore;

    CommonRecyclerViewAdapter listAdapter;

    XRecyclerView xRecyclerView;

    /**
     * bindData and row clicks read campaigns from this list by position; loadData clears it and
     * appends to it in place, then notifies the adapter.
     */
    List<HaoResult> list = new ArrayList<>();
    /**
     * Holds the raw ad results so that a click on banner position p can read the action fields of
     * the p-th result.
     */
    List<HaoResult> bannerList = new ArrayList<>();

    /**
     * Next page for load-more. Example with pageMax 3: the first load moves it to 2, and load-more
     * then fetches 2 and 3, leaving 4. A later request for 4 appends nothing and leaves it at 4.
     */
    private int page;
    Banner banner;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The hosting activity serves as the context for the adapter, Glide, intents and
        // HaoConnect requests.
        context = getActivity();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_campaign, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts paging over on every return to the fragment; the page-1 load below moves it to 2
        // once it succeeds.
        page = 1;
        init();
    }

    public void init() {
        initView();
        initList();
        initBanner();
        // A successful page-1 load clears list first, so running init again on each start replaces
        // the rows instead of duplicating them.
        loadData(1, Constant.REFRESH_TYPE_REFRESH);
    }

    private void initView() {

        // getView is only available after onCreateView has returned, which is why this lookup runs
        // from onStart.
        banner = getView().findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(4);
        banner.setImageLoader(new GlideImageLoader());

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks that arrive before any ad has loaded. The three action fields go
                // to UIHelper.startActivity, which works out where to go.
                if (bannerList.size() > 0) {
                    HaoResult result = bannerList.get(position);
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put("action_type", result.findAsString("action_type"));
                    extra.put("action_key", result.findAsString("action_key"));
                    extra.put("action_value", result.findAsString("action_value"));
                    UIHelper.startActivity(context, extra, false);
                }
            }
        });

        xRecyclerView = getView().findViewById(R.id.x_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setLayoutManager(layoutManager);
//设置刷新样式
        xRecyclerView.setRefreshProgressStyle(22);
        //设置加载更多样式
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLayoutManager(layoutManager);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        // initView runs on every onStart over the same list, which keeps its divider from before.
        if (xRecyclerView.getItemDecorationCount() == 0) {
            xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(drawable));
        }

        ibMore = getView().findViewById(R.id.ib_tab_more);
        ibMore.setOnClickListener(this);
    }

    public void initList() {

        // A new adapter over the same list is built and attached on every init.
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.layout_campaign_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, HaoResult item) {

                // The campaign type drives the tag text, background and text colour through
                // helpers, so all three stay consistent for a given type.
                int type = list.get(pos).findAsInt("campaignType");

                TextView tvType = holder.getTextView(R.id.tv_type);

                Glide.with(context).load(item.findAsString("picture")).override(Constant.ITEM_IMG_W, Constant.ITEM_IMG_H).placeholder(R.mipmap.ic_img_default).into(holder.getImageView(R.id.iv_picture));
                tvType.setText(CommonHelper.getCampaignTypeTag(type));
                tvType.setBackgroundResource(ResourceHelper.getDrawableByCampaignType(type));
                tvType.setTextColor(ResourceHelper.getColorByCampaignType(context, type));

                holder.setText(R.id.tv_area, item.findAsString("areaLocal>areaName"));
                holder.setText(R.id.tv_title, item.findAsString("title"));
                holder.setText(R.id.tv_org, item.findAsString("userNameLocal"));
                holder.setText(R.id.tv_time, StringHelper.getDateFromDt(item.findAsString("startTime")));

            }
        };
        listAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The raw click position is mapped through UIHelper.getItemPosition before it is
                // used as an index into list.
                pos = UIHelper.getItemPosition(pos, false);

                String id = list.get(pos).findAsString("id");
                int type = list.get(pos).findAsInt("campaignType");

                // The target activity class depends on the campaign type; every target receives
                // the campaign id under the "id" extra.
                Intent intent = new Intent(context, ResourceHelper.getIntentClassByCampaignType(type));
                intent.putExtra("id", id);
                startActivity(intent);

            }
        });
        xRecyclerView.setAdapter(listAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting page before requesting page 1 lets a later load-more continue from
                // page 2 after the refresh succeeds.
                page = 1;
                loadData(1, Constant.REFRESH_TYPE_REFRESH);
            }

            @Override
            public void onLoadMore() {
                // refreshType tells the callbacks which spinner to stop, refresh or load-more.
                loadData(page, Constant.REFRESH_TYPE_LOAD_MORE);
            }
        });
    }

    public void initBanner() {
        // These lists are local, so each call fills fresh ones for the banner.
        final List<String> images = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        // Only the first page of size 30 is ever requested for the ads.
        params.put("page", 1);
        params.put("size", 30);

        params.put("device_type", "1,4");
        HaoConnect.request("advertisement/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {


                List bannerResults = result.findAsList("results>");

                // initBanner runs on every onStart, so bannerList is cleared first and stays
                // index-aligned with the images and titles rebuilt fresh each time.
                bannerList.clear();
                bannerList.addAll(bannerResults);
                for (Object bannerResult : bannerResults) {
                    if (bannerResult instanceof HaoResult) {
                        images.add(((HaoResult) bannerResult).findAsString("picture"));
                        titles.add(((HaoResult) bannerResult).findAsString("title"));

                    }
                }
                banner.setImages(images);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                //设置标题集合（当banner样式有显示title时）
                banner.setBannerTitles(titles);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(Constant.BANNER_DELAY_TIME);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(7);
                //banner设置方法全部调用完毕时最后调用
                banner.start();
            }

            @Override
            public void onFail(HaoResult result) {

                // On failure the banner and bannerList keep whatever they held before.
                Log.e("fail===", "" + result.errorStr);
            }
        },context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void loadData(final int pageNo, final int refreshType) {
        Log.d("loadDataPage", "" + pageNo);
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("iscountall", 1);
        params.put("page", pageNo);
        params.put("size", Constant.DEFAULT_PAGE_SIZE);

        HaoConnect.request("campaign/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {

                Log.d("getData", result.toString());
                int pageMax = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");

                // Clearing happens only on success, so a failed refresh leaves the old rows on
                // screen.
                if (pageNo == 1) {
                    list.clear();
                }

                // A page past pageMax appends nothing and does not advance page. For example, with
                // pageMax 0 the first page leaves list empty and page at 1.
                if (pageNo <= pageMax) {
                    list.addAll(mList);
                    page++;
                }

                // The adapter is notified before the spinner stops, so the spinner closes over the
                // updated rows.
                listAdapter.notifyDataSetChanged();

                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                // Shows or hides the empty view from the list as it stands after this page; this
                // runs only on success.
                UIHelper.switchEmptyView(getView(), list);


            }

            @Override
            public void onFail(HaoResult result) {

                Log.e("fail===", "" + result.errorStr);

                // The matching spinner is still stopped on failure. list and page are untouched,
                // so the next load-more retries the same page.
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }

            }
        }, context);
    }

    @Override
    public void onClick(View v) {
        // Only the more button is registered with this listener, and it opens CampaignActivity.
        switch (v.getId()) {

            case R.id.ib_tab_more:


                startActivity(new Intent(context, CampaignActivity.class));

                break;
            default:
                break;
        }

    }
}
