package com.drararex.AIX.view.fragment.manage

import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

class ChangeFlightFragment : Fragment() {

    private var fareType = arrayOf<String>()

    // Works out the fare key of the selected one-way or round-trip flights, looks up the
    // matching fare index, requests a quote, and then observes the quote result to update
    // the fare total and the loader.
    private fun quoteData() {
        var onwardFareIndex = 0
        var returnFareIndex = 0
        var selectedFareAvailabilityOnwardKey = ""
        var selectedFareAvailabilityReturnKey = ""

        // The one-way branch is taken only when the one-way layout is shown and the return-trip
        // layout is not. Any other layout state falls to the round-trip branch.
        if (binding!!.oneWayLayout.visibility == VISIBLE && binding!!.returnTripLayout.visibility != VISIBLE) {
            // A quote is requested only when the onward flight is confirmed and no return flight
            // is selected. Otherwise no request is made here, but the observer below is still
            // attached.
            if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value!!.isConfirmed && searchFlightViewModel.returnSelectedFlight.value == null) {
                // The selected fare type chooses which fare-availability key to match against the
                // journey fares. An unlisted type gives an empty key. A null key becomes the
                // string "null" through toString().
                selectedFareAvailabilityOnwardKey = when (searchFlightViewModel.onwardSelectedFlight.value?.fareType?.name) {
                    FareType.PREMIUM.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    }
                    FareType.VISTA_VIP.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    }
                    FareType.ECONOMY.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    }
                    FareType.ECOLITE.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    }
                    FareType.ECOFLEX.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    }
                    FareType.SME.toString() -> {
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    }
                    else -> ""
                }
                // This is a linear scan where the first matching fare wins. If no fare matches,
                // onwardFareIndex stays 0, so the first fare is quoted.
                for (i in 0 until (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares?.size
                        ?: 0)) {
                    if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares?.get(
                            i
                        )?.fareAvailabilityKey == selectedFareAvailabilityOnwardKey
                    ) {
                        onwardFareIndex = i
                        break
                    }
                }
                // returnFareIndex is still 0 here because a one-way quote has no return leg.
                getQuoteData(onwardFareIndex, returnFareIndex)
            }
        } else {
            // Both legs must be selected and confirmed. If either is missing or unconfirmed, no
            // quote is requested.
            if (searchFlightViewModel.onwardSelectedFlight.value != null && searchFlightViewModel.onwardSelectedFlight.value!!.isConfirmed && searchFlightViewModel.returnSelectedFlight.value != null && searchFlightViewModel.returnSelectedFlight.value!!.isConfirmed) {
                selectedFareAvailabilityOnwardKey =
                    when (searchFlightViewModel.onwardSelectedFlight.value?.fareType?.name) {
                        FareType.PREMIUM.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                        }
                        FareType.VISTA_VIP.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                        }
                        FareType.ECONOMY.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                        }
                        FareType.ECOLITE.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                        }
                        FareType.ECOFLEX.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                        }
                        FareType.SME.toString() -> {
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                        }
                        else -> ""
                    }
                for (i in 0 until (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares?.size
                        ?: 0)) {
                    if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares?.get(
                            i
                        )?.fareAvailabilityKey == selectedFareAvailabilityOnwardKey
                    ) {
                        onwardFareIndex = i
                        break
                    }
                }

                // The return leg's key is resolved on its own, because the two legs may carry
                // different fare types.
                selectedFareAvailabilityReturnKey =
                    when (searchFlightViewModel.returnSelectedFlight.value?.fareType?.name) {
                        FareType.PREMIUM.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                        }
                        FareType.VISTA_VIP.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                        }
                        FareType.ECONOMY.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                        }
                        FareType.ECOLITE.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                        }
                        FareType.ECOFLEX.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                        }
                        FareType.SME.toString() -> {
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                        }
                        else -> ""
                    }
                // The same first-match rule applies here, with index 0 as the fallback when
                // nothing matches.
                for (i in 0 until (searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.fares?.size
                        ?: 0)) {
                    if (searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.fares?.get(
                            i
                        )?.fareAvailabilityKey == selectedFareAvailabilityReturnKey
                    ) {
                        returnFareIndex = i
                        break
                    }
                }

                getQuoteData(onwardFareIndex, returnFareIndex)
            }
        }

        try {
            bookingViewModel.quoteData.observe(viewLifecycleOwner, object : Observer<Resource<QuoteResponse>> {
                override fun onChanged(t: Resource<QuoteResponse>?) {
                    // A null emission is ignored.
                    t ?: return
                    when (t.status) {
                        Status.SUCCESS -> {
                            // Only adults and children are counted for the currency-conversion
                            // fee. Both counts must be non-null, or !! throws. For example, 2
                            // adults and 1 child give a count of 3.
                            val quotePaxCount =
                                searchFlightViewModel.selectedPassengers.value?.adultCount!! + searchFlightViewModel.selectedPassengers.value?.childCount!!
                            Utils.getCurrencyConvFee(
                                requireContext(),
                                quotePaxCount,
                                cmsRepository.getAemHomeModel()!!.items.root.items.header.currencyModel.currencyDetails
                            )
                            if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                                searchFlightViewModel.returnSelectedFlight.value
                            }
                            // The existing booking's cost is its journey total plus its journey
                            // tax. For example, 5000 plus 800 gives 5800.
                            val currentPnrTotalWithCurrencyConversionCharges =
                                checkInViewModel.withPnrData.value?.data?.data?.breakdown?.journeyTotals?.totalAmount!! +
                                        checkInViewModel.withPnrData.value?.data?.data?.breakdown?.journeyTotals?.totalTax!!
                            val previousAmount = currentPnrTotalWithCurrencyConversionCharges
                            val newTotal = t.data?.breakdown?.totalAmount!!
                            // The bar shows the fare difference, not the new total. For example, a
                            // new total of 6500 against 5800 shows 700. A cheaper new fare gives a
                            // negative amount.
                            binding!!.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
                               requireContext(),
                                (newTotal - previousAmount)
                            )
                            Utils.hideLoader(requireActivity())

                        }
                        Status.LOADING -> {
                            // The loader stays visible until a SUCCESS result arrives.
                            Utils.showLoader(requireActivity())
                        }
                        Status.ERROR -> {
                            // Only a 401 shows the session-timeout dialog. Other error codes
                            // produce no UI change here.
                            if (t.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                        }
                        else -> {}
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
