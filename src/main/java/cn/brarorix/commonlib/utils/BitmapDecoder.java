/*
 * Decodes an image file scaled down by a power of two so it stays at least as large as the
 * requested size. The first pass reads only the bounds, the sample size is worked out from them,
 * and the second pass decodes the pixels.
 */
package cn.brarorix.commonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按目标尺寸采样解码图片
 */
public class BitmapDecoder {

    /**
     * 计算采样率：取 2 的幂，且采样后的宽高仍不小于要求的宽高
     *
     * @param options 已经用 inJustDecodeBounds 读出 outWidth/outHeight
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // An image that already fits within the request is decoded at full size, with a sample
        // size of 1.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // 4000x3000 with a request of 1000x750: halves are 2000 and 1500; at 1, 1500≥750 and
            // 2000≥1000 give 2; at 2, 750≥750 and 1000≥1000 give 4; at 4, 375<750 stops. The
            // result is 4, which decodes to 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 先读尺寸再按采样率解码，文件无法解码时返回 null
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are decoded and only outWidth and outHeight are
        // filled.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the second decode, or it would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
