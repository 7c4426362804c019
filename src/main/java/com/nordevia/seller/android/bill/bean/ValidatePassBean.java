/*
 * Checks a payment password by posting it to pay_info/pay_password and reading back a code string
 * from data. Input keeps the password in a private field, so outside this class it is set through
 * buildInput.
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
 * 支付密码校验接口
 */

public class ValidatePassBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {
        @Expose
        @SerializedName("code")
        public String code;
    }

    public static class Input extends CommonBaseInput<ValidatePassBean> {
        @InputKey(name = "pay_password")
        private String pay_password;

        protected Input() {
            super("pay_info/pay_password", Request.Method.POST, ValidatePassBean.class);
        }

        public static BaseInput<ValidatePassBean> buildInput(String pay_password) {
            Input request = new Input();
            // The password is stored exactly as passed, with no hashing or length check here.
            request.pay_password = pay_password;
            return request;
        }
    }


}
