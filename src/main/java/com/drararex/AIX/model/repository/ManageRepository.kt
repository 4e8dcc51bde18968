/*
 * Wraps the booking-management server calls (lookup without a PNR, booking state, refund amount,
 * three commit variants, journey cancellation, booking split, itinerary email and wheelchair
 * service requests) as suspend functions. Each method switches to the IO dispatcher and builds the
 * call from the wrapper's fields, usually a navToken plus a request body, passing them to
 * networkService.apiService. A successful reply has its body written through Utils.write and is
 * returned as Resource.success with the status code. Any other reply is logged and returned as
 * Resource.error with a null payload and the status code. None of the methods reads or writes the
 * two station fields, and the class imposes no order on its calls, so any sequence is left to the
 * caller.
 */
package com.drararex.AIX.model.repository

import android.util.Log
import com.drararex.AIX.model.entity.CFCommitBookingReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailResponse
import com.drararex.AIX.model.entity.WheelchairResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.manage.BookingAmountResponse
import com.drararex.AIX.model.entity.manage.CancelJourneyReqWrapper
import com.drararex.AIX.model.entity.manage.CancelJourneyResponse
import com.drararex.AIX.model.entity.manage.RefundAmountReqWrapper
import com.drararex.AIX.model.entity.manage.RefundAmountResponse
import com.drararex.AIX.model.entity.manage.WithoutPnrRequestWrapper
import com.drararex.AIX.model.entity.splitBooking.DivideRequestWrapper
import com.drararex.AIX.model.entity.splitBooking.DivideResponse
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Every method reaches the server only through the injected networkService, so swapping that
 * dependency redirects all calls at once.
 */
class ManageRepository(private val networkService: NetworkService) {
    /**
     * Starts as null and is changed only by code outside this class; the methods here neither set
     * nor read it, so whoever assigns it is responsible for clearing it.
     */
    var originStation: SourceResponse? = null
    var destStation: DestinationResponse? = null

