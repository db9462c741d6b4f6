/*
 * Stores CouponslListActivity's title bar, tab strip, pager and right-hand image as fields, found
 * under a root view. No click listeners are set, so the binding keeps no private view references,
 * and unbind() only nulls the four fields once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds CouponslListActivity's four view fields. unbind() nulls them.
 */
public class CouponslListActivity_ViewBinding implements Unbinder {
  /**
   * Set here and nulled in unbind(), which uses the null to reject a second call.
   */
  private CouponslListActivity target;

  @UiThread
  public CouponslListActivity_ViewBinding(CouponslListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponslListActivity_ViewBinding(CouponslListActivity target, View source) {
    this.target = target;

    // Each lookup also checks the type: tabLayout must be a Material TabLayout, and vp_view an
    // androidx ViewPager.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.right_image = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'right_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponslListActivity target = this.target;
    // Throws if unbind() runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.vpView = null;
    target.right_image = null;
  }
}
