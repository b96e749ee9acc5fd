/*
 * Fills an AskHolder's thirteen view fields from a question row's layout when it is constructed,
 * and nulls all of them on unbind. The holder reference also serves as the binding's state:
 * non-null means the views are attached, and null means unbind has already run. The constructor is
 * meant for the UI thread, and unbind may be called at most once.
 */
package com.velvaria.ui.search.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MutilSearchRecycleAdapter$AskHolder_ViewBinding implements Unbinder {
    private MutilSearchRecycleAdapter.AskHolder holder;

    @UiThread
    public MutilSearchRecycleAdapter$AskHolder_ViewBinding(MutilSearchRecycleAdapter.AskHolder holder, View view) {
        this.holder = holder;
        holder.tvAskTitle = Utils.findRequiredViewAsType(view, R.id.tv_ask_title, "field 'tvAskTitle'", TextView.class);
        holder.tvAskContent = Utils.findRequiredViewAsType(view, R.id.tv_ask_content, "field 'tvAskContent'", TextView.class);
        holder.toAnswer = Utils.findRequiredViewAsType(view, R.id.to_answer, "field 'toAnswer'", TextView.class);
        // tlTitle, secondContentLayout and askTagLayout are looked up as LinearLayout. If any of
        // those containers becomes another view group type in the layout, the type check fails and
        // the constructor throws IllegalStateException.
        holder.tlTitle = Utils.findRequiredViewAsType(view, R.id.tl_title, "field 'tlTitle'", LinearLayout.class);
        holder.askPic = Utils.findRequiredViewAsType(view, R.id.ask_pic, "field 'askPic'", ImageView.class);
        holder.answerIcon = Utils.findRequiredViewAsType(view, R.id.answer_icon, "field 'answerIcon'", ImageView.class);
        holder.answerName = Utils.findRequiredViewAsType(view, R.id.answer_name, "field 'answerName'", TextView.class);
        holder.answerNum = Utils.findRequiredViewAsType(view, R.id.answer_num, "field 'answerNum'", TextView.class);
        holder.secondContentLayout = Utils.findRequiredViewAsType(view, R.id.second_content_layout, "field 'secondContentLayout'", LinearLayout.class);
        // The three tag views are bound one by one, and each is required. A layout that lacks any
        // one of them fails binding for the whole row.
        holder.askTagOne = Utils.findRequiredViewAsType(view, R.id.ask_tag_one, "field 'askTagOne'", TextView.class);
        holder.askTagTwo = Utils.findRequiredViewAsType(view, R.id.ask_tag_two, "field 'askTagTwo'", TextView.class);
        holder.askTagThree = Utils.findRequiredViewAsType(view, R.id.ask_tag_three, "field 'askTagThree'", TextView.class);
        holder.askTagLayout = Utils.findRequiredViewAsType(view, R.id.ask_tag_layout, "field 'askTagLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MutilSearchRecycleAdapter.AskHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference is what arms the guard above, because any later unbind call finds
        // null and throws.
        this.holder = null;
        // After these assignments every view field of the holder is null. Code that reads them
        // after unbind gets a NullPointerException.
        holder.tvAskTitle = null;
        holder.tvAskContent = null;
        holder.toAnswer = null;
        holder.tlTitle = null;
        holder.askPic = null;
        holder.answerIcon = null;
        holder.answerName = null;
        holder.answerNum = null;
        holder.secondContentLayout = null;
        holder.askTagOne = null;
        holder.askTagTwo = null;
        holder.askTagThree = null;
        holder.askTagLayout = null;
    }
}
