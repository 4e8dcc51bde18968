/*
 * Shows a month grid for picking a date range. A GregorianCalendar that starts at the current
 * month is shared with CustomCalendarDateRangeAdapter, which fills the grid and receives both
 * selection callbacks and the view model. setupCalendar runs from init once the adapter exists. It
 * writes the month title and wires the next and previous buttons. Each button moves the shared
 * calendar by one month, rewrites the title and asks the adapter to redraw.
 */
package com.drararex.AIX.view.customComponents.customCalendar

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat

import com.drararex.AIX.databinding.CustomCalendarBinding
import com.drararex.AIX.viewModel.SearchFlightViewModel

import java.util.Calendar
import java.util.GregorianCalendar

class CustomCalendarDateRangeImpl(
    activity: Activity,
    context: Context,
    val calendarBinding: CustomCalendarBinding,
    var selectItemListener: () -> Unit,
    var selectReturnItemListener: () -> Unit,
    val searchFlightViewModel: SearchFlightViewModel
) : CustomCalendar(), CustomCalendarI {
    /**
     * The adapter is given this same instance, so the month shifts made here are what it reads
     * when updateCalendar runs.
     */
    private val calendar = GregorianCalendar.getInstance() as GregorianCalendar
    private val calendarAdapter: CustomCalendarDateRangeAdapter
    /**
     * The adapter must be built before setupCalendar, which assigns it to the grid; calling
     * setupCalendar first would read the uninitialized property.
     */
    init {
        calendarAdapter = CustomCalendarDateRangeAdapter(activity,context, calendar,selectItemListener,selectReturnItemListener,searchFlightViewModel)
        setupCalendar()
    }
    override fun onDaySelected() {
        TODO("Not yet implemented")
    }
    override fun onDaysSelected() {
        TODO("Not yet implemented")
    }
    override fun updateCalendar() {
        TODO("Not yet implemented")
    }
    override fun updateOfferCalendar() {

    }
    override fun disablePastDays() {
        TODO("Not yet implemented")
    }
    override fun setupCalendar() {
        // "MMM yyyy" gives an abbreviated month and a four-digit year, and capitalize upper-cases
        // only the first character, e.g. "jan 2025" becomes "Jan 2025".
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().capitalize()
        calendarBinding.gvCalendar.adapter = calendarAdapter
        calendarBinding.IbNext.setOnClickListener {
            onNextMonth()
        }
        calendarBinding.ibPrev.setOnClickListener {
            onPreviousMonth()
        }
    }
    override fun onNextMonth() {
        // Calendar.add carries into the year, so one month after December 2024 is January 2025.
        calendar.add(Calendar.MONTH, 1)
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().capitalize()
        calendarAdapter.updateCalendar()
    }
    override fun onPreviousMonth() {
        calendar.add(Calendar.MONTH, -1)
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().capitalize()
        calendarAdapter.updateCalendar()
    }
}
