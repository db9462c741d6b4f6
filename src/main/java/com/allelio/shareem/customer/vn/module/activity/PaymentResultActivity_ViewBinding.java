/*
 * Butter Knife binding for PaymentResultActivity: the constructor finds the Complete button and
 * title bar in the given view tree and routes Complete clicks to onViewClicked, and unbind clears
 * those references and the listener.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  private View tvCompleteView;

  @UiThread
  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_Complete, "field 'tv_Complete' and method 'onViewClicked'");
    target.tv_Complete = Utils.castView(view, R.id.tv_Complete, "field 'tv_Complete'", TextView.class);
    tvCompleteView = view;
    // A debouncing listener ignores a click that follows another too closely, so one tap cannot
    // trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Complete = null;
    target.titleBar = null;

    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
