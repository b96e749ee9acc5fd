package com.velvaria.communitytools;

import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.ui.wine.modify.WineShopCar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;

/** The cart totals price times count over the checked items of the stored cart only. */
public class WineCartTest extends AppTestBase {

    static WineShopCarEntity item(String id, String price, String count, boolean checked) {
        WineShopCarEntity e = new WineShopCarEntity();
        e.setWineproduct_id(id);
        e.setWinetitle("wine " + id);
        e.setWineprice(price);
        e.setWinecount(count);
        e.setCheck(checked);
        return e;
    }

    @Test
    public void totalsCheckedItems() {
        ArrayList<WineShopCarEntity> cart = new ArrayList<>();
        cart.add(item("1", "398", "2", true));
        cart.add(item("2", "100", "3", false));
        cart.add(item("3", "50", "1", true));
        UserManager.saveCart(cart);
        WineShopCar a = Robolectric.buildActivity(WineShopCar.class).setup().get();
        assertEquals("￥846", ((TextView) a.findViewById(R.id.wine_shop_car_totalprice)).getText().toString());
    }
}
