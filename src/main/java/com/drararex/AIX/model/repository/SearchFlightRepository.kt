/*
 * Holds the flight search in progress and wraps the search-related network calls. Callers set the
 * public fields as the search is built. getDiscoverOffers and initiateCart also store their
 * successful answers in discoverOffers and initiateCart, so later screens can read them through
 * the getters without calling again. Every network method passes its Retrofit Response to
 * processErrorResponse, the one place that turns the HTTP status and error body into a Resource.
 * The three calls that accept a null request wrapper answer it with an error carrying code 0 and
 * make no network call.
 */
package com.drararex.AIX.model.repository

import android.util.Log
import com.drararex.AIX.model.entity.CalendarFareRequestEntity
import com.drararex.AIX.model.entity.CalendarResponseEntity
import com.drararex.AIX.model.entity.CompareFareResponse
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.entity.gstModule.GstModuleGetResponse
import com.drararex.AIX.model.entity.gstModule.GstModuleNotifyResponse
import com.drararex.AIX.model.entity.gstModule.GstModuleRequest
import com.drararex.AIX.model.entity.gstModule.GstModuleRequestWrapper
import com.drararex.AIX.model.entity.gstModule.GstModuleResponse
import com.drararex.AIX.model.entity.offers.CalenderRequestWrapper
import com.drararex.AIX.model.entity.offers.CalenderResponse
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartRequestWrapper
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionRequest
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionResponse
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import java.util.Calendar

/**
 * Flight search: the search the user is building (stations, dates, passengers, chosen flights,
 * navigation token) kept for the life of the Koin container, and the search, calendar-fare,
 * offer, cart, GST and fare-alert calls. Each call switches to Dispatchers.IO and returns
 * Resource.success with the body, or Resource.error with the server's error text and the HTTP
 * code.
 */
class SearchFlightRepository(private val networkService: NetworkService = NetworkService()) {

    // The search being built; the view models start from these values.
    @JvmField
    var originStation: SourceResponse? = null
    var destStation: DestinationResponse? = null
    var journeyType: JourneyType = JourneyType.ONE_WAY
    var calendarSearchState: CalendarSelectionState = CalendarSelectionState.ONWARD
    /**
     * Set to the moment the repository is created, time of day included, not to midnight.
     */
    var startDate: Calendar = Calendar.getInstance()
    /**
     * This is a separate Calendar from startDate, also taken at creation and moved two days on
     * with its time kept. For example, the 10th at 09:30 gives the 12th at 09:30, and 30 April
     * rolls over to 2 May.
     */
    var endDate: Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
    @JvmField
    var selectedPassengers: SelectedPassengers = SelectedPassengers()
    @JvmField
    var selectedOnwardFlight: SelectedFlight? = null
    @JvmField
    var selectedReturnFlight: SelectedFlight? = null
    /**
     * getDiscoverOffers and getValidateOffers take the token from their request wrapper, not from
     * this field.
     */
    @JvmField
    var navTokenFlightSearch: String? = null
    /** The offers found by the last discoverOffers call. */
    @JvmField
    var discoverOffers: DiscoverOffersResponse? = null
    /** The cart started by the last initiateCart call, for the saved-cart booking flow. */
    @JvmField
    var initiateCart: AbandonedCartResponse? = null

    fun setOriginStation(station: SourceResponse?) {
        originStation = station
    }

    fun getSelectedPassengers(): SelectedPassengers = selectedPassengers
    fun getSelectedOnwardFlight(): SelectedFlight? = selectedOnwardFlight
    fun getSelectedReturnFlight(): SelectedFlight? = selectedReturnFlight
    fun getNavTokenFlightSearch(): String? = navTokenFlightSearch
    fun getDiscoverOffers(): DiscoverOffersResponse? = discoverOffers
    fun getInitiateCart(): AbandonedCartResponse? = initiateCart

