package com.velvaria.hometools;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The 首页 banner of the planner tasks (jump 152) opens the signed-in user's task list with the count done. */
public class WeddingTasksBannerTest extends AppTestBase {
    @Test
    public void theBannerOpensTheTaskList() {
        SignedIn.asSampleUser();
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 27);
        MarryTaskActivity tasks = Person.opens(MarryTaskActivity.class);
        Person.shownText(tasks.getWindow().getDecorView(), "拍婚纱照");
        assertEquals("已完成1/3", tasks.completedCountView.getText().toString());
    }
}
