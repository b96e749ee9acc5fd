/*
 * Shows a list of topic tags, each row giving the tag name between hash signs, a participation
 * count and an image. onCreateItemViewHolder inflates a row and wraps it in TopicVHolder, whose
 * views ButterKnife fills as it is constructed. bindItem then reads the entry at the position from
 * getData and writes its fields into those views.
 */
package com.velvaria.ui.liveshow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveShowSendMessageDate;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;

import java.util.List;

/**
 * 描述：话题
 */

public class LiveShowTopicAdapter extends BaseRecyclerAdapter<LiveShowSendMessageDate.TagsBean> {

    /**
     * Passed to ImageManager on every image load.
     */
    private Context context;


    public LiveShowTopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateItemViewHolder creates only TopicVHolder.
        TopicVHolder vHolder = (TopicVHolder) holder;
        final List datas = getData();

        // A null entry leaves the holder as it is.
        if (datas.get(position) == null) {
            return;
        }

        // For a tag named music with num 12, this line and the next show #music# and 12人参与.
        vHolder.title.setText("#" + ((LiveShowSendMessageDate.TagsBean) datas.get(position)).getName() + "#");
        vHolder.txtcount.setText( ((LiveShowSendMessageDate.TagsBean) datas.get(position)).getNum() + "人参与");

        // The tag's photo is loaded into imgUserIcon through ImageManager, with a placeholder.
        ImageManager.getInstance().loadImageWithPlaceholder(context,((LiveShowSendMessageDate.TagsBean) datas.get(position)).getPhoto(),vHolder.imgUserIcon);

    }
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving it to RecyclerView to attach the row.
        return new TopicVHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.liveshow_topic_list_items, parent, false));
    }



    public class TopicVHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgUserIcon)
        public ImageView imgUserIcon;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.txtcount)
        public TextView txtcount;
        @BindView(R.id.line)
        public View line;


        public TopicVHolder(View itemView) {
            super(itemView);
            // The four @BindView fields are set once this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
