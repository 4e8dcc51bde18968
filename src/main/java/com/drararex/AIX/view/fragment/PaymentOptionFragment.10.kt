/*
 * Builds the payment requests for the internet-banking and wallet options from the booking view
 * model's current state. Each builder records the chosen payment type on the view model. It then
 * reads the voucher amount, the balance due and the primary contact's name, email and phone, using
 * an empty string or zero for anything missing. Those values are encoded with a hash appended and
 * placed in a PaymentRequest whose card fields stay null and whose return URLs carry the
 * subscription key and booking record id. Values are read at call time, so anything not yet loaded
 * is sent as its default.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment

/**
 * Both builders reach the shared booking state only through getBookingViewModel from
 * BasePaymentFragment.
 */
class PaymentOptionFragment : BasePaymentFragment() {

    /**
     * Sets PaymentType.INT_BANK on the shared view model before building anything, so merely
     * calling this changes the booking's payment type even if the request is never sent.
     */
    private fun generateIBRequest(bankName: String): PaymentRequest {
        getBookingViewModel().setPaymentType(PaymentType.INT_BANK)
        var firstName = ""
        var lastName = ""
        var email = ""
        var mobileNo = ""
        var total = 0.0
        var requestParams: PaymentRequest

        // A missing voucher, or a voucher without an amount, counts as zero discount.
        val discount = if (getBookingViewModel().voucherInfo.value?.amount == null) {
            0.0
        } else {
            getBookingViewModel().voucherInfo.value?.amount!!
        }

        // total stays 0.0 when there is no payment response, data or breakdown, so the sent amount
        // is then zero minus the discount.
        val paymentRespo = getBookingViewModel().bookingPaymentAmount.value
        if (paymentRespo != null) {
            paymentRespo.data?.breakdown?.let {
                total = it.balanceDue
            }
        }
        // Names come from the selected guest, while email and phone come from the contact itself.
        // Any missing piece is sent as the encoding of an empty string.
        val contactDetails = getBookingViewModel().primaryContact.value
        if (contactDetails != null) {
            contactDetails.selectGuest?.firstName?.let {
                firstName = it
            }
            contactDetails.selectGuest?.lastName?.let {
                lastName = it
            }
            contactDetails.email?.let {
                email = it
            }
            contactDetails.phone?.let {
                mobileNo = it
            }
        }
        // Each value is sent base64-encoded, followed by the SHA-256 hash of that encoding
        val mEncryptedFirstName = Sha256ConverterUtils.base64encode(firstName)
        val mEncryptedLastName = Sha256ConverterUtils.base64encode(lastName)
        val mEncryptedEmail = Sha256ConverterUtils.base64encode(email)
        val mEncryptedPhoneNo = Sha256ConverterUtils.base64encode(mobileNo)
        // The charged amount is the balance due minus the voucher discount, formatted with
        // Double.toString. For example, 1500.0 minus 200.0 gives "1300.0", which is the text that
        // gets encoded.
        val amount = Sha256ConverterUtils.base64encode((total - discount).toString())
        val encryptedAmount = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val encryptedPhoneNo = mEncryptedPhoneNo + Sha256ConverterUtils.getSha256Hash(mEncryptedPhoneNo)
        val encryptedFirstName =
            mEncryptedFirstName + Sha256ConverterUtils.getSha256Hash(mEncryptedFirstName)
        val encryptedLastName =
            mEncryptedLastName + Sha256ConverterUtils.getSha256Hash(mEncryptedLastName)
        val encryptedEmailName = mEncryptedEmail + Sha256ConverterUtils.getSha256Hash(mEncryptedEmail)

        // Card fields and token stay null on this path, and bankCode carries the bank name passed
        // in. Each URL embeds recordId as text, which reads "null" when the payment response has
        // no data. requireContext means the fragment must be attached when this runs.
        requestParams = PaymentRequest(
            additionalInfo = null,
            amount = encryptedAmount,
            cardHolderName = null,
            cardNumber = null,
            cvv = null,
            currencyCode = Utils.getString(requireContext(), "CurrencyCode"),
            emailId = encryptedEmailName,
            expiryDate = null,
            failureUrl = AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + getBookingViewModel().bookingPaymentAmount.value?.data?.recordId,
            firstName = encryptedFirstName,
            lastName = encryptedLastName,
            phoneNumber = encryptedPhoneNo,
            successUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + getBookingViewModel().bookingPaymentAmount.value?.data?.recordId,
            token = null,
            bankCode = bankName,
            paymentMethod = "InternetBanking",
            redirectUrl = AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + getBookingViewModel().bookingPaymentAmount.value?.data?.recordId,
            flightType = Utils.getString(requireContext(), "FlightType"),
            partPaymentAmount = arrayOf()
        )
        return requestParams
    }

