/*
 * Posts a reply to a comment to "order/comment_reply". buildInput sets id and the reply text. When
 * Input is constructed, its initializers add client_type "1", the device ANDROID_ID, the app
 * version name, and uid and sign from SPUtil. The reply maps only success, code and output, and
 * has no data block.
 */
package com.nordevia.seller.android.bill.bean;

import android.provider.Settings;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.InputKey;

public class CommentSubmitRecord {

    /**
     * A boxed Boolean, so it stays null when the reply lacks "success"; unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("success")
    public Boolean success;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("output")
    public String output;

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


    public static class Input extends BaseInput<CommentSubmitRecord> {
        @InputKey(name = "id")
        private String id;

        @InputKey(name = "reply")
        private String reply;

        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        /**
         * Read from SPUtil when the Input is constructed, after the BaseInput constructor returns;
         * later changes in SPUtil do not reach an Input that already exists.
         */
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");


        protected Input() {
            super("order/comment_reply", Request.Method.POST, CommentSubmitRecord.class);
        }

        /**
         * Sets id and reply only; each call builds a new Input, so the device and session values
         * are read again.
         */
        public static BaseInput<CommentSubmitRecord> buildInput(String id, String reply) {
            Input input = new Input();
            input.id= id;
            input.reply = reply;
            return input;
        }
    }
}
