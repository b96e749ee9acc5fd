package com.velvaria.communitytools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.weddingplanner.AddEditWedTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A custom task typed on the add screen (opened from the task list with an empty bundle) is saved to the stand-in and handed back. */
public class AddEditWedTaskTest extends AppTestBase {

    static View withText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savesTheCustomTask() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditWedTaskActivity.class).putExtras(new Bundle());
        AddEditWedTaskActivity a = Robolectric.buildActivity(AddEditWedTaskActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.content)).setText("试穿礼服");
        withText(a.getWindow().getDecorView(), "保存").performClick();
        idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("data").contains("试穿礼服"));
    }
}
