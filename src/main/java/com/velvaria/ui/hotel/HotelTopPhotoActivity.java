/*
 * Shows a hotel's photos in a swipeable gallery with a text panel of hotel details, all taken from
 * the launching intent's extras in initView. The gallery gets one thumbnail URL per photo in
 * photoList order, opens at the passed position, and shows a current/total counter as the
 * selection changes. A GestureListener attached to the gallery toggles zoom on a double tap and
 * closes the screen on a confirmed single tap. Two booking buttons open the booking screen with
 * the hotel id, and the schedule button opens the schedule search with the hotel id and name.
 */
package com.velvaria.ui.hotel;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvaria.utils.StatusBarUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.adapter.TopicGalleryAdapterEx;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.hotel.HotelDetailHeaderEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookViewActivity;
import com.velvaria.widget.ImageViewEx;
import com.velvaria.widget.MyPicGallery;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HotelTopPhotoActivity extends BaseActivity {
    @BindView(R.id.showpicture_gallery)
    public MyPicGallery myPicGallery;

    @BindView(R.id.hall_title)
    public TextView texttitle;
    @BindView(R.id.hall_cenggao)
    public TextView textstar;
    @BindView(R.id.hall_mianji)
    public TextView textmianji;
    @BindView(R.id.hall_lizhu)
    public TextView textarea;
    @BindView(R.id.hall_maxzhuoshu)
    public TextView textmaxzhuoshu;
    @BindView(R.id.hall_minzhuoshu)
    public TextView textminzhuoshu;
    @BindView(R.id.hall_photos_index)
    public TextView textIndex01;
    @BindView(R.id.hall_price)
    public TextView textprice;

    /**
     * Replaced by the intent's photo list; its size is the total shown in the counter.
     */
    private List<PhotosBean> photoList = new ArrayList<PhotosBean>();
    public TopicGalleryAdapterEx galleryAdapter = null;
    public TopicGalleryAdapterEx thumbnailAdapter = null;
    private String hotelId = "";
    private int position = 0;
    private HotelDetailHeaderEntity headerEntity;

    @Override
    public void initView() {
        // getExtras must be non-null here, so this screen has to be started with a bundle.
        headerEntity = (HotelDetailHeaderEntity) getIntent().getExtras().getSerializable("hoteldata");
        photoList = (List<PhotosBean>) getIntent().getExtras().getSerializable("getPhotoList");
        position = getIntent().getExtras().getInt("position");
        hotelId = getIntent().getExtras().getString("hotel_id");
        ArrayList<String> smallurl = new ArrayList<String>();
        // Thumbnail URLs line up with photoList indexes, so gallery position n shows photo n and
        // the counter stays consistent with the list.
        smallurl = getThumbnails();
        // Without a header entity, the text views keep whatever the layout gives them.
        if (headerEntity != null) {
            texttitle.setText(headerEntity.getName());
            textstar.setText("星级：" + headerEntity.getLevel());
            textmianji.setText("面积：无");
            textarea.setText("区域:  " + headerEntity.getArea_name());
            // Null and empty minimum prices both show the no-value label instead of an empty
            // price.
            if (headerEntity.getMin_price() == null || "".equals(headerEntity.getMin_price())) {
                textprice.setText("低消：无");
            } else {
                textprice.setText("低消：" + headerEntity.getMin_price());
            }
            textmaxzhuoshu.setText("最大桌数：" + headerEntity.getMax_table());
            textminzhuoshu.setText("最小桌数：无");
        }

        galleryAdapter = new TopicGalleryAdapterEx(this, null);
        galleryAdapter.setType(1);
        myPicGallery.setVerticalFadingEdgeEnabled(false);
        myPicGallery.setHorizontalFadingEdgeEnabled(false);

        // The gallery receives a detector backed by GestureListener, which handles its double and
        // single taps.
        myPicGallery.setDetector(new GestureDetector(this, new GestureListener()));
        myPicGallery.setAdapter(galleryAdapter);
        // The starting photo comes from the intent's position extra.
        myPicGallery.setSelection(position);
        myPicGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // The counter is 1-based: selecting index 0 of 5 photos shows 1/5.
                textIndex01.setText((arg2 + 1) + "/" + photoList.size());
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        galleryAdapter.setData(smallurl);

        thumbnailAdapter = new TopicGalleryAdapterEx(this, null);
        thumbnailAdapter.setType(1);

        StatusBarUtils.setColor(this, getResources().getColor(R.color.transcolor), 0);
    }

    /**
     * Returns one entry per photo, in list order; an empty photo list yields an empty gallery.
     */
    private ArrayList<String> getThumbnails() {
        ArrayList<String> thumbnails = new ArrayList<String>();
        for (int i = 0; i < photoList.size(); i++) {
            thumbnails.add(photoList.get(i).getThumbnail());
        }
        return thumbnails;
    }

    @Override
    public int initLayout() {
        return R.layout.businesses_photo_view;
    }

    @Override
    public void initData() {
    }


    /**
     * Only the activity can create it, through its private constructor.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            View ivSelect = myPicGallery.getSelectedView();
            if (ivSelect instanceof ImageViewEx) {
                ImageViewEx imageView = (ImageViewEx) ivSelect;

                // When the image reports no width yet, the double tap is consumed without zooming.
                int bitmapWidth = imageView.getImageWidth();
                if (bitmapWidth <= 0) {
                    return true;
                }

                // Toggles zoom: any scale above the minimum resets to the minimum, otherwise it
                // zooms to the maximum; for example, scale 2.0 with minimum 1.0 goes back to 1.0.
                if (imageView.getScale() > imageView.getMiniZoom()) {
                    imageView.zoomTo(imageView.getMiniZoom());
                } else {
                    imageView.zoomTo(imageView.getMaxZoom());
                }
            }

            // The double tap is consumed even when the selected view is not an ImageViewEx.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // GestureDetector calls this only when the tap is not followed by a second one, so a
            // double tap zooms rather than closing the screen.
            finish();
            return false;
        }
    }

    @OnClick({R.id.wedding_hotel_schedule_search01, R.id.wedding_hotel_yuyue01, R.id.wedding_hotel_yuyue02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both booking buttons open the same booking screen with the hotel id under hotel_id.
            case R.id.wedding_hotel_yuyue02:
                Bundle hotelbundle = new Bundle();
                hotelbundle.putString("hotel_id", hotelId);
                openActivity(HotelDetailBookViewActivity.class, hotelbundle);
                break;
            case R.id.wedding_hotel_yuyue01:
                Bundle currentbundle = new Bundle();
                currentbundle.putString("hotel_id", hotelId);
                openActivity(HotelDetailBookViewActivity.class, currentbundle);
                break;
            case R.id.wedding_hotel_schedule_search01:
                Bundle bundle = new Bundle();
                // The schedule search screen gets the id under hotelId, a different key from the
                // booking screen's hotel_id.
                bundle.putSerializable("hotelId", hotelId);
                // The hotel name is added only when the title's text is non-null.
                if (texttitle.getText() != null) {
                    bundle.putSerializable("hotelName", texttitle.getText().toString());
                }
                bundle.putSerializable("hotelId", hotelId);
                bundle.putString("type", "0");
                bundle.putSerializable("currentPage", "酒店详情-场地详情-档期查询");
                openActivity(ScheduleSearchActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
