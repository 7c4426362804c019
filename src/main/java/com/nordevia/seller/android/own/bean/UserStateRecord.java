/*
 * Queries an account's status from "user_info/user_status" by POST and maps the reply's code,
 * output, success and data.status. Unlike the store requests, uid and sign are passed to
 * buildInput instead of being read from SPUtil, so the query can use credentials that have not
 * been stored yet.
 */
package com.nordevia.seller.android.own.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class UserStateRecord {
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

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * status keeps the reply's string as it is; comparisons need the exact text, and the field is
     * null when the key is absent.
     */
    public class Data {
        @Expose
        @SerializedName("status")
        public String status;
    }

    public static class Input extends BaseInput<UserStateRecord> {
        protected Input() {
            super("user_info/user_status", Request.Method.POST, UserStateRecord.class);
        }

        /**
         * Both values are assigned as passed; a null uid or sign stays null and is not replaced by
         * a stored value.
         */
        public static BaseInput<UserStateRecord> buildInput(String uid, String sign) {
            Input input = new Input();
            input.uid = uid;
            input.sign = sign;
            return input;
        }

        /**
         * Has no initializer, so unlike the other inputs here this class never reads SPUtil.
         */
        @InputKey(name = "uid")
        private String uid;

        @InputKey(name = "sign")
        private String sign;

        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
    }
}
