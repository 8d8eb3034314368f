/*
 * Connects LiveFragment to its layout: the constructor stores the x_recycler_view found in source
 * in the fragment's field, and unbind drops both the binder's hold on the fragment and the
 * fragment's hold on that view.
 */
package com.sylatia.android_10000care.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the recycler view field of LiveFragment; unbind nulls it and allows only one call.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout lacks this id or the view is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind meets the null check above and throws.
    this.target = null;

    target.xRecyclerView = null;
  }
}
