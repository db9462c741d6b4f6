/*
 * Crops an image Glide loads into a square bitmap that holds a circle, and can stroke a ring on
 * top. transform takes a pooled square bitmap sized to the source's shorter side and has
 * drawCircle paint the source into it through a scaled, centred shader. It then strokes the
 * border, but only when the width is above zero. equals, hashCode and updateDiskCacheKey all
 * depend on the two border values, so transforms with the same border share cache entries and
 * different borders do not.
 */
package com.allelio.shareem.customer.vn.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to a circle, optionally ringed by a border of the
 * given width (px) and colour.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.allelio.shareem.customer.vn.widget.GlideCircleTransform";

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform() {
        this(0, 0);
    }

    public GlideCircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output is sized by the source, not by outWidth and outHeight: a 300 x 200 source
        // gives a 200 x 200 result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawCircle(canvas, toTransform, size, size);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so the radius is shrunk by half the stroke width.
            // With size 100 and width 4 the radius is 48, the ring spans 46 to 50, and it stays
            // inside the bitmap.
            canvas.drawCircle(size / 2f, size / 2f, (size - borderWidth) / 2f, border);
        }
        return result;
    }

    /**
     * Draws bitmap, scaled to cover and centred, into the largest circle centred in width x
     * height.
     */
    static void drawCircle(Canvas canvas, Bitmap bitmap, int width, int height) {
        // The larger ratio makes the bitmap cover both sides, as a centre-crop does. A 300 x 200
        // bitmap drawn into 200 x 200 gets scale max(0.667, 1) = 1.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Splits the excess evenly: (200 - 300) / 2 = -50 px shifts the scaled bitmap left so its
        // middle sits under the circle's centre.
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal transforms hash alike; 961 is 31 squared and
        // weights the colour apart from the width.
        return ID.hashCode() + 31 * borderWidth + 961 * borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Width 4 and colour 255 give ID followed by "4,255", so each border setting gets its own
        // disk cache key.
        messageDigest.update((ID + borderWidth + "," + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
