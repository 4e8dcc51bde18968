/*
 * Shows what the guest owes for extras chosen at check-in. onCreateView hides the fare drop-down
 * and the return card, shows the breakup loader and wires btnPay to the check-in payment options.
 * onViewCreated starts fetchFareBreakupSupervised in the view's lifecycle scope. The fill and
 * total methods then write a FareBreakupAndStateResponse into the cards and the total. All of them
 * go through binding, so they must run between onCreateView and onDestroyView.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.databinding.FragmentPaymentBinding
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Price summary of the extras chosen during check-in (seats, add-ons): the fare breakup of each
 * journey being checked in and the balance due; btnPay opens the check-in payment options.
 */
class CheckInPaymentsFragment : Fragment() {
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private var _binding: FragmentPaymentBinding? = null
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView, since
     * _binding is null then.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        binding.imgFareDropDown.visibility = View.GONE
        binding.includeReturnBreakup.root.visibility = View.GONE
        binding.loaderBreakup.root.visibility = View.VISIBLE
        binding.btnPay.setOnClickListener {
            findNavController().navigate(CheckInPaymentsFragmentDirections.actionCheckInPaymentsFragmentToCheckInPaymentOptionFragment())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is tied to the view's lifecycle, so it is cancelled once the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { fetchFareBreakupSupervised() }
    }

    /** Fills the onward card with the breakup of the given journey (index 0 onward, 1 return). */
    internal fun fillOnwardDetails(response: FareBreakupAndStateResponse, state: CalendarSelectionState) {
        // Uses the second breakup only for the return leg when one exists. For example, RETURN
        // with a single breakup falls back to index 0.
        val index = if (state == CalendarSelectionState.RETURN && response.breakups.size > 1) 1 else 0
        // Picked by state alone. When the designator is null, the departure-time text keeps
        // whatever the layout already holds.
        val journey = if (state == CalendarSelectionState.RETURN) checkInViewModel.returnJourney else checkInViewModel.onwardJourney
        val breakup = response.breakups[index]
        binding.includeOnwardBreakup.txtSource.text = breakup.origin
        binding.includeOnwardBreakup.txtDest.text = breakup.destination
        journey?.designator?.let {
            binding.includeOnwardBreakup.txtDepTime.text = Utils.formatViewableDateFromString(it.departure)
        }
        // The card total is add-ons plus fees and taxes minus loyalty discount, for example 500 +
        // 120 - 50 = 570.
        binding.includeOnwardBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(),
            breakup.totalAddOns + breakup.totalFeeAndTaxes - breakup.totalLoyaltyDiscount)
    }

    /** Fills the return card with the second journey's breakup. */
    internal fun fillReturnDetails(response: FareBreakupAndStateResponse) {
        // Requires at least two breakups; with fewer, indexing throws IndexOutOfBoundsException.
        val breakup = response.breakups[1]
        binding.includeReturnBreakup.txtSource.text = breakup.origin
        binding.includeReturnBreakup.txtDest.text = breakup.destination
        checkInViewModel.returnJourney?.designator?.let {
            binding.includeReturnBreakup.txtDepTime.text = Utils.formatViewableDateFromString(it.departure)
        }
        binding.includeReturnBreakup.textTotalFare.text = Utils.fareStringCreation(requireContext(),
            breakup.totalAddOns + breakup.totalFeeAndTaxes - breakup.totalLoyaltyDiscount)
    }

    /** The balance due on the booking is what check-in asks to pay. */
    internal fun getTotalFare(response: FareBreakupAndStateResponse) {
        // balanceDue is turned into text and parsed, so a value that does not parse as a number
        // counts as 0.0.
        val due = response.breakdown.balanceDue.toString().toDoubleOrNull() ?: 0.0
        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), due)
        // Pay is enabled only when something is due; a zero or negative balance disables it.
        binding.btnPay.isEnabled = due > 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not held while the fragment lives on.
        _binding = null
    }
}
