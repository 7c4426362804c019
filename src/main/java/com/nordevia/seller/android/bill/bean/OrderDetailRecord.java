/*
 * Fetches one order's details. Input posts the order id to order/detail along with the client
 * type, device id, app version and the uid and sign read from SPUtil. Gson fills this class from
 * the reply: Data maps each order field under its JSON key, all as strings. success, code and
 * output sit at the top level with their own getters and setters rather than coming from BaseBean.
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

/***
 * 订单详情
 *
 */
public class OrderDetailRecord {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("output")
    @Expose
    public String output;

    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data {

        @SerializedName("order_sn")
        @Expose
        public String order_sn;
        @SerializedName("shifu")
        @Expose
        public String shifu;
        @SerializedName("nickname")
        @Expose
        public String nickname;

        @SerializedName("phone")
        @Expose
        public String phone;
        @SerializedName("order_time")
        @Expose
        public String order_time;
        @SerializedName("fenrun")
        @Expose
        public String fenrun;
        /**
         * total and fee_total are read from separate keys; nothing here derives one from the other
         * or checks them against each other.
         */
        @SerializedName("total")
        @Expose
        public String total;
        @SerializedName("fee_total")
        @Expose
        public String fee_total;
        @SerializedName("zhekou")
        @Expose
        public String zhekou;
        @SerializedName("youhui")
        @Expose
        public String youhui;

    }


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


    public static class Input extends BaseInput<OrderDetailRecord> {

        /**
         * This value is the same for every request built by this class.
         */
        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        /**
         * Read from SPUtil when the Input is constructed, so a sign stored later is not seen by an
         * Input built earlier.
         */
        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");

        /**
         * This is the only field the caller supplies; buildInput copies its argument without
         * checking for null or empty.
         */
        @InputKey(name = "id")
        private String id;


        /**
         * Fixes the path, POST method and reply class; the constructor is protected, so callers go
         * through buildInput.
         */
        protected Input() {
            super("order/detail", Request.Method.POST, OrderDetailRecord.class);
        }

        public static BaseInput<OrderDetailRecord> buildInput(String id) {
            Input request = new Input();
            request.id = id;
            return request;
        }


    }


}
