/*
 * Renders each invitation page as a scaled-down preview card in a RecyclerView list. bindItem
 * sizes the card to a third of the usable screen width. It turns each shape of the page into an
 * absolutely positioned FrameLayout whose offset and size are fractions of the card, and loads
 * images through ImageManager into per-type targets. Shape containers are first sorted into
 * per-type lists, then added to the card in a fixed stacking order around the page background and
 * foreground images. The first and last positions get a flag and no delete button; other positions
 * report delete clicks through OnPageClickListener.
 */
package app.picker.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.velvaria.R
import com.velvaria.app.GaudetenetApplication
import com.velvaria.entity.invitation.XitieLocationBean
import com.velvaria.entity.invitation.XitiePageBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import app.list.base.BaseRecyclerAdapter
import app.util.AppCache
import app.util.ImageManager
import com.velvaria.utils.ScreenUtils
import app.core.util.StringUtils
import app.util.UserManager

/**
 * Adapter over XitiePageBean items; onCreateItemViewHolder must run before bindItem, because it
 * sets the context that every view built during binding uses.
 */
class InvitationPageAdapter : BaseRecyclerAdapter<XitiePageBean>() {
    /**
     * Taken from the parent ViewGroup in onCreateItemViewHolder; reading it before any holder is
     * created throws, since it is lateinit.
     */
    private lateinit var mContext: Context
    /**
     * Stays null until setOnPageClickListener is called; bindItem only wires the delete button
     * when it is non-null.
     */
    private var mOnDeleteListener: OnPageClickListener? = null
    /**
     * Replaced by the adapter data on every bind and used to find the last position.
     */
    private var beanList: List<XitiePageBean> = ArrayList<XitiePageBean>()

    /**
     * These six lists are scratch buckets for a single bind: cleared at its start, filled by shape
     * type, then drained into the card in stacking order. This one holds type 1 text containers.
     */
    private val userInfoViews = ArrayList<FrameLayout>() //用户信息
    /**
     * Holds type 2 containers.
     */
    private val picViews = ArrayList<FrameLayout>() //照片
    /**
     * Holds type 6 containers.
     */
    private val textPicViews = ArrayList<FrameLayout>() //带文字的照片
    /**
     * Holds type 5 containers.
     */
    private val mapView = ArrayList<FrameLayout>() //地图
    /**
     * Holds type 4 containers.
     */
    private val navView = ArrayList<FrameLayout>() //导航
    /**
     * Holds type 3 containers.
     */
    private val videoViews = ArrayList<FrameLayout>() //背景视频

