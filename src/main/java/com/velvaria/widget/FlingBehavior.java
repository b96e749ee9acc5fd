/*
 * An AppBarLayout behavior that corrects the sign of a nested fling and decides whether the fling
 * counts as consumed. onNestedPreScroll runs during the drag and records in scrollingDown whether
 * the last dy was positive. onNestedFling then reads that flag, so its result depends on a
 * pre-scroll having arrived earlier.
 */
package com.velvaria.widget;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

// Aligns the fling direction with the last nested scroll direction; when flinging
// toward the top of a RecyclerView, the fling counts as consumed only once the
// first visible item lies past FLING_ITEM_THRESHOLD.
public final class FlingBehavior extends AppBarLayout.Behavior {
    private static final int FLING_ITEM_THRESHOLD = 3;

    /**
     * True when the latest nested pre-scroll had dy > 0; false until one arrives.
     */
    private boolean scrollingDown;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        // The sign is flipped when it disagrees with the recorded direction; e.g. velocityY 800
        // after a dy of -12 becomes -800. A zero velocity is left as it is.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY *= -1;
        }

        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            View firstChild = recyclerView.getChildAt(0);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Only an upward fling over a RecyclerView overrides consumed; e.g. a first visible
            // adapter position of 5 gives true, and 3 or less gives false.
            consumed = childAdapterPosition > FLING_ITEM_THRESHOLD;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // This is set after the super call, so it records the direction even when the app bar took
        // none of the scroll.
        scrollingDown = dy > 0;
    }
}
