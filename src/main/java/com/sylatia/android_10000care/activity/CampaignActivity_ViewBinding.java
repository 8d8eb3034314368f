/*
 * Connects a CampaignActivity to its views and click handlers, and releases them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up ten views and stores them on the activity's fields. It then hooks seven
 * more views to the activity's back, filter, ok, search, today, reset and toggleView methods. Each
 * view that gets a listener is also kept in this object so unbind can detach it, and unbind works
 * only once.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.widget.InScrollGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CampaignActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CampaignActivity target;

  /**
   * This and the six view fields below hold the views that got click listeners; they are kept only
   * so unbind can remove those listeners.
   */
  private View view2131755212;

  private View view2131755214;

  private View view2131755228;

  private View view2131755215;

  private View view2131755213;

  private View view2131755227;

  private View view2131755221;

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target) {
    // Uses the decor view as the root so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignActivity_ViewBinding(final CampaignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted text
    // names the field in that error.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", MaterialCalendarView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.gvArea = Utils.findRequiredViewAsType(source, R.id.gv_area, "field 'gvArea'", InScrollGridView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.gvCategory = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gvCategory'", InScrollGridView.class);
    target.gvTimeRange = Utils.findRequiredViewAsType(source, R.id.gv_time_range, "field 'gvTimeRange'", InScrollGridView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rlCalendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rlCalendar'", RelativeLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.llConditionToggle = Utils.findRequiredViewAsType(source, R.id.ll_condition_toggle, "field 'llConditionToggle'", LinearLayout.class);
    // Views that only get a click handler are looked up without a type check and are not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    view2131755212 = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap reaches back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_filter, "method 'filter'");
    view2131755214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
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
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'search'");
    view2131755215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_today, "method 'today'");
    view2131755213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.today();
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
    view = Utils.findRequiredView(source, R.id.ib_view_toggle, "method 'toggleView'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // Dropping the view references lets the activity stop holding views after unbind.
    target.calendarView = null;
    target.xRecyclerView = null;
    target.gvArea = null;
    target.drawer = null;
    target.gvCategory = null;
    target.gvTimeRange = null;
    target.tvMonth = null;
    target.rlCalendar = null;
    target.tvCondition = null;
    target.llConditionToggle = null;

    // The anonymous listeners capture the activity, so they are removed before each view reference
    // is dropped.
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
    view2131755215.setOnClickListener(null);
    view2131755215 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
    view2131755227.setOnClickListener(null);
    view2131755227 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
