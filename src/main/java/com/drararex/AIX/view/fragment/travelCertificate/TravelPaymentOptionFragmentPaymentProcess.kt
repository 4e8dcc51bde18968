/*
 * Runs the payment steps for a travel certificate booking as an extension of
 * TravelPaymentOptionFragment, using its checkInViewModel, loginSignupViewModel and binding. Four
 * view model calls run in a fixed order: commit booking, initiate payment, commit booking put,
 * then fetch payment URL. A false result from any of the first three hides the loader, shows a
 * retry snackbar and stops. With URL data and the radio button checked, an order built from that
 * data is sent with a bearer token, and a successful order opens the web payment screen; other
 * outcomes end in a retry prompt or a session timeout dialog.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Suspends until every step has finished, and needs the fragment attached, since requireActivity
 * and requireContext are called throughout.
 */
internal suspend fun TravelPaymentOptionFragment.runPaymentProcessTpm(
    navToken: String,
    tpmPaymentRequestWrapper: TPMPaymentRequestWrapper,
    commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper
) {
    // Returning from this scope with return@supervisorScope ends all remaining steps at once, and
    // the try inside it catches anything thrown by the steps.
    supervisorScope {
        try {
            // Each later call runs only after this one returns true, so a failed commit never
            // reaches payment initiation.
            val commitFetched = checkInViewModel.commitBooking(
                navToken
            )
            if (!commitFetched) {
                binding.loaderPayments.root.visibility = View.GONE
                Utils.showSnackbar(requireActivity(), "Please try again", -1)
                return@supervisorScope
            }
            val initiatePaymentFetched = checkInViewModel.initiatePayments(
                tpmPaymentRequestWrapper
            )
            if (!initiatePaymentFetched) {
                binding.loaderPayments.root.visibility = View.GONE
                Utils.showSnackbar(requireActivity(), "Please try again", -1)
                return@supervisorScope
            }

            // The put request takes its own wrapper, unlike the first commit, which takes only the
            // token.
            val commitBookingPut = checkInViewModel.commitBookingPutRequest(
                commitBookingPaymentReqWrapper
            )
            if (!commitBookingPut) {
                binding.loaderPayments.root.visibility = View.GONE
                Utils.showSnackbar(requireActivity(), "Please try again", -1)
                return@supervisorScope
            }

            // The same navToken used for the commit is reused here; a null result falls through to
            // the retry branch below.
            val fetchedData = checkInViewModel.fetchPaymentUrl(  navToken  )

            // A null payment URL response, or another option than Tata Pay, hides the loader and
            // asks the user to retry.
            fetchedData?.let {
                // An order is created only when this radio button is checked and a decrypted auth
                // token exists.
                if (binding.radioBtnTP.isChecked){
                    if (Utils.getDecryptedString(
                            requireContext(),
                            AAIAppHelper.AUTH_TOKEN
                        ) != null
                    ) {
                        val createOrderTCPRequestBody = generateCreateOrderTCPRequest(
                            fetchedData
                        )
                        // The header value is "Bearer " followed by the decrypted token, which is
                        // read a second time here.
                        val createOrderTCPRequestWrapper = CreateOrderTCPRequestWrapper(
                            paymentRequest = createOrderTCPRequestBody,
                            navToken = "Bearer " + Utils.getDecryptedString(
                                requireContext(),
                                AAIAppHelper.AUTH_TOKEN
                            ),
                        )
                        // The !! turns a null response into a NullPointerException, which the
                        // outer catch turns into the retry prompt.
                        val fetchedTCPData = loginSignupViewModel.createOrderForTCP(createOrderTCPRequestWrapper)!!
                        // Two checks are needed: the call's own Status, then the "Success" text
                        // inside the response body's statusInfo.
                        if (fetchedTCPData.status == Status.SUCCESS) {
                            if (fetchedTCPData.data?.statusInfo?.status == "Success") {
                                val action = TravelPaymentOptionFragmentDirections.actionManagePaymentOptionFragmentToManagePaymentWebFragment(
                                    fetchedTCPData.data!!.tataPayPwaUrl
                                )
                                // Navigation must run on the main thread, so the call is moved
                                // there.
                                withContext(Dispatchers.Main){
                                    findNavController().navigate(action)
                                }

                            } else {
                                // A missing error message throws here, and the outer catch shows
                                // a generic message instead.
                                Utils.showSnackbar(
                                    requireActivity(), fetchedTCPData.data?.statusInfo?.errorInfo?.errorMessage
                                        ?: throw NullPointerException()
                                )
                            }
                        } else if (fetchedTCPData.code == 401) {
                            // Any 401 code shows the session timeout dialog, whatever the status.
                            Utils.sessionTimeOutDialog(
                                requireActivity()
                            )
                        } else if (fetchedTCPData.status == Status.ERROR && fetchedTCPData.code == 401) {
                            Utils.sessionTimeOutDialog(
                                requireActivity()
                            )
                        } else withContext(Dispatchers.Main) {
                            hideLoaderAndShowRetry()
                        }

                    }
                } else withContext(Dispatchers.Main) {
                    hideLoaderAndShowRetry()
                }
            } ?: withContext(Dispatchers.Main) {
                hideLoaderAndShowRetry()
            }





        } catch (e: Exception) {
            // Cancellation is passed on; otherwise, if the screen is still there, the loader is
            // hidden and the user asked to retry.
            if (e is CancellationException) throw e
            // Only exceptions other than cancellation reach this point.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // The activity and view checks skip the UI update once the fragment has lost its
                // screen.
                if (activity != null && view != null) hideLoaderAndShowRetry()
            }
        }
    }
}
