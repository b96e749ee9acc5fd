package com.velvaria.direct;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectGalleryTagActivity;
import com.velvaria.ui.lexidirect.DirectGalleryThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** A gallery tag opens the tag list (type 2) or the theme list (other types), as the tag adapter builds the intent, each filled from the stand-in. */
public class DirectGalleryTagTest extends AppTestBase {

    /** Glide keeps the first test's Application in a static; each test here gets a fresh one. */
    @Before
    public void freshGlide() {
        Glide.tearDown();
    }

    private static Intent tagIntent(Class<?> screen, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("tagId", "1").putExtra("tagColor", "#e94653").putExtra("tagName", "海景").putExtra("type", type);
    }

    private static void assertListed(Activity a) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void tagListFills() throws InterruptedException {
        assertListed(Robolectric.buildActivity(DirectGalleryTagActivity.class, tagIntent(DirectGalleryTagActivity.class, 2)).setup().get());
    }

    @Test
    public void themeListFills() throws InterruptedException {
        assertListed(Robolectric.buildActivity(DirectGalleryThemeActivity.class, tagIntent(DirectGalleryThemeActivity.class, 1)).setup().get());
    }
}
