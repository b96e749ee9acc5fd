/*
 * Connects the fields of NotifySystemAdapter.HoidView to views in one inflated item layout,
 * following ButterKnife's Unbinder contract. The constructor looks up each of the eighteen ids in
 * source and assigns the typed view to the matching holder field. unbind later nulls those same
 * fields and can succeed only once per binding object. The holder is kept between the two calls,
 * and its being null is what marks the binding as finished.
 */
package com.velvaria.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class NotifySystemAdapter$HoidView_ViewBinding implements Unbinder {
    /**
     * Holds the target between bind and unbind, and null means the bindings are already cleared.
     */
    private NotifySystemAdapter.HoidView holder;

    @UiThread
    public NotifySystemAdapter$HoidView_ViewBinding(NotifySystemAdapter.HoidView target, View source) {
        this.holder = target;

        target.qingtieLayout = Utils.findRequiredViewAsType(source, R.id.qingtie_layout, "field 'qingtieLayout'", LinearLayout.class);
        target.notifyItemName = Utils.findRequiredViewAsType(source, R.id.notify_item_name, "field 'notifyItemName'", TextView.class);
        target.notifyItemDesc = Utils.findRequiredViewAsType(source, R.id.notify_item_desc, "field 'notifyItemDesc'", TextView.class);
        // The field name differs from its id here: notifyItemCountView takes
        // my_button_describe_countView.
        target.notifyItemCountView = Utils.findRequiredViewAsType(source, R.id.my_button_describe_countView, "field 'notifyItemCountView'", TextView.class);
        target.notifyItemImage = Utils.findRequiredViewAsType(source, R.id.notify_item_image, "field 'notifyItemImage'", ImageView.class);
        target.liveshowLayout = Utils.findRequiredViewAsType(source, R.id.liveshow_layout, "field 'liveshowLayout'", LinearLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tvReplay'", TextView.class);
        target.flIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'flIcon'", FrameLayout.class);
        target.liveShowLogo = Utils.findRequiredViewAsType(source, R.id.live_show_logo, "field 'liveShowLogo'", ImageView.class);
        target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
        target.ll_nama = Utils.findRequiredViewAsType(source, R.id.ll_nama, "field 'll_nama'", LinearLayout.class);
        target.liveShowName = Utils.findRequiredViewAsType(source, R.id.live_show_name, "field 'liveShowName'", TextView.class);
        // liveNhowTime is bound to the live_show_time id.
        target.liveNhowTime = Utils.findRequiredViewAsType(source, R.id.live_show_time, "field 'liveNhowTime'", TextView.class);
        target.liveShowTitle = Utils.findRequiredViewAsType(source, R.id.live_show_title, "field 'liveShowTitle'", TextView.class);
        target.liveShowReplay = Utils.findRequiredViewAsType(source, R.id.live_show_replay, "field 'liveShowReplay'", TextView.class);
        target.liveShowContent = Utils.findRequiredViewAsType(source, R.id.live_show_content, "field 'liveShowContent'", TextView.class);
        target.img_down = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'img_down'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder reference is cleared before the fields, so a second call finds null and
        // throws instead of clearing twice.
        NotifySystemAdapter.HoidView target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Every field set in the constructor is reset to null, so the holder no longer references
        // the row's views after unbinding.
        target.qingtieLayout = null;
        target.notifyItemName = null;
        target.notifyItemDesc = null;
        target.notifyItemCountView = null;
        target.notifyItemImage = null;
        target.liveshowLayout = null;
        target.layoutContent = null;
        target.tvReplay = null;
        target.flIcon = null;
        target.liveShowLogo = null;
        target.ivClass = null;
        target.ll_nama = null;
        target.liveShowName = null;
        target.liveNhowTime = null;
        target.liveShowTitle = null;
        target.liveShowReplay = null;
        target.liveShowContent = null;
        target.img_down = null;
    }
}
