package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Identifier
import com.drararex.AIX.model.entity.Item
import com.drararex.AIX.model.entity.Key
import com.drararex.AIX.model.entity.Market
import com.drararex.AIX.model.entity.Marketsell
import com.drararex.AIX.model.entity.QuoteDesignator
import com.drararex.AIX.model.entity.QuotePassengers
import com.drararex.AIX.model.entity.QuoteRequest
import com.drararex.AIX.model.entity.QuoteRequestWrapper
import com.drararex.AIX.model.entity.Ssr
import com.drararex.AIX.model.entity.SsrX
import com.drararex.AIX.model.entity.Ssrsell
import com.drararex.AIX.model.entity.flightSearch.Codes
import com.drararex.AIX.model.entity.flightSearch.Passengers
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import java.util.ArrayList
import java.util.Calendar

class ChangeFlightFragment() : Fragment() {


    internal fun getFlightResults() {
        val isLoyaltyCustomer =
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        val loyaltyMobileNumber =
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        // "T" is prefixed only for a logged-in loyalty customer; otherwise the promo code is the
        // bare stored number.
        val IsITZFlag = if (AAIAppHelper.isLoggedInEnabled && isLoyaltyCustomer == "Y") "T" else ""
        val sessionType = SetSessionType.sessionType.toString()

        Utils.hideSoftKeyboard(requireActivity())

        //resetting journey list on making a new search
        searchFlightViewModel.resetAvailFlightResults()

        // Any !! below that meets a missing date, station or passenger selection throws into the
        // catch, so no search is sent, while the results cleared above stay empty.
        try {
            val codes: Codes
            val passengers: Passengers

            val departureDate = searchFlightViewModel.startDate.value as Calendar?
            val promoCode = if (loyaltyMobileNumber.isNullOrEmpty()) {
                ""
            } else {
                // Example: flag "T" and number "12345" give "T12345". With no stored number the
                // code is "" whatever the flag.
                IsITZFlag + loyaltyMobileNumber
            }
            val onwardDate = Utils.formatRequestDate(departureDate!!)
            val returnDate = this.endDate
            val sourceCode = searchFlightViewModel.origin.value?.stationCode!!
            val destinationCode = searchFlightViewModel.destination.value?.travelLocationCode!!

            // A string template turns a null lookup into the text "null" instead of failing.
            val currencyCode = "${Utils.getString(requireContext(), "CurrencyCode")}"

            val experimentOfferCode = "${AAIAppHelper.OFFER_STATIC_CODE}"
            codes = Codes(currencyCode, experimentOfferCode)

            // adults and totalCount carry the same value.
            val adults = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val totalCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val pax = searchFlightViewModel.computeFlightPassengerTypes(promoCode)
            passengers = Passengers(adults, totalCount, pax)

            val searchAvailabilityRequest = SearchAvailabilityRequest(
                onwardDate,
                codes,
                destinationCode,
                returnDate,
                null,
                0,
                sourceCode,
                passengers,
                false,
                false,
                null,
                sessionType,
                false,
                null
            )

            // Both codes are non-null here because of the !! reads above; this check only skips
            // empty station codes.
            if (searchAvailabilityRequest.origin != "" && searchAvailabilityRequest.destination != "") {
                searchFlightViewModel.getAvailableFlights(searchAvailabilityRequest)
            }

        } catch (ex: Exception) {
            // Exceptions are printed and swallowed, so callers get no sign that the search was
            // skipped.
            ex.printStackTrace()
        }
    }

