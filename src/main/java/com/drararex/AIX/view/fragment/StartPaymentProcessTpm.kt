/*
 * Runs the checkout for a booking paid through the TP option. It calls four booking view-model
 * steps in a fixed order: commit the booking, initiate payments, commit with a PUT request, then
 * fetch a payment URL. Each step starts only after the previous one reports success. If a step
 * fails, the loader is hidden, a retry snackbar is shown and the flow stops. When the TP radio
 * button is checked and an auth token is stored, the fetched response becomes a TCP order whose
 * returned URL opens the payment web view.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * The body runs inside supervisorScope, so each return@supervisorScope ends only this block, and
 * the function finishes once the steps are done.
 */
internal suspend fun PaymentOptionFragment.startPaymentProcessTPM(
    commitBookingWithoutPutReqWrapper: CommitBookingWithoutPutReqWrapper,
    tpmPaymentRequestWrapper: TPMPaymentRequestWrapper,
    commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
    navToken: String
) = supervisorScope {
    try {
        // The commit must succeed before any payment call is made, so a false result stops here,
        // before initiatePayments or the PUT commit runs.
        var isCommitSuccess = bookingViewModel.commitBooking(commitBookingWithoutPutReqWrapper)
        if (!isCommitSuccess) {
            binding.loaderPayments.root.visibility = View.GONE
            Utils.showSnackbar(
                requireActivity(),
                "Please try again",
                Snackbar.LENGTH_SHORT
            )
            return@supervisorScope
        }
        // The same flag is reused for each step, so it always holds the result of the step that
        // ran last.
        isCommitSuccess =
            bookingViewModel.initiatePayments(tpmPaymentRequestWrapper)
        if (!isCommitSuccess) {
            binding.loaderPayments.root.visibility = View.GONE
            Utils.showSnackbar(
                requireActivity(),
                "Please try again",
                Snackbar.LENGTH_SHORT
            )
            return@supervisorScope
        }
        // The PUT commit comes third and is sent only after payments were initiated successfully.
        isCommitSuccess =
            bookingViewModel.commitBookingPutRequest(commitBookingPaymentReqWrapper)
        if (!isCommitSuccess) {
            binding.loaderPayments.root.visibility = View.GONE
            Utils.showSnackbar(
                requireActivity(),
                "Please try again",
                Snackbar.LENGTH_SHORT
            )
            return@supervisorScope
        }

        // A null response hides the loader and shows a retry snackbar; an unchecked TP radio
        // button ends the flow with no message.
        val fetchPaymentUrlResponse = bookingViewModel.fetchPaymentUrl(navToken)
        if (fetchPaymentUrlResponse != null) {
            val favoriteRadioButton = binding.radioBtnTP
            if (favoriteRadioButton.isChecked
            ) {
                val authToken: String? =
                    Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)

                // Only a logged-in user can create a TCP order
                if (authToken != null) {
                    val createOrderTCPRequest =
                        generateCreateOrderTCPRequest(fetchPaymentUrlResponse)
                    val createOrderForTCPWrapper = CreateOrderTCPRequestWrapper(
                        createOrderTCPRequest,
                        "Bearer ${
                            Utils.getDecryptedString(
                                requireContext(),
                                AAIAppHelper.AUTH_TOKEN
                            )
                        }"
                    )
                    // If createOrderForTCP returns null, !! throws a NullPointerException, which
                    // the catch block below handles.
                    val createOrderForTPM =
                        loginSignupViewModel.createOrderForTCP(createOrderForTCPWrapper)!!
                    // Navigation needs both the wrapper status to be Status.SUCCESS and the status
                    // text to be exactly "Success". For example, SUCCESS paired with any other
                    // status text leads to the error-message snackbar.
                    if (createOrderForTPM.status == Status.SUCCESS) {
                        val statusInfo =
                            createOrderForTPM.data?.statusInfo
                        if (statusInfo?.status == "Success") {
                            val action =
                                PaymentOptionFragmentDirections.actionPaymentOptionFragmentToPaymentWebviewFragment(
                                    createOrderForTPM.data.tataPayPwaUrl
                                )
                            // Navigation is switched to Dispatchers.Main, so it runs on the main
                            // thread whatever dispatcher the caller uses.
                            withContext(Dispatchers.Main) {
                                startPaymentProcessTpmNavigation(action)
                            }
                        } else {
                            // If the error message is absent, !! throws and the catch below hides
                            // the loader and shows a retry snackbar.
                            Utils.showSnackbar(
                                requireActivity(),
                                createOrderForTPM.data?.statusInfo?.errorInfo?.errorMessage!!
                            )
                        }
                    } else if (createOrderForTPM.code == 401) {
                        // A 401 code opens the session timeout dialog, but only while the fragment
                        // is still attached to an activity. Any other non-success code ends the
                        // flow with no message.
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                }
            }
        } else {
            binding.loaderPayments.root.visibility = View.GONE
            Utils.showSnackbar(
                requireActivity(),
                "Please try again",
                Snackbar.LENGTH_SHORT
            )
        }
    } catch (e: Exception) {
        // CancellationException is rethrown so that cancelling the coroutine still stops it,
        // rather than being reported as a payment error.
        if (e is CancellationException) throw e
        // Exceptions from any step are printed, the loader is hidden and a retry snackbar shown.
        e.printStackTrace()
        // The error UI is shown on Dispatchers.Main because the failure may have happened on
        // another dispatcher.
        withContext(Dispatchers.Main) { showPaymentVoucherError() }
    }
}
