package com.nordevia.seller.android.common.utils;

import android.app.Activity;
import android.view.View;

import com.google.gson.GsonBuilder;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;

import java.util.Random;

public class CommonUtil {
    private static final Random RANDOM = new Random();

    /** The app's shared Gson setup. */
    public static GsonBuilder createBuilder() {
        return new GsonBuilder();
    }

    /** The "log in again" dialog: its button opens the login screen and closes the caller. */
    public static void showLoginDialog(final Activity activity) {
        final DialogLogin dialogLogin = new DialogLogin(activity, R.layout.view_tips_loading_reset);
        dialogLogin.setCancelable(false);
        dialogLogin.setCanceledOnTouchOutside(false);
        dialogLogin.show();
        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLogin.dismiss();
                IntentUtil.startActivityAndFinish(activity, LoginActivity.class);
            }
        });
    }

    /** A random two-digit number (10..99). */
    public static int twoMath() {
        return 10 + RANDOM.nextInt(90);
    }
}
