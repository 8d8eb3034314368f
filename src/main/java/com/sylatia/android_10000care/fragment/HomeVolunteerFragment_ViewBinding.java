/*
 * Finds HomeVolunteerFragment's list, empty view and banner in the given layout, stores them on
 * the fragment and routes clicks on the "more" view to target.more(); unbind() later clears all of
 * it, and a second unbind() throws.
 */
package com.sylatia.android_10000care.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylatia.android_10000care.R;
import com.youth.banner.Banner;

/**
 * Binds HomeVolunteerFragment's list, empty view and banner, and wires "more" to more().
 */
public class HomeVolunteerFragment_ViewBinding implements Unbinder {
  private HomeVolunteerFragment target;

  /**
   * Kept so unbind() can detach the click listener from the "more" view.
   */
  private View view2131755610;

  @UiThread
  public HomeVolunteerFragment_ViewBinding(final HomeVolunteerFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, and the quoted text names the member in
    // that error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'more'");
    view2131755610 = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a quick
    // double tap calls more() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVolunteerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.rlEmpty = null;
    target.banner = null;

    // Removing the listener also drops the anonymous listener's hold on the fragment.
    view2131755610.setOnClickListener(null);
    view2131755610 = null;
  }
}
