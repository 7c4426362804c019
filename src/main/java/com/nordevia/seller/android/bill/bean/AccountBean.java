/*
 * Pairs a POST to "pay_info/bank_info" that sends no parameters of its own with its reply type.
 * AccountBean.class is handed to CommonBaseInput, and the JSON data block maps to the bank_name,
 * account, true_name, alipay and momney strings.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;

/**
 * 描述 账户信息
 */
public class AccountBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data  {
        @Expose
        @SerializedName("momney")
        public String momney;
        @Expose
        @SerializedName("bank_name")
        public String bank_name;
        @Expose
        @SerializedName("account")
        public String account;
        @Expose
        @SerializedName("true_name")
        public String true_name;
        @Expose
        @SerializedName("alipay")
        public String alipay;
    }

    public static class Input extends CommonBaseInput<AccountBean>{
        protected Input() {
            super("pay_info/bank_info", Request.Method.POST, AccountBean.class);
        }

        /**
         * Returns a new Input on each call; the constructor is protected, so code outside the
         * package that is not a subclass has to come through here.
         */
        public static BaseInput<AccountBean> buildInput() {
            return new Input();
        }
    }
}
