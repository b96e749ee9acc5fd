/*
 * Opens the planner task list the way a tapped push does, then checks its groups, tasks and done
 * count. fromThePush signs in the sample user, starts the app and builds a push whose extras nest
 * a JSON string that holds type 152. It hands that push to the push receiver and waits for a known
 * sample task to show. groups flattens the adapter's data into one string per group, to compare
 * against the expected layout. The delete case adds a task, ticks it done, deletes it, and checks
 * that the count goes back.
 */
package com.velvaria.communitytools;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.entity.weddingtools.MarriageTaskEntity;
import com.velvaria.push.JPushReceiver;
import com.velvaria.ui.weddingplanner.AddEditWedTaskActivity;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        // The extras are JSON inside JSON. The "jump" value is itself a JSON string, which is
        // wrapped in an "extras" object, and that object is stored as a string in
        // notificationExtras.
        String extras = new org.json.JSONObject().put("jump", "{\"type\":\"152\"}").toString();
        push.notificationExtras = new org.json.JSONObject().put("extras", extras).toString();
        // Calling the receiver's callback directly plays the user tapping the notification; the
        // screen it starts is then taken with Person.opens.
        new JPushReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), push);
        MarryTaskActivity a = Person.opens(MarryTaskActivity.class);
        Person.shownText(a.getWindow().getDecorView(), "预订婚宴酒店");
        return a;
    }

    /** "group: task, task" for each group the list holds. */
    static List<String> groups(MarryTaskActivity a) {
        List<String> out = new ArrayList<>();
        // Each group becomes its title and a colon, followed by each task title after a space. A
        // group whose task list is null gives only "title:", as the empty 我的任务 group does in the
        // expected list.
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
        // The sample data has an empty own group, one done task and two tasks due three months
        // before, so one of three tasks is done.
        assertEquals("[我的任务:, 已完成: 预订婚宴酒店, 婚前三个月: 拍婚纱照 发电子请帖]", groups(a).toString());
        assertEquals("已完成1/3", a.completedCountView.getText().toString());
    }

    @Test
    public void deletingADoneTaskLowersTheDoneCount() throws Exception {
        MarryTaskActivity a = fromThePush();
        Person.tapText(a, "添加任务");
        AddEditWedTaskActivity add = Person.opens(AddEditWedTaskActivity.class);
        ((EditText) add.findViewById(R.id.content)).setText("试穿礼服");
        Person.tapText(add, "保存");
        Person.waitFor(add::isFinishing);
        Person.returnsTo(a, add, add.getIntent());

        // ticking the task's box marks it done
        View row = Person.shownText(a.getWindow().getDecorView(), "试穿礼服");
        // Climbs from the text view through its parents until one holds the row's checkbox,
        // because the text sits deeper in the row than the box.
        while (row.findViewById(R.id.checkbox_select) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.checkbox_select).performClick();
        Person.idle();
        // The done sample task plus the ticked one, out of four now that the task is added, gives
        // 2/4.
        assertEquals("已完成2/4", a.completedCountView.getText().toString());

        Person.tapText(a, "试穿礼服");
        AddEditWedTaskActivity edit = Person.opens(AddEditWedTaskActivity.class);
        Person.tap(edit.findViewById(R.id.delete_task));
        Person.tap(Person.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        Person.waitFor(edit::isFinishing);
        Person.returnsTo(a, edit, edit.getIntent());

        // Removing a done task takes one off both numbers, back to the samples' 1/3.
        assertEquals("已完成1/3", a.completedCountView.getText().toString());
    }
}
