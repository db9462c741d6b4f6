/*
 * Shows short toasts centred on screen, built on the application context so no Activity is needed.
 * One shows plain text; the other inflates toast_image_layout and writes the message into its
 * tv_message view.
 */
package com.allelio.shareem.customer.vn.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseApplication;

public class ToastUtils {

    /**
     * 提示框
     */
    public static void showToast(String msg) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 图片提示
     */
    public static void showImageToast(String msg) {
        // The layout is inflated with a null parent because the toast owns the view, and it must
        // contain a TextView with id tv_message.
        View toastview = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.toast_image_layout, null);
        TextView text = toastview.findViewById(R.id.tv_message);
        text.setText(msg);
        Toast toast = new Toast(BaseApplication.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastview);
        toast.show();
    }
}
