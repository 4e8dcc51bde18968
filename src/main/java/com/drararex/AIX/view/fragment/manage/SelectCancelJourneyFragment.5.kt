package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar

class SelectCancelJourneyFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    private fun updateReturnDetails() {
        // The cast is unchecked, and later steps assume journeys[1] is the return leg, so a
        // one-way booking fails at the get(1) calls instead of showing an empty panel.
        val dummy  : Resource<RecordLocatorResponse> = checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>

        // The !! throws NullPointerException when the PNR data, the journey list or its segments
        // are null. An empty segment list gives leg = 0, which falls into the else branch.
        val leg = dummy.data?.data?.journeys?.get(1)?.segments?.size!!
        // Both the departure and arrival on the journey designator must be non-null, or !! throws
        // before any stop layout is chosen.
        binding.txtDepartureDate.text = formatDate(dummy.data?.data?.journeys?.get(1)?.designator?.departure!!)
        binding.txtArrivalDate.text = formatDate(dummy.data?.data?.journeys?.get(1)?.designator?.arrival!!)
        // Number of stops on the return journey
        when (leg - 1) {
            // One segment means a direct flight, so the arrival flight number is that segment's
            // own carrier and number.
            0 -> {
                updateNoStop()
                val identifier =
                    dummy.data.data.journeys[1].segments[0].identifier.identifier
                val carrierCode =
                    dummy.data.data.journeys[1].segments[0].identifier.carrierCode
                binding.txtArrivalFlightNumber.text = "|  $carrierCode $identifier"
            }

            // With two segments the stop station is segment 0's destination, and the time and date
            // shown there are segment 1's departure, meaning when the traveller leaves the stop.
            1 -> {
                updateFirstStop()
                binding.txtStationCodeStopOne.text = dummy.data.data.journeys[1].segments[0].designator.destination + ","
                binding.txtTimeStopOne.text = "${formatTime(dummy.data.data.journeys[1].segments[1].designator.departure)}  |"
                binding.txtDateStopOne.text = formatDate(dummy.data.data.journeys[1].segments[1].designator.departure)
                binding.txtStationNameStopOne.text = findStationName(
                    dummy.data.data.journeys[1].segments[0].designator.destination
                )

                val identifier =
                    dummy.data.data.journeys[1].segments[1].identifier.identifier// Accessing the second segment
                val carrierCode =
                    dummy.data.data.journeys[1].segments[1].identifier.carrierCode
                binding.txtFlightNumberStopOne.text = "|  $carrierCode $identifier"
                // The arrival flight number is always taken from the last segment of the journey.
                // Deeper branches overwrite it again with later segments.
                binding.txtArrivalFlightNumber.text = "|  $carrierCode $identifier"

                val departTime: String = dummy.data.data.journeys[1].segments[1].designator.departure
                val arrivalTime: String = dummy.data.data.journeys[1].segments[0].designator.arrival
                // The layover runs from the arrival of the inbound segment to the departure of the
                // next one. For example, arriving at 10:00 and departing at 12:30 gives a 2h30m
                // wait.
                binding.txtLayoverStopOne.text = Utils.getFlightLayover(arrivalTime, departTime)
                // The airport name from the response is preferred. When it is null, the name is
                // looked up from the station code.
                binding.textAirportNameStopOne.text = dummy.data?.data?.journeys?.get(1)?.segments!![0]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[0].designator.destination?.let { findAirportName(it) }
            }

            // Stop one is filled exactly as in the one-stop branch. Stop two then uses segment 1's
            // destination and segment 2's departure.
            2 -> {
                updateSecondStop()
                binding.txtStationCodeStopOne.text = dummy.data.data.journeys[1].segments[0].designator.destination + " ,"
                binding.txtTimeStopOne.text = "${formatTime(dummy.data.data.journeys[1].segments[1].designator.departure)}  |"
                binding.txtDateStopOne.text = formatDate(dummy.data.data.journeys[1].segments[1].designator.departure)
                binding.txtStationNameStopOne.text = findStationName(
                    dummy.data.data.journeys[1].segments[0].designator.destination
                )

                val identifier =
                    dummy.data.data.journeys[1].segments[1].identifier.identifier// Accessing the second segment
                val carrierCode =
                    dummy.data.data.journeys[1].segments[1].identifier.carrierCode
                binding.txtFlightNumberStopOne.text = "|  $carrierCode $identifier"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode $identifier"


                val departTime: String = dummy.data.data.journeys[1].segments[1].designator.departure
                val arrivalTime: String = dummy.data.data.journeys[1].segments[0].designator.arrival
                binding.txtLayoverStopOne.text = Utils.getFlightLayover(arrivalTime, departTime)
                binding.textAirportNameStopOne.text = dummy.data?.data?.journeys?.get(1)?.segments!![0]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[0].designator.destination?.let { findAirportName(it) }

                val identifier1 =
                    dummy.data.data.journeys[1].segments[2].identifier.identifier

                val carrierCode1 = dummy.data.data.journeys[1].segments[2].identifier.carrierCode

                binding.txtStationCodeStopTwo.text = dummy.data.data.journeys[1].segments[1].designator.destination + " ,"
                binding.txtTimeStopTwo.text = "${formatTime(dummy.data.data.journeys[1].segments[2].designator.departure)}  |"
                binding.txtDateStopTwo.text = formatDate(dummy.data.data.journeys[1].segments[2].designator.departure)
                binding.txtStationNameStopTwo.text = findStationName(
                    dummy.data.data.journeys[1].segments[1].designator.destination
                )
                binding.txtFlightNumberStopTwo.text = "|  $carrierCode1 $identifier1"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode1 $identifier1"

                val departTime2: String =
                    dummy.data.data.journeys[1].segments[2].designator.departure
                val arrivalTime2: String =
                    dummy.data.data.journeys[1].segments[1].designator.arrival
                binding.txtLayoverStopTwo.text = Utils.getFlightLayover(arrivalTime2, departTime2)
                binding.textAirportNameStopTwo.text =
                    dummy.data?.data?.journeys?.get(1)?.segments!![1]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[1].designator.destination?.let { findAirportName(it) }
            }

            // Three stops need four segments, indexes 0 through 3. Each stop k uses segment k-1's
            // destination and arrival together with segment k's departure.
            3 -> {
                updateThirdStop()
                binding.txtStationCodeStopOne.text = dummy.data.data.journeys[1].segments[0].designator.destination + " ,"
                binding.txtTimeStopOne.text = "${formatTime(dummy.data.data.journeys[1].segments[1].designator.departure)}  |"
                binding.txtDateStopOne.text = formatDate(dummy.data.data.journeys[1].segments[1].designator.departure)
                binding.txtStationNameStopOne.text = findStationName(
                    dummy.data.data.journeys[1].segments[0].designator.destination
                )

                val identifier =
                    dummy.data.data.journeys[1].segments[1].identifier.identifier// Accessing the second segment
                val carrierCode =
                    dummy.data.data.journeys[1].segments[1].identifier.carrierCode
                binding.txtFlightNumberStopOne.text = "|  $carrierCode $identifier"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode $identifier"

                val departTime: String = dummy.data.data.journeys[1].segments[1].designator.departure
                val arrivalTime: String = dummy.data.data.journeys[1].segments[0].designator.arrival
                binding.txtLayoverStopOne.text = Utils.getFlightLayover(arrivalTime, departTime)
                binding.textAirportNameStopOne.text = dummy.data?.data?.journeys?.get(1)?.segments!![0]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[0].designator.destination?.let { findAirportName(it) }

                val identifier1 =
                    dummy.data.data.journeys[1].segments[2].identifier.identifier

                val carrierCode1 = dummy.data.data.journeys[1].segments[2].identifier.carrierCode

                binding.txtStationCodeStopTwo.text = dummy.data.data.journeys[1].segments[1].designator.destination + ","
                binding.txtTimeStopTwo.text = "${formatTime(dummy.data.data.journeys[1].segments[2].designator.departure)}  |"
                binding.txtDateStopTwo.text = formatDate(dummy.data.data.journeys[1].segments[2].designator.departure)
                binding.txtStationNameStopTwo.text = findStationName(
                    dummy.data.data.journeys[1].segments[1].designator.destination
                )
                binding.txtFlightNumberStopTwo.text = "|  $carrierCode1 $identifier1"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode1 $identifier1"

                val departTime2: String =
                    dummy.data.data.journeys[1].segments[2].designator.departure
                val arrivalTime2: String =
                    dummy.data.data.journeys[1].segments[1].designator.arrival
                binding.txtLayoverStopTwo.text = Utils.getFlightLayover(arrivalTime2, departTime2)
                binding.textAirportNameStopTwo.text = dummy.data?.data?.journeys?.get(1)?.segments!![1]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[1].designator.destination?.let { findAirportName(it) }

                val identifier2 = dummy.data.data.journeys[1].segments[3].identifier.identifier
                val carrierCode2 = dummy.data.data.journeys[1].segments[3].identifier.carrierCode
                binding.txtStationCodeStopThree.text = dummy.data.data.journeys[1].segments[2].designator.destination + ","
                binding.txtTimeStopThree.text = "${formatTime(dummy.data.data.journeys[1].segments[3].designator.departure)}  |"
                binding.txtDateStopThree.text = formatDate(dummy.data.data.journeys[1].segments[3].designator.departure)
                binding.txtStationNameStopThree.text = findStationName(
                    dummy.data.data.journeys[1].segments[2].designator.destination
                )
                binding.txtFlightNumberStopThree.text = "|  $carrierCode2 $identifier2"
                binding.txtArrivalFlightNumber.text = "|  $carrierCode2 $identifier2"

                val departTime3 = dummy.data.data.journeys[1].segments[3].designator.departure
                val arrivalTime3 = dummy.data.data.journeys[1].segments[2].designator.arrival
                // This layover is written into the stop-two field, so it replaces the value set
                // above for the second stop.
                binding.txtLayoverStopTwo.text = Utils.getFlightLayover(arrivalTime3, departTime3)
                binding.textAirportNameStopThree.text = dummy.data?.data?.journeys?.get(1)?.segments!![2]?.designator?.destinationAirportName ?: dummy.data.data.journeys[1].segments[2].designator.destination?.let { findAirportName(it) }

            }

            else -> {
                // With four or more segments, or none, the direct-flight layout is shown, no stop
                // or flight-number details are filled, and the user is told.
                updateNoStop()
                Utils.showSnackbar(requireActivity(), "More than 3 stops", Snackbar.LENGTH_SHORT)
            }
        }
        // These fields come from the whole return journey, not from single segments, so they hold
        // for any number of stops.
        binding.checkFlightDetails.text = "Return Flight Details"
        // Plain string templates print "null," when origin or destination is null. The ?.let calls
        // nearby leave the field null instead.
        binding.txtDepartureStationCode.text = "${dummy.data?.data?.journeys?.get(1)?.designator?.origin},"
        binding.txtDepartureTime.text =
            dummy.data?.data?.journeys?.get(1)?.designator?.departure?.let { "${formatTime(it)}  |" }
        binding.txtDepartureStationName.text =
            dummy.data?.data?.journeys?.get(1)?.designator?.origin?.let { findStationName(it) }
        binding.textDepartureAirportName.text = dummy.data?.data?.journeys?.get(1)?.designator?.originAirportName ?: dummy.data?.data?.journeys?.get(1)?.designator?.origin?.let { findAirportName(it) }
        binding.txtArrivalStationCode.text = "${dummy.data?.data?.journeys?.get(1)?.designator?.destination},"
        binding.txtArrivalTime.text =
            dummy.data?.data?.journeys?.get(1)?.designator?.arrival?.let { "${formatTime(it)}  |" }
        binding.txtArrivalStationName.text =
            dummy.data?.data?.journeys?.get(1)?.designator?.destination?.let { findStationName(it) }
        binding.textArrivalAirportName.text = dummy.data?.data?.journeys?.get(1)?.designator?.destinationAirportName ?: dummy.data?.data?.journeys?.get(1)?.designator?.destination?.let { findAirportName(it) }

