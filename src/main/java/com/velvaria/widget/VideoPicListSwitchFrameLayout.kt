/*
 * A FrameLayout that shows a horizontal discrete-scroll banner of VideoBean items, with a
 * video/picture radio switch and an "n/total" counter. Checking a radio button scrolls the banner,
 * and callers report the current position through setBannerNum, which refreshes the counter and
 * checks the button matching that item's type. Data, item-click and scroll listeners are passed
 * straight on to the banner or its adapter.
 */
package com.velvaria.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.module.hotel.adapter.HotelBannerRecycleAdapter
import app.list.base.BaseRecyclerAdapter
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.entity.VideoBean
import com.velvaria.widget.discretescrollview.DSVOrientation
import com.velvaria.widget.discretescrollview.DiscreteScrollView

class VideoPicListSwitchFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var hotelBannerRecycleAdapter: HotelBannerRecycleAdapter? = null
    private val banner: DiscreteScrollView by lazy { findViewById<DiscreteScrollView>(R.id.banner) }
    private val tvVideo: RadioButton by lazy { findViewById<RadioButton>(R.id.tvVideo) }
    private val tvPic: RadioButton by lazy { findViewById<RadioButton>(R.id.tvPic) }
    private val radioGroup: RadioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }
    private val tvBannerNum: TextView by lazy { findViewById<TextView>(R.id.tvBannerNum) }

    init {
        // Inflation has to come before initBanner, because the lazy findViewById lookups only find
        // children of this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.hotel_detail_video_pics_banner, this)
        initBanner()
    }

    private fun initBanner() {
        hotelBannerRecycleAdapter = context?.let { HotelBannerRecycleAdapter(it) }
        banner.setOrientation(DSVOrientation.HORIZONTAL)
        banner.setCondition(0)
        banner.adapter = hotelBannerRecycleAdapter

        // These defaults are set before the change listener is attached, so they cause no scroll.
        tvVideo.isChecked = true
        tvPic.isChecked = false
        radioGroup.setOnCheckedChangeListener{
            group, checkedId -> when(checkedId){
                // The picture button only moves the banner off the first item; from position 3,
                // for example, the banner stays where it is.
                R.id.tvPic-> if(banner.getCurrentItem() == 0){
                    banner.setScrollToPosition(1)
                    setBannerNum(banner.getCurrentItem())
                }
                R.id.tvVideo->{
                    banner.setScrollToPosition(0)
                    setBannerNum(banner.getCurrentItem())
                }
            }
        }
    }

    fun addData(bannerList: MutableList<VideoBean>) {
        hotelBannerRecycleAdapter?.addData(bannerList)
    }

    fun addOnItemChangedListener(onItemChangedListener: DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>) {
        banner.addOnItemChangedListener(onItemChangedListener)
    }

    fun addScrollStateChangeListener(scrollStateChangeListener: DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>) {
        banner.addScrollStateChangeListener(scrollStateChangeListener)
    }

    fun setBannerNum(adapterPosition: Int) {
        // Adapter positions are zero-based, so position 2 of 5 items reads "3/5".
        tvBannerNum.text = "${adapterPosition + 1}/${hotelBannerRecycleAdapter?.data?.size}"
        notifiedVideoState(adapterPosition)
    }

    fun setOnItemClickListener(mOnItemClickListener: BaseRecyclerAdapter.OnItemClickListener) {
        hotelBannerRecycleAdapter?.setOnItemClickListener(mOnItemClickListener)
    }

    fun setRadioGroupVisibility(visibility: Int) {
        radioGroup.visibility = visibility
    }

    private fun notifiedVideoState(adapterPosition: Int){
        // The elvis binds tighter than the comparison, so a null adapter or data list returns
        // early. Out-of-range positions, or a radio group that is not visible, leave both buttons
        // unchanged.
        if (adapterPosition < hotelBannerRecycleAdapter?.data?.size ?: return && radioGroup.visibility == View.VISIBLE) {
            // an item with a link is a video, any other is a picture
            if (StringUtils.isNotEmpty(hotelBannerRecycleAdapter?.data?.get(adapterPosition)?.link)) {
                // Inside the RadioGroup, checking one button unchecks the other.
                tvVideo.isChecked = true
            } else {
                tvPic.isChecked = true
            }
        }
    }
}
