/*
 * Pairs a POST to "pay_info/account_status" that sends no parameters of its own with its reply
 * type, whose data block holds a single code string; buildInput returns a new Input on each call.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;

public class AccountStatusBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {
        @Expose
        @SerializedName("code")
        public String code;
    }

    public static class Input extends CommonBaseInput<AccountStatusBean>{
        protected Input() {
            super("pay_info/account_status", Request.Method.POST, AccountStatusBean.class);
        }

        public static BaseInput<AccountStatusBean> buildInput() {
            return new Input();
        }
    }
}
