/*
 * Binds ChangePhoneActivity's title bar, phone and verification-code inputs, and two text buttons
 * found under a root view. Taps on tv_getCode and tv_change both reach onViewClicked(View), which
 * must branch on the view it is passed. The two EditTexts get no listeners here, so reading their
 * text is up to the activity. unbind() reverses the binding once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds ChangePhoneActivity's fields; tv_getCode and tv_change go to onViewClicked.
 * unbind() clears both.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Kept so unbind() can clear this listener after the tvGetCode field is nulled.
   */
  private View tvGetCodeView;

  private View tvChangeView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The decor view is the search root, so this works only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // A plain field with no listener; findRequiredViewAsType throws unless edt_phone is an
    // EditText.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If this lookup fails, tvGetCode already has its listener while tvChange is still unset.
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verificationCode, "field 'edtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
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
    ChangePhoneActivity target = this.target;
    // A repeat unbind() throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtPhone = null;
    target.tvGetCode = null;
    target.edtVerificationCode = null;
    target.tvChange = null;

    // Detaching both listeners drops the captured activity reference from the two views.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
