package com.velvaria.shops;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrafen.ui.MatisseActivity;
import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.invitations.Device;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A shop comment with a photo from the album: the photo goes up to the storage stand-in and the comment is stored with its url. */
public class CommentPhotoUploadTest extends AppTestBase {

    /** The screen's add button (the comment's 添加照片) → the album (its first tile is the camera's): the device's one item ticked and confirmed. */
    public static void picksFromTheAlbum(android.app.Activity write, View add) {
        Person.tap(add);
        MatisseActivity album = Person.opens(MatisseActivity.class);
        View[] tick = new View[1];
        Person.waitFor(() -> {
            RecyclerView items = album.findViewById(R.id.recyclerview);
            for (int i = 0; items != null && i < items.getChildCount(); i++) {
                tick[0] = tick[0] != null ? tick[0] : items.getChildAt(i).findViewById(R.id.check_view);
            }
            return tick[0] != null;
        });
        Person.tap(tick[0]);
        Person.tap(album.findViewById(R.id.btn_ok));
        Person.returnsTo(write, album, album.getIntent());
    }

    /** Publishes the text with what was picked; answers the shop's stored comments once the screen has closed. */
    static String publish(ShopCommentCreateActivity write, String text) throws Exception {
        ((EditText) write.findViewById(R.id.et_content)).setText(text);
        Person.tapText(write, "发布");
        Person.waitFor(write::isFinishing);
        assertTrue("the screen closes once published", write.isFinishing());
        return OnScreen.standIn("/mijwed/product/comment?shop_id=1");
    }

    @Test
    public void photoIsUploadedAndStoredWithTheComment() throws Exception {
        // the stand-in's sample user signed in (uploads ask for a signed-in user's credential)
        SignedIn.asSampleUser();
        Device.hasAPhoto();
        ShopCommentCreateActivity write = CommentsJobTest.commentScreen();
        picksFromTheAlbum(write, write.findViewById(R.id.ll_select_pic));
        String comments = publish(write, "菜品摆盘很漂亮");
        // the stored comment carries the uploaded photo's url (slot 0 of the comment's photos), which the storage serves
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "\"content\":\"菜品摆盘很漂亮\",\"paths\":\\[\"([^\"]*/files/uploads/[^\"]*-0\\.jpg)\"\\]").matcher(comments);
        assertTrue(comments, m.find());
        assertTrue("the photo is stored", OnScreen.standIn(m.group(1).substring(m.group(1).indexOf("/files/"))).length() > 0);
    }
}