    /**
     * Sends only the manageWithoutPnrRequest part of the wrapper and no navToken, so this lookup
     * works before any session token exists.
     */
    suspend fun getWithoutPnrItinerary(withoutPnrRequestWrapper: WithoutPnrRequestWrapper): Resource<RecordLocatorResponse> {
        // The if/else is the last expression in the withContext block, so its Resource becomes the
        // function's return value after the call finishes on an IO thread.
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .getWithoutPnrItineraryUsingContact(withoutPnrRequestEntity = withoutPnrRequestWrapper.manageWithoutPnrRequest)
            if (response.isSuccessful) {
                Utils.write("Successful w/o Pnr Itinerary" + response.body())
                // body() can still be null on a successful status, for example on an empty reply;
                // it is handed to Resource.success unchanged, so callers must handle a null
                // payload.
                Resource.success(response.body(), response.code())
            } else {
                // A non-2xx reply is expected to carry a JSON error body; if the body is missing
                // or is not a JSON object, the HTTP reason phrase is used instead, so the failure
                // still becomes a Resource.error.
                val error = runCatching { JSONObject(response.errorBody()?.string()!!).toString() }.getOrDefault(response.message())
                // The reason phrase and the error body are logged as separate lines, so both
                // survive even when the body fails to parse.
                Log.e("API ERROR for w/o Pnr", response.message())
                Log.e("ERROR_DESC", error)
                // Unlike most methods here, the error message is the server's JSON body text
                // when it parses, rather than the HTTP reason phrase.
                Resource.error(error, null, response.code())
            }
        }
    }

    /**
     * navToken is nullable and is passed to the service as is; this method adds no check for a
     * missing token.
     */
    suspend fun bookingInState(navToken: String?): Resource<BookingAmountResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .bookingInState(navToken)
            if (response.isSuccessful) {
                Utils.write("Successful-BookingInState" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR", response.message())
                // response.message() is the HTTP reason phrase, which can be empty (HTTP/2 replies
                // carry none), so callers may receive an error Resource with a blank message and
                // only the code to go on.
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * The token goes in positionally and the body by name, matching the service method's parameter
     * order.
     */
    suspend fun refundAmount(refundAmountReqWrapper: RefundAmountReqWrapper): Resource<RefundAmountResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .refundAmount(
                    refundAmountReqWrapper.navToken,
                    refundAmountRequest = refundAmountReqWrapper.refundAmountRequest
                )
            if (response.isSuccessful) {
                Utils.write("Successful- Refund" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR-Refund", response.message())
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * The result type is String, so the reply body comes back as raw text for the caller to
     * interpret rather than as a parsed entity.
     */
    suspend fun manageCommitBooking(navToken: String?): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .manageCommitBooking(navToken)
            if (response.isSuccessful) {
                Utils.write("Successful-Commit Booking" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR", response.message())
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * Same success and error handling as manageCommitBooking, but it also sends the
     * changeFlightCommitBooking body with the token.
     */
    suspend fun changeFlightCommitBooking(cfCommitBookingReqWrapper: CFCommitBookingReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .changeFlightCommitBooking(
                    cfCommitBookingReqWrapper.navToken,
                    changeFlightCommitBookingRequest = cfCommitBookingReqWrapper.changeFlightCommitBooking
                )
            if (response.isSuccessful) {
                Utils.write("Successful- CF Commit Booking" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR CommitCF", response.message())
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * Sends the commitBookingPaymentRequest as paymentBody alongside the token; the returned body
     * is again raw text.
     */
    suspend fun commitBookingPutRequest(commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .commitBookingPutRequest(
                    commitBookingPaymentReqWrapper.navToken,
                    paymentBody = commitBookingPaymentReqWrapper.commitBookingPaymentRequest
                )
            if (response.isSuccessful) {
                // This log text is identical to the one in manageCommitBooking, so the Utils.write
                // output alone does not show which of the two commits succeeded.
                Utils.write("Successful-Commit Booking" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR", response.message())
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * journeyKey selects which journey of the booking is cancelled; all three wrapper fields are
     * forwarded.
     */
    suspend fun cancelJourney(cancelJourneyReqWrapper: CancelJourneyReqWrapper): Resource<CancelJourneyResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .cancelJourney(
                    cancelJourneyReqWrapper.navToken,
                    journeyKey = cancelJourneyReqWrapper.journeyKey,
                    cancelJourneyRequest = cancelJourneyReqWrapper.cancelJourneyRequest
                )
            if (response.isSuccessful) {
                Utils.write("Successful-Cancel Journey" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR - Cancel", response.message())
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * This is one of only two methods whose error Resource carries the parsed server body rather
     * than the reason phrase.
     */
    suspend fun divideSplitBooking(divideRequestWrapper: DivideRequestWrapper): Resource<DivideResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .divideSplitBooking(
                    divideRequestWrapper.navToken,
                    divideRequest = divideRequestWrapper.divideRequest
                )
            if (response.isSuccessful) {
                Utils.write("Successful- Divide" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                // Same rule as the no-PNR lookup: if the error body is not a JSON object, the
                // HTTP status message is used instead. Otherwise the parsed JSON text becomes the
                // error message, so the caller can show the server's own description.
                val error = runCatching { JSONObject(response.errorBody()?.string()!!).toString() }.getOrDefault(response.message())
                // The reason phrase is logged here even though the Resource below carries the
                // parsed body text.
                Log.e("API ERROR-Divide", response.message())
                Log.e("ERROR_DESC", error)
                Resource.error(error, null, response.code())
            }
        }
    }

    /**
     * The wrapper's recordLocator is passed under the service's recordlocator parameter name,
     * together with navToken.
     */
    suspend fun emailItinerary(wrapper: emailReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .emailItinerary(
                    wrapper.navToken,
                    recordlocator = wrapper.recordLocator
                )
            if (response.isSuccessful) {
                Utils.write("Successful-emailItinerary" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                // The error body is read and parsed only for logging; the Resource.error below
                // carries response.message() instead. A missing or non-JSON body is logged as the
                // reason phrase.
                val error = runCatching { JSONObject(response.errorBody()?.string()!!).toString() }.getOrDefault(response.message())
                Log.e("ERROR - emailItinerary", response.message())
                Log.e("ERROR_DESC", error)
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * Only navToken is forwarded, so the availability reply depends on the booking held under that
     * token.
     */
    suspend fun getWheelchairSsrKey(wheelChairSSRSAvailRequestWrapper: WheelChairSSRSAvailRequestWrapper): Resource<WheelChairSSRSAvailResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .wheelchairSSRsAvailability(token = wheelChairSSRSAvailRequestWrapper.navToken)
            if (response.isSuccessful) {
                Utils.write("Successful - Wheelchair SSR Avail" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR-wheelAvail", response.message())
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * Uses the same wrapper type as deleteWheelchair; here its wheelChairRequest is sent as the
     * body to add the service request.
     */
    suspend fun addWheelchair(wheelChairReqWrapper: WheelChairReqWrapper): Resource<WheelchairResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .addWheelchair(
                    token = wheelChairReqWrapper.navToken,
                    wheelChairRequest = wheelChairReqWrapper.wheelChairRequest
                )
            if (response.isSuccessful) {
                Utils.write("Successfully Added wheelchair" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR- add WCHR", response.message())
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    /**
     * The wrapper's wheelChairRequest is reused as wheelchairDelRequest, so adding and removing
     * take the same request shape and both return a WheelchairResponse.
     */
    suspend fun deleteWheelchair(wheelChairReqWrapper: WheelChairReqWrapper): Resource<WheelchairResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService
                .deleteWheelchair(
                    token = wheelChairReqWrapper.navToken,
                    wheelchairDelRequest = wheelChairReqWrapper.wheelChairRequest
                )
            if (response.isSuccessful) {
                Utils.write("Successfully Removed wheelchair" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                // The error tag differs from the add path's only in its verb, which tells the two
                // failures apart in the log.
                Log.e("API ERROR- delete WCHR", response.message())
                Resource.error(response.message(), null, response.code())
            }
        }
    }
}
