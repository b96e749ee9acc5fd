package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.weddingplanner.AddEditWedTaskActivity;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A custom task added from the task list's add button is saved and joins the list's own group, and the count grows. */
public class MarryTaskAddCustomTest extends AppTestBase {
    @Test
    public void theNewTaskJoinsTheList() throws InterruptedException {
        MarryTaskActivity list = MarryTaskListTest.open();
        list.findViewById(R.id.img_addTask).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddEditWedTaskActivity.class.getName(), started.intent.getComponent().getClassName());
        AddEditWedTaskActivity add = Robolectric.buildActivity(AddEditWedTaskActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.content)).setText("试穿礼服");
        AddEditWedTaskTest.withText(add.getWindow().getDecorView(), "保存").performClick();
        idleUntil(add::isFinishing);
        assertTrue(add.isFinishing());
        shadowOf(list).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("我的任务: 试穿礼服", MarryTaskListTest.groups(list).get(0));
        assertEquals("已完成1/4", list.completedCountView.getText().toString());
    }
}
