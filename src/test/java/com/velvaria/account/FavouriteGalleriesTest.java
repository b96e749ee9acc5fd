package com.velvaria.account;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;
import com.velvaria.ui.liveshow.activity.LiveShowCollectionNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The gallery favourites: the collection screen's gallery entry opens the gallery screen on "myMap", which lists
 * the user's favourite albums from the stand-in.
 */
public class FavouriteGalleriesTest extends AppTestBase {

    @Test
    public void favouriteAlbumsAreListed() throws Exception {
        SignedIn.asSampleUser();
        LiveShowCollectionNewActivity collection = Robolectric.buildActivity(LiveShowCollectionNewActivity.class).setup().get();
        collection.findViewById(R.id.gealley_layout).performClick();
        Intent next = LoginTest.startedScreen(DirectGalleryMapActivity.class);
        assertNotNull("the gallery screen is started", next);
        assertEquals("myMap", next.getStringExtra("GalleyType"));

        DirectGalleryMapActivity screen = Robolectric.buildActivity(DirectGalleryMapActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        LoadMoreAdapter<?> albums = (LoadMoreAdapter<?>) list.getAdapter();
        idleUntil(() -> !albums.getDataList().isEmpty());

        assertEquals(SignedIn.countAt("/api5/album/album-getMyFavoriteAlbums?uid=" + SignedIn.UID), albums.getDataList().size());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
