package com.drararex.AIX.view.adapters.flightStatus

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.FlightStatusViewModel

class FlightStatusListAdapter() : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    private lateinit var flightStatusViewModel:FlightStatusViewModel
    inner class ViewHolder(val binding: FlightStatusItemBinding): RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Binds one row from yesterdayFlightStatusIX into the holder. The row's phase is picked from
     * two timestamps: no airborneTime means "Not yet departed", airborneTime without an actual
     * touchdown means "Departed", and an actual touchdown means "Arrived". If airborneTime and
     * touchdown are both null the first branch wins.
     */
    private fun journeyYesterdayIXNew(holder: ViewHolder, position: Int) {
        val yesterdayVal = flightStatusViewModel.yesterdayFlightStatusIX.value
        // Read before the bounds check, so position may be past the list end here. The station and
        // flight-number views are filled only when position is below documentsLength.
        val data = (yesterdayVal )?.data?.get(position)?.data
        // A null value or null list counts as zero rows, so no view is touched for that row.
        val documentsLength = (yesterdayVal )?.data?.size?: 0

        // Rows at or past the list size keep whatever the recycled holder last showed.
        if (position < documentsLength) {
            if (data?.operationDetails?.tripOperationTimes?.airborneTime == null) {
                holder.binding.txtStatus.setText("Not yet departed")
                notDepartedView(holder, position)
                // An empty or null delays list is shown as "On Time". Any delay takes the else
                // branch, which clears txtEstFlightStatus and uses the cancelled drawables.
                if (yesterdayVal!!.data!![position].data?.operationDetails?.delays.isNullOrEmpty()){
                    // The double-bang below only runs after the empty-or-null check, so it cannot
                    // throw here. The else branch checks isNullOrBlank instead, which also skips
                    // whitespace-only values.
                    if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrEmpty()) {
                        holder.binding.txtActualDepartureTime.setText(
                            Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                            )
                        )
                    }
                    holder.binding.txtActualDeparture.setText("STD")
                    holder.binding.txtFlightStatus.setText("On Time")
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                    holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                    // The estimated value is passed through toString() because it is not used as a
                    // String directly, unlike scheduled.
                    if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated != null) {
                        holder.binding.txtEstArrivalTime.setText(
                            Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.touchDownTimes?.estimated.toString())
                        )
                    }else{
                        // "--" overwrites any time left over from a recycled row.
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
                    // Same scheduled-departure fill as the on-time path, but blank strings are
                    // skipped too.
                    if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrBlank()) {
                        holder.binding.txtActualDepartureTime.setText(
                            Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                            )
                        )
                    }

                    holder.binding.txtActualDeparture.setText("STD")
                    holder.binding.txtEstFlightStatus.setText("")
                    // The delay path makes the estimate row visible. The on-time path never sets
                    // this visibility, so a recycled holder keeps its previous state.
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
                // Runs for both the delayed and on-time cases of a flight that has not departed. A
                // null or blank value leaves the old text in place.
                if (!data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime.isNullOrBlank()) {
                    holder.binding.txtActualArrivalTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!
                        )
                    )
                }
            }else if (data?.operationDetails?.tripOperationTimes?.airborneTime != null
                && data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null) {
                holder.binding.txtStatus.setText("Departed")
                inFlightView(holder, position)
                // The null check already rules out null, so the ?: "" fallback below is never
                // taken.
                if (data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled != null) {
                    holder.binding.txtActualDepartureTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled
                                ?: ""
                        )
                    )
                }

                if (data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                    holder.binding.txtActualArrivalTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                                ?: ""
                        )
                    )
                }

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

                // Runs after the estimated times are written, so those labels are filled and then
                // hidden together.
                hideESTViews(holder)
            } else if (
                data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null){
                holder.binding.txtStatus.setText("Arrived")
                arrivedView(holder, position)
                if (data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled != null) {
                    holder.binding.txtActualDepartureTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled
                                ?: ""
                        )
                    )
                }

                if (data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                    holder.binding.txtActualArrivalTime.setText(
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime
                                ?: ""
                        )
                    )
                }
                // Arrived rows never write txtEstArrivalTime or txtEstDepartureTime, so the hidden
                // views can still hold a recycled row's values.
                hideESTViews(holder)
            }


            // A null station is concatenated as the text "null", giving "(null)".
            holder.binding.textDepartureStationCode.setText("(" +data?.originDetails?.station+")")
            holder.binding.textArrivalStationCode.setText("("+ data?.destinationDetails?.station+")")

            // The "IX " prefix is added here for every row. A null identifier shows as "IX null".
            holder.binding.txtFlightNumber.setText("IX "+data?.operationDetails?.identifier?.identifier)
            // With a null station, let is skipped and setText receives null.
            holder.binding.textDepartureCity.setText(data?.originDetails?.station?.let { findStationName(it) })
            holder.binding.textArrivalCity.setText(data?.destinationDetails?.station?.let { findStationName(it) })
        }

    }

}
