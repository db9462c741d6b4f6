/*
 * Shows fault types as selectable labels, one row per type, with its name and a highlight taken
 * from the item's own isCheck flag.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.FaultTypeBean;

import java.util.List;

/**
 * describe :故障类型列表适配器
 *
 */

public class FaultTypeListAdapter extends BaseQuickAdapter<FaultTypeBean, BaseViewHolder> {

    public FaultTypeListAdapter(int layoutResId, @Nullable List<FaultTypeBean> data) {
        super(layoutResId, data);
    }

    public FaultTypeListAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Selection lives in each item's isCheck, so a caller flips the flag and then refreshes the
     * adapter to redraw the highlight.
     */
    @Override
    protected void convert(BaseViewHolder helper, FaultTypeBean item) {
        helper.setText(R.id.cb_falut, item.fault_type_name);
        helper.getView(R.id.cb_falut).setSelected(item.isCheck);
    }
}
