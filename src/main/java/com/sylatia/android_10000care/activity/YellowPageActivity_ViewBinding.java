/*
 * Binds YellowPageActivity's category, area and label grids, its list and its drawer by id. It
 * then routes five button clicks (back, filter, search, ok and reset) to the activity's methods.
 * None of the clicked views is stored on the activity. The binding keeps each one itself, so
 * unbind can take its listener off. The drawer here is looked up as drawer_layout.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.widget.InScrollGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class YellowPageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and cleared there; a null target marks the bindings as released.
   */
  private YellowPageActivity target;

  /**
   * Each of these five fields exists only so unbind can reach a clicked view and clear its
   * listener.
   */
  private View view2131755445;

  private View btnFilterView;

  private View btnSearchView;

  private View view2131755228;

  private View view2131755227;

  @UiThread
  public YellowPageActivity_ViewBinding(YellowPageActivity target) {
    // Starts the search at the window's decor view. setContentView must have run, since every
    // lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YellowPageActivity_ViewBinding(final YellowPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not found or the view is
    // not an InScrollGridView. A layout change shows up at bind time.
    target.gvCategory = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gvCategory'", InScrollGridView.class);
    target.gvArea = Utils.findRequiredViewAsType(source, R.id.gv_area, "field 'gvArea'", InScrollGridView.class);
    target.gvLabel = Utils.findRequiredViewAsType(source, R.id.gv_label, "field 'gvLabel'", InScrollGridView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    // The field is named drawer, but the id searched for is drawer_layout; renaming either side
    // breaks the lookup.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755445 = view;
    // DebouncingOnClickListener swallows further clicks until the main thread's next turn, so a
    // rapid double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'filter'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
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
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'reset'");
    view2131755227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field is nulled before clearing. A repeated unbind
    // then throws instead of running twice.
    YellowPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvCategory = null;
    target.gvArea = null;
    target.gvLabel = null;
    target.xRecyclerView = null;
    target.drawer = null;

    // Clearing each listener removes the listener's hold on the activity through the still-living
    // views.
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
    view2131755227.setOnClickListener(null);
    view2131755227 = null;
  }
}
