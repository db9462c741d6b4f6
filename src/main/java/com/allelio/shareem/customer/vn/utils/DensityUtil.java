package com.allelio.shareem.customer.vn.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel, e.g. 2dp at density 2.75 gives 5.5 + 0.5, which is 6px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
