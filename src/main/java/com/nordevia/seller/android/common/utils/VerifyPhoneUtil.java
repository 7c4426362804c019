package com.nordevia.seller.android.common.utils;

import android.content.Context;

public class VerifyPhoneUtil {

    /** A mainland mobile number: 11 digits starting 13..19. */
    public static boolean isMobileNO(Context context, String num) {
        return num.matches("1[3-9]\\d{9}");
    }

    /** At least 6 characters, as registration requires. */
    public static boolean checkPassword(Context context, String pwd) {
        return pwd.length() >= 6;
    }
}
