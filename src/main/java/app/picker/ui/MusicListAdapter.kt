/*
 * Shows music beans as rows and marks the row whose bean id equals tryListenMusicId. Row taps
 * become commands to MusicService and calls to the play and selection listeners. Binding reads the
 * shared playing flag to pick each row's icon and to start or stop its frame animation. The click
 * handler updates playing, tags, recordPosition and tryListenMusicId, then rebinds every row
 * through notifyDataSetChanged. The context saved when a holder is created is what the click
 * handler casts to Activity for service calls, so rows must exist before any tap is handled.
 */
package app.picker.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaria.ui.editorinvitations.service.MusicService
import app.invitation.listener.MusicBeanListener
import app.list.base.BaseRecyclerAdapter
import app.util.LoadingDialogHelper
import app.core.util.StringUtils
import com.velvaria.R
import com.velvaria.entity.invitation.XitieMusicBean

/**
 * The base adapter's data is read into beanList on every bind.
 */
class MusicListAdapter : BaseRecyclerAdapter<XitieMusicBean>() {

    /**
     * Set from the parent ViewGroup in onCreateItemViewHolder and null until the first holder is
     * made; the click handler casts it to Activity.
     */
    private var context: Context? = null

    var musicListener: MusicBeanListener? = null
    private var playClickListener: MusicPlayListener? = null
    private var longClickListener: MusicLongClickListener? = null

    /**
     * A row shows its select mark, red text and playing icon only when its bean id equals this
     * value; it starts empty, so no row matches.
     */
    var tryListenMusicId = ""
    /**
     * Replaced by the base adapter's data each time a row is bound.
     */
    internal var beanList: List<XitieMusicBean> = ArrayList()

    private var playing = false //按钮：播放状态／暂停状态

    private var tags = 1//1:点击播放，2:点击暂停

    // 记录点击的位置
    private var recordPosition = -1

    // 为 0 时，首项可为“无音乐”
    var listType = -1

