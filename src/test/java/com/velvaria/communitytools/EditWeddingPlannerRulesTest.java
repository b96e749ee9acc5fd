/*
 * Two checks on the task edit screen's save button, which has the id help. Each check builds the
 * screen for a task passed as the JSON extra "unplanner", fills the dates as text, clicks save and
 * expects a toast giving the reason. It also expects the screen to stay open and no alarm to be
 * scheduled. The first check puts the reminder on the finish day itself; the second leaves the
 * reminder empty.
 */
package com.velvaria.communitytools;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.AchievedUnWeddingPlanner;
import com.velvaria.ui.weddingplanner.EditWeddingPlannerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A reminder that is not before the finish day is refused: nothing saved, no alarm, the screen stays. */
public class EditWeddingPlannerRulesTest extends AppTestBase {
    @Test
    public void reminderAfterFinishRefused() {
        // Only instanceId and taskId are set; Gson leaves every other field at its default.
        AchievedUnWeddingPlanner task = new Gson().fromJson("{\"instanceId\":\"2\",\"taskId\":\"2\"}", AchievedUnWeddingPlanner.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWeddingPlannerActivity.class).putExtra("unplanner", task);
        EditWeddingPlannerActivity a = Robolectric.buildActivity(EditWeddingPlannerActivity.class, intent).setup().get();
        ((TextView) a.findViewById(R.id.warn_text_time)).setText("2030-02-01 09:00");
        ((TextView) a.findViewById(R.id.complete_time)).setText("2030-02-01");
        a.findViewById(R.id.help).performClick();
        // Example: the reminder 2030-02-01 09:00 falls on the finish day 2030-02-01, so it is not
        // before the finish time and is refused.
        assertEquals("提醒时间须小于完成时间", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // getNextScheduledAlarm is null when nothing was scheduled, which shows that the refusal
        // set no reminder alarm.
        assertNull(shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void missingReminderRefused() {
        AchievedUnWeddingPlanner task = new Gson().fromJson("{\"instanceId\":\"3\",\"taskId\":\"3\"}", AchievedUnWeddingPlanner.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWeddingPlannerActivity.class).putExtra("unplanner", task);
        EditWeddingPlannerActivity a = Robolectric.buildActivity(EditWeddingPlannerActivity.class, intent).setup().get();
        ((TextView) a.findViewById(R.id.complete_time)).setText("2030-02-01");
        // warn_text_time keeps whatever the layout gives it, so the reminder counts as not chosen.
        a.findViewById(R.id.help).performClick();
        // The toast is read right after the click with no wait, so the check runs before any
        // request is sent.
        assertEquals("请选择：提醒时间 ~", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
