package com.velvaria.home;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.search.activity.CaseSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CaseSearchRulesTest extends AppTestBase {

    @Test
    public void aTypedKeywordReplacesTheListWithItsOwnCases() throws InterruptedException {
        // the direct-sale case list's search button opens it with type "4"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseSearchActivity.class).putExtra("type", "4");
        CaseSearchActivity screen = Robolectric.buildActivity(CaseSearchActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        int all = list.getAdapter().getItemCount();
        assertTrue("every case comes first", all > 2);

        ((EditText) screen.findViewById(R.id.search)).setText("星空");
        idleUntil(() -> list.getAdapter().getItemCount() < all);
        assertEquals("only the matching case is left", all - 3, list.getAdapter().getItemCount());
    }
}
