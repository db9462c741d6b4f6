/*
 * Lists recharge options, showing the formatted real amount and the description, with one row
 * highlighted. The highlight selects the ll_bg background and sets the checked state of both text
 * views. selectPosition picks the highlighted row, and setSelectPosition redraws every row.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.RechargeBean;

import java.util.List;

public class RechargeListAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    /**
     * The initial value -1 makes the first row appear selected, so when getSelectPosition returns
     * -1, row 0 is the row shown as chosen.
     */
    private int selectPosition = -1;

    public RechargeListAdapter(int layoutResId, @Nullable List<RechargeBean> data) {
        super(layoutResId, data);
    }

    public RechargeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        helper.setText(R.id.tv_money, item.format_real_amount);
        helper.setText(R.id.tv_desc, item.describes);
        // selectPosition = -1 默认第一个头部
        if (selectPosition == -1) {
            if (helper.getAdapterPosition() == 0) {
                helper.getView(R.id.ll_bg).setSelected(true);
                helper.setChecked(R.id.tv_money, true);
                helper.setChecked(R.id.tv_desc, true);
            } else {
                helper.getView(R.id.ll_bg).setSelected(false);
                helper.setChecked(R.id.tv_money, false);
                helper.setChecked(R.id.tv_desc, false);
            }
        } else {
            if (helper.getAdapterPosition() == selectPosition) {
                helper.getView(R.id.ll_bg).setSelected(true);
                helper.setChecked(R.id.tv_money, true);
                helper.setChecked(R.id.tv_desc, true);
            } else {
                helper.getView(R.id.ll_bg).setSelected(false);
                helper.setChecked(R.id.tv_money, false);
                helper.setChecked(R.id.tv_desc, false);
            }
        }
    }

    /**
     * Passing -1 returns to the default of row 0 highlighted.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
