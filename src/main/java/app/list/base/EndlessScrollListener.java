package app.list.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener of the paged RecyclerViews: when the list is scrolled down to within
 * visibleThreshold items of its end it calls onScrolledToBottom, which by default asks for the
 * next page (onLoadNextPage, then onLoadMore). Subclasses override the step they handle; setCanRefresh
 * tells them whether the list is at its top.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener implements OnFooterClickListener {

    private final int visibleThreshold;

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        setCanRefresh(!recyclerView.canScrollVertically(-1));
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisibleItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = 0;
            for (int p : last) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, p);
            }
        } else {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        if (layoutManager.getChildCount() > 0 && lastVisibleItemPosition >= totalItemCount - 1 - visibleThreshold) {
            onScrolledToBottom(recyclerView);
        }
    }

    /**
     * How far the list has scrolled, in pixels: the rows above the first visible one (counted at
     * its height) plus the part of it scrolled out at the top. Linear layouts only; 0 otherwise.
     */
    public int getScrollY(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisible = layoutManager.findViewByPosition(position);
        if (firstVisible == null) {
            return 0;
        }
        return position * firstVisible.getHeight() - firstVisible.getTop();
    }

    /** Told on every scroll whether the list is at its top, where a pull may refresh it. */
    public void setCanRefresh(boolean canRefresh) {
    }

    public void onScrolledToBottom(View view) {
        onLoadNextPage(view);
    }

    public void onLoadNextPage(View view) {
        onLoadMore(view);
    }

    public void onLoadMore(View view) {
    }

    /** A tap on the list's footer; lists that page on taps instead of scrolling handle it. */
    @Override
    public void onFooterClick(View footerView) {
    }
}
