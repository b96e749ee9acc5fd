package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.R;
import com.velvaria.entity.AchievedUnWeddingPlanner;
import com.velvaria.ui.weddingplanner.EditWeddingPlannerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Editing a task's reminder and finish time saves them to the stand-in. */
public class EditWeddingPlannerTest extends AppTestBase {

    /** The stand-in's task 1, read back from its task list. */
    static JsonObject storedTask() throws Exception {
        JsonArray items = JsonParser.parseString(OnScreen.standIn("marry-task_item_name")).getAsJsonObject().getAsJsonArray("task_item");
        for (JsonElement e : items) {
            // The id is compared as a string, so getAsString matches it whether the JSON holds it
            // as a number or as text.
            if ("1".equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Null means task 1 is not in the list; the wait below treats that as not yet saved.
        return null;
    }

    @Test
    public void savesReminderAndFinishTime() throws Exception {
        AchievedUnWeddingPlanner task = new Gson().fromJson("{\"instanceId\":\"1\",\"taskId\":\"1\"}", AchievedUnWeddingPlanner.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWeddingPlannerActivity.class).putExtra("unplanner", task);
        EditWeddingPlannerActivity a = Robolectric.buildActivity(EditWeddingPlannerActivity.class, intent).setup().get();
        ((TextView) a.findViewById(R.id.warn_text_time)).setText("2030-01-01 09:00");
        ((TextView) a.findViewById(R.id.complete_time)).setText("2030-02-01");
        a.findViewById(R.id.help).performClick();
        idleUntil(() -> {
            try {
                JsonObject t = storedTask();
                // Only alarm_time is waited on; finish_time is checked after the wait ends.
                return t != null && t.has("alarm_time") && "2030-01-01 09:00".equals(t.get("alarm_time").getAsString());
            } catch (Exception e) {
                // A failed read counts as not yet saved, so the wait keeps polling instead of
                // stopping.
                return false;
            }
        });
        // Reads the task again, because the wait's lambda does not keep the object it found.
        JsonObject stored = storedTask();
        assertEquals("2030-01-01 09:00", stored.get("alarm_time").getAsString());
        assertEquals("2030-02-01", stored.get("finish_time").getAsString());
    }
}
