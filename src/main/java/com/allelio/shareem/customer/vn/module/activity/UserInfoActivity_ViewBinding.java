/*
 * Binds ten UserInfoActivity fields and attaches debouncing listeners to six views, all calling
 * onViewClicked(View) with the tapped view. Five click views are also fields (head, edit icon,
 * nickname row, phone row, authentication row); the real-name row is only a click target. Each
 * click view gets a private field so unbind() can detach it after the activity's fields are
 * nulled, and a second unbind() throws.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds UserInfoActivity's fields and its six click targets. unbind() clears both.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Six private click references, one per listener; unbind() needs all six, since ll_real_name has
   * no activity field at all.
   */
  private View ivHeadView;

  private View ivEditIconView;

  private View llNickNameView;

  private View llPhoneView;

  private View llAuthenticationView;

  private View llRealNameView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // Two image views, the head and the edit icon, each carry a listener, so onViewClicked can be
    // reached from either, with different ids.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_icon, "field 'ivEditIcon' and method 'onViewClicked'");
    target.ivEditIcon = Utils.castView(view, R.id.iv_edit_icon, "field 'ivEditIcon'", ImageView.class);
    ivEditIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four text views are bound for display only; no listener is set on them.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    // The nickname, phone and authentication rows are LinearLayouts cast from the found view; a
    // different view type under these ids makes castView throw.
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName' and method 'onViewClicked'");
    target.llNickName = Utils.castView(view, R.id.ll_nick_name, "field 'llNickName'", LinearLayout.class);
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authentication, "field 'llAuthentication' and method 'onViewClicked'");
    target.llAuthentication = Utils.castView(view, R.id.ll_authentication, "field 'llAuthentication'", LinearLayout.class);
    llAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The real-name row skips the cast since no field stores it; the id must still exist in the
    // layout, or the lookup throws with the method name in its message.
    view = Utils.findRequiredView(source, R.id.ll_real_name, "method 'onViewClicked'");
    llRealNameView = view;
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Ten fields are nulled, one per field lookup; ll_real_name is absent here because it was
    // never stored in the activity.
    target.titleBar = null;
    target.ivHead = null;
    target.ivEditIcon = null;
    target.tvNickname = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvApprove = null;
    target.llNickName = null;
    target.llPhone = null;
    target.llAuthentication = null;

    // Listeners are removed for all six click views, including llRealNameView, which the field
    // list above does not cover.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivEditIconView.setOnClickListener(null);
    ivEditIconView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llAuthenticationView.setOnClickListener(null);
    llAuthenticationView = null;
    llRealNameView.setOnClickListener(null);
    llRealNameView = null;
  }
}
