package app.common.module.invitation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaria.R

/**
 * Rows of the invitation feedback history (InvitationFeedbackHistoryActivity): one row per entry
 * of XitieFeedBackEntity.ideaList, showing the entry's values (the feedback and its reply), one a
 * line.
 */
class FeedbackAdapter(private val context: Context) : RecyclerView.Adapter<FeedbackAdapter.FeedbackHolder>() {

    private val ideas = ArrayList<Any>()

    fun clear() {
        ideas.clear()
        notifyDataSetChanged()
    }

    fun addData(list: List<Any>) {
        ideas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackHolder {
        return FeedbackHolder(LayoutInflater.from(context).inflate(R.layout.item_xitie_feedback, parent, false))
    }

    override fun onBindViewHolder(holder: FeedbackHolder, position: Int) {
        val idea = ideas[position]
        holder.content.text = if (idea is Map<*, *>) {
            idea.values.filterNotNull().joinToString("\n")
        } else {
            idea.toString()
        }
    }

    override fun getItemCount(): Int = ideas.size

    class FeedbackHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.feedback_content)
    }
}
