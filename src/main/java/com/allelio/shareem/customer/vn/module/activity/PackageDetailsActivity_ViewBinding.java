/*
 * Looks up eight views of PackageDetailsActivity by id and stores them in its fields, then
 * attaches a debounced click handler to the buy view that calls the activity's no-argument
 * onViewClicked. The buy view is kept in a field of this binder only so unbind() can detach that
 * handler, because the activity holds no field for it.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds PackageDetailsActivity's fields and its buy button, which the class names by
 * number: 2131231194 = 0x7f0801da, R.id.tv_buy, fixed by res/values/public.xml.
 * unbind() clears both.
 */
public class PackageDetailsActivity_ViewBinding implements Unbinder {
  private PackageDetailsActivity target;

  /**
   * Holds the clicked view between construction and unbind(); without it the listener could not be
   * removed later.
   */
  private View view7f0801da;

  @UiThread
  public PackageDetailsActivity_ViewBinding(PackageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailsActivity_ViewBinding(final PackageDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvPackageTitle = Utils.findRequiredViewAsType(source, R.id.tv_package_title, "field 'tvPackageTitle'", TextView.class);
    target.cbAuto = Utils.findRequiredViewAsType(source, R.id.cb_auto, "field 'cbAuto'", CheckBox.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    // Unlike the field lookups this one casts nothing, so any view type under that id works; a
    // missing view still throws with the quoted description.
    view = Utils.findRequiredView(source, 2131231194, "method 'onViewClicked'");
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reached through the debouncing wrapper, so a second tap arriving before the first tap's
        // re-enable post runs on the main thread is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.webView = null;
    target.tvPackageTitle = null;
    target.cbAuto = null;
    target.llAuto = null;
    target.tvTimeLeft = null;
    target.titleBar = null;
    target.llBuy = null;

    // The listener is detached before the reference is dropped so the view no longer holds the
    // anonymous listener, which captured the activity.
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
  }
}
