/*
 * Lists invitation music tracks, marking the one whose id equals the selected id and letting
 * tracks that allow audition be played as a preview. Each row depends on two ids: selectedMusicId
 * for the check marks, and tryListenMusicId for the row whose button shows the stop label and
 * highlighted style. A button click flips that id, redraws every row, and posts playMusic.
 * playMusic stops and releases any current MediaPlayer before starting the new track. The host can
 * share its player through setPlayer and free it through relasePlayer.
 */
package com.velvaria.ui.editorinvitations.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.invitition.InvitationMusic;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class InvitationMusicAdapter extends BaseAdapter {


    Context mContext;
    private String LOG_TAG = InvitationMusicAdapter.class.getName();
    /**
     * getView compares this with each row's music id by calling equals on it directly, so it must
     * be set before the list is drawn.
     */
    private String selectedMusicId;
    /**
     * Id of the track being auditioned; cleared when audition stops, so no row shows the stop
     * label.
     */
    private String tryListenMusicId;
    private List<InvitationMusic> invitationMusics = new ArrayList<InvitationMusic>();
    private MediaPlayer player;
    /**
     * Created on the thread that builds the adapter. playMusic posts its work here, so player
     * changes run on that thread's looper after the click handler returns.
     */
    Handler hander = new Handler();

    public InvitationMusicAdapter(Context context) {

        mContext = context;

    }
    public InvitationMusicAdapter(Context context,boolean isHomePageRecomment) {

        mContext = context;

    }

    /**
     * The given list must not be null. No notify happens here, so the caller redraws afterwards.
     */
    public void updateList(List<InvitationMusic> dbList) {
        invitationMusics.clear();
        invitationMusics.addAll(dbList);

    }

    @Override
    public int getCount() {
        return invitationMusics.size();
    }

    @Override
    public Object getItem(int position) {
        return invitationMusics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedMusicId(String selectedMusicId) {
        this.selectedMusicId = selectedMusicId;
    }

    /**
     * Lets the host hand in a player already in use, so the next audition click stops and releases
     * it first.
     */
    public void setPlayer(MediaPlayer mplayer) {
        this.player = mplayer;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parentView) {

        final InvitationMusic data = invitationMusics.get(position);

        InvitationMusicHolder holder = null;
        if (contentView == null) {
            holder = new InvitationMusicHolder();
            contentView = Utils.LoadXmlView(mContext, R.layout.invitation_musics_item_view);
            ViewUtils.inject(holder, contentView);
            contentView.setTag(holder);
        } else {
            holder = (InvitationMusicHolder) contentView.getTag();
        }
        holder.musicSelectedImage.setVisibility(selectedMusicId.equals(data.getMusicId()) ? View.VISIBLE : View.GONE);
        holder.musicUnSelectedImage.setVisibility(selectedMusicId.equals(data.getMusicId()) ? View.GONE : View.VISIBLE);

        holder.invitationMusicName.setText(data.getMusicName());
        final TextView invitationMusicTryListenTemp = holder.invitationMusicTryListen;

        // Label, background and color all follow tryListenMusicId, so after a redraw only the
        // auditioned row shows the stop state.
        holder.invitationMusicTryListen.setText(data.getMusicId().equals(tryListenMusicId) ? "停止" : "试听");
        holder.invitationMusicTryListen.setVisibility(!data.isCanAudition() ? View.GONE : View.VISIBLE);
        holder.invitationMusicTryListen.setBackgroundResource(data.getMusicId().equals(tryListenMusicId) ? R.drawable.common_10dp_yellow_radius_bg : R.drawable.common_10dp_gray_radius_bg);
        holder.invitationMusicTryListen.setTextColor(data.getMusicId().equals(tryListenMusicId) ? Color.parseColor("#fe6e5d") : Color.BLACK);
        holder.invitationMusicTryListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current label decides the action: the audition label means start this track,
                // and anything else means stop.
                String tryListenMusicText = invitationMusicTryListenTemp.getText() != null ? invitationMusicTryListenTemp.getText().toString() : "";
                TextView viewItem = (TextView) v;
                boolean isTryListening = "试听".equals(tryListenMusicText);
                viewItem.setText(isTryListening ? "停止" : "试听");
                viewItem.setBackgroundResource(isTryListening ? R.drawable.common_10dp_gray_radius_bg : R.drawable.common_10dp_yellow_radius_bg);
                viewItem.setTextColor(isTryListening ? Color.BLACK : Color.parseColor("#fe6e5d"));
                // Setting the id and then calling notifyDataSetChanged redraws all rows. Another
                // row left in the stop state returns to audition, and this button is reset from
                // tryListenMusicId.
                tryListenMusicId = isTryListening ? data.getMusicId() : "";
                notifyDataSetChanged();
                String musicUri = data.getMusicUrl();

                playMusic(musicUri, isTryListening);
            }
        });
        return contentView;

    }

    private void playMusic(final String musicUri, final boolean isTryListening) {

        hander.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any player, including one from setPlayer, is stopped and released first. When
                // stopping, that is the whole job. stop can throw IllegalStateException in some
                // player states, and the catch still releases the player.
                if (player != null) {
                    try {
                        player.stop();
                        player.release();
                        player = null;
                    } catch (IllegalStateException e) {
                        player.release();
                        player = null;
                    }

                }
                if (isTryListening && ValidateUtil.isNotEmptyString(musicUri)) {

                    // MediaPlayer.create returns null when the source cannot be prepared; in that
                    // case the prompt shows and the URL is logged instead of playing.
                    player = MediaPlayer.create(mContext, Uri.parse(musicUri));
                    if (player != null) {
                        player.setLooping(false);
                        player.start();
                    } else {
                        Tools.showPrompt("音乐无法试听",1);
                        Log.e(LOG_TAG, "音乐无法试听,URL为" + musicUri);
                    }
                }
            }


        }, 0);


    }

    /**
     * Pauses and releases the current player; if either call throws, the reference is dropped and
     * the stack trace printed.
     */
    public void relasePlayer() {
        try {
            if (player != null) {
                player.pause();
                player.release();
            }
        } catch (Exception e) {
            player = null;
            e.printStackTrace();
        }


    }


    class InvitationMusicHolder {
        @ViewInject(R.id.music_selected_image) public ImageView musicSelectedImage;
        @ViewInject(R.id.music_unselected_image) public ImageView musicUnSelectedImage;
        @ViewInject(R.id.invitation_music_name) public TextView invitationMusicName;
        @ViewInject(R.id.invitation_music_try_listen) public TextView invitationMusicTryListen;

    }
}
