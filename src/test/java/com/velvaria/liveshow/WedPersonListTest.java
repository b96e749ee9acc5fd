package com.velvaria.liveshow;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.WedPersonListActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wedding staff list opened through the router lists a role's people; following one is stored. */
public class WedPersonListTest extends AppTestBase {

    @Test
    public void staffAreListedByRoleAndFollowed() throws Exception {
        Stand.signIn("10003");
        JumpRouter.openWedPersonList(Host.running());
        WedPersonListActivity screen = Host.next(WedPersonListActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals("one page a role", 5, pager.getAdapter().getCount());
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // the first row, as the list shows it
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("the first person of the role", "周婷", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());

        TextView follow = row.itemView.findViewById(R.id.follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        idleUntil(() -> "已关注".contentEquals(follow.getText()));
        assertEquals("the row turns to followed", "已关注", follow.getText().toString());
        assertTrue("the follow is stored", Stand.get("zhibo/zhibo-myCare?uid=10003").contains("周婷") || Stand.get("zhibo/zhibo-myCare?uid=10003").contains("\"zhibo_id\":\"1\""));
    }
}
