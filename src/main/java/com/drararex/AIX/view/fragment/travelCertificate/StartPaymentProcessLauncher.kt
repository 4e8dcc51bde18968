/*
 * Starts a payment in three suspend steps on the fragment's checkInViewModel: initiatePayments
 * with the request held in a Ref, commitBookingPutRequest, then fetchPaymentUrl, whose response
 * goes to processPaymentUrl. The steps are nested, so each runs only after the previous one
 * returned true. A false result, a null URL or a thrown exception ends with the loader hidden and
 * a retry message.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * The Ref's element is read when execute runs, not at construction, so it can be assigned after
 * this launcher is created.
 */
public class StartPaymentProcessLauncher(
  private val fragment: TravelPaymentOptionFragment,
  private val paymentsRequestWrapper: Ref.ObjectRef<*>,
  private val commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
  private val navToken: String?,
) {
  public suspend fun execute() {
    supervisorScope {
      try {
        // The cast throws ClassCastException if the ref holds anything else; the catch below
        // handles it like a network error.
        val success: Boolean = this@StartPaymentProcessLauncher.fragment.checkInViewModel.initiatePayments((this@StartPaymentProcessLauncher.paymentsRequestWrapper.element as PaymentsRequestWrapper))
        if (success) {
          // The booking is committed only after initiation succeeded, and the URL is fetched only
          // after the commit succeeded.
          val result: Boolean = this@StartPaymentProcessLauncher.fragment.checkInViewModel.commitBookingPutRequest(this@StartPaymentProcessLauncher.commitBookingPaymentReqWrapper)
          if (result) {
            val response: PaymentUrlResponse? = this@StartPaymentProcessLauncher.fragment.checkInViewModel.fetchPaymentUrl(this@StartPaymentProcessLauncher.navToken ?: "")
            // A null payment URL hides the loader and asks the user to try again.
            if (response != null) {
              this@StartPaymentProcessLauncher.fragment.processPaymentUrl(response)
            } else withContext(Dispatchers.Main) {
              // The guard skips the UI update if the fragment lost its activity or view while the
              // requests were suspended.
              with(this@StartPaymentProcessLauncher.fragment) { if (activity != null && view != null) hideLoaderAndShowRetry() }
            }
          } else {
            // UI feedback has to run on the main thread
            withContext(Dispatchers.Main) {
              this@StartPaymentProcessLauncher.fragment.binding.loaderPayments.root.visibility = View.GONE
              Utils.showSnackbar(this@StartPaymentProcessLauncher.fragment.requireActivity(), "Please try again", -1)
            }
          }
        } else {
          withContext(Dispatchers.Main) {
            this@StartPaymentProcessLauncher.fragment.binding.loaderPayments.root.visibility = View.GONE
            Utils.showSnackbar(this@StartPaymentProcessLauncher.fragment.requireActivity(), "Please try again", -1)
          }
        }
      } catch (networkError: Exception) {
        // Any exception from the three calls or the cast is logged and answered on the main
        // thread.
        networkError.printStackTrace()
        withContext(Dispatchers.Main) {
          // The snackbar is shown only when the fragment still has an activity; the loader is
          // hidden either way.
          this@StartPaymentProcessLauncher.fragment.activity?.let { Utils.showSnackbar(it, "Please try again", -1) }
          this@StartPaymentProcessLauncher.fragment.binding.loaderPayments.root.visibility = View.GONE
        }
      }
    }
  }
}
