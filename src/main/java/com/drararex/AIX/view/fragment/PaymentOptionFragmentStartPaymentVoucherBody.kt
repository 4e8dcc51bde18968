/*
 * Commits a booking whose fare a voucher covers in full. The voucher is redeemed through the view
 * model with its reference code, currency, amount and the zero-price commit request. On failure
 * the error is shown on the main thread and nothing more happens; on success the voucher info is
 * saved, the payment URL fetched and, when one comes back, the redirect is set for the record id
 * and the success URL goes to processPaymentUrl. The loader is then hidden on the main thread.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReq
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReqWrapper
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentOptionFragment.startPaymentVoucherBody(
    commitBookingPaymentRequest: Ref.ObjectRef<*>,
    navToken: String,
) {
    // The commit request arrives as the untyped element of the Ref and is cast back here; any
    // other element type throws ClassCastException.
    val req = RedeemVoucherZeroPriceReq(
        referenceCode = "${bookingViewModel.voucherInfo.value?.referenceCode}",
        currencyCode = "${Utils.getString(requireContext(),"CurrencyCode")}",
        "VO",
        bookingViewModel.voucherInfo.value?.amount ?: 0.0,
        false,
        commitRequest = commitBookingPaymentRequest.element as CommitRequestZeroPriceReq
    )
    val redeemVoucherZeroPriceReqWrapper =
        RedeemVoucherZeroPriceReqWrapper(req, "${bookingViewModel.navToken}")
    // A false result means the redeem failed, so nothing is committed.
    val redeemedVoucher = bookingViewModel.redeemVoucherZeroPrice(redeemVoucherZeroPriceReqWrapper)
    if (!redeemedVoucher) {
        withContext(Dispatchers.Main) { showPaymentVoucherError() }
        return
    }
    withContext(Dispatchers.Main) { saveVoucherInfo() }
    bookingViewModel.fetchPaymentUrl(navToken)?.let {
        // An absent record id becomes an empty string for redirectURL.
        val recordId = bookingViewModel.fareBreakupAndState.value?.data?.recordId.orEmpty()
        bookingViewModel.redirectURL(recordId)
        val amtPayment =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING +
                    "&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingViewModel.bookingPaymentAmount.value?.data?.recordId}"

        processPaymentUrl(
            null, amtPayment
        )
    }
    // Switched to Main, like the error path.
    withContext(Dispatchers.Main) { binding.loaderPayments.root.visibility = View.GONE }
}
