/*
 * A TextView that shows a list of nicknames as separately clickable spans. setDatas and
 * setUserRewardsBeens each store a list and rebuild the whole text from it, so the text shows
 * whichever list was set last. Each name becomes a ClickableLinkSpan that reports its list index
 * to the OnItemClickListener when tapped. A ColorLinkMovementMethod built with linkColor is
 * installed so the spans react to touches. Colors come from the PraiseListView styleable when the
 * view is inflated with attributes.
 */
package com.velvaria.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.ShopsBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.utils.StringUtils2;
import com.velvaria.widget.link.ClickableLinkSpan;
import com.velvaria.widget.link.ColorLinkMovementMethod;

import java.util.List;

public class UserPraiseDaShangListView extends AppCompatTextView {

    /**
     * The list behind buildDatasText; reading it back with getDatas returns the same reference
     * that was set.
     */
    private List<UserBaseBean> datas;

    /**
     * The list behind buildRewardsText; click positions from that text are indices into this list.
     */
    private List<ShopsBean> userRewardsBeens;

    private OnItemClickListener itemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onNickNameClickListener) {
        this.itemClickListener = onNickNameClickListener;
    }

    /**
     * contentColor is passed to each span and linkColor to the movement method; both are set only
     * by the constructors that take attributes and are otherwise 0.
     */
    private int contentColor;

    private int linkColor;

    public UserPraiseDaShangListView(Context context) {
        super(context);
    }

    public UserPraiseDaShangListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(attrs);
    }

    public UserPraiseDaShangListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyledAttributes(attrs);
    }

    /**
     * Indices 0 and 1 are positions within R.styleable.PraiseListView, and unset attributes fall
     * back to the given color resources; recycle in finally releases the TypedArray even if a read
     * throws.
     */
    private void readStyledAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.PraiseListView, 0, 0);
        try {
            contentColor = a.getColor(0,
                    getResources().getColor(R.color.text_color_common_content));
            linkColor = a.getColor(1,
                    getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            a.recycle();
        }
    }

    public List<UserBaseBean> getDatas() {
        return datas;
    }

    public void setDatas(List<UserBaseBean> datas) {
        this.datas = datas;
        buildDatasText();
    }

    public void buildDatasText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (datas != null && datas.size() > 0) {
            // Names are joined with ", " and the last one gets none. Entries with an empty
            // nickname are skipped, yet the click position stays the list index; the last name
            // shown gets no separator.
            int last = datas.size() - 1;
            // Walk back to the last entry that has a nickname; if no entry has one, last ends at
            // -1 and no name is appended.
            while (last >= 0 && !StringUtils2.isNotEmpty(datas.get(last).getNickname())) {
                last--;
            }
            for (int i = 0; i < datas.size(); i++) {
                UserBaseBean user = datas.get(i);
                if (StringUtils2.isNotEmpty(user.getNickname())) {
                    // e.g. nicknames [A, empty, B, empty] give last = 2 and the text "A, B ", with
                    // taps reporting 0 and 2.
                    if (i != last) {
                        SpannableString userName = createClickableText(user.getNickname() + ", ", i, contentColor);
                        ssb.append(userName);
                    } else {
                        SpannableString userName = createClickableText(user.getNickname(), i, contentColor);
                        ssb.append(userName);
                    }
                }
            }
        }
        // The trailing space is appended even when the list is null or empty.
        ssb.append(" ");
        setText(ssb);
        // Each rebuild installs a fresh movement method carrying the current linkColor.
        ColorLinkMovementMethod shapeLink = new ColorLinkMovementMethod(linkColor);
        setMovementMethod(shapeLink);
    }

    public List<ShopsBean> getUserRewardsBeens() {
        return userRewardsBeens;
    }

    public void setUserRewardsBeens(List<ShopsBean> userRewardsBeens) {
        this.userRewardsBeens = userRewardsBeens;
        buildRewardsText();
    }

    /**
     * Builds the same layout as buildDatasText, but over userRewardsBeens.
     */
    public void buildRewardsText() {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (userRewardsBeens != null && userRewardsBeens.size() > 0) {
            int last = userRewardsBeens.size() - 1;
            // If no reward entry has a nickname, last becomes -1 and the loop below appends
            // nothing.
            while (last >= 0 && !StringUtils2.isNotEmpty(userRewardsBeens.get(last).getNickname())) {
                last--;
            }
            for (int i = 0; i < userRewardsBeens.size(); i++) {
                ShopsBean bean = userRewardsBeens.get(i);
                if (StringUtils2.isNotEmpty(bean.getNickname())) {
                    if (i != last) {
                        SpannableString userName = createClickableText(bean.getNickname() + ", ", i, contentColor);
                        ssb.append(userName);
                    } else {
                        SpannableString userName = createClickableText(bean.getNickname(), i, contentColor);
                        ssb.append(userName);
                    }
                }
            }
        }

        ssb.append(" ");
        setText(ssb);
        ColorLinkMovementMethod shapeLink = new ColorLinkMovementMethod(linkColor);
        setMovementMethod(shapeLink);
    }


    /**
     * Two spaces, with an ImageSpan drawn from the app context over the first character only,
     * aligned to the text baseline.
     */
    private SpannableString createPraiseIcon() {
        String keyword = "  ";
        SpannableString string = new SpannableString(keyword);
        ImageSpan span = new ImageSpan(GaudetenetApplication.getAppContext(), R.drawable.dianzan02, ImageSpan.ALIGN_BASELINE);
        string.setSpan(span, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    @NonNull
    private SpannableString createClickableText(String keyword, final int position, int contentColor) {
        SpannableString string = null;
        if (StringUtils2.isNotEmpty(keyword)) {
            string = new SpannableString(keyword);
            ClickableLinkSpan clickSpan = new ClickableLinkSpan(contentColor) {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    // The analytics agent is told of the click before the app listener runs.
                    VdsAgent.onClick(this, widget);
                    // The listener is read at tap time, so one set after the text was built still
                    // receives clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            };
            string.setSpan(clickSpan, 0, keyword.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
