/*
 * Posts a store picture reference to "store/edit_avatar". buildInput sets pictures_img and did,
 * and field initializers add client_type "1", the device ANDROID_ID, the app version and the
 * stored uid and sign. The reply maps only code, output and success; there is no data field, so
 * nothing beyond the status is read from the reply.
 */
package com.nordevia.seller.android.own.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class SubmitImageRecord {
    @Expose
    @SerializedName("code")
    public String code;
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

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class Input extends BaseInput<SubmitImageRecord> {
        protected Input() {
            super("store/edit_avatar", Request.Method.POST, SubmitImageRecord.class);
        }

        /**
         * The argument order is pictures_img first, then did, which is the reverse of the other
         * builders here that take did first.
         */
        public static BaseInput<SubmitImageRecord> buildInput(String pictures_img, String did) {
            Input input = new Input();
            input.pictures_img = pictures_img;
            input.did = did;

            return input;
        }

        /**
         * Holds whatever string the caller passes; nothing in this class uploads or encodes an
         * image.
         */
        @InputKey(name = "pictures_img")
        private String pictures_img;
        @InputKey(name = "did")
        private String did;

        @InputKey(name = "client_type")
        private String client_type = "1";
        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
        /**
         * uid and sign are read from SPUtil during construction; buildInput then sets only
         * pictures_img and did, so these two always come from what SPUtil has stored.
         */
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");
        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");
    }
}
