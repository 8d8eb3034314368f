/*
 * Attaches NewsDetailActivity to its article layout. Three text views and a web view are stored in
 * the activity's fields, and six image buttons forward debounced clicks to matching activity
 * methods. ib_favorite is the only button that is both stored and clickable. Each clickable view
 * is also held in its own binder field, so unbind() can detach every listener after clearing the
 * five activity fields.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * One field per clickable view; these exist only so unbind() can reach each view and detach its
   * listener.
   */
  private View ibFavoriteView;

  private View ibBackView;

  private View ibWxView;

  private View ibWeixiCircleView;

  private View ibQqView;

  private View ibSinaView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    // This single lookup serves both the ibFavorite field and the favorite() click, so the view is
    // found once and cast separately.
    view = Utils.findRequiredView(source, R.id.ib_favorite, "field 'ibFavorite' and method 'favorite'");
    // castView checks that the found view is an ImageButton and throws with the quoted description
    // if it is not.
    target.ibFavorite = Utils.castView(view, R.id.ib_favorite, "field 'ibFavorite'", ImageButton.class);
    ibFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    // The back and share buttons are click-only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'goBack'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Each of the four share buttons maps one-to-one to a share method on the activity.
    view = Utils.findRequiredView(source, R.id.ib_wx, "method 'shareWx'");
    ibWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_weixi_circle, "method 'shareCircle'");
    ibWeixiCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qq, "method 'shareQq'");
    ibQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sina, "method 'shareSina'");
    ibSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSina();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrg = null;
    target.tvTime = null;
    target.wvContent = null;
    target.ibFavorite = null;

    // Listeners are removed before the references are dropped, so no later click can reach the
    // cleared activity.
    ibFavoriteView.setOnClickListener(null);
    ibFavoriteView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibWxView.setOnClickListener(null);
    ibWxView = null;
    ibWeixiCircleView.setOnClickListener(null);
    ibWeixiCircleView = null;
    ibQqView.setOnClickListener(null);
    ibQqView = null;
    ibSinaView.setOnClickListener(null);
    ibSinaView = null;
  }
}
