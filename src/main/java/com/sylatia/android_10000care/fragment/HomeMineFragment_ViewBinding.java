/*
 * Connects HomeMineFragment to its inflated layout. The constructor looks up each required view by
 * id, fills the fragment's view fields and attaches debounced click listeners that call the
 * fragment's handler methods. Each view given a listener is also kept in a private field so that
 * unbind can detach the listener later. unbind clears the fragment's fields and those listeners
 * once, and the target field, set to null on the first call, records that this has happened.
 */
package com.sylatia.android_10000care.fragment;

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

public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private HomeMineFragment target;

  /**
   * The view2131755... fields hold each view that gets a click listener, so unbind can remove
   * those listeners.
   */
  private View view2131755638;

  private View view2131755639;

  private View view2131755626;

  private View view2131755627;

  private View view2131755631;

  private View view2131755632;

  private View view2131755633;

  private View view2131755634;

  private View view2131755635;

  private View view2131755640;

  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvDpNo = Utils.findRequiredViewAsType(source, R.id.tv_dp_no, "field 'tvDpNo'", TextView.class);
    // rl_setting both fills a field and gets a click handler, so the view is found once, then cast
    // for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'setting'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    view2131755638 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // calls setting only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'share'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view2131755639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvCertifiedIdentity = Utils.findRequiredViewAsType(source, R.id.tv_certified_identity, "field 'tvCertifiedIdentity'", TextView.class);
    // Views bound only for a click handler are not stored in the fragment, and their error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'message'");
    view2131755626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "method 'personalInfo'");
    view2131755627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalInfo();
      }
    });
    // ll_my_campaign and ll_my_favorite both call myCampaign, matching the two ids in its
    // @OnClick.
    view = Utils.findRequiredView(source, R.id.ll_my_campaign, "method 'myCampaign'");
    view2131755631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCampaign();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_favorite, "method 'myCampaign'");
    view2131755632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCampaign();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_manual, "method 'helpManual'");
    view2131755633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'qrCode'");
    view2131755634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "method 'auth'");
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chat_msg, "method 'chat'");
    view2131755640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFragment target = this.target;
    // A second unbind fails here instead of reaching the view fields, which were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    // From here on the fragment's view fields are null, so code that reaches them after
    // onDestroyView finds null.
    target.ibBack = null;
    target.tvName = null;
    target.tvTelephone = null;
    target.tvDpNo = null;
    target.rlSetting = null;
    target.rlShare = null;
    target.civAvatar = null;
    target.tvCertifiedIdentity = null;

    // Removing each listener drops the reference to the fragment that every anonymous listener
    // captured, and the stored view is then released.
    view2131755638.setOnClickListener(null);
    view2131755638 = null;
    view2131755639.setOnClickListener(null);
    view2131755639 = null;
    view2131755626.setOnClickListener(null);
    view2131755626 = null;
    view2131755627.setOnClickListener(null);
    view2131755627 = null;
    view2131755631.setOnClickListener(null);
    view2131755631 = null;
    view2131755632.setOnClickListener(null);
    view2131755632 = null;
    view2131755633.setOnClickListener(null);
    view2131755633 = null;
    view2131755634.setOnClickListener(null);
    view2131755634 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
    view2131755640.setOnClickListener(null);
    view2131755640 = null;
  }
}
