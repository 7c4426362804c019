/*
 * Models the "store/store_config" POST call and its reply. buildInput fills did, title and
 * config_id, and the Input's field initializers add fixed values, the device id, the app version
 * and the stored uid and sign. The reply maps code, data, output and success from JSON keys of the
 * same names. uid and sign are read from SPUtil when the Input is created, so a request built
 * before they are stored carries whatever SPUtil.getString returned at that moment.
 */
package com.nordevia.seller.android.own.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class ShopConfigFinishRecord {

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("output")
    public String output;
    @Expose
    @SerializedName("success")
    public Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    /**
     * Declares no fields, so nothing under the reply's "data" key is mapped onto it.
     */
    private class Data {

    }

    public static class Input extends BaseInput<ShopConfigFinishRecord> {
        protected Input() {
            super("store/store_config", Request.Method.POST, ShopConfigFinishRecord.class);
        }

        /**
         * Returns a new Input on each call; the three arguments are stored as given, null
         * included.
         */
        public static BaseInput<ShopConfigFinishRecord> buildInput(String did, String title, String config_id) {
            Input input = new Input();
            input.did = did;
            input.title = title;
            input.config_id = config_id;
            return input;
        }

        @InputKey(name = "did")
        private String did;

        @InputKey(name = "title")
        private String title;

        @InputKey(name = "config_id")
        private String config_id;

        /**
         * The key is "double", which is a Java keyword and so cannot be a field name; InputKey
         * carries the real name. Its value is fixed at "0", just as type is fixed at "1".
         */
        @InputKey(name = "double")
        private String doubleValue = "0";

        @InputKey(name = "type")
        private String type = "1";

        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        /**
         * Java runs field initializers during construction, so uid and sign hold the values stored
         * when buildInput ran, not the values stored when the request is later used.
         */
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");
    }
}
