/*
 * Fills the four fields of LiveShowTopicAdapter.TopicVHolder from one topic row view, and clears
 * them again later. The constructor resolves each id under the row and fails with an exception if
 * one is missing or of the wrong class. unbind nulls the fields and the target, and throws
 * IllegalStateException on any later call.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveShowTopicAdapter$TopicVHolder_ViewBinding implements Unbinder {
    private LiveShowTopicAdapter.TopicVHolder target;

    @UiThread
    public LiveShowTopicAdapter$TopicVHolder_ViewBinding(LiveShowTopicAdapter.TopicVHolder target, View source) {
        this.target = target;
        target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.imgUserIcon, "field 'imgUserIcon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.txtcount = Utils.findRequiredViewAsType(source, R.id.txtcount, "field 'txtcount'", TextView.class);
        // line is taken as a plain View with no cast, so any widget may sit under that id.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The local keeps the holder reachable after the field itself is cleared.
        LiveShowTopicAdapter.TopicVHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.imgUserIcon = null;
            target.title = null;
            target.txtcount = null;
            target.line = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
