/*
 * Describes the request for a paged customer list and the JSON reply it is parsed into. Input
 * posts to "customer/lists" with page, size and order_id, plus the same shared client fields as
 * the other request beans, read from the device, the app version and saved preferences each time
 * an Input is created. The reply holds a success flag, a code, an output text and a Data block
 * with a rows count and a list of Customer entries. toString prints the top-level reply fields,
 * for logging.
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

public class CustomeRecord {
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
     * Data does not override toString, so the data part prints as Object's default class name and
     * hash rather than its contents.
     */
    @Override
    public String toString() {
        return "CustomeRecord{" +
                "success=" + success +
                ", code='" + code + '\'' +
                ", output='" + output + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        @Expose
        @SerializedName("rows")
        public String rows;
        @Expose
        @SerializedName("customer")
        public List<Customer> customer;

        /**
         * One customer entry; sid sits next to uid, and both add_time and update_time are kept as
         * raw strings.
         */
        public class Customer {
            @Expose
            @SerializedName("id")
            public String id;
            @Expose
            @SerializedName("uid")
            public String uid;
            @Expose
            @SerializedName("sid")
            public String sid;
            @Expose
            @SerializedName("nickname")
            public String nickname;
            @Expose
            @SerializedName("phone")
            public String phone;
            @Expose
            @SerializedName("total")
            public String total;
            @Expose
            @SerializedName("avatar")
            public String avatar ;

            @Expose
            @SerializedName("add_time")
            public String add_time;
            @Expose
            @SerializedName("update_time")
            public String update_time;
        }
    }


    public static class Input extends BaseInput<CustomeRecord> {
        @InputKey(name = "client_type")
        private String client_type = "1";
        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),Settings.Secure.ANDROID_ID);
        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
        /**
         * Read from SPUtil at construction, so each new Input takes the uid and sign saved at that
         * moment.
         */
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");
        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");
        @InputKey(name = "page")
        private String page;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "order_id")
        private String order_id;

        protected Input() {
            super("customer/lists", Request.Method.POST, CustomeRecord.class);
        }

        /**
         * Parameters are size, page, order_id, all as strings; a caller passing page first would
         * swap the two without any error.
         */
        public static BaseInput<CustomeRecord> buildInput(String size, String page, String order_id) {
            Input input = new Input();
            input.page = page;
            input.size = size;
            input.order_id = order_id;
            return input;
        }
    }
}
