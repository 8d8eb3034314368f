/*
 * Emphasises a single chosen calendar day with bold, enlarged text. The calendar asks
 * shouldDecorate for each day and calls decorate for the one that matches.
 */
package com.sylatia.android_10000care.decorator;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * 选中的一天: its number in bold and larger. Starts on today; call invalidateDecorators after setDate.
 */
public class OneDayDecorator implements DayViewDecorator {

    private CalendarDay date;

    public OneDayDecorator() {
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The null check covers a date never set; day.equals compares year, month and day.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.4f));
    }

    public void setDate(Date date) {
        // Only the stored day changes; the calendar redraws it after invalidateDecorators.
        this.date = CalendarDay.from(date);
    }
}
