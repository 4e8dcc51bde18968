/*
 * Lays out the shown month as whole weeks from a Sunday start cell, so each position maps to a
 * date by adding that many days to the start. Days are compared as "yyyy-MM-dd" strings. The picks
 * live in the search view model, and getView rereads them for every cell, so a tap only stores
 * dates and calls notifyDataSetChanged to repaint.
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
import com.drararex.AIX.databinding.CalItemBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.LowFare
import com.drararex.AIX.model.entity.offers.OnwardJourneyLowestFare
import com.drararex.AIX.model.entity.offers.ReturnJourneyLowestFare
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The month grid of the flight-search calendar: one cell per day with its lowest fare. Days before
 * today are disabled. A one-way tap picks the onward date; on a round trip the first tap picks the
 * onward date and the next tap on or after it the return date (an earlier day starts again). The
 * picks go to the view model's apparent dates and [selectItemListener] runs after each.
 */
class CustomCalendarAdapter(
    val activity: Activity,
    val context: Context,
    private var fareList: List<LowFare>,
    private var fareOnwardOfferList: OnwardJourneyLowestFare?,
    private var fareReturnOfferList: ReturnJourneyLowestFare?,
    val calendar: GregorianCalendar,
    val searchFlightViewModel: SearchFlightViewModel,
    val currencySymbol: String,
    val currencyCode: String,
    val checkInViewModel: CheckInViewModel,
    val selectItemListener: () -> Unit
) : BaseAdapter() {
    /**
     * Number of rows in the grid; getCount is seven cells per row.
     */
    private var maxWeeks = 0
    private lateinit var firstCell: GregorianCalendar
    /**
     * Fixed-width, zero-padded fields make string order match date order, which the past-day check
     * and the selection checks rely on; the English locale keeps the digits ASCII.
     */
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

    init {
        setupCalendar()
    }

    /**
     * Replaces the fares without repainting, so cells show them only after the next
     * notifyDataSetChanged or updateCalendar.
     */
    fun setFareList(fares: List<LowFare>) {
        fareList = fares
    }

    fun setFareOnwardOfferList(offers: OnwardJourneyLowestFare) {
        fareOnwardOfferList = offers
    }

    fun setFareReturnOfferList(offers: ReturnJourneyLowestFare) {
        fareReturnOfferList = offers
    }

    /** The first cell is the Sunday on or before the 1st of the shown month. */
    private fun setupCalendar() {
        firstCell = calendar.clone() as GregorianCalendar
        firstCell.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so the days before the 1st in the
        // first row number 0 to 6.
        val leadDays = firstCell[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY
        // Rounds up to whole weeks: a 31-day month starting on a Wednesday gives (3 + 31 + 6) / 7
        // = 5 rows, and a 28-day month starting on a Sunday gives (0 + 28 + 6) / 7 = 4 rows.
        maxWeeks = (leadDays + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7
        firstCell.add(Calendar.DAY_OF_MONTH, -leadDays)
    }

    /**
     * Call this after calendar has moved to another month, so the start cell and row count are
     * recomputed before the repaint.
     */
    fun updateCalendar() {
        setupCalendar()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = maxWeeks * 7

    override fun getItem(position: Int): Any = dayAt(position)

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Clones the start cell so firstCell itself never moves. Position 0 is the start cell, and
     * position 7 is the same weekday one week later.
     */
    private fun dayAt(position: Int): GregorianCalendar =
        (firstCell.clone() as GregorianCalendar).apply { add(Calendar.DAY_OF_MONTH, position) }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled cell may still carry the colours, prices and click listener of another day,
        // so each path below sets all of them again.
        val binding = CalItemBinding.bind(
            convertView ?: LayoutInflater.from(context).inflate(R.layout.cal_item, parent, false)
        )
        val day = dayAt(position)
        val dayKey = dayFormat.format(day.time)
        binding.textDate.text = day[Calendar.DATE].toString()
        binding.root.tag = dayKey
        val today = dayFormat.format(Calendar.getInstance().time)
        // Cells before the 1st and after the last day belong to the neighbouring months and are
        // shown disabled.
        val inMonth = day[Calendar.MONTH] == calendar[Calendar.MONTH]
        // Because of the fixed format, a plain string comparison finds any day before today, and
        // such days are greyed out and made untappable.
        if (dayKey < today || !inMonth) {
            binding.textDate.setTextColor(ContextCompat.getColor(context, R.color.disabledDateColor))
            binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.txtprice.text = ""
            binding.tvCurrency.text = ""
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
            return binding.root
        }
        showFare(binding, dayKey)
        paintSelection(binding, dayKey)
        binding.root.setOnClickListener { onDayTapped(day) }
        return binding.root
    }

    /** The lowest fare of the day, when the fare list has one and the day is not sold out. */
    private fun showFare(binding: CalItemBinding, dayKey: String) {
        // Matches by prefix, so a fare date that carries a time after the day part still matches
        // its day.
        val fare = fareList.firstOrNull { it.date.startsWith(dayKey) }
        if (fare == null || fare.noFlights || fare.soldOut) {
            binding.txtprice.text = ""
            binding.tvCurrency.text = ""
        } else {
            binding.tvCurrency.text = currencySymbol.ifEmpty { currencyCode }
            binding.txtprice.text = Utils.formatPrice(fare.price)
        }
        binding.txtInitialPrice.text = ""
        binding.txtStandardDiscountPrice.text = ""
    }

    private fun key(calendar: Calendar?): String? = calendar?.let { dayFormat.format(it.time) }

    private fun paintSelection(binding: CalItemBinding, dayKey: String) {
        val onward = key(searchFlightViewModel.getApparentOnwardDate()?.value)
        val back = key(searchFlightViewModel.getApparentReturnDate()?.value)
        // The onward and return days take the primary colour. Days strictly between them get the
        // highlight only when both dates are set.
        val (background, text) = when {
            dayKey == onward || dayKey == back -> R.color.colorPrimary to R.color.white
            onward != null && back != null && dayKey > onward && dayKey < back ->
                R.color.monthHighlighter to R.color.colorPrimary
            else -> R.color.white to R.color.enabledDateColor
        }
        binding.root.setBackgroundColor(ContextCompat.getColor(context, background))
        binding.textDate.setTextColor(ContextCompat.getColor(context, text))
    }

    private fun onDayTapped(day: GregorianCalendar) {
        // Zeroes the time fields so the stored date is the day's midnight, whatever time the
        // cloned cell carried.
        val picked = (day.clone() as GregorianCalendar).apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        val onward = searchFlightViewModel.getApparentOnwardDate()?.value
        val roundTrip = searchFlightViewModel.getJourneyType().value == JourneyType.ROUND_TRIP
        val back = searchFlightViewModel.getApparentReturnDate()?.value
        // Only a round trip that has an onward day but no return day takes a return pick, and only
        // on or after the onward day. A tap before the onward day, or any tap once both dates are
        // set, starts over with a new onward day.
        if (roundTrip && onward != null && back == null && key(picked)!! >= key(onward)!!) {
            searchFlightViewModel.setApparentReturnDate(picked)
            AnalyticsUtils.prepareAnalyticsParams(
                activity, AAIAppHelper.fb_calendar_widget_returnedFlight,
                AnalyticsUtils.fetchAnalyticsBundle(activity, javaClass, 1)
            )
        } else {
            searchFlightViewModel.setApparentOnwardDate(picked)
            // one way: the return date is the onward date; round trip: it is picked next
            searchFlightViewModel.setApparentReturnDate(if (roundTrip) null else picked)
            AnalyticsUtils.prepareAnalyticsParams(
                activity, AAIAppHelper.fb_calendar_widget_dateSelected,
                AnalyticsUtils.fetchAnalyticsBundle(activity, javaClass, 1)
            )
        }
        // Repaints before calling the listener, so the cells already show the new picks when it
        // runs.
        notifyDataSetChanged()
        selectItemListener()
    }
}
