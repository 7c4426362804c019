/*
 * Fetches the configuration already chosen for one store. Input posts did, together with
 * client_type, the device id, the app version and the stored uid and sign, to
 * "store/seller_config". The reply's data.config lists Config entries that carry only a
 * deploy_name. Unlike ShopConfigRecord.Data.Config, these entries have no id, so they can only be
 * told apart by deploy_name.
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

public class ShopConfigReturnRecord {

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

        public class Config {

            @Expose
            @SerializedName("deploy_name")
            public String deploy_name;

        }
        /**
         * The JSON key here is "config", where ShopConfigRecord uses "list" for its entries; the
         * SerializedName value must match the reply exactly.
         */
        @Expose
        @SerializedName("config")
        public List<Config> config;

    }

    public static class Input extends BaseInput<ShopConfigReturnRecord> {
        protected Input() {
            super("store/seller_config", Request.Method.POST, ShopConfigReturnRecord.class);
        }

        /**
         * did is the only value the caller supplies; it is stored as given, null included.
         */
        public static BaseInput<ShopConfigReturnRecord> buildInput(String did) {
            Input input = new Input();
            input.did = did;
            return input;
        }

        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "did")
        private String did;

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
