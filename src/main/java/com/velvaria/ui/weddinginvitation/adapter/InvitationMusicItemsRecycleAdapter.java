package com.velvaria.ui.weddinginvitation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.entity.invitation.XitieMusicBean;
import com.velvaria.ui.editorinvitations.service.MusicService;
import com.velvaria.ui.weddinginvitation.listener.MusicItemClickListener;
import com.velvaria.utils.CheckUtils;

import java.util.List;

/**
 * 请柬音乐列表适配器：系统音乐（musicType 0）或自定义上传音乐（musicType 1）。
 * LoadMoreAdapter gives the optional header and footer (the LoadingFooter). The row whose id
 * equals the selected id is marked; tapping a row plays it through MusicService (tapping the
 * playing row again stops it) and reports it to the MusicItemClickListener. The "无音乐" row
 * (id "0") only stops the music. A long press reports the row to the OnItemClickListener, which
 * asks whether to delete it.
 */
public class InvitationMusicItemsRecycleAdapter extends LoadMoreAdapter<XitieMusicBean> {

    /** id of the "无音乐" row */
    private static final String NO_MUSIC_ID = "0";

    private MusicItemClickListener musicItemClickListener;
    /** Told of a long press (not of a tap, as LoadMoreAdapter's listener is). */
    private OnItemClickListener onItemClickListener;
    /** Never null: bind compares it with each row's id. */
    private String selectedId = "";
    /** 0 系统 1 自定义 */
    private int musicType = 0;
    /** The row tapped last; tapping it again while it plays stops it. -1 means none yet. */
    private int selectedPosition = -1;
    private boolean playing = false;
    /** While a delete is being asked for, rows neither play nor show the playing mark. */
    private boolean deleting = false;

    public void setSelectedMusicId(String musicId) {
        selectedId = musicId == null ? "" : musicId;
    }

    public void setSelectedId(String musicId) {
        setSelectedMusicId(musicId);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }

    public void setOnMusicItemClickListener(MusicItemClickListener listener) {
        musicItemClickListener = listener;
    }

    public void setMusicItemClickListener(MusicItemClickListener listener) {
        setOnMusicItemClickListener(listener);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public List<XitieMusicBean> getMusicList() {
        return getDataList();
    }

    public void addMusicList(List<XitieMusicBean> list) {
        addData(list);
    }

    @Override
    public void clearData() {
        selectedPosition = -1;
        clear();
    }

    public void clearMusicList() {
        clearData();
    }

    public void addHeader(View header) {
        addHeaderView(header);
    }

    public void removeHeader() {
        addHeaderView(null);
    }

    public void addFooter(View footer) {
        addFooterView(footer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_musics_new_item, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MusicViewHolder viewHolder = (MusicViewHolder) holder;
        final List<XitieMusicBean> dataList = getDataList();
        final XitieMusicBean music = dataList.get(position);
        if (music == null) {
            return;
        }
        final boolean noMusic = musicType == 0 && NO_MUSIC_ID.equals(music.getId());
        viewHolder.tvMusic.setText(music.getName());
        // The divider is hidden under the last row only.
        viewHolder.line.setVisibility(position == dataList.size() - 1 ? View.GONE : View.VISIBLE);

        boolean selected = selectedId.equals(music.getId());
        viewHolder.imgSelect.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        viewHolder.tvMusic.setTextColor(selected ? Color.parseColor("#e94653") : Color.parseColor("#333333"));
        if (noMusic) {
            viewHolder.isPlaying.setBackgroundResource(R.drawable.ico_music_flag_no_music);
        } else if (playing && !deleting) {
            viewHolder.isPlaying.setBackgroundResource(R.drawable.music_animation);
        } else {
            viewHolder.isPlaying.setBackgroundResource(R.drawable.ico_music_flag_pause);
        }
        Drawable background = viewHolder.isPlaying.getBackground();
        if (background instanceof AnimationDrawable) {
            final AnimationDrawable animation = (AnimationDrawable) background;
            // Started after this bind returns, once the view is attached.
            viewHolder.isPlaying.post(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            });
        }
        viewHolder.isPlaying.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

        // tag 1 shows the new flag, 2 the hot flag, any other value hides it.
        if ("1".equals(music.getTag())) {
            viewHolder.ivFlag.setVisibility(View.VISIBLE);
            viewHolder.ivFlag.setBackgroundResource(R.drawable.ico_music_flag_new);
        } else if ("2".equals(music.getTag())) {
            viewHolder.ivFlag.setVisibility(View.VISIBLE);
            viewHolder.ivFlag.setBackgroundResource(R.drawable.ico_music_flag_hot);
        } else {
            viewHolder.ivFlag.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleting) {
                    return;
                }
                Context context = v.getContext();
                // A new row, or the no-music row, stops what plays and starts this track; the row
                // tapped last, while still selected and playing, stops.
                boolean playingThisRow = selectedPosition == position && playing
                        && selectedId.equals(music.getId());
                if (noMusic || !playingThisRow) {
                    MusicService.sendCommand(context, 3, "", true);
                    playing = false;
                    if (!noMusic && CheckUtils.isNotEmpty(music.getUrl())) {
                        MusicService.sendCommand(context, 1, music.getUrl(), true);
                        playing = true;
                    }
                } else {
                    MusicService.sendCommand(context, 3, "", true);
                    playing = false;
                }
                selectedPosition = position;
                selectedId = music.getId() == null ? "" : music.getId();
                if (musicItemClickListener != null) {
                    musicItemClickListener.onMusicClick(music);
                    musicItemClickListener.onItemClick(music);
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener == null) {
                    return false;
                }
                deleting = true;
                notifyDataSetChanged();
                onItemClickListener.onItemClick(v, position);
                return true;
            }
        });
    }

    static class MusicViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgSelect;
        final TextView tvMusic;
        final View line;
        final ImageView isPlaying;
        final ImageView ivFlag;

        MusicViewHolder(View itemView) {
            super(itemView);
            imgSelect = itemView.findViewById(R.id.img_select);
            tvMusic = itemView.findViewById(R.id.tv_music);
            line = itemView.findViewById(R.id.line);
            isPlaying = itemView.findViewById(R.id.isPlaying);
            ivFlag = itemView.findViewById(R.id.iv_flag);
        }
    }
}
