/*
 * Shows a home-screen directory section: an advertisement carousel above a paged, pull-to-refresh
 * list of service organizations, each with a dial button, plus a link to the full directory. Every
 * onStart resets page to 1, finds the widgets, builds a fresh adapter over the shared list, then
 * requests the ads and page 1. Replies from loadData fill list and move page forward. The refresh
 * and load-more callbacks call loadData again, so page carries the next page between requests. Ad
 * replies fill bannerList, which carousel clicks index by position.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.YellowPageActivity;
import com.sylatia.android_10000care.activity.YellowPageDetailActivity;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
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

/**
 * 黄页fragment
 */
public class HomeYellowPageFragment extends Fragment implements View.OnClickListener {
    /**
     * Found in initView rather than bound, and used by initList and by loadData's callbacks, so
     * initView must run first.
     */
    XRecyclerView xRecyclerView;
    /**
     * Rows shown by listAdapter: loadData clears it for page 1 and appends later pages, and item
     * clicks read row ids from it.
     */
    List<HaoResult> list = new ArrayList<>();
    /**
     * Ad entries of the latest reply, indexed by carousel click position.
     */
    List<HaoResult> bannerList = new ArrayList<>();
    /**
     * Next page for load-more: set to 1 on start and on refresh, and raised by one after each
     * reply that appends rows.
     */
    private int page;
    CommonRecyclerViewAdapter listAdapter;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity, used by the requests, the dial action and the more link.
        context = getActivity();

        // attachToRoot is false because the framework adds the returned view to container itself.
        return inflater.inflate(R.layout.fragment_home_yellow_page, container, false);
    }

    /**
     * Looked up in initView on each start; the reply handled in initBanner configures it.
     */
    Banner banner;

    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        // Must come before initList and before the ad reply, which use xRecyclerView and banner.
        initView();
        initList();
        initBanner();
        // Asks for page 1 as a refresh, so the reply clears earlier rows and stops the refresh
        // indicator.
        loadData(1, Constant.REFRESH_TYPE_REFRESH);
    }

    public void initView() {
        banner = getView().findViewById(R.id.banner);

        //设置banner样式
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against clicks that arrive before any ad reply, while bannerList is still
                // empty.
                if (bannerList.size() > 0) {
                    HaoResult result = bannerList.get(position);
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("action_type", result.findAsString("action_type"));
                    item.put("action_key", result.findAsString("action_key"));
                    item.put("action_value", result.findAsString("action_value"));
                    UIHelper.startActivity(context, item, false);
                }
            }
        });

        xRecyclerView = getView().findViewById(R.id.x_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        // 设置列表的属性
        xRecyclerView.setLayoutManager(layoutManager);
        //给recyclerView添加分割线
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        // initView runs on every onStart over the same list, which keeps its divider from before.
        if (xRecyclerView.getItemDecorationCount() == 0) {
            xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));
        }

        // The more link is wired by hand here and handled in onClick.
        TextView tvMore = getView().findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);
    }

    public void initList() {
        // The adapter wraps list itself, so loadData updates the rows by changing list and calling
        // notifyDataSetChanged.
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(getActivity(), list, R.layout.yellow_page_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, final HaoResult item) {
                // Each picture is loaded at 80×100, with the default image shown until it arrives.
                Glide.with(getActivity()).load(item.findAsString("picture"))
                        .override(80, 100)
                        .placeholder(R.mipmap.ic_img_default)
                        .into(holder.getImageView(R.id.iv_picture));
                holder.setText(R.id.tv_title, item.findAsString("title"));
                holder.setText(R.id.tv_label, "标签: " + StringHelper.getStrWithEmptyTips(item.findAsString("serviceTagName"), null));
                holder.setText(R.id.tv_phone, "电话: " + StringHelper.getStrWithEmptyTips(item.findAsString("contact"), null));
                // The dial listener is set again on every bind, so a recycled row dials the
                // contact of the item it now shows.
                holder.getImageView(R.id.iv_phone)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.makePhoneDial(context, item.findAsString("contact"));
                            }
                        });
            }
        };
        listAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The adapter position is mapped through UIHelper.getItemPosition before indexing
                // list, and that row's id opens the detail screen as the "id" extra.
                int itemPosition = UIHelper.getItemPosition(pos, false);
                String id = list.get(itemPosition).findAsString("id");
                Intent intent = new Intent(getActivity(), YellowPageDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1 and resets page, so the next load-more asks for page 2.
                page = 1;
                loadData(1, Constant.REFRESH_TYPE_REFRESH);
            }

            @Override
            public void onLoadMore() {
                // Asks for page as earlier replies left it, one past the last page appended.
                loadData(page, Constant.REFRESH_TYPE_LOAD_MORE);
            }
        });
        xRecyclerView.setAdapter(listAdapter);
    }


    public void initBanner() {
        final List<String> images = new ArrayList<>();
        final List<String> titles = new ArrayList<>();

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 30);
        params.put("device_type", "1,4");
        // The success callback configures banner; a failure is only logged, and the carousel keeps
        // what it had.
        HaoConnect.request("advertisement/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                final List bannerResults = result.findAsList("results>");
                // Cleared first, as each start loads the ads again, so that banner positions
                // index this reply's entries.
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
                //设置自动轮播，默认为true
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
                Log.e("fail===", "" + result.errorStr);
            }
        }, context);
    }


    // refreshType: 1 刷新, 其他 加载更多
    private void loadData(final int pageNo, final int refreshType) {
        // pageNo and refreshType are final, so the callbacks see this call's values even if page
        // changes before the reply.
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("iscountall", 1);
        params.put("page", pageNo);
        params.put("size", Constant.DEFAULT_PAGE_SIZE);
        HaoConnect.request("service_organization/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                Log.d("getData", result.toString());
                int maxPage = result.findAsInt("extraInfo>pageMax");
                final List mList = result.findAsList("results>");
                // Only a page-1 request clears rows, whether it came from onStart or from a
                // refresh.
                if (pageNo == 1) {
                    list.clear();
                }

                // For example, with pageMax 3, requests for pages 1 to 3 append and raise page,
                // while a request for page 4 appends nothing and page stays 4. With pageMax 0,
                // even page 1 appends nothing and list stays empty.
                if (pageNo <= maxPage) {
                    list.addAll(mList);
                    page++;
                }
                listAdapter.notifyDataSetChanged();
                // refreshType, not pageNo, picks which indicator to stop.
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                // Hands the root view and the current list to UIHelper.switchEmptyView after every
                // successful reply, including one that left list empty.
                UIHelper.switchEmptyView(getView(), list);
            }

            @Override
            public void onFail(HaoResult result) {
                // On failure list and page stay as they were; only the indicator that matches the
                // request is stopped, so it does not keep spinning.
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                Log.e("fail===", "" + result.errorStr);
            }
        }, context);
    }


    @Override
    public void onClick(View v) {
        // tv_more is the only view registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(context, YellowPageActivity.class));
                break;
        }
    }
}
