/*
 * Describes the message-detail call. Input builds a POST to "user_info/news_detail" carrying
 * client type "1", the Android ID, the app version name, the stored uid and sign, and the id of
 * the message to fetch. The reply carries code, output and success. Its Data holds the message's
 * add time, id and title, all kept as strings.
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

public class MsgDetailRecord {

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
     * A non-static inner class. add_time is kept as raw text and is not parsed into a date here.
     */
    public class Data {
        @Expose
        @SerializedName("add_time")
        public String add_time;
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
    }
    public static class Input extends BaseInput<MsgDetailRecord> {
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
         * The message id, sent under the key "id". It is set only through buildInput.
         */
        @InputKey(name = "id")
        private String id;

        /**
         * Every request value except id is read from the application context or SPUtil at
         * construction.
         */
        protected Input() {
            super("user_info/news_detail", Request.Method.POST, MsgDetailRecord.class);
            client_type = "1";
            unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            app_version = AppUtil.getAppVersionName(BaseApplication.getContext());//版本号
            uid = SPUtil.getString("uid");//用户唯一标识
            sign = SPUtil.getString("sign");//sign 用户标识

        }
        /**
         * Creates a new Input and stores the given id unchanged, whether it is null or empty.
         */
        public static BaseInput<MsgDetailRecord> buildInput(String id){
            Input input = new Input();
            input.id = id;
            return input;
        }
    }

}
