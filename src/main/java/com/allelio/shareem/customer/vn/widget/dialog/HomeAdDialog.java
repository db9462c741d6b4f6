/*
 * Shows a home-screen advert from an AdvBean and closes it by itself after the advert's show time.
 * The constructor runs initView, initData and setStyle in that order: views are wired first, then
 * the image is loaded and the auto-close timer posted, then the window is sized. The timer lives
 * on a Handler and is removed in onStop, so closing early cancels the pending close.
 */
package com.allelio.shareem.customer.vn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.module.activity.WebViewActivity;
import com.allelio.shareem.customer.vn.module.model.bean.AdvBean;

/**
 * 首页广告
 */

public class HomeAdDialog extends Dialog {

    private Context context;
    private AdvBean advBean;
    private ImageView ivBg;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public HomeAdDialog(Context context, AdvBean advBean) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_home_ad);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.advBean = advBean;
        initView();
        initData();
        setStyle();
    }

    private void setStyle() {
        Window window = getWindow();
        // Pads the decor view 20dp on each side so the full-width window keeps a margin from the
        // screen edges.
        int margin = dp2px(20);
        window.getDecorView().setPadding(margin, 0, margin, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.625, 20dp gives 52.5 + 0.5 = 53 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the advert link in WebViewActivity without dismissing the dialog.
                if (advBean != null) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", advBean.adv_link);
                    context.startActivity(intent);
                }
            }
        });
        ivBg = findViewById(R.id.iv_bg);
    }

    private void initData() {
        // With no bean there is no image and no timer, so the dialog stays until closed by hand.
        if (advBean == null) {
            return;
        }
        Glide.with(context).load(advBean.adv_image).into(ivBg);
        // Seconds, defaulting to 3 when adv_show_time is null or not an integer; a value of "5"
        // posts the close after 5 × 1000 = 5000 ms.
        int showTime = 3;
        try {
            showTime = Integer.parseInt(advBean.adv_show_time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        handler.postDelayed(runnable, showTime * 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }
}
