/*
 * Wraps the check-in, payment, travel-certificate and profile endpoints of
 * NetworkService.apiService in suspend functions that run on Dispatchers.IO and turn each Retrofit
 * Response into a Resource. A 2xx reply becomes Resource.success with the body and HTTP code.
 * Other replies become Resource.error with null data, but methods build the message differently:
 * from the status text, from a parsed ErrorResponse message, or from the error body's JSON text.
 * The two private helpers, processResponse and processErrorResponse, hold the two most common
 * error policies and are shared by most later methods. Apart from the public withPnrRequestData
 * field, no state is kept, so the methods can be called in any order.
 */
package com.drararex.AIX.model.repository

import android.util.Log

import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.SsrMapReqWrapper
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddSSRsRequestWrapper
import com.drararex.AIX.model.entity.checkIn.AddDeclarationRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInBoardPassEmailReqWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInPasDetailsRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInRequirementsRequest
import com.drararex.AIX.model.entity.checkIn.CheckinRequirementsResponse
import com.drararex.AIX.model.entity.checkIn.CheckInBoardingPassResponse
import com.drararex.AIX.model.entity.checkIn.CheckInPassDetailsResponse
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.checkIn.AddDeclarationResponse
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AddSSRsResponse
import com.drararex.AIX.model.entity.fareRule.FareRuleRequestWrapper
import com.drararex.AIX.model.entity.fareRule.FareRuleResponse
import com.drararex.AIX.model.entity.loginSignup.CheckEmailNeuPassRequest
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneNeuPassRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.UpdateNeuPassProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersUpdateRequestWrapper
import com.drararex.AIX.model.entity.manage.FareBreakupV3Response
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.entity.manage.undoCheckIn.UndoCheckInRequestWrapper
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.FetchPaymentV2Response
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificatePassResponse
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificateWrapper
import com.drararex.AIX.model.entity.travelCertificate.PassengerReponse
import com.drararex.AIX.model.entity.travelCertificate.ProceedToPayModelWrapper
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailResponse
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailWrapper
import com.drararex.AIX.model.utility.ErrorResponse
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

import java.util.Locale

/**
 * Holds only the NetworkService it is built with and one public field. Every request goes through
 * networkService.apiService. Only getWithPnrCheckInDetails catches exceptions; in every other
 * method an exception thrown by the call or by error parsing reaches the caller.
 */
class CheckInRepository(private val networkService: NetworkService) {
    /**
     * Public mutable holder that callers can assign and read between calls. Each repository
     * instance starts with its own fresh WithPnrRequestEntity.
     */
    public var withPnrRequestData = WithPnrRequestEntity()

