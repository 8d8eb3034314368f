/*
 * Shows a paged list of volunteers that can be filtered by area, service tag and search keyword,
 * and opens a detail screen when a row is tapped. Every filter change sets page back to 1 and
 * calls loadList, which builds the request from the current page and filter fields and then
 * refills or extends the shared list that backs the recycler adapter. The area and tag choices
 * live in a side drawer whose grids are filled once at startup from two separate list requests.
 * Search runs in SearchActivity and returns its keyword through onActivityResult.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonAdapter;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.API;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.sylatia.android_10000care.viewholder.CommonViewHolder;
import com.sylatia.android_10000care.widget.InScrollGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VolunteerActivity extends AppActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.gv_area)
    InScrollGridView gvArea;
    @BindView(R.id.gv_label)
    InScrollGridView gvLabel;

    /**
     * Next page number to request. Refresh, filter changes and search set it to 1; after a
     * successful load it is taken from the server and moved forward.
     */
    int page = Constant.FIRST_PAGE_NO;

    /**
     * Filter values that loadList sends only when non-empty, so null and empty both mean the
     * filter is off.
     */
    String keywords;
    /** The keyword of the list shown: taken by its page 1 and sent again for its later pages. */
    String listKeywords;
    String labelId;
    String areaId;

    /**
     * These lists are owned by their adapters and are changed in place, so every change has to be
     * followed by notifyDataSetChanged on the matching adapter.
     */
    List<HaoResult> list = new ArrayList<>();
    List<HaoResult> areaList = new ArrayList<>();
    List<HaoResult> labelList = new ArrayList<>();

    CommonRecyclerViewAdapter<HaoResult> listAdapter;
    CommonAdapter<HaoResult> areaAdapter;
    CommonAdapter<HaoResult> labelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer);
        ButterKnife.bind(this);

        init();
    }

    /**
     * The adapters must be created before the three load calls run, because the load callbacks
     * call notifyDataSetChanged on them.
     */
    private void init() {
        initActionBar();
        initView();
        initList();
        initAreaList();
        initLabelList();
        loadList();
        loadAreaList();
        loadTagList();
    }

    private void initActionBar() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        ivFilter.setVisibility(View.VISIBLE);
        tvTitle.setText(getText(R.string.title_volunteer));
    }

    public void initView() {
        // Locking the drawer closed stops swipe gestures from opening it, so only filter() can
        // open it.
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
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.layout_volunteer_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, HaoResult item) {
                int sex = item.findAsInt("userLocal>sex");
                ImageView ivSex = holder.getImageView(R.id.iv_sex);

                // Only sex values 1 and 2 set an icon; any other value leaves the image view as it
                // is.
                switch (sex) {
                    case Constant.SEX_MALE:
                        ivSex.setImageResource(R.mipmap.ic_boy_inactive);
                        break;
                    case Constant.SEX_FEMALE:
                        ivSex.setImageResource(R.mipmap.ic_girl_inactive);
                        break;
                }

                holder.setText(R.id.tv_name, item.findAsString("name"));
                holder.setText(R.id.tv_label, "服务标签: " + item.findAsString("serviceTagName"));
                holder.setText(R.id.tv_area, "活动区域: " + item.findAsString("areaLocal>areaName"));
                String avatar = item.findAsString("avatar");
                // An empty avatar URL loads the default drawable instead.
                Glide.with(VolunteerActivity.this.context)
                        .load(TextUtils.isEmpty(avatar) ? R.mipmap.ic_img_default : avatar)
                        .into(holder.getImageView(R.id.civ_avatar));
            }
        };
        listAdapter.setOnItemClickListener((itemView, pos) -> {
            // The raw position goes through UIHelper.getItemPosition before it is used to index
            // list. The row id is sent as the "id" extra, which VolunteerDetailActivity reads.
            pos = UIHelper.getItemPosition(pos, false);
            String id = list.get(pos).findAsString("id");
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            UIHelper.startActivity((Activity) context, VolunteerDetailActivity.class, bundle);
        });
        xRecyclerView.setAdapter(listAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Starting a refresh at page 1 makes loadList clear the list. Load-more needs no
                // reset, because page was already moved forward after the last successful load.
                page = Constant.FIRST_PAGE_NO;
                loadList();
            }

            @Override
            public void onLoadMore() {
                loadList();
            }
        });
    }

    public void initAreaList() {
        areaAdapter = new CommonAdapter<HaoResult>(this, areaList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {
                View view = viewHolder.getView(R.id.rb_area);
                // Item views are reused, so the selected state is cleared first. Only the item
                // whose id equals the adapter's dataId is then marked.
                view.setSelected(false);
                String dataId = item.findAsString("id");
                if (dataId.equals(areaAdapter.getDataId())) {
                    view.setSelected(true);
                }
                viewHolder.setText(R.id.rb_area, item.findAsString("areaName"));
            }
        };
        gvArea.setAdapter(areaAdapter);
        gvArea.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped area id is stored as the filter and the grid is redrawn to move the
            // highlight. The list then reloads from page 1, combined with any tag filter already
            // chosen.
            areaId = areaList.get(position).findAsString("id");
            areaAdapter.setDataId(areaId);
            areaAdapter.notifyDataSetChanged();
            page = Constant.FIRST_PAGE_NO;
            loadList();
        });
    }

    private void initLabelList() {
        labelAdapter = new CommonAdapter<HaoResult>(this, labelList, R.layout.area_item_rb) {
            @Override
            public void convert(CommonViewHolder viewHolder, HaoResult item) {
                View view = viewHolder.getView(R.id.rb_area);
                view.setSelected(false);
                String dataId = item.findAsString("id");
                if (dataId.equals(labelAdapter.getDataId())) {
                    view.setSelected(true);
                }
                viewHolder.setText(R.id.rb_area, item.findAsString("tagName"));
            }
        };
        gvLabel.setAdapter(labelAdapter);
        gvLabel.setOnItemClickListener((parent, view, position, id) -> {
            // Works the same way as the area grid, but sets the tag filter instead.
            labelId = labelList.get(position).findAsString("id");
            labelAdapter.setDataId(labelId);
            labelAdapter.notifyDataSetChanged();
            page = Constant.FIRST_PAGE_NO;
            loadList();
        });
    }

    private void loadList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("iscountall", 1);
        // Only filters that are set are added, so the request narrows by whatever mix of keyword,
        // tag and area is active.
        if (page == Constant.FIRST_PAGE_NO) {
            listKeywords = keywords;
        }
        if (!TextUtils.isEmpty(listKeywords)) {
            params.put("keyword", listKeywords);
        }

        if (!TextUtils.isEmpty(labelId)) {
            params.put("service_tag", labelId);
        }
        if (!TextUtils.isEmpty(areaId)) {
            params.put("area_id", areaId);
        }

        API.haoConnectGet(context, "user_volunteer/list", params, result -> {
            // The keyword is cleared on every response, success or failure, so refreshes and
            // filter changes run without it; later pages of a search keep listKeywords.
            keywords = "";
            if (result.errorCode != Constant.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
                // page is 1 for a refresh, a filter or a search, and further on for load-more.
                if (page == Constant.FIRST_PAGE_NO) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            } else {
                // The page number comes from the server's reply rather than from the value that
                // was sent.
                page = result.findAsInt("extraInfo>page");
                int maxPage = result.findAsInt("extraInfo>pageMax");
                List mList = result.findAsList("results>");
                // Page 1 replaces the list contents and ends the pull-to-refresh indicator; any
                // other page ends the load-more indicator.
                if (page == Constant.FIRST_PAGE_NO) {
                    xRecyclerView.refreshComplete();
                    list.clear();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                // For example, if the reply has page 2 and pageMax 3, its rows are appended and
                // page becomes 3 for the next load-more. If pageMax is 0, nothing is added, so a
                // page-1 reply leaves the list empty.
                if (page <= maxPage && maxPage > 0) {
                    list.addAll(mList);
                    page++;
                }
                // This runs even when nothing was appended, so a list cleared on page 1 is shown
                // as empty.
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    public void loadAreaList() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_ASSUMED);
        params.put("area_main", Constant.AREA_MAIN_SHANGHAI);

        // The whole area list is replaced on each call. It is loaded only once, from init, with
        // fixed parameters.
        API.haoConnectGet(context, "zip_area/list", params, result -> {
            if (result.errorCode != Constant.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
            } else {
                List mList = result.findAsList("results>");
                areaList.clear();
                areaList.addAll(mList);
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    public void loadTagList() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("page", Constant.FIRST_PAGE_NO);
        params.put("size", Constant.PAGE_SIZE_ALL_DATA_MIN);
        params.put("tag_type", Constant.TAG_TYPE_VOLUNTEER);

        // Fills the tag grid the same way, replacing labelList.
        API.haoConnectGet(context, "tag/list", params, result -> {
            if (result.errorCode != Constant.API_RESULT_OK) {
                UIHelper.showShortToast(context, result.errorStr);
            } else {
                List mList = result.findAsList("results>");
                labelList.clear();
                labelList.addAll(mList);
                labelAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one used in search(). The returned keyword reloads the list
        // from page 1, and its later pages keep it.
        if (requestCode == Constant.REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            page = Constant.FIRST_PAGE_NO;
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
        drawer.openDrawer(GravityCompat.END);
    }

    @OnClick(R.id.iv_search)
    public void search() {
        UIHelper.startActivityForResult((Activity) context,
                SearchActivity.class, null, Constant.REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.btn_reset)
    public void reset() {
        // Empty ids make loadList leave out area_id and service_tag. Clearing each adapter's
        // dataId and redrawing removes the grid highlights.
        areaId = "";
        labelId = "";

        areaAdapter.setDataId("");
        areaAdapter.notifyDataSetChanged();

        labelAdapter.setDataId("");
        labelAdapter.notifyDataSetChanged();

        page = Constant.FIRST_PAGE_NO;
        loadList();
    }

    @OnClick(R.id.btn_ok)
    public void ok() {
        // Only closes the drawer; the chosen filters were already applied when each item was
        // tapped.
        drawer.closeDrawer(GravityCompat.END);
    }
}
