/*
 * Describes the request for one customer's order list and the JSON reply it is parsed into.
 * Input.buildInput sets page, size and customer_uid. Field initializers fill the shared request
 * fields from the device, the app version and saved preferences each time an Input is created. The
 * constructor passes the "order/lists" path, POST and this class to BaseInput, which ties each
 * reply to CustomeDetailRecord. The reply has a success flag, a code, an output text and a Data
 * block holding a rows count and a list of CustomerDetail entries.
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

public class CustomeDetailRecord {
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

    public static class Data {
        /**
         * The total row count arrives as a string, so callers must parse it before comparing it
         * with list sizes.
         */
        @Expose
        @SerializedName("rows")
        public String rows;
        @Expose
        @SerializedName("list")
        public List<CustomerDetail> list;

        /**
         * One order of the customer, with order_sn, total and add_time kept as the raw strings
         * from the JSON.
         */
        public class CustomerDetail {
            @Expose
            @SerializedName("id")
            public String id;
            @Expose
            @SerializedName("uid")
            public String uid;
            @Expose
            @SerializedName("nickname")
            public String nickname;
            @Expose
            @SerializedName("avatar")
            public String avatar ;
            @Expose
            @SerializedName("add_time")
            public String add_time;
            @Expose
            @SerializedName("order_sn")
            public String order_sn  ;
            @Expose
            @SerializedName("total")
            public String total;
            @Expose
            @SerializedName("phone")
            public String phone;
        }
    }



    public static class Input extends BaseInput<CustomeDetailRecord> {
        @InputKey(name = "client_type")
        private String client_type = "1";
        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),Settings.Secure.ANDROID_ID);
        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
        /**
         * uid and sign are read from SPUtil when the Input is constructed, so an Input built
         * before a login keeps the values stored at that moment.
         */
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");
        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");
        @InputKey(name = "page")
        private String page;
        @InputKey(name = "size")
        private String size;
        @InputKey(name = "customer_uid")
        private String customer_uid;

        /**
         * Protected, so other code gets instances through buildInput with the paging fields set.
         */
        protected Input() {
            super("order/lists", Request.Method.POST, CustomeDetailRecord.class);
        }

        /**
         * Takes size before page, and both as strings; swapping them asks for a different page
         * without any error.
         */
        public static BaseInput<CustomeDetailRecord> buildInput(String size, String page, String customer_uid) {
            Input input = new Input();
            input.size = size;
            input.page = page;
            input.customer_uid = customer_uid;
            return input;
        }
    }
}
