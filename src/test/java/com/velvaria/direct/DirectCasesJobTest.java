package com.velvaria.direct;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.CheckCmsLoginActivity;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;
import com.velvaria.ui.lexidirect.DirectCaseListActivity;
import com.velvaria.ui.lexidirect.DirectCommentListActivity;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;
import com.velvaria.ui.liveshow.activity.LiveShowCollectionNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 首页 案例 more: a style tag narrows the case list, the case's detail with its date and photos under its bar, its chat tip
 * rising on its own ground, and a long press on its title asks for the CMS sign-in, which the stand-in refuses; its share
 * link names its id; 收藏 and its undo toast in words; 收藏 stays on the reopened case, from the list and from the 首页 feed,
 * and adds no set to 我的图库; banner 11 lists the direct shop's comments.
 */
public class DirectCasesJobTest extends AppTestBase {
    @Test
    public void styleCaseDetailCmsCheckAndComments() {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tap(Person.homeTab(home).findViewById(R.id.txt_case_more_arrow)); // once the home tab is drawn
        DirectCaseListActivity list = Person.opens(DirectCaseListActivity.class);
        Person.tap(Person.shownText(list.styleRecyclerView, "森系"));
        Person.waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 1); // the narrowed list, not the first one
        Person.tap(Person.shownText(list.recyclerView, "花园里的婚礼"));

