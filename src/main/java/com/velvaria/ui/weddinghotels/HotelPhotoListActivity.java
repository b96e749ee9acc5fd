/*
 * Shows one hall's photos in a swipeable gallery with a "current/total" counter, plus the hall's
 * facts written into two sets of text views. Photos, hall and hotel id arrive as intent extras and
 * are read in onPreOnCreate. A gesture listener pages photos on horizontal flings, slides the
 * detail panel in on an upward fling and out on a downward one, and toggles zoom on double tap.
 * Buttons in both sets open schedule search or booking for the same hotel id.
 */
package com.velvaria.ui.weddinghotels;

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

import com.velvaria.R;
import com.velvaria.adapter.TopicGalleryAdapterEx;
import com.velvaria.entity.HotelHalls;
import com.velvaria.entity.HotelHallsPhotos;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.utils.GestureHelper;
import com.velvaria.utils.StringUtil;
import com.velvaria.widget.ImageViewEx;
import com.velvaria.widget.MyPicGallery;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;
import com.zenmerel.wkxannotationlib.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 婚宴酒店--》酒店详情页面--》点击照片》》》进入照片列表
 *
 */
@ContentView(R.layout.businesses_photo_view)
public class HotelPhotoListActivity extends BaseActivity {

    @ViewInject(R.id.showpicture_gallery)
    MyPicGallery gallery;

    @ViewInject(R.id.hall_title)
    TextView hallTitle;
    @ViewInject(R.id.hall_title02)
    TextView hallTitleAlt;

    @ViewInject(R.id.hall_cenggao)
    TextView hallHeight;
    @ViewInject(R.id.hall_cenggao02)
    TextView hallHeightAlt;

    @ViewInject(R.id.hall_mianji)    //面积
    TextView hallArea;
    @ViewInject(R.id.hall_mianji02)    //面积
    TextView hallAreaAlt;


    @ViewInject(R.id.hall_lizhu)
    TextView  hallPillars;

    @ViewInject(R.id.hall_lizhu02)
    TextView  hallPillarsAlt;

    @ViewInject(R.id.hall_maxzhuoshu)
    TextView  hallMaxTables;
    @ViewInject(R.id.hall_maxzhuoshu02)
    TextView  hallMaxTablesAlt;

    @ViewInject(R.id.hall_minzhuoshu)
    TextView  hallMinTables;
    @ViewInject(R.id.hall_minzhuoshu02)
    TextView  hallMinTablesAlt;


    @ViewInject(R.id.hall_price)
    TextView  hallMinPrice;
    @ViewInject(R.id.hall_price02)
    TextView  hallMinPriceAlt;


    @ViewInject(R.id.hall_photos_index)
    TextView photoIndex;

    @ViewInject(R.id.my_back_to_01)
    TextView  collapseButton;
    @ViewInject(R.id.my_back)
    TextView backButton;

    @ViewInject(R.id.hall_all_detail02)
    RelativeLayout hallDetailPanel;

    @ViewInject(R.id.wedding_hotel_schedule_search01)
    TextView scheduleSearchButton;
    @ViewInject(R.id.wedding_hotel_schedule_search02)
    TextView scheduleSearchButtonAlt;

    @ViewInject(R.id.wedding_hotel_yuyue01)
    TextView bookButton;
    @ViewInject(R.id.wedding_hotel_yuyue02)
    TextView bookButtonAlt;

    /**
     * Filled from the "getPhotoList" extra in onPreOnCreate, replacing this initial empty list.
     */
    private List<HotelHallsPhotos> photos = new ArrayList<HotelHallsPhotos>();
    HotelHalls hall = null;
    TopicGalleryAdapterEx photoAdapter = null;
    String hotelId = "";

    /**
     * Returns one URL per photo, in list order, or an empty list when photos is null or empty.
     */
    private List<String> collectPhotoUrls() {
        List<String> urls = new ArrayList<String>();
        if (StringUtil.isNotEmpty(photos)) {
            for (HotelHallsPhotos i : photos) {
                urls.add(i.getPhoto());
            }
        }

        return urls;
    }

    private void showHallInfo(HotelHalls hallinfo) {
        hallTitle.setText(hallinfo.getTitle());
        hallTitleAlt.setText(hallinfo.getTitle());
        // A null or empty height shows "无"; otherwise metres are appended. The same rule applies
        // to area and minimum tables below.
        if (hallinfo.getHall_gao() == null || hallinfo.getHall_gao().equals("")) {
            hallHeight.setText("层高：无");
            hallHeightAlt.setText("层高：无");
        } else {
            hallHeight.setText("层高：" + hallinfo.getHall_gao() + "m");
            hallHeightAlt.setText("层高：" + hallinfo.getHall_gao() + "m");
        }

        if (hallinfo.getHall_mj() == null || hallinfo.getHall_mj().equals("")) {
            hallArea.setText("面积：无");
            hallAreaAlt.setText("面积：无");
        } else {
            hallArea.setText("面积：" + hallinfo.getHall_mj() + "m\u00B2");
            hallAreaAlt.setText("面积：" + hallinfo.getHall_mj() + "m\u00B2");
        }

        if (hallinfo.getMin_count() == null || hallinfo.getMin_count().equals("")) {
            hallMinTables.setText("最小容纳桌数：无");
            hallMinTablesAlt.setText("最小容纳桌数：无");
        } else {
            hallMinTables.setText("最小容纳桌数：" + hallinfo.getMin_count() + "桌");
            hallMinTablesAlt.setText("最小容纳桌数：" + hallinfo.getMin_count() + "桌");
        }

        if (hallinfo.getMin_price() == null || hallinfo.getMin_price().equals("")) {
            hallMinPrice.setText("低消：无");
            // With no minimum price, the second price view is hidden instead of being given text.
            hallMinPriceAlt.setVisibility(View.GONE);


        } else {
            hallMinPrice.setText("低消：" + hallinfo.getMin_price() + "元/桌");
            hallMinPriceAlt.setText("低消：" + hallinfo.getMin_price() + "元/桌");
        }

        // Pillar text is fixed and does not depend on hallinfo.
        hallPillars.setText("立柱：无立柱");
        hallPillarsAlt.setText("立柱：无立柱");


        // Maximum table count is written without an empty check.
        hallMaxTables.setText("最大容纳桌数：" + hallinfo.getMax_count() + "桌");
        hallMaxTablesAlt.setText("最大容纳桌数：" + hallinfo.getMax_count() + "桌");
    }

