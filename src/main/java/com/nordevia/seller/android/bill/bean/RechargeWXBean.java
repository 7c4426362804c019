/*
 * Starts a wallet top-up through the same cash/recharge path as RechargeAliBean, but with pay_mode
 * fixed at "2". Its reply's Data holds a pay_sn plus a nested Order object. Order gathers seven
 * strings exactly as received, so nothing in this class alters, parses or signs them before they
 * are used.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

/**
 * 钱包充值接口
 */

public class RechargeWXBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {

        @Expose
        @SerializedName("pay_sn")
        public String pay_sn;

        /**
         * Gson leaves this null when the reply's data has no "order" object.
         */
        @Expose
        @SerializedName("order")
        public Order order;

        public static class Order {

            @Expose
            @SerializedName("appid")
            public String appid;

            @Expose
            @SerializedName("package")
            public String package1;

            @Expose
            @SerializedName("partnerid")
            public String partnerid;

            @Expose
            @SerializedName("prepayid")
            public String prepayid;

            @Expose
            @SerializedName("noncestr")
            public String noncestr;

            /**
             * Kept as a String rather than a number, so its text is passed on exactly as the
             * server wrote it.
             */
            @Expose
            @SerializedName("timestamp")
            public String timestamp;

            /**
             * This sign belongs to the reply's order object and is separate from the sign that
             * other Input classes read from SPUtil.
             */
            @Expose
            @SerializedName("sign")
            public String sign;

        }
    }

    public static class Input extends CommonBaseInput<RechargeWXBean> {
        @InputKey(name = "momney")
        public String momney;
        /**
         * Fixed at "2"; RechargeAliBean sends "1" to the same path.
         */
        @InputKey(name = "pay_mode")
        public String pay_mode = "2";

        protected Input() {
            super("cash/recharge", Request.Method.POST, RechargeWXBean.class);
        }

        public static BaseInput<RechargeWXBean> buildInput(String momney) {
            Input request = new Input();
            request.momney = momney;
            return request;
        }
    }

}
