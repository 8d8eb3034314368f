/*
 * Fills PersonalInformationActivity's profile-form fields from the layout: nickname, occupation,
 * age, contact, the sex radio group, profile text and avatar. It routes three taps: ib_back to
 * back(), the avatar to changeAvatar() and btn_save to save(). The fields are valid from
 * construction until unbind(), which nulls all seven and detaches the three listeners.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  /**
   * Held only so unbind() can remove this listener; the same applies to viewCivAvatar and
   * viewBtnSave.
   */
  private View viewIbBack;

  private View viewCivAvatar;

  private View viewBtnSave;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
    this.target = target;

    View view;
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etOccupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'etOccupation'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etProfile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'etProfile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The avatar is both a field and a click target, so one lookup feeds both the cast and the
    // listener; a view of any other type fails at castView.
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'changeAvatar'");
    target.civAvatar = Utils.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    viewCivAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    // Taps on btn_save go through the debouncing listener, so a tap landing before the previous
    // click has been handled is dropped, which limits duplicate save() calls.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Unbinding twice throws IllegalStateException, since target was already cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.etNickname = null;
    target.etOccupation = null;
    target.etAge = null;
    target.etContact = null;
    target.rgSex = null;
    target.etProfile = null;

    // Only the links between the views and the activity are cut here; the views themselves stay in
    // the window.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewCivAvatar.setOnClickListener(null);
    viewCivAvatar = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
