/*
 * Posts the message_code the user entered to pay_info/verify_code. No response fields are added
 * here, so only what BaseBean declares is read from the reply.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

/**
 * 支付密码找回第二步判断验证码
 */

public class PassBackCodeBean extends BaseBean {

    public static class Input extends CommonBaseInput<PassBackCodeBean> {

        /**
         * Sent as given; nothing checks its length or format before the request.
         */
        @InputKey(name = "message_code")
        public String message_code;

        protected Input() {
            super("pay_info/verify_code", Request.Method.POST, PassBackCodeBean.class);
        }

        public static BaseInput<PassBackCodeBean> buildInput(String message_code) {
            Input input = new Input();
            input.message_code = message_code;
            return input;
        }
    }
}
