/*
 * Extends RecyclerView with a load-more trigger that fires when scrolling comes to rest with the
 * last row visible. onScrolled records the last visible position. onScrollStateChanged compares
 * that position to the item count and checks the adapter's load state and can-load-more flag
 * before calling the listener. Both callbacks need the layout manager from init and the adapter
 * from setRecyclerAdapter before any scroll.
 */
package com.velvaria.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.velvaria.ui.forum.BaseRecyclerViewAdapter;

public class PTRecycleView extends RecyclerView {
    public interface PTLoadMoreListener {
        public void loadMore();
    }

    /**
     * Last visible adapter position from the most recent onScrolled; it is read when scrolling
     * settles.
     */
    private int lastVisiblePosition = 0;
    private PTLoadMoreListener loadMoreListener;
    private BaseRecyclerViewAdapter<?, ?> adapter;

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
                // init sets.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == lm.getItemCount()) {
                    // Calls the listener only when the adapter's load state is 0 and it allows
                    // loading, e.g. position 19 with 20 items. It then sets state 1, so later idle
                    // events make no new request until the adapter's state is 0 again.
                    if (loadMoreListener != null && 0 == adapter.getLoadState() && adapter.getCanLoadMore()) {
                        loadMoreListener.loadMore();
                        adapter.setLoadState(1);
                    }
                    
                }
                // Runs on every scroll-state change, so a false can-load-more flag lasts only
                // until the next change, when it is set back to true and every row is rebound.
                if (!adapter.getCanLoadMore()) {
                    adapter.setCanLoadMore(true);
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
    public void startLoadMore() {
    	// Calls the listener directly without the load-state check; the listener must already be
    	// set.
    	loadMoreListener.loadMore();
    }
    
    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        addItemDecoration(new DividerItemDecoration(context,1));
    }
    public void setLoadMoreListener(PTLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    public void setRecyclerAdapter(BaseRecyclerViewAdapter<?, ?> adapter) {
        // Kept as the typed adapter for the load-state calls in the scroll listener, then
        // installed as the RecyclerView's adapter.
        this.adapter = adapter;
        setAdapter(adapter);
    }
}
