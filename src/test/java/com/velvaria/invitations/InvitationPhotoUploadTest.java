package com.velvaria.invitations;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.ui.MatisseActivity;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.R;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceXitieParam;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationItemsActivity;
import com.velvaria.ui.editorinvitations.adapter.WeddingItemsRecycleAdapter;
import com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropOverlayActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitationPhotoUploadTest extends AppTestBase {

    /** The edit page of invitation 1: one page with one photo shape (s1) the user may replace. */
    static InvitationWebPagesActivity editPage() throws Exception {
        InvitationListTest.signIn("10001");
        Bundle extras = new Bundle();
        extras.putSerializable("baseParam", new ShenceBaseParam("请帖列表-我的请帖", "制作电子请帖"));
        extras.putSerializable("xitieParam", new ShenceXitieParam("MakeXitiePage"));
        extras.putString("editUrl", "http://127.0.0.1/xitie/edit?id=1");
        extras.putBoolean("isVideo", false);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvitationWebPagesActivity.class).putExtras(extras);
        InvitationWebPagesActivity pages = Robolectric.buildActivity(InvitationWebPagesActivity.class, open).setup().get();
        Object bridge = shadowOf((WebView) pages.findViewById(R.id.webview)).getJavascriptInterface("webtonative");
        bridge.getClass().getMethod("sendXitieInfo", String.class).invoke(bridge,
                "{\"xitieId\":\"1\",\"xitieType\":1,\"pages\":[{\"pageId\":\"p1\",\"pageAllReplace\":0,\"shapes\":[{\"shapeId\":\"s1\",\"shapeType\":2,\"isCustomer\":1,\"locationInfo\":{\"width\":\"0.5\",\"height\":\"0.4\"}}]}]}");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.getClass().getMethod("editePic", String.class).invoke(bridge,
                "{\"xitieId\":\"1\",\"pageId\":\"p1\",\"shapeId\":\"s1\",\"eleId\":\"e1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        return pages;
    }

    @Test
    public void aPhotoTappedOnTheEditPageIsPickedCroppedUploadedAndShownInItsShape() throws Exception {
        InvitationWebPagesActivity pages = editPage();
        Intent picker = shadowOf(pages).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // the picker crops to the tapped shape: its share of the 750 x 1334 page, then uploads for it
        SelectionSpec spec = SelectionSpec.getInstance();
        assertEquals("375.0", spec.imageBean.getWidth());
        assertEquals("e1", spec.imageBean.getEleId());
        assertEquals("1", spec.imageBean.getXitieId());

        // the album, started for real: the user ticks the device's photo and confirms
        Device.hasAPhoto();
        MatisseActivity album = Robolectric.buildActivity(MatisseActivity.class, picker).setup().get();
        idleUntil(() -> album.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) album.findViewById(R.id.recyclerview)).getChildCount() > 0);
        ((RecyclerView) album.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.check_view).performClick();
        album.findViewById(R.id.btn_ok).performClick();

        // the crop screen for that shape: the user confirms; the crop is uploaded and registered
        Intent cropping = shadowOf(album).getNextStartedActivityForResult().intent;
        UCropOverlayActivity crop = Robolectric.buildActivity(UCropOverlayActivity.class, cropping).setup().get();
        idleUntil(() -> ((UCropView) crop.findViewById(R.id.ucrop)).getCropImageView().getDrawable() != null);
        crop.findViewById(R.id.txt_enter).performClick();

        // the edit page shows the uploaded crop in its element; the stand-in's invitation holds it
        WebView web = pages.findViewById(R.id.webview);
        idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:updatePicInfo"));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.contains("\"eleId\":\"e1\",\"cropUrl\":\"http"));
        String url = js.replaceAll(".*\"cropUrl\":\"([^\"]+)\".*", "$1");
        String inst = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1");
        assertTrue(inst, inst.contains("\"shapeId\":\"s1\"") && inst.contains("\"cropUrl\":\"" + url + "\""));
        assertTrue(album.isFinishing()); // the crop screen closes the picker too
    }

    /** The picture that a page's view (found by its tag; null: the page's own picture) shows, or null while it shows none. */
    static Bitmap shown(RecyclerView pages, int position, String tag) {
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
        View v = null;
        if (page != null && tag == null) { // the page's picture: its frame's one ImageView, over the slot's frame
            ViewGroup frame = page.itemView.findViewById(R.id.invitation_items_frame);
            for (int i = 0; i < frame.getChildCount(); i++) {
                v = frame.getChildAt(i) instanceof ImageView ? frame.getChildAt(i) : v;
            }
        } else if (page != null) {
            v = page.itemView.findViewWithTag(tag);
        }
        return v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap() : null;
    }

    /** Whether the photo slot (its frame, content_id) is seen on the page as drawn: at its middle the page shows the slot's own pixel. */
    static boolean slotSeen(View page, String id) {
        View slot = page.findViewWithTag("content_" + id);
        int[] at = new int[2], origin = new int[2];
        slot.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        return drawn(page).getPixel(at[0] - origin[0] + slot.getWidth() / 2, at[1] - origin[1] + slot.getHeight() / 2)
                == drawn(slot).getPixel(slot.getWidth() / 2, slot.getHeight() / 2);
    }

    private static Bitmap drawn(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPagesPhotoIsReplacedInTheEditor() throws Exception {
        Device.hasAPhoto();
        WeddingInvitationItemsActivity items = InvitationPagesTest.openInvitation();
        RecyclerView pages = items.findViewById(R.id.recycler);
        // the first page drawn from its template item: its picture, its photo slot's photo and change button
        Person.waitFor(() -> shown(pages, 0, null) != null && shown(pages, 0, "photo_1") != null);
        assertTrue("the page's picture", shown(pages, 0, null) != null);
        assertEquals("the slot's stored photo", 120, shown(pages, 0, "photo_1").getWidth());
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("the slot's photo seen through the page's picture", slotSeen(page, "1"));
        Person.tap(Person.shownText(page.findViewWithTag("change_pic_1"), "换图"));

        // the album: the person ticks the device's photo and confirms; the crop screen: confirms
        MatisseActivity album = Person.opens(MatisseActivity.class);
        // the grid comes with the album's photos, once they are read
        Person.waitFor(() -> album.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) album.findViewById(R.id.recyclerview)).getChildCount() > 0);
        Person.tap(((RecyclerView) album.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.check_view));
        Person.tap(album.findViewById(R.id.btn_ok));
        UCropActivity crop = Person.opens(UCropActivity.class);
        Person.waitFor(() -> ((UCropView) crop.findViewById(R.id.ucrop)).getCropImageView().getDrawable() != null);
        Person.tap(crop.findViewById(R.id.txt_enter));
        Person.waitFor(crop::isFinishing);
        Person.returnsTo(album, crop, crop.getIntent());
        Person.returnsTo(items, album, album.getIntent());

        // the page shows the crop in its slot; the stand-in's page holds the uploaded picture
        Person.waitFor(() -> shown(pages, 0, "photo_1") != null && shown(pages, 0, "photo_1").getWidth() != 120);
        assertTrue("the crop on the page", shown(pages, 0, "photo_1").getWidth() != 120);
        assertTrue("the crop seen through the page's picture", slotSeen(pages.findViewHolderForAdapterPosition(0).itemView, "1"));
        String url = ((WeddingItemsRecycleAdapter) pages.getAdapter()).getDataList().get(0).getDetails().get(0).getContent();
        assertTrue(url, url.contains("/files/uploads/"));
        assertTrue(OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1").contains("\"content\":\"" + url + "\""));
    }
}
