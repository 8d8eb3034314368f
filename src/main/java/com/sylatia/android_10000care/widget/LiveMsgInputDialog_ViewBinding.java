/*
 * Binds the dialog's views by id into its fields and adds debounced click handlers that call
 * toggleDm and sendMsg; unbind nulls those fields and removes the handlers. The one-argument
 * constructor searches under the dialog window's decor view, so the content view has to be set
 * before binding.
 */
package com.sylatia.android_10000care.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class LiveMsgInputDialog_ViewBinding implements Unbinder {
  private LiveMsgInputDialog target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View view2131755551;

  private View view2131755504;

  @UiThread
  public LiveMsgInputDialog_ViewBinding(LiveMsgInputDialog target) {
    // Looks views up from the decor view, which holds the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMsgInputDialog_ViewBinding(final LiveMsgInputDialog target, View source) {
    this.target = target;

    View view;
    // The string ends up in the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tb_dm, "field 'tbDm' and method 'toggleDm'");
    target.tbDm = Utils.castView(view, R.id.tb_dm, "field 'tbDm'", ToggleButton.class);
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDm();
      }
    });
    target.etInputMsg = Utils.findRequiredViewAsType(source, R.id.et_input_msg, "field 'etInputMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.llLiveMsgDialog = Utils.findRequiredViewAsType(source, R.id.ll_live_msg_dialog, "field 'llLiveMsgDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMsgInputDialog target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbDm = null;
    target.etInputMsg = null;
    target.btnSend = null;
    target.llLiveMsgDialog = null;

    view2131755551.setOnClickListener(null);
    view2131755551 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
  }
}
