/*
 * A base list screen whose pull-to-refresh list can be dragged at either end, so one abstract
 * loader serves both refresh and paging. initView wires the list, and each pull calls loadData
 * with a flag saying whether it came from the bottom. The page and pageSize fields start at the
 * shared constants, but nothing here changes them, so subclasses advance or reset them in
 * loadData.
 */
package com.sylatia.android_10000care.ui.v1;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.activity.BaseActivity;
import com.sylatia.android_10000care.config.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public abstract class BaseListViewActivity extends BaseActivity {
    protected int page = Constant.FIRST_PAGE_NO;
    protected int pageSize = Constant.DEFAULT_PAGE_SIZE;
    protected PullToRefreshListView listView;



    /**
     * @param isLoadMore 是否是加载更多的操作，如果是 需要page 追加。
     */
    public abstract void loadData(boolean isLoadMore);

    @Override
    public void initView() {
        listView = findViewById(R.id.listView);
        listView.setMode(Mode.BOTH);
        // While the list scrolls or is flung, the shared image loader pauses its work so scrolling
        // stays smooth.
        listView.getRefreshableView().setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the top is a fresh load (false); any other mode here means a pull
                // from the bottom, which asks for the next page (true).
                if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
                    loadData(false);
                } else {
                    loadData(true);
                }
            }
        });

        // The proxy for (true, false) changes only the header labels; the one for (false, true)
        // below changes only the footer labels.
        ILoadingLayout startLabels = listView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新中...");// 刷新时
        startLabels.setReleaseLabel("放开马上刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = listView
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载中...");// 刷新时
        endLabels.setReleaseLabel("放开马上加载");// 上拉达到一定距离时，显示的提示

    }
}
