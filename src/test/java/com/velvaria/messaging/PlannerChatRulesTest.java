package com.velvaria.messaging;

import android.content.Intent;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.chatmgr.activites.PlanerEvaluationActivity;
import com.velvaria.ui.homepage.findbusinesser.WeddingPlannerMainActivity;
import com.velvaria.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the planner chat rests on: chatting needs a signed-in user; an evaluation needs its text. */
public class PlannerChatRulesTest extends AppTestBase {

    @Test
    public void aPlannerTappedWhileSignedOutOpensTheLogin() throws InterruptedException {
        WeddingPlannerMainActivity list = Robolectric.buildActivity(WeddingPlannerMainActivity.class).setup().get();
        ListView planners = list.findViewById(R.id.common_view_page_layout);
        idleUntil(() -> planners.getAdapter().getCount() > 0);
        shadowOf(planners).performItemClick(0);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRelogin", false));
    }

    @Test
    public void anEvaluationWithoutTextIsRefused() {
        Intent toEvaluation = new Intent(RuntimeEnvironment.getApplication(), PlanerEvaluationActivity.class)
                .putExtra("userName", "20001");
        PlanerEvaluationActivity evaluation = Robolectric.buildActivity(PlanerEvaluationActivity.class, toEvaluation)
                .setup().get();
        evaluation.findViewById(R.id.starActive0).performClick();
        evaluation.findViewById(R.id.sendEvaluation).performClick();

        assertEquals("评价内容不能为空哦", ShadowToast.getTextOfLatestToast());
        assertFalse(evaluation.isFinishing());
    }
}
