/*
 * Drives the same case detail from two entries. First it goes through the app's start and a home
 * banner. Then every tracked screen is finished and the detail is built straight from an intent,
 * to check that it finishes and launches the welcome screen.
 */
package com.velvaria.home;

import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.ui.WelcomeActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.ActivityTracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A detail opened inside the app runs; the same detail opened alone (as a push opens it) goes through the start first. */
public class AppRunningRulesTest extends AppTestBase {

    @Test
    public void aDetailRunsInsideTheAppAndGoesThroughTheStartWhenOpenedAlone() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 4);
        DirectCaseDetailsActivity inside = Person.opens(DirectCaseDetailsActivity.class);
        assertFalse("opened from the home, the detail stays", inside.isFinishing());

        // Clears every screen the tracker holds, so the detail built next starts with none of the
        // app's screens behind it.
        ActivityTracker.getInstance().finishAll();
        // Only the id extra is set, the one thing a detail opened alone carries.
        Intent alone = new Intent(RuntimeEnvironment.getApplication(), DirectCaseDetailsActivity.class).putExtra("id", "1");
        DirectCaseDetailsActivity pushed = Robolectric.buildActivity(DirectCaseDetailsActivity.class, alone).setup().get();
        assertTrue("opened alone, it hands over to the start", pushed.isFinishing());
        // The screen the finishing detail started must be the welcome screen.
        Person.assertOpens(WelcomeActivity.class, Person.nextScreen());
    }
}
