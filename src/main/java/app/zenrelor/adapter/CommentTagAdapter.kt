/*
 * Shows comment tags in a RecyclerView, each labelled with its name and optional count, with the
 * chosen tag highlighted. A click works in one of two modes. When oblaraId and workId are both
 * empty, it marks that tag as the only chosen one and reports its name through the callback.
 * Otherwise it opens ZenreLorCommentListActivity for that tag. The setters should run before the
 * user clicks, because the mode is decided at click time.
 */
package app.zenrelor.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaria.R
import com.velvaria.entity.ShopCommentEntity
import com.velvaria.ui.zenrelor.activity.ZenreLorCommentListActivity
import app.callback.OperationCallback
import app.core.util.StringUtils
import java.util.HashMap

/**
 * 评论标签
 */
class CommentTagAdapter(private val context: Activity) : RecyclerView.Adapter<CommentTagAdapter.TagViewHolder>() {

    /**
     * Filled only by addTags, which appends without clearing, so items from earlier calls remain.
     */
    private val tags = ArrayList<ShopCommentEntity.TagsBean>()
    private var callback: OperationCallback? = null
    /**
     * Both ids empty selects the in-place selection mode; if either is non-empty, clicks open the
     * list screen instead.
     */
    private var oblaraId: String = ""
    private var workId: String = ""

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tagsBean = tags[position]
        // A tag named "Service" with count "12" yields "Service(12)"; a count with no name yields
        // "(12)".
        val buffer = StringBuilder()
        if (StringUtils.isNotEmpty(tagsBean.name)) {
            buffer.append(tagsBean.name)
        }
        if (StringUtils.isNotEmpty(tagsBean.count)) {
            buffer.append("(")
            buffer.append(tagsBean.count)
            buffer.append(")")
        }
        // If both parts are empty, the view is not updated and keeps its previous text.
        if (StringUtils.isNotEmpty(buffer.toString())) {
            holder.textView.text = buffer.toString()
        }
        // Only an isChoose value of 1 gets the selected style; any other value is drawn as
        // unselected.
        if (1 == tagsBean.isChoose) {
            holder.textView.setTextColor(context.resources.getColor(R.color.white))
            holder.textView.setBackgroundResource(R.drawable.shape_4radius_ff3344)
        } else {
            holder.textView.setTextColor(context.resources.getColor(R.color.color_222222))
            holder.textView.setBackgroundResource(R.drawable.shape_4radius_fff4f4)
        }
        holder.textView.setOnClickListener {
            if (StringUtils.isEmpty(oblaraId) && StringUtils.isEmpty(workId)) {
                // Clearing every flag first keeps at most one tag chosen, and the full refresh
                // removes the highlight from the previous tag.
                for (tempBean in tags) {
                    tempBean.isChoose = 0
                }
                tagsBean.isChoose = 1
                this.notifyDataSetChanged()

                // Nothing is reported when no callback has been set.
                val map = HashMap<String, Any>()
                map["tagName"] = tagsBean.name
                callback?.callBack(map)
            } else {
                // Both ids are forwarded as they are, even when one of them is empty.
                val intent = Intent()
                intent.setClass(context, ZenreLorCommentListActivity::class.java)
                intent.putExtra("oblaraId", oblaraId)
                intent.putExtra("workId", workId)
                intent.putExtra("tagName", tagsBean.name)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.flow_textview_comment, parent, false)
        return TagViewHolder(view)
    }

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_tag) as TextView

    }

    /**
     * Redraws the whole list after appending.
     */
    fun addTags(tagsBeanList: List<ShopCommentEntity.TagsBean>) {
        tags.addAll(tagsBeanList)
        this.notifyDataSetChanged()
    }

    fun setOblaraId(oblaraId: String) {
        this.oblaraId = oblaraId
    }

    fun setWorkId(workId: String) {
        this.workId = workId
    }

    fun setCallback(callback: OperationCallback?) {
        this.callback = callback
    }
}
