/*
 * Loads a page of orders. buildInput stores size, page and customer_uid on a new Input, next to
 * the device and login fields, and the request is posted to order/lists. The reply is parsed into
 * this class: Data holds a rows string and a list of Order entries. Each Order carries its own id
 * and order_sn along with customer and amount strings.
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
 * 订单记录
 *
 */
public class OrderRecord {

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
     * Gson leaves this null if the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data {

        @SerializedName("rows")
        @Expose
        public String rows;

        /**
         * Holds one Order per element of the reply's list array, in reply order, or null if the
         * key is missing.
         */
        @SerializedName("list")
        @Expose
        public List<Order> list;

        public class Order {
            @SerializedName("uid")
            @Expose
            public String uid;
            /**
             * id and order_sn are read from separate keys; OrderDetailRecord.Input sends a field
             * named id to order/detail.
             */
            @SerializedName("id")
            @Expose
            public String id;
            @SerializedName("order_sn")
            @Expose
            public String order_sn;

            @SerializedName("avatar")
            @Expose
            public String avatar;
            @SerializedName("nickname")
            @Expose
            public String nickname;

            @SerializedName("phone")
            @Expose
            public String phone;

            @SerializedName("total")
            @Expose
            public String total;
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


    public static class Input extends BaseInput<OrderRecord> {

        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        /**
         * The logged-in uid is read from SPUtil at construction; customer_uid below is a separate
         * field sent alongside it.
         */
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");

        @InputKey(name = "size")
        private String size;
        @InputKey(name = "page")
        private String page;

        /**
         * Set only through buildInput; a null argument leaves it null, the same as size and page.
         */
        @InputKey(name = "customer_uid")
        private String customer_uid;


        protected Input() {
            super("order/lists", Request.Method.POST, OrderRecord.class);
        }

        /**
         * Parameters come in the order size, page, customer_uid; for example buildInput("10", "2",
         * u) sets size "10", page "2" and customer_uid u.
         */
        public static BaseInput<OrderRecord> buildInput(String size, String page, String customer_uid) {
            Input request = new Input();
            request.page = page;
            request.size = size;
            request.customer_uid = customer_uid;
            return request;
        }


    }


}
