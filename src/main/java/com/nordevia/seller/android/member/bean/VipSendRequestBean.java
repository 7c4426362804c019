/*
 * Sends a friend request. The input carries the target's invite code or phone plus a message, and
 * the reply is read as a BaseBean because this class adds no data fields.
 */
package com.nordevia.seller.android.member.bean;

import com.android.volley.Request;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

/***
 * 发送好友请求
 */
public class VipSendRequestBean extends BaseBean {

    public static class Input extends CommonBaseInput<VipSendRequestBean> {

        @InputKey(name = "invite_code_or_phone")
        public String invite_code_or_phone;

        @InputKey(name = "content")
        public String content;

        protected Input() {
            super("customer/add_friend", Request.Method.POST, VipSendRequestBean.class);
        }

        /**
         * The uid argument is stored in invite_code_or_phone, so callers pass whichever identifier
         * the search call accepts.
         */
        public static BaseInput<VipSendRequestBean> buildInput(String uid, String content) {
            Input input = new Input();
            input.invite_code_or_phone = uid;
            input.content = content;
            return input;
        }
    }
}
