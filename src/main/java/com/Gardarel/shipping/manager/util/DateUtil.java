/*
 * Formats the current time and parses time strings in Locale.CHINA, using the device's default
 * time zone.
 */
package com.Gardarel.shipping.manager.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间, TIME_FORMAT 格式
     */
    public static String GetNowDateTime() {
        return format(TIME_FORMAT);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String GetNowDate() {
        return format("yyyy-MM-dd");
    }

    /**
     * 当前时间 HH:mm (24小时)
     */
    public static String GetNowTime() {
        return format("HH:mm");
    }

    /**
     * 时间字符串转毫秒, 解析失败返回 0
     */
    public static long TimeS2L(String time, String format) {
        try {
            // Only a ParseException gives 0; e.g. "2016-05-01" with TIME_FORMAT fails to parse and
            // returns 0.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A new formatter on each call, so callers on different threads never share one
     * SimpleDateFormat.
     */
    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
