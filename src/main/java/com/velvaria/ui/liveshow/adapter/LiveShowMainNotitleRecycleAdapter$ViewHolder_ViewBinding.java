/*
 * Connects the views of the main list row to LiveShowMainNotitleRecycleAdapter.ViewHolder and
 * releases them on request. The constructor resolves sixty-seven ids under one source view and
 * assigns each result to a public field of the holder. So one layout must contain every id,
 * including those of the live-show block, the question block and the tag rows, whether or not a
 * given row shows them. Most lookups also cast, but five fields take a plain View with no type
 * check. unbind clears the target reference and all the same fields, and throws if called again.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;
import com.velvaria.widget.UserCommentNewListView;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;

public class LiveShowMainNotitleRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private LiveShowMainNotitleRecycleAdapter.ViewHolder target;

    /**
     * Runs on the UI thread once per holder. A missing id or a view of the wrong class stops
     * construction with an exception whose message carries the quoted field name. That name must
     * therefore match the holder field for errors to point at the right place.
     */
    @UiThread
    public LiveShowMainNotitleRecycleAdapter$ViewHolder_ViewBinding(LiveShowMainNotitleRecycleAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvColorflag = Utils.findRequiredViewAsType(source, R.id.tv_colorflag, "field 'tvColorflag'", TextView.class);
        // findRequiredView only checks that the id exists, and layouyZhibo stays typed as View, so
        // any widget class can sit under layouy_zhibo.
        target.layouyZhibo = Utils.findRequiredView(source, R.id.layouy_zhibo, "field 'layouyZhibo'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
        target.tvUserTypeName = Utils.findRequiredViewAsType(source, R.id.tv_user_type_name, "field 'tvUserTypeName'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // The field named layout is bound to the id layout and must be a RelativeLayout; a
        // different container under that id fails the cast.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // tvContent needs the app's ExpandTextView under tv_content, not a plain TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
        target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
        target.ivCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
        // mgvComment requires the app's MyGridView under mgv_comment.
        target.mgvComment = Utils.findRequiredViewAsType(source, R.id.mgv_comment, "field 'mgvComment'", MyGridView.class);
        target.flCenterPic = Utils.findRequiredViewAsType(source, R.id.fl_center_pic, "field 'flCenterPic'", FrameLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // commentList requires UserCommentNewListView, the same list class the feed row uses for
        // its comments.
        target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", UserCommentNewListView.class);
        target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
        target.llMainTitle = Utils.findRequiredViewAsType(source, R.id.ll_main_title, "field 'llMainTitle'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        // imgSelect is cast to TextView, so the view under img_select must be a TextView or a
        // subclass of it.
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", TextView.class);
        target.tvDasahng = Utils.findRequiredViewAsType(source, R.id.tv_dasahng, "field 'tvDasahng'", TextView.class);
        target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
        target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
        target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", ImageView.class);
        target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", LinearLayout.class);
        target.zanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
        // shareLayout is cast to TextView, unlike zanLayout and commentLayout above, which are
        // LinearLayouts; the layout must match each of these classes.
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.ivIDTag = Utils.findRequiredViewAsType(source, R.id.iv_id_tag, "field 'ivIDTag'", ImageView.class);
        // commonSuspensionLine, and commonBottomLine just below, are plain Views, so their layout
        // tags can change class freely.
        target.commonSuspensionLine = Utils.findRequiredView(source, R.id.common_suspension_line, "field 'commonSuspensionLine'");
        target.isLongPic = Utils.findRequiredViewAsType(source, R.id.is_long_pic, "field 'isLongPic'", ImageView.class);
        target.commonBottomLine = Utils.findRequiredView(source, R.id.common_bottom_line, "field 'commonBottomLine'");
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
        // The three tag text views each have their own id, so a fourth tag would need its own id,
        // field and matching lines here and in unbind.
        target.tagOne = Utils.findRequiredViewAsType(source, R.id.tag_one, "field 'tagOne'", TextView.class);
        target.tagTwo = Utils.findRequiredViewAsType(source, R.id.tag_two, "field 'tagTwo'", TextView.class);
        target.tagThree = Utils.findRequiredViewAsType(source, R.id.tag_three, "field 'tagThree'", TextView.class);
        target.introduceLayout = Utils.findRequiredViewAsType(source, R.id.introduce_layout, "field 'introduceLayout'", RelativeLayout.class);
        // introduceBanner requires the app's DiscreteScrollView under introduce_banner.
        target.introduceBanner = Utils.findRequiredViewAsType(source, R.id.introduce_banner, "field 'introduceBanner'", DiscreteScrollView.class);
        target.seeMore = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'seeMore'", TextView.class);
        target.llCenterZan = Utils.findRequiredViewAsType(source, R.id.ll_center_zan, "field 'llCenterZan'", LinearLayout.class);
        target.tvColorflagQuestion = Utils.findRequiredViewAsType(source, R.id.tv_colorflag_question, "field 'tvColorflagQuestion'", TextView.class);
        // layouyAsk, like layouyZhibo, is looked up without a type, so any view class works under
        // layouy_ask.
        target.layouyAsk = Utils.findRequiredView(source, R.id.layouy_ask, "field 'layouyAsk'");
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", LinearLayout.class);
        target.tvAskTitle = Utils.findRequiredViewAsType(source, R.id.tv_ask_title, "field 'tvAskTitle'", TextView.class);
        target.tvAskContent = Utils.findRequiredViewAsType(source, R.id.tv_ask_content, "field 'tvAskContent'", TextView.class);
        target.llQuestionUser = Utils.findRequiredViewAsType(source, R.id.ll_question_user, "field 'llQuestionUser'", LinearLayout.class);
        target.askPic = Utils.findRequiredViewAsType(source, R.id.ask_pic, "field 'askPic'", ImageView.class);
        // scLayout is read from second_content_layout, an id whose name differs from the field's.
        target.scLayout = Utils.findRequiredViewAsType(source, R.id.second_content_layout, "field 'scLayout'", LinearLayout.class);
        target.answerIcon = Utils.findRequiredViewAsType(source, R.id.answer_icon, "field 'answerIcon'", ImageView.class);
        // The field answer_type is written with an underscore and must keep that name, since this
        // assignment names the holder field directly.
        target.answer_type = Utils.findRequiredViewAsType(source, R.id.answer_type, "field 'answer_type'", ImageView.class);
        target.answerName = Utils.findRequiredViewAsType(source, R.id.answer_name, "field 'answerName'", TextView.class);
        target.answerNum = Utils.findRequiredViewAsType(source, R.id.answer_num, "field 'answerNum'", TextView.class);
        target.toAnswer = Utils.findRequiredViewAsType(source, R.id.to_answer, "field 'toAnswer'", TextView.class);
        target.videoIcon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'videoIcon'", ImageView.class);
        target.askTagLayout = Utils.findRequiredViewAsType(source, R.id.ask_tag_layout, "field 'askTagLayout'", LinearLayout.class);
        target.askTagOne = Utils.findRequiredViewAsType(source, R.id.ask_tag_one, "field 'askTagOne'", TextView.class);
        target.askTagTwo = Utils.findRequiredViewAsType(source, R.id.ask_tag_two, "field 'askTagTwo'", TextView.class);
        target.askTagThree = Utils.findRequiredViewAsType(source, R.id.ask_tag_three, "field 'askTagThree'", TextView.class);
        target.newCommentPic = Utils.findRequiredViewAsType(source, R.id.new_comment_pic, "field 'newCommentPic'", ImageView.class);
        target.tvMDTime = Utils.findRequiredViewAsType(source, R.id.tv_md_time, "field 'tvMDTime'", TextView.class);
        // topText is the last of the five untyped lookups.
        target.topText = Utils.findRequiredView(source, R.id.top_text, "field 'topText'");
        // The id txtFloor keeps its camel case in the resource name, so the layout must use
        // exactly that spelling.
        target.txtFloor = Utils.findRequiredViewAsType(source, R.id.txtFloor, "field 'txtFloor'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Read into a local so this.target can be cleared before the views are, while the local
        // still reaches the holder.
        LiveShowMainNotitleRecycleAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            // Every field set in the constructor is cleared here; a field added there but not here
            // keeps its view referenced after unbind.
            target.tvColorflag = null;
            target.layouyZhibo = null;
            target.ivIcon = null;
            target.tvTitle = null;
            target.vip = null;
            target.tvUserTypeName = null;
            target.llTitle = null;
            target.layout = null;
            target.llTop = null;
            target.tvContent = null;
            target.tvLiveTitle = null;
            target.ivCommentPic = null;
            target.mgvComment = null;
            target.flCenterPic = null;
            target.tvTime = null;
            target.llBottom = null;
            target.commentList = null;
            target.expand = null;
            target.close = null;
            target.llMainTitle = null;
            target.llComment = null;
            target.llContent = null;
            target.ivTag = null;
            target.imgSelect = null;
            target.tvDasahng = null;
            target.tvDianzan = null;
            target.tvPinglun = null;
            target.giftImg = null;
            target.giftLayout = null;
            target.zanLayout = null;
            target.commentLayout = null;
            target.shareLayout = null;
            target.tvClass = null;
            target.ivIDTag = null;
            target.commonSuspensionLine = null;
            target.isLongPic = null;
            target.commonBottomLine = null;
            target.tagLayout = null;
            target.tagOne = null;
            target.tagTwo = null;
            target.tagThree = null;
            target.introduceLayout = null;
            target.introduceBanner = null;
            target.seeMore = null;
            target.llCenterZan = null;
            target.tvColorflagQuestion = null;
            target.layouyAsk = null;
            target.tlTitle = null;
            target.tvAskTitle = null;
            target.tvAskContent = null;
            target.llQuestionUser = null;
            target.askPic = null;
            target.scLayout = null;
            target.answerIcon = null;
            target.answer_type = null;
            target.answerName = null;
            target.answerNum = null;
            target.toAnswer = null;
            target.videoIcon = null;
            target.askTagLayout = null;
            target.askTagOne = null;
            target.askTagTwo = null;
            target.askTagThree = null;
            target.newCommentPic = null;
            target.tvMDTime = null;
            target.topText = null;
            target.txtFloor = null;
            // A successful unbind stops here and never reaches the throw.
            return;
        }
        // Reached only when target is already null, which is the case on a second call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
