/*
 * Connects the views of MineActivity's layout to its fields and click handlers, and later
 * disconnects them. A constructor looks each view up by id under a root view. It stores the views
 * the activity keeps as fields and sets a listener on the tappable ones that forwards each tap to
 * the matching activity method. unbind clears those fields and listeners, and it can run only once
 * per binding. The views that got listeners are kept in fields here so unbind can reach them.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MineActivity target;

  /**
   * Each of these holds a view that got a click listener, whether or not the activity keeps its
   * own field for it, so unbind can remove the listener; every listener captures the activity.
   */
  private View backView;
  private View settingView;
  private View shareView;
  private View messageView;
  private View personalInfoView;
  private View myCampaignView;
  private View favoriteView;
  private View helpManualView;
  private View qrCodeView;
  private View authView;
  private View chatView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's whole window can be
   * found by id.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error carrying the given description when the id is not
    // found under source, so a layout missing any of these ids stops the binding here.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'back'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    backView = view;
    // The debouncing listener drops a tap that follows another one too quickly, so a double tap
    // does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    // Views fetched with findRequiredViewAsType only fill a field on the activity and get no
    // listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvDpNo = Utils.findRequiredViewAsType(source, R.id.tv_dp_no, "field 'tvDpNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'setting'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'share'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvCertifiedIdentity = Utils.findRequiredViewAsType(source, R.id.tv_certified_identity, "field 'tvCertifiedIdentity'", TextView.class);
    // From here on the views only get a listener; the activity has no field for them, so only this
    // binding's own fields reference them.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'message'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'personalInfo'");
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.personalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_campaign, "method 'myCampaign'");
    myCampaignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myCampaign();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_favorite, "method 'myCampaign'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myCampaign();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_manual, "method 'helpManual'");
    helpManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.helpManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'qrCode'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.qrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "method 'auth'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chat_msg, "method 'chat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvName = null;
    target.tvTelephone = null;
    target.tvDpNo = null;
    target.rlSetting = null;
    target.rlShare = null;
    target.civAvatar = null;
    target.tvCertifiedIdentity = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener, so a view kept elsewhere does not keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    myCampaignView.setOnClickListener(null);
    myCampaignView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    helpManualView.setOnClickListener(null);
    helpManualView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    authView.setOnClickListener(null);
    authView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
