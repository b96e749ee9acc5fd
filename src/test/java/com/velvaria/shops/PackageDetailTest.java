package com.velvaria.shops;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;

import org.junit.Test;

/** A package from the 首页 ad slot top_right (jump 117, product 3): its name from the stand-in. */
public class PackageDetailTest extends AppTestBase {

    @Test
    public void packageShowsItsName() {
        Person.tap(Person.homeTab(Person.startsTheApp()).findViewById(R.id.iv_ads_top_right));
        ShopsHomeTaoCanDetailActivity pkg = Person.opens(ShopsHomeTaoCanDetailActivity.class);
        Person.shownText(pkg.tvShopName, "18K金钻戒 一克拉");
    }
}
