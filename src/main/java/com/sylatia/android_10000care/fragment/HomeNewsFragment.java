/*
 * Shows a news list under an advertisement banner and reloads both every time the fragment starts:
 * onStart sets page to 1 and runs init, which binds the views, builds the list adapter and its
 * loading listener, requests the banner ads and loads news page 1. The list field backs the
 * adapter, bannerList maps banner click positions to ads, page is the next page to request and
 * type is the category sent with each list request. Pull-to-refresh and the category tabs reload
 * page 1; load-more asks for page. loadData replaces the list on page 1, appends while the page is
 * within pageMax and advances page.
 */
package com.sylatia.android_10000care.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.NewsConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.NewsActivity;
import com.sylatia.android_10000care.activity.NewsDetailActivity;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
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

public class HomeNewsFragment extends Fragment implements View.OnClickListener{
    Banner banner;
    Context context;
    XRecyclerView xRecyclerView;
    CommonRecyclerViewAdapter listAdapter;
    /**
     * Backing list of the adapter; loadData changes it in place and then calls
     * notifyDataSetChanged, and item clicks index into it.
     */
    List<HaoResult> list = new ArrayList<HaoResult>();
    /**
     * Ads from the last successful banner reply, looked up by the position the banner reports on a
     * click.
     */
    List<HaoResult> bannerList =  new ArrayList<HaoResult>();
    /**
     * Next page to request: reset to 1 on start, refresh and tab change, and raised by one after
     * each reply that appends a page.
     */
    private int page;
    private RadioButton rbNews, rbInfo, rbNotice;
    private Button btnMore;
    private int type = Constant.NEWS_TYPE_ID_NEWS;//0:全部 1：新闻 2：通知 3：资讯
    private int listItemType = Constant.ITEM_TYPE_SMALL;// 列表显示模式，1为小图模式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_home_news, container, false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset before init so a restarted fragment starts again from the first page rather than
        // from where load-more left off.
        page = 1;
        init();
    }

    public void init (){
        initView();
        initList();
        initBanner();
        loadData(1,Constant.REFRESH_TYPE_REFRESH);
    }


    /**
     *  加载page中的组件
     */
    private void initView(){
        //轮播图初始化
        banner = getView().findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(4);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Skips clicks that come before a banner reply has filled bannerList.
                if(bannerList.size()>0){
                    HaoResult item = bannerList.get(i);
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("action_type", item.findAsString("action_type"));
                    params.put("action_key", item.findAsString("action_key"));
                    params.put("action_value", item.findAsString("action_value"));
                    // Passes the clicked ad's action_type, action_key and action_value fields to
                    // UIHelper.startActivity.
                    UIHelper.startActivity(context,params,false);
                }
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

        //onclick
        rbNews = getView().findViewById(R.id.rb_tab_news);
        rbInfo = getView().findViewById(R.id.rb_tab_info);
        rbNotice = getView().findViewById(R.id.rb_tab_notice);
        btnMore = getView().findViewById(R.id.btn_tab_more);
        rbNews.setOnClickListener(this);
        rbInfo.setOnClickListener(this);
        rbNotice.setOnClickListener(this);
        btnMore.setOnClickListener(this);
    }



    /**
     *  初始化各组件行为
     */
    public void initList() {

        // A new adapter is built on every onStart, but always over the same list field, so loaded
        // items stay and the next page-1 reply replaces them.
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(getActivity(), list, R.layout.layout_news_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int position, HaoResult item) {

                LinearLayout llSm =  holder.getView(R.id.ll_sm);
                LinearLayout llLg =  holder.getView(R.id.ll_lg);
                String summary = item.findAsString("summary");
                // Boolean.parseBoolean is true only for "true" in any letter case; a null or any
                // other string gives false.
                boolean isWithVideo = Boolean.parseBoolean(item.findAsString("pictureIsVideoLocal"));

                // Picks one of two layouts per row: the small one only in small mode for items
                // without video, otherwise the large one. For example, an item whose
                // pictureIsVideoLocal is "true" shows in the large layout with the play icon even
                // in small mode.
                if(listItemType == Constant.ITEM_TYPE_SMALL && !isWithVideo){

                    llSm.setVisibility(View.VISIBLE);
                    llLg.setVisibility(View.GONE);

                    // Requests an 80 by 100 image and shows the placeholder until the picture has
                    // loaded.
                    Glide.with(context).load(item.findAsString("picture")).override(80,100).placeholder(R.mipmap.ic_img_default).into(holder.getImageView(R.id.iv_picture));
                    holder.setText(R.id.tv_title,item.findAsString("title"));
                    holder.setText(R.id.tv_summary, summary);
                    holder.setText(R.id.tv_org, item.findAsString("serviceOrgTitle"));
                    holder.setText(R.id.tv_time, item.findAsString("createDate"));
                }else {
                    if(isWithVideo){
                        holder.getImageView(R.id.iv_play).setVisibility(View.VISIBLE);
                    }
                    TextView summaryLg = holder.getTextView(R.id.tv_summary_lg);

                    llLg.setVisibility(View.VISIBLE);
                    llSm.setVisibility(View.GONE);
                    Glide.with(context).load(item.findAsString("picture"))
                            .placeholder(R.mipmap.ic_img_default).into(holder.getImageView(R.id.iv_picture_lg));
                    holder.setText(R.id.tv_title_lg,item.findAsString("title"));
                    summaryLg.setText(item.findAsString("summary"));
                    // TextUtils.isEmpty is true for null as well as "", so a missing summary also
                    // hides the large summary view.
                    if(TextUtils.isEmpty(summary)){
                        summaryLg.setVisibility(View.GONE);
                    }
                    holder.setText(R.id.tv_org_lg, item.findAsString("serviceOrgTitle"));
                    holder.setText(R.id.tv_time_lg, item.findAsString("createDate"));
                }
            }
        };


        listAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The clicked position goes through UIHelper.getItemPosition before it indexes
                // list.
                pos = UIHelper.getItemPosition(pos,false);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The news id is passed as the "id" extra, which NewsDetailActivity receives.
                intent.putExtra("id", list.get(pos).findAsString("id"));
                startActivity(intent);
            }
        });

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset first, so a successful page-1 reply leaves page at 2 for the next
                // load-more.
                page = 1;
                loadData(1,Constant.REFRESH_TYPE_REFRESH);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page that the last successful append advanced to.
                loadData(page,Constant.REFRESH_TYPE_LOAD_MORE);
            }
        });

        xRecyclerView.setAdapter(listAdapter);
    }

    public void initBanner() {
        // Built anew on each call, so each reply fills the banner from scratch.
        final List<String> images = new ArrayList<String>();
        final List<String> titles = new ArrayList<String>();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", 1);
        params.put("size", 30);
        params.put("device_type", "1,4");
        // Requests the first 30 ads for device_type "1,4"; the banner is only set up once this
        // reply succeeds.
        HaoConnect.request("advertisement/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                List bannerResults = result.findAsList("results>");
                // Cleared first, as init runs on every onStart, so that bannerList stays
                // index-aligned with the images rebuilt here.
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
            }

            @Override
            public void onFail(HaoResult result) {
                // Only logs; the banner keeps whatever it showed before.
                Log.e("fail===", "" + result.errorStr);
            }
        }, context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * loadData:(加载列表).
     *
     * @param pageNo 当前页数
     */
    private void loadData(final int pageNo, final int refreshType) {

        Log.d("loadDataPage",pageNo+"");
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("iscountall", 1);
        params.put("page",pageNo);
        params.put("size",Constant.DEFAULT_PAGE_SIZE);
        // A type of 0 or less sends no news_type_id, so the request is not filtered by category.
        if(type>0) params.put("news_type_id", type);

        NewsConnect.requestList(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                Log.d("getData", result.toString());
                // Trace with pageMax 3: page 1 clears and fills the list and page becomes 2;
                // load-more pages 2 and 3 append and page becomes 4; asking for page 4 appends
                // nothing and page stays 4.
                int maxPage = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");

                // Only a page-1 request clears, so refresh and tab switches replace the contents
                // while load-more adds to them.
                if(pageNo==1){
                    list.clear();
                }
                if(pageNo<=maxPage){
                    list.addAll(mList);
                    // Raises the field and not pageNo, so the next load-more asks for the
                    // following page.
                    page++;
                }

                // 更新视图
                listAdapter.notifyDataSetChanged();
                // refreshType chooses which XRecyclerView indicator to stop: the pull-to-refresh
                // header or the load-more footer.
                if(refreshType==Constant.REFRESH_TYPE_REFRESH){
                    xRecyclerView.refreshComplete();
                }else{
                    xRecyclerView.loadMoreComplete();
                }
                // Called after the list has been updated, so the empty view matches the new
                // contents.
                UIHelper.switchEmptyView(getView(), list);
            }

            @Override
            public void onFail(HaoResult result) {
                Log.e("fail===",""+result.errorStr);
                // Stops the same indicator as on success so it does not keep spinning; list and
                // page are left unchanged.
                if(refreshType==Constant.REFRESH_TYPE_REFRESH){
                    xRecyclerView.refreshComplete();
                }else{
                    xRecyclerView.loadMoreComplete();
                }
            }
        }, context);
    }


    @Override
    public void onClick(View v) {
        // Each category tab sets type, resets page and reloads page 1 as a refresh; the more
        // button opens NewsActivity without changing the list.
        switch (v.getId()){
            case R.id.rb_tab_news:
                page = 1;
                type = Constant.NEWS_TYPE_ID_NEWS;
                loadData(page,Constant.REFRESH_TYPE_REFRESH);
                break;
            case R.id.rb_tab_notice:
                page = 1;
                type = Constant.NEWS_TYPE_ID_NOTICE;
                loadData(page,Constant.REFRESH_TYPE_REFRESH);
                break;
            case R.id.rb_tab_info:
                page = 1;
                type = Constant.NEWS_TYPE_ID_INFO;
                loadData(page,Constant.REFRESH_TYPE_REFRESH);
                break;
            case R.id.btn_tab_more:
                context.startActivity(new Intent(context,NewsActivity.class));
                break;
        }


    }
}
