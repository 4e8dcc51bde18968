/*
 * Drives a month-by-month date-range calendar grid for flight search. A single GregorianCalendar
 * holds the month on display, and the constructor hands that same object to the adapter along with
 * both selection listeners and the view model. setupCalendar then writes the header, attaches the
 * adapter to the grid and wires the next and previous buttons. Each button press shifts the
 * calendar by one month, rewrites the header and asks the adapter to refresh.
 */
package com.drararex.AIX.view.customComponents.customCalendar

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import com.drararex.AIX.databinding.CustomCalendarBinding
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class CustomCalendarDateDepRangeImpl(
    activity: Activity,
    context: Context,
    val calendarBinding: CustomCalendarBinding,
    var selectItemListener: () -> Unit,
    var selectReturnItemListener: () -> Unit,
    val searchFlightViewModel: SearchFlightViewModel
) : CustomCalendar(), CustomCalendarI {
    /**
     * Holds the month on display and starts at the current moment.
     */
    private val calendar = Calendar.getInstance() as GregorianCalendar
    private val calendarAdapter = CustomCalendarDateRangeAdapter(
        activity, context, calendar,
        selectItemListener, selectReturnItemListener, searchFlightViewModel
    )

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so this call
        // must stay below calendar and calendarAdapter.
        setupCalendar()
    }

    override fun setupCalendar() {

        // Update the header bar
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().uppercase(Locale.getDefault())

        // Update the gridview
        calendarBinding.gvCalendar.adapter = calendarAdapter

        // Set button listeners
        calendarBinding.IbNext.setOnClickListener { onNextMonth() }
        calendarBinding.ibPrev.setOnClickListener { onPreviousMonth() }
    }

    override fun updateOfferCalendar() {
        //Not in use
    }

    override fun updateCalendar() {
        TODO("Not yet implemented")
    }

    override fun disablePastDays() {
        TODO("Not yet implemented")
    }

    override fun onDaySelected() {
        TODO("Not yet implemented")
    }

    override fun onNextMonth() {
        // next month
        calendar.add(Calendar.MONTH, 1)

        // Update the header bar
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().uppercase(Locale.getDefault())
        calendarAdapter.updateCalendar()
    }

    override fun onPreviousMonth() {
        // Subtracting from January borrows a year and gives December of the year before.
        calendar.add(Calendar.MONTH, -1)

        // Update the header bar
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().uppercase(Locale.getDefault())
        calendarAdapter.updateCalendar()

    }

    override fun onDaysSelected() {
        TODO("Not yet implemented")
    }

}
