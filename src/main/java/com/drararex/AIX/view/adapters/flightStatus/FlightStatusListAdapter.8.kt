package com.drararex.AIX.view.adapters.flightStatus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.model.utility.Utils.extractTimeFromDate
import com.drararex.AIX.model.utility.Utils.write
import com.drararex.AIX.viewModel.FlightStatusViewModel

class FlightStatusListAdapter : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    private lateinit var flightStatusViewModel : FlightStatusViewModel
    inner class ViewHolder(val binding: FlightStatusItemBinding) : RecyclerView.ViewHolder(binding.root){

    }

    // Rows past the end of today's flight list are filled from the route-based IX status list.
    private fun journeyTodayI5IXNew(holder: ViewHolder, position: Int) {
        write("POSITION --> $position")
        val todayFlightListIX = flightStatusViewModel.todayFlightStatusByRouteIX.value

        val item = flightStatusViewModel.todayFlightStatus.value
        val todayListSize = item?.data?.flightList?.size ?: 0

        if (position < todayListSize) {

            journeyTodayI5(holder, position)
        } else {

            // Worked example: with 3 rows in today's flight list, position 5 maps to index 2 of
            // the route-based IX list.
            val adjustedPosition = position - todayListSize
            // Safe-call get() on a Kotlin List still throws IndexOutOfBoundsException when
            // adjustedPosition is past the end, because get() itself is not null-safe; this read
            // happens before the size check below.
            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data

            // Positions beyond both lists leave the row unchanged, so the holder keeps whatever a
            // previous binding wrote into it.
            if (adjustedPosition < (todayFlightListIX?.data?.size ?: 0)) {
                // The three branches are tried in order: no airborne time means not yet departed,
                // airborne with no actual touchdown means in flight, and an actual touchdown means
                // arrived. A row with no airborne time is always shown as not departed, even if a
                // touchdown time is present.
                when {
                    todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.airborneTime == null -> {
                        holder.binding.txtStatus.text = "Not yet departed"
                        notDepartedView(holder, adjustedPosition)

                        // The !! operators throw if the IX list or its data is null, but reaching
                        // this point already needs a non-null entry at adjustedPosition.
                        if (todayFlightListIX!!.data!![adjustedPosition].data?.operationDetails?.delays.isNullOrEmpty()){
                            // The scheduled departure time is only written when it is present, so
                            // a recycled holder may still show a time from an earlier row.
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

                            // This uses the data read before the size check, which points to the
                            // same entry as the current one.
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
                            if (data != null && !data.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrBlank()){
                                holder.binding.txtActualDepartureTime.text =
                                    data.operationDetails?.tripOperationTimes?.departureTimes?.scheduled?.let { extractTimeFromDate(it) }
                            }
                            holder.binding.txtActualDeparture.text = "STD"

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

                        // The null check is already covered by isNullOrBlank(); a non-blank value
                        // is required so the !! below cannot fail.
                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null && !todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime.isNullOrBlank()) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualArrivalTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!)
                        }
                    }
                    todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.airborneTime != null && todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null -> {
                        holder.binding.txtStatus.text = "Departed"
                        inFlightView(holder, adjustedPosition)

                        // A scheduled departure that is present but empty still reaches
                        // extractTimeFromDate.
                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled != null) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualDepartureTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled ?: "")
                        }

                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualArrivalTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime ?: "")
                        }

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
                        // This runs after the estimated times are written, so those texts are
                        // filled in but their views are hidden for flights already in the air.
                        hideESTViews(holder)
                    }

                    todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null -> {
                        holder.binding.txtStatus.text = "Arrived"
                        // This passes the raw position where the other two branches pass
                        // adjustedPosition.
                        arrivedView(holder, position)

                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled != null) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualDepartureTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled ?: "")
                        }

                        if (todayFlightListIX?.data?.get(adjustedPosition)?.data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                            val data = todayFlightListIX?.data?.get(adjustedPosition)?.data
                            holder.binding.txtActualArrivalTime.text =
                                extractTimeFromDate(data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime ?: "")
                        }
                        hideESTViews(holder)
                    }
                }

                // Station codes, flight number and city names are set for every IX row whatever
                // its status. A missing station code shows as "(null)" because string templates
                // print null.
                val data = todayFlightListIX?.data?.get(adjustedPosition)?.data

                holder.binding.textDepartureStationCode.text = "(${data?.originDetails?.station})"
                holder.binding.textArrivalStationCode.text = "(${data?.destinationDetails?.station})"
                // The "IX " prefix is fixed text; a missing identifier gives "IX null".
                holder.binding.txtFlightNumber.text = "IX ${data?.operationDetails?.identifier?.identifier}"

                holder.binding.textDepartureCity.text = data?.originDetails?.station?.let { findStationName(it) }
                holder.binding.textArrivalCity.text = data?.destinationDetails?.station?.let { findStationName(it) }
            }
        }
    }



}
