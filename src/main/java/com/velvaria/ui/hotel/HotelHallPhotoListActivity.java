/*
 * Shows one hotel hall's photos in a swipeable, zoomable gallery, with two panels of hall facts.
 * initView reads hallInfo, hotelId and hotelName from the intent extras, writes the hall fields
 * into both panels through bindHallInfo, and fills the gallery with paths from getPhotoPaths.
 * GalleryGestureListener handles the gallery's gestures: a double tap toggles zoom, a horizontal
 * fling forwards a D-pad key to onKeyDown, and a vertical fling slides the second panel in or out.
 * Clicks open booking or schedule search with the hotel id, or hide the second panel.
 */
package com.velvaria.ui.hotel;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.adapter.TopicGalleryAdapterEx;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.hotel.HotelHallEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookViewActivity;
import com.velvaria.widget.ImageViewEx;
import com.velvaria.widget.MyPicGallery;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.SwipeDetector;
import com.velvaria.utils.StatusBarUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelHallPhotoListActivity extends BaseActivity {
    @BindView(R.id.showpicture_gallery)
    public MyPicGallery myPicGallery01;
    @BindView(R.id.hall_photos_index)
    public TextView hallPhotosIndex;//照片张数
    @BindView(R.id.hall_title)
    public TextView hallTitle;
    @BindView(R.id.hall_mianji)
    public TextView mianJi;
    @BindView(R.id.hall_cenggao)
    public TextView cengGao;
    @BindView(R.id.hall_price)
    public TextView hallPrice;
    @BindView(R.id.hall_minzhuoshu)
    public TextView hallMinZhuoShu;
    @BindView(R.id.hall_lizhu)
    public TextView hallLiZhu;
    @BindView(R.id.hall_maxzhuoshu)
    public TextView hallMaxZhuoShu;

    @BindView(R.id.hall_title02)
    public TextView hallTitle02;
    @BindView(R.id.hall_mianji02)
    public TextView mianJi02;
    @BindView(R.id.hall_cenggao02)
    public TextView cengGao02;
    @BindView(R.id.hall_price02)
    public TextView hallPrice02;
    @BindView(R.id.hall_lizhu02)
    public TextView hallLiZhu02;
    @BindView(R.id.hall_minzhuoshu02)
    public TextView hallMinZhuoShu02;
    @BindView(R.id.hall_maxzhuoshu02)
    public TextView hallMaxZhuoShu02;
    /**
     * Second info panel. my_back_to_01 or a downward fling hides it, and an upward fling shows it.
     */
    @BindView(R.id.hall_all_detail02)
    public RelativeLayout hotelHallAllDetail02;

    /**
     * Created in initView only when hallInfo is present.
     */
    public TopicGalleryAdapterEx galleryAdapter = null;
    public HotelHallEntity hallInfo = null;
    /**
     * Default to empty strings. initView overwrites them with the extras, which are null if the
     * keys are absent.
     */
    public String hotelId = "";
    public String hotelName = "";

    /**
     * Each 01/02 pair of buttons opens the same screen with the same extras.
     */
    @OnClick({R.id.my_back, R.id.my_back_to_01, R.id.wedding_hotel_yuyue01, R.id.wedding_hotel_yuyue02, R.id.wedding_hotel_schedule_search01, R.id.wedding_hotel_schedule_search02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.my_back_to_01:
                hotelHallAllDetail02.setVisibility(View.GONE);
                break;
            // Booking takes the id under the key hotel_id. Schedule search below takes hotelId,
            // hotelName, type "0" and a currentPage label instead. The keys must match what those
            // screens read.
            case R.id.wedding_hotel_yuyue01:
                Bundle bundle01 = new Bundle();
                bundle01.putString("hotel_id", hotelId);
                openActivity(HotelDetailBookViewActivity.class, bundle01);
                break;
            case R.id.wedding_hotel_yuyue02:
                Bundle bundle02 = new Bundle();
                bundle02.putString("hotel_id", hotelId);
                openActivity(HotelDetailBookViewActivity.class, bundle02);
                break;
            case R.id.wedding_hotel_schedule_search01:
                Bundle bundle03 = new Bundle();
                bundle03.putSerializable("hotelId", hotelId);
                bundle03.putString("hotelName", hotelName);
                bundle03.putString("type", "0");
                bundle03.putSerializable("currentPage", "酒店详情-场地详情-档期查询");
                openActivity(ScheduleSearchActivity.class, bundle03);
                break;
            case R.id.wedding_hotel_schedule_search02:
                Bundle bundle04 = new Bundle();
                bundle04.putSerializable("hotelId", hotelId);
                bundle04.putString("hotelName", hotelName);
                bundle04.putString("type", "0");
                bundle04.putSerializable("currentPage", "酒店详情-场地详情-档期查询");
                openActivity(ScheduleSearchActivity.class, bundle04);
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.businesses_photo_view;
    }

    @Override
    public void initView() {
        // getExtras() must be non-null, so this activity has to be started with extras. hotelId
        // and hotelName are read before the null check, so they are set even when hallInfo is
        // missing.
        hallInfo = (HotelHallEntity) getIntent().getExtras().get("hallInfo");
        hotelId = getIntent().getExtras().getString("hotelId");
        hotelName = getIntent().getExtras().getString("hotelName");
        // Without hallInfo, the panels and the gallery are left unbound.
        if (hallInfo == null) {
            return;
        }
        bindHallInfo(hallInfo);
        List<String> hallPhotoPaths = new ArrayList<>();
        hallPhotoPaths = getPhotoPaths();
        // The adapter starts with no data; the paths are set at the end of initView, after the
        // selection listener is attached.
        galleryAdapter = new TopicGalleryAdapterEx(this, null);
        galleryAdapter.setType(1);
        myPicGallery01.setVerticalFadingEdgeEnabled(false);
        myPicGallery01.setHorizontalFadingEdgeEnabled(false);
        GestureDetector detector = new GestureDetector(this, new GalleryGestureListener(myPicGallery01));
        // Hands the gallery a detector built on GalleryGestureListener for the double-tap and
        // fling handling below.
        myPicGallery01.setDetector(detector);
        myPicGallery01.setAdapter(galleryAdapter);
        myPicGallery01.setSelection(0);
        myPicGallery01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The index text is the position plus one over the photo count; for example,
                // position 2 of 5 photos shows 3/5. With no photos list, the total is 1, matching
                // the single fallback photo from getPhotoPaths.
                if (StringUtils.isEmpty(hallInfo.getPhotos())) {
                    hallPhotosIndex.setText((arg2 + 1) + "/1");
                } else {
                    hallPhotosIndex.setText((arg2 + 1) + "/" + hallInfo.getPhotos().size());
                }
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        galleryAdapter.setData(hallPhotoPaths);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transcolor), 0);
    }

    /**
     * Prefers the photos list. Only when it is empty does it fall back to the single photo, and it
     * returns an empty list when neither exists.
     */
    private List<String> getPhotoPaths() {
        List<String> hallPhotoPaths = new ArrayList<>();
        if(StringUtils.isNotEmpty(hallInfo.getPhotos())) {
            for (PhotosBean photosBean : hallInfo.getPhotos()) {
                hallPhotoPaths.add(photosBean.getPath());
            }
        }else{
            if(hallInfo.getPhoto()!=null){
                hallPhotoPaths.add(hallInfo.getPhoto().getPath());
            }
        }
        return hallPhotoPaths;
    }

    private void bindHallInfo(HotelHallEntity hallInfo) {
        hallTitle.setText(hallInfo.getTitle());
        hallTitle02.setText(hallInfo.getTitle());

        // Each field is written to both panels; an empty or null value shows 无 in place of the
        // number and unit.
        if (!"".equals(hallInfo.getHall_gao()) && hallInfo.getHall_gao() != null) {
            cengGao.setText("层高：" + hallInfo.getHall_gao() + "m");
            cengGao02.setText("层高：" + hallInfo.getHall_gao() + "m");
        } else {
            cengGao.setText("层高：无");
            cengGao02.setText("层高：无");
        }

        if (!"".equals(hallInfo.getHall_mj()) && hallInfo.getHall_mj() != null) {
            mianJi.setText("面积：" + hallInfo.getHall_mj() + "m²");
            mianJi02.setText("面积：" + hallInfo.getHall_mj() + "m²");
        } else {
            mianJi.setText("面积：无");
            mianJi02.setText("面积：无");
        }

        if (!"".equals(hallInfo.getMin_count()) && hallInfo.getMin_count() != null) {
            hallMinZhuoShu.setText("最小容纳桌数：" + hallInfo.getMin_count() + "桌");
            hallMinZhuoShu02.setText("最小容纳桌数：" + hallInfo.getMin_count() + "桌");
        } else {
            hallMinZhuoShu.setText("最小容纳桌数：无");
            hallMinZhuoShu02.setText("最小容纳桌数：无");
        }

        // A zero minimum price shows 无 in the first panel and hides the price line in the second.
        if (hallInfo.getMin_price() == 0) {
            hallPrice.setText("低消：无");
            hallPrice02.setVisibility(View.GONE);
        } else {
            hallPrice.setText("低消：" + hallInfo.getMin_price() + "元/桌");
            hallPrice02.setText("低消：" + hallInfo.getMin_price() + "元/桌");
        }
        // Pillar and maximum count are appended as they are, without the empty check used above.
        hallLiZhu.setText("立柱：" + hallInfo.getHall_zz());
        hallLiZhu02.setText("立柱：" + hallInfo.getHall_zz());
        hallMaxZhuoShu.setText("最大容纳桌数：" + hallInfo.getMax_count() + "桌");
        hallMaxZhuoShu02.setText("最大容纳桌数：" + hallInfo.getMax_count() + "桌");
    }

    @Override
    public void initData() {

    }

    /**
     * Gesture callbacks for the gallery, tied to the one MyPicGallery given at construction.
     */
    public class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {

        public MyPicGallery gallery;

        public GalleryGestureListener(MyPicGallery g) {
            gallery = g;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            View v = gallery.getSelectedView();

            // Only ImageViewEx items can zoom; any other selected view just consumes the tap.
            if (v instanceof ImageViewEx) {
                ImageViewEx imgView = (ImageViewEx) v;

                // the double tap action is only allow when image has been load&show in the center of the window.
                int wi = imgView.getImageWidth();
                // A width of 0 or less means the image is not loaded yet, so the tap is consumed
                // without zooming.
                if (wi <= 0)
                    return true;

                // Toggles zoom: any scale above the minimum goes back to the minimum, and a view
                // at the minimum scale zooms to the maximum.
                if (imgView.getScale() > imgView.getMiniZoom())
                    imgView.zoomTo(imgView.getMiniZoom());
                else
                    imgView.zoomTo(imgView.getMaxZoom());
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1,MotionEvent e2, float velocityX, float velocityY) {
            // A value of 0 marks no horizontal swipe. Left and right are tested before up and
            // down, so a fling that matches several directions counts as horizontal.
            int keyCode = 0;
            if (SwipeDetector.getInstance().isLeft(HotelHallPhotoListActivity.this,e1,e2))
                keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
            else if (SwipeDetector.getInstance().isRight(HotelHallPhotoListActivity.this,e1,e2))
                keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;

            else if (SwipeDetector.getInstance().isUp(HotelHallPhotoListActivity.this,e1,e2)) {
                // An upward fling slides the second panel in and a downward fling slides it out,
                // each over 300 ms.
                Animation animation = AnimationUtils.loadAnimation(
                        HotelHallPhotoListActivity.this, R.anim.push_bottom_in);
                animation.setDuration(300);
                hotelHallAllDetail02.setAnimation(animation);
                hotelHallAllDetail02.setVisibility(View.VISIBLE);
            } else if (SwipeDetector.getInstance().isDown(HotelHallPhotoListActivity.this,e1,e2)) {
                Animation animation = AnimationUtils.loadAnimation(HotelHallPhotoListActivity.this, R.anim.push_bottom_out);
                animation.setDuration(300);
                hotelHallAllDetail02.setAnimation(animation);
                hotelHallAllDetail02.setVisibility(View.GONE);
            }

            // Forwards the left or right D-pad code to the activity's onKeyDown, with no KeyEvent.
            if (keyCode != 0)
                onKeyDown(keyCode, null);

            // Returns false, so the fling is reported as not consumed, even after a panel change.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Single taps are left unconsumed.
            return false;
        }
    }
}
