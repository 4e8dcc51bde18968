/*
 * Copies a looked-up booking from CheckInViewModel into SearchFlightViewModel so that the flight
 * search state matches the booking. setDataToSearchViewModel reads the PNR journeys, the selected
 * journey and the passenger lists from the check-in model. It writes the journey type, the dates,
 * origin and destination, and the per-type passenger counts to the search model. It also passes an
 * International or Domestic label and the flight type of each journey's segments to Utils under
 * fixed keys. changeDateFormat turns each departure string into a calendar. newInstance builds the
 * fragment with two string arguments.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ItineraryViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Acts as the click listener for CheckInPassDetailAdapter rows.
 */
class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Each viewModels() delegate is scoped to this fragment, so these models are separate from any
     * instances held by the activity or by other fragments.
     */
    private val checkInViewModel by viewModels<CheckInViewModel>()
    internal val homeViewModel by viewModels<HomeViewModel>()
    private val searchFlightViewModel by viewModels<SearchFlightViewModel>()
    private val addOnsViewModel by viewModels<AddOnsViewModel>()
    private val itineraryViewModel by viewModels<ItineraryViewModel>()
    internal val manageViewModel by viewModels<ManageViewModel>()
    /**
     * Koin resolves the repositories lazily, on first access.
     */
    private val stationRepository by inject<StationRepository>()
    private val cmsRepository by inject<CmsRepository> ()

    /**
     * Each search field is set only when its source data is present, so any field the booking
     * lacks keeps its earlier value.
     */
    private fun setDataToSearchViewModel() {
        searchFlightViewModel.journeyType = checkInViewModel.journeyType

        // Set to null when the detailed passenger list has not been loaded.
        searchFlightViewModel.passengerCount.value =
            checkInViewModel.detailedPassengers.value?.size

        var flightType: String

        // The booking counts as international when any of its segments is international
        var international =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it.segments.any { it.international } }?.segments?.find { it.international }?.international

        // international is null when there are no journeys or no international segment, and that
        // case falls to Domestic.
        if (international == true)
            flightType = "International"
        else
            flightType = "Domestic"

        Utils.putString(context = requireContext(), key = "JourneyType", s = flightType)

        if (checkInViewModel.journeyType == JourneyType.ONE_WAY) {
            // The first journey is treated as the onward leg.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?.let {
                searchFlightViewModel.startDate = changeDateFormat(it)
            }

            Utils.flightType(
                context = requireContext(),
                key = "OnwardFlightType",
                data = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments
            )
        }

        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?.let {
                searchFlightViewModel.startDate = changeDateFormat(it)
            }
            // The return date and return flight type are written only when the booking has at
            // least two journeys; a round trip with a single journey sets only the start date.
            if (checkInViewModel.withPnrData.value?.data?.data?.journeys != null && checkInViewModel.withPnrData.value?.data?.data?.journeys?.size!! > 1) {
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure?.let {
                    searchFlightViewModel.returnDate = changeDateFormat(it)
                }

                Utils.flightType(
                    context = requireContext(),
                    key = "ReturnFlightType",
                    data = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments
                )
            }
        }

        // The origin is built only when the station code, its airport name and its station name
        // are all found. code takes the airport name, citycode takes the station code and
        // locationName takes the station name.
        checkInViewModel.selectedJourney.value?.designator?.origin?.let { station ->
            findAirportName(station)?.let { airportName ->
                findStationName(station)
                    ?.let {
                        searchFlightViewModel.origin = SourceResponse(
                            display = false,
                            popular = true,
                            code = airportName,
                            country_code = "IN",
                            country_description = "India",
                            citycode = station,
                            locationName = it
                        )
                    }
            }
        }

        checkInViewModel.selectedJourney.value?.designator?.destination?.let { station ->
            findAirportName(station)?.let { airportName ->
                findStationName(station)?.let {
                    // This mapping differs from the origin's: citycode takes the station name and
                    // value takes the station code.
                    val destinationResponse = DestinationResponse(
                        display = false,
                        popular = true,
                        countryCode = "IN",
                        countryDescription = "India",
                        airportCode = "",
                        airportDescription = "",
                        amount = "",
                        citycode = it,
                        code = airportName,
                        value = station,
                        countrycode = ""
                    )
                    searchFlightViewModel.destination = destinationResponse
                }
            }
        }

        // Infants are counted from infantList rather than from detailedPassengers.
        val infantCount = checkInViewModel.infantList.size
        var adultNo = 0
        var childNo = 0
        var extraSeatNo = 0
        var studentNo = 0
        var seniorCitizenNo = 0
        var doctorNursesNo = 0

        // Passenger types outside the listed six are skipped. For example, ADULT, ADULT and CHILD
        // plus one infant give adultNo 2, childNo 1 and infantNo 1.
        checkInViewModel.detailedPassengers.value?.forEach {
            when (it.passengerType) {
                PassengerType.ADULT -> adultNo++
                PassengerType.CHILD -> childNo++
                PassengerType.EXTRASEAT -> extraSeatNo++
                PassengerType.STUDENT -> studentNo++
                PassengerType.SENIORCITIZEN -> seniorCitizenNo++
                PassengerType.DOCTORNURSES -> doctorNursesNo++
                else -> {}
            }
        }

        searchFlightViewModel.setSelectedPassengers(
            SelectedPassengers(
                adultNo = adultNo,
                infantNo = infantCount,
                childNo = childNo,
                seniorCitizenNo = seniorCitizenNo,
                studentNo = studentNo,
                doctorNursesNo = doctorNursesNo,
                extraSeatNo = extraSeatNo
            )
        )
    }

    /**
     * Parses the input with the pattern yyyy-MM-dd'T'HH:mm:ss in the default locale and time zone.
     * A string that does not match makes parse throw a ParseException. If parse returns null, the
     * calendar keeps the current time.
     */
    private fun changeDateFormat(inputDate: String): GregorianCalendar {
        val date: Date?
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        date = inputFormat.parse(inputDate)

        val calendar = Calendar.getInstance()
        if (date != null) calendar.time = date

        return calendar as GregorianCalendar
    }

    companion object {
        @JvmStatic
        var flagOneWay = false
        var flagReturn = false

        /**
         * Stores the two values in the arguments bundle under the keys "param1" and "param2".
         */
        fun newInstance(param1: String, param2: String) =
            SelectPassengersFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

}
