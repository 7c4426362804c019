/*
 * Declares the POST request for the "customer/agree_friend" endpoint: an Input carrying fields
 * tagged user_id and status, with the response typed as this bean.
 */
package com.nordevia.seller.android.member.bean;

import com.android.volley.Request;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

/***
 * 同意或拒绝好友请求
 */
public class VipAgreeRequestBean extends BaseBean {

    /**
     * Binds the request to this bean class, so the response is typed as VipAgreeRequestBean.
     */
    public static class Input extends CommonBaseInput<VipAgreeRequestBean> {

        /** The requesting user; "uid" already carries the signed-in seller (CommonBaseInput). */
        @InputKey(name = "user_id")
        public String user_id;

        @InputKey(name = "status")
        public String status;

        /**
         * Protected, so callers outside the package create it through buildInput.
         */
        protected Input() {
            super("customer/agree_friend", Request.Method.POST, VipAgreeRequestBean.class);
        }

        /**
         * The uid argument goes into user_id; status is passed through as given.
         */
        public static BaseInput<VipAgreeRequestBean> buildInput(String uid, String status) {
            Input input = new Input();
            input.user_id = uid;
            input.status = status;
            return input;
        }
    }
}
