/*
 * setZxingConfig turns the config's resource ids into colours and redraws, and each draw works out
 * the frame again from the view's current size. lineOffset is the only state kept from one draw to
 * the next: each draw paints the line at that offset, moves the offset on and schedules the next
 * draw, and this loop is the animation.
 */
package com.allelio.shareem.customer.vn.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allelio.shareem.customer.vn.zxing.bean.ZxingConfig;

/**
 * Drawn over the camera preview: dims all but a square scan frame in the middle, marks the frame's
 * corners in the react colour and moves a scan line down through it.
 */
public class ViewfinderView extends View {
    /**
     * Black at alpha 0x60, so the preview stays visible but darker outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int reactColor = Color.WHITE;
    private int scanLineColor = Color.WHITE;
    /**
     * Distance of the scan line from the frame's top edge.
     */
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZxingConfig(ZxingConfig config) {
        reactColor = ContextCompat.getColor(getContext(), config.getReactColor());
        scanLineColor = ContextCompat.getColor(getContext(), config.getScanLineColor());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame's side is three fifths of the shorter dimension and the frame is centred: for
        // a 1080 by 1920 view, side 648, left 216, top 636, with corner bars 81 long and 12 thick.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        int length = side / 8;
        int thick = side / 60 + 2;
        paint.setColor(reactColor);
        canvas.drawRect(left, top, left + length, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + length, paint);
        canvas.drawRect(right - length, top, right, top + thick, paint);
        canvas.drawRect(right - thick, top, right, top + length, paint);
        canvas.drawRect(left, bottom - thick, left + length, bottom, paint);
        canvas.drawRect(left, bottom - length, left + thick, bottom, paint);
        canvas.drawRect(right - length, bottom - thick, right, bottom, paint);
        canvas.drawRect(right - thick, bottom - length, right, bottom, paint);

        // With a side of 2 px or less, as before layout, no line is drawn and no next draw is
        // scheduled; when side equals thick, the modulo below would divide by zero.
        if (side <= thick) {
            return;
        }
        paint.setColor(scanLineColor);
        canvas.drawRect(left + thick, top + lineOffset, right - thick, top + lineOffset + thick, paint);
        // The line moves side/50+1 px per draw and wraps below side-thick, so it stays inside the
        // frame: with side 648 it moves 13 px and the offset runs from 0 to 635.
        lineOffset = (lineOffset + side / 50 + 1) % (side - thick);
        postInvalidateDelayed(20, left, top, right, bottom);
    }
}
