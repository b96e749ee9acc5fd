/*
 * Binds a user's answer entries into a RecyclerView, reusing the live-show ask item layout. Each
 * row shows the question title with an icon drawn in front of it, the answer text and the answer
 * date. The user row, the answer button and the picture view are hidden. Tapping a row opens the
 * question detail screen when the detail id is non-empty.
 */
package app.mine.answer.adapter

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.list.base.BaseRecyclerAdapter
import app.util.JumpRouter
import app.core.util.StringUtils
import app.util.UserManager
import com.velvaria.R
import com.velvaria.entity.LiveShowDetailsBean
import com.velvaria.entity.MineAnswerBean.MineAnwserListBean
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity

/**
 * 我的回答 Adapter
 */
class MineAnswerAdapter(private var context:Activity): BaseRecyclerAdapter<MineAnwserListBean>(){

    override fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return AnswerViewHolder(inflater.inflate(R.layout.adapter_liveshow_ask_item, viewGroup, false))
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty data, a null bean or a null detail returns before the holder is touched, so a
        // recycled row keeps whatever it last showed.
        if (StringUtils.isListEmpty(this.data)) {
            return
        }

        val bean:MineAnwserListBean? = data[position]
        if (bean == null){
            return
        }

        val detail:LiveShowDetailsBean? = bean.detail
        if (detail == null){
            return
        }
        val viewHolder = holder as AnswerViewHolder

        // Visibility is set on every bind because holders are recycled, so nothing relies on an
        // earlier bind.
        viewHolder.userLayout.visibility = View.GONE
        viewHolder.toAnswerView.visibility = View.GONE
        viewHolder.askPicAlt.visibility = View.GONE
        viewHolder.publishTimeView.visibility = View.VISIBLE

        // The listener captures this row's detail and is replaced on each bind, so a recycled view
        // never opens a stale question.
        viewHolder.view.setOnClickListener {
            if (StringUtils.isNotEmptyString(detail.detail_id)){
                JumpRouter.openLiveShowQuestionDetail(context,detail.detail_id,"我的内容-我的问答")
            }
        }
        if (StringUtils.isNotEmptyString(detail.title)){
            val say = " "
            // The two characters before the space are only a placeholder; the span over indices 0
            // to 2 draws the icon in their place. For a title "X" the row shows the icon, a space,
            // then "X".
            val builder = SpannableString("图片$say${detail.title}")
            val drawable = ContextCompat.getDrawable(context, R.drawable.ask)
            // The icon is sized to a 20dp square; the non-null assertion throws if the drawable
            // cannot be loaded.
            drawable!!.setBounds(0, 0, UserManager.dp2px(context, 20f), UserManager.dp2px(context, 20f))
            builder.setSpan(LiveShowQuestionDetailActivity.CenteredImageSpan(drawable), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            viewHolder.titleView.text = builder
        } else {
            viewHolder.titleView.text = ""
        }

        val answerBean:MineAnwserListBean.EventBean? = bean.event

        if (answerBean != null){
            // A null event clears both the content and the time, so recycled rows do not keep old
            // text.
            viewHolder.contentView.text = "答："+answerBean.content
            viewHolder.publishTimeView.text = answerBean.dateline
        } else {
            viewHolder.contentView.text = ""
            viewHolder.publishTimeView.text = ""
        }

    }

    inner class AnswerViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View = itemView
        val askPic: ImageView = itemView.findViewById(R.id.ask_pic)
        val askPicAlt: ImageView = itemView.findViewById(R.id.ask_pic)
        val titleView: TextView = itemView.findViewById(R.id.tv_ask_title)
        val contentView: TextView = itemView.findViewById(R.id.tv_ask_content)
        val publishTimeView: TextView = itemView.findViewById(R.id.tvQuestionPublishTime)
        val userLayout: LinearLayout = itemView.findViewById(R.id.llQuestionUser)
        val toAnswerView: TextView = itemView.findViewById(R.id.to_answer)
    }

}
