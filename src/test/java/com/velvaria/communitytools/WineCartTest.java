package com.velvaria.communitytools;

import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.ui.wine.modify.WineShopCar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;

/** The cart totals price times count over the checked items of the stored cart only, and shows the user's red-packet amount. */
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
    public void totalsCheckedItems() throws InterruptedException {
        ArrayList<WineShopCarEntity> cart = new ArrayList<>();
        cart.add(item("1", "398", "2", true));
        cart.add(item("2", "100", "3", false));
        cart.add(item("3", "50", "1", true));
        UserManager.saveCart(cart);
        SignedIn.asSampleUser(); // the cart's red packets and picks are asked for the signed-in user
        WineShopCar a = Robolectric.buildActivity(WineShopCar.class).setup().get();
        assertEquals("￥846", ((TextView) a.findViewById(R.id.wine_shop_car_totalprice)).getText().toString());
        TextView coupon = a.findViewById(R.id.wine_shop_cae_available_red);
        idleUntil(() -> coupon.getText().toString().startsWith("可用红包"));
        assertEquals("可用红包：￥500", coupon.getText().toString());
    }
}
