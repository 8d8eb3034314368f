/*
 * Connects the views of the enroll layout to fields of an EnrollActivity and sends clicks on eight
 * of those views to the activity's methods. The two-argument constructor looks up each id under
 * the given root view, checks the view's type and assigns it to the target. Views that get a click
 * listener are also kept in this binding's own fields, so unbind can detach them later. unbind
 * works once per binding: it nulls the target's view fields, then removes every listener, and a
 * second call throws.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class EnrollActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null here means the bindings
   * are already cleared.
   */
  private EnrollActivity target;

  /**
   * These eight fields hold the views that received click listeners, so unbind can remove them;
   * only ibFavorite and llCommitSuccessButPay also become fields on the activity, and the other
   * six are click targets only.
   */
  private View viewIbFavorite;
  private View viewLlCommitSuccessButPay;
  private View viewBtnEnroll;
  private View viewIbBack;
  private View viewIvShareWechat;
  private View viewIvShareCircle;
  private View viewIvShareQq;
  private View viewIvShareSina;

  @UiThread
  public EnrollActivity_ViewBinding(EnrollActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollActivity_ViewBinding(final EnrollActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted description names the field or method in that error; the view is fetched as a plain
    // View because it serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ib_favorite, "field 'ibFavorite' and method 'favorite'");
    // castView fails if the layout's view at this id is not an ImageButton, so changing the widget
    // type in the layout breaks binding here.
    target.ibFavorite = Utils.castView(view, R.id.ib_favorite, "field 'ibFavorite'", ImageButton.class);
    viewIbFavorite = view;
    // DebouncingOnClickListener drops repeat clicks that come before the previous click has
    // finished dispatching, so a fast double tap calls favorite only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    // These plain field bindings combine the lookup and the type check in one call, and they get
    // no listener, so unbind only nulls them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tvPeopleNumber'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.llExtend = Utils.findRequiredViewAsType(source, R.id.ll_extend, "field 'llExtend'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llTelephone = Utils.findRequiredViewAsType(source, R.id.ll_telephone, "field 'llTelephone'", LinearLayout.class);
    target.tvPassedTitle = Utils.findRequiredViewAsType(source, R.id.tv_passed_title, "field 'tvPassedTitle'", TextView.class);
    target.tvPassedAddress = Utils.findRequiredViewAsType(source, R.id.tv_passed_address, "field 'tvPassedAddress'", TextView.class);
    target.tvPassedTime = Utils.findRequiredViewAsType(source, R.id.tv_passed_time, "field 'tvPassedTime'", TextView.class);
    target.llCommitPassed = Utils.findRequiredViewAsType(source, R.id.ll_commit_passed, "field 'llCommitPassed'", LinearLayout.class);
    target.llCommitSuccess = Utils.findRequiredViewAsType(source, R.id.ll_commit_success, "field 'llCommitSuccess'", LinearLayout.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
    target.tvPeopleCampaigned = Utils.findRequiredViewAsType(source, R.id.tv_people_campaigned, "field 'tvPeopleCampaigned'", TextView.class);
    // Same pattern as the favorite button: the view is stored on the activity and also starts
    // reStartPay when tapped.
    view = Utils.findRequiredView(source, R.id.ll_commit_success_but_pay, "field 'llCommitSuccessButPay' and method 'reStartPay'");
    target.llCommitSuccessButPay = Utils.castView(view, R.id.ll_commit_success_but_pay, "field 'llCommitSuccessButPay'", LinearLayout.class);
    viewLlCommitSuccessButPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reStartPay();
      }
    });
    target.llCampaignedPeopleTips = Utils.findRequiredViewAsType(source, R.id.ll_campaigned_people_tips, "field 'llCampaignedPeopleTips'", LinearLayout.class);
    // From here on the views are click targets only, so nothing is assigned to the activity; the
    // description string mentions only the method.
    view = Utils.findRequiredView(source, R.id.btn_enroll, "method 'commit'");
    viewBtnEnroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'goBack'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'shareWx'");
    viewIvShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_circle, "method 'shareCircle'");
    viewIvShareCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'shareQq'");
    viewIvShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'shareSina'");
    viewIvShareSina = view;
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
    EnrollActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind still reach the
    // activity while later calls see the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibFavorite = null;
    target.tvTitle = null;
    target.tvOrg = null;
    target.tvTime = null;
    target.wvContent = null;
    target.tvActivityTime = null;
    target.tvPeopleNumber = null;
    target.tvFee = null;
    target.tvAddress = null;
    target.etName = null;
    target.etTelephone = null;
    target.llExtend = null;
    target.recyclerView = null;
    target.llName = null;
    target.llTelephone = null;
    target.tvPassedTitle = null;
    target.tvPassedAddress = null;
    target.tvPassedTime = null;
    target.llCommitPassed = null;
    target.llCommitSuccess = null;
    target.llCommit = null;
    target.tvPeopleCampaigned = null;
    target.llCommitSuccessButPay = null;
    target.llCampaignedPeopleTips = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the binding would otherwise keep calling into the activity.
    viewIbFavorite.setOnClickListener(null);
    viewIbFavorite = null;
    viewLlCommitSuccessButPay.setOnClickListener(null);
    viewLlCommitSuccessButPay = null;
    viewBtnEnroll.setOnClickListener(null);
    viewBtnEnroll = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIvShareWechat.setOnClickListener(null);
    viewIvShareWechat = null;
    viewIvShareCircle.setOnClickListener(null);
    viewIvShareCircle = null;
    viewIvShareQq.setOnClickListener(null);
    viewIvShareQq = null;
    viewIvShareSina.setOnClickListener(null);
    viewIvShareSina = null;
  }
}
