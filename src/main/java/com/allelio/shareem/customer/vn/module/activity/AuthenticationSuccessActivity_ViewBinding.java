/*
 * Finds AuthenticationSuccessActivity's title bar and the tv_ok view under a root view, and routes
 * a tap on tv_ok to the activity's no-argument onViewClicked(). Because tv_ok is the only click
 * target, that handler gets no view to inspect.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds AuthenticationSuccessActivity's title bar and its OK button. unbind() clears both.
 */
public class AuthenticationSuccessActivity_ViewBinding implements Unbinder {
  private AuthenticationSuccessActivity target;

  /**
   * tv_ok has no activity field, so this reference is what lets unbind() remove its listener.
   */
  private View tvOkView;

  @UiThread
  public AuthenticationSuccessActivity_ViewBinding(AuthenticationSuccessActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationSuccessActivity_ViewBinding(final AuthenticationSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    // The debouncing listener drops a tap that follows the last one too closely, so a quick double
    // tap runs onViewClicked() once.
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
    AuthenticationSuccessActivity target = this.target;
    // A second unbind() throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
