package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Key
import com.drararex.AIX.model.entity.QuotePassengers
import com.drararex.AIX.model.entity.QuoteRequest
import com.drararex.AIX.model.entity.QuoteRequestWrapper
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils

class BookingActivity : AppCompatActivity() {

    private fun quoteData() {
        var key = ""
        var returnText = ""

        if (searchFlightViewModel.getJourneyType().value == JourneyType.ONE_WAY) {
            // A one-way quote needs a confirmed onward flight and no return selection at all; a
            // return flight whose isConfirmed is false also blocks the quote.
            if (searchFlightViewModel.getOnwardSelectedFlight().value?.isConfirmed == true && searchFlightViewModel.getReturnSelectedFlight().value?.isConfirmed == null) {
                // The fare type's enum name is matched against each FareType's toString(), so
                // these branches only hit while toString() returns the name. An unmatched or null
                // type leaves key empty.
                when (searchFlightViewModel.getOnwardSelectedFlight().value?.fareType?.name) {
                    FareType.PREMIUM.toString() -> {
                        // Calling toString() on a null key yields the text "null", which then
                        // matches no fare and drops to index 0.
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    }

                    FareType.VISTA_VIP.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    }

                    FareType.ECONOMY.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    }

                    FareType.ECOLITE.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    }

                    FareType.ECOFLEX.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    }

                    FareType.SME.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    }
                }

                // Falls back to the first fare when no fare matches the key
                val fareIndex = searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.fares?.indexOfFirst { it.fareAvailabilityKey == key }?.takeIf { it >= 0 } ?: 0

                getQuoteData(fareIndex = fareIndex, returnFareIndex = 0)

            }
        } else {
            // A round trip quotes only when both legs are confirmed; any other state makes no
            // request.
            if (searchFlightViewModel.getOnwardSelectedFlight().value?.isConfirmed == true && searchFlightViewModel.getReturnSelectedFlight().value?.isConfirmed == true) {
                when (searchFlightViewModel.getOnwardSelectedFlight().value?.fareType?.name) {
                    FareType.PREMIUM.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    }

                    FareType.VISTA_VIP.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    }

                    FareType.ECONOMY.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    }

                    FareType.ECOLITE.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    }

                    FareType.ECOFLEX.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    }

                    FareType.SME.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    }
                }


                //Return flight keys
                when (searchFlightViewModel.getReturnSelectedFlight().value?.fareType?.name) {
                    FareType.PREMIUM.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    }

                    FareType.VISTA_VIP.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    }

                    FareType.ECONOMY.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    }

                    FareType.ECOLITE.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    }

                    FareType.ECOFLEX.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    }

                    FareType.SME.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    }
                }

                // Falls back to the first fare when no fare matches the key
                val fareIndex = searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.fares?.indexOfFirst { it.fareAvailabilityKey == key }?.takeIf { it >= 0 } ?: 0

                // Same fallback as the onward leg: no match on returnText means the first return
                // fare is used.
                val returnFareIndex = searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.fares?.indexOfFirst { it.fareAvailabilityKey == returnText }?.takeIf { it >= 0 } ?: 0

                getQuoteData(
                    fareIndex = fareIndex,
                    returnFareIndex = returnFareIndex
                )
            }
        }
    }

    private fun getQuoteData(
        fareIndex: Int,
        returnFareIndex: Int
    ) {
        // Set before the passenger types are computed below.
        searchFlightViewModel.setFirstAdult(true)
        var loyalCustomer =
            Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER)
        val loyalSlabId =
            Utils.getString(this, AAIAppHelper.LOYAL_SLAB_NUMBER)
        // Only a logged-in loyal customer, stored as "Y", gets the "T" prefix; every other case
        // sends no prefix.
        if (AAIAppHelper.isLoggedInEnabled) {
            if (loyalCustomer == "Y")
                loyalCustomer = "T"
            else
                loyalCustomer = ""
        } else {
            loyalCustomer = ""
        }
        // With no slab number the loyalty string is empty even for a loyal customer. Example:
        // prefix "T" and slab "3" give "T3"; not logged in with slab "3" gives "3".
        val loyalty = if (loyalSlabId.isNullOrEmpty()) {
            ""
        } else {
            loyalCustomer + loyalSlabId
        }


        val quoteRequest = QuoteRequest(
            currencyCode = "${
                Utils.getString(
                    this,
                    "CurrencyCode"
                )
            }",
            flightkeys = getQuoteKeys(fareIndex, returnFareIndex),
            passengers = QuotePassengers(
                countryCode = "IN",
                passengers = searchFlightViewModel.computeFlightPassengerTypes(
                    loyalty
                )
            ),

            offerStaticCode = AAIAppHelper.OFFER_STATIC_CODE,
            ssRs = getSsrs(),
            lapInfant = "${bookingViewModel.selectedPassengers.value?.infantCount}"
        )

        // navToken is asserted non-null, so calling this before a token is present throws.
        bookingViewModel.getQuote(
            QuoteRequestWrapper(
                quoteRequest,
                bookingViewModel.navToken!!
            )
        )
    }

    /**
     * The list order is onward then return, and each entry pairs a fare index with the matching
     * leg's CalendarSelectionState.
     */
    private fun getQuoteKeys(fareIndex: Int, returnFareIndex: Int) =
        when (searchFlightViewModel.getJourneyType().value) {
            JourneyType.ONE_WAY -> listOf(
                Key(
                    Key =
                    searchFlightViewModel.computeFlightSearchFareAvailabilityKeys(
                        fareIndex,
                        CalendarSelectionState.ONWARD
                    ),
                    scheduleKey = "",
                    jkey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                    HoldSpace = "HoldSpace"
                )
            )

            else -> listOf(
                Key(
                    Key = searchFlightViewModel.computeFlightSearchFareAvailabilityKeys(
                        fareIndex,
                        CalendarSelectionState.ONWARD
                    ),
                    scheduleKey = "",
                    jkey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                    HoldSpace = "HoldSpace"
                ),
                Key(
                    Key = searchFlightViewModel.computeFlightSearchFareAvailabilityKeys(
                        returnFareIndex,
                        CalendarSelectionState.RETURN
                    ),
                    scheduleKey = "",
                    jkey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN),
                    HoldSpace = "HoldSpace"
                )
            )
        }
}