    /**
     * Rebuilds the whole card content on every bind, so a recycled holder never keeps views from a
     * previous page. Returns early without touching the holder when data is empty.
     */
    override fun bindItem(viewholder: RecyclerView.ViewHolder, position: Int) {
        if (StringUtils.isListEmpty(data)) return
        val holder = viewholder as PageViewHolder

        beanList = data
        val bean = beanList[position]
        val screenWidth = AppCache.getScreenWidth()
        // Horizontal space taken by paddings, 8 + 16 + 18 = 42 dp, is subtracted before the width
        // is split into three cards. Example: a 1080 px screen at density 3 loses 126 px, leaving
        // 954 px, so each card is 318 px wide.
        val allPadding = UserManager.dp2px(mContext, (8 + 16 + 18).toFloat())
        val widthTotal = screenWidth - allPadding
        val mItemWidth = widthTotal / 3
        // Height is fixed at 1.6097561 times the width, so the 318 px card above is about 511.9 px
        // tall; this float value, not its rounded int, scales shape heights and offsets.
        val mItemHeight = 1.6097561f * mItemWidth
        // The same params object goes to both the card and its shade, so the shade covers exactly
        // the card area with the same top margin.
        val params = holder.cardview.layoutParams as FrameLayout.LayoutParams
        params.height = mItemHeight.toInt()
        params.width = mItemWidth
        params.topMargin = ScreenUtils.dip2px(mContext, 15f)
        holder.cardview.layoutParams = params
        holder.cardShade.layoutParams = params

        // The buckets are fields shared across binds, so they must be emptied first; otherwise
        // containers from an earlier page would be added to this card again.
        if (StringUtils.isListNotEmpty(userInfoViews)) userInfoViews.clear()
        if (StringUtils.isListNotEmpty(videoViews)) videoViews.clear()
        if (StringUtils.isListNotEmpty(picViews)) picViews.clear()
        if (StringUtils.isListNotEmpty(textPicViews)) textPicViews.clear()
        if (StringUtils.isListNotEmpty(mapView)) mapView.clear()
        if (StringUtils.isListNotEmpty(navView)) navView.clear()
        // Removes the previous page's background, shapes and foreground from a recycled holder.
        holder.flayout.removeAllViews()
        val shapes = bean.shapes
        if (StringUtils.isListNotEmpty(shapes)) for (shapeBean in shapes) {
            // Shapes of type 7, and shapes whose isCustomer is 0, produce no view at all.
            if (shapeBean.shapeType == 7) continue  //系统框不处理
            if (shapeBean.isCustomer == 0) continue
            // A type 2 shape whose crop URL ends in .gif, compared ignoring case, is skipped
            // entirely, so nothing appears in its place.
            if (shapeBean.shapeType == 2 && shapeBean.photoInfo != null) {
                val photoInfo = shapeBean.photoInfo
                if (StringUtils.isNotEmpty(photoInfo.getCropUrl())
                    && shapeBean.photoInfo.cropUrl.endsWith(".gif", true)
                ) continue //暂未支持gif 过滤掉
            }
            val shapeId = shapeBean.shapeId
            val info: XitieLocationBean = shapeBean.locationInfo
            // Location values arrive as strings and each empty one falls back to 0, so a shape
            // with no width or height gets a zero-sized container. Non-numeric text makes toFloat
            // throw.
            val pointX =
                if (StringUtils.isNotEmpty(info.getPointX())) info.getPointX().toFloat() else 0f
            val pointY =
                if (StringUtils.isNotEmpty(info.getPointY())) info.getPointY().toFloat() else 0f
            val width =
                if (StringUtils.isNotEmpty(info.getWidth())) info.getWidth().toFloat() else 0f
            val height =
                if (StringUtils.isNotEmpty(info.getHeight())) info.getHeight().toFloat() else 0f
            val rate =
                if (StringUtils.isNotEmpty(info.getRate())) info.getRate().toFloat() else 0f
            //元素容器
            val frameLayout = FrameLayout(mContext)
            frameLayout.tag = "content_$shapeId"
            val layoutParams: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
            // Width, height, pointX and pointY are fractions of the card: on the 318 × 511.9 card,
            // width 0.5 gives 159 px and height 0.25 gives 127 px.
            layoutParams.width = (width * mItemWidth).toInt()
            layoutParams.height = (height * mItemHeight).toInt()
            // Position is expressed as left and top margins inside the card's FrameLayout; pointX
            // 0.25 puts the container 79 px from the left edge.
            val mr = (pointX * mItemWidth).toInt()
            val mt = (pointY * mItemHeight).toInt()
            layoutParams.setMargins(mr, mt, 0, 0)
            frameLayout.layoutParams = layoutParams
            frameLayout.setBackgroundColor(
                GaudetenetApplication.getAppContext().getResources()
                    .getColor(R.color.transcolor)
            )
            // With the pivot at the top-left corner, rate rotates the container about the origin
            // the margins placed it at, so that anchor point stays put.
            frameLayout.pivotX = 0f
            frameLayout.pivotY = 0f
            frameLayout.rotation = rate

            // Each branch fills the container and drops it into its own bucket; a type matching no
            // branch leaves the container in no bucket, so it is never shown.
            when (shapeBean.shapeType) {
                // Type 3 shows only the cover image from videoInfo.videoPhoto inside its container
                // rather than a playing video.
                3 -> {
                    val videoInfo = shapeBean.videoInfo
                    val coverParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    coverParams.width = layoutParams.width
                    coverParams.height = layoutParams.height
                    coverParams.setMargins(mr, mt, 0, 0)
                    val imageView = ImageView(mContext)
                    val imageManager = ImageManager.getInstance()
                    imageManager.loadBitmapDontAnimate(
                        mContext,
                        videoInfo.videoPhoto,
                        VideoCoverTarget(imageView)
                    )
                    frameLayout.addView(imageView)
                    videoViews.add(frameLayout)
                }
                // Type 1 renders text; both the container and the text view are made transparent,
                // so only the glyphs are drawn over lower layers.
                1 -> {
                    val textInfo = shapeBean.textInfo
                    val textView = TextView(mContext)
                    frameLayout.setBackgroundColor(
                        mContext.getResources().getColor(R.color.transparent)
                    )
                    textView.setBackgroundColor(
                        mContext.getResources().getColor(R.color.transparent)
                    )
                    val textParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    textView.layoutParams = textParams
                    textView.tag = "userinfo_$shapeId"
                    textView.rotation = rate
                    textView.text = textInfo.getTextContent()
                    val screenUnitB = ScreenUtils.getScreenWidth(mContext)
                    val screenUnitA = ScreenUtils.getScreenHeight(mContext)
                    // The stored size is scaled by screen width over 750, then by card height over
                    // screen height. Example: size 28 on a 1080 × 1920 screen gives about 80.6,
                    // times 511.9 / 1920, roughly 21.5 px. The unit is raw pixels because of
                    // COMPLEX_UNIT_PX.
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ((2 * textInfo.getTextSize() * screenUnitB / 750 * mItemHeight / screenUnitA).toFloat())
                    )

                    // Only a seven-character value such as #RRGGBB is parsed; any other length
                    // keeps the TextView's default color.
                    if (StringUtils.isNotEmpty(textInfo.getTextColor()) && textInfo.getTextColor().length == 7) {
                        val color = Color.parseColor(textInfo.getTextColor())
                        textView.setTextColor(color)
                    }
                    // Alignment 1, 2 and 3 map to start, center and end; any other value falls
                    // back to start.
                    when (textInfo.getTextAlign()) {
                        1 -> textView.gravity = Gravity.START
                        2 -> textView.gravity = Gravity.CENTER
                        3 -> textView.gravity = Gravity.END
                        else -> textView.gravity = Gravity.START
                    }

                    frameLayout.addView(textView)
                    userInfoViews.add(frameLayout)
                }
                // Type 2 shows the crop URL center-cropped to the container size; the container
                // keeps the transcolor background set above.
                2 -> {
                    val photoInfo = shapeBean.photoInfo
                    val imageView = ImageView(mContext)
                    imageView.tag = "photo_$shapeId"
                    val photoParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    photoParams.width = layoutParams.width
                    photoParams.height = layoutParams.height
                    photoParams.gravity = Gravity.CENTER
                    imageView.layoutParams = photoParams
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageView.rotation = rate

                    frameLayout.addView(imageView)
                    picViews.add(frameLayout)
                    val imageUrl = photoInfo.getCropUrl()
                    val imageManager = ImageManager.getInstance()
                    imageManager.loadBitmapDontAnimate(
                        mContext,
                        imageUrl,
                        PhotoTarget(imageView)
                    )
                }
                // Type 4 prefers the original URL and uses the crop URL only when the original is
                // empty, the reverse of type 5.
                4 -> {
                    val photoInfo = shapeBean.photoInfo
                    val imageView = ImageView(mContext)
                    imageView.tag = "photo_$shapeId"
                    val photoParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    photoParams.width = layoutParams.width
                    photoParams.height = layoutParams.height
                    photoParams.gravity = Gravity.CENTER
                    imageView.layoutParams = photoParams
                    imageView.rotation = rate

                    imageView.imageMatrix.reset()
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                    var imageUrl = photoInfo.getOriginalUrl()
                    if (StringUtils.isEmpty(imageUrl)) {
                        imageUrl = photoInfo.getCropUrl()
                    }

                    val imageManager = ImageManager.getInstance()
                    imageManager.loadBitmapDontAnimate(
                        mContext,
                        imageUrl,
                        OriginalPhotoTarget(imageView)
                    )

                    frameLayout.setBackgroundColor(
                        mContext.getResources().getColor(R.color.transparent)
                    )
                    frameLayout.addView(imageView)
                    navView.add(frameLayout)
                }
                // Type 5 prefers the crop URL and falls back to the original one when it is empty.
                5 -> {
                    val photoInfo = shapeBean.photoInfo
                    val imageView = ImageView(mContext)
                    imageView.tag = "photo_$shapeId"
                    val photoParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    photoParams.width = layoutParams.width
                    photoParams.height = layoutParams.height
                    photoParams.gravity = Gravity.CENTER
                    imageView.layoutParams = photoParams
                    imageView.rotation = rate
                    imageView.imageMatrix.reset()
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    var imageUrl = photoInfo.getCropUrl()

                    if (StringUtils.isEmpty(imageUrl)) {
                        imageUrl = photoInfo.getOriginalUrl()
                    }

                    val imageManager = ImageManager.getInstance()
                    imageManager.loadBitmapDontAnimate(
                        mContext,
                        imageUrl,
                        CropPhotoTarget(imageView)
                    )

                    frameLayout.setBackgroundColor(
                        mContext.getResources().getColor(R.color.transparent)
                    )
                    frameLayout.addView(imageView)
                    mapView.add(frameLayout)
                }
                // Type 6 shows the crop URL of textPhotoInfo; unlike types 2, 4 and 5, the image
                // itself is not rotated, only its container.
                6 -> {
                    frameLayout.setBackgroundColor(
                        mContext.getResources().getColor(R.color.transcolor)
                    )
                    val textPhotoInfo = shapeBean.textPhotoInfo
                    val imageView = ImageView(mContext)
                    imageView.tag = "txt_photo_$shapeId"
                    val photoParams =
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    photoParams.width = layoutParams.width
                    photoParams.height = layoutParams.height
                    photoParams.gravity = Gravity.CENTER
                    imageView.layoutParams = photoParams
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP

                    val imageUrl = textPhotoInfo.getCropUrl()
                    val imageManager = ImageManager.getInstance()
                    imageManager.loadBitmapDontAnimate(
                        mContext,
                        imageUrl,
                        TextPhotoTarget(imageView)
                    )
                    frameLayout.addView(imageView)
                    textPicViews.add(frameLayout)
                }
            }
        }
        //背景图
        if (StringUtils.isNotEmpty(bean.getPageBgPhoto())) {
            // The background fills the whole card with FIT_XY and is added before any shape, so
            // every shape draws above it.
            val bgImageView = ImageView(mContext)
            val bgParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            bgImageView.layoutParams = bgParams
            bgImageView.scaleType = ImageView.ScaleType.FIT_XY
            val imageManager = ImageManager.getInstance()
            imageManager.loadBitmapDontAnimate(
                mContext,
                bean.pageBgPhoto,
                PageBackgroundTarget(bgImageView)
            )
            holder.flayout.addView(bgImageView)
        }

