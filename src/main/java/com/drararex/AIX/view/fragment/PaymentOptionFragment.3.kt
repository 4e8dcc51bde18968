/*
 * Shows the payment options allowed by the stored loyalty, journey and currency settings, works
 * out a convenience fee for the chosen payment type, and updates the displayed total. A wallet
 * item click goes to getConvinenceFee. It either starts a fee fetch on feeScope or sets the fee to
 * zero and refreshes the totals at once. Fee work runs on the fragment's own main-thread scope,
 * whose child jobs are cancelled in onDestroy.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentFeeRequest
import com.drararex.AIX.model.entity.payments.PaymentFeeRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class PaymentOptionFragment : BasePaymentFragment() {
    var convinenceFee: Double? = null
    private val feeScope = MainScope()

    override fun onDestroy() {
        // Cancels only the running fee fetches. The scope itself stays active, so a later launch
        // on it would still run.
        feeScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    private fun initializations() {
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.creditShellLayout.visibility = View.GONE
            binding.txtCreditShell.visibility = View.GONE
            binding.separator12.visibility = View.GONE
        } else {
            binding.creditShellLayout.visibility = View.GONE
            binding.txtCreditShell.visibility = View.GONE
            binding.separator12.visibility = View.GONE
        }

        // Loyal customers ("Y") get every method enabled. Other users lose the TP option and its
        // panel. Card is preselected in both cases.
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.radioBtnTP.isEnabled = true
            binding.creditExpandableLayout.visibility = View.VISIBLE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnNetBanking.isEnabled = true
            binding.radioBtnUPIPayment.isEnabled = true
            binding.radioBtnWallet.isEnabled = true
            binding.radioBtnCreditAndDebit.isChecked = true
        } else {
            binding.radioBtnTP.isChecked = false
            binding.radioBtnTP.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnCreditAndDebit.isChecked = true
            binding.creditExpandableLayout.visibility = View.VISIBLE

        }

        // This runs after the loyalty block, so international journeys hide TP even for loyal
        // customers.
        if (Utils.getString(requireContext(), "JourneyType") == "International") {
            binding.radioBtnTP.visibility = View.GONE
        }
        // Any currency other than the Indian code also hides net banking, wallet, UPI and TP,
        // leaving card as the only visible choice.
        if (Utils.getString(requireContext(), "CurrencyCode") != AAIAppHelper.indianCurrencyCode) {
            binding.radioBtnNetBanking.visibility = View.GONE
            binding.radioBtnWallet.visibility = View.GONE
            binding.radioBtnUPIPayment.visibility = View.GONE
            binding.radioBtnTP.visibility = View.GONE
        }
    }

    /**
     * Stays null until clickItemListener stores a wallet payment action for the clicked detail.
     */
    private var walletFunction: (() -> Unit)? = null

    /**
     * Does nothing until the view model's payment types are loaded. Otherwise it finds a fee code
     * for the type and fetches the fee, or it treats the fee as zero.
     */
    private fun getConvinenceFee(
            paymentTypee: String,
            paymentTypeDetail: Detail?,
            paymentName: String
    ) {
        if (bookingViewModel.paymentTypes.value != null) {
            val types =
                    (bookingViewModel.paymentTypes.value as Resource<PaymentResponses>?)?.data?.paymentTypes?.find { it.type == paymentTypee }

            // With a detail, the match is a case-insensitive substring, so "abc" matches "XABC
            // PAY". Without one, the match is case-sensitive on paymentName, and an empty name
            // matches the first detail.
            val detail = if (paymentTypeDetail != null) {
                types?.details?.find {
                    it.name.toUpperCase().contains(paymentTypeDetail.name.toUpperCase())
                }
            } else {
                types?.details?.find { it.name.contains(paymentName) }
            }
            // The method type is looked up by the matched detail's method code; if nothing
            // matched, the key is null.
            val paymentMethod =
                    (bookingViewModel.paymentTypes.value as Resource<PaymentResponses>?)?.data?.paymentMethodTypes?.get(
                        detail?.paymentMethodCode
                    )
            val feeCode = paymentMethod?.feeCode
            if (feeCode != null) {

                // The due balance is truncated to an integer (1234.99 becomes 1234). The !! calls
                // throw if the token or amount is not loaded.
                val requestWrapper = PaymentFeeRequestWrapper(
                    bookingViewModel.navToken!!, PaymentFeeRequest(
                        (bookingViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.breakdown?.balanceDue!!.toInt(),
                        Utils.getString(
                            requireContext(),
                            "CurrencyCode"
                        ).toString(), feeCode
                    )
                )
                // The fetch runs asynchronously, so this method returns before any fee arrives.
                feeScope.launch {
                    fetchConvinenceFee(
                        requestWrapper,
                        paymentTypee
                    )
                }

            } else {
                // With no fee code the fee is zero, so both totals equal balanceDue, or 0.0 when
                // it is absent.
                convinenceFee = 0.0
                AAIAppHelper.CONVINENCE_FEE = 0
                setTotalAmount(Utils.fareStringCreation(
                    requireContext(),
                    ((bookingViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.breakdown?.balanceDue ?: 0.0) + (convinenceFee
                            ?: 0.0)
                ))
                setupTotalAndWallet(
                    ((bookingViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.breakdown?.balanceDue ?: 0.0) + (convinenceFee
                            ?: 0.0), paymentTypee
                )
            }
        }
    }

    fun clickItemListener(paymentTypeDetail: Detail) {
        getConvinenceFee("Wallet", paymentTypeDetail, "")
        // Stored only, not run. It is set after the fee lookup has started.
        walletFunction = {
            startPaymentProcessInt(
                PaymentType.WALLET,
                paymentTypeDetail.name,
                "wallet"
            )
        }
    }

    fun setTotalAmount(totalPrice: String) {
        // While the redeem field is shown, the new total is totalPrice minus the redeemed
        // amount.
        if (binding.editTextRedeemMoney.visibility == View.VISIBLE) {
            // A NumberFormatException, for example from an empty redeem field, is ignored and
            // leaves the shown total unchanged.
            try {
                // Every non-digit is removed after the currency code, including any decimal point,
                // so "1,234.50" becomes 123450.
                val edtText = Utils.removeCurrencyCode(
                    requireContext(),
                    binding.editTextRedeemMoney.text.toString()
                )!!.trim().replace("[^0-9]".toRegex(), "").toDouble()
                var totalAmount = (Utils.removeCurrencyCode(
                    requireContext(),
                    totalPrice
                )!!.trim()).replace("[^0-9]".toRegex(), "").toDouble()
                // For example, a total of 5000 with 1000 redeemed shows as 4000, formatted by
                // fareStringCreation.
                totalAmount -= edtText
                binding.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount)
            } catch (e: NumberFormatException) {
            }


        } else {
            // With no redeem field shown, the given string is displayed unchanged.
            binding.textTotalFare.text = totalPrice
        }
    }
}
