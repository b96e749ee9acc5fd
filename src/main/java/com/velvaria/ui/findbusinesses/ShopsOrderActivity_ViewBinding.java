/*
 * Connects ShopsOrderActivity's annotated fields to views in its layout and routes clicks on the
 * yuyue view to onViewClicked, and unbind undoes both. Each lookup throws an exception naming the
 * field when a required id is missing or holds a view of the wrong type. The yuyueView reference
 * is kept only so that unbind can remove its click listener.
 */
package com.velvaria.ui.findbusinesses;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class ShopsOrderActivity_ViewBinding implements Unbinder {
    private ShopsOrderActivity target;

    private View yuyueView;

    @UiThread
    public ShopsOrderActivity_ViewBinding(ShopsOrderActivity target) {
        // Searches from the window's decor view, so it must run after the activity's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopsOrderActivity_ViewBinding(final ShopsOrderActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.yuyue, "field 'yuyue' and method 'onViewClicked'");
        target.yuyue = Utils.castView(view, R.id.yuyue, "field 'yuyue'", TextView.class);
        yuyueView = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.liLayout = Utils.findRequiredViewAsType(source, R.id.li_layout, "field 'liLayout'", LinearLayout.class);
        target.liText = Utils.findRequiredViewAsType(source, R.id.li_text, "field 'liText'", TextView.class);
        target.mianLayout = Utils.findRequiredViewAsType(source, R.id.mian_layout, "field 'mianLayout'", LinearLayout.class);
        target.mianText = Utils.findRequiredViewAsType(source, R.id.mian_text, "field 'mianText'", TextView.class);
        target.huiLayout = Utils.findRequiredViewAsType(source, R.id.hui_layout, "field 'huiLayout'", LinearLayout.class);
        target.huiText = Utils.findRequiredViewAsType(source, R.id.hui_text, "field 'huiText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopsOrderActivity target = this.target;
        // target is read and cleared first, so a second unbind throws here instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.phone = null;
        target.yuyue = null;
        target.liLayout = null;
        target.liText = null;
        target.mianLayout = null;
        target.mianText = null;
        target.huiLayout = null;
        target.huiText = null;

        // Removing the listener drops the reference that the anonymous listener holds back to the
        // activity.
        yuyueView.setOnClickListener(null);
        yuyueView = null;
    }
}
