/*
 * Wires ManualDetailActivity's views in the ButterKnife binder form. The constructor fills the
 * activity's wvContent field and routes ib_back clicks to back(). unbind() clears both, so the
 * destroyed activity's views are no longer held.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class ManualDetailActivity_ViewBinding implements Unbinder {
  private ManualDetailActivity target;

  private View ibBackView;

  @UiThread
  public ManualDetailActivity_ViewBinding(ManualDetailActivity target) {
    // With no root given, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualDetailActivity_ViewBinding(final ManualDetailActivity target, View source) {
    this.target = target;

    View view;
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualDetailActivity target = this.target;
    // A second unbind() call fails fast instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
