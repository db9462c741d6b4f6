/*
 * Fills coupon rows with the description, the unit, the amount and an expiry line made of the
 * valid_untils string followed by failure_time. The type given to setType sets the styling for
 * every row. "0" shows the amount enabled with no status label. Any other value, including an
 * unset null, shows a disabled amount with a status label reading used or expired.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;

import java.util.List;

/**
 * describe :电子券列表适配器
 */

public class CouponsAdapter extends BaseQuickAdapter<CouponsBean.DataBean, BaseViewHolder> {
    private String mType;

    public CouponsAdapter(int layoutResId, @Nullable List<CouponsBean.DataBean> data) {
        super(layoutResId, data);
    }

    public CouponsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean.DataBean item) {
        helper.setText(R.id.tv_yonghcequan, item.description);
        helper.setText(R.id.tv_unit_time, item.unit);
        helper.setText(R.id.tv_hours, item.number + "");
        helper.setText(R.id.tv_time, mContext.getString(R.string.valid_untils) + item.failure_time);
        // Only the exact string "0" selects the usable style, and it hides the status label rather
        // than clearing its text.
        if ("0".equals(mType)) {
            helper.getView(R.id.tv_hours).setEnabled(true);
            helper.setVisible(R.id.tv_status, false);
        } else {
            if (item.used) {
                helper.setText(R.id.tv_status, R.string.used);
                helper.setVisible(R.id.tv_status, true);
                helper.getView(R.id.tv_hours).setEnabled(false);
                helper.getView(R.id.tv_status).setEnabled(false);
            } else {
                helper.setVisible(R.id.tv_status, true);
                helper.setText(R.id.tv_status, R.string.expired);
                helper.getView(R.id.tv_hours).setEnabled(false);
                helper.getView(R.id.tv_status).setEnabled(false);
            }
        }
    }

    /**
     * Does not call notifyDataSetChanged, so set the type before rows are bound or refresh the
     * adapter afterwards.
     */
    public void setType(String mType) {
        this.mType = mType;
    }
}
