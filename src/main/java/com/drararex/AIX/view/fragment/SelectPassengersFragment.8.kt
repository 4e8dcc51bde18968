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

class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    /**
     * Fills the onward flight rows (stops, departure, arrival) from the first journey
     * of the PNR data and sets the change and add-on buttons for the current flow.
     */
    private fun updateOnwardDetails() {
        val checkInResult = getCheckInViewModel().withPnrData.value
        Utils.write("Onward details-->$checkInResult")
        val contactResponse: RecordLocatorResponse? = checkInResult?.data
        // get(0) throws on an empty journey list; only null lists are absorbed by the safe calls.
        val firstJourney = contactResponse?.data?.journeys?.get(0)
        val firstSegment = contactResponse?.data?.journeys?.get(0)?.segments?.get(0)
        val flightDate = firstSegment?.designator?.arrival
        Utils.write("Response in Onward$flightDate")
        // A missing journey or segment list counts as zero segments rather than failing here.
        val stops = (firstJourney?.segments?.size ?: 0)
        Utils.write("stops==$stops")

        getBinding().txtDepartureDate.text =
            formatDate(firstJourney?.designator?.departure ?: "")
        getBinding().txtArrivalDate.text = formatDate(firstJourney?.designator?.arrival ?: "")
        // Segment count minus one is the number of stops: one segment is a direct flight, four
        // segments is three stops. No segments gives -1, which lands in the else branch and shows
        // the direct-flight layout.
        when (stops - 1) {
            0 -> {
                updateNoStop()
                // The arrival flight number always shows the last segment's flight, so each branch
                // overwrites it with its own final segment; the departure flight number is set
                // from segment 0 further down.
                getBinding().txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(0)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        0
                    )?.identifier?.identifier
            }

            1 -> {
                updateFirstStop()
                // A stop's station is the destination of the segment that ends there, while its
                // time, date and flight number come from the next segment, which departs from it.
                val stopCode = firstJourney?.segments?.get(0)?.designator?.destination
                // With a null code, string concatenation renders it as "null,".
                getBinding().txtStationCodeStopOne.text = stopCode + ","
                getBinding().txtTimeStopOne.text =
                    "${firstJourney?.segments?.get(1)?.designator?.departure?.let { formatTime(it) }}  |"
                getBinding().txtDateStopOne.text =
                    firstJourney?.segments?.get(1)?.designator?.departure?.let { formatDate(it) }
                getBinding().txtFlightNumberStopOne.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier
                getBinding().txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier

                getBinding().txtStationNameStopOne.text =
                    firstJourney?.segments?.get(0)?.designator?.destination?.let { findStationName(it) }


            }

            2 -> {
                updateSecondStop()
                val stopOneCode = firstJourney?.segments?.get(0)?.designator?.destination
                getBinding().txtStationCodeStopOne.text = stopOneCode + ","
                getBinding().txtTimeStopOne.text =
                    "${firstJourney?.segments?.get(1)?.designator?.departure?.let { formatTime(it) }}  |"
                getBinding().txtDateStopOne.text =
                    firstJourney?.segments?.get(1)?.designator?.departure?.let { formatDate(it) }
                getBinding().txtFlightNumberStopOne.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier
                getBinding().txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier

                getBinding().txtStationNameStopOne.text =
                    firstJourney?.segments?.get(0)?.designator?.destination?.let { findStationName(it) }

                val stopTwoCode = firstJourney?.segments?.get(1)?.designator?.destination
                getBinding().txtStationCodeStopTwo.text = stopTwoCode + ","
                // Only read the third segment when it is present
                if ((firstJourney?.segments?.size ?: 0) > 2) {
                    getBinding().txtTimeStopTwo.text =
                        formatTime(
                            firstJourney?.segments?.get(2)?.designator?.departure ?: ""
                        ) + "  |"
                }

                getBinding().txtStationNameStopTwo.text =
                    firstJourney?.segments?.get(1)?.designator?.destination?.let { findStationName(it) }
                if ((firstJourney?.segments?.size ?: 0) > 2) {
                    getBinding().txtDateStopTwo.text =
                        formatDate(
                            firstJourney?.segments?.get(2)?.designator?.departure ?: ""
                        )
                }
                if ((firstJourney?.segments?.size ?: 0) > 2) {
                    getBinding().txtFlightNumberStopTwo.text =
                        "|  " + firstJourney?.segments?.get(2)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                            2
                        )?.identifier?.identifier
                    getBinding().txtArrivalFlightNumber.text =
                        "|  " + firstJourney?.segments?.get(2)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                            2
                        )?.identifier?.identifier
                }


            }

            3 -> {
                updateThirdStop()
                val stopOneCode = firstJourney?.segments?.get(0)?.designator?.destination
                getBinding().txtStationCodeStopOne.text = stopOneCode + ","
                getBinding().txtTimeStopOne.text =
                    "${firstJourney?.segments?.get(1)?.designator?.departure?.let { formatTime(it) }}  |"
                getBinding().txtDateStopOne.text =
                    firstJourney?.segments?.get(1)?.designator?.departure?.let { formatDate(it) }
                Utils.write("identifier carriercode==${firstJourney?.segments?.get(1)?.identifier?.identifier}")
                getBinding().txtFlightNumberStopOne.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier
                getBinding().txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(1)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        1
                    )?.identifier?.identifier

                getBinding().txtStationNameStopOne.text =
                    firstJourney?.segments?.get(0)?.designator?.destination?.let { findStationName(it) }

                val stopTwoCode = firstJourney?.segments?.get(1)?.designator?.destination
                getBinding().txtStationCodeStopTwo.text = stopTwoCode + ","
                getBinding().txtTimeStopTwo.text =
                    "${firstJourney?.segments?.get(2)?.designator?.departure?.let { formatTime(it) }}  |"

                getBinding().txtStationNameStopTwo.text =
                    firstJourney?.segments?.get(1)?.designator?.destination?.let { findStationName(it) }
                getBinding().txtDateStopTwo.text =
                    firstJourney?.segments?.get(2)?.designator?.departure?.let { formatDate(it) }

                getBinding().txtFlightNumberStopTwo.text =
                    "|  " + firstJourney?.segments?.get(2)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        2
                    )?.identifier?.identifier
                getBinding().txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(2)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        2
                    )?.identifier?.identifier

                val stopThreeCode = firstJourney?.segments?.get(2)?.designator?.destination
                getBinding().txtStationCodeStopThree.text = stopThreeCode + ","
                getBinding().txtTimeStopThree.text =
                    "${firstJourney?.segments?.get(3)?.designator?.departure?.let { formatTime(it) }}  |"

                getBinding().txtStationNameStopThree.text =
                    firstJourney?.segments?.get(3)?.designator?.destination?.let { findStationName(it) }

                // This overwrites the line above, so stop three shows the station name of segment
                // 2's destination, matching the stop-three code.
                getBinding().txtStationNameStopThree.text =
                    firstJourney?.segments?.get(2)?.designator?.destination?.let { findStationName(it) }

                getBinding().txtDateStopThree.text =
                    firstJourney?.segments?.get(3)?.designator?.departure?.let { formatDate(it) }

                getBinding().txtFlightNumberStopThree.text =
                    "|  " + firstJourney?.segments?.get(3)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        3
                    )?.identifier?.identifier
                getBinding().txtArrivalFlightNumber.text =
                    "|  " + firstJourney?.segments?.get(3)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                        3
                    )?.identifier?.identifier

            }

            else -> {
                updateNoStop()
                //there are more than 3 stops in selected flight
                Utils.showSnackbar(requireActivity(), "More than 3 stops", -1)
            }
        }


        //Flight Details Layout

        getBinding().txtFlightDetails.text = "Onward Flight Details"

        // Concatenating a null origin gives "null," on screen; the name and time fields use let
        // and stay null instead.
        getBinding().txtDepartureStationCode.text = firstJourney?.designator?.origin + ","
        getBinding().txtDepartureTime.text =
            firstJourney?.designator?.departure?.let { formatTime(it) + "  |" }
        getBinding().txtDepartureStationName.text =
            firstJourney?.designator?.origin?.let { findStationName(it) }


        getBinding().txtArrivalStationCode.text = firstJourney?.designator?.destination + ","


        getBinding().txtArrivalTime.text =
            firstJourney?.designator?.arrival?.let { formatTime(it) + "  |" }
        getBinding().txtArrivalStationName.text =
            firstJourney?.designator?.destination?.let { findStationName(it) }

        getBinding().txtDepartureFlightNumber.text =
            "|  " + firstJourney?.segments?.get(0)?.identifier?.carrierCode + " " + firstJourney?.segments?.get(
                0
            )?.identifier?.identifier

        // The change and add-on buttons are only re-evaluated in the manage flow; in other flows
        // they keep whatever state they last had, and in check-in the drawer is locked instead.
        if (getManageViewModel().flowNavIndicator.value == NavigationPath.MANAGE) {

            val departureDateStr =
            firstJourney?.designator?.departure
                ?: ""
            // A missing departure is passed as an empty string; the comparison below depends on
            // what parseISODate returns for it.
            val departureDate = Utils.parseISODate(departureDateStr)
            val currentDate = Calendar.getInstance()

            // Compares the full departure instant against now, so a flight departing later today
            // still counts as upcoming and keeps the buttons enabled.
            if (departureDate < currentDate.time) {
                // Departure date is in the past, disable the buttons
                getBinding().btnChange.apply {
                    isEnabled = false
                    isClickable = false
                    backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
                }
                getBinding().btnAddOn.apply {
                    isEnabled = false
                    isClickable = false
                    backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray)
                }

                (activity as MainActivity).lockDrawerForCompleteJourney()
            } else {
                // Departure date is in the future, enable the buttons
                getBinding().btnChange.apply {
                    isEnabled = true
                    isClickable = true
                    // Clearing the tint restores the default look after a previous render greyed
                    // the button out, since the same views are reused when this runs again.
                    backgroundTintList = null // Reset to default color
                }
                getBinding().btnAddOn.apply {
                    isEnabled = true
                    isClickable = true
                    backgroundTintList = null // Reset to default color
                }

                // The drawer is unlocked only for a logged-in user; otherwise its current lock
                // state is left unchanged.
                if (Utils.isUserLoggedIn(requireActivity())) {
                    (activity as MainActivity).toggleDrawerUnlock()
                }
            }
        }else{
            if (getManageViewModel().flowNavIndicator.value == NavigationPath.CHECK_IN) {
                (activity as MainActivity).lockDrawerForCompleteJourney()
            }

        }



    }


}
