package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.WalletAdapter

 class ManagePaymentOptionFragment : Fragment() {

    // Observes payment types, vouchers, payment amounts and payment URL
    // responses and updates the wallet list and the totals on screen.
    private fun setupViewModel() {

        checkInViewModel.paymentTypes.observe(viewLifecycleOwner) { response ->

            when (response.status) {
                Status.SUCCESS -> {

                    binding.recyclerWalletOptions.visibility = View.VISIBLE

                    // Reads the wallet list from the LiveData's current value rather than from
                    // response; if no entry has type "Wallet" or it has no details, the list is
                    // empty.
                    val walletDetails = checkInViewModel.paymentTypes.value?.data
                        ?.paymentTypes
                        ?.find { it.type == "Wallet" }
                        ?.details
                        ?: emptyList()

                    // Copies the details into a new ArrayList on every SUCCESS, so each emission
                    // rebuilds the adapter.
                    val walletAdapter = WalletAdapter(ArrayList(walletDetails), WalletAdapterListener(this))

                    val linearLayoutManager = LinearLayoutManager(activity)
                    binding.recyclerWalletOptions.apply {
                        layoutManager = linearLayoutManager
                        adapter = walletAdapter
                    }

                }

                Status.ERROR -> {
                    // Only a 401 opens the session timeout dialog; other error codes leave the
                    // list as it was.
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.CODE -> {
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }

        }

        bookingViewModel.apply {

            voucherCode.observe(viewLifecycleOwner) { viewVoucher ->
                binding.editTextVoucherNumber.setText(viewVoucher.voucherCode)
            }

            bookingPaymentAmount.observe(viewLifecycleOwner) { response ->
                if (
                    (Utils.getString(
                        requireActivity(),
                        AAIAppHelper.LOYAL_CUSTOMER
                    )) == "Y" &&
                    binding.radioBtnTP.isChecked
                ) {
                    // A missing balance is treated as 0.0 only on this branch.
                    val balanceDue = response.data?.breakdown?.balanceDue ?: 0.0
                    setupTotalAndWallet(balanceDue)
                } else
                    binding.textTotalFare.text =
                        Utils.fareStringCreation(
                            requireContext(),
                            response.data?.breakdown?.balanceDue!!
                        )
            }
        }

        // Runs once at setup, so the radio button state at that moment decides the initial layout;
        // the total may be null if no payment amount has been emitted yet.
        if (binding.radioBtnTP.isChecked) {
            loginSignupViewModel.fetchCustomerResponseV3()
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.creditExpandableLayout.visibility = View.GONE
            setupTotalAndWallet(bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue)
            setViewVisibility()
        }

        bookingViewModel.paymentUrlResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                }

                Status.ERROR -> {
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    // Every ERROR navigates to the payment failed dialog, even after a 401 has
                    // shown the session timeout dialog.
                    findNavController().navigate(R.id.paymentFailedDialogFragment)
                }

                // CODE does not hide the loader, unlike SUCCESS and ERROR.
                Status.CODE -> {

                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}

            }
        }

    }

}
