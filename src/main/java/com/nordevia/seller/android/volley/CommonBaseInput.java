/*
 * Adds the parameters shared by every request (stored uid and sign, client type "1", the device
 * ANDROID_ID and the app version name) as @InputKey fields, so that BaseInput.getParams sends
 * them.
 */
package com.nordevia.seller.android.volley;

import android.provider.Settings;

import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.SPUtil;

public class CommonBaseInput<T> extends BaseInput<T> {

    @InputKey(name = "uid")
    public String uid = SPUtil.getString("uid");

    @InputKey(name = "sign")
    public String sign = SPUtil.getString("sign");

    @InputKey(name = "client_type")
    public String client_type = "1";

    @InputKey(name = "unique_code")
    public String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    @InputKey(name = "app_version")
    public String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

    /**
     * These field initializers run only after super returns, so the base constructor cannot yet
     * see them.
     */
    protected CommonBaseInput(String url, int method, Class<T> clazz) {
        super(url, method, clazz);
    }
}
