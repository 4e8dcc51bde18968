/*
 * Builds a discover-offers request from the flight search state, stored customer values and the
 * promo-code fields held in AAIAppHelper, then sends it through the view model's validateOffers.
 * On a SUCCESS status it switches to the main thread to update the fragment and view model, writes
 * the matched offer back into AAIAppHelper, and starts the flight search. AAIAppHelper.OFFER_CODE
 * and OFFER_ID are read to build the request and may be overwritten by the cached offer list or
 * the response.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.entity.offers.Offer
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Suspends, so it must be called from a coroutine; all view changes are wrapped in
 * withContext(Dispatchers.Main), so the caller may run on a background dispatcher.
 */
internal suspend fun getOfferApi(fragment: FlightSearchFragment) = supervisorScope {
    var sCheckIN: String = ""
    var sCheckOut: String = ""
    var offer: Offer?
    val date = "yyyy-MM-dd HH:mm:ss"
    // "HH" is the 24-hour field, so 14:05 and 02:05 format differently.
    val sdf = SimpleDateFormat(date)
    val cal = Calendar.getInstance()
    var sJourneyType = ""
    val currentDate = sdf.format(cal.time)
    var bookdate = currentDate
    var offerChannel: List<String>
    // A "Y" loyalty flag adds "Loyalty" to the offer types, giving three channels instead of two.
    if (Utils.getString(
            fragment.requireActivity(),
            AAIAppHelper.LOYAL_CUSTOMER
        ) == "Y"
    ) {
        offerChannel = listOf("Generic", "Loyalty", "Personalised")
    } else {
        offerChannel = listOf("Generic", "Personalised")
    }

    var loyaltySlab = ""
    // Non-loyal customers send an empty tier, and a missing slab also becomes "".
    if (Utils.getString(
            fragment.requireActivity(), AAIAppHelper.LOYAL_CUSTOMER
        ) == "Y"
    ) {
        loyaltySlab = Utils.getString(
            fragment.requireActivity(), AAIAppHelper.LOYAL_CUSTOMER_SLAB
        ) ?: ""

    }

    var customerHash =
        Utils.getDecryptedString(
            fragment.requireActivity(),
            AAIAppHelper.CUSTOMER_HASH
        ) ?: ""


    // Start and return dates must already be set, because !! throws on null. One-way trips send an
    // empty return date, and any other journey type leaves the trip type and both dates empty.
    if (fragment.searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
        sJourneyType = "One Way"
        sCheckIN = sdf.format(fragment.searchFlightViewModel.startDate.value?.time!!)
    } else if (fragment.searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
        sJourneyType = "Round Trip"
        sCheckIN = sdf.format(fragment.searchFlightViewModel.startDate.value?.time!!)
        sCheckOut = sdf.format(fragment.searchFlightViewModel.returnDate.value?.time!!)
    }


    // Take the offer id of a cached offer that matches the entered promo code
    if (fragment.searchFlightRepo.discoverOffers != null) {
        offer =
            fragment.searchFlightRepo.discoverOffers?.offerList?.find { offer -> (offer?.dynamicPromoCode == AAIAppHelper.OFFER_CODE) }
        if (offer != null) {
            AAIAppHelper.OFFER_ID = offer?.offerID ?: ""
        }
    }


    val discoverOffersRequest = DiscoverOffersRequest(
        "",
        bookingDate = bookdate,
        channelType = "Mobile App",
        customerHash = customerHash,
        destination = fragment.searchFlightViewModel.destination.value?.travelLocationCode
            ?: "",
        dynamicPromoCode = AAIAppHelper.OFFER_CODE,
        offerID = AAIAppHelper.OFFER_ID,
        offerType = offerChannel,
        origin = fragment.searchFlightViewModel.origin.value?.stationCode ?: "",
        productClass = "",
        tier = loyaltySlab,
        travelOnwardDate = sCheckIN,
        travelReturnDate = sCheckOut,
        tripType = sJourneyType
    )
    val discoverOffers =
        DiscoverOffersRequestWrapper(null, discoverOffersRequest)
    // Any status other than SUCCESS skips every UI update and never calls getFlightResults.
    val resp = fragment.searchFlightViewModel.validateOffers(discoverOffers)
    if (resp.status == Status.SUCCESS) {
        withContext(Dispatchers.Main) {

            // Only the first offer's static code is read; an empty list gives null.
            fragment.staticOfferID= resp.data?.offerList?.getOrNull(0)?.staticPromoCode

            // The view model receives the offer IDs only when that static code is non-empty.
            if(resp.data?.offerList?.getOrNull(0)?.staticPromoCode != null && resp.data?.offerList?.getOrNull(0)?.staticPromoCode != "" ){
                fragment.searchFlightViewModel.setOfferID(resp.data?.offerList?.getOrNull(0)?.offerID ?:"")
                fragment.searchFlightViewModel.setStaticOfferID(fragment.staticOfferID ?: "")
            }
            // The invalid label shows only when the message is "404" and a promo code was entered;
            // otherwise it is hidden.
            if (resp.data?.status?.message == "404" &&
                AAIAppHelper.OFFER_CODE != null && AAIAppHelper.OFFER_CODE != ""
            ) {
                fragment.binding.txtInvalid.visibility = View.VISIBLE
            } else {
                fragment.binding.txtInvalid.visibility = View.GONE
            }
            // A response offer matching the entered code overwrites all three AAIAppHelper fields,
            // so later requests send its ID.
            offer =
                resp.data?.offerList?.find { offer ->
                    (offer?.dynamicPromoCode == AAIAppHelper.OFFER_CODE)
                }
            if (offer != null) {
                AAIAppHelper.OFFER_CODE = offer?.dynamicPromoCode ?: ""
                AAIAppHelper.OFFER_ID = offer?.offerID ?: ""
                AAIAppHelper.OFFER_STATIC_CODE = offer?.staticPromoCode ?: ""
            }

            // Runs only after a successful response, once the offer fields above are updated.
            fragment.getFlightResults()
        }
    }

}
