/*
 * Posts the entered account to pay_info/forget_pwd. The parsed reply's Data returns a phone string
 * and a code string, and the rest of the reply is read through BaseBean.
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
 * 支付密码找回第一步判断账号
 */

public class PassBackAcountBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {

        @Expose
        @SerializedName("phone")
        public String phone;

        /**
         * Read from data.code in the reply, so it is kept apart from any code key at the top
         * level.
         */
        @Expose
        @SerializedName("code")
        public String code;
    }

    public static class Input extends CommonBaseInput<PassBackAcountBean> {

        /**
         * Copied unchanged from the buildInput argument, with no trimming or validation.
         */
        @InputKey(name = "account")
        public String account;

        protected Input() {
            super("pay_info/forget_pwd", Request.Method.POST, PassBackAcountBean.class);
        }

        public static BaseInput<PassBackAcountBean> buildInput(String account) {
            Input input = new Input();
            input.account = account;
            return input;
        }
    }
}
