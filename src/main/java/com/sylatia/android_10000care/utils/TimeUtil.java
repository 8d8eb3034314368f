/*
 * Turns a Unix time in seconds into a short label relative to now; getChatTimeStr also shows the
 * clock time on past dates. Each method converts the input to milliseconds. It then moves one
 * Calendar from now back through cut-offs such as start of today, start of yesterday and start of
 * the year. The input takes the format of the first cut-off it lies after. Label text comes from
 * string resources through App.getApp(), which must be available when either method runs.
 */
package com.sylatia.android_10000care.utils;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.app.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private TimeUtil() {
    }

    /**
     * 把不同时间戳显示为不同格式
     * 
     * @param timeStamp
     *            时间戳 精确到秒
     * @return
     */
    public static String getTimeStr(long timeStamp) {
        // Zero means no time and gives an empty string; negative values are still formatted like
        // any other.
        if (timeStamp == 0) {
            return "";
        } else {
            Calendar inputTime = Calendar.getInstance();
            // Seconds to milliseconds, e.g. 1500000000 becomes 1500000000000; Calendar uses the
            // default time zone, which decides the day the input falls on.
            inputTime.setTimeInMillis(timeStamp * 1000);
            Date inputDate = inputTime.getTime();
            String dateStr = "";
            SimpleDateFormat sdf = null;
            Calendar calendar = Calendar.getInstance();
            // Only hour and minute are moved, so seconds and milliseconds keep their present
            // values and the cut-off is today at 23:59 plus the current seconds; later inputs get
            // the full year-month-day form.
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            if (calendar.before(inputTime)) {// 今天之后
                // The resource strings are placed in the pattern unquoted, so any ASCII letters in
                // them would be read as format fields.
                sdf = new SimpleDateFormat("yyyy" + App.getApp().getResources().getString(R.string.time_year) + "MM"
                        + App.getApp().getResources().getString(R.string.time_month) + "dd"
                        + App.getApp().getResources().getString(R.string.time_day));
                dateStr = sdf.format(inputDate);
            } else {// 非今天之后
                // Start of today; before() is strict, so an input at exactly 00:00:00.000 fails
                // this test and is reported as yesterday.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (calendar.before(inputTime)) {// 今天
                    sdf = new SimpleDateFormat("HH:mm");
                    dateStr = sdf.format(inputDate);
                } else {// 今天之前
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    if (calendar.before(inputTime)) {// 昨天
                        dateStr = App.getApp().getResources().getString(R.string.time_yesterday);
                    } else {// 昨天之前
                        // Jan 1 of today's year: back to today first, as on Jan 1 yesterday is in
                        // last year.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, 0);
                        if (calendar.before(inputTime)) {// 今年
                            sdf = new SimpleDateFormat("M" + App.getApp().getResources().getString(R.string.time_month) + "d"
                                    + App.getApp().getResources().getString(R.string.time_day));
                            dateStr = sdf.format(inputDate);
                        } else {// 今年之前
                            sdf = new SimpleDateFormat("yyyy" + App.getApp().getResources().getString(R.string.time_year) + "MM"
                                    + App.getApp().getResources().getString(R.string.time_month) + "dd"
                                    + App.getApp().getResources().getString(R.string.time_day));
                            dateStr = sdf.format(inputDate);
                        }
                    }
                }
            }
            return dateStr;
        }
    }

    /**
     * 聊天页面时间显示格式（如10:50;昨天 12:30(昨天);5月16日 12:30(今年);2011年03月12日 12:30(今年之前)）
     * 
     * @param timeStamp
     * @return
     */
    public static String getChatTimeStr(long timeStamp) {
        if (timeStamp == 0) {
            return "";
        } else {
            Calendar inputTime = Calendar.getInstance();
            inputTime.setTimeInMillis(timeStamp * 1000);
            Date inputDate = inputTime.getTime();
            String dateStr = "";
            SimpleDateFormat sdf = null;
            Calendar calendar = Calendar.getInstance();
            // Here the first split is against the exact current time rather than the end of the
            // day: anything at or after now, including the same millisecond, takes the date-only
            // branch.
            if (calendar.after(inputTime)) {// 老时间(当前时间以前)
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (calendar.before(inputTime)) {// 今天
                    sdf = new SimpleDateFormat("HH:mm");
                    dateStr = sdf.format(inputDate);
                } else {// 今天之前
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    if (calendar.before(inputTime)) {// 昨天
                        // Yesterday keeps its clock time, e.g. yesterday at 12:30 gives the
                        // yesterday label, a space and 12:30, whereas getTimeStr shows the label
                        // alone.
                        sdf = new SimpleDateFormat("HH:mm");
                        dateStr = App.getApp().getResources().getString(R.string.time_yesterday) + " " + sdf.format(inputDate);
                    } else {// 昨天之前
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, 0);
                        if (calendar.before(inputTime)) {// 今年
                            sdf = new SimpleDateFormat("M" + App.getApp().getResources().getString(R.string.time_month) + "d"
                                    + App.getApp().getResources().getString(R.string.time_day) + " HH:mm");
                            dateStr = sdf.format(inputDate);
                        } else {// 今年之前
                            sdf = new SimpleDateFormat("yyyy" + App.getApp().getResources().getString(R.string.time_year) + "MM"
                                    + App.getApp().getResources().getString(R.string.time_month) + "dd"
                                    + App.getApp().getResources().getString(R.string.time_day) + " HH:mm");
                            dateStr = sdf.format(inputDate);
                        }
                    }
                }
            } else {// 新时间(当前时间之后)
                // Future times get the full date without a clock time, unlike past dates from
                // before this year.
                sdf = new SimpleDateFormat("yyyy" + App.getApp().getResources().getString(R.string.time_year) + "MM"
                        + App.getApp().getResources().getString(R.string.time_month) + "dd"
                        + App.getApp().getResources().getString(R.string.time_day));
                dateStr = sdf.format(inputDate);
            }
            return dateStr;
        }
    }
}
