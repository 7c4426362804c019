/*
 * Fetches the list of incoming friend requests. Input has no parameters of its own and posts to
 * its endpoint. The reply data holds one list of entries, each with sender id, nickname, avatar,
 * message content and a status string.
 */
package com.nordevia.seller.android.member.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;

import java.util.List;

/**
 * 好友添加的请求
 */
public class VipAddRequestBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {
        @Expose
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {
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
            @SerializedName("content")
            public String content;
            /**
             * status stays the raw string from the server; no status values are interpreted in
             * this class.
             */
            @Expose
            @SerializedName("status")
            public String status;
        }
    }


    public static class Input extends CommonBaseInput<VipAddRequestBean> {

        protected Input() {
            super("customer/get_agree_friend", Request.Method.POST, VipAddRequestBean.class);
        }

        /**
         * There are no InputKey fields, so this class adds no parameters to the request; each call
         * returns a new Input.
         */
        public static BaseInput<VipAddRequestBean> buildInput() {
            return new Input();
        }
    }
}
