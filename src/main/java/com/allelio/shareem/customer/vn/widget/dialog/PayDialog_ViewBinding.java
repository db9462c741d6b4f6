/*
 * Wires PayDialog's views. The constructor fills the target's tvPayWay and tvAmount fields and
 * sends clicks on iv_close and tv_confirm to target.onViewClicked. It keeps those two button views
 * so unbind can detach their listeners. Each of the four lookups is required, so a layout lacking
 * one of the ids fails while binding.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;

/**
 * Binds PayDialog's fields and its close and confirm buttons against the dialog's
 * window. unbind() clears both.
 */
public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View ivCloseView;

  private View tvConfirmView;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    // Searches the dialog's decor view, so the dialog's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // DebouncingOnClickListener ignores a second click in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    PayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tvPayWay = null;
    target.tvAmount = null;

    // Detaching the listeners drops their reference to the dialog before the views are forgotten.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
