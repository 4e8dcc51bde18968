/*
 * Drives a check-in payment as a strict chain of suspend calls on the fragment's view models. It
 * commits the booking, initiates the payment, sends the booking commit PUT, fetches the payment
 * URL, then creates an order and navigates to the payment web screen. Each call must succeed
 * before the next one is made, and a false result or a null URL hides the payments loader and
 * shows a retry snackbar. The class keeps no state beyond its constructor values and reads the
 * fragment's binding, radio buttons and view models directly. Any exception other than
 * cancellation ends in PaymentVoucherFailure on the main thread.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Takes the fragment whose binding and view models it drives, and the navigation token passed to
 * both the commit and the URL fetch. It also takes a Ref holder whose element must be a
 * TPMPaymentRequestWrapper by the time run reaches payment initiation, and the PUT request body.
 */
internal class PaymentProcessTpm(
    private val fragment: CheckInPaymentOptionFragment,
    private val navToken: String,
    private val tpmPaymentRequestWrapper: Ref.ObjectRef<*>,
    private val commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper
) {

    // Hides the loader and asks the user to retry, on the main thread.
    private suspend fun askToRetry() = withContext(Dispatchers.Main) {
        // Runs under Dispatchers.Main, so it can be called from any dispatcher and still touch the
        // loader view and show the snackbar safely for the UI thread.
        fragment.binding.loaderPayments.root.visibility = View.GONE
        Utils.showSnackbar(activity = fragment.requireActivity(), msg = "Please try again", duration = Snackbar.LENGTH_SHORT)
    }

    // Commits the booking, initiates the payment and, when the Tata Pay option is selected,
    // creates the order and opens the payment web page.
    suspend fun run() {
        supervisorScope {
            try {
                // A false result stops the chain here, and the last else of the try hides the
                // loader with the same message that askToRetry shows.
                val commitBooking =
                    fragment.checkInViewModel.commitBooking(navToken)

                if (commitBooking) {
                    // The element is cast from the star-projected Ref, so any other type throws
                    // ClassCastException, which the catch below turns into PaymentVoucherFailure.
                    val initiatePaymentCall =
                        fragment.checkInViewModel.initiatePayments((tpmPaymentRequestWrapper.element as TPMPaymentRequestWrapper))

                    if (initiatePaymentCall) {
                        // Made only after payment initiation succeeded, and it sends the
                        // constructor's wrapper unchanged.
                        val commitBookingPutCall = fragment.checkInViewModel
                            .commitBookingPutRequest(
                                commitBookingPaymentReqWrapper
                            )

                        if (commitBookingPutCall) {
                            val paymentUrlResponse =
                                fragment.checkInViewModel.fetchPaymentUrl(navToken)

                            // A null URL response, or a radio button other than Tata Pay, hides the
                            // loader and asks the user to retry.
                            paymentUrlResponse?.let { uris ->
                                if (fragment.binding.radioBtnTP.isChecked) {
                                    // requireContext throws IllegalStateException once the
                                    // fragment is detached, and that lands in the catch block
                                    // instead of escaping run.
                                    fragment.requireContext().let { ctx ->

                                        val userToken =
                                            Utils.getDecryptedString(
                                                ctx,
                                                AAIAppHelper.AUTH_TOKEN
                                            )

                                        // The order is created only when a token is stored. The
                                        // same key is decrypted again below to build the header,
                                        // so a stored token abc is sent as Bearer abc.
                                        if (userToken != null) {
                                            val createOrderTCPReq =
                                                fragment.generateCreateOrderTCPRequest(
                                                    uris
                                                )

                                            val createOrderTCPRequestWrapperWrapper =
                                                CreateOrderTCPRequestWrapper(
                                                    createOrderTCPReq,
                                                    "Bearer " + Utils.getDecryptedString(
                                                        ctx,
                                                        AAIAppHelper.AUTH_TOKEN
                                                    )
                                                )


                                            // The !! turns a null result into a
                                            // NullPointerException, which is caught below like any
                                            // other failure.
                                            val requestResponse =
                                                fragment.loginSignupViewModel.createOrderForTCP(
                                                    createOrderTCPRequestWrapperWrapper
                                                )!!

                                            // Two checks must pass: the wrapper status must be
                                            // Status.SUCCESS, and the body's statusInfo.status
                                            // must equal the exact, case-sensitive string Success.
                                            // A successful call with any other body status goes to
                                            // the error-message branch.
                                            if (requestResponse.status == Status.SUCCESS) {
                                                val createOrderTCPResponse =
                                                    requestResponse.data

                                                val statusInfo =
                                                    createOrderTCPResponse?.statusInfo

                                                if (statusInfo?.status == "Success") {


                                                    // The generated directions pass tataPayPwaUrl as the
                                                    // argument of the payment web fragment.
                                                    val tpmPaymentWebDestinationNav =
                                                        CheckInPaymentOptionFragmentDirections
                                                            .actionCheckInPaymentOptionFragmentToCheckInPaymentWebFragment(
                                                                requestResponse.data.tataPayPwaUrl
                                                            )

                                                    // The NavController and fragment manager must be
                                                    // used on the main thread, which is why navigation
                                                    // runs inside this context switch.
                                                    withContext(Dispatchers.Main) {
                                                        fragment.findNavController()
                                                            .navigate(tpmPaymentWebDestinationNav)
                                                    }

                                                } else {
                                                    // A missing error message throws here, so the catch
                                                    // below shows a generic message instead.
                                                    val errorInfo =
                                                        statusInfo?.errorInfo?.errorMessage
                                                            ?: throw
                                                            NullPointerException()


                                                    Utils.showSnackbar(
                                                        activity = fragment.requireActivity(),
                                                        msg = errorInfo
                                                    )
                                                }

                                            } else {

                                                // Only a 401 shows the session timeout dialog, and
                                                // only if the fragment has an activity. Other failure
                                                // codes hide the loader and ask the user to retry.
                                                if (requestResponse.code == 401) {
                                                    fragment.activity?.let {
                                                        Utils.sessionTimeOutDialog(it)
                                                    }
                                                } else askToRetry()
                                            }

                                        }
                                    }

                                } else askToRetry()
                            } ?: askToRetry()


                        } else {

                            // Same outcome as askToRetry, written inline, for a PUT call that
                            // returned false.
                            fragment.binding.loaderPayments.root.visibility =
                                View.GONE

                            Utils.showSnackbar(
                                activity = fragment.requireActivity(),
                                msg = "Please try again",
                                duration = Snackbar.LENGTH_SHORT
                            )
                        }
                    } else {

                        // Reached when initiatePayments returns false.
                        fragment.binding.loaderPayments.root.visibility =
                            View.GONE

                        Utils.showSnackbar(
                            activity = fragment.requireActivity(),
                            msg = "Please try again",
                            duration = Snackbar.LENGTH_SHORT
                        )

                    }

                } else {
                    // Reached when commitBooking returns false, before any payment call is made.
                    fragment.binding.loaderPayments.root.visibility =
                        View.GONE

                    Utils.showSnackbar(
                        activity = fragment.requireActivity(),
                        msg = "Please try again",
                        duration = Snackbar.LENGTH_SHORT
                    )
                }
            } catch (e: Exception) {
                // Cancellation is passed on. Every other exception is logged, including
                // detached-fragment failures from requireContext or requireActivity; if the fragment
                // still has its view and activity, the loader is hidden and a retry message shown on
                // the main thread.
                if (e is CancellationException) throw e
                // Only the stack trace is logged and the exception is not rethrown, so run returns
                // normally after any failure other than cancellation.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    if (fragment.activity != null && fragment.view != null) PaymentVoucherFailure(fragment).run()
                }
            }


        }


    }

}
