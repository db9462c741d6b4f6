/*
 * Binds DepositActivity's title bar and tv_Complete view found under a root view. A tap on
 * tv_Complete calls the activity's no-argument onViewClicked(). unbind() nulls both fields and
 * removes the listener, and a second call throws.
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
 * Binds DepositActivity's fields and its complete button. unbind() clears both.
 */
public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  /**
   * The same object as the tv_Complete field, kept so unbind() can detach its listener after that
   * field is nulled.
   */
  private View tvCompleteView;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // Decor-view lookup, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // tv_Complete is the only click target, so the handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.tv_Complete, "field 'tv_Complete' and method 'onViewClicked'");
    target.tv_Complete = Utils.castView(view, R.id.tv_Complete, "field 'tv_Complete'", TextView.class);
    tvCompleteView = view;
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
    DepositActivity target = this.target;
    // A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_Complete = null;

    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
