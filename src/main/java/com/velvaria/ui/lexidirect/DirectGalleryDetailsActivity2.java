/*
 * Shows the photos of one gallery in a swipeable pager with a page counter, plus back, share and
 * call buttons. initView reads gallery_id from the intent and installs an empty pager adapter.
 * initData shows a loading dialog and requests gallery/detail. The result reaches the handler as a
 * success or failure message and goes through onDataResponse to bindGalleryData. That method fills
 * the adapter, sets the counter and keeps the supplier phone for the call button.
 */
package com.velvaria.ui.lexidirect;

import androidx.fragment.app.FragmentPagerAdapter;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.DirectGalleryDetailsEntity;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;

import app.core.net.HttpRequest;
import com.velvaria.utils.ActivityHandler;
import app.util.JumpRouter;
import app.util.LoadingDialogHelper;
import app.core.util.StringUtils;
import app.util.UserManager;
import com.velvaria.utils.json.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.sample.HackyViewPager;
import uk.co.senab.photoview.sample.ImageGalleryFragment;

public class DirectGalleryDetailsActivity2 extends BaseActivity {

    private DirectGalleryDetailsActivity2 activity;
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    @BindView(R.id.pager)
    public HackyViewPager pager;
    @BindView(R.id.indicator)
    public TextView indicator;



    private static final int MSG_SUCCESS = 0x110000;// 成功获取
    private static final int MSG_FAILURE = 0x110001;// 获取失败


    private PhotoPagerAdapter pagerAdapter;
    /**
     * Sent as gallery_id in the detail request. It stays empty without an intent and becomes null
     * if the intent lacks the extra.
     */
    private String galleryId = "";
    /**
     * Holds the last parsed gallery. While it is null, onPageSelected leaves the counter alone.
     */
    private DirectGalleryDetailsEntity.GalleryBean gallery;
    /**
     * Both outcomes dismiss the loading dialog. A failure is passed on as an empty string, so
     * bindGalleryData returns without touching any view.
     */
    private ActivityHandler handler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogHelper.getInstance().dismiss();
            switch (msg.what) {
                case MSG_SUCCESS:
                    onDataResponse(DirectGalleryDetailsActivity2.this, msg.obj.toString());
                    break;
                case MSG_FAILURE:
                    onDataResponse(DirectGalleryDetailsActivity2.this, "");
                    break;
            }
        }
    };
    /**
     * Supplier phone from the last response. The call button does nothing while it is empty.
     */
    private String phone="";


    /**
     * Stops at the first missing layer: empty text, a null parse result, or no gallery object. It
     * uses pagerAdapter, so it must run after initView has created it.
     */
    private void bindGalleryData(String data){
        if (StringUtils.isEmpty(data)) {
            return;
        }
        DirectGalleryDetailsEntity mData= JsonParser.getInstance().fromJson(data, DirectGalleryDetailsEntity.class);
        if (mData==null) return;
        if (mData.getGallery()==null) return;
        gallery=mData.getGallery();
        // With an empty photo list the pager and counter keep whatever they showed before.
        if(StringUtils.isListNotEmpty(gallery.getPhotos())){
            pagerAdapter.setPhotos(gallery.getPhotos());
            // The counter restarts at the first page; with 5 photos the format receives 1 and 5.
            String pageNumber = getString(R.string.viewpager_indicator, 1, gallery.getPhotos().size());
            indicator.setText(pageNumber);
        }
        if(gallery.getSupplier()!=null){
            phone=gallery.getSupplier().getPhone();
        }

    }

   public static void onDataResponse(DirectGalleryDetailsActivity2 activity2, String data){
        activity2.bindGalleryData(data);
    }

    private void requestGalleryDetail(){
        Map<String, String> keyMap = new HashMap<String, String>();
        keyMap.put("gallery_id", galleryId);
        // onDestroy cancels the request by the gallery_detail tag. The two message codes tell the
        // handler which outcome arrived.
        HttpRequest.requestDataHasError(keyMap, "gallery/detail", 0, handler,
                MSG_SUCCESS, MSG_FAILURE, "gallery_detail", true);
    }




    @Override
    public int initLayout() {
        return R.layout.direct_gallery_detail_page;
    }

    @Override
    public void initView() {
       activity=this;
        if (getIntent() != null) {
            galleryId = getIntent().getStringExtra("gallery_id");
        }
        // getCount is 0 until bindGalleryData supplies the photo list.
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Turns the zero-based position into a one-based page number. Selecting position 2
                // of 5 photos shows 3 and 5.
                if (gallery!=null&&StringUtils.isListNotEmpty(gallery.getPhotos())){
                    String pageNumber = getString(R.string.viewpager_indicator, position + 1, gallery.getPhotos().size());
                    indicator.setText(pageNumber);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    @Override
    public void initData() {
        LoadingDialogHelper.getInstance().show(activity, getString(R.string.tips_loadind));
        requestGalleryDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpRequest.cancelRequest("gallery_detail");
    }

    @OnClick({R.id.back, R.id.share, R.id.call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                 finish();
                break;
            case R.id.share:
                // The arguments are fixed and do not depend on the loaded gallery.
                JumpRouter.startVisitChat(activity, "790", "", "ziying", "gallery");
                break;
            case R.id.call:
               if(StringUtils.isNotEmpty(phone)){
                   UserManager.callPhone(activity, phone);
               }
                break;
        }
    }



    /**
     * Builds one ImageGalleryFragment per photo path. setPhotos swaps the list and notifies the
     * pager so it rebuilds its pages.
     */
    public class PhotoPagerAdapter extends FragmentPagerAdapter {
        public List<PhotosBean> photos;

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setPhotos(List<PhotosBean> fileList) {
            photos = fileList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = photos.get(position).getPath();
           return ImageGalleryFragment.Companion.newInstance(url);
        }

    }
}
