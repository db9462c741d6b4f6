/*
 * Finds each of MessageDetailActivity's ten views under a root view and writes it into the
 * matching activity field. The text rows are TextViews, the photo is an ImageView and the header
 * is a CustomTitleBar. unbind sets every field back to null, and may do so only once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds the views of MessageDetailActivity's layout into its fields, and unbind clears them again.
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // The lookups throw if an id is absent or of the wrong type, which stops binding at the first
    // such view; the quoted text names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvFaultType = Utils.findRequiredViewAsType(source, R.id.tv_fault_type, "field 'tvFaultType'", TextView.class);
    target.tvFaultContent = Utils.findRequiredViewAsType(source, R.id.tv_fault_content, "field 'tvFaultContent'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.ivFaultImg = Utils.findRequiredViewAsType(source, R.id.iv_fault_img, "field 'ivFaultImg'", ImageView.class);
    target.tvHandleState = Utils.findRequiredViewAsType(source, R.id.tv_handle_state, "field 'tvHandleState'", TextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tvHandleTime'", TextView.class);
    target.tvRepairType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCarNumber = null;
    target.tvFaultType = null;
    target.tvFaultContent = null;
    target.tvReportTime = null;
    target.ivFaultImg = null;
    target.tvHandleState = null;
    target.tvHandler = null;
    target.tvHandleTime = null;
    target.tvRepairType = null;
  }
}
