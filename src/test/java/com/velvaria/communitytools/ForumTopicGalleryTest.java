/*
 * Walks from the first forum's thread list to a topic, and from a post's photo to the gallery
 * screen. openFirstTopic is shared with the reply tests. It opens the forum, calls the titles
 * helper for the all tab, and taps the first row of that tab's recycler view. It then checks the
 * started intent and hands back the built controller, so callers can also pause and resume the
 * topic. The test waits for the posts and then for their layout before it taps the photo.
 */
package com.velvaria.communitytools;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.forum.ForumAllFragment;
import com.velvaria.ui.forum.ForumHomePostActivity;
import com.velvaria.ui.forum.ForumTopicActivity;
import com.velvaria.ui.forum.ForumTopicPhotoGellery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A thread tapped in a forum's list opens the topic with its posts; a post's photo opens the photo gallery on it. */
public class ForumTopicGalleryTest extends AppTestBase {

    /** The first thread of the first forum's "all" tab, tapped: the topic screen it starts. */
    static ActivityController<ForumTopicActivity> openFirstTopic() throws InterruptedException {
        ForumHomePostActivity forum = ForumAllListTest.openFirstForum();
        // The returned titles are not used here; the call is made before the tab's recycler view
        // is looked up and tapped.
        ForumAllListTest.titles(forum, ForumAllFragment.class);
        RecyclerView list = null;
        // When several ForumAllFragment instances are attached, the last one found wins. When none
        // is attached, list stays null and the tap below throws.
        for (Fragment f : forum.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumAllFragment) {
                list = f.getView().findViewById(R.id.recycleview);
            }
        }
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out, so
        // position 0 must already be on screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(forum).getNextStartedActivity();
        assertEquals(ForumTopicActivity.class.getName(), started.getComponent().getClassName());
        // The first thread's id comes through the "Thread_id" extra, and the checks in the reply
        // tests rest on this topic.
        assertEquals("1", started.getStringExtra("Thread_id"));
        // setup() runs the activity through create, start and resume. The controller rather than
        // the activity is returned, so callers can drive its lifecycle.
        return Robolectric.buildActivity(ForumTopicActivity.class, started).setup();
    }

    @Test
    public void topicPhotoOpensTheGallery() throws InterruptedException {
        ForumTopicActivity topic = openFirstTopic().get();
        ListView posts = ((PullToRefreshListView) topic.findViewById(R.id.forum_topic_listview)).getRefreshableView();
        idleUntil(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > posts.getHeaderViewsCount());
        assertEquals("五月婚礼的新人来报到", ((TextView) topic.findViewById(R.id.forum_topic_name)).getText().toString());
        idleUntil(() -> posts.getLastVisiblePosition() >= posts.getHeaderViewsCount()); // the screen lays the first post out
        // getChildAt takes an index among the laid-out rows. So the first post's adapter position,
        // which is the header count, is shifted by the first visible position: with one header and
        // the list at its top, that is child 1.
        View post = posts.getChildAt(posts.getHeaderViewsCount() - posts.getFirstVisiblePosition());
        GridView photos = post.findViewById(R.id.forum_topic_content_image);
        // The first post carries exactly one photo in its grid.
        assertEquals(1, photos.getAdapter().getCount());
        Person.tap(photos.getChildAt(0).findViewById(R.id.forum_topic_picture_item_img));
        // Tapping the photo starts the gallery; its intent is read from the topic's shadow and not
        // launched.
        Intent gallery = shadowOf(topic).getNextStartedActivity();
        assertEquals(ForumTopicPhotoGellery.class.getName(), gallery.getComponent().getClassName());
        ForumTopicPhotoGellery shown = Robolectric.buildActivity(ForumTopicPhotoGellery.class, gallery).setup().get();
        Gallery pictures = shown.findViewById(R.id.topic_showpicture_gallery);
        // The gallery shows the same single photo.
        assertEquals(1, pictures.getAdapter().getCount());
    }
}
