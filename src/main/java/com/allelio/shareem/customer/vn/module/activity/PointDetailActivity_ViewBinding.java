/*
 * Butter Knife binding for PointDetailActivity: the constructor looks up the title bar, list and
 * refresh layout in the view tree and assigns them to the activity's fields, and unbind clears
 * them again.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class PointDetailActivity_ViewBinding implements Unbinder {
  private PointDetailActivity target;

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the expected type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.recvDetail = Utils.findRequiredViewAsType(source, R.id.recv_detail, "field 'recvDetail'", RecyclerView.class);
    target.swAyout = Utils.findRequiredViewAsType(source, R.id.sw_ayout, "field 'swAyout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDetailActivity target = this.target;
    // Calling unbind twice fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recvDetail = null;
    target.swAyout = null;
  }
}
