package com.velvaria.communitytools;

import com.velvaria.AppTestBase;
import com.velvaria.ui.forum.ForumEssenceFragment;
import com.velvaria.ui.forum.ForumHomePostActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** In a forum opened from the forum home, the essence tab lists its pinned essence thread first, then the other essence threads only. */
public class ForumEssenceListTest extends AppTestBase {
    @Test
    public void pinnedThreadFirst() throws InterruptedException {
        ForumHomePostActivity a = ForumAllListTest.openFirstForum();
        assertEquals("[五月婚礼的新人来报到, 婚宴酒店选择困难症]", ForumAllListTest.titles(a, ForumEssenceFragment.class).toString());
    }
}
