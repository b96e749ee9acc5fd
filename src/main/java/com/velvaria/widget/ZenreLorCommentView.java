/*
 * Renders a list of comment entries as stacked TextView rows inside this LinearLayout; each row
 * reads "sender 回复 recipient: content" with clickable nicknames. setDatas() stores the list and
 * calls notifyDataSetChanged(), which clears the children and inflates one row per entry through
 * getView(). When overFive is set, only positions 0 to 4 are built. Nickname colors come from
 * theme attributes read in initAttrs(). Taps and long presses on a row are passed to the optional
 * listeners by position, gated by that row's CircleMovementMethod.
 */
package com.velvaria.widget;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.CommentNewBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.widget.spannable.CircleMovementMethod;
import com.velvaria.widget.spannable.SpannableClickable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.SpannableUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc  : 直播 评论view
 */
public class ZenreLorCommentView extends LinearLayout {
    /**
     * These are the nickname span color and pressed color, read from the PraiseListView styleable.
     * They stay 0 with the one-argument constructor, which skips initAttrs().
     */
    private int itemColor;
    private int itemSelectorColor;
    /**
     * Read only by notifyDataSetChanged(), so it takes effect at the next rebuild and should be
     * set before setDatas().
     */
    private boolean overFive = false;
    private List<CommentNewBean> mDatas;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ZenreLorCommentView(Context context) {
        super(context);
        mContext = context;
    }

    public ZenreLorCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        mContext = context;
    }

    public ZenreLorCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        mContext = context;
    }

    public void setOverFive(boolean overFive) {
        this.overFive = overFive;
    }

    /**
     * Builds a new row for mDatas.get(position); nothing is recycled, so each rebuild inflates
     * fresh views. A missing sender or recipient is replaced by an empty UserBaseBean, so the
     * nickname reads below never run on null.
     */
    private View getView(final int position) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_comment_new, null, false);
        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);
        CommentNewBean grouseChatBean = mDatas.get(position);
        UserBaseBean fromUser = new UserBaseBean();
        UserBaseBean toUser = new UserBaseBean();
        if (grouseChatBean.getFromUser() != null) {
            fromUser = grouseChatBean.getFromUser();
        }
        if (grouseChatBean.getToUser() != null) {
            toUser = grouseChatBean.getToUser();
        }
        String fromUserNickName = fromUser.getNickname();
        fromUser.getZhibo_id();
        fromUser.getRole_id();

        // The recipient text stays empty when there is no nickname, which drops the reply segment
        // below.
        String toUserNickName = "";
        if (toUser != null && toUser.getNickname()!= null) {
            toUserNickName = toUser.getNickname();
        }

        // For sender A, recipient B and content hi, the text becomes "A 回复 B: hi ". Without a
        // recipient it is "A: hi ", and with no sender name it starts with ": ".
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (StringUtils.isNotEmpty(fromUserNickName)) {
            if (StringUtils.isNotEmpty(fromUser.getFrom())) {
                if (!"member".equals(fromUser.getFrom())) {
                    fromUser.getShop_id();
                }
            }
            builder.append(setClickableSpan(fromUser));
        }
        if (StringUtils.isNotEmpty(toUserNickName)) {
            builder.append(" 回复 ");
            builder.append(setClickableSpan(toUser));
        }
        builder.append(": ");
        builder.append(SpannableUtils.formatContent(grouseChatBean.getContent()));
        builder.append(" ");

        commentTv.setText(builder);
        // The movement method makes the nickname spans react to touch. The same instance is
        // checked by both click handlers below.
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The row callback fires only when isPassToTv() is true, so the movement method
                // set on this TextView decides whether a tap counts as a row tap.
                if (circleMovementMethod.isPassToTv()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long press whenever isPassToTv() is true, even with no listener
                // set; otherwise it returns false and leaves the event unhandled.
                if (circleMovementMethod.isPassToTv()) {
                    if (onItemLongClickListener != null)
                        onItemLongClickListener.onItemLongClick(v, position);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @NonNull
    private SpannableString setClickableSpan(final UserBaseBean userBaseBean) {
        SpannableString fromUserName = null;
        if(userBaseBean == null){
            fromUserName = new SpannableString("");
            return fromUserName;
        }
        if (StringUtils.isNotEmpty(userBaseBean.getNickname())) {
            userBaseBean.getIs_operation();
            fromUserName = new SpannableString(userBaseBean.getNickname());
            fromUserName.setSpan(new SpannableClickable(itemColor, true) {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, 0, fromUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return fromUserName;
    }

    public List<CommentNewBean> getDatas() {
        return mDatas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * Reads indices 0 and 1 of the PraiseListView styleable and falls back to the default praise
     * colors. recycle() sits in finally so the TypedArray is released even if a read throws.
     */
    public void initAttrs(AttributeSet attrs) {
        TypedArray t = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = t.getColor(0,
                    getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = t.getColor(1,
                    getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            t.recycle();
        }
    }

    /**
     * Children are removed first, so a null or empty list leaves the view empty. Each row is added
     * at index i with full width and wrapped height.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (overFive) {
            for (int i = 0; i < 5; i++) {
                View v = getView(i);
                if (v == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                } else {
                    addView(v, i, layoutParams);
                }
            }
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                View v = getView(i);
                if (v == null) {
                    throw new NullPointerException("listview item layout is null, please check getView()...");
                } else {
                    addView(v, i, layoutParams);
                }
            }
        }
    }

    /**
     * A null list is replaced by an empty one, so after any setDatas() call getDatas() returns
     * non-null and the view is cleared.
     */
    public void setDatas(List<CommentNewBean> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        this.mDatas = datas;

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position);
    }
}
