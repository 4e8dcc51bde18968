package com.drararex.AIX.view.fragment.travelCertificate

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherRequest
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class TravelPaymentOptionFragment : Fragment() {

    /**
     * Must be assigned before paymentMethodListener runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPaymentMode: PaymentType


    // For IX flights, returns true while a billing field is still empty
    // or the country still shows its default text.
    private fun isBillingDetailsProvided(): Boolean {

        // Only IX flights check billing fields; any other flight type always returns false, so
        // billing never blocks the payment there.
        if (Utils.getString(requireContext(), "FlightType") == "IX") {
            return when {
                getBinding().firstNameEditText.text.isNullOrEmpty() -> true
                getBinding().lastNameEditText.text.isNullOrEmpty() -> true
                getBinding().emailEditText.text.isNullOrEmpty() -> true
                getBinding().mobileNumberEditText.text.isNullOrEmpty() -> true
                getBinding().address1EditText.text.isNullOrEmpty() -> true
                getBinding().address2EditText.text.isNullOrEmpty() -> true
                getBinding().cityEditText.text.isNullOrEmpty() -> true
                // Fields are checked in order and the first empty one returns true; the country
                // default text is compared only once every field is filled.
                getBinding().pinCodeEditText.text.isNullOrEmpty() -> true
                else -> getBinding().countryListTextView.text == getString(R.string.countryName)
            }
        } else
            return false
    }


    /**
     * Customer number and the decrypted first and last names must already be stored; any of them
     * missing makes the !! throw before the request is built.
     */
    private fun getVoucherList() {
        val getVoucherRequest = GetVoucherRequest(
            Utils.getString(requireContext(), AAIAppHelper.CUSTOMER_NO)!!,
            Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_FIRST_NAME)!!,
            Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_LAST_NAME)!!
        )

        getCheckInViewModel().getVoucherList(getVoucherRequest)
    }

    /**
     * The voucher number goes out as entered, with no trimming or empty check, together with the
     * current navToken.
     */
    private fun validateVoucher() {
        val validateVoucherRequest = ValidateVoucherRequest(
            getBinding().editTextVoucherNumber.text.toString(),
            false
        )

        getCheckInViewModel().validateVoucher(
            ValidateVoucherReqWrapper(
                validateVoucherRequest,
                getCheckInViewModel().navToken
            )
        )
        // Focus is cleared after the request is handed to the view model, so the voucher field is
        // sent as typed.
        getBinding().editTextVoucherNumber.clearFocus()

    }

    private fun paymentMethodListener(paymentTypeDetail: Detail) {

        val navToken = getCheckInViewModel().navToken
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(
            true
        )
        val commitBookingPaymentReqWrapper = CommitBookingPaymentReqWrapper(
            navToken,
            commitBookingPaymentRequest
        )
        // The bank highlight is reset only while the net-banking panel is open: llSB turns light
        // grey and the other three banks turn white.
        if (getBinding().netBankingExpandableLayout.visibility == View.VISIBLE) {
            getBinding().llSB.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.lightGrey
                )
            )
            getBinding().llAxis.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            getBinding().llhdfc.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            getBinding().llICICI.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )

        }
        startPaymentProcessInt(
            currentPaymentMode,
            paymentTypeDetail.name.uppercase(Locale.getDefault())
        )
    }

    /**
     * Unlike startPaymentProcess, this variant puts paymentCode into the request wrapper; it
     * defaults to "ib" for internet banking.
     */
    private fun startPaymentProcessInt(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String = "ib"
    ) {
        val navToken = getCheckInViewModel().navToken
        val paymentsRequestWrapper = PaymentRequestWrapper(
            generatePaymentRequest(paymentType, bankName),
            navToken,
            paymentCode
        )
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(
            true
        )
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(navToken, commitBookingPaymentRequest)

        // navToken must be non-null by now; the !! throws inside the coroutine, not on the calling
        // thread.
        GlobalScope.launch {
            val res = startPaymentProcessIntBody(
                paymentsRequestWrapper,
                commitBookingPaymentReqWrapper,
                navToken!!
            )
        }
    }

    private fun startPaymentProcess(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String = "ib"
    ) {
        val navToken = getCheckInViewModel().navToken
        val paymentsRequestWrapper = PaymentsRequestWrapper(
            generatePaymentRequest(paymentType, bankName),
            navToken
        )
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(
            true
        )
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(navToken, commitBookingPaymentRequest)

        // Same precondition as the IX path: a null navToken makes the !! throw inside the launched
        // coroutine.
        GlobalScope.launch {
            val res = startPaymentProcessBody(
                paymentsRequestWrapper,
                commitBookingPaymentReqWrapper,
                navToken!!
            )
        }
    }

    private fun generatePaymentRequest(paymentType: PaymentType, bankName: String): PaymentRequest {
        // Every type other than CARD, UPI and WALLET is treated as internet banking, and bankName
        // is read only by the wallet and internet-banking builders.
        return when (paymentType) {
            PaymentType.CARD -> generateCardRequest()
            PaymentType.UPI -> generateUPIRequest()
            PaymentType.WALLET -> generateWalletRequest(bankName)
            else -> generateIBRequest(bankName)
        }
    }
}
