/*
 * Builds the order request for a check-in payment and chooses a request builder for the selected
 * payment method. generateCreateOrderTCPRequest reads the first attachment of the first payment in
 * a PaymentUrlResponse. It also reads the customer record from loginSignupViewModel, the record id
 * and fare from checkInViewModel, and the fragment's tpPointRedeem field. It packs these into one
 * CreateOrderTCPRequest, with client details and metadata held as JSON strings. It needs the
 * fragment to be attached, because it calls requireContext twice.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

class CheckInPaymentOptionFragment : Fragment() {

    /**
     * Points value to redeem. Null and 0.0 both make the totals below fall back to the fare, while
     * the amount field then gets 0.0.
     */
    private var tpPointRedeem: Double? = null
    internal fun generateCreateOrderTCPRequest(paymentUrlResp: PaymentUrlResponse): CreateOrderTCPRequest {
        // Uses the device's default locale and time zone, so the time sent is local device time,
        // not UTC.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val deviceTime = dateFormat.format(Calendar.getInstance().time)

        // Holds the client id and the decrypted auth token, serialised below because the request
        // carries them as one string.
        val clientDetailsObject = JSONObject().apply {
            put("clientId", AAIAppHelper.clientIDTcp)
            put(
                "token",
                Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
            )
        }
        val clientDetailsRequestedMap = clientDetailsObject.toString()
        // Indexing with [0] throws IndexOutOfBoundsException when the payments list or the first
        // payment's attachments list is empty.
        val paymentId = paymentUrlResp.payments[0].attachments[0].paymentId.toString()
        val metadataObject = JSONObject().apply {
            // JSONObject stores these dotted, colon-bearing keys literally, as flat keys rather
            // than nested paths.
            put("metadata.razorpay:PNR", paymentUrlResp.recordLocator)
            put("metadata.razorpay:PaymentID", paymentId)
        }
        val metadataMap = metadataObject.toString()
        // Gets the customer hash, or "" when the resource, its data or the hash is null.
        val tcpAccessToken =
            ((loginSignupViewModel.fetchCustomerResponseV3().value) as Resource<FetchCustomerResponseV3>?)?.data?.customerHash?.let {
                ((loginSignupViewModel.fetchCustomerResponseV3().value) as Resource<FetchCustomerResponseV3>?)?.data?.customerHash!! } ?: kotlin.run { "" }


                // Gives "first last" only when both name parts are non-null; if either is null the
                // inner or outer let yields null and the result is "", e.g. first "F" and last "L"
                // give "F L".
                val name =  ((loginSignupViewModel.fetchCustomerResponseV3().value) as Resource<FetchCustomerResponseV3>?)?.data?.nameDetails?.firstName?.let {
                   ( ((loginSignupViewModel.fetchCustomerResponseV3().value) as Resource<FetchCustomerResponseV3>?)?.data?.nameDetails?.lastName?.let{
                       ( ((loginSignupViewModel.fetchCustomerResponseV3().value) as Resource<FetchCustomerResponseV3>?)?.data?.nameDetails?.firstName).toString() + " " + ( ((loginSignupViewModel.fetchCustomerResponseV3().value) as Resource<FetchCustomerResponseV3>?)?.data?.nameDetails?.lastName
                           .toString())
                   }) } ?: run {""}

        // Gives the phone number, or "" when the resource, its data, the mobile entry or the
        // number is null.
        val mobileNumber =  ((loginSignupViewModel.fetchCustomerResponseV3().value) as Resource<FetchCustomerResponseV3>?)?.data?.primaryMobile?.phoneNumber?.let {
            ((loginSignupViewModel.fetchCustomerResponseV3().value) as Resource<FetchCustomerResponseV3>?)?.data?.primaryMobile?.phoneNumber
        } ?: kotlin.run { "" }

        // Success and failure callback URLs joined by '|'
        val successCallbackUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?status=" +
                "SUCCESS" + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" +
                "${(checkInViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.recordId}" +
                "|" + AAIAppHelper.PAYMENT_FAILURE_URL + "?status=" +
                "FAILURE" + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" +
                "${(checkInViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.recordId}"

        // A null tpPointRedeem counts as zero. A zero
        // means no points, and the fare with its currency code removed is used instead, e.g. a
        // fare of "INR 4500.00" becomes 4500.0.
        val amountToRedeem = if ((tpPointRedeem ?: 0.0) == 0.0){
            val fare= Utils.removeCurrencyCode(requireContext(), checkInViewModel.getPaymentFare())
                fare.trim().toDouble()} else
        (tpPointRedeem ?: 0.0)
        // Keeps the raw points value, unlike amountToRedeem; e.g. a null tpPointRedeem with fare
        // "INR 4500.00" gives 0.0 here and 4500.0 for the totals.
        val pointsAmount = tpPointRedeem ?: 0.0
        // cartId joins the record locator and payment id with "_", e.g. locator "X" and payment id
        // "12" give "X_12".
        return CreateOrderTCPRequest(
            amount  = pointsAmount,
            cartId = "${paymentUrlResp.recordLocator}_$paymentId",
            clientDetailsRequestedMap = clientDetailsRequestedMap,
            communicationChannelCode = AAIAppHelper.channel,
            currencyCode = amountToRedeem,
            customerCode = tcpAccessToken,
            customerName = name,
            merchantId = AAIAppHelper.merchantId,
            metadataMap = metadataMap,
            modeType = AAIAppHelper.merchantName,
            orderIdentifier = paymentId,
            phoneNumber = mobileNumber!!,
            orderDateTime = deviceTime,
            payingBin = 0,
            shouldRedirect = AAIAppHelper.redirectEnabled,
            successCallbackUrl = successCallbackUrl,
            shopWithTATA = AAIAppHelper.shopWithTata,
            tataJourneyCode = AAIAppHelper.shopWithTataJourneyCode,
            terminalBatchId = AAIAppHelper.terminalId,
            totalAmount = amountToRedeem,
            transactionType = "Payment",
            usedLoyaltyAmount = amountToRedeem,
            terminalCode = AAIAppHelper.storeCode
        )
    }

    /**
     * CARD, UPI and WALLET each have their own builder, and any other PaymentType goes to
     * generateIBRequest. selectedChannel is passed only to the wallet and fallback builders.
     */
    private fun generatePaymentRequest(
        selectedPaymentMethod: PaymentType,
        selectedChannel: String
    ): PaymentRequest {
        return when (selectedPaymentMethod) {
            PaymentType.CARD -> generateCardRequest()
            PaymentType.UPI -> generateUPIRequest()
            PaymentType.WALLET -> generateWalletRequest(selectedChannel)
            else -> generateIBRequest(selectedChannel)
        }
    }
}
