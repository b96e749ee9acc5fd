package com.velvaria.direct;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery screen opened through JumpRouter lists the galleries from the stand-in. */
public class DirectGalleryTest extends AppTestBase {
    @Test
    public void listsGalleries() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectGallery(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DirectGalleryActivity a = Robolectric.buildActivity(DirectGalleryActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        assertTrue(list.getAdapter().getItemCount() >= 4);
    }
}
