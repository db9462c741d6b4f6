/*
 * Replaces ImageView drawing (super.onDraw is never called). The current drawable is turned into a
 * bitmap and passed, with the view's size, to GlideCircleTransform.drawCircle.
 */
package com.allelio.shareem.customer.vn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image cropped to a circle.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // There is nothing to draw without an image or before the view has a size.
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size, such as a ColorDrawable, report -1, so the view's
            // size is used instead: a 120x120 view gives a 120x120 bitmap. A new bitmap is made on
            // every draw.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(bitmapCanvas);
        }
        GlideCircleTransform.drawCircle(canvas, bitmap, width, height);
    }
}
