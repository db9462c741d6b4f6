/*
 * Binds SubmitInfoActivity's title bar and icon image, and makes the content area and the OK view
 * call onViewClicked(View) with the tapped view through debouncing listeners. The two click views
 * are not activity fields, so they are held here until unbind() removes their listeners.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds SubmitInfoActivity's fields, the photo area and the OK button. unbind() clears both.
 */
public class SubmitInfoActivity_ViewBinding implements Unbinder {
  private SubmitInfoActivity target;

  private View rlContentView;

  private View tvOkView;

  @UiThread
  public SubmitInfoActivity_ViewBinding(SubmitInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitInfoActivity_ViewBinding(final SubmitInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // onViewClicked receives the rl_content view itself, so a switch there must match that id, not
    // iv_icon's.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onViewClicked'");
    rlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ok shares the same handler; debouncing drops a second tap arriving before the first tap's
    // re-enable post runs.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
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
    SubmitInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivIcon = null;

    // Both listeners come off here; without this each view would keep its listener and, through
    // it, the activity.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
