/*
 * Binds ChangeLanguageActivity's title bar and five radio buttons found under a root view. Each
 * button is stored on the activity and given a click listener that passes the tapped button to
 * onViewClicked(View). The binding sets no checked-change listener, so any reaction to a language
 * choice comes from those click calls. unbind() clears the fields and listeners once.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * Binds ChangeLanguageActivity's title bar and its five language choices. unbind() clears both.
 */
public class ChangeLanguageActivity_ViewBinding implements Unbinder {
  private ChangeLanguageActivity target;

  /**
   * One View field per radio button holds the same object as the activity's field, so unbind() can
   * detach the listener after the field is nulled.
   */
  private View rbVietnameseView;

  private View rbEnglishView;

  private View rbChineseView;

  private View rbKoreanView;

  private View rbFollowSystemView;

  @UiThread
  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target) {
    // Searches from the window's decor view, so the content view must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLanguageActivity_ViewBinding(final ChangeLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    // castView throws if the view at rbVietnamese is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rbVietnamese, "field 'rbVietnamese' and method 'onViewClicked'");
    target.rbVietnamese = Utils.castView(view, R.id.rbVietnamese, "field 'rbVietnamese'", RadioButton.class);
    rbVietnameseView = view;
    // ButterKnife's debouncing is shared across its listeners, so a tap on another language right
    // after this one can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbEnglish, "field 'rbEnglish' and method 'onViewClicked'");
    target.rbEnglish = Utils.castView(view, R.id.rbEnglish, "field 'rbEnglish'", RadioButton.class);
    rbEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbChinese, "field 'rbChinese' and method 'onViewClicked'");
    target.rbChinese = Utils.castView(view, R.id.rbChinese, "field 'rbChinese'", RadioButton.class);
    rbChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbKorean, "field 'rbKorean' and method 'onViewClicked'");
    target.rbKorean = Utils.castView(view, R.id.rbKorean, "field 'rbKorean'", RadioButton.class);
    rbKoreanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow-system choice is bound the same way as the four named languages.
    view = Utils.findRequiredView(source, R.id.rb_follow_system, "field 'rb_follow_system' and method 'onViewClicked'");
    target.rb_follow_system = Utils.castView(view, R.id.rb_follow_system, "field 'rb_follow_system'", RadioButton.class);
    rbFollowSystemView = view;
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
    ChangeLanguageActivity target = this.target;
    // target is null only after a previous unbind(), so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six activity fields are nulled before the listeners are removed. The private fields
    // still reach the views, so both steps complete.
    target.titleBar = null;
    target.rbVietnamese = null;
    target.rbEnglish = null;
    target.rbChinese = null;
    target.rbKorean = null;
    target.rb_follow_system = null;

    // Removing the listeners stops the buttons from holding the activity through the captured
    // target.
    rbVietnameseView.setOnClickListener(null);
    rbVietnameseView = null;
    rbEnglishView.setOnClickListener(null);
    rbEnglishView = null;
    rbChineseView.setOnClickListener(null);
    rbChineseView = null;
    rbKoreanView.setOnClickListener(null);
    rbKoreanView = null;
    rbFollowSystemView.setOnClickListener(null);
    rbFollowSystemView = null;
  }
}
