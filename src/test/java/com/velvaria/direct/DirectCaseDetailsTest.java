package com.velvaria.direct;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A case opened through JumpRouter shows its title from the stand-in. */
public class DirectCaseDetailsTest extends AppTestBase {
    /** The page opens only inside a started app (a task holding more than the launched screen), else it hands over to the welcome flow. */
    static void appStarted() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.numActivities = 2;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
    }

    @Test
    public void showsTheCase() throws InterruptedException {
        appStarted();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectCaseDetails(host, "1", "test");
        Intent intent = shadowOf(host).getNextStartedActivity();
        DirectCaseDetailsActivity a = Robolectric.buildActivity(DirectCaseDetailsActivity.class, intent).setup().get();
        TextView title = a.scrollView.getPullRootView().findViewById(R.id.txtCaseTitle);
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("星空下的誓言", title.getText().toString());
    }
}
