package com.velvaria.shops;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.findbusinesses.fragment.CommentAdapter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import app.shop.comment.ShopCommentFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reviews tab's tag filter: the stand-in's tags after an added "全部", each with the number of the shop's reviews
 * that carry it; a review names its author beside the face; a tapped tag lists only those, and a tag without reviews
 * shows the empty list's notice.
 */
public class ShopCommentTagsTest extends AppTestBase {

    static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_comment)).getText().toString();
    }

    @Test
    public void tagsAreShownAndATapFilters() throws InterruptedException {
        com.velvaria.liveshow.OnScreen.standIn("/mijwed/unified/comment/create?shop_id=1&uid=10002&score=4&content=untagged");
        ShopsHomeDetailActivity shop = ShopDetailTest.openShop();
        shadowOf(Looper.getMainLooper()).idle();
        Person.tap(shop.findViewById(R.id.ll_comment));
        RecyclerView comments = ShopDetailTest.filledList(shop, ShopCommentFragment.class, R.id.layout_common_recycler_view, 0);
        ShopCommentFragment page = null;
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCommentFragment) {
                page = (ShopCommentFragment) f;
            }
        }
        // the tag row sits in the list's header view
        RecyclerView tags = ReflectionHelpers.getField(page, "tagRecyclerView");
        idleUntil(() -> tags.getAdapter().getItemCount() == 3);
        assertEquals(3, tags.getAdapter().getItemCount());
        assertEquals("全部", rowText(tags, 0));
        assertEquals("服务好(0)", rowText(tags, 1));
        assertEquals("性价比高(1)", rowText(tags, 2));
        CommentAdapter rows = (CommentAdapter) comments.getAdapter();
        idleUntil(() -> rows.getDataList().size() == 2); // its review and the one added
        assertFalse("no notice of an empty list above reviews", page.getView().findViewById(R.id.empty_hint).isShown());
        TextView name = Person.shownText(comments, "李娜");
        assertTrue("the reviewer's whole name beside the face: " + name.getWidth() + "px",
                name.getWidth() >= (int) name.getPaint().measureText("李娜"));
        // the tag's text is what takes the tap
        com.velvaria.liveshow.OnScreen.framesDrawn(shop);
        Person.tap(tags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_comment));
        idleUntil(() -> rows.getDataList().size() == 1);
        assertEquals("2", ReflectionHelpers.getField(page, "tagId"));
        assertEquals("only the review with the tag", 1, rows.getDataList().size());

        Person.tap(tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment));
        idleUntil(() -> rows.getDataList().isEmpty());
        assertTrue("the empty list's notice", Person.shownText(page.getView(), "抢先发布第一条评论吧~").isShown());
    }
}
