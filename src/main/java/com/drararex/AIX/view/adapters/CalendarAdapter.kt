/*
 * Builds a month grid for a BaseAdapter: refreshDays fills the companion list day_string with
 * yyyy-MM-dd strings covering whole weeks, starting with the last days of the previous month so
 * that day 1 lands in its weekday column. getView shows each cell's day number and greys out the
 * leading and trailing days that fall outside the month. Because day_string lives in the companion
 * object, creating another adapter replaces the list for every instance.
 */
package com.drararex.AIX.view.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.drararex.AIX.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class CalendarAdapter(private val context: Activity, monthCalendar:GregorianCalendar) :
    BaseAdapter() {
    companion object {
        /**
         * Shared by all instances; init reassigns it, and refreshDays clears and refills it.
         */
        var day_string: MutableList<String>? = null
    }

    var firstDay = 0
    var maxWeeknumber = 0
    var maxP = 0
    var calMaxP = 0
    var mnthlength = 0
    private val month: Calendar
    var pmonth: GregorianCalendar? = null
    var pmonthmaxset: GregorianCalendar? = null
    private val selectedDate: GregorianCalendar
    private val items =
        ArrayList<String>()
    var df: DateFormat
    var curentDateString: String
    private var listTeachers: ListView? = null

    /**
     * month is the caller's calendar object, not a copy, so setting it to day 1 also changes the
     * caller's calendar; selectedDate is cloned first so the original day survives for
     * curentDateString.
     */
    init {
        day_string = ArrayList()
        Locale.setDefault(Locale.US)
        month = monthCalendar
        selectedDate = monthCalendar.clone() as GregorianCalendar
        month[Calendar.DAY_OF_MONTH] = 1
        df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        curentDateString = df.format(selectedDate.time)
        refreshDays()
    }

    override fun getCount(): Int {
        return day_string!!.size
    }

    override fun getItem(position: Int): Any {
        return day_string!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val v: View = convertView ?: (context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.cal_item, null)
        val dayView = v.findViewById<TextView>(R.id.text_date)
        // Takes the third dash-separated field and strips leading zeros, so a day field of 05 is
        // shown as 5.
        this.gridvalue = day_string!![position].split("-").toTypedArray()[2].replaceFirst(
            "^0*".toRegex(),
            ""
        )
        // Cells before firstDay whose value is above 1 belong to the previous month. For example,
        // if the month starts on a Wednesday, firstDay is 4; positions 0 to 2 hold the prior
        // month's last days, and position 3 is day 1, which passes through to the normal colour.
        if (gridvalue!!.toInt() > 1 && position < firstDay) {
            dayView.setTextColor(Color.parseColor("#A9A9A9"))
            dayView.isClickable = false
            dayView.isFocusable = false
        } else if (gridvalue!!.toInt() < 7 && position > 28) {
            dayView.setTextColor(Color.parseColor("#A9A9A9"))
            dayView.isClickable = false
            dayView.isFocusable = false
        } else {
            dayView.setTextColor(Color.parseColor("#696969"))
        }
        if (day_string!![position] == curentDateString) {
            v.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
            v.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        dayView.text = gridvalue

        // create date string
        var date_str = day_string!![position]
        if (date_str.length == 1) {
            date_str = "0$date_str"
        }
        var monthStr: String? = "" + (month[Calendar.MONTH] + 1)
        if (monthStr!!.length == 1) {
            monthStr = "0$monthStr"
        }
        return v
    }
    private var gridvalue: String? = null
    fun refreshDays() {
        // clear items
        items.clear()
        day_string!!.clear()
        Locale.setDefault(Locale.US)
        pmonth = month.clone() as GregorianCalendar

        // month start day. ie; sun, mon, etc
        firstDay = month[Calendar.DAY_OF_WEEK]


        // For example, a month spanning 5 weeks gives 35 cells.
        maxWeeknumber = month.getActualMaximum(Calendar.WEEK_OF_MONTH)
        mnthlength = maxWeeknumber * 7
        // getMaxPre moves pmonth to the previous month, so it must run after pmonth is cloned from
        // month.
        maxP = getMaxPre()
        calMaxP = maxP - (firstDay - 1)
        pmonthmaxset = pmonth!!.clone() as GregorianCalendar
        // With a Wednesday start and a 31-day previous month, calMaxP is 28, so the grid begins on
        // day 29. With a Sunday start, day maxP+1 rolls over leniently to day 1 of the current
        // month.
        pmonthmaxset!!.set(Calendar.DAY_OF_MONTH, calMaxP + 1)
        for (n in 0 until mnthlength) {
            val itemValue = df.format(pmonthmaxset!!.time)
            // Adding one day at a time rolls across month boundaries, so the trailing cells
            // continue into the next month.
            pmonthmaxset!!.add(Calendar.DATE, 1)
            day_string!!.add(itemValue)

        }
    }

    private fun getMaxPre(): Int {
        // In the first month of the year, the previous month is the last month of the prior year.
        if (month[Calendar.MONTH] == month.getActualMinimum(Calendar.MONTH)) {
            pmonth!![Calendar.YEAR] = month[Calendar.YEAR] - 1
            pmonth!![Calendar.MONTH] = month.getActualMaximum(Calendar.MONTH)
            pmonth!![Calendar.DAY_OF_MONTH] = 1
        } else {
            pmonth!![Calendar.MONTH] = month[Calendar.MONTH] - 1
        }
        return pmonth!!.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun getPositionList(date: String, act: Activity) {
    }
}
