/*
 * Runs the batch photo flow end to end. It starts from the edit page, records the invitation items
 * body before any change, and builds each next screen from the intent the previous one started:
 * album, shape selection, then crop list. The final confirm must upload and register the crop.
 * After that, every earlier screen is finishing, a fresh edit page is started, and the items body
 * holds shape s1 with a newly uploaded crop URL.
 */
package com.velvaria.invitations;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.ui.MatisseActivity;
import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.R;
import com.velvaria.ui.weddinginvitation.activity.InvitationWebPagesActivity;
import com.velvaria.ui.weddinginvitation.activity.XitiePicturesSelectActivity;
import com.yalantis.ucrop.UCropPictureListActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitationBatchPhotoUploadTest extends AppTestBase {

    @Test
    public void photosPickedForTheShapesInBatchAreCroppedInTurnUploadedAndRegistered() throws Exception {
        InvitationWebPagesActivity pages = InvitationPhotoUploadTest.editPage();
        String before = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1");
        Intent picker = shadowOf(pages).getNextStartedActivity();
        // The photo is inserted before the album is built, so the album's media query finds it.
        Device.hasAPhoto();
        MatisseActivity album = Robolectric.buildActivity(MatisseActivity.class, picker).setup().get();
        album.findViewById(R.id.tvSelectPics).performClick(); // 批量传图

        // the invitation's photo shapes above, the album below: the user fills shape 1 and goes on
        XitiePicturesSelectActivity select = Robolectric.buildActivity(XitiePicturesSelectActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        RecyclerView grid = select.findViewById(R.id.rv_pictures_grid);
        idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.flRoot).performClick();
        select.findViewById(R.id.tv_pictures_next).performClick();

        // each shape's crop in turn; the last one's confirm uploads them all
        UCropPictureListActivity list = Robolectric.buildActivity(UCropPictureListActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        // Runs the queued main-thread work so that the crop fragment is attached before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment crop = list.getSupportFragmentManager().findFragmentByTag("UCropFragment");
        // Confirming before the crop view has its image loaded would leave nothing to crop.
        idleUntil(() -> ((UCropView) crop.getView().findViewById(R.id.ucrop)).getCropImageView().getDrawable() != null);
        list.findViewById(R.id.tvDownPage).performClick();

        // registered with the invitation; the flow's screens close and the edit page opens afresh
        idleUntil(list::isFinishing);
        assertTrue(album.isFinishing() && select.isFinishing() && pages.isFinishing());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(InvitationWebPagesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("editUrl"), next.getStringExtra("editUrl").endsWith("/xitie/edit?id=1"));
        String inst = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1");
        // The (?s) flag lets .* cross newlines, and the greedy leading .* captures the last
        // cropUrl. For example, …"cropUrl":"/files/uploads/a.png"… gives /files/uploads/a.png.
        String url = inst.replaceAll("(?s).*\"cropUrl\":\"([^\"]+)\".*", "$1");
        // The URL not appearing in the earlier body proves it was uploaded by this run.
        assertTrue(inst, inst.contains("\"shapeId\":\"s1\"") && url.contains("/files/uploads/") && !before.contains(url));
    }
}
