/*
 * Connects MainActivity's fields to the views in its layout and wires the clickable ones, so the
 * activity never looks views up itself. The constructor runs through each view id in turn. Each
 * lookup either stores the view in one of the activity's fields, or attaches a listener that
 * forwards the click to onViewClicked, or does both. Any view that gets a listener is also kept in
 * a private field here, so that unbind() can find it again after the activity's own fields are
 * nulled. Construct this on the UI thread once the layout is in place, and call unbind() exactly
 * once when the views are done with.
 */
package com.allelio.shareem.customer.vn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds MainActivity's map-screen and drawer views and routes their clicks to onViewClicked.
 * unbind() clears both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null once unbind() has run, which is how a second unbind() is
   * detected.
   */
  private MainActivity target;

  /**
   * One field per view that has a click listener. Some of these views have no field in
   * MainActivity at all, so this class holds the only reference needed to remove their listeners.
   */
  private View ivFindCarView;
  private View leftImageView;
  private View ivGonggaoView;
  private View rlOpenBluetoothView;
  private View llUseCarNowView;
  private View tvLoginRegiestBtnView;
  private View ivScanView;
  private View llYaoqingView;
  private View llSettingView;
  private View llMessageView;
  private View llWalletView;
  private View llGuideView;
  private View rightImageView;
  private View ivHeadIconView;
  private View tvNameView;
  private View llPhoneView;
  private View llScheduleView;
  private View ivRefreshView;
  private View ivServiceView;
  private View ivParkView;
  private View llPackageView;
  private View llUseCarView;
  private View tvChargeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or of another type, throws at once, and the quoted description names
    // the field in the error; a layout change that drops an id fails here rather than later with a
    // null.
    target.llBookInfo = Utils.findRequiredViewAsType(source, R.id.ll_book_info, "field 'llBookInfo'", LinearLayout.class);
    // Views that are both a field and a click target are found once as a plain View and then cast,
    // so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_head_icon, "field 'ivIcon'", ImageView.class);
    // Keeps this reference because unbind() nulls target.ivIcon before it removes the listeners.
    ivHeadIconView = view;
    // Every listener calls the same target.onViewClicked with the clicked view, so that method
    // must branch on the view's id. The debouncing base class drops a rapid second tap, so the
    // handler does not run twice for a double click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views, from here to tvMile: they get a field but no listener, so unbind() only
    // nulls them.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvBuyNowTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_now_tip, "field 'tvBuyNowTip'", TextView.class);
    target.mainNavigation = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'mainNavigation'", LinearLayout.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    // The title bar's right and left images are bound here on their own, as well as being part of
    // titleBar.
    view = Utils.findRequiredView(source, R.id.right_image, "field 'right_image' and method 'onViewClicked'");
    target.right_image = Utils.castView(view, R.id.right_image, "field 'right_image'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_image, "field 'left_image' and method 'onViewClicked'");
    target.left_image = Utils.castView(view, R.id.left_image, "field 'left_image'", ImageView.class);
    leftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_regiest_btn, "field 'tvLoginRegiestBtn' and method 'onViewClicked'");
    target.tvLoginRegiestBtn = Utils.castView(view, R.id.tv_login_regiest_btn, "field 'tvLoginRegiestBtn'", TextView.class);
    tvLoginRegiestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivZnz and ivRight are display-only and get no listener.
    target.ivZnz = Utils.findRequiredViewAsType(source, R.id.iv_znz, "field 'ivZnz'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_park, "field 'iv_park' and method 'onViewClicked'");
    target.iv_park = Utils.castView(view, R.id.iv_park, "field 'iv_park'", ImageView.class);
    ivParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // drawerLayout has no listener; the drawer entries further down (ll_setting, ll_wallet and the
    // rest) each get their own.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gonggao, "field 'iv_gonggao' and method 'onViewClicked'");
    target.iv_gonggao = Utils.castView(view, R.id.iv_gonggao, "field 'iv_gonggao'", ImageView.class);
    ivGonggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_bluetooth, "field 'rl_open_bluetooth' and method 'onViewClicked'");
    // Stored uncast, as a plain View, because the field's type is View; any view type in the
    // layout passes.
    target.rl_open_bluetooth = view;
    rlOpenBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to the end are click targets only, as the "method 'onViewClicked'"
    // description shows: MainActivity holds no field for them, and only the private fields in this
    // class keep them.
    view = Utils.findRequiredView(source, R.id.iv_find_car, "method 'onViewClicked'");
    ivFindCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks in the same way as iv_find_car.
    view = Utils.findRequiredView(source, R.id.ll_use_car_now, "method 'onViewClicked'");
    llUseCarNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks in the same way as iv_find_car.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'onViewClicked'");
    llYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks in the same way as iv_find_car.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onViewClicked'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide, "method 'onViewClicked'");
    llGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks in the same way as iv_find_car.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule, "method 'onViewClicked'");
    llScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_package, "method 'onViewClicked'");
    llPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_use_car and ll_use_car_now are separate ids, and each gets its own listener.
    view = Utils.findRequiredView(source, R.id.ll_use_car, "method 'onViewClicked'");
    llUseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup. Every required id in the constructor must be present, so a missing
    // tv_charge still makes the whole binding fail.
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onViewClicked'");
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes every listener this class set. The
   * listeners capture target, so a view left with its listener would keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws; callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so that even if a later line fails, a second unbind()
    // still sees the bindings as cleared.
    this.target = null;

    target.llBookInfo = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.titleBar = null;
    target.tvBuyNowTip = null;
    target.mainNavigation = null;
    target.tvCarNumber = null;
    target.tvRemainTime = null;
    target.tvMile = null;
    target.right_image = null;
    target.left_image = null;
    target.tvLoginRegiestBtn = null;
    target.ivZnz = null;
    target.ivRight = null;
    target.ivService = null;
    target.iv_park = null;
    target.drawerLayout = null;
    target.ivRefresh = null;
    target.iv_gonggao = null;
    target.rl_open_bluetooth = null;

    // Passing null replaces the debouncing listener; the view then no longer holds a reference to
    // the activity.
    ivFindCarView.setOnClickListener(null);
    ivFindCarView = null;
    leftImageView.setOnClickListener(null);
    leftImageView = null;
    ivGonggaoView.setOnClickListener(null);
    ivGonggaoView = null;
    rlOpenBluetoothView.setOnClickListener(null);
    rlOpenBluetoothView = null;
    llUseCarNowView.setOnClickListener(null);
    llUseCarNowView = null;
    tvLoginRegiestBtnView.setOnClickListener(null);
    tvLoginRegiestBtnView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llYaoqingView.setOnClickListener(null);
    llYaoqingView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llGuideView.setOnClickListener(null);
    llGuideView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    ivHeadIconView.setOnClickListener(null);
    ivHeadIconView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llScheduleView.setOnClickListener(null);
    llScheduleView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    ivParkView.setOnClickListener(null);
    ivParkView = null;
    llPackageView.setOnClickListener(null);
    llPackageView = null;
    llUseCarView.setOnClickListener(null);
    llUseCarView = null;
    tvChargeView.setOnClickListener(null);
    // This is the last of the click-only views; every private view field is null once this line
    // has run.
    tvChargeView = null;
  }
}
