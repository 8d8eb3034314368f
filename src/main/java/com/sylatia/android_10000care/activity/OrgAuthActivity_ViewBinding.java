/*
 * Binds an OrgAuthActivity's views and click handlers by resource id, and releases them again
 * through Unbinder. The two-argument constructor finds each required view under source and casts
 * it into the target's field. For six clickable views it also keeps its own reference and installs
 * a DebouncingOnClickListener that calls one target method. unbind clears the target's view fields
 * and detaches those six listeners, and a second call throws IllegalStateException.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class OrgAuthActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OrgAuthActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners set on them.
   * ib_back has no field on the target, so this binding is its only holder.
   */
  private View view2131755367;

  private View view2131755252;

  private View view2131755234;

  private View view2131755370;

  private View view2131755378;

  private View view2131755212;

  @UiThread
  public OrgAuthActivity_ViewBinding(OrgAuthActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content, that is, after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgAuthActivity_ViewBinding(final OrgAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is not found under source or the view has a different type;
    // the quoted text names the field in that error message.
    target.etOrgTitle = Utils.findRequiredViewAsType(source, R.id.et_orgTitle, "field 'etOrgTitle'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field and reused for its listener.
    view = Utils.findRequiredView(source, R.id.tv_genre, "field 'tvGenre' and method 'genre'");
    target.tvGenre = Utils.castView(view, R.id.tv_genre, "field 'tvGenre'", TextView.class);
    view2131755367 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run genre()
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genre();
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'area'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    target.ivLicence = Utils.findRequiredViewAsType(source, R.id.iv_licence, "field 'ivLicence'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'tag'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tag();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'upload'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view2131755378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    // The back button only has a click handler, so it is found but never cast or stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared first; a repeated call then sees
    // null and fails fast.
    OrgAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to the bound views.
    target.etOrgTitle = null;
    target.etContact = null;
    target.tvGenre = null;
    target.tvArea = null;
    target.etStreet = null;
    target.etAddress = null;
    target.llArea = null;
    target.ivLicence = null;
    target.btnSubmit = null;
    target.tvTag = null;
    target.btnUpload = null;

    // Removing each listener breaks the link from the view back to this binding and the target.
    // Each cleared view matches one set in the constructor.
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
  }
}
