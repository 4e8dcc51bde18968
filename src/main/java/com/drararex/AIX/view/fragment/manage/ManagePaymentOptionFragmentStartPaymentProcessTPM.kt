package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The steps run in a fixed order: commit, initiate payment, PUT the commit, then fetch the URL.
 * The first failed step hides the loader, shows a retry snackbar and stops.
 */
suspend fun ManagePaymentOptionFragment.startPaymentProcessTPMScope(
    tpmPaymentRequestWrapper: Ref.ObjectRef<TPMPaymentRequestWrapper>,
    commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper,
    navToken: String,
) {

    // Commit the booking, initiate the payment and update the booking before fetching the payment URL
    try {
        var isSucess = checkInViewModel.commitBooking(navToken)
        if (isSucess) {

        } else {
            binding.loaderPayments.root.visibility = View.GONE
            Utils.showSnackbar(requireActivity(), "Please try again", -1)
            return
        }

        isSucess = checkInViewModel.initiatePayments(tpmPaymentRequestWrapper.element)
        if (isSucess) {

        } else {
            binding.loaderPayments.root.visibility = View.GONE
            Utils.showSnackbar(requireActivity(), "Please try again", -1)
            return
        }

        isSucess = checkInViewModel.commitBookingPutRequest(commitBookingPaymentReqWrapper)
        if (isSucess) {

        } else {
            binding.loaderPayments.root.visibility = View.GONE

            Utils.showSnackbar(requireActivity(), "Please try again", -1)
            return
        }

        // A null URL response hides the loader and asks the user to retry.
        val paymentUrlResponse = checkInViewModel.fetchPaymentUrl(navToken) ?: run {
            hideLoaderAndAskRetry()
            return
        }

        // The order is only created when the TP option is selected. Otherwise the loader is hidden
        // and the user asked to retry.
        if (binding.radioBtnTP.isChecked) {
            // Stops if no auth token can be decrypted. The token is read again below for the
            // Bearer header.
            Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
                ?: return

            val createOrderRequest = generateCreateOrderTCPRequest(
                paymentUrlResponse
            )

            val wrapper = CreateOrderTCPRequestWrapper(
                createOrderRequest,
                "Bearer ${
                    Utils.getDecryptedString(
                        requireContext(),
                        AAIAppHelper.AUTH_TOKEN,
                    )
                }",
            )

            val orderResource = loginSignupViewModel.createOrderForTCP(wrapper)!!
            if (orderResource.status == Status.SUCCESS) {
                // Navigation needs both a SUCCESS resource and a body status of exactly "Success".
                if (orderResource.data?.statusInfo?.status == "Success") {
                    val action =
                        ManagePaymentOptionFragmentDirections.actionManagePaymentOptionFragmentToManagePaymentWebFragment(
                            orderResource.data.tataPayPwaUrl,
                        )
                    // Navigation is switched onto the main thread.
                    withContext(Dispatchers.Main) {
                        findNavController().navigate(action)
                    }
                } else {
                    // A missing error message throws here. The outer catch then hides the loader
                    // and shows a retry snackbar.
                    val msg = (orderResource.data
)?.statusInfo?.errorInfo?.errorMessage
                        ?: throw NullPointerException()

                    Utils.showSnackbar(
                        requireActivity(),
                        msg,
                    )
                }
            } else {
                // A 401 under either CODE or ERROR opens the session timeout dialog. Other
                // failures hide the loader and ask the user to retry.
                if (orderResource.status == Status.CODE) {
                    if (orderResource.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                } else if (orderResource.status == Status.ERROR && orderResource.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                if (orderResource.code != 401) hideLoaderAndAskRetry()
            }
        } else hideLoaderAndAskRetry()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Exceptions from the steps above are printed, the loader is hidden and a retry snackbar
        // shown.
        e.printStackTrace()
        hideLoaderAndAskRetry()
    }

}

/** Hides the payment loader and asks the user to retry, on the main thread. */
private suspend fun ManagePaymentOptionFragment.hideLoaderAndAskRetry() {
    withContext(Dispatchers.Main) {
        binding.loaderPayments.root.visibility = View.GONE
        activity?.let { Utils.showSnackbar(it, "Please try again", -1) }
    }
}
