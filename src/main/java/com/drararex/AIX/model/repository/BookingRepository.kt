/*
 * Turns booking, seat, add-on, voucher, payment and profile calls into Resource results for the
 * app, and keeps the booking state gathered between those calls. Each suspend function switches to
 * Dispatchers.IO, makes one call on networkService.apiService, and wraps the Retrofit Response. A
 * 2xx status becomes Resource.success with the body and HTTP code. Any other status becomes
 * Resource.error with no data, the code, and a text whose source differs by method: the HTTP
 * reason phrase, the JSON error body (through errorText or processErrorResponse), or a fixed
 * fallback. Most requests take a wrapper whose navToken is sent with the request body. The public
 * var and val fields at the end hold passengers, contacts, journeys, add-ons and seat maps;
 * callers read and write them directly, and this class does no locking.
 */
package com.drararex.AIX.model.repository

import android.util.Log

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.QuoteRequestWrapper
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.RandomSeatRequestWrapper
import com.drararex.AIX.model.entity.RedeemVoucherReqWrapper
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReqWrapper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SelectAssociate
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.SelectPassenger
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.TripSellRequestWrapper
import com.drararex.AIX.model.entity.TripSellResponse
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherResponse
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailResponse
import com.drararex.AIX.model.entity.WheelchairResponse
import com.drararex.AIX.model.entity.addons.AddBundleRequestWrapper
import com.drararex.AIX.model.entity.addons.AddBundleResponse
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AddSSRsRequestWrapper
import com.drararex.AIX.model.entity.addons.AddSSRsResponse
import com.drararex.AIX.model.entity.addons.BaggageItems
import com.drararex.AIX.model.entity.addons.BaggageWeight
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.DeleteSSRRequest
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SuperSaverPackItems
import com.drararex.AIX.model.entity.addons.TemptingMealItems
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponse
import com.drararex.AIX.model.entity.fareRule.FareRuleRequestWrapper
import com.drararex.AIX.model.entity.fareRule.FareRuleResponse
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileResponse
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPResponse
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.GetVoucherResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentFeeRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentFeeResponse
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Response

/**
 * One NetworkService is injected and reused for every request. Each instance also carries the
 * mutable booking state declared at the end, so code that shares an instance shares that state.
 */
class BookingRepository(private val networkService: NetworkService) {

    /**
     * Sends the trip-sell request with the wrapper's navToken. On success, writes the body through
     * Utils.write and returns it with the status code. On failure, returns the HTTP reason phrase
     * as the error text. The error body is never read here.
     */
    suspend fun postTripSell(tripSellRequestWrapper: TripSellRequestWrapper): Resource<TripSellResponse>{
        return withContext(Dispatchers.IO){
            val response = networkService.apiService.postTripSell(
                tripSellRequestWrapper.navToken,
                tripSellRequest = tripSellRequestWrapper.tripSellRequest
            )

            // Retrofit's isSuccessful is true only for codes 200 to 299. For example, 204 counts
            // as success, and its body is null.
            if (response.isSuccessful) {
                Utils.write("Successful - Trip sell${response.body()}")
                return@withContext Resource.success(response.body(),response.code())
            } else {
                Log.e("API ERROR",response.message())
                return@withContext Resource.error(response.message(),null,response.code())
            }
        }
    }


    /**
     * Fetches the country and state list with no token. Errors go through processErrorResponse, so
     * callers get the JSON error body text rather than the reason phrase.
     */
    suspend fun getCountries(): Resource<CountryAndStateResponse> {
        return withContext(Dispatchers.IO) {
            val response =
               networkService.apiService.getCountries()
            // The value of this last expression is the withContext result, so no explicit
            // return@withContext is needed.
            processErrorResponse(response, "GetCountries")
        }
    }


