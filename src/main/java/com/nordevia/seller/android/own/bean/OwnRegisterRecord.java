/*
 * Builds the account registration request to user/reg_save as a POST, and maps its reply.
 * buildInput takes the phone, password, confirmation, SMS message code and intive_phone, while the
 * constructor adds the client type "1", the device ANDROID_ID and the app version. It sends no uid
 * or sign, and it imports no SPUtil. The reply has success, code and output, and its data object
 * has no mapped fields.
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

public class OwnRegisterRecord {

    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("output")
    public String output;
    @Expose
    @SerializedName("data")
    public Data data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public static class Data {
    }

    /**
     * Eight keys: five from buildInput and three from the constructor.
     */
    public static class Input extends BaseInput<OwnRegisterRecord> {

        @InputKey(name = "phone")
        private String phone;
        @InputKey(name = "password")
        private String password;
        @InputKey(name = "confirm_password")
        private String confirm_password;
        @InputKey(name = "message_code")
        private String message_code;
        @InputKey(name = "intive_phone")
        private String intive_phone;
        @InputKey(name = "client_type")
        private String client_type;
        @InputKey(name = "unique_code")
        private String unique_code;
        @InputKey(name = "app_version")
        private String app_version;

        protected Input() {
            super("user/reg_save", Request.Method.POST, OwnRegisterRecord.class);
            this.client_type = "1";
            this.unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            this.app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
        }

        /**
         * Both password and confirm_password are forwarded as given, and no comparison between
         * them is made here. The parameters are all Strings taken by position.
         */
        public static BaseInput<OwnRegisterRecord> buildInput(String phone, String password, String confirm_password, String message_code, String intive_phone) {
            Input input = new Input();
            input.phone = phone;
            input.password = password;
            input.confirm_password = confirm_password;
            input.message_code = message_code;
            input.intive_phone = intive_phone;
            return input;
        }
    }
}
