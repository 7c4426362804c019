/*
 * Requests one page of bill records with a POST to "cash/bills" and sends page and size under the
 * keys named by @InputKey. The reply maps into a rows count and a list of entries, each carrying
 * add_time, momney, pay_mode, status and type as strings. buildInput sets both paging values in
 * one step.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

import java.util.List;

public class BillBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {
        @Expose
        @SerializedName("rows")
        public int rows;
        @Expose
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {
            @Expose
            @SerializedName("add_time")
            public String add_time;
            @Expose
            @SerializedName("momney")
            public String momney;
            @Expose
            @SerializedName("pay_mode")
            public String pay_mode;
            @Expose
            @SerializedName("status")
            public String status;
            @Expose
            @SerializedName("type")
            public String type;
        }
    }

    public static class Input extends CommonBaseInput<BillBean> {
        /**
         * Paging values travel as strings, e.g. "1" and "20".
         */
        @InputKey(name = "page")
        public String page;

        @InputKey(name = "size")
        public String size;

        protected Input() {
            super("cash/bills", Request.Method.POST, BillBean.class);
        }

        public static BaseInput<BillBean> buildInput(String page,String size) {
            Input input = new Input();
            input.page = page;
            input.size = size;
            return input;
        }
    }
}