        val flightRef =
            dummy.data?.data?.journeys?.get(1)?.segments?.get(0)?.flightReference
        val identifier =
            dummy.data?.data?.journeys?.get(1)?.segments?.get(0)?.identifier?.identifier
        val carrierCode =
            dummy.data?.data?.journeys?.get(1)?.segments?.get(0)?.identifier?.carrierCode
        // The departure flight number always comes from the first segment, while the arrival
        // number comes from the last.
        binding.txtDepartureFlightNumber.text = "|  $carrierCode $identifier"

        // An absent departure time is passed on as an empty string, so the result depends on how
        // parseISODate treats that input.
        val departureDateString = dummy.data?.data?.journeys?.get(1)?.designator?.departure ?: ""
        val departureDate = Utils.parseISODate(departureDateString)

        // This is the device's current time in its default time zone, compared directly against
        // the parsed departure.
        val currentDate = Calendar.getInstance().time

        // Enable or disable the return checkbox based on departure date
        if (departureDate < currentDate) {
            // Disable the return checkbox
            binding.checkReturnFlight.apply {
                // A return journey whose departure time has already passed cannot be picked for
                // cancellation.
                isEnabled = false
            }
        } else {
            // Enable the return checkbox
            binding.checkReturnFlight.isEnabled = true
        }

    }
}
