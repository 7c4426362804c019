/*
 * Submits a withdrawal. buildInput copies pay_mode, momney and password onto an Input that is
 * posted to cash/deposit, and the reply's data yields one code string. Unlike the recharge
 * classes, pay_mode has no default here and must come from the caller.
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
 * 提现接口
 */

public class WithDrawBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {
        @Expose
        @SerializedName("code")
        public String code;
    }

    public static class Input extends CommonBaseInput<WithDrawBean> {
        /**
         * Nothing but buildInput assigns this, so it stays null if the caller passes null.
         */
        @InputKey(name = "pay_mode")
        public String pay_mode;
        @InputKey(name = "momney")
        public String momney;
        @InputKey(name = "password")
        public String password;

        protected Input() {
            super("cash/deposit", Request.Method.POST, WithDrawBean.class);
        }

        /**
         * Arguments come in the order pay_mode, momney, password; for example buildInput("1",
         * "100", p) sets pay_mode "1" and momney "100", all passed through without checks.
         */
        public static BaseInput<WithDrawBean> buildInput(String pay_mode, String momney, String password) {
            Input request = new Input();
            request.pay_mode = pay_mode;
            request.momney = momney;
            request.password = password;
            return request;
        }
    }


}
