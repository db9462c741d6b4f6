/*
 * The constructor creates the four child views in code and then applies the XML attributes to
 * them. Afterwards callers only attach click listeners or change the title. Sizes come from
 * DensityUtil.dip2px, so the bar is 48dp high and both side buttons are 48dp squares.
 */
package com.allelio.shareem.customer.vn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.utils.DensityUtil;

/**
 * Title bar of a screen: a back arrow on the left, the title in the middle and, on the right,
 * an image or a text. Set from XML through app:midText, app:rightText, app:rightImage and
 * app:showLeftImage (default true); the right views only show when their attribute is given.
 */
public class CustomTitleBar extends RelativeLayout {

    private final ImageView leftImage;
    private final TextView midText;
    private final ImageView rightImage;
    private final TextView rightText;

    public CustomTitleBar(Context context) {
        // With null attrs the styled attributes fall back to their defaults: no title, both right
        // views gone and the back arrow shown.
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super has already applied any android:background from XML, so white is only a fallback.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // At density 3 these are 144px and 36px, which leaves a 72px icon inside each square
        // button.
        int height = DensityUtil.dip2px(context, 48);
        int padding = DensityUtil.dip2px(context, 12);
        // Children are added in this order, so rightText lies above rightImage wherever both show
        // at the right edge.
        leftImage = addImage(height, padding, ALIGN_PARENT_LEFT);
        leftImage.setImageResource(R.drawable.ic_title_back);
        // No padding here; the margins set below keep the title off the sides instead.
        midText = addText(18, height, 0, CENTER_IN_PARENT);
        // Kept clear of the side buttons, so a long title does not run under them.
        ((LayoutParams) midText.getLayoutParams()).setMargins(height, 0, height, 0);
        rightImage = addImage(height, padding, ALIGN_PARENT_RIGHT);
        rightText = addText(15, height, padding, ALIGN_PARENT_RIGHT);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        midText.setText(typedArray.getString(R.styleable.CustomTitleBar_midText));
        String right = typedArray.getString(R.styleable.CustomTitleBar_rightText);
        rightText.setText(right);
        // A missing attribute reads as null, which hides the text.
        rightText.setVisibility(right == null ? GONE : VISIBLE);
        // 0 means no resource was given and hides the image.
        int rightImageRes = typedArray.getResourceId(R.styleable.CustomTitleBar_rightImage, 0);
        if (rightImageRes != 0) {
            rightImage.setImageResource(rightImageRes);
        }
        rightImage.setVisibility(rightImageRes == 0 ? GONE : VISIBLE);
        leftImage.setVisibility(typedArray.getBoolean(R.styleable.CustomTitleBar_showLeftImage, true) ? VISIBLE : GONE);
        // The TypedArray must be recycled once it has been read.
        typedArray.recycle();
    }

    /**
     * Makes a square view size px wide with equal padding on all sides, placed by one
     * RelativeLayout rule.
     */
    private ImageView addImage(int size, int padding, int rule) {
        ImageView imageView = new ImageView(getContext());
        imageView.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(rule);
        addView(imageView, params);
        return imageView;
    }

    /**
     * sp is a text size in scaled pixels. The width wraps the text while the height matches the
     * bar, and CENTER gravity centres the text vertically.
     */
    private TextView addText(int sp, int height, int padding, int rule) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color2D3033));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.addRule(rule);
        addView(textView, params);
        return textView;
    }

    public void setLeftImageOnClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setRightImageOnClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setMidText(String text) {
        midText.setText(text);
    }

    /**
     * Returns the live TextView, so changes callers make to it show at once.
     */
    public TextView getMidText() {
        return midText;
    }
}
