package com.velvaria.shops;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of writing a comment (on the shop page of ShopDetailTest.openShop, a tall screen). */
@Config(qualifiers = "h2400dp")
public class CommentRulesTest extends AppTestBase {

    @Test
    public void emptyTextIsRefusedAndPublishStaysAvailable() throws Exception {
        SignedIn.asSampleUser();
        String before = HotelPaymentTest.stand("/mijwed/product/comment?shop_id=1");
        ShopCommentCreateActivity write = CommentsJobTest.commentScreen();
        View publish = ReflectionHelpers.getField(write.titlebar, "rightView");
        publish.performClick();
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse("the screen stays open", write.isFinishing());
        assertTrue("publish can be tapped again", publish.isEnabled());
        assertEquals("nothing was published", before, HotelPaymentTest.stand("/mijwed/product/comment?shop_id=1"));
    }
}