    /**
     * Only sets the flag; rows show it after the next rebind, for example through refresh.
     */
    fun setStartPlay(startPlay: Boolean) {
        playing = startPlay
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun setOnClickPlayMusicListener(mOnClickListener: MusicPlayListener) {
        playClickListener = mOnClickListener
    }

    fun setOnItemLongClickListener(mOnLongClickListener: MusicLongClickListener) {
        longClickListener = mOnLongClickListener
    }


    /**
     * Looks up the row's child views once per inflated layout, so rebinding reuses them.
     */
    inner class MusicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var view: View = view
        var imgSelect: ImageView = itemView.findViewById<View>(R.id.img_select) as ImageView
        var tvMusic: TextView = itemView.findViewById<View>(R.id.tv_music) as TextView
        var line: View = itemView.findViewById(R.id.line)
        var isPlaying: ImageView =
            itemView.findViewById<View>(R.id.music_is_playing) as ImageView
        var ivFlag: ImageView = itemView.findViewById(R.id.iv_flag)

    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as MusicViewHolder) {
            beanList = data
            // Returns before touching any view when the list is empty, so recycled views keep
            // their old content.
            if (StringUtils.isEmpty(beanList)) return
            val musicsBean: XitieMusicBean = beanList[position]
            line.visibility = View.VISIBLE
            // Hides the divider only on the last row, for example row 4 in a list of 5.
            if (position == beanList.size - 1) {
                line.visibility = View.GONE
            }
            tvMusic.text = musicsBean.name
            if (musicsBean.id == tryListenMusicId)
                imgSelect.visibility = View.VISIBLE
            else
                imgSelect.visibility = View.INVISIBLE

            // When not playing, every row gets the pause icon except row 0 of a type 0 list whose
            // bean id is "0", which gets the no-music icon. When playing, the animation is set
            // first, then replaced by the no-music icon in that same row 0 case.
            if (!playing) {
                // 显示暂停按钮
                if (listType == 0 && position == 0) {
                    if ("0" == musicsBean.id) {
                        isPlaying.setBackgroundResource(R.drawable.ico_music_flag_no_music)
                    } else isPlaying.setBackgroundResource(R.drawable.ico_music_flag_pause)
                } else isPlaying.setBackgroundResource(R.drawable.ico_music_flag_pause)
            } else {
                // 播放动画
                isPlaying.setBackgroundResource(R.drawable.music_animation)

                if (listType == 0 && position == 0) {
                    if ("0" == musicsBean.id) {
                        isPlaying.setBackgroundResource(R.drawable.ico_music_flag_no_music)
                    }
                }
            }

            // Any background that is not a BitmapDrawable is cast to AnimationDrawable. Start or
            // stop is posted through a Handler on the binding thread, so it runs after this bind
            // returns.
            if (isPlaying.background !is BitmapDrawable) {
                val compoundButtonAnim = isPlaying.background as AnimationDrawable
                if (!playing) {
                    // 暂停
                    Handler().post(StopAnimationRunnable(compoundButtonAnim))
                } else {
                    // 启动动画
                    Handler().post(StartAnimationRunnable(compoundButtonAnim))
                }
            }
            // Text color and icon visibility both follow the select mark, so only the selected row
            // shows the playing icon.
            tvMusic.setTextColor(Color.parseColor(if (imgSelect.visibility == View.VISIBLE) "#e94653" else "#333333"))
            isPlaying.visibility = if (imgSelect.visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE

            // Reattached on every bind, so it holds this bind's position and bean.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap on a row other than recordPosition starts a new selection. A repeat
                    // tap on the same row toggles on tags instead.
                    if (recordPosition != position) {
                        // In a type 0 list, tapping row 0 dismisses the loading dialog instead of
                        // showing it, and hides the icon.
                        if (listType == 0) {
                            if (position != 0) {
                                LoadingDialogHelper.getInstance().show(context)
                                isPlaying.visibility = View.VISIBLE
                            } else {
                                LoadingDialogHelper.getInstance().dismiss()
                                isPlaying.visibility = View.INVISIBLE
                            }
                        } else {
                            LoadingDialogHelper.getInstance().show(context)
                            isPlaying.visibility = View.VISIBLE
                        }

//                点击新的
                        MusicService.sendCommand(context as Activity, 3, "", true)

                        //                        进行播放操作
                        if (StringUtils.isNotNull(musicsBean) && StringUtils.isNotEmpty(musicsBean.url)) {
                                // Sent only when the bean has a non-empty URL, after command 3
                                // with an empty string; onPlay gets the same URL.
                                MusicService.sendCommand(context as Activity, 1, musicsBean.url, true)
                                playClickListener?.onPlay(musicsBean.url)
                        }

                        tvMusic.setTextColor(Color.parseColor("#e94653"))
                        tryListenMusicId = musicsBean.id
                        musicListener?.onMusicSelected(musicsBean)
                        // Remembering the position sends the next tap on this row into the toggle
                        // branch.
                        recordPosition = position

                        tags = 2
                        playing = true
                    } else {
                        // Example: a first tap on row 2 sets tags to 2. A second tap sends command
                        // 3 and sets tags to 1. A third tap resends command 1 with the bean's URL
                        // and selects the bean again.
                        if (tags == 1) {
                            MusicService.sendCommand(context as Activity, 1, musicsBean.url, true)
                            playClickListener?.onPlay(musicsBean.url)
                            tvMusic.setTextColor(Color.parseColor("#e94653"))
                            isPlaying.visibility = View.VISIBLE
                            tryListenMusicId = musicsBean.id
                            musicListener?.onMusicSelected(musicsBean)
                            tags = 2
                            playing = true
                        } else {
                            MusicService.sendCommand(context as Activity, 3, "", true)
                            tags = 1
                            playing = false
                        }
                    }
                    // Rebinds all rows so icons and animations follow the new playing and
                    // tryListenMusicId values.
                    notifyDataSetChanged()
                }
            })
            // Attached only if a long-click listener was registered before this bind. Returning
            // false leaves the press unconsumed.
            if (longClickListener != null) {
                view.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        longClickListener!!.onItemLongClick(v!!, position)
                        return false
                    }

                })
            }
            // Tag "1" shows the new flag and "2" the hot flag; any other value, null included,
            // hides the flag.
            when (musicsBean.tag){
                "1" -> {
                    ivFlag.visibility = View.VISIBLE
                    ivFlag.setBackgroundResource(R.drawable.ico_music_flag_new)
                }
                "2" -> {
                    ivFlag.visibility = View.VISIBLE
                    ivFlag.setBackgroundResource(R.drawable.ico_music_flag_hot)
                }
                else -> {
                    ivFlag.visibility = View.GONE
                }
            }



        }
    }

    /**
     * Overwrites context with the parent's context on each holder creation.
     */
    override fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = viewGroup.getContext()
        val v =
            LayoutInflater.from(context).inflate(R.layout.invitation_musics_new_item, viewGroup, false)
        return MusicViewHolder(v)
    }

    /**
     * Wraps stop in a Runnable so the bind can post it instead of calling it at once.
     */
    private class StopAnimationRunnable(private val drawable: AnimationDrawable) : Runnable {
        override fun run() {
            drawable.stop()
        }
    }

    private class StartAnimationRunnable(private val drawable: AnimationDrawable) : Runnable {
        override fun run() {
            drawable.start()
        }
    }

    /**
     * Gets the bean's URL each time a tap sends command 1.
     */
    interface MusicPlayListener {
        fun onPlay(url: String)
    }

    /**
     * Gets the long-pressed row view and the position from that row's last bind.
     */
    interface MusicLongClickListener {
        fun onItemLongClick(view: View, pst: Int)
    }

}
