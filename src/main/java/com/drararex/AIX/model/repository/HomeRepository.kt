/*
 * Wraps the calls made through NetworkService's apiService and tcpService for GST invoices,
 * notifications, retro claims and nearest-airport lookup, and runs each one on Dispatchers.IO. On
 * a successful HTTP response, each method logs the body with Utils.write and returns
 * Resource.success with the body and the status code. On failure, it logs the error and returns
 * Resource.error with null data. The three GST and retro-claim methods that report errors send the
 * error body through parseErrorDesc, while updateNotification and getNearestAirport return only
 * the status message. The class also holds mutable station and journey fields that none of its
 * methods read or write.
 */
package com.drararex.AIX.model.repository

import android.util.Log
import com.drararex.AIX.model.entity.DownloadGSTInvoiceRequest
import com.drararex.AIX.model.entity.GSTInvoiceRequest
import com.drararex.AIX.model.entity.GSTInvoiceResponse
import com.drararex.AIX.model.entity.NearestAirportReqWrapper
import com.drararex.AIX.model.entity.NearestAirportResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.checkIn.RetroClaimRequest
import com.drararex.AIX.model.entity.checkIn.RetroClaimResponse
import com.drararex.AIX.model.entity.notification.NotificationRequest
import com.drararex.AIX.model.entity.notification.NotificationResponse
import com.drararex.AIX.model.entity.retroClaim.ProcessRetroClaimEntityWrapper
import com.drararex.AIX.model.entity.retroClaim.ProcessRetroClaimResponse
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject

class HomeRepository constructor(private val networkService: NetworkService) {

    /**
     * Returns the body and code for any 2xx response, and the body may still be null because
     * response.body() is passed on unchecked.
     */
    suspend fun postGstInvoice(gstInvoiceRequest: GSTInvoiceRequest): Resource<GSTInvoiceResponse> {

        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.postGstInvoice(gstInvoiceRequest = gstInvoiceRequest)
            if (response.isSuccessful) {

                // String concatenation uses the body's toString, so a null body is logged as the
                // text null.
                Utils.write("Successful- GST Invoice" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                // The error body is read once; a null or non-JSON body falls back to the HTTP
                // status message.
                val errorDesc = parseErrorDesc(response.errorBody(), response.message())
                Log.e("API ERROR-GSTInvoice", response.message())
                Log.e("ERROR_DESC", errorDesc)
                Resource.error(errorDesc, null, response.code())
            }
        }
    }

    /**
     * Follows the same flow as postGstInvoice against the IX endpoint, including the extra
     * ERROR_DESC log line on failure.
     */
    suspend fun postGstInvoiceIX(gstInvoiceRequest: GSTInvoiceRequest): Resource<GSTInvoiceResponse> {

        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.postGstInvoiceIX(gstInvoiceRequest = gstInvoiceRequest)
            if (response.isSuccessful) {

                Utils.write("Successful- GST Invoice IX" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                val errorDesc = parseErrorDesc(response.errorBody(), response.message())
                Log.e("API ERROR-GSTInvoiceIX", response.message())
                Log.e("ERROR_DESC", errorDesc)
                Resource.error(errorDesc, null, response.code())
            }
        }
    }

    /**
     * Unlike the other methods, it does no success check and no Resource wrapping, and it returns
     * the service result as is; the caller owns this ResponseBody and should close it after
     * reading.
     */
    suspend fun downloadGstInvoice(downloadGSTInvoiceRequest: DownloadGSTInvoiceRequest): ResponseBody {

        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.downloadGstInvoice(downloadGSTInvoiceRequest = downloadGSTInvoiceRequest)
            response
        }

    }

    suspend fun updateNotification(notificationRequest: NotificationRequest): Resource<NotificationResponse> {

        return withContext(Dispatchers.IO) {

            val response = networkService.apiService.updateNotification(notificationRequest = notificationRequest)
            if (response.isSuccessful) {

                Utils.write("Updated  Sucessfully-" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR-notification", response.message())
                // The error body is never read here, so any server-supplied error detail is
                // dropped and only the status message reaches the caller.
                Resource.error(response.message(), null, response.code())
            }
        }
    }

    suspend fun retrieveRetroClaim(retroClaimRequest: RetroClaimRequest) : Resource<RetroClaimResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.retrieveRetroClaim(retroClaimRequest = retroClaimRequest)

            if(response.isSuccessful) {
                Utils.write("Successfully retrieved retro claim" + response.body())
                Resource.success((response.body()), response.code())
            }
            else {
                // The parsed description goes into the Resource, but only the status message is
                // logged, with no ERROR_DESC line as in the GST methods.
                val errorDesc = parseErrorDesc(response.errorBody(), response.message())
                Log.e("API ERROR -Retro claim", response.message())
                Resource.error(errorDesc,null,response.code())
            }
        }
    }

    suspend fun processCustomerRetro(processRetroClaimEntityWrapper: ProcessRetroClaimEntityWrapper): Resource<ProcessRetroClaimResponse> {
        return withContext(Dispatchers.IO) {

            val response = networkService.tcpService.processCustomerRetro(processRetroClaimEntityWrapper.authorization,processRetroClaimEntity = processRetroClaimEntityWrapper.processRetroClaimEntity)

            if(response.isSuccessful) {
                Utils.write("Retro Claim processed" + response.body())
                Resource.success(response.body(),response.code())
            }
            else {
                // Uses tcpService, not apiService, and passes the wrapper's authorization
                // separately from the claim entity; a missing or non-JSON error body falls back
                // to the HTTP status message.
                val errorDesc = parseErrorDesc(response.errorBody(), response.message())
                Log.e("API ERROR-claim process",response.message())
                Resource.error(errorDesc,null,response.code())
            }
        }
    }

    suspend fun getNearestAirport(nearestAirportReqWrapper: NearestAirportReqWrapper): Resource<NearestAirportResponse> {
        return withContext(Dispatchers.IO){
            // Only the wrapper's nearestAirportRequest is sent; nothing else in the wrapper is
            // used.
            var response = networkService.apiService.getNearestAirport(nearestAirportRequest = nearestAirportReqWrapper.nearestAirportRequest)
            if(response.isSuccessful) {
                Utils.write("Successful-Nearest Airport" + response.body())
                Resource.success(response.body(),response.code())
            }
            else{
                Log.e("Nearest Airport ERROR", response.message())
                // As in updateNotification, failures report only the status message and leave the
                // error body unread.
                Resource.error(response.message(),null,response.code())
            }
        }
    }

    /**
     * Reads the error body as a string and parses it into a JSONObject, then returns its
     * serialised form. For example, a body of {"code": 400} comes back as {"code":400}. A null
     * body makes the !! throw, and plain text or a JSON array makes the JSONObject constructor
     * throw, so each of these cases returns fallback. Because string() consumes the body, call
     * this at most once per response.
     */
    private fun parseErrorDesc(errorBody: ResponseBody?, fallback: String): String {
        return try {
            JSONObject(errorBody?.string()!!).toString()
        } catch (e: Exception) {
            fallback
        }
    }

    /**
     * These five fields start as null and are public and mutable with no synchronisation; their
     * values come entirely from code outside these methods.
     */
    var originStation: SourceResponse? = null
    var destStation: SourceResponse? =null
    var originStationCode: String? =null
    var destStationCode : String? = null
    var journeyType: JourneyType? = null
}
