/*
 * Binds the views of the appeal detail screen to fields of an AppealDetailActivity and clears them
 * again. The one-argument constructor uses the activity's window decor view as the root and passes
 * it to the two-argument constructor. That constructor looks up each view by id, casts it and
 * stores it on the target. unbind may run only once, and it sets every field it bound back to
 * null.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

public class AppealDetailActivity_ViewBinding implements Unbinder {
  private AppealDetailActivity target;

  @UiThread
  public AppealDetailActivity_ViewBinding(AppealDetailActivity target) {
    // The whole window view tree is searched, so the activity's layout must already be set when
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealDetailActivity_ViewBinding(AppealDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view is not of the given
    // class. The quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
    target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_time, "field 'tvFeedbackTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvHanderResult = Utils.findRequiredViewAsType(source, R.id.tv_hander_result, "field 'tvHanderResult'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    // The field llFixMethod is filled from the id rl_fix_method and must hold a RelativeLayout.
    target.llFixMethod = Utils.findRequiredViewAsType(source, R.id.rl_fix_method, "field 'llFixMethod'", RelativeLayout.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.tv_now_money = Utils.findRequiredViewAsType(source, R.id.tv_now_money, "field 'tv_now_money'", TextView.class);
    target.tv_yuan_money = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money, "field 'tv_yuan_money'", TextView.class);
    target.ivHandle = Utils.findRequiredViewAsType(source, R.id.ivHandle, "field 'ivHandle'", ImageView.class);
    target.rl_fix_return = Utils.findRequiredViewAsType(source, R.id.rl_fix_return, "field 'rl_fix_return'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call fails the check above.
    this.target = null;

    target.titleBar = null;
    target.tvCarLocation = null;
    target.tvFeedbackTime = null;
    target.tvNote = null;
    target.ivImg = null;
    target.tvHanderResult = null;
    target.tvOrderNumber = null;
    target.tvReturnMoney = null;
    target.llFixMethod = null;
    target.tvInstructions = null;
    target.tv_now_money = null;
    target.tv_yuan_money = null;
    target.ivHandle = null;
    target.rl_fix_return = null;
  }
}
