/*
 * Sends type, alipay and token in a POST to "pay_info/post_bank" under the keys named by
 * @InputKey. The reply's data block maps no fields of its own.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class BindingAlipayBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {
    }

    public static class Input extends CommonBaseInput<BindingAlipayBean>{
        @InputKey(name = "type")
        public String type;
        @InputKey(name = "alipay")
        public String alipay;      //支付宝账号
        @InputKey(name = "token")
        public String token;

        protected Input() {
            super("pay_info/post_bank", Request.Method.POST, BindingAlipayBean.class);
        }

        /**
         * Each argument goes into the field of the same name. EditBankBean posts to this same path
         * with bank fields in place of alipay.
         */
        public static BaseInput<BindingAlipayBean> buildInput(String type,String alipay,String token) {
            Input input = new Input();
            input.type = type;
            input.alipay = alipay;
            input.token = token;
            return input;
        }
    }
}
