/*
 * Fills one flight status row from tomorrow's flight status held in the view model's
 * tomorrowFlightStatus value. journeyTomorrowI5 reads the top-level operationDetails status to
 * choose the row's styling, then fills station codes, flight number and city names from the flight
 * at the row's position. Three known status strings go to their own view helpers, and any other
 * status gets the scheduled styling set here.
 */
package com.drararex.AIX.view.adapters.flightStatus

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.model.entity.flightStatus.FlightStatusSrchResponse
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activities.flightStatus.FlightStatusByFlightNumberActivity
import com.drararex.AIX.viewModel.FlightStatusViewModel

/**
 * The row position indexes the view model's flightList, not the searchFlightStatus list passed to
 * this adapter.
 */
class FlightStatusListAdapter(
    private val activity: FlightStatusByFlightNumberActivity? = null,
    private val searchFlightStatus: ArrayList<FlightStatusSrchResponse>,
    private val source: String,
    private val context: Context,
    private var flightStatusViewModel: FlightStatusViewModel
) : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    /**
     * Wraps the generated item binding so each row's views are reached by field name.
     */
    inner class ViewHolder(val binding: FlightStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Reads the same value twice: the flight at this position supplies codes, number and cities,
     * while the shared operationDetails status picks the styling for every row.
     */
    private fun journeyTomorrowI5(holder: ViewHolder, position: Int) {
        Utils.write("POSITION --> $position")
        val tomorrowFlightStatusResponse =
            flightStatusViewModel.tomorrowFlightStatus.value?.data?.flightList?.get(position)
        val tomoorowFlightStatusResponse =
            flightStatusViewModel.tomorrowFlightStatus.value?.data?.operationDetails
        Utils.write(tomoorowFlightStatusResponse.toString())
        Utils.write("STATUS TOMORROW DATA --> $tomoorowFlightStatusResponse")
        Utils.write("POSITION HOLDER --> $holder")

        /**
         * A null status, as when tomorrowFlightStatus has no value yet, falls into the else branch
         * like any unrecognised string.
         */
        when (tomoorowFlightStatusResponse?.status) {
            "IN_FLIGHT" -> {
                inFlightView(holder, position)
            }

            "ARRIVED" -> {
                arrivedView(holder, position)
            }

            "NOT_DEPARTED" -> {
                notDepartedView(holder, position)
            }

            else -> {
                // Scheduled styling hides the estimated-time markers, greys out the dot and
                // location, draws the line as cancelled, colours the status red and shows "--" for
                // both estimated times.
                holder.binding.apply {
                    txtStatus.text = "Scheduled"
                    val estline = holder.binding.estline
                    estline.visibility = View.INVISIBLE
                    holder.binding.estimgDot.visibility = View.INVISIBLE
                    holder.binding.estimgLocation.visibility = View.INVISIBLE
                    holder.binding.estline.visibility = View.INVISIBLE
                    holder.binding.imgDot.setBackgroundResource(R.drawable.ic_disabled)
                    holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_disabled)
                    holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)
                    holder.binding.txtStatus.setTextColor(Color.parseColor("#ED1A3B"))
                    txtEstFlightStatus.setVisibility(View.INVISIBLE)
                    holder.binding.txtEstArrivalTime.text = "--"
                    holder.binding.txtEstDepartureTime.text = "--"
                }
                // Scheduled times are written only when present, so a missing time leaves whatever
                // text the recycled row already held.
                tomoorowFlightStatusResponse?.tripOperationTimes?.departureTimes?.scheduled?.let {
                    holder.binding.txtActualDepartureTime.text =
                        Utils.extractTimeFromDate(it)
                }

                tomoorowFlightStatusResponse?.tripOperationTimes?.scheduledArrivalTime?.let {
                    holder.binding.txtActualArrivalTime.text =
                        Utils.extractTimeFromDate(it)
                }
            }

        }
        /**
         * Runs after every status branch; Kotlin string concatenation turns a null station or
         * identifier into the text "null", such as "(null)".
         */
        holder.binding.apply {
            textDepartureStationCode.text =
                "(" + tomorrowFlightStatusResponse?.originDetails?.station + ")"
            textArrivalStationCode.text =
                "(" + tomorrowFlightStatusResponse?.destinationDetails?.station + ")"

            txtFlightNumber.text =
                "IX " + tomorrowFlightStatusResponse?.operationDetails?.identifier?.identifier

            // City names are set only when both the station and findStationName's result are
            // non-null.
            tomorrowFlightStatusResponse?.originDetails?.station?.let { findStationName(it) }
                ?.also {
                    textDepartureCity.text =
                        it
                }
            tomorrowFlightStatusResponse?.destinationDetails?.station?.let { findStationName(it) }
                ?.also {
                    textArrivalCity.text = it
                }
        }

    }

}
