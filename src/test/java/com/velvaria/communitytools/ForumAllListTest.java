package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.City;
import com.velvaria.ui.forum.ForumAllFragment;
import com.velvaria.ui.forum.ForumFragment;
import com.velvaria.ui.forum.ForumHomePostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A forum opened from its tile on the forum home lists its pinned thread first, then its other threads, on the "all" tab. */
public class ForumAllListTest extends AppTestBase {

    /** The forum home in its host, with the first tile (备婚交流) tapped once the forums came; the forum screen it starts. */
    static ForumHomePostActivity openFirstForum() throws InterruptedException {
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "0", ""));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ForumFragment()).commitNow();
        idleUntil(() -> ((TextView) host.findViewById(R.id.beihun_title)).getText().length() > 0);
        host.findViewById(R.id.beihun_layout).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumHomePostActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ForumHomePostActivity.class, started).setup().get();
    }

    /** The titles a tab's list shows, once it is filled: pinned rows (their text) then threads (their title). */
    static List<String> titles(ForumHomePostActivity a, Class<? extends Fragment> tab) throws InterruptedException {
        RecyclerView list = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                list = f.getView().findViewById(R.id.recycleview);
            }
        }
        RecyclerView shown = list;
        idleUntil(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0 && shown.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < shown.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = shown.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.title);
            TextView d = h == null ? null : h.itemView.findViewById(R.id.desc);
            if (t != null || d != null) {
                out.add((t != null ? t : d).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void pinnedThreadFirst() throws InterruptedException {
        ForumHomePostActivity a = openFirstForum();
        List<String> shown = titles(a, ForumAllFragment.class);
        assertEquals("[五月婚礼的新人来报到, 婚宴酒店选择困难症, 婚礼跟拍大家找的哪家]", shown.toString());
    }
}
