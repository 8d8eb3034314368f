/*
 * A base fragment whose pull-to-refresh scroll view can be dragged at either end, with each pull
 * sent to one abstract loader. initView must get the fragment's root view, because it finds the
 * scroll view there and wires the listener and labels. loadData gets false for a pull from the top
 * (a fresh load) and true for any other pull, meaning the next page. The page and pageSize fields
 * start at the shared constants, and nothing here changes them, so subclasses keep them in step
 * inside loadData.
 */
package com.sylatia.android_10000care.ui.v1;

import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.config.Constant;

public abstract class BaseScrollViewFragment extends BaseFragment {

    protected int page = Constant.FIRST_PAGE_NO;
    protected int pageSize = Constant.DEFAULT_PAGE_SIZE;
    protected PullToRefreshScrollView scrollView;


    @Override
    public void initView(View view){
        scrollView = view.findViewById(R.id.scrollView);
        scrollView.setMode(Mode.BOTH);
        scrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
                    loadData(false);
                } else {
                    loadData(true);
                }
            }


        });

        // The proxy for (true, false) labels only the top header; the one for (false, true) below
        // labels only the bottom footer.
        ILoadingLayout startLabels = scrollView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新中...");// 刷新时
        startLabels.setReleaseLabel("放开马上刷新");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = scrollView
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载中...");// 刷新时
        endLabels.setReleaseLabel("放开马上加载");// 上拉达到一定距离时，显示的提示
    }

    /**
     *
     * @param loadMore 是否是加载更多
     */
    public abstract void loadData(boolean loadMore);

}
