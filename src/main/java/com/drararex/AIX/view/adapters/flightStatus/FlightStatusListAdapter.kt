package com.drararex.AIX.view.adapters.flightStatus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.JourneyDay
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.FlightStatusViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FlightStatusListAdapter(
    private var flightStatusViewModel: FlightStatusViewModel,
    private val stationRepository: StationRepository,
    private var searchState: JourneyDay,
    private var flightType: String
) : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    /**
     * Built without a Locale or time zone, so parsing follows the device defaults.
     * SimpleDateFormat is not thread-safe, and this one instance is shared by every bind on this
     * adapter.
     */
    val sdf = SimpleDateFormat("HH:mm")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = FlightStatusItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The branch chosen here must match the one chosen in onBindViewHolder for the same
        // searchState and flightType. Otherwise the adapter can be asked to bind positions the
        // chosen handler has no row for.
        return when (searchState) {
            JourneyDay.TODAY -> {
                if (flightType == "I5") {
                    // For I5 the count comes from flightList size, not flightCount, unlike the
                    // combined branch below.
                    val count = flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.size
                    Utils.write("Flight count-->${flightStatusViewModel.todayFlightStatus.value}")
                    // A missing value or missing data reports zero rows, so an empty list and a
                    // failed load look the same to RecyclerView.
                    count ?: 0
                } else if (flightType == "IX") {
                    Utils.write("Flight count-->${flightStatusViewModel.todayFlightStatusIX.value?.data?.size}")
                    flightStatusViewModel.todayFlightStatusIX.value?.data?.size ?: 0
                } else {
                    (flightStatusViewModel.todayFlightStatus.value?.data?.flightCount
                        ?: 0) + (flightStatusViewModel.todayFlightStatusByRouteIX.value?.data?.size ?: 0)
                }
            }

            JourneyDay.TOMORROW -> {
                if (flightType == "I5") {
                    flightStatusViewModel.tomorrowFlightStatus.value?.data?.flightList?.size ?: 0
                } else if (flightType == "IX") {
                    flightStatusViewModel.tomorrowFlightStatusIX.value?.data?.size ?: 0
                } else {
                    (flightStatusViewModel.tomorrowFlightStatus.value?.data?.flightCount
                        ?: 0) + (flightStatusViewModel.tomorrowFlightStatusByRouteIX.value?.data?.size ?: 0)
                }
            }

            JourneyDay.YESTERDAY -> {
                if (flightType == "I5") {
                    flightStatusViewModel.yesterdayFlightStatus.value?.data?.flightList?.size ?: 0
                } else if (flightType == "IX") {
                    flightStatusViewModel.yesterdayFlightStatusIX.value?.data?.size ?: 0
                } else {
                    (flightStatusViewModel.yesterdayFlightStatus.value?.data?.flightCount
                        ?: 0) + (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.size ?: 0)
                }
            }
        }
    }

    // Shifts the parsed time by 5 hours 30 minutes before formatting it.
    private fun getDateForView(receivedDateInApi: String): String {

        // Parsing "HH:mm" alone gives a date of 1 January 1970 in the JVM default zone, so only
        // the clock part survives into the result. A string that does not match throws
        // ParseException, which nothing here catches.
        val receivedTime = sdf.parse(receivedDateInApi)
        val cal = Calendar.getInstance()
        cal.time = receivedTime
        // Adding hours and minutes rolls over midnight rather than clamping. For example, "20:15"
        // becomes 01:45, so the day change is lost in the output.
        cal.add(Calendar.HOUR, 5)
        cal.add(Calendar.MINUTE, 30)

        return Utils.formatTime(cal.time)

    }

    inner class ViewHolder(val binding: FlightStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        /**
         * Any flightType other than "I5" or "IX" falls through to the combined I5 and IX handler.
         */
        when (searchState) {
            JourneyDay.TODAY -> {
                if (flightType == "I5") {
                    journeyTodayI5(holder, position)
                } else if (flightType == "IX") {
                    journeyTodayIXNew(holder, position)
                } else {
                    journeyTodayI5IXNew(holder, position)
                }
            }

            JourneyDay.TOMORROW -> {
                if (flightType == "I5") {
                    journeyTomorrowI5(holder, position)
                } else {
                    if (flightType == "IX") {
                        journeyTomorrowIXNew(holder, position)
                    } else {
                        journeyTomorrowI5IXNew(holder, position)
                    }
                }
            }

            JourneyDay.YESTERDAY -> {
                if (flightType == "I5") {
                    journeyYesterdayI5(holder, position)
                } else {
                    if (flightType == "IX") {
                        journeyYesterdayIXNew(holder, position)
                    } else {
                        journeyYesterdayI5IXNew(holder, position)
                    }
                }
            }
        }

    }

    /**
     * Hides both the estimate labels and their values, so no stale estimate shows on a recycled
     * row.
     */
    private fun hideESTViews(tempHolder: FlightStatusListAdapter.ViewHolder) {
        tempHolder.binding.txtEstArrivalTime.visibility = View.GONE
        tempHolder.binding.txtEstDepartureTime.visibility = View.GONE
        tempHolder.binding.txtEstDeparture.visibility = View.GONE
        tempHolder.binding.txtEstArrival.visibility = View.GONE
    }

    private fun findStationName(stationCode: String): String? {
        // Returns null when the code is not in sourceStationList. Only the first match is used
        // when codes repeat.
        return stationRepository.sourceStationList.find { it.stationCode == stationCode }?.stationName
    }

    /**
     * In flight - format ATD-ETA.
     */

    private fun inFlightView(holder: ViewHolder, position: Int) {
        holder.binding.txtActualDeparture.text = "ATD"
        holder.binding.txtActualArrival.text = "ETA"

        holder.binding.imgStatus.setBackgroundResource(R.drawable.bg_in_flight)
        // In flight, the static line is swapped for lineLayout. Every other state sets both views
        // back, so recycled holders stay consistent.
        holder.binding.line.visibility = View.GONE
        holder.binding.lineLayout.visibility = View.VISIBLE
        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_trip_origin)
        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
    }

    /**
     * Arrived - format ATD-ATA.
     */

    private fun arrivedView(holder: ViewHolder, position: Int) {
        holder.binding.txtActualDeparture.text = "ATD"
        holder.binding.txtActualArrival.text = "ATA"

        holder.binding.imgStatus.setBackgroundResource(R.drawable.bg_arrived)
        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_trip_origin)
        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_aa_flight_grey)
        holder.binding.line.setBackgroundResource(R.drawable.ic_arrived)
        holder.binding.line.visibility = View.VISIBLE
        holder.binding.lineLayout.visibility = View.GONE

        // Clears any status text left from an earlier bind, because holders are recycled.
        holder.binding.txtFlightStatus.text = ""
    }

    /**
     * Not departed - format STA
     */

    private fun notDepartedView(holder: ViewHolder, position: Int) {
        // The departure label is not set here, so it keeps whatever text the layout or an earlier
        // bind left on it.
        holder.binding.txtActualArrival.text = "STA"
        holder.binding.imgStatus.setBackgroundResource(R.drawable.bg_not_departed)
        holder.binding.line.visibility = View.VISIBLE
        holder.binding.lineLayout.visibility = View.GONE
        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_orange_flight)
        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_location_orange)
        holder.binding.line.setBackgroundResource(R.drawable.ic_not_departed)
    }

    /**
     * Cancelled - format STD-STA
     */
    private fun cancelledView(holder: ViewHolder, position: Int) {
        holder.binding.txtActualDeparture.text = "STD"
        holder.binding.txtActualArrival.text = "STA"

        holder.binding.imgStatus.setBackgroundResource(R.drawable.bg_cancelled)
        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
        holder.binding.line.visibility = View.VISIBLE
        holder.binding.lineLayout.visibility = View.GONE

        // Clears the status text, as the arrived view does, so a recycled holder does not show an
        // old status.
        holder.binding.txtFlightStatus.text = ""
    }


    /**
     * Parses in UTC by default. Pair it with formatTo, which uses the device zone by default, when
     * a UTC time needs converting to local time.
     */
    private fun String.toDate(
        dateFormat: String = "HH:mm",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): Date {
        val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
        parser.timeZone = timeZone
        return parser.parse(this)
    }

    /**
     * Formats in the device's default zone unless a zone is passed in.
     */
    private fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        formatter.timeZone = timeZone
        return formatter.format(this)
    }

}
