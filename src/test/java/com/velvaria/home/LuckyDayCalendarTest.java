package com.velvaria.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.JumpBean;
import com.velvaria.ui.homepage.ScheduleSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class LuckyDayCalendarTest extends AppTestBase {

    /** The day cell of the month shown whose text starts with the day number. */
    private static TextView dayCell(View calendar, String day) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        calendar.findViewsWithText(found, day, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            String text = ((TextView) v).getText().toString();
            if (text.startsWith(day + "\n") && ((TextView) v).getCurrentTextColor() != Color.parseColor("#cccccc")) {
                return (TextView) v;
            }
        }
        return null;
    }

    @Test
    public void theCalendarMarksTheLuckyDaysOfTheMonthShown() throws InterruptedException {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // a home icon of jump type 150 opens the calendar
        JumpBean jump = new JumpBean();
        jump.setType("150");
        JumpRouter.handleJump(caller, jump);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ScheduleSearchActivity.class.getName(), intent.getComponent().getClassName());
        ScheduleSearchActivity screen = Robolectric.buildActivity(ScheduleSearchActivity.class, intent).setup().get();

        // the user turns to May 2026, whose marks the server holds
        Calendar now = Calendar.getInstance();
        int months = (2026 - now.get(Calendar.YEAR)) * 12 + (5 - (now.get(Calendar.MONTH) + 1));
        for (int i = 0; i < Math.abs(months); i++) {
            screen.findViewById(months > 0 ? R.id.popupwindow_calendar_next_month : R.id.popupwindow_calendar_last_month).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();   // the arrows take one tap at a time
        }
        View calendar = screen.findViewById(R.id.popupwindow_calendar);
        // the marks come with the reply for the month shown, after its cells are drawn
        idleUntil(() -> dayCell(calendar, "20") != null
                && dayCell(calendar, "20").getCurrentTextColor() == Color.parseColor("#fe6e5d"));
        TextView luckyDay = dayCell(calendar, "20");
        assertNotNull("the lucky day carries its lunar date", luckyDay);
        assertEquals("and is marked", Color.parseColor("#fe6e5d"), luckyDay.getCurrentTextColor());
        assertEquals("a day that is not good for a wedding is not marked",
                Color.parseColor("#333333"), dayCell(calendar, "1").getCurrentTextColor());
    }
}
