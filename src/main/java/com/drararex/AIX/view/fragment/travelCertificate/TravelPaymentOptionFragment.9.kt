package com.drararex.AIX.view.fragment.travelCertificate

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.payments.PaymentTypesRequest
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.SelectOtherBankFragmentDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TravelPaymentOptionFragment : Fragment() {

    private var totalAmount: String? = ""
    var recordLocator: String = ""

    private fun getFareAmount() {
        // MainScope is not tied to the fragment's lifecycle, so the requireActivity and
        // requireContext calls below can throw once the fragment is detached.
        MainScope().launch {
            try {

                val response =
                    checkInViewModel. fetchPaymentAmountAsync()
                        .await()


                if (response.status == Status.SUCCESS) {
                    val finalResponse = response.data
                    // The !! makes a null breakdown or balanceDue throw a NullPointerException,
                    // which the catch below turns into hiding the loader.
                    if (finalResponse?.breakdown?.balanceDue!! > 0) {
                        recordLocator = finalResponse.recordId
                        totalAmount = finalResponse.breakdown.balanceDue.toString()

                        // totalAmount was just set from a number's toString, so it is never empty
                        // here and the argument fallback does not run on this path.
                        if ((totalAmount.isNullOrEmpty() || totalAmount == "")){
                            totalAmount = arguments?.getString("payment").toString()
                            binding.textTotalFare.text =
                                Utils.fareStringCreation(
                                    requireContext(), totalAmount!!.toDouble()
                                )
                        }else{
                            binding.textTotalFare.text =
                                Utils.fareStringCreation(
                                    requireContext(), totalAmount!!.toDouble()
                                )
                        }

                    } else {
                        Utils.hideLoader(requireActivity())
                    }
                } else if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())

                } else if (response.status == Status.ERROR) {
                    Utils.hideLoader(requireActivity())
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                Utils.hideLoader(requireActivity())
                // Runs after every outcome, including 401, so the loader is hidden even when the
                // success path left it showing.
                var totalFare = 0.0

                // Fall back to the stored booking balance when no amount was resolved
                if (totalAmount.isNullOrEmpty() || totalAmount == ""){

                    checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue?.let {
                        totalFare =
                            it
                    }

                }else{
                    totalFare = totalAmount!!.toDouble()
                }

                val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
                val flightType = Utils.getString(requireContext(), "FlightType")
                val paymentCurrencyCodeTP =
                    PaymentTypesRequest(
                        totalFare,
                        currencyCode,
                        "None",
                        flightType!!
                    )
                val request = PaymentTypesRequestWrapper(
                    checkInViewModel.navToken, paymentCurrencyCodeTP
                )

                checkInViewModel.fetchPaymentTypes(request)

                // Wallet details and layout switching apply only while the TP option is selected;
                // otherwise only the payment types are fetched.
                if (binding.radioBtnTP.isChecked) {

                    loginSignupViewModel.fetchCustomerResponseV3()

                    binding.tpExpandableLayout.visibility = View.VISIBLE
                    binding.creditExpandableLayout.visibility = View.GONE

                    setupTotalAndWallet(totalFare)
                    setViewVisibility()

                }
            } catch (e: Exception) {
                Utils.hideLoader(requireActivity())
                e.printStackTrace()
            }
        }
    }

    suspend fun processPaymentUrl(paymentUrlResp:PaymentUrlResponse) {
        val recordLocator = paymentUrlResp.recordLocator
        println(recordLocator)
        withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
        }
        // Only the first attachment of the first payment is used; an empty list throws
        // IndexOutOfBoundsException.
        var direction = paymentUrlResp.payments[0].attachments[0].attachment
        // A hidden fragment is taken to mean navigation started from the other-bank screen, so
        // that screen's action is used instead.
        var action = when (this@TravelPaymentOptionFragment.isVisible) {
            true -> TravelPaymentOptionFragmentDirections.actionManagePaymentOptionFragmentToManagePaymentWebFragment(
                direction
            )
            false -> SelectOtherBankFragmentDirections.actionSelectOtherBankFragmentToPaymentWebviewFragment(
                direction
            )
        }
        // Navigation must run on the main thread because this suspend function may be called from
        // a background dispatcher.
        withContext(Dispatchers.Main) {
            findNavController().navigate(action)
        }
    }
    private fun showDialog() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is non-cancelable, so the OK button is the only way to close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.payment_dialog)
        val button = dialog.findViewById<View>(R.id.button_ok) as Button
        val text = dialog.findViewById<View>(R.id.textView11) as TextView
        text.text = "Sorry, Selected payment mode is not present."

        button.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
