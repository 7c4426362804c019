/*
 * Checks a top-up by posting its pay_sn to cash/get_pay_stauts. No data fields are declared, so
 * the result is read through BaseBean.
 */
package com.nordevia.seller.android.bill.bean;

import com.android.volley.Request;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

/**
 * 钱包充值结果Bean
 */

public class RechargeResultBean extends BaseBean {

    public static class Input extends CommonBaseInput<RechargeResultBean> {
        /**
         * Both RechargeAliBean.Data and RechargeWXBean.Data carry a pay_sn field of this same
         * name.
         */
        @InputKey(name = "pay_sn")
        public String pay_sn;

        protected Input() {
            super("cash/get_pay_stauts", Request.Method.POST, RechargeResultBean.class);
        }

        /**
         * Copies the argument without checking it, so an empty or null pay_sn is sent as is.
         */
        public static BaseInput<RechargeResultBean> buildInput(String pay_sn) {
            Input request = new Input();
            request.pay_sn = pay_sn;
            return request;
        }
    }
}
