/*
 * Computes the loyalty-point ("TP") payment split for a flight fare from the stored point balance
 * and any voucher amount, then writes the payable fare and the redeemed amounts into the bound
 * views; other payment types leave the views unchanged.
 */
package com.drararex.AIX.view.fragment

import android.text.Editable
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment

class PaymentOptionFragment : BasePaymentFragment() {
    /**
     * Points redeemed by the last TP calculation; null until setupTotalAndWallet handles type
     * "TP".
     */
    private var tpPointRedeem: Double? = null

    fun setupTotalAndWallet(totalFlightPrice: Double, paymentType: String?) {
        val activity = activity
        // Returns early when the fragment is detached, since the code below needs a context.
        if (activity == null || !isAdded) return
        if (paymentType == "TP") {
            val balanceLoyaltPoint =
                Utils.getString(activity, AAIAppHelper.LOYALTY_POINTS)?.toDouble() ?: 0.0

            // Example: fare 500.0, balance 320.7, no voucher: payable 500 − 320 = 180.0, remaining
            // 320.0.
            if (totalFlightPrice >= balanceLoyaltPoint) {
                // Only whole loyalty points are redeemed
                val totalPriceAfterPoints = totalFlightPrice - balanceLoyaltPoint.toInt()

                // The voucher amount counts as 0.0 when none is set, and can drive this value
                // negative.
                val remainingPoints =
                    (balanceLoyaltPoint.toInt() - (bookingViewModel.voucherInfo.value?.amount ?: 0.0))

                val formattedRemainingPoints = Utils.formatPriceTwoDigitPostDecimal(remainingPoints).toString()

                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPriceAfterPoints)
                // A negative remainder shows a minus sign once formatted, so zero is displayed
                // instead.
                if (!formattedRemainingPoints.contains("-")) {
                    binding.txtTPPointRedeemAmt.text = formattedRemainingPoints

                } else {
                    binding.txtTPPointRedeemAmt.text = Utils.fareStringCreation(requireContext(),
                        0.0)
                }
                try {
                    tpPointRedeem = balanceLoyaltPoint.toInt() - (bookingViewModel.voucherInfo.value?.amount ?: 0.0)

                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(),
                    totalPriceAfterPoints)
            } else {
                // The balance exceeds the fare, so nothing is payable and the whole fare is
                // redeemed.
                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.0)
                binding.txtTPPointRedeemAmt.text = Utils.fareStringCreation(requireContext(), totalFlightPrice)
                tpPointRedeem = totalFlightPrice
                binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(), 0.0)
            }

        }

    }

/**
 * Wraps the string in a new Editable from the default factory, as text inputs need.
 */
private fun String.toEditable(): Editable {
    return Editable.Factory.getInstance().newEditable(this)
}
}
