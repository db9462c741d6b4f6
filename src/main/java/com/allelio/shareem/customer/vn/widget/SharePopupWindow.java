/*
 * Shows a full-screen share panel whose inner pop_layout slides up from the bottom, and reports
 * which share button was tapped. A caller builds it with an Activity, registers a ShareListener
 * through setListener, then calls showPopupWindow; a second call while it is showing closes it
 * instead. Every button tap, and a tap on the parent view itself, dismisses the window right after
 * the listener is told.
 */
package com.allelio.shareem.customer.vn.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.allelio.shareem.customer.vn.R;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    private final View view;
    private final LinearLayout pop_layout;
    private final RelativeLayout parent;
    private ShareListener listener;
    private Context mContext;
    private Activity activity;
    //分享链接参数
    private int type;
    private String cid, dyncId, dyncUserID, mood, platType, mTitleId;
    private String mTag;
    private String share_title = "";
    private String share_text = "";
    private String share_image = "";
    private String share_url = "";
    private String jsonMessage;

    public SharePopupWindow(Context context) {
        mContext = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException before anything is inflated.
        this.activity = (Activity) context;

        view = LayoutInflater.from(context).inflate(R.layout.share_pop_window, null);
        pop_layout = view.findViewById(R.id.pop_layout);
        parent = view.findViewById(R.id.parent);

        // All five buttons route to onClick below, which tells them apart by view id.
        view.findViewById(R.id.share_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_circle).setOnClickListener(this);
        view.findViewById(R.id.share_weibo).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);

        // With focus off, the window does not take key input away from the Activity beneath it.
        this.setFocusable(false);

        // 设置parent的点击事件，如果点击了区域，则销毁窗口
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then drops any animation still set on pop_layout from
                // showPopupWindow.
                SharePopupWindow.this.dismiss();
                pop_layout.clearAnimation();
            }
        });

    }

    public void showPopupWindow(View parent) {
        // Acts as a toggle: if hidden, the slide-in starts on pop_layout and the window shows at
        // the bottom of the window that holds the given view, with no offset; if shown, it is
        // dismissed.
        if (!this.isShowing()) {
            // 在底部显示popupwindow
            pop_layout.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.activity_translate_in));
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_weixin://微信
                if (listener != null) {
                    // share_weixin sends 0 and share_circle sends 1 on the same callback, so
                    // implementers branch on that int.
                    listener.onShareWxListener(0);
                }
                break;

            case R.id.share_circle://微信朋友圈
                if (listener != null) {
                    listener.onShareWxListener(1);
                }
                break;
            case R.id.share_weibo:
                if (listener != null) {
                    listener.onShareWeiBoListener();
                }
                break;
            case R.id.share_qq:
                if (listener != null) {
                    listener.onShareQQListener();
                }
                break;
            default:
                break;
        }
        // Reached after every click, including iv_close and ids with no case, so the window closes
        // whether or not a listener is set.
        dismiss();

    }

    public interface ShareListener {
        void onShareWxListener(int type);

        void onShareWeiBoListener();

        void onShareQQListener();
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;

    }
}
