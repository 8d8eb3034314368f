/*
 * Looks up VolunteerActivity's views by id under a root view and stores them in the activity's
 * fields. It points five clicks at the activity's methods and keeps each clicked view, so unbind
 * can detach its listener. Every lookup is required, so the layout must be in place before
 * construction. unbind undoes all of this once.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.widget.InScrollGridView;

/**
 * Binds VolunteerActivity's title bar, list, drawer and filter grids, and wires the back, search,
 * filter, reset and ok clicks.
 */
public class VolunteerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings were already
   * released.
   */
  private VolunteerActivity target;

  /**
   * The clicked views are kept here, apart from the activity's fields, because reset and ok have
   * no field on the activity. unbind still has to reach them to remove their listeners.
   */
  private View view2131755445;

  private View view2131755449;

  private View view2131755450;

  private View view2131755227;

  private View view2131755228;

  @UiThread
  public VolunteerActivity_ViewBinding(VolunteerActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerActivity_ViewBinding(final VolunteerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent. castView throws when the view is not an ImageView, so a layout mismatch fails here
    // at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755445 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main thread's
    // next turn after a click. A fast double tap therefore calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'search'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131755449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'filter'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view2131755450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.gvArea = Utils.findRequiredViewAsType(source, R.id.gv_area, "field 'gvArea'", InScrollGridView.class);
    target.gvLabel = Utils.findRequiredViewAsType(source, R.id.gv_label, "field 'gvLabel'", InScrollGridView.class);
    // These two buttons only get click handlers, so the view is held only in this binding.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'reset'");
    view2131755227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first. A second unbind then sees
    // null and throws instead of clearing twice.
    VolunteerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivFilter = null;
    target.xRecyclerView = null;
    target.rlEmpty = null;
    target.drawer = null;
    target.gvArea = null;
    target.gvLabel = null;

    // Removing each listener drops the listener's reference to the activity, which the view would
    // otherwise keep.
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755449.setOnClickListener(null);
    view2131755449 = null;
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755227.setOnClickListener(null);
    view2131755227 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
  }
}
