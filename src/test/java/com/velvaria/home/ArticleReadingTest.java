package com.velvaria.home;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.weddingtools.WeddingArticleActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A category banner (type 118, 结婚攻略) shows the category's banner and lists its articles only, every one of them. */
public class ArticleReadingTest extends AppTestBase {

    @Test
    public void aCategoryBannerListsThatCategorysArticles() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 13);
        WeddingArticleActivity list = Person.opens(WeddingArticleActivity.class);
        View root = list.getWindow().getDecorView();
        HomeSlots.shows(list, "备婚时间表：提前一年到婚礼当天");
        // the category's header: its banner picture
        ImageView header = list.findViewById(R.id.img_top);
        Person.waitFor(() -> header.getDrawable() instanceof BitmapDrawable);
        assertTrue("the category's banner", header.getDrawable() instanceof BitmapDrawable && header.isShown());
        assertNull("another category's article is not listed", HomeSlots.find(root, "婚宴酒店怎么选？看完这篇不踩坑"));
        // the category's last article shows; scrolled to the list's end, its footer comes after it
        TextView last = HomeSlots.shows(list, "伴娘伴郎的职责清单");
        Person.drags(list.findViewById(R.id.recycler_view), -400);
        TextView end = HomeSlots.shows(list, "没有更多了");
        assertTrue("the list's end lies below the last article", HomeSlots.y(end) > HomeSlots.y(last));
        // one title bar: its 返回, the only one shown, closes the list
        java.util.ArrayList<View> backs = new java.util.ArrayList<>();
        root.findViewsWithText(backs, "返回", View.FIND_VIEWS_WITH_TEXT);
        backs.removeIf(v -> !v.isShown());
        assertEquals("one 返回 shows", 1, backs.size());
        Person.tap(backs.get(0));
        assertTrue("返回 closes the list", list.isFinishing());
    }
}
