package com.velvaria.communitytools;

import com.velvaria.AppTestBase;
import com.velvaria.ui.forum.ForumNewFragment;
import com.velvaria.ui.forum.ForumHomePostActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** In a forum opened from the forum home, the newest tab lists its pinned thread first, then the other threads. */
public class ForumNewestListTest extends AppTestBase {
    @Test
    public void pinnedThreadFirst() throws InterruptedException {
        ForumHomePostActivity a = ForumAllListTest.openFirstForum();
        assertEquals("[五月婚礼的新人来报到, 婚宴酒店选择困难症, 婚礼跟拍大家找的哪家]", ForumAllListTest.titles(a, ForumNewFragment.class).toString());
    }
}
