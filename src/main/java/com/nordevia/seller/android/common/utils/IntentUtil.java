package com.nordevia.seller.android.common.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Screen changes. Extras are given as key, value pairs.
 */
public class IntentUtil {

    private static Intent intent(Activity act, Class<?> cls, String... keysAndValues) {
        Intent intent = cls == null ? new Intent() : new Intent(act, cls);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    public static void startActivity(Activity act, Class<?> cls) {
        act.startActivity(intent(act, cls));
    }

    public static void startActivityAndFinish(Activity act, Class<?> cls) {
        startActivity(act, cls);
        act.finish();
    }

    public static void finishWithAni(Activity act) {
        act.finish();
    }

    /** Opens cls, reusing an instance already in the task, and closes the caller. */
    public static void finishActivity(Activity act, Class<?> cls) {
        Intent intent = intent(act, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        act.startActivity(intent);
        act.finish();
    }

    public static void startActivityForPutString(Activity act, Class<?> cls, String k, String v) {
        act.startActivity(intent(act, cls, k, v));
    }

    public static void startActivityForPutStringAndFinish(Activity act, Class<?> cls, String k, String v) {
        startActivityForPutString(act, cls, k, v);
        act.finish();
    }

    public static void startActivityForPutTwoString(Activity act, Class<?> cls, String k1, String v1, String k2, String v2) {
        act.startActivity(intent(act, cls, k1, v1, k2, v2));
    }

    public static void startActivityForPutTwoStringAndFinish(Activity act, Class<?> cls, String k1, String v1, String k2, String v2) {
        startActivityForPutTwoString(act, cls, k1, v1, k2, v2);
        act.finish();
    }

    public static void startActivityForPutFourString(Activity act, Class<?> cls, String k1, String v1, String k2, String v2,
                                                     String k3, String v3, String k4, String v4) {
        act.startActivity(intent(act, cls, k1, v1, k2, v2, k3, v3, k4, v4));
    }

    public static void startActivityForPutSexString(Activity act, Class<?> cls, String k1, String v1, String k2, String v2,
                                                    String k3, String v3, String k4, String v4, String k5, String v5, String k6, String v6) {
        act.startActivity(intent(act, cls, k1, v1, k2, v2, k3, v3, k4, v4, k5, v5, k6, v6));
    }

    public static void startActivityForResultWithString(Activity act, Class<?> cls, int requestCode, String k1, String v1, String k2, String v2) {
        act.startActivityForResult(intent(act, cls, k1, v1, k2, v2), requestCode);
    }

    public static void startActivityForResultWithString(Activity act, Class<?> cls, int requestCode, String k1, String v1, String k2, String v2,
                                                        String k3, String v3) {
        act.startActivityForResult(intent(act, cls, k1, v1, k2, v2, k3, v3), requestCode);
    }

    public static void startActivityForResultWithString(Activity act, Class<?> cls, int requestCode, String k1, String v1, String k2, String v2,
                                                        String k3, int v3) {
        act.startActivityForResult(intent(act, cls, k1, v1, k2, v2).putExtra(k3, v3), requestCode);
    }

    public static void startActivityForResultWithFourString(Activity act, Class<?> cls, int requestCode, String k1, String v1, String k2, String v2,
                                                            String k3, String v3, String k4, String v4) {
        act.startActivityForResult(intent(act, cls, k1, v1, k2, v2, k3, v3, k4, v4), requestCode);
    }

    /**
     * Answers the screen that opened act: RESULT_CANCELED with extra "tab_number" = value, then
     * closes act. cls is not used.
     */
    public static void startActivityForTab(Activity act, Class<?> cls, String value) {
        act.setResult(Activity.RESULT_CANCELED, intent(act, null, "tab_number", value));
        act.finish();
    }

    /** As above, with extra "id" as well. */
    public static void startActivityForTab(Activity act, Class<?> cls, String value, String id) {
        act.setResult(Activity.RESULT_CANCELED, intent(act, null, "tab_number", value, "id", id));
        act.finish();
    }
}
