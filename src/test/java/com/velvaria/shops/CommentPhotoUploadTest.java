package com.velvaria.shops;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.ralrafen.internal.entity.Item;
import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A comment with a picked photo: the photo goes up to the storage stand-in and the comment is stored with its url. */
public class CommentPhotoUploadTest extends AppTestBase {

    /** What the picker hands back for a media file (an item whose uri is the file's). */
    static Item picked(long id, String mimeType, File file, long duration) {
        Parcel p = Parcel.obtain();
        p.writeLong(id);
        p.writeString(mimeType);
        p.writeParcelable(Uri.fromFile(file), 0);
        p.writeLong(file.length());
        p.writeLong(duration);
        p.writeInt(64);
        p.writeInt(64);
        p.setDataPosition(0);
        Item item = Item.CREATOR.createFromParcel(p);
        p.recycle();
        return item;
    }

    @Test
    public void photoIsUploadedAndStoredWithTheComment() throws Exception {
        // the stand-in's sample user signed in (uploads ask for a signed-in user's credential)
        SignedIn.asSampleUser();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wedding-table.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShopCommentCreateActivity write = CommentWriteTest.openForShop("3");
        write.findViewById(R.id.ll_select_pic).performClick();
        Intent picker = shadowOf(write).getNextStartedActivityForResult().intent;
        ArrayList<Item> picked = new ArrayList<>();
        picked.add(picked(1L, "image/png", photo, 0L));
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));

        ((EditText) write.findViewById(R.id.et_content)).setText("菜品摆盘很漂亮");
        View publish = ReflectionHelpers.getField(write.titlebar, "rightView");
        publish.performClick();
        idleUntil(write::isFinishing);
        assertTrue("the screen closes once published", write.isFinishing());
        String comments = CommentWriteTest.get("/mijwed/product/comment?shop_id=3");
        // the stored comment carries the uploaded photo's url (slot 0 of the comment's photos), which the storage serves
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "\"content\":\"菜品摆盘很漂亮\",\"paths\":\\[\"([^\"]*/files/uploads/[^\"]*-0\\.jpg)\"\\]").matcher(comments);
        assertTrue(comments, m.find());
        assertTrue("the photo is stored", CommentWriteTest.get(m.group(1).substring(m.group(1).indexOf("/files/"))).length() > 0);
    }
}
