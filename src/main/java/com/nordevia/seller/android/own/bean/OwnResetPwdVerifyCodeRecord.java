/*
 * Asks user/code_get_pwd, by POST, for a password-reset verification code for a phone number, and
 * maps the success and output reply. The phone is the only key sent.
 */
package com.nordevia.seller.android.own.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class OwnResetPwdVerifyCodeRecord {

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

    public static class Input extends BaseInput<OwnResetPwdVerifyCodeRecord> {

        @InputKey(name = "phone")
        private String phone;

        protected Input() {
            super("user/code_get_pwd", Request.Method.POST, OwnResetPwdVerifyCodeRecord.class);
        }

        /**
         * Only phone is set, and no device or app fields are added, which matches the registration
         * code request.
         */
        public static BaseInput<OwnResetPwdVerifyCodeRecord> buildInput(String phone) {
            Input input = new Input();
            input.phone = phone;
            return input;
        }
    }
}
