package com.velvaria.direct;

import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The direct-sale home, opened as the home page opens it, shows the direct shop from the stand-in. */
public class DirectHomeTest extends AppTestBase {
    @Test
    public void showsTheDirectShop() throws InterruptedException {
        StraightWeddingHomeActivity a = Robolectric.buildActivity(StraightWeddingHomeActivity.class).setup().get();
        TextView name = a.findViewById(R.id.tvShopName);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("长沙花嫁婚礼策划", name.getText().toString());
    }
}
