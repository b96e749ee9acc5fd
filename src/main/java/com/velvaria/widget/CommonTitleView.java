/*
 * Builds a general header by inflating common_header_view into this frame and holding its views:
 * back word, text back, cancel text, title, colour card, share icon with a dot, several right-hand
 * texts, a fake status bar, a divider and a short-text label. The methods only change visibility,
 * text, colour and listeners on these views; several hide one view while showing another in the
 * same slot, e.g. a right text hides the share icon. There is no state besides the views
 * themselves, so the final look depends on the order in which callers use these methods.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velvaria.R;

import com.velvaria.utils.StringUtil;

public class CommonTitleView extends FrameLayout {

    private TextView header_back, header_share_point, tv_state, tv_dow, cancle, next, header_text_back, tv_new_state, tvShort;
    private ImageView header_share;
    private View view, fake_status_bar, line;
    private TextView header_title;
    private CardView header_title_color;
    private RelativeLayout layout;

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.common_header_view, this);
        layout = (RelativeLayout) view.findViewById(R.id.layout);
        header_back = (TextView) view.findViewById(R.id.header_back);
        header_title = (TextView) view.findViewById(R.id.header_title);
        header_title_color = (CardView) view.findViewById(R.id.header_title_color);
        header_share = (ImageView) view.findViewById(R.id.header_share);
        fake_status_bar = view.findViewById(R.id.fake_status_bar);
        header_share_point = (TextView) view.findViewById(R.id.header_share_point);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_dow = (TextView) view.findViewById(R.id.tv_dow);
        tv_new_state = (TextView) view.findViewById(R.id.tv_new_state);
        header_text_back = (TextView) view.findViewById(R.id.header_text_back);
        cancle = (TextView) view.findViewById(R.id.cancle);
        next = (TextView) view.findViewById(R.id.next);
        tvShort = (TextView) view.findViewById(R.id.text_is_short);
        line = view.findViewById(R.id.line);

    }

    public void hideLine() {
        line.setVisibility(GONE);
    }

    public void showLeftTextBackIcon() {
        header_back.setVisibility(View.GONE);
        header_text_back.setVisibility(View.VISIBLE);
    }

    public TextView getTitle() {
        return header_title;
    }

    public void setTitle(String title) {
        header_title.setText(title);
    }

    public void setTitle(int resId) {
        header_title.setText(resId);
    }

    public void setHeaderTitleColor(String colr) {

        // Null or empty input leaves the card untouched; otherwise it is shown and a colour
        // lacking '#' gets one, so "3A3A3A" becomes "#3A3A3A".
        if (!StringUtil.isNotEmpty(colr)) {
            return;
        }

        header_title_color.setVisibility(VISIBLE);
        if (StringUtil.isNotBlank(colr)) {
            if (colr.contains("#")) {
                header_title_color.setCardBackgroundColor(Color.parseColor(colr));
            } else {
                header_title_color.setCardBackgroundColor(Color.parseColor("#" + colr));
            }
        }
    }

    public void setTitleColor(int color) {
        header_title.setTextColor(color);
    }

    public void setRightText(String state) {
        // Blank text changes nothing; otherwise tv_state takes the text and the share icon is
        // hidden to free the right slot.
        if (StringUtil.isNotBlank(state)) {
            tv_state.setVisibility(View.VISIBLE);
            if (StringUtil.isNotBlank(state)) {
                tv_state.setText(state);
            }
            header_share.setVisibility(View.GONE);
        }
    }

    public void setRightTextColor(int res) {
        // 0 is skipped, so fully transparent black (0x00000000) cannot be set through this method.
        if (res != 0) {
            tv_state.setTextColor(res);
        }
    }

    public void setRightTextNormal() {
        // setRightTextNormal and setRightTextVageue style the next text, not tv_state.
        next.setTextColor(getResources().getColor(R.color.common_title_color));
    }

    public void setRightTextVageue() {
        // Alpha 76 of 255 draws the text at about 30% opacity.
        next.setTextColor(Color.argb(76, 233, 70, 83));
    }

    public void setRightNewText(String state) {
        if (StringUtil.isNotBlank(state)) {
            // Swaps tv_state for tv_new_state; both use the listener from
            // setRightTextOnclickListener.
            tv_state.setVisibility(View.GONE);
            tv_new_state.setVisibility(View.VISIBLE);
            if (StringUtil.isNotBlank(state)) {
                tv_new_state.setText(state);
            }
            header_share.setVisibility(View.GONE);
        }
    }

    public void setOneDown(OnClickListener listener) {
        tv_dow.setVisibility(View.VISIBLE);
        tv_dow.setOnClickListener(listener);
        header_share.setVisibility(View.GONE);
    }

    public void showRightText(String state) {
        header_share.setVisibility(View.GONE);

        // Unlike setRightText there is no blank check, so null or empty text still makes next
        // visible.
        next.setText(state);
        next.setVisibility(VISIBLE);

    }

    public void setRightTextClickable(boolean clickable) {
        tv_state.setClickable(clickable);
        tv_new_state.setClickable(clickable);
    }

    public void setShareIcon(int resId) {
        header_share.setImageDrawable(getResources().getDrawable(resId));
    }


    /** Shows an icon (drawable id) to the left of the back's word (返回); setLeftText and setLeftTextColor change the word. */
    public void setLeftIcon(int id) {
        header_back.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
    }

    public void setLeftText(String text) {
        header_back.setText(text);
    }

    public void setLeftTextColor(int color) {
        header_back.setTextColor(color);
    }

    public void setLayoutColor(int color) {
        // Takes a resource id for setBackgroundResource, such as R.color.white, not an ARGB value;
        // setStateColor works the same way.
        layout.setBackgroundResource(color);
    }

    public void setStateColor(int color) {
        fake_status_bar.setBackgroundResource(color);
    }

    public void setStateVisibility(int visi) {
        fake_status_bar.setVisibility(visi);
    }

    public void setLeftOnclickListener(OnClickListener listener) {
        // One listener serves all three left-side controls, so it fires for whichever of them is
        // visible.
        header_back.setOnClickListener(listener);
        header_text_back.setOnClickListener(listener);
        cancle.setOnClickListener(listener);
    }

    public void setRightOnclickListener(OnClickListener listener) {
        header_share.setOnClickListener(listener);
        next.setOnClickListener(listener);
    }

    public void setRightTextOnclickListener(OnClickListener listener) {
        tv_state.setOnClickListener(listener);
        tv_new_state.setOnClickListener(listener);
    }

    /**
     * Replaces the back word with the cancle text without changing that text. showLeftText sets
     * the text.
     */
    public void sendMessage() {
        header_back.setVisibility(GONE);
        cancle.setVisibility(VISIBLE);
    }

    public void showLeftText() {
        // Unlike sendMessage, this leaves the back word visible beside the cancel text.
        cancle.setText("取消");
        cancle.setVisibility(VISIBLE);
    }

    public void showShareIcon(int type) {
        if (type == 0) {
            header_share.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            // INVISIBLE keeps the icon's space in the layout; values other than 0 and 1 change
            // nothing.
            header_share.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Arguments are View visibility constants for the back word, title, share icon and share dot,
     * in that order.
     */
    public void setvisible(int type1, int type2, int type3, int showCircle) {
        header_back.setVisibility(type1);
        header_title.setVisibility(type2);
        header_share.setVisibility(type3);
        header_share_point.setVisibility(showCircle);
    }

    /**
     * The plain look for a screen drawn under a translucent status bar: the status-bar spacer
     * shown, the title colour card, the text back button and the right-hand texts hidden. Leaves
     * what setvisible set alone.
     */
    public void initStyle() {
        fake_status_bar.setVisibility(VISIBLE);
        header_title_color.setVisibility(GONE);
        header_text_back.setVisibility(GONE);
        tv_state.setVisibility(GONE);
        tv_new_state.setVisibility(GONE);
    }

    public void setRightVisibility(int visi) {
        header_share.setVisibility(visi);
    }

    public void setDoubleclickListener(OnTouchListener listener) {
        // inflate with a root returns that root, so the touch listener sits on this whole title
        // view.
        view.setOnTouchListener(listener);
    }

    public void setRightStateVisibility(int visi) {
        tv_state.setVisibility(visi);
    }

    public void setRightBackgroundResource(Drawable drawable) {
        // Null is ignored, so this method cannot clear the background.
        if (drawable != null) {
            tv_state.setBackground(drawable);
        }
    }

    public void setRightTextBold(boolean isbold) {
        if (isbold) {
            tv_state.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_state.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void canPublish(boolean canpublish) {
        // Only clickability changes; the colour of next is set separately by setRightTextNormal
        // and setRightTextVageue.
        next.setClickable(canpublish);
    }

    public void isShort(boolean flag) {
        if (flag) {
            tvShort.setVisibility(VISIBLE);
        } else {
            tvShort.setVisibility(GONE);
        }
    }
}
