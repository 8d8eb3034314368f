/*
 * Finds the fragment's dream container and send button in the given root view and stores them in
 * its fields; unbind sets both back to null. Each lookup throws if its id is missing or has the
 * wrong type, and unbind may be called only once.
 */
package com.sylatia.android_10000care.ui.v1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class DreamFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private DreamFragment target;

  @UiThread
  public DreamFragment_ViewBinding(DreamFragment target, View source) {
    this.target = target;

    target.llDream = Utils.findRequiredViewAsType(source, R.id.ll_dream, "field 'llDream'", LinearLayout.class);
    target.btnSendDream = Utils.findRequiredViewAsType(source, R.id.btn_send_dream, "field 'btnSendDream'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamFragment target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDream = null;
    target.btnSendDream = null;
  }
}
