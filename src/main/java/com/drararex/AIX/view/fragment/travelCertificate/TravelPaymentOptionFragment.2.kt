package com.drararex.AIX.view.fragment.travelCertificate

import android.text.Selection
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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

class TravelPaymentOptionFragment : Fragment() {

    private fun setupViewModel() {
        checkInViewModel.paymentTypes
            .observe(viewLifecycleOwner, Observer { responses ->
                when (responses.status) {
                    Status.SUCCESS -> {
                        binding.recyclerWalletOptions.visibility = View.VISIBLE
                        // Reads the LiveData's current value rather than the observed one; only
                        // the first entry typed "Wallet" is used, and a missing wallet type gives
                        // an empty list, not an error.
                        val walletOptions =
                            checkInViewModel.paymentTypes.value?.data?.paymentTypes?.find { type ->
                                type.type == "Wallet"
                            }?.details
                        val apiWalletOptions: MutableList<Detail?> = mutableListOf()
                        // Copies into a mutable list of nullable Detail, the type WalletAdapter is
                        // built with here.
                        walletOptions?.map {
                            apiWalletOptions.add(it)
                        }
                        // A new adapter and layout manager are attached on every SUCCESS emission,
                        // so repeated emissions replace the whole list.
                        val walletAdapter =
                            WalletAdapter(apiWalletOptions, WalletAdapterAction(this))
                        val linearLayoutManager =
                            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                        binding.recyclerWalletOptions.layoutManager = linearLayoutManager
                        binding.recyclerWalletOptions.adapter = walletAdapter
                    }
                    else -> {
                        // Only a 401 reaches the dialog here; the second test is a narrower form
                        // of the first, so it never fires. Every other non-success status is
                        // ignored and the list keeps its last state.
                        if (responses.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        } else if (responses.status == Status.ERROR && responses.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }

            })

        //Default Card color
        binding.radioBtnCreditAndDebit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.light_orange_FF6423
            )
        )

        // Payment url response
        checkInViewModel.paymentUrlResponse
            .observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        binding.loaderPayments.root.visibility = View.VISIBLE
                    }
                    Status.SUCCESS -> {
                        binding.loaderPayments.root.visibility = View.GONE
                    }
                    // CODE hides the loader and handles only 401, without the analytics event or
                    // failure dialog that ERROR adds.
                    Status.CODE -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    // A 401 shows the session dialog and still navigates to the payment failure
                    // dialog.
                    Status.ERROR -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        AnalyticsUtils.prepareAnalyticsParams(
                            requireActivity(),
                            AAIAppHelper.fc_flightChecked_in_Unsuccessfully,
                            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 2)
                        )
                        findNavController().navigate(R.id.paymentFailedDialogFragment)
                    }
                }
            })

        //Check Voucher validation
        checkInViewModel.voucherValidationStatus
            .observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    // Both observers share one loader, so whichever finishes first hides it even
                    // while the other is still loading.
                    Status.LOADING -> {
                        binding.loaderPayments.root.visibility = View.VISIBLE
                    }
                    Status.SUCCESS -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        try {
                            // The null-asserted status throws NullPointerException when both
                            // message and status are null; with a non-null status that is not
                            // "Redeemed" the else branch runs. Either way the catch below turns a
                            // failure into the generic snackbar.
                            if (resource?.data?.message != null || resource?.data?.status!! == "Redeemed") {
                                // Reached when status is "Redeemed" but message is null, so the !!
                                // throws and the generic "cannot be redeemed" snackbar shows
                                // instead.
                                Utils.showSnackbar(
                                    requireActivity(),
                                    resource?.data?.message!!
                                )
                            } else {
                                val balanceString: String = Utils.fareStringCreation(
                                    requireContext(),
                                    resource?.data!!.amount
                                )

                                binding.txtAvailBalance.text = balanceString
                                val redeemedString: String = Utils.fareStringCreation(
                                    requireContext(),
                                    resource?.data!!.available, true
                                )

                                binding.editTextRedeemMoney.setText(redeemedString)
                            }
                        }catch (ex: Exception) {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Voucher cannot be redeemed"
                            )
                            ex.printStackTrace()
                        }

                        // Runs after both branches and after the catch, putting the cursor at the
                        // end of whatever text the field now holds.
                        Selection.setSelection(
                            binding.editTextRedeemMoney.text,
                            binding.editTextRedeemMoney.text.length
                        )
                    }
                    Status.CODE -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    Status.ERROR -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        // Logs the server message before the fixed snackbar, since the user never
                        // sees that message.
                        Utils.write("VoucherError" + resource.message)

                        Utils.showSnackbar(
                            requireActivity(),
                            "This code is invalid/expired. Try again."
                        )
                    }
                }
            })
    }
}
