package com.velvaria.account;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowCollectionNewActivity;
import com.velvaria.ui.personalcenter.MyCollectLivingshowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.list.base.BaseRecyclerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The live-show favourites: the collection screen's live-show entry opens the list of the user's favourite shows from the stand-in.
 * (The personal centre opens the collection screen, LiveShowCollectionNewActivity, from its click list, whose ids
 * are numbers this build cannot keep.)
 */
public class FavouriteLiveShowsTest extends AppTestBase {

    @Test
    public void favouriteShowsAreListed() throws Exception {
        SignedIn.asSampleUser();
        LiveShowCollectionNewActivity collection = Robolectric.buildActivity(LiveShowCollectionNewActivity.class).setup().get();
        collection.findViewById(R.id.livingshow_layout).performClick();
        Intent next = LoginTest.startedScreen(MyCollectLivingshowActivity.class);
        assertNotNull("the favourites list is started", next);

        MyCollectLivingshowActivity screen = Robolectric.buildActivity(MyCollectLivingshowActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.v_scroll);
        idleUntil(() -> list.getAdapter() != null && !((BaseRecyclerAdapter<?>) list.getAdapter()).getData().isEmpty());

        assertEquals(SignedIn.countAt("/api5/zhibo/zhibo-getMyFavorite?uid=" + SignedIn.UID),
                ((BaseRecyclerAdapter<?>) list.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
