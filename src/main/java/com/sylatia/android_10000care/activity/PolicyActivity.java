/*
 * Shows a paged list of policies fetched from "policy/list", filtered by a category chosen in an
 * end-side drawer grid and by a keyword returned from SearchActivity. onCreate binds the views,
 * then init builds the bar, the list and the category grid before starting both loads, so the
 * adapters exist before any response arrives. loadList reads the shared fields page, keywords,
 * listKeywords and categoryId. Pull-to-refresh, a category tap, reset and a search result each set
 * page back to the first page number before calling it. Tapping a row opens PolicyDetailActivity
 * with that row's id.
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
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonAdapter;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.sylatia.android_10000care.viewholder.CommonViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PolicyActivity extends AppActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.gv_category)
    GridView gvCategory;

    /**
     * keywords is used once: it is set from a search result and emptied by the next response;
     * categoryId is sent with every page until reset empties it.
     */
    String keywords, categoryId;
    /** The keyword of the list shown: taken by its page 1 and sent again for its later pages. */
    String listKeywords;

    /**
     * Backs listAdapter; emptied only when a first-page response arrives, and appended to for
     * later pages.
     */
    List<HaoResult> list = new ArrayList<>();
    CommonRecyclerViewAdapter<HaoResult> listAdapter;
    /**
     * page holds the next page to request; a successful loadList overwrites it from the response
     * and then steps it forward.
     */
    int page = Constant.FIRST_PAGE_NO, maxPage = 1;

    /**
     * Filled only by loadTypeList, which replaces its whole content on each successful response.
     */
    List<HaoResult> categoryList = new ArrayList<>();
    CommonAdapter<HaoResult> categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The init calls must come before the loads, because the load callbacks notify adapters that
     * initList and initTypeList create.
     */
    private void init() {
        initActionBar();
        initView();
        initList();
        initTypeList();
        loadTypeList();
        loadList();
    }

    private void initActionBar() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivFilter.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getText(R.string.title_policy));
    }

    public void initView() {
        // Locked closed, so swipes neither open nor close it; the filter button opens it with
        // openDrawer and the ok button closes it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);

        xRecyclerView.setLayoutManager(layoutManager);
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));
    }

    private void initList() {
        // Each row shows the item's title and createDate strings.
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.layout_policy_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int position, HaoResult item) {

                holder.setText(R.id.tv_title, item.findAsString("title"));
                holder.setText(R.id.tv_time, item.findAsString("createDate"));
            }
        };
        listAdapter.setOnItemClickListener((itemView, position) -> {
            // The clicked position goes through UIHelper.getItemPosition before it indexes list,
            // and only the item's id is passed on.
            int pos = UIHelper.getItemPosition(position, false);
            String id = list.get(pos).findAsString("id");
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            UIHelper.startActivity((Activity) context, PolicyDetailActivity.class, bundle);
        });

        xRecyclerView.setAdapter(listAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at the first page; onLoadMore keeps page as the last
                // successful response left it.
                page = Constant.FIRST_PAGE_NO;
                loadList();
            }

            @Override
            public void onLoadMore() {
                loadList();
            }
        });
    }

    private void initTypeList() {
        categoryAdapter = new CommonAdapter<HaoResult>(context, categoryList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {
                // Each row is first marked unselected, because grid views are reused, and then
                // selected only if its id equals the adapter's current data id.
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
        gvCategory.setOnItemClickListener((parent, view, position, id) -> {
            // The tap applies at once: it marks the category and reloads from page 1, while the
            // drawer stays open until ok is pressed.
            categoryId = categoryList.get(position).findAsString("id");
            categoryAdapter.setDataId(categoryId);
            categoryAdapter.notifyDataSetChanged();
            page = Constant.FIRST_PAGE_NO;
            loadList();
        });
    }

    private void loadTypeList() {
        HashMap<String, Object> params = new HashMap<>();
        // On failure a toast shows and the previous categories stay; on success the grid is
        // rebuilt from "results>".
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_MIN);

        API.haoConnectGet(context, "policy_type/list", params, result -> {
            if (result.errorCode != Constant.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
            } else {
                categoryList.clear();
                List mList = result.findAsList("results>");
                // An empty result leaves categoryList cleared, so the grid shows no categories.
                if (mList.size() > 0) {
                    categoryList.addAll(mList);
                }

                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        // page and iscountall are always sent; keyword and type_id only when non-empty.
        params.put("page", page);
        params.put("iscountall", 1);

        // listKeywords is taken only on page 1, so load-more repeats the search term after
        // keywords is emptied. Example: search "tax" sets keywords, page 1 sets listKeywords to
        // "tax", the response empties keywords, page 2 still sends "tax"; a later refresh sets
        // listKeywords to "".
        if (page == Constant.FIRST_PAGE_NO) {
            listKeywords = keywords;
        }
        if (!TextUtils.isEmpty(listKeywords)) {
            params.put("keyword", listKeywords);
        }

        if (!TextUtils.isEmpty(categoryId)) {
            params.put("type_id", categoryId);
        }

        API.haoConnectGet(context, "policy/list", params, result -> {
            // The keyword is cleared on every response, success or failure, so refreshes go out
            // without it; later pages of a search keep listKeywords.
            keywords = "";
            if (result.errorCode != Constant.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
                // page is 1 for a refresh, a category or a search, and further on for load-more.
                if (page == Constant.FIRST_PAGE_NO) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            } else {
                // page and maxPage come from the response's extraInfo, so the next request follows
                // what the server reports rather than what was asked.
                page = result.findAsInt("extraInfo>page");
                maxPage = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");

                // A first page replaces the list; later pages are added after it.
                if (page == Constant.FIRST_PAGE_NO) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                } else {
                    xRecyclerView.loadMoreComplete();
                }

                // append only while pages remain; page then points at the next one to load
                if (page <= maxPage && maxPage > 0) {
                    list.addAll(mList);
                    page++;
                }
                listAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a search that returns RESULT_OK reloads; a cancelled search leaves the list as it
        // is.
        if (requestCode == Constant.REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            page = Constant.FIRST_PAGE_NO;
            // The returned keyword is sent with this request, and its later pages keep it.
            keywords = data.getStringExtra("keywords");

            loadList();
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_filter)
    public void filter() {
        drawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // The search screen gets no extras; its result comes back through onActivityResult.
        UIHelper.startActivityForResult((Activity) context, SearchActivity.class, null, Constant.REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.tv_reset)
    public void reset() {
        // Clearing both categoryId and the adapter's data id removes the highlight and the type_id
        // filter together, then the list reloads from page 1.
        categoryId = "";
        categoryAdapter.setDataId("");
        categoryAdapter.notifyDataSetChanged();

        page = Constant.FIRST_PAGE_NO;
        loadList();
    }

    @OnClick(R.id.tv_ok)
    public void ok() {
        // Only closes the drawer; the chosen category was already applied when it was tapped.
        drawer.closeDrawer(Gravity.END);
    }

}
