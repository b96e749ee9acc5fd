package com.velvaria.home;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Banner 150 (黄历): the calendar opens on today's day line and marks the lucky days of the month turned to. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyDayCalendarTest extends AppTestBase {

    /** The day cell of the month shown whose text starts with the day number. */
    static TextView dayCell(View calendar, String day) {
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
    public void theCalendarMarksTheLuckyDaysOfTheMonthShown() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 25);
        ScheduleSearchActivity screen = Person.opens(ScheduleSearchActivity.class);
        assertEquals("the lucky-day calendar has no hotel query", View.GONE, screen.findViewById(R.id.search_all_hotel_schedule).getVisibility());
        // it opens on today: its date, its date in the Chinese calendar ("十一月初七") and its weekday
        java.time.LocalDate today = java.time.LocalDate.now();
        com.ibm.icu.text.SimpleDateFormat lunar = new com.ibm.icu.text.SimpleDateFormat("MMMd",
                new com.ibm.icu.util.ULocale("zh_CN@calendar=chinese;numbers=hanidays"));
        Person.shownText(screen.findViewById(R.id.schedule_search_detail_item), today + " " + lunar.format(new java.util.Date())
                + " " + today.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.CHINA));

        // the person turns to January 2027, one of the coming months whose marks the server holds
        Calendar now = Calendar.getInstance();
        int months = (2027 - now.get(Calendar.YEAR)) * 12 + (1 - (now.get(Calendar.MONTH) + 1));
        for (int i = 0; i < Math.abs(months); i++) {
            Person.tap(screen.findViewById(months > 0 ? R.id.popupwindow_calendar_next_month : R.id.popupwindow_calendar_last_month));
        }
        View calendar = screen.findViewById(R.id.popupwindow_calendar);
        Person.waitFor(() -> dayCell(calendar, "16") != null
                && dayCell(calendar, "16").getCurrentTextColor() == Color.parseColor("#fe6e5d"));
        TextView luckyDay = dayCell(calendar, "16");
        assertNotNull("the lucky day carries its lunar date", luckyDay);
        assertEquals("and is marked", Color.parseColor("#fe6e5d"), luckyDay.getCurrentTextColor());
        assertEquals("a day that is not good for a wedding is not marked",
                Color.parseColor("#333333"), dayCell(calendar, "1").getCurrentTextColor());

        // the person taps a day of the week that also holds days of the next month (or, turned back, the last), whose
        // lunar dates are not loaded and which show on one line: it stands at the top of its row as they do, and its
        // lunar line is seen whole
        TextView weekDay = dayCell(calendar, months > 0 ? "31" : "1");
        Person.tap(weekDay);
        ViewGroup week = (ViewGroup) weekDay.getParent();
        boolean oneLine = false;
        for (int i = 0; i < week.getChildCount(); i++) {
            oneLine |= ((TextView) week.getChildAt(i)).getLineCount() == 1;
            assertEquals("each day stands at the top of its row", 0, week.getChildAt(i).getTop());
        }
        assertTrue("the week holds days on one line", oneLine);
        Rect seen = new Rect();
        assertTrue("the day is seen whole", weekDay.getGlobalVisibleRect(seen) && seen.height() == weekDay.getHeight());

        // the person taps the 16th: its 宜 and 忌 lines each read beside their label
        Person.tap(luckyDay);
        TextView yi = screen.findViewById(R.id.schedule_search_yi);
        TextView ji = screen.findViewById(R.id.schedule_search_ji);
        Person.waitFor(() -> yi.getText().toString().equals("嫁娶 纳采 订盟") && ji.getText().toString().equals("动土"));
        assertLabelledBy(yi, "宜");
        assertLabelledBy(ji, "忌");
    }

    /** The line is shown with the label on its left, in the same row. */
    private static void assertLabelledBy(TextView line, String label) {
        TextView shown = Person.shownText((View) line.getParent(), label);
        int[] at = new int[2];
        int[] labelAt = new int[2];
        line.getLocationOnScreen(at);
        shown.getLocationOnScreen(labelAt);
        assertTrue(label + " stands left of " + line.getText(), shown.getWidth() > 0 && labelAt[0] + shown.getWidth() <= at[0]);
        assertEquals(label + " stands in the line's row", at[1], labelAt[1]);
    }
}
