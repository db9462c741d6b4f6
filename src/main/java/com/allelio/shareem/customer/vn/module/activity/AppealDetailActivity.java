/*
 * Shows one appeal. initData passes the intent's "appeal_id" to the presenter, which shows and
 * hides the loading dialog and then calls success with the detail or fail with a message. success
 * fills every view on each call and uses appeal_state to choose which review and refund rows are
 * visible. fail only shows a toast.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.AppealDetailContact;
import com.allelio.shareem.customer.vn.module.model.bean.AppealDetailBean;
import com.allelio.shareem.customer.vn.module.presenter.AppealDetailPresenter;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * The outcome of a fee appeal, opened from an appeal message with its "appeal_id": the appeal
 * (order, place, time, text, photo), its state and, once reviewed, the review with the fares
 * before and after and any refund.
 */
public class AppealDetailActivity extends BaseActivity<AppealDetailPresenter> implements AppealDetailContact.View {
    /**
     * appeal_state: 1 under review, 2 accepted, 3 refused.
     */
    private static final int STATE_ACCEPTED = 2;
    /**
     * Any state other than these two, including 1, is shown as under review.
     */
    private static final int STATE_REFUSED = 3;

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_car_location)
    TextView tvCarLocation;
    @BindView(R.id.tv_feedback_time)
    TextView tvFeedbackTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_hander_result)
    TextView tvHanderResult;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.rl_fix_method)
    RelativeLayout llFixMethod;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_now_money)
    TextView tv_now_money;
    @BindView(R.id.tv_yuan_money)
    TextView tv_yuan_money;
    @BindView(R.id.ivHandle)
    ImageView ivHandle;
    @BindView(R.id.rl_fix_return)
    RelativeLayout rl_fix_return;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal_detail;
    }

    @Override
    protected AppealDetailPresenter initPresenter() {
        return new AppealDetailPresenter();
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the intent has no "appeal_id"; the presenter receives
        // that null unchanged.
        mPresenter.getAppealDetail(getIntent().getStringExtra("appeal_id"));
    }

    @Override
    protected void initListener() {
        // The title bar's left image closes the screen.
        titleBar.setLeftImageOnClickListener(v -> finish());
    }

    @Override
    public void success(AppealDetailBean bean) {
        tvOrderNumber.setText(getString(R.string.order_number, bean.order_sn));
        tvCarLocation.setText(getString(R.string.appeal_location, bean.lat, bean.lng));
        // Uses MessageDetailActivity's static helpers to format the time and, on the next line but
        // one, to load the photo.
        tvFeedbackTime.setText(getString(R.string.appeal_time, MessageDetailActivity.time(bean.appeal_time)));
        tvNote.setText(bean.appeal_content);
        MessageDetailActivity.showImage(ivImg, bean.appeal_image);
        int state = bean.appeal_state;
        // Chooses the result text: state 2 gives appeal_accepted, 3 gives appeal_refused, and 1 or
        // any other value gives appeal_reviewing.
        tvHanderResult.setText(state == STATE_ACCEPTED ? R.string.appeal_accepted
                : state == STATE_REFUSED ? R.string.appeal_refused : R.string.appeal_reviewing);
        // State 2 or 3 shows the review block (rl_fix_method); state 1 hides it.
        boolean reviewed = state == STATE_ACCEPTED || state == STATE_REFUSED;
        llFixMethod.setVisibility(reviewed ? View.VISIBLE : View.GONE);
        // The review text and both fares are set even while their block is hidden, so they are
        // already filled if the block becomes visible.
        tvInstructions.setText(getString(R.string.appeal_review, bean.appeal_audit_content));
        tv_yuan_money.setText(getString(R.string.appeal_original_fare, bean.order_amount));
        tv_now_money.setText(getString(R.string.appeal_current_fare, bean.now_order_amount));
        // The handled icon and the refund row show only for an accepted appeal: a refused one
        // (state 3) shows the review and the fares but no refund.
        ivHandle.setVisibility(state == STATE_ACCEPTED ? View.VISIBLE : View.GONE);
        rl_fix_return.setVisibility(state == STATE_ACCEPTED ? View.VISIBLE : View.GONE);
        tvReturnMoney.setText(getString(R.string.appeal_refund, bean.refund_amount));
    }

    @Override
    public void fail(String error) {
        // A failed load leaves the views empty and shows only the message.
        toast(error);
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }
}
