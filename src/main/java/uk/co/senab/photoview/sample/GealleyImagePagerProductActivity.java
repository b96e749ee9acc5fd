/*
 * Shows a swipeable full-screen photo viewer over a list of gallery items that an earlier screen
 * left in DataCache, in one of two modes picked by the "type" extra. In "sling" mode each item is
 * one page, so pagerPosition is simply the page. In "map" mode every photo of every album is one
 * page in a flat run, and onPageSelected keeps pagerPosition as the album index while indexMap and
 * indexMapPos track the photo inside it. Start-up builds parallel lists of image paths, gift texts
 * and titles whose indexes match the pager's pages, then wires the views and listeners and picks
 * the starting page. The collect button sends a collect or uncollect request whose success message
 * comes back to myHandler, which flips is_fav on the current item and redraws the button, while
 * the download button saves the bitmap of the page shown.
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
import com.velvaria.network.ApiClient;
import com.velvaria.entity.GalleyPhotosBean;
import app.callback2.BitmapCallback;
import com.velvaria.utils.ActivityHandler;
import com.velvaria.utils.DataCache;
import com.velvaria.utils.ImageLoader2;
import com.velvaria.utils.LoadingDialogManager;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.StringUtils2;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GealleyImagePagerProductActivity extends FragmentActivity {
    /**
     * Mode from the "type" extra; only "map" and "sling" run their branches, and any other value
     * skips both the list building and the bar setup.
     */
    private String type = "";
    private LinearLayout ll_map_layout;
    private TextView tv_map_title;
    private LinearLayout ll_sling_layout;
    private TextView tv_sling_map;
    private TextView tv_sling_title;
    private TextView tv_consultation;
    private TextView iv_back;
    private TextView iv_shoucang;
    private TextView iv_xiazai;
    /**
     * Index into galleyList of the item now shown: the page itself in sling mode, the album index
     * in map mode. The handler, the collect and album buttons and the fav redraw all read it.
     */
    private int pagerPosition = 0;
    /**
     * Item index from the "position" extra; both modes copy it into pagerPosition, and it stays 0
     * when the extra is absent.
     */
    private int geallePosition = 0;
    private HackyViewPager mPager;
    private ImagePagerAdapter mAdapter;
    /**
     * Image paths in page order, made from imgs; it stays null when imgs is empty, which gives the
     * adapter zero pages.
     */
    private String[] urls;
    /**
     * shopGiftList, titleList and imgs run in parallel: entry i of each belongs to page i.
     */
    private List<String> shopGiftList = new ArrayList<>();
    private TextView desc;
    private List<String> titleList = new ArrayList<>();
    private TextView indicator;
    private List<String> imgs = new ArrayList<>();
    private List<Integer> getPositionSize = new ArrayList<>();
    /**
     * Read only in map mode, for the photo count in the first indicator text.
     */
    private GalleyPhotosBean galleyPhotosBean = new GalleyPhotosBean();
    private List<GalleyPhotosBean> galleyList = new ArrayList<>();
    private String galleyType = "";
    /**
     * The what codes handed to ApiClient.request together with myHandler, so the switch below can
     * tell a collect result from an uncollect result.
     */
    public static final int DATA_FAVORITE_SUCCEED = 6291460;
    public static final int DATA_DIS_FAVORITE_SUCCEED = 6291462;
    /**
     * The dialog is dismissed before the switch for every message, so a code other than these two
     * only closes it. The is_fav change is made on pagerPosition as it stands when the message is
     * handled.
     */
    private ActivityHandler myHandler = new ActivityHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialogManager.getInstance().dismiss();
            switch (msg.what) {
                case DATA_FAVORITE_SUCCEED:
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.show("收藏成功！", 1);
                    galleyList.get(pagerPosition).setIs_fav("1");
                    showFav(true);
                    break;
                case DATA_DIS_FAVORITE_SUCCEED:
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtils.show("取消收藏成功！", 1);
                    galleyList.get(pagerPosition).setIs_fav("0");
                    showFav(false);
                    break;
                default:
                    break;
            }
        }
    };
    private int indexPos = 0;
    /**
     * Map mode only: indexMap is the 1-based photo number inside album pagerPosition, and
     * indexMapPos is the last flat page recorded, 0 meaning none yet.
     */
    int indexMap = 1;
    int indexMapPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_page_product_gallery);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }
            if (intent.hasExtra("galleyType")) {
                galleyType = intent.getStringExtra("galleyType");
            }
            if (intent.hasExtra("image_index")) {
                pagerPosition = intent.getIntExtra("image_index", 0);
                indexPos = intent.getIntExtra("image_index", 0);
            }
            if (intent.hasExtra("position")) {
                geallePosition = intent.getIntExtra("position", -1);
            }
            // Sling: one page per item, starting at the item from the "position" extra.
            if (type.equals("sling")) {
                pagerPosition = geallePosition;
                //获得列表中对应的数据
                galleyList = (List<GalleyPhotosBean>) DataCache.getInstance().getData();

                // The first item decides how the whole list is read: if it carries a photos list,
                // every item is read through its first photo, otherwise every item through its own
                // fields.
                if (galleyList != null && galleyList.get(0) != null && galleyList.get(0).getPhotos() != null) {
                    // One page per list item (pages map one-to-one onto galleyList), from the item's first photo,
                    // or from the item's own photo, gift and title when it has no photos.
                    for (int i = 0; i < galleyList.size(); i++) {
                        List<GalleyPhotosBean.AlbumsPhotosBean> photos = galleyList.get(i).getPhotos();
                        GalleyPhotosBean.AlbumsPhotosBean albumsBean = StringUtils2.isNotEmpty(photos) ? photos.get(0) : new GalleyPhotosBean.AlbumsPhotosBean();
                        if(albumsBean==null){
                            return;
                        }
                        // Each of path, gift and title falls back to the item's top-level value on
                        // its own, so one page can mix a photo-level path with an item-level
                        // title.
                        if (albumsBean.getPhoto() != null) {
                            imgs.add(albumsBean.getPhoto().getPath());
                        } else {
                            imgs.add(galleyList.get(i).getPhoto().getPath());
                        }
                        if (albumsBean.getShop_gift() != null) {
                            shopGiftList.add(albumsBean.getShop_gift());
                        } else {
                            shopGiftList.add(galleyList.get(i).getShop_gift());
                        }
                        if (albumsBean.getAlbum_title() != null) {
                            titleList.add(albumsBean.getAlbum_title());
                        } else {
                            titleList.add(galleyList.get(i).getTitle());
                        }
                    }
                } else {
                    for (int i = 0; i < galleyList.size(); i++) {
                        imgs.add(galleyList.get(i).getPhoto().getPath());
                        shopGiftList.add(galleyList.get(i).getShop_gift());
                        if (galleyList.get(i).getTitle() != null && galleyList.get(i).getTitle().equals("")) {
                            titleList.add(galleyList.get(i).getTitle());
                        } else {
                            titleList.add(galleyList.get(i).getAlbum_title());
                        }
                    }
                }
                if (StringUtils2.isNotEmpty(imgs)) {
                    urls = imgs.toArray(new String[imgs.size()]);
                }
            } else if (type.equals("map")) {
                pagerPosition = geallePosition;
                //获得列表中对应的数据
                galleyList = (List<GalleyPhotosBean>) DataCache.getInstance().getData();
                if (galleyList != null && galleyList.size() > 0) {
                    for (int i = 0; i < galleyList.size(); i++) {
                        // An album with a photos list adds one page per photo, in order; without
                        // one it adds a single page from its own photo, matching albumSize. Albums
                        // of 3 photos and one without a list give 4 entries in imgs.
                        if (galleyList.get(i).getPhotos() != null) {
                            for (int j = 0; j < galleyList.get(i).getPhotos().size(); j++) {
                                getPositionSize.add(galleyList.get(i).getPhotos().size());
                                imgs.add(galleyList.get(i).getPhotos().get(j).getPhoto().getPath());
                                shopGiftList.add(galleyList.get(i).getPhotos().get(j).getShop_gift());
                                titleList.add(galleyList.get(i).getPhotos().get(j).getAlbum_title());
                            }

                        } else {
                            getPositionSize.add(1);
                            imgs.add(galleyList.get(i).getPhoto().getPath());
                            shopGiftList.add(galleyList.get(i).getShop_gift());
                            if (galleyList.get(i).getTitle() != null && galleyList.get(i).getTitle().equals("")) {
                                titleList.add(galleyList.get(i).getTitle());
                            } else {
                                titleList.add(galleyList.get(i).getAlbum_title());
                            }

                        }
                    }

                    if (StringUtils2.isNotEmpty(imgs)) {
                        urls = imgs.toArray(new String[imgs.size()]);
                    }

                }

                // Gives the photo count for the indicator's first text further down.
                if (intent.hasExtra("photosGealley")) {
                    galleyPhotosBean = (GalleyPhotosBean) intent.getSerializableExtra("photosGealley");
                }
            }
        }


        mPager = (HackyViewPager) findViewById(R.id.pager);
        // urls may still be null here; getCount then reports no pages.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        desc = (TextView) findViewById(R.id.desc);
        ll_map_layout = (LinearLayout) findViewById(R.id.ll_map_layout);
        tv_map_title = (TextView) findViewById(R.id.tv_map_title);
        ll_sling_layout = (LinearLayout) findViewById(R.id.ll_sling_layout);
        tv_sling_map = (TextView) findViewById(R.id.tv_sling_map);
        tv_sling_title = (TextView) findViewById(R.id.tv_sling_title);
        tv_consultation = (TextView) findViewById(R.id.tv_consultation);
        iv_back = (TextView) findViewById(R.id.iv_back);
        iv_shoucang = (TextView) findViewById(R.id.iv_shoucang);
        iv_xiazai = (TextView) findViewById(R.id.iv_xiazai);
        // Map mode starts the indicator at photo 1 of the count from the photosGealley extra, or 1
        // of 1 without it; later texts come from onPageSelected.
        if (type.equals("map")) {
            if (galleyPhotosBean.getPhotos() != null && galleyPhotosBean.getPhotos().size() > 0) {
                final CharSequence text = getString(R.string.viewpager_indicator, 1, galleyPhotosBean.getPhotos().size());
                indicator.setText(text);
            } else {
                final CharSequence text = getString(R.string.viewpager_indicator, 1, 1);
                indicator.setText(text);
            }
            ll_map_layout.setVisibility(View.VISIBLE);
            ll_sling_layout.setVisibility(View.GONE);
            if (StringUtils2.isNotEmpty(titleList)) {
                tv_map_title.setText(titleList.get(0));
            }
            // Draws the collect word for the item the pager starts on.
            if (galleyList.get(pagerPosition).getIs_fav().equals("0")) {
                showFav(false);
            } else if (galleyList.get(pagerPosition).getIs_fav().equals("1")) {
                showFav(true);
            }

        } else if (type.equals("sling")) {
            ll_map_layout.setVisibility(View.GONE);
            ll_sling_layout.setVisibility(View.VISIBLE);
            if (StringUtils2.isNotEmpty(titleList)) {
                tv_sling_title.setText(titleList.get(0));
            }
            if (galleyList.get(pagerPosition).getIs_fav().equals("0")) {
                showFav(false);
            } else if (galleyList.get(pagerPosition).getIs_fav().equals("1")) {
                showFav(true);
            }
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        iv_shoucang.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Nothing is sent unless StringUtils2.checkLogin() passes.
                if (StringUtils2.checkLogin()) {
                    String id = "";
                    // This local type is the request kind and hides the field, hence the qualified
                    // this.type below: albums go by album_id as "1", sling items by photo_id as
                    // "2".
                    String type = "";
                    if (GealleyImagePagerProductActivity.this.type.equals("map")) {//图集
                        id = galleyList.get(pagerPosition).getAlbum_id();
                        type = "1";
                    } else if (GealleyImagePagerProductActivity.this.type.equals("sling")) {//相册
                        id = galleyList.get(pagerPosition).getPhoto_id();//photos id
                        type = "2";
                    }
                    // The request follows is_fav: "1" uncollects, while "0" or any other value
                    // collects.
                    if (galleyList.get(pagerPosition).getIs_fav().equals("1")) {//已收藏
                        LoadingDialogManager.getInstance().show(GealleyImagePagerProductActivity.this, "取消收藏中");
                        Disfavorite(id, type);
                    } else if (galleyList.get(pagerPosition).getIs_fav().equals("0")) {
                        LoadingDialogManager.getInstance().show(GealleyImagePagerProductActivity.this, "收藏中");
                        favorite(id, type);
                    } else {
                        LoadingDialogManager.getInstance().show(GealleyImagePagerProductActivity.this, "收藏中");
                        favorite(id, type);
                    }
                }
            }
        });

        iv_xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Indexing urls by the pager's current item works in both modes because urls holds
                // one path per page in page order.
                LoadingDialogManager.getInstance().show(GealleyImagePagerProductActivity.this, "正在下载...");
                // Downloads the photo of the page shown. The bitmap is saved, and the dialog closed,
                // only once loading calls back.
                ImageLoader2.loadBitmap(GealleyImagePagerProductActivity.this, urls[mPager.getCurrentItem()], new BitmapCallback() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        ImageLoader2.saveBitmap(GealleyImagePagerProductActivity.this, bitmap);
                        LoadingDialogManager.getInstance().dismiss();
                    }
                });
            }
        });
        //相册的点击事件
        tv_sling_map.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.setClass(GealleyImagePagerProductActivity.this, GellerySlingMapImagePagerProductActivity.class);
                // In map mode pagerPosition is the album index as well, so either mode passes the
                // current item's album_id.
                intent.putExtra("album_id", galleyList.get(pagerPosition).getAlbum_id());
                startActivity(intent);
            }
        });
        tv_consultation.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Support is contacted only when getServiceContact returns text.
                String service = ScreenUtils.getServiceContact();
                if (StringUtils2.hasText(service)) {
                    UserUtils.contactService(GealleyImagePagerProductActivity.this, service);
                }
            }
        });

        // Gift text for the first page; every later page sets its own in onPageSelected.
        if (StringUtils2.isNotEmpty(shopGiftList)) {
            desc.setText(shopGiftList.get(0));
        }
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int num = galleyList.size() - 1;
                if (GealleyImagePagerProductActivity.this.type.equals("sling")) {
                    if (pagerPosition == num) {
                    }
                } else if (GealleyImagePagerProductActivity.this.type.equals("map")) {
                    if (state == num) {
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // The size checks keep a page without a matching entry from throwing; the text
                // then stays as the previous page left it.
                if (shopGiftList.size() > position) {
                    desc.setText(shopGiftList.get(position));
                }
                if (titleList.size() > position) {
                    // Both title views are set, and only the one in the visible bar is seen.
                    tv_sling_title.setText(titleList.get(position));
                    tv_map_title.setText(titleList.get(position));
                }

                if (type.equals("sling")) {
                    // Sling pages are items, so the page number is the item index.
                    pagerPosition = position;
                } else {
                    // Returns before the indicator update when there is no current album, which
                    // leaves the album tracking unchanged. An album without a photos list is one page.
                    if (StringUtils2.isEmpty(galleyList) || galleyList.get(pagerPosition) == null) {
                        return;
                    }
                    // The map pager shows every photo of every album as one flat run of pages, so
                    // the album index (pagerPosition) and the 1-based photo number inside it
                    // (indexMap) are tracked by movement direction. indexMapPos == 0 means no page
                    // has been recorded yet, so this first selection sets the baseline; from album 0
                    // it is a step on from page 0, into the next album past a one-photo album.
                    if (indexMapPos == 0) {
                        // From album 0 a first move can only go forward from page 0, so it counts
                        // as the next photo. Going back to page 0 later also sets indexMapPos to
                        // 0, so the next move from there is handled here again.
                        if (pagerPosition == 0) {
                            indexMap++;
                            if (indexMap > albumSize(pagerPosition)) {
                                indexMap = 1;
                                pagerPosition++;
                            }
                        } else {
                            // Any other album here was reached by the start-up jump to that
                            // album's first page, so this is photo 1. With albums of 3 and 2
                            // photos and start album 1, the jump to page 3 lands here and the
                            // indicator reads 1 of 2.
                            indexMap = 1;
                        }
                        indexMapPos = position;
                    } else {
                        // Each selection moves the count by one photo whatever the distance, which
                        // is why a restore steps page by page. Forward from page 2 (photo 3 of
                        // album 0) to page 3 makes indexMap 4, over 3, so it resets to 1 in album
                        // 1.
                        if (indexMapPos < position) {
                            indexMap++;
                            indexMapPos = position;
                            if (indexMap > albumSize(pagerPosition)) {
                                indexMap = 1;
                                pagerPosition++;
                            }
                        } else {
                            // Back from page 3 (photo 1 of album 1) to page 2, indexMap drops to
                            // 0, so the album steps back to 0 and indexMap becomes its size, 3.
                            // The album index is held at 0 rather than going below it.
                            indexMapPos = position;
                            indexMap--;
                            if (indexMap == 0) {
                                pagerPosition--;
                                if (pagerPosition >= 0) {
                                    indexMap = albumSize(pagerPosition);
                                } else {
                                    pagerPosition = 0;
                                }
                            }
                        }
                    }
                    //切换后更新进度显示
                    final CharSequence text = getString(R.string.viewpager_indicator, indexMap, albumSize(pagerPosition));
                    indicator.setText(text);
                }
                // Runs after pagerPosition is updated, so the collect word follows the item now
                // shown. Any is_fav value other than "0" or "1" leaves it unchanged.
                if (galleyList.get(pagerPosition).getIs_fav().equals("0")) {
                    showFav(false);
                } else if (galleyList.get(pagerPosition).getIs_fav().equals("1")) {
                    showFav(true);
                }
            }

        });

        // The saved value is the flat page written by onSaveInstanceState, and it replaces the
        // start item from the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt("STATE_POSITION");
        }
        if (type.equals("sling")) {
            mPager.setCurrentItem(pagerPosition);
        } else if (savedInstanceState != null) {
            // In map mode the saved item is a flat page, not an album index: the pager steps to it
            // from page 0 of album 0, one page at a time, so onPageSelected tracks its album and photo.
            int page = pagerPosition;
            pagerPosition = 0;
            for (int i = 1; i <= page; i++) {
                mPager.setCurrentItem(i);
            }
        } else {
            //设置已选中位置的查看大图
            int pos = 0;
            // Turns the album index into the flat page where that album starts by summing the
            // photo counts of the earlier albums. For example, albums of 3 and 2 photos with
            // pagerPosition 1 give pos 3. An album with no photos list adds its one page.
            for (int i = 0; i < pagerPosition; i++) {
                if (StringUtils2.isNotEmpty(galleyList)) {
                    pos += albumSize(i);
                }
            }
            mPager.setCurrentItem(pos);
        }
    }


    /** The pages of an album in map mode: one per photo, or one, its own photo, without a photos list. */
    private int albumSize(int album) {
        List<GalleyPhotosBean.AlbumsPhotosBean> photos = galleyList.get(album).getPhotos();
        return photos == null ? 1 : photos.size();
    }

    /** The collect button's word (CommonTranHeaderView.showCollect) on the pager's white bar. */
    private void showFav(boolean fav) {
        CommonTranHeaderView.showCollect(iv_shoucang, fav, Color.parseColor("#333333"));
    }

    /**
     * Supplies one ImageDetailFragment per url; the state-saving adapter type lets the pager
     * remove fragments of pages far from the current one and create them again through getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] fileList;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list, from having no images, gives an empty pager.
            return fileList == null ? 0 : fileList.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList[position];
            return ImageDetailFragment.newInstance(url);
        }


    }


    /**
     * 收藏
     */
    private void favorite(String id, String type) {
        // Sends uid, id and type to the collect endpoint; the DATA_FAVORITE_SUCCEED code passed
        // with myHandler is the one the handler turns into is_fav "1".
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("id", id);
        params.put("type", type);
        ApiClient.request(params, "album/album-favorite", 0, myHandler, DATA_FAVORITE_SUCCEED, "", false);

    }

    /**
     * 取消收藏
     */
    private void Disfavorite(String id, String type) {
        // Same request shape as favorite, to the uncollect endpoint, with the code the handler
        // turns into is_fav "0".
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("id", id);
        params.put("type", type);
        ApiClient.request(params, "album/album-disfavorite", 0, myHandler, DATA_DIS_FAVORITE_SUCCEED, "", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flat page, not pagerPosition; in map mode onCreate walks back to it one page
        // at a time to rebuild the album tracking.
        outState.putInt("STATE_POSITION", mPager.getCurrentItem());
    }
}
