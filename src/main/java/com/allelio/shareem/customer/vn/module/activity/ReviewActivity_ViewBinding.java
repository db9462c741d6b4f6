/*
 * Binds ReviewActivity's title bar as a field and attaches a debouncing listener to the
 * contact-service view that calls onViewClicked(View) with that view; the view itself is kept only
 * privately, for unbind().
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
 * Binds ReviewActivity's title bar and its contact button. unbind() clears both.
 */
public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  private View tvContactServiceView;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // No field receives this view, so a plain findRequiredView is enough; its absence still
    // throws, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "method 'onViewClicked'");
    tvContactServiceView = view;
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
    ReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listener frees the anonymous listener and, through it, the activity it
    // captured.
    tvContactServiceView.setOnClickListener(null);
    tvContactServiceView = null;
  }
}
