/*
 * Formats a date as year-month-day and 24-hour time, building a new formatter per call because
 * SimpleDateFormat is not thread-safe.
 */
package kd.occ.ocbase.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String getDateTimeFormat(Date date) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date); }
}