    /**
     * This is the only method here whose whole body sits in a try block, so no exception from the
     * call or from parsing escapes it, save a cancellation, which is thrown on. Any other failure
     * becomes an error Resource carrying the exception's message.
     */
    suspend fun getWithPnrCheckInDetails(withPnrRequestWrapper: WithPnrRequestWrapper): Resource<RecordLocatorResponse> {
        // withContext moves the call and all parsing onto the IO dispatcher. The value of the try
        // expression becomes the method's result.
        return withContext(Dispatchers.IO) {
            try {
                val response =
                    networkService.apiService.getWithPnrCheckIn(withPnrRequestEntity = withPnrRequestWrapper.manageWithPnrRequest)
                if (response.isSuccessful) {
                    // The body is concatenated into the text given to Utils.write. The success
                    // Resource carries the body as is, and Retrofit's body() can be null, together
                    // with the status code.
                    Utils.write("Successful" + response.body())
                    Resource.success(response.body(), response.code())
                } else {
                    // The message starts as the HTTP status text. It keeps that value only if the
                    // error-body parse below throws before it reassigns the message.
                    var message: String
                    Log.e("API ERROR for with Pnr", response.message())
                    message = response.message()
                    try {
                        val x = object : TypeToken<ErrorResponse>() {}.type
                        val converter = Gson()
                        // If there is no error body, the !! throws a NullPointerException. The
                        // inner catch handles it, so the status text survives as the message.
                        val res: ErrorResponse? = converter.fromJson(response.errorBody()!!.charStream(), x)
                        // A parsed ErrorResponse replaces the status text with its message field,
                        // or with an empty string when that field or the whole parse result is
                        // null. Example: the body {"message":"PNR not found"} gives "PNR not
                        // found", while {"code":5} gives "".
                        message = if (res != null) {
                            res.message ?: ""
                        } else {
                            ""
                        }
                    }catch (e: Exception){
                        // Only the stack trace is printed. The message keeps the value it had
                        // before the exception.
                        e.printStackTrace()
                    }
                    // The error Resource carries no data, only the chosen message and the HTTP
                    // code.
                    Resource.error(message, null, response.code())
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation working. Without this clause, the
                // generic catch below would turn a cancellation into an error Resource and the
                // caller would carry on as if the request had failed.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // A Throwable's message can be null, as for a bare NullPointerException. In that
                // case toString(), which includes the class name, becomes the error text, so the
                // message is never null. No status code is passed here because no response exists.
                Resource.error(e.message ?: e.toString(), null)
            }
        }
    }
    /**
     * Sends the same manageWithPnrRequest as the check-in lookup, but to the trip endpoint. On
     * failure it reports only the HTTP status text. The error body is never read.
     */
    suspend fun getWithPnrTrip(withPnrRequestWrapper: WithPnrRequestWrapper): Resource<RecordLocatorResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.getWithPnrTrip(withPnrRequestEntity = withPnrRequestWrapper.manageWithPnrRequest)
            if (response.isSuccessful) {
                Utils.write("Successful for with Pnr Itinerary" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR for with Pnr", response.message())
                val message = response.message()
                Resource.error(message, null, response.code())
            }
        }
    }

    /**
     * Parses the error body into ErrorResponse like getWithPnrCheckInDetails. Unlike that method,
     * it has no outer try, so an exception from the call itself reaches the caller.
     */
    suspend fun getWithPnrItenaryAsync(withPnrRequestWrapper: WithPnrRequestWrapper): Resource<RecordLocatorResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.apiService.getWithPnrItinerary(withPnrRequestEntity = withPnrRequestWrapper.manageWithPnrRequest)
            if (response.isSuccessful) {
                Utils.write("Successful for with Pnr Itinerary" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                var message: String
                Log.e("API ERROR for with Pnr", response.message())
                message = response.message()
                try {
                    val x = object : TypeToken<ErrorResponse>() {}.type
                    val converter = Gson()
                    val res: ErrorResponse? = converter.fromJson(response.errorBody()!!.charStream(), x)
                    // Gives the same result as the if/else in getWithPnrCheckInDetails: the parsed
                    // message, or "" when the parse result or its message is null.
                    message = res?.message ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Resource.error(message, null, response.code())
            }
        }
    }

