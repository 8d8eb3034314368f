/*
 * Connects a TicketActivity to the views of its layout. The constructor looks up each required
 * view by resource id under a root view, checks its widget type and stores it in the activity's
 * fields. Some of those views, plus four that are not stored in the activity, get click listeners
 * that call activity methods. The eight views with listeners are also kept in private fields so
 * that unbind can detach them. unbind clears every reference once; calling it a second time
 * throws.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class TicketActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private TicketActivity target;

  /**
   * This and the seven fields below hold the views that get click listeners, kept only so unbind
   * can remove those listeners later.
   */
  private View view2131755512;

  private View view2131755441;

  private View view2131755288;

  private View view2131755212;

  private View view2131755658;

  private View view2131755659;

  private View view2131755657;

  private View view2131755660;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(final TicketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description in its message, when
    // the id is absent; the description names both a field and a method because this view is
    // stored and also handles clicks.
    view = Utils.findRequiredView(source, R.id.ib_favorite, "field 'ibFavorite' and method 'favorite'");
    // castView throws if the found view is not an ImageButton, so a layout change of widget type
    // fails here rather than at a later use.
    target.ibFavorite = Utils.castView(view, R.id.ib_favorite, "field 'ibFavorite'", ImageButton.class);
    view2131755512 = view;
    // DebouncingOnClickListener forwards to doClick but drops rapid repeated taps, so favorite is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.favorite();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that are
    // stored but get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tvTicketCount'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvAvailableAddress = Utils.findRequiredViewAsType(source, R.id.tv_available_address, "field 'tvAvailableAddress'", TextView.class);
    // Button that calls commit on the activity when tapped.
    view = Utils.findRequiredView(source, R.id.btn_win_ticket, "field 'btnWinTicket' and method 'commit'");
    target.btnWinTicket = Utils.castView(view, R.id.btn_win_ticket, "field 'btnWinTicket'", Button.class);
    view2131755441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llExtend = Utils.findRequiredViewAsType(source, R.id.ll_extend, "field 'llExtend'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llTelephone = Utils.findRequiredViewAsType(source, R.id.ll_telephone, "field 'llTelephone'", LinearLayout.class);
    target.tvPassedTitle = Utils.findRequiredViewAsType(source, R.id.tv_passed_title, "field 'tvPassedTitle'", TextView.class);
    target.tvPassedContent = Utils.findRequiredViewAsType(source, R.id.tv_passed_content, "field 'tvPassedContent'", TextView.class);
    target.tvPassedTime = Utils.findRequiredViewAsType(source, R.id.tv_passed_time, "field 'tvPassedTime'", TextView.class);
    target.llCommitPassed = Utils.findRequiredViewAsType(source, R.id.ll_commit_passed, "field 'llCommitPassed'", LinearLayout.class);
    target.llCommitSuccess = Utils.findRequiredViewAsType(source, R.id.ll_commit_success, "field 'llCommitSuccess'", LinearLayout.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
    // A LinearLayout is made clickable here; tapping anywhere in it calls reStartPay.
    view = Utils.findRequiredView(source, R.id.ll_commit_success_but_pay, "field 'llCommitSuccessButPay' and method 'reStartPay'");
    target.llCommitSuccessButPay = Utils.castView(view, R.id.ll_commit_success_but_pay, "field 'llCommitSuccessButPay'", LinearLayout.class);
    view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reStartPay();
      }
    });
    target.llTicketedPeople = Utils.findRequiredViewAsType(source, R.id.ll_ticketed_people, "field 'llTicketedPeople'", LinearLayout.class);
    target.tvWinTicket = Utils.findRequiredViewAsType(source, R.id.tv_win_ticket, "field 'tvWinTicket'", TextView.class);
    // Only a method is bound for the back button, so the view is kept in this binding alone and
    // never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'goBack'");
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
    // The four share views below follow the same pattern as the back button: each is stored only
    // for unbind and calls its own share method.
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'shareWx'");
    view2131755658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_circle, "method 'shareCircle'");
    view2131755659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'shareQq'");
    view2131755657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareQq();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'shareSina'");
    view2131755660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareSina();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // The field is cleared before any other work, so a second call fails right away instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object stays reachable.
    target.ibFavorite = null;
    target.tvTitle = null;
    target.tvOrg = null;
    target.tvTime = null;
    target.wvContent = null;
    target.tvTicketCount = null;
    target.tvFee = null;
    target.tvActivityTime = null;
    target.tvAvailableAddress = null;
    target.btnWinTicket = null;
    target.recyclerView = null;
    target.llExtend = null;
    target.etName = null;
    target.etTelephone = null;
    target.llName = null;
    target.llTelephone = null;
    target.tvPassedTitle = null;
    target.tvPassedContent = null;
    target.tvPassedTime = null;
    target.llCommitPassed = null;
    target.llCommitSuccess = null;
    target.llCommit = null;
    target.llCommitSuccessButPay = null;
    target.llTicketedPeople = null;
    target.tvWinTicket = null;

    // Each anonymous listener captures target, so it is removed from its view before the stored
    // reference is dropped; a view that outlives the activity then no longer keeps the activity
    // reachable.
    view2131755512.setOnClickListener(null);
    view2131755512 = null;
    view2131755441.setOnClickListener(null);
    view2131755441 = null;
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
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
