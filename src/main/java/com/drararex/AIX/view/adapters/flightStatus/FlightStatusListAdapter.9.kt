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

class FlightStatusListAdapter(
    private val activity: FlightStatusByFlightNumberActivity? = null,
    private val searchFlightStatus: ArrayList<FlightStatusSrchResponse>,
    private val source: String,
    private val context: Context
) : RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {
    /**
     * Holder state for selection; the -1 start value means no row has been selected before.
     */
    private var currentPosition: Int = 0
    private var prevPosition: Int = -1
    private var isChecked: Boolean = false
    /**
     * Must be assigned before any bind; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flightStatusViewModel: FlightStatusViewModel
    var interLinerIsChecked = false

    inner class ViewHolder(val binding: FlightStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root)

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
         * Only the operation status of the whole response decides the view; every row in the
         * tomorrow list shares it, whatever its own flight details hold.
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
                // Any status other than the three known ones, including null, is shown as
                // "Scheduled" in red with the estimated track hidden and "--" for estimated times.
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
                // Times come from the shared operation details, not from the row's own flight, so
                // every "Scheduled" row shows the same departure and arrival times.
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
        holder.binding.apply {
            textDepartureStationCode.text =
                "(" + tomorrowFlightStatusResponse?.originDetails?.station + ")"
            textArrivalStationCode.text =
                "(" + tomorrowFlightStatusResponse?.destinationDetails?.station + ")"

            txtFlightNumber.text =
                "IX " + tomorrowFlightStatusResponse?.operationDetails?.identifier?.identifier

            // A null station or name leaves the previous city text untouched, since also only runs
            // on a non-null value.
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

    private fun journeyTomorrowI5IXNew(holder: ViewHolder, position: Int) {
        Utils.write("POSITION --> $position")

        val tomorrowStatus =
            flightStatusViewModel.tomorrowFlightStatus.value?.data?.flightList?.size ?: 0

        // Positions below the size of the tomorrow flight list are served from that list; every
        // later position falls into the route-IX list, so the adapter's rows are laid out as the
        // tomorrow flights first, then the route-IX flights, in one index space.
        if (position < tomorrowStatus) {
            journeyTomorrowI5(holder, position)
        } else {
            // Rebases the adapter position into the route-IX list. For example, with 3 tomorrow
            // flights, position 5 gives ixPosition 2.
            val ixPosition = position - tomorrowStatus
            // Uses a safe get on a nullable list, so an index past the end still throws rather
            // than yielding null; the bounds check below comes after this read.
            val tomorrowFlightStatusResponseIX =
                flightStatusViewModel.tomorrowFlightStatusByRouteIX.value?.data?.get(ixPosition)?.data

            // With a null route-IX result the size counts as 0, so no binding happens and the row
            // keeps whatever a recycled holder last showed.
            if (ixPosition < (flightStatusViewModel.tomorrowFlightStatusByRouteIX.value?.data?.size ?: 0)) {
                val airborneTimeIX =
                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.airborneTime
                // Branch order matters: a null airborne time wins first, then airborne without an
                // actual touchdown, then any actual touchdown. A row with no airborne time but an
                // actual touchdown is treated as not departed.
                when { // flight hasnt been departed yet
                    airborneTimeIX == null -> {
                        holder.binding.txtStatus.text = "Not yet departed"
                        // The status text is set before notDepartedView, so anything that helper
                        // writes to txtStatus replaces "Not yet departed".
                        notDepartedView(holder, ixPosition)

                        // This re-reads the same element as tomorrowFlightStatusResponseIX but
                        // with non-null assertions; it throws if the live data or its list became
                        // null since the earlier read.
                        val delays = flightStatusViewModel.tomorrowFlightStatusByRouteIX.value!!.data!![
                            ixPosition
                        ].data?.operationDetails?.delays
                        // No delays (null or empty) shows "On Time" with the plain track; any
                        // delay entry switches to the estimated track with the cancelled-style
                        // icons and an empty estimated status label.
                        if (delays.isNullOrEmpty()) {

                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled?.let {
                                // An empty scheduled departure string leaves the previous
                                // departure time on the holder instead of clearing it.
                                if (it.isEmpty().not()) {
                                    holder.binding.txtActualDepartureTime.text =
                                        Utils.extractTimeFromDate(
                                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                                        )
                                }
                            }

                            holder.binding.txtActualDeparture.text = "STD"
                            holder.binding.txtFlightStatus.text = "On Time"
                            holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                            holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                            holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                            // A missing estimated arrival is shown as "--", so a recycled row
                            // never keeps another flight's estimate.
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

                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled?.let {
                                // Unlike the no-delay branch, this uses isNotBlank, so a
                                // whitespace-only scheduled time is also skipped.
                                if (it.isNotBlank()) {
                                    holder.binding.txtActualDepartureTime.text =
                                        Utils.extractTimeFromDate(
                                            tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.departureTimes?.scheduled!!
                                        )
                                }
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

                        // Runs for both delay cases; a blank or missing scheduled arrival leaves
                        // the old text in place.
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
                        holder.binding.txtStatus.text = "Departed"
                        // Passes ixPosition, the index into the route-IX list, not the adapter
                        // position.
                        inFlightView(holder, ixPosition)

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
                        // Called after the estimated times are written, so those texts are set but
                        // the estimated views are then hidden by this helper.
                        hideESTViews(holder)

                    }

                    // Flight has landed
                    tomorrowFlightStatusResponseIX?.operationDetails?.tripOperationTimes?.touchDownTimes?.actual != null -> {
                        holder.binding.txtStatus.text = "Arrived"
                        // Passes the adapter position, not ixPosition as the other two branches
                        // do; the helper therefore gets an index that is offset by the tomorrow
                        // list size.
                        arrivedView(holder, position)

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

                        hideESTViews(holder)

                    }
                }
                // A null station concatenates as the text "null", giving "(null)" rather than an
                // empty code.
                holder.binding.textDepartureStationCode.text =
                    "(" + tomorrowFlightStatusResponseIX?.originDetails?.station + ")"
                holder.binding.textArrivalStationCode.text =
                    "(" + tomorrowFlightStatusResponseIX?.destinationDetails?.station + ")"

                // Same rule: a missing identifier shows as "IX null".
                holder.binding.txtFlightNumber.text =
                    "IX " + tomorrowFlightStatusResponseIX?.operationDetails?.identifier?.identifier

                // Assigned directly, so a missing station or an unknown name sets the city text to
                // null; the tomorrow path uses also and leaves the old text instead.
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
