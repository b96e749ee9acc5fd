/*
 * Adds a task from the planner task list, reached through MarryTaskListTest.fromThePush, and
 * checks how the list shows it after the add or edit screen returns. One case picks the reminder
 * day while adding. The other saves first, opens the task again, changes only its day, and at the
 * end deletes it. Each screen hands control back through Person.returnsTo with the finishing
 * activity and its own intent, and the list is read only after that.
 */
package com.velvaria.communitytools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.weddingplanner.AddEditWedTaskActivity;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** A custom task typed, with its reminder day picked, on the task list's add screen is saved, joins the list's own group with its day, and the count grows. */
public class MarryTaskAddCustomTest extends AppTestBase {

    /**
     * Searches a view tree depth first and returns the first DatePicker, or null when there is
     * none. The date dialog's picker is reached this way, through the dialog's decor view.
     */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        // instanceof is checked before the cast, so a leaf view that is not a DatePicker skips the
        // loop and falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theNewTaskJoinsTheListWithItsDay() throws Exception {
        MarryTaskActivity list = MarryTaskListTest.fromThePush();
        Person.tapText(list, "添加任务");
        AddEditWedTaskActivity add = Person.opens(AddEditWedTaskActivity.class);
        ((EditText) add.findViewById(R.id.content)).setText("试穿礼服");

        Person.tap(add.findViewById(R.id.layout_select_time));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months count from zero, so year 2030, month 4, day 1 is the first of May
        // 2030; the list shows it below as 2030-05-01.
        datePicker(picker.getWindow().getDecorView()).updateDate(2030, 4, 1);
        // The picked date is confirmed with the positive button before saving.
        Person.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Person.tapText(add, "保存");
        Person.waitFor(add::isFinishing);
        Person.returnsTo(list, add, add.getIntent());

        // The new task goes into the user's own group, which is the first group and held no tasks
        // before.
        assertEquals("我的任务: 试穿礼服", MarryTaskListTest.groups(list).get(0));
        // The one done sample task stays done while the total grows from three to four.
        assertEquals("已完成1/4", list.completedCountView.getText().toString());
        Person.shownText(list.getWindow().getDecorView(), "2030-05-01");
    }

    @Test
    public void anEditedTaskSavesUnderItsOwnTitle() throws Exception {
        MarryTaskActivity list = MarryTaskListTest.fromThePush();
        Person.tapText(list, "添加任务");
        AddEditWedTaskActivity add = Person.opens(AddEditWedTaskActivity.class);
        ((EditText) add.findViewById(R.id.content)).setText("试穿礼服");
        Person.tapText(add, "保存");
        Person.waitFor(add::isFinishing);
        Person.returnsTo(list, add, add.getIntent());

        // only the day changes; the task keeps its title
        Person.tapText(list, "试穿礼服");
        AddEditWedTaskActivity edit = Person.opens(AddEditWedTaskActivity.class);
        Person.tap(edit.findViewById(R.id.layout_select_time));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The edit screen opens the same date dialog, and the same zero-based month again gives
        // 2030-05-01.
        datePicker(picker.getWindow().getDecorView()).updateDate(2030, 4, 1);
        Person.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Person.tapText(edit, "保存");
        Person.waitFor(edit::isFinishing);
        Person.returnsTo(list, edit, edit.getIntent());

        // After the edit, the task keeps its group and title and the count stays at 1/4, so the
        // save replaced the task and did not add a second one.
        assertEquals("我的任务: 试穿礼服", MarryTaskListTest.groups(list).get(0));
        assertEquals("已完成1/4", list.completedCountView.getText().toString());
        Person.shownText(list.getWindow().getDecorView(), "2030-05-01");

        // the task is deleted again, so the other case finds the sample tasks
        Person.tapText(list, "试穿礼服");
        AddEditWedTaskActivity again = Person.opens(AddEditWedTaskActivity.class);
        // Deleting asks for confirmation; the 删除 button is found among the latest dialog's views
        // and tapped.
        Person.tap(again.findViewById(R.id.delete_task));
        Person.tap(Person.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        Person.waitFor(again::isFinishing);
        Person.returnsTo(list, again, again.getIntent());
    }
}
