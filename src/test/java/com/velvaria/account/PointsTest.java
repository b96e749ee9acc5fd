package com.velvaria.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.time.Duration;
import java.util.Collections;

import app.util.AppCache;
import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Points (point.model): a minute on a case page earns the day's points; the stand-in takes them once a day. */
public class PointsTest extends AppTestBase {

    @Test
    public void aMinuteOnACaseEarnsTheDaysPoints() throws InterruptedException {
        SignedIn.asSampleUser();
        // the case page opens only inside a started app (a task holding more than the launched screen)
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.numActivities = 2;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectCaseDetails(host, "1", "test");
        Intent intent = shadowOf(host).getNextStartedActivity();
        DirectCaseDetailsActivity page = Robolectric.buildActivity(DirectCaseDetailsActivity.class, intent).setup().get();
        TextView title = page.scrollView.getPullRootView().findViewById(R.id.txtCaseTitle);
        idleUntil(() -> title.getText().length() > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        String today = app.core.util.DateUtils.getCurrentDate();
        idleUntil(() -> today.equals(AppCache.getZiyingPointDay()));

        assertEquals("the day's points are taken", today, AppCache.getZiyingPointDay());
    }
}
