/*
 * Sends an account string in a POST to "pay_info/bank_is" and reads back a single bank_name string
 * under the reply's data block.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class GetBankNameBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {
        @Expose
        @SerializedName("bank_name")
        public String bank_name;
    }

    public static class Input extends CommonBaseInput<GetBankNameBean>{
        @InputKey(name = "account")
        public String account;

        protected Input() {
            super("pay_info/bank_is", Request.Method.POST, GetBankNameBean.class);
        }

        /**
         * Returns a new Input on each call, with account as the only parameter it sets.
         */
        public static BaseInput<GetBankNameBean> buildInput(String account) {
            Input input = new Input();
            input.account = account;
            return input;
        }
    }
}
