package com.velvaria.communitytools;

import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.account.SignedIn;
import com.velvaria.entity.weddingtools.MarriageTaskEntity;
import com.velvaria.push.JPushReceiver;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;

/** The signed-in user opens a planner-task push (type 152): the task list shows the task groups with their tasks and the count done. */
public class MarryTaskListTest extends AppTestBase {

    /** The task list, opened from a push of type 152 that the signed-in sample user taps, once its groups came. */
    static MarryTaskActivity fromThePush() throws org.json.JSONException {
        SignedIn.asSampleUser();
        Person.startsTheApp();
        NotificationMessage push = new NotificationMessage();
        String extras = new org.json.JSONObject().put("jump", "{\"type\":\"152\"}").toString();
        push.notificationExtras = new org.json.JSONObject().put("extras", extras).toString();
        new JPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), push);
        MarryTaskActivity a = Person.opens(MarryTaskActivity.class);
        Person.shownText(a.getWindow().getDecorView(), "预订婚宴酒店");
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
    public void showsTheGroupsAndTasks() throws Exception {
        MarryTaskActivity a = fromThePush();
        assertEquals("[我的任务:, 已完成: 预订婚宴酒店, 婚前三个月: 拍婚纱照 发电子请帖]", groups(a).toString());
        assertEquals("已完成1/3", a.completedCountView.getText().toString());
    }
}
