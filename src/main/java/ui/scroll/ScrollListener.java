package ui.scroll;

/**
 * Scroll events of a VelvariaScrollView for the detail pages: start of a scroll, each change,
 * and the finger's progress while pulling.
 */
public interface ScrollListener {

    default void onScrollStart() {
    }

    default void onScrollChanged(int x, int y, int oldx, int oldy) {
    }

    default void onPullProgress(float xLast, float xCur, float yLast, float yCur) {
    }
}
