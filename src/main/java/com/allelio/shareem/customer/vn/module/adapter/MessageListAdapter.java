/*
 * Renders message rows with a timestamp and a type-specific icon, label, heading and summary.
 * msg_type "0" shows a system message with its title and abstract. "1" shows a fault report whose
 * heading and summary wrap the bicycle serial and the abstract in the car_number and fault_type
 * formats. Any other value shows a cost appeal headed by the order number.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.MessageBean;
import com.allelio.shareem.customer.vn.utils.BasisTimesUtils;

import java.util.List;

/**
 * describe :消息列表适配器
 *
 */

public class MessageListAdapter extends BaseQuickAdapter<MessageBean.ItemsBean, BaseViewHolder> {

    public MessageListAdapter(int layoutResId, @Nullable List<MessageBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ItemsBean item) {
        // msg_time holds seconds and is scaled to milliseconds before formatting, so "60" becomes
        // 60000; a null or non-numeric value makes Long.parseLong throw NumberFormatException.
        helper.setText(R.id.tv_time, BasisTimesUtils.getStringTime(Long.parseLong(item.getMsg_time()) * 1000));
        if ("0".equals(item.getMsg_type())) {
            helper.setImageResource(R.id.iv_message_type, R.mipmap.system_msg);
            helper.setText(R.id.tv_device_number, item.getMsg_title());
            helper.setText(R.id.tv_fault, item.getMsg_abstract());
            helper.setText(R.id.tv_type, R.string.system_msg);
        } else if ("1".equals(item.getMsg_type())) {
            helper.setText(R.id.tv_type, R.string.report_fault);
            helper.setImageResource(R.id.iv_message_type, R.mipmap.faulut_msg);
            helper.setText(R.id.tv_device_number, String.format(mContext.getResources().getString(R.string.car_number), item.getBicycle_sn()));
            helper.setText(R.id.tv_fault, String.format(mContext.getResources().getString(R.string.fault_type), item.getMsg_abstract()));
        } else {
            helper.setText(R.id.tv_type, R.string.cost_appeal);
            helper.setImageResource(R.id.iv_message_type, R.mipmap.cost_appeal_msg);
            helper.setText(R.id.tv_device_number, String.format(mContext.getResources().getString(R.string.order_number), item.getOrder_sn()));
            helper.setText(R.id.tv_fault, item.getMsg_abstract());
        }
    }
}
