package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengersInfo
import com.drararex.AIX.model.entity.TripSellKey
import com.drararex.AIX.model.entity.TripSellRequest
import com.drararex.AIX.model.entity.TripSellRequestWrapper
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar
import java.util.GregorianCalendar

class ChangeFlightFragment : Fragment(){

    private lateinit var fareType: Array<String>

    private fun registerTrip() {
        // Fare index used for the trip sell keys; stays 0 when no fare was matched
        var quoteIndex = 0

        // This is the one-way path: the onward layout is visible and the return layout is not. A
        // quote is requested only once the onward flight is confirmed and no return flight is
        // selected.
        if (binding.oneWayLayout.visibility == View.VISIBLE && binding.returnTripLayout.visibility != View.VISIBLE) {
            if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true &&
                searchFlightViewModel.returnSelectedFlight.value == null) {
                // The selected fare type picks which availability key to look for. An unmatched
                // type searches for an empty key, and a key not found in the fares (-1) is coerced
                // to index 0.
                val fareIndex = searchFlightViewModel.onwardSelectedFlight.value?.let {
                    when (it.fareType?.name) {
                        FareType.PREMIUM.toString() -> it.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                        FareType.VISTA_VIP.toString() -> it.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                        FareType.ECONOMY.toString() -> it.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                        FareType.ECOLITE.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                        FareType.ECOFLEX.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                        FareType.SME.toString() -> it.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                        else -> ""
                    }.let { fareSelected ->
                        it.flightData?.journey?.fares?.indexOfFirst { fare ->
                            fare.fareAvailabilityKey == fareSelected
                        }?.coerceAtLeast(0)
                    }
                } ?: 0
                quoteIndex = fareIndex
                getQuoteData(fareIndex, 0)
            }
        } else if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true &&
            searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true) {
            val onwardFareIndex = searchFlightViewModel.onwardSelectedFlight.value?.let {
                when (it.fareType?.name) {
                    FareType.PREMIUM.toString() -> it.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    FareType.VISTA_VIP.toString() -> it.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    FareType.ECONOMY.toString() -> it.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    FareType.ECOLITE.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    FareType.ECOFLEX.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    FareType.SME.toString() -> it.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    else -> ""
                }.let { fareSelected ->
                    it.flightData?.journey?.fares?.indexOfFirst { fare ->
                        fare.fareAvailabilityKey == fareSelected
                    }?.coerceAtLeast(0)
                }
            } ?: 0

            val returnFareIndex = searchFlightViewModel.returnSelectedFlight.value?.let {
                when (it.fareType?.name) {
                    FareType.PREMIUM.toString() -> it.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    FareType.VISTA_VIP.toString() -> it.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    FareType.ECONOMY.toString() -> it.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    FareType.ECOLITE.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    FareType.ECOFLEX.toString() -> it.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    FareType.SME.toString() -> it.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    else -> ""
                }.let { fareSelected ->
                    it.flightData?.journey?.fares?.indexOfFirst { fare ->
                        fare.fareAvailabilityKey == fareSelected
                    }?.coerceAtLeast(0)
                }
            } ?: 0

            // Only the onward index is kept in quoteIndex, and getTripSellKeys uses it for every
            // key it builds.
            quoteIndex = onwardFareIndex
            getQuoteData(onwardFareIndex, returnFareIndex)
        }

        val loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        val slabIsActive = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)

        // The "T" prefix is applied only for a logged-in loyal customer ("Y").
        val slabVal = if (AAIAppHelper.isLoggedInEnabled) {
            when (loyalCustomer) {
                "Y" -> "T"
                else -> ""
            }
        } else ""

        SetSessionType.sessionType.toString()
        // With a logged-in loyal customer and slab "2" the value is "T2". When not logged in it is
        // "2". An empty or missing slab always gives "".
        val slab = if (slabIsActive.isNullOrEmpty()) "" else slabVal + slabIsActive

        val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()

        val request = TripSellRequest(
            currencyCode = currencyCode,
            tripSellKeys =  getTripSellKeys(quoteIndex),
            passengers = PassengersInfo(searchFlightViewModel.computeFlightPassengerTypes(slab)),
            ssrsell = getSsrsSell()
        )

        // The sell request carries the check-in navigation token.
        bookingViewModel.getPassengerKey(TripSellRequestWrapper(request, checkInViewModel.navToken))

        mapSsrsForNewSelections()
    }

    /**
     * A ONE_WAY journey type gets one key. Any other value, including null, gets onward and return
     * keys.
     */
    private fun getTripSellKeys(fareIndex: Int): List<TripSellKey> {
        if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) { 
            // 1-way case 
            return listOf(TripSellKey(
                fareAvailabilityKey = searchFlightViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD, fareIndex),
                jouneyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD))
            )
        } else { 
            // (2-way case and default)
            return listOf(TripSellKey(
                fareAvailabilityKey = searchFlightViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD, fareIndex),
                jouneyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)), 
            TripSellKey(
                fareAvailabilityKey = searchFlightViewModel.computeFareAvailabilityKey(CalendarSelectionState.RETURN, fareIndex),
                jouneyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN))
            ) 
        }
    }

    // Moves the return date to three days after the start date when it lies before the start date
    internal fun resetReturnDate() {
        // Both dates must already be set, otherwise the !! throws.
        val initialDates = searchFlightViewModel.getReturnDate().value!!

        // Cloning keeps add() below from shifting the stored start date itself.
        val onwardDate = searchFlightViewModel.startDate.value!!.clone() as GregorianCalendar

        // Equal dates are left as they are. For example, start on the 10th and return on the 8th
        // moves the return date to the 13th.
        if (initialDates.compareTo(onwardDate) < 0) {
            onwardDate.add(Calendar.DAY_OF_MONTH, 3)
            searchFlightViewModel.setReturnDate(onwardDate)
        }
    }


}
