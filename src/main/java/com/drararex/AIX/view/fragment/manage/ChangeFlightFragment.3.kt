package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentFlightSearchBinding
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SsrMapReqWrapper
import com.drararex.AIX.model.entity.SsrMapRequest
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.FlightSearchAdapter
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import kotlinx.coroutines.launch

class ChangeFlightFragment : Fragment() {
    private var _binding: FragmentFlightSearchBinding? = null
    private var viewInitialized = false
    private var isSMEFare = false
    private var mListState: Parcelable? = null
    var apiCallFlag: Boolean = false
        private set
    var fareType = arrayOf<String>()
        private set
    var journeyType: JourneyType? = null

    private val dateFormatter = SimpleDateFormat()

    private lateinit var flightSearchAdapter: FlightSearchAdapter

    private fun setupListeners() {
        setTabsToUI()

        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            // Set before navigating so that onStart, on return, sees "FareBreakup" and does not
            // fetch flight results again.
            searchFlightViewModel.setNavIndicator("FareBreakup")
            // Fare breakup opens only once the onward selection is confirmed; otherwise the user
            // is asked to pick a flight.
            if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true) {
                AppState.navFlow = NavigationFlow.CHANGE_FLIGHT
                findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
            } else {
                Utils.showSnackbar(requireActivity(), "Please select a Flight")
            }
        }
        binding.btnFilter.setOnClickListener {
            findNavController().navigate(R.id.flightSearchFilterFragment)
        }
        binding.imgCompareFares.setOnClickListener {
            val action = ChangeFlightFragmentDirections.actionChangeFlightFragmentToFlightFareFragment(
                isSMEFare, fareType
            )

            findNavController().navigate(action)
        }
        binding.buttonGoLayout.setOnClickListener {
            binding.recyclerFlightSearch.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            binding.transparentView.visibility = View.GONE
            binding.clTripDate.visibility = View.VISIBLE
            // The view model receives copies of the stored calendars. A null start or return date
            // makes the cast to GregorianCalendar throw, even on a one-way trip.
            searchFlightViewModel.setStartDate(searchFlightViewModel.startDate.value?.clone() as GregorianCalendar)
            searchFlightViewModel.setReturnDate(searchFlightViewModel.returnDate.value?.clone() as GregorianCalendar)
            Utils.isInternationalFlight(
                requireContext(),
                searchFlightViewModel.origin.value?.countryCode,
                searchFlightViewModel.destination.value?.countryCode
            )
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    binding.startTripDate.visibility = View.VISIBLE
                    binding.startTripDate.text = dateFormatter.format(searchFlightViewModel.startDate.value?.time)
                    binding.endTripDate.visibility = View.GONE
                    // Tab 0 is one-way and tab 1 is round trip, matching the branch below.
                    binding.tripsTab.selectTab(binding.tripsTab.getTabAt(0))

                }

                JourneyType.ROUND_TRIP -> {
                    binding.startTripDate.visibility = View.VISIBLE
                    binding.endTripDate.visibility = View.VISIBLE
                    binding.startTripDate.text = dateFormatter.format(searchFlightViewModel.startDate.value?.time)
                    binding.endTripDate.text = dateFormatter.format(searchFlightViewModel.returnDate.value?.time)
                    binding.tripsTab.selectTab(binding.tripsTab.getTabAt(1))
                }

                else -> {}
            }
            // A new search drops any fare type and position picked from the previous results.
            resetPositionType()
        }
        binding.imgEdit.setOnClickListener {
            binding.recyclerFlightSearch.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            binding.transparentView.visibility = View.VISIBLE
            binding.clTripDate.visibility = View.GONE

        }

        binding.npsFeedbackButton.setOnClickListener {
            val action = ChangeFlightFragmentDirections.actionChangeFlightFragmentToCrariNPSFeedbackFragment()
            findNavController().navigate(action)
        }

    }

    override fun onStart() {

        super.onStart()

        disableUIComponents()
        setupListeners()
        setupViewModel()
        // Views are built only on the first start; the listeners and view model setup above run on
        // every start.
        if (!viewInitialized) {
            setupViews()
        }
        loyaltyBenefit()
        viewInitialized = true
        if (searchFlightViewModel.getisCalendarClicked()) {
            resetPositionType()
        }
        searchFlightViewModel.setisCalendarClicked(false)
        // Coming back from fare breakup keeps the current results. Any other indicator is cleared
        // and the results are reloaded.
        if (searchFlightViewModel.navIndicator.value != "FareBreakup") {
            searchFlightViewModel.setNavIndicator("")
            getFlightResults()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After the view is destroyed the binding is null, so the last captured list state is
        // saved instead.
        if (_binding != null) mListState = binding.recyclerFlightSearch.layoutManager?.onSaveInstanceState()

        // This key must match the one read in onViewStateRestored.
        outState.putParcelable("LIST_STATE", mListState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            mListState = savedInstanceState.getParcelable("LIST_STATE")
        }
    }

    private fun mapSsrsForNewSelections() {
       // SSRs are remapped only when at least one infant is listed.
       apiCallFlag = checkInViewModel.infantList.size > 0
        lifecycleScope.launch {
            if (apiCallFlag){
                val ssrMapRequest = SsrMapReqWrapper(
                    ssrMapRequest = SsrMapRequest(ongoingSectorJourneyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)),
                    navToken = checkInViewModel.navToken
                )
                val strJob = checkInViewModel.mapSsrs(ssrMapRequest)

                // A return-sector mapping is started only for round trips. Only the onward job is
                // joined.
                val rtnJob = searchFlightViewModel.journeyType.value.let { journeyType ->
                    return@let when (journeyType) {
                        JourneyType.ROUND_TRIP -> {
                            val returnSsrMapRequest = SsrMapReqWrapper(
                                ssrMapRequest = SsrMapRequest(ongoingSectorJourneyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN)),
                                navToken = checkInViewModel.navToken
                            )
                            checkInViewModel.mapSsrs(returnSsrMapRequest)
                        }

                        else -> null
                    }
                }
                strJob.join()
            }
        }

    }

    private fun resetPositionType() {
        // Only the HOME flow refetches results and clears the adapter's selections. Every flow
        // resets the fare fields below.
        if (AppState.navFlow == NavigationFlow.HOME) {
            getFlightResults()
            flightSearchAdapter.clearSelectedOnwardFlight()
            if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                // Keeps the flight data and fare type but sets the confirmed flag to false. A null
                // flight data or fare type throws.
                searchFlightViewModel.setOnwardSelectedFlight(SelectedFlight(searchFlightViewModel.onwardSelectedFlight.value?.flightData ?: throw NullPointerException(),
                        searchFlightViewModel.onwardSelectedFlight.value?.fareType ?: throw NullPointerException(), false))
            }
            // This checks the fragment's own journeyType, not the view model's.
            if (journeyType == JourneyType.ROUND_TRIP) {
                flightSearchAdapter.clearSelectedReturFlight()
                if (searchFlightViewModel.returnSelectedFlight.value != null) {
                    searchFlightViewModel.setReturnSelectedFlight(SelectedFlight(searchFlightViewModel.returnSelectedFlight.value?.flightData ?: throw NullPointerException(),
                            searchFlightViewModel.returnSelectedFlight.value?.fareType ?: throw NullPointerException(),
                            false))
                }
            }
        }
        searchFlightViewModel.onwardFareType = ""
        searchFlightViewModel.returnFareType = ""
        // -1 means no fare position is selected.
        searchFlightViewModel.onwardFarePosition = -1
        searchFlightViewModel.returnFarePosition = -1
    }

    override fun onResume() {
        super.onResume()
        // Restores the scroll position captured in onSaveInstanceState or read back in
        // onViewStateRestored.
        if (mListState != null) binding.recyclerFlightSearch.layoutManager!!.onRestoreInstanceState(mListState)
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) = ChangeFlightFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }

    }
}
