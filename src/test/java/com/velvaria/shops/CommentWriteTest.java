package com.velvaria.shops;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

/** Writing a text comment for a shop: it is published to the stand-in and listed with the shop's comments. */
public class CommentWriteTest extends AppTestBase {

    /** The extras ShopsHomeDetailActivity's comment button puts in. */
    static ShopCommentCreateActivity openForShop(String shopId) {
        Bundle b = new Bundle();
        b.putString("shop_id", shopId);
        b.putString("hotel_id", "");
        b.putString("comefrom", "ShopsHomeDetailActivity");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopCommentCreateActivity.class).putExtras(b);
        return Robolectric.buildActivity(ShopCommentCreateActivity.class, i).setup().get();
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("velvaria.api.root") + path).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void textCommentIsPublishedForTheShop() throws Exception {
        ShopCommentCreateActivity write = openForShop("3");
        ((EditText) write.findViewById(R.id.et_content)).setText("布置得很用心，推荐！");
        View publish = ReflectionHelpers.getField(write.titlebar, "rightView");
        publish.performClick();
        idleUntil(write::isFinishing);
        assertTrue("the screen closes once published", write.isFinishing());
        assertTrue(get("/mijwed/product/comment?shop_id=3").contains("布置得很用心，推荐！"));
    }
}