    private fun getQuoteData(fareIndex: Int = 0, returnFareIndex: Int = 0) {

        val isLoyaltyCustomer =
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        val loyaltyMobileNumber =
                Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        // Same promo-code rule as the flight search, so quote and search send a matching code.
        val IsITZFlag = if (AAIAppHelper.isLoggedInEnabled && isLoyaltyCustomer == "Y") "T" else ""
        val sessionType = SetSessionType.sessionType.toString()
        val currencyCode = "${Utils.getString(requireContext(), "CurrencyCode")}"

        val promoCode = if (loyaltyMobileNumber.isNullOrEmpty()) {
            ""
        } else {
            IsITZFlag + loyaltyMobileNumber
        }

        val keys = this.getQuoteKeys(fareIndex, returnFareIndex)
        val passengerStack = searchFlightViewModel.computeFlightPassengerTypes(promoCode)
        val passengers = QuotePassengers("IN", passengerStack)
        val ssrs = this.ssrs
        // A missing passenger selection becomes the text "null" here.
        val infants = "${searchFlightViewModel.selectedPassengers.value?.infantCount}"
        var quoteRequest: QuoteRequestWrapper? = null
        val body = QuoteRequest(currencyCode, keys, passengers, ssrs, null, infants)

        // The quote is requested only when the PNR data holds an anonymous token; without one this
        // method sends nothing.
        checkInViewModel.withPnrData.value?.data?.anonymousToken?.let {
            quoteRequest = QuoteRequestWrapper(body, it)
        }

        quoteRequest?.let { bookingViewModel.getQuote(it) }
    }