        // From here the stacking order is fixed: type 2, type 4, type 5, type 3, then the
        // foreground, then type 6 and type 1 on top. Reordering these blocks changes which layers
        // cover which.
        if (StringUtils.isListNotEmpty(picViews)) {
            for (layout in picViews) {
                holder.flayout.addView(layout)
            }
        }

        if (StringUtils.isListNotEmpty(navView)) {
            for (layout in navView) {
                holder.flayout.addView(layout)
            }
        }

        if (StringUtils.isListNotEmpty(mapView)) {
            for (layout in mapView) {
                holder.flayout.addView(layout)
            }
        }

        if (StringUtils.isListNotEmpty(videoViews)) {
            for (layout in videoViews) {
                holder.flayout.addView(layout)
            }
        }


        // The foreground is stretched over the whole card, above the photo and video shapes but
        // below the type 6 and type 1 shapes.
        if (StringUtils.isNotEmpty(bean.getPageFgPhoto())) {
            val fgImageView = ImageView(mContext)
            val fgParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            fgImageView.layoutParams = fgParams
            fgImageView.scaleType = ImageView.ScaleType.FIT_XY
            holder.flayout.addView(fgImageView)
            val imageManager = ImageManager.getInstance()
            imageManager.loadBitmapDontAnimate(
                mContext,
                bean.pageFgPhoto,
                PageForegroundTarget(fgImageView)
            )
        }

