/*
 * Checks a reset code for a phone number by posting phone and code to "user/pwd_verify_code";
 * field initializers add client_type, the device id and the app version. Only success is mapped
 * from the reply. ResetPwdRecord's call sends phone and code again, together with the new
 * password.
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

public class VerifyResetPwdRecord {
    @Expose
    @SerializedName("success")
    public Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class Input extends BaseInput<VerifyResetPwdRecord> {
        protected Input() {
            super("user/pwd_verify_code", Request.Method.POST, VerifyResetPwdRecord.class);
        }

        /**
         * Takes no uid or sign; the Input's only keys are phone and code plus the three
         * initialized fields.
         */
        public static BaseInput<VerifyResetPwdRecord> buildInput(String phone, String code) {
            Input input = new Input();
            input.phone = phone;
            input.code = code;
            return input;
        }

        /**
         * Stored exactly as the caller passes it; nothing here checks its format or trims it.
         */
        @InputKey(name = "phone")
        private String phone;
        @InputKey(name = "code")
        private String code;

        @InputKey(name = "client_type")
        private String client_type = "1";
        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
    }
}
