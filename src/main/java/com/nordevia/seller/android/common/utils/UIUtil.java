/*
 * Reads display metrics from the application's resources.
 */
package com.nordevia.seller.android.common.utils;

import android.content.res.Resources;

import com.nordevia.seller.android.common.BaseApplication;

public class UIUtil {

    public static Resources getResources() {
        return BaseApplication.getContext().getResources();
    }

    /** Screen width in px. */
    public static int getSystrmWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 1.5 is 15.5, giving 15;
        // 1dp gives 2.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
