package com.velvaria.account;

import android.os.Looper;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;

import org.junit.Test;

import java.time.Duration;

import app.util.AppCache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Points (point.model): a minute on a case page earns the day's points; the stand-in takes them once a day. */
public class PointsTest extends AppTestBase {

    @Test
    public void aMinuteOnACaseEarnsTheDaysPoints() throws InterruptedException {
        SignedIn.asSampleUser();
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 4);
        DirectCaseDetailsActivity page = Person.opens(DirectCaseDetailsActivity.class);
        TextView title = page.scrollView.getPullRootView().findViewById(R.id.txtCaseTitle);
        idleUntil(() -> title.getText().length() > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        String today = app.core.util.DateUtils.getCurrentDate();
        idleUntil(() -> today.equals(AppCache.getZiyingPointDay()));

        assertEquals("the day's points are taken", today, AppCache.getZiyingPointDay());
    }
}
