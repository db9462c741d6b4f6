/*
 * Lists deposit cards, showing rule_name and rule_sale_amount, and highlights the row chosen
 * through setSelectPosition by selecting the ll_bg background and checking both text views. With
 * the initial -1, every row stays unhighlighted until a choice is made, unlike the RechargeBean
 * list, which defaults to its first row.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.DepositCardBean;

import java.util.List;

/**
 * describe :充值列表适配器
 */

public class RechargeListAdapter2 extends BaseQuickAdapter<DepositCardBean, BaseViewHolder> {
    /**
     * -1 means no card is chosen; getSelectPosition returns it unchanged, so callers test for -1
     * before indexing the data.
     */
    private int selectPosition = -1;

    public RechargeListAdapter2(int layoutResId, @Nullable List<DepositCardBean> data) {
        super(layoutResId, data);
    }

    public RechargeListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositCardBean item) {
        helper.setText(R.id.tv_money, item.rule_name);
        helper.setText(R.id.tv_desc, item.rule_sale_amount + "");
        // selectPosition = -1 时不选中任何项
        if (selectPosition == -1) {
            helper.getView(R.id.ll_bg).setSelected(false);
            helper.setChecked(R.id.tv_money, false);
            helper.setChecked(R.id.tv_desc, false);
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
     * Each call redraws all rows, which compare their getAdapterPosition against the stored index.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
