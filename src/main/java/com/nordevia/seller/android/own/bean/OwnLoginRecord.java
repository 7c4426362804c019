/*
 * Builds the login request to user/login as a POST from a phone and password, and maps the reply.
 * Unlike the store requests, it sends no uid or sign. Instead it adds a client_id read from SPUtil
 * under "clientid", along with the client type, device id and app version. The reply's data
 * returns code, sign and uid; sign and uid are the same names that the other inputs here read from
 * SPUtil before sending.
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

public class OwnLoginRecord {

    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("output")
    public String output;
    @Expose
    @SerializedName("data")
    public Data data;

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
     * The login result: sign and uid are returned here, separate from the top-level code and
     * output.
     */
    public static class Data {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("sign")
        public String sign;
        @Expose
        @SerializedName("uid")
        public String uid;
    }

    public static class Input extends BaseInput<OwnLoginRecord> {

        @InputKey(name = "phone")
        private String phone;
        @InputKey(name = "password")
        private String password;
        @InputKey(name = "client_type")
        private String client_type;
        @InputKey(name = "unique_code")
        private String unique_code;
        @InputKey(name = "app_version")
        private String app_version;
        @InputKey(name = "client_id")
        private String client_id;

        protected Input() {
            super("user/login", Request.Method.POST, OwnLoginRecord.class);
            this.client_type = "1";
            this.unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            this.app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
            // Read under the key "clientid" when the object is built, so a value stored later is
            // not sent by this instance.
            client_id = SPUtil.getString("clientid");
        }

        /**
         * Only phone and password come from the caller, and they are sent as given without any
         * check here.
         */
        public static BaseInput<OwnLoginRecord> buildInput(String phone, String password) {
            Input input = new Input();
            input.phone = phone;
            input.password = password;
            return input;
        }
    }
}
