/*
 * Follows the centre's card entry to its first coupon and confirms it. It waits for the coupon
 * screen's exchange code to load, then checks the code, price and validity text, and that the
 * title bar sits above the code.
 */
package com.velvaria.account;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.CouponCheckActivity;
import com.velvaria.ui.personalcenter.MyCardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Using a shop coupon (我的 → 会员卡 → 立即使用 → 确认使用): the coupon screen shows its exchange code and price under its title bar. */
public class CouponCheckTest extends AppTestBase {

    /**
     * Reads a text view's current text as a String, so it can be compared with equals.
     */
    private static String text(CouponCheckActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void couponShowsItsExchangeCode() throws InterruptedException {
        Person.tapText(FavouritesAndCardsTest.centre(), "会员卡");
        RecyclerView cards = Person.opens(MyCardActivity.class).findViewById(R.id.card_listview);
        // Rows appear only after the card list loads, so the test waits until there is at least
        // one.
        Person.waitFor(() -> cards.getChildCount() > 0);
        Person.tap(cards.getChildAt(0).findViewById(R.id.useCardNow));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // shownText returns the view that shows the confirm text, and that view is what gets
        // tapped.
        Person.tap(Person.shownText(confirm.getWindow().getDecorView(), "确认使用"));
        CouponCheckActivity coupon = Person.opens(CouponCheckActivity.class);
        // The code is filled in after the screen opens, so the test waits for it before the
        // asserts.
        Person.waitFor(() -> "XH000001".equals(text(coupon, R.id.txtCode)));

        assertEquals("XH000001", text(coupon, R.id.txtCode));
        assertEquals("500", text(coupon, R.id.txtPrice));
        assertEquals("有效期至：2026-06-30", text(coupon, R.id.txtTime));
        Person.titleBarAbove(coupon, "优惠券使用", coupon.findViewById(R.id.txtCode));
    }
}
