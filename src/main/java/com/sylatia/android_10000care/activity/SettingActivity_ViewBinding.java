/*
 * Links SettingActivity to its layout: tv_version_desc is stored in tvVersionDesc. Four debounced
 * taps map iv_back to back(), ll_change_password to changPassword(), btn_logout to logout() and
 * ll_version to version(). The binder keeps each tapped view so unbind() can null the text field
 * and remove all four listeners.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Click-target references kept only so unbind() can detach their listeners.
   */
  private View viewIvBack;

  private View viewLlChangePassword;

  private View viewBtnLogout;

  private View viewLlVersion;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Only the version text is stored; the other four views are reached solely through their click
    // handlers.
    target.tvVersionDesc = Utils.findRequiredViewAsType(source, R.id.tv_version_desc, "field 'tvVersionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The description string names the method in the error thrown when ll_change_password is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'changPassword'");
    viewLlChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPassword();
      }
    });
    // Logout is bound like any other tap; debouncing drops a repeat tap delivered before the first
    // one is handled.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'version'");
    viewLlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.version();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind() call throws at the check above.
    this.target = null;

    target.tvVersionDesc = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlChangePassword.setOnClickListener(null);
    viewLlChangePassword = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewLlVersion.setOnClickListener(null);
    viewLlVersion = null;
  }
}
