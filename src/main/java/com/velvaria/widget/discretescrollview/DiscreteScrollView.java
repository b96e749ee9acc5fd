/*
 * Pages a RecyclerView one item at a time. A horizontal or vertical LinearLayoutManager lays out
 * the items, a PagerSnapHelper settles each fling on one item, and after every scroll and layout
 * the transformer gets each child's offset from the centre. The child nearest the centre becomes
 * the current item. Listeners hear a drag start for the stored current item, a fractional position
 * while moving, and the end once idle, when currentItem is updated and item-changed listeners
 * fire. condition and no together can block paging by hand.
 */
package com.velvaria.widget.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.widget.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that pages one item at a time (horizontally or vertically), keeps the current
 * item centred, lets a transformer restyle the items by their distance from the centre and
 * reports scroll start, progress, end and current-item changes. In condition 1 the user can
 * page it only while setNo(false) is in force.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, T currentHolder, T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, T currentHolder, T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateChangeListeners = new ArrayList<>();
    private final List<ScrollListener<ViewHolder>> scrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    /**
     * Adapter position of the child last found nearest the centre. It starts at 0 and changes only
     * in updateCurrent.
     */
    private int currentItem = 0;
    private int condition = 0;
    private boolean no = false;
    private int itemTransitionTimeMillis = 150;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // While isBlocked, the can-scroll answers are false, so drags and flings cannot move the
        // list even when touches reach it.
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally() && !isBlocked();
            }

            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically() && !isBlocked();
            }
        };
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /**
     * Both must hold: with condition 0, setNo has no effect.
     */
    private boolean isBlocked() {
        return condition == 1 && no;
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.VERTICAL ? VERTICAL : HORIZONTAL);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransformation();
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    /** 1: paging by hand is held while setNo(true); 0: always allowed. */
    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setNo(boolean no) {
        this.no = no;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * scrollToPosition jumps without scroll-state callbacks, so the current item is recomputed on
     * the next frame, after the new children are laid out. Item-changed listeners fire if it
     * differs, but no onScrollEnd is sent.
     */
    public void setScrollToPosition(int position) {
        scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                updateCurrent(false);
            }
        });
    }

    /**
     * The cast is unchecked: listeners receive whatever ViewHolder type the adapter creates, so a
     * listener typed to a narrower holder must match it or fail with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(ScrollStateChangeListener<? extends ViewHolder> listener) {
        scrollStateChangeListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public void addScrollListener(ScrollListener<? extends ViewHolder> listener) {
        scrollListeners.add((ScrollListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<? extends ViewHolder> listener) {
        onItemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While blocked, touches are not intercepted, so children still get their taps.
        return !isBlocked() && super.onInterceptTouchEvent(e);
    }

    /**
     * Linear search for the child whose centre is closest to this view's centre on the paging
     * axis, or null with no children. With width 1080, children spanning 140-940 and 940-1740 have
     * centres 540 and 1340, so the first wins.
     */
    private View centerChild() {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        boolean vertical = layoutManager.getOrientation() == VERTICAL;
        float center = vertical ? getHeight() / 2f : getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = vertical ? (child.getTop() + child.getBottom()) / 2f : (child.getLeft() + child.getRight()) / 2f;
            float d = Math.abs(childCenter - center);
            if (d < bestDistance) {
                bestDistance = d;
                best = child;
            }
        }
        return best;
    }

    /**
     * Offsets are measured in each child's own length. With width 1080, a child 800 wide at
     * 940-1740 gets (1340 - 540) / 800 = 1.0, and the centred one gets 0. Children with zero size
     * are skipped so there is no division by zero.
     */
    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        boolean vertical = layoutManager.getOrientation() == VERTICAL;
        float center = vertical ? getHeight() / 2f : getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = vertical ? child.getHeight() : child.getWidth();
            if (size <= 0) {
                continue;
            }
            float childCenter = vertical ? (child.getTop() + child.getBottom()) / 2f : (child.getLeft() + child.getRight()) / 2f;
            itemTransformer.transformItem(child, (childCenter - center) / size);
        }
    }

    /**
     * A change is reported only for a valid position that differs from currentItem, so item 0
     * gives no change event at start. When notifyEnd is set, onScrollEnd is sent on every call,
     * even if the item stayed the same.
     */
    private void updateCurrent(boolean notifyEnd) {
        View center = centerChild();
        if (center == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(center);
        int position = holder.getAdapterPosition();
        if (position != NO_POSITION && position != currentItem) {
            currentItem = position;
            for (OnItemChangedListener<ViewHolder> l : onItemChangedListeners) {
                l.onCurrentItemChanged(holder, position);
            }
        }
        if (notifyEnd) {
            for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) {
                l.onScrollEnd(holder, currentItem);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A start is reported only while the current item's holder is attached. Settling is
        // ignored, and the idle state fixes the current item.
        if (state == SCROLL_STATE_DRAGGING) {
            ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
            if (holder != null) {
                for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) {
                    l.onScrollStart(holder, currentItem);
                }
            }
        } else if (state == SCROLL_STATE_IDLE) {
            updateCurrent(true);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransformation();
        // The position is the current item's centre offset from the view's centre, in lengths of
        // the child now nearest the centre. With width 1000 and items 500 wide, dragging the
        // current item's centre from 500 to 250 gives -0.5. Nothing is sent once that holder is
        // detached.
        ViewHolder current = findViewHolderForAdapterPosition(currentItem);
        View center = centerChild();
        if (current != null && center != null) {
            ViewHolder newCurrent = getChildViewHolder(center);
            int size = layoutManager.getOrientation() == VERTICAL ? center.getHeight() : center.getWidth();
            boolean vertical = layoutManager.getOrientation() == VERTICAL;
            View currentView = current.itemView;
            float viewCenter = vertical ? getHeight() / 2f : getWidth() / 2f;
            float currentCenter = vertical ? (currentView.getTop() + currentView.getBottom()) / 2f : (currentView.getLeft() + currentView.getRight()) / 2f;
            float position = size > 0 ? (currentCenter - viewCenter) / size : 0;
            for (ScrollStateChangeListener<ViewHolder> l : scrollStateChangeListeners) {
                l.onScroll(position, current, newCurrent);
            }
            for (ScrollListener<ViewHolder> l : scrollListeners) {
                l.onScroll(position, current, newCurrent);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reapplied after every layout so that items bound without scrolling also get their look.
        super.onLayout(changed, l, t, r, b);
        applyItemTransformation();
    }
}
