package com.velvaria.direct;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectCommentListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The comment list of banner 11 shows 20 comments a page, several to a screen, each over a 1dp line and without the
 * empty list's notice, its author's name beside the face; the bottom bar shows 评论 and 电话; the list adds the next
 * page as it is scrolled to the end.
 */
public class DirectCommentListPagingTest extends AppTestBase {
    @Test
    public void scrollingLoadsTheSecondPage() throws Exception {
        for (int i = 1; i <= 21; i++) { // 21 more comments, through the comment-create path
            OnScreen.standIn("/mijwed/unified/comment/create?shop_id=2&uid=10002&score=5&content=dcom" + i);
        }
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 6);
        DirectCommentListActivity a = Person.opens(DirectCommentListActivity.class);
        RecyclerView list = a.findViewById(R.id.layout_common_recycler_view);
        Person.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
        int firstPage = list.getAdapter().getItemCount();
        assertEquals("page 1: 20 comments and the list's footer", 21, firstPage);
        OnScreen.framesDrawn(a);
        int onScreen = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            onScreen += list.getChildAt(i).getTop() < list.getHeight() ? 1 : 0;
        }
        assertTrue("several comments on the screen: " + onScreen, onScreen >= 3);
        View line = list.getChildAt(0).findViewById(R.id.xiahualine);
        assertEquals("the line under a comment", Math.round(a.getResources().getDisplayMetrics().density), line.getHeight());
        assertFalse("no notice of an empty list above comments", a.findViewById(R.id.empty_hint).isShown());
        TextView name = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("the author's name", "小鹿", name.getText().toString());
        assertTrue("the whole name shows beside the face: " + name.getWidth() + "px",
                name.getWidth() >= (int) name.getPaint().measureText("小鹿") && name.getGlobalVisibleRect(new Rect()));
        assertFalse("no wordless share square in the title bar", a.findViewById(R.id.header_share).isShown());
        Person.shownText(a.getWindow().getDecorView(), "收起"); // the bottom bar's 收起 stays here
        RecyclerView bar = a.findViewById(R.id.recycler_bottom);
        for (String item : new String[] {"评论", "电话"}) { // each bar item as wide as its content, both on the screen
            Rect seen = new Rect();
            View shown = (View) Person.shownText(bar, item).getParent();
            assertTrue(item + " lies on the screen", shown.getGlobalVisibleRect(seen) && seen.width() == shown.getWidth());
        }

        for (int drag = 0; drag < 20 && list.getAdapter().getItemCount() == firstPage; drag++) {
            Person.drags(list, -list.getHeight()); // the person drags the list up, towards its end
        }
        Person.waitFor(() -> list.getAdapter().getItemCount() > firstPage);
        assertTrue("page 2 adds the rest", list.getAdapter().getItemCount() > firstPage);
    }
}
