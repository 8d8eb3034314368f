/*
 * Binds tv_think_detail and tv_dream_date from an inflated row into the holder's tvThinkDetail and
 * tvDreamDate fields at construction, failing if either view is missing; unbind nulls both and may
 * run only once.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class DreamThinkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DreamThinkListAdapter.ViewHolder target;

  @UiThread
  public DreamThinkListAdapter$ViewHolder_ViewBinding(DreamThinkListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvThinkDetail = Utils.findRequiredViewAsType(source, R.id.tv_think_detail, "field 'tvThinkDetail'", TextView.class);
    target.tvDreamDate = Utils.findRequiredViewAsType(source, R.id.tv_dream_date, "field 'tvDreamDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamThinkListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes any later unbind throw IllegalStateException.
    this.target = null;

    target.tvThinkDetail = null;
    target.tvDreamDate = null;
  }
}
