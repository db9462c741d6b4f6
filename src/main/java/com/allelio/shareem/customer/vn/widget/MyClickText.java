/*
 * Clickable text span drawn blue with no underline; a tap opens MyWebViewActivity with a "type"
 * extra of "10" when type is 1, and "1" for any other value.
 */
package com.allelio.shareem.customer.vn.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.allelio.shareem.customer.vn.module.activity.MyWebViewActivity;

/**
 * Function:点击文字事件
 */
public class MyClickText extends ClickableSpan {
    private Context context;
    private int type;
    public MyClickText(Context context,int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first; the two calls below then override its
        // colour and underline.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
    }


    @Override
    public void onClick(View widget) {
        if(type==1) {
            context.startActivity(new Intent(context, MyWebViewActivity.class).putExtra("type", "10"));
        } else {
            context.startActivity(new Intent(context, MyWebViewActivity.class).putExtra("type", "1"));
        }

    }
}
