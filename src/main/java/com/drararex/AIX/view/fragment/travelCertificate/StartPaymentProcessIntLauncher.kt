/*
 * Starts a payment in three suspend steps on the fragment's checkInViewModel: initiatePayment,
 * commitBookingPutRequest, then fetchPaymentUrl, whose response goes to processPaymentUrl. Each
 * step runs only if the previous one succeeded. A false result, a null URL or a non-cancellation
 * exception ends the sequence with the loader hidden and a retry prompt.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * The Ref's element is read only when execute runs. It must then hold a PaymentRequestWrapper; any
 * other type throws ClassCastException, which the catch handles as a failure.
 */
public class StartPaymentProcessIntLauncher(
  private val fragment: TravelPaymentOptionFragment,
  private val paymentRequestWrapper: Ref.ObjectRef<*>,
  private val commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
  private val navToken: String?,
) {
  public suspend fun execute() {
    supervisorScope {
      try {
        val success: Boolean = this@StartPaymentProcessIntLauncher.fragment.checkInViewModel.initiatePayment((this@StartPaymentProcessIntLauncher.paymentRequestWrapper.element as PaymentRequestWrapper))
        if (!success) {
          this@StartPaymentProcessIntLauncher.fragment.binding.loaderPayments.root.visibility = View.GONE
          Utils.showSnackbar(this@StartPaymentProcessIntLauncher.fragment.requireActivity(), "Please try again", -1)
          // Returning from supervisorScope ends execute, so the commit and URL fetch never run
          // after a failed initiation.
          return@supervisorScope
        }

        val result: Boolean = this@StartPaymentProcessIntLauncher.fragment.checkInViewModel.commitBookingPutRequest(this@StartPaymentProcessIntLauncher.commitBookingPaymentReqWrapper)
        if (!result) {
          this@StartPaymentProcessIntLauncher.fragment.binding.loaderPayments.root.visibility = View.GONE
          Utils.showSnackbar(this@StartPaymentProcessIntLauncher.fragment.requireActivity(), "Please try again", -1)
          return@supervisorScope
        }

        // A null navToken is sent as an empty string instead of skipping the fetch.
        val response: PaymentUrlResponse? = this@StartPaymentProcessIntLauncher.fragment.checkInViewModel.fetchPaymentUrl(this@StartPaymentProcessIntLauncher.navToken ?: "")
        // A null URL hides the loader and asks the user to try again.
        if (response == null) {
          withContext(Dispatchers.Main) {
            // The activity and view checks skip the UI update if the fragment was detached or its
            // view destroyed while the calls were suspended.
            with(this@StartPaymentProcessIntLauncher.fragment) { if (activity != null && view != null) hideLoaderAndShowRetry() }
          }
          return@supervisorScope
        }

        this@StartPaymentProcessIntLauncher.fragment.processPaymentUrl(response)
      } catch (networkError: Exception) {
        // Rethrowing cancellation lets the coroutine stop when its scope is cancelled, instead of
        // showing a retry prompt.
        if (networkError is CancellationException) throw networkError
        networkError.printStackTrace()
        withContext(Dispatchers.Main) {
          with(this@StartPaymentProcessIntLauncher.fragment) { if (activity != null && view != null) hideLoaderAndShowRetry() }
        }
      }
    }
  }
}
