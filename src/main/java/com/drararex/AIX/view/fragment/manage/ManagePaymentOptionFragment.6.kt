package com.drararex.AIX.view.fragment.manage

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentFields
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.DialogUtility
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.SelectOtherBankFragmentDirections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ManagePaymentOptionFragment : Fragment() {

    private lateinit var currentPaymentMode: PaymentType

    private fun isBillingDetailsProvided(): Boolean {
        // The "IX" flight type is the only case that validates anything; for other types billing
        // is reported as not missing. The result is true when a field is missing, despite the
        // method's name.
        return if (Utils.getString(requireContext(), "FlightType") == "IX") {
            when {
                binding.firstNameEditText.text.isNullOrEmpty() -> true
                binding.lastNameEditText.text.isNullOrEmpty() -> true
                binding.emailEditText.text.isNullOrEmpty() -> true
                binding.mobileNumberEditText.text.isNullOrEmpty() -> true
                binding.address1EditText.text.isNullOrEmpty() -> true
                binding.address2EditText.text.isNullOrEmpty() -> true
                binding.cityEditText.text.isNullOrEmpty() -> true
                binding.pinCodeEditText.text.isNullOrEmpty() -> true
                // The country counts as missing while the text view still shows the placeholder
                // string.
                binding.countryListTextView.text == getString(R.string.countryName) -> true
                else -> false
            }
        } else false
    }

    private fun getVoucherList() {
        // The !! assertions make this throw if the customer number or a decrypted name is not
        // stored, so the user must be signed in before the voucher list is requested.
        val getVoucherRequest = GetVoucherRequest(
            customerNumber = Utils.getString(requireContext(), AAIAppHelper.CUSTOMER_NO)!!,
            firstName = Utils.getDecryptedString(requireContext(),
                AAIAppHelper.USER_FIRST_NAME)!!,
            lastName = Utils.getDecryptedString(requireContext(),
                AAIAppHelper.USER_LAST_NAME)!!
        )
        bookingViewModel.getVoucherList(getVoucherRequest)
    }

    private fun startPaymentProcessTPM() {
        val anonymousToken = checkInViewModel.getNavToken()
        val tpmPaymentRequestWrapper = TPMPaymentRequestWrapper(
            paymentRequestModel = generateTPMRequest(),
            anonymousToken = anonymousToken

        )
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(true)
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(anonymousToken, commitBookingPaymentRequest)
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            // The TPM start call is made before the commit call because the commit relies on the
            // payment that was just started. A bank-transfer selection goes through
            // startPaymentProcessInt instead.
            bookingViewModel.startPaymentProcessTPM(anonymousToken,
                tpmPaymentRequestWrapper)
            bookingViewModel.commitBookingPayment(commitBookingPaymentReqWrapper)
            // The collector runs in the fragment's lifecycleScope, so it stops when the fragment
            // is destroyed, even though the outer GlobalScope coroutine does not.
            lifecycleScope.launch {
                bookingViewModel.commitBookingPaymentData.collect {
                    when (it.status) {
                        Status.SUCCESS -> {
                            it.data?.let { commitBookingPayment ->
                                if (commitBookingPayment.info.status ==
                                    getString(R.string.hold)
                                ) {
                                    // Status is passed on only when it is non-null; the loader is
                                    // hidden in both branches, so a Hold result never leaves the
                                    // spinner visible.
                                    it.data.info.status?.let {
                                        Utils.hideLoader()
                                        binding.loaderPayments.root.visibility = View.GONE
                                        checkInViewModel.setPaymentStatus(it)
                                    }
                                    // Keeps re-running checkPaymentProcess while paymentUrlCount
                                    // is at most 10; once it exceeds 10 the count is reset to 0
                                    // and no further check is made for this emission.
                                    if (checkInViewModel.paymentUrlCount <= 10)
                                        checkPaymentProcess(commitBookingPayment)
                                    else
                                        checkInViewModel.setPaymentUrlCount(0)
                                    Utils.hideLoader()
                                } else if (commitBookingPayment.info.status ==
                                    getString(R.string.confirmed)
                                ) {
                                    it.data.info.status.let {
                                        Utils.hideLoader()
                                        binding.loaderPayments.root.visibility = View.GONE
                                        checkInViewModel.setPaymentStatus(it)
                                    }
                                    val actionManageToPaymentSuccess =
                                        ManagePaymentOptionFragmentDirections
                                            .actionManagePaymentOptionFragmentToBookingSuccessProceed2Fragment(
                                                anonymousToken = commitBookingPayment.anonymousToken,
                                                informationModelData = commitBookingPayment.info
                                            )
                                    findNavController().navigate(actionManageToPaymentSuccess)
                                }
                            }
                        }
                        Status.ERROR -> {
                            Utils.hideLoader()
                            binding.loaderPayments.root.visibility = View.GONE
                            DialogUtility.displayExceptionDialog(requireContext(), "Error" )
                        }
                        Status.LOADING -> {
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun paymentMethodListener(paymentTypeDetail: Detail) {
        // Throws if the PNR lookup has no data, so this path is only valid after withPnrData has
        // delivered a record locator response.
        val anonymousToken =
            (checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.anonymousToken!!
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(true)
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(anonymousToken, commitBookingPaymentRequest)

        // Every branch sets the same label, so the bank name is shown whatever value arrives; the
        // upper-cased name is what gets passed on as bankName.
        when (paymentTypeDetail.name.uppercase(Locale.getDefault())) {
            "ICICI" -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }

            "AXIS" -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }

            "HDFC" -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }

            "STATE BANK OF INDIA" -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }

            else -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }
        }
        // When net banking is expanded, only the SBI row is highlighted and the other rows are
        // reset to white, whichever bank was picked.
        if (binding.netBankingExpandableLayout.visibility == View.VISIBLE) {
            binding.llSB.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lightGrey
                )
            )
            binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        // The bank name is upper-cased with the default locale, so the value sent can change with
        // the device's locale (for example the Turkish dotted I).
        startPaymentProcessInt(currentPaymentMode, paymentTypeDetail.name.uppercase(Locale.getDefault()))
    }

    private fun startPaymentProcessInt(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String = "ib"
    ) {
        val anonymousToken =
            (checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.anonymousToken!!
        val paymentRequestWrapper =
            PaymentRequestWrapper(
                generatePaymentRequest(paymentType, bankName),
                anonymousToken,
                paymentCode
            )

        val commitBookingPaymentRequest = CommitBookingPaymentRequest(true)
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(anonymousToken, commitBookingPaymentRequest)
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {

            checkInViewModel.startPaymentProcessInt(anonymousToken, paymentRequestWrapper)
            checkInViewModel.commitBookingPayment(commitBookingPaymentReqWrapper)
            // LiveData observers must be registered on the main thread
            withContext(Dispatchers.Main) {
                // A fresh observer is registered with viewLifecycleOwner on every call, so
                // repeated taps stack observers and each one reacts to later emissions.
                checkInViewModel.internationalPayUrl.observe(viewLifecycleOwner) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            it.data?.let {
                                lifecycleScope.launch {
                                    // commitBookingPaymentData is collected again inside every
                                    // SUCCESS emission of internationalPayUrl, so each emission
                                    // adds another running collector.
                                    if (checkInViewModel.commitBookingPaymentData != null)
                                    checkInViewModel.commitBookingPaymentData.collect { bookingData ->
                                        when (bookingData.status) {
                                            Status.SUCCESS -> {
                                                binding.loaderPayments.root.visibility = View.GONE
                                                Utils.hideLoader()
                                                // Polling via checkPaymentProcess is entered only
                                                // for a "Hold" literal here, while
                                                // startPaymentProcessTPM compares against
                                                // R.string.hold; both must match what the server
                                                // sends.
                                                if (bookingData.data != null && bookingData.data!!.info.status == "Hold") {
                                                    checkPaymentProcess(it)
                                                }
                                            }
                                            Status.ERROR -> {

                                            }
                                            Status.LOADING -> {

                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }
                            binding.loaderPayments.root.visibility = View.GONE
                            Utils.hideLoader()
                        }
                        Status.ERROR -> {
                            Utils.displayDialog(
                                requireActivity(),
                                message = it.message,
                                messageString = "",
                                exit = false,
                                listener = null
                            )
                            lifecycleScope.launch {
                                if (checkInViewModel.commitBookingPaymentData != null)
                                    checkInViewModel.commitBookingPaymentData.collect { bookingData ->
                                        when (bookingData.status) {
                                            Status.SUCCESS -> {
                                                // Runs only when the commit flow reports SUCCESS
                                                // after the pay-URL call failed; the dialog shows
                                                // the pay-URL error message (`it` is the pay-URL
                                                // resource), not anything from the commit result.
                                                binding.loaderPayments.root.visibility = View.GONE
                                                Utils.hideLoader()
                                                Utils.displayDialog(
                                                    requireActivity(),
                                                    message = it.message,
                                                    messageString = "",
                                                    exit = false,
                                                    listener = null
                                                )
                                            }
                                            Status.ERROR -> {

                                            }
                                            Status.LOADING -> {

                                            }
                                            else -> {}
                                        }
                                    }
                            }
                        }
                        Status.LOADING -> {
                        }
                        else -> {}
                    }
                }
            }

        }
    }

    private fun checkPaymentProcess(paymentUrlResponse: PaymentUrlResponse) {
        if (paymentUrlResponse!!.info.status == getString(R.string.hold) &&
            paymentUrlResponse!!.info.paidStatus == getString(R.string.under_paid)
        ) {
            // Below the limit the count is raised by one after a 5-second delay on a background
            // coroutine; nothing here re-fetches the payment URL, so the next check happens only
            // when another emission arrives.
            if (checkInViewModel.paymentUrlCount <= 10) {
                GlobalScope.launch {
                    delay(5000) // waits 5 seconds
                    checkInViewModel.paymentUrlCount = checkInViewModel.paymentUrlCount + 1
                }
            } else {
                // Past 10 attempts the counter goes back to 0, so a later flow starts counting
                // from scratch.
                checkInViewModel.paymentUrlCount = 0
            }
        } else if (paymentUrlResponse!!.info.status == getString(R.string.confirmed) &&
            paymentUrlResponse!!.info.paidStatus == getString(R.string.paid_in_full)
        ) {
            // Example: with recordLocator "ABC123" the tail reads
            // "&pnr=ABC123&key=<subscriptionKey>&pmail=<email>&T=C". If no primary contact is set,
            // the safe call yields null and the literal text "null" is placed after pmail=.
            val paymentSuccessUrl =
                AAIAppHelper.cmsBaseUrl + AAIAppHelper.BOOKING_SUCCESS_STRING +
                        "&pnr=" + paymentUrlResponse!!.recordLocator + "&key=" +
                        AAIAppHelper.subscriptionKey + "&pmail=" +
                        (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.email +
                        "&T=C"

            // When this fragment is not visible the action is built from
            // SelectOtherBankFragmentDirections, on the assumption that the current destination is
            // the other-bank screen; navigating with an action unknown to the current destination
            // throws.
            val action =
                if (isVisible) ManagePaymentOptionFragmentDirections.
                actionManagePaymentOptionFragmentToManagePaymentWebFragment(
                    paymentSuccessUrl!!
                )
                else SelectOtherBankFragmentDirections.
                actionSelectOtherBankFragmentToPaymentWebviewFragment(paymentSuccessUrl!!)
            findNavController().navigate(action)
        }
    }

    private fun startPaymentVoucher() {

        // The token comes from navToken.toString(), so a null navToken is sent as the text "null"
        // rather than failing.
        val anonymousToken = bookingViewModel.navToken.toString()

        // transId is fixed at 1 and value is null here, which makes this a fee-calculation request
        // for the zero-price commit.
        val paymentVoucher =
            CommitRequestZeroPriceReq(
                currencyCodeOnly = false,
                forFeeCalculation = true,
                transId = 1,
                value = null
            )
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            bookingViewModel.startPaymentVoucher(anonymousToken, paymentVoucher)
            lifecycleScope.launch {
                bookingViewModel.commitBookingPaymentData.collect {
                    when (it.status) {
                        Status.SUCCESS -> {
                            binding.loaderPayments.root.visibility = View.GONE
                            if (it.data?.info?.status == getString(R.string.confirmed)) {
                                // Same visibility switch as in checkPaymentProcess: off-screen,
                                // the navigation goes through the other-bank screen's directions.
                                if (isVisible) {
                                    Log.d(TAG, "startPaymentVoucher: startPaymentVoucher")
                                    val actionMangePaymentToBookingProceed =
                                        ManagePaymentOptionFragmentDirections
                                            .actionManagePaymentOptionFragmentToBookingSuccessProceed2Fragment(
                                                it.data?.anonymousToken!!,
                                                it.data?.info!!
                                            )
                                    findNavController().navigate(
                                        actionMangePaymentToBookingProceed
                                    )
                                } else {
                                    Log.d(TAG, "startPaymentVoucher: startPaymentVoucher1")
                                    val actionSelectBankToBookingProceed =
                                        SelectOtherBankFragmentDirections
                                            .actionSelectOtherBankFragmentToBookingSuccessProceed2Fragment(
                                                it.data?.anonymousToken!!,
                                                it.data?.info!!
                                            )
                                    findNavController().navigate(
                                        actionSelectBankToBookingProceed
                                    )
                                }
                            } else {
                                // Any SUCCESS whose status is not the confirmed string, including
                                // a missing status, leads to the voucher-failed screen; it.data!!
                                // throws if the response body is null.
                                val action =
                                    ManagePaymentOptionFragmentDirections.actionManagePaymentOptionFragmentToManagaVoucherFailedFragment(
                                        anonymousToken,
                                        it.data!!.info
                                    )
                                launchFragment(action)
                            }
                        }
                        Status.ERROR -> {
                            binding.loaderPayments.root.visibility = View.GONE
                            DialogUtility.displayExceptionDialog(
                                requireContext(),
                                getString(R.string.somethingWentWrong)
                            )
                        }
                        Status.LOADING -> {
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun startPaymentProcess(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String = "ib"
    ) {
        val anonymousToken =
            (checkInViewModel.withPnrData.value as Resource<RecordLocatorResponse>?)?.data?.anonymousToken!!
        val generatePaymentRequest =
            PaymentsRequestWrapper(generatePaymentRequest(paymentType, bankName), anonymousToken)
        Utils.showLoader(requireActivity())
        GlobalScope.launch {
            bookingViewModel.startPaymentProcess(generatePaymentRequest, anonymousToken!!)
            lifecycleScope.launch {
                bookingViewModel.paymenturl.collect {
                    when (it.status) {
                        Status.SUCCESS -> {
                            Utils.hideLoader()
                            Log.d(TAG, "startPaymentProcess: ${it.data}")
                            // isIBUnavailable is tri-state: true shows the unavailable dialog,
                            // while both false and null continue to checkPaymentProcess.
                            if (it.data?.isIBUnavailable != null) {
                                if (it.data.isIBUnavailable == true) {
                                    Utils.displayDialog(
                                        requireActivity(),
                                        message = getString(R.string.ib_Unavailable)
                                    )
                                } else {
                                    it.data?.let { it1 -> checkPaymentProcess(it1) }
                                }
                            } else
                                it.data?.let { it1 -> checkPaymentProcess(it1) }
                        }
                        Status.ERROR -> {
                            Utils.hideLoader()
                            Utils.displayDialog(
                                requireActivity(),
                                message = it.message,
                                messageString = "",
                                exit = false,
                                listener = null
                            )
                        }
                        Status.LOADING -> {
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun generateTPMRequest(): TPMPaymentRequest {
        // Falls back to 0.0 when the amount response, its breakdown, or balanceDue is missing, so
        // a TPM request can go out with a zero amount.
        val balanceDue =
            ((bookingViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.breakdown?.balanceDue
                ?: 0.0) as Double
        val paymentFields = PaymentFields(
            amount = balanceDue
        )
        // The currency comes from the stored "CurrencyCode" value; toString() turns a missing
        // value into the text "null". channelId 1 and method type "T4" are fixed for every TPM
        // request.
        return TPMPaymentRequest(
            amount = balanceDue,
            currency = Utils.getString(requireContext(),
                "CurrencyCode").toString(),
            channelId = 1,
            fields = paymentFields,
            paymentMethodType = "T4"
        )
    }

}
