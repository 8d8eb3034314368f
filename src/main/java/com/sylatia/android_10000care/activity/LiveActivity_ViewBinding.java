/*
 * Connects LiveActivity to its layout: ten views become fields, and ten ids get click listeners.
 * The listeners call favorite, startLiveNotify, startPush, startPlay, replay, goBack and the four
 * share methods. Five ids are both field and click target, five are click-only (goBack and the
 * shares), and five are fields only. unbind() clears the fields and listeners and can run only
 * once.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

/**
 * Binds the views and click handlers of LiveActivity, and releases them in unbind.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, which is how a second call is detected.
   */
  private LiveActivity target;

  /**
   * Each clickable view is kept only so unbind() can remove its listener.
   */
  private View favoriteView;
  private View startLiveNotifyView;
  private View startPushView;
  private View startPlayView;
  private View replayView;
  private View goBackView;
  private View shareWxView;
  private View shareCircleView;
  private View shareQqView;
  private View shareSinaView;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Looks ids up in the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ib_favorite, "field 'ibFavorite' and method 'favorite'");
    // castView then checks that the same view is an ImageButton, so one lookup both fills the
    // field and takes the listener.
    target.ibFavorite = Utils.castView(view, R.id.ib_favorite, "field 'ibFavorite'", ImageButton.class);
    favoriteView = view;
    // After a click, further clicks on any debounced view are ignored until the main thread runs
    // the task posted by that click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_notify, "field 'btnStartNotify' and method 'startLiveNotify'");
    target.btnStartNotify = Utils.castView(view, R.id.btn_start_notify, "field 'btnStartNotify'", Button.class);
    startLiveNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLiveNotify();
      }
    });
    // Kept as a field only; this binding sets no click listener on it.
    target.btnStartedNotify = Utils.findRequiredViewAsType(source, R.id.btn_started_notify, "field 'btnStartedNotify'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_start_live_push, "field 'btnStartLivePush' and method 'startPush'");
    target.btnStartLivePush = Utils.castView(view, R.id.btn_start_live_push, "field 'btnStartLivePush'", Button.class);
    startPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_in_live, "field 'btnInLive' and method 'startPlay'");
    target.btnInLive = Utils.castView(view, R.id.btn_in_live, "field 'btnInLive'", Button.class);
    startPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_re_play, "field 'btnRePlay' and method 'replay'");
    target.btnRePlay = Utils.castView(view, R.id.btn_re_play, "field 'btnRePlay'", Button.class);
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    // These four are fields only, with no listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    // goBack and the four share ids below are click-only, and their views are held just for
    // unbind().
    view = Utils.findRequiredView(source, R.id.goBack, "method 'goBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx, "method 'shareWx'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle, "method 'shareCircle'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'shareQq'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.sina, "method 'shareSina'");
    shareSinaView = view;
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
    LiveActivity target = this.target;
    // A second unbind() throws here rather than touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from pointing at views after unbind().
    target.ibFavorite = null;
    target.btnStartNotify = null;
    target.btnStartedNotify = null;
    target.btnStartLivePush = null;
    target.btnInLive = null;
    target.btnRePlay = null;
    target.tvTitle = null;
    target.tvOrg = null;
    target.tvTime = null;
    target.wvContent = null;

    // All ten listeners are removed, which also drops their hold on the activity.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    startLiveNotifyView.setOnClickListener(null);
    startLiveNotifyView = null;
    startPushView.setOnClickListener(null);
    startPushView = null;
    startPlayView.setOnClickListener(null);
    startPlayView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareSinaView.setOnClickListener(null);
    shareSinaView = null;
  }
}
