package com.nordevia.seller.android.common;

public class Constants {
    /** Folder of the shop's images in the OSS bucket; the keys are sent to the server as they are. */
    public static final String OSSPATH = "seller/";
}
