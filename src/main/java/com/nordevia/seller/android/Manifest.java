/*
 * Holds the app's custom permission name as a string constant.
 */
package com.nordevia.seller.android;

public final class Manifest {
    public static final class permission {
        public static final String android = "getui.permission.GetuiService.com.nordevia.seller.android";
    }
}
