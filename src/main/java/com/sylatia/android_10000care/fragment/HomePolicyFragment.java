/*
 * Shows a policy list under an advertisement banner. ButterKnife binds the banner, list and
 * empty-view fields in onCreateView and unbinds them in onDestroyView; each onStart then requests
 * the banner ads, sets up the list and its adapter, and loads the list. page is shared between the
 * loading listener and loadList: refresh sets it to 1, and each successful reply resets it from
 * the server's extraInfo>page and raises it after appending. Both request callbacks return early
 * when the fragment no longer has a view.
 */
package com.sylatia.android_10000care.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.PolicyActivity;
import com.sylatia.android_10000care.activity.PolicyDetailActivity;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.CommonHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.utils.GlideImageLoader;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePolicyFragment extends Fragment {

    Context context;

    CommonRecyclerViewAdapter listAdapter;

    /**
     * Backing list of the adapter, changed in place by loadList and indexed by item clicks.
     */
    List<HaoResult> list = new ArrayList<HaoResult>();

    List<HaoResult> bannerList =  new ArrayList<HaoResult>();

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;

    /**
     * Next page loadList sends; it starts at 1 and onStart does not reset it.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_home_policy, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    private void init() {
        // The banner reply uses the banner field, which ButterKnife has already bound in
        // onCreateView, so this request can go out before initView.
        initBanner();
        initView();
        initList();
        loadList();
    }

    /**
     *  加载page中的组件
     */
    public void initView(){
        //轮播图初始化
        banner = getView().findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(position -> {
            // Ignores clicks that come before a banner reply has filled bannerList.
            if (bannerList.size() > 0) {
                HaoResult item = bannerList.get(position);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("action_type", item.findAsString("action_type"));
                params.put("action_key", item.findAsString("action_key"));
                params.put("action_value", item.findAsString("action_value"));
                UIHelper.startActivity(context, params, false);
            }
        });

        xRecyclerView = getView().findViewById(R.id.x_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLayoutManager(layoutManager);
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        // initView runs on every onStart over the same list, which keeps its divider from before.
        if (xRecyclerView.getItemDecorationCount() == 0) {
            xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));
        }

    }

    /**
     *  初始化各组件行为
     */
    private void initList() {

        // Built over the list field, so loaded items survive the new adapter that each onStart
        // creates.
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.layout_policy_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int position, HaoResult item) {

                // Rows show only the policy title and creation date.
                holder.setText(R.id.tv_title, item.findAsString("title"));
                holder.setText(R.id.tv_time, item.findAsString("createDate"));
            }
        };

        listAdapter.setOnItemClickListener((itemView, pos) -> {
            pos = UIHelper.getItemPosition(pos,false);

            String id = list.get(pos).findAsString("id");
            Bundle bundle = new Bundle();
            bundle.putString("id", id);

            // context is the fragment's activity (from getActivity), so the cast holds; the policy
            // id goes in the bundle under "id".
            UIHelper.startActivity((Activity) context, PolicyDetailActivity.class, bundle);
        });

        xRecyclerView.setAdapter(listAdapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Only refresh resets page; load-more sends the page that the last successful
                // reply advanced to.
                page = 1;
                loadList();
            }
            @Override
            public void onLoadMore() {
                loadList();
            }
        });
    }

    /**
     *  填充数据
     */
    private void loadList(){

        HashMap<String, Object> params = new HashMap<>();
        // Only page and iscountall are sent: no page size and no category filter.
        params.put("page", page);
        params.put("iscountall", 1);

        API.haoConnectGet(context, "policy/list", params, result -> {
            // A reply after onDestroyView finds the views unbound (null): nothing to show it in.
            if (getView() == null) return;
            // On error a toast shows errorStr and the matching indicator stops; the list and page
            // are left unchanged.
            if (result.errorCode != 0) {
                UIHelper.showShortToast(context, result.errorStr);
                // page is still the one asked for: 1 for a refresh, more for a load-more.
                if (page == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            } else {
                // page is taken from the reply rather than from what was asked. For example, if
                // page 2 is asked for and the reply has page 2 and pageMax 5, the footer stops,
                // the results are appended and page becomes 3.
                page = result.findAsInt("extraInfo>page");
                int maxPage = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");
                if (page == 1) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                // With pageMax 0 nothing is appended; if page was 1 the list has already been
                // cleared, so it ends up empty.
                if (page <= maxPage && maxPage > 0) {
                    list.addAll(mList);
                    page++;
                }
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     *  banner init
     */
    public void initBanner() {
        final List<String> images = new ArrayList<String>();
        final List<String> titles = new ArrayList<String>();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", 1);
        params.put("size", 30);
        params.put("device_type", "1,4");

        CommonHelper.haoConnectGet(context, "advertisement/list", params, result -> {
            // A reply after onDestroyView finds banner unbound (null).
            if (getView() == null) return;
            // The reply's errorCode is not checked; the results are read directly and replace
            // bannerList.
            List bannerResults = result.findAsList("results>");
            bannerList.clear();
            bannerList.addAll(bannerResults);
            for (Object bannerResult : bannerResults) {
                if (bannerResult instanceof HaoResult) {
                    images.add(((HaoResult) bannerResult).findAsString("picture"));
                    titles.add(((HaoResult) bannerResult).findAsString("title"));
                }
            }
            //设置图片集合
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
        });
    }

    // 跳转策略列表。
    @OnClick(R.id.btn_tab_more)
    public void more(){
        // Opens PolicyActivity with a null bundle, so it gets no extras.
        UIHelper.startActivity((Activity) context, PolicyActivity.class, null);
    }
}
