/*
 * Finds InviteFriendsActivity's title bar and its three share TextViews under a root view and
 * writes them into the activity's fields. A tap on any of the three goes to one onViewClicked,
 * which has to tell them apart by view id. The binding keeps each clickable view itself so that
 * unbind can remove its listener after the activity's fields are cleared.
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
 * Binds InviteFriendsActivity's title bar and its three share buttons. unbind() clears both.
 */
public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws instead of clearing twice.
   */
  private InviteFriendsActivity target;

  private View tvQqView;

  private View tvWeiboView;

  private View tvWeixinView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Searches from the window's decor view, so the content layout must already be set, or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a CustomTitleBar; the quoted text names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    tvQqView = view;
    // Debounced, so a fast double tap reaches onViewClicked once; the listener holds the final
    // target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'onViewClicked'");
    target.tvWeibo = Utils.castView(view, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    tvWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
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
    InviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvQq = null;
    target.tvWeibo = null;
    target.tvWeixin = null;

    // Listeners go before the references, so no view keeps reaching the activity through the
    // captured target.
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
  }
}
