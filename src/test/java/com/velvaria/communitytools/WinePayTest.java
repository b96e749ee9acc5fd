/*
 * Checks that paying for a cart without a receipt address is refused. A signed-in user's cart is
 * saved with one checked item, then the cart screen is opened and settled. The price in the
 * started intent is checked, the pay screen is built from that intent, and payment is attempted
 * with no address. The expected result is a toast, with the stored cart and its check state
 * unchanged.
 */
package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.ui.wine.modify.WinePay;
import com.velvaria.ui.wine.modify.WineShopCar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying the cart's checked wines with no receipt address is refused: no order is placed and the cart keeps its wines. */
public class WinePayTest extends AppTestBase {
    @Test
    public void payWithoutAddressIsRefused() throws InterruptedException {
        SignedIn.asSampleUser();
        ArrayList<WineShopCarEntity> cart = new ArrayList<>();
        // The item is created checked; the final assertion expects that flag to survive the
        // refused payment.
        cart.add(WineCartTest.item("1", "398", "2", true));
        cart.get(0).setWinecoupon("0"); // as the detail's add-to-cart stores its coupon_price
        // The cart is saved before the cart activity is built, so the screen set up next has this
        // item to settle.
        UserManager.saveCart(cart);
        WineShopCar car = Robolectric.buildActivity(WineShopCar.class).setup().get();
        car.findViewById(R.id.wine_shop_car_settlement).performClick();
        Intent started = shadowOf(car).getNextStartedActivity();
        assertEquals(WinePay.class.getName(), started.getComponent().getClassName());
        // 796 is 398 times 2, the product of the item's two numeric arguments; a price of 398
        // alone would mean the quantity was ignored.
        assertEquals(796, started.getExtras().getInt("winePayPrice"));

        WinePay pay = Robolectric.buildActivity(WinePay.class, started).setup().get();
        // One cart line in gives one pay row out.
        assertEquals(1, ((ListView) pay.findViewById(R.id.wine_pay_list)).getAdapter().getCount());
        ((CheckBox) pay.findViewById(R.id.cb)).setChecked(true);
        pay.findViewById(R.id.hotel_pay_btn).performClick();
        // Any toast ends the wait; the next assertion then pins which message it was.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("地址不能为空！", ShadowToast.getTextOfLatestToast());
        // The cart is read back from storage, not from the screen, so this proves the refusal
        // never removed or unchecked the item.
        assertEquals(1, UserManager.getWineCartList().size());
        assertTrue(UserManager.getWineCartList().get(0).isCheck());
    }
}
