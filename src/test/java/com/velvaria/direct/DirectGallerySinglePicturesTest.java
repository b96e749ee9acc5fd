package com.velvaria.direct;

import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import uk.co.senab.photoview.sample.GealleyImagePagerProductActivity;
import uk.co.senab.photoview.sample.GellerySlingMapImagePagerProductActivity;

import static org.junit.Assert.assertEquals;

/**
 * My gallery's single pictures page (我的 -> 收藏 -> 图库, then "单图") lists the signed-in user's favourite
 * pictures; a tapped one opens the full-screen pager over them, and "相册" there the picture's whole set. Both pagers
 * read 已收藏 for the collected picture, 收藏 on each takes it out and puts it back, and 下载 on the set's pager saves
 * the photo.
 */
public class DirectGallerySinglePicturesTest extends AppTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the downloaded photo decoded into the phone's album
    public void listsFavouritePicturesAndPagesThem() {
        DirectGalleryMapActivity a = DirectGalleryMapTest.myGallery();
        Person.tap(a.findViewById(R.id.slingle_layout));

        ViewPager pager = a.findViewById(R.id.viewpager);
        com.velvaria.liveshow.OnScreen.framesDrawn(a);
        RecyclerView list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerview);
        LoadMoreAdapter<?> pictures = (LoadMoreAdapter<?>) list.getAdapter();
        Person.waitFor(() -> !pictures.getDataList().isEmpty() && list.getChildCount() > 0);
        assertEquals("the user's one favourite", 1, pictures.getDataList().size());

        Person.tap(list.getChildAt(0));
        GealleyImagePagerProductActivity photos = Person.opens(GealleyImagePagerProductActivity.class);
        assertEquals("sling", photos.getIntent().getStringExtra("type"));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.pager)).getAdapter().getCount());
        collectsAgain(photos.findViewById(R.id.iv_shoucang));

        Person.tap(photos.findViewById(R.id.tv_sling_map));
        GellerySlingMapImagePagerProductActivity album = Person.opens(GellerySlingMapImagePagerProductActivity.class);
        assertEquals("1", album.getIntent().getStringExtra("album_id"));
        ViewPager albumPager = album.findViewById(R.id.pager);
        Person.waitFor(() -> albumPager.getAdapter() != null);
        assertEquals("the picture's set, three photos", 3, albumPager.getAdapter().getCount());
        collectsAgain(album.findViewById(R.id.iv_shoucang));
        GalleryImagePagerSampleTest.savesThePhoto(album.findViewById(R.id.iv_xiazai));
    }

    /**
     * 周敏's favourite pictures are 海边婚纱照, one of a set, and 草坪仪式, a photo without a photo list: a tap on the first
     * pages both, the second on its own photo and title.
     */
    @Test
    public void pagesAPictureWithoutAPhotoList() throws Exception {
        OnScreen.signedIn("10004");
        DirectGalleryMapActivity a = DirectGalleryMapTest.myGalleryAsSignedIn();
        Person.tap(a.findViewById(R.id.slingle_layout));
        ViewPager pager = a.findViewById(R.id.viewpager);
        OnScreen.framesDrawn(a);
        RecyclerView list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerview);
        LoadMoreAdapter<?> pictures = (LoadMoreAdapter<?>) list.getAdapter();
        Person.waitFor(() -> pictures.getDataList().size() == 2 && list.getChildCount() > 0);

        Person.tap(list.getChildAt(0));
        GealleyImagePagerProductActivity photos = Person.opens(GealleyImagePagerProductActivity.class);
        ViewPager photoPager = photos.findViewById(R.id.pager);
        assertEquals("both pictures", 2, photoPager.getAdapter().getCount());
        photoPager.setCurrentItem(1); // the person swipes on
        Person.idle();
        assertEquals("草坪仪式", ((TextView) photos.findViewById(R.id.tv_sling_title)).getText().toString());
    }

    /** A pager's 收藏 reads 已收藏 for a collected picture or set; a tap takes it out, another puts it back. */
    static void collectsAgain(TextView collect) {
        assertEquals("collected", "已收藏", Person.shownText(collect, "已收藏").getText().toString());
        Person.tap(collect);
        Person.waitFor(() -> "收藏".contentEquals(collect.getText()));
        assertEquals("taken out", "收藏", collect.getText().toString());
        Person.pause();
        Person.tap(collect);
        Person.waitFor(() -> "已收藏".contentEquals(collect.getText()));
        assertEquals("put back", "已收藏", collect.getText().toString());
    }
}
