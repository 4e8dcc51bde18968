/*
 * Handles the home screen's search tap. It resets cart and payment flags and logs a
 * flight-searched analytics event, then opens the flight search. When both origin and destination
 * are set, it first builds a discover-offers request on a background coroutine from stored
 * customer data and the view model's journey dates, and asks the view model to validate offers. It
 * then stores the resulting offer IDs on the main thread before navigating. Without both stations
 * it navigates at once and leaves the offer IDs untouched.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal class SearchClickListener(private val binding: FragmentHomeBinding, private val fragment: HomeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
      // These resets run on every tap, before either branch, so a new search starts without
      // earlier cart or payment flags.
      fragment.clearLocalData()
        fragment.searchFlightViewModel.initiateCartClicked = false
        fragment.bookingViewModel.shoppingCartPayment = false

        // The analytics event is logged whether or not offers get checked.
        val analyticsBundle: Bundle = AnalyticsUtils.fetchAnalyticsBundle(fragment.requireActivity(),binding.javaClass, 1)
        AnalyticsUtils.prepareAnalyticsParams(fragment.requireActivity(),AAIAppHelper.fb_flightSearched, analyticsBundle)
        // With both stations chosen, validate the offers for the route before opening the flight search
        if (fragment.searchFlightViewModel.origin.value?.stationCode != null && fragment.searchFlightViewModel.destination.value?.travelLocationCode != null ) {
            // Building the request and validating offers run off the main thread. The view's
            // lifecycle scope cancels this work if the view is destroyed, and in that case
            // navigation never happens.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                supervisorScope {

                    // Booking time and the journey dates all use this one pattern, so every
                    // timestamp in the request shares a format.
                    var dateFormat:SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    var calendar = Calendar.getInstance()
                    var bookingDate = dateFormat.format(calendar.getTime())

                    // A stored loyal-customer flag of exactly "Y" adds the "Loyalty" profile,
                    // giving three entries instead of two.
                    var customerProfile : List<String> = if (Utils.getString(fragment.requireActivity(), AAIAppHelper.LOYAL_CUSTOMER).equals("Y")) {
                        listOf("Generic", "Loyalty", "Personalised")
                    } else {
                        listOf("Generic", "Personalised")
                    }

                    // The rank is only sent for loyal customers, and a missing slab falls back to
                    // an empty string.
                    var loyaltyRank = if (Utils.getString(fragment.requireActivity(), AAIAppHelper.LOYAL_CUSTOMER).equals("Y")) {
                        Utils.getString(fragment.requireActivity(), AAIAppHelper.LOYAL_CUSTOMER_SLAB) ?: ""
                    } else {
                        ""
                    }

                    var customerHash = Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.CUSTOMER_HASH) ?: ""
                    var tripType: String = ""
                    var departureDate : String = ""
                    var returnDate : String = ""
                    // A journey type that is neither one-way nor round trip leaves the trip type
                    // and both dates empty. A one-way trip leaves only the return date empty.
                    if (fragment.searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
                        tripType = "One Way"
                        departureDate = dateFormat.format(fragment.searchFlightViewModel.startDate.value!!.time)
                    } else if (fragment.searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                        tripType = "Round Trip"
                        departureDate = dateFormat.format(fragment.searchFlightViewModel.startDate.value!!.time)
                        returnDate = dateFormat.format(fragment.searchFlightViewModel.returnDate.value!!.time)
                    }

                    var destination = fragment.searchFlightViewModel.destination.value?.travelLocationCode ?: ""
                    var origin = fragment.searchFlightViewModel.origin.value?.stationCode ?: ""
                    // The arguments are positional, so their order must match the constructor of
                    // the request class.
                    var discoverOffersRequest : DiscoverOffersRequest = DiscoverOffersRequest("", bookingDate, "Mobile App", customerHash, destination, AAIAppHelper.OFFER_CODE, AAIAppHelper.OFFER_ID, customerProfile, origin, "", loyaltyRank, departureDate, returnDate, tripType)

                    var wrapper:DiscoverOffersRequestWrapper = DiscoverOffersRequestWrapper(navToken = null, request = discoverOffersRequest)
                    var resp: Resource<DiscoverOffersResponse?> = fragment.searchFlightViewModel.validateOffers(wrapper)

                    withContext(Dispatchers.Main) {
                        // On SUCCESS the first offer's static promo code is applied; an empty or
                        // missing list, or any other status, gives null, stored below as "", so
                        // the flight search opens without a static offer.
                        fragment.staticOfferID =
                            if (resp.status == Status.SUCCESS) resp.data?.offerList?.getOrNull(0)?.staticPromoCode else null
                        // Both IDs are set before navigating so the flight search screen reads the
                        // current values. Null IDs become empty strings.
                        fragment.searchFlightViewModel.setOfferID(fragment.offerID ?: "")
                        fragment.searchFlightViewModel.setStaticOfferID(fragment.staticOfferID ?: "")
                        fragment.navigateToFlightSearch()
                    }

                }
            }
        } else {
            // Without both stations no request is sent, and any offer IDs stored earlier stay as
            // they are.
            fragment.navigateToFlightSearch()
        }
    }
}
