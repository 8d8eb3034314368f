/*
 * Connects a DpAuthActivity to its four views and three click handlers, and releases them again in
 * unbind, which works only once.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class DpAuthActivity_ViewBinding implements Unbinder {
  private DpAuthActivity target;

  private View view2131755252;

  private View view2131755254;

  private View view2131755212;

  @UiThread
  public DpAuthActivity_ViewBinding(DpAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DpAuthActivity_ViewBinding(final DpAuthActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is looked up once and then cast;
    // castView throws if it is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'area'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'action'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
    target.etDpNo = Utils.findRequiredViewAsType(source, R.id.et_dp_no, "field 'etDpNo'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // The back button only gets a listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    view2131755212 = view;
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
    DpAuthActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llArea = null;
    target.btnAction = null;
    target.etDpNo = null;
    target.tvArea = null;

    // Each listener is removed before its view reference is dropped, since the anonymous listeners
    // hold the activity.
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
  }
}
