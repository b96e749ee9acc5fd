/*
 * Shows one row per feedback with its text, the reply when there is one, and the date. Items sit
 * in a single list that clear empties and addData appends to, and each call redraws every row.
 * addData takes a non-null list.
 */
package app.common.module.invitation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaria.R
import com.velvaria.entity.invitation.XitieFeedBackEntity
import com.velvaria.utils.DateUtils2

/**
 * Rows of InvitationFeedbackHistoryActivity: one feedback (XitieFeedBackEntity.ideaList) each,
 * with its answer and date.
 */
class FeedbackAdapter(private val context: Context) : RecyclerView.Adapter<FeedbackAdapter.FeedbackHolder>() {

    /**
     * Backing rows in display order, which onBindViewHolder reads by position.
     */
    private val ideas = ArrayList<XitieFeedBackEntity.IdeaBean>()

    fun clear() {
        ideas.clear()
        notifyDataSetChanged()
    }

    fun addData(list: List<XitieFeedBackEntity.IdeaBean>) {
        ideas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackHolder {
        return FeedbackHolder(LayoutInflater.from(context).inflate(R.layout.item_xitie_feedback, parent, false))
    }

    override fun onBindViewHolder(holder: FeedbackHolder, position: Int) {
        val idea = ideas[position]
        holder.content.text = idea.content
        // no answer yet: the reply line stays away
        holder.reply.visibility = if (idea.reply.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The text is set even when the line is hidden; it only shows once reply is non-empty,
        // prefixed with 回复：.
        holder.reply.text = "回复：" + idea.reply
        // dateline is parsed to a timestamp and then formatted, as the history rows do.
        holder.date.text = DateUtils2.formatDate(DateUtils2.parseTimestamp(idea.dateline))
    }

    override fun getItemCount(): Int = ideas.size

    class FeedbackHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.feedback_content)
        val reply: TextView = itemView.findViewById(R.id.feedback_reply)
        val date: TextView = itemView.findViewById(R.id.feedback_date)
    }
}
