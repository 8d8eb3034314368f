package com.sylatia.android_10000care.ui.v1;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sylatia.android_10000care.config.Constant;
import com.sylatia.android_10000care.ui.v1.widget.view.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for a page view that loads data into a shared pull-to-refresh scroll view and shows a
 * loading dialog.
 */
public abstract class BasePage {
    protected Context context;
    /**
     * Static and shared by all pages. Later calls only change the text, so messages replace each
     * other instead of queueing. It holds the application context, not a page's activity.
     */
    private static Toast toast;
    protected Map<String, Object> params = new HashMap<>();
    int page = Constant.FIRST_PAGE_NO;
    int size = Constant.DEFAULT_PAGE_SIZE;
    protected View view;


    public BasePage(Context context) {
        this.context = context;
    }


    protected void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();

    }

    public abstract void InitData(SweetAlertDialog pDialog, PullToRefreshScrollView scrollView);

    public abstract View initView();

    public abstract void initType();


    public abstract void loadMore(boolean loadMore, SweetAlertDialog pDialog, PullToRefreshScrollView scrollView);
}
