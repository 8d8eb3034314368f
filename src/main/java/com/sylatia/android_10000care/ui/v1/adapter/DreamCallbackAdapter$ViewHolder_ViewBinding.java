/*
 * Binds tv_dream_callback from an inflated row into the holder's tvDreamCallback field when
 * constructed, failing if that view is absent; unbind clears it again.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class DreamCallbackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DreamCallbackAdapter.ViewHolder target;

  @UiThread
  public DreamCallbackAdapter$ViewHolder_ViewBinding(DreamCallbackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDreamCallback = Utils.findRequiredViewAsType(source, R.id.tv_dream_callback, "field 'tvDreamCallback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamCallbackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvDreamCallback = null;
  }
}