        DirectCaseDetailsActivity detail = Person.opens(DirectCaseDetailsActivity.class);
        View title = Person.shownText(detail.getWindow().getDecorView(), "花园里的婚礼");
        assertTrue(title.isShown());
        // five seconds on, the chat tip rises 140dp over the case's photo: on its own opaque ground, its words readable
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5600));
        assertEquals("the tip rose", -140 * detail.getResources().getDisplayMetrics().density, detail.bottomChat.getTranslationY(), 1);
        android.graphics.drawable.Drawable tipGround = detail.bottomChat.getBackground();
        assertTrue("the tip has its own opaque background: " + tipGround,
                tipGround instanceof ColorDrawable && ((ColorDrawable) tipGround).getAlpha() == 255);
        for (android.widget.TextView words : new android.widget.TextView[] {detail.tvChatTip, detail.tvChatTip2}) {
            assertTrue(words.getText() + " readable", com.velvaria.liveshow.OnScreen.contrast(
                    words.getCurrentTextColor(), ((ColorDrawable) tipGround).getColor()) >= 4.5);
        }
        // its description and wedding date; its place fills the row that a CMS sign-in shows (refused below)
        Person.shownText(detail.getWindow().getDecorView(), "2025-09-20");
        View desc = Person.shownText(detail.getWindow().getDecorView(), "花园里的婚礼，森系风格，现场布置与流程全记录。");
        assertEquals("长沙 | 长沙花园宴会中心 / 2025-09-20", ((android.widget.TextView) detail.findViewById(R.id.txtAddr)).getText()
                + ((android.widget.TextView) detail.findViewById(R.id.txtCaseDate)).getText().toString());
        // the case's photos, its three stored pictures
        RecyclerView photos = detail.findViewById(R.id.content_layout);
        Person.waitFor(() -> photos.getChildCount() == 3 // all sized by their pictures: the page's length
                && java.util.stream.IntStream.range(0, 3).allMatch(
                        i -> ((ImageView) photos.getChildAt(i).findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable));
        assertEquals("the case's photos", 3, photos.getAdapter().getItemCount());
        assertTrue("a photo shows", ((ImageView) photos.getChildAt(0).findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable);
        // no blank block between the description and the photos: no comment block for a case with no comment
        assertFalse("no comment block", detail.findViewById(R.id.llComment).isShown());
        Rect descBox = new Rect(), photoBox = new Rect();
        desc.getGlobalVisibleRect(descBox);
        photos.getChildAt(0).getGlobalVisibleRect(photoBox);
        assertTrue("the first photo right under the description: " + descBox + " " + photoBox, photoBox.top - descBox.bottom < title.getHeight());
        // the bar over the case's cover at the top, as wide as the screen; white with its title once the page scrolls
        ImageView cover = detail.findViewById(R.id.iv_zoom);
        Person.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
        Rect picture = new Rect(), back = new Rect();
        assertTrue("the case's cover shows", cover.getDrawable() instanceof BitmapDrawable && cover.getGlobalVisibleRect(picture));
        Person.shownText(detail.titlebar, "返回").getGlobalVisibleRect(back);
        assertTrue("返回 over the photo, at the top: " + back + " " + picture, picture.contains(back) && back.top == picture.top);
        assertEquals("the bar as wide as the screen", picture.width(), detail.titlebar.getWidth());
        // 分享 opens the share panel (the case came with its share record); the person closes it with back
        Person.tap(Person.shownText(detail.titlebar, "分享"));
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the share panel opens", panel != null && panel.isShowing() && panel.findViewById(R.id.weixin) != null);
        // its link names the id the list opened the case with (复制链接 copies it, and a tap closes the note)
        Person.tap(Person.shownText(panel.getWindow().getDecorView(), "复制链接"));
        String link = ((android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getText().toString();
        assertTrue("the share link names the case's id: " + link,
                link.endsWith("/mobile/case/" + detail.getIntent().getStringExtra("id")));
        Person.tap(Person.shownText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "链接已复制"));
        Person.drags(detail.scrollView, -600);
        Person.shownText(detail.titlebar, "案例详情");
        assertEquals("the bar white once scrolled", Color.WHITE, ((ColorDrawable) detail.titlebar.getBackground()).getColor());
        Person.drags(detail.scrollView, 600); // back to the title
        title.performLongClick(); // the person presses the title long
        CheckCmsLoginActivity cms = Person.opens(CheckCmsLoginActivity.class);
        ((EditText) cms.findViewById(R.id.editName)).setText("admin");
        ((EditText) cms.findViewById(R.id.editPassword)).setText("secret");
        Person.tap(cms.findViewById(R.id.btnSubmit));
        Person.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该登录方式在本机不可用，请用手机验证码登录", ShadowToast.getTextOfLatestToast());
        assertFalse("a refused sign-in keeps the screen", cms.isFinishing());
        // 收藏 collects the case, in words (收藏成功), and undone says 取消收藏成功; collected again, reopened from the list it
        // reads 已收藏
        Person.tap(Person.shownText(detail.titlebar, "收藏"));
        Person.shownText(detail.titlebar, "已收藏");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Person.pause();
        Person.tap(Person.shownText(detail.titlebar, "已收藏"));
        Person.waitFor(() -> !"收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        Person.pause();
        Person.tap(Person.shownText(detail.titlebar, "收藏"));
        Person.shownText(detail.titlebar, "已收藏");
        Person.tap(Person.shownText(detail.titlebar, "返回"));
        Person.tap(Person.shownText(list.recyclerView, "花园里的婚礼"));
        Person.shownText(Person.opens(DirectCaseDetailsActivity.class).titlebar, "已收藏");
        // a case of the 首页 feed, opened by its own id, is the same case: 收藏, back, reopened it reads 已收藏
        RecyclerView feed = Person.homeTab(home).findViewById(R.id.recycler_jing_case);
        feed.scrollToPosition(2); // the person swipes the feed's cases, one a screen wide, to the third
        Person.idle();
        Person.tap(Person.shownText(feed, "红妆十里"));
        DirectCaseDetailsActivity fed = Person.opens(DirectCaseDetailsActivity.class);
        Person.tap(Person.shownText(fed.titlebar, "收藏"));
        Person.shownText(fed.titlebar, "已收藏");
        Person.tap(Person.shownText(fed.titlebar, "返回"));
        Person.tap(Person.shownText(feed, "红妆十里"));
        Person.shownText(Person.opens(DirectCaseDetailsActivity.class).titlebar, "已收藏");

        Person.tapBanner(Person.homeTab(home), 6);
        DirectCommentListActivity comments = Person.opens(DirectCommentListActivity.class);
        RecyclerView rows = comments.findViewById(R.id.layout_common_recycler_view);
        Person.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        assertTrue("the direct shop's comments", rows.getAdapter().getItemCount() > 1);

        // 我的 -> 收藏 -> 图库: the case's 收藏 adds no set, only the one the user collected shows
        Person.tapText(Person.tapTab(home, 4), "收藏");
        Person.tap(Person.opens(LiveShowCollectionNewActivity.class).findViewById(R.id.gealley_layout));
        RecyclerView sets = Person.opens(DirectGalleryMapActivity.class).findViewById(R.id.recyclerview);
        LoadMoreAdapter<?> shown = (LoadMoreAdapter<?>) sets.getAdapter();
        Person.waitFor(() -> !shown.getDataList().isEmpty());
        Person.idle();
        assertEquals("我的图库 holds 海边婚纱照 alone", 1, shown.getDataList().size());
    }
}
