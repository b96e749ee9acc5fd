/*
 * Callback that receives a single canScroll flag on each reported change.
 */
package app.list.base;

public interface OnStateChangeListener {
    void onStateChange(boolean canScroll);
}
