/*
 * Binds GroupListOpenVehicleActivity's title bar, list, amount text and two clickable views found
 * under a root view. scanGroupRide, which is a LinearLayout, and tv_complete both send taps to
 * onViewClicked(View), so the activity tells them apart by the view it receives. The RecyclerView
 * and amount text are plain fields. unbind() undoes all of it once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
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

/**
 * Binds GroupListOpenVehicleActivity's list and buttons and routes the two buttons to
 * onViewClicked. unbind() clears both.
 */
public class GroupListOpenVehicleActivity_ViewBinding implements Unbinder {
  private GroupListOpenVehicleActivity target;

  /**
   * Mirror the two clickable fields so unbind() can detach the listeners after the activity fields
   * are nulled.
   */
  private View scanGroupRideView;
  private View tvCompleteView;

  @UiThread
  public GroupListOpenVehicleActivity_ViewBinding(GroupListOpenVehicleActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListOpenVehicleActivity_ViewBinding(final GroupListOpenVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // A layout container serves as a click target; castView throws unless scanGroupRide is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.scanGroupRide, "field 'scanGroupRide' and method 'onViewClicked'");
    target.scanGroupRide = Utils.castView(view, R.id.scanGroupRide, "field 'scanGroupRide'", LinearLayout.class);
    scanGroupRideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is looked up only as a field, and nothing is attached to it here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // If this lookup fails, scanGroupRide already has its listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onViewClicked'");
    target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    tvCompleteView = view;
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
    GroupListOpenVehicleActivity target = this.target;
    // target is null only after an earlier unbind(), so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scanGroupRide = null;
    target.recyclerView = null;
    target.tv_amount = null;
    target.tv_complete = null;

    // Detaching the listeners releases the anonymous instances that captured the activity.
    scanGroupRideView.setOnClickListener(null);
    scanGroupRideView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
