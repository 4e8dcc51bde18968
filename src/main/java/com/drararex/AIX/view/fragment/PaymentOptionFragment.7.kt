/*
 * Builds and sends the payment requests for a booking from what the user entered on the payment
 * options screen, then follows the payment status to the success page. Each payment path reads
 * fields from binding, pairs a payment request with two commit-booking requests under the same
 * navToken from the shared BookingViewModel, and hands them to a coroutine helper launched in
 * GlobalScope. generatePaymentRequest picks the request body by PaymentType, so the card, UPI,
 * wallet and internet-banking paths share one builder. checkPaymentProcess polls again through the
 * view model's paymentUrlCount, which onPause resets, and navigates to a web view once the booking
 * is confirmed and paid in full.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPaymentOptionBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutRequest
import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherRequest
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment
import com.drararex.AIX.viewModel.BookingViewModel
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaymentOptionFragment : BasePaymentFragment() {
    /**
     * Every method that reads form input goes through this binding, so it must be assigned before
     * any of them runs.
     */
    lateinit var binding: FragmentPaymentOptionBinding
    /**
     * Scoped to the host activity by activityViewModels, so booking state such as navToken,
     * primaryContact and paymentUrlCount is shared with other fragments of the same activity.
     */
    val bookingViewModel: BookingViewModel by activityViewModels()

    /**
     * Read by paymentMethodListener without a check, so it must be assigned before a payment
     * method is chosen; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentPaymentMode: PaymentType

    /**
     * Returns true as soon as one required billing field is empty, and only for the "IX" flight
     * type; any other flight type returns false without looking at the form.
     */
    private fun isBillingDetailsProvided(): Boolean {
        val internationalFlightType = Utils.getString(requireContext(), "FlightType") == "IX"
        if (internationalFlightType) {
            if (binding.firstNameEditText.text.isNullOrEmpty()) return true
            if (binding.lastNameEditText.text.isNullOrEmpty()) return true
            if (binding.emailEditText.text.isNullOrEmpty()) return true
            if (binding.mobileNumberEditText.text.isNullOrEmpty()) return true
            if (binding.address1EditText.text.isNullOrEmpty()) return true
            if (binding.address2EditText.text.isNullOrEmpty()) return true
            if (binding.cityEditText.text.isNullOrEmpty()) return true
            if (binding.pinCodeEditText.text.isNullOrEmpty()) return true
            // The country view still showing the countryName resource text counts as no country
            // chosen, the same as an empty field.
            if (binding.countryListTextView.text == getString(R.string.countryName)) return true
        }
        return false
    }

    private fun getVoucherList() {
        // The customer number and the decrypted first and last names are forced with !!, so a
        // missing stored value throws before the view model is asked for vouchers.
        val request = GetVoucherRequest(
            Utils.getString(requireContext(), AAIAppHelper.CUSTOMER_NO)!!,
            Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_FIRST_NAME)!!,
            Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_LAST_NAME)!!
        )

        bookingViewModel.getVoucherList(request)
    }

    /**
     * Sends the typed voucher number with the flag false; an empty field is sent as an empty
     * string, because nothing here checks it first.
     */
    private fun validateVoucher() {
        val voucherNumber = binding.editTextVoucherNumber.text.toString()
        val request = ValidateVoucherRequest(voucherNumber, false)
        bookingViewModel.validateVoucher(
            ValidateVoucherReqWrapper(
                request,
                bookingViewModel.navToken!!
            )
        )
        // Focus is cleared only after the request has been handed to the view model.
        binding.editTextVoucherNumber.clearFocus()
    }

    /**
     * Builds a fresh list on each call; every pattern is anchored with ^ and $, so it must match a
     * whole input string rather than its start.
     */
    private fun listOfPattern(): ArrayList<String> {
        val ccnumList: ArrayList<String> = ArrayList()
        ccnumList.add("^6[0:26]$")
        ccnumList.add("^6[5]$")
        ccnumList.add("^5[1-5]$")
        ccnumList.add("^4[0-9]$")
        ccnumList.add("^3[47]$")
        ccnumList.add("^3[6]$")
        ccnumList.add("^6[0:011]$")
        ccnumList.add("^5[0]$")
        ccnumList.add("^6[2]$")
        return ccnumList
    }

    private fun paymentMethodListener(paymentTypeDetail: Detail) {
        val commitBookingPaymentRequest = CommitBookingPaymentReqWrapper(
            token = bookingViewModel.navToken!!,
            CommitBookingPaymentRequest(updatePaymentPages = true)
        )
        // Only while the net-banking section is expanded: llSB is shaded light grey and the other
        // three bank rows are reset to white.
        if (binding.netBankingExpandableLayout.visibility == View.VISIBLE) {
            binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightGrey))
            binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        // The convenience fee is requested for "InternetBanking" before the payment starts, with
        // an empty string as the third argument.
        getConvinenceFee("InternetBanking", paymentTypeDetail, "")
        // The detail name is upper-cased with the device locale and passed as the bank name; for
        // example "abc" becomes "ABC" and reaches generateIBRequest through the else branch unless
        // currentPaymentMode is CARD, UPI or WALLET.
        startPaymentProcessInt(currentPaymentMode, paymentTypeDetail.name.uppercase(Locale.getDefault()))
    }


    /**
     * Unlike startPaymentProcess, this path passes paymentCode into PaymentRequestWrapper and does
     * not show the loader.
     */
    private fun startPaymentProcessInt(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String? = "ib"
    ) {
        val token = bookingViewModel.navToken!!
        val paymentRequest = PaymentRequestWrapper(
            generatePaymentRequest(paymentType, bankName),
            token = token,
            paymentCode
        )
        val commitBookingPaymentRequest = CommitBookingPaymentReqWrapper(
            token = token,
            CommitBookingPaymentRequest(updatePaymentPages = true)
        )
        val commitBookingWithoutPutReqWrapper = CommitBookingWithoutPutReqWrapper(
            token = token,
            CommitBookingWithoutPutRequest()
        )

        // The three requests all carry the same token read once above, so the commit and payment
        // calls in the coroutine refer to one booking session.
        GlobalScope.launch {
            startPaymentProcessIntCoroutine(
                this@PaymentOptionFragment,
                commitBookingWithoutPutReqWrapper,
                paymentRequest,
                commitBookingPaymentRequest,
                token
            )
        }
    }

    // Keeps polling while the booking is on hold and under-paid; opens the success page once it is confirmed and paid.
    fun checkPaymentProcess(it: PaymentUrlResponse) {

        // The status and paid status are compared with localized string resources, so the server
        // values must equal those resource texts exactly.
        if (it.info.status == getString(R.string.hold) && it.info.paidStatus == getString(R.string.under_paid)) {
            // This method never increments paymentUrlCount; it only reads it, and a new poll is
            // launched while the count is 10 or less.
            if (bookingViewModel.paymentUrlCount <= 10) {
                GlobalScope.launch {
                    checkPaymentProcessCoroutine(this@PaymentOptionFragment)
                }
            } else {
                // Once the count passes 10, polling stops and the counter goes back to 0 so that a
                // later attempt starts fresh.
                bookingViewModel.paymentUrlCount = 0
            }
        } else if (it.info.status == getString(R.string.confirmed) && it.info.paidStatus == getString(
                R.string.paid_in_full
            )
        ) {
            // The success URL joins the CMS base URL and booking-success path with the PNR, the
            // subscription key, the primary contact email and T=C as query parameters.
            val url =
                AAIAppHelper.cmsBaseUrl + AAIAppHelper.BOOKING_SUCCESS_STRING + "&pnr=" + it.recordLocator + "&key=" + AAIAppHelper.subscriptionKey + "&pmail=" + (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.email + "&T=C"
            // The visibility of this fragment decides which navigation action is used: its own
            // action when it is shown, otherwise the action from SelectOtherBankFragment.
            if (isVisible) {
                val action =
                    PaymentOptionFragmentDirections.actionPaymentOptionFragmentToPaymentWebviewFragment(
                        url
                    )
                findNavController().navigate(action)
            } else {
                val navAction =
                    SelectOtherBankFragmentDirections.actionSelectOtherBankFragmentToPaymentWebviewFragment(
                        url
                    )
                findNavController().navigate(navAction)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Resets the poll counter whenever the screen pauses, so polling on return is again
        // allowed up to the limit.
        bookingViewModel.paymentUrlCount = 0
    }


    private fun startPaymentVoucher() {
        val token = bookingViewModel.navToken.toString()
        val commitBookingWithoutPutReqWrapper = CommitRequestZeroPriceReq(notifyContacts = true)
        // The loader is shown before the zero-price commit, which is built with notifyContacts set
        // to true.
        binding.loaderPayments.root.visibility = View.VISIBLE

        GlobalScope.launch {
            startPaymentVoucherCoroutine(this@PaymentOptionFragment, commitBookingWithoutPutReqWrapper, token)
        }

    }


    private fun startPaymentProcess(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String? = "ib"
    ) {
        val token = bookingViewModel.navToken!!
        // Uses PaymentsRequestWrapper without a payment code, so the paymentCode argument has no
        // effect on this request.
        val paymentRequest = PaymentsRequestWrapper(
            generatePaymentRequest(paymentType, bankName),
            token = token
        )
        val commitBookingPaymentRequest = CommitBookingPaymentReqWrapper(
            token = token,
            CommitBookingPaymentRequest(updatePaymentPages = true)
        )
        val commitBookingWithoutPutReqWrapper = CommitBookingWithoutPutReqWrapper(
            token = token,
            CommitBookingWithoutPutRequest()
        )
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            startPaymentProcessCoroutine(
                this@PaymentOptionFragment,
                commitBookingWithoutPutReqWrapper,
                paymentRequest,
                commitBookingPaymentRequest,
                token
            )
        }

    }

    private fun startPaymentProcessTPM() {
        val token = bookingViewModel.navToken!!
        // The TPM body comes from generateTPMRequest instead of generatePaymentRequest, so
        // PaymentType and bank name play no part in this path.
        val paymentRequest = TPMPaymentRequestWrapper(
            generateTPMRequest(),
            token = token
        )
        val commitBookingPaymentRequest = CommitBookingPaymentReqWrapper(
            token = token,
            CommitBookingPaymentRequest(updatePaymentPages = true)
        )
        val commitBookingWithoutPutReqWrapper = CommitBookingWithoutPutReqWrapper(
            token = token,
            CommitBookingWithoutPutRequest()
        )
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            startPaymentProcessTPMCoroutine(
                this@PaymentOptionFragment,
                commitBookingWithoutPutReqWrapper,
                paymentRequest,
                commitBookingPaymentRequest,
                token
            )
        }

    }

    private fun generatePaymentRequest(
        paymentType: PaymentType,
        bankName: String
    ): PaymentRequest {

        // CARD, UPI and WALLET each get their own builder; every other PaymentType falls through
        // to an internet-banking request.
        return when (paymentType) {
            PaymentType.CARD -> {
                generateCardRequest()
            }
            PaymentType.UPI -> {
                generateUPIRequest()
            }
            PaymentType.WALLET -> {
                generateWalletRequest(bankName)
            }
            else -> {
                // bankName is passed unchanged as the bank in the internet-banking link
                // parameters.
                generateIBRequest(
                    bankName
                )
            }
        }
    }

    private fun generateUPIRequest(): PaymentRequest {
        // The UPI address is lower-cased with Kotlin's locale-invariant lowercase(), and the bank
        // code comes from getPaymentMaskId; no amount is set here.
        return PaymentRequest(
            linkName = "UPIRequestOp",
            linkParams = TpWrapperUPIParams(
                cardType = "",
                upiAddress = binding.upiIdEditText.text.toString().lowercase(),
                bankCode = getPaymentMaskId()
            ),
            dynamicCurrency = "",
            gatewayPaymentCode = "UPI",
            useDccRate = true
        )
    }


    private fun generateCardRequest(): PaymentRequest {
        // Holder, number, expiry and card type are copied as raw text from the form, while the
        // amount comes from getPaymentAmount and the card category from mCCDCType.
        return PaymentRequest(
            linkName = "CrdtDbtSvcRequestOp",
            linkParams = TpWrapperDebitCardLinkParams(
                amount = getPaymentAmount(),
                cardHolder = binding.cardEditText.text.toString(),
                cardNumber = binding.cardNumberEditText.text.toString(),
                cardType = mCCDCType,
                expiryDate = binding.cardExpiryEditText.text.toString(),
                isRouteCard = false,
                mopType = binding.cardTypeEditText.text.toString(),
                paymentFlow = "Normal"
            ),
            dynamicCurrency = "",
            gatewayPaymentCode = "CC",
            useDccRate = true
        )
    }


    /**
     * Sets paymentCode to "ib", which matches the default paymentCode in startPaymentProcessInt.
     */
    private fun generateIBRequest(bankName: String): PaymentRequest {
        return PaymentRequest(
            linkName = "InternetBankingRequestOp",
            linkParams = TpWrapperIBLinkParams(bank = bankName),
            paymentCode = "ib",
            useDccRate = true
        )
    }

    /**
     * The wallet name arrives through the bankName parameter of generatePaymentRequest and is sent
     * with payment code "wallet" and the "Normal" payment flow.
     */
    private fun generateWalletRequest(walletName: String): PaymentRequest {
        return PaymentRequest(
            linkName = "WalletRequestOp",
            linkParams = TpwrapperWalletLinkParams(paymentFlow = "Normal", wallet = walletName),
            paymentCode = "wallet",
            useDccRate = true
        )
    }


}
