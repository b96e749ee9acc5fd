/*
 * Lists music tracks in a paged list, marks the selected track, and shows a playing indicator on
 * its row. Row taps become play and stop commands for MusicService. A tap updates shared state
 * (selected id, last tapped position, click state and playing flag), tells the music listener
 * about a selection, and then rebinds every row so each row redraws from that state. Callers can
 * also set the playing flag and a current music index; an index of 0 gives row 0 a no-music icon.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.invitition.MusicsBean;
import com.velvaria.ui.editorinvitations.listener.MusicSelectListener;
import com.velvaria.ui.editorinvitations.service.MusicService;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import app.util.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class WeddingMusicItemsRecycleAdapter extends LoadMoreAdapter<MusicsBean> {

    /**
     * Taps cast this to Activity to send commands to MusicService, so the constructor has to
     * receive an Activity.
     */
    private Context context;
    private MusicSelectListener musicListener;
    /**
     * Id of the track shown as selected. It is changed by taps or by setSelectedId.
     */
    private String selectedId = "";
    List<MusicsBean> musics = new ArrayList<>();
    /**
     * A value of 1 means the next tap on the same row plays the track, and 2 means it stops it.
     * The value matters only when the same row is tapped again.
     */
    private int clickState = 1;
    /**
     * Row of the last tapped track. It is -1 before any tap, so the first tap always takes the
     * new-track branch.
     */
    private int playingPosition = -1;
    private boolean playing = false;
    private int currentMusicIndex = -1;

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getCurrentMusicIndex() {
        return currentMusicIndex;
    }

    public void setCurrentMusicIndex(int currentMusicIndex) {
        this.currentMusicIndex = currentMusicIndex;
    }

    public WeddingMusicItemsRecycleAdapter(Context context){
        this.context = context;
    }

    public MusicSelectListener getMusicListener() {
        return musicListener;
    }

    public void setMusicListener(MusicSelectListener musicListener) {
        this.musicListener = musicListener;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invitation_musics_new_item, parent, false);
        WeddingListVHolder holder = new WeddingListVHolder(view);
        return holder;
    }

    public interface OnItemLongClickListener {
        /**
         * item长按
         * @param v  是长按的item项
         * @param position  是长按的item项的位置  这样就可以通过position来获取到某一项数据了
         */
        void onItemLongClick(View v, int position);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WeddingListVHolder viewHolder = (WeddingListVHolder) holder;
        musics = getDataList();
        if (!CheckUtils.isEmptyList(musics)) {
            final MusicsBean music = musics.get(position);
            if (music != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.line.getLayoutParams();
                viewHolder.line.setVisibility(View.VISIBLE);
                // The last row hides its divider. The first row's divider starts at the left edge,
                // and the other rows' dividers are inset by 30 dp.
                if (position == musics.size() - 1) {
                    viewHolder.line.setVisibility(View.GONE);
                } else {
                    if (position == 0) {
                        lp.leftMargin = DensityUtils.dp2px(context,0.0F);
                    } else lp.leftMargin = DensityUtils.dp2px(context,30.0F);
                }
                viewHolder.line.setLayoutParams(lp);
                viewHolder.tvMusic.setText(music.getMusic_name());

                // Calling equals on selectedId keeps a null music id from throwing.
                if (selectedId.equals(music.getId())) {
                    viewHolder.imgSelect.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imgSelect.setVisibility(View.INVISIBLE);
                }

                // While stopped, rows show the pause icon, and while playing they show the
                // animation. In both cases row 0 shows the no-music icon when the current index is
                // 0.
                if (!playing) {
                    if (currentMusicIndex == 0 && position == 0) {
                        viewHolder.isPlaying.setBackgroundResource(R.drawable.ico_music_flag_no_music);
                    } else {
                        viewHolder.isPlaying.setBackgroundResource(R.drawable.ico_music_flag_pause);
                    }
                } else {
                    viewHolder.isPlaying.setBackgroundResource(R.drawable.music_animation);
                    if(currentMusicIndex == 0 && position == 0){
                        viewHolder.isPlaying.setBackgroundResource(R.drawable.ico_music_flag_no_music);
                    }
                }

                // A background that is not a BitmapDrawable is cast to the animation. Its start or
                // stop is posted to the main thread's queue, so it runs after binding returns.
                if(!(viewHolder.isPlaying.getBackground() instanceof BitmapDrawable)){
                    final AnimationDrawable animationDrawable=(AnimationDrawable) viewHolder.isPlaying.getBackground();
                    if(!playing){
                        new Handler().post(new Runnable() {
                            public void run() {
                                animationDrawable.stop();
                            }
                        });
                    }else{
                        new Handler().post(new Runnable() {
                            public void run() {
                                animationDrawable.start();
                            }
                        });
                    }
                }
                // Colour and indicator follow the check mark. The selected row is red with its
                // indicator shown, and every other row is dark grey with its indicator hidden.
                viewHolder.tvMusic.setTextColor(viewHolder.imgSelect.getVisibility() != View.VISIBLE?Color.parseColor("#333333"):Color.parseColor("#e94653"));
                viewHolder.isPlaying.setVisibility(viewHolder.imgSelect.getVisibility() != View.VISIBLE?View.INVISIBLE:View.VISIBLE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tapping a different row shows the loading dialog, except for row 0 when
                        // the current index is 0. It then sends command 3 with an empty string,
                        // and command 1 with the track URL when the track has one. Finally it
                        // selects the track and records it as the playing row.
                        if (playingPosition != position) {
                            if (currentMusicIndex == 0) {
                                if(position != 0){
                                    LoadingDialogHelper.getInstance().show(context);
                                    viewHolder.isPlaying.setVisibility(View.VISIBLE);
                                }else{
                                    LoadingDialogHelper.getInstance().dismiss();
                                    viewHolder.isPlaying.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                LoadingDialogHelper.getInstance().show(context);
                                viewHolder.isPlaying.setVisibility(View.VISIBLE);
                            }
                            MusicService.sendCommand((Activity) context, 3, "", true);
                            if (CheckUtils.isNotNull(music) && CheckUtils.isNotEmptyString(music.getMusic_url())) {
                                MusicService.sendCommand((Activity) context, 1, music.getMusic_url(), true);
                            }

                            viewHolder.tvMusic.setTextColor(Color.parseColor("#e94653"));
                            selectedId = music.getId();
                            if (musicListener != null) {
                                musicListener.onMusicSelected(music);
                            }
                            playingPosition = position;
                            clickState = 2;
                            playing = true;
                        } else {
                            // Tapping the same row toggles playback: click state 1 sends command 1
                            // and reselects the track, and click state 2 sends command 3 and
                            // clears playing. For example, tapping row 2 three times starts it,
                            // stops it and starts it again.
                            if (clickState == 1) {
                                MusicService.sendCommand((Activity) context, 1, music.getMusic_url(), true);

                                viewHolder.tvMusic.setTextColor(Color.parseColor("#e94653"));
                                viewHolder.isPlaying.setVisibility(View.VISIBLE);
                                selectedId = music.getId();
                                if (musicListener != null) {
                                    musicListener.onMusicSelected(music);
                                }
                                clickState = 2;
                                playing = true;
                            } else {
                                MusicService.sendCommand((Activity) context, 3, "", true);
                                clickState = 1;
                                playing = false;
                            }
                        }

                        // Every row is rebound so the check marks, colours and indicators move to
                        // match the new state.
                        notifyDataSetChanged();
                    }
                });

                // The long-press listener is attached only if it was set before this row was
                // bound. Returning false leaves the long press unconsumed.
                if(longClickListener != null){
                    viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            longClickListener.onItemLongClick(v, position);
                            return false;
                        }
                    });
                }

                // Tag "1" shows the new flag, "2" shows the hot flag, and any other value, null
                // included, hides the flag. Calling equals on the literal keeps a null tag from
                // throwing.
                if("1".equals(music.getTag())){//音乐最新
                    viewHolder.ivFlag.setVisibility(View.VISIBLE);
                    viewHolder.ivFlag.setBackgroundResource(R.drawable.ico_music_flag_new);
                }else if("2".equals(music.getTag())){//音乐最热
                    viewHolder.ivFlag.setVisibility(View.VISIBLE);
                    viewHolder.ivFlag.setBackgroundResource(R.drawable.ico_music_flag_hot);
                }else{
                    viewHolder.ivFlag.setVisibility(View.GONE);
                }

            }
        }
    }

    private OnItemLongClickListener longClickListener;
    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * The itemView field is separate from ViewHolder's own itemView and hides it; after the
     * constructor, both refer to the same row view.
     */
    public class WeddingListVHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        @BindView(R.id.tv_music)
        TextView tvMusic;

        @BindView(R.id.line)
        View line;

        @BindView(R.id.isPlaying)
        ImageView isPlaying;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;

        public WeddingListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
