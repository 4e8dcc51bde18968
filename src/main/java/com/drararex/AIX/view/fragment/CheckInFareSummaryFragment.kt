package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentPaymentBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * "Fare Summary" tab of the fare breakup opened from the check-in screens: per journey being
 * checked in, the fares, fees and add-ons of the booking and the balance still due.
 */
class CheckInFareSummaryFragment : Fragment() {
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private var _binding: FragmentPaymentBinding? = null
    internal val binding get() = _binding!!

    /** Fare product class of each journey; "SME" fares carry no loyalty benefit. */
    var onwardFareType: String? = null
    var returnFareType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        onwardFareType = checkInViewModel.onwardJourney?.segments?.firstOrNull()?.fares?.firstOrNull()?.productClass
        returnFareType = checkInViewModel.returnJourney?.segments?.firstOrNull()?.fares?.firstOrNull()?.productClass
        binding.imgFareDropDown.visibility = View.GONE
        binding.bottomFixedBar.visibility = View.GONE
        // Opened by the seat viewer with a balance due (CHECK_IN_PAYMENTS), Pay leads on to the
        // check-in payment options; opened from a fare drop-down, Continue goes back.
        val paying = AppState.navFlow == NavigationFlow.CHECK_IN_PAYMENTS
        binding.btnPay.text = if (paying) "Pay" else "Continue"
        binding.btnPay.setOnClickListener {
            if (paying) findNavController().navigate(R.id.checkInPaymentOptionFragment) else findNavController().popBackStack()
        }
        binding.includeReturnBreakup.root.visibility = View.GONE
        binding.loaderBreakup.root.visibility = View.VISIBLE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { setupFareSummaryScope() }
    }

    /** Shows the loyalty discount row of the named journeys ("Onward", "Return" or "Both"). */
    internal fun loyaltyBenefit(journeyFareType: String) {
        val loyal = AAIAppHelper.isLoggedInEnabled && Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER) == "Y"
        if (journeyFareType != "Return") {
            binding.includeOnwardBreakup.LoyaltyTotalFareLayout.visibility = if (loyal) View.VISIBLE else View.GONE
        }
        if (journeyFareType != "Onward") {
            binding.includeReturnBreakup.LoyaltyTotalFareLayout.visibility = if (loyal) View.VISIBLE else View.GONE
        }
    }

    /** Fills the first card with the breakup of the given journey (index 0 onward, 1 return). */
    internal fun fillOnwardDetails(response: FareBreakupAndStateResponse, state: CalendarSelectionState) {
        val index = if (state == CalendarSelectionState.RETURN && response.breakups.size > 1) 1 else 0
        val breakup = response.breakups[index]
        binding.includeOnwardBreakup.txtSource.text = breakup.origin
        binding.includeOnwardBreakup.txtDest.text = breakup.destination
        binding.includeOnwardBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(),
            breakup.totalPasengerFare + breakup.totalAddOns + breakup.totalFeeAndTaxes - breakup.totalLoyaltyDiscount)
    }

    /** Fills the return card with the second journey's breakup. */
    internal fun fillReturnDetails(response: FareBreakupAndStateResponse) {
        val breakup = response.breakups[1]
        binding.includeReturnBreakup.txtSource.text = breakup.origin
        binding.includeReturnBreakup.txtDest.text = breakup.destination
        binding.includeReturnBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(),
            breakup.totalPasengerFare + breakup.totalAddOns + breakup.totalFeeAndTaxes - breakup.totalLoyaltyDiscount)
    }

    /** The balance due on the booking. */
    internal fun getTotalFare(response: FareBreakupAndStateResponse) {
        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(),
            response.breakdown.balanceDue.toString().toDoubleOrNull() ?: 0.0)
    }

    /** What the travel insurance (AIG) row covers. */
    internal fun showAlert() {
        Utils.seatSelectDialog(requireActivity(), "TATA AIG Insurance",
            "Applicable for both journeys if travel date is within 30 days", R.drawable.ic_group_info)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
