/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's default time zone, building a
 * new formatter on every call.
 */
package com.ixvetor.libs.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtils {

    public static String formatTime(long time) {
        // 初始化Date对象
        Date date = new Date(time);

// 格式化Date对象
        String pattern = "yyyy-MM-dd HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateStr = sdf.format(date.getTime());
        return dateStr;
    }

}
