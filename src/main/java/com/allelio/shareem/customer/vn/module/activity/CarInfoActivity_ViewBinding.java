/*
 * Binds CarInfoActivity's title bar, car number and mileage text, and five click targets found
 * under a root view. Every tap goes to the same onViewClicked(View), which receives the tapped
 * view to choose an action. tv_cancle and tv_sure are both fields and click targets, while
 * iv_find_car, iv_location and tv_charge only get listeners. unbind() reverses all of it once.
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

/**
 * Binds CarInfoActivity's vehicle panel and routes its five click targets to onViewClicked.
 * unbind() clears both.
 */
public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * The listener-bearing views are kept here so unbind() can detach them, including the three that
   * have no activity field.
   */
  private View ivFindCarView;
  private View ivLocationView;
  private View tvCancleView;
  private View tvSureView;
  private View tvChargeView;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // The decor view is the lookup root, so setContentView must precede this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    // One lookup serves both the tvCancle field and its listener, so they are the same view.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only: no activity field, so ivFindCarView is the sole reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_find_car, "method 'onViewClicked'");
    ivFindCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like iv_find_car, tv_charge is bound only for clicks.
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
    CarInfoActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCarNumber = null;
    target.tvMile = null;
    target.tvCancle = null;
    target.tvSure = null;

    // Clearing the listeners releases the anonymous instances that hold the activity.
    ivFindCarView.setOnClickListener(null);
    ivFindCarView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
  }
}
