/*
 * Connects RideMethodActivity's annotated fields and its click handler to the views of a layout,
 * and undoes that on unbind. Construction looks up each view by id, stores it in the activity's
 * fields and routes clicks on the two ride options to onViewClicked. unbind then clears those
 * fields and listeners, and it can run only once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class RideMethodActivity_ViewBinding implements Unbinder {
  private RideMethodActivity target;

  private View singleRideView;
  private View groupRideView;

  @UiThread
  public RideMethodActivity_ViewBinding(RideMethodActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideMethodActivity_ViewBinding(final RideMethodActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // A required lookup throws with the quoted description if the id is missing, so a layout
    // without one of these views fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.singleRide, "field 'singleRide' and method 'onViewClicked'");
    target.singleRide = Utils.castView(view, R.id.singleRide, "field 'singleRide'", LinearLayout.class);
    // The raw view is kept so unbind can remove its listener after the typed field has been
    // cleared.
    singleRideView = view;
    // A debouncing listener drops clicks that follow an accepted one too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupRide, "field 'groupRide' and method 'onViewClicked'");
    target.groupRide = Utils.castView(view, R.id.groupRide, "field 'groupRide'", LinearLayout.class);
    groupRideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleSingleRide = Utils.findRequiredViewAsType(source, R.id.titleSingleRide, "field 'titleSingleRide'", TextView.class);
    target.titleGroupRide = Utils.findRequiredViewAsType(source, R.id.titleGroupRide, "field 'titleGroupRide'", TextView.class);
    target.layoutNote = Utils.findRequiredViewAsType(source, R.id.layoutNote, "field 'layoutNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideMethodActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.singleRide = null;
    target.groupRide = null;
    target.titleSingleRide = null;
    target.titleGroupRide = null;
    target.layoutNote = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes hold.
    singleRideView.setOnClickListener(null);
    singleRideView = null;
    groupRideView.setOnClickListener(null);
    groupRideView = null;
  }
}
