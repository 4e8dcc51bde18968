package com.drararex.AIX.view.fragment.manage

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.drararex.AIX.databinding.FragmentSelectCancelJourneyBinding
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar

class SelectCancelJourneyFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {
    private var referenceId : String = ""
    private var passengerRefIds : MutableList<String?>  = mutableListOf()
    private var recordLocator : String = ""
    private var alternateFlightJsonForCheckIn : String = ""
    private var originalFlightJsonForCheckIn : String = ""
    private var listActualCheckIn : MutableList<SearchJourney>  = mutableListOf()
    private var returnJourneys = kotlin.collections.arrayListOf<Journeys>()
    private var onward_journey = kotlin.collections.arrayListOf<Journeys>()
    private var returnjourney_pnr = kotlin.collections.arrayListOf<Journeys>()

    var loaderDialog: AlertDialog? = null
    private lateinit var PassDetailAdapter: CheckInPassDetailAdapter
    private val passengerInfoList = mutableListOf<PassengerInfo>()
    private var selectedPass = mutableListOf<PassengerInfo>()
    private var adultSeat: Int = 0;
    private var infantSeat: Int = 0;
    private var childSeat: Int = 0;
    var okButton : Button?= null
    var cancelFlightTextView : TextView?= null
    var cancelCB: CheckBox? = null
    var cantCB: CheckBox? = null
    var travelInsuranceclaim: CheckBox? = null
    var rm: CheckBox? = null
    var RTL: CheckBox? = null
    var RCTP: CheckBox? = null
    var cRFM: CheckBox? = null
    private var isRmChecked=false
    private var retJourneys = kotlin.collections.arrayListOf<Journey>()
    var typeOfRefund : String= ""

    private lateinit var viewModel: HomeViewModel
    var totalOnwardAmount = 0L
    var totalReturnAmount = 0L
    private var chargeType : String = ""
    var totalAmount= 0L
    private var _binding: FragmentSelectCancelJourneyBinding? = null
    var currencyType = ""
    /**
     * Fails with an IllegalStateException instead of a bare null dereference when the view binding
     * is used before it is set or after it is cleared.
     */
    private fun getBinding(): FragmentSelectCancelJourneyBinding {
        check(!(_binding == null)) { "Binding is not initialized" }
        return _binding!!
    }


