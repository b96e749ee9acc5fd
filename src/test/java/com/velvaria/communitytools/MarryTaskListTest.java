package com.velvaria.communitytools;

import android.app.Activity;
import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.entity.JumpBean;
import com.velvaria.entity.weddingtools.MarriageTaskEntity;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The task list (a jump of type 152) shows the task groups with their tasks and the count done. */
public class MarryTaskListTest extends AppTestBase {

    /** The task list opened through the router, once its groups came. */
    static MarryTaskActivity open() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpBean jump = new JumpBean();
        jump.setType("152");
        JumpRouter.handleJump(caller, jump);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(MarryTaskActivity.class.getName(), started.getComponent().getClassName());
        MarryTaskActivity a = Robolectric.buildActivity(MarryTaskActivity.class, started).setup().get();
        idleUntil(() -> a.taskAdapter.getData() != null && !a.taskAdapter.getData().isEmpty());
        return a;
    }

    /** "group: task, task" for each group the list holds. */
    static List<String> groups(MarryTaskActivity a) {
        List<String> out = new ArrayList<>();
        for (MarriageTaskEntity.CatalogList c : a.taskAdapter.getData()) {
            StringBuilder s = new StringBuilder(c.getTitle()).append(":");
            if (c.getTodo_list() != null) {
                for (MarriageTaskEntity.TodoList t : c.getTodo_list()) {
                    s.append(" ").append(t.getTitle());
                }
            }
            out.add(s.toString());
        }
        return out;
    }

    @Test
    public void showsTheGroupsAndTasks() throws InterruptedException {
        MarryTaskActivity a = open();
        assertEquals("[我的任务:, 已完成: 预订婚宴酒店, 婚前三个月: 拍婚纱照 发电子请帖]", groups(a).toString());
        assertEquals("已完成1/3", a.completedCountView.getText().toString());
    }
}
