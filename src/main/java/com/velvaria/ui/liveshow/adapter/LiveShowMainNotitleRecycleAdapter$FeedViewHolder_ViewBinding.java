/*
 * Attaches the views of one feed row to the public fields of
 * LiveShowMainNotitleRecycleAdapter.FeedViewHolder, and later detaches them. The constructor runs
 * once per holder. It looks up every view by resource id under the given source view and writes it
 * straight into the holder's field, so those fields are usable only after it has run. unbind is
 * the counterpart: it clears the same eighteen fields and the stored target, and only its first
 * call succeeds.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.UserCommentNewListView;

public class LiveShowMainNotitleRecycleAdapter$FeedViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled, kept so unbind can reach it; unbind sets it to null, and that null
     * is how a repeated unbind is detected.
     */
    private LiveShowMainNotitleRecycleAdapter.FeedViewHolder target;

    /**
     * Must be called on the UI thread. Each lookup fails with an exception if the id is absent
     * under source or the view is not of the requested class, and the quoted field name is what
     * that error message reports.
     */
    @UiThread
    public LiveShowMainNotitleRecycleAdapter$FeedViewHolder_ViewBinding(LiveShowMainNotitleRecycleAdapter.FeedViewHolder target, View source) {
        this.target = target;
        // feedFace is read from the shop_icon id, not an id of its own name, so the row layout
        // must contain shop_icon as an ImageView.
        target.feedFace = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'feedFace'", ImageView.class);
        target.feedName = Utils.findRequiredViewAsType(source, R.id.feed_name, "field 'feedName'", TextView.class);
        target.feedContent = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'feedContent'", TextView.class);
        target.feedTime = Utils.findRequiredViewAsType(source, R.id.feed_time, "field 'feedTime'", TextView.class);
        target.feedPic = Utils.findRequiredViewAsType(source, R.id.feed_pic, "field 'feedPic'", ImageView.class);
        target.feedZan = Utils.findRequiredViewAsType(source, R.id.feed_zan, "field 'feedZan'", TextView.class);
        target.feedZanLayout = Utils.findRequiredViewAsType(source, R.id.feed_zan_layout, "field 'feedZanLayout'", LinearLayout.class);
        target.feedShareLayout = Utils.findRequiredViewAsType(source, R.id.feed_share_layout, "field 'feedShareLayout'", LinearLayout.class);
        target.feedComment = Utils.findRequiredViewAsType(source, R.id.feed_comment, "field 'feedComment'", TextView.class);
        target.feedCommentLayout = Utils.findRequiredViewAsType(source, R.id.feed_comment_layout, "field 'feedCommentLayout'", LinearLayout.class);
        target.feedUserZanLayout = Utils.findRequiredViewAsType(source, R.id.feed_user_zan_layout, "field 'feedUserZanLayout'", LinearLayout.class);
        target.feedZansNum = Utils.findRequiredViewAsType(source, R.id.feed_zans_num, "field 'feedZansNum'", TextView.class);
        // feedZansLayout is the only RelativeLayout in this row, so changing its container type in
        // the layout breaks this cast.
        target.feedZansLayout = Utils.findRequiredViewAsType(source, R.id.feed_zans_layout, "field 'feedZansLayout'", RelativeLayout.class);
        // The comment list is cast to the app's own UserCommentNewListView, so a plain ListView
        // under feed_comment_list fails here.
        target.feedCommentList = Utils.findRequiredViewAsType(source, R.id.feed_comment_list, "field 'feedCommentList'", UserCommentNewListView.class);
        target.feedllComment = Utils.findRequiredViewAsType(source, R.id.feed_ll_comment, "field 'feedllComment'", LinearLayout.class);
        target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", LinearLayout.class);
        // feedCheck maps to feed_check_detail, another field whose id differs from its name.
        target.feedCheck = Utils.findRequiredViewAsType(source, R.id.feed_check_detail, "field 'feedCheck'", TextView.class);
        target.feedCollect = Utils.findRequiredViewAsType(source, R.id.feed_collect, "field 'feedCollect'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copying to a local lets the field be cleared first while the local is still used to null
        // the views.
        LiveShowMainNotitleRecycleAdapter.FeedViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.feedFace = null;
            target.feedName = null;
            target.feedContent = null;
            target.feedTime = null;
            target.feedPic = null;
            target.feedZan = null;
            target.feedZanLayout = null;
            target.feedShareLayout = null;
            target.feedComment = null;
            target.feedCommentLayout = null;
            target.feedUserZanLayout = null;
            target.feedZansNum = null;
            target.feedZansLayout = null;
            target.feedCommentList = null;
            target.feedllComment = null;
            target.shopTitle = null;
            target.feedCheck = null;
            target.feedCollect = null;
            // Returning here skips the throw, so reaching the end means the target was already
            // null.
            return;
        }
        // A second unbind, or any call after the target was cleared, ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
