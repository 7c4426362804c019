/*
 * Checks which of the given runtime permissions the activity lacks, and asks the system only for
 * those. Below API 23 nothing is checked, so the callback always runs at once. The
 * single-permission helper wraps its argument in a one-element list and takes the same path.
 */
package com.nordevia.seller.android.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permissions: when all are held the callback runs at once, otherwise they are requested
 * with requestCode and the answer reaches the activity's onRequestPermissionsResult.
 */
public class PermissionManage {

    public interface OnHasPermission {
        void alreadyPermission(int requestCode);
    }

    public static void getPersimmions(Activity activity, List<String> permissions, OnHasPermission onHasPermission, int requestCode) {
        List<String> missing = new ArrayList<>();
        // Before API 23 permissions are granted at install time, so missing stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        // An empty permissions list also lands here and calls back immediately.
        if (missing.isEmpty()) {
            onHasPermission.alreadyPermission(requestCode);
        } else {
            // No callback is made on this branch; the caller's onRequestPermissionsResult must
            // handle the outcome under the same requestCode.
            activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    public static void getPersimmionsOne(Activity activity, String permission, OnHasPermission onHasPermission, int requestCode) {
        getPersimmions(activity, Collections.singletonList(permission), onHasPermission, requestCode);
    }
}
