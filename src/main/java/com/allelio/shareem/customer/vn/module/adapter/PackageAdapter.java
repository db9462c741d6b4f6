/*
 * Lists purchasable packages on item_package with duration, title, price and expiry, and tracks
 * one selected row. Clicks on the details link and on the whole row are reported through the
 * adapter's child-click listener. selectItem records the chosen row and redraws all rows so that
 * only the matching one is highlighted.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;

import java.util.List;

/**
 * describe :套餐列表适配器
 *
 */

public class PackageAdapter extends BaseQuickAdapter<BuyPackage.PackageBean, BaseViewHolder> {
    private int selectPosition = -1;

    public PackageAdapter(@Nullable List<BuyPackage.PackageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyPackage.PackageBean item) {
        helper.setText(R.id.tv_time, String.valueOf(item.getDay()))
                .setText(R.id.tv_time_unit, item.getTitle())
                .setText(R.id.tv_price, item.getAmount())
                .setText(R.id.tv_expiry_time, String.valueOf(item.getDay()))
                .setText(R.id.tv_expiry_time_unit, item.getDay() > 1 ? mContext.getResources().getString(R.string.days) : mContext.getResources().getString(R.string.day))
                .addOnClickListener(R.id.tv_package_details)
                .addOnClickListener(R.id.item);
        // Compares against the layout position, so selectPosition must use the same indexing,
        // which counts any header rows.
        if (helper.getLayoutPosition() == selectPosition)
            helper.getView(R.id.item).setSelected(true);
        else
            helper.getView(R.id.item).setSelected(false);
    }

    public void selectItem(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
