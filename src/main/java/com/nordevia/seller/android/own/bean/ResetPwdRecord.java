/*
 * Describes the password-reset call: the nested Input carries phone, code, password and
 * confirm_password to "user/get_pwd" by POST, and the outer class is the reply type, whose only
 * mapped key is success. The constructor is protected, so callers outside this package get an
 * Input only through buildInput.
 */
package com.nordevia.seller.android.own.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class ResetPwdRecord {
    @Expose
    @SerializedName("success")
    public Boolean success;

    /**
     * Returns null when the reply has no "success" key, because Gson leaves unmatched fields at
     * their default, so callers that unbox it must check for null first.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class Input extends BaseInput<ResetPwdRecord> {
        protected Input() {
            super("user/get_pwd", Request.Method.POST, ResetPwdRecord.class);
        }

        /**
         * Copies the four arguments unchanged; nothing here checks that password and
         * confirm_password match or that any value is non-null.
         */
        public static BaseInput<ResetPwdRecord> buildInput(String phone, String code, String password, String confirm_password) {
            Input input = new Input();
            input.phone = phone;
            input.code = code;
            input.password = password;
            input.confirm_password = confirm_password;
            return input;
        }

        @InputKey(name = "phone")
        private String phone;
        @InputKey(name = "code")
        private String code;
        @InputKey(name = "password")
        private String password;
        @InputKey(name = "confirm_password")
        private String confirm_password;

        @InputKey(name = "client_type")
        private String client_type = "1";
        /**
         * Filled from Android's Settings.Secure ANDROID_ID lookup while buildInput constructs the
         * Input, so each new Input reads it again.
         */
        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
    }
}
