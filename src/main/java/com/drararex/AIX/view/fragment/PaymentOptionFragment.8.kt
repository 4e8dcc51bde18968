/*
 * Builds the payment request objects for a booking from the booking and login view models' current
 * values. generateCreateOrderTCPRequest combines a payment URL response, customer details, the
 * convenience fee and any voucher into a CreateOrderTCPRequest. generateTPMRequest records TPM as
 * the payment type and returns a request sized to the balance due minus the voucher. Neither
 * method keeps state beyond the two fields shown.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.Attachment
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.Payment
import com.drararex.AIX.model.entity.payments.PaymentFields
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

class PaymentOptionFragment : BasePaymentFragment() {

    /**
     * Force-unwrapped when an order request is built, so assigning null here makes
     * generateCreateOrderTCPRequest throw.
     */
    private var tpPointRedeem: Double? = 0.0

        var convinenceFee: Double? = null
    /**
     * Reads the first attachment of the first payment three times, so an empty payments or
     * attachments list throws, as does an element of another type.
     */
    internal fun generateCreateOrderTCPRequest(paymentUrlResp: PaymentUrlResponse): CreateOrderTCPRequest {

        // The timestamp uses the device's current time and default time zone, to the second.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        val paymentDate = formatter.format(calendar.time)

        // Client id and decrypted auth token are serialized into a JSON string passed as
        // clientInfo.
        val jsonObject1 = JSONObject()
        jsonObject1.put("clientId", AAIAppHelper.clientIDTcp)//client id
        jsonObject1.put("token", Utils.getDecryptedString(requireContext(),AAIAppHelper.AUTH_TOKEN)) //token
        var clientInfo= jsonObject1.toString()

        //payment Info
        val jsonObject = JSONObject()
        // The PNR and payment id go into a second JSON string passed as paymentInfo.
        jsonObject.put("metadata.razorpay:PNR", paymentUrlResp.recordLocator)//pnr
        jsonObject.put("metadata.razorpay:PaymentID", "${((paymentUrlResp.payments.get(0) as Payment).attachments.get(0) as Attachment).paymentId}")//tcp payment id
        var paymentInfo= jsonObject.toString()


        // A missing customer hash or phone becomes an empty string. The name needs both first and
        // last name and joins them with two spaces.
        var customerHash = if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash!=null) loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash!! else  ""
        var customerName = if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName!=null && loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName!=null) "${loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName}  ${loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName}" else ""
        var customerPhone = if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber!=null) loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber!! else ""
        // Success and failure URLs are joined with "|". A null recordId is written into each URL
        // as the text "null" by the string template.
        var redirectUrls = "${AAIAppHelper.PAYMENT_SUCCESS_URL}?status=SUCCESS&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingViewModel.bookingPaymentAmount.value?.data?.recordId}" + "|" +
                "${AAIAppHelper.PAYMENT_FAILURE_URL}?status=FAILURE&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingViewModel.bookingPaymentAmount.value?.data?.recordId}"

        // A missing voucher counts as 0.0, so the net amount then equals the gross amount.
        val voumerDiscount=if(bookingViewModel.voucherInfo.value?.amount == null) 0.0 else bookingViewModel.voucherInfo.value?.amount!!

        var amount = 0.0

        // The fee is only added when convinenceFee is set; otherwise amount stays 0.0 and the
        // request carries a negative or zero total after the voucher is subtracted. balanceDue is
        // added in full, so 1500.75 due plus a fee of 20.0 gives 1520.75, and a null
        // balanceDue throws here.
        if(convinenceFee!=null) amount =(convinenceFee as Double) + ((bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue))!!
        // tpPointRedeem stays 0.0 until points are redeemed; the local copy shadows the property.
        val tpPointRedeem= tpPointRedeem!!
        // The order id is the record locator and payment id joined by "_". The same net amount
        // fills three fields, so a gross of 1520.75 with a voucher of 100.0 gives 1420.75 in each.
        return CreateOrderTCPRequest(
            tpPointRedeem,
            "${paymentUrlResp.recordLocator}_${((paymentUrlResp.payments.get(0) as Payment).attachments.get(0) as Attachment).paymentId}",
            clientInfo, null,AAIAppHelper.channel,
            amount-voumerDiscount, customerHash, customerName,
            AAIAppHelper.merchantId,
            paymentInfo,
            AAIAppHelper.merchantName, "${((paymentUrlResp.payments.get(0) as Payment).attachments.get(0) as Attachment).paymentId}",
            customerPhone, paymentDate, 0,AAIAppHelper.redirectEnabled, redirectUrls,
            AAIAppHelper.shopWithTata, AAIAppHelper.shopWithTataJourneyCode, AAIAppHelper.terminalId, amount-voumerDiscount, "Payment",
            amount-voumerDiscount,AAIAppHelper.storeCode
        )
    }

    /**
     * Sets the payment type on the view model before building, so calling this changes shared
     * state. A missing balance counts as 0.0 here rather than throwing.
     */
    private fun generateTPMRequest(): TPMPaymentRequest {
        bookingViewModel.setPaymentType(PaymentType.TPM)
        val balanceDue = bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue?:0.0
        // The first argument is net of the voucher, while PaymentFields keeps the gross balance:
        // 1500.75 due with a 200.0 voucher gives 1300.75 and PaymentFields(1500.75).
        return TPMPaymentRequest(
            balanceDue-(if(bookingViewModel.voucherInfo.value?.amount == null) 0.0 else bookingViewModel.voucherInfo.value?.amount!!),
            "${Utils.getString(requireContext(),"CurrencyCode")}", 1,
            PaymentFields(balanceDue), "T4"
        )
    }

}
