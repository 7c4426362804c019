package com.nordevia.seller.android.common.utils;

import android.provider.Settings;

import com.nordevia.seller.android.common.BaseApplication;

public class DeviceUtil {

    /** The device id (ANDROID_ID), or "0" when the device has none. */
    public static String getIMEI() {
        String id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "0" : id;
    }

    /** The machine id sent as cookie "mid": the device id, "0" when unavailable. */
    public static String getMid() {
        return getIMEI();
    }
}
