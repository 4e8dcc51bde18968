package com.drararex.AIX.view.fragment.travelCertificate

import android.text.Editable
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils

// This file is an excerpt of the fragment class. It covers the code that fills in the total fare
// and wallet redemption texts, and a helper that turns a string into an Editable.
// Members used here but declared elsewhere in the class:
//   val binding: FragmentPaymentOptionBinding
//   val checkInViewModel: CheckInViewModel
 class TravelPaymentOptionFragment : Fragment() {

    /**
     * Splits the fare between wallet points and what is left to pay; the point count read from the
     * stored string must parse as a number, and a missing value counts as zero.
     */
    private fun setupTotalAndWallet(totalFlightPrice: Double?) {
        // Throws when the price is null, so callers must always pass one.
        val totalPrice = totalFlightPrice!!
        val converted = Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDouble() ?: 0.0

        if (totalPrice >= converted) {
            // Drops the fraction of the balance, e.g. 250.75 points redeem as 250.0, so a 400.0
            // fare leaves 150.0 to pay.
            val walletBalance = converted.toInt().toDouble()
            val remainingBalance = (totalPrice - walletBalance)
            val voucherAmount = Utils.formatPriceTwoDigitPostDecimal(walletBalance - (checkInViewModel.voucherInfo.value?.amount ?: 0.0))

            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), remainingBalance)
            binding.txtTPPointRedeemAmt.text = voucherAmount
            binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(), remainingBalance)
        } else {
            // The wallet covers the whole fare, so nothing is left to pay and the full price shows
            // as redeemed.
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.00)
            binding.txtTPPointRedeemAmt.text = totalPrice.toString()
            binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(), 0.00)
        }
    }
    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

}
