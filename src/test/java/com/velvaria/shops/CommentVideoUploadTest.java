package com.velvaria.shops;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/** A shop comment with a video from the album: the video goes up to the storage stand-in and the comment is stored with its url. */
@Config(qualifiers = "h2400dp")
public class CommentVideoUploadTest extends AppTestBase {

    /** The device's one video, in the media store and on disk. */
    private static void deviceHasAVideo() throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "first-dance.mp4");
        video.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        video.put(MediaStore.Video.Media.DURATION, 15000L);
        Uri row = media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        File file;
        try (Cursor stored = media.query(row, new String[] {MediaStore.Video.Media.DATA}, null, null, null)) {
            stored.moveToFirst();
            file = new File(stored.getString(0));
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        video.clear();
        video.put(MediaStore.Video.Media.SIZE, file.length());
        video.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        media.update(row, video, null, null);
    }

    @Test
    public void videoIsUploadedAndStoredWithTheComment() throws Exception {
        SignedIn.asSampleUser();
        deviceHasAVideo();
        ShopCommentCreateActivity write = CommentsJobTest.commentScreen();
        CommentPhotoUploadTest.picksFromTheAlbum(write, write.findViewById(com.velvaria.R.id.ll_select_pic));
        String comments = CommentPhotoUploadTest.publish(write, "第一支舞拍得很美");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "\"content\":\"第一支舞拍得很美\"[^}]*\"videoPath\":\"([^\"]*/files/uploads/[^\"]*)\"").matcher(comments);
        assertTrue(comments, m.find());
        assertTrue("the video is stored", HotelPaymentTest.stand(m.group(1).substring(m.group(1).indexOf("/files/"))).length() > 0);
    }
}
