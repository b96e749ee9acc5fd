package com.velvaria.direct;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;
import com.velvaria.ui.lexidirect.DirectProductDetailActivity;
import com.velvaria.ui.lexidirect.DirectProductListActivity;
import com.velvaria.ui.lexidirect.DirectProductSemiCustomActivity;
import com.velvaria.ui.lexidirect.DirectThemeSemiCustomActivity;

import org.junit.Test;

import uk.co.senab.photoview.sample.ImagePagerProductActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 首页 婚品 more: the product list; the second product's detail, its photo banner under the bar (返回, 收藏, 分享; white
 * once the page scrolls), its album (a photo opens the pager over the product's photos) and parameters, its upgrade
 * tab and an upgrade's semi-custom page;
 * the list's ceiling gallery opens the semi-custom tabs, and another tab shows its own pictures. The detail's tabs sit
 * below its long header: the person drags the page up to them. The first product's 评价 tab counts its one review as
 * the page opens; its 概述 shows its cases, as wide as the screen, under its photos (its empty lists leave no blank
 * band), and a touched case opens with its own id.
 */
public class DirectProductsJobTest extends AppTestBase {
    @Test
    public void productDetailUpgradeAndSemiCustom() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tap(Person.homeTab(home).findViewById(R.id.txt_weddinggood_more_arrow)); // once the home tab is drawn
        DirectProductListActivity list = Person.opens(DirectProductListActivity.class);
        Person.shownText(list.recyclerView, "韩式婚纱照 经典款");
        RecyclerView pager = list.findViewById(R.id.disargee);
        pager.scrollToPosition(1); // the person swipes to the next product
        View row = (View) Person.shownText(pager, "婚礼全案策划 标准款").getParent();
        Person.tap(row.findViewById(R.id.normal_item_layout));

        DirectProductDetailActivity detail = Person.opens(DirectProductDetailActivity.class);
        Person.waitFor(() -> detail.banner.getHeight() > 0);
        assertTrue("the photo banner shows", detail.banner.isShown() && detail.banner.getHeight() > 0);
        assertEquals("the product's two photos in the banner", 2, detail.banner.getRealCount());
        Person.shownText(detail.titlebar, "收藏");
        Person.shownText(detail.titlebar, "分享");
        Rect photo = new Rect(), back = new Rect();
        detail.banner.getGlobalVisibleRect(photo);
        Person.shownText(detail.titlebar, "返回").getGlobalVisibleRect(back);
        assertTrue("返回 over the photo, at the top: " + back + " " + photo, photo.contains(back) && back.top == photo.top);
        assertEquals("the bar as wide as the screen", photo.width(), detail.titlebar.getWidth());
        // five seconds on, the chat tip rises 140dp over the photo: on its own white ground, its words readable
        float risen = -140 * detail.getResources().getDisplayMetrics().density;
        Person.waitFor(() -> Math.abs(detail.bottomChat.getTranslationY() - risen) < 1);
        assertEquals("the tip rose", risen, detail.bottomChat.getTranslationY(), 1);
        android.graphics.drawable.Drawable tipGround = detail.bottomChat.getBackground();
        for (TextView words : new TextView[] {detail.tvChatTip, detail.tvChatTip2}) {
            assertTrue(words.getText() + " readable on " + tipGround, tipGround instanceof ColorDrawable
                    && ((ColorDrawable) tipGround).getAlpha() == 255 && com.velvaria.liveshow.OnScreen.contrast(
                    words.getCurrentTextColor(), ((ColorDrawable) tipGround).getColor()) >= 4.5);
        }
        Person.drags(detail.findViewById(R.id.scrollableLayout), -600); // up, past the header to the tabs
        Person.shownText(detail.titlebar, "婚礼全案策划 标准款");
        assertEquals("the bar white once scrolled", Color.WHITE, ((ColorDrawable) detail.titlebar.getBackground()).getColor());
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter();
        // 概述's footer: the upgrades' headings and the upgrade row's 查看详情 read words
        View overview = tabs.getItem(0).getView();
        Person.waitFor(() -> overview.findViewById(R.id.recycle_upgrate) != null
                && ((RecyclerView) overview.findViewById(R.id.recycle_upgrate)).getChildCount() > 0);
        for (int id : new int[] {R.id.tv_footer_up, R.id.tv_footer_up_eng, R.id.tv_taocan_more}) {
            TextView words = overview.findViewById(id);
            assertTrue("概述 reads a word: " + detail.getResources().getResourceEntryName(id), words.isShown() && words.length() > 0);
        }
        Person.tapText(detail, "相册");
        com.velvaria.liveshow.OnScreen.framesDrawn(detail);
        RecyclerView album = tabs.getItem(1).getView().findViewById(R.id.recycle_view);
        Person.waitFor(() -> album.getChildCount() > 0);
        RecyclerView albumPhotos = album.getChildAt(0).findViewById(R.id.recyclerView_area_pic);
        assertEquals("the product's two photos", 2, albumPhotos.getAdapter().getItemCount());
        Person.tap(albumPhotos.getChildAt(0));
        assertEquals(2, ((java.util.List<?>) Person.opens(ImagePagerProductActivity.class).getIntent()
                .getSerializableExtra("photosEntities")).size());
        Person.tapText(detail, "参数");
        com.velvaria.liveshow.OnScreen.framesDrawn(detail);
        Person.shownText(tabs.getItem(2).getView(), "服务时长：1天");
        com.velvaria.liveshow.OnScreen.noBlankButton(detail.findViewById(R.id.view_pager));
        Person.tapText(detail, "升级");
        com.velvaria.liveshow.OnScreen.framesDrawn(detail);
        RecyclerView upgrades = detail.findViewById(R.id.reclv_footer_up);
        Person.waitFor(() -> upgrades.getChildCount() > 0);
        Person.tap(upgrades.getChildAt(0).findViewById(R.id.tv_taocan_name_zh));
        DirectThemeSemiCustomActivity sku = Person.opens(DirectThemeSemiCustomActivity.class);
        Person.shownText(sku.getWindow().getDecorView(), "¥19999");

        Person.tap(list.findViewById(R.id.iv_product_gallery_ceiling));
        DirectProductSemiCustomActivity semi = Person.opens(DirectProductSemiCustomActivity.class);
        Person.shownText(semi.getWindow().getDecorView(), "查看下一图集“背景墙”");
        ViewPager photos = semi.findViewById(R.id.hvp_image);
        Person.waitFor(() -> photos.getAdapter().getCount() > 0);
        assertEquals("the ceiling's two pictures", 2, photos.getAdapter().getCount());
        Person.tap(semi.findViewById(R.id.cl_product_gallery_bg_wall));
        Person.waitFor(() -> photos.getAdapter().getCount() == 1);
        assertEquals("the background wall's one picture", 1, photos.getAdapter().getCount());
    }

    @Test
    public void reviewCountAndOverviewCases() {
        SignedIn.asSampleUser();
        Person.tap(Person.homeTab(Person.startsTheApp()).findViewById(R.id.txt_weddinggood_more_arrow));
        DirectProductListActivity list = Person.opens(DirectProductListActivity.class);
        Person.shownText(list.recyclerView, "韩式婚纱照 经典款"); // the pager is the list's header, there once the list lays out
        View row = (View) Person.shownText(list.findViewById(R.id.disargee), "韩式婚纱照 经典款").getParent();
        Person.tap(row.findViewById(R.id.normal_item_layout));
        DirectProductDetailActivity detail = Person.opens(DirectProductDetailActivity.class);
        View page = detail.findViewById(R.id.scrollableLayout);
        Person.drags(page, -600); // up, past the header to the tabs
        // the review page is not loaded yet: the count comes with the product
        Person.shownText(detail.getWindow().getDecorView(), "评价(1)");

        // 概述: the product's three cases under its photos; the person drags the page up until they show
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter();
        RecyclerView overview = tabs.getItem(0).getView().findViewById(R.id.recycle_view);
        Person.waitFor(() -> overview.findViewById(R.id.recycle_case_list) != null
                && ((RecyclerView) overview.findViewById(R.id.recycle_case_list)).getChildCount() > 0);
        RecyclerView cases = overview.findViewById(R.id.recycle_case_list);
        assertEquals("the product's three cases", 3, cases.getAdapter().getItemCount());
        Rect seen = new Rect();
        java.util.function.BooleanSupplier caseShows = () -> cases.getChildCount() > 0
                && cases.getChildAt(0).getGlobalVisibleRect(seen) && seen.height() == cases.getChildAt(0).getHeight();
        for (int i = 0; i < 10 && !caseShows.getAsBoolean(); i++) {
            Person.drags(page, -300);
        }
        assertTrue("the first case whole on the screen: the cases " + cases.getWidth() + "x" + cases.getHeight(),
                caseShows.getAsBoolean());
        View firstCase = cases.getChildAt(0);
        // an empty list of the overview's footer leaves no blank band
        ViewGroup footer = (ViewGroup) cases.getParent();
        for (int i = 0; i < footer.getChildCount(); i++) {
            View part = footer.getChildAt(i);
            assertTrue("the cases' heading reads a word", !(part instanceof TextView) || ((TextView) part).length() > 0);
            if (part instanceof RecyclerView && part.isShown() && ((RecyclerView) part).getChildCount() == 0) {
                assertEquals("an empty list's height: " + detail.getResources().getResourceEntryName(part.getId()),
                        0, part.getHeight());
            }
        }
        Person.tap(Person.shownText(firstCase, "星空下的誓言"));
        DirectCaseDetailsActivity sample = Person.opens(DirectCaseDetailsActivity.class);
        assertEquals("the touched case", "11", sample.getIntent().getStringExtra("id"));
        Person.shownText(sample.getWindow().getDecorView(), "星空下的誓言");
    }

    /** The third product's 概述 ends with its service banner, whose photo comes without its sizes, as wide as the screen. */
    @Test
    public void overviewServiceBannerWithoutPhotoSizes() {
        Person.tap(Person.homeTab(Person.startsTheApp()).findViewById(R.id.txt_weddinggood_more_arrow));
        DirectProductListActivity list = Person.opens(DirectProductListActivity.class);
        Person.shownText(list.recyclerView, "韩式婚纱照 经典款");
        RecyclerView pager = list.findViewById(R.id.disargee);
        pager.scrollToPosition(2); // the person swipes on to the third product
        View row = (View) Person.shownText(pager, "18K金钻戒 一克拉").getParent();
        Person.tap(row.findViewById(R.id.normal_item_layout));
        DirectProductDetailActivity detail = Person.opens(DirectProductDetailActivity.class);
        Person.drags(detail.findViewById(R.id.scrollableLayout), -600); // up, past the header to the tabs
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter();
        View overview = tabs.getItem(0).getView();
        Person.waitFor(() -> overview.findViewById(R.id.reclv_footer_service) != null
                && ((RecyclerView) overview.findViewById(R.id.reclv_footer_service)).getChildCount() > 0);
        RecyclerView service = overview.findViewById(R.id.reclv_footer_service);
        assertTrue("the service banner shows", service.isShown() && service.getChildCount() == 1);
        assertEquals("the banner as wide as the screen", overview.getResources().getDisplayMetrics().widthPixels,
                service.getChildAt(0).findViewById(R.id.img).getLayoutParams().width);
    }

    /** The list's top bar 返回, touched where it shows (what lies over it takes the finger), closes the list. */
    @Test
    public void theBarsBackClosesTheList() {
        Person.tap(Person.homeTab(Person.startsTheApp()).findViewById(R.id.txt_weddinggood_more_arrow));
        DirectProductListActivity list = Person.opens(DirectProductListActivity.class);
        Rect back = new Rect();
        Person.shownText(list.titlebar, "返回").getGlobalVisibleRect(back);
        View screen = list.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, back.exactCenterX(), back.exactCenterY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, back.exactCenterX(), back.exactCenterY(), 0));
        Person.idle();
        assertTrue("返回 closes the list", list.isFinishing());
    }
}
