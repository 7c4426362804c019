/*
 * Posts to pay_info/send_code with no request fields of its own and reads the reply through
 * BaseBean alone.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;

/***
 * 获取支付密码发送验证码
 */
public class PayPassVerifyCodeRecord extends BaseBean {


    public static class Input extends CommonBaseInput<PayPassVerifyCodeRecord> {
        protected Input() {
            super("pay_info/send_code", Request.Method.POST, PayPassVerifyCodeRecord.class);
        }

        /**
         * Each call returns a new Input with nothing to fill in.
         */
        public static BaseInput<PayPassVerifyCodeRecord> buildInput() {
            return new Input();
        }
    }
}
