/*
 * Looks up the detail screen's views by id, stores them in the activity's fields, and attaches six
 * click handlers that call methods on the activity; unbind later undoes all of it. The constructor
 * must run once, on the UI thread, after the layout is set. Each lookup goes through Butterknife's
 * Utils, which throws if a required id is absent or the view has the wrong type, so a layout
 * change that drops any of these ids fails at bind time rather than later. The six View fields
 * exist only so unbind can detach the listeners it attached. unbind may run once; a second call
 * throws.
 */
package com.sylatia.android_10000care.ui.v1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.ui.v1.widget.view.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DreamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings were already cleared.
   */
  private DreamDetailActivity target;

  /**
   * Each of these six fields keeps one clickable view so its listener can be removed in unbind.
   */
  private View view2131755262;

  private View view2131755662;

  private View view2131755658;

  private View view2131755659;

  private View view2131755657;

  private View view2131755660;

  @UiThread
  public DreamDetailActivity_ViewBinding(DreamDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamDetailActivity_ViewBinding(final DreamDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception message when the view is missing or
    // not a TextView.
    target.tvDreamName = Utils.findRequiredViewAsType(source, R.id.tv_dream_name, "field 'tvDreamName'", TextView.class);
    target.tvVolunteerName = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_name, "field 'tvVolunteerName'", TextView.class);
    target.tvGreamName = Utils.findRequiredViewAsType(source, R.id.tv_gream_name, "field 'tvGreamName'", TextView.class);
    target.tvProjectState = Utils.findRequiredViewAsType(source, R.id.tv_project_state, "field 'tvProjectState'", TextView.class);
    target.tvCountZan = Utils.findRequiredViewAsType(source, R.id.tv_count_zan, "field 'tvCountZan'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.tvDateFrom = Utils.findRequiredViewAsType(source, R.id.tv_date_from, "field 'tvDateFrom'", TextView.class);
    target.tvDateTo = Utils.findRequiredViewAsType(source, R.id.tv_date_to, "field 'tvDateTo'", TextView.class);
    target.listViewCallback = Utils.findRequiredViewAsType(source, R.id.lv_callback, "field 'listViewCallback'", ListViewForScrollView.class);
    target.itemDetail = Utils.findRequiredViewAsType(source, R.id.item_detail, "field 'itemDetail'", TextView.class);
    target.listViewNeed = Utils.findRequiredViewAsType(source, R.id.lv_need, "field 'listViewNeed'", ListViewForScrollView.class);
    target.listViewThink = Utils.findRequiredViewAsType(source, R.id.lv_think, "field 'listViewThink'", ListView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivDreamIc = Utils.findRequiredViewAsType(source, R.id.iv_dream_ic, "field 'ivDreamIc'", CircleImageView.class);
    target.dreamTitle = Utils.findRequiredViewAsType(source, R.id.tv_dream_title, "field 'dreamTitle'", TextView.class);
    target.btnAsk = Utils.findRequiredViewAsType(source, R.id.btn_ask, "field 'btnAsk'", Button.class);
    // bt_like is both a field and a click target, so it is found once, cast separately, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_like, "field 'btLike' and method 'likes'");
    target.btLike = Utils.castView(view, R.id.bt_like, "field 'btLike'", ImageButton.class);
    view2131755262 = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls likes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likes();
      }
    });
    // left_back has no field in the activity; it is kept only here, for its listener.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'back'");
    view2131755662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The four share icons each call their own method on the activity, with the same debouncing as
    // the like button.
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'shareWx'");
    view2131755658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_circle, "method 'shareCircle'");
    view2131755659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'shareQq'");
    view2131755657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'shareSina'");
    view2131755660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSina();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that may
    // have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even a call that fails partway leaves the binding marked as used.
    this.target = null;

    // Nulling these means any access to the views after unbind sees null instead of stale views.
    target.tvDreamName = null;
    target.tvVolunteerName = null;
    target.tvGreamName = null;
    target.tvProjectState = null;
    target.tvCountZan = null;
    target.tvCountNum = null;
    target.tvDateFrom = null;
    target.tvDateTo = null;
    target.listViewCallback = null;
    target.itemDetail = null;
    target.listViewNeed = null;
    target.listViewThink = null;
    target.viewpager = null;
    target.ivDreamIc = null;
    target.dreamTitle = null;
    target.btnAsk = null;
    target.btLike = null;

    // Each anonymous listener holds the activity, so removing it stops these views from keeping
    // the activity reachable.
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755662.setOnClickListener(null);
    view2131755662 = null;
    view2131755658.setOnClickListener(null);
    view2131755658 = null;
    view2131755659.setOnClickListener(null);
    view2131755659 = null;
    view2131755657.setOnClickListener(null);
    view2131755657 = null;
    view2131755660.setOnClickListener(null);
    view2131755660 = null;
  }
}
