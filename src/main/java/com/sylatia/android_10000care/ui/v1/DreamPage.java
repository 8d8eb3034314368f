/*
 * Shows a crowdfunding page that is kept as one shared instance: a grid of crowdfunding types
 * above a paged list of projects, filtered by progress state. InitData stores the dialog and
 * starts the first load. loadMore resets or advances the inherited page counter, reloads the type
 * grid on a reset, and replaces or appends list rows when the response arrives. The radio group
 * swaps the "process" filter in the inherited params map and reloads from the first page. Item
 * clicks and the more link open other activities, and the pull-to-refresh mode follows whether the
 * last page came back full.
 */
package com.sylatia.android_10000care.ui.v1;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.connects.CrowdfundingConnect;
import com.sylatia.HaoConnect.connects.CrowdfundingTypeConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.helper.UIHelper;
import com.sylatia.android_10000care.ui.v1.adapter.AGridViewAdapter;
import com.sylatia.android_10000care.ui.v1.adapter.DreamListViewAdapter;
import com.sylatia.android_10000care.ui.v1.widget.view.GridViewForScrollView;
import com.sylatia.android_10000care.ui.v1.widget.view.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class DreamPage extends BasePage implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Set by getInstance, so the first caller's context stays with the page for its whole life and
     * later contexts are ignored.
     */
    private static DreamPage dreamPager = null;

    @BindView(R.id.gv_serve)
    GridViewForScrollView gvServe;
    @BindView(R.id.rb_progress_in)
    RadioButton rbProgressIn;
    @BindView(R.id.rb_progress_succeed)
    RadioButton rbProgressSucceed;
    @BindView(R.id.rb_progress_end)
    RadioButton rbProgressEnd;

    @BindView(R.id.rg_radio)
    RadioGroup rgRadio;
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.tv_more_news)
    LinearLayout tvMoreNews;
    @BindView(R.id.rl_release_dream)
    public RelativeLayout rlReleaseDream;

    protected DreamListViewAdapter listViewAdapter;
    protected AGridViewAdapter dreamGridViewAdapter;
    /**
     * Set only by InitData and reused by onCheckedChanged, so InitData must run before the user
     * changes the radio selection.
     */
    private SweetAlertDialog pdialog;

    public DreamPage(Context context) {
        super(context);
        view = View.inflate(context, R.layout.item_dream, null);
        // Binding must come before the lines below, because every annotated view field stays null
        // until bind assigns it.
        ButterKnife.bind(this, view);
        tvMoreNews.setOnClickListener(this);

        rbProgressIn.setVisibility(View.VISIBLE);
        rbProgressEnd.setVisibility(View.VISIBLE);
        rbProgressSucceed.setVisibility(View.VISIBLE);

        listViewAdapter = new DreamListViewAdapter(context);
        dreamGridViewAdapter = new AGridViewAdapter(context);
        listView.setAdapter(listViewAdapter);
        listView.setDividerHeight(0);
        listView.setPadding(0, 0, 0, 0);
        gvServe.setAdapter(dreamGridViewAdapter);
        // The list and the grid share one item-click handler, which tells them apart by the
        // parent's type.
        listView.setOnItemClickListener(this);
        gvServe.setOnItemClickListener(this);
        rgRadio.setOnCheckedChangeListener(this);
    }

    public static DreamPage getInstance(Context context) {
        if (dreamPager == null) {
            dreamPager = new DreamPage(context);
        }
        return dreamPager;
    }

    @Override
    public View initView() {
        return view;
    }

    @Override
    public void InitData(SweetAlertDialog pdialog, PullToRefreshScrollView scrollView) {
        this.pdialog = pdialog;
        loadMore(false, pdialog, scrollView);
    }

    @Override
    public void initType() {
        // Page one with size 999 asks for all types in a single call, so the grid data is replaced
        // and never appended.
        Map<String, Object> paramm = new HashMap<>();
        paramm.put("page", Constant.FIRST_PAGE_NO);
        paramm.put("size", 999);
        CrowdfundingTypeConnect.requestList(paramm, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                dreamGridViewAdapter.setData(result.findAsList("results>"));

            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
            }
        }, context);
    }

    @Override
    public void loadMore(boolean isLoadMore, final SweetAlertDialog pdialog, final PullToRefreshScrollView scrollView) {
        // A reset puts page back to the first page and also refreshes the type grid; a load-more
        // only advances the counter.
        if (isLoadMore) {
            ++page;
        } else {
            page = Constant.FIRST_PAGE_NO;
            initType();
        }
        params.put("page", page);
        params.put("size", size);
        // Captured so the callbacks act on the page this request asked for, even if page changes
        // before the response arrives.
        final int sentPage = page;
        CrowdfundingConnect.requestList(params, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(final HaoResult result) {
                // Page 1 replaces the list and later pages append to it, by the page this request
                // was sent with.
                if (sentPage == Constant.FIRST_PAGE_NO) {
                    listViewAdapter.setData(result.findAsList("results>"));
                } else {
                    listViewAdapter.addData(result.findAsList("results>"));
                }
                UIHelper.setListViewHeightBasedOnChildren(listView);
                if (pdialog.isShowing()) pdialog.dismiss();
                if (scrollView != null) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.onRefreshComplete();
                            // A short page means there is no more data. With size 10 and 7 results
                            // only pull-down stays enabled, while a full page of 10 also keeps
                            // pull-up for the next page.
                            if (result.findAsList("results>").size() < size) {
                                scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                        }
                    }, 200);
                }
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                // A failed next page is asked for again on the next pull-up.
                if (isLoadMore && page == sentPage) --page;
                if (pdialog.isShowing()) pdialog.dismiss();
                // Null when called from onCheckedChanged, so a filter change leaves the
                // pull-to-refresh state untouched.
                if (scrollView != null) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.onRefreshComplete();
                        }
                    }, 200);
                }

            }
        }, context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //更多动态
            case R.id.tv_more_news:
                Intent intent = new Intent(context, DreamMoreActivity.class);
                intent.putExtra("title", "理想众筹");
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // A list tap opens the detail view for that row's id; a grid tap opens the project list
        // for that type id, titled with the type's tag.
        if (parent instanceof ListView) {
            intent = new Intent(context, DreamDetailActivity.class);
            intent.putExtra("id", ((HaoResult) listViewAdapter.getItem(position)).findAsString("id"));
            intent.putExtra("title", "理想众筹详情");
        } else if (parent instanceof GridViewForScrollView) {
            intent = new Intent(context, DreamMoreActivity.class);
            HaoResult result = ((HaoResult) dreamGridViewAdapter.getItem(position));
            intent.putExtra("crowdfunding_type_id", result.findAsString("id"));
            String type = result.findAsString("tag");
            // The all-types tag gets a suffix appended, so "全部" is passed on as "全部类别", while any
            // other tag passes through unchanged.
            if ("全部".equals(type)) {
                type = type + "类别";
            }
            intent.putExtra("type_title", type);
            intent.putExtra("title", "理想众筹");
        }
        context.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The dialog stays up until loadMore's success or failure callback dismisses it.
        pdialog.show();
        switch (checkedId) {
            case R.id.rb_progress_in:
                // Clearing drops the previous process value together with page and size, and
                // loadMore puts page and size back; the three buttons send process 1, 2 and 3 in
                // turn.
                params.clear();
                params.put("process", 1);
                loadMore(false, pdialog, null);
                break;
            case R.id.rb_progress_succeed:
                params.clear();
                params.put("process", 2);
                loadMore(false, pdialog, null);
                break;
            case R.id.rb_progress_end:
                params.clear();
                params.put("process", 3);
                loadMore(false, pdialog, null);
                break;
        }
    }

}
