/*
 * Posts token, password, password_code and message_code to pay_info/reset_passwd. The reply is
 * read only through BaseBean, since this class declares no data fields.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

/**
 * 支付密码找回第三步重新设置密码
 */

public class PassBackResetBean extends BaseBean {

    public static class Input extends CommonBaseInput<PassBackResetBean> {

        @InputKey(name = "token")
        public String token;
        @InputKey(name = "password")
        public String password;
        @InputKey(name = "password_code")
        public String password_code;
        @InputKey(name = "message_code")
        public String message_code;

        protected Input() {
            super("pay_info/reset_passwd", Request.Method.POST, PassBackResetBean.class);
        }

        /**
         * Parameters map one-to-one onto the fields in declaration order; all four are plain
         * strings passed through as given, with nothing hashed, compared or validated here.
         */
        public static BaseInput<PassBackResetBean> buildInput(String token, String password ,String password_code,String message_code) {
            Input input = new Input();
            input.token = token;
            input.password = password;
            input.password_code = password_code;
            input.message_code = message_code;
            return input;
        }
    }
}