    /**
     * Only the wrapper's navToken is sent; no request body goes with this availability call. A
     * failure is logged under its own tag and returns the reason phrase.
     */
    suspend fun getWheelchairSsrKey(wheelChairSSRSAvailRequestWrapper : WheelChairSSRSAvailRequestWrapper): Resource<WheelChairSSRSAvailResponse> {
        return withContext(Dispatchers.IO) {
            val response =
               networkService.apiService.wheelchairSSRsAvailability(
                    token = wheelChairSSRSAvailRequestWrapper.navToken
                )


            if (response.isSuccessful) {
                Utils.write("Successful - Wheelchair SSR Avail${response.body()}")
                return@withContext Resource.success(response.body(),response.code())
            } else {
                Log.e("API ERROR-wheelAvail",response.message())
                return@withContext Resource.error(response.message(),null,response.code())
            }

        }

    }

    /**
     * Posts the wheelchair request with the wrapper's token. The result handling matches
     * postTripSell: body and code on success, reason phrase on failure.
     */
    suspend fun addWheelchair(wheelChairReqWrapper: WheelChairReqWrapper): Resource<WheelchairResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.addWheelchair(
                token = wheelChairReqWrapper.navToken,
                wheelChairRequest = wheelChairReqWrapper.wheelChairRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successfully Added wheelchair${response.body()}")
                return@withContext Resource.success(response.body(),response.code())
            } else {
                Log.e("API ERROR- add WCHR",response.message())
                return@withContext Resource.error(response.message(),null,response.code())
            }
        }

    }

    /**
     * Reuses WheelChairReqWrapper for removal. Its wheelChairRequest travels as the delete body,
     * so add and delete callers build the same request type.
     */
    suspend fun deleteWheelchair(wheelChairReqWrapper: WheelChairReqWrapper): Resource<WheelchairResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.deleteWheelchair(
                token = wheelChairReqWrapper.navToken,
                wheelchairDelRequest = wheelChairReqWrapper.wheelChairRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successfully Removed wheelchair${response.body()}")
                return@withContext Resource.success(response.body(),response.code())
            } else {
                Log.e("API ERROR- delete WCHR",response.message())
                return@withContext Resource.error(response.message(),null,response.code())
            }
        }

    }



    /**
     * Sends passenger details. A failure is handed to processResponse, which checks isSuccessful
     * again (false here), logs under "PASS DETAILS", and yields the reason phrase when the error
     * body is JSON, or the fallback text otherwise.
     */
    suspend fun addPassengerDetails(addPassengerRequestWrapper: AddPassengerRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.addPassengerDetails(
                token = addPassengerRequestWrapper.navToken,
                addPassengerRequest = addPassengerRequestWrapper.addPassengerRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                return@withContext processResponse(response, "PASS DETAILS")
            }
        }
    }

    /**
     * Updates passenger details with the same wrapper that addPassengerDetails takes. A failure
     * returns only the reason phrase. Unlike addPassengerDetails, the error body is never turned
     * into the error text.
     */
    suspend fun updatePassengerDetails(addPassengerRequestWrapper: AddPassengerRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.apiService.updatePassengerDetails(addPassengerRequestWrapper.navToken,
                    addPassengerRequest = addPassengerRequestWrapper.addPassengerRequest)

            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("API ERROR", response.message())
                // The error body is parsed and the result discarded. The body stream is consumed,
                // and an error body that is not JSON is ignored.
                runCatching { JSONObject(response.errorBody()?.string()) }
                return@withContext Resource.error(
                    response.message(), null, response.code()
                )
            }
        }
    }


    /**
     * Requests fare rules with the wrapper's token. Success returns the body and code; the failure
     * text comes from errorText.
     */
    suspend fun fareRuleRepo(fareRuleRequestWrapper: FareRuleRequestWrapper): Resource<FareRuleResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.getFareRuleData(
                fareRuleRequestWrapper.navToken,
                fareRuleRequest = fareRuleRequestWrapper.fareRuleRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                // Unlike the wrappers that return response.message(), this one returns the whole
                // JSON error body as the error text. Callers can then read server-supplied error
                // fields. A null or non-JSON error body yields the fixed fallback text instead.
                val errorObject = errorText(response)
                Log.e("API ERROR- voucher", response.message())
                Log.e("ERROR_DESC", errorObject)
                return@withContext Resource.error(
                    errorObject, null, response.code()
                )
            }

        }

    }



    /**
     * Validates a voucher. A failure returns the compact JSON text of the error body, or the
     * fallback text when that body cannot be parsed as a JSON object. Both the reason phrase and
     * that text are logged.
     */
    suspend fun validateVoucher(validateVoucherReqWrapper: ValidateVoucherReqWrapper): Resource<ValidateVoucherResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.validateVoucher(
                token = validateVoucherReqWrapper.navToken,
                validateVoucherRequest = validateVoucherReqWrapper.validateVoucherRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                val errorObject = errorText(response)
                Log.e("API ERROR- voucher", response.message())
                Log.e("ERROR_DESC", errorObject)
                return@withContext Resource.error(
                    errorObject, null, response.code()
                )
            }

        }

    }


    /**
     * Sends the voucher-list request with no navToken; the request object is passed as it is.
     * Failures produce errorText output, so callers may receive either JSON text or the fixed
     * fallback.
     */
    suspend fun getVoucherList(getVoucherRequest: GetVoucherRequest): Resource<GetVoucherResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.getVoucherList(
               getVoucherRequest=getVoucherRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful getVoucher " + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                val errorObject = errorText(response)
                Log.e("API ERROR- getVoucher", response.message())
                Log.e("ERROR_DESC-getVoucher", errorObject)
                return@withContext Resource.error(
                    errorObject, null, response.code()
                )
            }

        }
    }


    /**
     * Redeems a voucher with the wrapper's token. A success yields the String body. A failure's
     * text comes from errorText, as in validateVoucher.
     */
    suspend fun redeemVoucher(redeemVoucherReqWrapper: RedeemVoucherReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.redeemVoucher(
                token = redeemVoucherReqWrapper.navToken,
                redeemVoucherReq = redeemVoucherReqWrapper.redeemVoucherReq
            )

            if (response.isSuccessful) {
                Utils.write("Successfully Voucher Redeemed" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                val errorObject = errorText(response)
                Log.e("API ERROR-RedeemVoucher", response.message())
                Log.e("ERROR_DESC", errorObject)
                return@withContext Resource.error(
                    errorObject, null, response.code()
                )
            }

        }

    }
    /**
     * Redeems through the zero-price endpoint, always sending the fixed operation value "create"
     * with the wrapper's token and request. Error handling matches redeemVoucher.
     */
    suspend fun redeemVoucherZeroPrice(redeemVoucherZeroPriceReqWrapper: RedeemVoucherZeroPriceReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.redeemVoucherForZeroPrice(
                token = redeemVoucherZeroPriceReqWrapper.navToken,
                operation = "create",
                redeemVoucherReq = redeemVoucherZeroPriceReqWrapper.redeemVoucherReq
            )

            if (response.isSuccessful) {
                Utils.write("Successfully Voucher Redeemed" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                val errorObject = errorText(response)
                Log.e("API ERROR-RedeemVoucher", response.message())
                Log.e("ERROR_DESC", errorObject)
                return@withContext Resource.error(
                    errorObject, null, response.code()
                )
            }

        }

    }




    /**
     * Fetches the seat map from the navToken alone; no journey key is sent. Unlike
     * getSeatMapForJourney, a success is not written out through Utils.write.
     */
    suspend fun getSeatMap(seatMapRequestEntity: SeatMapRequestEntity): Resource<SeatMapV2Response> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.getSeatMap(token = seatMapRequestEntity.navToken)

            if (response.isSuccessful) {
                return@withContext Resource.success(response.body(),response.code())
            } else {
                Log.e("API ERROR",response.message())
                return@withContext Resource.error(response.message(),null,response.code())
            }
        }
    }


    /**
     * Blocks one seat. The passenger key and unit key are sent as separate arguments beside the
     * body, so all three must come from the same seat selection. processResponse does all the
     * result handling.
     */
    suspend fun blockSeat(seatBlockRequestWrapper: SeatBlockRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.blockSeat(
                token = seatBlockRequestWrapper.navToken,
                passengerKey = seatBlockRequestWrapper.passengerKey,
                unitKey = seatBlockRequestWrapper.unitKey,
                seatBlockRequest = seatBlockRequestWrapper.seatBlockRequest
            )

            return@withContext processResponse(response, "SEAT_BLOCK")
        }

    }


    /**
     * Releases a seat by passenger key and unit key, with no request body. processResponse maps
     * the outcome, logging under "deselectSeat".
     */
    suspend fun deselectSeat(seatDeselectRequest: SeatDeselectRequest): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.deselectSeat(
                token = seatDeselectRequest.navToken,
                passengerKey = seatDeselectRequest.passengerKey,
                unitKey = seatDeselectRequest.unitKey
            )

            return@withContext processResponse(response, "deselectSeat")
        }

    }


    /**
     * Fetches the seat map for one journey, identified by the wrapper's journeyKey. A failure
     * returns the reason phrase after the error body is consumed. Success writes the body through
     * Utils.write.
     */
    suspend fun getSeatMapForJourney(seatMapRequestEntity: SeatMapRequestEntity): Resource<SeatMapV2Response> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.getSeatMapForJourney(
                token = seatMapRequestEntity.navToken,
                journeyKey = seatMapRequestEntity.journeyKey
            )

            if (response.isSuccessful) {
                Utils.write("Successful Seat Map Response" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                runCatching { JSONObject(response.errorBody()?.string()) }
                Log.e("API ERROR: SEAT MAP", response.message())
                return@withContext Resource.error(
                    response.message(), null, response.code()
                )
            }

        }

    }


    /**
     * Asks the server to pick random seats. The wrapper's primaryPassengerKey and reqBody are sent
     * with the token. A failure returns only the reason phrase; the error body is read and
     * discarded.
     */
    suspend fun selectRandomSeats(randomSeatRequestWrapper: RandomSeatRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.selectRandomSeats(
                token = randomSeatRequestWrapper.navToken,
                primaryPassengerKey = randomSeatRequestWrapper.primaryPassengerKey,
                randomSeatBodyModel = randomSeatRequestWrapper.reqBody
            )

            if (response.isSuccessful) {
                return@withContext Resource.success(response.body(), response.code())
            } else {
                runCatching { JSONObject(response.errorBody()?.string()) }
                Log.e("API ERROR", response.message())
                return@withContext Resource.error(
                    response.message(), null, response.code()
                )
            }

        }

    }


    /**
     * Queries which special service requests are available. Failure text is the reason phrase,
     * logged under its own tag.
     */
    suspend fun ssRsAvailability(ssRsAvailabilityRequestWrapper: SSRsAvailabilityRequestWrapper): Resource<SSRSAvailabiltyResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.ssRsAvailability(
                token = ssRsAvailabilityRequestWrapper.navToken,
                ssRsAvailabilityRequest = ssRsAvailabilityRequestWrapper.ssRsAvailabilityRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("SSRs avail API ERROR", response.message())
                return@withContext Resource.error(
                    response.message(), null, response.code()
                )
            }

        }

    }


    /**
     * Adds service requests. The outcome is left entirely to processResponse, so the failure text
     * is the reason phrase or the fallback.
     */
    suspend fun addSSRs(addSSRsRequestWrapper: AddSSRsRequestWrapper): Resource<AddSSRsResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.addSSRs(
                token = addSSRsRequestWrapper.navToken,
                addSSRsRequest = addSSRsRequestWrapper.addSSRsRequest
            )
            return@withContext processResponse(response, "addSSRs")
        }

    }


    /**
     * Posts the add-on request through the addOn endpoint, with the wrapper's token and request.
     * processResponse maps the result.
     */
    suspend fun addOns(addOnRequestWrapper: AddOnRequestWrapper): Resource<AddOnResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.addOn(token = addOnRequestWrapper.navToken,
                addon = addOnRequestWrapper.addOnRequest)

            return@withContext processResponse(response, "addOn")
        }

    }


    /**
     * Queries bundle availability. It returns the body and code on success, or the reason phrase
     * on failure.
     */
    suspend fun bundleAvailability(bundleAvailabilityRequestWrapper: BundleAvailabilityRequestWrapper): Resource<BundleAvailabilityResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.bundleAvailability(
                token = bundleAvailabilityRequestWrapper.navToken,
                bundleAvailabilityRequest = bundleAvailabilityRequestWrapper.bundleAvailabilityRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("bundle avail API ERROR", response.message())
                return@withContext Resource.error(
                    response.message(), null, response.code()
                )
            }

        }
    }


    /**
     * Adds a bundle. It follows the same success and failure mapping as bundleAvailability.
     */
    suspend fun addBundle(addBundleRequestWrapper: AddBundleRequestWrapper): Resource<AddBundleResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.addBundle(
                token = addBundleRequestWrapper.navToken,
                addBundleRequestModel = addBundleRequestWrapper.addBundleRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                Log.e("add bundle API ERROR", response.message())
                return@withContext Resource.error(
                    response.message(), null, response.code()
                )
            }

        }
    }


    /**
     * Sends the SSR key to delete with the token. The reason phrase is logged at info level. The
     * result is built with Resource.error for every status code, carrying the reason phrase, no
     * data and the code, so only the code separates the outcomes.
     */
    suspend fun deleteSSR(deleteSSRRequest: DeleteSSRRequest): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.deleteSSR(
                token = deleteSSRRequest.navToken,
                ssrKey = deleteSSRRequest.ssrKey
            )
            Log.i("SSR_DELETE_API", response.message())
            return@withContext Resource.error(
                response.message(), null, response.code()
            )
        }
    }


    /////////////////////////////////////////////PAYMENTS//////////////////////////////////////////////


    suspend fun fetchPaymentAmount(navToken: String): Resource<PaymentAmountResponse> {
        // Gets the payment amount for the session named by navToken. processResponse maps the
        // result, logging under "fetchPaymentAmount".
        return withContext(Dispatchers.IO) {

            val response =
                networkService.apiService.fetchPaymentAmount(navToken)
            return@withContext processResponse(response, "fetchPaymentAmount")
        }

    }

    /**
     * Gets the fare breakup for the navToken session; processResponse maps the result.
     */
    suspend fun fetchFareBreakup(navToken: String): Resource<FareBreakupResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.apiService.getFareBreakup(navToken)
            return@withContext processResponse(response, "fetchFareBreakup")
        }
    }

    /**
     * Gets the fare breakup together with state data from one call. Failure text comes from
     * processResponse.
     */
    suspend fun fetchFareBreakupAndState(navToken: String): Resource<FareBreakupAndStateResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.apiService.fetchFareBreakupAndState(navToken)
            return@withContext processResponse(response, "fetchFareBreakupAndState")
        }

    }


    /**
     * Fetches the payment types that match the wrapper's request body, for the given token.
     */
    suspend fun fetchPaymentMethods(paymentTypesRequestWrapper: PaymentTypesRequestWrapper): Resource<PaymentResponses> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.fetchPaymentTypes(
                token = paymentTypesRequestWrapper.navToken,
                paymentBody = paymentTypesRequestWrapper.paymentTypesRequest
            )

            return@withContext processResponse(response, "fetchPaymentTypes")
        }

    }

    /**
     * Requests the processing fees for a payment. processResponse handles the result, logged under
     * the "fetchPaymentTypes" label.
     */
    suspend fun fetchPaymentFees(paymentFeeRequestWrapper: PaymentFeeRequestWrapper): Resource<PaymentFeeResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.processFees(
                token = paymentFeeRequestWrapper.navToken,
                paymentFeeRequest = paymentFeeRequestWrapper.paymentFeeRequest
            )

            return@withContext processResponse(response, "fetchPaymentTypes")
        }
    }


    /**
     * Starts payment through initPaymentsRequest. Errors go through processErrorResponse, so a
     * failed payment returns the server's JSON error text, which callers can inspect.
     */
    suspend fun initiatePayments(paymentsRequestWrapper: PaymentsRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.initPaymentsRequest(
                token = paymentsRequestWrapper.navToken,
                paymentBody = paymentsRequestWrapper.paymentRequest

            )
            return@withContext processErrorResponse(response, "InitPayment")
        }
    }


    /**
     * This overload calls the same initPaymentsRequest endpoint with the TPM wrapper's body. It
     * uses processResponse instead, so on failure it yields the reason phrase, not the JSON body.
     */
    suspend fun initiatePayments(tpmPaymentRequestWrapper: TPMPaymentRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.initPaymentsRequest(
                token = tpmPaymentRequestWrapper.navToken,
                paymentBody = tpmPaymentRequestWrapper.paymentRequest
            )
            return@withContext processResponse(response, "InitPayment")
        }
    }

    /**
     * The wrapper's paymentPath is passed as paymentMethod, which selects the payment variant in
     * the request. The token and body go with it, and processResponse maps the result.
     */
    suspend fun initiatePayment(paymentRequestWrapper: PaymentRequestWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.initPaymentRequest(
                token = paymentRequestWrapper.navToken,
                paymentMethod = paymentRequestWrapper.paymentPath,
                paymentBody = paymentRequestWrapper.paymentRequest
            )
            return@withContext processResponse(response, "InitPayment")
        }

    }


    /**
     * Commits the booking with the wrapper's payment body. processResponse maps the result.
     */
    suspend fun commitBooking(commitBookingWithoutPutReqWrapper: CommitBookingWithoutPutReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.commitBooking(
                token = commitBookingWithoutPutReqWrapper.navToken,
                paymentBody = commitBookingWithoutPutReqWrapper.commitBookingWithoutPutRequest
            )
            return@withContext processResponse(response, "CommitBooking")
        }

    }


    /**
     * The commitBookingPutRequest variant of the commit. It takes CommitBookingPaymentReqWrapper
     * and handles results the same way as commitBooking.
     */
    suspend fun commitBookingPutRequest(commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper): Resource<String> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.commitBookingPutRequest(
                token = commitBookingPaymentReqWrapper.navToken,
                paymentBody = commitBookingPaymentReqWrapper.commitBookingPaymentRequest
            )
            return@withContext processResponse(response, "CommitBooking")
        }

    }


    //----------------------------Non logged in TPM Payments---------------------------------//

    suspend fun createOrderForTCP(createOrderTCPRequestWrapper: CreateOrderTCPRequestWrapper): Resource<CreateOrderTCPResponse> {
        // Creates an order for the non-logged-in payment flow. No navToken is sent; only the
        // wrapper's paymentRequest goes out.
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.nonLoggedInTPM(
                createOrderTCPRequest = createOrderTCPRequestWrapper.paymentRequest
            )
            return@withContext processResponse(response, "CommitBooking")
        }

    }


    /**
     * Fetches the payment URL for the navToken session after a fixed wait.
     */
    suspend fun getPaymentUrl(navToken: String): Resource<PaymentUrlResponse> {
        return withContext(Dispatchers.IO) {

                // Waits 90 seconds before requesting the payment URL
                delay(90000)

                // delay suspends without blocking the IO thread and can be cancelled. If the
                // calling coroutine is cancelled during the wait, this request is never sent.
                val response = networkService.apiService.getPaymentUrl(
                    navToken
                )

                return@withContext processResponse(response, "PaymentUrl")
         }
    }


    /**
     * The error body as JSON text, or the fixed fallback text when the body is null, empty or not
     * a JSON object.
     */
    private fun errorText(response: Response<*>): String =
        runCatching { JSONObject(response.errorBody()?.string()!!).toString() }.getOrDefault("Sorry, unexpected error occured!")

    /**
     * The shared success/error mapper. Reading the error body with string() consumes it, so the
     * body can be read only once for each response. Example: a 400 whose body is a JSON object
     * yields the reason phrase as the text. A 500 with an HTML body makes JSONObject throw, which
     * leaves the fallback text.
     */
    private fun <T> processResponse(response: Response<T>, apiName: String = "Generic") : Resource<T>{
        return if (response.isSuccessful) {
            Resource.success(response.body(),response.code())
        } else {
            // This stays the error text whenever the body is null (the !! throws), empty, or not a
            // JSON object.
            var errorMessage = "Sorry, unexpected error occured!"
            try {
                // This parse only checks that the body is JSON, for logging. Its result never
                // becomes the returned text.
                val errorObject = JSONObject(response.errorBody()?.string()!!).toString()
                Log.e("API ERROR:"  + apiName, response.message())
                Log.e("API ERROR DESC:", errorObject)
                // This is reached only after a successful parse. The reason phrase can be empty,
                // and then callers get an empty error text.
                errorMessage = response.message()
            }catch (ex:Exception){
                ex.printStackTrace()
            }
            Resource.error(errorMessage,
                null, response.code())
        }
    }

    /**
     * Like processResponse, but the returned error text is the JSON error body itself,
     * re-serialized in compact form by JSONObject.toString(). For example, a 422 whose body parses
     * as an object returns that object's text. A body that is null or not JSON returns the
     * fallback text.
     */
    private fun <T> processErrorResponse(response: Response<T>, apiName: String = "Generic") : Resource<T>{
        return if (response.isSuccessful) {
            Resource.success(response.body(),response.code())
        } else {
            var errorObject = "Sorry, unexpected error occured!"
            try {
            errorObject= JSONObject(response.errorBody()?.string()!!).toString()
                Log.e("API ERROR:"  + apiName, response.message())
                Log.e("API ERROR DESC:", errorObject)
            }catch (ex:Exception){
                ex.printStackTrace()
                // Resets the text whenever any step in the try fails, so the caller never gets a
                // half-set value.
                errorObject = "Sorry, unexpected error occured!"
            }
            Resource.error(errorObject,
                null, response.code())
        }
    }

    /**
     * Fetches a price quote for the token and quote request. Success returns the body and code;
     * failure returns the reason phrase. The result is not stored in quoteResp here.
     */
    suspend fun getQuote(quoteRequestWrapper: QuoteRequestWrapper): Resource<QuoteResponse>
    {
        return withContext(Dispatchers.IO) {
            val response =networkService.apiService.getQuote(
                token=quoteRequestWrapper.navToken,
                quoteRequest=quoteRequestWrapper.quoteRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful"+response.body())
               return@withContext Resource.success(response.body(),response.code())
            } else {
                Log.e("quote API ERROR",response.message())
               return@withContext Resource.error(response.message(),null,response.code())
            }

        }

    }

    /**
     * Validates a profile with no navToken. A failure goes through processResponse under the
     * "VALIDATE PROFILE" label.
     */
    suspend fun validateProfile(validateProfileRequestWrapper: ValidateProfileRequestWrapper): Resource<ValidateProfileResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.validateProfile(
                validateProfileRequestModel = validateProfileRequestWrapper.validateProfileRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful" + response.body())
                return@withContext Resource.success(response.body(), response.code())
            } else {
                return@withContext processResponse(response, "VALIDATE PROFILE")
            }
        }

    }


    /**
     * Sends the email validation request with no token. Failures are mapped by processResponse.
     */
    suspend fun emailValidation(emailValidateRequestWrapper: EmailValidateRequestWrapper): Resource<EmailValidateResponse> {
        return withContext(Dispatchers.IO) {
            val response =networkService.apiService.emailValidation(
                emailValidationRequest=emailValidateRequestWrapper.emailValidateRequest
            )

            if (response.isSuccessful) {
                Utils.write("Successful"+response.body())
                return@withContext Resource.success(response.body(),response.code())
            } else {
                return@withContext processResponse(response, "VERIFY EMAIL")
            }

        }

    }


    /**
     * Builds the redirect request from app-wide AAIAppHelper values, not from a wrapper. The
     * environment name passes through unchanged except "qa", which is sent as "uat". For example,
     * "qa" becomes "uat", and any other name is sent as it is. The subscription key, the record ID
     * and the fixed T value "M" go with it.
     */
    suspend fun redirectURL(recordID:String): Resource<String> {
        return withContext(Dispatchers.IO) {
            var environment =AAIAppHelper.environmentName
            if(AAIAppHelper.environmentName =="qa")
            environment="uat"
            val response =networkService.apiService.redirectURL(
                env=environment,
                key = AAIAppHelper.subscriptionKey,
                recordId= recordID,
                T="M"
            )

            return@withContext if (response.isSuccessful) {
                Utils.write("Successful"+response.body())
                Resource.success(response.body(),response.code())
            } else {
                processResponse(response,"REDIRECT URL")
            }

        }
    }



    /**
     * Asks the server to email the itinerary for the wrapper's record locator, using its navToken.
     */
    suspend fun emailItinerary(wrapper: emailReqWrapper): Resource<String>{
        return withContext(Dispatchers.IO){
            val response = networkService.apiService.emailItinerary(
                token = wrapper.navToken,
                recordlocator = wrapper.recordLocator
            )

            if (response.isSuccessful) {
                Utils.write("Successful-emailItinerary${response.body()}")
                return@withContext Resource.success(response.body(),response.code())
            } else {
                // The parsed body is only logged; callers receive the HTTP reason phrase. The body
                // is logged as fixed fallback text when it is not JSON.
                val errorObject = errorText(response)
                Log.e("ERROR - emailItinerary",response.message())
                Log.e("ERROR_DESC",errorObject)
                return@withContext Resource.error(response.message(),null,response.code())
            }
        }
    }




    /**
     * Cached call results. No method of this class assigns them, so they stay null until a caller
     * stores a value.
     */
    var quoteResp: Resource<QuoteResponse>? = null
    var seatMapResponse: Resource<SeatMapV2Response>? = null

    /**
     * Starts at 0.0 and is only changed by callers.
     */
    var tempQuotePrice: Double = 0.0


    /**
     * The full passenger list, infants included. It is a var, so callers can replace the whole
     * list as well as change its contents.
     */
    var listOfPassengers = ArrayList<PassengerDetails>()
    /**
     * Recomputed on each access as a new list without infants, so changes to listOfPassengers show
     * up at once. For example, two adults and one infant give a list of two.
     */
    val validPassengers get() = listOfPassengers.filter { it.passengerType != PassengerType.INFANT }

    /**
     * The contact, guest, passenger, company and associate selections start as freshly built
     * default objects, never null.
     */
    var primaryContactDetails = PrimaryContactDetails()
    var emergencyContactDetails = EmergencyContactsDetails()
    var selectGuest = SelectGuest()
    var selectEmergencyGuest = SelectGuest()
    var selectPassenger = SelectPassenger()
    var companyDetails = CompanyDetails()
    var selectAssociate = SelectAssociate()
    /**
     * Both journeys stay null until a caller assigns them, so readers must handle null.
     */
    var onwardJourney: SelectedFlight?=null
    var returnJourney: SelectedFlight?=null

    //AddOns
    var temptingMealItems = TemptingMealItems()
    /**
     * These add-on holders also start as default-constructed objects and can be replaced
     * wholesale.
     */
    var superSaverPackItems = SuperSaverPackItems()
    var baggageItems = BaggageItems()
    var baggageWeight = BaggageWeight()

    /**
     * LinkedHashMap keeps seat maps in insertion order. The reference is fixed, but entries are
     * added and removed in place.
     */
    val seatMapChart: MutableMap<String, SeatMapV2Response> = LinkedHashMap()
    /**
     * Nested mutable maps keyed by String, then by Int, with a mutable list of Int at each leaf.
     * Callers change the inner maps and lists in place, and the outer LinkedHashMap keeps
     * insertion order.
     */
    val selectedSeatMap: MutableMap<String, MutableMap<Int, MutableList<Int>>> = LinkedHashMap()



}
