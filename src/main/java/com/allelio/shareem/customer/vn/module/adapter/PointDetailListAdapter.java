/*
 * Lists point records, with each row showing the type name, the mobile value, the point value
 * formatted by the unit_points string, and the creation time.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.PointDetailBean;

import java.util.List;

/**
 * describe :点数详情列表适配器
 */

public class PointDetailListAdapter extends BaseQuickAdapter<PointDetailBean.DataBean, BaseViewHolder> {

    public PointDetailListAdapter(int layoutResId, @Nullable List<PointDetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    public PointDetailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every field is written as received; create_time is shown as-is, unlike the epoch-second
     * times that other list adapters here convert before display.
     */
    @Override
    protected void convert(BaseViewHolder helper, PointDetailBean.DataBean item) {
        helper.setText(R.id.tv_title, item.type_name);
        helper.setText(R.id.tv_pay_method, item.mobile);
        helper.setText(R.id.tv_money, String.format(mContext.getString(R.string.unit_points), item.point));
        helper.setText(R.id.tv_time, item.create_time);
    }
}
