/*
 * Shows the wedding hotel list: the layout comes from the ContentView annotation, and
 * onPreOnCreate attaches a WeddingHotelAdapter to the injected ListView.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;
import android.widget.ListView;

import com.velvaria.R;
import com.velvaria.adapter.WeddingHotelAdapter;
import com.velvaria.ui.BaseActivity;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

/**
 * 婚宴酒店列表页
 */
@ContentView(R.layout.wedding_hotels_view)
public class WeddingHotelsUI extends BaseActivity {
	@ViewInject(R.id.wedding_listView)
	ListView listView;

	WeddingHotelAdapter adapter;

	public WeddingHotelsUI() {
		super();
	}

	@Override
	public void onPreOnCreate(Bundle state) {

		// listView is already injected at this point, so the adapter is set directly.
		adapter = new WeddingHotelAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void releaseMemory() {

	}

}
