package com.drararex.AIX.view.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import java.util.Calendar

class SelectPassengersFragment : Fragment() ,CheckInPassDetailAdapter.OnItemClickListener{

    private fun updateReturnDetails() {
        val resource = checkInViewModel.withPnrData.value
        Utils.write("Response in Return==${resource}")
        val data: RecordLocatorResponse? = resource?.data

        if(resource?.data?.data?.journeys!!.isNotEmpty()) {

            // Index 1 is the return journey; journeys[0] is the outbound leg. With a one-way
            // booking (only one journey) get(1) throws IndexOutOfBounds, because the emptiness
            // check above only ensures at least one journey.
            val index = 1
            val journey = data?.data?.journeys?.get(index)
            val segments = journey?.segments
            // number of intermediate stops on the return journey
            val stopSize = segments!!.size - 1

            // Departure and arrival dates come from the whole journey designator, not from
            // individual segments, so they span all stops.
            binding.txtDepartureDate.text = formatDate(journey!!.designator!!.departure ?: "")
            binding.txtArrivalDate.text = formatDate(journey.designator!!.arrival ?: "")

            // Each branch shows the matching stop rows, and txtArrivalFlightNumber ends up with
            // the carrier and number of the last segment. Stop N's station is
            // segments[N-1].destination, while its time, date and flight number come from
            // segments[N], the leg that leaves that stop.
            when (stopSize) {
                0 -> {
                    updateNoStop()
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[0].identifier.carrierCode}" + " " + segments[0].identifier.identifier
                }
                1 -> {
                    updateFirstStop()
                    binding.txtStationCodeStopOne.text =
                        segments[0].designator.destination + ","
                    binding.txtTimeStopOne.text = formatTime(segments[1].designator.departure) + "  |"
                    val depature0date = segments[1].designator.departure ?: ""
                    binding.txtDateStopOne.text = formatDate(depature0date)
                    binding.txtStationNameStopOne.text = findStationName(segments[0].designator.destination ?: "")
                    binding.txtFlightNumberStopOne.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier
                }
                2 -> {
                    updateSecondStop()
                    binding.txtStationCodeStopOne.text =
                        segments[0].designator.destination + " ,"
                    binding.txtTimeStopOne.text = formatTime(segments[1].designator.departure) + "  |"
                    val depature0date = segments[1].designator.departure ?: ""
                    binding.txtDateStopOne.text = formatDate(depature0date)
                    binding.txtStationNameStopOne.text = findStationName(segments[0].designator.destination)
                    binding.txtFlightNumberStopOne.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier

                    binding.txtStationCodeStopTwo.text =
                        segments[1].designator.destination + " ,"
                    binding.txtTimeStopTwo.text =
                        formatTime(segments[2].designator.departure) + "  |"
                    val depature1date = segments[2].designator.departure ?: ""
                    binding.txtDateStopTwo.text = formatDate(depature1date)
                    binding.txtStationNameStopTwo.text = findStationName(segments[1].designator.destination)
                    binding.txtFlightNumberStopTwo.text =
                        "|  ${segments[2].identifier.carrierCode}" + " " + segments[2].identifier.identifier
                    // This overwrites the value set a few lines above, so the last segment's
                    // flight number is what remains visible.
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[2].identifier.carrierCode}" + " " + segments[2].identifier.identifier
                }
                3 -> {
                    updateThirdStop()
                    binding.txtStationCodeStopOne.text =
                        segments[0].designator.destination + " ,"
                    binding.txtTimeStopOne.text = formatTime(segments[1].designator.departure) + "  |"
                    val depature0date = segments[1].designator.departure ?: ""
                    binding.txtDateStopOne.text = formatDate(depature0date)
                    binding.txtStationNameStopOne.text = findStationName(segments[0].designator.destination)
                    binding.txtFlightNumberStopOne.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[1].identifier.carrierCode}" + " " + segments[1].identifier.identifier

                    binding.txtStationCodeStopTwo.text =
                        segments[1].designator.destination + ","
                    binding.txtTimeStopTwo.text =
                        formatTime(segments[2].designator.departure) + "  |"
                    val depature1date = segments[2].designator.departure ?: ""
                    binding.txtDateStopTwo.text = formatDate(depature1date)
                    binding.txtStationNameStopTwo.text = findStationName(segments[1].designator.destination)
                    binding.txtFlightNumberStopTwo.text =
                        "|  ${segments[2].identifier.carrierCode}" + " " + segments[2].identifier.identifier
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[2].identifier.carrierCode}" + " " + segments[2].identifier.identifier

