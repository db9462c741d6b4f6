/*
 * Binds the views of the end-of-ride screen to fields of an EndRideActivity and sends clicks on
 * seven views to its single onViewClicked method. The constructor looks up each view by id, casts
 * it and stores it in the activity. For each clickable view it also keeps the view here, so that
 * unbind can detach the listener later. unbind reverses all of this by nulling the activity's
 * fields and removing the listeners, and it may run only once per binding.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class EndRideActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private EndRideActivity target;

  /**
   * Views that were given click listeners, held so unbind can remove them; the complaint and
   * billing views have no activity field and are held only here.
   */
  private View tvReportFaultView;
  private View tvCouponsFeeView;
  private View tvDetailView;
  private View tvPayView;
  private View llAppraiseView;
  private View tvComplaintView;
  private View tvBillingView;

  @UiThread
  public EndRideActivity_ViewBinding(EndRideActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's layout and
    // the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndRideActivity_ViewBinding(final EndRideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another class; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    // Clickable views are fetched uncast first, so the same View can be cast for the field and
    // also given a listener; the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.tv_report_fault, "field 'tvReportFault' and method 'onViewClicked'");
    target.tvReportFault = Utils.castView(view, R.id.tv_report_fault, "field 'tvReportFault'", TextView.class);
    tvReportFaultView = view;
    // A DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once; the clicked view is passed on so onViewClicked can tell the
    // seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tv_sch_fee = Utils.findRequiredViewAsType(source, R.id.tv_sch_fee, "field 'tv_sch_fee'", TextView.class);
    target.tv_time_fee = Utils.findRequiredViewAsType(source, R.id.tv_time_fee, "field 'tv_time_fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupons_fee, "field 'tv_coupons_fee' and method 'onViewClicked'");
    target.tv_coupons_fee = Utils.castView(view, R.id.tv_coupons_fee, "field 'tv_coupons_fee'", TextView.class);
    tvCouponsFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_order_detail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'll_order_detail'", LinearLayout.class);
    target.ll_btn_detail = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail, "field 'll_btn_detail'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'onViewClicked'");
    target.tv_detail = Utils.castView(view, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStarFri = Utils.findRequiredViewAsType(source, R.id.iv_star_fri, "field 'ivStarFri'", ImageView.class);
    target.ivStarSec = Utils.findRequiredViewAsType(source, R.id.iv_star_sec, "field 'ivStarSec'", ImageView.class);
    target.ivStarThr = Utils.findRequiredViewAsType(source, R.id.iv_star_thr, "field 'ivStarThr'", ImageView.class);
    target.ivStarFour = Utils.findRequiredViewAsType(source, R.id.iv_star_four, "field 'ivStarFour'", ImageView.class);
    target.ivStarFive = Utils.findRequiredViewAsType(source, R.id.iv_star_five, "field 'ivStarFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_appraise_title = Utils.findRequiredViewAsType(source, R.id.tv_appraise_title, "field 'tv_appraise_title'", TextView.class);
    target.tv_look_detail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tv_look_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_appraise, "field 'll_appraise' and method 'onViewClicked'");
    target.ll_appraise = Utils.castView(view, R.id.ll_appraise, "field 'll_appraise'", LinearLayout.class);
    llAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here, since the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onViewClicked'");
    tvComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_billing, "method 'onViewClicked'");
    tvBillingView = view;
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
    EndRideActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any later call is caught by the check above.
    this.target = null;

    target.titleBar = null;
    target.tvCarNumber = null;
    target.tvCoupons = null;
    target.tvCost = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvReportFault = null;
    target.tvCouponType = null;
    target.llCoupon = null;
    target.tvOrderSn = null;
    target.tv_sch_fee = null;
    target.tv_time_fee = null;
    target.tv_coupons_fee = null;
    target.ll_order_detail = null;
    target.ll_btn_detail = null;
    target.recyclerView = null;
    target.tv_detail = null;
    target.ivStarFri = null;
    target.ivStarSec = null;
    target.ivStarThr = null;
    target.ivStarFour = null;
    target.ivStarFive = null;
    target.tv_pay = null;
    target.tv_appraise_title = null;
    target.tv_look_detail = null;
    target.ll_appraise = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity through the captured target.
    tvReportFaultView.setOnClickListener(null);
    tvReportFaultView = null;
    tvCouponsFeeView.setOnClickListener(null);
    tvCouponsFeeView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llAppraiseView.setOnClickListener(null);
    llAppraiseView = null;
    tvComplaintView.setOnClickListener(null);
    tvComplaintView = null;
    tvBillingView.setOnClickListener(null);
    tvBillingView = null;
  }
}
