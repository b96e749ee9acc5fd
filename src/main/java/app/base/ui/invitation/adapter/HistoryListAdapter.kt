/*
 * Shows one row per note with the writer's round face, nickname, text and date. Notes sit in a
 * single list that clear empties and addData appends to, and each call redraws every row. Views
 * are inflated with the context given to the constructor, and the same context loads the faces.
 */
package app.base.ui.invitation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageManager
import com.velvaria.R
import com.velvaria.entity.invitation.BlessAttendGiftBaseBean
import com.velvaria.utils.DateUtils2

/**
 * Rows of InvitationHistoryActivity: one note of the invitation (XitieHistoryListBean.list) each,
 * with its writer's face and nickname, its text and date.
 */
class HistoryListAdapter(private val context: Context) : RecyclerView.Adapter<HistoryListAdapter.HistoryHolder>() {

    private val notes = ArrayList<BlessAttendGiftBaseBean>()

    fun clear() {
        notes.clear()
        notifyDataSetChanged()
    }

    fun addData(list: List<BlessAttendGiftBaseBean>?) {
        list?.let { notes.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        return HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_xitie_note, parent, false))
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val note = notes[position]
        // The default face goes in first so that a recycled row does not keep the previous
        // writer's face while the new one loads.
        holder.face.setImageResource(R.drawable.user_icon)
        ImageManager.getInstance().loadCircleImage(context, note.logo, holder.face)
        holder.name.text = note.nickname
        holder.content.text = note.content
        // parseTimestamp first turns dateline into a timestamp, and formatDate then formats that
        // timestamp for display.
        holder.date.text = DateUtils2.formatDate(DateUtils2.parseTimestamp(note.dateline))
    }

    override fun getItemCount(): Int = notes.size

    class HistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val face: ImageView = itemView.findViewById(R.id.note_face)
        val name: TextView = itemView.findViewById(R.id.note_name)
        val content: TextView = itemView.findViewById(R.id.note_content)
        val date: TextView = itemView.findViewById(R.id.note_date)
    }
}