                    binding.txtStationCodeStopThree.text =
                        segments[2].designator.destination + ","
                    binding.txtTimeStopThree.text =
                        formatTime(segments[3].designator.departure) + "  |"
                    val depature2date = segments[3].designator.departure ?: ""
                    binding.txtDateStopThree.text = formatDate(depature2date)
                    binding.txtStationNameStopThree.text = findStationName(segments[2].designator.destination ?: "")
                    binding.txtFlightNumberStopThree.text =
                        "|  ${segments[3].identifier.carrierCode}" + " " + segments[3].identifier.identifier
                    // This replaces the earlier assignments in this branch with segments[3], the
                    // final leg of a three-stop journey.
                    binding.txtArrivalFlightNumber.text =
                        "|  ${segments[3].identifier.carrierCode}" + " " + segments[3].identifier.identifier
                }
                else -> {
                    // Journeys with more than three stops have no layout rows, so the screen falls
                    // back to the no-stop view and only a message tells the user.
                    updateNoStop()
                    Utils.showSnackbar(requireActivity(), "More than 3 stops", -1)
                }
            }

        }

        // These header fields are filled even when the journey list is empty, in which case the !!
        // and index accesses below throw.
        binding.txtFlightDetails.text = "Return Flight Details"

        binding.txtDepartureStationCode.text =
            "${data?.data?.journeys?.get(1)?.designator?.origin}" + ",";

        // With a null departure the let returns null, which leaves the time text empty instead of
        // showing a literal "null".
        binding.txtDepartureTime.text = data?.data?.journeys?.get(1)?.designator?.departure?.let { formatTime(it) + "  |" }
        binding.txtDepartureStationName.text =
            findStationName(data!!.data.journeys!![1].designator!!.origin)
               binding.txtArrivalStationCode.text = data.data.journeys!![1].designator!!.destination + ",";
                binding.txtArrivalTime.text = formatTime(data.data.journeys!![1].designator!!.arrival) + "  |"
                binding.txtArrivalStationName.text = findStationName(data.data.journeys!![1].designator!!.destination)
               // The departure flight number is taken from the first segment of the return
               // journey, the leg that leaves the origin.
               binding.txtDepartureFlightNumber.text = "|  ${data.data.journeys!![1].segments!![0].identifier.carrierCode}" + " " + data.data.journeys!![1].segments!![0].identifier.identifier
        // Button state is only changed in the manage flow; in other flows the buttons keep
        // whatever state they already have.
        if (manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
            val journeyDepartureDate =
                data.data.journeys?.get(1)?.designator?.departure ?: ""
            val departureDateTime = Utils.parseISODate(journeyDepartureDate)
            val currentDateTime = Calendar.getInstance().time

            // Once the return flight has departed, the booking can no longer be changed or given
            // add-ons, so both actions are greyed out and the drawer is locked.
            if (departureDateTime < currentDateTime && manageViewModel.flowNavIndicator.value == NavigationPath.MANAGE) {
                binding.btnChange.apply {
                    isEnabled = false
                    isClickable = false
                    backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.gray)
                }
                binding.btnAddOn.apply {
                    isEnabled = false
                    isClickable = false
                    backgroundTintList = ContextCompat.getColorStateList(this.context, R.color.gray)
                }
                (activity as MainActivity).lockDrawerForCompleteJourney()
            } else {
                // Logged-out users keep the buttons in their existing state. Clearing the tint
                // restores the default style set by the theme.
                if (Utils.isUserLoggedIn(requireActivity())) {
                    binding.btnChange.apply {
                        isEnabled = true
                        isClickable = true
                        backgroundTintList = null
                    }
                    binding.btnAddOn.apply {
                        isEnabled = true
                        isClickable = true
                        backgroundTintList = null
                    }
                }

                if (Utils.isUserLoggedIn(requireActivity())) {
                    (activity as MainActivity).toggleDrawerUnlock()
                }
            }
        }
    }

}
