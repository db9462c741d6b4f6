/*
 * Lists coupons that can be applied to a payment, showing the description, the unit, a
 * whole-number amount and the expiry, with a check mark on at most one row. setPotion toggles the
 * chosen index and redraws every row, so the check moves or clears.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;

import java.util.List;

/**
 * describe :充值电子券列表适配器
 *
 */

public class PayCouponsAdapter extends BaseQuickAdapter<CouponsBean.DataBean, BaseViewHolder> {
    private int selectPosition = -1;

    public PayCouponsAdapter(int layoutResId, @Nullable List<CouponsBean.DataBean> data) {
        super(layoutResId, data);
    }

    public PayCouponsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean.DataBean item) {
        helper.setText(R.id.tv_yonghcequan, item.description);
        helper.setText(R.id.tv_unit_time, item.unit);
        // The int cast drops any fractional part of number before it becomes text.
        helper.setText(R.id.tv_hours, (int)item.number + "");
        helper.setText(R.id.tv_time, mContext.getString(R.string.valid_untils) + item.failure_time);
        if (selectPosition == helper.getAdapterPosition()) {
            helper.getView(R.id.iv_check).setSelected(true);
        } else {
            helper.getView(R.id.iv_check).setSelected(false);
        }
    }

    public void setPotion(int mPotion) {
        // Choosing the selected index again clears it: setPotion(2) selects row 2, a second
        // setPotion(2) resets to -1, and then no row is checked.
        if (selectPosition == mPotion) selectPosition = -1;
        else selectPosition = mPotion;
        notifyDataSetChanged();
    }
}
