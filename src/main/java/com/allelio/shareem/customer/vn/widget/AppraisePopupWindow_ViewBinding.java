/*
 * Generated ButterKnife binding used by AppraisePopupWindow's ButterKnife.bind call: the
 * constructor assigns the popup's seven annotated view fields from the inflated layout, and unbind
 * clears them again.
 */
package com.allelio.shareem.customer.vn.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.shareem.customer.vn.R;

public class AppraisePopupWindow_ViewBinding implements Unbinder {
    private AppraisePopupWindow target;

    @UiThread
    public AppraisePopupWindow_ViewBinding(AppraisePopupWindow target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.ivStarFri = Utils.findRequiredViewAsType(source, R.id.iv_star_fri, "field 'ivStarFri'", ImageView.class);
        target.ivStarSec = Utils.findRequiredViewAsType(source, R.id.iv_star_sec, "field 'ivStarSec'", ImageView.class);
        target.ivStarThr = Utils.findRequiredViewAsType(source, R.id.iv_star_thr, "field 'ivStarThr'", ImageView.class);
        target.ivStarFour = Utils.findRequiredViewAsType(source, R.id.iv_star_four, "field 'ivStarFour'", ImageView.class);
        target.ivStarFive = Utils.findRequiredViewAsType(source, R.id.iv_star_five, "field 'ivStarFive'", ImageView.class);
        target.recyPraise = Utils.findRequiredViewAsType(source, R.id.recy_praise, "field 'recyPraise'", RecyclerView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppraisePopupWindow target = this.target;
        // A second unbind throws; target is cleared first, so the fields below are nulled only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStarFri = null;
        target.ivStarSec = null;
        target.ivStarThr = null;
        target.ivStarFour = null;
        target.ivStarFive = null;
        target.recyPraise = null;
        target.tv_content = null;
    }
}
