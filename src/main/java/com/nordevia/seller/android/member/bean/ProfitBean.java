/*
 * Describes the paged profit-details call. Input carries page and size as strings and is bound to
 * a POST endpoint. Gson maps the reply onto ProfitBean, whose data holds a row count and a list of
 * per-member profit entries.
 */
package com.nordevia.seller.android.member.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

import java.util.List;

/**
 * 收益明细
 */
public class ProfitBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public Data data;


    public static class Data {
        @Expose
        @SerializedName("rows")
        public int rows;
        /**
         * The JSON key is "profit" even though the field is named list, so the key must keep
         * matching the server while the field name can change freely.
         */
        @Expose
        @SerializedName("profit")
        public List<ProfitItemBean> list;

        public static class ProfitItemBean {
            @Expose
            @SerializedName("uid")
            public String uid;
            @Expose
            @SerializedName("nickname")
            public String nickname;
            @Expose
            @SerializedName("avatar")
            public String avatar;
            @Expose
            @SerializedName("money")
            public String money;
            /**
             * money and add_time are kept as the raw strings received; nothing here parses them
             * into numbers or dates.
             */
            @Expose
            @SerializedName("add_time")
            public String add_time;
        }
    }


    public static class Input extends CommonBaseInput<ProfitBean> {

        @InputKey(name = "page")
        public String page;

        @InputKey(name = "size")
        public String size;

        protected Input() {
            super("customer/profit_details", Request.Method.POST, ProfitBean.class);
        }

        /**
         * Each call makes a fresh Input and fills the two InputKey fields named page and size, for
         * example "1" and "20", without checking them.
         */
        public static BaseInput<ProfitBean> buildInput(String page, String size) {
            Input input = new Input();
            input.page = page;
            input.size = size;
            return input;
        }
    }
}
