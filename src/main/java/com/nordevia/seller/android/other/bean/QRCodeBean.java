/*
 * Maps the store QR-code reply. Data carries the QR image URL, the invite code, and a share title
 * and content, while code, success and output are inherited from BaseBean. Input posts to
 * "store/store_qr" and adds no parameters of its own beyond what CommonBaseInput supplies.
 */
package com.nordevia.seller.android.other.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;

public class QRCodeBean extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Unlike the Data classes in the other records, this one is static, so it can be created
     * without an outer instance.
     */
    public static class Data {
        @Expose
        @SerializedName("qr_url")
        public String qr_url;
        @Expose
        @SerializedName("intive_code")
        public String intive_code;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("content")
        public String content;

    }


    public static class Input extends CommonBaseInput<QRCodeBean> {
        protected Input() {
            super("store/store_qr", Request.Method.POST, QRCodeBean.class);
        }
        public  static BaseInput<QRCodeBean> buildInput() {
            return new Input();
        }
    }
}
