/*
 * Binds tv_popu_item from an inflated row into the holder's popuItem field at construction,
 * failing if that view is missing; unbind nulls it and throws on a second call.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class MoreChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreChooseAdapter.ViewHolder target;

  @UiThread
  public MoreChooseAdapter$ViewHolder_ViewBinding(MoreChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.popuItem = Utils.findRequiredViewAsType(source, R.id.tv_popu_item, "field 'popuItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes the null check above catch repeated unbinds.
    this.target = null;

    target.popuItem = null;
  }
}
