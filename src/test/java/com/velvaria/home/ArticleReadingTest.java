package com.velvaria.home;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.weddingtools.WeddingArticleActivity;

import org.junit.Test;

import static org.junit.Assert.assertNull;

/** A category banner (type 118, 结婚攻略) lists that category's articles only. */
public class ArticleReadingTest extends AppTestBase {

    @Test
    public void aCategoryBannerListsThatCategorysArticles() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 13);
        WeddingArticleActivity list = Person.opens(WeddingArticleActivity.class);
        View root = list.getWindow().getDecorView();
        HomeSlots.shows(list, "备婚时间表：提前一年到婚礼当天");
        assertNull("another category's article is not listed", HomeSlots.find(root, "婚宴酒店怎么选？看完这篇不踩坑"));
    }
}
