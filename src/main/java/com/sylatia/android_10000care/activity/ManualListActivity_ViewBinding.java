/*
 * Connects ManualListActivity to its layout: x_recycler_view goes into xRecyclerView, and ib_back
 * calls back() through a debouncing listener that drops repeat taps arriving before the first is
 * handled. unbind() reverses both steps.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ManualListActivity_ViewBinding implements Unbinder {
  private ManualListActivity target;

  private View ibBackView;

  @UiThread
  public ManualListActivity_ViewBinding(ManualListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualListActivity_ViewBinding(final ManualListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change surfaces at bind time.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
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
    ManualListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;

    // Dropping the listener also drops the reference to the activity that the anonymous listener
    // holds.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
