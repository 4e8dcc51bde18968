package com.drararex.AIX.view.adapters.flightStatus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.model.entity.flightStatus.ixStatus.FlightStatusIXResponse
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.FlightStatusViewModel

class FlightStatusListAdapter :
    RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    private lateinit var flightStatusViewModel: FlightStatusViewModel

    inner class ViewHolder(val binding: FlightStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    private fun journeyTodayIXNew(holder: ViewHolder, position: Int) {
        val resource = flightStatusViewModel.todayFlightStatusIX.value
        Utils.write("Flight count--> bind" + resource)

        // The cast and get run before the bounds check below, so a position at or past the list
        // size throws here rather than reaching that guard; a missing or non-list resource gives a
        // null item instead.
        val dataItem =
            (resource?.data as? ArrayList<*>)?.get(position) as? FlightStatusIXResponse
        val data = dataItem?.data
        val totalCount = (resource?.data as? ArrayList<*>)?.size ?: 0

        if (position < totalCount) {

            // The three branches are keyed on airborneTime and the actual touchdown time: no
            // airborne time means not departed, airborne without actual touchdown means in flight,
            // actual touchdown means arrived. A record with an actual touchdown but no airborne
            // time takes the first branch.
            if (data?.operationDetails?.tripOperationTimes?.airborneTime == null) {

                holder.binding.txtStatus.text = "Not yet departed"
                notDepartedView(holder, position)

                // This re-reads the same item and shadows the outer dataItem and data; the !!
                // throws if resource or its data is null, which the outer safe calls would have
                // tolerated.
                val dataItem = resource?.data!![position]
                val data = (dataItem as? FlightStatusIXResponse)?.data
                // Any non-empty delays list selects the delayed layout, whatever the delay values
                // are.
                if (!data?.operationDetails?.delays.isNullOrEmpty()) {
                    // Delayed flight: show the estimated timeline alongside the scheduled one
                    if (!data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled.isNullOrBlank())
                        holder.binding.txtActualDepartureTime.text =
                            Utils.extractTimeFromDate(
                                data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                            )
                    // The label is always STD, even when the scheduled time above is blank and the
                    // time text is left unset, so a recycled holder can keep an earlier row's
                    // time.
                    holder.binding.txtActualDeparture.text = "STD"
                    holder.binding.txtEstFlightStatus.text = ""
                    // The estimate row is made visible here, while the in-flight and arrived
                    // branches hide it through hideESTViews; the no-delay branch changes neither,
                    // so that row keeps whatever visibility the recycled holder had.
                    holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                    holder.binding.estline.visibility = View.VISIBLE
                    holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                    holder.binding.estimgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                    holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                    // Missing estimates are shown as "--" so a recycled row never keeps another
                    // flight's estimate.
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

                    // Without delays the flight is labelled On Time even if the estimated
                    // departure differs from the scheduled one.
                    holder.binding.txtFlightStatus.text = "On Time"

                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                    holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                }
                if (!data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime.isNullOrBlank())
                    holder.binding.txtActualArrivalTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime!!
                        )

            } else if (data?.operationDetails?.tripOperationTimes?.airborneTime != null &&
                data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual == null
            ) {
                holder.binding.txtStatus.text = "Departed"
                inFlightView(holder, position)
                // The null check makes the ?: "" fallback below unreachable; a null scheduled time
                // leaves the previous text in place.
                if (data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled != null) {

                    holder.binding.txtActualDepartureTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled
                                ?: ""
                        )
                }
                if (data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                    holder.binding.txtActualArrivalTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime ?: ""
                        )
                }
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
                // In-flight rows fill the estimate text views and then hide them, so only the
                // scheduled times are visible.
                hideESTViews(holder)
            } else if (data?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null) {  // arrived
                holder.binding.txtStatus.text = "Arrived"
                arrivedView(holder, position)
                if (data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled != null) {
                    holder.binding.txtActualDepartureTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled
                                ?: ""
                        )
                }
                if (data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime != null) {
                    holder.binding.txtActualArrivalTime.text =
                        Utils.extractTimeFromDate(
                            data?.operationDetails?.tripOperationTimes?.scheduledArrivalTime ?: ""
                        )
                }
                // Arrived rows leave the estimate texts unset because the views are hidden.
                hideESTViews(holder)
            }


            // A missing station prints as "(null)" since string templates render null literally.
            holder.binding.textDepartureStationCode.text = "(${data?.originDetails?.station})"
            holder.binding.textArrivalStationCode.text = "(${data?.destinationDetails?.station})"
            // The "IX " prefix is fixed; a missing identifier prints "IX null".
            holder.binding.txtFlightNumber.text =
                "IX ${data?.operationDetails?.identifier?.identifier}"
            // The city is set to null when the station is missing, which clears the text view.
            holder.binding.textDepartureCity.text =
                data?.originDetails?.station?.let { findStationName(it) }
            holder.binding.textArrivalCity.text =
                data?.destinationDetails?.station?.let { findStationName(it) }
        }
    }

}
