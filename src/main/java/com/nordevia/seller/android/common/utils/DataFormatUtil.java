package com.nordevia.seller.android.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the server's times, given as Unix seconds.
 */
public class DataFormatUtil {

    private static String format(String seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** Date and time, e.g. "2016-05-04 13:20". */
    public static String parseTimeFinish(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** Date only, e.g. "2016-05-04". */
    public static String parseTimeNo(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }
}
