/*
 * Wraps flight-status network calls in suspend functions that each run on the IO dispatcher, make
 * one call through the service held by networkService, and turn the response into a Resource. The
 * three date-named calls send the FlightStatusRequest held inside a wrapper. The IX and I5IX calls
 * send a FlightStatusIXRequest, and the trip-info calls send only a leg key. Every method follows
 * the same path: when isSuccessful is true it logs the body and returns Resource.success with the
 * body and status code; otherwise it logs the message and returns Resource.error with null data.
 * No method keeps state between calls, so each result depends only on its argument and the
 * service.
 */
package com.drararex.AIX.model.repository

import android.util.Log

import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusReqWrapper
import com.drararex.AIX.model.entity.flightStatus.FlightStatusRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusToday
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTomorrow
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTripInfoResponse
import com.drararex.AIX.model.entity.flightStatus.FlightStatusYesterday
import com.drararex.AIX.model.entity.flightStatus.ixStatus.FlightStatusIXResponse
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds one NetworkService for all calls. apiService is read again at the start of each call
 * rather than kept in a field, so whatever that property returns at call time is used.
 */
class FlightStatusRepository(private val networkService: NetworkService) {
    /**
     * Declared without an initializer, so the init block below must assign it before construction
     * ends; removing that assignment is a compile error.
     */
    var flightStatusReqData: FlightStatusRequest
    /**
     * Starts as a default-constructed request and, being a public var, can be replaced by any
     * holder of this repository.
     */
    var flightStatusIXReqData: FlightStatusIXRequest = FlightStatusIXRequest()
    /**
     * The station codes and selected stations start as null and are only stored here; no method in
     * this class fills or checks them.
     */
    var originStationCode: String? = null
    var destStationCode: String? = null
    var originStation: SourceResponse? = null
    var destStation: DestinationResponse? = null
    init {
        flightStatusReqData = FlightStatusRequest()
    }

    /**
     * Sends the request taken out of the wrapper, not the wrapper itself. It is the only
     * date-named call that also writes its error to Utils.write, with a "Flight Route ->" prefix.
     */
    suspend fun getTodayFlightStatus(flightStatusReqWrapper: FlightStatusReqWrapper): Resource<FlightStatusToday> =
        withContext(Dispatchers.IO) {
            val apiService = networkService.apiService
            val response =
                apiService.getTodayFlightStatus(
                    flightStatusRequest = flightStatusReqWrapper.flightStatusRequest
                )

            if (response.isSuccessful) {
                // The log line concatenates the body's string form, so its length grows with the
                // size of the response.
                Utils.write("Flight Route -> Successful-Flight Status"+response.body())
                // The body is passed as is, with no null check. If body() returns null, the
                // success Resource carries null data. For example, a response with code 200 gives
                // Resource.success(body, 200).
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Utils.write("Flight Route -> Flight Status"+"-API ERROR->"+response.message())
                Log.e("Flight Status-API ERROR", response.message())
                // Data is null on failure, and the message and status code carry the reason. For
                // example, isSuccessful false with code 500 and message "Server Error" gives
                // Resource.error(null, "Server Error", 500).
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }
        }

    /**
     * Same flow as the today call but typed to FlightStatusTomorrow. Failures go to Log.e only,
     * not to Utils.write.
     */
    suspend fun getTomorrowFlightStatus(flightStatusReqWrapper: FlightStatusReqWrapper): Resource<FlightStatusTomorrow> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
            val response =
                apiService.getTomorrowFlightStatus(
                    flightStatusRequest = flightStatusReqWrapper.flightStatusRequest
                )

            if (response.isSuccessful) {

                Utils.write("Successful-Flight Status"+response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("Flight Status-API ERROR", response.message())
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }
        }

    /**
     * Same flow again, typed to FlightStatusYesterday and reusing the wrapped FlightStatusRequest.
     */
    suspend fun getYesterdayFlightStatus(flightStatusReqWrapper: FlightStatusReqWrapper): Resource<FlightStatusYesterday> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
            val response =
                apiService.getYesterdayFlightStatus(
                    flightStatusRequest = flightStatusReqWrapper.flightStatusRequest
                )

            if (response.isSuccessful) {
                Utils.write("Successful-Flight Status"+response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("Flight Status-API ERROR", response.message())
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }
        }


    /**
     * Passes the FlightStatusIXRequest directly, without a wrapper, and returns the trip-info
     * response type that the IX and I5IX methods share.
     */
    suspend fun getTodayFlightStatusIX(flightStatusIXRequest: FlightStatusIXRequest): Resource<FlightStatusTripInfoResponse> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
            val response =
                apiService.getTodayFlightStatusIX(
                    flightStatusRequestIX = flightStatusIXRequest
                )

