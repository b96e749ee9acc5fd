package com.velvaria.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.velvaria.ui.forum.ForumListAdapter;

public class PTRecycleView extends RecyclerView {
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    private int lastVisiblePosition = 0;
    private LoadMoreListener loadMoreListener;
    private ForumListAdapter adapter;

    public PTRecycleView(Context context) {
        super(context);
        setupScrollListener();
    }
    public PTRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListener();
    }
    
    private void setupScrollListener() {
        this.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
                // Fires only when scrolling stops with the last item visible. lastVisiblePosition
                // comes from onScrolled. The cast needs a LinearLayoutManager, such as the one
                // initLayout sets.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == lm.getItemCount()) {
                    // setRecyclerAdapter must be called before any scroll. Load state 0 lets a
                    // request through.
                    if (loadMoreListener != null && 0 == adapter.getLoadState() && adapter.isLoadMoreEnabled()) {
                        loadMoreListener.onLoadMore();
                        // Setting state 1 blocks repeat requests until the adapter resets it to 0.
                        adapter.setLoadState(1);
                    }
                    
                }
                // After any scroll state change, a disabled load-more is switched back on and the
                // list is redrawn.
                if (!adapter.isLoadMoreEnabled()) {
                    adapter.setLoadMoreEnabled(true);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
                lastVisiblePosition = lm.findLastVisibleItemPosition();
            }
        });
    }
    /* 触发加载更多 */
    public void loadMore() {
    	// Skips the adapter state checks. The listener must already be set.
    	loadMoreListener.onLoadMore();
    }
    
    public void initLayout(Context context) {
        setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        addItemDecoration(new ListDividerDecoration(context,1));
    }
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    public void setRecyclerAdapter(ForumListAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }
}
