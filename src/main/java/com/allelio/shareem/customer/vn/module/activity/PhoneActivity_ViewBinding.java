/*
 * Three view lookups fill PhoneActivity's fields; the change-phone view serves both as a field and
 * as a click source, so it is looked up once, cast for the field, and kept again privately for
 * unbind().
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds PhoneActivity's fields and its change button. unbind() clears both.
 */
public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  private View tvChangePhoneView;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // One lookup serves both roles: the raw view takes the listener, and castView checks that it
    // is a TextView before it goes into the field, throwing otherwise.
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
    target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPhone = null;
    target.tvChangePhone = null;

    // Detaching uses the private copy because the activity's tvChangePhone was already nulled just
    // above.
    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
  }
}
