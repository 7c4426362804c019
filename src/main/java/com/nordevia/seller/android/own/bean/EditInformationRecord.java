/*
 * Builds the request that sends a new store's details to store/add_store as a POST, and maps the
 * reply. buildInput first runs the constructor, which fills the five common keys, then copies its
 * sixteen caller-supplied strings into the matching fields. The reply has success, code and output
 * fields, and its data object has no mapped fields. Start and end times travel as two separate
 * keys, and image values are passed as strings like every other field.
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

public class EditInformationRecord {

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

    /**
     * Twenty-one keys in all: sixteen come from buildInput and five are filled by the constructor.
     */
    public static class Input extends BaseInput<EditInformationRecord> {

        @InputKey(name = "store_name")
        private String store_name;
        @InputKey(name = "category_pid")
        private String category_pid;
        @InputKey(name = "category_cid")
        private String category_cid;
        @InputKey(name = "tel")
        private String tel;
        @InputKey(name = "contact_city")
        private String contact_city;
        @InputKey(name = "contact_address")
        private String contact_address;
        @InputKey(name = "contact_district")
        private String contact_district;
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
        @InputKey(name = "pictures_img")
        private String pictures_img;
        @InputKey(name = "license_img")
        private String license_img;
        @InputKey(name = "just_img")
        private String just_img;
        @InputKey(name = "back_img")
        private String back_img;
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
         * Fills the values shared by signed requests: the fixed client type "1", the device
         * ANDROID_ID, the app version, and the stored uid and sign read at this moment.
         */
        protected Input() {
            super("store/add_store", Request.Method.POST, EditInformationRecord.class);
            this.client_type = "1";
            this.unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            this.app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
            this.uid = SPUtil.getString("uid");
            this.sign = SPUtil.getString("sign");

        }

        /**
         * All sixteen parameters are Strings taken by position, so swapping two of them compiles
         * without complaint; the order here follows the field list above. Each value, null
         * included, is stored as given with no check. The four image strings come last:
         * pictures_img, license_img, just_img and back_img.
         */
        public static BaseInput<EditInformationRecord> buildInput(String store_name, String category_pid, String category_cid, String tel, String contact_city, String contact_address, String contact_district, String seller_truenane, String start_time, String end_time, String discount, String content, String pictures_img, String license_img, String just_img, String back_img) {
            Input input = new Input();
            input.store_name = store_name;
            input.category_pid = category_pid;
            input.category_cid = category_cid;
            input.tel = tel;
            input.contact_city = contact_city;
            input.contact_address = contact_address;
            input.contact_district = contact_district;
            input.seller_truenane = seller_truenane;
            input.start_time = start_time;
            input.end_time = end_time;
            input.discount = discount;
            input.content = content;
            input.pictures_img = pictures_img;
            input.license_img = license_img;
            input.just_img = just_img;
            input.back_img = back_img;
            return input;
        }
    }
}
