/*
 * Fetches the store's editable profile from "store/get_store" by POST and maps the reply. Input
 * takes no caller values: client_type is fixed at "1", unique_code is the device's ANDROID_ID,
 * app_version comes from AppUtil, and uid and sign come from SPUtil when the Input is built. The
 * reply's data is a flat set of string fields, from the ids did, sid and uid to store_name,
 * address, area_name, contacts, tel, start_time, end_time, discount, content and logo_img.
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

public class ShopInformationRecord {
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

    /**
     * Non-static inner class, unlike the static Data in ShopConfigRecord. Every field is a String
     * and stays null when its key is absent from the reply.
     */
    public class Data {
        @Expose
        @SerializedName("did")
        public String did;
        @Expose
        @SerializedName("sid")
        public String sid;
        @Expose
        @SerializedName("uid")
        public String uid;
        @Expose
        @SerializedName("cate_name")
        public String cate_name;
        @Expose
        @SerializedName("contacts")
        public String contacts;
        @Expose
        @SerializedName("store_name")
        public String store_name;
        @Expose
        @SerializedName("address")
        public String address;
        @Expose
        @SerializedName("area_name")
        public String area_name;
        @Expose
        @SerializedName("logo_img")
        public String logo_img;
        @Expose
        @SerializedName("tel")
        public String tel;
        @Expose
        @SerializedName("start_time")
        public String start_time;
        @Expose
        @SerializedName("end_time")
        public String end_time;
        @Expose
        @SerializedName("discount")
        public String discount;
        /**
         * Mapped from the key "content"; the field and its key are renamed together or not at all.
         */
        @Expose
        @SerializedName("content")
        public String content;
    }

    public static class Input extends BaseInput<ShopInformationRecord> {
        protected Input() {
            super("store/get_store", Request.Method.POST, ShopInformationRecord.class);
        }

        /**
         * Each call builds a new Input, so the initializers below run at that moment and capture
         * the uid and sign stored then.
         */
        public static BaseInput<ShopInformationRecord> buildInput() {
            return new Input();
        }

        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        /**
         * Read from SPUtil under the key "sign"; if nothing was stored, it holds whatever
         * SPUtil.getString yields for a missing key.
         */
        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");
    }
}
