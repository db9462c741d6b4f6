/*
 * Binds comment tags into a list of selectable labels, with each row showing the tag name. A row
 * is highlighted when its own isCheck flag is set or when its id appears in the comma-separated id
 * string passed to setDefaultCheck, which stores the string and redraws every row.
 */
package com.allelio.shareem.customer.vn.module.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.model.bean.CommentBean;

import java.util.Arrays;
import java.util.List;

/**
 * describe :评价列表适配器
 */

public class AppraiseTypeListAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public String tag;

    public AppraiseTypeListAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    public AppraiseTypeListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_tag, item.comment_tag_name);
        helper.getView(R.id.tv_tag).setSelected(item.isCheck);
        // Ids are compared by equals against each split piece, with no trimming, so tag "3,7"
        // marks id "7" but "3, 7" does not; a null tag adds no highlight.
        if (tag != null && Arrays.asList(tag.split(",")).contains(item.comment_tag_id))
            helper.getView(R.id.tv_tag).setSelected(true);
    }

    public void setDefaultCheck(String tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }
}
