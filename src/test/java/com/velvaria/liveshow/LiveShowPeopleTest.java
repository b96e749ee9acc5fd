package com.velvaria.liveshow;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;
import com.velvaria.ui.liveshow.activity.LiveShowSelectWorkDetailsActivity;
import com.velvaria.ui.liveshow.activity.WedPersonListActivity;
import com.velvaria.ui.wedplayer.activity.DesignerHomeActivity;
import com.velvaria.ui.zenrelor.activity.DesignerDetailsActivity;
import com.velvaria.ui.zenrelor.activity.ZenreLorHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's banners and ad slot: designers and a designer's details, the wedding people, the staff by role, a follow, a member's page shared and her works. */
public class LiveShowPeopleTest extends AppTestBase {

    @Test
    public void designersWeddingPeopleAndStaffByRole() throws Exception {
        OnScreen.signedIn("10003");
        HomePageFragmentActivity home = Person.startsTheApp();
        View tab = Person.homeTab(home);
        Person.tapBanner(tab, 33);
        Person.tap(OnScreen.scrollTo(Person.opens(DesignerHomeActivity.class), "刘洋"));
        OnScreen.scrollTo(Person.opens(DesignerDetailsActivity.class), "从业6年");

        Person.tapBanner(tab, 32);
        OnScreen.scrollTo(Person.opens(ZenreLorHomeActivity.class), "王磊");

        Person.tap(tab.findViewById(R.id.iv_ads_bottom_right));
        WedPersonListActivity staff = Person.opens(WedPersonListActivity.class);
        View row = OnScreen.row(OnScreen.scrollTo(staff, "周婷"));
        TextView follow = row.findViewById(R.id.follow);
        Person.tap(follow);
        Person.waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertTrue("the follow is stored", OnScreen.standIn("zhibo/zhibo-myCare?uid=10003").contains("\"guanzhu\":[{"));

        // her page: the 作品 tab lists her works, and a work opens
        Person.tap(row.findViewById(R.id.name));
        LiveShowDetailsToWedTeamActivity team = Person.opens(LiveShowDetailsToWedTeamActivity.class);
        OnScreen.scrollTo(team, "主持人周婷"); // her page's details came
        Person.tap(Person.shownText(team.findViewById(R.id.titlebar), "分享"));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the share panel opens", panel != null && panel.isShowing() && panel.findViewById(R.id.weixin) != null);
        panel.onBackPressed();
        Person.tapText(team, "作品");
        View work = (View) OnScreen.scrollTo(team, "星空下的誓言").getParent();
        // a row holds its picture and its title, no blank block; no blank button on the tab
        assertEquals(work.findViewById(R.id.image).getHeight() + work.findViewById(R.id.title).getHeight(), work.getHeight());
        OnScreen.noBlankButton(OnScreen.row(work).getRootView());
        Person.tap(work.findViewById(R.id.image));
        Person.opens(LiveShowSelectWorkDetailsActivity.class);
    }
}
