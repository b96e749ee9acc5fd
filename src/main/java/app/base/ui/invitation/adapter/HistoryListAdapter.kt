package app.base.ui.invitation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaria.R

/**
 * Rows of InvitationHistoryActivity: one entry of an invitation's note list
 * (XitieHistoryListBean.list) each, and of InvitationFeedbackHistoryActivity: one entry of
 * XitieFeedBackEntity.ideaList each (the feedback and its reply); the entry's values one a line.
 */
class HistoryListAdapter(private val context: Context) : RecyclerView.Adapter<HistoryListAdapter.HistoryHolder>() {

    private val notes = ArrayList<Any>()

    fun clear() {
        notes.clear()
        notifyDataSetChanged()
    }

    fun addData(list: List<Any>?) {
        list?.let { notes.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        return HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_xitie_feedback, parent, false))
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val note = notes[position]
        holder.content.text = if (note is Map<*, *>) {
            note.values.filterNotNull().joinToString("\n")
        } else {
            note.toString()
        }
    }

    override fun getItemCount(): Int = notes.size

    class HistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.feedback_content)
    }
}
