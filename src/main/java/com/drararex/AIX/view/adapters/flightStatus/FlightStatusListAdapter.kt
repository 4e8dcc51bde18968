/*
 * Binds flight status rows for one day and one carrier mode, reading each row straight from the
 * current values in FlightStatusViewModel instead of keeping a list of its own. getItemCount and
 * onBindViewHolder branch on the same pair, searchState and flightType: "I5", "IX", or any other
 * string for a combined list where I5 rows come first and route IX rows follow. Each binder calls
 * one of four status helpers to reset labels, times and icons, then fills times, toggles the
 * estimate block and writes station codes, flight number and city names from StationRepository.
 * Nothing here observes the view model, so rows change only when the adapter is notified.
 */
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
import com.drararex.AIX.model.entity.flightStatus.Flight
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTomorrow
import com.drararex.AIX.model.entity.flightStatus.ixStatus.Data
import com.drararex.AIX.model.entity.flightStatus.ixStatus.FlightStatusIXResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils.extractTimeFromDate
import com.drararex.AIX.model.utility.Utils.write

/**
 * searchState and flightType are never reassigned in this class, so they fix both the row count
 * and the binder choice for the adapter's whole life. stationRepository supplies only the city
 * names shown beside each station code.
 */
class FlightStatusListAdapter(
    private var flightStatusViewModel: FlightStatusViewModel,
    private val stationRepository: StationRepository,
    private var searchState: JourneyDay,
    private var flightType: String
) : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    /**
     * Parses only hour and minute, in the device's default locale and time zone. The Date it
     * yields therefore falls on the first day of the epoch, and getDateForView relies on that to
     * shift a bare clock time.
     */
    val sdf = SimpleDateFormat("HH:mm")

      var tomorrowFlight:Boolean?=false

     private var tomorrowList:MutableList<Flight>?=null
    private var currentPosition: Int = 0
    private var prevPosition: Int = -1
    private var isChecked: Boolean = false
    var interLinerIsChecked = false

    /**
     * Every row uses the same item layout whatever the day or carrier mode. attachToParent is
     * false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = FlightStatusItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * Returns the row count for the current day and mode, or 0 while the view-model value, its
     * data or its list is still null. The combined mode adds the I5 response's flightCount to the
     * route IX list size. For example, 3 I5 flights and two IX entries give 5 rows, and the
     * combined binders send positions 0 to 2 to the I5 binder and 3 and 4 to the IX part.
     */
    override fun getItemCount(): Int {
        // The when is used as an expression, so it must cover every JourneyDay value; adding a
        // value to that enum forces a new branch here.
        return when (searchState) {
            JourneyDay.TODAY -> {
                if (flightType == "I5") {
                    val count = flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.size
                    // Logs the whole today I5 resource each time the count is asked for, not only
                    // its size.
                    Utils.write("Flight count-->${flightStatusViewModel.todayFlightStatus.value}")
                    count ?: 0
                } else if (flightType == "IX") {
                    Utils.write("Flight count-->${flightStatusViewModel.todayFlightStatusIX.value?.data?.size}")
                    // IX counts the entries of the response list itself; each entry wraps one
                    // flight's data.
                    flightStatusViewModel.todayFlightStatusIX.value?.data?.size ?: 0
                } else {
                    (flightStatusViewModel.todayFlightStatus.value?.data?.flightCount
                        ?: 0) + (flightStatusViewModel.todayFlightStatusByRouteIX.value?.data?.size ?: 0)
                }
            }

            // Same three-way split as TODAY, reading the tomorrow values, which the tomorrow
            // binders read as well.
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

            // Same split again for yesterday; the counts here match the lists read by the
            // yesterday binders.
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
    private fun getDateForView(receivedDateInApi: String?): String {

        // Callers pass a value they have checked is not null or empty. parse throws ParseException
        // on an empty or non-time string, and the ?: "" only turns a null into that case.
        val receivedTime = sdf.parse(receivedDateInApi ?: "")
        // Calendar.getInstance uses the default zone, the same one sdf parsed in, so the clock
        // fields stay as parsed before the shift.
        val cal = Calendar.getInstance()
        cal.time = receivedTime
        // Example: "08:15" becomes 13:15 after the hour add and 13:45 after the minute add.
        // "20:00" wraps past midnight to 01:30 on the next day.
        cal.add(Calendar.HOUR, 5)
        cal.add(Calendar.MINUTE, 30)

        // Utils.formatTime decides the displayed form; only the shifted Date is handed to it.
        return Utils.formatTime(cal.time)

    }

    /**
     * Holds the generated binding so that the bind methods reach every view of the row through
     * holder.binding. Holders are reused, so each bind rebuilds the row's look rather than relying
     * on its layout defaults.
     */
    inner class ViewHolder(val binding: FlightStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Picks the binder with the same day and flightType tests that getItemCount used, so each
     * binder reads the value its row count came from.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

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

            // Tomorrow splits the same way: "I5" goes to the I5 binder, and the remaining strings
            // are split again below.
            JourneyDay.TOMORROW -> {
                if (flightType == "I5") {
                    journeyTomorrowI5(holder, position)
                } else {
                    // "IX" gets the IX-only binder; every other string falls to the combined
                    // binder.
                    if (flightType == "IX") {
                        journeyTomorrowIXNew(holder, position)
                    } else {
                        journeyTomorrowI5IXNew(holder, position)
                    }
                }
            }

            // Yesterday mirrors tomorrow's nesting, with the same three binder kinds.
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
     * Hides the estimate labels, their values, the estimate line and its status text, so no stale
     * estimate shows on a recycled row.
     */
    private fun hideESTViews(tempHolder: FlightStatusListAdapter.ViewHolder) {
        // Only visibility changes here; the estimate texts keep whatever a branch wrote before
        // this call, so a branch that later shows the block must fill them again.
        tempHolder.binding.txtEstFlightStatus.visibility = View.GONE
        tempHolder.binding.estline.visibility = View.GONE
        tempHolder.binding.txtEstArrivalTime.visibility = View.GONE
        tempHolder.binding.txtEstDepartureTime.visibility = View.GONE
        tempHolder.binding.txtEstDeparture.visibility = View.GONE
        tempHolder.binding.txtEstArrival.visibility = View.GONE
    }

    /**
     * Searches the repository's source stations in order for an exact code match, and the first
     * match wins. An unknown code gives null, which TextView shows as empty text.
     */
    private fun findStationName(stationCode: String): String? {
        return stationRepository.sourceStationList.find { it.stationCode == stationCode }?.stationName
    }

    /**
     * In flight - format ATD-ETA.
     */

    private fun inFlightView(holder: ViewHolder, position: Int) {
        // The branches fill the times after this; a missing time shows nothing.
        holder.binding.txtActualDepartureTime.text = ""
        holder.binding.txtActualArrivalTime.text = ""
        // arrivedView and cancelledView overwrite both labels, while notDepartedView sets only the
        // arrival label and leaves the departure label to its caller.
        holder.binding.txtActualDeparture.text = "ATD"
        holder.binding.txtActualArrival.text = "ETA"
        // Clears a status note such as "On Time" that an earlier binding may have left on this
        // recycled row.
        holder.binding.txtFlightStatus.text = ""

        holder.binding.imgStatus.setBackgroundResource(R.drawable.bg_in_flight)
        // Each of the four status helpers sets both line and lineLayout so that exactly one shows.
        // Only this in-flight style uses lineLayout; the other three show line.
        holder.binding.line.visibility = View.GONE
        holder.binding.lineLayout.visibility = View.VISIBLE
        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_trip_origin)
        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
    }

    /**
     * Arrived - format ATD-ATA.
     */

    private fun arrivedView(holder: ViewHolder, position: Int) {
        // The branches fill the times after this; a missing time shows nothing.
        holder.binding.txtActualDepartureTime.text = ""
        holder.binding.txtActualArrivalTime.text = ""
        holder.binding.txtActualDeparture.text = "ATD"
        holder.binding.txtActualArrival.text = "ATA"

        // Arrived rows show the full line with the arrived drawable and a grey flight icon at the
        // destination end.
        holder.binding.imgStatus.setBackgroundResource(R.drawable.bg_arrived)
        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_trip_origin)
        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_aa_flight_grey)
        // The line's drawable is set on every helper, because the view is shared with the other
        // statuses on a recycled row.
        holder.binding.line.setBackgroundResource(R.drawable.ic_arrived)
        holder.binding.line.visibility = View.VISIBLE
        holder.binding.lineLayout.visibility = View.GONE

        holder.binding.txtFlightStatus.text = ""
    }

    /**
     * Not departed - format STA
     */

    private fun notDepartedView(holder: ViewHolder, position: Int) {
        // The departure label is left to the caller, which sets STD, or ETD in the delayed
        // branches of the tomorrow and yesterday I5 binders.
        holder.binding.txtActualArrival.text = "STA"
        holder.binding.txtFlightStatus.text = ""
        // The estimate line and its status show only for a delayed flight, whose branch sets them
        // visible after this.
        holder.binding.txtEstFlightStatus.visibility = View.GONE
        holder.binding.estline.visibility = View.GONE
        holder.binding.imgStatus.setBackgroundResource(R.drawable.bg_not_departed)
        holder.binding.line.visibility = View.VISIBLE
        holder.binding.lineLayout.visibility = View.GONE
        // These orange icons and line stay only where the caller does not replace them. The
        // on-time branches switch to grey and inactive icons, and the delayed IX and today I5
        // branches switch to the cancelled-style set.
        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_orange_flight)
        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_location_orange)
        holder.binding.line.setBackgroundResource(R.drawable.ic_not_departed)
        // The branches fill the times after this; a missing time shows nothing.
        holder.binding.txtActualDepartureTime.text = ""
        holder.binding.txtActualArrivalTime.text = ""
    }

    /**
     * Cancelled - format STD-STA
     */
    private fun cancelledView(holder: ViewHolder, position: Int) {
        // The branches fill the times after this; a missing time shows nothing.
        holder.binding.txtActualDepartureTime.text = ""
        holder.binding.txtActualArrivalTime.text = ""
        // Cancelled rows label both slots as scheduled times; the callers fill them from the
        // scheduled departure and arrival fields.
        holder.binding.txtActualDeparture.text = "STD"
        holder.binding.txtActualArrival.text = "STA"

        holder.binding.imgStatus.setBackgroundResource(R.drawable.bg_cancelled)
        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
        holder.binding.line.visibility = View.VISIBLE
        holder.binding.lineLayout.visibility = View.GONE

        // Clears any status note left from a previous binding of this holder.
        holder.binding.txtFlightStatus.text = ""
    }


    /**
     * Parses in UTC by default, not in the device zone that sdf uses; for example, "08:15" yields
     * the instant 08:15 UTC on the epoch day. SimpleDateFormat.parse throws ParseException on a
     * string it cannot read.
     */
    private fun String.toDate(
        dateFormat: String = "HH:mm",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
    ): Date {
        // A new parser is built on every call, so no formatter state is shared between calls.
        val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
        parser.timeZone = timeZone
        return parser.parse(this)
    }

    /**
     * Formats in the device zone by default. So "08:15".toDate().formatTo("HH:mm") on a device at
     * UTC+2 returns "10:15".
     */
    private fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        formatter.timeZone = timeZone
        return formatter.format(this)
    }




    /**
     * Fills one row from today's I5 list, and positions at or past the list end bind nothing. The
     * status string picks the style helper, then times are set, each run through getDateForView.
     */
    private fun journeyTodayI5(holder: ViewHolder, position: Int) {
        if (position < (flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.size
                ?: 0)
        ) {

            // Any status mentioning "Cancelled" is handled as a cancelled flight
            when (flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(position)
                ?.flightStatus!!.let {
                    // replace(it, ...) swaps the whole string for "Cancelled" only when choosing
                    // the branch. The !! before it throws NullPointerException when a flight has
                    // no status. For example, "Flight Cancelled" takes the cancelled branch, while
                    // txtStatus below still shows "Flight Cancelled".
                    if (it.contains("Cancelled")) {
                        it.replace(it, "Cancelled")
                    } else {
                        it
                    }
                }) {

                "Departed/Inflight", "In flight" -> {
                    // Both in-flight spellings share this branch. A status matching none of the
                    // four branches gets no style helper, so the row keeps its previous look while
                    // the labels at the end are still updated.
                    inFlightView(holder, position)
                    // The !! reads are backed by the guard above, which proved the list holds this
                    // position.
                    val flightStatus =
                        flightStatusViewModel.todayFlightStatus.value!!.data!!.flightList[position]
                    //first row check in atd then time
                    flightStatus.flightAtd.takeIf { !it.isNullOrEmpty() }?.let {
                        // Example: a flightAtd of "03:10" shows as 08:40 after the shift.
                        holder.binding.txtActualDepartureTime.text =
                            getDateForView(it)
                    }
                    //Second row check in eta then time
                    flightStatus.flightEta.takeIf { !it.isNullOrEmpty() }?.let {
                        // The ETA goes into the arrival slot, under the ETA label that
                        // inFlightView set.
                        holder.binding.txtActualArrivalTime.text =

                            getDateForView(flightStatus.flightEta)

                    }

                    //Estimated arrival first eta then sta then date
                    flightStatus.flightEta.takeIf { !it.isNullOrBlank() }?.let {
                        holder.binding.txtEstArrivalTime.text =
                            getDateForView(flightStatus.flightEta)
                    } ?: run {
                        // Falls back to the scheduled arrival when the estimate is blank, and to
                        // an empty text when both are blank. For example, no ETA and a flightSta
                        // of "10:00" give 15:30.
                        flightStatus.flightSta.takeIf { !it.isNullOrBlank() }?.let {
                            holder.binding.txtEstArrivalTime.text =
                                getDateForView(flightStatus.flightSta)
                        } ?: kotlin.run {
                            holder.binding.txtEstArrivalTime.text = ""
                        }
                    }
                    //Estimated departure first etd then std then date
                    flightStatus.flightEtd.takeIf { !it.isNullOrBlank() }?.let {
                        holder.binding.txtEstDepartureTime.text =
                            getDateForView(flightStatus.flightEtd)
                    } ?: run {
                        // Example: no ETD and a flightStd of "06:00" give 11:30.
                        flightStatus.flightStd.takeIf { !it.isNullOrBlank() }?.let {
                            holder.binding.txtEstDepartureTime.text =
                                getDateForView(flightStatus.flightStd)
                        } ?: kotlin.run {
                            holder.binding.txtEstDepartureTime.text = ""
                        }
                    }

                    // Runs after the estimate texts were filled, so in-flight rows keep those
                    // values only in hidden views.
                    hideESTViews(holder)
                }


                "Arrived" -> {

                    // Arrived rows show actual departure and actual arrival; a missing value keeps
                    // the empty text arrivedView set.
                    arrivedView(holder, position)
                    val flightStatus =
                        flightStatusViewModel.todayFlightStatus.value!!.data!!.flightList[position]

                    //first row check in atd then time
                    flightStatus.flightAtd.takeIf { !it.isNullOrEmpty() }?.let {
                        holder.binding.txtActualDepartureTime.text =

                            getDateForView(flightStatus.flightAtd)

                    }
                    //Second row check in ata then time
                    flightStatus.flightAta.takeIf { !it.isNullOrEmpty() }?.let {
                        // Example: a flightAta of "12:05" shows as 17:35.
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatus.flightAta)
                    }
                    // Hides the estimate block that a delayed not-departed binding may have shown
                    // on this holder.
                    hideESTViews(holder)
                } "Not yet departed" -> {
                    // A not-departed row has two layouts. With no delays it is an on-time row, and
                    // with any delay entry the estimate block shows beside the scheduled timeline.
                    notDepartedView(holder, position)
                    val flightStatus =
                        flightStatusViewModel.todayFlightStatus.value!!.data!!.flightList[position]

                    // An empty or null delay list counts as on time; a single delay entry of any
                    // kind switches to the delayed layout.
                    if (flightStatus.flightDepDelays.isNullOrEmpty()) {
                        //first row check in STD then date
                        flightStatus.flightStd.takeIf { !it.isNullOrEmpty() }?.let {
                            holder.binding.txtActualDepartureTime.text =
                                getDateForView(flightStatus.flightStd)

                        } ?: run {
                            holder.binding.txtActualDepartureTime.text = ""
                        }

                        holder.binding.txtActualDeparture.text = "STD"
                        // This is the only I5 binder that writes "On Time". notDepartedView
                        // cleared the note first, so delayed rows show none.
                        holder.binding.txtFlightStatus.text = "On Time"
                        // Grey icons and the cancelled-style line replace notDepartedView's orange
                        // set for an on-time flight.
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)

                        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                        //Second row first eta then sta then date
                        flightStatus.flightEta.takeIf { !it.isNullOrBlank() }?.let {
                            // Filled even on this on-time path; the estimate status text and
                            // estline stay hidden from notDepartedView.
                            holder.binding.txtEstArrivalTime.text =
                                getDateForView(flightStatus.flightEta)
                        } ?: run {
                            flightStatus.flightSta.takeIf { !it.isNullOrBlank() }?.let {
                                holder.binding.txtEstArrivalTime.text =
                                    getDateForView(flightStatus.flightSta)
                            } ?: kotlin.run {
                                holder.binding.txtEstArrivalTime.text = ""
                            }


                        }
                        //Third row first etd then std then date
                        flightStatus.flightEtd.takeIf { !it.isNullOrBlank() }?.let {
                            holder.binding.txtEstDepartureTime.text =
                                getDateForView(flightStatus.flightEtd)
                        } ?: run {
                            flightStatus.flightStd.takeIf { !it.isNullOrBlank() }?.let {
                                holder.binding.txtEstDepartureTime.text =
                                    getDateForView(flightStatus.flightStd)
                            } ?: kotlin.run {
                                holder.binding.txtEstDepartureTime.text = ""
                            }

                        }
                    } else {
                        //first row check in STD then date
                        flightStatus.flightStd.takeIf { !it.isNullOrBlank() }?.let {
                            // In the delayed path, a blank STD leaves the slot as notDepartedView
                            // emptied it instead of clearing it again.
                            holder.binding.txtActualDepartureTime.text = getDateForView(it)

                        }
                        holder.binding.txtActualDeparture.text = "STD"
                        holder.binding.txtEstFlightStatus.text = ""
                        // Shows the estimate status text and estline that notDepartedView hid;
                        // these are the only estimate views this branch makes visible.
                        holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                        holder.binding.estline.visibility = View.VISIBLE

                        // In the delayed layout, the estimate row and the main row both get the
                        // cancelled-style icons and line.
                        holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                        holder.binding.estimgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)

                        holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                        //Second row first eta then sta then date
                        flightStatus.flightEta.takeIf { !it.isNullOrBlank() }?.let {
                            // Example: a flightEta of "11:00" shows as 16:30; a blank ETA falls
                            // back to flightSta, then to empty text.
                            holder.binding.txtEstArrivalTime.text =
                                getDateForView(it)

                        } ?: run {
                            flightStatus.flightSta.takeIf { !it.isNullOrBlank() }?.let {
                                holder.binding.txtEstArrivalTime.text =
                                    getDateForView(it)

                            } ?: kotlin.run {
                                holder.binding.txtEstArrivalTime.text = ""
                            }

                        }

                        //third row first etd then std then date
                        flightStatus.flightEtd.takeIf { !it.isNullOrBlank() }?.let {
                            // Same fallback order for departure: estimate, then schedule, then
                            // empty.
                            holder.binding.txtEstDepartureTime.text =
                                getDateForView(it)
                        } ?: kotlin.run {
                            flightStatus.flightStd.takeIf { !it.isNullOrBlank() }?.let {
                                holder.binding.txtEstDepartureTime.text =
                                    getDateForView(flightStatus.flightStd)

                            } ?: kotlin.run {
                                holder.binding.txtEstDepartureTime.text = ""
                            }

                        }
                    }
                    // Both not-departed paths put the scheduled arrival in the arrival slot, under
                    // the STA label that notDepartedView set.
                    flightStatus.flightSta.takeIf { !it.isNullOrBlank() }?.let {
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatus.flightSta)

                    }

                }





                "Cancelled" -> {

                    // Any status containing "Cancelled" reaches this branch after the
                    // normalisation above.
                    cancelledView(holder, position)
                    val flightStatus =
                        flightStatusViewModel.todayFlightStatus.value!!.data!!.flightList[position]
                    //first row check in STD then date
                    flightStatus.flightStd.takeIf { !it.isNullOrBlank() }?.let {
                        // Example: a flightStd of "18:45" shows as 00:15, wrapping past midnight.
                        holder.binding.txtActualDepartureTime.text =
                            getDateForView(flightStatus.flightStd)
                    }
                    flightStatus.flightSta?.split(":")
                    //Second row check in sta then date
                    flightStatus.flightSta.takeIf { !it.isNullOrBlank() }?.let {
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatus.flightSta)
                    }

                    // Cancelled rows never show the estimate block, even when this holder showed
                    // it for a delayed flight before.
                    hideESTViews(holder)

                }
            }

            // The common labels run for every status, including unmatched ones. String
            // concatenation turns a null code into "(null)".
            holder.binding.textDepartureStationCode.text =
                "(" + flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                    position
                )?.flightDep + ")"
            holder.binding.textArrivalStationCode.text = "(" + flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                position
            )?.flightArr + ")"
            // Shows the raw status text, not the normalised one used to choose the branch.
            holder.binding.txtStatus.text =
                flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(position)?.flightStatus
            // Carrier and number are joined by one space; a null part prints as the text null.
            holder.binding.txtFlightNumber.text =
                flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                    position
                )?.flightCarrier + " " + flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                    position
                )?.flightNo
            // City names come from findStationName; an unknown or null code leaves the text empty.
            holder.binding.textDepartureCity.text =
                flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                    position
                )?.flightDep?.let {
                    findStationName(
                        it
                    )
                }
            holder.binding.textArrivalCity.text =
                flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                    position
                )?.flightArr?.let {
                    findStationName(
                        it
                    )
                }
        }
    }




    // Fills one row from tomorrow's flight list; the times and icons shown depend on the flight status.
    private fun journeyTomorrowI5(holder: ViewHolder, position: Int) {

        // Takes one snapshot of the tomorrow value, and every read below goes through it.
        val flightStatus = flightStatusViewModel.tomorrowFlightStatus.value
        // Positions at or past the list end bind nothing, as in the today binder.
        if (position < flightStatus?.data?.flightList?.size ?: 0) {
            // Branch order matters here. The "Cancelled" substring test runs first, so a status
            // containing it never reaches the exact-match branches below.
            when {

                flightStatus?.data?.flightList?.get(position)?.flightStatus?.contains("Cancelled") == true -> {
                    cancelledView(holder, position)
                    // Checks isNullOrEmpty before applying !! to the same field, so getDateForView
                    // never receives null here.
                    if (!flightStatus?.data.flightList!![position].flightStd.isNullOrEmpty()) {
                        holder.binding.txtActualDepartureTime.text = getDateForView(flightStatus?.data.flightList!![position].flightStd!!)
                    }
                    flightStatus?.data.flightList!![position].flightSta?.split(":")
                    if (!flightStatus?.data.flightList!![position].flightSta.isNullOrEmpty()) {
                        holder.binding.txtActualArrivalTime.text = getDateForView(flightStatus?.data.flightList!![position].flightSta!!)
                    }
                }

                (flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightStatus == "Not yet departed" -> {
                    notDepartedView(holder, position)
                    // Unlike the today binder, the delayed path here keeps a single timeline: it
                    // shows ETD instead of STD and keeps the orange icons that notDepartedView
                    // set.
                    if (flightStatus.data.flightList!![position].flightDepDelays.isNullOrEmpty()) {
                        if (!flightStatus.data.flightList!![position].flightStd.isNullOrEmpty()) {
                            holder.binding.txtActualDepartureTime.text = getDateForView(flightStatus.data.flightList!![position].flightStd!!)
                        }
                        holder.binding.txtActualDeparture.text = "STD"
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
                    } else {
                        // Example: a flightEtd of "07:20" shows as 12:50 under the ETD label.
                        if (!flightStatus.data.flightList!![position].flightEtd.isNullOrEmpty()) {
                            holder.binding.txtActualDepartureTime.text =
                                getDateForView(flightStatus.data.flightList!![position].flightEtd!!)
                        }

                        holder.binding.txtActualDeparture.text = "ETD"
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_orange_flight)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_location_orange)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_not_departed)

                    }
                    // Both paths put the scheduled arrival under STA, so a delayed row shows ETD
                    // beside STA.
                    if (!flightStatus.data.flightList!![position].flightSta.isNullOrEmpty()) {
                        holder.binding.txtActualArrivalTime.text = getDateForView(flightStatus.data.flightList!![position].flightSta!!)
                    }
                }

                // The match is exact, so a status such as "arrived" in lower case matches no
                // branch.
                flightStatus?.data.flightList!![position].flightStatus == "Arrived" -> {
                    arrivedView(holder, position)
                    if (!flightStatus?.data.flightList!![position].flightAtd.isNullOrEmpty()) {
                        holder.binding.txtActualDepartureTime.text = getDateForView(flightStatus?.data.flightList!![position].flightAtd!!)
                    }
                    if (!flightStatus?.data.flightList!![position].flightAta.isNullOrEmpty()) {
                        holder.binding.txtActualArrivalTime.text = getDateForView(flightStatus?.data.flightList!![position].flightAta!!)
                    }
                }

                // Both in-flight spellings are accepted, as in the today binder.
                flightStatus?.data.flightList!![position].flightStatus == "In flight" ||
                        flightStatus.data.flightList!![position].flightStatus == "Departed/Inflight" -> {

                    inFlightView(holder, position)
                    if (!flightStatus?.data.flightList!![position].flightAtd.isNullOrEmpty()) {
                        holder.binding.txtActualDepartureTime.text = getDateForView(flightStatus?.data.flightList!![position].flightAtd!!)
                    }
                    if (!flightStatus?.data.flightList!![position].flightEta.isNullOrEmpty()) {
                        holder.binding.txtActualArrivalTime.text = getDateForView(flightStatus?.data.flightList!![position].flightEta!!)
                    }
                }
            }
            // The template prints "(null)" when a station code is missing.
            holder.binding.textDepartureStationCode.text =
                "(${(flightStatus?.data as FlightStatusTomorrow)?.flightList?.get(position)?.flightDep})"

            holder.binding.textArrivalStationCode.text =
                "(${flightStatus?.data?.flightList?.get(position)?.flightArr})"

            // Shows the raw status string, including any text around "Cancelled".
            holder.binding.txtStatus.text = flightStatus?.data?.flightList?.get(position)?.flightStatus
            holder.binding.txtFlightNumber.text =
                "${flightStatus?.data?.flightList?.get(position)?.flightCarrier} ${
                    flightStatus?.data?.flightList?.get(position)?.flightNo
                }"
            holder.binding.textDepartureCity.text = flightStatus?.data?.flightList?.get(position)?.flightDep?.let { findStationName(it) }
            holder.binding.textArrivalCity.text = flightStatus?.data?.flightList?.get(position)?.flightArr?.let { findStationName(it) }

          // Hides the estimate block on every tomorrow I5 row, delayed ones included, so these
          // rows never show estimates.
          hideESTViews(holder)
        }


    }







    // Fills a row from yesterday's flight status list
    private fun journeyYesterdayI5(holder: ViewHolder, position: Int) {

        // Takes one snapshot of the yesterday value for all reads below.
        val flightStatusYesterday = flightStatusViewModel.yesterdayFlightStatus.value
        val listSize = flightStatusYesterday?.data?.flightList?.size ?: 0

        if (position < listSize) {
            // flightStatus!! throws NullPointerException on a null status. Any status containing
            // "Cancelled" is reduced to that word for the when below.
            val status = if (flightStatusYesterday?.data?.flightList?.get(position)?.flightStatus!!.contains("Cancelled")) {
                "Cancelled"
            } else {
                flightStatusYesterday?.data?.flightList?.get(position)?.flightStatus
            }

            // A status matching none of the branches gets no style helper, but the labels and
            // hideESTViews below still run.
            when (status) {
                "In flight",
                "Departed/Inflight" -> {
                    // In-flight rows show ATD and ETA, each skipped when empty.
                    inFlightView(holder, position)

                    // Actual Departure Time
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightAtd.isNullOrEmpty().not()) {
                        holder.binding.txtActualDepartureTime.text =
                            getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightAtd!!)
                    }

                    // Actual Arrival Time
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightEta.isNullOrEmpty()
                            .not()
                    ) {
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightEta!!)
                    }
                }

                "Arrived" -> {
                    // Arrived rows show ATD and ATA; a missing value keeps the empty text
                    // arrivedView set.
                    arrivedView(holder, position)
                    // Actual Departure Time
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightAtd.isNullOrEmpty()
                            .not()
                    ) {
                        holder.binding.txtActualDepartureTime.text =
                            getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightAtd!!)
                    }

                    // Actual Arrival Time
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightAta.isNullOrEmpty()
                            .not()
                    ) {
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightAta!!)
                    }
                }
                "Not yet departed" -> {
                    notDepartedView(holder, position)
                    // An empty or null delay list gives the on-time layout with STD; otherwise the
                    // ETD layout follows.
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightDepDelays.isNullOrEmpty()) {
                        // Actual Departure Time
                        if (flightStatusYesterday?.data?.flightList?.get(position)!!.flightStd.isNullOrEmpty()
                                .not()
                        ) {
                            holder.binding.txtActualDepartureTime.text =
                                getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightStd!!)
                        }
                        holder.binding.txtActualDeparture.text = "STD"
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                    } else {
                        // Actual Departure Time
                        if (flightStatusYesterday?.data?.flightList?.get(position)!!.flightEtd.isNullOrEmpty()
                                .not()
                        ) {
                            holder.binding.txtActualDepartureTime.text =
                                getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightEtd!!)
                        }
                        // Delayed rows label the departure slot ETD and keep the orange icons, as
                        // in the tomorrow binder.
                        holder.binding.txtActualDeparture.text = "ETD"
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_orange_flight)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_location_orange)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_not_departed)
                    }
                    // Actual Arrival Time
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightSta.isNullOrEmpty()
                            .not()
                    ) {
                        // The scheduled arrival fills the arrival slot in both not-departed paths.
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightSta!!)
                    }
                }
                "Cancelled" -> {
                    // Cancelled rows show the scheduled pair STD and STA.
                    cancelledView(holder, position)

                    // Actual Departure Time
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightStd.isNullOrEmpty()
                            .not()
                    ) {
                        holder.binding.txtActualDepartureTime.text =
                            getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightStd!!)
                    }

                    // Actual Arrival Time
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightSta.isNullOrEmpty()
                            .not()
                    ) {
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightSta!!)
                    }
                }
            }

            // Null codes print as "(null)" through concatenation.
            holder.binding.textDepartureStationCode.text =
                "(" + flightStatusYesterday?.data?.flightList?.get(position)?.flightDep + ")"
            holder.binding.textArrivalStationCode.text =
                "(" + flightStatusYesterday?.data?.flightList?.get(position)?.flightArr + ")"
            holder.binding.txtStatus.text =
                flightStatusYesterday?.data?.flightList?.get(position)?.flightStatus
            // flightNo!! throws NullPointerException when the number is missing.
            holder.binding.txtFlightNumber.text =
                flightStatusYesterday?.data?.flightList?.get(position)?.flightCarrier +
                        " " + flightStatusYesterday?.data?.flightList?.get(position)?.flightNo!!
            holder.binding.textDepartureCity.text =
                flightStatusYesterday?.data?.flightList?.get(position)?.flightDep?.let {
                    findStationName(it)
                }
            holder.binding.textArrivalCity.text =
                flightStatusYesterday?.data?.flightList?.get(position)?.flightArr?.let {
                    findStationName(it)
                }
           // As for tomorrow, every yesterday I5 row ends with the estimate block hidden.
           hideESTViews(holder)
        }
    }



    /**
     * IX rows carry no status string, so the binder derives the state from times. No airborne time
     * means not yet departed, an airborne time without an actual touchdown means departed, and an
     * actual touchdown means arrived.
     */
    private fun journeyTodayIXNew(holder: ViewHolder, position: Int) {
        val resource = flightStatusViewModel.todayFlightStatusIX.value
        // Logs the whole resource on every bind.
        Utils.write("Flight count--> bind" + resource)

        // The as? casts give null instead of throwing when data is not an ArrayList or the element
        // is not a FlightStatusIXResponse; a null data then reads as having no airborne time.
        val dataItem =
            (resource?.data as? ArrayList<*>)?.get(position) as? FlightStatusIXResponse
        val data = dataItem?.data
        // totalCount is the bound for position and matches the IX count in getItemCount.
        val totalCount = (resource?.data as? ArrayList<*>)?.size ?: 0

        if (position < totalCount) {

            // Example: a null airborne time gives "Not yet departed" even if an actual touchdown
            // is set. An airborne time with a null actual gives "Departed", and both set gives
            // "Arrived". The three tests cover every combination, so each row gets a status text.
            if (data?.operationDetails?.tripOperationTimes?.airborneTime == null) {

                // The binder writes txtStatus itself, since it reads no status string from the IX
                // data.
                holder.binding.txtStatus.text = "Not yet departed"
                notDepartedView(holder, position)

                // Reads the same element again with a fresh cast; this shadowing data refers to
                // the same object as the outer one when the cast succeeds.
                val dataItem = resource?.data!![position]
                val data = (dataItem as? FlightStatusIXResponse)?.data
                // The order is the reverse of the I5 binders: a non-empty delays list is tested
                // first and takes the delayed layout.
                if (!data?.operationDetails?.delays.isNullOrEmpty()) {
                    // Delayed flight: show the estimated timeline alongside the scheduled one
                    if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrBlank())
                        holder.binding.txtActualDepartureTime.text =
                            Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                            )
                    // Even a delayed IX flight shows its scheduled departure under STD; the
                    // estimates go to the estimate texts.
                    holder.binding.txtActualDeparture.text = "STD"
                    // The estimate status text is emptied before it is shown, so no earlier note
                    // appears in it.
                    holder.binding.txtEstFlightStatus.text = ""
                    // The estimate row is made visible here; notDepartedView hid it for the
                    // no-delay branch, and the in-flight and arrived branches hide it through
                    // hideESTViews.
                    holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                    holder.binding.estline.visibility = View.VISIBLE
                    holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                    holder.binding.estimgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                    holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                    // A missing estimate shows "--" rather than empty text; toString() turns the
                    // estimate into the string that extractTimeFromDate takes.
                    if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null)
                        holder.binding.txtEstArrivalTime.text =
                            Utils.extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                    else
                        holder.binding.txtEstArrivalTime.text = "--"
                    if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null)
                        holder.binding.txtEstDepartureTime.text =
                            Utils.extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())
                    else
                        holder.binding.txtEstDepartureTime.text = "--"

                } else {
                    // No delays: show STD and mark the flight on time
                    if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrEmpty())
                        // Utils.extractTimeFromDate turns the API date string into the displayed
                        // time for every IX field.
                        holder.binding.txtActualDepartureTime.text =
                            Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                            )
                    holder.binding.txtActualDeparture.text = "STD"

                    if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null)
                        holder.binding.txtEstArrivalTime.text =
                            Utils.extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                    else
                        holder.binding.txtEstArrivalTime.text = "--"
                    if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null)
                        holder.binding.txtEstDepartureTime.text =
                            Utils.extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())
                    else
                        holder.binding.txtEstDepartureTime.text = "--"

                    // On-time IX rows get the same "On Time" note as on-time today I5 rows.
                    holder.binding.txtFlightStatus.text = "On Time"

                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                    holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                }
                // The scheduled arrival fills the arrival slot for both not-departed paths, under
                // the STA label.
                if (!data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime.isNullOrBlank())
                    holder.binding.txtActualArrivalTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!
                        )

            } else if (data?.operationDetails?.tripOperationTimes?.airborneTime != null &&
                data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null
            ) {
                // "Departed" is shown for every airborne flight without an actual touchdown.
                holder.binding.txtStatus.text = "Departed"
                inFlightView(holder, position)
                // The airborne time is shown as the actual departure time.
                if (data?.operationDetails?.tripOperationTimes?.airborneTime != null) {

                    // The airborne time is converted with toString() before extraction.
                    holder.binding.txtActualDepartureTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.airborneTime.toString()
                        )
                }
                // Only null is checked here; an empty string still reaches extractTimeFromDate
                // through the ?: fallback path.
                if (data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                    holder.binding.txtActualArrivalTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime ?: ""
                        )
                }
                // The estimates are filled here, then hidden by hideESTViews at the end of this
                // branch.
                if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null)
                    holder.binding.txtEstArrivalTime.text =
                        Utils.extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                else
                    holder.binding.txtEstArrivalTime.text = "--"
                if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null)
                    holder.binding.txtEstDepartureTime.text =
                        Utils.extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())
                else
                    holder.binding.txtEstDepartureTime.text = "--"
                // In-flight IX rows never show the estimate block.
                hideESTViews(holder)
            } else if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null) {  // arrived
                // Arrived is chosen only once an actual touchdown exists.
                holder.binding.txtStatus.text = "Arrived"
                arrivedView(holder, position)
                if (data?.operationDetails?.tripOperationTimes?.airborneTime != null) {
                    holder.binding.txtActualDepartureTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.airborneTime.toString()
                        )
                }
                // The actual touchdown fills the arrival slot under the ATA label that arrivedView
                // set.
                if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null) {
                    holder.binding.txtActualArrivalTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual.toString()
                        )
                }
                hideESTViews(holder)
            }


            // Station codes come from originDetails and destinationDetails, and the template
            // prints "(null)" when one is missing.
            holder.binding.textDepartureStationCode.text = "(${data?.originDetails?.station})"
            holder.binding.textArrivalStationCode.text = "(${data?.destinationDetails?.station})"
            // The carrier text is fixed as "IX " followed by the identifier.
            holder.binding.txtFlightNumber.text =
                "IX ${data?.operationDetails?.identifier?.identifier}"
            // City names go through the same repository lookup as the I5 rows.
            holder.binding.textDepartureCity.text =
                data?.originDetails?.station?.let { findStationName(it) }
            holder.binding.textArrivalCity.text =
                data?.destinationDetails?.station?.let { findStationName(it) }
        }
    }



    // Fills one row of tomorrow's IX flights according to the flight's state
    // (not yet departed, departed, arrived), then the station and flight labels.
    private fun journeyTomorrowIXNew(holder: ViewHolder, position: Int) {
        // Typed as a list of FlightStatusIXResponse, so no casts are needed here, unlike in the
        // today IX binder.
        val tempResource: Resource<ArrayList<FlightStatusIXResponse>>? =
                flightStatusViewModel.tomorrowFlightStatusIX.value
        val tempResourceData: Data?
        if (tempResource != null) tempResourceData = tempResource.data?.get(position)?.data
        else tempResourceData = null
        // The number of IX entries bounds position.
        val statusData = tempResource?.data?.size ?: 0
        if (position < statusData) {
            // Same time-based state rule as the today IX binder: a null airborne time means not
            // yet departed, whatever the touchdown times say.
            if (tempResourceData?.operationDetails?.tripOperationTimes?.airborneTime == null) {
                // The binder writes the status text because it reads none from the data.
                holder.binding.txtStatus.text = "Not yet departed"
                notDepartedView(holder, position)
                // The delays are read again through the list; they are the same object as those on
                // tempResourceData.
                val delays =
                        tempResource?.data
                                ?.get(position)
                                ?.data
                                ?.operationDetails
                                ?.delays // Get the delays list
                // No delays, or a null list, gives the on-time layout.
                if (delays.isNullOrEmpty()) {
                    // If the delays list is empty or null
                    val scheduledTime =
                            tempResourceData
                                    ?.operationDetails
                                    ?.tripOperationTimes
                                    ?.departureTimes
                                    ?.scheduled // Safely extract scheduled time
                    if (!scheduledTime.isNullOrEmpty()) {
                        // Extract time from the scheduledTime if it's not null or empty
                        holder.binding.txtActualDepartureTime.text =
                                Utils.extractTimeFromDate(scheduledTime)
                    }

                    // STD is the label in both not-departed paths of the IX binders.
                    holder.binding.txtActualDeparture.text = "STD"
                    // The on-time note appears only in this path; the delayed path shows the
                    // estimate block instead.
                    holder.binding.txtFlightStatus.text = "On Time"
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                    holder.binding.imgLocation.setBackgroundResource(
                            R.drawable.ic_destination_inactive
                    )
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
                    val estimatedTime =
                            tempResourceData?.operationDetails?.tripOperationTimes?.touchDownTimes
                                    ?.estimated
                    // "--" marks a missing estimate rather than leaving it blank.
                    if (estimatedTime != null) {
                        holder.binding.txtEstArrivalTime.text =
                                Utils.extractTimeFromDate(estimatedTime)
                    } else
                            holder.binding.txtEstArrivalTime.text = "--" // Handle null for estimated
                    val estdeparimatedTime =
                            tempResourceData?.operationDetails?.tripOperationTimes?.departureTimes
                                    ?.estimated
                    if (estdeparimatedTime != null) {
                        holder.binding.txtEstDepartureTime.text =
                                Utils.extractTimeFromDate(estdeparimatedTime)
                    } else
                            holder.binding.txtEstDepartureTime.text =
                                    "--" // Handle null for estimated
                } else {

                    // The delayed path reads the scheduled departure the same way but tests it
                    // with isNullOrBlank.
                    val scheduledTime =
                            tempResourceData
                                    ?.operationDetails
                                    ?.tripOperationTimes
                                    ?.departureTimes
                                    ?.scheduled
                    if (!scheduledTime.isNullOrBlank()) {

                        holder.binding.txtActualDepartureTime.text =
                                Utils.extractTimeFromDate(scheduledTime)
                    }

                    holder.binding.txtActualDeparture.text = "STD"
                    // The estimate status text is emptied and then shown together with estline,
                    // both of which notDepartedView had hidden.
                    holder.binding.txtEstFlightStatus.text = ""
                    holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                    holder.binding.estline.visibility = View.VISIBLE
                    holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                    holder.binding.estimgLocation.setBackgroundResource(
                            R.drawable.ic_destination_inactive
                    )
                    holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                    holder.binding.imgLocation.setBackgroundResource(
                            R.drawable.ic_destination_inactive
                    )
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                    // setting estimated time

                    val estimatedTime =
                            tempResourceData?.operationDetails?.tripOperationTimes?.touchDownTimes
                                    ?.estimated
                    if (estimatedTime != null) {
                        holder.binding.txtEstArrivalTime.text =
                                Utils.extractTimeFromDate(estimatedTime)
                    } else
                            holder.binding.txtEstArrivalTime.text = "--" // Handle null for estimated

                    val estdeparimatedTime =
                            tempResourceData?.operationDetails?.tripOperationTimes?.departureTimes
                                    ?.estimated
                    if (estdeparimatedTime != null) {
                        holder.binding.txtEstDepartureTime.text =
                                Utils.extractTimeFromDate(estdeparimatedTime)
                    } else
                            holder.binding.txtEstDepartureTime.text =
                                    "--" // Handle null for estimated
                }

                // The scheduled arrival fills the arrival slot for both not-departed paths.
                val scheduledArriveTime =
                        tempResourceData?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                if (!scheduledArriveTime.isNullOrBlank()) {

                    holder.binding.txtActualArrivalTime.text =
                            Utils.extractTimeFromDate(scheduledArriveTime)
                }
            } else if (tempResourceData?.operationDetails?.tripOperationTimes?.airborneTime !=
                            null &&
                            tempResourceData?.operationDetails?.tripOperationTimes?.touchDownTimes
                                    ?.actual == null
            ) {
                // Airborne without an actual touchdown is treated as departed.
                holder.binding.txtStatus.text = "Departed"
                inFlightView(holder, position)
                // The departure slot takes departureTimes.scheduled, under the ATD label that
                // inFlightView set.
                val scheduledDeparture =
                        tempResourceData?.operationDetails?.tripOperationTimes?.departureTimes
                                ?.scheduled
                if (scheduledDeparture != null) {
                    holder.binding.txtActualDepartureTime.text =
                            Utils.extractTimeFromDate(scheduledDeparture)
                }
                val scheduledArriveTime =
                        tempResourceData?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                if (scheduledArriveTime != null) {
                    holder.binding.txtActualArrivalTime.text =
                            Utils.extractTimeFromDate(scheduledArriveTime)
                }
                // Setting Estimated Date and time
                val estimatedArrivalTime =
                        tempResourceData?.operationDetails?.tripOperationTimes?.touchDownTimes
                                ?.estimated
                // The estimates are set and then hidden by hideESTViews at the end of this branch.
                if (estimatedArrivalTime != null) {
                    holder.binding.txtEstArrivalTime.text =
                            Utils.extractTimeFromDate(estimatedArrivalTime)
                } else holder.binding.txtEstArrivalTime.text = "--" // Handle null for estimated
                val estimatedDepartureTime =
                        tempResourceData?.operationDetails?.tripOperationTimes?.departureTimes
                                ?.estimated
                if (estimatedDepartureTime != null) {
                    holder.binding.txtEstDepartureTime.text =
                            Utils.extractTimeFromDate(estimatedDepartureTime)
                } else holder.binding.txtEstDepartureTime.text = "--"
                // In-flight rows for tomorrow never show the estimate block.
                hideESTViews(holder)
            } else if (tempResourceData?.operationDetails?.tripOperationTimes?.touchDownTimes
                            ?.actual != null
            ) {
                // Only an actual touchdown leads here, because the earlier branches took the
                // airborne and not-airborne cases.
                holder.binding.txtStatus.text = "Arrived"
                arrivedView(holder, position)
                // The departure and arrival slots are filled from the scheduled departure and
                // scheduled arrival fields.
                val scheduledDeparture =
                        tempResourceData?.operationDetails?.tripOperationTimes?.departureTimes
                                ?.scheduled
                if (scheduledDeparture != null) {
                    holder.binding.txtActualDepartureTime.text =
                            Utils.extractTimeFromDate(scheduledDeparture)
                }
                val scheduledArriveTime =
                        tempResourceData?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                if (scheduledArriveTime != null) {
                    holder.binding.txtActualArrivalTime.text =
                            Utils.extractTimeFromDate(scheduledArriveTime)
                }
                // Arrived rows hide the estimate block, as in every IX binder.
                hideESTViews(holder)
            }

            // Concatenation prints "(null)" for a missing station.
            holder.binding.textDepartureStationCode.text =
                    "(" + tempResourceData?.originDetails?.station + ")"
            holder.binding.textArrivalStationCode.text =
                    "(" + tempResourceData?.destinationDetails?.station + ")"
            // The flight number is "IX " plus the identifier, or "IX null" when it is missing.
            holder.binding.txtFlightNumber.text =
                    "IX " + tempResourceData?.operationDetails?.identifier?.identifier
            holder.binding.textDepartureCity.text =
                    tempResourceData?.originDetails?.station?.let { findStationName(it) }
            holder.binding.textArrivalCity.text =
                    tempResourceData?.destinationDetails?.station?.let { findStationName(it) }
        }
    }


    /**
     * Binds yesterday's IX flights with the same time-based state rule as the today IX binder,
     * writing through setText.
     */
    private fun journeyYesterdayIXNew(holder: ViewHolder, position: Int) {
        val yesterdayVal = flightStatusViewModel.yesterdayFlightStatusIX.value
        // The flight data is taken from the wrapper at position.
        val data = (yesterdayVal )?.data?.get(position)?.data
        // The number of IX entries bounds position.
        val documentsLength = (yesterdayVal )?.data?.size?: 0

        if (position < documentsLength) {
            // A null airborne time means not yet departed; for example, a flight with only
            // scheduled times lands here.
            if (data?.operationDetails?.tripOperationTimes?.airborneTime == null) {
                holder.binding.txtStatus.setText("Not yet departed")
                notDepartedView(holder, position)
                // An empty or missing delays list gives the on-time layout.
                if (yesterdayVal!!.data!![position].data?.operationDetails?.delays.isNullOrEmpty()){
                    if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrEmpty()) {
                        holder.binding.txtActualDepartureTime.setText(
                            Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                            )
                        )
                    }
                    // STD label and "On Time" note, with grey icons and the cancelled-style line.
                    holder.binding.txtActualDeparture.setText("STD")
                    holder.binding.txtFlightStatus.setText("On Time")
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                    holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                    // The estimated touchdown, or "--" when it is missing.
                    if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null) {
                        holder.binding.txtEstArrivalTime.setText(
                            Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                        )
                    }else{
                        holder.binding.txtEstArrivalTime.setText("--")
                    }
                    if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null) {
                        holder.binding.txtEstDepartureTime.setText(
                            Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())
                        )
                    }else{
                        holder.binding.txtEstDepartureTime.setText("--")
                    }
                }else{
                    // The delayed path checks the scheduled departure with isNullOrBlank before
                    // extracting it.
                    if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrBlank()) {
                        holder.binding.txtActualDepartureTime.setText(
                            Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                            )
                        )
                    }

                    // STD stays the departure label even for a delayed flight; the estimates show
                    // in the estimate block.
                    holder.binding.txtActualDeparture.setText("STD")
                    holder.binding.txtEstFlightStatus.setText("")
                    // The delay path makes the estimate row visible; notDepartedView hid it for
                    // the on-time path.
                    holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                    holder.binding.estline.visibility=View.VISIBLE
                    holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                    holder.binding.estimgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                    holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                    if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null) {
                        holder.binding.txtEstArrivalTime.setText(
                            Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                        )
                    }else{
                        holder.binding.txtEstArrivalTime.setText("--")
                    }
                    if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null) {
                        holder.binding.txtEstDepartureTime.setText(
                            Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())
                        )
                    }else{
                        holder.binding.txtEstDepartureTime.setText("--")
                    }
                }
                // The scheduled arrival fills the arrival slot in both not-departed paths.
                if (!data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime.isNullOrBlank()) {
                    holder.binding.txtActualArrivalTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!
                        )
                    )
                }
            }else if (data?.operationDetails?.tripOperationTimes?.airborneTime != null
                && data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null) {
                // An airborne flight with no actual touchdown is shown as departed.
                holder.binding.txtStatus.setText("Departed")
                inFlightView(holder, position)
                // The airborne time is shown as the actual departure time.
                if (data?.operationDetails?.tripOperationTimes?.airborneTime != null) {
                    holder.binding.txtActualDepartureTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.airborneTime ?: ""
                        )
                    )
                }

                // The scheduled arrival is placed under the ETA label that inFlightView set.
                if (data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                    holder.binding.txtActualArrivalTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                                ?: ""
                        )
                    )
                }

                // The estimates are filled and then hidden by hideESTViews below.
                if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null) {
                    holder.binding.txtEstArrivalTime.setText(
                        Utils.extractTimeFromDate(
                           data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                    )
                }else{
                    holder.binding.txtEstArrivalTime.setText("--")
                }
                if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null) {
                    holder.binding.txtEstDepartureTime.setText(
                        Utils.extractTimeFromDate(
                       data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())
                    )
                }else{
                    holder.binding.txtEstDepartureTime.setText("--")
                }

                // Departed rows hide the estimate block.
                hideESTViews(holder)
            } else if (
                data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null){
                // An actual touchdown marks the flight as arrived.
                holder.binding.txtStatus.setText("Arrived")
                arrivedView(holder, position)
                if (data?.operationDetails?.tripOperationTimes?.airborneTime != null) {
                    holder.binding.txtActualDepartureTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.airborneTime ?: ""
                        )
                    )
                }

                // The actual touchdown fills the arrival slot under ATA.
                if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null) {
                    holder.binding.txtActualArrivalTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual ?: ""
                        )
                    )
                }
                // Arrived rows hide the estimate block.
                hideESTViews(holder)
            }


            // A missing station prints as "(null)".
            holder.binding.textDepartureStationCode.setText("(" +data?.originDetails?.station+")")
            holder.binding.textArrivalStationCode.setText("("+ data?.destinationDetails?.station+")")

            // The flight number is "IX " plus the identifier.
            holder.binding.txtFlightNumber.setText("IX "+data?.operationDetails?.identifier?.identifier)
            holder.binding.textDepartureCity.setText(data?.originDetails?.station?.let { findStationName(it) })
            holder.binding.textArrivalCity.setText(data?.destinationDetails?.station?.let { findStationName(it) })
        }

    }



    // Rows past the end of today's flight list are filled from the route-based IX status list.
    private fun journeyTodayI5IXNew(holder: ViewHolder, position: Int) {
        // Logs every position that is bound.
        write("POSITION --> $position")
        val todayFlightListIX = flightStatusViewModel.todayFlightStatusByRouteIX.value

        val item = flightStatusViewModel.todayFlightStatus.value
        // The I5 list size is the split point, so I5 rows always come first in the combined list.
        val todayListSize = item?.data?.flightList?.size ?: 0

        if (position < todayListSize) {

            // I5 rows in the combined list are bound exactly as in the I5-only list.
            journeyTodayI5(holder, position)
        } else {

            // Example: with 3 I5 flights, position 3 maps to IX entry 0 and position 4 to IX entry
            // 1.
            val adjustedPosition = position - todayListSize
            // data is the flight inside the IX wrapper at the adjusted index; the branches below
            // read through it and through the list.
            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data

            // Adjusted positions past the IX list bind nothing.
            if (adjustedPosition < (todayFlightListIX?.data?.size ?: 0)) {
                when {
                    // The branches are tried in order: no airborne time, then airborne without an
                    // actual touchdown, then an actual touchdown.
                    todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.airborneTime == null -> {
                        holder.binding.txtStatus.text = "Not yet departed"
                        // The not-departed style resets the row before the delay check picks a
                        // layout.
                        notDepartedView(holder, adjustedPosition)

                        // An empty or missing delays list gives the on-time layout.
                        if (todayFlightListIX!!.data!![adjustedPosition].data?.operationDetails?.delays.isNullOrEmpty()){
                            if (!todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrEmpty()) {
                                val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                                holder.binding.txtActualDepartureTime.text =
                                    extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!)
                            }
                            holder.binding.txtActualDeparture.text = "STD"
                            holder.binding.txtFlightStatus.text = "On Time"
                            holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                            holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                            // The null test on the full chain smart-casts data to non-null, so the
                            // next line can read data.operationDetails directly.
                            if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null){
                                holder.binding.txtEstArrivalTime.text =
                                    data.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated?.let { extractTimeFromDate(it) }
                            }else{
                                holder.binding.txtEstArrivalTime.text = "--"
                            }

                            if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null){
                                holder.binding.txtEstDepartureTime.text =
                                    data.operationDetails?.tripOperationTimes?.departureTimes?.estimated?.let { extractTimeFromDate(it) }
                            }else{
                                holder.binding.txtEstDepartureTime.text = "--"
                            }
                            
                        } else {
                            // The delayed path requires both a non-null data and a non-blank
                            // scheduled time before filling STD.
                            if (data != null && !data.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrBlank()){
                                holder.binding.txtActualDepartureTime.text =
                                    data.operationDetails?.tripOperationTimes?.departureTimes?.scheduled?.let { extractTimeFromDate(it) }
                            }
                            holder.binding.txtActualDeparture.text = "STD"

                            // The estimate status text and estline become visible only in this
                            // delayed path.
                            holder.binding.txtEstFlightStatus.text = ""
                            holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                            holder.binding.estline.visibility = View.VISIBLE
                            holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                            holder.binding.estimgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)

                            holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                            holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                            if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null){
                                holder.binding.txtEstArrivalTime.text =
                                    data.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated?.let { extractTimeFromDate(it) }
                            }else{
                                holder.binding.txtEstArrivalTime.text = "--"
                            }

                            if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null){
                                holder.binding.txtEstDepartureTime.text =
                                    data.operationDetails?.tripOperationTimes?.departureTimes?.estimated?.let { extractTimeFromDate(it) }
                            }else{
                                holder.binding.txtEstDepartureTime.text = "--"
                            }

                        }

                        // The scheduled arrival fills the arrival slot for both not-departed
                        // paths.
                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null && !todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime.isNullOrBlank()) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualArrivalTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!)
                        }
                    }
                    // Airborne without an actual touchdown gives the departed style.
                    todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.airborneTime != null && todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null -> {
                        holder.binding.txtStatus.text = "Departed"
                        inFlightView(holder, adjustedPosition)

                        // The airborne time is shown as the actual departure time.
                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.airborneTime != null) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualDepartureTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.airborneTime ?: "")
                        }

                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualArrivalTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime ?: "")
                        }

                        // The estimates are set and then hidden by hideESTViews at the end of this
                        // branch.
                        if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null){
                            holder.binding.txtEstArrivalTime.text =
                                data.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated?.let { extractTimeFromDate(it) }
                        }else{
                            holder.binding.txtEstArrivalTime.text = "--"
                        }

                        if (data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null){
                            holder.binding.txtEstDepartureTime.text =
                                data.operationDetails?.tripOperationTimes?.departureTimes?.estimated?.let { extractTimeFromDate(it) }
                        }else{
                            holder.binding.txtEstDepartureTime.text = "--"
                        }
                        hideESTViews(holder)
                    }

                    // Any actual touchdown gives the arrived style.
                    todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null -> {
                        holder.binding.txtStatus.text = "Arrived"
                        arrivedView(holder, position)

                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.airborneTime != null) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualDepartureTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.airborneTime ?: "")
                        }

                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualArrivalTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual ?: "")
                        }
                        hideESTViews(holder)
                    }
                }

                // Re-reads the flight for the common labels, which are written for every IX row in
                // range.
                val data = todayFlightListIX?.data?.get(adjustedPosition)?.data

                // Missing stations print as "(null)".
                holder.binding.textDepartureStationCode.text = "(${data?.originDetails?.station})"
                holder.binding.textArrivalStationCode.text = "(${data?.destinationDetails?.station})"
                holder.binding.txtFlightNumber.text = "IX ${data?.operationDetails?.identifier?.identifier}"

                holder.binding.textDepartureCity.text = data?.originDetails?.station?.let { findStationName(it) }
                holder.binding.textArrivalCity.text = data?.destinationDetails?.station?.let { findStationName(it) }
            }
        }
    }





    /**
     * Fills a row of yesterday's journeys. Rows past the yesterday flight list are taken from
     * the IX route results and get their status texts, times and station labels here.
     */
    private fun journeyYesterdayI5IXNew(holder: ViewHolder, position: Int) {
        // Positions inside yesterday's I5 list go to the yesterday I5 binder.
        if (position < (flightStatusViewModel.yesterdayFlightStatus.value?.data?.flightList?.size
                ?: 0)
        ) {
            journeyYesterdayI5(holder, position)
        } else {
            // pos is the index into the IX route list. For example, with 4 I5 flights, position 6
            // maps to pos 2.
            val pos = position - (flightStatusViewModel.yesterdayFlightStatus.value?.data?.flightList?.size
                ?: 0)
            // data is the flight inside the IX wrapper at pos; most branches read through it.
            val data =
                flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(pos)?.data
            // Positions past both lists bind nothing.
            if (pos < (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.size ?: 0)) {
                // The when is on the airborne time itself. Null gives not yet departed, and any
                // value goes to else, where the touchdown time splits departed from arrived.
                when (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value
                    ?.data?.get(pos)?.data?.operationDetails?.tripOperationTimes?.airborneTime) {
                    null -> {
                        // The binder writes the status text because the IX data gives no status
                        // string.
                        holder.binding.txtStatus.text = "Not yet departed"
                        notDepartedView(holder, pos)
                        /** Actual Departure code Implementation**/
                        if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                pos
                            )?.data?.operationDetails?.delays.isNullOrEmpty()
                        ) {

                            // The on-time layout sets its labels and icons before the times.
                            holder.binding.txtActualDeparture.text = "STD"
                            holder.binding.txtFlightStatus.text = "On Time"
                            holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                            holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
                            /** region ##check wheather our departure times are empty  **/
                            if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrEmpty()) {
                                holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                        data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!)
                            }/** endregion **/

                            // The estimated touchdown, or "--" when it is missing.
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null
                            ) {
                                holder.binding.txtEstArrivalTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                            } else {
                                holder.binding.txtEstArrivalTime.text = "--"
                            }
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null
                            ) {
                                holder.binding.txtEstDepartureTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())
                            } else {
                                holder.binding.txtEstDepartureTime.text = "--"
                            }
                        } else {
                            /** region ##check wheather our departure time is not empty  **/
                            if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrBlank()) {
                                // In the delayed path, a blank scheduled time leaves the departure
                                // slot empty.
                                holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!)
                            }
                            /** endregion **/
                            holder.binding.txtActualDeparture.text = "STD"
                            // The estimate status text is cleared and shown with estline only for
                            // delayed flights.
                            holder.binding.txtEstFlightStatus.text = ""
                            holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                            holder.binding.estline.visibility = View.VISIBLE
                            holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                            holder.binding.estimgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)
                            holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                            holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null
                            ) {
                                holder.binding.txtEstArrivalTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                            } else {
                                holder.binding.txtEstArrivalTime.text = "--"
                            }
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null
                            ) {
                                holder.binding.txtEstDepartureTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())
                            } else {
                                holder.binding.txtEstDepartureTime.text = "--"
                            }
                        }
                        //not yet departed Arrival time implementation
                        if (!data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime.isNullOrBlank()) {
                            // The scheduled arrival fills the arrival slot for both not-departed
                            // paths.
                            holder.binding.txtActualArrivalTime.text = Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!)
                        }
                        /** End of arrival implementation**/

                    }


                    else -> {
                        // The two ifs test the actual touchdown for null and for non-null, so
                        // exactly one of them runs for an airborne flight.
                        if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                pos
                            )?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null) {
                            // Departed rows show the airborne time under ATD and the scheduled
                            // arrival under ETA.
                            holder.binding.txtStatus.text = "Departed"
                            inFlightView(holder, pos)
                            // The airborne time is shown as the actual departure time.
                            if (data?.operationDetails?.tripOperationTimes?.airborneTime != null) {
                                holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                        data?.operationDetails?.tripOperationTimes?.airborneTime ?: "")
                            }
                            // Only null is checked here; the ?: "" inside covers nothing further.
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null
                            ) {
                                holder.binding.txtActualArrivalTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime ?: ""
                                )
                            }
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null
                            ) {
                                holder.binding.txtEstArrivalTime.text = Utils.extractTimeFromDate(
                                        data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())

                            } else {
                                holder.binding.txtEstArrivalTime.text = "--"
                            }
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated != null
                            ) {
                                holder.binding.txtEstDepartureTime.text = Utils.extractTimeFromDate(
                                        data?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString())

                            } else {
                                holder.binding.txtEstDepartureTime.text = "--"
                            }
                            hideESTViews(holder)

                        }
                        // An actual touchdown gives the arrived style.
                        if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                pos
                            )?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null) {
                            // Arrived rows show the airborne time under ATD and the actual
                            // touchdown under ATA.
                            holder.binding.txtStatus.text = "Arrived"
                            arrivedView(holder, pos)
                            if (data?.operationDetails?.tripOperationTimes?.airborneTime != null) {
                                holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                        data?.operationDetails?.tripOperationTimes?.airborneTime ?: "")
                            }
                            if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null) {
                                holder.binding.txtActualArrivalTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual ?: "")
                            }
                            hideESTViews(holder)
                        }
                    }
                }

                /** this is for setting up the general data on respective views **/
                holder.binding.textDepartureStationCode.text =
                    "(" + flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                        pos
                    )?.data?.originDetails?.station + ")"
                // Missing stations print as "(null)" through concatenation.
                holder.binding.textArrivalStationCode.text =
                    "(" + flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                        pos
                    )?.data?.destinationDetails?.station + ")"
                // The flight number is "IX " plus the identifier.
                holder.binding.txtFlightNumber.text =
                    "IX " + flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                        pos
                    )?.data?.operationDetails?.identifier?.identifier
                // City names come from the same repository lookup as the I5 rows.
                holder.binding.textDepartureCity.text =
                    flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(pos)?.data?.originDetails?.station?.let { findStationName(it) }
                holder.binding.textArrivalCity.text =
                    flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(pos)?.data?.destinationDetails?.station?.let { findStationName(it) }
            }

        }
    }


    private fun journeyTomorrowI5IXNew(holder: ViewHolder, position: Int) {
        // Logs every position that is bound.
        Utils.write("POSITION --> $position")

        // tomorrowStatus is a count, the size of tomorrow's I5 list, and serves as the split
        // point.
        val tomorrowStatus =
            flightStatusViewModel.tomorrowFlightStatus.value?.data?.flightList?.size ?: 0

        // I5 rows come first and are bound by the tomorrow I5 binder.
        if (position < tomorrowStatus) {
            journeyTomorrowI5(holder, position)
        } else {
            // Example: with 2 I5 flights, position 2 maps to IX entry 0.
            val ixPosition = position - tomorrowStatus
            // The flight inside the IX wrapper at the adjusted index; every branch below reads
            // through it.
            val tomorrowFlightStatusResponseIX =
                flightStatusViewModel.tomorrowFlightStatusByRouteIX.value?.data?.get(ixPosition)?.data

            // Adjusted positions past the IX route list bind nothing.
            if (ixPosition < (flightStatusViewModel.tomorrowFlightStatusByRouteIX.value?.data?.size ?: 0)) {
                // The airborne time decides the first branch.
                val airborneTimeIX =
                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.airborneTime
                when { // flight hasnt been departed yet
                    // A null airborne time means not yet departed.
                    airborneTimeIX == null -> {
                        holder.binding.txtStatus.text = "Not yet departed"
                        notDepartedView(holder, ixPosition)

                        // The delays come from the same flight, read through the list with !!.
                        val delays = flightStatusViewModel.tomorrowFlightStatusByRouteIX.value!!.data!![
                            ixPosition
                        ].data?.operationDetails?.delays
                        // No delays, or a null list, gives the on-time layout.
                        if (delays.isNullOrEmpty()) {

                            // The let skips a null scheduled time and the isEmpty test skips an
                            // empty one; the inner !! re-reads the same non-null value.
                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled?.let {
                                if (it.isEmpty().not()) {
                                    holder.binding.txtActualDepartureTime.text =
                                        Utils.extractTimeFromDate(
                                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                                        )
                                }
                            }

                            holder.binding.txtActualDeparture.text = "STD"
                            // The on-time note appears only in this path.
                            holder.binding.txtFlightStatus.text = "On Time"
                            holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                            holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                            // The let block returns Unit, so the run branch fires only when the
                            // estimate itself is null and writes "--".
                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated?.let {
                                holder.binding.txtEstArrivalTime.text = Utils.extractTimeFromDate(
                                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString()
                                )
                            }
                                ?: kotlin.run {
                                    holder.binding.txtEstArrivalTime.text = "--"
                                }

                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.estimated?.let {
                                holder.binding.txtEstDepartureTime.text = Utils.extractTimeFromDate(
                                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString()
                                )
                            }
                                ?: kotlin.run {
                                    holder.binding.txtEstDepartureTime.text = "--"
                                }
                        } else {

                            // The delayed path skips a blank scheduled time as well as an empty
                            // one.
                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled?.let {
                                if (it.isNotBlank()) {
                                    holder.binding.txtActualDepartureTime.text =
                                        Utils.extractTimeFromDate(
                                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                                        )
                                }
                            }

                            holder.binding.txtActualDeparture.text = "STD"
                            holder.binding.txtEstFlightStatus.text = ""
                            // The estimate status text and estline are shown only for delayed
                            // flights.
                            holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                            holder.binding.estline.visibility = View.VISIBLE
                            holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                            holder.binding.estimgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)
                            holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                            holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated?.let {
                                holder.binding.txtEstArrivalTime.text = Utils.extractTimeFromDate(
                                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString()
                                )
                            }
                                ?: kotlin.run {
                                    holder.binding.txtEstArrivalTime.text = "--"
                                }

                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.estimated?.let {
                                holder.binding.txtEstDepartureTime.text = Utils.extractTimeFromDate(
                                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString()
                                )
                            }
                                ?: kotlin.run {
                                    holder.binding.txtEstDepartureTime.text = "--"
                                }
                        }

                        // A non-blank scheduled arrival fills the arrival slot for both
                        // not-departed paths.
                        tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.scheduledArrivalTime?.let {
                            if (it.isNotBlank()) {
                                holder.binding.txtActualArrivalTime.text = Utils.extractTimeFromDate(
                                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!
                                )
                            }
                        }
                    }

                    // Flight is in the air
                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.airborneTime != null && tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null -> {
                        // Airborne without an actual touchdown gives the departed style.
                        holder.binding.txtStatus.text = "Departed"
                        inFlightView(holder, ixPosition)

                        // The departure slot takes the scheduled departure, and the ?: "" inside
                        // never applies because the let already excluded null.
                        tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled?.let {
                            holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled
                                    ?: ""
                            )
                        }
                        tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.scheduledArrivalTime?.let {
                            holder.binding.txtActualArrivalTime.text = Utils.extractTimeFromDate(
                                tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                                    ?: ""
                            )
                        }
                        // The estimates are written and then hidden by hideESTViews below.
                        tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated?.let {
                            holder.binding.txtEstArrivalTime.text = Utils.extractTimeFromDate(
                                tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString()
                            )
                        }
                            ?: kotlin.run {
                                holder.binding.txtEstArrivalTime.text = "--"
                            }
                        tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.estimated?.let {
                            holder.binding.txtEstDepartureTime.text = Utils.extractTimeFromDate(
                                tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.estimated.toString()
                            )
                        }
                            ?: kotlin.run {
                                holder.binding.txtEstDepartureTime.text = "--"
                            }
                        // Departed rows hide the estimate block.
                        hideESTViews(holder)

                    }

                    // Flight has landed
                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null -> {
                        // An actual touchdown gives the arrived style.
                        holder.binding.txtStatus.text = "Arrived"
                        arrivedView(holder, position)

                        // The departure and arrival slots take the scheduled departure and
                        // scheduled arrival.
                        tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled?.let {
                            holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled
                                    ?: ""
                            )
                        }
                        tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.scheduledArrivalTime?.let {
                            holder.binding.txtActualArrivalTime.text = Utils.extractTimeFromDate(
                                tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                                    ?: ""
                            )
                        }

                        // Arrived rows hide the estimate block.
                        hideESTViews(holder)

                    }
                }
                // Missing stations print as "(null)".
                holder.binding.textDepartureStationCode.text =
                    "(" + tomorrowFlightStatusResponseIX?.originDetails?.station + ")"
                holder.binding.textArrivalStationCode.text =
                    "(" + tomorrowFlightStatusResponseIX?.destinationDetails?.station + ")"

                // The flight number is "IX " plus the identifier.
                holder.binding.txtFlightNumber.text =
                    "IX " + tomorrowFlightStatusResponseIX?.operationDetails?.identifier?.identifier

                // City names come from the repository lookup; an unknown code leaves the text
                // empty.
                holder.binding.textDepartureCity.text =
                    tomorrowFlightStatusResponseIX?.originDetails?.station?.let { findStationName(it) }
                holder.binding.textArrivalCity.text =
                    tomorrowFlightStatusResponseIX?.destinationDetails?.station?.let {
                        findStationName(it)
                    }
            }
        }

    }

}
