/*
 * Sets a MessageFragment's message list and swipe-refresh layout fields from the given root view,
 * and nulls them on unbind. Unlike the activity bindings there is no one-argument form, so the
 * caller must pass the fragment's inflated view.
 */
package com.allelio.shareem.customer.vn.module.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;

/**
 * Fills MessageFragment's view fields from the inflated layout and clears them again on unbind.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.recvMessage = Utils.findRequiredViewAsType(source, R.id.recv_message, "field 'recvMessage'", RecyclerView.class);
    target.swAyout = Utils.findRequiredViewAsType(source, R.id.sw_ayout, "field 'swAyout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Guard against unbinding twice; the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recvMessage = null;
    target.swAyout = null;
  }
}
