package com.drararex.AIX.view.fragment.travelCertificate

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.PhoneNumberXX
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar

class TravelPaymentOptionFragment : Fragment() {

    private var recordLocator: String? = null
    private var totalAmount: String? = null

    private fun generateCardRequest(): PaymentRequest
    {
        // The expiry date takes the century from the current year and always points to the first day of the month
        var year = Calendar.getInstance().get(Calendar.YEAR).toString()
        year = year.substring(0,2)
        val expiryDate = year + binding.editTxtYY.text + "-" + binding.editTxtValidMMYY.text + "-01"

        // The voucher amount, if any, is taken off the total
        var totalAmount = 0.0
        if(this.totalAmount != null && this.totalAmount != "")
        {
            if(checkInViewModel.voucherInfo.value?.amount != null)
                totalAmount = checkInViewModel.voucherInfo.value?.amount!!
            totalAmount = this.totalAmount!!.toDouble() - totalAmount
        }

        val cardName = Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
        val firstName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val lastName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val email = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val phoneNumber = Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails!!.phoneNumbers[0] as PhoneNumberXX).number)
        val amount = Sha256ConverterUtils.base64encode(totalAmount.toString())
        val number = Sha256ConverterUtils.base64encode(binding.editTextCard1.text.toString()+binding.editTextCard2.text.toString()+binding.editTextCard3.text.toString()+binding.editTextCard4.text.toString())
        val expiry = Sha256ConverterUtils.base64encode(expiryDate)
        val cvvNumber  = Sha256ConverterUtils.base64encode(binding.editTxtCVV.text.toString())

        // Each encoded value is sent followed by its SHA-256 hash
        val request =  PaymentRequest(
            cardName + Sha256ConverterUtils.getSha256Hash(cardName),
            amount + Sha256ConverterUtils.getSha256Hash(amount),
            "CreditCard",
            number + Sha256ConverterUtils.getSha256Hash(number),
            binding.txtMasterCard.text.toString(),
            Utils.getString(requireContext(), "CurrencyCode"),
            email + Sha256ConverterUtils.getSha256Hash(email),
            expiry + Sha256ConverterUtils.getSha256Hash(expiry),
            AAIAppHelper.PAYMENT_FAILURE_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            cvvNumber + Sha256ConverterUtils.getSha256Hash(cvvNumber),
            null,
            null,
            returnUrl = AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            flightType = Utils.getString(requireContext(), "FlightType")!!,
        )
        if (Utils.getString(requireContext(), "FlightType") == "IX"){
            request.billingPhone = phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber)
            request.address1 = binding.address1EditText.text.toString()
            request.address2 = binding.address2EditText.text.toString()
            request.country = binding.countryListTextView.text.toString()
            request.city = binding.cityEditText.text.toString()
            request.postalCode = binding.pinCodeEditText.text.toString()
        }
        return request
    }
    private fun generateUPIRequest(): PaymentRequest
    {
        var totalAmount = 0.0
        if(this.totalAmount != null && this.totalAmount != "")
        {
            if(checkInViewModel.voucherInfo.value?.amount != null)
                totalAmount = checkInViewModel.voucherInfo.value?.amount!!
            totalAmount = this.totalAmount!!.toDouble() - totalAmount
        }

        val cardName = Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
        val firstName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val lastName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val email = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val phoneNumber = Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails!!.phoneNumbers[0] as PhoneNumberXX).number)
        val amount = Sha256ConverterUtils.base64encode(totalAmount.toString())

        return  PaymentRequest(
            cardName + Sha256ConverterUtils.getSha256Hash(cardName),
            amount + Sha256ConverterUtils.getSha256Hash(amount),
            null,
            null,
            null,
            Utils.getString(requireContext(), "CurrencyCode"),
            email + Sha256ConverterUtils.getSha256Hash(email),
            null,
            AAIAppHelper.PAYMENT_FAILURE_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            null,
            null,
            paymentMethod = "UPI",
            amountExponent = "http",
            merchantCategory = "Mozilla/5.0",
            merchantCountry = "10.0.0.0",
            vpa = binding.editTxtVPA.text.toString(),
            returnUrl = AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            flightType = Utils.getString(requireContext(), "FlightType")!!,
        )
    }
    private fun generateIBRequest(bankName: String?= "ICICI"): PaymentRequest
    {
        var totalAmount = 0.0
        if(this.totalAmount != null && this.totalAmount != "")
        {
            if(checkInViewModel.voucherInfo.value?.amount != null)
                totalAmount = checkInViewModel.voucherInfo.value?.amount!!
            totalAmount = this.totalAmount!!.toDouble() - totalAmount
        }

        val firstName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val lastName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val email = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val phoneNumber = Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails!!.phoneNumbers[0] as PhoneNumberXX).number)
        val amount = Sha256ConverterUtils.base64encode(totalAmount.toString())

        return  PaymentRequest(
            null,
            amount + Sha256ConverterUtils.getSha256Hash(amount),
            null,
            null,
            null,
            Utils.getString(requireContext(), "CurrencyCode"),
            email + Sha256ConverterUtils.getSha256Hash(email),
            null,
            AAIAppHelper.PAYMENT_FAILURE_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            null,
            bankName,
            "InternetBanking",
            returnUrl = AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            flightType = Utils.getString(requireContext(), "FlightType")!!,
        )
    }
}
