package com.velvaria.direct;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectCommentListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The direct shop's comment list, opened through JumpRouter, shows the comments from the stand-in. */
public class DirectCommentListTest extends AppTestBase {
    @Test
    public void listsComments() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectCommentList(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DirectCommentListActivity a = Robolectric.buildActivity(DirectCommentListActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.layout_common_recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
