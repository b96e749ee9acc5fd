package com.velvaria.shops;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A shop page's 评价 button: four stars and a text, published to the stand-in under the shop with that score. */
public class CommentsJobTest extends AppTestBase {

    /** The shop page's bottom buttons answer touches, not clicks: a finger goes down and up on the view. */
    private static void touch(View view) {
        // Fails here if the button is not on screen, so a hidden button is reported at the touch
        // and not later as a screen that never opened.
        assertTrue(view.isShown());
        long now = SystemClock.uptimeMillis();
        // Down and up share the point (1, 1) inside the view and lie 50 ms apart, so the view sees
        // one short press within its bounds.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idles so the work posted by the press runs before the caller looks for the next screen.
        Person.idle();
    }

    /** The shop page of 长沙花嫁婚礼策划 (ShopDetailTest.openShop) → its 评价 button: the comment screen. */
    static ShopCommentCreateActivity commentScreen() {
        ShopsHomeDetailActivity shop = ShopDetailTest.openShop();
        touch(shop.findViewById(R.id.ll_bottom_comment));
        return Person.opens(ShopCommentCreateActivity.class);
    }

    @Test
    public void aRatedCommentIsPublishedForTheShop() throws Exception {
        SignedIn.asSampleUser();
        ShopCommentCreateActivity write = commentScreen();
        // Tapping the rating bar's fourth child (index 3) sets four stars, which is why the stored
        // comment must carry "score":"4".
        Person.tap(((ViewGroup) write.room_ratingbar).getChildAt(3));
        ((EditText) write.findViewById(R.id.et_content)).setText("布置得很用心，推荐！");
        Person.tapText(write, "发布");
        Person.waitFor(write::isFinishing);
        assertTrue("the screen closes once published", write.isFinishing());
        String comments = OnScreen.standIn("/mijwed/product/comment?shop_id=1");
        assertTrue(comments, comments.contains("布置得很用心，推荐！") && comments.contains("\"score\":\"4\""));
    }

    @Test
    public void theTappedTagIsPublishedWithTheComment() throws Exception {
        SignedIn.asSampleUser();
        ShopCommentCreateActivity write = commentScreen();
        Person.tapText(write, "我买过商家套餐");
        Person.pause();
        ((EditText) write.findViewById(R.id.et_content)).setText("套餐很实惠，服务也好");
        Person.tapText(write, "发布");
        Person.waitFor(write::isFinishing);
        JSONArray comments = new JSONObject(OnScreen.standIn("/mijwed/product/comment?shop_id=1")).getJSONArray("comments");
        String tag = null;
        // Every stored comment is scanned and the last one with this text gives the tag; if none
        // matches, tag stays null and the assertion fails.
        for (int i = 0; i < comments.length(); i++) {
            if ("套餐很实惠，服务也好".equals(comments.getJSONObject(i).optString("content"))) {
                tag = comments.getJSONObject(i).optString("tag");
            }
        }
        assertEquals("我买过商家套餐", tag);
    }
}
