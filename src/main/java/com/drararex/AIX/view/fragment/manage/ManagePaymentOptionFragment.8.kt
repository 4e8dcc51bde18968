package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.PhoneNumberXX
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Utils

// Builds the payment requests for UPI, internet banking and wallet payments from the primary
// contact details, the booking payment amount and the voucher information.
class ManagePaymentOptionFragment : Fragment() {
    private fun generateUPIRequest(): PaymentRequest {
        val firstName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.first!!)
        val lastName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.last!!)
        val email =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.emailAddress!!)
        val phone =
            Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails?.phoneNumbers?.get(
                0
            ) as PhoneNumberXX).number!!)
        val amount =
            Sha256ConverterUtils.base64encode((bookingViewModel.bookingPaymentAmount.value)?.data?.breakdown?.balanceDue.toString())
        // Each encoded value is sent followed by its SHA-256 hash
        val updatedPrimaryPhone = phone + Sha256ConverterUtils.getSha256Hash(phone)
        val updatedPrimaryFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val updatedPrimaryLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val updatedPrimaryEmail = email + Sha256ConverterUtils.getSha256Hash(email)
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode")
        val updatedAmount = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val paymentAPIUTL =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val paymentFailUrl =
            AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val vpa = binding.editTxtVPA.text.toString()
        val returnUrl =
            AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val type = Utils.getString(requireContext(), "FlightType")!!
        return PaymentRequest(
            null,
            paymentAmount = updatedAmount,
            currency = currencyCode,
            primaryEmail = updatedPrimaryEmail,
            paymentFailureURL = paymentFailUrl,
            primaryGivenName = updatedPrimaryFirstName,
            primarySurname = updatedPrimaryLastName,
            primaryMobileNumber = updatedPrimaryPhone,
            paymentAPIURL = paymentAPIUTL,
            bankName = null,
            paymodeType = "UPI",
            ipAddr = "http",
            userAgent = "Mozilla/5.0",
            pageUrl = "10.0.0.0",
            vpaId = vpa,
            returnURL = returnUrl,
            dropChannel = type

        )
    }

    private fun generateIBRequest(bankName: String = "ICICI"): PaymentRequest {
        val firstName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.first!!)
        val lastName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.last!!)
        val email =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.emailAddress!!)
        val phone =
            Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails?.phoneNumbers?.get(
                0
            ) as PhoneNumberXX).number!!)
        val amount =
            Sha256ConverterUtils.base64encode((bookingViewModel.bookingPaymentAmount.value)?.data?.breakdown?.balanceDue.toString())
        val updatedAmount = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode")
        val updatedPrimaryPhone = phone + Sha256ConverterUtils.getSha256Hash(phone)
        val updatedPrimaryFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val updatedPrimaryLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val updatedPrimaryEmail = email + Sha256ConverterUtils.getSha256Hash(email)
        val paymentAPIUTL =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val paymentFailUrl =
            AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val returnUrl =
            AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val type = Utils.getString(requireContext(), "FlightType")!!
        return PaymentRequest(
            null,
            paymentAmount = updatedAmount,
            currency = currencyCode,
            primaryEmail = updatedPrimaryEmail,
            paymentFailureURL = paymentFailUrl,
            primaryGivenName = updatedPrimaryFirstName,
            primarySurname = updatedPrimaryLastName,
            primaryMobileNumber = updatedPrimaryPhone,
            paymentAPIURL = paymentAPIUTL,
            bankName = bankName,
            paymodeType = "InternetBanking",
            returnURL = returnUrl,
            dropChannel = type

        )
    }

    private fun generateWalletRequest(bankName: String): PaymentRequest {
        val voucherAmount = if (bookingViewModel.voucherInfo.value?.amount == null) {
            0.0
        } else {
            bookingViewModel.voucherInfo.value?.amount!!
        }
        val firstName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.first!!)
        val lastName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.last!!)
        val email =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.emailAddress!!)
        val phone =
            Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails?.phoneNumbers?.get(
                0
            ) as PhoneNumberXX).number!!)
        // The voucher amount is deducted from the balance due
        val amount =
            Sha256ConverterUtils.base64encode((bookingViewModel.bookingPaymentAmount.value)?.data?.breakdown?.balanceDue!!.minus(
                voucherAmount
            ).toString())
        val updatedAmount = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode")
        val updatedPrimaryPhone = phone + Sha256ConverterUtils.getSha256Hash(phone)
        val updatedPrimaryFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val updatedPrimaryLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val updatedPrimaryEmail = email + Sha256ConverterUtils.getSha256Hash(email)
        val paymentAPIUTL =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId + "&status=SUCCESS"
        val paymentFailUrl =
            AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId + "&status=FAILURE"
        val returnUrl =
            AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val type = Utils.getString(requireContext(), "FlightType")!!
        return PaymentRequest(
            null,
            paymentAmount = updatedAmount,
            currency = currencyCode,
            primaryEmail = updatedPrimaryEmail,
            paymentFailureURL = paymentFailUrl,
            primaryGivenName = updatedPrimaryFirstName,
            primarySurname = updatedPrimaryLastName,
            primaryMobileNumber = updatedPrimaryPhone,
            paymentAPIURL = paymentAPIUTL,
            bankName = bankName,
            paymodeType = "Wallet",
            returnURL = returnUrl,
            dropChannel = type

        )
    }



}
