/*
 * Static helpers over a single private preferences file named "config", which is fetched from the
 * application context on every call, so they work before any activity exists.
 */
package com.nordevia.seller.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordevia.seller.android.common.BaseApplication;

/**
 * The app's preferences. Unset values read as "", -1 and false.
 */
public class SPUtil {

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static int getInt(String key) {
        return sp().getInt(key, -1);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void put(String key, String value) {
        // commit() writes synchronously on the calling thread before returning; its success flag
        // is ignored here.
        sp().edit().putString(key, value).commit();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public static void remove(String key) {
        sp().edit().remove(key).commit();
    }
}
