/*
 * Requests the income total by posting to customer/profit_total. Input declares no request fields
 * of its own, and the reply is parsed into this BaseBean subclass, whose Data carries a single
 * money string.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;

/**
 * 收益总计
 */
public class InComeTotal extends BaseBean {
    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {

        /**
         * The amount is kept exactly as the server sends it, unparsed.
         */
        @Expose
        @SerializedName("money")
        public String money;

    }

    public static class Input extends CommonBaseInput<InComeTotal> {
        protected Input() {
            super("customer/profit_total", Request.Method.POST, InComeTotal.class);
        }

        /**
         * Each call returns a new Input with nothing for the caller to fill in.
         */
        public static BaseInput<InComeTotal> buildInput() {
            return new Input();
        }
    }
}
