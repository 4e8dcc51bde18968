/*
 * Settles the balance with a voucher. It redeems the voucher through bookingViewModel with a
 * zero-price commit, records the redeemed voucher in voucherInfo, then fetches the payment URL and
 * hands the result back to the fragment. The request uses bookingViewModel's nav token and
 * voucherInfo plus the stored currency code. The commit request comes from the StartPaymentVoucher
 * holder, whose element must be a CommitRequestZeroPriceReq. A failed redeem hides the fragment's
 * payment loader and asks the user to try again.
 */
package com.drararex.AIX.view.fragment.manage

import android.view.View
import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReq
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReqWrapper
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * payment using 100% Voucher redeem
 */
class StartPaymentVoucherBody(private val outer: StartPaymentVoucher) {

    suspend operator fun invoke() {
        // Built with a string template, so a null navToken is sent as the text "null"; the same
        // holds for a null referenceCode below.
        val verificationData = "${outer.fragment.bookingViewModel.navToken}"
        val paymentMethod = outer.fragment.bookingViewModel.voucherInfo.value?.referenceCode
        val currencyCode = "${Utils.getString(outer.fragment.requireContext(), "CurrencyCode")}"
        val amount = outer.fragment.bookingViewModel.voucherInfo.value?.amount?:0.0
        val redeemVoucherZeroPriceReq = RedeemVoucherZeroPriceReq(
            "$paymentMethod",
            currencyCode,
            "VO",
            amount,
            false,
            outer.commitBookingPaymentRequest.element as CommitRequestZeroPriceReq
        )
        val redeemVoucherZeroPriceReqWrapper =
            RedeemVoucherZeroPriceReqWrapper(redeemVoucherZeroPriceReq, verificationData)
        // The Boolean result decides between recording the voucher and showing the retry message.
        val result = outer.fragment.bookingViewModel.redeemVoucherZeroPrice(
            redeemVoucherZeroPriceReqWrapper
        )
        if (result) {
            // Falls back to the requested voucher amount if the redeem money field, once the
            // currency code is stripped, is empty or not numeric.
            val amount1 = Utils.removeCurrencyCode(outer.fragment.requireContext(), outer.fragment.binding.editTextRedeemMoney.text.toString()).trim().toDoubleOrNull() ?: amount
            val voucherNumber = outer.fragment.binding.editTextVoucherNumber.text.toString()
            outer.fragment.bookingViewModel.setVoucherInfo(
                VoucherInfo(
                    voucherNumber,
                    amount1,
                    true
                )
            )
            // Uses the holder's nav token; a null result ends the method without a further step.
            val fetchPaymentUrl = outer.fragment.bookingViewModel.fetchPaymentUrl(outer.navToken)
            fetchPaymentUrl?.let {
                // payments[0] must exist. An attachment means a payment page to open; none means
                // the status is checked through checkPaymentProcess.
                if(it.payments[0].attachments.isNotEmpty()){
                    outer.fragment.processPaymentUrl(it)
                }else{
                    outer.fragment.checkPaymentProcess(it)
                }

            }
        } else {
            // This body runs in a coroutine launched from GlobalScope, so UI work switches to
            // Main, and the snackbar is skipped when the fragment has no activity.
            withContext(Dispatchers.Main) {
                outer.fragment.binding.loaderPayments.root.visibility = View.GONE
                outer.fragment.activity?.let { activity ->
                    Utils.showSnackbar(
                        activity,
                        "Please try again",
                        -1
                    )
                }
            }
        }
    }

}
