package com.velvaria.direct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectCommentListActivity;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The direct shop's comment list shows 20 comments a page and adds the next page as it is scrolled to the end. */
public class DirectCommentListPagingTest extends AppTestBase {
    @Test
    public void scrollingLoadsTheSecondPage() throws Exception {
        for (int i = 1; i <= 21; i++) { // 21 comments for shop 2, through the comment-create path
            try (InputStream in = new URL(System.getProperty("velvaria.api.root")
                    + "/mijwed/unified/comment/create?shop_id=2&uid=10002&score=5&content=dcom" + i).openStream()) {
                in.read();
            }
        }
        ScreenUtils.saveDirectShopId("2"); // as the direct home stores its shop
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectCommentList(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DirectCommentListActivity a = Robolectric.buildActivity(DirectCommentListActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.layout_common_recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
        int firstPage = list.getAdapter().getItemCount();

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() > firstPage);
        assertEquals("page 2 adds the 21st comment", firstPage + 1, list.getAdapter().getItemCount());
    }
}
