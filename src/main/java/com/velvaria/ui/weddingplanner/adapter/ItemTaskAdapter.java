/*
 * Renders each to-do of a wedding task list as a row with a checkbox, title, optional due date,
 * optional link area and an icon shown only for catalog id "1". Holders are built in
 * onCreateItemViewHolder and filled in bindItem from the list returned by the base class's
 * getData(). Toggling the checkbox reports the new status to the owning MarryTaskActivity and
 * updates the item object in place. Tapping a catalog "1" row stores the row position on the
 * activity and opens the edit screen with the item and the catalog list. Tapping the link area
 * hands the item's jump data to JumpRouter.
 */
package com.velvaria.ui.weddingplanner.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.weddingtools.MarriageTaskEntity.CatalogList;
import com.velvaria.entity.weddingtools.MarriageTaskEntity.TodoList;
import com.velvaria.ui.weddingplanner.AddEditWedTaskActivity;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.DateUtils;
import app.util.JumpRouter;
import app.core.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ItemTaskAdapter extends BaseRecyclerAdapter<TodoList> {

    private MarryTaskActivity activity;

    private List<CatalogList> catalogList;

    public ItemTaskAdapter(final MarryTaskActivity mActivity, List<CatalogList> catalogList) {
        this.activity = mActivity;
        this.catalogList = catalogList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_marry_task, parent, false);
        return new MyHoidView(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        final MyHoidView hoidView = (MyHoidView) holder;
        // With an empty list or a null element the method returns before touching any view or
        // listener.
        if (StringUtils.isEmptyList(getData()) || StringUtils.isNull(getData().get(position))) {
            return;
        }
        final TodoList b = getData().get(position);
        hoidView.tvContent.setText(StringUtils.nullToEmpty(b.getTitle()));
        // Catalog id "1" is the only case in which the row click below opens the editor, so the
        // icon and that behaviour go together.
        if ("1".equals(b.getCatalog_id())) {
            hoidView.img.setVisibility(View.VISIBLE);
        } else {
            hoidView.img.setVisibility(View.GONE);
        }
        // A recycled holder still carries the previous item's listener; detach it before setChecked
        hoidView.box.setOnCheckedChangeListener(null);
        // nullToEmpty makes a null status count as not completed. Both branches set every affected
        // property because holders are recycled and would otherwise keep the previous row's
        // styling.
        if ("1".equals(StringUtils.nullToEmpty(b.getIs_completed()))) {
            hoidView.box.setChecked(true);
            // OR-ing in the flag and, below, AND-ing with its complement change only the
            // strike-through bit and keep any other paint flags already set.
            hoidView.tvContent.setPaintFlags(
                    hoidView.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            hoidView.tvContent.setTextColor(Color.parseColor("#adadad"));
            hoidView.tvJump.setTextColor(Color.parseColor("#8ab6ec"));
        } else {
            hoidView.box.setChecked(false);
            hoidView.tvContent.setPaintFlags(
                    hoidView.tvContent.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            hoidView.tvContent.setTextColor(Color.parseColor("#333333"));
            hoidView.tvJump.setTextColor(Color.parseColor("#508cee"));
        }
        // The stored due date is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and reformatted as
        // "yyyy-MM-dd", so the row shows the date without its time.
        if (StringUtils.isNotEmpty(b.getDue_date())) {
            String date = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss",
                    StringUtils.nullToEmpty(b.getDue_date()), "yyyy-MM-dd");
            hoidView.tvDate.setText(StringUtils.nullToEmpty(date));
            hoidView.tvDate.setVisibility(View.VISIBLE);
        } else {
            hoidView.tvDate.setVisibility(View.GONE);
        }
        if (StringUtils.isNotNull(b.getJump()) && StringUtils.isNotNull(b.getJump().getParams())) {
            hoidView.linearLayout.setVisibility(View.VISIBLE);
            hoidView.tvJump.setText(
                    StringUtils.nullToEmpty(b.getJump().getParams().get("title")));
        } else {
            hoidView.linearLayout.setVisibility(View.GONE);
        }
        // The listener is attached only after setChecked has run, so restoring the state during
        // binding does not report a change. Checking sends code 0 and unchecking sends code 1 to
        // both activity calls. The item's is_completed string is updated between the two calls, so
        // applyTodoChange receives the item with its new value.
        hoidView.box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                activity.changeTodoStatus(b.getId(), 0);
                b.setIs_completed("1");
                activity.applyTodoChange(b, 0);
            } else {
                activity.changeTodoStatus(b.getId(), 1);
                b.setIs_completed("0");
                activity.applyTodoChange(b, 1);
            }
            // Each listener here ends with this call so that the analytics SDK records the click.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        // position is the value captured when the row was bound. It is stored in
        // activity.selectedIndex before the editor is launched with request code 0.
        hoidView.itemView.setOnClickListener(v -> {
            if ("1".equals(b.getCatalog_id())) {
                Bundle mainBundle = new Bundle();
                mainBundle.putString("taskId", StringUtils.nullToEmpty(b.getId()));// 任务id
                mainBundle.putString("taskContent", StringUtils.nullToEmpty(b.getTitle()));// 任务内容
                mainBundle.putString("taskTime", StringUtils.nullToEmpty(b.getDue_date()));// 任务时间
                mainBundle.putSerializable("data", b);
                mainBundle.putSerializable("datalist", (Serializable) catalogList);
                activity.selectedIndex = position;
                activity.openActivityResult(AddEditWedTaskActivity.class, mainBundle, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        hoidView.linearLayout.setOnClickListener(v -> {
            if (StringUtils.isNotNull(b.getJump())
                    && StringUtils.isNotEmpty(b.getJump().getType())
                    && StringUtils.isNotNull(b.getJump().getParams())) {
                JumpRouter.handleJump(activity, b.getJump());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public class MyHoidView extends RecyclerView.ViewHolder {

        /**
         * Declares a separate field with the same name as the ViewHolder's public itemView and
         * assigns it after binding.
         */
        private View itemView;

        @BindView(R.id.checkbox_select) public CheckBox box;

        @BindView(R.id.tv_date) public TextView tvDate;

        @BindView(R.id.tv_content) public TextView tvContent;

        @BindView(R.id.rl) public RelativeLayout relativeLayout;

        @BindView(R.id.img) public ImageView img;

        @BindView(R.id.ll_blue) public LinearLayout linearLayout;

        @BindView(R.id.tv_blue_text) public TextView tvJump;

        public MyHoidView(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class,
            // which assigns them directly, so those fields must not be private.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
