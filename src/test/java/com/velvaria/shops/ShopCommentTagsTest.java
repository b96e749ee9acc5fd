package com.velvaria.shops;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import app.shop.comment.ShopCommentFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The reviews tab's tag filter: the stand-in's tags after an added "全部", and a tapped tag reloads the list. */
public class ShopCommentTagsTest extends AppTestBase {

    static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_comment)).getText().toString();
    }

    @Test
    public void tagsAreShownAndATapFilters() throws InterruptedException {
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
        assertEquals("性价比高(1)", rowText(tags, 2));
        // the tag's text is what takes the tap
        com.velvaria.liveshow.OnScreen.framesDrawn(shop);
        Person.tap(tags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_comment));
        idleUntil(() -> comments.getAdapter().getItemCount() > 0);
        assertEquals("2", ReflectionHelpers.getField(page, "tagId"));
    }
}
