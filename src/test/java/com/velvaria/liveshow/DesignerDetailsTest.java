package com.velvaria.liveshow;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.wedplayer.activity.DesignerHomeActivity;
import com.velvaria.ui.zenrelor.activity.DesignerDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A designer tapped on the designer page opens the designer's details, filled from the stand-in. */
public class DesignerDetailsTest extends AppTestBase {

    @Test
    public void aTappedDesignerShowsTheDetails() throws InterruptedException {
        JumpRouter.openDesignerHome(Host.running());
        DesignerHomeActivity home = Host.next(DesignerHomeActivity.class);
        View root = home.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.holds(root, "刘洋");
        });
        View row = row(root, "刘洋");
        assertNotNull("the designer's row", row);
        row.performClick();

        Intent next = Host.started(DesignerDetailsActivity.class);
        assertEquals("2", next.getStringExtra("planerId"));
        DesignerDetailsActivity details = Robolectric.buildActivity(DesignerDetailsActivity.class, next).setup().get();
        TextView name = details.findViewById(R.id.designerName);
        idleUntil(() -> "刘洋".contentEquals(name.getText()));
        assertEquals("刘洋", name.getText().toString());
        assertTrue("the description", ((TextView) details.findViewById(R.id.designerDesc)).getText().toString().contains("从业6年"));
    }

    /** The bound row of a list under the view that shows the text. */
    private static View row(View view, String text) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (Views.shows(holder.itemView, text)) {
                    return holder.itemView;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
