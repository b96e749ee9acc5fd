/*
 * Feeds every touch a RecyclerView reports into one GestureDetector. Its tap and long-press
 * callbacks look up the child view under the touch point and pass that child's view holder to
 * onItemClick or onItemLongClick. Interception always returns false, so touches are only observed
 * and the list keeps its normal scrolling and child touch handling.
 */
package com.velvaria.ui.editorinvitations.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns touches on a RecyclerView into item taps and long presses, handing over the view holder
 * of the item under the finger.
 */
public abstract class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderAt(e);
                if (vh != null) {
                    onItemClick(vh);
                }
                // The tap counts as handled even when it lands between items, where no holder is
                // found and nothing is called.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = holderAt(e);
                if (vh != null) {
                    onItemLongClick(vh);
                }
            }
        });
    }

    private RecyclerView.ViewHolder holderAt(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false lets the event continue to the list and its children while the detector
        // only watches it.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public void onItemClick(RecyclerView.ViewHolder vh) {
    }

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);
}
