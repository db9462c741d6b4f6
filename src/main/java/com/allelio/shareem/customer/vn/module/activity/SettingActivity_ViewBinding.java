/*
 * Binds SettingActivity's title bar and version text, and hooks five rows (check version, change
 * language, user agreement, privacy policy, logout) to onViewClicked(View), which in
 * SettingActivity switches on the tapped view's id. Each of the five ids has a case in that
 * switch; a view bound here without a case would fall to its default and do nothing. None of the
 * five is stored in the activity, so the binder keeps each in a private field for unbind().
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
 * Binds SettingActivity's fields and its five click targets; unbind() undoes both.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One private field per click target; adding a row means a field, a lookup with its listener,
   * and two lines in unbind().
   */
  private View llCheckVersionView;

  private View llChangeLanguageView;

  private View llUserAgreementView;

  private View llPrivacyPolicyView;

  private View tvLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Taps on this row start the presenter's version check, which SettingActivity answers through
    // success(VersionBean) or fail.
    view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'onViewClicked'");
    llCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_language, "method 'onViewClicked'");
    llChangeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
    llPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout row calls the presenter; SettingActivity's logoutSuccess then clears the session
    // and restarts sign-in in a new task.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersion = null;

    // Each listener is cleared before its reference is dropped; these private copies are the only
    // handles this binder has on the five views.
    llCheckVersionView.setOnClickListener(null);
    llCheckVersionView = null;
    llChangeLanguageView.setOnClickListener(null);
    llChangeLanguageView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
    llPrivacyPolicyView.setOnClickListener(null);
    llPrivacyPolicyView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
