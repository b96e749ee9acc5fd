/*
 * Wires the fragment's list, empty-state container, message text and action button from its root
 * view, and clears them on unbind, which throws if it is called twice.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MyCardFragment_ViewBinding implements Unbinder {
    private MyCardFragment target;

    @UiThread
    public MyCardFragment_ViewBinding(MyCardFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.card_listview, "field 'recyclerView'", RecyclerView.class);
        // The empty-state container is bound as a plain View, so unlike the other three fields no
        // type check is made for it.
        target.rl_card = Utils.findRequiredView(source, R.id.not_view, "field 'rl_card'");
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so a repeated unbind finds it null and throws.
        this.target = null;

        target.recyclerView = null;
        target.rl_card = null;
        target.textView = null;
        target.btn_action = null;
    }
}
