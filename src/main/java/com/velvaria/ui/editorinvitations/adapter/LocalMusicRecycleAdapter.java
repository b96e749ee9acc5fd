/*
 * Lists local music files from the LoadMoreAdapter data list, showing each file's name, duration
 * and size, plus a checked or unchecked icon driven by the item's isChoose value. Selection state
 * lives in the beans themselves. Callers change it and then call refreshData to redraw the rows,
 * and getSelectedMusic scans for the first chosen item. Clicks report the view and bound position
 * to OnMusicItemClickListener.
 */
package com.velvaria.ui.editorinvitations.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.entity.invitition.LocalMusicBean;
import com.velvaria.ui.editorinvitations.music.LocalMusicLoader;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;

public class LocalMusicRecycleAdapter extends LoadMoreAdapter<LocalMusicBean> {

    private Context context;
    private OnMusicItemClickListener listener;

    public LocalMusicRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter cannot see isChoose changes made inside the beans, so this rebinds every row
     * after a selection change.
     */
    public void refreshData(){
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invitation_musics_upload_item, parent, false);
        return new WeddingListVHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WeddingListVHolder weddingListVHolder = ((WeddingListVHolder) holder);
        // Stops binding for a null or empty list, leaving the holder unchanged.
        if (getDataList() == null || getDataList().size() == 0) {
            return;
        }
        LocalMusicBean localMusicBean = getDataList().get(position);
        if (localMusicBean == null) {
            return;
        }
        weddingListVHolder.tvMusic.setText(localMusicBean.getFileName());
        // Shows the duration as formatted by LocalMusicLoader with an "S" suffix; the size is
        // shown as returned by the bean.
        weddingListVHolder.txtTime.setText("时长:" + LocalMusicLoader.formatDuration(localMusicBean.getDuration()) + "S");
        weddingListVHolder.txtSize.setText("大小:" + localMusicBean.getSize());
        // isChoose values other than 0 or 1 leave the icon from the holder's previous binding.
        if (localMusicBean.getIsChoose() == 0) {
            weddingListVHolder.musicIsChoose.setBackgroundResource(R.drawable.ico_music_check_no);
        } else if (1 == localMusicBean.getIsChoose()) {
            weddingListVHolder.musicIsChoose.setBackgroundResource(R.drawable.ico_music_check_yes);
        }
      // The click listener is attached only if a listener exists at bind time, so rows bound
      // before setListener stay unclickable until they are rebound. The position is fixed at bind
      // time and can become stale if items move without a rebind.
      if(null!=listener){
          weddingListVHolder.rootView.setOnClickListener(new View.OnClickListener() {
              @Override
              @Instrumented
              public void onClick(View v) {
                  VdsAgent.onClick(this, v);
                  listener.onItemClick(v,position);
              }
          });
      }

    }

    /**
     * Returns the first item with isChoose 1, or null if there is none. getDataList() must not be
     * null.
     */
    public LocalMusicBean getSelectedMusic() {
        for (LocalMusicBean musicItem : getDataList()) {
            if (1 == musicItem.getIsChoose()) {
                return musicItem;
            }
        }
        return null;
    }

    public void setListener(OnMusicItemClickListener listener) {
        this.listener = listener;
    }

    public class WeddingListVHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_music)
        TextView tvMusic;
        @BindView(R.id.txt_size)
        TextView txtSize;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.music_is_choose)
        ImageView musicIsChoose;
        @BindView(R.id.line)
        View line;   View rootView;

        public WeddingListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView=itemView;
        }
    }

    public interface OnMusicItemClickListener {
        public void onItemClick(View parent,  int  posiition);
    }
}