    /**
     * Nothing from this answer is stored in the repository fields, so the chosen flights must be
     * set by the caller.
     */
    suspend fun getSearchAvailability(searchAvailRequest: SearchAvailabilityRequest): Resource<SimpleAvailResponseEntity> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(
                networkService.apiService.getSearchAvailability(searchAvailReq = searchAvailRequest),
                "SearchAvailability"
            )
        }
    }

    /**
     * getOnwardFare and getReturnFare hit the same calendar-fare endpoint with the request exactly
     * as given. Only the log name differs, so the request itself must say which direction is asked
     * for.
     */
    suspend fun getOnwardFare(calendarFareRequestEntity: CalendarFareRequestEntity): Resource<CalendarResponseEntity> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(
                networkService.apiService.getCalendarFare(calendarFareEntity = calendarFareRequestEntity),
                "CalendarFareOnward"
            )
        }
    }

    suspend fun getReturnFare(calendarFareRequestEntity: CalendarFareRequestEntity): Resource<CalendarResponseEntity> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(
                networkService.apiService.getCalendarFare(calendarFareEntity = calendarFareRequestEntity),
                "CalendarFareReturn"
            )
        }
    }

    /**
     * Only the request inside the wrapper is sent; nothing else in the wrapper is used here.
     */
    suspend fun getCalenderDiscount(calenderRequestWrapper: CalenderRequestWrapper): Resource<CalenderResponse> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(
                networkService.apiService.validateCalenderForDiscount(calenderRequest = calenderRequestWrapper.request),
                "CalenderDiscount"
            )
        }
    }

    /**
     * A successful answer is also kept in discoverOffers for the offer screens.
     */
    suspend fun getDiscoverOffers(discoverOffersRequestWrapper: DiscoverOffersRequestWrapper?): Resource<DiscoverOffersResponse> {
        // A null wrapper gives an error with null data and code 0, a code no HTTP response
        // carries, so callers can tell it from a server failure.
        if (discoverOffersRequestWrapper == null) return Resource.error("No offers request", null, 0)
        return withContext(Dispatchers.IO) {
            val resource = processErrorResponse(
                networkService.apiService.discoverOffers(
                    token = discoverOffersRequestWrapper.navToken.orEmpty(),
                    discoverOffersRequest = discoverOffersRequestWrapper.request
                ),
                "DiscoverOffers"
            )
            // Only an answer with data replaces discoverOffers. An error or an empty body keeps
            // the previous offers, so a 500 after a good search leaves the earlier result in
            // place.
            if (resource.data != null) discoverOffers = resource.data
            resource
        }
    }

    suspend fun getValidateOffers(discoverOffersRequestWrapper: DiscoverOffersRequestWrapper?): Resource<DiscoverOffersResponse> {
        // This is the same null guard as in getDiscoverOffers, but this answer is not stored
        // anywhere.
        if (discoverOffersRequestWrapper == null) return Resource.error("No offers request", null, 0)
        return withContext(Dispatchers.IO) {
            processErrorResponse(
                networkService.apiService.validateOffersRequest(
                    token = discoverOffersRequestWrapper.navToken.orEmpty(),
                    validateOffersRequest = discoverOffersRequestWrapper.request
                ),
                "ValidateOffers"
            )
        }
    }

    /**
     * A successful answer is also kept in initiateCart for the booking screens.
     */
    suspend fun initiateCart(abandonedCartRequestWrapper: AbandonedCartRequestWrapper?): Resource<AbandonedCartResponse> {
        if (abandonedCartRequestWrapper == null) return Resource.error("No cart request", null, 0)
        return withContext(Dispatchers.IO) {
            val resource = processErrorResponse(
                networkService.apiService.initiateCart(initiateCart = abandonedCartRequestWrapper.abandonedCartRequest),
                "InitiateCart"
            )
            // As with discoverOffers, a failed or bodiless answer leaves the cart from the
            // previous call in place.
            if (resource.data != null) initiateCart = resource.data
            resource
        }
    }

    suspend fun getGstModule(): Resource<GstModuleGetResponse> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(networkService.apiService.getGstModule(), "GetGstModule")
        }
    }

    suspend fun saveGstModule(gstModuleRequestWrapper: GstModuleRequestWrapper): Resource<GstModuleResponse> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(
                networkService.apiService.saveGstModule(saveGstModule = gstModuleRequestWrapper.gstModuleRequest),
                "SaveGstModule"
            )
        }
    }

    /**
     * A null gstID is sent as an empty string, so the request still goes out and any rejection
     * comes back as a Resource.error.
     */
    suspend fun updateGstModule(gstModuleRequestWrapper: GstModuleRequestWrapper): Resource<GstModuleResponse> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(
                networkService.apiService.updateGstModule(
                    gstID = gstModuleRequestWrapper.gstID.orEmpty(),
                    updateGstModule = gstModuleRequestWrapper.gstModuleRequest
                ),
                "UpdateGstModule"
            )
        }
    }

    suspend fun notifiedGstModule(gstModuleRequest: GstModuleRequest): Resource<GstModuleNotifyResponse> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(networkService.apiService.notifiedGst(body = gstModuleRequest), "NotifiedGst")
        }
    }

    /**
     * This call goes to the smart-alerts service rather than the booking API, but its errors are
     * handled the same way.
     */
    suspend fun createSubscriptions(createSubscriptionRequest: CreateSubscriptionRequest): Resource<CreateSubscriptionResponse> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(
                networkService.smartAlertsService.createSubscriptions(createSubscriptionRequest = createSubscriptionRequest),
                "CreateSubscriptions"
            )
        }
    }

    /**
     * The currency goes straight to the CMS service, and the answer is not kept.
     */
    suspend fun getCompareFareModel(currency: String): Resource<CompareFareResponse> {
        return withContext(Dispatchers.IO) {
            processErrorResponse(networkService.cmsService.getCompareFareModel(currency), "CompareFare")
        }
    }

    /**
     * The error body is read once; when it is missing or not a JSON object the message falls back
     * to a fixed text.
     */
    private fun <T> processErrorResponse(response: Response<T>, apiName: String): Resource<T> {
        // Any 2xx status counts as success. The body may still be null, for example on a 204, and
        // is passed on as it is.
        return if (response.isSuccessful) {
            // The log text is the API name joined directly to the body's toString, with no
            // separator.
            Utils.write("Successful-$apiName" + response.body())
            Resource.success(response.body(), response.code())
        } else {
            var errorObject = "Sorry, unexpected error occured!"
            try {
                // The !! turns a missing error body into an exception, so both a null body and
                // non-JSON text end up in the catch. When parsing works, the text is the whole
                // JSON object written out again, not a single message field: a body
                // {"message":"Sold out"} yields that object's JSON text, which callers must parse
                // themselves.
                errorObject = JSONObject(response.errorBody()?.string()!!).toString()
                // Only errors whose body parsed are logged, and the log shows the HTTP reason
                // phrase, not the body.
                Log.e("API ERROR:$apiName", response.message())
            } catch (ex: Exception) {
                errorObject = "Sorry, unexpected error occured!"
            }
            // Data is null on every failure, but the HTTP code is kept (400 or 503, say) so
            // callers can branch on it.
            Resource.error(errorObject, null, response.code())
        }
    }
}
