/*
 * Tests two StringHelper rules: the campaign filter's date ranges and the mode a start and end
 * time give compared with now. The range test parses the helper's strings with the same pattern it
 * expects. It checks that weeks run from Monday 00:00:00 to Sunday 23:59:59, that next week starts
 * the day after this week ends, and that this month runs from day 01 to the month's last day. The
 * mode test builds times an hour or two from now so that each of the four modes comes up once.
 */
package com.sylatia.android_10000care.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylatia.android_10000care.config.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.junit.Test;

/** The campaign filter's time ranges and the live screen's before/during/after mode. */
public class StringHelperTest {

    /**
     * One pattern serves both to parse the helper's output and to build the expected strings, so a
     * change in the helper's format fails the parse or the string match.
     */
    private final SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Test
    public void timeRangesRunMondayToSundayAndOverTheMonth() throws Exception {
        // Taken before the call so the range can be checked to contain the moment it was asked
        // for.
        Date now = new Date();
        HashMap<String, String> thisWeek = StringHelper.getTimeRangeByRangeType(Constant.TIME_RANGE_THIS_WEEK);
        Calendar start = Calendar.getInstance();
        start.setTime(dt.parse(thisWeek.get("datetime_start")));
        assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
        assertTrue(thisWeek.get("datetime_start").endsWith(" 00:00:00"));
        // The range must hold now: its start is at or before now, and now is strictly before its
        // end.
        assertTrue(!now.before(start.getTime()) && now.before(dt.parse(thisWeek.get("datetime_end"))));
        // Monday plus 6 days is Sunday, and this week's end is that day at 23:59:59.
        start.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(start.getTime()) + " 23:59:59",
                thisWeek.get("datetime_end"));

        HashMap<String, String> nextWeek = StringHelper.getTimeRangeByRangeType(Constant.TIME_RANGE_NEXT_WEEK);
        // The Sunday plus 1 day gives next Monday, where next week's range must start at midnight.
        start.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(dt.format(start.getTime()).substring(0, 10) + " 00:00:00", nextWeek.get("datetime_start"));

        HashMap<String, String> month = StringHelper.getTimeRangeByRangeType(Constant.TIME_RANGE_THIS_MONTH);
        Calendar end = Calendar.getInstance();
        end.setTime(dt.parse(month.get("datetime_end")));
        // substring(8) of "yyyy-MM-dd HH:mm:ss" leaves "dd HH:mm:ss", so this checks for the first
        // day at midnight.
        assertEquals("01 00:00:00", month.get("datetime_start").substring(8));
        // getActualMaximum gives the last day of the end date's own month, for example 28 or 29
        // for February, so the range ends on that day.
        assertEquals(end.getActualMaximum(Calendar.DAY_OF_MONTH), end.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), end.get(Calendar.MONTH));
    }

    @Test
    public void startEndModeIsBeforeDuringOrAfter() {
        long hour = 3600 * 1000L;
        long now = System.currentTimeMillis();
        String past = dt.format(new Date(now - hour));
        String future = dt.format(new Date(now + hour));
        String farFuture = dt.format(new Date(now + 2 * hour));
        // Both times in the future give BEFORE, a past start with a future end gives BETWEEN, both
        // in the past give AFTER, and an empty start gives UNKNOWN.
        assertEquals(Constant.START_END_TIME_MODE_BEFORE, StringHelper.checkModeOfStartEndTime(future, farFuture));
        assertEquals(Constant.START_END_TIME_MODE_BETWEEN, StringHelper.checkModeOfStartEndTime(past, future));
        assertEquals(Constant.START_END_TIME_MODE_AFTER, StringHelper.checkModeOfStartEndTime(dt.format(new Date(now - 2 * hour)), past));
        assertEquals(Constant.START_END_TIME_MODE_UNKNOWN, StringHelper.checkModeOfStartEndTime("", future));
    }
}
