/*
 * Connects NewsActivity's layout to its fields and routes taps on its buttons to its handler
 * methods, and unbind undoes both steps. The constructor looks up each id under the root view and
 * casts it to the field's type where a field exists. It then attaches a debounced click listener
 * that calls the matching method on the activity. Every view with a listener is kept in a field so
 * that unbind can detach it later. unbind may run only once; a second call throws.
 */
package com.sylatia.android_10000care.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.android_10000care.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the binding as already cleared and
   * drives the guard in unbind.
   */
  private NewsActivity target;

  /**
   * This view field and the others like it exist only so that unbind can remove the listener it
   * attached.
   */
  private View rbNewsView;

  private View rbInfoView;

  private View rbNoticeView;

  private View ibBackView;

  private View ibSearchView;

  private View ibFilterView;

  private View btnOkView;

  private View btnResetView;

  private View rbTabNewsView;

  private View rbTabInfoView;

  private View rbTabNoticeView;

  private View ibViewToggleView;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Searches the whole window's decor view, so every id must already be inflated into the
    // activity's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception thrown when the id is absent or the view is
    // not of the given class, which makes a layout mismatch fail fast here.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.gvArea = Utils.findRequiredViewAsType(source, R.id.gv_area, "field 'gvArea'", GridView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // rb_news needs both a field and a click handler, so it is found once as a plain View and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.rb_news, "field 'rbNews' and method 'loadNews'");
    target.rbNews = Utils.castView(view, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    rbNewsView = view;
    // The debounced listener ignores a second tap that arrives before the first one has been
    // handled, so a quick double tap triggers loadNews only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_info, "field 'rbInfo' and method 'loadInfo'");
    target.rbInfo = Utils.castView(view, R.id.rb_info, "field 'rbInfo'", RadioButton.class);
    rbInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_notice, "field 'rbNotice' and method 'loadNotice'");
    target.rbNotice = Utils.castView(view, R.id.rb_notice, "field 'rbNotice'", RadioButton.class);
    rbNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadNotice();
      }
    });
    // ib_back has no matching field on the activity; only its listener is bound, and the view is
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'search'");
    ibSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_filter, "method 'filter'");
    ibFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'reset'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    // The rb_tab_* buttons call the same loadNews, loadInfo and loadNotice handlers as rb_news,
    // rb_info and rb_notice, so either set of controls switches the list.
    view = Utils.findRequiredView(source, R.id.rb_tab_news, "method 'loadNews'");
    rbTabNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tab_info, "method 'loadInfo'");
    rbTabInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tab_notice, "method 'loadNotice'");
    rbTabNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_view_toggle, "method 'toggleView'");
    ibViewToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be released even if the activity
    // object lives on.
    target.xRecyclerView = null;
    target.gvArea = null;
    target.drawer = null;
    target.rbNews = null;
    target.rbInfo = null;
    target.rbNotice = null;

    // Each listener captures target, so leaving it attached would keep the activity reachable from
    // the view; the listener is removed before the field is nulled.
    rbNewsView.setOnClickListener(null);
    rbNewsView = null;
    rbInfoView.setOnClickListener(null);
    rbInfoView = null;
    rbNoticeView.setOnClickListener(null);
    rbNoticeView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibSearchView.setOnClickListener(null);
    ibSearchView = null;
    ibFilterView.setOnClickListener(null);
    ibFilterView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    rbTabNewsView.setOnClickListener(null);
    rbTabNewsView = null;
    rbTabInfoView.setOnClickListener(null);
    rbTabInfoView = null;
    rbTabNoticeView.setOnClickListener(null);
    rbTabNoticeView = null;
    ibViewToggleView.setOnClickListener(null);
    ibViewToggleView = null;
  }
}
