/*
 * Binds the recharge screen's views and click handlers from a view tree onto a RechargeActivity,
 * and later releases them. The constructor finds each required view under the source root, casts
 * it and stores it in the activity's fields. It routes clicks on the pay text and the agreement
 * text to the activity's single onViewClicked. unbind nulls those fields, detaches both listeners,
 * and may run only once per binding.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Holds the pay view so unbind can detach its listener even after the activity's own tv_pay
   * field has been nulled.
   */
  private View view7f08021c;

  /**
   * Holds the agreement view, which has no field on the activity; this reference is the only way
   * unbind can reach it.
   */
  private View view7f080228;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text only names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view7f08021c = view;
    // The debouncing listener drops rapid repeat clicks, and both bound views share onViewClicked,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_balance_unenough = Utils.findRequiredViewAsType(source, R.id.tv_balance_unenough, "field 'tv_balance_unenough'", TextView.class);
    target.tv_recharge_amount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tv_recharge_amount'", TextView.class);
    target.recyRecharge = Utils.findRequiredViewAsType(source, R.id.recy_recharge, "field 'recyRecharge'", RecyclerView.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_aggrement, "method 'onViewClicked'");
    view7f080228 = view;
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
    RechargeActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_pay = null;
    target.ll_bottom = null;
    target.tv_balance_unenough = null;
    target.tv_recharge_amount = null;
    target.recyRecharge = null;
    target.rgPayType = null;

    // Detaches the listeners because each anonymous listener captures the activity and would keep
    // it reachable through the views.
    view7f08021c.setOnClickListener(null);
    view7f08021c = null;
    view7f080228.setOnClickListener(null);
    view7f080228 = null;
  }
}
