/*
 * Describes the feedback submission. Input builds a POST to "more/feedback" with client type "1",
 * the Android ID, the app version name, and the stored uid and sign, plus the feedback text under
 * "content". The reply keeps only code, output and success, and has no data field.
 */
package com.nordevia.seller.android.other.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class FeedbackRecord {

    @Expose
    @SerializedName("code")
    public String code;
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
    public static class Input extends BaseInput<FeedbackRecord> {
        @InputKey(name = "client_type")
        private String client_type;
        @InputKey(name = "unique_code")
        private String unique_code;
        @InputKey(name = "app_version")
        private String app_version;
        @InputKey(name = "uid")
        private String uid;
        @InputKey(name = "sign")
        private String sign;
        /**
         * Not set by the constructor. Only buildInput fills it in.
         */
        @InputKey(name = "content")
        private String content;

        /**
         * The Android ID, version name, uid and sign are all read once, at construction.
         */
        protected Input() {
            super("more/feedback", Request.Method.POST, FeedbackRecord.class);
            client_type = "1";
            unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            app_version = AppUtil.getAppVersionName(BaseApplication.getContext());//版本号
            uid = SPUtil.getString("uid");//用户唯一标识
            sign = SPUtil.getString("sign");//sign 用户标识

        }
        /**
         * The text is stored exactly as given, with no check for null or empty content.
         */
        public static BaseInput<FeedbackRecord> buildInput(String content){
            Input input = new Input();
            input.content = content;
            return input;
        }
    }
}
