/*
 * Sixty-second countdown with one-second ticks. While it runs, the TextView is disabled and shows
 * the seconds left; when it ends, the view is re-enabled with the text "Send".
 */
package com.allelio.shareem.customer.vn.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private static long millisInFuture = 60 * 1000;//获取验证码按钮的最长时间 1分钟
    private static long countDownInterval = 1000;//倒计时的间隔1秒
    private TextView mTvCount;

    public TimeCount(TextView tvCount) {
        super(millisInFuture, countDownInterval);
        this.mTvCount = tvCount;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Skips a final tick under one second, which would show "0 S". For example, 59400 ms shows
        // "59 S".
        if (millisUntilFinished >= 1000) {
            mTvCount.setTextColor(Color.parseColor("#FFFFFF"));
            mTvCount.setEnabled(false);
            mTvCount.setText(millisUntilFinished / 1000 + " S");
        }
    }

    @Override
    public void onFinish() {
        mTvCount.setText("Send");
        mTvCount.setEnabled(true);
        mTvCount.setTextColor(Color.parseColor("#FFFFFF"));
    }
}
