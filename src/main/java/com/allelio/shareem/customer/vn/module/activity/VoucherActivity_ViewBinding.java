/*
 * Connects a VoucherActivity to its layout: the constructor finds the title bar, code input and
 * confirm button by id, stores them in the activity's fields, and routes the button's clicks to
 * the activity's onViewClicked. The binding keeps the activity and the button view so that unbind
 * can null the fields and detach the listener. Once unbind has nulled the stored activity, a
 * second unbind throws.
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
 * Binds VoucherActivity's fields and its confirm button. unbind() clears both.
 */
public class VoucherActivity_ViewBinding implements Unbinder {
  private VoucherActivity target;

  /**
   * Kept apart from the activity's tvSure field because unbind nulls that field before it removes
   * the click listener.
   */
  private View tvSureView;

  @UiThread
  public VoucherActivity_ViewBinding(VoucherActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // Looked up once as a plain View so the same object serves as both the typed field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // A debouncing listener, so a quick double tap does not reach onViewClicked twice.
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
    VoucherActivity target = this.target;
    // A null target is the "already unbound" mark, so a repeated unbind fails loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtCode = null;
    target.tvSure = null;

    // Removing the listener drops the anonymous class's hold on the activity, which the view would
    // otherwise keep.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
