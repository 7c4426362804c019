/*
 * Requests a store's photos from "store/seller_photo" by POST, given its did; the reply's data.url
 * array becomes a list of PhoneUrl entries, each holding a pic_url and a type string. The class
 * extends BaseBean and its Input extends CommonBaseInput; the only fields it declares itself are
 * data and did.
 */
package com.nordevia.seller.android.own.bean;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nordevia.seller.android.common.BaseBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.CommonBaseInput;
import com.nordevia.seller.android.volley.InputKey;

import java.util.List;

public class ShopPhotoRecord extends BaseBean {

    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data {

        public class PhoneUrl {

            @Expose
            @SerializedName("pic_url")
            public String pic_url;
            @Expose
            @SerializedName("type")
            public String type;

        }
        /**
         * The JSON key is "url" although the field is named phoneUrls; it is the SerializedName
         * value, not the field name, that must match the reply.
         */
        @Expose
        @SerializedName("url")
        public List<PhoneUrl> phoneUrls;

    }

    public static class Input extends CommonBaseInput<ShopPhotoRecord> {
        protected Input() {
            super("store/seller_photo", Request.Method.POST, ShopPhotoRecord.class);
        }

        /**
         * Stores did as given and returns the Input typed as BaseInput, which compiles only
         * because CommonBaseInput is a BaseInput.
         */
        public static BaseInput<ShopPhotoRecord> buildInput(String did) {
            Input input = new Input();
            input.did = did;
            return input;
        }

        @InputKey(name = "did")
        private String did;
    }

}
