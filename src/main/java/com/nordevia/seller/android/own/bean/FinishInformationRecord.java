/*
 * Builds the request that updates an existing store at store/edit_store as a POST, and maps the
 * reply. It carries a smaller set of fields than the add request: did, tel, address, seller name,
 * start and end time, discount and content. It has no store name, category, city, district or
 * image keys. The constructor adds the common client type, device id, app version, uid and sign,
 * and buildInput fills the rest.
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

public class FinishInformationRecord {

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

    /**
     * Left empty, so nothing from the reply's data object is kept.
     */
    public static class Data {
    }

    public static class Input extends BaseInput<FinishInformationRecord> {
        @InputKey(name = "did")
        private String did;
        @InputKey(name = "tel")
        private String tel;
        @InputKey(name = "contact_address")
        private String contact_address;
        @InputKey(name = "seller_truenane")
        private String seller_truenane;
        @InputKey(name = "start_time")
        private String start_time;
        @InputKey(name = "end_time")
        private String end_time;
        @InputKey(name = "discount")
        private String discount;
        @InputKey(name = "content")
        private String content;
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
         * Like the other signed requests, this reads uid and sign from SPUtil once, when the
         * object is built.
         */
        protected Input() {
            super("store/edit_store", Request.Method.POST, FinishInformationRecord.class);
            this.client_type = "1";
            this.unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            this.app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
            this.uid = SPUtil.getString("uid");
            this.sign = SPUtil.getString("sign");
        }

        /**
         * Eight String parameters are taken by position and copied as given, nulls included. did
         * comes first, and start_time and end_time stay separate values.
         */
        public static BaseInput<FinishInformationRecord> buildInput(String did, String tel, String contact_address, String seller_truenane, String start_time, String end_time, String discount, String content) {
            Input input = new Input();
            input.did = did;
            input.tel = tel;
            input.contact_address = contact_address;
            input.seller_truenane = seller_truenane;
            input.start_time = start_time;
            input.end_time = end_time;
            input.discount = discount;
            input.content = content;
            return input;
        }
    }
}
