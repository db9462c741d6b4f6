/*
 * Connects LockingActivity's titleBar and ivAnim fields to their views by id. The views are looked
 * up under the window's decor view unless another root is given, and unbind clears the fields
 * again.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class LockingActivity_ViewBinding implements Unbinder {
  private LockingActivity target;

  @UiThread
  public LockingActivity_ViewBinding(LockingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockingActivity_ViewBinding(LockingActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if no view with this id is found or it is of the wrong
    // type; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockingActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivAnim = null;
  }
}
