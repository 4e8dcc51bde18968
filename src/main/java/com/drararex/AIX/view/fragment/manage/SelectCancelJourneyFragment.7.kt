package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.databinding.SelectCancelJourneyFragmentBinding
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.checkIn.DetailedPassenger
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelectCancelJourneyFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {

    // TODO: Rename and change types of parameters
    private val manageViewModel by sharedViewModel<ManageViewModel>()
    /**
     * The shared view models are scoped to the host activity, so values written here are seen by
     * the other fragments that share them.
     */
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    internal val homeViewModel by sharedViewModel<HomeViewModel>()
    private val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    private val cmsRepository by inject<CmsRepository>()
    private val stationRepository by inject<StationRepository>()
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        val binding = SelectCancelJourneyFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    private fun setDataToSearchViewModel() {
        when(manageViewModel.navFlow.value){
            NavigationPath.CHANGE_FLIGHT->{

                // Exactly one selected leg is searched as a one-way trip, and both selected legs
                // as a round trip. If neither flag is true, journeyType is left untouched.
                if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == false) {
                    searchFlightViewModel.journeyType = JourneyType.ONE_WAY
                }

                if (manageViewModel.isCancelOnwardChecked.value == false  && manageViewModel.isCancelReturnChecked.value == true
                ) {
                    searchFlightViewModel.journeyType = JourneyType.ONE_WAY
                }
                if (manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == true
                ) {
                    searchFlightViewModel.journeyType = JourneyType.ROUND_TRIP
                }
            }
            else->{
                // Outside the change-flight flow the search keeps the booking's original journey
                // type.
                searchFlightViewModel.journeyType = checkInViewModel.journeyType
            }
        }

        // The total counts every detailed passenger, infants and extra seats included; this
        // becomes null when the passenger list is not loaded.
        searchFlightViewModel.passengerCount.value = checkInViewModel.detailedPassengers.value?.size
        if(checkInViewModel.journeyType == JourneyType.ONE_WAY){
            // For a one-way booking the start date always comes from the first journey, whichever
            // leg flags are set.
            searchFlightViewModel.startDate = changeDateFormat(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure)
        }

        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            val journeys = checkInViewModel.withPnrData.value?.data?.data?.journeys
            journeys?.let {
                when {
                    // Only the onward leg is selected, so the search starts from the first
                    // journey's departure.
                    manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == false -> { // Store data for first item
                        val departure = journeys[0].designator?.departure
                        searchFlightViewModel.startDate = changeDateFormat(departure)
                    }

                    manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == true -> { // Store data for second item
                        // A round trip with only one journey leaves startDate unchanged rather
                        // than failing.
                        if (journeys.size > 1) { // Check if there is a second journey
                            val departure = journeys[1].designator?.departure
                            searchFlightViewModel.startDate = changeDateFormat(departure)
                        }
                    }

                    // With both legs selected, the first journey sets the start date and the
                    // second, when present, sets the return date.
                    manageViewModel.isCancelOnwardChecked.value == true && manageViewModel.isCancelReturnChecked.value == true -> {
                        val departure1 = journeys[0].designator?.departure
                        searchFlightViewModel.startDate = changeDateFormat(departure1)
                        if (journeys.size > 1) { // Check if there is a second journey
                            val departure2 = journeys[1].designator?.departure
                            searchFlightViewModel.returnDate = changeDateFormat(departure2)
                        }
                    }
                }
            }
        }

        if (manageViewModel.isCancelOnwardChecked.value == false && manageViewModel.isCancelReturnChecked.value == true
        ) {
            // Reaching this branch means only the return leg is selected, so the second journey's
            // origin is used. The !! and get(1) throw when the PNR data or the second journey is
            // absent, unlike the size check used for dates above.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.origin!!.let { iataCode ->
                findAirportName(
                    iataCode
                )?.let { name ->
                    findStationName(
                        iataCode
                    )?.let {
                        // The origin is set only when both the airport name and the station name
                        // resolve; otherwise searchFlightViewModel.origin keeps whatever value it
                        // had before.
                        SourceResponse(
                            false,
                            true,
                            name,
                            "IN",
                            "India",
                            iataCode,
                            it
                        )
                    }
                }
            }?.let { searchFlightViewModel.origin = it }

            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.destination!!.let { iataCode ->
                findAirportName(
                    iataCode
                )?.let { name ->
                    findStationName(
                        iataCode
                    )?.let {
                        DestinationResponse(false,true,"IN",
                            "India","",
                            "","",it,name,iataCode,"")
                    }
                }
            }?.let { searchFlightViewModel.destination = it }
        }
        else {
            // Every other combination, including neither leg selected or non-change flows, takes
            // the first journey's route. This throws if the PNR data or its first journey is
            // missing.
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin!!.let { iataCode ->
                findAirportName(
                    iataCode
                )?.let { name ->
                    findStationName(
                        iataCode
                    )?.let {
                        SourceResponse(
                            false,
                            true,
                            name,
                            "IN",
                            "India",
                            iataCode,
                            it
                        )
                    }
                }
            }?.let { searchFlightViewModel.origin = it }

            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination!!.let { iataCode ->
                findAirportName(
                    iataCode
                )?.let { name ->
                    findStationName(
                        iataCode
                    )?.let {
                        DestinationResponse(false,true,"IN",
                            "India","",
                            "","",it,name,iataCode,"")
                    }
                }
            }?.let { searchFlightViewModel.destination = it }
        }

        // TODO set passenger details in single viewModel
        val adultCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.ADULT } ?: 0
        // Each passenger type is counted separately and defaults to 0 when the list is not loaded,
        // so an empty booking yields all-zero counts instead of null.
        val infantCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.INFANT } ?: 0
        val childCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.CHILD }?:0
        val seniorCitizenCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.SENIORCITIZEN }?:0
        val studentCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType == PassengerType.STUDENT }?:0
        val specialCareCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType  == PassengerType.DOCTORNURSES}?:0
        val extraSeatCount = checkInViewModel.detailedPassengers.value?.count { it.passengerType  == PassengerType.EXTRASEAT}?:0


        
        // The literal false fills the flag between the special-care and extra-seat counts; it is
        // never taken from the booking.
        val passengers =SelectedPassengers(adultCount,infantCount,childCount,seniorCitizenCount,studentCount,specialCareCount,false,extraSeatCount)
        searchFlightViewModel.selectedPassengers = passengers

    }
    /**
     * The request reuses the stored addtnlDetail and recordLocator; either one may be null if
     * withPnrRequestData has not been set.
     */
    private fun withPnrCheckInData() = checkInViewModel.getWithPnrIternaryAsync(
        WithPnrRequestWrapper(
            WithPnrRequestEntity( checkInViewModel.withPnrRequestData.value?.addtnlDetail, checkInViewModel.withPnrRequestData.value?.recordLocator)
        )
    )



    override fun onItemClicked(detailedPassenger: List<DetailedPassenger>, position: Int, journeyCode: String, passengerRph: String) {

    }

    override fun onExtraSeatClicked(detailedPassenger: List<DetailedPassenger>, passengerRph: String) {

    }

    override fun onPreferredSeatClicked(detailedPassenger: List<DetailedPassenger>, passengerRph: String) {

    }

    private fun activateNowListener(position: Int) {}

    companion object {
        /**
         * These live on the companion object, so they are shared by every instance of this
         * fragment and survive its recreation for as long as the process runs.
         */
        var firstVisit = false
        var firstValue = 0
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SelectCancelJourneyFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectCancelJourneyFragment().apply {
                // These arguments are written here but are never read back into param1 and param2
                // in this class.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Parses the pattern yyyy-MM-dd'T'HH:mm:ss in the device's default locale and time zone, so
     * "2024-05-10T06:30:00" becomes 10 May, 06:30 local time. A null or non-matching input makes
     * parse throw instead of returning a fallback date.
     */
    private fun changeDateFormat(input: String?): GregorianCalendar {

        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(input)

        val cal = Calendar.getInstance()
        cal.time = date
        // The cast assumes Calendar.getInstance returns a GregorianCalendar; under a default
        // locale that uses another calendar system this throws ClassCastException.
        return cal as GregorianCalendar
    }
}
