/*
 * Sends a store's photo URLs to "store/ambient_print" by POST. buildInput takes did, img_url and
 * imge_url, and the Input declares only those three keys itself. The reply maps the same way as in
 * ShopPhotoRecord, with data.url read into a list of PhoneUrl entries that hold pic_url and type.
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

public class ShopPhotoSubmit extends BaseBean {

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
        @Expose
        @SerializedName("url")
        public List<PhoneUrl> phoneUrls;

    }

    public static class Input extends CommonBaseInput<ShopPhotoSubmit> {
        protected Input() {
            super("store/ambient_print", Request.Method.POST, ShopPhotoSubmit.class);
        }

        /**
         * The second and third arguments differ by one letter, img_url and imge_url; swapping them
         * stores each URL under the other key.
         */
        public static BaseInput<ShopPhotoSubmit> buildInput(String did, String img_url, String imge_url) {
            Input input = new Input();
            input.did = did;
            input.img_url = img_url;
            input.imge_url = imge_url;
            return input;
        }

        @InputKey(name = "did")
        private String did;
        @InputKey(name = "img_url")
        private String img_url;
        /**
         * The key "imge_url" must stay spelled exactly this way, since InputKey's name, not the
         * field name, labels the value.
         */
        @InputKey(name = "imge_url")
        private String imge_url;
    }

}
