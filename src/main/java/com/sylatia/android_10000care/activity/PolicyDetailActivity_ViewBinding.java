/*
 * Connects PolicyDetailActivity's view fields and click handlers to the views of a layout, and
 * disconnects them in unbind. The constructor finds each id under source, casts it to the expected
 * type, stores it in the activity and wraps each handler in a DebouncingOnClickListener. The five
 * clickable views are kept in fields so unbind can remove their listeners; unbind works once and
 * throws on a second call.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PolicyDetailActivity target;

    /**
     * These five fields hold the clickable views so that unbind can detach their listeners.
     */
    private View view2131755445;
    private View view2131755658;
    private View view2131755659;
    private View view2131755657;
    private View view2131755660;

    @UiThread
    public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the description string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131755445 = view;
        // The debouncing listener collapses rapid repeated taps, so back() runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // These three views only display content and get no listener, so they are not kept in view
        // fields.
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'shareWx'");
        view2131755658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_circle, "method 'shareCircle'");
        view2131755659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareCircle();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'shareQq'");
        view2131755657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareQq();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'shareSina'");
        view2131755660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareSina();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PolicyDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the activity's fields drops its references to the views.
        target.ivBack = null;
        target.tvDetailTitle = null;
        target.tvTime = null;
        target.wvContent = null;

        // Removing each listener drops the views' references to listeners that capture target.
        view2131755445.setOnClickListener(null);
        view2131755445 = null;
        view2131755658.setOnClickListener(null);
        view2131755658 = null;
        view2131755659.setOnClickListener(null);
        view2131755659 = null;
        view2131755657.setOnClickListener(null);
        view2131755657 = null;
        view2131755660.setOnClickListener(null);
        view2131755660 = null;
    }
}
