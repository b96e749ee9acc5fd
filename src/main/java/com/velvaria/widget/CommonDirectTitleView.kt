/*
 * A reusable title bar view that inflates one fixed layout into itself and offers setters for the
 * icons, text, colours, visibility and click listeners of its left, centre and right action slots.
 * Every method finds its child by id on each call, so nothing is cached and all state lives in the
 * inflated children. The init block inflates the layout, then hides every action slot and shows
 * only the fake status bar, so callers reveal just the slots they configure. setTransparent
 * switches backgrounds, right text colour and both image icons between two fixed looks.
 */
package com.velvaria.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.app.GaudetenetApplication

class CommonDirectTitleView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    fun serImageViewIcon(img: ImageView, resId: Int) {
        img.setImageResource(resId)
    }

    // Puts the drawable on the left side of the text
    fun serTextViewIcon(txt: TextView, resId: Int) {
        // Loads the drawable through the application's resources rather than this view's context.
        val drawable = GaudetenetApplication.getInstance().getResources().getDrawable(resId)
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum width and height, for example 0,0 to 48,48 for a 48-pixel icon.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Replaces all four compound drawables at once, so any top, right or bottom drawable set
        // earlier is cleared.
        txt.setCompoundDrawables(drawable, null, null, null)
    }

    fun setActionLeftImgIcon(resId: Int) {
        serImageViewIcon(findViewById(R.id.actionLeftImg), resId)
    }

    fun setActionLeftTxtBackIcon(resId: Int) {
        serTextViewIcon(findViewById(R.id.actionLeftTxtBack), resId)
    }

    fun setActionRightImgIcon(resId: Int) {
        serImageViewIcon(findViewById(R.id.actionRightImg), resId)
    }

    fun setActionRightTxtNewIcon(resId: Int) {
        serTextViewIcon(findViewById(R.id.actionRightTxtNew), resId)
    }

    fun setActionLeftTxtBackVisibility(visibility: Int) {
        findViewById<TextView>(R.id.actionLeftTxtBack).visibility = visibility
    }

    fun setActionLeftImgVisibility(visibility: Int) {
        findViewById<ImageView>(R.id.actionLeftImg).visibility = visibility
    }

    fun setActionLeftTxtVisibility(visibility: Int) {
        findViewById<TextView>(R.id.actionLeftTxt).visibility = visibility
    }

    fun setActionRightImgVisibility(visibility: Int) {
        findViewById<ImageView>(R.id.actionRightImg).visibility = visibility
    }

    fun setActionRightTxtVisibility(visibility: Int) {
        findViewById<TextView>(R.id.actionRightTxt).visibility = visibility
    }

    fun setActionRightTxtNewVisibility(visibility: Int) {
        findViewById<TextView>(R.id.actionRightTxtNew).visibility = visibility
    }


    /**
     * Toggles the actionRightTxtMsgCount text view, separately from the actionRightFrameMsg
     * container that setActionRightFrameMsgVisibility toggles.
     */
    fun setActionRightFrameMsgReadVisibility(visibility: Int) {
        findViewById<TextView>(R.id.actionRightTxtMsgCount).visibility = visibility
    }

    fun setActionRightFrameMsgVisibility(visibility: Int) {
        findViewById<ConstraintLayout>(R.id.actionRightFrameMsg).visibility = visibility
    }

    fun setStateVisibilityVisibility(visibility: Int) {
        findViewById<View>(R.id.fake_status_bar).visibility = visibility
    }

    /**
     * Returns the count view so callers can set its text directly; the return type is nullable
     * because findViewById finds nothing if the layout lacks this id.
     */
    fun getActionRightTxtMsgCount(): TextView? {
        return findViewById<TextView>(R.id.actionRightTxtMsgCount)
    }

    /**
     * [透明不透明]
     *
     */
    fun setTransparent(isTransparent: Boolean) {
        // Only colours and images change here, never visibility, so slots hidden by init stay
        // hidden until a visibility setter shows them.
        if (isTransparent) {
            findViewById<View>(R.id.fake_status_bar).setBackgroundResource(R.color.transparent_background)
            findViewById<ConstraintLayout>(R.id.layout).setBackgroundResource(R.color.transparent_background)
            findViewById<TextView>(R.id.actionRightTxt).setTextColor(GaudetenetApplication.getAppContext().resources.getColor(R.color.white))
            findViewById<ImageView>(R.id.actionLeftImg).setImageResource(R.drawable.fanhui01)
            // Goes through setActionRightImgIcon, so the right image changes with the theme even
            // while it is hidden.
            setActionRightImgIcon(R.drawable.ic_share_product)
        } else {
            findViewById<View>(R.id.fake_status_bar).setBackgroundResource(R.color.white)
            findViewById<ConstraintLayout>(R.id.layout).setBackgroundResource(R.color.white)
            findViewById<TextView>(R.id.actionRightTxt).setTextColor(GaudetenetApplication.getAppContext().resources.getColor(R.color.color_333333))
            findViewById<ImageView>(R.id.actionLeftImg).setImageResource(R.drawable.back_111111)
            setActionRightImgIcon(R.drawable.ic_share_product2)
        }
    }


    fun setActionCenterTxtText(text: String?) {
        // Any text that StringUtils.isNotEmpty rejects becomes an empty string, so the centre text
        // view never receives null; the same rule holds for every text setter below.
        if (StringUtils.isNotEmpty(text)) {
            findViewById<TextView>(R.id.actionCenterTxt).text = text
        } else {
            findViewById<TextView>(R.id.actionCenterTxt).text = ""
        }
    }

    fun getActionCenterTxtText(): String? {
        // Converts the CharSequence to a String, dropping any styling; a null text reads back as
        // an empty string, so the result is never null despite the nullable return type.
        return if (findViewById<TextView>(R.id.actionCenterTxt).text == null) "" else findViewById<TextView>(R.id.actionCenterTxt).text.toString()
    }

    fun setActionLeftTxtBackText(text: String?) {
        if (StringUtils.isNotEmpty(text)) {
            findViewById<TextView>(R.id.actionLeftTxtBack).text = text
        } else {
            findViewById<TextView>(R.id.actionLeftTxtBack).text = ""
        }
    }

    fun getActionLeftTxtBackText(): String? {
        return if (findViewById<TextView>(R.id.actionLeftTxtBack).text == null) "" else findViewById<TextView>(R.id.actionLeftTxtBack).text.toString()
    }

    fun setActionLeftTxtText(text: String?) {
        if (StringUtils.isNotEmpty(text)) {
            findViewById<TextView>(R.id.actionLeftTxt).text = text
        } else {
            findViewById<TextView>(R.id.actionLeftTxt).text = ""
        }
    }

    fun getActionLeftTxtText(): String? {
        return if (findViewById<TextView>(R.id.actionLeftTxt).text == null) "" else findViewById<TextView>(R.id.actionLeftTxt).text.toString()
    }

    fun setActionLeftTxtColor(color: Int) {
        findViewById<TextView>(R.id.actionLeftTxt).setTextColor(color)
    }

    fun setActionLeftTxtBackColor(color: Int) {
        findViewById<TextView>(R.id.actionLeftTxtBack).setTextColor(color)
    }

    /**
     * setOnClickListener with a non-null listener makes a view clickable again, so call this after
     * setActionLeftTxtListener if the text must stay unclickable.
     */
    fun setActionLeftTxtClickable(clickable: Boolean) {
        findViewById<TextView>(R.id.actionLeftTxt).isClickable = clickable
    }

    /**
     * Passing null removes the listener from the back text.
     */
    fun setActionLeftTxtBackListener(l: OnClickListener?) {
        findViewById<TextView>(R.id.actionLeftTxtBack).setOnClickListener(l)
    }

    fun setActionLeftImgListener(l: OnClickListener?) {
        findViewById<ImageView>(R.id.actionLeftImg).setOnClickListener(l)
    }

    fun setActionLeftTxtListener(l: OnClickListener?) {
        findViewById<TextView>(R.id.actionLeftTxt).setOnClickListener(l)
    }

    fun setActionRightTxtNewText(text: String?) {
        if (StringUtils.isNotEmpty(text)) {
            findViewById<TextView>(R.id.actionRightTxtNew).text = text
        } else {
            findViewById<TextView>(R.id.actionRightTxtNew).text = ""
        }
    }

    fun getActionRightTxtNewText(): String? {
        return if (findViewById<TextView>(R.id.actionRightTxtNew).text == null) "" else findViewById<TextView>(R.id.actionRightTxtNew).text.toString()
    }

    fun setActionRightTxtText(text: String?) {
        if (StringUtils.isNotEmpty(text)) {
            findViewById<TextView>(R.id.actionRightTxt).text = text
        } else {
            findViewById<TextView>(R.id.actionRightTxt).text = ""
        }
    }

    fun getActionRightTxtText(): String? {
        return if (findViewById<TextView>(R.id.actionRightTxt).text == null) "" else findViewById<TextView>(R.id.actionRightTxt).text.toString()
    }

    fun setActionRightTxtColor(color: Int) {
        findViewById<TextView>(R.id.actionRightTxt).setTextColor(color)
    }

    fun setActionRightTxtNewColor(color: Int) {
        findViewById<TextView>(R.id.actionRightTxtNew).setTextColor(color)
    }

    /**
     * As on the left side, a later setActionRightTxtListener call with a non-null listener makes
     * the right text clickable again.
     */
    fun setActionRightTxtClickable(clickable: Boolean) {
        findViewById<TextView>(R.id.actionRightTxt).isClickable = clickable
    }

    fun setActionRightTxtNewListener(l: OnClickListener?) {
        findViewById<TextView>(R.id.actionRightTxtNew).setOnClickListener(l)
    }

    fun setActionRightTxtListener(l: OnClickListener?) {
        findViewById<TextView>(R.id.actionRightTxt).setOnClickListener(l)
    }

    /**
     * The listener goes on the whole actionRightFrameMsg container, not on the count text inside
     * it.
     */
    fun setActionRightFrameMsgListener(l: OnClickListener?) {
        findViewById<ConstraintLayout>(R.id.actionRightFrameMsg).setOnClickListener(l)
    }

    fun setActionRightImgListener(l: OnClickListener?) {
        findViewById<ImageView>(R.id.actionRightImg).setOnClickListener(l)
    }

    init {
        // Inflates with this view as the root, so the layout's children attach directly to this
        // FrameLayout; every setter's findViewById depends on this step having run first.
        LayoutInflater.from(context).inflate(R.layout.common_direct_title_view, this)
        // The fake status bar is the only part shown by default; the following calls hide every
        // action slot until a caller shows it.
        setStateVisibilityVisibility(View.VISIBLE)
        setActionLeftImgVisibility(View.GONE)
        setActionLeftTxtVisibility(View.GONE)
        setActionLeftTxtBackVisibility(View.GONE)
        setActionRightImgVisibility(View.GONE)
        setActionRightTxtVisibility(View.GONE)
        setActionRightTxtNewVisibility(View.GONE)
        setActionRightFrameMsgVisibility(View.GONE)
        setActionRightFrameMsgReadVisibility(View.GONE)
    }
}
