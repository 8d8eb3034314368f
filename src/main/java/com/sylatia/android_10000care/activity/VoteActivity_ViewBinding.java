/*
 * Connects VoteActivity's annotated fields and click handlers to its views. The constructor looks
 * up each view by id in a source view, stores the typed views into the activity's fields, and
 * attaches debouncing click listeners that call the matching activity method. Views that only
 * carry a click handler are kept in this object's own fields so that unbind can later remove their
 * listeners. unbind clears both the activity's fields and those listeners, and can run only once.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class VoteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private VoteActivity target;

  /**
   * These fields keep each clickable view so unbind can detach its listener.
   */
  private View view2131755512;

  private View view2131755212;

  private View view2131755658;

  private View view2131755659;

  private View view2131755657;

  private View view2131755660;

  @UiThread
  public VoteActivity_ViewBinding(VoteActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;

    View view;
    // ib_favorite is both a field and a click target, so one lookup serves both; findRequiredView
    // throws, naming the field and method in the message, if the id is absent.
    view = Utils.findRequiredView(source, R.id.ib_favorite, "field 'ibFavorite' and method 'favorite'");
    target.ibFavorite = Utils.castView(view, R.id.ib_favorite, "field 'ibFavorite'", ImageButton.class);
    view2131755512 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not send two
    // favorite requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    // These views have no click handler and are only cast to their declared types and assigned.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // ib_back is not a field of the activity, so it is only looked up to receive the goBack
    // listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'goBack'");
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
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
    VoteActivity target = this.target;
    // A second unbind throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object no longer refers to the activity even though the rest of the
    // method uses the local copy.
    this.target = null;

    target.ibFavorite = null;
    target.wvContent = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvOrg = null;
    target.tvTime = null;

    // Removing each listener drops the views' references back to the activity before the saved
    // views themselves are released.
    view2131755512.setOnClickListener(null);
    view2131755512 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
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
