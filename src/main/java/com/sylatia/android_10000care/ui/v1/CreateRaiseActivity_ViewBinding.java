/*
 * Connects CreateRaiseActivity's annotated fields to views found under a root view and routes
 * clicks on commit, scan, play and delete to its onClick. The one-argument constructor uses the
 * activity window's decor view as that root. Each clickable view is kept in a field so that unbind
 * can detach its listener and then clear every reference.
 */
package com.sylatia.android_10000care.ui.v1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;

public class CreateRaiseActivity_ViewBinding implements Unbinder {
  private CreateRaiseActivity target;

  /**
   * Holds the commit view so unbind can remove its click listener.
   */
  private View view2131755249;

  /**
   * Holds the scan view for the same purpose.
   */
  private View view2131755250;

  /**
   * Holds the play view for the same purpose.
   */
  private View view2131755245;

  /**
   * Holds the delete view for the same purpose.
   */
  private View view2131755248;

  @UiThread
  public CreateRaiseActivity_ViewBinding(CreateRaiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRaiseActivity_ViewBinding(final CreateRaiseActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception naming the field if the view is missing or of the wrong type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131755249 = view;
    // Every clicked view forwards to the single onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onClick'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", RelativeLayout.class);
    view2131755250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recrodingIcon = Utils.findRequiredViewAsType(source, R.id.isrecroding, "field 'recrodingIcon'", ImageView.class);
    target.listen = Utils.findRequiredViewAsType(source, R.id.listen, "field 'listen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", TextView.class);
    view2131755245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", LinearLayout.class);
    view2131755248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.plag_image, "field 'playImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRaiseActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.record = null;
    target.commit = null;
    target.scan = null;
    target.recrodingIcon = null;
    target.listen = null;
    target.play = null;
    target.delete = null;
    target.second = null;
    target.playImage = null;

    // Listeners are removed before each stored view is dropped, so the views no longer call into
    // the activity.
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755248.setOnClickListener(null);
    view2131755248 = null;
  }
}
