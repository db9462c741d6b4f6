/*
 * Binds ComplaintActivity's text input, counter and content container, plus three click targets
 * found under a root view. The layout has no title-bar lookup. iv_carame, tv_commit and tv_cancle
 * all send the tapped view to onViewClicked(View), which has to decide between photo, submit and
 * cancel. unbind() clears the fields and listeners once.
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

/**
 * Binds ComplaintActivity's form and routes photo, submit and cancel to onViewClicked. unbind()
 * clears both.
 */
public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  /**
   * These views carry listeners; tv_cancle has no activity field, so tvCancleView is its only
   * reference.
   */
  private View tvCommitView;
  private View ivCarameView;
  private View tvCancleView;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Looks up ids across the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    // The view becomes the ivCarame field and a click target; castView throws unless it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_carame, "field 'ivCarame' and method 'onViewClicked'");
    target.ivCarame = Utils.castView(view, R.id.iv_carame, "field 'ivCarame'", ImageView.class);
    ivCarameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llContent and tvNumber are looked up only as fields and get no listeners.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // Click-only binding for cancel.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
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
    ComplaintActivity target = this.target;
    // Fails on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.ivCarame = null;
    target.tvCommit = null;
    target.llContent = null;
    target.tvNumber = null;

    // The listeners are removed in a different order from the one they were set in. Each removal
    // is independent, so the order has no effect.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivCarameView.setOnClickListener(null);
    ivCarameView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
