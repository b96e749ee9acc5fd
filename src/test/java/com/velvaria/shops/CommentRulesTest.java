package com.velvaria.shops;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of writing a comment (on the shop page of ShopDetailTest.openShop). */
public class CommentRulesTest extends AppTestBase {

    @Test
    public void emptyTextIsRefusedAndPublishStaysAvailable() throws Exception {
        SignedIn.asSampleUser();
        String before = comments();
        ShopCommentCreateActivity write = CommentsJobTest.commentScreen();
        View publish = ReflectionHelpers.getField(write.titlebar, "rightView");
        Person.tap(publish);
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        // a comment that was sent would have landed in the stand-in by the end of this wait
        Person.waitFor(() -> !before.equals(comments()));
        assertFalse("the screen stays open", write.isFinishing());
        assertTrue("publish can be tapped again", publish.isEnabled());
        assertEquals("nothing was published", before, comments());
    }

    private static String comments() {
        return OnScreen.standIn("/mijwed/product/comment?shop_id=1");
    }
}
