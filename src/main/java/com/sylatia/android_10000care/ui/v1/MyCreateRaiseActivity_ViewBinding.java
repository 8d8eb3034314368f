/*
 * Connects MyCreateRaiseActivity's fields to its layout views. The constructor looks up each
 * required view under the decor view or a given root, assigns it to the activity, and puts
 * debouncing click listeners on commit, scan, play and delete that all forward to the activity's
 * onClick. unbind clears the fields, detaches those listeners, and can run only once.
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

public class MyCreateRaiseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind detect that it already ran.
   */
  private MyCreateRaiseActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View commitView;
  private View scanView;
  private View playView;
  private View deleteView;

  @UiThread
  public MyCreateRaiseActivity_ViewBinding(MyCreateRaiseActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreateRaiseActivity_ViewBinding(final MyCreateRaiseActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before handing the view to onClick,
    // which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onClick'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", RelativeLayout.class);
    scanView = view;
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
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", LinearLayout.class);
    deleteView = view;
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
    MyCreateRaiseActivity target = this.target;
    // A second call throws here, before any field is touched.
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

    // Removing the listeners stops these views from keeping a reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    playView.setOnClickListener(null);
    playView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
