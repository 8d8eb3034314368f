/*
 * Wires the activity's back, search and two tab views to its click methods, and removes that
 * wiring again. Each view is looked up by id and given a ButterKnife debouncing listener that
 * calls the matching VideoListActivity method. The view is kept in a field so unbind can take the
 * listener off. Calling unbind a second time throws IllegalStateException.
 */
package com.sylatia.android_10000care.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View view2131755445;

  private View view2131755449;

  private View view2131755447;

  private View view2131755448;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // With no root view given, the lookup runs over the activity window's decor view, so the ids
    // must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the method from the description
    // string in its message, so each of these four ids must exist in activity_video_list.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view2131755449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_live, "method 'live'");
    view2131755447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.live();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_resource, "method 'resource'");
    view2131755448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resource();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener stops later clicks from reaching the activity once unbind has run.
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755449.setOnClickListener(null);
    view2131755449 = null;
    view2131755447.setOnClickListener(null);
    view2131755447 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;
  }
}
