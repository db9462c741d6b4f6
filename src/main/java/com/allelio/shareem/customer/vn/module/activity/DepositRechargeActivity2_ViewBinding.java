/*
 * Connects DepositRechargeActivity2's annotated fields and its pay click handler to views in the
 * layout. The constructor looks up each required view by id, failing if a view is missing or of
 * the wrong type, then routes tv_pay clicks to onViewClicked. unbind clears those fields and the
 * listener and may run only once per binding.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class DepositRechargeActivity2_ViewBinding implements Unbinder {
  private DepositRechargeActivity2 target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvPayView;

  @UiThread
  public DepositRechargeActivity2_ViewBinding(DepositRechargeActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositRechargeActivity2_ViewBinding(final DepositRechargeActivity2 target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap on pay
    // leads to one onViewClicked call.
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
    DepositRechargeActivity2 target = this.target;
    // target is nulled just below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvDeposit = null;
    target.rgPayType = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
