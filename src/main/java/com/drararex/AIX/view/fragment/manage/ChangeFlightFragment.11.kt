package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.FlightSearchAdapter
import java.util.Calendar

class ChangeFlightFragment : Fragment() {

    lateinit var flightSearchAdapter : FlightSearchAdapter

    private lateinit var checkInService: CheckInService

    var depCalender: String? = null

    private fun setupViews() {
        // Set up listeners for UI elements
        binding.returnTripLayout.setOnClickListener {
            roundWayFlightSelect = true
            searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)

        }
        binding.oneWayLayout.setOnClickListener {
            oneWayFlightSelect = true
            searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }
        binding.textDepartureDate.setOnClickListener {
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_calendar_widget_activated,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    this.javaClass,
                    1
                )
            )
            // The selection state is set before navigating, so the calendar knows which leg it is
            // picking.
            searchFlightViewModel.setCalendarSelectionState(CalendarSelectionState.ONWARD)
            // The departure calendar opens anchored on today's date.
            val currentDate = Utils.formatCalenderDate(Calendar.getInstance())

            // Only a round trip whose onward leg is kept and whose return leg is being changed
            // opens the calendar in "arrival" mode. A null from either checkbox value counts as
            // neither true nor false, so it falls back to "departure".
            val calendarMode = if (checkInViewModel.getJourneyType() == JourneyType.ROUND_TRIP && manageViewModel.getIsCancelOnwardChecked().value == false && manageViewModel.getIsCancelReturnChecked().value == true) "arrival" else "departure"
            val action =
                ChangeFlightFragmentDirections.actionChangeFlightFragmentToCalendarFaresFragmentCF(currentDate, calendarMode)
            findNavController().navigate(action)
        }
        binding.textArrivalDate.setOnClickListener {
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_calendar_widget_activated,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    this.javaClass,
                    1
                )
            )
            searchFlightViewModel.setCalendarSelectionState(CalendarSelectionState.RETURN)

            val action =
                ChangeFlightFragmentDirections.actionChangeFlightFragmentToCalendarFaresFragmentCF(depCalender!!, "arrival")
            findNavController().navigate(action)
        }
        val flightList: List<Any> = mutableListOf()
        val itemList = cmsRepository.getAemFlightSearch().items.root.items.responsivegrid.items.flight_search_availa.productItems
        itemList.isEmpty()
        // The adapter is built once, with the CMS product items and ONWARD as its starting state.
        flightSearchAdapter = FlightSearchAdapter(
            null,
            { flightData -> flightItemListener(flightData) },
            CalendarSelectionState.ONWARD,
            null,
            null,
            { flightData, fareType ->
                flightSelectionListener(
                    flightData,
                    fareType
                )
            }, searchFlightViewModel, manageViewModel, checkInService, itemList, requireContext(), checkInViewModel)
        binding.recyclerFlightSearch.apply {
            adapter = flightSearchAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.bottomFixedBar.btnContinue.setOnClickListener {
                // Any other journey type, or a null value, leaves the continue button with no
                // effect.
                when (searchFlightViewModel.journeyType.value) {
                    JourneyType.ONE_WAY -> {
                        val isConfirmed = searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed
                        // A null value means no onward flight is selected, and it is treated the
                        // same as an unconfirmed one.
                        if (isConfirmed != null && isConfirmed) {
                            registerTrip()
                        } else {
                            Utils.showSnackbar(requireActivity(), "Please select a Flight")
                        }
                    }
                    JourneyType.ROUND_TRIP -> {

                        val onward =
                            searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed
                        val roundTrip =
                            searchFlightViewModel.returnSelectedFlight.value?.isConfirmed

                        // Both legs must be confirmed. A leg that has not been selected has a null
                        // value, which fails the `== true` check just like an unconfirmed one.
                        if (onward == true && roundTrip == true) {

                            registerTrip()
                        } else {
                            Utils.showSnackbar(requireActivity(), "Both Onward and Return Flights to be selected")
                        }
                    }
                    else -> {}
                }
        }
        binding.imgSortArrow.setOnClickListener {

            // Throws if the sort flag has never been set. The flag is flipped before sortPerPrice
            // runs, so each tap reverses the order.
            if (searchFlightViewModel.ascendingSort.value!!) {
                searchFlightViewModel.setAscendingSort(false)
            } else {
                searchFlightViewModel.setAscendingSort(true)
            }
            sortPerPrice()
        }
        binding.imgSortArrowDuration.setOnClickListener {
            // Same toggle-then-sort pattern as the price sort, and it throws if the flag is unset.
            if (searchFlightViewModel.ascendingDurationSort.value!!) {
                searchFlightViewModel.setAscendingDurationSort(false)
            } else {
                searchFlightViewModel.setAscendingDurationSort(true)
            }
            sortPerDuration()
        }
        binding.imgSortArrowDeparture.setOnClickListener {
            if (searchFlightViewModel.ascendingDepartureSort.value!!) {
                searchFlightViewModel.setAscendingDepartureSort(false)
            } else {
                searchFlightViewModel.setAscendingDepartureSort(true)
            }
            sortPerDepartureTime()
        }
        binding.imgSortArrowArrival.setOnClickListener {
            if (searchFlightViewModel.ascendingArrivalSort.value!!) {
                searchFlightViewModel.setAscendingArrivalSort(false)
            } else {
                searchFlightViewModel.setAscendingArrivalSort(true)
            }
            sortPerArrivalTime()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangeFlightFragment().apply {
                // The bundle keys "param1" and "param2" must match whatever reads these arguments.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Each call copies the whole array into a new one, one element longer. For example, appending
     * 3.0 to [1.0, 2.0] gives [1.0, 2.0, 3.0].
     */
    private fun append(arr: Array<Double>, element: Double): Array<Double> = arr.toMutableList().apply { add(element) }.toTypedArray()

    private fun appendKey(arr: Array<String>, element: String): Array<String> = arr.toMutableList().apply { add(element) }.toTypedArray()

}
