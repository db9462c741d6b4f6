/*
 * Shows a full-screen bottom popup listing coupons, where the user can pick at most one, and
 * reports the pick when the popup closes. Callers construct it, call setListener and setData,
 * optionally call setPosition, then call showPopupWindow. Taps on list items toggle selectPosition
 * and data, which the adapter highlights through setPotion. Tapping the backdrop or the confirm
 * text dismisses the popup, and the dismiss listener passes the stored data and selectPosition to
 * the listener.
 */
package com.allelio.shareem.customer.vn.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.adapter.PayCouponsAdapter;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;

import java.util.List;

/**
 * Function:coupon list
 */
public class CouponsListPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private SelectSexListener listener;
    private final View view;
    private final LinearLayout pop_layout;
    private final RelativeLayout parent;
    private final TextView tv_coupons_size;
    private final TextView tv_sure;
    private final RecyclerView rcv_coupon;
    private final PayCouponsAdapter couponsAdapter;

    private Context mContext;
    /**
     * Bean of the last tapped or preset item; it stays set when that item is deselected and is
     * null until a tap or setPosition.
     */
    private CouponsBean.DataBean data;
    /**
     * Starts at 0, so closing before any tap reports position 0 with null data; -1 means nothing
     * is selected.
     */
    private int selectPosition;
    public CouponsListPopupWindow(Context context) {
        this.mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.coupons_list_pop_window, null);
        pop_layout = view.findViewById(R.id.pop_layout);
        parent = view.findViewById(R.id.parent);
        tv_coupons_size = view.findViewById(R.id.tv_coupons_size);
        tv_sure = view.findViewById(R.id.tv_sure);
        rcv_coupon = view.findViewById(R.id.rcv_coupon);
        rcv_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        couponsAdapter = new PayCouponsAdapter(R.layout.item_coupons2);
        rcv_coupon.setAdapter(couponsAdapter);
        couponsAdapter.setOnItemClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false);


        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs on every dismissal path, including the backdrop, the confirm text and
        // showPopupWindow's toggle. It calls listener without a null check, so setListener must
        // come before the popup can close.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onItemListener(data,selectPosition);
                pop_layout.clearAnimation();
            }
        });


    }

    /**
     * Toggle: when hidden, shows the popup at the bottom with the slide-in animation; when already
     * showing, dismisses it, which also reports the selection.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Animation
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in);
            pop_layout.startAnimation(animation);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setListener(SelectSexListener listener) {
        this.listener = listener;
    }

    public interface SelectSexListener {
        void onItemListener(CouponsBean.DataBean data,int position);
    }

    public void setData(List<CouponsBean.DataBean> items) {
        // Puts the item count into the available_coupon string, so 4 items pass "4" as the
        // argument; setNewData then replaces the list shown.
        tv_coupons_size.setText(String.format(mContext.getResources().getString(R.string.available_coupon),items.size()+""));
        couponsAdapter.setNewData(items);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        data = (CouponsBean.DataBean) adapter.getItem(position);
        // Tapping the selected row again clears the selection. With selectPosition 2, a tap on row
        // 2 sets it to -1 while data still holds row 2's bean; a later tap on row 5 then selects
        // 5.
        if(selectPosition == position){
            selectPosition = -1;
        }else {
            selectPosition = position;
        }
        couponsAdapter.setPotion(selectPosition);
    }

    /**
     * Negative positions are stored and passed to the adapter but do not scroll the list. The
     * coupon at the position becomes the one reported, so call it after setData.
     */
    public void setPosition(int position){
        this.selectPosition = position;
        if(couponsAdapter!=null){
            couponsAdapter.setPotion(position);
            data = couponsAdapter.getItem(position);
        }

        if(rcv_coupon!=null&& position >=0){
            rcv_coupon.scrollToPosition(position);
        }
    }
}
