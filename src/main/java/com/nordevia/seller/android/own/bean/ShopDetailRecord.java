/*
 * Loads the shop home summary from "store/shop_home" by POST, with no caller arguments; Input
 * fills client_type, the device id, the app version and the stored uid and sign. The reply's data
 * groups three parts: customer with a customer_total, order as a list of Order rows, and
 * seller_info with the store's profile fields. Every leaf value is kept as a String, counts and
 * amounts included, so code that sums or compares them must parse first and handle null or
 * non-numeric text.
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

import java.util.List;

public class ShopDetailRecord {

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

    public static class Data {

        /**
         * Holds one count as text; a value such as "12" must be parsed before any arithmetic.
         */
        public class Customer {

            @Expose
            @SerializedName("customer_total")
            public String customer_total;

        }

        /**
         * One entry of the order list, holding the order id and order_sn, the buyer's uid,
         * nickname and avatar, and add_time and total, all as the strings received.
         */
        public class Order {

            @Expose
            @SerializedName("add_time")
            public String add_time;
            @Expose
            @SerializedName("avatar")
            public String avatar;
            @Expose
            @SerializedName("id")
            public String id;
            @Expose
            @SerializedName("nickname")
            public String nickname;
            @Expose
            @SerializedName("order_sn")
            public String order_sn;
            /**
             * Kept as a String; adding two totals such as "3.50" and "2.00" needs parsing first,
             * or the result is string concatenation.
             */
            @Expose
            @SerializedName("total")
            public String total;
            @Expose
            @SerializedName("uid")
            public String uid;

        }

        /**
         * Mapped from the "seller_info" key; holds store_name, tel, logo_img, start_time,
         * end_time, status, discount and the ids did, sid and uid.
         */
        public class SellInfo {

            @Expose
            @SerializedName("did")
            public String did;
            @Expose
            @SerializedName("discount")
            public String discount;
            @Expose
            @SerializedName("end_time")
            public String end_time;
            /**
             * The field and its key are both spelled intive_code; the SerializedName value must
             * match the reply's key character for character, or the field stays null.
             */
            @Expose
            @SerializedName("intive_code")
            public String intive_code;
            @Expose
            @SerializedName("logo_img")
            public String logo_img;
            /**
             * As with intive_code, the key is momney exactly as the reply spells it.
             */
            @Expose
            @SerializedName("momney")
            public String momney;
            @Expose
            @SerializedName("sid")
            public String sid;
            @Expose
            @SerializedName("start_time")
            public String start_time;
            @Expose
            @SerializedName("status")
            public String status;
            @Expose
            @SerializedName("store_name")
            public String store_name;
            @Expose
            @SerializedName("tel")
            public String tel;
            @Expose
            @SerializedName("uid")
            public String uid;

        }
        @Expose
        @SerializedName("customer")
        public Customer customer;
        /**
         * Null rather than empty when the key is missing; an empty JSON array gives an empty list.
         */
        @Expose
        @SerializedName("order")
        public List<Order> order;
        @Expose
        @SerializedName("seller_info")
        public SellInfo seller_info;

    }

    public static class Input extends BaseInput<ShopDetailRecord> {
        protected Input() {
            super("store/shop_home", Request.Method.POST, ShopDetailRecord.class);
        }

        /**
         * Takes no arguments; each call makes a new Input and reads uid and sign from SPUtil
         * again.
         */
        public static BaseInput<ShopDetailRecord> buildInput() {
            return new Input();
        }

        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");
    }

}