        //带文字的图片放在前景图之上
        if (StringUtils.isListNotEmpty(textPicViews)) {
            for (layout in textPicViews) {
                holder.flayout.addView(layout)
            }
        }

        if (StringUtils.isListNotEmpty(userInfoViews)) {
            for (layout in userInfoViews) {
                holder.flayout.addView(layout)
            }
        }

        // With a single page, position 0 is also the last, so the homepage flag wins and no delete
        // button is shown.
        if (position == 0 || position == beanList.size - 1) {
            //首页和尾页不能删除
            holder.cardShade.visibility = View.VISIBLE
            holder.deleteItem.visibility = View.GONE
            if (position == 0) {
                holder.imgFlag.setImageResource(R.drawable.ico_ist_flag_homepage)
            } else {
                holder.imgFlag.setImageResource(R.drawable.ico_ist_flag_endpage)
            }
        } else {
            //其他卡面可以删除
            holder.deleteItem.visibility = View.VISIBLE
            holder.cardShade.visibility = View.GONE
        }
        // The label is one-based, so position 0 reads as page 1.
        holder.txtPage.text = "第" + (position + 1) + "页"

        //删除卡面回调
        if (mOnDeleteListener != null) {
            // The position is read from the holder at click time rather than captured at bind
            // time, so it follows the item if it moves; the click is then passed to the analytics
            // tracker.
            holder.deleteItem.setOnClickListener { v ->
                mOnDeleteListener?.onPageClick(v, holder.adapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Captures the parent's context for later binds and inflates the card layout without attaching
     * it, as RecyclerView expects.
     */
    override fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = viewGroup.context
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.invitation_temp_order_item, viewGroup, false
        )
        return PageViewHolder(view)
    }

    /**
     * Looks up the card's views once at creation; each id must exist in the inflated layout, or
     * the non-null assignments fail.
     */
    class PageViewHolder(var view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var flayout: FrameLayout
        var cardview: CardView
        var deleteItem: ImageView
        var imgFlag: ImageView
        var cardShade: CardView
        var txtPage: TextView

        init {
            flayout = view.findViewById<View>(R.id.flayout) as FrameLayout
            cardview = view.findViewById<View>(R.id.cardview) as CardView
            deleteItem = view.findViewById<View>(R.id.inst_item_delete) as ImageView
            imgFlag = view.findViewById(R.id.imgFlag)
            cardShade = view.findViewById(R.id.cardShade)
            txtPage = view.findViewById(R.id.txtPage)
        }
    }

    /**
     * Should be set before cards are bound; holders bound while the listener was null get no
     * delete handler until they are bound again.
     */
    fun setOnPageClickListener(mOnDeleteListener: OnPageClickListener) {
        this.mOnDeleteListener = mOnDeleteListener
    }

    /**
     * pst carries the holder's adapter position at the moment of the click.
     */
    interface OnPageClickListener {
        fun onPageClick(view: View, pst: Int)
    }
}
