package com.velvaria.direct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.sample.GealleyImagePagerProductActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A photo set tapped in the sets grid of my gallery (type "map") pages the set's photos full screen; the set, one the user
 * collected, reads 已收藏 there, and 收藏 takes it out and puts it back; 下载 saves the photo to the phone's album. Paging on
 * past a set's last photo steps into the next set, a single photo without a photo list too.
 */
public class GalleryImagePagerSampleTest extends AppTestBase {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the downloaded photo decoded into the phone's album
    public void pagesTheSetPhotos() {
        DirectGalleryMapActivity gallery = DirectGalleryMapTest.myGallery();
        View set = Person.shownText(gallery.findViewById(R.id.recyclerview), "海边婚纱照");
        Person.tap(set);
        GealleyImagePagerProductActivity a = Person.opens(GealleyImagePagerProductActivity.class);
        assertEquals("map", a.getIntent().getStringExtra("type"));
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals("the favourite set's three photos", 3, pager.getAdapter().getCount());
        assertEquals("1/3", ((TextView) a.findViewById(R.id.indicator)).getText().toString());
        DirectGallerySinglePicturesTest.collectsAgain(a.findViewById(R.id.iv_shoucang));
        savesThePhoto(a.findViewById(R.id.iv_xiazai));
    }

    /**
     * 周敏's favourite sets are 海边婚纱照 (three photos) and 草坪仪式, one photo without a photo list: paging on past the
     * first set's last photo shows the single photo as 1/1, and paging back the first set's last photo as 3/3.
     */
    @Test
    public void pagesOnIntoASinglePhotoSet() throws Exception {
        OnScreen.signedIn("10004");
        DirectGalleryMapActivity gallery = DirectGalleryMapTest.myGalleryAsSignedIn();
        Person.tap(Person.shownText(gallery.findViewById(R.id.recyclerview), "海边婚纱照"));
        GealleyImagePagerProductActivity a = Person.opens(GealleyImagePagerProductActivity.class);
        ViewPager pager = a.findViewById(R.id.pager);
        TextView indicator = a.findViewById(R.id.indicator);
        assertEquals("the two sets' four photos", 4, pager.getAdapter().getCount());
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page); // the person swipes on
            Person.idle();
        }
        assertEquals("the single photo's set", "1/1", indicator.getText().toString());
        pager.setCurrentItem(2); // and back
        Person.idle();
        assertEquals("the first set's last photo", "3/3", indicator.getText().toString());
    }

    /**
     * 周敏 turns the phone on the first set's last photo: the pager stays there at 3/3, and paging on reaches the single
     * photo's set at 1/1.
     */
    @Test
    public void turnsThePhoneInASet() throws Exception {
        OnScreen.signedIn("10004");
        DirectGalleryMapActivity gallery = DirectGalleryMapTest.myGalleryAsSignedIn();
        Person.tap(Person.shownText(gallery.findViewById(R.id.recyclerview), "海边婚纱照"));
        ActivityController<GealleyImagePagerProductActivity> screen =
                Robolectric.buildActivity(GealleyImagePagerProductActivity.class, Person.nextScreen()).setup();
        Person.idle();
        ViewPager pager = screen.get().findViewById(R.id.pager);
        for (int page = 1; page <= 2; page++) {
            pager.setCurrentItem(page); // the person swipes on
            Person.idle();
        }
        GealleyImagePagerProductActivity turned = screen.recreate().get();
        Person.idle();
        ViewPager again = turned.findViewById(R.id.pager);
        TextView indicator = turned.findViewById(R.id.indicator);
        assertEquals("the same photo", 2, again.getCurrentItem());
        assertEquals("the first set's last photo", "3/3", indicator.getText().toString());
        again.setCurrentItem(3);
        Person.idle();
        assertEquals("the single photo's set", "1/1", indicator.getText().toString());
    }

    /** 下载 on a set's first photo saves that photo, the one on the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the shown and the saved photo decoded
    public void savesThePhotoShown() {
        DirectGalleryMapActivity gallery = DirectGalleryMapTest.myGallery();
        Person.tap(Person.shownText(gallery.findViewById(R.id.recyclerview), "海边婚纱照"));
        GealleyImagePagerProductActivity a = Person.opens(GealleyImagePagerProductActivity.class);
        ViewPager pager = a.findViewById(R.id.pager);
        ImageView shown = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView().findViewById(R.id.image);
        Person.waitFor(() -> shown.getDrawable() != null);
        savesThePhoto(a.findViewById(R.id.iv_xiazai));
        File newest = null;
        for (File f : new File(Environment.getExternalStorageDirectory(), "weddingapp").listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) {
                newest = f;
            }
        }
        Bitmap saved = BitmapFactory.decodeFile(newest.getPath());
        Bitmap onScreen = Bitmap.createBitmap(shown.getDrawable().getIntrinsicWidth(), shown.getDrawable().getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        shown.getDrawable().setBounds(0, 0, onScreen.getWidth(), onScreen.getHeight());
        shown.getDrawable().draw(new Canvas(onScreen));
        int want = onScreen.getPixel(onScreen.getWidth() / 2, onScreen.getHeight() / 2);
        int got = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue("the saved photo " + Integer.toHexString(got) + " is the shown one " + Integer.toHexString(want),
                Math.abs(Color.red(got) - Color.red(want)) < 8 && Math.abs(Color.green(got) - Color.green(want)) < 8
                        && Math.abs(Color.blue(got) - Color.blue(want)) < 8);
    }

    /** A pager's 下载 shows its loading dialog while the photo loads, saves it to the album and closes the dialog. */
    static void savesThePhoto(TextView download) {
        Person.pause();
        Person.tap(download);
        Person.waitFor(() -> "已保存到手机相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("saved", "已保存到手机相册", ShadowToast.getTextOfLatestToast());
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }
}
