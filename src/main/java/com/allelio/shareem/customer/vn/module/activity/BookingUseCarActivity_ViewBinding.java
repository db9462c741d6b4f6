/*
 * Wires BookingUseCarActivity to its layout by finding each required id under the source view.
 * Each view is either stored in an activity field, given a click listener, or both. All six
 * listeners call one onViewClicked(View), so the activity must pick the action from the clicked
 * view. Lookups run in a fixed order, and the first missing or wrongly typed id throws, leaving
 * the fields found before it already assigned. unbind() nulls the fields and detaches every
 * listener, and it works only once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds BookingUseCarActivity's ride panel and routes its six click targets to onViewClicked.
 * unbind() clears both.
 */
public class BookingUseCarActivity_ViewBinding implements Unbinder {
  /**
   * Captured by every listener below. unbind() nulls it first so that a repeat call is detected.
   */
  private BookingUseCarActivity target;

  /**
   * These six fields hold the clickable views so unbind() can detach their listeners. iv_find_car,
   * iv_refresh and tv_charge have no activity field and are reachable only here.
   */
  private View ivFindCarView;
  private View ivRefreshView;
  private View tvCancleBookView;
  private View tvChargeView;
  private View tvOpenCarView;
  private View tvHowReturnView;

  @UiThread
  public BookingUseCarActivity_ViewBinding(BookingUseCarActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingUseCarActivity_ViewBinding(final BookingUseCarActivity target, View source) {
    this.target = target;

    View view;
    // The same View object becomes both the tvCancleBook field and a click target; castView throws
    // if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancle_book, "field 'tvCancleBook' and method 'onViewClicked'");
    target.tvCancleBook = Utils.castView(view, R.id.tv_cancle_book, "field 'tvCancleBook'", TextView.class);
    tvCancleBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    // The id is tv_open_car but the activity field is tvLookCar, and error messages for this
    // lookup name tvLookCar.
    view = Utils.findRequiredView(source, R.id.tv_open_car, "field 'tvLookCar' and method 'onViewClicked'");
    target.tvLookCar = Utils.castView(view, R.id.tv_open_car, "field 'tvLookCar'", TextView.class);
    tvOpenCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tv_mile_using = Utils.findRequiredViewAsType(source, R.id.tv_mile_using, "field 'tv_mile_using'", TextView.class);
    target.recharge_mileage = Utils.findRequiredViewAsType(source, R.id.recharge_mileage, "field 'recharge_mileage'", TextView.class);
    // findRequiredViewAsType throws if the view at rl_bg is not a RelativeLayout.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_how_return, "field 'tv_how_return' and method 'onViewClicked'");
    target.tv_how_return = Utils.castView(view, R.id.tv_how_return, "field 'tv_how_return'", TextView.class);
    tvHowReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both include_book and include_using are required, so the layout must contain both
    // LinearLayouts.
    target.include_book = Utils.findRequiredViewAsType(source, R.id.include_book, "field 'include_book'", LinearLayout.class);
    target.include_using = Utils.findRequiredViewAsType(source, R.id.include_using, "field 'include_using'", LinearLayout.class);
    // A click-only binding: the activity gets no field for this view, only the listener.
    view = Utils.findRequiredView(source, R.id.iv_find_car, "method 'onViewClicked'");
    ivFindCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onViewClicked'");
    tvChargeView = view;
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
    BookingUseCarActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind() fail fast instead
    // of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, so the activity stops holding these
    // views.
    target.tvCancleBook = null;
    target.tvCarNumber = null;
    target.tvRemainTime = null;
    target.tvLookCar = null;
    target.tvCost = null;
    target.tvMile = null;
    target.tvUseTime = null;
    target.titleBar = null;
    target.tv_mile_using = null;
    target.recharge_mileage = null;
    target.rlBg = null;
    target.tv_how_return = null;
    target.include_book = null;
    target.include_using = null;

    // Removing each listener drops the anonymous instance that captured the activity, so the views
    // no longer reference it.
    ivFindCarView.setOnClickListener(null);
    ivFindCarView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvCancleBookView.setOnClickListener(null);
    tvCancleBookView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    tvOpenCarView.setOnClickListener(null);
    tvOpenCarView = null;
    tvHowReturnView.setOnClickListener(null);
    tvHowReturnView = null;
  }
}
