/*
 * Renders one of two lists as a single clickable text: praise entries through setDatas, or reward
 * entries through setUserRewardsBeens. Each setter keeps its list and rebuilds the whole text,
 * replacing what the other setter showed. appendName wraps each non-empty nickname in a
 * ClickableLinkSpan whose click hands the entry's list index to the OnItemClickListener. showText
 * installs a ColorLinkMovementMethod so those spans receive taps.
 */
package com.velvaria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.link.ClickableLinkSpan;
import com.velvaria.widget.link.ColorLinkMovementMethod;

import java.util.List;

/**
 * The names of those who praised (or rewarded) a live-show post, joined by ", " in one text;
 * each name is a link that reports its list position.
 */
public class PraiseListView extends AppCompatTextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private List<LiveShowItemEntity.RetDetailItemsBean.ZansBean> datas;
    private List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> userRewardsBeens;
    private OnItemClickListener itemClickListener;
    private int contentColor;
    private int linkColor;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyledAttributes(attrs);
    }

    private void readStyledAttributes(AttributeSet attrs) {
        // Reads the two colors from the PraiseListView styleable and falls back to the color
        // resources when the layout leaves them unset. The TypedArray is recycled in finally even
        // if a lookup throws.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            contentColor = a.getColor(0, getResources().getColor(R.color.text_color_common_content));
            linkColor = a.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            a.recycle();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDatas(List<LiveShowItemEntity.RetDetailItemsBean.ZansBean> datas) {
        this.datas = datas;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // A null list gives an empty text rather than an early return, so the old names
                // are still cleared.
                appendName(ssb, datas.get(i).getNickname(), i, i == datas.size() - 1);
            }
        }
        showText(ssb);
    }

    public void setUserRewardsBeens(List<LiveShowItemEntity.RetDetailItemsBean.UserRewardsBean> userRewardsBeens) {
        this.userRewardsBeens = userRewardsBeens;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (userRewardsBeens != null) {
            for (int i = 0; i < userRewardsBeens.size(); i++) {
                appendName(ssb, userRewardsBeens.get(i).getNickname(), i, i == userRewardsBeens.size() - 1);
            }
        }
        showText(ssb);
    }

    private void appendName(SpannableStringBuilder ssb, String nickname, final int position, boolean last) {
        // Names that StringUtils2.isNotEmpty rejects add nothing. Later entries keep their own
        // index, so a click reports the position in the original list.
        if (!StringUtils2.isNotEmpty(nickname)) {
            return;
        }
        // Example: nicknames A, B, C give "A, B, C". The separator sits inside each span, so it is
        // clickable too.
        String keyword = last ? nickname : nickname + ", ";
        SpannableString string = new SpannableString(keyword);
        ClickableLinkSpan clickSpan = new ClickableLinkSpan(contentColor) {
            @Override
            public void onClick(View widget) {
                if (itemClickListener != null) {
                    // The listener is read at click time, so a listener set after the text is
                    // built still receives clicks.
                    itemClickListener.onClick(position);
                }
            }
        };
        string.setSpan(clickSpan, 0, keyword.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(string);
    }

    private void showText(SpannableStringBuilder ssb) {
        // A plain space outside any span ends the text after the last link.
        ssb.append(" ");
        setText(ssb);
        setMovementMethod(new ColorLinkMovementMethod(linkColor));
    }
}
