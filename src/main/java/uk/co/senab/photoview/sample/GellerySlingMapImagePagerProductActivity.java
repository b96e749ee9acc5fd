/*
 * Shows the images of one album in a swipeable pager, with a caption, a title, a favourite toggle,
 * a download button and a call button. onCreate reads the start page and album id from the intent,
 * shows a loading dialog and requests the album, then wires the views. Each network reply comes
 * back as a message to myHandler, which hides the dialog and either builds the page, caption and
 * title lists from the first album (setMainRespose) or updates that album's favourite flag.
 * pagerPosition is shared state: it is set from the intent, saved state, the page listener and the
 * clamped pager item, and the download button reads it.
 */
package uk.co.senab.photoview.sample;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.widget.CommonTranHeaderView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.network.RequestHelper;
import com.velvaria.entity.DirectGealleyMapDetail;
import com.velvaria.entity.GalleyPhotosBean;
import app.callback2.BitmapCallback;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.json.JsonParser;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.UserUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GellerySlingMapImagePagerProductActivity extends FragmentActivity {
    /**
     * Per-page captions, filled in photo order by setMainRespose; photos with no caption of their
     * own and no album caption add nothing, so this can be shorter than the page count.
     */
    private List<String> shopGiftList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Image paths, one per pager page; the download button indexes it with pagerPosition.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Starts as an empty object so the favourite click handler's checks can run before any reply;
     * setMainRespose replaces it with the parsed reply.
     */
    private DirectGealleyMapDetail gealleyMapDetail = new DirectGealleyMapDetail();
    /**
     * Albums copied from the reply; only the first entry is read.
     */
    private List<GalleyPhotosBean> list = new ArrayList<>();
    //图集数据成功
    private static final int DATA_DIRECT_SUCCEED = 0x0110000;
    //图集数据失败
    private static final int DATA_DIRECT_FAILE = 0x0110001;
    /**
     * 收藏成功
     */
    public static final int DATA_FAVORITE_SUCCEED = 0x600004;
    /**
     * 取消收藏成功
     */
    public static final int DATA_DIS_FAVORITE_SUCCEED = 0x600006;
    /**
     * Bundle key for the current page, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    private TextView iv_back;
    private TextView iv_shoucang;
    private TextView iv_xiazai;
    private TextView tv_consultation;
    private HackyViewPager mPager;
    /**
     * Zero-based page index, kept in step with the visible page so the download saves the image
     * being shown.
     */
    private int pagerPosition;
    private TextView indicator;
    private TextView desc;
    private String album_id;
    /**
     * Stays null when no image path was found, which gives the adapter a count of 0.
     */
    private String[] urls;
    private LinearLayout ll_sling_layout, ll_map_layout;
    private TextView tv_map_title;
    private ActivityHandler myHandler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Every request path shows the loading dialog first, so each reply, success or
            // failure, hides it here before anything else.
            LoadingDialogManager.getInstance().dismiss();
            switch (msg.what) {
                case DATA_DIRECT_SUCCEED:
                    setMainRespose(msg.obj.toString());
                    break;
                case DATA_DIRECT_FAILE:
                    // An empty result makes setMainRespose finish the activity, so a failed album
                    // request closes the screen.
                    setMainRespose("");
                    break;
                case DATA_FAVORITE_SUCCEED:
                    ToastUtils.showToast("收藏成功！", 1);
                    showFav(true);
                    // Updating the cached flag means the next tap on the favourite button sends
                    // the opposite request.
                    gealleyMapDetail.getAlbums().get(0).setIs_fav("1");
                    break;
                case DATA_DIS_FAVORITE_SUCCEED:
                    ToastUtils.showToast("取消收藏成功！", 1);
                    showFav(false);
                    gealleyMapDetail.getAlbums().get(0).setIs_fav("0");
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_page_product_gallery);
        Intent intent = getIntent();
        if (intent != null) {
            // Without these extras pagerPosition stays 0 and album_id stays null, and the null id
            // is still sent in the album request.
            if (intent.hasExtra("image_index"))
                pagerPosition = intent.getIntExtra("image_index", 0);
            if (intent.hasExtra("album_id"))
                album_id = intent.getStringExtra("album_id");

        }
        LoadingDialogManager.getInstance().show(this, getString(R.string.tips_loadind));

        getGalleyMap();
        mPager = (HackyViewPager) findViewById(R.id.pager);
        iv_back = (TextView) findViewById(R.id.iv_back);
        ll_sling_layout = (LinearLayout) findViewById(R.id.ll_sling_layout);
        ll_sling_layout.setVisibility(View.GONE);
        ll_map_layout = (LinearLayout) findViewById(R.id.ll_map_layout);
        ll_map_layout.setVisibility(View.VISIBLE);
        tv_map_title = (TextView) findViewById(R.id.tv_map_title);
        iv_shoucang = (TextView) findViewById(R.id.iv_shoucang);
        iv_xiazai = (TextView) findViewById(R.id.iv_xiazai);
        tv_consultation = (TextView) findViewById(R.id.tv_consultation);
        indicator = (TextView) findViewById(R.id.indicator);
        desc = (TextView) findViewById(R.id.desc);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                GellerySlingMapImagePagerProductActivity.this.finish();
            }
        });
        iv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Needs a logged-in user and a parsed album; the flag is always "0" or "1" after
                // setMainRespose unless the reply gave some other value, in which case neither
                // branch runs and the tap does nothing.
                if (StringUtils2.checkLogin() && gealleyMapDetail != null && StringUtils2.isNotEmpty(gealleyMapDetail.getAlbums())) {
                    if (gealleyMapDetail.getAlbums().get(0).getIs_fav().equals("1")) {//取消收藏
                        LoadingDialogManager.getInstance().show(GellerySlingMapImagePagerProductActivity.this, "取消收藏中");
                        // The id comes from list while the flag comes from gealleyMapDetail, but
                        // list was filled from those same albums, so both refer to the first
                        // album.
                        Disfavorite(list.get(0).getAlbum_id(), "2");
                    } else if (gealleyMapDetail.getAlbums().get(0).getIs_fav().equals("0")) {//收藏
                        LoadingDialogManager.getInstance().show(GellerySlingMapImagePagerProductActivity.this, "收藏中");
                        favorite(list.get(0).getAlbum_id(), "2");
                    }
                }
            }
        });
        iv_xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The size check keeps pagerPosition a valid index into imgs, since imgs can hold
                // fewer entries than there are photos.
                if (StringUtils2.isNotEmpty(list) && pagerPosition < imgs.size()) {
                    LoadingDialogManager.getInstance().show(GellerySlingMapImagePagerProductActivity.this, "正在下载...");
                    // The bitmap loads asynchronously; the callback saves it and only then hides
                    // the "downloading" dialog.
                    ImageLoader2.loadBitmap(GellerySlingMapImagePagerProductActivity.this, imgs.get(pagerPosition), new BitmapCallback() {
                        @Override
                        public void callback(Bitmap obj) {
                            ImageLoader2.saveBitmap(GellerySlingMapImagePagerProductActivity.this, obj);
                            LoadingDialogManager.getInstance().dismiss();
                        }
                    });
                }
            }
        });
        tv_consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String phone = ScreenUtils.getConsultationPhone();
                // Dials only when a consultation number is set; otherwise the tap does nothing.
                if (StringUtils2.isNotEmpty(phone))
                    UserUtils.callPhone(GellerySlingMapImagePagerProductActivity.this, phone);
            }
        });
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is one-based: selecting position 2 of a 5-page adapter shows page
                // 3 of 5.
                CharSequence text = GellerySlingMapImagePagerProductActivity.this.getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
                // Guards against pages that have no caption at their index.
                if (shopGiftList.size() > position) {
                    desc.setText(shopGiftList.get(position));
                }
                pagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // On recreation the saved page overrides the intent's image_index.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        // mPager has no adapter yet, because it is set only when the album reply arrives.
        // setMainRespose moves the pager to pagerPosition once the adapter is set.
        mPager.setCurrentItem(pagerPosition);
    }

    /**
     * Sends the user id, album id and type to the favourite endpoint; a successful reply reaches
     * myHandler as DATA_FAVORITE_SUCCEED.
     */
    private void favorite(String val, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserUtils.getUid());
        map.put("id", val);
        map.put("type", type);
        String url = "album/album-favorite";
        RequestHelper.request(map, url, 0, myHandler, DATA_FAVORITE_SUCCEED, "", false);
    }

    /**
     * Same request as favorite but to the remove endpoint, replying with
     * DATA_DIS_FAVORITE_SUCCEED.
     */
    private void Disfavorite(String val, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserUtils.getUid());
        map.put("id", val);
        map.put("type", type);
        String url = "album/album-disfavorite";
        RequestHelper.request(map, url, 0, myHandler, DATA_DIS_FAVORITE_SUCCEED, "", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page actually shown, which onCreate restores into pagerPosition.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    /** The collect button's word (CommonTranHeaderView.showCollect) on the pager's white bar. */
    private void showFav(boolean fav) {
        CommonTranHeaderView.showCollect(iv_shoucang, fav, Color.parseColor("#333333"));
    }

    /**
     * Creates one ImageDetailFragment per image URL; as a state adapter it can drop off-screen
     * fragments and keep only their saved state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public String[] fileList;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null array, meaning the album had no usable image paths, gives an empty pager.
            return fileList == null ? 0 : fileList.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so the index stays within
            // fileList.
            String url = fileList[position];
            return ImageDetailFragment.newInstance(url);
        }

    }

    /**
     * 获得图集的详情
     */
    private void getGalleyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserUtils.getUid());
        map.put("album_id", album_id);
        // Sends DATA_DIRECT_SUCCEED with the reply body or DATA_DIRECT_FAILE to myHandler, which
        // routes both into setMainRespose.
        RequestHelper.requestWithFailure(map, "album/album-getAlbums", 0, myHandler, DATA_DIRECT_SUCCEED,
                DATA_DIRECT_FAILE, "directmain", true);
    }

    private void setMainRespose(String result) {
        // Reached with an empty string on request failure, which closes the screen.
        if (StringUtils2.isEmpty(result)) {
            finish();
            return;
        }
        // A reply that does not parse closes the screen the same way as a failed request.
        gealleyMapDetail = JsonParser.getInstance().parse(result, DirectGealleyMapDetail.class);
        if (gealleyMapDetail == null) {
            finish();
            return;
        }
        //图集
        if (StringUtils2.isNotEmpty(gealleyMapDetail.getAlbums())) {
            // A missing flag is stored as "0" so the favourite click handler can call equals on it
            // without a null check.
            if (gealleyMapDetail.getAlbums().get(0).getIs_fav() == null
                    || gealleyMapDetail.getAlbums().get(0).getIs_fav()
                    .equals("0")) {
                gealleyMapDetail.getAlbums().get(0).setIs_fav("0");
                showFav(false);
            } else if (gealleyMapDetail.getAlbums().get(0).getIs_fav()
                    .equals("1")) {
                gealleyMapDetail.getAlbums().get(0).setIs_fav("1");
                showFav(true);
            }
            // Appends rather than replaces; only index 0 is read afterwards.
            list.addAll(gealleyMapDetail.getAlbums());
            if (list == null || list.size() <= 0) {
                finish();
                return;
            }
            // Only the first album's photos become pages; an album with no photos leaves the pager
            // without an adapter.
            if (StringUtils2.isNotEmpty(list.get(0).getPhotos()) && list.get(0).getPhotos().size() > 0) {
                for (int i = 0; i < list.get(0).getPhotos().size(); i++) {
                    // 单张图片缺失时退回图集的封面、描述和标题
                    if (StringUtils2.isNotEmpty(list.get(0).getPhotos().get(i).getPhoto())) {
                        // A photo whose own path is empty adds nothing, while a photo with no
                        // photo object falls back to the album cover.
                        if (StringUtils2.isNotEmpty((Object) list.get(0).getPhotos().get(i).getPhoto().getPath())) {
                            imgs.add(list.get(0).getPhotos().get(i).getPhoto().getPath());
                        }
                    } else if (list.get(0).getPhoto() != null && StringUtils2.isNotEmpty(list.get(0).getPhoto().getPath())) {
                        imgs.add(list.get(0).getPhoto().getPath());
                    }
                    if (StringUtils2.isNotEmpty(list.get(0).getPhotos().get(i).getShop_gift())) {
                        shopGiftList.add(list.get(0).getPhotos().get(i).getShop_gift());
                    } else if (StringUtils2.isNotEmpty(list.get(0).getShop_gift())) {
                        shopGiftList.add(list.get(0).getShop_gift());
                    }
                    if (StringUtils2.isNotEmpty(list.get(0).getPhotos().get(i).getAlbum_title())) {
                        titleList.add(list.get(0).getPhotos().get(i).getAlbum_title());
                    } else if (StringUtils2.isNotEmpty(list.get(0).getTitle())) {
                        titleList.add(list.get(0).getTitle());
                    }
                }
                // The first caption and title are shown before any page change, because
                // onPageSelected only updates the caption on later changes.
                if (StringUtils2.isNotEmpty(shopGiftList)) {
                    desc.setText(shopGiftList.get(0));
                }
                if (StringUtils2.isNotEmpty(titleList)) {
                    tv_map_title.setText(titleList.get(0));
                }
                if (StringUtils2.isNotEmpty(imgs)) {
                    // The toArray copy fixes the page list; later changes to imgs do not reach the
                    // adapter.
                    urls = imgs.toArray(new String[imgs.size()]);
                }

                ImagePagerAdapter fragmentAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
                mPager.setAdapter(fragmentAdapter);
                // ViewPager clamps the index to the adapter's range, so an image_index of 7 with 5
                // images lands on page 4.
                mPager.setCurrentItem(pagerPosition);
                // Reads the clamped index back so the indicator and download use the page actually
                // shown, giving "5 of 5" in that example.
                pagerPosition = mPager.getCurrentItem();

                // The indicator starts at the page the pager was moved to above.
                CharSequence text = getString(R.string.viewpager_indicator, pagerPosition + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

        }
    }
}
