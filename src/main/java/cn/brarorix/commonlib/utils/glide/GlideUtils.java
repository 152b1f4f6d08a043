/*
 * A lazily created singleton that wraps Glide for loading a URL or a file into an ImageView,
 * either with rounded corners or as a circle. Rounded loads chain CenterCrop before the private
 * GlideRoundTransform, so the corners are drawn on the already-cropped bitmap. Circle loads use
 * GlideCircleTransform alone, which does its own square crop. Each call starts a new Glide request
 * through Glide.with on the given context.
 */
package cn.brarorix.commonlib.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;

import cn.brarorix.commonlib.utils.DensityUtil;

/**
 * Glide 加载图片的常用方式：圆角图、圆形图
 */
public class GlideUtils {

    /**
     * volatile makes the double-checked locking in getInstance safe: other threads see either null
     * or a fully constructed instance.
     */
    private static volatile GlideUtils sInstance;

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        if (sInstance == null) {
            synchronized (GlideUtils.class) {
                if (sInstance == null) {
                    sInstance = new GlideUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 居中裁剪后的圆角图
     *
     * @param radius 圆角半径（dp）
     */
    public void LoadContextRoundBitmap(Context context, String url, ImageView imageView, int radius) {
        // No override is set here, so CenterCrop targets the size Glide resolves for the
        // ImageView.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, radius))
                .into(imageView);
    }

    /**
     * 按指定的宽高（px）加载的圆角图
     *
     * @param radius 圆角半径（dp）
     */
    public void LoadContextRoundBitmap(Context context, String url, ImageView imageView, int radius, int width, int height) {
        // override fixes the requested size in pixels, so the crop and the rounding work at width
        // by height.
        Glide.with(context).load(url)
                .override(width, height)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, radius))
                .into(imageView);
    }

    /**
     * 圆形图
     */
    public void LoadContextCircleBitmap(Context context, String url, ImageView imageView) {
        // No CenterCrop is applied here, because GlideCircleTransform takes its own centered
        // square.
        Glide.with(context).load(url).bitmapTransform(new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * 本地文件的圆形图
     */
    public void LoadContextCircleBitmap(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).bitmapTransform(new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * 圆角变换
     */
    private static class GlideRoundTransform extends BitmapTransformation {
        private final float mRadius;

        GlideRoundTransform(Context context, int radiusDp) {
            super(context);
            // The dp radius is converted to pixels once, using this context's density. For
            // example, 8dp at density 2 gives 16.0f.
            mRadius = DensityUtil.dip2px(context, radiusDp);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The output keeps the input's dimensions. outWidth and outHeight are not used.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // A rounded rectangle that covers the whole bitmap cuts each corner with radius
            // mRadius.
            canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The pixel radius is part of the cache key, so the same image with different radii is
            // cached separately.
            return getClass().getName() + mRadius;
        }
    }
}
