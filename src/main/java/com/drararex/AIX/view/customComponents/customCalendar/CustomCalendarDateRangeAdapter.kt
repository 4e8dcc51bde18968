/*
 * Backs a month grid of day cells for picking a date range. setupCalendar places a cursor calendar
 * on the Sunday that opens the first grid week, and each getView call after position 0 moves it
 * one day forward, so cells must be requested in position order from 0. Days before today are
 * greyed and not clickable, while later days join calendarViewsList and get a click handler. The
 * first tap sets the anchor day, the next sets the return day and paints the days between, and
 * each choice is pushed to SearchFlightViewModel as a yyyy-MM-dd string.
 */
package com.drararex.AIX.view.customComponents.customCalendar

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import com.drararex.AIX.R
import com.drararex.AIX.databinding.CalItemSmartAlertsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * selectItemListener fires before a tap is handled when no anchor exists; selectReturnItemListener
 * fires after the tap is handled when one does.
 */
class CustomCalendarDateRangeAdapter(
    val activity: Activity,
    val context: Context,
    val calendar: GregorianCalendar,
    val selectItemListener: () -> Unit,
    val selectReturnItemListener: () -> Unit,
    val searchFlightViewModel: SearchFlightViewModel
) : BaseAdapter() {
    /**
     * DAY_OF_WEEK of the month's 1st, with SUNDAY as 1, so it is one more than the number of
     * leading cells taken from the previous month.
     */
    private var firstDay = 0
    private var maxWeeks = 0
    /**
     * Cursor holding the date of the cell being bound; setupCalendar resets it and getView
     * advances it.
     */
    private lateinit var prevMonth: GregorianCalendar
    private var prevMonthMaxDay = 0
    /**
     * Cell painted as the anchor; read only once initialized, and repainted white when a new
     * anchor replaces it.
     */
    private lateinit var selectedDayView: CalItemSmartAlertsBinding
    /**
     * Anchor and return day are the tag objects of their cells, with time fields zeroed, so they
     * compare cleanly with other cell tags.
     */
    private var selectedOneWayCalendarDate: GregorianCalendar? = null
    private var selectedReturnDay: GregorianCalendar? = null
    /**
     * Bindings of selectable days, walked to repaint or clear the range; a past day's binding is
     * removed by root identity when its view is rebound.
     */
    private val calendarViewsList: MutableList<CalItemSmartAlertsBinding> = ArrayList()

    init {
        setupCalendar()
    }

    private fun setupCalendar() {
        // Counts weeks with Sunday first and partial weeks included, so a 31-day month starting on
        // a Saturday spans 6 weeks, giving 42 cells.
        maxWeeks = (calendar.clone() as GregorianCalendar).apply {
            firstDayOfWeek = Calendar.SUNDAY
            minimalDaysInFirstWeek = 1
        }.getActualMaximum(Calendar.WEEK_OF_MONTH)
        prevMonth = calendar.clone() as GregorianCalendar
        prevMonth.set(Calendar.DAY_OF_MONTH, 1)
        firstDay = prevMonth[Calendar.DAY_OF_WEEK]
        prevMonth.add(Calendar.MONTH, -1)
        prevMonthMaxDay = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        // When the 1st is a Sunday the grid starts on the 1st itself; otherwise it starts on the
        // last Sunday of the previous month, so with the 1st on a Wednesday (4) and a 30-day
        // previous month the start is 30 - (4 - 2) = 28, and the cells read 28, 29, 30, 1.
        if (firstDay == Calendar.SUNDAY) {
            prevMonth.add(Calendar.MONTH, 1)
        } else {
            prevMonth.set(Calendar.DAY_OF_MONTH, prevMonthMaxDay - (firstDay - 2))
        }
    }

    /**
     * Restarts the cursor before the grid is redrawn, so it is needed whenever the shown month
     * changes.
     */
    fun updateCalendar() {
        setupCalendar()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return maxWeeks * 7
    }

    override fun getItem(position: Int): Any {
        return 0
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    private var baseCalendar: GregorianCalendar = calendar.clone() as GregorianCalendar

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Position 0 keeps the start set by setupCalendar and each later call steps one day, so a
        // cell's date depends on calls arriving once each and in order.
        if (position != 0) {
            prevMonth.add(Calendar.DATE, 1)
        }
        // Recycled views are rebound rather than reinflated, which is why placeUIControls resets
        // colors and list membership in both branches.
        val binding =
            CalItemSmartAlertsBinding.bind(
                convertView
                    ?: LayoutInflater.from(context).inflate(R.layout.cal_item_smart_alerts, parent, false)
            )
        placeUIControls(binding)
        return binding.root
    }

    /**
     * Selects the tapped day as the anchor day.
     * Once an anchor day exists, the tap is handed over to the round trip selection.
     * */
    private fun oneWayDaySelection(calItem: CalItemSmartAlertsBinding) {
        if (this::selectedDayView.isInitialized && selectedOneWayCalendarDate != null) {
            // an anchor day is already set, so the tapped day becomes the return day
            roundTripSelection(calItem)
        } else {
            // Repaints the previous anchor white before the new one is painted.
            if (this::selectedDayView.isInitialized) unSelectDay(selectedDayView)
            selectAnchor(calItem)
            selectedDayView = calItem

            selectedOneWayCalendarDate = calItem.root.tag as GregorianCalendar
            searchFlightViewModel.setOnwardDateRange(convert(selectedOneWayCalendarDate!!))
            AnalyticsUtils.prepareAnalyticsParams(
                activity, AAIAppHelper.fb_calendar_widget_dateSelected, AnalyticsUtils.fetchAnalyticsBundle(activity, javaClass, 1)
            )
        }
    }

    private fun roundTripSelection(calItem: CalItemSmartAlertsBinding) {
        // Paints the tapped day first; on the reset branch, unHighlightDaysandReset clears it
        // again along with every listed day.
        selectAnchor(calItem)
        // A day before the anchor day resets the whole selection;
        // the anchor day itself or a later day becomes the return day
        if (selectedOneWayCalendarDate!!.compareTo(calItem.root.tag as GregorianCalendar) > 0) {
            unHighlightDaysandReset()
        } else {
            // A tap on the anchor itself compares equal, so anchor and return day become the same
            // date and no days lie between them.
            selectedReturnDay = calItem.root.tag as GregorianCalendar
            searchFlightViewModel.setOnwardSecondDateRanges(convert(selectedReturnDay!!))
            searchFlightViewModel.setOnwardSecondGregorian(selectedReturnDay!!)
            highlightDaysBetween()

            AnalyticsUtils.prepareAnalyticsParams(
                activity, AAIAppHelper.fb_calendar_widget_returnedFlight, AnalyticsUtils.fetchAnalyticsBundle(activity, javaClass, 1)
            )
        }
    }

    private fun highlightDaysBetween() {
        calendarViewsList.forEach {
            // Repaints the anchor cell, which matches when its tag holds the same instant and
            // calendar settings.
            if (it.root.tag as GregorianCalendar == selectedOneWayCalendarDate) {
                selectAnchor(it)
            }
            // Strict bounds leave the anchor and return cells, already painted as selected,
            // untouched.
            if (((it.root.tag as GregorianCalendar) < selectedReturnDay!!) && ((it.root.tag as GregorianCalendar) > selectedOneWayCalendarDate!!)) {
                highlightBetweenDay(it)
            }
        }
    }

    /**
     * Restores the highlighting of a day while a range is selected:
     * the anchor and return days are marked as selected, the days between them are highlighted
     * */
    private fun highlightDayForRoundTrip(calItem: CalItemSmartAlertsBinding) {
        val selectedDayCalendarDate = calItem.root.tag as GregorianCalendar

        // Nothing to restore without an anchor day
        if (selectedOneWayCalendarDate == null) {
            return
        }
        if (selectedDayCalendarDate != selectedOneWayCalendarDate && selectedDayCalendarDate != selectedReturnDay) {
            if (selectedOneWayCalendarDate != null && selectedReturnDay != null) {
                // Only days strictly between the ends are highlighted, and only once both ends are
                // set.
                if (selectedDayCalendarDate < selectedReturnDay!!) {
                    if (selectedDayCalendarDate > selectedOneWayCalendarDate!!) highlightBetweenDay(calItem)
                }
            }
            return
        }
        // Reached only for the anchor or return cell, which gets back its selected colors.
        selectAnchor(calItem)
    }

    /**
     * Unhighlights all the days in the calendar and reset the anchor and return day
     * */
    private fun unHighlightDaysandReset() {
        selectedReturnDay = null
        selectedOneWayCalendarDate = null
        searchFlightViewModel.setOnwardDateRange(null)
        searchFlightViewModel.setOnwardSecondDateRanges(null)
        // The return calendar falls back to a copy of the shown month rather than to null.
        searchFlightViewModel.setOnwardSecondGregorian(calendar.clone() as GregorianCalendar)
        calendarViewsList.forEach {
            unSelectDay(it)
        }
    }

    private fun highlightBetweenDay(binding: CalItemSmartAlertsBinding) {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.monthHighlighter))
        binding.textDate.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    private fun unSelectDay(binding: CalItemSmartAlertsBinding) {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.textDate.setTextColor(ContextCompat.getColor(context, R.color.enabledDateColor))
    }

    private fun selectAnchor(binding: CalItemSmartAlertsBinding) {
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        binding.textDate.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    private fun daySelectionListener(binding: CalItemSmartAlertsBinding) {
        oneWayDaySelection(binding)
    }

    private fun placeUIControls(binding: CalItemSmartAlertsBinding) {
        // Today is read again on each bind, so past days are judged against the current clock.
        baseCalendar.time = Calendar.getInstance().time
        val currentDate = GregorianCalendar()
        currentDate.time = Calendar.getInstance().time
        val calendarDate = prevMonth.clone() as GregorianCalendar
        // The tag is the same object zeroed below, so comparisons see midnight of the cell's day.
        binding.root.tag = calendarDate
        calendarDate[Calendar.HOUR_OF_DAY] = 0
        calendarDate[Calendar.MINUTE] = 0
        calendarDate[Calendar.SECOND] = 0
        calendarDate[Calendar.MILLISECOND] = 0
        val prevMonthStr = convert(prevMonth)
        val currentDateStr = convert(baseCalendar)
        // yyyy-MM-dd strings sort like dates, so this is a day-level comparison, and today itself
        // stays selectable.
        if (prevMonthStr < currentDateStr) {
            binding.textDate.setTextColor(ContextCompat.getColor(context, R.color.disabledDateColor))
            binding.root.isClickable = false
            // A rebound view may have been listed for an earlier selectable date, so its binding
            // is dropped by root identity.
            calendarViewsList.removeAll { it.root === binding.root }
            binding.root.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            binding.textDate.text = prevMonth[Calendar.DATE].toString()
        } else {
            binding.textDate.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.textDate.text = prevMonth[Calendar.DATE].toString()
            calendarViewsList.add(binding)
            processUIForEnabledDays(binding)
            binding.root.setOnClickListener {
                // A complete range is cleared first, so this tap falls into the else branch and
                // starts a new anchor.
                if (selectedOneWayCalendarDate != null && selectedReturnDay != null) {
                    unHighlightDaysandReset()
                }
                //notifies the return day selection
                if (selectedOneWayCalendarDate != null) {
                    daySelectionListener(binding)
                    // Runs even when the tapped day was before the anchor and the selection was
                    // reset.
                    selectReturnItemListener()
                } else {
                    //notifies the onward day selection
                    selectItemListener()
                    daySelectionListener(binding)
                }
            }
        }
    }

    private fun processUIForEnabledDays(binding: CalItemSmartAlertsBinding) {
        binding.textDate.text = prevMonth[Calendar.DATE].toString()
        val currentPrevMonthCalendarDate = prevMonth.clone() as GregorianCalendar
        // Replaces the tag set in placeUIControls with a fresh zeroed copy of the same day.
        binding.root.tag = currentPrevMonthCalendarDate
        currentPrevMonthCalendarDate[Calendar.HOUR_OF_DAY] = 0
        currentPrevMonthCalendarDate[Calendar.MINUTE] = 0
        currentPrevMonthCalendarDate[Calendar.SECOND] = 0
        currentPrevMonthCalendarDate[Calendar.MILLISECOND] = 0
        binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // Runs after the white background is set, so a day inside the current range gets its
        // colors back when redrawn.
        highlightDayForRoundTrip(binding)
    }

    private fun convert(gregorianCalendarDate: GregorianCalendar): String {
        // Uses the default locale; the same format feeds the view model and the past-day check.
        return SimpleDateFormat("yyyy-MM-dd").format(gregorianCalendarDate.time)
    }
}
