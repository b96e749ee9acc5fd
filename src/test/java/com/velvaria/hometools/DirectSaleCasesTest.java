/*
 * Opens the direct-sale case list for Changsha as the sample user, expects four cases, and taps
 * the first. The detail screen is then built from the intent the tap produced, and its title must
 * match the expected case title once it loads.
 */
package com.velvaria.hometools;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCasesActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCasesDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The direct-sale case list of the city; a case opens its detail, filled from the stand-in. */
public class DirectSaleCasesTest extends AppTestBase {
    @Test
    public void aCaseOpensItsDetail() throws InterruptedException {
        Given.changshaChosen();
        SignedIn.asSampleUser(); // the list is asked for the signed-in user's city
        DirectSaleCasesActivity a = Robolectric.buildActivity(DirectSaleCasesActivity.class).setup().get();
        ListView list = a.findViewById(R.id.cases_listview);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // The row view comes fresh from getView at position 0 with id 0, which is enough to fire
        // the list's item click handler.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DirectSaleCasesDetailActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, the detail screen receives the case's extras as it would
        // in the app.
        DirectSaleCasesDetailActivity d = Robolectric.buildActivity(DirectSaleCasesDetailActivity.class, next).setup().get();
        TextView title = d.findViewById(R.id.case_title);
        idleUntil(() -> title.getText().length() > 0);
        assertEquals(caseTitle(), title.getText().toString());
    }

    /**
     * The title the first case's detail must show.
     */
    private static String caseTitle() {
        return "星空下的誓言";
    }
}
