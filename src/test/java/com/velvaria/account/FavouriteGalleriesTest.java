/*
 * Opens the gallery entry from the favourites screen and checks that the gallery screen is asked
 * for the user's own albums. It waits for the load-more adapter to fill, then compares the row
 * count with the count served for the user's favourite albums.
 */
package com.velvaria.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The gallery favourites: the collection screen's gallery entry opens the gallery screen on "myMap", which lists
 * the user's favourite albums from the stand-in.
 */
public class FavouriteGalleriesTest extends AppTestBase {

    @Test
    public void favouriteAlbumsAreListed() throws Exception {
        Person.tap(FavouritesAndCardsTest.favourites().findViewById(R.id.gealley_layout));
        DirectGalleryMapActivity screen = Person.opens(DirectGalleryMapActivity.class);
        // The GalleyType extra selects which albums the shared gallery screen loads.
        assertEquals("myMap", screen.getIntent().getStringExtra("GalleyType"));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        LoadMoreAdapter<?> albums = (LoadMoreAdapter<?>) list.getAdapter();
        // The data list starts empty and fills asynchronously, so the wait ends at the first
        // loaded page.
        idleUntil(() -> !albums.getDataList().isEmpty());

        // The count comes from the same path and uid the screen requests, so both must name
        // SignedIn.UID.
        assertEquals(SignedIn.countAt("/api5/album/album-getMyFavoriteAlbums?uid=" + SignedIn.UID), albums.getDataList().size());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
