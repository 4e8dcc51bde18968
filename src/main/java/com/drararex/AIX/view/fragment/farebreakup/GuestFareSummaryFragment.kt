/*
 * Shows the fare breakup for a guest booking. It inflates the fare summary layout, reads loyalty
 * values from stored preferences, wires two buttons that pop the navigation back stack, and
 * observes view models scoped to the host activity. Each time the fragment starts, it requests the
 * fare breakup with a navigation token chosen by the manage-booking indicator. The observer then
 * fills the onward section, fills the return section when there is more than one breakup, and
 * fills the total. The selected-flight fare types are observed first, so loyaltyBenefit can use
 * them.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.BenefitDiscountItemBinding
import com.drararex.AIX.databinding.FragmentFaresSummaryBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.net.HttpURLConnection
import java.text.SimpleDateFormat

class GuestFareSummaryFragment : FareSummaryTabFragment() {

    private val manageViewModel: ManageViewModel by sharedViewModel()

    private val checkInViewModel: CheckInViewModel by sharedViewModel()

    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    private val homeViewModel: HomeViewModel by sharedViewModel()

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Set only by newInstance and not kept in the arguments bundle. A fragment recreated from its
     * arguments has null here, so the dropdown then only pops the back stack.
     */
    private var currentActivity: Activity? = null

    private var originStation: String? = null
    private var destStation: String? = null

    private lateinit var journeyType: JourneyType

    /**
     * Formats with the default locale, for example "Mon, Jan 6", for the onward and return date
     * labels.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance, and then both params
        // stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFaresSummaryBinding.inflate(inflater, container, false)

        AnalyticsUtils.prepareAnalyticsParams(this.requireActivity(),
            AAIAppHelper.getScreenView(), AnalyticsUtils.fetchAnalyticsBundle(this.requireActivity(), this::class.java, 1))
        // These are stored in properties the parent class declares. They are read before the
        // observers are attached.
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        slabName = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)
        setupListener()
        setupViewModel()

        // The wallet balance shows only in the booking flow, and only when all of these hold:
        // login is enabled, the customer flag is "Y", the stored currency equals the Indian
        // currency code, and the stored journey type is "Domestic". In other flows its visibility
        // is left as the layout sets it.
        if(AppState.navFlow == NavigationFlow.BOOKING){
            if(AAIAppHelper.isLoggedInEnabled() && loyalCustomer == "Y" && Utils.getString(requireContext(), "CurrencyCode") == AAIAppHelper.indianCurrencyCode &&
                Utils.getString(requireContext(), "JourneyType") == "Domestic" ){
                binding.clWalletBalance.visibility = View.VISIBLE
            }else{
                binding.clWalletBalance.visibility = View.GONE
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // In the manage-booking flow the check-in token is used. Otherwise the booking token is
        // used, and null becomes an empty string. This runs on every start, so the breakup is
        // fetched again whenever the fragment becomes visible.
        if(manageViewModel.navIndicator.value=="FromManageBooking"){
            bookingViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
        }else{
            val navToken = bookingViewModel.navToken
            bookingViewModel.fetchFareBreakupAndState(navToken ?: "")
        }

    }

    private fun setupListener() {
        binding.btnContinue.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.imgFareDropDown.setOnClickListener {
            findNavController().popBackStack()
            if (currentActivity != null && currentActivity is SeatSelectionActivity) {
                activity?.onBackPressed()
            }
        }
    }



    private fun setupViewModel() {

        searchFlightViewModel.startDate.observe(viewLifecycleOwner, {
            binding.includeOnwardBreakup.txtFlightDate.text = dateFormatter.format(it.time)
        })

        searchFlightViewModel.returnDate.observe(viewLifecycleOwner, {
            binding.includeReturnBreakup.txtFlightDate.text = dateFormatter.format(it.time)
        })
        // Fare types are observed before the fare breakup so they are already set when the fare
        // breakup arrives.
        searchFlightViewModel.onwardSelectedFlight.observe(viewLifecycleOwner, Observer {
            onwardFareType = it?.fareType?.name
        })

        searchFlightViewModel.returnSelectedFlight.observe(viewLifecycleOwner, Observer {
            returnFareType = it?.fareType?.name
        })

        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner, Observer {

            when (it.status) {

                Status.SUCCESS -> {
                    // Fare types that are null or "SME" are excluded. For example, onward "VALUE"
                    // with return null calls loyaltyBenefit("Onward"). If both are "SME",
                    // loyaltyBenefit is not called at all.
                    if(onwardFareType != null && onwardFareType != "SME" && returnFareType != null && returnFareType != "SME"){
                        loyaltyBenefit("Both")
                    }else if(onwardFareType != null && onwardFareType != "SME"){
                        loyaltyBenefit("Onward")
                    }else if(returnFareType != null && returnFareType != "SME"){
                        loyaltyBenefit("Return")
                    }
                    // The breakup loader is hidden only in this branch, so error statuses leave it
                    // as it is.
                    binding.loaderBreakup.root.visibility = View.GONE
                    Utils.hideLoader(requireActivity())

                    // Data is asserted non-null on success. A second breakup means a return leg,
                    // and this code only ever shows the return section, never hides it.
                    fillOnwardDetails(it.data!!)
                    if (it.data!!.breakups.size > 1) {
                        fillReturnDetails(it.data!!)
                        binding.includeReturnBreakup.root.visibility = View.VISIBLE
                    }
                    getTotalFare(it.data!!)
                }
                // ERROR and CODE are handled alike: only HTTP 401 opens the session timeout
                // dialog, and any other code is ignored.
                Status.ERROR -> {
                    if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED){
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                Status.CODE -> {
                    if (it.code == HttpURLConnection.HTTP_UNAUTHORIZED){
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                else -> {}
            }
        })

    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String, curActivity: Activity) =
            GuestFareSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
                this.currentActivity = curActivity
            }
    }
}
