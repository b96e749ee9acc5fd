/*
 * Connects DirectGallerySearchActivity to its layout through Butter Knife. The constructor assigns
 * the eight view fields, some looked up by type and some cast from a view already found. It
 * attaches debouncing click listeners to clear, quxiao and clear_history, and all three forward to
 * onViewClicked. unbind nulls the fields and detaches those listeners.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.MyListView;

public class DirectGallerySearchActivity_ViewBinding implements Unbinder {
    private DirectGallerySearchActivity target;

    private View clearView;
    private View quxiaoView;
    private View clearHistoryView;

    @UiThread
    public DirectGallerySearchActivity_ViewBinding(DirectGallerySearchActivity target) {
        // Searches the activity's whole decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectGallerySearchActivity_ViewBinding(final DirectGallerySearchActivity target, View source) {
        this.target = target;

        View view;
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        // clear is both a field and a click target, so the view is looked up once and cast for the
        // field. The lookup fails if the id is missing; the cast fails if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
        clearView = view;
        // The debouncing listener drops rapid repeat taps before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'onViewClicked'");
        target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", TextView.class);
        quxiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are only assigned; they get no listeners.
        target.hotSearchListview = Utils.findRequiredViewAsType(source, R.id.hot_search_listview, "field 'hotSearchListview'", MyGridView.class);
        target.currentSearchListview = Utils.findRequiredViewAsType(source, R.id.current_search_listview, "field 'currentSearchListview'", MyListView.class);
        target.llrecent = Utils.findRequiredViewAsType(source, R.id.llrecent, "field 'llrecent'", LinearLayout.class);
        target.noneMessageLayout = Utils.findRequiredViewAsType(source, R.id.none_message_layout, "field 'noneMessageLayout'", LinearLayout.class);
        target.messageScrollLayout = Utils.findRequiredViewAsType(source, R.id.message_scroll_layout, "field 'messageScrollLayout'", ScrollView.class);
        // clear_history is a click target only, so no field is set for it.
        view = Utils.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectGallerySearchActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.clear = null;
        target.quxiao = null;
        target.hotSearchListview = null;
        target.currentSearchListview = null;
        target.llrecent = null;
        target.noneMessageLayout = null;
        target.messageScrollLayout = null;

        // Detaches each listener so the views no longer reference the activity.
        clearView.setOnClickListener(null);
        clearView = null;
        quxiaoView.setOnClickListener(null);
        quxiaoView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
