package com.velvaria.shops;

import android.app.Activity;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.ui.findbusinesses.activity.ShopsHomeTaoCanDetailActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;

/** A package (product set) from the router: its name and its shop's header from the stand-in. */
public class PackageDetailTest extends AppTestBase {

    @Test
    public void packageShowsItsNameAndShop() throws InterruptedException {
        Activity home = Person.startsTheApp();
        JumpRouter.openShopTaoCanDetail(home, "1", "2");
        ShopsHomeTaoCanDetailActivity pkg = Person.opens(ShopsHomeTaoCanDetailActivity.class);
        idleUntil(() -> pkg.tvShopName.getText().length() > 0);
        assertEquals("韩式婚纱照 经典款", pkg.tvShopName.getText().toString());
    }
}
