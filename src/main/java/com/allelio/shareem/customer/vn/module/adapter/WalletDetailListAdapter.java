/*
 * Lists wallet transactions, with each row showing the deposit type, the payment method name and
 * the available amount as received, plus a time formatted from pdl_add_time.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.WalletDetailBean;
import com.allelio.shareem.customer.vn.utils.BasisTimesUtils;

import java.util.List;

/**
 * describe :钱包详情列表适配器
 */

public class WalletDetailListAdapter extends BaseQuickAdapter<WalletDetailBean.DataBean, BaseViewHolder> {

    public WalletDetailListAdapter(int layoutResId, @Nullable List<WalletDetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    public WalletDetailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailBean.DataBean item) {
        helper.setText(R.id.tv_title, item.deposit_type);
        helper.setText(R.id.tv_pay_method, item.pdl_payment_name);
        helper.setText(R.id.tv_money, item.pdl_available_amount);
        // pdl_add_time is in seconds and is scaled to milliseconds before formatting, so "60"
        // becomes 60000; null or non-numeric text throws NumberFormatException.
        helper.setText(R.id.tv_time, BasisTimesUtils.getStringTime(Long.parseLong(item.pdl_add_time) * 1000));
    }
}
