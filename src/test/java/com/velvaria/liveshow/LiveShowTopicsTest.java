package com.velvaria.liveshow;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowChannelActivity;
import com.velvaria.ui.liveshow.activity.LiveShowHotTopicActivity;
import com.velvaria.ui.liveshow.activity.LiveShowTopicListActivity;
import com.velvaria.ui.liveshow.activity.NewTagListActivity;
import com.velvaria.utils.LexiPtrClassicFrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 问呗's header opens a tag's questions (婚前必问); 新人说's 更多 opens the topic list under one title bar, its strips a
 * hot topic's posts, which a pull down reloads, and a channel; signed out, their cards name their authors and none
 * reads 已收藏.
 */
public class LiveShowTopicsTest extends AppTestBase {

    @Test
    public void aTagATopicAndAChannelShowTheirPosts() {
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        android.widget.ImageView mustAsk = home.findViewById(R.id.must_ask);
        // the header shows the stand-in's 婚前必问 picture in place of its placeholder
        Person.waitFor(() -> !(mustAsk.getDrawable() instanceof android.graphics.drawable.GradientDrawable));
        assertTrue("婚前必问's picture", mustAsk.getDrawable() != null && !(mustAsk.getDrawable() instanceof android.graphics.drawable.GradientDrawable));
        Person.tapText(home, "婚前必问");
        NewTagListActivity tag = Person.opens(NewTagListActivity.class);
        OnScreen.scrollTo(tag, "婚纱照去哪里拍好");
        // signed out, no question is a favourite; the card names its author
        TextView question = OnScreen.scrollTo(tag, "长沙婚宴现在行情大概多少一桌");
        assertEquals("小鹿", OnScreen.inRow(question, R.id.feed_name));
        assertEquals("收藏", OnScreen.inRow(question, R.id.feed_collect));
        OnScreen.noBlankButton(tag.getWindow().getDecorView());

        Person.tapText(home, "新人说");
        OnScreen.framesDrawn(home);
        Person.tap(home.findViewById(R.id.txt_topic_more_arrow)); // 有奖话题's 更多: the topic list under one title bar
        LiveShowTopicListActivity topics = Person.opens(LiveShowTopicListActivity.class);
        java.util.ArrayList<View> backs = new java.util.ArrayList<>();
        topics.getWindow().getDecorView().findViewsWithText(backs, "返回", View.FIND_VIEWS_WITH_TEXT);
        backs.removeIf(v -> !v.isShown());
        assertEquals("one 返回 shows", 1, backs.size());
        Person.tap(OnScreen.scrollTo(home, "人气128"));
        LiveShowHotTopicActivity topic = Person.opens(LiveShowHotTopicActivity.class);
        OnScreen.scrollTo(topic, "今天去试婚纱了");
        OnScreen.scrollTo(topic, "好美！第二套最适合你"); // the post's comments under it

        // meanwhile 陈晨 posts to the topic; the person pulls the list down and sees it
        OnScreen.standIn("zhibo/create?token=sample-token-10003&topic_id=1&topic_name="
                + URLEncoder.encode("我的婚纱照", StandardCharsets.UTF_8) + "&content="
                + URLEncoder.encode("外景拍完了，海边那组最喜欢", StandardCharsets.UTF_8));
        LexiPtrClassicFrameLayout refresh = topic.findViewById(R.id.ptr);
        pullsDown(topic.getWindow().getDecorView(), 600, () -> !refresh.isRefreshing()
                && refresh.getContentView().getTop() == 0 && shows(topic, "外景拍完了，海边那组最喜欢"));
        OnScreen.scrollTo(topic, "外景拍完了，海边那组最喜欢");

        Person.tapText(home, "我的婚纱照");
        LiveShowChannelActivity channel = Person.opens(LiveShowChannelActivity.class);
        OnScreen.scrollTo(channel, "今天去试婚纱了");
        assertEquals("收藏", OnScreen.inRow(OnScreen.scrollTo(channel, "婚礼现场布置完成"), R.id.feed_collect));
    }

    /** Whether a shown text view of the screen reads the text now (the lists as they are, nothing waited for). */
    private static boolean shows(android.app.Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A finger pulls the screen down from its middle by dy pixels and lets go, as Person.drags does; then the frames go
     * by with the clock moving, as on a device, until done: the refresh layout animates by posting itself again with
     * no delay (its ScrollChecker), which a host looper that waits for the due tasks to run out never gets past.
     */
    private static void pullsDown(View view, int dy, BooleanSupplier done) {
        assertTrue("the view to pull is shown", view.isShown());
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000 && !(main.isIdle() && done.getAsBoolean()); i++) {
            if (main.isIdle()) {
                try {
                    Thread.sleep(5); // the reply comes from a network thread
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            } else {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }
}
