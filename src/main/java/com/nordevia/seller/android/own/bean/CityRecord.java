/*
 * Builds the request for the seller's area list and describes the JSON reply it maps to. Input's
 * constructor fills every key from stored values (uid, sign), a fixed client type, the device's
 * ANDROID_ID and the app version. It hands BaseInput the path store/seller_area, the POST method
 * and CityRecord.class as the reply type. The reply's data holds a three-level tree: provinces,
 * each with a child list of cities, each city with a child list of counties. Every level carries
 * status, area_name, area_id and parent_id as strings.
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

/**
 * Top-level reply: a success flag, code and output strings, and the area tree in data.
 */
public class CityRecord {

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
     * Holds the province list under the "area" key, and each level below nests the next one in its
     * "child" list.
     */
    public static class Data {

        @Expose
        @SerializedName("area")
        public List<Province> area;

        public static class Province {
            @Expose
            @SerializedName("status")
            public String status;
            @Expose
            @SerializedName("area_name")
            public String area_name;
            @Expose
            @SerializedName("area_id")
            public String area_id;
            @Expose
            @SerializedName("parent_id")
            public String parent_id;
            @Expose
            @SerializedName("child")
            public List<City> child;

            /**
             * Uses the same four keys as Province, with its counties in child.
             */
            public static class City {
                @Expose
                @SerializedName("status")
                public String status;
                @Expose
                @SerializedName("area_name")
                public String area_name;
                @Expose
                @SerializedName("area_id")
                public String area_id;
                @Expose
                @SerializedName("parent_id")
                public String parent_id;
                @Expose
                @SerializedName("child")
                public List<County> child;

                /**
                 * The leaf level, which has no child list.
                 */
                public static class County {

                    @Expose
                    @SerializedName("status")
                    public String status;
                    @Expose
                    @SerializedName("area_name")
                    public String area_name;
                    @Expose
                    @SerializedName("area_id")
                    public String area_id;
                    @Expose
                    @SerializedName("parent_id")
                    public String parent_id;
                }
            }
        }
    }

    public static class Input extends BaseInput<CityRecord> {

        @InputKey(name = "uid")
        private String uid;
        @InputKey(name = "client_type")
        private String client_type;
        @InputKey(name = "unique_code")
        private String unique_code;
        @InputKey(name = "sign")
        private String sign;
        @InputKey(name = "app_version")
        private String app_version;

        /**
         * Every value is read when the Input is built, so a uid or sign stored after construction
         * is not picked up by this object.
         */
        protected Input() {
            super("store/seller_area", Request.Method.POST, CityRecord.class);
            this.uid = SPUtil.getString("uid");
            this.client_type = "1";
            // The ANDROID_ID from Settings.Secure is sent as unique_code to identify the device.
            this.unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            this.sign = SPUtil.getString("sign");
            this.app_version = AppUtil.getAppVersionName(BaseApplication.getContext());
        }

        /**
         * Takes no arguments because every key comes from stored or device values.
         */
        public static BaseInput<CityRecord> buildInput() {
            return new Input();
        }
    }
}