    private fun getQuoteKeys(fareIndex: Int, returnFareIndex: Int): List<Key> {
        // The when has no else, so ROUND_TRIP, any other journey type and a null value all fall
        // through to the two-key list below.
        when (searchFlightViewModel.journeyType.value) {
            JourneyType.ONE_WAY -> return listOf(
                Key(
                    searchFlightViewModel.computeFlightSearchFareAvailabilityKey(
                        fareIndex,
                        CalendarSelectionState.ONWARD
                    ),
                    "HoldSpace",
                    searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                    ""
                )
            )
        }

        // Onward key comes first and return key second, each with its own fare index.
        return listOf(
            Key(
                searchFlightViewModel.computeFlightSearchFareAvailabilityKey(
                    fareIndex,
                    CalendarSelectionState.ONWARD
                ),
                "HoldSpace",
                searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                ""
            ),
            Key(
                searchFlightViewModel.computeFlightSearchFareAvailabilityKey(
                    returnFareIndex,
                    CalendarSelectionState.RETURN
                ),
                "HoldSpace",
                searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN),
                ""
            )
        )
    }

    /**
     * One Ssr per segment, onward segments before return ones. Journey types other than ONE_WAY
     * and ROUND_TRIP give an empty list.
     */
    private val ssrs: List<Ssr>
        get() {
            val ssrside = ArrayList<Ssr>()

            val segments = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
            val returnSegments = searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments


            if(searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY){
                // Throws if no onward flight is selected; an empty segment list gives no entries.
                for (j in 0..segments!!.size - 1) {
                    val items = getItems(j)

                    var ss = Utils.formatViewableRequestDateFromString(segments.get(j).designator.departure)
                    var de = segments.get(j).designator.destination
                    var org = segments.get(j).designator.origin
                    var id1 = segments.get(j).identifier.identifier
                    var ca = segments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssr(
                            items, Market(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }
            } else if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
                for (j in 0..segments!!.size - 1) {
                    val items = getItems(j)

                    var ss = Utils.formatViewableRequestDateFromString(segments.get(j).designator.departure)
                    var de = segments.get(j).designator.destination
                    var org = segments.get(j).designator.origin
                    var id1 = segments.get(j).identifier.identifier
                    var ca = segments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssr(
                            items, Market(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }
                // j restarts at 0, so getItems receives the index within the return journey, not a
                // running count across both legs.
                for (j in 0..returnSegments!!.size - 1) {
                    val items = getItems(j)

                    var ss = Utils.formatViewableRequestDateFromString(returnSegments.get(j).designator.departure)
                    var de = returnSegments.get(j).designator.destination
                    var org = returnSegments.get(j).designator.origin
                    var id1 = returnSegments.get(j).identifier.identifier
                    var ca = returnSegments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssr(
                            items, Market(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }

            }

            return ssrside
        }

    /**
     * Same shape and ordering as ssrs, but built from getItemsSell and the sell models.
     */
    private val ssrsSell: List<Ssrsell>
        get() {
            val ssrside = ArrayList<Ssrsell>()

            val segments = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
            val returnSegments = searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments


            if(searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY){
                for (j in 0..segments!!.size - 1) {

                    var quantity = Utils.convertToDateFormat(segments.get(j).designator.departure)
                    val itemsSell = getItemsSell(j)
                    var ss = Utils.formatViewableRequestDateFromString(segments.get(j).designator.departure)
                    var de = segments.get(j).designator.destination
                    var org = segments.get(j).designator.origin
                    var id1 = segments.get(j).identifier.identifier
                    var ca = segments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssrsell(
                            itemsSell, Marketsell(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }
            } else if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){
                for (j in 0..segments!!.size - 1) {
                    val itemsSell = getItemsSell(j)

                    var ss = Utils.formatViewableRequestDateFromString(segments.get(j).designator.departure)
                    var de = segments.get(j).designator.destination
                    var org = segments.get(j).designator.origin
                    var id1 = segments.get(j).identifier.identifier
                    var ca = segments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssrsell(
                            itemsSell, Marketsell(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }
                for (j in 0..returnSegments!!.size - 1) {
                    val itemsSell = getItemsSell(j)

                    var ss = Utils.formatViewableRequestDateFromString(returnSegments.get(j).designator.departure)
                    var de = returnSegments.get(j).designator.destination
                    var org = returnSegments.get(j).designator.origin
                    var id1 = returnSegments.get(j).identifier.identifier
                    var ca = returnSegments.get(j).identifier.carrierCode
                    ssrside.add(
                        Ssrsell(
                            itemsSell, Marketsell(ss,de, Identifier(ca,id1), org)
                        )
                    )

                }

            }

            return ssrside
        }

    /**
     * Returns one Item per entry in checkInViewModel.infantList, all sharing the same ssrXList
     * instance; with no infants the result is empty.
     */
    private fun getItems(index: Int): List<Item> {

        val items = ArrayList<Item>()
        val ssrXList = ArrayList<SsrX>()

        var infants = checkInViewModel.infantList.size

        val segments = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
        val returnSegments = searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments


        // At most one of these two branches runs, so ssrXList holds one entry for ONE_WAY or
        // ROUND_TRIP and none for other types.
        if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {

            // A null segment list yields "" fields; an index past the end of a non-null list
            // throws.
            val date = segments?.get(index)?.designator?.departure ?: ""
            val quantity = Utils.convertToDateFormat(date)

            var ss =
                    Utils.formatViewableRequestDateFromString(
                        segments?.get(index)?.designator?.departure ?: ""
                    )
            var de = segments?.get(index)?.designator?.destination ?: ""
            var org = segments?.get(index)?.designator?.origin ?: ""

            ssrXList.add(
                    SsrX(
                        1,
                        QuoteDesignator(ss, de, org),
                        "INFT"
                    )
            )

        }

        // For ROUND_TRIP the designator is always read from returnSegments at index, whichever leg
        // the caller is building.
        if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {

            var ss =
                    Utils.formatViewableRequestDateFromString(
                        returnSegments?.get(index)?.designator?.departure ?: ""
                    )
            var de = returnSegments?.get(index)?.designator?.destination ?: ""
            var org = returnSegments?.get(index)?.designator?.origin ?: ""

            ssrXList.add(
                    SsrX(
                        1,
                        QuoteDesignator(ss, de, org),
                        "INFT"
                    )
            )

        }

        // Each infant gets its own Item, but every Item points at the one ssrXList built above.
        if (infants > 0) {
            for (i in 0 until infants) {
                items.add(Item("ADT", ssrXList))
            }
        }

        return items

    }

}
