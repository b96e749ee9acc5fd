package com.velvaria.messaging;

import com.velvaria.account.SignedIn;
import android.content.Intent;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.chatmgr.activites.NormalUserChatActivity;
import com.velvaria.chatmgr.activites.PlanerEvaluationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The planner evaluation: from the planner chat, the stars picked and the text written are stored for that planner. */
public class PlannerEvaluationTest extends AppTestBase {

    static String standIn(String path) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(System.getProperty("velvaria.api.root") + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void threeStarsAndTheTextAreStoredForThePlanner() throws Exception {
        SignedIn.asSampleUser();
        // as the planners' list opens the chat of planner 周婷 (PlannerChatTest)
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), NormalUserChatActivity.class)
                .putExtra("userName", "20001").putExtra("chatName", "周婷").putExtra("chatType", 0);
        NormalUserChatActivity chat = Robolectric.buildActivity(NormalUserChatActivity.class, toChat).setup().get();
        idleUntil(() -> GaudetenetApplication.planerInfoMap.get("20001") != null);
        chat.findViewById(R.id.evaluationView).performClick();
        Intent toEvaluation = shadowOf(chat).getNextStartedActivity();
        assertEquals(PlanerEvaluationActivity.class.getName(), toEvaluation.getComponent().getClassName());

        PlanerEvaluationActivity evaluation = Robolectric.buildActivity(PlanerEvaluationActivity.class, toEvaluation)
                .setup().get();
        evaluation.findViewById(R.id.starCancel2).performClick();
        ((EditText) evaluation.findViewById(R.id.evaluationContent)).setText("策划很用心，流程清楚");
        evaluation.findViewById(R.id.sendEvaluation).performClick();
        assertTrue(evaluation.isFinishing());

        String[] stored = new String[1];
        idleUntil(() -> {
            try {
                JSONArray found = new JSONObject(standIn("/api5/hotel/comment.html?planer_id=1")).getJSONArray("comments");
                for (int i = 0; i < found.length(); i++) {
                    if ("1".equals(found.getJSONObject(i).optString("planer_id"))) {
                        stored[0] = found.getJSONObject(i).toString();
                    }
                }
            } catch (Exception e) {
                stored[0] = null;
            }
            return stored[0] != null;
        });
        JSONObject record = new JSONObject(stored[0]);
        assertEquals("3", record.getString("star_count"));
        assertEquals("策划很用心，流程清楚", record.getString("content"));
    }
}
