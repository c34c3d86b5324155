/*
 * Formats a millisecond timestamp as an eight-digit year-month-day string.
 */
package com.sdk.tysdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    public static DateUtil newInstance() {
        return new DateUtil();
    }

    /** yyyyMMdd */
    public String getCurrentDateFormatDefult(long date) {
        // Locale.US keeps the digits ASCII. The time zone is the device default, so 0 ms gives
        // 19700101 at UTC+8 but 19691231 west of UTC.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(date));
    }
}
