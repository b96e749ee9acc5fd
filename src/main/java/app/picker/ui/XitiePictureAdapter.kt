/*
 * Renders each page as a fixed-size card in a RecyclerView. The page's example photo fills the
 * card, and each picture shape of that page is laid over it as a rotated frame positioned by
 * fractional coordinates. Pages not marked as selected get a tinted foreground. Customer picture
 * shapes carry a round badge showing the shape's 1-based position in picList, matched by shape id.
 * replacePages swaps the page list and rebinds everything, while picList is only read.
 */
package app.picker.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import invitation.constants.InvitationConstants
import app.util.AppCache
import com.velvaria.utils.ScreenUtils
import app.core.util.StringUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvaria.R
import com.velvaria.entity.invitation.XitieLocationBean
import com.velvaria.entity.invitation.XitiePageBean
import com.velvaria.entity.invitation.XitieShapeBean
import com.velvaria.entity.invitation.XitieShapeBeanH5Respons

class XitiePictureAdapter(
    private val mContext: Context,
    private var pageList: MutableList<XitiePageBean>,
    private var picList: ArrayList<XitieShapeBeanH5Respons>
) : RecyclerView.Adapter<XitiePictureAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.xitie_picture_item_viewpager2, parent, false)

        return ViewHolder(view);
    }

    override fun onBindViewHolder(viewholder: ViewHolder, position: Int) {

        // Skips binding entirely when StringUtils.isEmpty reports the page list empty.
        if (StringUtils.isEmpty(pageList)) return
        // The card is half the screen height minus 22dp, with width at a 175:280 ratio; e.g. a
        // 2000px screen with 22dp = 66px gives maxH 934 and maxW 934*175/280 = 583 after integer
        // division.
        val maxH: Int = AppCache.getScreenHeight() / 2 - ScreenUtils.dp2px(mContext, 22f)
        val maxW: Int = maxH * 175 / 280
        viewholder.flRootView.layoutParams = viewholder.flRootView.layoutParams.apply {
            height = maxH
            width = maxW
        }

        val pageBean = pageList[position]
        // Holders are recycled, so views added for an earlier page are removed first; without
        // this, shapes from previous binds would pile up on the card.
        viewholder.flRootView.removeAllViews()
        if (pageBean.isSelect) {
            viewholder.flRootView.setForeground(null)
        } else {
            // Unselected pages get the transcolorb0 colour drawn over the whole card.
            viewholder.flRootView.foreground =
                ContextCompat.getDrawable(mContext, R.color.transcolorb0)
        }
        // The photo is added before any shape frame so the frames draw above it.
        var photoView: ImageView = ImageView(mContext)
        viewholder.flRootView.addView(photoView)

        // override decodes the photo at card size and centerCrop fills the card without
        // distortion.
        Glide.with(mContext).load(pageBean.examplePhoto).apply(
            RequestOptions().placeholder(R.drawable.holder_mj_normal).override(maxW, maxH)
                .centerCrop()
        )
            .into(photoView)
        val shapes: List<XitieShapeBean>? = pageBean.shapes
        if (shapes != null) {
            for (shape: XitieShapeBean in shapes) {
                val shapeId = shape.shapeId
                val locationInfo: XitieLocationBean = shape.locationInfo


                // Location values arrive as strings; empty ones fall back to "0", while a
                // non-numeric string makes toFloat throw.
                val shapeX=((if (StringUtils.isNotEmpty(locationInfo.getPointX())) locationInfo.getPointX() else "0").toFloat())
                val shapeY=((if (StringUtils.isNotEmpty(locationInfo.getPointY())) locationInfo.getPointY() else "0").toFloat())

                val shapeWidth = ((if (StringUtils.isNotEmpty(locationInfo.getWidth())) locationInfo.getWidth() else "0").toFloat())
                val shapeHeight = ((if (StringUtils.isNotEmpty(locationInfo.getHeight())) locationInfo.getHeight() else "0").toFloat())

                var shapeDegrees = ((if (StringUtils.isNotEmpty(locationInfo.getRate())) locationInfo.getRate() else "0").toFloat())

                val contentTextView = FrameLayout(mContext)
                contentTextView.removeAllViews()
                contentTextView.tag = "content_" + shapeId
                var flParam: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP
                )
                // Size and offset are fractions of the card; e.g. pointX 0.1 and width 0.5 on a
                // 583px-wide card give a left margin of 58 and a width of 291.
                flParam.width = (shapeWidth * maxW).toInt()
                flParam.height = (shapeHeight * maxH).toInt()
                flParam.setMargins((shapeX * maxW).toInt(), (shapeY * maxH).toInt(), 0, 0)
                contentTextView.layoutParams = flParam
                // A top-left pivot makes the rotation turn the frame around its placed corner
                // rather than its centre.
                contentTextView.pivotX = 0f
                contentTextView.pivotY = 0f
                contentTextView.rotation = shapeDegrees

                // Only picture shapes are attached to the card; frames built for other shape types
                // are dropped.
                if (shape.shapeType == InvitationConstants.INVITATION_SHAPETYPE_PIC) {
                    if (shape.getIsCustomer() == 1) {
                        var flParam: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                        )
                        flParam.width = ScreenUtils.dp2px(mContext, 30f)
                        flParam.height = ScreenUtils.dp2px(mContext, 30f)
                        val textView: TextView = TextView(mContext)
                        textView.layoutParams = flParam
                        textView.gravity = Gravity.CENTER
                        textView.textSize = 20f
                        textView.setTextColor(Color.parseColor("#ffffff"))
                        textView.setBackgroundResource(R.drawable.shape_oval_90000)
                        // The badge number is the 1-based index of the first picList entry with
                        // the same shape id; with no match the badge stays blank.
                        for (i in 0 until picList.size) {
                            if (shape.shapeId == picList.get(i).getShapeId()) {
                                val index = i + 1
                                textView.text = index.toString()
                                break
                            }
                        }
                        contentTextView.addView(textView)
                    }
                    // Non-customer picture shapes still add an empty, positioned and rotated
                    // frame.
                    viewholder.flRootView.addView(contentTextView)
                }
            }
        }
    }


    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        /**
         * All per-page content is rebuilt inside this container on every bind.
         */
        var flRootView: FrameLayout = view.findViewById(R.id.flRootView)
    }

    fun replacePages(xitieList: MutableList<XitiePageBean>) {
        // When a different list is passed, the old list is emptied in place before the swap, so
        // a caller still holding that list sees it cleared.
        if (pageList !== xitieList) pageList.clear()
        this.pageList = xitieList
        notifyDataSetChanged()
    }

    /**
     * Only pageList sets the item count; picList size does not affect it.
     */
    override fun getItemCount(): Int {
        return pageList.size
    }
}
