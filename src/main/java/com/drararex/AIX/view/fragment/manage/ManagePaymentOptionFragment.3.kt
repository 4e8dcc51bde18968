package com.drararex.AIX.view.fragment.manage

import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.Utils

class ManagePaymentOptionFragment : Fragment() {

    private var tpPointRedeem: Double? = null
    private fun initializations(){
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.radioBtnTP.isEnabled = true
            binding.creditExpandableLayout.visibility= View.VISIBLE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnNetBanking.isEnabled = true
            binding.radioBtnUPIPayment.isEnabled = true
            binding.radioBtnWallet.isEnabled = true

        }
        else {
            // Unchecking TP before hiding it keeps a hidden option from staying selected;
            // credit/debit then becomes the default.
            binding.radioBtnTP.isChecked = false
            binding.radioBtnTP.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnCreditAndDebit.isChecked = true
            binding.creditExpandableLayout.visibility= View.VISIBLE
        }


        binding.txtCreditShell.visibility = View.GONE
        binding.creditShellLayout.visibility = View.GONE
        binding.view1.visibility = View.GONE
        binding.view3.visibility = View.GONE
        binding.txtVouchers.visibility = View.GONE
        binding.txtEnterCode.visibility = View.GONE
        binding.voucherCodeLayout.visibility = View.GONE
        binding.vouchersLayout.visibility = View.GONE
        binding.txtShowAllVouchers.visibility = View.GONE
        // International journeys hide the TP option even when the customer is loyal, because this
        // overrides the visibility set above.
        if (Utils.getString(requireContext(), "JourneyType") == "International"){
            binding.radioBtnTP.visibility = View.GONE
        }

        // This check runs after the loyalty branch, so outside the Indian currency these four
        // options stay hidden even for loyal customers.
        if (Utils.getString(requireContext(), "CurrencyCode") != AAIAppHelper.IndianCurrencyCode){
            binding.radioBtnNetBanking.visibility = View.GONE
            binding.radioBtnWallet.visibility = View.GONE
            binding.radioBtnUPIPayment.visibility = View.GONE
            binding.radioBtnTP.visibility = View.GONE
        }
    }

    /**
     * Converts a string to editable
     */
    private fun String.toEditable(): Editable {
        return Editable.Factory.getInstance().newEditable(this)
    }


    /**
     * The selected wallet is passed in and used to initiate the payment process.
     */
    internal fun clickItemListener(paymentTypeDetail: Detail) {
        startPaymentProcessInt(PaymentType.WALLET, paymentTypeDetail.name, "wallet")
    }

    private fun setTotalAmount(totalPrice: String) {
        if (bookingViewModel.voucherInfo.value?.amount != null) {
            val voucherPriceString =
                Utils.removeCurrencyCode(requireContext(), binding.editTextRedeemMoney.text.toString())
            val voucherPrice = voucherPriceString.trim().toDouble()

            // The parameter is used as a key into stored strings rather than as the fare itself; a
            // missing value makes the !! throw.
            val totalPrice = ((Utils.getString(requireContext(), totalPrice))!!.trim()
                .toDouble() - voucherPrice)

            binding.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                totalPrice
            )
        } else {
            binding.textTotalFare.text = totalPrice
        }
    }

    private fun setupTotalAndWallet(totalFlightPrice: Double?) {

        val totalFlightFare = totalFlightPrice ?: 0.0
        val walletBalance =
            Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDouble() ?: 0.0


        // Both branches read the wallet balance as a Double parsed from stored text; a stored
        // value that isn't numeric throws NumberFormatException before this point, while a missing
        // value counts as 0.0. Example: fare 5000.0, balance 1200.75 takes this branch, and the
        // total shown is 5000.0 - 1200 = 3800.0, because the balance is truncated to 1200.
        if (totalFlightFare >= walletBalance) {
            val totalAmt = totalFlightFare - walletBalance.toInt()
            val walleBalAfterPayment = Utils.formatPriceTwoDigitPostDecimal(
                walletBalance.toInt() - (bookingViewModel.voucherInfo.value?.amount ?: 0.0)
            )
            binding.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                totalAmt
            )
            binding.txtTPPointRedeemAmt.text = walleBalAfterPayment
            try {
                // The formatted text is parsed back so tpPointRedeem matches what is shown; if
                // parsing fails, tpPointRedeem keeps its earlier value.
                tpPointRedeem = walleBalAfterPayment.toDouble()
            } catch (e: NumberFormatException) {
                println("not a number")
            }

            binding.txtPointRedeemAmt.text = Utils.fareStringCreation(
                requireContext(),
                totalAmt
            )
        } else {
            // When the wallet covers the whole fare, the payable total becomes zero and the
            // redeemed amount equals the full fare.
            binding.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                0.0
            )
            binding.txtTPPointRedeemAmt.text = totalFlightFare.toString()
            tpPointRedeem = totalFlightFare
            binding.txtPointRedeemAmt.text = Utils.fareStringCreation(
                requireContext(),
                0.0
            )
        }
    }

}
