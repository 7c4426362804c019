package com.nordevia.seller.android.common.utils;

public class DensityUtil {

    public static int dip2px(float dp) {
        return UIUtil.dip2px(dp);
    }
}