    private fun updateOnwardDetails() {
        // Throws when no PNR data, no first journey or no segment list is loaded, so every binding
        // below may assume journey 0 exists; the segment count drives the layout, 1 segment
        // meaning direct, 2 one stop, 3 two stops, 4 three stops.
        val stops =
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size
                ?: throw NullPointerException()
        getBinding().txtDepartureDate.setText(
            formatDate(
                getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                    0
                )?.designator?.departure
            )
        )
        getBinding().txtArrivalDate.setText(
            formatDate(
                getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                    0
                )?.designator?.arrival
            )
        )
        // Each branch fills only the stop rows for its count; the update*Stop call before the text
        // is set chooses which stop rows the layout uses.
        when (stops) {
            1 -> {
                updateNoStop()// direct flight
                val flightNumber =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.identifier?.identifier
                val carrierCodeStopOne =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.identifier?.carrierCode
                // Label text is "|  " followed by carrier code and flight number, e.g. carrier AB
                // and flight 123 give "|  AB 123"; a null part prints as "null".
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumber")
            }

            2 -> {
                updateFirstStop()
                // String concatenation on a nullable destination yields "null," when the segment
                // has no destination.
                getBinding().txtStationCodeStopOne.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(0)?.designator?.destination + ","
                )
                getBinding().txtTimeStopOne.setText(
                    formatTime(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtDateStopOne.setText(
                    formatDate(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                )
                // Uses the airport name sent with the segment when present and only looks it up by
                // station code when that name is null.
                getBinding().textAirportNameStopOne.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(0)?.designator?.destinationAirportName
                        ?: getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            0
                        )?.designator?.destination?.let { findAirportName(it) }
                )
                val flightNumberOne =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.identifier
                val carrierCodeStopOne =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopOne.setText("|  $carrierCodeStopOne $flightNumberOne")
                // The arrival flight number is overwritten by each later stop, so after the branch
                // it shows the carrier and number of the last segment in the journey.
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtStationNameStopOne.setText(
                    findStationName(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(0)?.designator?.destination
                    )
                )
                val departureTime =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.designator?.departure
                val arrivalTime =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.designator?.arrival
                // Layover is measured from the arrival of segment 0 to the departure of segment 1,
                // so the arguments go arrival first, departure second.
                val calculateLayover = Utils.getFlightLayover(arrivalTime, departureTime)
                getBinding().txtLayoverStopOne.setText(calculateLayover)
            }

            3 -> {
                updateSecondStop()
                getBinding().txtStationCodeStopOne.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(0)?.designator?.destination + ","
                )
                getBinding().txtTimeStopOne.setText(
                    formatTime(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtDateStopOne.setText(
                    formatDate(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                )

                val flightNumberOne =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.identifier
                val carrierCodeStopOne =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopOne.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtStationNameStopOne.setText(
                    findStationName(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(0)?.designator?.destination
                    )
                )
                val departureTime =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.designator?.departure
                val arrivalTime =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.designator?.arrival
                val calculateLayover = Utils.getFlightLayover(arrivalTime, departureTime)
                getBinding().txtLayoverStopOne.setText(calculateLayover)

                getBinding().textAirportNameStopOne.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(0)?.designator?.destinationAirportName
                        ?: getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            0
                        )?.designator?.destination?.let { findAirportName(it) }
                )
                //stop-2
                getBinding().txtStationCodeStopTwo.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(1)?.designator?.destination + ","
                )
                val size =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.size

                // The stops value is 3 in this branch, so this size check always passes; the
                // second-stop time, date and flight fields are read from segment 2 only behind it.
                if (getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size!! > 2) {
                    getBinding().txtTimeStopTwo.setText(
                        formatTime(
                            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.segments?.get(2)?.designator?.departure
                        )
                                + "  |"
                    )
                }
                getBinding().txtStationNameStopTwo.setText(
                    findStationName(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.destination
                    )
                )
                if (getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size!! > 2) {
                    getBinding().txtDateStopTwo.setText(
                        formatDate(
                            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                2
                            )?.designator?.departure
                        )
                    )
                }

                if (getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.size!! > 2) {
                    val flightNumberOne =
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.identifier?.identifier
                    val carrierCodeStopOne =
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.identifier?.carrierCode
                    getBinding().txtFlightNumberStopTwo.setText("|  $carrierCodeStopOne $flightNumberOne")
                    // Overwrites the arrival flight number set for stop one, leaving the third
                    // segment's flight as the one shown on the arrival side.
                    getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumberOne")
                    val departureTime =
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.designator?.departure
                    val arrivalTime =
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.arrival
                    // Second layover runs from the arrival of segment 1 to the departure of
                    // segment 2.
                    val calculateLayover = Utils.getFlightLayover(arrivalTime, departureTime)
                    getBinding().txtLayoverStopTwo.setText(calculateLayover)

                    getBinding().textAirportNameStopTwo.setText(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)
                            ?.segments?.get(1)?.designator?.destinationAirportName
                            ?: getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.segments?.get(1)?.designator?.destination?.let { findAirportName(it) }
                    )
                }
            }

            // Four segments give three stops; stop N shows the destination of segment N-1 with the
            // departure time, date and flight of segment N.
            4 -> {
                updateThirdStop()
                //stop-1
                getBinding().txtStationCodeStopOne.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(0)?.designator?.destination + ","
                )
                getBinding().txtTimeStopOne.setText(
                    formatTime(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtDateStopOne.setText(
                    formatDate(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.departure
                    )
                )
                val flightNumberOne =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.identifier
                val carrierCodeStopOne =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopOne.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopOne $flightNumberOne")
                getBinding().txtStationNameStopOne.setText(
                    findStationName(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(0)?.designator?.destination
                    )
                )
                val departureTime =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.designator?.departure
                val arrivalTime =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        0
                    )?.designator?.arrival
                val calculateLayover = Utils.getFlightLayover(arrivalTime, departureTime)
                getBinding().txtLayoverStopOne.setText(calculateLayover)

                getBinding().textAirportNameStopOne.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(0)?.designator?.destinationAirportName
                        ?: getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            0
                        )?.designator?.destination?.let { findAirportName(it) }
                )

                //stop-2
                getBinding().txtStationCodeStopTwo.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(1)?.designator?.destination + ","
                )
                getBinding().txtTimeStopTwo.setText(
                    formatTime(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(2)?.designator?.departure
                    )
                            + "  |"
                )
                getBinding().txtStationNameStopTwo.setText(
                    findStationName(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(1)?.designator?.destination
                    )
                )
                getBinding().txtDateStopTwo.setText(
                    formatDate(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.designator?.departure
                    )
                )
                val flightNumberStopTwo =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        2
                    )?.identifier?.identifier
                val carrierCodeStopTwo =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        2
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopTwo.setText("|  $carrierCodeStopTwo $flightNumberStopTwo")
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCodeStopTwo $flightNumberStopTwo")
                val departureTimeStopTwo =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        2
                    )?.designator?.departure
                val arrivalTimeStopTwo =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        1
                    )?.designator?.arrival
                val calculateLayoverStopTwo =
                    Utils.getFlightLayover(arrivalTimeStopTwo, departureTimeStopTwo)
                getBinding().txtLayoverStopTwo.setText(calculateLayoverStopTwo)

                getBinding().textAirportNameStopTwo.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(1)?.designator?.destinationAirportName
                        ?: getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            1
                        )?.designator?.destination?.let { findAirportName(it) }
                )
                //stop-3
                getBinding().txtStationCodeStopThree.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.segments?.get(2)?.designator?.destination + ","
                )
                getBinding().txtTimeStopThree.setText(
                    formatTime(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(3)?.designator?.departure
                    )
                            + "  |"
                )
                // This station name is written again by the next statement from segment 2, so only
                // the segment 2 destination is ever shown here.
                getBinding().txtStationNameStopThree.setText(
                    findStationName(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(3)?.designator?.destination
                    )
                )
                getBinding().txtStationNameStopThree.setText(
                    findStationName(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.segments?.get(2)?.designator?.destination
                    )
                )
                getBinding().txtDateStopThree.setText(
                    formatDate(
                        getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            3
                        )?.designator?.departure
                    )
                )
                val flightNumber =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        3
                    )?.identifier?.identifier
                val carrierCode =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        3
                    )?.identifier?.carrierCode
                getBinding().txtFlightNumberStopThree.setText("|  $carrierCode $flightNumber")
                // The fourth segment's flight becomes the final arrival flight number shown.
                getBinding().txtArrivalFlightNumber.setText("|  $carrierCode $flightNumber")
                val departureTimeStopThree =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        3
                    )?.designator?.departure
                val arrivalTimeStopThree =
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                        2
                    )?.designator?.arrival
                // Third layover runs from the arrival of segment 2 to the departure of segment 3.
                val calculateLayoverStopThree =
                    Utils.getFlightLayover(arrivalTimeStopThree, departureTimeStopThree)
                getBinding().txtLayoverStopThree.setText(calculateLayoverStopThree)

                getBinding().textAirportNameStopThree.setText(
                    getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)
                        ?.segments?.get(2)?.designator?.destinationAirportName
                        ?: getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            2
                        )?.designator?.destination?.let { findAirportName(it) }
                )

            }

            else -> {
                // Five or more segments fall back to the direct-flight layout, so the stop rows
                // stay empty and only the snackbar warns of the extra stops.
                updateNoStop()
                // Display error message for flights with more than three stops
                Utils.showSnackbar(requireActivity(), "More than 3 stops", Snackbar.LENGTH_SHORT)
            }
        }
        // Common fields below use the journey-level designator, so origin and destination stay the
        // overall endpoints whatever the number of stops.
        getBinding().checkFlightDetails.setText("Onward Flight Details")
        getBinding().txtDepartureStationCode.setText(
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                0
            )?.designator?.origin + ","
        )
        // The separator is appended only when a departure exists, so a missing time leaves the
        // field null rather than "null  |".
        getBinding().txtDepartureTime.setText(
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                0
            )?.designator?.departure?.let { formatTime(it) + "  |" }
        )
        getBinding().txtDepartureStationName.setText(
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin?.let { findStationName(it) }
        )
        // Origin airport name comes from the journey designator first, with a lookup by origin
        // code as the fallback.
        getBinding().textDepartureAirportName.setText(
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.originAirportName
                ?: getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin?.let { findAirportName(it) }
        )
        getBinding().txtArrivalStationCode.setText(
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                0
            )?.designator?.destination + ","
        )
        getBinding().txtArrivalTime.setText(
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(
                0
            )?.designator?.arrival?.let { formatTime(it) + "  |" }
        )
        getBinding().txtArrivalStationName.setText(
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination?.let { findStationName(it) }
        )
        getBinding().textArrivalAirportName.setText(
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destinationAirportName
                ?: getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination?.let { findAirportName(it) }
        )
        // Read but not shown on screen in this method.
        val flightDate =
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                0
            )?.flightReference
        val flightNumber =
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                0
            )?.identifier?.identifier
        val carrierCode =
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                0
            )?.identifier?.carrierCode
        getBinding().txtDepartureFlightNumber.setText("|  $carrierCode $flightNumber")
        // An absent departure turns into an empty string, so parsing receives a non-null value;
        // how an empty string parses depends on Utils.parseISODate.
        val sdate =
            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure
                ?: ""

        val myDate = Utils.parseISODate(sdate)
        val currentDate = Calendar.getInstance().time

        //set onward check box disable if date pass the current date and time
        if (myDate < currentDate) {
            // departureDate is in the past
            getBinding().checkOnwardFlight.isEnabled = false
        } else {
            // departureDate is now or in the future
            getBinding().checkOnwardFlight.isEnabled = true
        }
    }

    /**
     * Hands the download to a background worker with the given url and an empty second argument.
     */
    private fun downloadFile(url: String) {

        MyWorkManager.startWorker(requireContext(), "", url)

    }

}
