/*
 * Shows one row per invitation with its cover, name and a line of gift count and total amount, and
 * starts InvitationGiftDetailsActivity for a tapped row. Rows live in a single list that clear
 * empties and addData appends to. Both calls redraw the whole list, so replacing the rows takes
 * clear followed by addData.
 */
package app.base.ui.invitation.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageManager
import com.velvaria.R
import com.velvaria.entity.invitation.XitieBean
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftDetailsActivity

/**
 * Rows of InvitationGiftActivity: one invitation each, with the number of gifts and the amount
 * it received; a tap opens that invitation's gift details.
 */
class GiftListAdapter : RecyclerView.Adapter<GiftListAdapter.GiftHolder>() {

    /**
     * Backing rows in display order; onBindViewHolder reads them by position and getItemCount
     * returns their size.
     */
    private val xities = ArrayList<XitieBean>()

    fun clear() {
        xities.clear()
        notifyDataSetChanged()
    }

    fun addData(list: List<XitieBean>?) {
        // A null list adds nothing, but the list is still redrawn.
        list?.let { xities.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder {
        return GiftHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_xitie_gift, parent, false))
    }

    override fun onBindViewHolder(holder: GiftHolder, position: Int) {
        val xitie = xities[position]
        val context = holder.itemView.context
        ImageManager.getInstance().loadImage(context, xitie.cover, holder.cover)
        holder.name.text = xitie.xitieName
        // totalAmount is in fen, shown in yuan as InvitationGiftDetailsActivity does: 1000 reads 共¥10.0
        holder.total.text = "收到礼物${xitie.giftTotalNum}件  共¥${xitie.totalAmount / 100.0}"
        // The listener is set again on every bind, so a recycled row opens the invitation it now
        // shows, not the one it was first bound to.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, InvitationGiftDetailsActivity::class.java)
            intent.putExtra("xitieId", xitie.xitieId)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = xities.size

    class GiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.xitie_gift_cover)
        val name: TextView = itemView.findViewById(R.id.xitie_gift_name)
        val total: TextView = itemView.findViewById(R.id.xitie_gift_total)
    }
}
