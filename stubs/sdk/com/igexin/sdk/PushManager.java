// Stand-in for the Getui push SDK's PushManager: gives this device a stable client id.
package com.igexin.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** 32 hex digits derived from ANDROID_ID; null while the device has none (as before registration). */
    public String getClientid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? null : UUID.nameUUIDFromBytes(androidId.getBytes()).toString().replace("-", "");
    }
}
