/*
 * Converts dp and sp to pixels using the display density or the scaled density. Adding 0.5 before
 * truncating rounds positive values to the nearest pixel; for example, 10dp at density 1.5 gives
 * 15.
 */
package cn.brarorix.commonlib.utils;

import android.content.Context;

/**
 * dp、sp 与 px 的换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
