/*
 * Connects OpenBlueToothActivity's titleBar field to its view and clears it again on unbind. The
 * one-argument constructor searches the window's decor view. unbind can run only once, because a
 * second call finds target null and throws.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class OpenBlueToothActivity_ViewBinding implements Unbinder {
  private OpenBlueToothActivity target;

  @UiThread
  public OpenBlueToothActivity_ViewBinding(OpenBlueToothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenBlueToothActivity_ViewBinding(OpenBlueToothActivity target, View source) {
    this.target = target;

    // Fails with a message that names the field when the view is missing or is not a
    // CustomTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBlueToothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field is nulled, so any later unbind call hits the check above.
    this.target = null;

    target.titleBar = null;
  }
}
