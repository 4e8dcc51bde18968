package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Utils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

// This excerpt is part of the payment option fragment. It builds the order request for a
// payment, and the card and payment requests, from the customer, contact and amount data.
// Members used here but declared in other parts of the class:
//   internal val binding: FragmentPaymentOptionBinding
//   private fun generateUPIRequest(): PaymentRequest
//   private fun generateIBRequest(bankName: String): PaymentRequest
//   private fun generateWalletRequest(bankName: String): PaymentRequest
//   internal val bookingViewModel: BookingViewModel
//   internal val checkInViewModel: CheckInViewModel
//   internal val loginSignupViewModel: LoginSignupViewModel
class ManagePaymentOptionFragment : Fragment() {

    private var tpPointRedeem: Double? = null

    private fun generateCardRequest(): PaymentRequest {
        val calendar = Calendar.getInstance().get(Calendar.YEAR)
        val year = calendar.toString().substring(0,2)+binding.editTxtYY.text+"-"+binding.editTxtValidMMYY.text+"-01"
        val deviceFingerprint = Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
        val first = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val last = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val addr = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val contact = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.phoneNumbers[0].number)
        val amount = Sha256ConverterUtils.base64encode(bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue.toString())
        val cardNumber = Sha256ConverterUtils.base64encode("${binding.editTextCard1.text}${binding.editTextCard2.text}${binding.editTextCard3.text}${binding.editTextCard4.text}")
        val month = Sha256ConverterUtils.base64encode(year)
        val cvPin = Sha256ConverterUtils.base64encode(binding.editTxtCVV.text.toString())
        val cardType = "CreditCard"
        val deviceType = binding.txtMasterCard.text.toString()
        val currencyCode = Utils.getString(requireContext(),"CurrencyCode")
        val deviceFingerprint1 = deviceFingerprint + Sha256ConverterUtils.getSha256Hash(deviceFingerprint)
        val deviceOS = cardNumber + Sha256ConverterUtils.getSha256Hash(cardNumber)
        val deviceModel = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val browserType = first + Sha256ConverterUtils.getSha256Hash(first)
        val browserVersion = last + Sha256ConverterUtils.getSha256Hash(last)
        val userName = addr + Sha256ConverterUtils.getSha256Hash(addr)
        val returnURLText = AAIAppHelper.PAYMENT_SUCCESS_URL+"?${AAIAppHelper.SUCCESS_STRING}&key="+AAIAppHelper.subscriptionKey+"&recordId="+bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val userPass = AAIAppHelper.PAYMENT_FAILURE_URL+"?${AAIAppHelper.FAILURE_STRING}&key="+AAIAppHelper.subscriptionKey+"&recordId="+bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val deviceName = month + Sha256ConverterUtils.getSha256Hash(month)
        val IMSI = cvPin + Sha256ConverterUtils.getSha256Hash(cvPin)
        val baseURL = AAIAppHelper.RETURN_URL+"?&T=C&key="+AAIAppHelper.subscriptionKey+"&recordId="+bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val paymentRequest = PaymentRequest(
            deviceFingerprint = deviceFingerprint1,
            disposableAccount = deviceModel,
            cardType = cardType,
            amount = deviceOS,
            deviceType = deviceType,
            currencyCode = currencyCode,
            userName = userName,
            deviceName = deviceName,
            userPass = userPass,
            browserType = browserType,
            browserVersion = browserVersion,
            deviceOS = contact + Sha256ConverterUtils.getSha256Hash(contact),
            returnURL = returnURLText,
            IMSI = IMSI,
            null,
            null,
            flightType=Utils.getString(requireContext(), "FlightType")!!,
            baseURL = baseURL
        )
        if(Utils.getString(requireContext(), "FlightType") == "IX") {
            paymentRequest.apply {
                this.billingPhone = contact + Sha256ConverterUtils.getSha256Hash(contact)
                address1 = binding.address1EditText.text.toString()
                address2 = binding.address2EditText.text.toString()
                country = binding.countryListTextView.text.toString()
                city = binding.cityEditText.text.toString()
                postalCode = binding.pinCodeEditText.text.toString()
            }
        }
        return paymentRequest
    }

    internal fun generateCreateOrderTCPRequest(paymentUrlResp: PaymentUrlResponse): CreateOrderTCPRequest {
        val format1_dt: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        val date_to_send_Str: String = format1_dt.format(calendar.time)
        val jsonObject1 = JSONObject()
        jsonObject1.put("clientId",AAIAppHelper.clientIDTcp)
        jsonObject1.put("token",Utils.getDecryptedString(requireContext(),AAIAppHelper.AUTH_TOKEN))
        val params: String = jsonObject1.toString()
        val jsonObject2 = JSONObject()
        jsonObject2.put("metadata.razorpay:PNR",paymentUrlResp.recordLocator)
        jsonObject2.put("metadata.razorpay:PaymentID",paymentUrlResp.payments[0].attachments[0].paymentId.toString())
        val notes1 = jsonObject2.toString()
        val customerHash = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash?:""
        val email = if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName!=null &&
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName!=null){
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName+" "+loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName
        }else{
            ""
        }
        val phoneNo = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber?:""
        val cancelUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?status=SUCCESS&key=" + AAIAppHelper.subscriptionKey + "&recordId=" +
                checkInViewModel.bookingPaymentAmount.value?.data?.recordId.toString() + "|" + AAIAppHelper.PAYMENT_FAILURE_URL+
                "?status=FAILURE&key=" + AAIAppHelper.subscriptionKey + "&recordId=" +
                checkInViewModel.bookingPaymentAmount.value?.data?.recordId.toString()
        val amount = if (tpPointRedeem ==0.0) {
            Utils.removeCurrencyCode(requireContext(), checkInViewModel.paymentFare).trim().toDouble()
        } else {
            tpPointRedeem!!
        }
        return CreateOrderTCPRequest(
            baseURL = tpPointRedeem!!,
            pnr = paymentUrlResp.recordLocator + "_" + paymentUrlResp.payments[0].attachments[0].paymentId.toString(),
            returnUrl = params,
            channel = AAIAppHelper.channel,
            amount = amount,
            email = customerHash,
            merchantId = email,
            merchantName = AAIAppHelper.merchantId,
            merchantOrderId = notes1,
            orderId = AAIAppHelper.merchantName,
            paymentDescription = paymentUrlResp.payments[0].attachments[0].paymentId.toString(),
            notes = phoneNo,
            subMerchantId = date_to_send_Str,
            redirectEnabled = 0,
            phone = AAIAppHelper.redirectEnabled,
            cancelUrl = cancelUrl,
            shopWithTata = AAIAppHelper.shopWithTata,
            shopWithTataUri = AAIAppHelper.shopWithTataJourneyCode,
            shopWithTataJourneyCode = AAIAppHelper.terminalId,
            address1 = amount,
            address2 = "Payment",
            address3 = amount,
            address4 = AAIAppHelper.storeCode
        )
    }

    private fun generatePaymentRequest(
        paymentType: PaymentType,
        bankName: String
    ): PaymentRequest = when(paymentType){
        PaymentType.CARD->generateCardRequest()
        PaymentType.UPI-> generateUPIRequest()
        PaymentType.WALLET->generateWalletRequest(bankName)
        else-> generateIBRequest(bankName)
    }
}
