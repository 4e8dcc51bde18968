package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Utils

class CheckInPaymentOptionFragment : Fragment() {

    // Generate UPI request for CheckIn
    private fun generateUPIRequest(): PaymentRequest {
        checkInViewModel.setPaymentType(PaymentType.UPI)

        val firstName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.first ?: ""
        )
        val lastName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.last ?: ""
        )
        val emailAddress = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.emailAddress ?: ""
        )
        val phoneNumber = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number ?: ""
        )

        val balanceDue = Sha256ConverterUtils.base64encode(
            checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toString()
        )
        val req = PaymentRequest(
            null,
            address1 = phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            amount = balanceDue + Sha256ConverterUtils.getSha256Hash(balanceDue),
            countryCode = Utils.getString(requireContext(), "CurrencyCode"),
            email = emailAddress + Sha256ConverterUtils.getSha256Hash(emailAddress),
            customerFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            customerLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            failureUrl = AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            successUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            paymentOption = "UPI",
            protocol = "http",
            userAgent = "Mozilla/5.0",
            browserUserAgent = "10.0.0.0",
            vpa = binding.editTxtVPA.text.toString(),
            returnUrl = (AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId),
            flightType = Utils.getString(requireContext(), "FlightType")!!,
        )

        return req
    }

    // Generate Internet Banking request for CheckIn
    private fun generateIBRequest(bankName: String = "ICICI"): PaymentRequest {
        checkInViewModel.setPaymentType(PaymentType.INT_BANK)

        val firstName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.first ?: ""
        )
        val lastName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.last ?: ""
        )
        val emailAddress = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.emailAddress ?: ""
        )
        val phoneNumber = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number ?: ""
        )

        val balanceDue = Sha256ConverterUtils.base64encode(
            checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toString()
        )

        val req = PaymentRequest(
            null,
            address1 = phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            amount = balanceDue + Sha256ConverterUtils.getSha256Hash(balanceDue),
            countryCode = Utils.getString(requireContext(), "CurrencyCode"),
            email = emailAddress + Sha256ConverterUtils.getSha256Hash(emailAddress),
            customerFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            customerLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            failureUrl = AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            successUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,

            bankCode = bankName,
            paymentOption = "InternetBanking",
            returnUrl = (AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId),
            flightType = Utils.getString(requireContext(), "FlightType")!!,
        )

        return req
    }

    // Generate Wallet request for CheckIn
    private fun generateWalletRequest(bankName: String): PaymentRequest {
        checkInViewModel.setPaymentType(PaymentType.WALLET)

        val firstName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.first ?: ""
        )
        val lastName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.last ?: ""
        )
        val emailAddress = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.emailAddress ?: ""
        )
        val phoneNumber = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number ?: ""
        )

        val balanceDue = Sha256ConverterUtils.base64encode(
            checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toString()
        )

        val req = PaymentRequest(
            null,
            address1 = phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            amount = balanceDue + Sha256ConverterUtils.getSha256Hash(balanceDue),
            countryCode = Utils.getString(requireContext(), "CurrencyCode"),
            email = emailAddress + Sha256ConverterUtils.getSha256Hash(emailAddress),
            customerFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            customerLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            failureUrl = AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId + "&status=FAILURE",
            successUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId + "&status=SUCCESS",

            bankCode = bankName,
            paymentOption = "Wallet",
            returnUrl = (AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId),
            flightType = Utils.getString(requireContext(), "FlightType")!!,
        )

        return req
    }

}
