/*
 * Keeps one Calendar pinned to the first day of the shown month. initView wires prev and next to
 * shift that month and reload. initData rebuilds the day cells, clears the marks and asks the
 * server for that month's booked dates. The seven-column grid adapter reads cells for its labels
 * and checks each day against reserved through dateOf, so marks appear only once a reply for the
 * month still shown has arrived.
 */
package com.velvaria.ui.zenrelor.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http.HttpCallback
import com.mjhttplibrary.base.MJBaseHttpResult
import com.velvaria.R
import com.velvaria.entity.zenrelor.DesignerCalendarQueryBean
import com.velvaria.ui.BaseActivity
import com.velvaria.ui.zenrelor.service.ZenreLorModel
import com.velvaria.widget.CommonTitleView
import java.util.Calendar
import java.util.Locale

/**
 * A planner's schedule, opened from DesignerDetailsActivity with the extras "designerName" and
 * "planerId": one month at a time (yyyy-MM through ZenreLorModel.getDesignerCalendar), the booked
 * days marked.
 */
class DesignerCalendarActivity : BaseActivity() {

    private val titlebar by lazy { findViewById<CommonTitleView>(R.id.titlebar) }
    private val monthView by lazy { findViewById<TextView>(R.id.calendar_month) }
    private val daysView by lazy { findViewById<RecyclerView>(R.id.calendar_days) }
    private val month: Calendar = Calendar.getInstance()
    /**
     * Holds full dates in dateOf's zero-padded yyyy-MM-dd form; a server string in any other form
     * never matches a cell.
     */
    private val reserved = HashSet<String>()
    // Empty strings pad the first week up to the month's first weekday.
    private val cells = ArrayList<String>()
    private var planerId = ""

    override fun initLayout(): Int = R.layout.designer_calendar_activity

    override fun initView() {
        planerId = intent?.getStringExtra("planerId") ?: ""
        titlebar.setTitle(intent?.getStringExtra("designerName") ?: "档期")
        titlebar.setLeftOnclickListener { finish() }
        // Pinning the day to 1 stops month steps from drifting: from the 31st, adding a month
        // would clamp to a shorter month's last day. It also lets fillCells read the month's first
        // weekday.
        month.set(Calendar.DAY_OF_MONTH, 1)
        findViewById<TextView>(R.id.calendar_prev).setOnClickListener {
            month.add(Calendar.MONTH, -1)
            initData()
        }
        findViewById<TextView>(R.id.calendar_next).setOnClickListener {
            month.add(Calendar.MONTH, 1)
            initData()
        }
        daysView.layoutManager = GridLayoutManager(this, 7)
        daysView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_designer_text, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val day = cells[position]
                val text = holder.itemView.findViewById<TextView>(R.id.designer_item_text)
                // Blank padding cells are never looked up, since toInt() on an empty string would
                // throw.
                val booked = day.isNotEmpty() && reserved.contains(dateOf(day.toInt()))
                text.text = if (booked) "$day\n已约" else day
                text.setTextColor(if (booked) Color.parseColor("#dd0401") else Color.parseColor("#333333"))
            }

            override fun getItemCount(): Int = cells.size
        }
    }

    override fun initData() {
        // Calendar.MONTH is zero-based, hence the +1. The same string labels the header and later
        // identifies which month a reply belongs to.
        val yearAndMonth = String.format(Locale.US, "%04d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)
        monthView.text = yearAndMonth
        fillCells()
        // Cleared before the request, so the previous month's marks are not drawn on the new days
        // while it is pending.
        reserved.clear()
        daysView.adapter?.notifyDataSetChanged()
        ZenreLorModel.getInstance(this).getDesignerCalendar(planerId, yearAndMonth, object : HttpCallback<MJBaseHttpResult<DesignerCalendarQueryBean>>() {
            override fun onSuccess(result: MJBaseHttpResult<DesignerCalendarQueryBean>?, path: String?) {
                // A reply for a month no longer shown is dropped.
                if (yearAndMonth != monthView.text.toString()) return
                reserved.clear()
                result?.data?.reservedDates?.let { reserved.addAll(it) }
                daysView.adapter?.notifyDataSetChanged()
            }

            // A failed request leaves the shown month with no days marked.
            override fun onFailure(errorMsg: String?) {
            }
        })
    }

    private fun fillCells() {
        cells.clear()
        // Sunday is column 0. Example: a month starting on a Wednesday has DAY_OF_WEEK 4, so 4 − 1
        // = 3 blank cells come before day 1.
        val offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        for (i in 0 until offset) cells.add("")
        for (day in 1..month.getActualMaximum(Calendar.DAY_OF_MONTH)) cells.add(day.toString())
    }

    /**
     * Zero-pads month and day, so day 5 of month 3 ends in "-03-05".
     */
    private fun dateOf(day: Int): String =
            String.format(Locale.US, "%04d-%02d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day)
}
