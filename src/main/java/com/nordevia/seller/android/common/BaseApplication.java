package com.nordevia.seller.android.common;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application. It keeps the application context for the static helpers and the
 * request inputs, which take no Context of their own.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
