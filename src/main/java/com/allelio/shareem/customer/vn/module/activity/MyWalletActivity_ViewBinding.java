/*
 * Finds MyWalletActivity's labels, icons and rows under a root view and writes them into the
 * activity's fields. Taps on six views all go to the activity's one onViewClicked, which has to
 * tell them apart by view id. Three of those views also fill a field: llDeposit, llCoupons and
 * tvRecharge. The other three, ll_card, tv_add_card_number and ll_point, exist only as click
 * targets. The binding holds each of the six so that unbind can detach its listener after the
 * fields are nulled.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;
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
 * Binds MyWalletActivity's fields and its six click targets. unbind() clears both.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a second unbind throw.
   */
  private MyWalletActivity target;

  private View llDepositView;

  private View llCouponsView;

  private View tvRechargeView;

  private View llCardView;

  private View tvAddCardNumberView;

  private View llPointView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the decor view, so the activity must have set its layout before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and each throws if its id is missing or of the wrong type, so
    // binding stops at the first such view and names it in the error.
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.tvYajin = Utils.findRequiredViewAsType(source, R.id.tv_yajin, "field 'tvYajin'", TextView.class);
    // The one lookup serves both the llDeposit field and the click target; castView then checks
    // that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_deposit, "field 'llDeposit' and method 'onViewClicked'");
    target.llDeposit = Utils.castView(view, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    llDepositView = view;
    // Debounced, so repeated quick taps reach onViewClicked once; the listener captures the final
    // target, which keeps the activity reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCouponsNumer = Utils.findRequiredViewAsType(source, R.id.tv_coupons_numer, "field 'tvCouponsNumer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons' and method 'onViewClicked'");
    target.llCoupons = Utils.castView(view, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    llCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.ivHas = Utils.findRequiredViewAsType(source, R.id.iv_has, "field 'ivHas'", ImageView.class);
    // No field takes this view, so llCardView is its only reference; the same holds for
    // tv_add_card_number and ll_point below.
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_card_number, "method 'onViewClicked'");
    tvAddCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onViewClicked'");
    llPointView = view;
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
    MyWalletActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right_icon = null;
    target.tvYajin = null;
    target.llDeposit = null;
    target.tvText = null;
    target.tvYouhuiquan = null;
    target.tvBalance = null;
    target.tvCouponsNumer = null;
    target.llCoupons = null;
    target.tvPoint = null;
    target.tvRecharge = null;
    target.titleBar = null;
    target.ivHas = null;

    // All six listeners are removed, including those on views with no field, so none of them still
    // points back to the activity.
    llDepositView.setOnClickListener(null);
    llDepositView = null;
    llCouponsView.setOnClickListener(null);
    llCouponsView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    tvAddCardNumberView.setOnClickListener(null);
    tvAddCardNumberView = null;
    llPointView.setOnClickListener(null);
    llPointView = null;
  }
}
