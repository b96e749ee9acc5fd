package com.velvaria.account;

import android.content.Intent;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.CouponCheckActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Using a shop coupon: My cards opens the coupon screen with its download_id; it shows the exchange code and price. */
public class CouponCheckTest extends AppTestBase {

    private static String text(CouponCheckActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void couponShowsItsExchangeCode() throws InterruptedException {
        SignedIn.asSampleUser();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CouponCheckActivity.class);
        open.putExtra("download_id", "1");
        CouponCheckActivity coupon = Robolectric.buildActivity(CouponCheckActivity.class, open).setup().get();
        idleUntil(() -> "XH000001".equals(text(coupon, R.id.txtCode)));

        assertEquals("XH000001", text(coupon, R.id.txtCode));
        assertEquals("500", text(coupon, R.id.txtPrice));
        assertEquals("有效期至：2026-06-30", text(coupon, R.id.txtTime));
    }
}
