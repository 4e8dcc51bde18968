/*
 * Builds the two kinds of payment request, UPI and card, from the shared booking view model and
 * the fragment's input fields. Each builder first records the chosen payment type on
 * bookingViewModel, then reads the contact, voucher and balance values, encodes the personal,
 * amount and card fields, and fills a PaymentRequest whose success, failure and return URLs carry
 * the subscription key and the booking's recordId. Currency code and flight type come from
 * Utils.getString with requireContext(), so both builders need the fragment attached. The card
 * builder adds billing address fields for one flight type only.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment
import java.math.BigDecimal
import java.util.Calendar

class PaymentOptionFragment : BasePaymentFragment() {
    /**
     * Starts null; copied as is into the card request's country field when the address fields are
     * added.
     */
    private var countryCode: String? = null

    // Personal and amount fields are sent as their Base64 form followed by the SHA-256 hash of that form.
    private fun generateUPIRequest(): PaymentRequest {
        // Set on the shared view model before the request is built, so the payment type is
        // recorded even though the request is only returned from here.
        bookingViewModel.paymentType = PaymentType.UPI
        with(bookingViewModel) {
            val voucher = (voucherInfo.value?.amount ?: 0.0)
            val paymentAmount = bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0
            // Uses BigDecimal to subtract the voucher from the balance due. With balanceDue 1500.0
            // and a 200.0 voucher this gives "1300.0"; a missing balance or voucher counts as 0.0.
            val netAmountPayable = BigDecimal.valueOf(paymentAmount).subtract(BigDecimal.valueOf(voucher)).toPlainString()
            val first = Sha256ConverterUtils.base64encode(primaryContact.value?.selectGuest?.firstName ?: "")
            val last = Sha256ConverterUtils.base64encode(primaryContact.value?.selectGuest?.lastName ?: "")
            val email = Sha256ConverterUtils.base64encode(primaryContact.value?.email ?: "")
            val phone = Sha256ConverterUtils.base64encode(primaryContact.value?.phone ?: "")
            val bookedAmount = Sha256ConverterUtils.base64encode(netAmountPayable)
            val currencyCode = Utils.getString(requireContext(), "CurrencyCode")
            val flightType = Utils.getString(requireContext(), "FlightType")
            val vpa = binding.editTxtVPA.text.toString()
            // The UPI request leaves bookingPattern null, names "UPI" as the gateway and sends the
            // VPA as typed, without the Base64 and hash step.
            val paymentRequest = PaymentRequest(
                bookingPattern = null,
                currencyCode = currencyCode,
                netAmountPayable = bookedAmount + Sha256ConverterUtils.getSha256Hash(bookedAmount),
                billingEmail = email + Sha256ConverterUtils.getSha256Hash(email),
                billpayFailedUrl = "${AAIAppHelper.PAYMENT_FAILURE_URL}?${AAIAppHelper.SUCCESS_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingPaymentAmount.value?.data?.recordId}",
                billingPhone = phone + Sha256ConverterUtils.getSha256Hash(phone),
                billingFirstName = first + Sha256ConverterUtils.getSha256Hash(first),
                billingLastName = last + Sha256ConverterUtils.getSha256Hash(last),
                billpaySuccessfulUrl = "${AAIAppHelper.PAYMENT_SUCCESS_URL}?${AAIAppHelper.SUCCESS_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingPaymentAmount.value?.data?.recordId}",
                browserIP = "10.0.0.0",
                browserUserAgent = "Mozilla/5.0",
                browserFqdn = "http",
                flightType = flightType,
                paymentGateway = "UPI",
                vpa = vpa,
                returnUrl = "${AAIAppHelper.RETURN_URL}?&T=C&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingPaymentAmount.value?.data?.recordId}",
                hotelDetails = arrayOf()
            )
            // If a recordId is missing, the string templates in the URLs put the text "null" in
            // its place.
            return paymentRequest
        }
    }

    private fun generateCardRequest(): PaymentRequest {
        // Recorded on the view model before any field is read, as in the UPI builder.
        bookingViewModel.paymentType = PaymentType.CARD

        with(bookingViewModel) {
            // Takes the first two digits of the current year as the century prefix, so in 2025
            // this is "20".
            val year = Calendar.getInstance().get(Calendar.YEAR).toString().substring(0, 2)
            // Builds a yyyy-MM-dd date from the two input fields, with the day fixed at 01. With
            // YY "27" and "08" in editTxtValidMMYY the result is "2027-08-01".
            val cardExpiryDate = year + binding.editTxtYY.text + "-" + binding.editTxtValidMMYY.text + "-" + "01"
            val voucher = voucherInfo.value?.amount ?: 0.0
            val paymentAmount = bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0
            // Same amount rule as the UPI builder: balance due minus voucher, each defaulting to
            // 0.0.
            val value = BigDecimal.valueOf(paymentAmount).subtract(BigDecimal.valueOf(voucher)).toPlainString()
            val cardHolderName = Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
            val first = Sha256ConverterUtils.base64encode(primaryContact.value?.selectGuest?.firstName ?: "")
            val last = Sha256ConverterUtils.base64encode(primaryContact.value?.selectGuest?.lastName ?: "")
            val email = Sha256ConverterUtils.base64encode(primaryContact.value?.email ?: "")
            val phone = Sha256ConverterUtils.base64encode(primaryContact.value?.phone ?: "")
            val amount = Sha256ConverterUtils.base64encode(value)
            // Joins the four card-number boxes in order into one string before encoding, so four
            // groups of "4111" become "4111411141114111".
            val cardNumber =
                Sha256ConverterUtils.base64encode(("${binding.editTextCard1.text}" + binding.editTextCard2.text + binding.editTextCard3.text + binding.editTextCard4.text).toString())
            val expiry = Sha256ConverterUtils.base64encode(cardExpiryDate)
            val cvv = Sha256ConverterUtils.base64encode(binding.editTxtCVV.text.toString())
            // Here bookingPattern carries the encoded card-holder name, and the card type label
            // comes from txtMasterCard's text. Gateway and product code are left null.
            val paymentRequest = PaymentRequest(
                bookingPattern = cardHolderName + Sha256ConverterUtils.getSha256Hash(cardHolderName),
                billingFirstName = first + Sha256ConverterUtils.getSha256Hash(first),
                billingLastName = last + Sha256ConverterUtils.getSha256Hash(last),
                billingEmail = email + Sha256ConverterUtils.getSha256Hash(email),
                billingPhone = phone + Sha256ConverterUtils.getSha256Hash(phone),
                currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                card = binding.txtMasterCard.text.toString(),
                netAmountPayable = amount + Sha256ConverterUtils.getSha256Hash(amount),
                cardNumber = cardNumber + Sha256ConverterUtils.getSha256Hash(cardNumber),
                cardExpiryDate = expiry + Sha256ConverterUtils.getSha256Hash(expiry),
                cardCVV = cvv + Sha256ConverterUtils.getSha256Hash(cvv),
                paymentMode = "CreditCard",
                billpayFailedUrl = "${AAIAppHelper.PAYMENT_FAILURE_URL}?${AAIAppHelper.SUCCESS_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingPaymentAmount.value?.data?.recordId}",
                billpaySuccessfulUrl = "${AAIAppHelper.PAYMENT_SUCCESS_URL}?${AAIAppHelper.SUCCESS_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingPaymentAmount.value?.data?.recordId}",
                productCode = null,
                paymentGateway = null,
                returnUrl = "${AAIAppHelper.RETURN_URL}?&T=C&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingPaymentAmount.value?.data?.recordId}",
                flightType = Utils.getString(requireContext(), "FlightType"),
                hotelDetails = arrayOf(),
            )
            // Only when the stored FlightType equals "IX" are the billing address, city, postal
            // code and country added. These go as plain text, without the Base64 and hash step.
            if (Utils.getString(requireContext(), "FlightType") == "IX") {
                paymentRequest.billingPhone = phone + Sha256ConverterUtils.getSha256Hash(phone)
                paymentRequest.address1 = binding.address1EditText.text.toString()
                paymentRequest.address2 = binding.address2EditText.text.toString()
                paymentRequest.country = countryCode
                paymentRequest.city = binding.cityEditText.text.toString()
                paymentRequest.postalCode = binding.pinCodeEditText.text.toString()
            }
            return paymentRequest
        }
    }

}
