package com.drararex.AIX.view.fragment

import android.text.Selection
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment

class PaymentOptionFragment : BasePaymentFragment() {

    // Sets up the observers on the booking view model that drive the wallet options,
    // the voucher redeem field and the payment loader.
    private fun setupViewModel() {
        bookingViewModel.paymentTypes.observe(viewLifecycleOwner, { result ->

            if (result.status == Status.SUCCESS) {
                binding.recyclerWalletOptions.visibility = View.VISIBLE
                // Reads the live value rather than result, so the list reflects whatever
                // paymentTypes holds at callback time; only the first type named "Wallet" is used.
                val walletDetail =
                    bookingViewModel.paymentTypes.value?.data?.paymentTypes?.find { it.type == "Wallet" }?.details

                val walletList = arrayListOf<Detail>()
                // With no "Wallet" entry or null details, the adapter gets an empty list and the
                // recycler stays visible but shows nothing.
                walletDetail?.forEach {
                    walletList.add(it)
                }
                // A new adapter and layout manager are set on every successful emission, replacing
                // any earlier list.
                val walletAdapter = WalletAdapter(walletList, WalletAdapterCallback(this))
                val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                binding.recyclerWalletOptions.layoutManager = layoutManager
                binding.recyclerWalletOptions.adapter = walletAdapter

            } else {
                // Failures other than 401 leave the recycler in its previous visibility and
                // contents.
                if (result?.code == 401) {
                    activity?.let { Utils.sessionTimeOutDialog(it) }
                }
            }
        })

        bookingViewModel.voucherCode.observe(viewLifecycleOwner) {
            binding.editTextVoucherNumber.setText(toEditable(it.voucherCode))
        }

        bookingViewModel.bookingPaymentAmount.observe(
            viewLifecycleOwner,
            BookingPaymentAmountObserver(this@PaymentOptionFragment)
        )

        bookingViewModel.paymentUrlResponse.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    binding.loaderPayments.root.visibility = VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loaderPayments.root.visibility = GONE
                }
                Status.ERROR -> {
                    binding.loaderPayments.root.visibility = GONE

                    if (it.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }

                    // The payment URL counter goes back to 0 before the failure dialog opens, so a
                    // later attempt starts a fresh count.
                    bookingViewModel.setPaymentUrlCount(0)
                    AnalyticsUtils.prepareAnalyticsParams(
                        requireActivity(),
                        AAIAppHelper.fb_flightBooked_unSuccessful,
                        AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
                    )
                    findNavController().navigate(R.id.paymentFailedDialogFragment)
                }

                Status.CODE -> {
                    binding.loaderPayments.root.visibility = GONE

                    // The CODE status only hides the loader and handles session expiry; unlike
                    // ERROR, it does not open the failure dialog.
                    if (it.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                }

            }
        })

        // Voucher checks share loaderPayments with the payment URL call, so either result hides
        // the loader for both.
        bookingViewModel.voucherValidationStatus.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    binding.loaderPayments.root.visibility = VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loaderPayments.root.visibility = GONE
                    try {
                        // The redeem field is shown only when the server sent no message, sent a
                        // status, and that status is not "Redeemed"; any other case falls to the
                        // snackbar branch.
                        if (it?.data?.message == null && it.data?.status != null && !it.data?.status.equals(
                                "Redeemed"
                            )
                        ) {
                            binding.txtReedemBalance.visibility = VISIBLE
                            binding.editTextRedeemMoney.visibility = View.VISIBLE
                            binding.imageViewApply.visibility = View.VISIBLE
                            binding.txtAvailBalance.text =
                                Utils.fareStringCreation(requireContext(), it.data!!.redeemableAmount)
                            binding.editTextRedeemMoney.text = toEditable(
                                Utils.fareStringCreation(requireContext(), it.data!!.redeemableAmount, true)
                            )
                        } else {
                            activity?.run {
                                // Reaching here with a status but a null message makes this cast
                                // throw; the catch below then shows the generic "Voucher cannot be
                                // redeemed" text.
                                Utils.showSnackbar(this, it.data!!.message as String)

                            }
                            // A null redeemableAmount also throws here and lands in the catch,
                            // leaving the redeem views as they were.
                            if (it.data!!.redeemableAmount!!.toInt() == 0) {
                                binding.txtReedemBalance.visibility = GONE
                                binding.editTextRedeemMoney.visibility = GONE
                                binding.imageViewApply.visibility = GONE
                            } else {
                                binding.txtReedemBalance.visibility = VISIBLE
                                binding.editTextRedeemMoney.visibility = VISIBLE
                                binding.imageViewApply.visibility = VISIBLE
                            }
                        }
                    } catch (ex: Exception) {
                        activity?.run {
                            Utils.showSnackbar(this, "Voucher cannot be redeemed")
                        }
                        ex.printStackTrace()
                    }
                    // Runs after either branch, so the cursor sits at the end of whatever amount
                    // text the field now holds.
                    Selection.setSelection(
                        binding.editTextRedeemMoney.getText(),
                        binding.editTextRedeemMoney.text.length
                    )
                }

                Status.ERROR -> {
                    binding.loaderPayments.root.visibility = GONE
                    if (it.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                    // The error message is logged before the user sees the fixed invalid/expired
                    // text, which does not carry the server's message.
                    Utils.write("VoucherError" + it.message)
                    activity?.run {
                        Utils.showSnackbar(this, "This code is invalid/expired. Try again.")
                    }
                }

                Status.CODE -> {
                    binding.loaderPayments.root.visibility = GONE

                    if (it.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                }
            }
        })


    }
}
