package com.drararex.AIX.view.fragment

import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.Utils

/**
 * Payment options screen for check-in: enables or hides payment methods by
 * loyalty status, journey type and currency, and fills in the fare and redeem amounts.
 */
class CheckInPaymentOptionFragment : Fragment() {

    private var tpPointRedeem: Double? = 0.0

    private fun initializations(){

        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                binding.radioBtnTP.isEnabled = true
                binding.creditExpandableLayout.visibility = View.VISIBLE

                binding.radioBtnCreditAndDebit.isEnabled = true
                binding.radioBtnNetBanking.isEnabled = true
                binding.radioBtnUPIPayment.isEnabled = true
                binding.radioBtnWallet.isEnabled = true
            } else {
                // The button is unchecked before hiding, so a hidden option never stays selected.
                binding.radioBtnTP.isChecked = false
                binding.radioBtnTP.visibility = View.GONE
                binding.tpExpandableLayout.visibility = View.GONE

                binding.radioBtnCreditAndDebit.isEnabled = true
                binding.radioBtnCreditAndDebit.isChecked = true
                binding.creditExpandableLayout.visibility = View.VISIBLE
            }

        binding.txtCreditShell.visibility=View.GONE
        binding.creditShellLayout.visibility=View.GONE


        binding.view1.visibility=View.GONE
        binding.view3.visibility=View.GONE
        binding.txtVouchers.visibility=View.GONE
        binding.txtEnterCode.visibility=View.GONE
        binding.voucherCodeLayout.visibility=View.GONE
        binding.vouchersLayout.visibility=View.GONE
        binding.txtShowAllVouchers.visibility=View.GONE


        // These later checks run after the loyalty branch and can hide the loyalty button it
        // enabled.
        if (Utils.getString(requireContext(), "JourneyType") == "International") {
            binding.radioBtnTP.visibility = View.GONE
        }

        // Net banking, wallet, UPI and the loyalty option show only for the Indian currency code.
        if (Utils.getString(requireContext(), "CurrencyCode") != AAIAppHelper.indianCurrencyCode) {
            binding.radioBtnNetBanking.visibility = View.GONE
            binding.radioBtnWallet.visibility = View.GONE
            binding.radioBtnUPIPayment.visibility = View.GONE
            binding.radioBtnTP.visibility = View.GONE
        }

    }

    private fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

    fun clickItemListener(paymentTypeDetail: Detail) {
        startPaymentProcessInt(PaymentType.WALLET, paymentTypeDetail.name, "wallet")
    }

    private fun setTotalAmount(totalPrice: String) {
        if(bookingViewModel.voucherInfo.value?.amount!=null){
            val redeernedAmt = Utils.removeCurrencyCode(requireContext(), binding.editTextRedeemMoney.text.toString()).trim().toDouble()
            val afterReedemAmt = Utils.removeCurrencyCode(requireContext(), totalPrice).trim().toDouble()-(redeernedAmt)
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), afterReedemAmt)
        }else {
            val displayText = totalPrice
            binding.textTotalFare.text = displayText
        }
    }


    // Splits the fare between the loyalty points balance and the amount left to pay.
    private fun setupTotalAndWallet(totalFlightPrice: Double?) {

        // A null fare throws NullPointerException here, before any field is shown.
        if (totalFlightPrice != null) {

        }else{
            throw java.lang.NullPointerException()
        }
        // walletAmt is null only if the stored points string exists but fails to parse; an
        // unparsable string throws instead. A missing value falls back to 0.0.
        var walletAmt =
            if (Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS) != null) {
                Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDouble()
            } else {
                0.0
            }
             // Wallet branch: the balance covers only part of the fare, so the rest stays to pay.
             // Else: the fare is at most the balance, so nothing is left to pay and the whole fare
             // is redeemed.
             if (totalFlightPrice>= walletAmt!!){
                 // The balance is truncated with toInt before subtracting, so its fraction stays
                 // in the fare. For example, 1000.0 minus 250.75 gives 750.0.
                 val totalPriceAfterPayment = totalFlightPrice - walletAmt?.toInt()!!
        // This subtracts any applied voucher amount from the loyalty balance, not from the fare,
        // and can go below zero.
        val remainingWUI = walletAmt - (bookingViewModel.voucherInfo.value?.amount?:0.0)
        val remainingWUIformat = Utils.formatPriceTwoDigitPostDecimal(remainingWUI)
        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPriceAfterPayment)
        binding.txtTPPointRedeemAmt.text = remainingWUIformat
        // tpPointRedeem keeps its previous value if the formatted text does not parse as a Double.
        try {
            tpPointRedeem = remainingWUIformat.toDouble()
        } catch(e: NumberFormatException){
            println("not a number")
        }
        binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(),totalPriceAfterPayment)
    }else {
        binding.textTotalFare.text =Utils.fareStringCreation(requireContext(),0.0)
        binding.txtTPPointRedeemAmt.text = totalFlightPrice.toString()
        tpPointRedeem = totalFlightPrice
        binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(),0.0)
    }

    }


}
