package com.velvaria.shops;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A comment with a picked video: the video goes up to the storage stand-in and the comment is stored with its url. */
public class CommentVideoUploadTest extends AppTestBase {

    @Test
    public void videoIsUploadedAndStoredWithTheComment() throws Exception {
        SignedIn.asSampleUser();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "first-dance.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ShopCommentCreateActivity write = CommentWriteTest.openForShop("3");
        write.findViewById(R.id.ll_select_pic).performClick();
        Intent picker = shadowOf(write).getNextStartedActivityForResult().intent;
        ArrayList<Item> picked = new ArrayList<>();
        picked.add(CommentPhotoUploadTest.picked(2L, "video/mp4", video, 15000L));
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));

        ((EditText) write.findViewById(R.id.et_content)).setText("第一支舞拍得很美");
        // the writing takes a while: the send is not taken for a second tap on the picker
        // (submitComment's isFastDoubleClick guard, which the stand-in's quick upload would meet)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View publish = ReflectionHelpers.getField(write.titlebar, "rightView");
        publish.performClick();
        idleUntil(write::isFinishing);
        assertTrue("the screen closes once published", write.isFinishing());
        String comments = CommentWriteTest.get("/mijwed/product/comment?shop_id=3");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "\"content\":\"第一支舞拍得很美\"[^}]*\"videoPath\":\"([^\"]*/files/uploads/[^\"]*)\"").matcher(comments);
        assertTrue(comments, m.find());
        assertTrue("the video is stored", CommentWriteTest.get(m.group(1).substring(m.group(1).indexOf("/files/"))).length() > 0);
    }
}
