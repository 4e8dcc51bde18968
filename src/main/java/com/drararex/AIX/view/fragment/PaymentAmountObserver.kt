/*
 * Reacts to a new payment amount by storing its balance due on the fragment, adding a
 * currency-conversion fee for each passenger and showing the sum as the total. When the TP radio
 * button is checked, it also switches to the TP layout and requests customer data. It then
 * launches a coroutine that fetches payment types and recomputes the total as the balance due plus
 * the fee those types return. All state it reads and writes lives on the fragment and its view
 * models.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentAmountObserver(private val fragment: PaymentOptionFragment) :
    Observer<Resource<PaymentAmountResponse>> {
    override fun onChanged(t: Resource<PaymentAmountResponse>) {
        // A null data or breakdown leaves totalPrice unchanged, so the later totalPrice!! calls
        // depend on an earlier value being present.
        t.data?.breakdown?.let { breakdown ->
            fragment.totalPrice = breakdown.balanceDue
        }
        val c = fragment.requireContext()
        var amount = Utils.getCurrencyConvFee(c, 1,fragment.cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails)
        // A round trip carries the fee for both legs
        if (fragment.searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
            // For example, a fee of 50 on a round trip becomes 100 before it is multiplied by the
            // passenger count.
            amount *= 2
        }
        // For example, a totalPrice of 5000, a fee of 100 and 3 passengers give 5300.
        val totalAmount = Utils.fareStringCreation(
            c,
            fragment.totalPrice!! + amount * fragment.passengerSize
        )
        // The fare saved here excludes the conversion fee.
        fragment.bookingViewModel.setPaymentFareWithOutConv(fragment.totalPrice!!)
        fragment.setTotalAmount(totalAmount)
        if (fragment.binding.radioBtnTP.isChecked) {
            fragment.searchFlightViewModel.setChecked("TPM")
            fragment.loginSignupViewModel.fetchCustomerResponseV3()
            fragment.binding.tpExpandableLayout.visibility = View.VISIBLE
            fragment.binding.creditExpandableLayout.visibility = View.GONE
            fragment.binding.txtPointRedeemAmt.text = fragment.bookingViewModel.paymentFare
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The block below reads paymentTypes only after fetchPaymentType returns.
                fragment.bookingViewModel.fetchPaymentType(fragment.paymentTypeRequestBody())
                withContext(Dispatchers.Main) {
                    fragment.bookingViewModel.paymentTypes.value?.let { resource ->
                        fragment.convinenceFee = resource.data?.defaultPaymentAmount?.feeAmount ?: 0.0
                        // Per-passenger fee, split across both legs of a round trip
                        if(fragment.searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                            val pFee=Utils.getCurrencyConvFee(fragment.requireContext(), 1,fragment.cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails)
                            // The division is integer division: a fee of 100.0 with 2 passengers
                            // gives 100 / 2 / 2 = 25.
                            AAIAppHelper.CONVINENCE_FEE = pFee.toInt() / 2 / fragment.passengerSize
                        }
                        else{
                            val pFee=Utils.getCurrencyConvFee(fragment.requireContext(), 1,fragment.cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails)
                            AAIAppHelper.CONVINENCE_FEE = pFee.toInt() / fragment.passengerSize
                        }
                        // This total uses the fee from the payment-type response, not the
                        // conversion fee, and it replaces the total set earlier in onChanged.
                        val totalAmount =
                            Utils.fareStringCreation(
                                fragment.requireContext(),
                                fragment.bookingViewModel.bookingPaymentAmount.value?.data!!.breakdown!!.balanceDue!!
                                        + fragment.convinenceFee!!
                            )
                        fragment.setTotalAmount(totalAmount)
                        fragment.setupTotalAndWallet(
                            fragment.bookingViewModel.bookingPaymentAmount.value?.data!!.breakdown!!.balanceDue!!
                                    + fragment.convinenceFee!!,
                            "TP"
                        )
                    }
                }
            }

            // This call runs without waiting for the launched coroutine.
            fragment.setViewVisibility()
        }
    }
}
