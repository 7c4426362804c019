/*
 * Requests a page of profit entries with a POST to "customer/profit_details" and holds the reply.
 * buildInput sets size, page and user_id; Input's initializers add client_type "1", the device
 * ANDROID_ID, the app version name, and uid and sign from SPUtil. The reply carries success, code
 * and output, plus a data block with a rows string and the profit list. Each profit entry has
 * money and add_time, which InComeDetailAdapter shows as row text.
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

public class InComeDetailRecord {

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

    /**
     * success is a boxed Boolean and is null when the reply lacks the key; unboxing it then throws
     * NullPointerException.
     */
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
        @SerializedName("profit")
        public List<InComeDetail> profit;

        /**
         * Both values are kept as strings; InComeDetailAdapter shows money after a ￥ sign and
         * passes add_time to DataFormatUtil.parseTimeFinish.
         */
        public class InComeDetail {
            @Expose
            @SerializedName("money")
            public String money;
            @Expose
            @SerializedName("add_time")
            public String add_time;

        }
    }

    public static class Input extends BaseInput<InComeDetailRecord> {

        @InputKey(name = "size")
        private String size;

        @InputKey(name = "page")
        private String page;

        @InputKey(name = "user_id")
        private String user_id;

        @InputKey(name = "client_type")
        private String client_type = "1";

        @InputKey(name = "unique_code")
        private String unique_code = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        @InputKey(name = "app_version")
        private String app_version = AppUtil.getAppVersionName(BaseApplication.getContext());

        /**
         * uid and sign are read from SPUtil when the Input is constructed, so values stored later
         * reach only Inputs built afterwards.
         */
        @InputKey(name = "uid")
        private String uid = SPUtil.getString("uid");

        @InputKey(name = "sign")
        private String sign = SPUtil.getString("sign");


        /**
         * Field initializers run after this super call returns, so the fixed keys are set only
         * once the BaseInput constructor has finished.
         */
        protected Input() {
            super("customer/profit_details", Request.Method.POST, InComeDetailRecord.class);
        }

        /**
         * The parameter order is size, page, user_id, the reverse of BillBean's page then size.
         * All are Strings, so mixing them up compiles and sends each under the other's key.
         */
        public static BaseInput<InComeDetailRecord> buildInput(String size, String page, String user_id) {
            Input input = new Input();
            input.user_id = user_id;
            input.page = page;
            input.size = size;
            return input;
        }
    }
}
