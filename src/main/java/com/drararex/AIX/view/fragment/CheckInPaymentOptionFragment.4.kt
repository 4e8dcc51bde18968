package com.drararex.AIX.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.WalletAdapter

class CheckInPaymentOptionFragment : Fragment() {

    // Wires the payment-related view model observers, the wallet list,
    // and the radio and total-fare displays.
    private fun setupViewModel() {
        checkInViewModel.paymentTypes.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.recyclerWalletOptions.visibility = View.VISIBLE
                    val list =
                        checkInViewModel.paymentTypes.value?.data?.paymentTypes?.find { paymentType -> paymentType.type == "Wallet" }?.details
                    // Copies the wallet details into a fresh mutable list; when no "Wallet"
                    // payment type exists, the adapter gets an empty list instead of null.
                    val newList = mutableListOf<Detail>()
                    list?.forEach {
                        newList.add(it)
                    }
                    val walletAdapter = WalletAdapter(newList) { }
                    val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    binding.recyclerWalletOptions.layoutManager = layoutManager
                    binding.recyclerWalletOptions.adapter = walletAdapter
                }
                else -> {
                    // Only a 401 reaches the user, as a session-timeout dialog; other failures
                    // leave the wallet list as it was.
                    if (it.code == 401) {
                        activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                    }
                }
            }
        }
        binding.radioBtnCreditAndDebit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.light_orange_FF6423
            )
        )
        if (binding.radioBtnTP.isChecked) {
            loginSignupViewModel.fetchCustomerResponseV3()
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.creditExpandableLayout.visibility = View.GONE
            val totalFlightPrice = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue
            // The !! throws a NullPointerException if the radio is checked before
            // bookingPaymentAmount has data, so this block depends on that amount already being
            // loaded.
            setupTotalAndWallet(totalFlightPrice!!)
            setViewVisibility()
        }

        checkInViewModel.paymentUrlResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    binding.loaderPayments.root.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    binding.loaderPayments.root.visibility = View.GONE
                }
                Status.ERROR -> {
                    binding.loaderPayments.root.visibility = View.GONE
                    AnalyticsUtils.prepareAnalyticsParams(
                        requireActivity(),
                        AAIAppHelper.fc_flightChecked_in_Unsuccessfully,
                        AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 2)
                    )
                    // A payment-URL error logs the failed check-in event before opening the
                    // payment-failed dialog.
                    findNavController().navigate(R.id.paymentFailedDialogFragment)
                }
                Status.CODE -> {
                    // CODE hides the loader like the other terminal states, but only 401 triggers
                    // any further action.
                    binding.loaderPayments.root.visibility = View.GONE
                    if (it.code == 401) {
                        activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                    }
                }
            }
        }
        checkInViewModel.bookingPaymentAmountV2.observe(viewLifecycleOwner) {

            when (it.status) {
                Status.SUCCESS -> {
                    // The wallet split applies only when the stored loyalty flag is "Y" and the TP
                    // option is selected; every other case shows the plain balance due.
                    if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y" && binding.radioBtnTP.isChecked ) {
                        // A missing balance here falls back to 0.0, unlike the else branch, which
                        // throws on a null balance.
                        setupTotalAndWallet(it.data?.breakdown?.balanceDue ?: 0.0)
                    } else {
                        binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                requireContext(), it.data?.breakdown?.balanceDue!!
                            )
                    }
                }
                Status.ERROR -> {
                    if (it.code == 401) {
                        activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                    }
                }
                Status.CODE -> {
                    if (it.code == 401) {
                        activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                    }
                }
                else -> {}
            }
        }
    }

}
