package com.drararex.AIX.view.adapters.flightStatus

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.model.entity.flightStatus.Flight
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTomorrow
import com.drararex.AIX.viewModel.FlightStatusViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FlightStatusListAdapter @Inject constructor(
    @ApplicationContext private val mContext: Context
) : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

      var tomorrowFlight:Boolean?=false

     private var tomorrowList:MutableList<Flight>?=null



    private lateinit var flightStatusViewModel: FlightStatusViewModel



    inner class ViewHolder(val binding: FlightStatusItemBinding) : RecyclerView.ViewHolder(binding.root)

    // Fills one row from tomorrow's flight list; the times and icons shown depend on the flight status.
    private fun journeyTomorrowI5(holder: ViewHolder, position: Int) {

        val flightStatus = flightStatusViewModel.tomorrowFlightStatus.value
        /**
         * Rows past the end of tomorrow's list, or a null list, draw nothing; a null list is
         * treated as size 0, so every position is skipped.
         */
        if (position < flightStatus?.data?.flightList?.size ?: 0) {
            when {

                // The cancelled check matches any status containing "Cancelled", while the later
                // branches need an exact match. A status outside these four cases gets no
                // status-specific view or times but still gets the common fields below.
                flightStatus?.data?.flightList?.get(position)?.flightStatus?.contains("Cancelled") == true -> {
                    cancelledView(holder, position)
                    // Once the cancelled check fails, the later branches cast data to
                    // FlightStatusTomorrow and use !! on flightList. Any other data type throws
                    // ClassCastException, and a null list throws NullPointerException.
                    if (!(flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightStd.isNullOrEmpty()) {
                        holder.binding.txtActualDepartureTime.text = getDateForView((flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightStd!!)
                    }
                    (flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightSta?.split(":")
                    // A cancelled flight shows scheduled times (STD/STA) in the actual-time
                    // fields, because no actual times exist for it.
                    if (!(flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightSta.isNullOrEmpty()) {
                        holder.binding.txtActualArrivalTime.text = getDateForView((flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightSta!!)
                    }
                }

                (flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightStatus == "Not yet departed" -> {
                    notDepartedView(holder, position)
                    // An empty or null delay list means the flight is on schedule: show STD with
                    // grey/inactive icons. Any delay entry switches to ETD with orange icons.
                    if ((flightStatus.data as FlightStatusTomorrow).flightList!![position].flightDepDelays.isNullOrEmpty()) {
                        if (!(flightStatus.data as FlightStatusTomorrow).flightList!![position].flightStd.isNullOrEmpty()) {
                            // If flightStd is missing, the time text keeps whatever a recycled row
                            // last showed, because nothing clears it. The same holds for every
                            // other guarded time field.
                            holder.binding.txtActualDepartureTime.text = getDateForView((flightStatus.data as FlightStatusTomorrow).flightList!![position].flightStd!!)
                        }
                        // The label is set even when no time was written, so "STD" can sit beside
                        // a stale time.
                        holder.binding.txtActualDeparture.text = "STD"
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
                    } else {
                        if (!(flightStatus.data as FlightStatusTomorrow).flightList!![position].flightEtd.isNullOrEmpty()) {
                            holder.binding.txtActualDepartureTime.text =
                                getDateForView((flightStatus.data as FlightStatusTomorrow).flightList!![position].flightEtd!!)
                        }

                        holder.binding.txtActualDeparture.text = "ETD"
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_orange_flight)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_location_orange)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_not_departed)

                    }
                    // A not-departed flight always shows scheduled arrival, even when departure is
                    // delayed. No estimated arrival is used here.
                    if (!(flightStatus.data as FlightStatusTomorrow).flightList!![position].flightSta.isNullOrEmpty()) {
                        holder.binding.txtActualArrivalTime.text = getDateForView((flightStatus.data as FlightStatusTomorrow).flightList!![position].flightSta!!)
                    }
                }

                (flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightStatus == "Arrived" -> {
                    arrivedView(holder, position)
                    if (!(flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightAtd.isNullOrEmpty()) {
                        holder.binding.txtActualDepartureTime.text = getDateForView((flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightAtd!!)
                    }
                    if (!(flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightAta.isNullOrEmpty()) {
                        holder.binding.txtActualArrivalTime.text = getDateForView((flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightAta!!)
                    }
                }

                (flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightStatus == "In flight" ||
                        (flightStatus.data as FlightStatusTomorrow).flightList!![position].flightStatus == "Departed/Inflight" -> {

                    inFlightView(holder, position)
                    // Airborne flights show actual departure and estimated arrival; arrived
                    // flights use actual times for both.
                    if (!(flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightAtd.isNullOrEmpty()) {
                        holder.binding.txtActualDepartureTime.text = getDateForView((flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightAtd!!)
                    }
                    if (!(flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightEta.isNullOrEmpty()) {
                        holder.binding.txtActualArrivalTime.text = getDateForView((flightStatus?.data as FlightStatusTomorrow).flightList!![position].flightEta!!)
                    }
                }
            }
            // Station codes are wrapped in parentheses. A null code renders as "(null)", because
            // string templates print null literally.
            holder.binding.textDepartureStationCode.text =
                "(${(flightStatus?.data as FlightStatusTomorrow)?.flightList?.get(position)?.flightDep})"

            holder.binding.textArrivalStationCode.text =
                "(${(flightStatus?.data as FlightStatusTomorrow)?.flightList?.get(position)?.flightArr})"

            holder.binding.txtStatus.text = (flightStatus?.data as FlightStatusTomorrow)?.flightList?.get(position)?.flightStatus
            // Carrier and number are joined with a space, e.g. a carrier code plus "123" gives the
            // carrier followed by " 123". Null parts print as "null".
            holder.binding.txtFlightNumber.text =
                "${(flightStatus?.data as FlightStatusTomorrow)?.flightList?.get(position)?.flightCarrier} ${
                    (flightStatus?.data as FlightStatusTomorrow)?.flightList?.get(position)?.flightNo
                }"
            // The city name is looked up from the station code, and it is left null when the code
            // is null.
            holder.binding.textDepartureCity.text = (flightStatus?.data as FlightStatusTomorrow)?.flightList?.get(position)?.flightDep?.let { findStationName(it) }
            holder.binding.textArrivalCity.text = (flightStatus?.data as FlightStatusTomorrow)?.flightList?.get(position)?.flightArr?.let { findStationName(it) }

          // The estimated-time views are hidden for every row, whatever its status, once the row
          // is filled.
          hideESTViews(holder)
        }


    }





}
