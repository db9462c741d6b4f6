/*
 * Wraps Glide image loading for ImageViews. Each method builds one request from a URL, path or
 * Bitmap, adds cropping, circle or border transforms, placeholder and error images or disk caching
 * as needed, and starts the load into the view. Most methods bind the request to the application
 * context, so the load does not follow any Activity lifecycle. showUserHead takes its source from
 * SPUtil rather than from an argument.
 */
package com.allelio.shareem.customer.vn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseApplication;
import com.allelio.shareem.customer.vn.widget.GlideCircleTransform;

public class GlideUtils {

    public static final int placeholderSoWhite = R.mipmap.user_avatar_default;
    public static final int errorSoWhite = R.mipmap.ic_mbigo;


    /**
     * 加载圆形图片
     *
     * @param path
     * @param view
     */
    public static void displayCircleImage(String path, ImageView view) {
        // CenterCrop runs first, so a non-square image is cropped to fill the view and then handed
        // to GlideCircleTransform.
        Glide.with(BaseApplication.getInstance())
                .load(path)
                .transform(new CenterCrop(), new GlideCircleTransform())
                .into(view);
    }

    /**
     * 显示用户头像
     *
     * @param view
     */
    public static void showUserHead(ImageView view) {
        // The source is whatever SPUtil holds under the "avatar" key.
        String avatar = SPUtil.getInstance().getString("avatar");

        Glide.with(BaseApplication.getInstance())
                .load(avatar)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on the view itself; true
                        // would mean the listener had already done that.
                        return false;
                    }
                })
                .transform(new CenterCrop(), new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    /**
     * 加载网络图片，errorImg 为 -1 时使用默认错误图
     *
     * @param context
     * @param url
     * @param iv
     * @param errorImg
     */
    public static void loadCircleImage(Context context, String url, ImageView iv, int errorImg) {
        // Only centerCrop is applied, with no circle transform. An errorImg of -1 falls back to
        // R.mipmap.ic_mbigo, and any other value is used as the error resource id. ALL caches both
        // the fetched data and the transformed result.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.user_avatar_default)
                .error(errorImg != -1 ? errorImg : R.mipmap.ic_mbigo)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Unlike most helpers here, this uses the caller's context, so Glide ties the request to
        // that Activity's lifecycle.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载Bitmap图片，errorImg 为 -1 时使用默认错误图
     *
     * @param context
     * @param bitmap
     * @param iv
     * @param errorImg
     */
    public static void loadImage(Context context, Bitmap bitmap, ImageView iv, int errorImg) {
        // Same options as loadCircleImage, but the source is an in-memory Bitmap.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.user_avatar_default)
                .error(errorImg != -1 ? errorImg : R.mipmap.ic_mbigo)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(bitmap)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载网络图片
     * @param path
     * @param view
     */
    public static void displayImageNormal(String path, ImageView view) {
        // There is no transform, placeholder or error image, so the view's own scale type decides
        // how the image fits.
        Glide.with(BaseApplication.getInstance()).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * 加载带白色边框的圆形图片
     *
     * @param context
     * @param path
     * @param dp
     * @param view
     */
    public static void displayCircleBorderImage(Context context, String path, int dp, ImageView view) {
        // The context is used only to convert the border width from dp to pixels and to look up
        // white. No CenterCrop runs first, unlike displayCircleImage.
        Glide.with(BaseApplication.getInstance())
                .load(path)
                .transform(new GlideCircleTransform(DensityUtil.dip2px(context, dp),context.getResources().getColor(R.color.white)))
                .into(view);
    }
}
