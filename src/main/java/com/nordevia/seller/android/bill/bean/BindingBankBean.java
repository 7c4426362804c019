/*
 * Sends true_name, bank_name, account, password and password_code in a POST to
 * "pay_info/bank_bind", paired with a reply type whose data block maps no fields.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class BindingBankBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Has no fields, so any content under "data" in the reply is left unmapped.
     */
    public static class Data {

    }

    public static class Input extends CommonBaseInput<BindingBankBean>{
        @InputKey(name = "true_name")
        public String true_name;
        @InputKey(name = "bank_name")
        public String bank_name;
        @InputKey(name = "account")
        public String account;
        @InputKey(name = "password")
        public String password;
        @InputKey(name = "password_code")
        public String password_code;

        protected Input() {
            super("pay_info/bank_bind", Request.Method.POST, BindingBankBean.class);
        }

        /**
         * The argument order (true_name, account, bank_name, password, password_code) differs from
         * the field declaration order. All are Strings, so swapping account and bank_name at a
         * call site compiles and sends each under the other's key.
         */
        public static BaseInput<BindingBankBean> buildInput(String true_name,String account,String bank_name,String password,String password_code) {
            Input input = new Input();
            input.account = account;
            input.true_name = true_name;
            input.bank_name = bank_name;
            input.password = password;
            input.password_code = password_code;
            return input;
        }
    }

}
