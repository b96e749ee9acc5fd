package com.velvaria.ui.forum;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.R;

/**
 * The load-more row at the end of the forum lists: a spinner and a message. After a failed load a
 * tap on it asks the adapter to load again.
 */
public class FooterHolder extends MyRVViewHolder {
    private final ProgressBar progressBar;
    private final TextView message;
    private BaseRecyclerViewAdapter<?, ?> adapter;

    public FooterHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.footer_progress);
        message = (TextView) itemView.findViewById(R.id.footer_message);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getLoadState() == BaseRecyclerViewAdapter.STATE_FAILURE) {
                    adapter.setLoadState(BaseRecyclerViewAdapter.STATE_LOADING);
                    setProgressBarVisible(View.VISIBLE);
                    setMessage(itemView.getContext().getString(R.string.community_loading_more));
                    adapter.reload();
                }
            }
        });
    }

    public void bindAdapter(BaseRecyclerViewAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setProgressBarVisible(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
