/*
 * Sends type, account, bank_name and token in a POST to "pay_info/post_bank", the same path
 * BindingAlipayBean uses with alipay in place of the bank fields. The reply's data block maps no
 * fields.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class EditBankBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;



    /**
     * Has no fields, so any content under "data" is left unmapped.
     */
    public static class Data {


    }

    public static class Input extends CommonBaseInput<EditBankBean>{
        @InputKey(name = "type")
        public String type;
        @InputKey(name = "bank_name")
        public String bank_name;
        @InputKey(name = "account")
        public String account;//账户帐号
        @InputKey(name = "token")
        public String token;


        protected Input() {
            super("pay_info/post_bank", Request.Method.POST, EditBankBean.class);
        }

        /**
         * The argument order is type, account, bank_name, token. All are Strings, so swapped
         * arguments compile and go out under the wrong keys.
         */
        public static BaseInput<EditBankBean> buildInput(String type,String account,String bank_name,String token) {
            Input input = new Input();
            input.type = type;
            input.account = account;
            input.bank_name = bank_name;
            input.token=token;
            return input;
        }
    }
}
