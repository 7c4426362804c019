/*
 * Describes the sign-out call. Input builds a POST to "user_info/sign_out" that carries client
 * type "1", the device's Android ID, the app version name, and the uid and sign stored in SPUtil.
 * The outer class holds the reply's code, output and success as Gson-mapped fields. Data declares
 * no fields, so none of the contents under "data" are kept.
 */
package com.nordevia.seller.android.other.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class ExitRecord {

    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("output")
    public String output;
    @Expose
    @SerializedName("success")
    public Boolean success;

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

    /**
     * A non-static inner class with no fields.
     */
    public class Data {

    }
    public static class Input extends BaseInput<ExitRecord> {
        @InputKey(name = "client_type")
        private String client_type;
        @InputKey(name = "unique_code")
        private String unique_code;
        @InputKey(name = "app_version")
        private String app_version;
        @InputKey(name = "uid")
        private String uid;
        @InputKey(name = "sign")
        private String sign;


        /**
         * All values are read when the object is constructed. A uid or sign saved after that point
         * is not reflected in this Input.
         */
        protected Input() {
            super("user_info/sign_out", Request.Method.POST, ExitRecord.class);
            client_type = "1";
            unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            app_version = AppUtil.getAppVersionName(BaseApplication.getContext());//版本号
            uid = SPUtil.getString("uid");//用户唯一标识
            sign = SPUtil.getString("sign");//sign 用户标识

        }
        /**
         * Each call constructs a new Input, so it reads the current stored values.
         */
        public static BaseInput<ExitRecord> buildInput(){
            return new Input();
        }
    }
}
