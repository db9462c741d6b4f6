/*
 * Lists ride orders with the start time, order number, amount, riding minutes and a group or
 * single ride badge.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.MyOrderBean;
import com.allelio.shareem.customer.vn.utils.BasisTimesUtils;

import java.util.List;

/**
 * describe :我的订单列表适配器
 *
 */

public class ScheduleListAdapter extends BaseQuickAdapter<MyOrderBean.DataBean, BaseViewHolder> {

    public ScheduleListAdapter(int layoutResId, @Nullable List<MyOrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    public ScheduleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.DataBean item) {
        // add_time holds epoch seconds and is multiplied by 1000 for the hour-minute formatter; a
        // null or non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_time, BasisTimesUtils.getStringTimeHourMinute(Long.parseLong(item.add_time) * 1000));
        helper.setText(R.id.tv_order_sn, String.format(mContext.getResources().getString(R.string.order_number), item.order_sn));
        // Orders in state -4 show order_amount, and all others show pay_amount.
        if (item.order_state == -4) {
            helper.setText(R.id.tv_money, item.order_amount);
        } else
            helper.setText(R.id.tv_money, item.pay_amount);
        // device_time is shown with a "min" suffix, so 12 displays as "12min".
        helper.setText(R.id.tv_use_duration, item.device_time + "min");
        // equals is called on is_group_ride itself, so it must be non-null; only "1" gives the
        // group badge.
        if (item.is_group_ride.equals("1"))
            helper.setText(R.id.is_group, R.string.group_ride);
        else
            helper.setText(R.id.is_group, R.string.single_ride);
        helper.setBackgroundRes(R.id.is_group, R.drawable.radio_flat_selected);
    }
}