    /**
     * Wallet counterpart of generateIBRequest, with the same data gathering and encoding. It sets
     * PaymentType.WALLET and sends the wallet name as bankCode with paymentMethod "Wallet".
     */
    private fun generateWalletRequest(walletName: String) : PaymentRequest {
        getBookingViewModel().setPaymentType(PaymentType.WALLET)
        var firstName = ""
        var lastName = ""
        var email = ""
        var mobileNo = ""
        var total = 0.0
        var requestParams: PaymentRequest

        // Same zero-discount default as the internet-banking builder.
        val discount = if (getBookingViewModel().voucherInfo.value?.amount == null) {
            0.0
        } else {
            getBookingViewModel().voucherInfo.value?.amount!!
        }
        // Without a breakdown, total stays 0.0 here too.
        val paymentRespo = getBookingViewModel().bookingPaymentAmount.value
        if (paymentRespo != null) {
            paymentRespo.data?.breakdown?.let {
                total = it.balanceDue
            }
        }
        val contactDetails = getBookingViewModel().primaryContact.value
        if (contactDetails != null) {
            contactDetails.selectGuest?.firstName?.let {
                firstName = it
            }
            contactDetails.selectGuest?.lastName?.let {
                lastName = it
            }
            contactDetails.email?.let {
                email = it
            }
            contactDetails.phone?.let {
                mobileNo = it
            }
        }
        val mEncryptedFirstName = Sha256ConverterUtils.base64encode(firstName)
        val mEncryptedLastName = Sha256ConverterUtils.base64encode(lastName)
        val mEncryptedEmail = Sha256ConverterUtils.base64encode(email)
        val mEncryptedPhoneNo = Sha256ConverterUtils.base64encode(mobileNo)
        // A voucher larger than the balance yields a negative amount, such as 100.0 minus 150.0
        // giving "-50.0", which is encoded as is.
        val amount = Sha256ConverterUtils.base64encode((total - discount).toString())
        val encryptedAmount = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val encryptedPhoneNo = mEncryptedPhoneNo + Sha256ConverterUtils.getSha256Hash(mEncryptedPhoneNo)
        val encryptedFirstName =
            mEncryptedFirstName + Sha256ConverterUtils.getSha256Hash(mEncryptedFirstName)
        val encryptedLastName =
            mEncryptedLastName + Sha256ConverterUtils.getSha256Hash(mEncryptedLastName)
        val encryptedEmailName = mEncryptedEmail + Sha256ConverterUtils.getSha256Hash(mEncryptedEmail)

        // Unlike the internet-banking request, the success and failure URLs here end with a status
        // parameter of SUCCESS or FAILURE. redirectUrl is built the same way in both builders and
        // has no status.
        requestParams = PaymentRequest(
            additionalInfo = null,
            amount = encryptedAmount,
            cardHolderName = null,
            cardNumber = null,
            cvv = null,
            currencyCode = Utils.getString(requireContext(), "CurrencyCode"),
            emailId = encryptedEmailName,
            expiryDate = null,
            failureUrl = AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + getBookingViewModel().bookingPaymentAmount.value?.data?.recordId + "&status=" + "FAILURE",
            firstName = encryptedFirstName,
            lastName = encryptedLastName,
            phoneNumber = encryptedPhoneNo,
            successUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + getBookingViewModel().bookingPaymentAmount.value?.data?.recordId + "&status=" + "SUCCESS",
            token = null,
            bankCode = walletName,
            paymentMethod = "Wallet",
            redirectUrl = AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + getBookingViewModel().bookingPaymentAmount.value?.data?.recordId,
            flightType = Utils.getString(requireContext(), "FlightType"),
            partPaymentAmount = arrayOf()
        )
        // The returned request is not stored here; only the payment type change persists on the
        // view model.
        return requestParams
    }


}
