/*
 * Shows a full-screen bottom popup with three customer-service choices (find problem, user guide
 * and service telephone), each forwarded to a matching listener method. Callers construct it, call
 * setListener, then call showPopupWindow, which slides the panel in or dismisses it if it is
 * already showing. Any choice or a backdrop tap closes the popup.
 */
package com.allelio.shareem.customer.vn.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.allelio.shareem.customer.vn.R;

/**
 * Function:联系客服进入的弹窗
 */
public class ServicePopupWindow extends PopupWindow implements View.OnClickListener {
    private SelectSexListener listener;
    private final View view;
    private final LinearLayout pop_layout;
    private final RelativeLayout parent;

    /**
     * Used only to load the slide-in animation.
     */
    private Context mContext;

    public ServicePopupWindow(Context context) {
        this.mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.service_pop_window, null);
        pop_layout = view.findViewById(R.id.pop_layout);
        parent = view.findViewById(R.id.parent);
        view.findViewById(R.id.tv_find_problem).setOnClickListener(this);
        view.findViewById(R.id.tv_user_guide).setOnClickListener(this);
        view.findViewById(R.id.tv_service_telephone).setOnClickListener(this);

        //set view to popwindow
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(false);


        // A backdrop tap closes the popup and stops any slide-in still running on the panel.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                pop_layout.clearAnimation();
            }
        });


    }
    /**
     * Toggle: when hidden, shows the popup at the bottom of the anchor's window with the slide-in
     * animation; otherwise dismisses it.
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

    /**
     * A missing listener only skips the callback. Each tap, including one on an id with no case,
     * still reaches the final dismiss, so the callback runs before the popup closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_problem:
                if (null != listener) {
                    listener.onFindProblemListener();
                }
                break;
            case R.id.tv_user_guide:
                if (null != listener) {
                    listener.onUseGuideListener();
                }
                break;
            case R.id.tv_service_telephone:
                if (null != listener) {
                    listener.onServicePhoneListener();
                }
                break;
        }
        dismiss();
    }

    public void setListener(SelectSexListener listener) {
        this.listener = listener;
    }

    /**
     * Each method matches one button: onFindProblemListener for tv_find_problem,
     * onUseGuideListener for tv_user_guide, and onServicePhoneListener for tv_service_telephone.
     */
    public interface SelectSexListener{
        void onUseGuideListener();
        void onFindProblemListener();
        void onServicePhoneListener();
    }
}
