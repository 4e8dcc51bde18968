package com.drararex.AIX.view.adapters.flightStatus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FlightStatusItemBinding
import com.drararex.AIX.viewModel.FlightStatusViewModel

class FlightStatusListAdapter :
    RecyclerView.Adapter<FlightStatusListAdapter.ViewHolder>() {

    private lateinit var flightStatusViewModel: FlightStatusViewModel

    inner class ViewHolder(val binding: FlightStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Binds one row of today's flight list by status. Positions at or past the list size, or a
     * null list, leave the row unbound so recycled views keep their previous content.
     */
    private fun journeyTodayI5(holder: ViewHolder, position: Int) {
        if (position < (flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.size
                ?: 0)
        ) {

            // Any status mentioning "Cancelled" is handled as a cancelled flight
            when (flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(position)
                ?.flightStatus!!.let {
                    // Collapses every status containing "Cancelled" to exactly "Cancelled" so it
                    // matches the single branch below. A null flightStatus throws here because of
                    // the !!, and any status matching no branch sets no time fields.
                    if (it.contains("Cancelled")) {
                        it.replace(it, "Cancelled")
                    } else {
                        it
                    }
                }) {

                "Departed/Inflight", "In flight" -> {
                    // Sets the in-flight layout before filling times so the text written below is
                    // not overwritten by it.
                    inFlightView(holder, position)
                    val flightStatus =
                        flightStatusViewModel.todayFlightStatus.value!!.data!!.flightList[position]
                    //first row check in atd then time
                    flightStatus.flightAtd.takeIf { !it.isNullOrEmpty() }?.let {
                        holder.binding.txtActualDepartureTime.text =
                            getDateForView(it)
                    }
                    //Second row check in eta then time
                    flightStatus.flightEta.takeIf { !it.isNullOrEmpty() }?.let {
                        holder.binding.txtActualArrivalTime.text =

                            getDateForView(flightStatus.flightEta)

                    }

                    //Estimated arrival first eta then sta then date
                    flightStatus.flightEta.takeIf { !it.isNullOrBlank() }?.let {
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
                    //Estimated departure first etd then std then date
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

                    // Runs after the estimated fields are filled, so those values are kept even
                    // when their views are hidden.
                    hideESTViews(holder)
                }


                "Arrived" -> {

                    // For arrived flights, the second row shows ATA rather than ETA.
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
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatus.flightAta)
                    }
                    hideESTViews(holder)
                } "Not yet departed" -> {
                    notDepartedView(holder, position)
                    val flightStatus =
                        flightStatusViewModel.todayFlightStatus.value!!.data!!.flightList[position]

                    // With no departure delays the row shows "On Time" and a single timeline. Any
                    // delay entry instead shows the second, estimated timeline below.
                    if (flightStatus.flightDepDelays.isNullOrEmpty()) {
                        //first row check in STD then date
                        flightStatus.flightStd.takeIf { !it.isNullOrEmpty() }?.let {
                            holder.binding.txtActualDepartureTime.text =
                                getDateForView(flightStatus.flightStd)

                        }

                        // The first row is labelled "STD" because a flight not yet departed has no
                        // actual departure time.
                        holder.binding.txtActualDeparture.text = "STD"
                        holder.binding.txtFlightStatus.text = "On Time"
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_aa_flight_grey)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)

                        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                        //Second row first eta then sta then date
                        flightStatus.flightEta.takeIf { !it.isNullOrBlank() }?.let {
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
                            holder.binding.txtActualDepartureTime.text = getDateForView(it)

                        }
                        holder.binding.txtActualDeparture.text = "STD"
                        // Left empty while made visible, so the estimated row shows its times and
                        // icons without status text.
                        holder.binding.txtEstFlightStatus.text = ""
                        holder.binding.txtEstFlightStatus.visibility = View.VISIBLE
                        holder.binding.estline.visibility = View.VISIBLE

                        holder.binding.estimgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                        holder.binding.estimgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)

                        holder.binding.estline.setBackgroundResource(R.drawable.ic_cancelled)
                        holder.binding.imgDot.setBackgroundResource(R.drawable.ic_flight_cancelled)
                        holder.binding.imgLocation.setBackgroundResource(R.drawable.ic_destination_inactive)
                        holder.binding.line.setBackgroundResource(R.drawable.ic_cancelled)

                        //Second row first eta then sta then date
                        flightStatus.flightEta.takeIf { !it.isNullOrBlank() }?.let {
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
                    // For flights not yet departed, the actual arrival slot shows the scheduled
                    // arrival in both branches.
                    flightStatus.flightSta.takeIf { !it.isNullOrBlank() }?.let {
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatus.flightSta)

                    }

                }





                "Cancelled" -> {

                    cancelledView(holder, position)
                    val flightStatus =
                        flightStatusViewModel.todayFlightStatus.value!!.data!!.flightList[position]
                    //first row check in STD then date
                    flightStatus.flightStd.takeIf { !it.isNullOrBlank() }?.let {
                        holder.binding.txtActualDepartureTime.text =
                            getDateForView(flightStatus.flightStd)
                    }
                    // The split result is discarded, so this line changes nothing that is
                    // displayed.
                    flightStatus.flightSta?.split(":")
                    //Second row check in sta then date
                    flightStatus.flightSta.takeIf { !it.isNullOrBlank() }?.let {
                        holder.binding.txtActualArrivalTime.text =
                            getDateForView(flightStatus.flightSta)
                    }

                    // Cancelled flights show only scheduled times, so the estimated row is hidden.
                    hideESTViews(holder)

                }
            }

            // These fields are set for every status in range. If the flight is missing, the text
            // becomes "(null)" because string concatenation turns null into "null".
            holder.binding.textDepartureStationCode.text =
                "(" + flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                    position
                )?.flightDep + ")"
            holder.binding.textArrivalStationCode.text = "(" + flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                position
            )?.flightArr + ")"
            holder.binding.txtStatus.text =
                flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(position)?.flightStatus
            // Carrier and number are joined with a space. Either one being null shows up as the
            // text "null".
            holder.binding.txtFlightNumber.text =
                flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                    position
                )?.flightCarrier + " " + flightStatusViewModel.todayFlightStatus.value?.data?.flightList?.get(
                    position
                )?.flightNo
            // The city name is looked up from the station code. A null code leaves the text null,
            // and a TextView shows null as empty.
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


}
