/*
 * Builds a centered modal dialog from hotel_book_dialog that collects a mobile number for a hotel
 * order. The constructor inflates the view, wires the cancel button, prefills the number from
 * UserManager when one is stored, and wraps the view in a dialog that cannot be cancelled and is
 * sized like the auth dialog. Callers chain setTitle, setContent and setSureListener, call show,
 * and read the entered number with getEditContent.
 */
package com.velvaria.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.util.AppCache
import app.core.util.StringUtils
import app.util.UserManager
import app.util.VerifyCodeTimer
import com.velvaria.R

/**
 * 酒店下单dialog
 */
class HotelBookDialog(mContext: Context) {

    private var view: View? = null
    private var dialog: Dialog? = null

    init {
        view = LayoutInflater.from(mContext).inflate(R.layout.hotel_book_dialog, null)

        view?.let {
            val tvBookCancel = view?.findViewById<TextView>(R.id.tvBookCancel)
            tvBookCancel?.setOnClickListener {
                dialog?.cancel()
            }
        }

        // The prefill happens once, at construction, so a mobile number stored later is not picked
        // up by this instance.
        if (StringUtils.isNotEmpty(UserManager.getMobile())) {
            view?.let {
                val etBookMobile = view?.findViewById<EditText>(R.id.etBookMobile)
                etBookMobile?.setText(UserManager.getMobile())
            }
        }

        dialog = Dialog(mContext, R.style.NobackDialog)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setContentView(view!!)

        val lp = dialog?.getWindow()?.getAttributes()
        // The width is 83% of the screen width, truncated, so a 1440 px screen gives 1195 px.
        lp?.width = (AppCache.getScreenWidth() * 0.83).toInt()
        dialog?.getWindow()?.setAttributes(lp)
        dialog?.getWindow()?.setGravity(Gravity.CENTER)
    }

    /**
     * Returns the typed number, or an empty string after showing a toast that asks for one, so
     * callers should treat an empty result as missing input.
     */
    fun getEditContent(): String {
        val etBookMobile = view?.findViewById<EditText>(R.id.etBookMobile)
        if (etBookMobile?.text != null && !StringUtils.isEmpty(etBookMobile?.text.toString())) {
            return etBookMobile?.text.toString()
        }
        VerifyCodeTimer.showToast("请输入您的手机号码", Toast.LENGTH_LONG)
        return ""
    }

    fun setTitle(title: String): HotelBookDialog {
        if (StringUtils.isEmpty(title)) return this
        view?.let {
            val tvBookTitle = view?.findViewById<TextView>(R.id.tvBookTitle)
            tvBookTitle?.setText(title)
        }

        return this
    }

    fun setContent(content: String): HotelBookDialog {
        // Empty content is ignored, so the description keeps its current text.
        if (StringUtils.isEmpty(content)) return this
        view?.let {
            val tvBookDesc = view?.findViewById<TextView>(R.id.tvBookDesc)
            tvBookDesc?.setText(content)
        }

        return this
    }

    fun setSureListener(l: View.OnClickListener): HotelBookDialog {
        dialog?.cancel()
        view?.let {
            val tvBookSure = view?.findViewById<TextView>(R.id.tvBookSure)
            tvBookSure?.setOnClickListener(l)
        }

        return this
    }

    fun setCancel(): HotelBookDialog {
        dialog?.cancel()
        return this
    }

    fun show(): HotelBookDialog {
        dialog?.show()
        return this
    }
}
