package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

class CheckInPaymentOptionFragment : Fragment() {
    private lateinit var checkInService: CheckInService

    // Builds the card payment request from the check-in view model and the payment form fields.
    // Sensitive values are Base64-encoded and followed by their SHA-256 hash.
    private fun generateCardRequest(): PaymentRequest {
        checkInViewModel.paymentType = PaymentType.CARD
        val dateFormat = Calendar.getInstance()
        val time = dateFormat[Calendar.YEAR].toString()
        val f = time.substring(0, 2)
        val expirationDate = "${f}${binding.editTxtYY.text}-${binding.editTxtValidMMYY.text}-01"
        val phoneNumber = if ((checkInService.checkedInPassengerList[0] as PassengerDetails).phone != null)
            (checkInService.checkedInPassengerList[0] as PassengerDetails).phone
        else
            checkInViewModel.withPnrData.value?.data?.data?.contacts?.p?.phoneNumbers?.get(0)?.number
        val cardName =
            Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
        val firstName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.first ?: "")
        val lastName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.last ?: "")
        val email =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.emailAddress ?: "")
        val mobileNumber =
            Sha256ConverterUtils.base64encode(
                checkInViewModel.primaryContactDetails?.phoneNumbers?.get(
                    0
                )?.number ?: ""
            )

        val paymentData = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue

        val amountData = Sha256ConverterUtils.base64encode(paymentData.toString())

        val cardNumber =
            Sha256ConverterUtils.base64encode(binding.editTextCard1.text.toString() + binding.editTextCard2.text.toString() + binding.editTextCard3.text.toString() + binding.editTextCard4.text.toString())
        val expiryDate =
            Sha256ConverterUtils.base64encode(expirationDate)
        val cvv =
            Sha256ConverterUtils.base64encode(binding.editTxtCVV.text.toString())

        val paymentModeMasterCard =
            binding.txtMasterCard.text.toString()

        val hash_CN =
            cardName + Sha256ConverterUtils.getSha256Hash(cardName)
        val hash_MN =
            mobileNumber + Sha256ConverterUtils.getSha256Hash(mobileNumber)
        val hash_FN =
            firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val hash_LN =
            lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val hash_EA =
            email + Sha256ConverterUtils.getSha256Hash(email)
        val hash_PM =
            "CreditCard"
        val hash_paymentModeMasterCard = paymentModeMasterCard
        val hash_CCN =
            cardNumber + Sha256ConverterUtils.getSha256Hash(
                cardNumber
            )
        val hash_CCY =
            Utils.getString(
                requireContext(),
                "CurrencyCode"
            )
        val hash_Amt = amountData + Sha256ConverterUtils.getSha256Hash(
            amountData
        )
        val succUrl =
            "${AAIAppHelper.PAYMENT_SUCCESS_URL}?${AAIAppHelper.SUCCESS_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=${checkInViewModel.bookingPaymentAmount.value?.data?.recordId}"
        val failUrl =
            "${AAIAppHelper.PAYMENT_FAILURE_URL}?${AAIAppHelper.FAILURE_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=${checkInViewModel.bookingPaymentAmount.value?.data?.recordId}"
        val hash_Expiry =
            expiryDate + Sha256ConverterUtils.getSha256Hash(
                expiryDate
            )
        val hash_CVV =
            cvv + Sha256ConverterUtils.getSha256Hash(cvv)
        val returnURL =
            "${AAIAppHelper.RETURN_URL}?&T=C&key=${AAIAppHelper.subscriptionKey}&recordId=${checkInViewModel.bookingPaymentAmount.value?.data?.recordId}"
        val paymentRequest = PaymentRequest(
            hash_CN, hash_Amt,
            hash_PM, hash_CCN, hash_paymentModeMasterCard, hash_CCY, hash_EA, hash_Expiry, failUrl,
            hash_FN, hash_LN, hash_MN, succUrl, hash_CVV,
            null, null,
            returnUrl = returnURL,
            flightType = Utils.getString(requireContext(), "FlightType")?:throw NullPointerException()
        )

        if (Utils.getString(requireContext(), "FlightType") == "IX") {
            paymentRequest.billingPhone =
                mobileNumber + Sha256ConverterUtils.getSha256Hash(
                    mobileNumber
                )
            paymentRequest.address1 = binding.address1EditText.text.toString()
            paymentRequest.address2 = binding.address2EditText.text.toString()
            paymentRequest.country = binding.countryListTextView.text.toString()
            paymentRequest.city = binding.cityEditText.text.toString()
            paymentRequest.postalCode =
                binding.pinCodeEditText.text.toString()
        }


        return paymentRequest
    }
}
