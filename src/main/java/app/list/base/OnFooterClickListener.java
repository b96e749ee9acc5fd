/*
 * Callback that receives the footer view when it is tapped.
 */
package app.list.base;

import android.view.View;

public interface OnFooterClickListener {
    void onFooterClick(View footerView);
}
