/*
 * Shows a paged, pull-to-refresh list of news items from NewsConnect, filtered by a category, an
 * optional area and an optional search keyword. Every filter change and every pull-down refresh
 * resets page to the first page and calls loadData. Its success handler replaces the list on page
 * 1 and appends later pages, while loading more asks for the current page. Category tabs and the
 * radio buttons of an end-side drawer both set type, the drawer also holds a grid of areas fetched
 * once by loadArea, and SearchActivity returns a keyword. A toggle switches rows between a small
 * and a large picture layout.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.NewsConnect;
import com.sylatia.HaoConnect.connects.ZipAreaConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonAdapter;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.sylatia.android_10000care.viewholder.CommonViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsActivity extends AppActivity {

    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;

    /**
     * Backing list of the recycler adapter; loadData clears it on page 1 and appends later pages
     * to it.
     */
    private List<HaoResult> list = new ArrayList<>();
    private CommonRecyclerViewAdapter listAdapter;
    private boolean isRefreshing = false;
    /**
     * Next page to ask for when loading more; loadData advances it after each page that exists on
     * the server.
     */
    private int page;
    /**
     * Category id sent as news_type_id; a value of zero or below sends no category filter.
     */
    private int type = Constant.NEWS_TYPE_ID_NEWS;
    @BindView(R.id.gv_area)
    GridView gvArea;
    CommonAdapter areaAdapter;
    /**
     * Keyword from the last search, kept only until the next request finishes.
     */
    private String keywords;
    /** The keyword of the list shown: taken by its page 1 and sent again for its later pages. */
    private String listKeywords;
    /**
     * Selected area id; null or empty means no area_id is sent.
     */
    private String areaId;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.rb_notice)
    RadioButton rbNotice;
    @BindView(R.id.rb_info)
    RadioButton rbInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        context = this;
        init();
    }

    /**
     * initList creates listAdapter, which the response handler of loadData notifies, so it runs
     * before the first load.
     */
    public void init() {
        initView();
        initList();
        page = Constant.FIRST_PAGE_NO;
        loadData(page, Constant.REFRESH_TYPE_REFRESH);
        initAreaList();
        loadArea();
    }


    public void initView() {
        //默认选择 【资讯】
        rbNews.setChecked(true);
        // Locked closed, the drawer cannot be swiped open; only filter() opens it, through
        // openDrawer.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);

        xRecyclerView.setLayoutManager(layoutManager);

        // 分割线
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));
    }

    /**
     * Row layout mode, flipped by toggleView; items with a video always use the large layout.
     */
    private int listItemType = Constant.ITEM_TYPE_SMALL;

    public void initList() {

        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(this, list, R.layout.layout_news_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, final int pos, HaoResult item) {

                LinearLayout llSm = holder.getView(R.id.ll_sm);
                LinearLayout llLg = holder.getView(R.id.ll_lg);

                String summary = item.findAsString("summary");
                // parseBoolean gives true only for the text "true" in any letter case, so a
                // missing value counts as no video.
                boolean isWithVideo = Boolean.parseBoolean(item.findAsString("pictureIsVideoLocal"));

                // The large branch hides an empty summary and shows it again for an item that has
                // one, since a recycled holder keeps the visibility of its last item.
                if (listItemType != Constant.ITEM_TYPE_SMALL || isWithVideo) {
                    // Example: in small mode an item whose pictureIsVideoLocal is "true" still
                    // takes this large branch and shows the play icon, while in large mode a
                    // non-video item hides the icon.
                    if (isWithVideo) {
                        holder.getImageView(R.id.iv_play).setVisibility(View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.iv_play).setVisibility(View.GONE);
                    }

                    // 大图版， 若无 summary, 隐藏 summary
                    TextView summary_lg = holder.getTextView(R.id.tv_summary_lg);

                    // Both containers are set on every bind because a recycled holder may come
                    // from the other layout.
                    llLg.setVisibility(View.VISIBLE);
                    llSm.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(item.findAsString("picture"))
                            .placeholder(R.mipmap.ic_img_default)
                            .centerCrop()
                            .into(holder.getImageView(R.id.iv_picture_lg));

                    holder.setText(R.id.tv_title_lg, item.findAsString("title"));
                    summary_lg.setText(item.findAsString("summary"));
                    if (TextUtils.isEmpty(summary)) {
                        summary_lg.setVisibility(View.GONE);
                    } else {
                        summary_lg.setVisibility(View.VISIBLE);
                    }
                    holder.setText(R.id.tv_org_lg, item.findAsString("serviceOrgTitle"));
                    holder.setText(R.id.tv_time_lg, item.findAsString("createDate"));
                } else {
                    llSm.setVisibility(View.VISIBLE);
                    llLg.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(item.findAsString("picture"))
                            .override(80, 100)
                            .placeholder(R.mipmap.ic_img_default)
                            .into(holder.getImageView(R.id.iv_picture));

                    holder.setText(R.id.tv_title, item.findAsString("title"));
                    holder.setText(R.id.tv_summary, summary);
                    holder.setText(R.id.tv_org, item.findAsString("serviceOrgTitle"));
                    holder.setText(R.id.tv_time, item.findAsString("createDate"));
                }
            }
        };
        listAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The clicked position goes through UIHelper.getItemPosition before it is used as
                // an index into list.
                int adapterPos = UIHelper.getItemPosition(pos, false);

                Intent intent = new Intent(getApplicationContext(), NewsDetailActivity.class);
                intent.putExtra("id", list.get(adapterPos).findAsString("id"));
                startActivity(intent);
            }
        });
        xRecyclerView.setAdapter(listAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down refresh starts again from the first page, whose response replaces the
                // list.
                page = Constant.FIRST_PAGE_NO;
                loadData(page, Constant.REFRESH_TYPE_REFRESH);
            }

            @Override
            public void onLoadMore() {
                // Load more asks for page, the page after the last one received.
                loadData(page, Constant.REFRESH_TYPE_LOAD_MORE);
            }
        });
    }

    /**
     * Areas for the drawer grid; loadArea appends to this list rather than replacing it, and init
     * calls loadArea once.
     */
    List<HaoResult> areaList = new ArrayList();

    public void initAreaList() {
        gvArea = findViewById(R.id.gv_area);

        areaAdapter = new CommonAdapter<HaoResult>(this, areaList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {
                View view = viewHolder.getView(R.id.rb_area);

                // Selection is cleared first because grid cells are reused, then set only for the
                // item whose id equals the adapter's chosen id.
                view.setSelected(false);
                String dataId = item.findAsString("id");
                if (dataId.equals(areaAdapter.getDataId())) {
                    view.setSelected(true);
                }

                viewHolder.setText(R.id.rb_area, item.findAsString("areaName"));
            }
        };

        gvArea.setAdapter(areaAdapter);
        gvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking an area keeps the current category, highlights the cell, and reloads
                // from page 1 with area_id.
                areaId = areaList.get(i).findAsString("id");
                
                areaAdapter.setDataId(areaId);
                areaAdapter.notifyDataSetChanged();

                page = Constant.FIRST_PAGE_NO;
                loadData(page, Constant.REFRESH_TYPE_REFRESH);

            }
        });
    }

    public void loadArea() {
        HashMap<String, Object> params = new HashMap<>();

        params.clear();
        // A single request whose size constant is meant to cover all areas, restricted by
        // area_main; no further pages are requested.
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_ASSUMED);
        params.put("area_main", Constant.AREA_MAIN_SHANGHAI);

        ZipAreaConnect.requestList(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                Log.d("getData", result.toString());
                List mList = result.findAsList("results>");
                areaList.addAll(mList);

                areaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
            }
        }, getApplicationContext());
    }

    private void loadData(final int pageNo, final int refreshType) {
        Log.d("loadDataPage", pageNo + "");

        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("iscountall", 1);
        params.put("page", pageNo);
        params.put("size", Constant.DEFAULT_PAGE_SIZE);

        if (type > 0) {
            params.put("news_type_id", type);
        }

        if (!TextUtils.isEmpty(areaId)) {
            params.put("area_id", areaId);
        }

        // Only a first-page request takes the keyword from keywords; later pages reuse
        // listKeywords, so load more stays within the searched results.
        if (pageNo == Constant.FIRST_PAGE_NO) {
            listKeywords = keywords;
        }
        if (!TextUtils.isEmpty(listKeywords)) {
            params.put("keyword", listKeywords);
        }


        NewsConnect.requestList(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // The searched keyword is cleared whether the request succeeds or fails, so the
                // next page 1 (refresh, tab, filter) goes without it; later pages keep listKeywords.
                keywords = "";
                // Example: with pageMax 3 and page 1 loaded, page becomes 2; load more then
                // fetches 2 and 3 and leaves page at 4. A further load more asks for 4, which is
                // above 3, so nothing is added and page stays 4.
                int maxPage = result.findAsInt("extraInfo>pageMax");
                List newsList = result.findAsList("results>");
                // A first-page response replaces the list even when it brings no items, so an
                // empty result empties the list before switchEmptyView runs.
                if (pageNo == Constant.FIRST_PAGE_NO) {
                    list.clear();
                }
                // 若 请求的页数 pageNo <= 实际最大页数 maxPage
                if (pageNo <= maxPage) {
                    list.addAll(newsList);

                    // 若是 【刷新】则不用增加页数
                    if (isRefreshing) {
                        isRefreshing = false;
                    } else {
                        // 若是加载更多，则 增用增加 请求页数 page
                        page++;
                    }
                }
                listAdapter.notifyDataSetChanged();
                // refreshType only picks which spinner of the recycler to stop.
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }

                UIHelper.switchEmptyView(NewsActivity.this, list);
            }

            @Override
            public void onFail(HaoResult result) {
                // On failure list and page are left untouched, so the next load more asks for the
                // same page again.
                keywords = "";
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        }, context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result sets keywords and reloads page 1, which moves the keyword into
        // listKeywords; the keyword is also shown in a toast.
        if (requestCode == Constant.REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            page = Constant.FIRST_PAGE_NO;
            keywords = data.getStringExtra("keywords");
            UIHelper.showShortToast(context, keywords);

            loadData(page, Constant.REFRESH_TYPE_REFRESH);
        }
    }
