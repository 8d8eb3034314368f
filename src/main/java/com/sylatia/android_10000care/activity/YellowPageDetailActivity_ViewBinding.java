/*
 * Connects YellowPageDetailActivity's annotated fields and click methods to the views in its
 * window. The constructor looks up each view by id, casts it and assigns it to the matching
 * activity field. It also attaches a DebouncingOnClickListener to the back button and the four
 * share buttons, and each listener calls the corresponding activity method. unbind reverses all of
 * this and can run only once.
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
import com.sylatia.android_10000care.widget.InScrollListView;

public class YellowPageDetailActivity_ViewBinding implements Unbinder {
  private YellowPageDetailActivity target;

  /**
   * These clickable views are kept so that unbind can remove their listeners later.
   */
  private View view2131755212;

  private View view2131755658;

  private View view2131755659;

  private View view2131755657;

  private View view2131755660;

  @UiThread
  public YellowPageDetailActivity_ViewBinding(YellowPageDetailActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YellowPageDetailActivity_ViewBinding(final YellowPageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted text names the field in that error.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.lvNews = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lvNews'", InScrollListView.class);
    target.lvCampaign = Utils.findRequiredViewAsType(source, R.id.lv_campaign, "field 'lvCampaign'", InScrollListView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrgLabel = Utils.findRequiredViewAsType(source, R.id.tv_org_label, "field 'tvOrgLabel'", TextView.class);
    // The local view variable is reused for each clickable view, so each one is saved in its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    view2131755212 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so back is
    // not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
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
    YellowPageDetailActivity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the views after unbinding.
    target.wvContent = null;
    target.lvNews = null;
    target.lvCampaign = null;
    target.ivPicture = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrgLabel = null;

    // Removing each listener drops its reference to target before the saved view itself is
    // released.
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
