package com.drararex.AIX.view.fragment.farebreakup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentFaresSummaryBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.launch

/**
 * Argument keys for the fragment's bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The "Fare Summary" tab of BaseFareBreakupFragment in the payment and saved-cart flows: the
 * booking's fare breakup by leg, filled as GuestFareSummaryFragment fills it
 * (FareSummaryTabFragment), loaded through loadFareBreakup on every start.
 */
class PaymentFareBreakupFragment : FareSummaryTabFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFaresSummaryBinding.inflate(inflater, container, false)
        AnalyticsUtils.prepareAnalyticsParams(this.requireActivity(),
            AAIAppHelper.getScreenView(), AnalyticsUtils.fetchAnalyticsBundle(this.requireActivity(), this::class.java, 1))
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        slabName = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)
        // In the payment flow (the seat step's Continue) the summary goes on to the review screen.
        binding.btnContinue.setOnClickListener {
            if (AppState.navFlow == NavigationFlow.PAYMENT_FLOW) findNavController().navigate(R.id.paymentFragment)
            else findNavController().popBackStack()
        }
        binding.imgFareDropDown.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewLifecycleOwner.lifecycleScope.launch { loadFareBreakup() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
