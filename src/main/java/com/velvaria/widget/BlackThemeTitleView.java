/*
 * Builds a header bar by inflating mv_header_view into this frame and keeping references to its
 * left action, centred title, right action, colour card and fake status bar, which the setters
 * then change directly. Every view lookup happens once in the constructor, so each setter relies
 * on the layout holding those ids. setTransparent and showShareIcon both call serRightIcon to swap
 * the end icon on the right action, so the icon shown is whichever of them ran last.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;

import com.velvaria.utils.StringUtil;

/**
 * Header bar inflated from mv_header_view into this frame. It holds a left text action (返回), a
 * centered title, a right text action that can also carry an end icon, and a fake status bar.
 */
public class BlackThemeTitleView extends FrameLayout {
    private View view;
    private View fake_status_bar;
    private CardView header_title_color;
    private TextView actionLeft, txtCenter, actionRight;
    private RelativeLayout layout;

    public BlackThemeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.mv_header_view, this);
        layout = view.findViewById(R.id.layout);
        actionLeft = view.findViewById(R.id.actionLeft);
        header_title_color = view.findViewById(R.id.header_title_color);
        actionRight = (TextView) view.findViewById(R.id.actionRight);
        txtCenter = view.findViewById(R.id.txtCenter);
        fake_status_bar = view.findViewById(R.id.fake_status_bar);
    }

    public void setHeaderTitleColor(String colr) {
        // Null or empty input leaves the colour card as it was; any other value makes the card
        // visible.
        if (!StringUtil.isNotEmpty(colr)) {
            return;
        }

        header_title_color.setVisibility(VISIBLE);
        if (StringUtil.isNotBlank(colr)) {
            // A colour without '#' gets one put in front, so "FF8800" becomes "#FF8800";
            // Color.parseColor throws IllegalArgumentException for text it cannot read.
            if (colr.contains("#")) {
                header_title_color.setCardBackgroundColor(Color.parseColor(colr));
            } else {
                header_title_color.setCardBackgroundColor(Color.parseColor("#" + colr));
            }
        }
    }

    public void setLeftListener(OnClickListener l) {
        actionLeft.setOnClickListener(l);
    }

    public void setLeftVisibility(int visi) {
        actionLeft.setVisibility(visi);
    }

    public void setRightBackground(int id) {
        // Replaces the whole background of the right action; serRightIcon changes only its end
        // icon.
        Drawable drawable = GaudetenetApplication.getApplication().getResources().getDrawable(id);
        actionRight.setBackground(drawable);
    }

    public void setRightClickable(boolean istarn) {
        // Unlike setRightTextClickable, this also makes the right action visible first.
        setRightVisibility(View.VISIBLE);
        actionRight.setClickable(istarn);
    }

    public void setRightListener(OnClickListener l) {
        // Attaching a listener also reveals the right action, so callers need not call
        // setRightVisibility as well.
        setRightVisibility(View.VISIBLE);
        actionRight.setOnClickListener(l);
    }

    public void setRightText(String text) {
        actionRight.setText(text);
    }

    public void setRightTextBackground(int id) {
        if (actionRight == null) {
            return;
        }
        actionRight.setBackgroundResource(id);
    }

    public void setRightTextClickable(boolean istarn) {
        actionRight.setClickable(istarn);
    }

    public void setRightTextColor(int color) {
        actionRight.setTextColor(color);
    }

    public void setRightVisibility(int visi) {
        actionRight.setVisibility(visi);
    }

    public void setStateVisibility(int visi) {
        fake_status_bar.setVisibility(visi);
    }

    public void setTitle(String title) {
        // An empty title is ignored, so the previous text stays on screen.
        if (StringUtil.isEmpty(title)) {
            return;
        }
        txtCenter.setText(title);
    }

    public void setTitleVisibility(int visi) {
        txtCenter.setVisibility(visi);
    }


    public String getRightText() {
        // Returns an empty string rather than null when the view holds no text.
        if (actionRight.getText() == null) {
            return "";
        }
        return actionRight.getText().toString();
    }

    public void serRightIcon(int id) {
        Drawable drawable = GaudetenetApplication.getApplication().getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here they are its minimum size, e.g. a 48 by 48 icon gets bounds (0, 0, 48, 48).
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), //获取图标宽度
                drawable.getMinimumHeight() //获取图标高度
        );
        // The icon goes in the end slot only; any start, top or bottom drawable is cleared.
        actionRight.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Switches the status bar, bar background, the colors of the title and the left and right
     * words and the right icon together, so the two looks never mix. Passing a null Boolean throws
     * NullPointerException on unboxing.
     */
    public void setTransparent(Boolean isTransparent) {

        // Both branches set the same six properties, so a new styled element has to be handled in
        // both.
        if (isTransparent) {

            fake_status_bar.setBackgroundResource(R.color.transparent_background);
            layout.setBackgroundResource(R.color.transparent_background);
            txtCenter.setTextColor(GaudetenetApplication.getAppContext().getResources().getColor(R.color.white));
            actionLeft.setTextColor(Color.WHITE);
            actionRight.setTextColor(Color.WHITE);
            serRightIcon(R.drawable.ic_share_product);
        } else {
            fake_status_bar.setBackgroundResource(R.color.white);
            layout.setBackgroundResource(R.color.white);
            txtCenter.setTextColor(GaudetenetApplication.getAppContext().getResources().getColor(R.color.color_333333));
            actionLeft.setTextColor(Color.parseColor("#333333"));
            actionRight.setTextColor(Color.parseColor("#333333"));
            serRightIcon(R.drawable.ic_share_product2);
        }
    }

    public void showShareIcon(int status) {

        // 0 restores the icon the opaque look of setTransparent uses and 1 removes the end icon;
        // any other value changes nothing.
        if (status == 0) {
            serRightIcon(R.drawable.ic_share_product2);
        } else if (status == 1) {
            actionRight.setCompoundDrawables(null, null, null, null);
        }
    }
}
