/*
 * Fetches a page of comments with a POST to "order/comment" and holds the reply. When Input is
 * constructed, its initializers fill is_page "1", size "15", client_type "1", the device
 * ANDROID_ID, the app version name, and uid and sign read from SPUtil; buildInput then sets page
 * and type. The reply keeps success, code and output at the top level, and data carries a rows
 * string, fraction_total inside fraction, and the list of comments.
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

import java.util.List;

/**
 * Declares its own success, code and output fields with accessors instead of extending BaseBean.
 */
public class CommentRecord {

    /**
     * A boxed Boolean, so it stays null when the reply lacks "success"; unboxing it in a condition
     * would then throw NullPointerException.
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
        @Expose
        @SerializedName("rows")
        public String rows;
        @Expose
        @SerializedName("fraction")
        public Fraction fraction;
        @Expose
        @SerializedName("comment")
        public List<Comment> comment;

        /**
         * Non-static, so creating one in code needs an enclosing Data instance.
         */
        public class Comment {
            @Expose
            @SerializedName("id")
            public String id;
            @Expose
            @SerializedName("did")
            public String did;
            @Expose
            @SerializedName("content")
            public String content;
            @Expose
            @SerializedName("grade")
            public String grade;
            @Expose
            @SerializedName("reply")
            public String reply;
            @Expose
            @SerializedName("reply_time")
            public String reply_time;

            @Expose
            @SerializedName("add_time")
            public String add_time;
            @Expose
            @SerializedName("avatar")
            public String avatar;
            @Expose
            @SerializedName("nickname")
            public String nickname;
            @Expose
            @SerializedName("uid")
            public String uid;
        }

        public class Fraction {
            @Expose
            @SerializedName("fraction_total")
            public String fraction_total;
        }
    }

    public static class Input extends BaseInput<CommentRecord> {
        @InputKey(name = "page")
        private String page;

        @InputKey(name = "type")
        private String type;

        /**
         * Fixed values that buildInput cannot change, so every request sends is_page "1" and size
         * "15".
         */
        @InputKey(name = "is_page")
        private String is_page="1";

        @InputKey(name = "size")
        private String size="15";

        @InputKey(name = "client_type")
        private String client_type = "1";

        /**
         * Read from Settings.Secure through BaseApplication's context each time an Input is
         * constructed.
         */
        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        /**
         * uid and sign are read from SPUtil at construction, so an Input built before they are
         * stored keeps the earlier values.
         */
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");


        /**
         * Field initializers run after this super call returns, so the defaults above are set only
         * once the BaseInput constructor has finished.
         */
        protected Input() {
            super("order/comment", Request.Method.POST, CommentRecord.class);
        }

        /**
         * Sets only page and type; every other key keeps its initializer value.
         */
        public static BaseInput<CommentRecord> buildInput(String page,String type) {
            Input input = new Input();
            input.page = page;
            input.type = type;
            return input;
        }
    }
}
