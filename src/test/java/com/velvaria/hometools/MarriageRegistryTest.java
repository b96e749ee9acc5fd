package com.velvaria.hometools;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.ui.homepage.jiehungongju.MarriageRegistryActivity;

import org.junit.Test;

/** The 首页 banner of the registry offices (jump 151) lists the offices of the current city (Changsha by default) from the stand-in. */
public class MarriageRegistryTest extends AppTestBase {
    @Test
    public void theBannerListsTheCityOffices() {
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 26);
        View offices = Person.opens(MarriageRegistryActivity.class).getWindow().getDecorView();
        Person.shownText(offices, "芙蓉区婚姻登记处");
    }
}
