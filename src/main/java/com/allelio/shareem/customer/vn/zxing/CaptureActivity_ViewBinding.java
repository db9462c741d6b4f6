/*
 * Connects a CaptureActivity's view fields to views found by id under a source view, and routes
 * clicks on two of them to the activity's onViewClicked. The constructor fills every field. unbind
 * later sets them all back to null and removes both click listeners. It can be called only once
 * per binding.
 */
package com.allelio.shareem.customer.vn.zxing;

import android.view.SurfaceView;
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
import com.allelio.shareem.customer.vn.zxing.view.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * Kept here so that unbind can still remove the click listener after the target's inputLayout
   * field has been set to null.
   */
  private View inputLayoutView;

  private View flashLightIvView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.flashLightTv = Utils.findRequiredViewAsType(source, R.id.flashLightTv, "field 'flashLightTv'", TextView.class);
    View view;
    // The view is found once, then cast for the field and stored for unbind. The message names
    // both the field and the click method for error reporting.
    view = Utils.findRequiredView(source, R.id.inputLayout, "field 'inputLayout' and method 'onViewClicked'");
    target.inputLayout = Utils.castView(view, R.id.inputLayout, "field 'inputLayout'", LinearLayout.class);
    inputLayoutView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it already accepted, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flashLightIv, "field 'flashLightIv' and method 'onViewClicked'");
    // Both clickable views call the same onViewClicked, which receives the clicked view.
    target.flashLightIv = Utils.castView(view, R.id.flashLightIv, "field 'flashLightIv'", LinearLayout.class);
    flashLightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.ivOpenFlashlight = Utils.findRequiredViewAsType(source, R.id.iv_open_flashlight, "field 'ivOpenFlashlight'", ImageView.class);
    target.tvPackageTitle = Utils.findRequiredViewAsType(source, R.id.tv_package_title, "field 'tvPackageTitle'", TextView.class);
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.llPackageTitle = Utils.findRequiredViewAsType(source, R.id.ll_package_title, "field 'llPackageTitle'", LinearLayout.class);
    target.llTimeLeft = Utils.findRequiredViewAsType(source, R.id.ll_time_left, "field 'llTimeLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.previewView = null;
    target.viewfinderView = null;
    target.flashLightTv = null;
    target.inputLayout = null;
    target.flashLightIv = null;
    target.bottomLayout = null;
    target.ivOpenFlashlight = null;
    target.tvPackageTitle = null;
    target.tvTimeLeft = null;
    target.llPackageTitle = null;
    target.llTimeLeft = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which still
    // refer to the activity.
    inputLayoutView.setOnClickListener(null);
    inputLayoutView = null;
    flashLightIvView.setOnClickListener(null);
    flashLightIvView = null;
  }
}
