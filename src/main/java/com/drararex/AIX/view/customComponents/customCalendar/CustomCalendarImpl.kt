/*
 * Shows a month grid with fares per day. A GregorianCalendar that starts at the current month is
 * shared with CustomCalendarAdapter, together with the fare lists, the currency, both view models
 * and a selection callback. Callers store new fares through the setters, then call updateCalendar
 * or updateOfferCalendar, which push them into the adapter and redraw. Each next or previous click
 * shifts the shared calendar, records the month name, rewrites the upper-cased title and redraws.
 * When the shown month and year equal today's, the active previous button is swapped for its
 * disabled twin.
 */
package com.drararex.AIX.view.customComponents.customCalendar

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import android.view.View

import com.drararex.AIX.databinding.CustomCalendarBinding
import com.drararex.AIX.model.entity.LowFare
import com.drararex.AIX.model.entity.offers.OnwardJourneyLowestFare
import com.drararex.AIX.model.entity.offers.ReturnJourneyLowestFare
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class CustomCalendarImpl (
    activity: Activity,
    context: Context,
    val searchFlightViewModel: SearchFlightViewModel,
    val calendarBinding: CustomCalendarBinding,
    var currencySymbol: String,
    var currencyCode: String,
    val checkInViewModel: CheckInViewModel,
    @JvmField var fareList: List<LowFare>,
    @JvmField var fareOnwardList: OnwardJourneyLowestFare? = null,
    @JvmField var fareReturnList: ReturnJourneyLowestFare? = null,
    var selectItemListener: () -> Unit
) : CustomCalendar(), CustomCalendarI {
    /**
     * The adapter holds this same instance, so it redraws whichever month the buttons have moved
     * to.
     */
    private val calendar = GregorianCalendar.getInstance() as GregorianCalendar
    private val calendarAdapter: CustomCalendarAdapter
    /**
     * Full name of the shown month, set only by onNextMonth and onPreviousMonth; it stays empty
     * until the first move.
     */
    private var month = "";
    init {
        calendarAdapter = CustomCalendarAdapter(activity,context, fareList,fareOnwardList,fareReturnList,calendar, searchFlightViewModel,
                currencySymbol, currencyCode, checkInViewModel,selectItemListener)
        setupCalendar()
    }

    /**
     * These setters only store the value; the adapter sees nothing until updateCalendar or
     * updateOfferCalendar runs.
     */
    fun setFareList(fares: List<LowFare>) {
        fareList = fares
    }

    fun setFareOnwardList(fares: OnwardJourneyLowestFare?) {
        fareOnwardList = fares
    }

    fun setFareReturnList(fares: ReturnJourneyLowestFare?) {
        fareReturnList = fares
    }

    override fun onDaySelected() {
        TODO("Not yet implemented")
    }

    override fun onDaysSelected() {
        TODO("Not yet implemented")
    }

    override fun updateCalendar() {
        // The fares go to the adapter before the redraw so that the new grid uses them.
        calendarAdapter.setFareList(fareList)
        calendarAdapter.updateCalendar()
    }

    override fun updateOfferCalendar() {
        try {
            // Each offer list is pushed only when it is set; a null list leaves whatever the
            // adapter already holds.
            if (fareOnwardList != null) {
                calendarAdapter.setFareOnwardOfferList(fareOnwardList!!)
            }
            if (fareReturnList != null) {
                calendarAdapter.setFareReturnOfferList(fareReturnList!!)
            }
            calendarAdapter.updateCalendar()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun setupCalendar() {
        // Unlike the range calendar, the title is fully upper-cased, e.g. "JAN 2025".
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().toUpperCase()
        calendarBinding.gvCalendar.adapter = calendarAdapter
        // Taken once at setup, this is the reference for "today" in both click handlers below.
        val date = Calendar.getInstance()
        // The shown month is compared by its full name and by the calendar year. Both names
        // come from DateFormat in the default locale.
        val thisMonth: String = DateFormat.format("MMMM", date).toString();
        var nameOfMonth: CharSequence = DateFormat.format("MMMM", date).toString();
        if (thisMonth == nameOfMonth) {
            calendarBinding.ibPrev.visibility = View.GONE
            calendarBinding.ibPrevDisable.visibility = View.VISIBLE
        } else {
            calendarBinding.ibPrev.visibility = View.VISIBLE
            calendarBinding.ibPrevDisable.visibility = View.GONE
        }
        calendarBinding.IbNext.setOnClickListener {
            onNextMonth()
            // Both the month name and the year must match. The same month a year later, e.g.
            // January 2026 against today's January 2025, keeps the previous button active.
            if (thisMonth == month && calendar.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
                calendarBinding.ibPrev.visibility = View.GONE
                calendarBinding.ibPrevDisable.visibility = View.VISIBLE
            } else {
                calendarBinding.ibPrev.visibility = View.VISIBLE
                calendarBinding.ibPrevDisable.visibility = View.GONE
            }
        }
        calendarBinding.ibPrev.setOnClickListener {
            onPreviousMonth()
            // This is the same check as for the next button, applied after stepping back;
            // returning to today's month disables the previous button again.
            if (thisMonth == month && calendar.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
                calendarBinding.ibPrev.visibility = View.GONE
                calendarBinding.ibPrevDisable.visibility = View.VISIBLE
            } else {
                calendarBinding.ibPrev.visibility = View.VISIBLE
                calendarBinding.ibPrevDisable.visibility = View.GONE
            }
        }
    }
    override fun disablePastDays() {
        TODO("Not yet implemented")
    }
    override fun onNextMonth() {
        // Calendar.add carries into the year, so one month after December 2024 is January 2025.
        calendar.add(Calendar.MONTH, 1)
        // This must be set before returning, because the click handlers compare month against
        // today's name immediately after this call.
        month = DateFormat.format("MMMM", calendar).toString();
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().toUpperCase()
        calendarAdapter.updateCalendar()
    }
    override fun onPreviousMonth() {
        calendar.add(Calendar.MONTH, -1)
        // month is updated here too, so the check after stepping back sees the month now shown.
        month = DateFormat.format("MMMM", calendar).toString();
        calendarBinding.tvMonth.text = DateFormat.format("MMM yyyy", calendar).toString().toUpperCase()
        calendarAdapter.updateCalendar()
    }
}
