/*
 * Fetches the convenience fee for a payment request through the booking view model, then stores it
 * on the fragment, records a per-passenger fee in AAIAppHelper and refreshes the displayed total.
 * The fee request runs on the caller's dispatcher, and only the follow-up work switches to the
 * main thread.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.PaymentFeeRequestWrapper
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentOptionFragment.fetchConvinenceFee(
    paymentFeeRequestWrapper: PaymentFeeRequestWrapper,
    methoadName: String
) {
    val payMentFeeResponse = bookingViewModel.fetchFeesPayment((paymentFeeRequestWrapper))
    // Everything below reads fragment state through requireContext and updates the displayed
    // total, so it runs on Main.
    withContext(Dispatchers.Main) {
        convinenceFee = payMentFeeResponse.data?.feeAmount

        // Integer division truncates: a converted fee of 301 on a round trip gives 301 / 2 = 150,
        // then 150 / 3 passengers = 50; a passengerSize of zero throws ArithmeticException.
        if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
            AAIAppHelper.setCONVINENCE_FEE(
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt() / 2 / passengerSize
            )
        } else {
            AAIAppHelper.setCONVINENCE_FEE(
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt() / passengerSize
            )
        }


        // A missing balance or fee counts as 0.0, so an empty response still shows the balance
        // due.
        val totalAmount = Utils.fareStringCreation(
            requireContext(),
            (bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue
                ?: 0.0) + (convinenceFee ?: 0.0)
        )
        setTotalAmount(totalAmount)
        setupTotalAndWallet(
            (bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue
                ?: 0.0) + (convinenceFee ?: 0.0), methoadName
        )
    }
}
