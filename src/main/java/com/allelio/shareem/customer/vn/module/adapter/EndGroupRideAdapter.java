/*
 * Lists the vehicles of a group ride order on item_end_group_ride, one row per bicycle. Each row
 * shows the bicycle serial inserted into the car_number format and its order amount. selectItem
 * stores a selected index and redraws all rows, and getSelectPosition reads the index back.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.OrderDetailBean;

import java.util.List;

/**
 * describe :组队骑行列表适配器
 *
 */

public class EndGroupRideAdapter extends BaseQuickAdapter<OrderDetailBean.OrderInfoBean.BicycleInfoBean, BaseViewHolder> {
    /**
     * -1 means nothing has been selected yet.
     */
    private int selectPosition = -1;
    public EndGroupRideAdapter(@Nullable List<OrderDetailBean.OrderInfoBean.BicycleInfoBean> data) {
        super(R.layout.item_end_group_ride, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.OrderInfoBean.BicycleInfoBean item) {
        helper.setText(R.id.vehicle_num, String.format(mContext.getString(R.string.car_number), item.getBicycle_sn()))
                .setText(R.id.amount_ride, String.valueOf(item.getOrder_amount()));
    }

    public void selectItem(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
