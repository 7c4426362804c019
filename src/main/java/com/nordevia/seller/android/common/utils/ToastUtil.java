/*
 * Shows short toasts through the application context, so callers need no activity.
 */
package com.nordevia.seller.android.common.utils;

import android.widget.Toast;

import com.nordevia.seller.android.common.BaseApplication;

public class ToastUtil {

    public static void toastNeeded(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
