/*
 * Binds InputDeviceCodeActivity's title bar, code input and four clickable views found under a
 * root view. right_image, tv_sure, iv_open_flashlight and iv_open_tip are each stored on the
 * activity and send their taps to one onViewClicked(View). The activity must therefore branch on
 * the tapped view to pick the action. Lookups run in order, and the first missing or wrongly typed
 * id throws. unbind() nulls the six fields and detaches the four listeners, only once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds InputDeviceCodeActivity's input and flashlight views and routes its four click targets to
 * onViewClicked. unbind() clears both.
 */
public class InputDeviceCodeActivity_ViewBinding implements Unbinder {
  private InputDeviceCodeActivity target;

  /**
   * Each holds the same view as its activity field, so unbind() can still remove the listener
   * after that field is nulled.
   */
  private View ivOpenFlashlightView;
  private View ivOpenTipView;
  private View rightImageView;
  private View tvSureView;

  @UiThread
  public InputDeviceCodeActivity_ViewBinding(InputDeviceCodeActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDeviceCodeActivity_ViewBinding(final InputDeviceCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // castView throws unless right_image is an ImageView.
    view = Utils.findRequiredView(source, R.id.right_image, "field 'right_image' and method 'onViewClicked'");
    target.right_image = Utils.castView(view, R.id.right_image, "field 'right_image'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener; edt_code must be an EditText.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap here reaches the same onViewClicked(View) as the other three targets.
    view = Utils.findRequiredView(source, R.id.iv_open_flashlight, "field 'ivOpenFlashlight' and method 'onViewClicked'");
    target.ivOpenFlashlight = Utils.castView(view, R.id.iv_open_flashlight, "field 'ivOpenFlashlight'", ImageView.class);
    ivOpenFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Although its field is named ivOpenTip, this view is cast to TextView, so the view at
    // iv_open_tip must be a TextView or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_open_tip, "field 'ivOpenTip' and method 'onViewClicked'");
    target.ivOpenTip = Utils.castView(view, R.id.iv_open_tip, "field 'ivOpenTip'", TextView.class);
    ivOpenTipView = view;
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
    InputDeviceCodeActivity target = this.target;
    // A second unbind() throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.right_image = null;
    target.edtCode = null;
    target.tvSure = null;
    target.ivOpenFlashlight = null;
    target.ivOpenTip = null;

    // Removing the four listeners drops the captured activity from the views that outlive this
    // binding.
    ivOpenFlashlightView.setOnClickListener(null);
    ivOpenFlashlightView = null;
    ivOpenTipView.setOnClickListener(null);
    ivOpenTipView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
