package com.velvaria.shops;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.JumpBean;
import com.velvaria.ui.shopwedding.WeddingListActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's shop list, opened by the router from a jump with cat_id, filled from the stand-in. */
public class ShopListTest extends AppTestBase {

    static WeddingListActivity openCategory(String catId, String catName) {
        JumpBean jump = new JumpBean();
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", catId);
        params.put("cat_name", catName);
        jump.setParams(params);
        Activity home = Person.startsTheApp();
        JumpRouter.openWeddingList(home, jump);
        return Person.opens(WeddingListActivity.class);
    }

    @Test
    public void categoryListShowsItsShops() throws InterruptedException {
        WeddingListActivity list = openCategory("2", "婚礼策划");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shops = list.findViewById(R.id.list_businesses);
        idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 1);
        assertTrue("the category's shops are listed", shops.getAdapter().getItemCount() > 1);
    }
}
