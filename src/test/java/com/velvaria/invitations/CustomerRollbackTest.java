/*
 * Covers the customer follow-up screens in two ways. The first test saves a signed-in user, clicks
 * the list's follow-up entry, checks the started intent, and then builds that activity from the
 * intent, because Robolectric records the start but does not launch it. The second test drives the
 * app as a person would, from the home tab to a paged screen of wishes and replies. It uses
 * assertSeen to wait until a text is really laid out on screen, and swipesLeft to move the pager
 * to its next page with real touch events.
 */
package com.velvaria.invitations;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.editorinvitations.activity.CustomerRollbackActivity;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationsActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingReplayActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerRollbackTest extends AppTestBase {

    @Test
    public void theGuestsRepliesAreCountedByAnswer() throws InterruptedException {
        InvitationListTest.signIn("10001");
        InvitationListActivity list = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        list.findViewById(R.id.cutomer_rollback).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerRollbackActivity.class.getName(), open.getComponent().getClassName());

        CustomerRollbackActivity rollback = Robolectric.buildActivity(CustomerRollbackActivity.class, open).setup().get();
        TextView feast = rollback.findViewById(R.id.collection_hotel);
        TextView undetermined = rollback.findViewById(R.id.collection_business);
        TextView busy = rollback.findViewById(R.id.collection_wine);
        // Waits until a label contains 人 so the assertions below don't run before the counts are
        // written into the labels.
        idleUntil(() -> feast.getText().toString().contains("人"));
        // the stand-in's replies: two for three guests coming, one undecided, none busy
        assertEquals("赴宴(3人)", feast.getText().toString());
        assertEquals("待定(1人)", undetermined.getText().toString());
        assertEquals("有事(0人)", busy.getText().toString());
    }

    /** 我的 → 我的请帖 → 客户回访: the guests' wishes with their writers, and a swipe on, their replies, each seen on the screen. */
    @Test
    public void theGuestsWishesAndRepliesAreSeen() throws Exception {
        OnScreen.signedIn("10001");
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tap(home.findViewById(R.id.qingtie_layout));
        WeddingInvitationsActivity mine = Person.opens(WeddingInvitationsActivity.class);
        // Both entries on the red screen are checked in one loop: each must be drawn in white.
        for (String word : new String[] {"客户回访", "教程"}) {
            assertEquals(word + " white on the red screen, as its 返回", Color.WHITE,
                    Person.shownText(mine.getWindow().getDecorView(), word).getCurrentTextColor());
        }
        Person.tapText(mine, "客户回访");
        WeddingReplayActivity replay = Person.opens(WeddingReplayActivity.class);
        View root = replay.getWindow().getDecorView();
        assertSeen(Person.shownText(root, "新婚快乐，百年好合！"));
        // its writer, the stand-in's user 10003
        assertSeen(Person.shownText(root, "陈晨"));
        // The frames are drawn after the swipe so that the second page's fragment has a view
        // before the fragments are searched.
        swipesLeft(replay.findViewById(R.id.view_pager));
        OnScreen.framesDrawn(replay);
        View replies = null;
        // Fragments without arguments are skipped, and if several carry typeId 2 the last one
        // wins.
        for (Fragment page : replay.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && page.getArguments().getInt("typeId") == 2) {
                replies = page.getView();
            }
        }
        assertSeen(Person.shownText(replies, "王芳"));
    }

    private static void assertSeen(View view) {
        // A height of 0 means the view is not laid out yet, and getGlobalVisibleRect is false when
        // no part of it lies in the visible area. The check repeats after the wait so a failure
        // names the text, which is why only TextViews may be passed.
        Person.waitFor(() -> view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
        assertTrue("seen on the screen: " + ((TextView) view).getText(), view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
    }

    /** A finger's swipe from the right of the pager to its left, to the next page. */
    private static void swipesLeft(View pager) {
        // All events share down time t. For a width of 1000 the finger goes down at 900, moves ten
        // times by 80 every 10 ms to 100 at t+100, then lifts at 100 at t+110, so the swipe covers
        // 80% of the pager.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from - pager.getWidth() * 0.08f * i, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        // Lets the pager finish settling before the caller reads its pages.
        Person.idle();
    }
}
