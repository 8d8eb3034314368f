/*
 * Finds VolunteerDetailActivity's header and profile views under a root view and assigns them to
 * the activity's fields. Back, follow and chat are routed to the activity's methods, and those
 * three views are remembered for unbind. The activity fills the fields after this constructor
 * returns. After unbind it must not touch them, since they are null.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds VolunteerDetailActivity's profile views, and wires the back, follow and chat clicks.
 */
public class VolunteerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this to refuse a second call.
   */
  private VolunteerDetailActivity target;

  /**
   * One field per clicked view. The chat button has no activity field, so this binding is its only
   * holder.
   */
  private View view2131755445;

  private View view2131755451;

  private View view2131755480;

  @UiThread
  public VolunteerDetailActivity_ViewBinding(VolunteerDetailActivity target) {
    // For use after setContentView: the decor view is the root of the whole window, so any view in
    // the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerDetailActivity_ViewBinding(final VolunteerDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException with this description,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755445 = view;
    // The debouncing listener lets only the first of several clicks in the same main-thread turn
    // through. A double tap on back or follow acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'follow'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    view2131755451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // The WebView is stored like the other views. Its content and lifetime are left to the
    // activity.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.ivSpecialist = Utils.findRequiredViewAsType(source, R.id.iv_specialist, "field 'ivSpecialist'", ImageView.class);
    // Only a click handler is bound here, with no field, so privateChat is reached solely through
    // this listener.
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'privateChat'");
    view2131755480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared. Calling unbind again finds null
    // and throws IllegalStateException.
    VolunteerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer references the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivFollow = null;
    target.civAvatar = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvLabel = null;
    target.tvArea = null;
    target.wvContent = null;
    target.ivSpecialist = null;

    // Detaching each listener breaks the view-to-listener-to-activity chain.
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755451.setOnClickListener(null);
    view2131755451 = null;
    view2131755480.setOnClickListener(null);
    view2131755480 = null;
  }
}
