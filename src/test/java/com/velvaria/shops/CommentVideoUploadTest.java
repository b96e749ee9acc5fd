package com.velvaria.shops;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.account.SignedIn;
import com.velvaria.invitations.Device;
import com.velvaria.ui.weddinghotels.ShopCommentCreateActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A shop comment with a video from the album: the video goes up to the storage stand-in and the comment is stored with its url. */
public class CommentVideoUploadTest extends AppTestBase {

    @Test
    public void videoIsUploadedAndStoredWithTheComment() throws Exception {
        SignedIn.asSampleUser();
        Device.hasAVideo();
        ShopCommentCreateActivity write = CommentsJobTest.commentScreen();
        CommentPhotoUploadTest.picksFromTheAlbum(write, write.findViewById(com.velvaria.R.id.ll_select_pic));
        String comments = CommentPhotoUploadTest.publish(write, "第一支舞拍得很美");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "\"content\":\"第一支舞拍得很美\"[^}]*\"videoPath\":\"([^\"]*/files/uploads/[^\"]*)\"").matcher(comments);
        assertTrue(comments, m.find());
        assertTrue("the video is stored", OnScreen.standIn(m.group(1).substring(m.group(1).indexOf("/files/"))).length() > 0);
    }
}
