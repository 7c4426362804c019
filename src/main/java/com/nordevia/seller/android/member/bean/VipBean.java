/*
 * Loads one page of the member's friends. buildInput stores page and size on a POST input. The
 * reply exposes a row count plus the friend entries under the "my_friend" key.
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
 * 会员
 */
public class VipBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public Data data;


    public static class Data {
        @Expose
        @SerializedName("rows")
        public int rows;
        @Expose
        @SerializedName("my_friend")
        public List<MyFriendBean> list;

        public static class MyFriendBean {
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
            @SerializedName("add_time")
            public String add_time;
        }
    }

    public static class Input extends CommonBaseInput<VipBean> {

        @InputKey(name = "page")
        public String page;

        @InputKey(name = "size")
        public String size;

        protected Input() {
            super("customer/my_friend", Request.Method.POST, VipBean.class);
        }

        /**
         * Both arguments are stored as given with no checks, so null or non-numeric values are
         * passed on unchanged.
         */
        public static BaseInput<VipBean> buildInput(String page, String size) {
            Input input = new Input();
            input.page = page;
            input.size = size;
            return input;
        }
    }
}
