/*
 * Builds a centered modal dialog from the hotel_auth_dialog layout and lets callers fill its
 * title, description and confirm action through chained setters, then call show. The constructor
 * inflates the view once and wraps it in the dialog. Each setter looks up its child in that same
 * view, so setters work whether they are called before or after show.
 */
package com.velvaria.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.AppCache
import app.core.util.StringUtils
import com.velvaria.R

/**
 * 酒店授权的dialog
 */
class HotelAuthDialog(mContext: Context) {

    private var view: View? = null
    private var dialog: Dialog? = null

    /**
     * The close image's listener reads the dialog field only at click time, so it works even
     * though the dialog is created further down.
     */
    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.hotel_auth_dialog, null)

        view?.let {
            val imgAuth = view?.findViewById<ImageView>(R.id.imgAuth)
            imgAuth?.setOnClickListener {
                dialog?.cancel()
            }
        }

        dialog = Dialog(mContext, R.style.NobackDialog)
        // Back presses and outside taps cannot dismiss it; within this class, only the close image
        // and setCancel close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setContentView(view!!)

        val lp = dialog?.getWindow()?.getAttributes()
        // The width is 83% of the cached screen width, truncated, so a 1080 px screen gives 896
        // px.
        lp?.width = (AppCache.getScreenWidth() * 0.83).toInt()
        dialog?.getWindow()?.setAttributes(lp)
        dialog?.getWindow()?.setGravity(Gravity.CENTER)
    }

    fun setTitle(title: String): HotelAuthDialog {
        // An empty title is ignored, so the text view keeps whatever it already shows.
        if (StringUtils.isEmpty(title)) return this
        view?.let {
            val tvAuthTitle = view?.findViewById<TextView>(R.id.tvAuthTitle)
            tvAuthTitle?.setText(title)
        }

        return this
    }

    fun setContent(content: String): HotelAuthDialog {
        if (StringUtils.isEmpty(content)) return this
        view?.let {
            val tvAuthDesc = view?.findViewById<TextView>(R.id.tvAuthDesc)
            tvAuthDesc?.setText(content)
        }

        return this
    }

    fun setSureListener(l: View.OnClickListener): HotelAuthDialog {
        view?.let {
            val tvAuthSure = view?.findViewById<TextView>(R.id.tvAuthSure)
            tvAuthSure?.setOnClickListener(l)
        }

        return this
    }

    fun setCancel(): HotelAuthDialog {
        dialog?.cancel()
        return this
    }

    fun show(): HotelAuthDialog {
        dialog?.show()
        return this
    }
}
