/*
 * Builds a tabbed fare breakup screen whose pages depend on the current navigation flow in
 * AppState.navFlow. onCreateView inflates the layout and logs a screen view. onActivityCreated
 * then fills a GuestTabAdapter with one fare summary page and one or two fare rules pages, and
 * binds the TabLayout to the ViewPager. The booking, check-in and search view models are scoped to
 * the hosting activity. Their data (quote, initiated cart, PNR journeys, journey type) decides how
 * many rule pages appear. In the shopping cart flow, onStart also asks the booking view model to
 * refetch the fare breakup and state.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentBaseFareBreakupBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.adapters.GuestTabAdapter
import com.drararex.AIX.view.fragment.ChangeFlightFareSummaryFragment
import com.drararex.AIX.view.fragment.ChangeFlightManageFareSummaryFragment
import com.drararex.AIX.view.fragment.CheckInFareSummaryFragment
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BaseFareBreakupFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * because of the !! access.
     */
    private var _binding: FragmentBaseFareBreakupBinding? = null
    private val binding get() = _binding!!

    // View models are shared with the hosting activity
    private val bookingViewModel: BookingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    }
    private val checkInViewModel: CheckInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = {ViewModelOwner.from(requireActivity())})
    }
    private val searchFlightViewModel : SearchFlightViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    }
    /**
     * Filled from the arguments bundle written by newInstance; stays null when the fragment is
     * created without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBaseFareBreakupBinding.inflate(inflater, container, false)
        // Logs a screen view each time the view is created, with the analytics bundle built from
        // this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass, 0))

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Only the shopping cart flow refetches here; when navToken is null the call still runs
        // with an empty token instead of being skipped.
        if(AppState.navFlow == NavigationFlow.SHOPPING_CART){
           bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken ?: "")
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Filling the pager first lets setupWithViewPager build the tabs from the adapter's page
        // titles straight away.
        setUpViewPager(binding.viewPager)
        binding.fareBreakupTab.run {
            setupWithViewPager(binding.viewPager)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabSelected(tab: TabLayout.Tab) {}
            })
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself survives, for example on the back stack.
        _binding = null
    }
    /**
     * Pages are added in order: first one summary page picked by navFlow, then rule pages picked
     * by flow group. For example, BOOKING with a ROUND_TRIP search yields
     * GuestFareSummaryFragment, OnwardFlightFragment and ReturnFlightFragment, so three tabs.
     */
    private fun setUpViewPager(viewPager: ViewPager) {

        val adapter = GuestTabAdapter(childFragmentManager)
        val quoteResponse = bookingViewModel.quoteData.value?.data
        if(quoteResponse != null){
            val origin = bookingViewModel.quoteData.value?.data?.breakups?.get(0)?.origin
            val destination = bookingViewModel.quoteData.value?.data?.breakups?.get(0)?.destination
        }
        if(bookingViewModel.initiateCart.value != null){
            val origin = bookingViewModel.initiateCart.value?.statedata?.data?.breakups?.get(0)?.origin
            val destination = bookingViewModel.initiateCart.value?.statedata?.data?.breakups?.get(0)?.destination
        }
        // PAYMENT_FLOW and SHOPPING_CART share PaymentFareBreakupFragment, and all manage and
        // change flows except CHANGE_FLIGHT share ChangeFlightManageFareSummaryFragment. Any flow
        // not listed gets FaresSummaryFragment.
        if(AppState.navFlow == NavigationFlow.BOOKING){
            adapter.addFragment(GuestFareSummaryFragment(), "Fare Summary")
        }else if(AppState.navFlow == NavigationFlow.PAYMENT_FLOW || AppState.navFlow == NavigationFlow.SHOPPING_CART){
            adapter.addFragment(PaymentFareBreakupFragment(), "Fare Summary")
        }else if(AppState.navFlow == NavigationFlow.PAYMENT_FLOW_OPTIONS){
            adapter.addFragment(PaymentOptionsFareBreakupFragment(),"Fare Summary")
        }else if(AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.CHECK_IN_PAYMENTS ){
            adapter.addFragment(CheckInFareSummaryFragment(), "Fare Summary")
        }else if( AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.ADD_INFANT || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS_PAYMENTS || AppState.navFlow == NavigationFlow.MANAGE_SEATS_PAYMENTS || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS || AppState.navFlow == NavigationFlow.CHANGE_ADD_ONS || AppState.navFlow== NavigationFlow.CHANGE_FLIGHT_PAYMENTS ){
            adapter.addFragment(ChangeFlightManageFareSummaryFragment(), "Fare Summary" )
        }else if(AppState.navFlow == NavigationFlow.CHANGE_FLIGHT){
            adapter.addFragment(ChangeFlightFareSummaryFragment(), "Fare Summary" )
        }else{
            adapter.addFragment(FaresSummaryFragment(), "Fare Summary")
        }

        // New-booking flows add a return rules page when the search is round trip. Otherwise,
        // outside the shopping cart, the page is added when the quote holds more than one breakup.
        // So a one-way SHOPPING_CART search never gets a return page.
        if (AppState.navFlow == NavigationFlow.BOOKING || AppState.navFlow == NavigationFlow.PAYMENT_FLOW || AppState.navFlow == NavigationFlow.SHOPPING_CART || AppState.navFlow == NavigationFlow.PAYMENT_FLOW_OPTIONS) {
            adapter.addFragment(OnwardFlightFragment(), "Fare Rules")
            if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                adapter.addFragment(ReturnFlightFragment(), "Fare Rules")
            }
           else if (AppState.navFlow != NavigationFlow.SHOPPING_CART && bookingViewModel.quoteData.value != null) {

                // A missing quote, data or breakups list counts as size 0, so only the onward page
                // remains.
                if ((bookingViewModel.quoteData.value?.data?.breakups?.size ?: 0) > 1)
                    adapter.addFragment(ReturnFlightFragment(), "Fare Rules")
            }
        } else if(AppState.navFlow == NavigationFlow.CHECK_IN || AppState.navFlow == NavigationFlow.CHECK_IN_PAYMENTS){
            val journeys = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator
            if(journeys != null){
                val origin = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin
                val destination = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination
            }
            adapter.addFragment(OnwardCheckInFlightFragment(), "Fare Rules")
            if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size ?: 0) > 1) {
                adapter.addFragment(ReturnFlightCheckInFragment(), "Fare Rules")
            }
        }
        else if (AppState.navFlow == NavigationFlow.MANAGE || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS || AppState.navFlow == NavigationFlow.ADD_INFANT || AppState.navFlow == NavigationFlow.MANAGE_ADD_ONS_PAYMENTS || AppState.navFlow == NavigationFlow.MANAGE_SEATS_PAYMENTS || AppState.navFlow == NavigationFlow.CHANGE_FLIGHT || AppState.navFlow == NavigationFlow.CHANGE_ADD_ONS || AppState.navFlow == NavigationFlow.CHANGE_FLIGHT_PAYMENTS) {
            val journeys = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator
            if(journeys != null){
                val origin = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin
                val destination = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination
            }
            adapter.addFragment(OnwardCheckInFlightFragment(), "Fare Rules")

            if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size ?: 0) > 1) {
                adapter.addFragment(ReturnFlightCheckInFragment(), "Fare Rules")
            }
        }
        else {
            adapter.addFragment(OnwardFlightFragment(), "Fare Rules")
            if ((bookingViewModel.quoteData.value?.data?.breakups?.size ?: 0) > 1) {
                adapter.addFragment(ReturnFlightFragment(), "Fare Rules")
            }
        }
        // Assigned only after every page is added, so the pager starts with the complete list.
        viewPager.adapter = adapter
    }
    companion object {
        /**
         * Stores both strings under the "param1" and "param2" keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BaseFareBreakupFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
