/*
 * Shows one fault report and how it was handled. initData asks the presenter for the report named
 * by the "fault_id" extra. The presenter then calls back success, which fills every row, or fail,
 * which shows a toast. The two static helpers format the server's epoch-second times and show or
 * hide a photo.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.MessageDetailContact;
import com.allelio.shareem.customer.vn.module.model.bean.MessageDetailBean;
import com.allelio.shareem.customer.vn.module.presenter.MessageDetailPresenter;
import com.allelio.shareem.customer.vn.utils.BasisTimesUtils;
import com.allelio.shareem.customer.vn.utils.GlideUtils;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

/**
 * The outcome of a fault report, opened from a fault message with its "fault_id": the report
 * (vehicle, fault, description, photo, time) and how it was handled.
 */
public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailContact.View {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_fault_type)
    TextView tvFaultType;
    @BindView(R.id.tv_fault_content)
    TextView tvFaultContent;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.iv_fault_img)
    ImageView ivFaultImg;
    @BindView(R.id.tv_handle_state)
    TextView tvHandleState;
    @BindView(R.id.tv_handler)
    TextView tvHandler;
    @BindView(R.id.tv_handle_time)
    TextView tvHandleTime;
    @BindView(R.id.tv_repair_type)
    TextView tvRepairType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected MessageDetailPresenter initPresenter() {
        return new MessageDetailPresenter();
    }

    @Override
    protected void initData() {
        // A missing extra is passed on as null; what the request does with it is up to the
        // presenter.
        mPresenter.getMessageDetail(getIntent().getStringExtra("fault_id"));
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
    }

    /**
     * processed 1 is a handled report; the handling rows show only then.
     */
    @Override
    public void success(MessageDetailBean data) {
        tvCarNumber.setText(getString(R.string.car_number, data.bicycle_sn));
        tvFaultType.setText(getString(R.string.fault_type, data.fault_type));
        tvFaultContent.setText(getString(R.string.fault_description, data.fault_content));
        // Times go through time(), so a non-numeric add_time appears as sent instead of failing.
        tvReportTime.setText(getString(R.string.report_time, time(data.add_time)));
        showImage(ivFaultImg, data.fault_image);
        // Any processed value other than 1 counts as pending, e.g. 0 or 2 both show the pending
        // state.
        boolean handled = data.processed == 1;
        tvHandleState.setText(getString(R.string.handle_state, getString(handled ? R.string.state_handled : R.string.state_pending)));
        tvHandler.setText(getString(R.string.handler, data.handler));
        // The handling rows are filled even when about to be hidden, so their text is always the
        // latest report's.
        tvHandleTime.setText(getString(R.string.handle_time, time(data.handling_time)));
        tvRepairType.setText(getString(R.string.repair_type, data.repair_type));
        // GONE rather than INVISIBLE, so a pending report leaves no blank gap where the three rows
        // would be.
        int visibility = handled ? View.VISIBLE : View.GONE;
        tvHandler.setVisibility(visibility);
        tvHandleTime.setVisibility(visibility);
        tvRepairType.setVisibility(visibility);
    }

    /**
     * The server's times are epoch seconds, as in the message list; other text shows as sent.
     */
    static String time(String seconds) {
        try {
            // Seconds times 1000 gives the milliseconds getStringTime takes; e.g. "90" becomes
            // 90000.
            return BasisTimesUtils.getStringTime(Long.parseLong(seconds) * 1000);
        } catch (NumberFormatException e) {
            // Long.parseLong throws NumberFormatException on null as well, so null gives "" and
            // text such as "abc" is returned unchanged.
            return seconds == null ? "" : seconds;
        }
    }

    /**
     * A report or appeal may come without a photo; the image is then hidden.
     */
    static void showImage(ImageView view, String url) {
        // A null or empty url hides the view and skips the load; any other url shows the view and
        // hands it to GlideUtils.
        view.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.displayImageNormal(url, view);
        }
    }

    @Override
    public void fail(String fail) {
        toast(fail);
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
