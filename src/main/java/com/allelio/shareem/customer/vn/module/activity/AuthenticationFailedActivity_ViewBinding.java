/*
 * Finds AuthenticationFailedActivity's title bar and two clickable views under a root view, stores
 * the two typed ones on the activity, and sends both taps to the activity's onViewClicked(View).
 * That method must tell the taps apart by the view it is passed. The constructor needs the layout
 * to be in place, and unbind() can undo the binding only once.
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
 * Binds AuthenticationFailedActivity's fields and its two buttons. unbind() clears both.
 */
public class AuthenticationFailedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeat call.
   */
  private AuthenticationFailedActivity target;

  /**
   * Kept apart from the activity's field so unbind() can still detach the listener after that
   * field is nulled.
   */
  private View tvRecertificationView;

  /**
   * tv_connect_service has no activity field, so this is the only reference unbind() can use.
   */
  private View tvConnectServiceView;

  @UiThread
  public AuthenticationFailedActivity_ViewBinding(AuthenticationFailedActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationFailedActivity_ViewBinding(final AuthenticationFailedActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // The description string ends up in the IllegalStateException message if this id is missing.
    view = Utils.findRequiredView(source, R.id.tv_recertification, "field 'tv_recertification' and method 'onViewClicked'");
    target.tv_recertification = Utils.castView(view, R.id.tv_recertification, "field 'tv_recertification'", TextView.class);
    tvRecertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_service, "method 'onViewClicked'");
    tvConnectServiceView = view;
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
    AuthenticationFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_recertification = null;

    tvRecertificationView.setOnClickListener(null);
    tvRecertificationView = null;
    tvConnectServiceView.setOnClickListener(null);
    tvConnectServiceView = null;
  }
}
