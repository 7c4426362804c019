package com.nordevia.seller.android.common;

import com.google.gson.annotations.Expose;

/**
 * The fields every server answer carries.
 */
public class BaseBean {
    @Expose
    public boolean success;
    @Expose
    public String code;
    @Expose
    public String output;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }
}
