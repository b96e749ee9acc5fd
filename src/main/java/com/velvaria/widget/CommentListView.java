/*
 * Vertical list of comment rows, rebuilt from scratch whenever the data changes. setDatas stores
 * the list (an empty one for null), and notifyDataSetChanged removes every row and creates one
 * TextView per comment. Each row shows the nickname in the themed colour followed by ": " and the
 * comment. It passes clicks and long clicks, with the position it was built for, to whichever
 * listeners are set when the event happens.
 */
package com.velvaria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments under a live-show post, one "name: text" row each; a row reports its position on
 * click and on long click.
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * Nickname colour; 0 leaves the nickname without a colour span (see getView).
     */
    private int itemColor;
    private List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Built from code, itemColor stays 0, so nicknames get no colour span.
     */
    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Reads the first attribute of the PraiseListView styleable, defaulting to
        // praise_item_default. Recycling in finally releases the TypedArray even if reading
        // throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = a.getColor(0, getResources().getColor(R.color.praise_item_default));
        } finally {
            a.recycle();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<LiveShowItemEntity.RetDetailItemsBean.CommentsBean> datas) {
        this.mDatas = datas == null ? new ArrayList<LiveShowItemEntity.RetDetailItemsBean.CommentsBean>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Every call discards all rows and rebuilds them from mDatas, so later changes to the list
     * passed to setDatas show only after this runs.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            addView(getView(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View getView(final int position) {
        LiveShowItemEntity.RetDetailItemsBean.CommentsBean bean = mDatas.get(position);
        TextView commentTv = new TextView(getContext());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Nickname "abc" and comment "hi" give "abc: hi", coloured over 0..3. Without a nickname
        // the row holds only the comment, and a null comment becomes empty.
        if (StringUtils2.isNotEmpty(bean.getNickname())) {
            builder.append(bean.getNickname());
            if (itemColor != 0) {
                // The span covers only the nickname because it is set before ": " is appended.
                builder.setSpan(new android.text.style.ForegroundColorSpan(itemColor), 0, builder.length(), 0);
            }
            builder.append(": ");
        }
        builder.append(bean.getComment() == null ? "" : bean.getComment());
        commentTv.setText(builder);
        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long click only when a listener is set; returning false otherwise
                // lets the view fall back to its default handling.
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                    return true;
                }
                return false;
            }
        });
        return commentTv;
    }
}
