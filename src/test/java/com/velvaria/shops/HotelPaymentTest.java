package com.velvaria.shops;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.wx.HotelPayDetail;
import com.velvaria.ui.wx.HotelPayMoney;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Contract payment from the hotel page: the amount less the online discount is ordered with the server, the order
 * goes to WeChat (the pay stand-in, which answers it as not paid) and stays unpaid.
 */
public class HotelPaymentTest extends AppTestBase {

    /** 首页 icon 婚宴酒店 → the list → 长沙湘江大酒店: its page, once it shows the hotel. */
    public static HotelDetailActivity hotelFromTheIcon() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapText(home, "婚宴酒店");
        HotelListActivity list = Person.opens(HotelListActivity.class);
        Person.tapText(list, "长沙湘江大酒店");
        HotelDetailActivity hotel = Person.opens(HotelDetailActivity.class);
        Person.shownText(hotel.getWindow().getDecorView(), "长沙湘江大酒店");
        return hotel;
    }

    @Test
    public void contractPaymentReachesThePayStandInAndStaysUnpaid() throws Exception {
        SignedIn.asSampleUser();
        HotelDetailActivity hotel = hotelFromTheIcon();
        Person.tap(hotel.findViewById(R.id.lijizhifu));

        HotelPayMoney amount = Person.opens(HotelPayMoney.class);
        ((EditText) amount.findViewById(R.id.hotel_pay_money_edit)).setText("5000");
        assertEquals("￥4800", ((TextView) amount.findViewById(R.id.hotel_pay_money)).getText().toString());
        Person.tap(amount.findViewById(R.id.hotel_pay_btn));
        HotelPayDetail pay = Person.opens(HotelPayDetail.class);
        // WeChat pay chosen (the check box answers a touch by itself, with no click handler of the app's)
        ((CheckBox) pay.findViewById(R.id.cb)).setChecked(true);
        Person.tap(pay.findViewById(R.id.hotel_pay_btn));
        Person.waitFor(pay::isFinishing);
        assertTrue("the pay request went to WeChat (the screen closes after it)", pay.isFinishing());

        JSONObject order = null;
        JSONArray orders = new JSONObject(OnScreen.standIn("/api5/market/product-hotelOrder.html?uid=10001")).getJSONArray("hotelOrder");
        for (int i = 0; i < orders.length(); i++) {
            if (HotelPayDetail.orderNo.equals(orders.getJSONObject(i).optString("order_no"))) {
                order = orders.getJSONObject(i);
            }
        }
        assertEquals("5000.0", order.getString("total"));
        assertEquals("unpaid", "0", order.getString("status"));
    }
}
