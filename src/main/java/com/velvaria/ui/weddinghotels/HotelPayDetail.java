/*
 * Activity that shows the hotel_detail_pay layout; both lifecycle hooks are empty, so it does no
 * setup or cleanup.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;

@ContentView(R.layout.hotel_detail_pay)
public class HotelPayDetail extends BaseActivity {
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void releaseMemory() {

    }


}
