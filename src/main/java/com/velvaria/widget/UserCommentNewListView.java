/*
 * Renders comments as stacked text rows inside a vertical LinearLayout, without an adapter.
 * setDatas stores the list and calls notifyDataSetChanged, which removes every child and inflates
 * one row per comment through getView, or only the first five when overFive is set. Each row is a
 * SpannableStringBuilder made of clickable nickname spans from setClickableSpan, fixed connector
 * text and the comment body, and gift comments add a gift icon span. Row clicks and long clicks
 * reach the registered listeners only when the row's CircleMovementMethod returns true from
 * isPassToTv.
 */
package com.velvaria.widget;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.CommentsBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.widget.spannable.CircleMovementMethod;
import com.velvaria.widget.spannable.SpannableClickable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.JumpRouter;
import app.util.UserManager;
import app.util.SpannableUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserCommentNewListView extends LinearLayout {

    /**
     * Read only inside notifyDataSetChanged, so setOverFive must come before setDatas to affect
     * the next render.
     */
    private boolean overFive = false;
    /**
     * Filled by initAttrs from the PraiseListView styleable; the one-argument constructor skips
     * initAttrs, so both colours stay 0 there.
     */
    private int itemSelectorColor;
    private int itemColor;
    private List<CommentsBean> mDatas;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private Context mContext;

    public UserCommentNewListView(Context context) {
        super(context);
        mContext = context;
    }

    public UserCommentNewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        mContext = context;
    }

    public UserCommentNewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        mContext = context;
    }


    /**
     * Builds a fresh row for the comment at position on each call, with nothing recycled, since
     * notifyDataSetChanged removes all children first. A null user or replied user is replaced
     * with an empty bean, so the getter calls below need no null checks.
     */
    private View getView(final int position) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_comment_new, null, false);
        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        // One instance per row, captured by that row's click and long-click handlers.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);
        CommentsBean commentsBean = mDatas.get(position);
        UserBaseBean user = new UserBaseBean(), replied_user = new UserBaseBean();
        if (commentsBean.getUser() != null)
            user = commentsBean.getUser();
        if (commentsBean.getReplied_user() != null)
            replied_user = commentsBean.getReplied_user();

        // A non-empty gift id selects the gift layout, whatever the comment text or reply target.
        if (StringUtils.isNotEmpty(commentsBean.getGift_id())) {//礼物评论
            // A synthetic bean whose gift flag makes its span ignore taps instead of opening a
            // profile.
            UserBaseBean gift = new UserBaseBean();
            gift.setGift(true);
            if (StringUtils.isNotEmpty(commentsBean.getGift_name())) {
                gift.setNickname("【" + commentsBean.getGift_name() + " 】");
            } else {
                gift.setNickname("【丘比特 】");
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (StringUtils.isNotEmpty(user.getNickname())) {
                if (!StringUtils.isNotEmpty(user.getFrom()) || "member".equals(user.getFrom())) {
                    //该用户是会员
                } else {
                    String shopId = user.getShop_id();
                }
                builder.append(setClickableSpan(user));
            }
            builder.append(": 赠送1个");
            builder.append(setClickableSpan(gift));
            CenterImageSpan centerImageSpan = new CenterImageSpan(mContext, UserManager.getGiftResId(commentsBean.getGift_id()));
            if (StringUtils.isNotEmpty(commentsBean.getBless_title())) {
                builder.append("，" + commentsBean.getBless_title());
            }
            // 第一个参数是要设置的表情图片
            int start2 = (StringUtils.isNotEmpty(user.getNickname()) ? user.getNickname().length() : 0) + 3 + 4 + gift.getNickname().length() - 3;
            builder.setSpan(centerImageSpan, start2, start2 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(SpannableUtils.toSpannable(commentsBean.getContent()));
            builder.append(" ");
            commentTv.setText(builder);
            // Gift rows get the movement method but no click or long-click listener, so the item
            // listeners never fire for them.
            commentTv.setMovementMethod(circleMovementMethod);

        } else {//普通评论
            // reply_user_id is filled from the replied user's nickname. When it is empty the reply
            // segment is skipped and the row reads "name: content"; otherwise it reads "name 回复
            // other: content".
            String userName = user.getNickname(), user_id = user.getZhibo_id(), role_id = user.getRole_id(), reply_user_id = "";
            if (null != replied_user && null != replied_user.getNickname()) {
                reply_user_id = replied_user.getNickname();
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (StringUtils.isNotEmpty(userName)) {
                // 此处是发表评论的人
                if (!StringUtils.isNotEmpty(user.getFrom()) || "member".equals(user.getFrom())) {
                    //该用户是会员
                } else {
                    String shopId = user.getShop_id();
                }
                builder.append(setClickableSpan(user));
            }

            if (StringUtils.isNotEmpty(reply_user_id)) {
                // 此处是“回复”两个字
                if (!StringUtils.isNotEmpty(replied_user.getFrom()) || "member".equals(replied_user.getFrom())) {
                    //该用户是会员
                } else {
                    String shopId = replied_user.getShop_id();
                }
                builder.append(" 回复 ");
                builder.append(setClickableSpan(replied_user));
            }
            // 此处设置评论内容
            builder.append(": ");
            builder.append(SpannableUtils.toSpannable(commentsBean.getContent()));
            builder.append(" ");
            commentTv.setText(builder);
            commentTv.setMovementMethod(circleMovementMethod);
            commentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The position is the one captured when the row was built, so after the list
                    // changes the rows must be rebuilt for positions to stay correct.
                    if (circleMovementMethod.isPassToTv()) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            commentTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press even when no listener is set;
                    // returning false lets normal long-press handling continue.
                    if (circleMovementMethod.isPassToTv()) {
                        if (onItemLongClickListener != null) {
                            onItemLongClickListener.onItemLongClick(v, position);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        return view;
    }

    @NonNull
    private SpannableString setClickableSpan(final UserBaseBean userBaseBean) {
        if (userBaseBean == null) {
            return new SpannableString("");
        }
        SpannableString spannableUserNickname = null;

        if (StringUtils.isNotEmpty(userBaseBean.getNickname())) {
            int oper = userBaseBean.getIs_operation();
            spannableUserNickname = new SpannableString(userBaseBean.getNickname());
            spannableUserNickname.setSpan(new SpannableClickable(itemColor, true) {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    if (!userBaseBean.isGift())
                        JumpRouter.openUserProfile(mContext, userBaseBean, "评论列表");
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
            }, 0, spannableUserNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableUserNickname;
    }

    public List<CommentsBean> getDatas() {
        return mDatas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * Reads the first two attributes of the styleable, with the default colour resources as
     * fallbacks; recycle in finally returns the TypedArray even if a lookup throws.
     */
    public void initAttrs(AttributeSet attrs) {
        TypedArray localTypedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = localTypedArray.getColor(0, getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = localTypedArray.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            localTypedArray.recycle();
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicate rows; a null or empty list
     * leaves the view empty.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (null == mDatas || mDatas.size() == 0) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        //只显示五条评论
        if (overFive) {
            // overFive caps the rows at the first five comments, indices 0 to 4.
            for (int i = 0; i < 5; i++) {
                View itemView = getView(i);
                Objects.requireNonNull(itemView, "listview item layout is null, please check getView()...");
                addView(itemView, i, params);
            }
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                View itemView = getView(i);
                Objects.requireNonNull(itemView, "listview item layout is null, please check getView()...");
                addView(itemView, i, params);
            }
        }
    }

    public void setDatas(List<CommentsBean> datas) {
        // A null list becomes an empty one, so mDatas is never null after this call; the caller's
        // list is stored as given, and later edits to it need another notifyDataSetChanged.
        this.mDatas = datas == null ? new ArrayList<CommentsBean>() : datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(
            OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Only stores the flag; setDatas or notifyDataSetChanged must run afterwards to apply it.
     */
    public void setOverFive(final boolean overFive) {
        this.overFive = overFive;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
