/*
 * Assigns CouponsFragment's RecyclerView and SwipeRefreshLayout fields from the given view by id,
 * and clears them again on unbind.
 */
package com.allelio.shareem.customer.vn.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;

public class CouponsFragment_ViewBinding implements Unbinder {
  private CouponsFragment target;

  @UiThread
  public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.rcvCoupons = Utils.findRequiredViewAsType(source, R.id.rcv_coupons, "field 'rcvCoupons'", RecyclerView.class);
    target.swAyout = Utils.findRequiredViewAsType(source, R.id.sw_ayout, "field 'swAyout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the check above and throws.
    this.target = null;

    target.rcvCoupons = null;
    target.swAyout = null;
  }
}
