/*
 * Lists vehicles on item_group_list_open_vehicle, with each row showing the vehicle_number label,
 * the serial number and a battery percentage. The constructor flag decides which bean field feeds
 * the percentage for the whole list. selectItem stores an index and redraws all rows, and
 * getSelectPosition returns that index.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;

import java.util.List;

/**
 * describe :组队骑行列表适配器
 *
 */

public class GroupListOpenVehicleAdapter extends BaseQuickAdapter<CarBean, BaseViewHolder> {
    private int selectPosition = -1;
    /**
     * When true, the percentage comes from battery, otherwise from electric; a value of 80 renders
     * as "80 %".
     */
    private boolean scan_more = false;

    public GroupListOpenVehicleAdapter(@Nullable List<CarBean> data, boolean scan_more) {
        super(R.layout.item_group_list_open_vehicle, data);
        this.scan_more = scan_more;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBean item) {
        helper.setText(R.id.title_vehicle, mContext.getString(R.string.vehicle_number) + " " + item.bicycle_sn)
                .setText(R.id.battery_value, scan_more ? String.valueOf(item.battery) + " %" : String.valueOf(item.electric) + " %");
    }


    public void selectItem(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
