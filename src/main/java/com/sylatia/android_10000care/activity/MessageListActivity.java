/*
 * Shows the notifications for the current user id as a paged list with pull-to-refresh and
 * load-more. onCreate binds the views and runs init, which sets up the list view, then the adapter
 * and loading listener, and then requests the first page. Every load goes through loadList, which
 * requests one page from the notification list endpoint. Its callback rewrites the list field,
 * advances the page counter, redraws the adapter and stops whichever spinner was started. The page
 * field is state shared between requests: a refresh resets it, and only a successful, in-range
 * response moves it forward.
 */
package com.sylatia.android_10000care.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.adapter.CommonRecyclerViewAdapter;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.StringHelper;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.viewholder.CommonRecyclerViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListActivity extends AppActivity {
    @BindView(R.id.x_recycler_view)
    XRecyclerView xRecyclerView;
    private List<HaoResult> list = new ArrayList<>();
    private CommonRecyclerViewAdapter<HaoResult> listAdapter;
    /**
     * Number of the next page to request; it starts at the first page, a refresh resets it, and it
     * only moves forward on a successful response whose page is within the server's page count.
     */
    private int page = Constant.FIRST_PAGE_NO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // initView and initList both use context, so it must be set before init runs.
        context = this;
        init();

    }

    /**
     * Order matters: the layout manager is set before the adapter, and initList creates
     * listAdapter before loadList, whose callback calls notifyDataSetChanged on it.
     */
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
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_recylcer_view_item);
        xRecyclerView.addItemDecoration(xRecyclerView.new DividerItemDecoration(dividerDrawable));
    }

    public void initList() {
        // Each row shows the item's title, its createTime passed through
        // StringHelper.getDateFromDt, and its content; list is the same field that loadList fills.
        listAdapter = new CommonRecyclerViewAdapter<HaoResult>(context, list, R.layout.layout_message_item) {

            @Override
            public void bindData(CommonRecyclerViewHolder holder, int pos, HaoResult item) {
                holder.setText(R.id.tv_title, item.findAsString("title"));
                holder.setText(R.id.tv_time, StringHelper.getDateFromDt(item.findAsString("createTime")));
                holder.setText(R.id.tv_content, item.findAsString("content"));
            }
        };

        xRecyclerView.setAdapter(listAdapter);
        // Pull-down restarts from the first page; scrolling to the end requests the page currently
        // stored in page.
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
    }

    public void loadList(final int refreshType) {
        //刷新时从第一页重新加载
        if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
            page = Constant.FIRST_PAGE_NO;
        }
        // Snapshot of the requested page, so the callback compares and advances from the page this
        // call asked for, not from whatever page holds when the response arrives.
        final int pageNo = page;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("iscountall", 1);
        //List接口需要一个key:target_user_id转化为HaoConnect.getUserid()
        params.put("target_user_id",HaoConnect.getUserid());
        //请求服务器数据
        HaoConnect.request("system_notification/list", params, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                List mList = result.findAsList("results>");
                int maxPage = result.findAsInt("extraInfo>pageMax");
                if (pageNo == Constant.FIRST_PAGE_NO) {//第一次请求或者刷新
                    list.clear();
                }

                // Pages past pageMax add nothing and leave page unchanged. For example, with
                // pageMax 3, a request for page 3 appends its rows and sets page to 4; a later
                // load-more asks for 4, appends nothing, and page stays 4.
                if (pageNo <= maxPage) {
                    list.addAll(mList);
                    page = pageNo + 1;
                }
                listAdapter.notifyDataSetChanged();
                //刷新完成
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
                //处理空白视图
                UIHelper.switchEmptyView((Activity) context, list);
            }

            // A failed request leaves list and page untouched, shows the server's error text and
            // stops the matching spinner, so the next load asks for the same page again.
            @Override
            public void onFail(HaoResult result) {
                UIHelper.showShortToast(context, result.errorStr);
                if (refreshType == Constant.REFRESH_TYPE_REFRESH) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }

            }
        },context);
    }

    /***************************************************************************************************
     * 点击事件
     * ***********************************************************************************************/
    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

}
