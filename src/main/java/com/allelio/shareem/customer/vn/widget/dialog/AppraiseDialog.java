package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.adapter.AppraiseTypeListAdapter;
import com.allelio.shareem.customer.vn.module.model.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rates a finished ride: 1 to 5 stars (5 at first), any of the server's tags, and a text.
 * Submit hands the rating to the listener and leaves the dialog open: the screen closes it once
 * the rating is saved. The close button dismisses it.
 */
public class AppraiseDialog extends Dialog {

    private static final int[] STAR_IDS = {R.id.iv_star_fri, R.id.iv_star_sec, R.id.iv_star_thr,
            R.id.iv_star_four, R.id.iv_star_five};

    private final ImageView[] stars = new ImageView[STAR_IDS.length];
    private int star = STAR_IDS.length;

    public AppraiseDialog(Context context, final List<CommentBean> data, final MyListener listener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_appraise);
        setCanceledOnTouchOutside(false);
        for (int i = 0; i < STAR_IDS.length; i++) {
            final int count = i + 1;
            stars[i] = findViewById(STAR_IDS[i]);
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectStar(count);
                }
            });
        }
        selectStar(star);

        RecyclerView recyPraise = findViewById(R.id.recy_praise);
        // Tags are laid out three per row, as in AppraisePopupWindow; a tap toggles one.
        recyPraise.setLayoutManager(new GridLayoutManager(context, 3));
        final AppraiseTypeListAdapter adapter = new AppraiseTypeListAdapter(R.layout.item_appraise, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                CommentBean bean = adapter.getItem(position);
                bean.isCheck = !bean.isCheck;
                adapter.notifyItemChanged(position);
            }
        });
        recyPraise.setAdapter(adapter);

        final EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCommitListener(star, checkedTagIds(adapter.getData()), etContent.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Fills the first count stars and empties the rest.
     */
    private void selectStar(int count) {
        star = count;
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < count ? R.mipmap.star : R.mipmap.star2);
        }
    }

    /**
     * The ids of the chosen tags joined by commas, e.g. "2,5"; empty when none is chosen.
     */
    private static String checkedTagIds(List<CommentBean> data) {
        List<String> ids = new ArrayList<>();
        for (CommentBean bean : data) {
            if (bean.isCheck) {
                ids.add(bean.comment_tag_id);
            }
        }
        return TextUtils.join(",", ids);
    }

    public static class Builder {
        private final Context context;
        private MyListener listener;
        private List<CommentBean> data;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setClickListener(MyListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setData(List<CommentBean> data) {
            this.data = data;
            return this;
        }

        public AppraiseDialog create() {
            return new AppraiseDialog(context, data, listener);
        }
    }

    /**
     * tagIds holds the chosen tags' ids, joined by commas; message is the text.
     */
    public interface MyListener {
        void onCommitListener(int star, String tagIds, String message);
    }
}
