/*
 * Shows a read-only, full-screen bottom popup with an order's past rating: five star icons, a
 * three-column grid of comment tags built from the given list, and the comment text. The
 * constructor inflates the layout, binds the annotated views through the generated binding, then
 * fills them from the order data. Callers only construct it and call showPopupWindow with an
 * anchor view. showPopupWindow slides the panel in when hidden and dismisses it when showing, and
 * tapping the close icon also dismisses.
 */
package com.allelio.shareem.customer.vn.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.adapter.AppraiseTypeListAdapter;
import com.allelio.shareem.customer.vn.module.model.bean.CommentBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrderDetailBean;
import com.allelio.shareem.customer.vn.utils.TextUtil;

import java.util.List;

/**
 * Function:appraise
 */
public class AppraisePopupWindow extends PopupWindow implements View.OnClickListener {
    private SelectSexListener listener;
    private final View view;
    private final LinearLayout pop_layout;
    private final RelativeLayout parent;
    @BindView(R.id.iv_star_fri)
    ImageView ivStarFri;
    @BindView(R.id.iv_star_sec)
    ImageView ivStarSec;
    @BindView(R.id.iv_star_thr)
    ImageView ivStarThr;
    @BindView(R.id.iv_star_four)
    ImageView ivStarFour;
    @BindView(R.id.iv_star_five)
    ImageView ivStarFive;
    @BindView(R.id.recy_praise)
    RecyclerView recyPraise;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Kept for loading the slide-in animation in showPopupWindow and the star drawables in
     * selectStar.
     */
    private Context mContext;

    public AppraisePopupWindow(final Context context,OrderDetailBean.DataBean comments, List<CommentBean> data) {
        this.mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set explicitly below instead.
        view = inflater.inflate(R.layout.appraise_pop_window, null);
        pop_layout = view.findViewById(R.id.pop_layout);
        parent = view.findViewById(R.id.parent);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // Must run before the grid and star setup below, which read recyPraise, tv_content and the
        // star ImageViews that this call assigns; binding throws if any bound id is missing from
        // the layout.
        ButterKnife.bind(this,view);
        //set view to popwindow
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events such as Back go to the window underneath rather than to
        // this popup.
        this.setFocusable(false);
        // Three tag cells per row.
        recyPraise.setLayoutManager(new GridLayoutManager(context,3));
        AppraiseTypeListAdapter adapter = new AppraiseTypeListAdapter(R.layout.item_appraise, data);
        recyPraise.setAdapter(adapter);
        // With null order data, the stars keep their layout drawables, no tag is pre-checked, and
        // the text stays as inflated.
        if(comments!=null){
            selectStar(comments.star_num);
            adapter.setDefaultCheck(comments.comment_tag);
            // An empty comment, as TextUtil judges it, leaves tv_content's layout text in place.
            if(!TextUtil.isEmpty(comments.comment)){
                tv_content.setText(comments.comment);
            }
        }
    }
    /**
     * Acts as a toggle: when hidden, it starts the slide-in animation on the inner panel and shows
     * the window at the bottom of the anchor's window; when already showing, it dismisses instead.
     * The argument is only the anchor and is unrelated to the parent field.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Animation
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.activity_translate_in);
            pop_layout.startAnimation(animation);

            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // iv_close is the only view given this listener in the constructor, so any click reaching
        // here ends in dismiss.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        dismiss();
    }

    public void setListener(SelectSexListener listener) {
        this.listener = listener;
    }

    public interface SelectSexListener{
        void onUseGuideListener();
        void onFindProblemListener();
        void onServicePhoneListener();
    }

    /**
     * Fills the first size stars with R.mipmap.star and the rest with star2; for example, size 3
     * gives three star icons followed by two star2 icons. Values outside 0 to 5 match no case and
     * leave all five icons as they were.
     */
    private void selectStar(int size){
        switch (size) {
            case 0:
                ivStarFri.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarSec.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarThr.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarFour.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarFive.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                break;
            case 1:    //改变第一个星星图标
                ivStarFri.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarThr.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarFour.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarFive.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                break;
            case 2:    //改变两个星星图标
                ivStarFri.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarThr.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarFour.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarFive.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                break;
            case 3:    //改变三个星星图标
                ivStarFri.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarThr.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarFour.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                ivStarFive.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                break;
            case 4:   //改变四个星星图标
                ivStarFri.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarThr.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarFour.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarFive.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star2));
                break;
            case 5:    //改变五个星星图标
                ivStarFri.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarSec.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarThr.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarFour.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                ivStarFive.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star));
                break;
        }
    }
}
