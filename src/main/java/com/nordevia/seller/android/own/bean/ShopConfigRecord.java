/*
 * Requests the list of store configuration options from "store/get_config" by POST and maps the
 * reply. Input takes no arguments: field initializers fill every key, with uid and sign taken from
 * SPUtil when buildInput constructs it. The reply's data.list holds Config entries, each pairing
 * an id with a deploy_name.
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

import java.util.List;

public class ShopConfigRecord {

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

    public static class Data {

        /**
         * Non-static inner class of Data; each element of the "list" array becomes one Config that
         * holds its id and deploy_name as strings.
         */
        public class Config {

            @Expose
            @SerializedName("deploy_name")
            public String deploy_name;
            @Expose
            @SerializedName("id")
            public String id;

        }
        /**
         * Null when the reply has no "list" key; an empty JSON array gives an empty list instead.
         */
        @Expose
        @SerializedName("list")
        public List<Config> list;

    }

    public static class Input extends BaseInput<ShopConfigRecord> {
        protected Input() {
            super("store/get_config", Request.Method.POST, ShopConfigRecord.class);
        }

        /**
         * Each call creates a fresh Input, so uid and sign reflect what SPUtil holds at that call.
         */
        public static BaseInput<ShopConfigRecord> buildInput() {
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

        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");
    }

}
