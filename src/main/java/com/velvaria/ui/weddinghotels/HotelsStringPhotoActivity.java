/*
 * Displays a hotel's photos in a swipeable gallery together with the hotel's summary details, and
 * offers booking and schedule lookup buttons. All data comes from the launching intent's extras:
 * the serialized hotel, its photo list and the hotel id. Photo URLs feed the gallery adapter, and
 * the selection listener keeps a "current/total" counter. A gesture listener makes double tap
 * toggle zoom and single tap close the screen.
 */
package com.velvaria.ui.weddinghotels;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.TopicGalleryAdapterEx;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.HotelPhotos;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.widget.ImageViewEx;
import com.velvaria.widget.MyPicGallery;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * 酒店照片展示
 * 
 */
@ContentView(R.layout.businesses_photo_view)
public class HotelsStringPhotoActivity extends BaseActivity {

	/**
	 * 浏览视图
	 */
	@ViewInject(R.id.showpicture_gallery)
	MyPicGallery photoGallery;
	/**
	 * 页码
	 */
	@ViewInject(R.id.hall_photos_index)
	TextView photoIndexText;
	/**
	 * title
	 */
	@ViewInject(R.id.hall_title)
	TextView titleText;
	/**
	 * 星级
	 */
	@ViewInject(R.id.hall_cenggao)
	TextView ceilingHeightText;
	/**
	 * 桌数
	 */
	@ViewInject(R.id.hall_mianji)
	TextView areaText;
	/**
	 * 区域
	 */
	@ViewInject(R.id.hall_lizhu)
	TextView columnText;
	@ViewInject(R.id.hall_zhuoshu)
	TextView tableCountText;
	/**
	 * 价格
	 */
	@ViewInject(R.id.hall_price)
	TextView priceText;
	/**
	 * 预约
	 */
	@ViewInject(R.id.wedding_hotel_yuyue01)
	TextView bookingButton;
	@ViewInject(R.id.wedding_hotel_yuyue02)
	TextView secondBookingButton;
	
	/**
	 * 档期查询
	 */
	@ViewInject(R.id.wedding_hotel_schedule_search01)
	TextView scheduleSearchButton;
	
	@ViewInject(R.id.hall_maxzhuoshu)
	TextView maxTablesText;
	@ViewInject(R.id.hall_minzhuoshu)
	TextView minTablesText;
	
	/**
	 * Photo records from the intent; replaced in onPreOnCreate and also used for the total in the
	 * page counter.
	 */
	private ArrayList<HotelPhotos> photos = new ArrayList<HotelPhotos>();
	TopicGalleryAdapterEx galleryAdapter = null;

	TopicGalleryAdapterEx previewAdapter = null;
	private Hotel hotel=new Hotel();
	/**
	 * Hotel id from the intent, passed on unchanged to the booking and schedule screens.
	 */
	private String hotelId = "";

	/**
	 * 获得图片列表
	 */
	private ArrayList<String> collectPhotoUrls()
	{
		// Keeps the photo order, so gallery position n is photos[n] and the counter stays in step
		// with it.
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < photos.size(); i++) {
			urls.add(photos.get(i).getPhoto());
		}
		return urls;
	}
	
	 

	@Override
	public void onPreOnCreate(Bundle savedInstanceState) {

		// The hotel and photo list arrive as serialized extras under the keys "hoteldata" and
		// "getPhotoList", and the id under "hotel_id".
		hotel=(Hotel) getIntent().getExtras().getSerializable("hoteldata");
		photos=(ArrayList<HotelPhotos>) getIntent().getExtras().getSerializable("getPhotoList");
		hotelId=getIntent().getExtras().getString("hotel_id");
		 ArrayList<String> pictures = new ArrayList<String>();
		 pictures=collectPhotoUrls();
		if(hotel!=null)
		{
			titleText.setText(hotel.getName());
			ceilingHeightText.setText( "星级：" + hotel.getStar());
			areaText.setText("桌数：" + hotel.getMaxCount());
			columnText.setText("区域:  " + hotel.getArea_name());
			// Both null and an empty string count as no minimum price and show "无".
			if (hotel.getMin_price() != null && !hotel.getMin_price().equals("") ) {
				priceText.setText("低消：" + hotel.getMin_price());
			} else {
				priceText.setText("低消：无");
			}
			maxTablesText.setText("最大桌数：" + hotel.getMaxCount());
			minTablesText.setText("最小桌数：无");
		}
		galleryAdapter = new TopicGalleryAdapterEx(this, null);
		galleryAdapter.setType(1);
		photoGallery.setVerticalFadingEdgeEnabled(false);
		photoGallery.setHorizontalFadingEdgeEnabled(false);
		// Double taps and single taps on the gallery are routed to GalleryGestureListener below.
		photoGallery.setDetector(new GestureDetector(this,
				new GalleryGestureListener()));
		photoGallery.setAdapter(galleryAdapter);
		photoGallery.setSelection(0);
		photoGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Shows a 1-based counter, e.g. position 0 of 5 photos reads "1/5".
				photoIndexText.setText((position + 1) + "/" + photos.size());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		galleryAdapter.setData(pictures);
		
		
		previewAdapter = new TopicGalleryAdapterEx(this, null);
		previewAdapter.setType(1);
		
	}
	
	private class GalleryGestureListener extends
	GestureDetector.SimpleOnGestureListener {
@Override
public boolean onDoubleTap(MotionEvent e) {
	// Only the image view currently selected in the gallery is zoomed.
	View view = photoGallery.getSelectedView();
	if (view instanceof ImageViewEx) {
		ImageViewEx imageViewEx = (ImageViewEx) view;
		// A width of 0 or less means no image is drawn yet, so there is nothing to zoom.
		if (imageViewEx.getImageWidth() > 0) {
			// Toggles zoom: any scale above the minimum snaps back to the minimum, and otherwise
			// it zooms to the maximum.
			if (imageViewEx.getScale() > imageViewEx.getMiniZoom()) {
				imageViewEx.zoomTo(imageViewEx.getMiniZoom());
			} else {
				imageViewEx.zoomTo(imageViewEx.getMaxZoom());
			}
		}
	}
	return true;
}

@Override
public boolean onSingleTapConfirmed(MotionEvent e) {
	// A confirmed single tap, which is not part of a double tap, closes the photo screen.
	finish();
	return false;
}
}
	
	@OnClick({ R.id.wedding_hotel_yuyue01, R.id.wedding_hotel_yuyue02,R.id.wedding_hotel_schedule_search01 })
	public void onclick(View v) {
		switch (v.getId()) {
		// Both booking buttons open the same booking screen with the id under "hotel_id".
		case R.id.wedding_hotel_yuyue01:
		case R.id.wedding_hotel_yuyue02:
			
			Bundle bu=new Bundle();
			bu.putString("hotel_id", hotelId);
			openActivity(HotelDetailBookViewActivity.class,bu);
			break;
		case R.id.wedding_hotel_schedule_search01:
			Bundle bundle = new Bundle();
			// The schedule screen receives the same id as a serializable under the key "hotelId".
			bundle.putSerializable("hotelId", hotelId);
			openActivity(ScheduleSearchActivity.class,bundle);
			break;
		default:
			break;
		}
	}

	@Override
	public void releaseMemory() {
		
	}
}
