/*
 * Draws a thin ring in the theme's accent colour behind today's date in a MaterialCalendarView.
 */
package com.sylatia.android_10000care.decorator;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.utils.DisplayUtil;

/**
 * 今天: a ring in the theme's accent colour around today's number.
 */
public class TodayDecorator implements DayViewDecorator {

    /**
     * One drawable shared by every day this decorator applies to.
     */
    private final GradientDrawable ring = new GradientDrawable();

    public TodayDecorator(Activity activity) {
        TypedValue accent = new TypedValue();
        // With resolveRefs true, accent.data holds the colour itself rather than a reference to
        // it.
        activity.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        ring.setShape(GradientDrawable.OVAL);
        // The ring's stroke is 1 dp, converted to pixels for this screen.
        ring.setStroke(DisplayUtil.dip2px(activity, 1), accent.data);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Today is read on every call, so after midnight a redraw moves the ring to the new day.
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(ring);
    }
}
