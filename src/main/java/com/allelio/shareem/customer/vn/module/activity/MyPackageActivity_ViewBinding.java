/*
 * Finds MyPackageActivity's amount text, list and title bar under a root view and stores them in
 * its fields. It also sends taps on the buy button to the activity's onViewClicked. unbind clears
 * the fields and the listener once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds MyPackageActivity's fields and its buy button. unbind() clears both.
 */
public class MyPackageActivity_ViewBinding implements Unbinder {
  private MyPackageActivity target;

  /**
   * tv_buy has no field in the activity, so this reference is the only way unbind can reach the
   * button.
   */
  private View tvBuyView;

  @UiThread
  public MyPackageActivity_ViewBinding(MyPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPackageActivity_ViewBinding(final MyPackageActivity target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // Throws if tv_buy is missing; the quoted text names the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    // The debounced listener holds the final target, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.recyclerView = null;
    target.titleBar = null;

    // Removing the listener first means the button no longer leads back to the activity after
    // unbind.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
