/*
 * Looks up one user by invite code or phone number. The single input field is posted to the search
 * endpoint, and the reply data holds one matched entry with id, nickname and avatar.
 */
package com.nordevia.seller.android.member.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

/**
 * 好友搜索的结果
 */
public class VipSearchResultBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public Data data;


    public static class Data {
        @Expose
        @SerializedName("list")
        public ListBean list;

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
        }
    }


    public static class Input extends CommonBaseInput<VipSearchResultBean> {

        @InputKey(name = "invite_code_or_phone")
        public String invite_code_or_phone;

        protected Input() {
            super("customer/search_friend", Request.Method.POST, VipSearchResultBean.class);
        }

        /**
         * The same field carries either kind of identifier, and nothing here checks which kind the
         * code argument is.
         */
        public static BaseInput<VipSearchResultBean> buildInput(String code) {
            Input input = new Input();
            input.invite_code_or_phone = code;
            return input;
        }
    }
}
