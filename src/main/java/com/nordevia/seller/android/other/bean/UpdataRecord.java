/*
 * Describes the app version check. Input builds a POST to "app_update/get_version" carrying the
 * Android ID, the version name, the version code as text, and client "1". It sends no uid or sign.
 * The reply holds code, output and success, and its Data carries the remote version's name,
 * description, download link, update flag and related fields, all as strings.
 */
package com.nordevia.seller.android.other.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class UpdataRecord {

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
     * A non-static inner class, and every field is a string.
     */
    public class Data {
        @Expose
        @SerializedName("update_time")
        public String update_time;
        /**
         * The JSON key is spelled "app_nam", and the field is filled only when the reply uses
         * exactly that key.
         */
        @Expose
        @SerializedName("app_nam")
        public String app_nam;
        @Expose
        @SerializedName("version")
        public String version;
        @Expose
        @SerializedName("app_content")
        public String app_content;
        @Expose
        @SerializedName("client")
        public String client;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("download")
        public String download;
        /**
         * Kept as a string. This class does not interpret the flag.
         */
        @Expose
        @SerializedName("force_update")
        public String force_update;

    }

    /**
     * Unlike the other Inputs, it has no client_type, uid or sign. It sends "client" instead.
     */
    public static class Input extends BaseInput<UpdataRecord> {
        @InputKey(name = "unique_code")
        private String unique_code;
        @InputKey(name = "app_version")
        private String app_version;
        @InputKey(name = "version_code")
        private String version_code;
        @InputKey(name = "client")
        private String client;

        protected Input() {
            super("app_update/get_version", Request.Method.POST, UpdataRecord.class);
            unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            app_version = AppUtil.getAppVersionName(BaseApplication.getContext());//版本号
            // String concatenation turns the version code into text. For example, a code of 12 is
            // sent as "12".
            version_code = AppUtil.getVersionCode(BaseApplication.getContext())+"";//版本代码
            client = "1";

        }
        /**
         * Returns a new Input on each call, so the device and version values are read again every
         * time.
         */
        public static BaseInput<UpdataRecord> buildInput(){
            return new Input();
        }
    }
}
