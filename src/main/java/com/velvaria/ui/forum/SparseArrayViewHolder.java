/*
 * Binds one forum thread row in a RecyclerView. setData fills the title, date, reply and praise
 * counts, author, a latest-reply preview, body text, essence badge and a photo grid from the
 * thread at a given position. Each optional part is shown or hidden on every bind because holders
 * are reused for other rows, and a stale visibility would otherwise carry over. Tapping a photo
 * logs an analytics event and opens the thread's topic screen.
 */
package com.velvaria.ui.forum;
import app.util.AnalyticsUtil;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.adapter.PhotoAdapter;
import com.velvaria.entity.ForumAllThread;
import com.velvaria.entity.ForumMember;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyGridView;

import java.util.ArrayList;

public class SparseArrayViewHolder extends MyRVViewHolder {

    /**
     * Looks up all row views once. The context is kept to build the photo adapter and to start the
     * topic activity.
     */
    public SparseArrayViewHolder(View itemView, Context context) {
        super(itemView);
        conText = context;
        logo = (ImageView) itemView.findViewById(R.id.logo);
        uname = (TextView) itemView.findViewById(R.id.uname);
        jinghua = (TextView) itemView.findViewById(R.id.jinghua);
        title = (TextView) itemView.findViewById(R.id.title);
        desc = (TextView) itemView.findViewById(R.id.desc);
        user_replyes = (TextView) itemView.findViewById(R.id.user_replyes);
        user_praise = (TextView) itemView.findViewById(R.id.user_praise);
        r_uname = (TextView) itemView.findViewById(R.id.r_uname);
        r_ucontent = (TextView) itemView.findViewById(R.id.r_ucontent);
        r_name = (TextView) itemView.findViewById(R.id.r_name);
        r_content = (TextView) itemView.findViewById(R.id.r_content);
        dateline = (TextView) itemView.findViewById(R.id.dateline);
        grid = (MyGridView) itemView.findViewById(R.id.grid);
        r_layout = (LinearLayout) itemView.findViewById(R.id.r_layout);
        r_ulayout = (LinearLayout) itemView.findViewById(R.id.r_ulayout);
    }

    private Context conText;
    ImageView logo;
    TextView uname;
    TextView jinghua;
    TextView title;
    TextView desc;
    TextView user_replyes;
    TextView user_praise;
    TextView r_uname;
    TextView r_ucontent;
    TextView r_name;
    TextView r_content;
    TextView dateline;
    MyGridView grid;
    LinearLayout r_layout;
    LinearLayout r_ulayout;

    /**
     * position must be a valid index into allList. forumMembers holds the authors looked up by uid
     * and may be empty.
     */
    public void setData(final ArrayList<ForumAllThread> allList, int position, ArrayList<ForumMember> forumMembers) {
        // The thread id is captured as final so the grid's click listener opens the thread bound
        // at this moment.
        final String tId = allList.get(position).getTid();
        title.setText(allList.get(position).getTitle());
        dateline.setText(allList.get(position).getDateline());
        user_replyes.setText(allList.get(position).getReplies());
        user_praise.setText(allList.get(position).getRecommands());
        // The author is matched by uid and the last match wins. With no match, logo and uname are
        // left cleared.
        logo.setImageDrawable(null);
        uname.setText("");
        for (int i = 0; i < forumMembers.size(); i++) {
            if (allList.get(position).getUid().equals(forumMembers.get(i).getUid())) {
                ImageUtils.loadIconImage(Tools.getIconOption(100), logo, forumMembers.get(i).getFace(), null);
                uname.setText(forumMembers.get(i).getUname());
            }
        }
        dateline.setText(allList.get(position).getDateline());
        String rname = allList.get(position).getReplay_uname();
        // A reply preview shows only for a non-empty name that is not the text "null".
        if (ValidateUtil.isNotEmptyString(rname) && rname != null && !"null".equals(rname)) {
            // A reply uid of "0" uses the split layout, with name and content in separate views.
            // Any other uid uses the single-line layout, with "name:  content" in r_content and
            // r_name hidden.
            if ("0".equals(allList.get(position).getReplay_uid())) {
                r_uname.setText(allList.get(position).getReplay_uname() + ":");
                r_ucontent.setText(allList.get(position).getReplay_content());
                r_ulayout.setVisibility(View.VISIBLE);
                r_layout.setVisibility(View.GONE);
            } else {
                r_name.setText(allList.get(position).getReplay_uname() + ":");
                r_name.setVisibility(View.GONE);
                r_content.setText(allList.get(position).getReplay_uname() + ":  "
                        + allList.get(position).getReplay_content());
                r_ulayout.setVisibility(View.GONE);
                r_layout.setVisibility(View.VISIBLE);
            }
        } else {
            r_layout.setVisibility(View.GONE);
            r_ulayout.setVisibility(View.GONE);
        }
        // Empty post content hides the body so it takes no space.
        if (ValidateUtil.isNotEmptyString(allList.get(position).getPostContent())) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(allList.get(position).getPostContent());
        } else {
            desc.setVisibility(View.GONE);
        }
        // Only the exact value "1" shows the essence badge.
        if (allList.get(position).getIs_jinghua().equals("1")) {
            jinghua.setVisibility(View.VISIBLE);
        } else {
            jinghua.setVisibility(View.GONE);
        }
        if (ValidateUtil.isNotEmptyArray(allList.get(position).getPhotos())) {
            grid.setVisibility(View.VISIBLE);
            Object[] photos = allList.get(position).getPhotos();
            // Each photo entry is converted to its string form for PhotoAdapter, so an entry that
            // is not a String becomes its toString text.
            String[] photoPaths = new String[photos.length];
            for (int i = 0; i < photos.length; i++) {
                photoPaths[i] = String.valueOf(photos[i]);
            }
            // A new adapter is built on each bind, since the grid now shows whichever thread the
            // holder is bound to.
            final PhotoAdapter adapter = new PhotoAdapter(photoPaths, conText);
            grid.setAdapter(adapter);
        } else {
            grid.setVisibility(View.GONE);
        }
        // Set on every bind, even when the grid is hidden, so the listener always refers to the
        // current tId. Any photo opens the thread, not the photo.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsUtil.onEvent(conText, "forum_home_hot_thread_enter");
                Intent intent = new Intent(conText, ForumTopicActivity.class);
                intent.putExtra("Thread_id", tId);
                conText.startActivity(intent);
            }
        });

    }

}
