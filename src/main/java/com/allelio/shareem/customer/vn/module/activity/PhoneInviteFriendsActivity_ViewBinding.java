/*
 * Binds PhoneInviteFriendsActivity's phone input, title bar and two action views; skip and
 * tv_submit each get a separate debouncing listener that hands the tapped view to the same
 * onViewClicked(View), which can tell them apart by id. Both views are kept privately so unbind()
 * can detach them after the public fields are nulled.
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
 * Binds PhoneInviteFriendsActivity's fields; skip and tv_submit go to onViewClicked.
 * unbind() clears both.
 */
public class PhoneInviteFriendsActivity_ViewBinding implements Unbinder {
  private PhoneInviteFriendsActivity target;

  private View skipView;

  private View tvSubmitView;

  @UiThread
  public PhoneInviteFriendsActivity_ViewBinding(PhoneInviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneInviteFriendsActivity_ViewBinding(final PhoneInviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // The description names both the field and the method, so a missing view's error message shows
    // every use it was needed for.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped skip view itself, so onViewClicked sees its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup in this constructor throws, the fields set before it stay set, as no rollback
    // runs.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneInviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.skip = null;
    target.tvSubmit = null;
    target.titleBar = null;

    skipView.setOnClickListener(null);
    skipView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
