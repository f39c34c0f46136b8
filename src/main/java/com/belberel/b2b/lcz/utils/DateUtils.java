/*
 * Converts dates between Strings and milliseconds, using a new SimpleDateFormat on each call.
 * Every method uses the device's default time zone except date2UTC. The String-to-String
 * formatters parse with one pattern and format with another, and return the input unchanged when
 * parsing fails; str2Long and strToLong return 0 instead. Those String formatters pass their
 * output through the shared static result field.
 */
package com.belberel.b2b.lcz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期处理类
 */

public class DateUtils {

    /**
     * Assigned and then returned by format, formatStr, formatDateToMin, customFormat, format2Month
     * and format(Date, String); str2Long and strToLong declare a local of the same name and leave
     * this one untouched.
     */
    private static String result;

    /**
     * 2016-09-22
     *  2016.09.22
     *
     * @param oldTime
     * @return
     */
    public static String format(String oldTime) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // parse reads from the start of the text and ignores anything after the date, so
            // "2016-09-22 10:00" also yields " 2016.09.22", including the leading space from the
            // output pattern.
            Date date = formatter.parse(oldTime);
            SimpleDateFormat sdf = new SimpleDateFormat(" yyyy.MM.dd");
            result = sdf.format(date);
        } catch (Exception e) {
            result = oldTime;
        }
        return result;
    }

    public static String format(Date date, String formatter) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatter);
            result = sdf.format(date);
        } catch (Exception e) {
            // An invalid pattern makes the SimpleDateFormat constructor throw
            // IllegalArgumentException, which lands here and yields Date.toString().
            result = date.toString();
        }
        return result;
    }

    public static String formatWeek(Date date) {
        return format(date, "yyyy-MM-dd EEEE");
    }

    public static String formatStr(String oldTime){
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing and formatting with the same pattern normalises the text: the default
            // lenient parser turns "2016-9-2" into "2016-09-02" and rolls "2016-13-01" over to
            // "2017-01-01".
            Date date = formatter.parse(oldTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            result = sdf.format(date);
        } catch (Exception e) {
            result = oldTime;
        }
        return result;
    }

    public static String formatDateToMin(String oldTime) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = formatter.parse(oldTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            result = sdf.format(date);
        } catch (Exception e) {
            result = oldTime;
        }
        return result;
    }

    /**
     * 自定义意时间格式，将一种可以解析的时间格式inFormat，输出  outFormat
     * @param givenTime    输入的时间
     * @param inFormat 根据输入的时间订制的输入格式  yyyy-MM-dd
     * @param outFormat 需要输出的时间格式
     * @return
     */
    public static String customFormat(String givenTime,String inFormat , String outFormat) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(inFormat);
            Date date = formatter.parse(givenTime);
            SimpleDateFormat sdf = new SimpleDateFormat(outFormat);
            result = sdf.format(date);
        } catch (Exception e) {
            result = givenTime;
        }
        return result;
    }


    /**
     * 2016-09-22 转化成 2016年09月
     *
     */
    public static String format2Month(String oldTime) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(oldTime);
            // For "2016-09-22" this gives " 2016年09月 ", with a space on both sides.
            SimpleDateFormat sdf = new SimpleDateFormat(" yyyy年MM月 ");
            result = sdf.format(date);
        } catch (Exception e) {
            result = oldTime;
        }
        return result;
    }

    /**
     * 将毫秒转换我们需要的时间格式 2012-12-20
     */
    public static String long2Str(long dateTime) {
        Date date = new Date(dateTime);
        // Uses the device's default time zone, so the same millisecond value can fall on different
        // calendar days on devices in different zones.
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
        return formats.format(date);
    }

    public static String long2StrHMS(long dateTime) {
        Date date = new Date(dateTime);
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formats.format(date);
    }

    public static String customLong2Str(long dateTime,String outFormatter){
        Date date = new Date(dateTime);
        SimpleDateFormat formats = new SimpleDateFormat(outFormatter);
        return formats.format(date);
    }

    /**
     * 将 2012-12-24 14:36:30 格式的时间转化为毫秒
     * @param str
     * @return
     */
    public static long str2Long(String str) {
        long result = 0;
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = formats.parse(str);
            result = date.getTime();
        } catch (ParseException e) {
            // Text that does not match the pattern returns 0, the same value as the epoch instant,
            // so a failure cannot be told apart from that moment.
            result = 0;
        }
        return result;
    }

    public static long strToLong(String dateTime) {
        long result = 0;
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = formats.parse(dateTime);
            result = date.getTime();
        } catch (ParseException e) {
            result = 0;
        }
        return result;
    }

    /**
     * 2017-01-11T02:32:17Z
     */
    public static String date2UTC(Date d) {
        // Formats in UTC, so the literal 'Z' matches the text whatever the device zone is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(d);
    }

    /**
     * 2017-01-11
     */
    public static String date2YMD(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    public static boolean isInTimeRange(String start, String end) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date now = null;
        Date beginTime = null;
        Date endTime = null;
        try {
            // Formatting the current time to HH:mm and parsing it back puts now on the same
            // reference day as the parsed start and end. Only the time of day is compared, to the
            // minute.
            now = df.parse(df.format(new Date()));
            beginTime = df.parse(start);
            endTime = df.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // Both ends are inclusive. A range across midnight such as "22:00" to "02:00" has start
        // after end and never matches.
        return now.getTime() >= beginTime.getTime() && now.getTime() <= endTime.getTime();
    }

}
