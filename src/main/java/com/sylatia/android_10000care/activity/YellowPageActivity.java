/*
 * Shows a paged, pull-to-refresh list of service organizations from the
 * "service_organization/list" endpoint, with a right-side drawer of three filter grids (genre,
 * area, label) and a search screen started for a result. onCreate binds the views, builds the
 * adapters, starts the first page load, then fills the genre and area grids from the network and
 * the label grid from a local list. Every filter tap, reset, pull-to-refresh and returned search
 * calls loadData for the first page. loadData rebuilds the query from the current areaId,
 * categoryId, label and keyword fields; load-more reuses those fields with the page counter. The
 * fields page, list and keywords are shared between the click handlers and the asynchronous
 * response callbacks.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.ZipAreaConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonAdapter;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.bean.CommonItem;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.sylatia.android_10000care.viewholder.CommonViewHolder;
import com.sylatia.android_10000care.widget.InScrollGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YellowPageActivity extends AppCompatActivity {

    private Context context;

    @BindView(R.id.gv_category)
    InScrollGridView gvCategory;
    @BindView(R.id.gv_area)
    InScrollGridView gvArea;
    @BindView(R.id.gv_label)
    InScrollGridView gvLabel;

    CommonRecyclerViewAdapter listAdapter;
    /**
     * Next page number for load-more. It is set back to the first page after a successful
     * first-page response and incremented after each response whose page is within range.
     */
    private int page;
    /**
     * Search term returned by SearchActivity. A first-page load copies it into listKeywords, and
     * every response, success or failure, then empties it.
     */
    private String keywords;
    /** The keyword of the list shown: taken by its page 1 and sent again for its later pages. */
    private String listKeywords;
    /**
     * Rows shown by listAdapter. Only a successful first-page response clears it; later pages are
     * appended.
     */
    List<HaoResult> list = new ArrayList<>();
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    CommonAdapter categoryAdapter;
    List<HaoResult> categoryList = new ArrayList<>();
    /**
     * Selected genre id. An empty or null value means no genre filter is sent.
     */
    private String categoryId;
    CommonAdapter areaAdapter;
    List<HaoResult> areaList = new ArrayList<>();
    /**
     * Selected area id. An empty or null value means no area filter is sent.
     */
    private String areaId;
    CommonAdapter labelAdapter;
    List<CommonItem> labelList = new ArrayList<>();
    /**
     * Used only to highlight the chosen label cell; the request sends the label title instead.
     */
    private String labelId;
    /**
     * Title of the chosen label, sent as service_tag. An empty or null value means no label
     * filter.
     */
    private String label;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_page);
        // Binding must come before initView and the init methods, because the @BindView fields are
        // null until it runs.
        ButterKnife.bind(YellowPageActivity.this);

        // Set before initView and initList, which both pass context to layout, drawable and
        // adapter code.
        context = YellowPageActivity.this;
        initView();
        initList();

        loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
        // The grid adapters are built before loadGenre and loadArea, because their success
        // callbacks call notifyDataSetChanged on categoryAdapter and areaAdapter, which would
        // otherwise still be null.
        initCategoryList();
        initAreaList();
        initLabelList();

        loadGenre();
        loadArea();
        loadLabel();
    }

    public void initView() {
        // 先设定不能通过手势复原侧滑栏
        this.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);//设置下啦刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(7);//设置底部加载进度
        xRecyclerView.setLayoutManager(layoutManager);
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        // Draws a divider between list rows, using the XRecyclerView's own decoration class.
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));

    }

    public void initList() {
        // Binds one organization row: the picture is loaded at 80 by 100 with a placeholder, and
        // tag and contact go through StringHelper for their empty-value text.
        this.listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.yellow_page_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, final HaoResult item) {
                Glide.with(context)
                        .load(item.findAsString("picture"))
                        .override(80, 100)
                        .placeholder(R.mipmap.ic_img_default)
                        .into(holder.getImageView(R.id.iv_picture));
                holder.setText(R.id.tv_title, item.findAsString("title"));
                holder.setText(R.id.tv_label, "标签: " + StringHelper.getStrWithEmptyTips(item.findAsString("serviceTagName"), null));
                holder.setText(R.id.tv_phone, "电话: " + StringHelper.getStrWithEmptyTips(item.findAsString("contact"), null));
                // The phone icon dials this row's contact string, independent of the row click
                // below.
                holder.getImageView(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.makePhoneDial(context, item.findAsString("contact"));
                    }
                });
            }
        };
        this.listAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The click position is mapped through UIHelper.getItemPosition before it indexes
                // list; the mapped value must fall inside list's bounds.
                pos = UIHelper.getItemPosition(pos, false);
                String id = list.get(pos).findAsString("id");
                Intent intent = new Intent(context, YellowPageDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        // Pull-to-refresh requests the first page again; load-more requests page, which holds the
        // number after the last page loaded.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
            }

            @Override
            public void onLoadMore() {
                loadData(page, Constant.REFRESH_TYPE_LOAD_MORE);
            }
        });
        xRecyclerView.setAdapter(this.listAdapter);
    }

    public void initAreaList() {
        this.areaAdapter = new CommonAdapter<HaoResult>(this, areaList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {
                View view = viewHolder.getView(R.id.rb_area);
                // The selection is cleared first, so only the item whose id equals the adapter's
                // stored id stays highlighted.
                view.setSelected(false);
                String dataId = item.findAsString("id");
                if (dataId.equals(areaAdapter.getDataId())) {
                    view.setSelected(true);
                }
                viewHolder.setText(R.id.rb_area, item.findAsString("areaName"));
            }
        };
        gvArea.setAdapter(this.areaAdapter);
        gvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap replaces the area filter, re-highlights the grid and reloads from the
                // first page; the category and label filters are kept.
                areaId = areaList.get(i).findAsString("id");
                areaAdapter.setDataId(areaId);
                areaAdapter.notifyDataSetChanged();
                loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
            }
        });
    }

    public void initCategoryList() {
        this.categoryAdapter = new CommonAdapter<HaoResult>(this, categoryList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {
                View view = viewHolder.getView(R.id.rb_area);
                view.setSelected(false);
                String dataId = item.findAsString("id");
                if (dataId.equals(categoryAdapter.getDataId())) {
                    view.setSelected(true);
                }
                viewHolder.setText(R.id.rb_area, item.findAsString("tag"));
            }
        };
        gvCategory.setAdapter(categoryAdapter);
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap replaces the genre filter, sent as genre_id, and reloads from the first
                // page.
                categoryId = categoryList.get(i).findAsString("id");
                categoryAdapter.setDataId(categoryId);
                categoryAdapter.notifyDataSetChanged();
                loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
            }
        });
    }

    public void initLabelList() {
        this.labelAdapter = new CommonAdapter<CommonItem>(this, labelList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, CommonItem item) {
                View view = viewHolder.getView(R.id.rb_area);
                view.setSelected(false);
                // The numeric id is turned into a string so it can be compared with the string
                // stored by setDataId.
                String dataId = item.getId() + "";
                if (dataId.equals(labelAdapter.getDataId())) {
                    view.setSelected(true);
                }
                viewHolder.setText(R.id.rb_area, item.getTitle());
            }
        };
        gvLabel.setAdapter(labelAdapter);
        gvLabel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both the id (for the highlight) and the title (for the request) are stored,
                // since loadData sends only the title.
                CommonItem labelItem = labelList.get(i);
                labelId = labelItem.getId() + "";
                label = labelItem.getTitle();
                labelAdapter.setDataId(labelId);
                labelAdapter.notifyDataSetChanged();
                loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
            }
        });
    }

    /**
     * Builds a fresh query for pageNo from the current filters and merges the response into list.
     * Example: pageNo 1 with pageMax 3 clears list, sets page to 1, appends the results and makes
     * page 2, so the next load-more asks for page 2. If pageNo is above pageMax, nothing is added
     * and page stays the same.
     */
    private void loadData(final int pageNo, final int refreshType) {

        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        // iscountall asks the server for totals, which the response returns as extraInfo>pageMax.
        params.put("iscountall", 1);
        params.put("page", pageNo);
        params.put("size", Constant.DEFAULT_PAGE_SIZE);
        if (!TextUtils.isEmpty(areaId)) {
            params.put("area_id", areaId);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("genre_id", categoryId);
        }
        // keywords is adopted only when the list restarts at the first page, so load-more pages
        // keep the term of the search that produced the list.
        if (pageNo == Constant.FIRST_PAGE_NO) {
            listKeywords = keywords;
        }
        if (!TextUtils.isEmpty(listKeywords)) {
            params.put("keyword", listKeywords);
        }
        if (!TextUtils.isEmpty(label)) {
            params.put("service_tag", label);
        }
        HaoConnect.request("service_organization/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                // The search term is cleared on success and on failure, so later refreshes and
                // filter taps run without it; later pages of a search keep listKeywords.
                keywords = "";
                // If the server finds no rows and pageMax is 0, a first-page response still clears
                // list but adds nothing, and page stays at the first page.
                int maxPage = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");
                if (pageNo == Constant.FIRST_PAGE_NO) {
                    list.clear();
                    // a first-page load restarts paging so the next load-more asks for page 2
                    page = Constant.FIRST_PAGE_NO;
                }
                if (pageNo <= maxPage) {
                    list.addAll(mList);
                    page++;
                }
                listAdapter.notifyDataSetChanged();
                // refreshType decides which spinner to stop, so it must match the gesture that
                // started the load.
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                // Called after list is updated, so the empty view reflects the rows now shown.
                UIHelper.switchEmptyView((Activity) context, list);
            }

            @Override
            public void onFail(HaoResult result) {
                // On failure list and page are left as they were; only the keyword is dropped and
                // the spinner stopped.
                keywords = "";
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        }, context);
    }

    /**
     * Fetches the areas under AREA_MAIN_SHANGHAI in one request sized PAGE_SIZE_ALL_DATA_ASSUMED
     * through ZipAreaConnect. The results are appended without clearing areaList, so each call
     * adds to what is already there.
     */
    public void loadArea() {

        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_ASSUMED);
        params.put("area_main", Constant.AREA_MAIN_SHANGHAI);
        ZipAreaConnect.requestList(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                Log.d("getData", result.toString());
                List aList = result.findAsList("results>");
                areaList.addAll(aList);
                YellowPageActivity.this.areaAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(HaoResult result) {
                Log.e("fail===", "" + result.errorStr);
            }
        }, context);
    }

    /**
     * Fetches the genre list in one page of PAGE_SIZE_ALL_DATA_MIN items and appends it to
     * categoryList. On failure the grid stays empty and only the error string is logged.
     */
    public void loadGenre() {

        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_MIN);
        HaoConnect.request("service_genre/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                Log.d("getData", result.toString());
                List mList = result.findAsList("results>");
                categoryList.addAll(mList);
                YellowPageActivity.this.categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(HaoResult result) {
                Log.e("fail===", "" + result.errorStr);
            }
        }, context);
    }

    /**
     * Fills labelList synchronously from API.getOrgLabelList, with no network request and no
     * notifyDataSetChanged call.
     */
    public void loadLabel() {
        labelList.addAll(API.getOrgLabelList());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one used in search(); the returned keywords are used for a
        // fresh first-page load and kept for its later pages; loadData then clears them.
        if (requestCode == Constant.REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            // Also reset by a successful first-page response; setting it here keeps the pageNo
            // passed below at the first page.
            page = Constant.FIRST_PAGE_NO;
            this.keywords = data.getStringExtra("keywords");
            // Shows the returned search term in a toast before the reload starts.
            UIHelper.showShortToast(context, this.keywords);
            loadData(page, Constant.REFRESH_TYPE_REFRESH);
        }
    }

    @OnClick(R.id.iv_back) public void back() {
        this.finish();
    }

    @OnClick(R.id.btn_filter) public void filter() {
        // Opens the filter drawer from the end edge; its grids reload the list on each tap.
        this.drawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.btn_search) public void search() {
        startActivityForResult(new Intent(context, SearchActivity.class), Constant.REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.btn_ok) public void ok() {
        // Only closes the drawer, since each filter tap has already triggered its own reload.
        this.drawer.closeDrawer(Gravity.END);
    }

    /**
     * Clears all three filters and their highlights, then reloads the first page. The search term
     * is not reset here, but loadData copies keywords into listKeywords and each response empties
     * keywords, so the reload usually runs without the earlier search term.
     */
    @OnClick(R.id.btn_reset) public void reset() {
        page=Constant.FIRST_PAGE_NO;
        areaId = "";
        categoryId = "";
        labelId = "";
        label = "";
        areaAdapter.setDataId("");
        categoryAdapter.setDataId("");
        labelAdapter.setDataId("");
        areaAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
        labelAdapter.notifyDataSetChanged();
        loadData(Constant.FIRST_PAGE_NO, Constant.REFRESH_TYPE_REFRESH);
    }


}
