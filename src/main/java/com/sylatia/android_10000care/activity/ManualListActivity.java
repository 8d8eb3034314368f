/*
 * Shows a paged list of operation guide titles from manual/list in an XRecyclerView.
 * Pull-to-refresh and load-more both go through loadList, which tracks the next page to request in
 * the page field. Tapping a row opens ManualDetailActivity with that row's id. The list passed to
 * the adapter is only changed in place, by clear and addAll followed by notifyDataSetChanged.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManualListActivity extends AppActivity {

    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    private List<HaoResult> list = new ArrayList<>();

    private CommonRecyclerViewAdapter<HaoResult> listAdapter;

    /**
     * Next page number to request. It is reset by a refresh and advanced only after a page inside
     * pageMax loads.
     */
    private int page = Constant.FIRST_PAGE_NO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_list);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        initView();
        initList();
        loadList(Constant.REFRESH_TYPE_REFRESH);
    }

    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLayoutManager(layoutManager);
        //列表分割线
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        // Each row is separated by a divider drawn from divider_recylcer_view_item.
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));
    }

    public void initList() {
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.layout_message_item) {
            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, HaoResult item) {
                holder.setText(R.id.tv_title, item.findAsString("title"));
            }
        };
        xRecyclerView.setAdapter(listAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadList(Constant.REFRESH_TYPE_REFRESH);
            }

            @Override
            public void onLoadMore() {
                loadList(Constant.REFRESH_TYPE_LOAD_MORE);
            }
        });

        listAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The adapter position is converted by UIHelper.getItemPosition before indexing
                // list, so the id comes from the row that was tapped.
                int itemPosition = UIHelper.getItemPosition(pos, false);
                Intent intent = new Intent(context, ManualDetailActivity.class);
                intent.putExtra("id", list.get(itemPosition).findAsString("id"));
                startActivity(intent);
            }
        });
    }


    public void loadList(final int refreshType) {
        // a refresh starts again from the first page
        if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
            page = Constant.FIRST_PAGE_NO;
        }
        // The callback uses the page number captured when the request was sent, not the field,
        // which may have changed by the time the response arrives.
        final int pageNo = page;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("iscountall", 1);
        HaoConnect.request("manual/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                List mList = result.findAsList("results>");
                int maxPage = result.findAsInt("extraInfo>pageMax");
                // A response for the first page replaces the list. A later page is appended only
                // when it lies within pageMax, and only then does page advance. For example, with
                // pageMax 3, loading page 3 sets page to 4; a further load-more asks for page 4,
                // appends nothing and leaves page at 4.
                if (pageNo == Constant.FIRST_PAGE_NO) {
                    list.clear();
                }
                if (pageNo <= maxPage) {
                    list.addAll(mList);
                    page = pageNo + 1;
                }
                listAdapter.notifyDataSetChanged();

                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                // Switches between the list and the empty view according to whether list has
                // entries.
                UIHelper.switchEmptyView((Activity) context, list);
            }

            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
                // The matching indicator is stopped on failure too, so the spinner does not keep
                // running.
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        }, context);
    }


    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }
}
