/*
 * Handles the paged income list. Input builds a POST request to customer/user_profit. It carries
 * the client type, device id, app version, the stored uid and sign, and the page and size the
 * caller picks. Gson parses the JSON reply into this class, whose Data holds a rows string and a
 * list of InCome entries. Unlike the classes that extend BaseBean, it declares success, code and
 * output itself, with plain getters and setters.
 */
package com.nordevia.seller.android.bill.bean;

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

/***
 * 收益明细
 *
 */
public class InComeRecord {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("output")
    @Expose
    public String output;

    /**
     * Gson leaves this null when the reply has no "data" key, so check it before reading rows or
     * profit.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data {

        @SerializedName("rows")
        @Expose
        public String rows;

        @SerializedName("profit")
        @Expose
        public List<InCome> profit;

        public class InCome {
            @SerializedName("uid")
            @Expose
            public String uid;
            @SerializedName("avatar")
            @Expose
            public String avatar;
            @SerializedName("nickname")
            @Expose
            public String nickname;

            @SerializedName("phone")
            @Expose
            public String phone;

            @SerializedName("money")
            @Expose
            public String money;
            /**
             * The time is kept as the raw reply string; nothing here parses it.
             */
            @SerializedName("add_time")
            @Expose
            public String add_time;
        }

    }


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


    public static class Input extends BaseInput<InComeRecord> {

        /**
         * The initializers run once for each new Input, so buildInput picks up the uid and sign
         * stored in SPUtil at the moment it is called, not when the class loads.
         */
        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");

        @InputKey(name = "size")
        private String size;
        @InputKey(name = "page")
        private String page;


        /**
         * Passes the path, the POST method and the class the reply is parsed into; the constructor
         * is protected, so other code gets instances through buildInput.
         */
        protected Input() {
            super("customer/user_profit", Request.Method.POST, InComeRecord.class);
        }

        /**
         * Arguments come in the order size, page, while the body sets page first; for example
         * buildInput("20", "1") sets size to "20" and page to "1", so swapping them at a call site
         * silently swaps the paging.
         */
        public static BaseInput<InComeRecord> buildInput(String size, String page) {
            Input request = new Input();
            request.page = page;
            request.size = size;
            return request;
        }


    }


}
