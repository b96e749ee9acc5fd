package com.velvaria.ui.weddinghotels.helper;

import android.content.Context;
import android.content.Intent;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.weddinghotels.HotelDetailBookViewActivity;

/**
 * "参观婚宴店" on the hotel detail screen: opens the visit booking screen for the hotel, which reads
 * the hotel from its "hotel_id" extra; the date is passed along as "date".
 */
public class BookStoreHelper {

    public static void open(String date, String hotelId) {
        Context context = GaudetenetApplication.getAppContext();
        Intent intent = new Intent(context, HotelDetailBookViewActivity.class);
        intent.putExtra("hotel_id", hotelId);
        intent.putExtra("date", date);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
