/*
 * Binds HomePolicyFragment's banner, list and empty-state view from the fragment's root view, and
 * routes the more button's click to its more method. The fragment passes its own root, since there
 * is no window to search. unbind nulls those fields, clears the listener and refuses a second
 * call.
 */
package com.sylatia.android_10000care.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;

public class HomePolicyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind clears it.
   */
  private HomePolicyFragment target;

  /**
   * Held only so unbind can clear the click listener; the fragment keeps no field for this button.
   */
  private View btnTabMoreView;

  @UiThread
  public HomePolicyFragment_ViewBinding(final HomePolicyFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException with this
    // description, so the layout and fields must match.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tab_more, "method 'more'");
    btnTabMoreView = view;
    // DebouncingOnClickListener lets one click through per main-thread turn, so a double tap calls
    // more() once.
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
    // The target is read into a local and the field is nulled first, so a second unbind throws.
    HomePolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.xRecyclerView = null;
    target.rlEmpty = null;

    // Clearing the listener stops the button from holding the fragment through the listener.
    btnTabMoreView.setOnClickListener(null);
    btnTabMoreView = null;
  }
}
