/*
 * Asks user/code_reg, by POST, to send a registration verification code to a phone number, and
 * maps the success and output reply. The phone is the only key sent.
 */
package com.nordevia.seller.android.own.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class OwnRegisterVerifyCodeRecord {

    @Expose
    @SerializedName("output")
    public String output;
    @Expose
    @SerializedName("success")
    public Boolean success;

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class Input extends BaseInput<OwnRegisterVerifyCodeRecord> {

        @InputKey(name = "phone")
        private String phone;

        protected Input() {
            super("user/code_reg", Request.Method.POST, OwnRegisterVerifyCodeRecord.class);
        }

        /**
         * Only phone is set; unlike the other requests, no client type, device id or app version
         * is added.
         */
        public static BaseInput<OwnRegisterVerifyCodeRecord> buildInput(String phone) {
            Input input = new Input();
            input.phone = phone;
            return input;
        }
    }
}