//--------------------------------------------- 以下为点击事件 ---------------------------------------------


    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ib_search)
    public void search() {
        Intent intent = new Intent(context, SearchActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.ib_filter)
    public void filter() {
        // The drawer's radio buttons are synced with type before it opens, because a tab may have
        // changed the category in the meantime.
        switch (type) {
            case Constant.NEWS_TYPE_ID_NEWS:
                rbNews.setChecked(true);
                break;
            case Constant.NEWS_TYPE_ID_NOTICE:
                rbNotice.setChecked(true);
                break;
            case Constant.NEWS_TYPE_ID_INFO:
                rbInfo.setChecked(true);
                break;
        }
        drawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.btn_ok)
    public void ok() {
        // Only closes the drawer; its radio buttons and area cells already reloaded the list when
        // they were tapped.
        drawer.closeDrawer(Gravity.END);
    }

    @OnClick(R.id.btn_reset)
    public void reset() {
        // Reset clears the area filter and goes back to the news category, in the drawer, the
        // tab bar and the reload.
        page = Constant.FIRST_PAGE_NO;
        type = Constant.NEWS_TYPE_ID_NEWS;
        ((RadioButton) findViewById(R.id.rb_tab_news)).setChecked(true);
        areaId = "";
        areaAdapter.setDataId("");
        rbNews.setChecked(true);
        areaAdapter.notifyDataSetChanged();

        loadData(page, Constant.REFRESH_TYPE_REFRESH);
    }


    @OnClick({R.id.rb_news, R.id.rb_tab_news})
    public void loadNews() {
        // Each category handler serves both the drawer button and the tab of the same category, so
        // it checks the tab button to keep the tab bar in step when called from the drawer; the
        // area filter stays as it is.
        RadioButton rbNews = findViewById(R.id.rb_tab_news);
        rbNews.setChecked(true);
        page = Constant.FIRST_PAGE_NO;
        type = Constant.NEWS_TYPE_ID_NEWS;
        loadData(page, Constant.REFRESH_TYPE_REFRESH);
    }

    @OnClick({R.id.rb_info, R.id.rb_tab_info})
    public void loadInfo() {
        RadioButton rbInfo = findViewById(R.id.rb_tab_info);
        rbInfo.setChecked(true);
        page = Constant.FIRST_PAGE_NO;
        type = Constant.NEWS_TYPE_ID_INFO;
        loadData(page, Constant.REFRESH_TYPE_REFRESH);
    }

    @OnClick({R.id.rb_notice, R.id.rb_tab_notice})
    public void loadNotice() {
        RadioButton rbNotice = findViewById(R.id.rb_tab_notice);
        rbNotice.setChecked(true);
        page = Constant.FIRST_PAGE_NO;
        type = Constant.NEWS_TYPE_ID_NOTICE;
        loadData(page, Constant.REFRESH_TYPE_REFRESH);
    }

    @OnClick(R.id.ib_view_toggle)
    public void toggleView() {
        // Flips between the two modes and rebinds every row; video items look the same in either
        // mode.
        if (listItemType == Constant.ITEM_TYPE_SMALL) {
            listItemType = Constant.ITEM_TYPE_LARGE;
        } else {
            listItemType = Constant.ITEM_TYPE_SMALL;
        }
        listAdapter.notifyDataSetChanged();
    }
}
