package com.drararex.AIX.view.adapters.flightStatus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.model.entity.flightStatus.ixStatus.Data
import com.drararex.AIX.model.entity.flightStatus.ixStatus.FlightStatusIXResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.FlightStatusViewModel

class FlightStatusListAdapter() :
        RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {
    private lateinit var flightStatusViewModel: FlightStatusViewModel

    inner class ViewHolder(val binding: FlightStatusItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    // Fills one row of tomorrow's IX flights according to the flight's state
    // (not yet departed, departed, arrived), then the station and flight labels.
    private fun journeyTomorrowIXNew(holder: ViewHolder, position: Int) {
        val tempResource: Resource<ArrayList<FlightStatusIXResponse>>? =
                flightStatusViewModel.tomorrowFlightStatusIX.value
        val tempResourceData: Data?
        if (tempResource != null) tempResourceData = tempResource.data?.get(position)?.data
        else tempResourceData = null
        /**
         * A missing resource or missing list counts as size 0, so the bounds check skips the whole
         * row and leaves the views as they were bound before.
         */
        val statusData = tempResource?.data?.size ?: 0
        /**
         * This bound check comes after the get above. An index past the end of the list throws
         * there, before this guard can run.
         */
        if (position < statusData) {
            // The state comes from which timestamps are present. No airborne time means not
            // departed. An airborne time without an actual touchdown means departed. An actual
            // touchdown means arrived, and that branch runs only when an airborne time is also
            // present.
            if (tempResourceData?.operationDetails?.tripOperationTimes?.airborneTime == null) {
                holder.binding.txtStatus.text = "Not yet departed"
                notDepartedView(holder, position)
                val delays =
                        tempResource?.data
                                ?.get(position)
                                ?.data
                                ?.operationDetails
                                ?.delays // Get the delays list
                // A non-empty delays list only switches the row to the estimated-style views with
                // the cancelled-style icons. The departure and arrival time fields are filled the
                // same way in both branches.
                if (delays.isNullOrEmpty()) {
                    // If the delays list is empty or null
                    val scheduledTime =
                            tempResourceData
                                    ?.operationDetails
                                    ?.tripOperationTimes
                                    ?.departureTimes
                                    ?.scheduled // Safely extract scheduled time
                    // A blank but non-empty scheduled time still reaches extractTimeFromDate here.
                    // The branch with delays uses isNullOrBlank instead.
                    if (!scheduledTime.isNullOrEmpty()) {
                        // Extract time from the scheduledTime if it's not null or empty
                        holder.binding.txtActualDepartureTime.text =
                                Utils.extractTimeFromDate(scheduledTime)
                    }

                    holder.binding.txtActualDeparture.text = "STD"
                    holder.binding.txtFlightStatus.text = "On Time"
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                    holder.binding.imgLocation.setBackgroundResource(
                            R.drawable.ic_destination_inactive
                    )
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
                    val estimatedTime =
                            tempResourceData?.operationDetails?.tripOperationTimes?.touchDownTimes
                                    ?.estimated
                    // Estimated times are reset to "--" when absent, so a recycled row never shows
                    // another flight's estimate.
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

                val scheduledArriveTime =
                        tempResourceData?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                // If the scheduled arrival time is absent or blank, the field keeps whatever a
                // recycled holder last showed.
                if (!scheduledArriveTime.isNullOrBlank()) {

                    holder.binding.txtActualArrivalTime.text =
                            Utils.extractTimeFromDate(scheduledArriveTime)
                }
            } else if (tempResourceData?.operationDetails?.tripOperationTimes?.airborneTime !=
                            null &&
                            tempResourceData?.operationDetails?.tripOperationTimes?.touchDownTimes
                                    ?.actual == null
            ) {
                holder.binding.txtStatus.text = "Departed"
                inFlightView(holder, position)
                val scheduledDeparture =
                        tempResourceData?.operationDetails?.tripOperationTimes?.departureTimes
                                ?.scheduled
                // The departed and arrived branches check only for null, so an empty string is
                // still passed to extractTimeFromDate.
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
                // This is called after the estimated times are written, so those values are filled
                // in even though their views are then hidden.
                hideESTViews(holder)
            } else if (tempResourceData?.operationDetails?.tripOperationTimes?.touchDownTimes
                            ?.actual != null
            ) {
                holder.binding.txtStatus.text = "Arrived"
                arrivedView(holder, position)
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
                // Arrived rows do not touch the estimated time fields. They are hidden here rather
                // than cleared.
                hideESTViews(holder)
            }

            // This runs for every in-range position, even when no state branch matched. A null
            // station renders as "(null)".
            holder.binding.textDepartureStationCode.text =
                    "(" + tempResourceData?.originDetails?.station + ")"
            holder.binding.textArrivalStationCode.text =
                    "(" + tempResourceData?.destinationDetails?.station + ")"
            // A missing identifier renders as "IX null".
            holder.binding.txtFlightNumber.text =
                    "IX " + tempResourceData?.operationDetails?.identifier?.identifier
            // When the station is null, the city text is set to null and any earlier city is
            // cleared.
            holder.binding.textDepartureCity.text =
                    tempResourceData?.originDetails?.station?.let { findStationName(it) }
            holder.binding.textArrivalCity.text =
                    tempResourceData?.destinationDetails?.station?.let { findStationName(it) }
        }
    }
}
