/*
 * Connects RealNameActivity to its layout: ten views go into its fields, and four of them (the
 * head image, the identity image, the get-code text and the certification text) also forward taps
 * to onViewClicked(View). Each of those four is kept in a private field so unbind() can take its
 * listener off after nulling the activity's fields. Every lookup is required, so the activity must
 * already have its content view.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CircleImageView;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds RealNameActivity's fields and its four click targets. unbind() clears both.
 */
public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * The four private view fields mirror the four listeners; a fifth click target would need its
   * own field and matching lines in unbind().
   */
  private View flHeadView;

  private View ibIdentityView;

  private View tvGetCodeView;

  private View tvCertificationView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // fl_head is cast to CircleImageView; if the layout holds another type under that id, castView
    // throws rather than storing it.
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'fl_head' and method 'onViewClicked'");
    target.fl_head = Utils.castView(view, R.id.fl_head, "field 'fl_head'", CircleImageView.class);
    flHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image and text views alike get the same listener shape, so onViewClicked must switch on p0's
    // id to tell the four apart.
    view = Utils.findRequiredView(source, R.id.Ib_identity, "field 'Ib_identity' and method 'onViewClicked'");
    target.Ib_identity = Utils.castView(view, R.id.Ib_identity, "field 'Ib_identity'", ImageView.class);
    ibIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_phone and ll_code are bound for display only; no click handler is attached to them here.
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.edt_verificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verificationCode, "field 'edt_verificationCode'", EditText.class);
    // The get-code view takes taps like the others; the debounce only drops a tap that arrives
    // before the previous one's re-enable post runs, so any longer limit on repeat taps is up to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onViewClicked'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certification, "field 'tv_certification' and method 'onViewClicked'");
    target.tv_certification = Utils.castView(view, R.id.tv_certification, "field 'tv_certification'", TextView.class);
    tvCertificationView = view;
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
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.fl_head = null;
    target.Ib_identity = null;
    target.ll_phone = null;
    target.edt_phone = null;
    target.ll_code = null;
    target.edt_verificationCode = null;
    target.tv_getCode = null;
    target.tv_real_name = null;
    target.tv_certification = null;

    // Listeners are taken off in the order they were set; the order has no effect, only that each
    // of the four is cleared.
    flHeadView.setOnClickListener(null);
    flHeadView = null;
    ibIdentityView.setOnClickListener(null);
    ibIdentityView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvCertificationView.setOnClickListener(null);
    tvCertificationView = null;
  }
}
