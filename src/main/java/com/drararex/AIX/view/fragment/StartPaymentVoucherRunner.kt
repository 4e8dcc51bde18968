/*
 * Redeems the voucher stored in the booking view model, then carries on to the payment step. If
 * redemption fails, PaymentVoucherFailure runs on the main thread. If it succeeds, the voucher
 * info is updated from the form and a payment URL is fetched. The response then goes to
 * processPaymentUrl when its first payment has attachments, or to checkPaymentProcess otherwise.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReq
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReqWrapper
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * The commit request arrives in a Ref.ObjectRef holder, and its element must be non-null when run
 * builds the voucher request. The constructor's nav token is used only for fetching the payment
 * URL.
 */
internal class StartPaymentVoucherRunner(
    private val fragment: CheckInPaymentOptionFragment,
    private val commitBookingPaymentRequest: Ref.ObjectRef<CommitRequestZeroPriceReq?>,
    private val navToken: String?
) {
    /**
     * Runs the steps in a supervisorScope, so the voucher steps share a scope whose children fail
     * independently.
     */
    suspend fun run() = supervisorScope {
        // A missing voucher reference is sent as the text "null" and a missing amount as 0.00. The
        // nav token in this request is read from bookingViewModel, not taken from the constructor.
        val voucherReq = RedeemVoucherZeroPriceReqWrapper(
            redeemVoucherReq = RedeemVoucherZeroPriceReq(
                referenceCode = fragment.bookingViewModel.voucherInfo.value?.referenceCode.toString(),
                currencyCode = Utils.getString(fragment.requireContext(), "CurrencyCode").toString(),
                paymentMethodCode = "VO",
                amount = fragment.bookingViewModel.voucherInfo.value?.amount ?: 0.00,
                overrideRestrictions = false,
                commitRequest = commitBookingPaymentRequest.element!!
            ),
            navToken = fragment.bookingViewModel.navToken.toString()
        )

        // Only a result equal to false takes the failure branch.
        val isBookingRedeemed = fragment.bookingViewModel.redeemVoucherZeroPrice(voucherReq)

        if (isBookingRedeemed == false) {
            // Redemption failed: report it on the main thread
            withContext(Dispatchers.Main) {
                PaymentVoucherFailure(fragment).run()
            }
        } else {
            // Falls back to the requested voucher amount if the field, once the currency code is
            // stripped, is empty or not a number.
            val redeemedAmount = Utils.removeCurrencyCode(
                fragment.requireContext(),
                fragment.binding.editTextRedeemMoney.text.toString()
            ).trim().toDoubleOrNull() ?: fragment.bookingViewModel.voucherInfo.value?.amount ?: 0.00

            // Stores the voucher number typed in the form, the redeemed amount and
            // voucherZeroPrice set to true.
            fragment.bookingViewModel.setVoucherInfo(
                VoucherInfo(
                    referenceCode = fragment.binding.editTextVoucherNumber.text.toString(),
                    amount = redeemedAmount,
                    voucherZeroPrice = true
                )
            )

            // A null nav token is sent as an empty string. A null response ends the run without
            // navigating.
            val paymentOption = fragment.bookingViewModel.fetchPaymentUrl(navToken ?: "")
            paymentOption?.let {
                // Reads the first payment, so a response with an empty payments list throws here.
                if (it.payments[0].attachments.isNotEmpty()) {
                    fragment.processPaymentUrl(it)
                } else {
                    fragment.checkPaymentProcess(it)
                }
            }
        }
    }
}
