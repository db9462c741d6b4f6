/*
 * Shows the splash layout for about one second, then opens MainActivity and finishes itself so
 * back does not return to it; it has no presenter and no dialogs.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.os.Handler;

import com.allelio.shareem.customer.vn.MainActivity;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.base.BasePresenter;

public class SplashActivity extends BaseActivity {
    /**
     * Bound to the thread that creates the activity, so the delayed hand-over runs on the UI
     * thread; onDestroy clears it from this handler.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        handler.postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }, 1000L);
    }

    /** Leaving during the delay cancels the hand-over. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }
}
