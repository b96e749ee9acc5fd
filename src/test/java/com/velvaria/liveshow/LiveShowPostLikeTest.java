package com.velvaria.liveshow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Liking a post on its detail page: the like is stored in the stand-in and the row shows the user among its likers. */
public class LiveShowPostLikeTest extends AppTestBase {

    @Test
    public void aLikeIsStoredAndShown() throws Exception {
        Stand.signIn("10001");
        JumpRouter.openLiveShowNotifyDetail(Host.running(), "1", "test");
        LiveShowNotifyDetailNewActivity detail = Host.next(LiveShowNotifyDetailNewActivity.class);
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return root.findViewById(R.id.feed_zan_layout) != null;
        });
        RecyclerView list = detail.recyclerView;
        LiveShowDetailsBean post = ((LiveShowMainNotitleRecycleAdapter) list.getAdapter()).getData().get(0);
        assertEquals("not liked yet", "0", post.getIs_zan());
        View like = root.findViewById(R.id.feed_zan_layout);
        assertNotNull(like);
        like.performClick();

        idleUntil(() -> {
            LiveShowDetailsBean row = ((LiveShowMainNotitleRecycleAdapter) list.getAdapter()).getData().get(0);
            return row.getZans() != null && !row.getZans().isEmpty() && "10001".equals(row.getZans().get(0).getUid());
        });
        LiveShowDetailsBean liked = ((LiveShowMainNotitleRecycleAdapter) list.getAdapter()).getData().get(0);
        assertEquals("liked", "1", liked.getIs_zan());
        assertEquals("the user is among the likers", "10001", liked.getZans().get(0).getUid());
        assertTrue("the stand-in counts the like", Stand.get("shuo/detail?detail_id=1").contains("\"zan_num\":\"6\""));
    }
}
