/*
 * Binds tv_need_detail and btn_me_supply from an inflated row into the holder's tvNeedDetail and
 * btnMeSupply fields at construction, failing if either view is missing; unbind nulls both and may
 * run only once.
 */
package com.sylatia.android_10000care.ui.v1.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class DreamNeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DreamNeedAdapter.ViewHolder target;

  @UiThread
  public DreamNeedAdapter$ViewHolder_ViewBinding(DreamNeedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNeedDetail = Utils.findRequiredViewAsType(source, R.id.tv_need_detail, "field 'tvNeedDetail'", TextView.class);
    target.btnMeSupply = Utils.findRequiredViewAsType(source, R.id.btn_me_supply, "field 'btnMeSupply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamNeedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes any later unbind throw IllegalStateException.
    this.target = null;

    target.tvNeedDetail = null;
    target.btnMeSupply = null;
  }
}
