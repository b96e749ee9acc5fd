/*
 * Connects the send-message activity to its layout. Twenty-four view fields are filled by id
 * lookups in one pass, and four views forward taps to the activity's onClick. Two of those views,
 * the picture selector and the recommend layout, are also stored in fields, so one lookup serves
 * both roles. The click views are kept in private fields because unbind must detach their
 * listeners after it nulls every bound field.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.MyEditText;
import com.velvaria.widget.ObservableScrollView;
import com.velvaria.widget.edittext.WeiboTopicEdittext;

public class LiveShowSendMessageNewActivity_ViewBinding implements Unbinder {
    private LiveShowSendMessageNewActivity target;

    /**
     * These four hold the views that received click listeners; they exist only so unbind can
     * remove those listeners.
     */
    private View selectPicView;
    private View recommendLayoutView;
    private View selectTopicView;
    private View addNewPicView;

    @UiThread
    public LiveShowSendMessageNewActivity_ViewBinding(LiveShowSendMessageNewActivity target) {
        // Searching from the decor view requires the activity's layout to be set first, otherwise
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowSendMessageNewActivity_ViewBinding(final LiveShowSendMessageNewActivity target, View source) {
        // target is stored first because unbind reads it to tell whether the bindings are still
        // live.
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing from the layout or the view found is not
        // of the requested class, so the layout and the field types must stay in step.
        target.conText = Utils.findRequiredViewAsType(source, R.id.context, "field 'conText'", WeiboTopicEdittext.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentView'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", ObservableScrollView.class);
        // viewBg, questionTempLine and questionInputLayout are typed as plain View, so no cast is
        // applied to them.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.tvTxtNum = Utils.findRequiredViewAsType(source, R.id.tv_txt_num, "field 'tvTxtNum'", TextView.class);
        target.questionContentNum = Utils.findRequiredViewAsType(source, R.id.question_content_num, "field 'questionContentNum'", TextView.class);
        target.imgSendArrow = Utils.findRequiredViewAsType(source, R.id.img_send_arrow, "field 'imgSendArrow'", ImageView.class);
        target.questionSendArrow = Utils.findRequiredViewAsType(source, R.id.question_send_arrow, "field 'questionSendArrow'", ImageView.class);
        target.llTottom = Utils.findRequiredViewAsType(source, R.id.ll_tottom, "field 'llTottom'", LinearLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
        target.liveshowLayout = Utils.findRequiredViewAsType(source, R.id.liveshow_visible_layout, "field 'liveshowLayout'", FrameLayout.class);
        target.tanchuLayout = Utils.findRequiredViewAsType(source, R.id.tanchu_layout, "field 'tanchuLayout'", LinearLayout.class);
        target.isShow = Utils.findRequiredViewAsType(source, R.id.ll_iSshow, "field 'isShow'", LinearLayout.class);
        // This single lookup serves both a field and a click handler, and castView then checks
        // that the same view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_select_pic, "field 'imgSelectPic' and method 'onClick'");
        target.imgSelectPic = Utils.castView(view, R.id.tv_select_pic, "field 'imgSelectPic'", TextView.class);
        selectPicView = view;
        // All four click views call the same onClick, which receives the tapped view and can tell
        // them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_visible_layout, "field 'questionLayout'", LinearLayout.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", EditText.class);
        target.questionSearchRV = Utils.findRequiredViewAsType(source, R.id.question_search_recycleView, "field 'questionSearchRV'", RecyclerView.class);
        // Same pattern as the picture selector: the recommend layout is both a LinearLayout field
        // and a click source.
        view = Utils.findRequiredView(source, R.id.question_recommend_layout, "field 'recommendLayout' and method 'onClick'");
        target.recommendLayout = Utils.castView(view, R.id.question_recommend_layout, "field 'recommendLayout'", LinearLayout.class);
        recommendLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", MyEditText.class);
        target.contentRV = Utils.findRequiredViewAsType(source, R.id.img_recyclerView, "field 'contentRV'", RecyclerView.class);
        target.questionBottomLayout = Utils.findRequiredViewAsType(source, R.id.question_bottom_layout, "field 'questionBottomLayout'", LinearLayout.class);
        target.questionTempLine = Utils.findRequiredView(source, R.id.question_temp_line, "field 'questionTempLine'");
        target.questionInputLayout = Utils.findRequiredView(source, R.id.question_input_layout, "field 'questionInputLayout'");
        // The topic and add-picture views only receive clicks and get no field in the activity.
        view = Utils.findRequiredView(source, R.id.img_select_topic, "method 'onClick'");
        selectTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_new_pic, "method 'onClick'");
        addNewPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowSendMessageNewActivity target = this.target;
        // Calling unbind twice throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a new binding added there needs a
        // matching line here.
        target.conText = null;
        target.parentView = null;
        target.recyclerView = null;
        target.scrollLayout = null;
        target.viewBg = null;
        target.tvTxtNum = null;
        target.questionContentNum = null;
        target.imgSendArrow = null;
        target.questionSendArrow = null;
        target.llTottom = null;
        target.titlebar = null;
        target.liveshowLayout = null;
        target.tanchuLayout = null;
        target.isShow = null;
        target.imgSelectPic = null;
        target.questionLayout = null;
        target.questionTitle = null;
        target.questionSearchRV = null;
        target.recommendLayout = null;
        target.questionContent = null;
        target.contentRV = null;
        target.questionBottomLayout = null;
        target.questionTempLine = null;
        target.questionInputLayout = null;

        // Clearing the listeners drops the anonymous listeners that capture target, and only then
        // are the view references themselves released.
        selectPicView.setOnClickListener(null);
        selectPicView = null;
        recommendLayoutView.setOnClickListener(null);
        recommendLayoutView = null;
        selectTopicView.setOnClickListener(null);
        selectTopicView = null;
        addNewPicView.setOnClickListener(null);
        addNewPicView = null;
    }
}
