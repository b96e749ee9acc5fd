package com.velvaria.shops;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.wx.HotelPayDetail;
import com.velvaria.ui.wx.HotelPayMoney;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Contract payment: the amount less the online discount goes on to the payment detail. */
public class HotelPaymentTest extends AppTestBase {

    /** The bundle HotelDetailActivity builds for its pay button (lijizhifu). */
    static HotelPayMoney openPayMoney() {
        Bundle b = new Bundle();
        b.putString("hotel_id_pay", "1");
        b.putString("hotel_name_pay", "长沙湘江大酒店");
        b.putString("hotel_discount_pay", "200");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HotelPayMoney.class).putExtras(b);
        return Robolectric.buildActivity(HotelPayMoney.class, i).setup().get();
    }

    @Test
    public void contractAmountLessDiscountGoesToPayDetail() {
        HotelPayMoney pay = openPayMoney();
        ((EditText) pay.findViewById(R.id.hotel_pay_money_edit)).setText("5000");
        assertEquals("￥4800", ((TextView) pay.findViewById(R.id.hotel_pay_money)).getText().toString());
        pay.findViewById(R.id.hotel_pay_btn).performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(HotelPayDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(4800L, next.getLongExtra("hotel_pay", 0));
        assertEquals("1", next.getStringExtra("hotel_id_pay"));
    }
}
