/*
 * Opens the question entry of the favourites screen and waits for its recycler adapter to hold
 * data. It compares the item count with the count served for the user's favourite questions,
 * checks that no 收起 text shows, then scrolls to one question and reads its author, collect state
 * and answer count from the same row.
 */
package com.velvaria.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.personalcenter.MyCollectAskActivity;

import org.junit.Test;

import app.list.base.BaseRecyclerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The question favourites (我的 → 收藏 → its question entry): the list of the user's favourite questions from the stand-in,
 * each naming its author, its answers counted, and read as 已收藏.
 */
public class FavouriteQuestionsTest extends AppTestBase {

    @Test
    public void favouriteQuestionsAreListed() throws Exception {
        Person.tap(FavouritesAndCardsTest.favourites().findViewById(R.id.ask_layout));
        MyCollectAskActivity screen = Person.opens(MyCollectAskActivity.class);
        RecyclerView list = screen.findViewById(R.id.v_scroll);
        // The adapter is set after the screen opens, so it is null-checked before its data is
        // read.
        idleUntil(() -> list.getAdapter() != null && !((BaseRecyclerAdapter<?>) list.getAdapter()).getData().isEmpty());

        assertEquals(SignedIn.countAt("/api5/zhibo/question-getMyFavorite?uid=" + SignedIn.UID),
                ((BaseRecyclerAdapter<?>) list.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse("no 收起 on the list", OnScreen.reads(screen.getWindow().getDecorView(), "收起"));
        // scrollTo brings the question's row on screen, and inRow then reads other views in that
        // row by id.
        TextView question = OnScreen.scrollTo(screen, "长沙婚宴现在行情大概多少一桌");
        assertEquals("小鹿", OnScreen.inRow(question, R.id.feed_name));
        assertEquals("已收藏", OnScreen.inRow(question, R.id.feed_collect));
        assertEquals("its one stored answer", "1", OnScreen.inRow(question, R.id.feed_comment));
    }
}
