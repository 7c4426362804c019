/*
 * Loads the wallet home figures by posting to cash/my_cash, with no request fields of its own. It
 * reads the momney string back from data.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;

/**
 * 钱包首页接口
 */

public class WalletBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {

        /**
         * Uses the same momney spelling as the recharge and withdrawal requests use for their
         * amount field.
         */
        @Expose
        @SerializedName("momney")
        public String momney;

    }

    public static class Input extends CommonBaseInput<WalletBean> {
        protected Input() {
            super("cash/my_cash", Request.Method.POST, WalletBean.class);
        }

        public static BaseInput<WalletBean> buildInput() {
            return new Input();
        }
    }
}
