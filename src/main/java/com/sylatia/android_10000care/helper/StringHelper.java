/*
 * Parses and builds date-time strings and tidies text for display. checkModeOfStartEndTime parses
 * both times through parseDt and places the current moment against them. getStartAndEndDt and
 * getTimeRangeByRangeType work out a first and last calendar day and pass them to getRange, which
 * writes start-of-day and end-of-day strings under Constant's datetime keys. The remaining string
 * helpers stand alone, and most of them accept a null string.
 */
package com.sylatia.android_10000care.helper;

import com.sylatia.android_10000care.config.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 字符串与日期辅助类. Dates travel to and from the server as "yyyy-MM-dd HH:mm:ss".
 */
public class StringHelper {

    /**
     * parseDt returns null for a string that does not start with this layout, such as a date with
     * no time part.
     */
    private static final String DT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DEFAULT_EMPTY_TIPS = "暂无";

    /**
     * 日期时间字串只取日期部分, e.g. "2024-05-17 09:30:00" gives "2024-05-17"; null gives "".
     */
    public static String getDateFromDt(String dt) {
        if (dt == null) return "";
        // Strings of ten characters or fewer come back unchanged.
        return dt.length() > 10 ? dt.substring(0, 10) : dt;
    }

    /**
     * 把html片段包成完整网页, with images scaled to the screen width.
     */
    public static String getHtmlString(String html) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }

    /**
     * 空字串时返回提示文字; a null tips gives the default "暂无".
     */
    public static String getStrWithEmptyTips(String str, String tips) {
        // A string of spaces has a length above zero and is returned as it is.
        if (str == null || str.length() == 0) {
            return tips == null ? DEFAULT_EMPTY_TIPS : tips;
        }
        return str;
    }

    /**
     * 去掉首尾属于chars的字符, e.g. trim("\"abc\"", "\"") gives "abc".
     */
    public static String trim(String str, String chars) {
        if (str == null) return null;
        int start = 0;
        int end = str.length();
        while (start < end && chars.indexOf(str.charAt(start)) >= 0) start++;
        while (end > start && chars.indexOf(str.charAt(end - 1)) >= 0) end--;
        // If every character is in chars, start reaches end and the result is ""; e.g. trim("--",
        // "-") gives "".
        return str.substring(start, end);
    }

    /**
     * 用分隔符连接, skipping null and empty parts.
     */
    public static String join(String[] parts, char separator) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.length() == 0) continue;
            // The separator goes in only before a part that follows an earlier kept part, so {"a",
            // null, "", "b"} with ',' gives "a,b" with no stray commas.
            if (sb.length() > 0) sb.append(separator);
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * 当前时间相对开始、结束时间的位置: Constant.START_END_TIME_MODE_BEFORE, _BETWEEN or _AFTER,
     * and _UNKNOWN when either time cannot be parsed.
     */
    public static int checkModeOfStartEndTime(String startTime, String endTime) {
        Date start = parseDt(startTime);
        Date end = parseDt(endTime);
        if (start == null || end == null) {
            return Constant.START_END_TIME_MODE_UNKNOWN;
        }
        Date now = new Date();
        // Both bounds count as inside: a now equal to start is not before it, and one equal to end
        // is not after it, so both give BETWEEN.
        if (now.before(start)) {
            return Constant.START_END_TIME_MODE_BEFORE;
        }
        if (!now.after(end)) {
            return Constant.START_END_TIME_MODE_BETWEEN;
        }
        return Constant.START_END_TIME_MODE_AFTER;
    }

    /**
     * 某一天的起止时间, under the keys "datetime_start" (00:00:00) and "datetime_end" (23:59:59).
     */
    public static HashMap<String, String> getStartAndEndDt(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return getRange(cal, cal);
    }

    /**
     * 时间范围: Constant.TIME_RANGE_THIS_WEEK, _NEXT_WEEK (weeks run Monday to Sunday) or
     * _THIS_MONTH, under the keys of getStartAndEndDt. Any other type gives an empty map.
     */
    public static HashMap<String, String> getTimeRangeByRangeType(int rangeType) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        switch (rangeType) {
            case Constant.TIME_RANGE_THIS_WEEK:
            case Constant.TIME_RANGE_NEXT_WEEK:
                // days since Monday: Calendar counts Sunday as 1 and Monday as 2
                int sinceMonday = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                // E.g. Sunday (1) gives 6 and Saturday (7) gives 5, so start moves back to the
                // Monday of the current week.
                start.add(Calendar.DAY_OF_MONTH, -sinceMonday);
                if (rangeType == Constant.TIME_RANGE_NEXT_WEEK) {
                    start.add(Calendar.DAY_OF_MONTH, 7);
                }
                // The end is copied from the already shifted start, so next week's end is that
                // week's Sunday, six days on.
                end.setTime(start.getTime());
                end.add(Calendar.DAY_OF_MONTH, 6);
                break;
            case Constant.TIME_RANGE_THIS_MONTH:
                start.set(Calendar.DAY_OF_MONTH, 1);
                // getActualMaximum gives the current month's true length, e.g. 30 or 31.
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            default:
                return new HashMap<>();
        }
        return getRange(start, end);
    }

    private static HashMap<String, String> getRange(Calendar startDay, Calendar endDay) {
        // Only the day is formatted and fixed times are appended, so the calendars' time of day
        // does not matter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        HashMap<String, String> map = new HashMap<>();
        map.put(Constant.KEY_DATETIME_START, sdf.format(startDay.getTime()) + " 00:00:00");
        map.put(Constant.KEY_DATETIME_END, sdf.format(endDay.getTime()) + " 23:59:59");
        return map;
    }

    private static Date parseDt(String dt) {
        if (dt == null) return null;
        try {
            // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is
            // shared between threads.
            return new SimpleDateFormat(DT_FORMAT, Locale.CHINA).parse(dt);
        } catch (ParseException e) {
            return null;
        }
    }
}
