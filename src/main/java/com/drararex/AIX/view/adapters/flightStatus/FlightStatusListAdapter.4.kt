package com.drararex.AIX.view.adapters.flightStatus

import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.viewModel.FlightStatusViewModel

class FlightStatusListAdapter : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    private lateinit var flightStatusViewModel: FlightStatusViewModel

    inner class ViewHolder(val binding: FlightStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Fills a row from yesterday's flight status list
    private fun journeyYesterdayI5(holder: ViewHolder, position: Int) {

        val flightStatusYesterday = flightStatusViewModel.yesterdayFlightStatus.value
        val listSize = flightStatusYesterday?.data?.flightList?.size ?: 0

        /**
         * A null response, null data or null list counts as size zero, so nothing is bound until
         * the list arrives.
         */
        if (position < listSize) {
            // Any status containing "Cancelled" maps to the single "Cancelled" branch; the !!
            // throws if this row's flightStatus is null.
            val status = if (flightStatusYesterday?.data?.flightList?.get(position)?.flightStatus!!.contains("Cancelled")) {
                "Cancelled"
            } else {
                flightStatusYesterday?.data?.flightList?.get(position)?.flightStatus
            }

            // A status matching none of these strings skips the time and colour setup but still
            // gets the station, status and flight number text below.
            when (status) {
                "In flight",
                "Departed/Inflight" -> {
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
                    // No departure delays means the scheduled time is shown under an "STD" label
                    // with grey styling; any delay switches to the estimated time, "ETD" and
                    // orange styling.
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
                        holder.binding.txtActualDeparture.text = "ETD"
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_orange_flight)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_location_orange)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_not_departed)
                    }
                    // Actual Arrival Time
                    if (flightStatusYesterday?.data?.flightList?.get(position)?.flightSta.isNullOrEmpty()
                            .not()
                    ) {
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatusYesterday?.data?.flightList?.get(position)?.flightSta!!)
                    }
                }
                "Cancelled" -> {
                    // Cancelled rows show scheduled times only, since no actual or estimated times
                    // are read here.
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

            // A null station code becomes the text "null" inside the brackets, because string
            // concatenation does not skip nulls.
            holder.binding.textDepartureStationCode.text =
                "(" + flightStatusYesterday?.data?.flightList?.get(position)?.flightDep + ")"
            holder.binding.textArrivalStationCode.text =
                "(" + flightStatusYesterday?.data?.flightList?.get(position)?.flightArr + ")"
            // Shows the raw status, so a row mapped to "Cancelled" above still displays its full
            // original text.
            holder.binding.txtStatus.text =
                flightStatusYesterday?.data?.flightList?.get(position)?.flightStatus
            // The !! on flightNo throws when the number is missing, even though a null carrier
            // would just print "null".
            holder.binding.txtFlightNumber.text =
                flightStatusYesterday?.data?.flightList?.get(position)?.flightCarrier +
                        " " + flightStatusYesterday?.data?.flightList?.get(position)?.flightNo!!
            // A null departure code leaves the city text null rather than calling the lookup.
            holder.binding.textDepartureCity.text =
                flightStatusYesterday?.data?.flightList?.get(position)?.flightDep?.let {
                    findStationName(it)
                }
            holder.binding.textArrivalCity.text =
                flightStatusYesterday?.data?.flightList?.get(position)?.flightArr?.let {
                    findStationName(it)
                }
           // Runs last for every in-range row, after all the status branches have set their views.
           hideESTViews(holder)
        }
    }

}
