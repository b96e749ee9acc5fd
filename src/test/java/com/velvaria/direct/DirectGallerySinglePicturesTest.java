package com.velvaria.direct;

import com.velvaria.account.SignedIn;
import android.content.Intent;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;
import com.velvaria.ui.liveshow.activity.LiveShowCollectionNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.sample.GealleyImagePagerProductActivity;
import uk.co.senab.photoview.sample.GellerySlingMapImagePagerProductActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My gallery's single pictures page (the collection's gallery entry, then "单图") lists the signed-in user's
 * favourite pictures; a tapped one opens the full-screen pager over them, and "相册" there the picture's whole set.
 */
public class DirectGallerySinglePicturesTest extends AppTestBase {
    @Test
    public void listsFavouritePicturesAndPagesThem() throws InterruptedException {
        SignedIn.asSampleUser();
        LiveShowCollectionNewActivity collection = Robolectric.buildActivity(LiveShowCollectionNewActivity.class).setup().get();
        collection.findViewById(R.id.gealley_layout).performClick();
        Intent intent = shadowOf(collection).getNextStartedActivity();
        DirectGalleryMapActivity a = Robolectric.buildActivity(DirectGalleryMapActivity.class, intent).setup().get();
        a.findViewById(R.id.slingle_layout).performClick();

        ViewPager pager = a.findViewById(R.id.viewpager);
        RecyclerView list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerview);
        LoadMoreAdapter<?> pictures = (LoadMoreAdapter<?>) list.getAdapter();
        idleUntil(() -> !pictures.getDataList().isEmpty());
        assertEquals("the user's one favourite", 1, pictures.getDataList().size());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("sling", next.getStringExtra("type"));
        GealleyImagePagerProductActivity photos = Robolectric.buildActivity(GealleyImagePagerProductActivity.class, next).setup().get();
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.pager)).getAdapter().getCount());

        photos.findViewById(R.id.tv_sling_map).performClick();
        Intent set = shadowOf(photos).getNextStartedActivity();
        assertEquals("1", set.getStringExtra("album_id"));
        GellerySlingMapImagePagerProductActivity album = Robolectric.buildActivity(GellerySlingMapImagePagerProductActivity.class, set).setup().get();
        ViewPager albumPager = album.findViewById(R.id.pager);
        idleUntil(() -> albumPager.getAdapter() != null);
        assertEquals("the picture's set, three photos", 3, albumPager.getAdapter().getCount());
    }
}