    @OnClick({R.id.my_back, R.id.wedding_hotel_yuyue02, R.id.wedding_hotel_schedule_search02,
            R.id.wedding_hotel_yuyue01, R.id.wedding_hotel_schedule_search01, R.id.my_back_to_01})
    public void onClick(View view) {
        // Each 01 and 02 button pair opens the same screen. Schedule search gets hotelId as a
        // Serializable under "hotelId", and booking gets it as a String under "hotel_id".
        switch (view.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.wedding_hotel_schedule_search01:
                Bundle b = new Bundle();
                b.putSerializable("hotelId", hotelId);
                openActivity(ScheduleSearchActivity.class, b);
                break;
            case R.id.wedding_hotel_yuyue01:
                Bundle t = new Bundle();
                t.putString("hotel_id", hotelId);
                openActivity(HotelDetailBookViewActivity.class, t);
                break;
            case R.id.my_back_to_01:
                // Hides the detail panel without the slide-out animation that a downward fling
                // uses.
                hallDetailPanel.setVisibility(View.GONE);
                break;
            case R.id.wedding_hotel_schedule_search02:
                Bundle b2 = new Bundle();
                b2.putSerializable("hotelId", hotelId);
                openActivity(ScheduleSearchActivity.class, b2);
                break;
            case R.id.wedding_hotel_yuyue02:
                Bundle t2 = new Bundle();
                t2.putString("hotel_id", hotelId);
                openActivity(HotelDetailBookViewActivity.class, t2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        // Unchecked cast: the extra must hold a List of HotelHallsPhotos.
        photos = (List<HotelHallsPhotos>) this.getIntent().getExtras().get("getPhotoList");
        hall = (HotelHalls) this.getIntent().getExtras().get("hallInfo");
        hotelId = this.getIntent().getExtras().getString("hotel_id");

        // hall is dereferenced inside showHallInfo, so the "hallInfo" extra must be present.
        showHallInfo(hall);

        List<String> urls = new ArrayList<String>();
        urls = collectPhotoUrls();
        // The adapter starts with null data and receives the URLs through setData at the end of
        // this method.
        photoAdapter = new TopicGalleryAdapterEx(this, null);
        photoAdapter.setType(1);
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        // The gallery forwards touches to this detector, which drives paging, zoom and the detail
        // panel.
        gallery.setDetector(new GestureDetector(this, new PhotoGestureListener(gallery)));
        gallery.setAdapter(photoAdapter);
        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // For the first of 5 photos, position 0 shows "1/5". The total comes from photos,
                // not from the adapter.
                photoIndex.setText((position + 1) + "/" + photos.size());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        photoAdapter.setData(urls);
    }

    private class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The gallery whose selected view the double-tap handler zooms.
         */
        public MyPicGallery gallery;

        public PhotoGestureListener(MyPicGallery g) {
            gallery = g;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // Single taps are left unconsumed.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Zoom toggles only on an ImageViewEx with a non-zero image width. Above minimum zoom
            // it returns to minimum; otherwise it zooms to maximum.
            View current = gallery.getSelectedView();
            if ((current instanceof ImageViewEx)) {
                ImageViewEx imgView = (ImageViewEx) current;
                if (imgView.getImageWidth() > 0) {
                    if (imgView.getScale() > imgView.getMiniZoom()) {
                        imgView.zoomTo(imgView.getMiniZoom());
                    } else {
                        imgView.zoomTo(imgView.getMaxZoom());
                    }
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // 0 means no paging key; only left and right flings set one.
            int keycode = 0;
            // The directions are checked left, right, up and down, and the first match wins.
            if (GestureHelper.getInstance().isFlingLeft(HotelPhotoListActivity.this, e1, e2)) {
                keycode = KeyEvent.KEYCODE_DPAD_LEFT;
            } else if (GestureHelper.getInstance().isFlingRight(HotelPhotoListActivity.this, e1, e2)) {
                keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
            } else if (GestureHelper.getInstance().isFlingUp(HotelPhotoListActivity.this, e1, e2)) {
                Animation p2;
                p2 = AnimationUtils.loadAnimation(HotelPhotoListActivity.this, R.anim.push_bottom_in);
                // Both panel animations are set to 300 ms, whatever the animation resources
                // specify.
                p2.setDuration(300);
                hallDetailPanel.setAnimation(p2);
                hallDetailPanel.setVisibility(View.VISIBLE);
            } else if (GestureHelper.getInstance().isFlingDown(HotelPhotoListActivity.this, e1, e2)) {
                Animation p2;
                p2 = AnimationUtils.loadAnimation(HotelPhotoListActivity.this, R.anim.push_bottom_out);
                p2.setDuration(300);
                hallDetailPanel.setAnimation(p2);
                hallDetailPanel.setVisibility(View.GONE);
            }
            if (keycode != 0) {
                // Passes a directional key code with a null event to this activity's onKeyDown.
                onKeyDown(keycode, null);
            }
            // Returns false for every fling, including those that moved the panel.
            return false;
        }
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void releaseMemory() {

    }

}
