/*
 * Describes the request for the user's message list and the reply it is parsed into. Input adds no
 * fields beyond the shared client fields: client type, device ID, app version and the saved uid
 * and sign. It posts to "user_info/news_list". Unlike the customer beans, the reply keeps its
 * entries directly in the data field as a list of Data items, each with an id, a title and an add
 * time.
 */
package com.nordevia.seller.android.customer.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

import java.util.List;

public class MsgRecord {

    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("output")
    public String output;
    /**
     * A JSON array here, not an object with rows, so the reply has no paging count.
     */
    @Expose
    @SerializedName("data")
    public List<Data> data;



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
     * One message entry; add_time is kept as the raw string from the JSON.
     */
    public class Data {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("add_time")
        public String add_time ;
    }

    public static class Input extends BaseInput<MsgRecord> {
        @InputKey(name = "client_type")
        private String client_type = "1";
        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),Settings.Secure.ANDROID_ID);
        /**
         * Looked up through AppUtil when the Input is constructed.
         */
        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");
        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");



        protected Input() {
            super("user_info/news_list", Request.Method.POST, MsgRecord.class);
        }

        /**
         * No arguments: the request is fully described by the field initializers and the fixed
         * path.
         */
        public static BaseInput<MsgRecord> buildInput() {
            return new Input();
        }
    }

}
