package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.PaymentFields
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class TravelPaymentOptionFragment: Fragment() {
    private var recordLocator: String? = null
    private var totalAmount: String? = null

    private fun generateWalletRequest(bankName: String): PaymentRequest {
        // Null or empty total gives 0.0. Otherwise the voucher amount, or 0.0 when absent, is
        // subtracted, e.g. total "1500" with voucher 200.0 gives 1300.0. The result can go
        // negative when the voucher exceeds the total.
        val paymentAmount = if (totalAmount.isNullOrEmpty()) 0.0 else {
            val voucherAmount = (checkInViewModel.voucherInfo.value as VoucherInfo?)?.amount ?: 0.0
            val totalAmount = this.totalAmount!!.toDouble()
            totalAmount - voucherAmount
        }

        // Each personal field is base64-encoded and then has the SHA-256 hash of that encoded text
        // appended. The field order is value first, then hash.
        val firstName: String =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val lastName: String =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val emailId: String =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val mobileNumber: String =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.phoneNumbers[0].number)
        val amount: String =
            Sha256ConverterUtils.base64encode(paymentAmount.toString())
        val amountValues: String =
            amount + Sha256ConverterUtils.getSha256Hash(amount)
        val currencyCode: String? = Utils.getString(requireContext(), "CurrencyCode")
        val phone: String =
            mobileNumber + Sha256ConverterUtils.getSha256Hash(mobileNumber)
        val fName: String =
            firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val lName: String =
            lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val email: String =
            emailId + Sha256ConverterUtils.getSha256Hash(emailId)
        val successURL: String =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator + "&status=SUCCESS"
        val failureURL: String =
            AAIAppHelper.PAYMENT_FAILURE_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator + "&status=FAILURE"
        // The return URL takes its recordId from the booking payment amount, not recordLocator.
        // When that value is absent, the literal text "null" is concatenated.
        val returnURL: String =
            AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + (checkInViewModel.bookingPaymentAmount.value?.data?.recordId)
        val flightType: String =
            Utils.getString(requireContext(), "FlightType")!!
        return PaymentRequest(
            applicationPlatform = null,
            paymentAmount = amountValues,
            brand = null,
            catalogueId = null,
            clientInfo = null,
            currencyCode = currencyCode,
            customerEmailAddress = email,
            customerInfo = null,
            failureUrl = failureURL,
            firstName = fName,
            lastName = lName,
            mobileNumbers = phone,
            successUrl = successURL,
            metaData = null,
            walletId = bankName,
            paymentMethodCode = "Wallet",
            returnUrl = returnURL,
            flightType = flightType,
            paymentAllocations = emptyArray(),
        )
    }

    private fun freeEVoucherPaymentCall() {
        app.showLoader(binding.loaderPayments.progressBar)
        val request = FreeEVoucherPaymentReqWrapper(
            checkInViewModel.travelNavToken,
            FreeEVoucherPaymentRequest(AAIAppHelper.rbdMappingFlag)
        )
        checkInViewModel.getFreeTravelCertificateCall(request, totalAmount)
        // A new observer is registered on every call. SUCCESS shows an alert for each errorData
        // entry whose isValid is the string "false".
        checkInViewModel.getFreeEVoucherPaymentResponse().observe(viewLifecycleOwner) { item1 ->
            when (item1.status) {
                Status.SUCCESS -> {
                    app.hideLoader()
                    binding.loaderPayments.root.visibility = View.GONE
                    item1.data?.errorData?.forEach {
                        if ( it.isValid == "false" )
                            openAlert(it.errorMessage, false)
                    }

                }
                Status.ERROR -> {
                    app.hideLoader()
                    binding.loaderPayments.root.visibility = View.GONE
                    openAlert(item1.message, true)
                }
                Status.LOADING -> {
                    app.showLoader(binding.loaderPayments.progressBar)
                    binding.loaderPayments.root.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun startPaymentProcessTPM() {
        val navToken = checkInViewModel.navToken
        val payload = generateTPMRequest()
        val request = TPMPaymentRequestWrapper(payload, navToken)
        val commitRequest = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))
        val loaderPayments = binding.loaderPayments
        loaderPayments.root.visibility = View.VISIBLE
        // The LiveData is observed with the fragment itself as owner, not viewLifecycleOwner. UI
        // work inside the callback is re-dispatched through lifecycleScope.
        GlobalScope.launch {
            checkInViewModel.callTPMPayment(request , commitRequest).observe(this@TravelPaymentOptionFragment) {
                lifecycleScope.launch {
                    when (it.status) {
                        Status.SUCCESS -> {
                            app.hideLoader()
                            binding.loaderPayments.root.visibility = View.GONE
                            startPaymentWithTCPService(it.data)
                        }

                        Status.ERROR -> {
                            app.hideLoader()
                            binding.loaderPayments.root.visibility = View.GONE
                            openAlert(it.message, true)
                        }
                        Status.LOADING -> {
                            app.showLoader(binding.loaderPayments.progressBar)
                        }
                    }
                }
            }
        }
    }

    private fun startPaymentWithTCPService(paymentUrlResponse: PaymentUrlResponse?) {
        paymentUrlResponse?.let {
            val request = generateCreateOrderTCPRequest(it)
            val lftStorageCode = Utils.getString(requireContext(), LFT_STORAGE_CODE)
            val isLftPayment = Utils.getString(requireContext(), IS_LFT_FLOW)
            loginSignupViewModel.callCreateOrderTCPPayment(request, lftStorageCode, isLftPayment)
            // Each call adds another observer to the same shared LiveData, so repeated calls can
            // deliver each result more than once.
            loginSignupViewModel.customerOptionsMutableLiveData.observe(viewLifecycleOwner) {item ->
                when (item.status) {
                    Status.SUCCESS -> {
                        app.hideLoader()
                        binding.loaderPayments.root.visibility = View.GONE
                        item.data?.paymentURL?.data?.let { it1 -> loadPaymentInWebView(it1) }
                    }
                    Status.ERROR -> {
                        app.hideLoader()
                        binding.loaderPayments.root.visibility = View.GONE
                        openAlert(item.message, true)
                    }
                    Status.LOADING -> {
                        app.showLoader(binding.loaderPayments.progressBar)
                        binding.loaderPayments.root.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    fun generateCreateOrderTCPRequest(paymentUrlResp: PaymentUrlResponse): CreateOrderTCPRequest {
        // The pattern uses the device default locale and time zone. additionalParams carries the
        // current local time as text, e.g. "2024-01-31 14:05:09".
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        val additionalParams = timestamp.format(calendar.time)
        val data = JSONObject().apply {
            put("clientId", AAIAppHelper.clientIDTcp)
            put("token", Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN))
        }.toString()
        val gatewayParams = JSONObject().apply {
            put("metadata.razorpay:PNR", paymentUrlResp.recordLocator)
            // Only the first payment's first attachment is used. An empty list at either level
            // throws IndexOutOfBoundsException.
            put("metadata.razorpay:PaymentID", paymentUrlResp.payments[0].attachments[0].paymentId.toString())
        }.toString()
        val userId = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash ?: ""
        val firstName = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.let {
            // The full name is used only when both parts are non-null. Otherwise an empty string
            // is sent.
            if (it.firstName != null && it.lastName != null) "${it.firstName} ${it.lastName}" else ""
        } ?: ""
        val phoneNumber = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber ?: ""
        // Success and failure redirect URLs are joined into one string with a '|' separator,
        // success first.
        val redirectUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?status=SUCCESS&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + (checkInViewModel.bookingPaymentAmount.value?.data?.recordId) +
                "|" + AAIAppHelper.PAYMENT_FAILURE_URL + "?status=FAILURE&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + (checkInViewModel.bookingPaymentAmount.value?.data?.recordId)

        // Redeemed points text of zero falls back to the payment fare as the offer value. Any text
        // that is not numeric after the currency code is removed throws NumberFormatException
        // here.
        val offerValue = if (Utils.removeCurrencyCode(requireContext(), binding.txtTPPointRedeemAmt.text.toString()).trim().toDouble() == 0.0) {
            Utils.removeCurrencyCode(requireContext(), checkInViewModel.paymentFare).trim().toDouble()
        } else Utils.removeCurrencyCode(requireContext(), binding.txtTPPointRedeemAmt.text.toString()).trim().toDouble()

        val paymentValue = Utils.removeCurrencyCode(requireContext(), binding.txtTPPointRedeemAmt.text.toString()).trim().toDouble()
        // The merchant order id has the form recordLocator_paymentId, so it repeats when the same
        // attachment is used again.
        val merchantOrderId = "${paymentUrlResp.recordLocator}_${paymentUrlResp.payments[0].attachments[0].paymentId}"
        val channel = AAIAppHelper.channel

        return CreateOrderTCPRequest(
            paymentValue,
            merchantOrderId,
            data,
            null,
            channel,
            offerValue,
            userId,
            firstName,
            AAIAppHelper.merchantId,
            gatewayParams,
            AAIAppHelper.merchantName,
            paymentUrlResp.payments[0].attachments[0].paymentId.toString(),
            phoneNumber,
            additionalParams,
            0,
            AAIAppHelper.redirectEnabled,
            redirectUrl,
            AAIAppHelper.shopWithTata,
            AAIAppHelper.shopWithTataJourneyCode,
            AAIAppHelper.terminalId,
            offerValue,
            "Payment",
            offerValue,
            AAIAppHelper.storeCode
        )
    }

    private fun generateTPMRequest(): TPMPaymentRequest {
        // This throws when totalAmount is null or not numeric. Unlike the wallet request, no
        // voucher amount is subtracted.
        val amount = this.totalAmount!!.toDouble()
        val paymentFields = PaymentFields(amount)
        val currency = Utils.getString(requireContext(), "CurrencyCode").toString()
        return TPMPaymentRequest(
            amount = amount.toDouble(),
            currencyCode = currency.toString(),
            additionalParams = 1,
            data = paymentFields,
            transactionId = "T4"
        )
    }

    /**
     * Regex strings in a fixed order; each is anchored with ^ and $, so it matches only a whole
     * two-character input. Inside brackets ':' is a literal character, not a range, so "6[0:26]"
     * accepts 60, 6:, 62 and 66.
     */
    private fun listOfPattern(): ArrayList<String> {
        val ptVisa = "^6[0:26]$"
        val ptRupay = "^6[5]$"
        val ptMast1 = "^5[1-5]$"
        val ptAmex = "^4[0-9]$"
        val ptMast2 = "^3[47]$"
        val ptDiners1 = "^3[6]$"
        val ptDiners2 = "^6[0:011]$"
        val maestro = "^5[0]$"
        val discover = "^6[2]$"

        // Callers that test these in list order get the first match, so reordering the adds can
        // change which label wins where two patterns accept the same input.
        val patterns = ArrayList<String>()
        patterns.add(ptVisa)
        patterns.add(ptRupay)
        patterns.add(ptMast1)
        patterns.add(ptAmex)
        patterns.add(ptMast2)
        patterns.add(ptDiners1)
        patterns.add(ptDiners2)
        patterns.add(maestro)
        patterns.add(discover)
        return patterns
    }
}
