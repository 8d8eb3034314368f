/*
 * Binds eight views of DreamPage from a source view by id and casts each one to its field's type.
 * findRequiredViewAsType fails with the quoted field description when a view is absent or has
 * another type. unbind nulls the same fields and forgets the target, so a second unbind throws.
 */
package com.sylatia.android_10000care.ui.v1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ui.v1.widget.view.GridViewForScrollView;

public class DreamPage_ViewBinding implements Unbinder {
  private DreamPage target;

  @UiThread
  public DreamPage_ViewBinding(DreamPage target, View source) {
    this.target = target;

    // The quoted description only appears in the error raised when this id is absent or of the
    // wrong class.
    target.gvServe = Utils.findRequiredViewAsType(source, R.id.gv_serve, "field 'gvServe'", GridViewForScrollView.class);
    target.rbProgressIn = Utils.findRequiredViewAsType(source, R.id.rb_progress_in, "field 'rbProgressIn'", RadioButton.class);
    target.rbProgressSucceed = Utils.findRequiredViewAsType(source, R.id.rb_progress_succeed, "field 'rbProgressSucceed'", RadioButton.class);
    target.rbProgressEnd = Utils.findRequiredViewAsType(source, R.id.rb_progress_end, "field 'rbProgressEnd'", RadioButton.class);
    target.rgRadio = Utils.findRequiredViewAsType(source, R.id.rg_radio, "field 'rgRadio'", RadioGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvMoreNews = Utils.findRequiredViewAsType(source, R.id.tv_more_news, "field 'tvMoreNews'", LinearLayout.class);
    target.rlReleaseDream = Utils.findRequiredViewAsType(source, R.id.rl_release_dream, "field 'rlReleaseDream'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamPage target = this.target;
    // The target reference doubles as the bound flag: it becomes null on the first unbind, so any
    // later call fails here before touching fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the page from holding the views after unbinding.
    target.gvServe = null;
    target.rbProgressIn = null;
    target.rbProgressSucceed = null;
    target.rbProgressEnd = null;
    target.rgRadio = null;
    target.listView = null;
    target.tvMoreNews = null;
    target.rlReleaseDream = null;
  }
}
