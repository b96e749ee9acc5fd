/*
 * Reaches the signed-in user's gallery the way a person does, through the fifth home tab, 收藏 and
 * its gallery entry, and checks that its two-page pager starts on sets and moves to single
 * pictures when that tab is tapped.
 */
package com.velvaria.direct;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;
import com.velvaria.ui.liveshow.activity.LiveShowCollectionNewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My gallery (我的 -> 收藏 -> 图库, GalleyType "myMap") pages sets and single pictures, without search. */
public class DirectGalleryMapTest extends AppTestBase {

    /** The signed-in sample user's gallery: 我的 -> 收藏 -> its gallery entry. */
    static DirectGalleryMapActivity myGallery() {
        // Signing in happens first, so the app starts with the sample user already set; callers
        // that need another user sign in themselves and call myGalleryAsSignedIn directly.
        SignedIn.asSampleUser();
        return myGalleryAsSignedIn();
    }

    /** 我的 → 收藏 → 图库, for whoever is signed in. */
    static DirectGalleryMapActivity myGalleryAsSignedIn() {
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tapText(home, "收藏");
        LiveShowCollectionNewActivity collection = Person.opens(LiveShowCollectionNewActivity.class);
        Person.tap(collection.findViewById(R.id.gealley_layout));
        return Person.opens(DirectGalleryMapActivity.class);
    }

    @Test
    public void pagesSetsAndSinglePictures() {
        DirectGalleryMapActivity a = myGallery();
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(View.GONE, a.findViewById(R.id.gallery_search).getVisibility());
        // Two pages: index 0 holds the sets, and index 1 holds the single pictures that
        // slingle_layout switches to.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        Person.tap(a.findViewById(R.id.slingle_layout));
        assertEquals(1, pager.getCurrentItem());
    }
}
