/*
 * Fills seven fields of ReportFaultActivity, including a FlowLayout and a RecyclerView, and
 * attaches debouncing click listeners to three views: the camera image, which is also a field, and
 * the scan and submit views, which are not. All three call onViewClicked(View) with the tapped
 * view. The three views are held privately so unbind() can remove their listeners after clearing
 * the fields.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;
import com.allelio.shareem.customer.vn.widget.FlowLayout;

/**
 * Binds ReportFaultActivity's form and routes scan, photo and submit to onViewClicked. unbind()
 * clears both.
 */
public class ReportFaultActivity_ViewBinding implements Unbinder {
  private ReportFaultActivity target;

  /**
   * Declared in a different order from the lookups; unbind() follows this declaration order, which
   * makes no difference since each listener is removed independently.
   */
  private View ivScanView;
  private View tvSubmitView;
  private View ivCarameView;

  @UiThread
  public ReportFaultActivity_ViewBinding(ReportFaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportFaultActivity_ViewBinding(final ReportFaultActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // The field edtNumber takes the view with id edt_car_number; the quoted name is used only in
    // the error text.
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_car_number, "field 'edtNumber'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_carame, "field 'ivCarame' and method 'onViewClicked'");
    target.ivCarame = Utils.castView(view, R.id.iv_carame, "field 'ivCarame'", ImageView.class);
    ivCarameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyCb = Utils.findRequiredViewAsType(source, R.id.recy_cb, "field 'recyCb'", RecyclerView.class);
    // Scan and submit are looked up without a cast because no field stores them; only the listener
    // and the private reference keep them.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    ReportFaultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtNumber = null;
    target.flowLayout = null;
    target.edtContent = null;
    target.tvNumber = null;
    target.ivCarame = null;
    target.recyCb = null;

    // All three listeners are cleared, including the camera one whose public field was already
    // nulled above, which is why the private copy exists.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivCarameView.setOnClickListener(null);
    ivCarameView = null;
  }
}
