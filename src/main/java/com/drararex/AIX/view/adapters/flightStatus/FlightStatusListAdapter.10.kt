package com.drararex.AIX.view.adapters.flightStatus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.FlightStatusViewModel

/**
 * Binds flight status rows from the view model's LiveData values. Rows are read when they are
 * bound, so they always show the latest posted data.
 */
class FlightStatusListAdapter(
    private var flightStatusViewModel: FlightStatusViewModel) : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    /**
     * Inner so that binding code can reach the adapter's view model.
     */
    inner class ViewHolder(val binding: FlightStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Fills a row of yesterday's journeys. Rows past the yesterday flight list are taken from
     * the IX route results and get their status texts, times and station labels here.
     */
    private fun journeyYesterdayI5IXNew(holder: ViewHolder, position: Int) {
        /**
         * A missing yesterday response or list counts as size 0, so every position then goes to
         * the route results.
         */
        if (position < (flightStatusViewModel.yesterdayFlightStatus.value?.data?.flightList?.size
                ?: 0)
        ) {
            journeyYesterdayI5(holder, position)
        } else {
            // Positions continue past the yesterday flight list, so the route rows are indexed
            // from zero. For example, with 3 yesterday flights, position 5 maps to route entry 2.
            val pos = position - (flightStatusViewModel.yesterdayFlightStatus.value?.data?.flightList?.size
                ?: 0)
            val data =
                flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(pos)?.data
            if (pos < (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.size ?: 0)) {
                // The status follows from the operation times. With no airborne time the flight
                // has not departed. With an airborne time and no actual touchdown it has departed.
                // With an actual touchdown it has arrived.
                when (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value
                    ?.data?.get(pos)?.data?.operationDetails?.tripOperationTimes?.airborneTime) {
                    null -> {
                        holder.binding.txtStatus.text = "Not yet departed"
                        // The status text is set first, then notDepartedView styles the row. The
                        // time fields below are written after that helper runs.
                        notDepartedView(holder, pos)
                        /** Actual Departure code Implementation**/
                        if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                pos
                            )?.data?.operationDetails?.delays.isNullOrEmpty()
                        ) {

                            // Without delays the row is shown as on time, with grey icons and only
                            // the main timeline.
                            holder.binding.txtActualDeparture.text = "STD"
                            holder.binding.txtFlightStatus.text = "On Time"
                            holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                            holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
                            /** region ##check wheather our departure times are empty  **/
                            if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrEmpty()) {
                                // The not-null assertion depends on the isNullOrEmpty check just
                                // above.
                                holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                        data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!)
                            }/** endregion **/

                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null
                            ) {
                                // An estimated time that is absent shows as "--". Otherwise a
                                // rebound row could keep the previous flight's value.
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
                                // This branch uses isNullOrBlank, so a whitespace-only scheduled
                                // time is also skipped here, unlike the on-time branch.
                                holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!)
                            }
                            /** endregion **/
                            holder.binding.txtActualDeparture.text = "STD"
                            // When delays are present, the estimated line and the flight status
                            // text are shown empty, and both timelines use the cancelled icons.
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
                            // The scheduled arrival is written only when it is present. If it is
                            // absent, the text is left as it was.
                            holder.binding.txtActualArrivalTime.text = Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!)
                        }
                        /** End of arrival implementation**/

                    }


                    else -> {
                        // This check and the arrived check below test the same actual touchdown
                        // value for null and not null. Exactly one of the two blocks runs for an
                        // airborne flight.
                        if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                pos
                            )?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null) {
                            holder.binding.txtStatus.text = "Departed"
                            // The departed status text is set before inFlightView runs, and the
                            // time fields are written after it.
                            inFlightView(holder, pos)
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled != null
                            ) {
                                // The empty-string fallback only applies to data, while the guard
                                // reads the same field through the view model.
                                holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                        data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled ?: "")
                            }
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
                            // Only one timeline is shown once the flight is in the air, so the
                            // estimated views are hidden after the times are filled in.
                            hideESTViews(holder)

                        }
                        if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                pos
                            )?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null) {
                            holder.binding.txtStatus.text = "Arrived"
                            // An arrived row fills in only the scheduled departure and arrival
                            // times. The estimated fields are not written here, and the estimated
                            // views are then hidden.
                            arrivedView(holder, pos)
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                                    pos
                                )?.data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled != null
                            ) {
                                holder.binding.txtActualDepartureTime.text = Utils.extractTimeFromDate(
                                        data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled ?: "")
                            }
                            if (flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(pos)?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                                holder.binding.txtActualArrivalTime.text = Utils.extractTimeFromDate(
                                    data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime ?: "")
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
                // The station codes are wrapped in parentheses by string concatenation. For
                // example, station "BOM" shows as "(BOM)".
                holder.binding.textArrivalStationCode.text =
                    "(" + flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                        pos
                    )?.data?.destinationDetails?.station + ")"
                // The flight number is prefixed with "IX " because these rows come from the IX
                // route results.
                holder.binding.txtFlightNumber.text =
                    "IX " + flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(
                        pos
                    )?.data?.operationDetails?.identifier?.identifier
                // The city name is looked up only when a station code is present. Without one, the
                // text is set to null.
                holder.binding.textDepartureCity.text =
                    flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(pos)?.data?.originDetails?.station?.let { findStationName(it) }
                holder.binding.textArrivalCity.text =
                    flightStatusViewModel.yesterdayFlightStatusByRouteIX.value?.data?.get(pos)?.data?.destinationDetails?.station?.let { findStationName(it) }
            }

        }
    }

}
