package com.velvaria.hometools;


import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.weddinginvitation.activity.ChooseInvitationTemplatesActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The 请帖 tab: its templates page lists the template tags the homepage answer brought, 全部模板 opens them under their
 * title bar; 我的请帖 turns to the other page.
 */
public class InvitationHomeTabTest extends AppTestBase {
    @Test
    public void theTabShowsTheTemplateTagsAndTurnsToMyInvitations() {
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 3);
        // the stand-in's template tags (海景, 复古, 森系, 中式), shown once xitie/homepage answered
        Person.shownText(home.getWindow().getDecorView(), "森系");
        assertFalse("no 暂无模板分类", home.findViewById(R.id.sample_empty).isShown());
        Person.tapText(home, "全部模板");
        ChooseInvitationTemplatesActivity templates = Person.opens(ChooseInvitationTemplatesActivity.class);
        Person.titleBarAbove(templates, "选择模板", templates.findViewById(R.id.magicIndicator));

        Person.tapText(home, "我的请帖");
        assertEquals("the pager turned to my invitations", 1,
                ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