    /**
     * The navToken is passed positionally and the request by name to the international
     * passenger-details endpoint. A failure reports only the status text.
     */
    suspend fun postCheckInPasDetails(checkInPasDetailsRequestWrapper: CheckInPasDetailsRequestWrapper): Resource<CheckInPassDetailsResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.postInternationalCheckInPasDetails(
                checkInPasDetailsRequestWrapper.navToken,
                pasDetailsReq = checkInPasDetailsRequestWrapper.checkInPasDetailsRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful- passenger Details" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("PassDetails API ERROR", response.message())
                val message = response.message()
                Resource.error(message, null, response.code())
            }
        }
    }

    /**
     * Takes the same wrapper type as postCheckInPasDetails but calls the domestic endpoint. The
     * error handling is the same: status text only.
     */
    suspend fun postDomesticCheckInDetails(checkInPasDetailsRequestWrapper: CheckInPasDetailsRequestWrapper): Resource<CheckInPassDetailsResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.postDomesticCheckInPasDetails(
                checkInPasDetailsRequestWrapper.navToken,
                pasDetailsReq = checkInPasDetailsRequestWrapper.checkInPasDetailsRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful- infant Details" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("InfantDetails API ERROR", response.message())
                val message = response.message()
                Resource.error(message, null, response.code())
            }
        }
    }

    suspend fun addDeclaration(addDeclarationRequestWrapper: AddDeclarationRequestWrapper): Resource<AddDeclarationResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.addDeclaration(
                addDeclarationRequestWrapper.navToken,
                declarationRequest = addDeclarationRequestWrapper.addDeclarationRequest
            )
            // With no apiName given, processResponse logs the failure under the tag "API
            // ERROR:Generic".
            processResponse(response)
        }
    }


    suspend fun getCheckInRequirements(checkInRequirementsReq: CheckInRequirementsRequest): Resource<CheckinRequirementsResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.getCheckInRequirements(
                checkInRequirementsReq.navToken,
                journeyKey = checkInRequirementsReq.journeyKey
            )
            // Sends only the token and the journey key. processResponse returns the status text as
            // the error message and only logs the body.
            processResponse(response, "CheckInRequirements")
        }
    }

    /**
     * Returns the raw ResponseBody with no Resource wrapping. The caller owns the body and must
     * read and close it. Because the suspend Retrofit call returns the body type directly, a
     * non-2xx reply surfaces as an exception rather than as an error value.
     */
    suspend fun downloadBoardingPass(downloadBoardingPassRequestWrapper: DownloadBoardingPassRequestWrapper): ResponseBody {
        return withContext(Dispatchers.IO) {
            networkService.apiService.downloadBoardingPass(downloadBoardingPassRequestWrapper.navToken, journeyKey = downloadBoardingPassRequestWrapper.journeyKey, dowloadBoardingPassReq = downloadBoardingPassRequestWrapper.downloadBoardingPassRequest)
        }
    }

    /**
     * The journey key and the email request travel together with the token. A failure reports the
     * status text and leaves the error body unread.
     */
    suspend fun emailBoardingPass(checkInBoardPassEmailReqWrapper: CheckInBoardPassEmailReqWrapper): Resource<CheckInBoardingPassResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.emailBoardingPass(
                checkInBoardPassEmailReqWrapper.navToken,
                journeyKey = checkInBoardPassEmailReqWrapper.journeyKey,
                checkInBoardPassEmailReq = checkInBoardPassEmailReqWrapper.checkInBoardPassEmailReq
            )
            if (response.isSuccessful) {
                Utils.write("Successful-Email BP" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("Email BP-API ERROR", response.message())
                val message = response.message()
                Resource.error(message, null, response.code())
            }
        }
    }

    /**
     * Sends only the navToken, which may be null. A failure returns the status text as the
     * message.
     */
    suspend fun fetchPaymentAmount(navToken: String?): Resource<PaymentAmountResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.fetchPaymentAmount(navToken)
            if (response.isSuccessful) {
                Utils.write("fetch payment Successful" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("fetch payment API ERROR", response.message())
                val message = response.message()
                Resource.error(message, null, response.code())
            }
        }
    }

    /**
     * Handles the reply the same way as fetchPaymentAmount, but calls the V2 endpoint and
     * deserializes into FetchPaymentV2Response.
     */
    suspend fun fetchPaymentAmountV2(navToken: String?): Resource<FetchPaymentV2Response> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.fetchPaymentAmountV2(navToken)
            if (response.isSuccessful) {
                Utils.write("fetch payment Successful" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("fetch payment API ERROR", response.message())
                var message = response.message()
                Resource.error(message, null, response.code())
            }
        }
    }

    /**
     * A failure here carries the error body's JSON text as the message, not the status text, so
     * callers receive a re-serialized JSON string.
     */
    suspend fun fareRuleRepo(fareRuleRequestWrapper: FareRuleRequestWrapper): Resource<FareRuleResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.getFareRuleData(fareRuleRequestWrapper.navToken,
                fareRuleRequest = fareRuleRequestWrapper.fareRuleRequest)
            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                // A missing or non-JSON error body gives the fixed fallback text.
                val errorJson = runCatching { JSONObject(response.errorBody()?.string()!!).toString() }.getOrDefault("Sorry, unexpected error occured!")

                // The status text is only logged here. It is not part of the returned Resource.
                Log.e("API ERROR- voucher", response.message())
                Log.e("ERROR_DESC", errorJson)
                Resource.error(errorJson, null, response.code())
            }
        }
    }

    suspend fun fetchFareBreakup(navToken: String?): Resource<FareBreakupResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.fetchFareBreakup(navToken)
            // Returns the status text on failure. The error body appears only in the log, under
            // "API ERROR:FareBreakup API".
            processResponse(response, "FareBreakup API")
        }
    }

    /**
     * Returns a RecordLocatorResponse, the same type the PNR lookups return. A failure reports the
     * status text only.
     */
    suspend fun undoCheckIn(undoCheckInRequestWrapper: UndoCheckInRequestWrapper): Resource<RecordLocatorResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.undoCheckIn(undoCheckInRequestWrapper.navToken, undoCheckInRequest = undoCheckInRequestWrapper.undoCheckInRequest)
            if (response.isSuccessful) {
                Utils.write("Successful-Cancel Journey" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR - Cancel", response.message())
                val message = response.message()
                Resource.error(message, null, response.code())
            }
        }
    }

    /**
     * Uses the same token-only call shape as fetchFareBreakup, but hits the endpoint that also
     * returns state data.
     */
    suspend fun fetchFareBreakupAndState(navToken: String?): Resource<FareBreakupAndStateResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.fetchFareBreakupAndState(navToken)
            processResponse(response, "FareBreakupAndState API")
        }
    }


    /**
     * With no apiName, errors are logged under the "Generic" tag. The payment-types request body
     * travels with the token.
     */
    suspend fun fetchPaymentMethods(paymentTypesRequestWrapper: PaymentTypesRequestWrapper): Resource<PaymentResponses> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.fetchPaymentTypes(paymentTypesRequestWrapper.navToken, paymentBody = paymentTypesRequestWrapper.paymentTypesRequest)
            processResponse(response)

        }
    }



    /**
     * paymentPath is passed as the paymentMethod argument, so a single method can reach whichever
     * payment route the wrapper names. The result type is a plain String.
     */
    suspend fun initiatePayment(paymentRequestWrapper: PaymentRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.initPaymentRequest(paymentRequestWrapper.navToken, paymentMethod = paymentRequestWrapper.paymentPath, paymentBody = paymentRequestWrapper.paymentRequest)
            processResponse(response, "InitPayment")
        }
    }

    /**
     * This overload and the next both call initPaymentsRequest. Kotlin picks between them by the
     * static type of the wrapper. This one uses processErrorResponse, so its error message is the
     * body's JSON text or the fixed fallback text.
     */
    suspend fun initiatePayments(paymentsRequestWrapper: PaymentsRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.initPaymentsRequest(paymentsRequestWrapper.navToken, paymentBody = paymentsRequestWrapper.paymentRequest)
            processErrorResponse(response, "InitPayments")
        }
    }

    /**
     * This overload uses processResponse, so the same endpoint's failure yields the status text
     * instead of the body. Callers that read the message must know which wrapper they passed.
     */
    suspend fun initiatePayments(tpmPaymentRequestWrapper: TPMPaymentRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.initPaymentsRequest(token = tpmPaymentRequestWrapper.navToken, paymentBody = tpmPaymentRequestWrapper.paymentRequest)
            processResponse(response, "InitPayment")
        }
    }

    /**
     * Sends only the token. Both commit methods log failures under the tag "API
     * ERROR:CommitBooking".
     */
    suspend fun commitBooking(navToken: String?): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.commitCheckIn(navToken)
            processResponse(response, "CommitBooking")
        }
    }

    /**
     * Also logs under "CommitBooking", but sends a payment body in a PUT-named call, where
     * commitBooking sends the token alone.
     */
    suspend fun commitBookingPutRequest(commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.commitBookingPutRequest(commitBookingPaymentReqWrapper.navToken, paymentBody = commitBookingPaymentReqWrapper.commitBookingPaymentRequest)
            processResponse(response, "CommitBooking")
        }
    }

    suspend fun getPaymentUrl(navToken: String?): Resource<PaymentUrlResponse> {
        return withContext(Dispatchers.IO) {
            // delay suspends the coroutine for 12,000 ms before the request is made, without
            // blocking an IO thread. Cancelling during the wait throws CancellationException out
            // of this method.
            delay(12000)
            val response = networkService.apiService.getPaymentUrl(navToken)
            processResponse(response, "PaymentUrl")
        }
    }

    suspend fun getPaymentUrlRazorPay(navToken: String?): Resource<PaymentUrlResponse> {
        return withContext(Dispatchers.IO) {
            // Calls the same getPaymentUrl endpoint as getPaymentUrl. The only difference is that
            // this one waits 5,000 ms first.
            delay(5000)
            val response = networkService.apiService.getPaymentUrl(navToken)
            processResponse(response, "PaymentUrl")
        }
    }


    /**
     * Error handling matches the other hand-written branches: the status text with null data. The
     * error body is left unread.
     */
    suspend fun addSSRs(addSSRsRequestWrapper: AddSSRsRequestWrapper): Resource<AddSSRsResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.addSSRs(addSSRsRequestWrapper.navToken, addSSRsRequest = addSSRsRequestWrapper.addSSRsRequest)
            if (response.isSuccessful) {
                Utils.write("add SSRs Successful" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                Log.e("add SSRs API ERROR", response.message())
                val message = response.message()
                Resource.error(message, null, response.code())
            }
        }
    }


    /**
     * The journey key and the check-in request are sent with the token. The String result comes
     * straight from the response body.
     */
    suspend fun processCheckIn(checkInRequestWrapper: CheckInRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.processCheckIn(checkInRequestWrapper.navToken, journeyKey = checkInRequestWrapper.journeyKey, checkInRequest = checkInRequestWrapper.checkInRequest)
            processResponse(response, "ProcessCheckIn")
        }
    }

    /**
     * Sends the SSR mapping request. Failures are logged under "MapSsr" and report the status
     * text.
     */
    suspend fun mapSsr(ssrMapReqWrapper: SsrMapReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.mapSsr(ssrMapReqWrapper.navToken, ssrMapRequest = ssrMapReqWrapper.ssrMapRequest)
            processResponse(response, "MapSsr")
        }
    }

    /**
     * A token-only call, handled by processResponse under the "FareBreakupV3" tag.
     */
    suspend fun fareBreakupV3(navToken: String?): Resource<FareBreakupV3Response> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.fareBreakUpV3(navToken)
            processResponse(response, "FareBreakupV3")
        }
    }

    suspend fun fetchPassengerUpdateStatus(recordLocator: String): Resource<CheckPassengersResponse> {
        return withContext(Dispatchers.IO) {
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            val response = networkService.apiService.checkPassengersUpdate(recordlocator = recordLocator.toUpperCase(Locale.ROOT))
            processResponse(response, "PassengerUpdateStatus")
        }
    }

    suspend fun putPassengerUpdateStatus(passengerRequestWrapper: CheckPassengersUpdateRequestWrapper): Resource<CheckPassengersResponse> {
        return withContext(Dispatchers.IO) {
            // Sends the passenger update body with the token. The reply deserializes into the same
            // CheckPassengersResponse as the status check.
            val response = networkService.apiService.putPassengersUpdate(passengerRequestWrapper.navToken, updatePasBody = passengerRequestWrapper.request)
            processResponse(response, "PutPassengerUpdate")
        }
    }
    suspend fun addOns(addOnRequestWrapper: AddOnRequestWrapper): Resource<AddOnResponse> {
        return withContext(Dispatchers.IO) {
            // Both arguments are passed by name. Failures are logged under "API ERROR:addOn".
            val response = networkService.apiService.addOn(token = addOnRequestWrapper.navToken, addon = addOnRequestWrapper.addOnRequest)
            processResponse(response, "addOn")
        }
    }

    /**
     * Gives every caller the same contract: on success, the body (possibly null) and the code; on
     * failure, null data, the HTTP code and the status text as the message. The error body goes
     * only to the log. Example: a 400 reply with status "Bad Request" and body {"msg":"x"} returns
     * Resource.error("Bad Request", null, 400).
     */
    private fun <T> processResponse(response: Response<T>, apiName: String = "Generic"): Resource<T> {
        if (response.isSuccessful) {
            return Resource.success(response.body(), response.code())
        } else {
            // The error body is read once and is consumed by this string() call. A missing body
            // becomes an empty string, and a non-JSON body is logged as its raw text.
            val errorBody = response.errorBody()?.string() ?: ""
            val errorJson = try {
                // Re-serializing through JSONObject compacts the JSON for the log. An empty string
                // or a non-object body throws here, and the raw text is logged instead.
                JSONObject(errorBody).toString()
            } catch (e: Exception) {
                errorBody
            }
            Log.e("API ERROR:$apiName", response.message())
            Log.e("API ERROR DESC:", errorJson)
            // Although errorJson was built above, the returned message is the status text.
            var message = response.message()

            return Resource.error(message, null, response.code())
        }

    }

    /**
     * Differs from processResponse only in the message: here it is the error body's JSON text.
     * Example: a 422 reply with body {"message":"Invalid"} returns that JSON string as the
     * message. A JSON array body cannot build a JSONObject, so it gives the fallback text.
     */
    private fun <T> processErrorResponse(response: Response<T>, apiName: String = "Generic"): Resource<T> {
        if (response.isSuccessful) {
            return Resource.success(response.body(), response.code())
        } else {
            // A missing error body, or one that is not a JSON object, gives the fixed fallback
            // text.
            val errorJson = runCatching { JSONObject(response.errorBody()?.string()!!).toString() }.getOrDefault("Sorry, unexpected error occured!")
            Log.e("API ERROR:$apiName", response.message())
            Log.e("API ERROR DESC:", errorJson)
            var message = errorJson

            return Resource.error(message, null, response.code())
        }

    }

    /**
     * The success branch logs with Utils.write and then does what processResponse would. Failures
     * are handed to processResponse, which logs them under the tag "API ERROR:VALIDATE PROFILE".
     */
    suspend fun proceedToPayRepo(proceedToModelWrapper: ProceedToPayModelWrapper): Resource<PassengerReponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.proceedToPay(token = proceedToModelWrapper.navToken, proceedToPayModel = proceedToModelWrapper.proceedToPayModel)
            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                processResponse(response, "VALIDATE PROFILE")
            }
        }
    }

    suspend fun travelCertificateTriggerEmail(travelCertificateEmailWrapper: TravelCertificateEmailWrapper): Resource<TravelCertificateEmailResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.travelCertificateEmail(travelCertificateEmailWrapper.navToken, travelCertificateEmail = travelCertificateEmailWrapper.travelCertificateEmail)
            // Failures from this email call are logged under the tag "API ERROR:InitPayment", the
            // same tag initiatePayment uses.
            processResponse(response, "InitPayment")
        }
    }

    /**
     * Returns the deserialized object directly rather than a Resource, so no HTTP code reaches the
     * caller, and a failed call surfaces as an exception.
     */
    suspend fun travelCertificateDownload(downloadTravelCertificateWrapper: DownloadTravelCertificateWrapper): DownloadTravelCertificatePassResponse{
        return withContext(Dispatchers.IO) {
            networkService.apiService.travelCertificateDownload(downloadTravelCertificateWrapper.navToken, downloadTravelCertificate = downloadTravelCertificateWrapper.downloadTravelCertificate)
        }
    }

    /**
     * Sends no navToken, only the profile request. Failures go through processResponse, so the
     * caller sees the status text.
     */
    suspend fun validateProfile(validateProfileRequestWrapper: ValidateProfileRequestWrapper): Resource<ValidateProfileResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.validateProfile(validateProfileRequestModel = validateProfileRequestWrapper.validateProfileRequest)
            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                Resource.success(response.body(), response.code())
            } else {
                processResponse(response, "VALIDATE PROFILE")
            }
        }
    }

    suspend fun getCountries(): Resource<CountryAndStateResponse> {
        return withContext(Dispatchers.IO) {
            // A parameterless call. processErrorResponse makes the error message the body's JSON
            // text or the fallback text.
            val response = networkService.apiService.getCountries()
            processErrorResponse(response, "GetCountries")
        }
    }

    suspend fun getStates(countryCode: String?): Resource<CountryAndStateResponse> {
        return withContext(Dispatchers.IO) {
            // countryCode is passed on unchanged, including null. The error policy matches
            // getCountries.
            val response = networkService.apiService.getStates(countryCode = countryCode)
            processErrorResponse(response, "GetStates")
        }
    }

    suspend fun checkNeuPassPhone(checkPhoneNeuPassRequest: CheckPhoneNeuPassRequest): Resource<CheckPhoneResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.NeuPasscheckPhone(checkPhoneNeuPassRequest = checkPhoneNeuPassRequest)
            if (response.isSuccessful) {
                Utils.write("Successful-"+response.body())
                Resource.success(response.body(), response.code())
            } else {
                // A missing error body becomes "", which contains no "{" and is therefore returned
                // as an empty message.
                var errorJson: String = response.errorBody()?.string() ?: ""
                // Only JSON error bodies are parsed; anything else is passed on as is
                var message = if (errorJson.contains("{")) {
                    // The text is parsed only when it contains a brace. A body such as "error {x"
                    // still reaches this line, and the JSONException thrown there is not caught in
                    // this method.
                    JSONObject(errorJson).toString()
                }
                else{
                    errorJson
                }

                Resource.error(message, null, response.code())
            }
        }
    }

    suspend fun checkNeuPassEmail(checkEmailNeuPassRequest: CheckEmailNeuPassRequest): Resource<CheckEmailResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.checkNeuPassEmail(checkEmailNeuPassRequest = checkEmailNeuPassRequest)
            if (response.isSuccessful) {
                Utils.write("Successful- "+response.body())
                Resource.success(response.body(), response.code())
            } else {
                // Both a missing body and an empty one become "". The message is always the body
                // run through JSONObject, with no fallback text.
                var errorJson: String? = response.errorBody()?.string()?:""
                var message =
                    JSONObject(errorJson).toString()
                Resource.error(message, null, response.code())
            }
        }
    }

    suspend fun checkNeuPassVerifyPhone(verifyPhoneRequest: VerifyPhoneRequest): Resource<VerifyPhoneResponse> {
        return withContext(Dispatchers.IO) {
            // The request is passed on unchanged, with no token. A failure makes the error body's
            // JSON text the message, as in checkNeuPassEmail.
            val response = networkService.apiService.NeuPassVerifyPhone(verifyPhoneRequest = verifyPhoneRequest)
            if (response.isSuccessful) {
                Utils.write("Successful- "+response.body())
                Resource.success(response.body(), response.code())
            } else {
                var errorJson: String? = response.errorBody()?.string()?:""
                var message =
                    JSONObject(errorJson).toString()
                Resource.error(message, null, response.code())
            }
        }
    }

    suspend fun updateProfile(updateNeuPassProfileRequestWrapper: UpdateNeuPassProfileRequestWrapper): Resource<UpdateProfileResponse> {
        return withContext(Dispatchers.IO) {
            // The wrapper's authorization value is sent as the token, where the other calls send a
            // navToken.
            val response =
                networkService.apiService.updateNeuPassProfile(token = updateNeuPassProfileRequestWrapper.authorization, updatePasBody = updateNeuPassProfileRequestWrapper.updateNeuPassProfileRequest)
            if(response != null) {
                if (response.isSuccessful) {
                    Utils.write("Successful-"+response.body())
                    Resource.success(response.body(), response.code())
                }else {
                    // As in the other profile calls, the error message is the body re-serialized
                    // as JSON, and a non-object body throws from the JSONObject constructor.
                    var errorJson: String? = response.errorBody()?.string()?:""
                    var message =
                        JSONObject(errorJson).toString()
                    Resource.error(message, null, response.code())
                }
            }else{
                Resource.error("error", null ,response.code())
            }
        }
    }

}
