/*
 * Starts a wallet top-up. buildInput sets the amount on an Input whose pay_mode is fixed at "1",
 * and the request goes to cash/recharge. The reply's Data returns a pay_sn and an alipay string.
 * RechargeWXBean posts to the same path and differs only in its pay_mode value and in the reply it
 * parses.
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

public class RechargeAliBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {

        @Expose
        @SerializedName("pay_sn")
        public String pay_sn;

        @Expose
        @SerializedName("alipay")
        public String alipay;

    }

    public static class Input extends CommonBaseInput<RechargeAliBean> {
        /**
         * The key is spelled momney, as in the wallet and withdrawal classes; the amount goes out
         * as the string the caller passes.
         */
        @InputKey(name = "momney")
        public String momney;
        /**
         * This is the only field that differs from RechargeWXBean's request, which sends "2".
         */
        @InputKey(name = "pay_mode")
        public String pay_mode = "1";

        protected Input() {
            super("cash/recharge", Request.Method.POST, RechargeAliBean.class);
        }

        public static BaseInput<RechargeAliBean> buildInput(String momney) {
            Input request = new Input();
            request.momney = momney;
            return request;
        }
    }

}