            if (response.isSuccessful) {
                Utils.write("Successful-Flight Status TripInfo"+response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("Flight Status TripInfo", response.message())
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }

        }

    /**
     * Shares the response type, logging tags and error handling of the IX call above.
     */
    suspend fun getYesterdayFlightStatusIX(flightStatusIXRequest: FlightStatusIXRequest): Resource<FlightStatusTripInfoResponse> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
            val response =
                apiService.getTodayFlightStatusIX(
                    flightStatusRequestIX = flightStatusIXRequest
                )

            if (response.isSuccessful) {
                Utils.write("Successful-Flight Status TripInfo"+response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("Flight Status TripInfo", response.message())
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }
        }

    suspend fun getTomorrowFlightStatusIX(flightStatusIXRequest: FlightStatusIXRequest): Resource<FlightStatusTripInfoResponse> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
            val response =
                apiService.getTodayFlightStatusIX(
                    flightStatusRequestIX = flightStatusIXRequest
                )

            if (response.isSuccessful) {

                Utils.write("Successful-Flight Status TripInfo"+response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("Flight Status TripInfo", response.message())
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }

        }

    /**
     * Looks up trip status by leg key alone. The request holds no other parameter, so the key is
     * the only thing that distinguishes one lookup from another.
     */
    suspend fun getTodayFlightTripInfoStatusIX(legKey: String): Resource<FlightStatusIXResponse> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
            val response = apiService.checkFlightTripWithStatus(
                legKey = legKey)

            if (response.isSuccessful) {
                Utils.write("Successful-Flight Status TripInfo"+response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {

                Log.e("Flight Status TripInfo", response.message())
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }
        }

    /**
     * Built the same way as the today leg-key lookup apart from its name, and it logs failures
     * with the same "Flight Status TripInfo" tag.
     */
    suspend fun getYesterdayFlightTripInfoStatusIX(legKey: String): Resource<FlightStatusIXResponse> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
            val response = apiService.checkFlightTripWithStatus(
                legKey = legKey)

            if (response.isSuccessful) {
                Utils.write("Successful-Flight Status TripInfo"+response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {

                Log.e("Flight Status TripInfo", response.message())
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }
        }

    /**
     * Unlike the other two leg-key lookups, this one writes both outcomes to Utils.write with a
     * "Flight Route -> tomorrow" prefix, as well as sending failures to Log.e.
     */
    suspend fun getTomorrowFlightTripInfoStatusIX(legKey: String): Resource<FlightStatusIXResponse> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
            val response = apiService.checkFlightTripWithStatus(
                legKey = legKey)

            if (response.isSuccessful) {
                Utils.write("Flight Route -> tomorrow Successful-Flight Status TripInfo "+response.body())

                return@withContext Resource.success(response.body(), response.code())
            } else {
                Utils.write("Flight Route -> tomorrow error Status TripInfo "+response.message())

                Log.e("Flight Status TripInfo", response.message())
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }
        }

    /**
     * Builds its result the same way as the IX calls but logs through Utils.write only.
     */
    suspend fun getTomorrowFlightStatusI5IX(flightStatusIXRequest: FlightStatusIXRequest): Resource<FlightStatusTripInfoResponse> =
        withContext(Dispatchers.IO) {
            val apiService = networkService.apiService
            val response =
                apiService.getTodayFlightStatusIX(
                    flightStatusRequestIX = flightStatusIXRequest
                )

            if (response.isSuccessful) {
                Utils.write("Flight Route -> tomorrow Successful-FlightStatusI5IX "+response.body())

                return@withContext Resource.success(response.body(), response.code())
            } else {
                Utils.write("Flight Route -> tomorrow error-FlightStatusI5IX "+response.message())

                // There is no Log.e call in this branch, so a failure shows up only through
                // Utils.write before the error Resource returns.
                return@withContext Resource.error(data = null, msg = response.message(), code = response.code())
            }


        }

    /**
     * Handles the response as the other IX calls do: success logs the body, and failure goes to
     * Log.e and returns an error Resource with null data.
     */
    suspend fun getYesterdayFlightStatusI5IX(flightStatusIXRequest: FlightStatusIXRequest): Resource<FlightStatusTripInfoResponse> =
        withContext(Dispatchers.IO) {

            val apiService = networkService.apiService
                val response =
                    apiService.getTodayFlightStatusIX(
                        flightStatusRequestIX = flightStatusIXRequest
                    )

                if (response.isSuccessful) {
                    Utils.write("Successful-Flight Status TripInfo"+response.body())

                    return@withContext Resource.success(response.body(), response.code())
                } else {
                    Log.e("Flight Status TripInfo", response.message())
                    // Named arguments make the order match the other error returns even though the
                    // call is split over several lines.
                    return@withContext Resource.error(
                        data = null,
                        msg = response.message(),
                        code = response.code()
                    )
                }


        }


}
