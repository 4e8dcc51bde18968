/*
 * Declares the Retrofit contract the app's remote layer calls for tokens, flight search, booking
 * retrieval, seats, add-ons, passengers, payments, check-in, flight status, vouchers, GST records
 * and invoices. Retrofit builds each suspend method into one HTTP request, so the verb, path,
 * headers, query and body all come from the annotations. Most methods default the
 * Ocp-Apim-Subscription-Key header, and often Content-Type or a client id, to AAIAppHelper values
 * read at each call, while callers supply the token. Methods returning Response report HTTP errors
 * through that object; those returning a body type directly throw on a non-2xx status.
 */
package com.drararex.AIX.model.remote.networking

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddPassengerRequest
import com.drararex.AIX.model.entity.AuthorizationRequestEntity
import com.drararex.AIX.model.entity.AuthorizationTokenEntity
import com.drararex.AIX.model.entity.CalendarFareRequestEntity
import com.drararex.AIX.model.entity.CalendarResponseEntity
import com.drararex.AIX.model.entity.ChangeFlightCommitBooking
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.CommitBookingWithoutPutRequest
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.DownloadBoardingPassRequest
import com.drararex.AIX.model.entity.DownloadGSTInvoiceRequest
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.entity.GSTInvoiceRequest
import com.drararex.AIX.model.entity.GSTInvoiceResponse
import com.drararex.AIX.model.entity.NearestAirportRequest
import com.drararex.AIX.model.entity.NearestAirportResponse
import com.drararex.AIX.model.entity.QuoteRequest
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.RandomSeatRequest
import com.drararex.AIX.model.entity.RedeemVoucherReq
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReq
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.SsrMapRequest
import com.drararex.AIX.model.entity.TripSellRequest
import com.drararex.AIX.model.entity.TripSellResponse
import com.drararex.AIX.model.entity.ValidateVoucherRequest
import com.drararex.AIX.model.entity.ValidateVoucherResponse
import com.drararex.AIX.model.entity.WheelChairRequest
import com.drararex.AIX.model.entity.WheelChairSSRSAvailResponse
import com.drararex.AIX.model.entity.WheelchairResponse
import com.drararex.AIX.model.entity.addons.AddBundleRequest
import com.drararex.AIX.model.entity.addons.AddBundleResponse
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AddSSRsRequest
import com.drararex.AIX.model.entity.addons.AddSSRsResponse
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.checkIn.AddDeclarationRequest
import com.drararex.AIX.model.entity.checkIn.AddDeclarationResponse
import com.drararex.AIX.model.entity.checkIn.CheckInBoardPassEmailReq
import com.drararex.AIX.model.entity.checkIn.CheckInBoardingPassResponse
import com.drararex.AIX.model.entity.checkIn.CheckInPasDetailsRequest
import com.drararex.AIX.model.entity.checkIn.CheckInPassDetailsResponse
import com.drararex.AIX.model.entity.checkIn.CheckInRequest
import com.drararex.AIX.model.entity.checkIn.CheckinRequirementsResponse
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.checkIn.RetroClaimRequest
import com.drararex.AIX.model.entity.checkIn.RetroClaimResponse
import com.drararex.AIX.model.entity.fareRule.FareRuleRequest
import com.drararex.AIX.model.entity.fareRule.FareRuleResponse
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusIXRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusRequest
import com.drararex.AIX.model.entity.flightStatus.FlightStatusToday
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTomorrow
import com.drararex.AIX.model.entity.flightStatus.FlightStatusTripInfoResponse
import com.drararex.AIX.model.entity.flightStatus.FlightStatusYesterday
import com.drararex.AIX.model.entity.flightStatus.ixStatus.FlightStatusIXResponse
import com.drararex.AIX.model.entity.gstModule.GstModuleGetResponse
import com.drararex.AIX.model.entity.gstModule.GstModuleNotifyResponse
import com.drararex.AIX.model.entity.gstModule.GstModuleRequest
import com.drararex.AIX.model.entity.gstModule.GstModuleResponse
import com.drararex.AIX.model.entity.loginSignup.CheckEmailNeuPassRequest
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneNeuPassRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CountryCodeResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponse
import com.drararex.AIX.model.entity.loginSignup.PersonRequest
import com.drararex.AIX.model.entity.loginSignup.PersonResponse
import com.drararex.AIX.model.entity.loginSignup.UpdateNeuPassProfileRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneResponse
import com.drararex.AIX.model.entity.manage.BookingAmountResponse
import com.drararex.AIX.model.entity.manage.CancelJourneyRequest
import com.drararex.AIX.model.entity.manage.CancelJourneyResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersUpdateRequest
import com.drararex.AIX.model.entity.manage.FareBreakupV3Response
import com.drararex.AIX.model.entity.manage.RefundAmountRequest
import com.drararex.AIX.model.entity.manage.RefundAmountResponse
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithoutPnrRequestEntity
import com.drararex.AIX.model.entity.manage.undoCheckIn.UndoCheckInRequest
import com.drararex.AIX.model.entity.notification.NotificationRequest
import com.drararex.AIX.model.entity.notification.NotificationResponse
import com.drararex.AIX.model.entity.offers.CalenderRequest
import com.drararex.AIX.model.entity.offers.CalenderResponse
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.CreateOrderTCPResponse
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.FetchPaymentV2Response
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.GetVoucherResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentFeeRequest
import com.drararex.AIX.model.entity.payments.PaymentFeeResponse
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentTypesRequest
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartRequest
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.entity.splitBooking.DivideRequest
import com.drararex.AIX.model.entity.splitBooking.DivideResponse
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificate
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificatePassResponse
import com.drararex.AIX.model.entity.travelCertificate.PassengerReponse
import com.drararex.AIX.model.entity.travelCertificate.ProceedToPayModel
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmail
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime, and no method here holds state between calls.
 * In most signatures the defaulted headers come before a required parameter, so callers pass the
 * later arguments by name, for example getSearchAvailability(searchAvailReq = req), instead of
 * positionally.
 */
interface AAINetworkService {
    //Authentication token
    @POST("/b2c/v1/users/token")
    suspend fun getAuthorizationToken(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body authReq: AuthorizationRequestEntity
    ): Response<AuthorizationTokenEntity>

    //Flight search Calendar
    @POST("/b2c-flightsearch/v2/estimate-availability")
    suspend fun getCalendarFare(
        @Header("access-token") accessToken:String="",
        @Header("client_id") clientId:String="",
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body calendarFareEntity: CalendarFareRequestEntity
    ): Response<CalendarResponseEntity>



    /**
     * accessToken and clientId default to empty strings. Retrofit omits a header only when its
     * value is null, so when the caller leaves them out, empty access-token and client_id headers
     * are still sent.
     */
    @POST("/b2c-flightsearch/v1/search-availability")
    suspend fun getSearchAvailability(
        @Header("access-token") accessToken:String="",
        @Header("client_id") clientId:String="",
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body searchAvailReq: SearchAvailabilityRequest
    ): Response<SimpleAvailResponseEntity>

    /**
     * The caller supplies nothing except an optional override of the subscription key, and the
     * reply is decoded into a list of SourceResponse.
     */
    @GET("/b2c-flightsearch/v1/station/sources")
    suspend fun getAllSource(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
    ): Response<List<SourceResponse>>

    /**
     * sourceCode fills the {sourceCode} segment and is URL-encoded by Retrofit, so a value that
     * contains a slash or a space is escaped and does not add a path level.
     */
    @GET("/b2c-flightsearch/v1/station/destination/{sourceCode}")
    suspend fun getAllDestination(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("sourceCode") sourceCode: String
    ): Response<List<DestinationResponse>>

    /**
     * This is the only accessToken parameter in the interface with no default, so the caller must
     * pass it. The path has no leading slash, so Retrofit resolves it against the base URL's path
     * rather than the host root, which matters only if the base URL has a path.
     */
    @GET("b2c-account/v3/retrieve-bookings/customer")
    suspend fun getCustomerDetails(
        @Header("client-id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("access-token") accessToken: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
    ): Response<CustomerNumberResponse>

    /**
     * Check-in form of record-locator retrieval. getWithPnrItinerary posts the same
     * WithPnrRequestEntity to the mmb route, and both decode into RecordLocatorResponse, so
     * choosing between them changes only the server route.
     */
    @POST("/b2c-CheckIn/v2/check-in/retrieve/byRecordLocator")
    suspend fun getWithPnrCheckIn(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body withPnrRequestEntity: WithPnrRequestEntity,
    ): Response<RecordLocatorResponse>

    /**
     * Neither this call nor getWithPnrCheckIn sends an Authorization or access-token header, so
     * everything the server uses to look up the booking travels in WithPnrRequestEntity.
     */
    @POST("/b2c-CheckIn/v2/mmb/retrieve/byRecordLocator")
    suspend fun getWithPnrItinerary(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body withPnrRequestEntity: WithPnrRequestEntity,
    ): Response<RecordLocatorResponse>

    /**
     * Shares WithoutPnrRequestEntity and RecordLocatorResponse with
     * getWithoutPnrItineraryUsingContact, so the same request object can be sent to either route.
     */
    @POST("b2c-booking/v1/mobile/mmb/searchByLastName")
    suspend fun getWithoutPnrItinerary(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body withoutPnrRequestEntity: WithoutPnrRequestEntity
    ): Response<RecordLocatorResponse>

    /**
     * Third route that takes WithPnrRequestEntity. Unlike getWithPnrCheckIn, it passes no explicit
     * Content-Type header, so the media type the converter gives the body is the one sent.
     */
    @POST("b2c-CheckIn/v1/mobile/my-account/retrieve/byRecordLocator")
    suspend fun getWithPnrTrip(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body withPnrRequestEntity: WithPnrRequestEntity,
    ): Response<RecordLocatorResponse>

    /**
     * Contact-based lookup on the v2 mmb route. The body type matches getWithoutPnrItinerary, and
     * the reply type is the same RecordLocatorResponse the other retrieval calls return.
     */
    @POST("b2c-CheckIn/v2/mmb/retrieve/searchByContact")
    suspend fun getWithoutPnrItineraryUsingContact(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body withoutPnrRequestEntity: WithoutPnrRequestEntity,
    ): Response<RecordLocatorResponse>

    /**
     * token is sent unchanged as the Authorization header. The interface adds no scheme prefix, so
     * any prefix the server expects must already be part of the string the caller passes.
     */
    @POST("/b2c-flightsearch/v2/fareSummaryJsonResponse")
    suspend fun getFareRuleData(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body fareRuleRequest: FareRuleRequest
    ): Response<FareRuleResponse>

    // AddOn
    @POST("/b2c-ancillaries/v1/addOn")
    suspend fun addOn(
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body addon: AddOn
    ): Response<AddOnResponse>

    /**
     * primaryPassengerKey fills the last path segment and comes second positionally, after token.
     * The route sits under b2b-seatmap, while getSeatMap reads from b2c-seatmap, and the reply is
     * returned as a plain String.
     */
    @POST("b2b-seatmap/v1/booking/seats/auto/{primaryPassengerKey}")
    suspend fun selectRandomSeats(
        @Header("Authorization") token: String,
        @Path("primaryPassengerKey") primaryPassengerKey: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body randomSeatBodyModel: RandomSeatRequest
    ): Response<String>



    /**
     * paymentMethod fills the final path segment, so one declaration covers every method name the
     * caller supplies. initPaymentsRequest posts the same PaymentRequest type to the route without
     * that segment.
     */
    @POST("b2c-payment/v5/bookings/payments/{paymentMethod}")
    suspend fun initPaymentRequest(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Path("paymentMethod") paymentMethod: String,
        @Body paymentBody: PaymentRequest
    ): Response<String>

    /**
     * Overloaded with the next declaration by body type alone, and Kotlin picks this one when
     * paymentBody is a PaymentRequest. The two declarations also order their parameters
     * differently, so a positional call written for one does not fit the other.
     */
    @POST("b2c-payment/v5/bookings/payments")
    suspend fun initPaymentsRequest(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body paymentBody: PaymentRequest
    ): Response<String>

    /**
     * A TPMPaymentRequest body selects this overload on the v1 tpm route. contentType is the first
     * parameter here, so a positional first argument becomes the Content-Type header instead of
     * the token.
     */
    @POST("b2c-payment/v1/bookings/payments/tpm")
    suspend fun initPaymentsRequest(
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body paymentBody: TPMPaymentRequest
    ): Response<String>

    /**
     * token is nullable, and Retrofit drops a header whose value is null. Passing null therefore
     * sends the request without Authorization instead of failing on the device.
     */
    @GET("/b2c-payment/v3/passengers/fare-breakup")
    suspend fun fareBreakUpV3(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<FareBreakupV3Response>

    /**
     * Posts to the v2 sell/bundles route with only Authorization and the subscription key, and
     * decodes the reply into AddBundleResponse.
     */
    @POST("b2c-ancillaries/v2/booking/journeys/sell/bundles")
    suspend fun addBundle(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body addBundleRequestModel: AddBundleRequest
    ): Response<AddBundleResponse>

    /**
     * Uses the v1 availability route, a different version segment from addBundle. The reply is
     * decoded into BundleAvailabilityResponse.
     */
    @POST("b2c-ancillaries/v1/booking/bundle/availability")
    suspend fun bundleAvailability(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body bundleAvailabilityRequest: BundleAvailabilityRequest
    ): Response<BundleAvailabilityResponse>

    /**
     * POSTs to the v3 route, while updatePassengerDetails PUTs the same AddPassengerRequest type
     * to v1. A change to that request type therefore has to suit both routes. The reply comes back
     * as an unparsed String.
     */
    @POST("b2c-passengerinfo/v3/passengers")
    suspend fun addPassengerDetails(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body addPassengerRequest: AddPassengerRequest
    ): Response<String>

    /**
     * PUT counterpart of addPassengerDetails. The verb and the version segment differ, while the
     * headers and the body type are the same.
     */
    @PUT("b2c-passengerinfo/v1/passengers")
    suspend fun updatePassengerDetails(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body addPassengerRequest: AddPassengerRequest
    ): Response<String>

    /**
     * token is non-null here, so unlike the state and fare-breakup reads below, the Authorization
     * header cannot be left out.
     */
    @POST("b2c-passengerinfo/v1/trip/sell")
    suspend fun postTripSell(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body tripSellRequest: TripSellRequest
    ): Response<TripSellResponse>

    /**
     * getFareBreakup (v2 b2c-payment) and fetchFareBreakup (v1 b2b-payment) both decode into
     * FareBreakupResponse, while fareBreakUpV3 uses its own type. Only this one requires a
     * non-null token.
     */
    @GET("b2c-payment/v2/passengers/fare-breakup")
    suspend fun getFareBreakup(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<FareBreakupResponse>


    /**
     * Same response type as getFareBreakup but a different service prefix. The nullable token
     * means the Authorization header is omitted when null is passed.
     */
    @GET("b2b-payment/v1/passengers/fare-breakup")
    suspend fun fetchFareBreakup(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<FareBreakupResponse>

    /**
     * Only headers are sent, with no path, query or body input. The caller has no parameter
     * besides the token that could change which record comes back.
     */
    @GET("b2c-booking/v1/breakup/state")
    suspend fun fetchFareBreakupAndState(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<FareBreakupAndStateResponse>


    /**
     * v1 booking-state read. The v2 route below is declared twice with different response types.
     */
    @GET("b2c-booking/v1/booking/state")
    suspend fun fetchPaymentAmount(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<PaymentAmountResponse>


    /**
     * fetchPaymentAmountV2 and bookingInState send the same GET to the same route. Retrofit
     * decodes the one reply into FetchPaymentV2Response here and into BookingAmountResponse there,
     * so the caller can read only the fields the chosen type declares.
     */
    @GET("b2c-booking/v2/booking/state")
    suspend fun fetchPaymentAmountV2(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<FetchPaymentV2Response>


    /**
     * Same request as fetchPaymentAmountV2, decoded into BookingAmountResponse.
     */
    @GET("b2c-booking/v2/booking/state")
    suspend fun bookingInState(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<BookingAmountResponse>

    /**
     * Sends both Authorization and a client_id header; client_id defaults to
     * AAIAppHelper.clientIDTcp. The payment types come back in PaymentResponses.
     */
    @POST("b2c-payment/v5/payment-types")
    suspend fun fetchPaymentTypes(
        @Header("Authorization") token: String,
        @Header("client_id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body paymentBody: PaymentTypesRequest
    ): Response<PaymentResponses>

    /**
     * Four methods PUT to commit-booking. This one sends a CommitBookingPaymentRequest,
     * commitCheckIn and manageCommitBooking default to an empty Any body, and
     * changeFlightCommitBooking sends its own type. Only this path starts with a slash, which
     * matters only if the base URL has a path.
     */
    @PUT("/b2c-booking/v1/commit-booking")
    suspend fun commitBookingPutRequest(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body paymentBody: CommitBookingPaymentRequest
    ): Response<String>

    /**
     * Same route as commitBookingPutRequest but with POST and a CommitBookingWithoutPutRequest
     * body, so the verb is what tells the two server operations apart.
     */
    @POST("b2c-booking/v1/commit-booking")
    suspend fun commitBooking(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body paymentBody: CommitBookingWithoutPutRequest
    ): Response<String>

    /**
     * The validation reply is decoded into ValidateVoucherResponse, while redeemVoucher returns a
     * raw String, so checking a voucher and applying it need different result handling.
     */
    @POST("/b2c-payment/v1/validate/payments/voucher")
    suspend fun validateVoucher(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body validateVoucherRequest: ValidateVoucherRequest
    ): Response<ValidateVoucherResponse>

    /**
     * redeemVoucherForZeroPrice posts to this same route, but adds an Operation query parameter
     * and uses a different body type.
     */
    @POST("/b2c-payment/v1/booking/payments/voucher")
    suspend fun redeemVoucher(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body redeemVoucherReq: RedeemVoucherReq
    ): Response<String>

    /**
     * operation becomes the Operation query parameter. Retrofit skips a query only when the value
     * is null, and this parameter is non-null, so it is always appended.
     */
    @POST("/b2c-payment/v1/booking/payments/voucher")
    suspend fun redeemVoucherForZeroPrice(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Query("Operation") operation: String,
        @Body redeemVoucherReq: RedeemVoucherZeroPriceReq
    ): Response<String>

    /**
     * Returns ResponseBody directly instead of Response, so a non-2xx status throws HttpException
     * out of the suspend call. The caller must catch it and close the stream after reading.
     * journeyKey is sent as the journeyKey query parameter.
     */
    @POST("b2c-boardingpass/v2/download-boardingpass?")
    suspend fun downloadBoardingPass(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Query("journeyKey") journeyKey: String,
        @Body dowloadBoardingPassReq: DownloadBoardingPassRequest
    ): ResponseBody


    /**
     * Authenticates with Authorization, whereas getSearchAvailability, under the same
     * b2c-flightsearch prefix, uses the access-token and client_id pair.
     */
    @POST("b2c-flightsearch/v3/bookings/quote")
    suspend fun getQuote(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body quoteRequest: QuoteRequest
    ): Response<QuoteResponse>

    /**
     * Sends only Authorization and the subscription key with the declaration body. The reply is
     * decoded into AddDeclarationResponse.
     */
    @POST("b2c-CheckIn/v1/addDeclaration")
    suspend fun addDeclaration(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body declarationRequest: AddDeclarationRequest
    ): Response<AddDeclarationResponse>

    @HTTP(method = "DELETE", path = "b2c-CheckIn/v1/passengers", hasBody = true)
    suspend fun undoCheckIn(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body undoCheckInRequest: UndoCheckInRequest
    ): Response<RecordLocatorResponse>

    /**
     * Needs no token, only the subscription key and the record locator. The locator fills a path
     * segment and is URL-encoded.
     */
    @GET("b2c-passengerinfo/v1/check-passengers/{recordLocator}")
    suspend fun checkPassengersUpdate(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("recordLocator") recordlocator: String
    ): Response<CheckPassengersResponse>

    /**
     * PUTs the update body to the v2 route, while the read above is a v1 GET. Both decode into
     * CheckPassengersResponse.
     */
    @PUT("b2c-passengerinfo/v2/check-passengers")
    suspend fun putPassengersUpdate(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body updatePasBody: CheckPassengersUpdateRequest
    ): Response<CheckPassengersResponse>


    //CheckIn Manage
    @GET("b2c-seatmap/v1/seatmaps")
    suspend fun getSeatMap(
        @Header("access-token") accessToken: String? = null,
        @Header("client_id") clientId: String? = null,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<SeatMapV2Response>


    /**
     * accessToken and clientId default to null, so unlike the empty-string defaults in
     * getCalendarFare, these headers are left out entirely unless the caller supplies them.
     * journeyKey fills the path.
     */
    @GET("/b2c-seatmap/v2/seatmaps/journey/{journeyKey}")
    suspend fun getSeatMapForJourney(
        @Header("access-token") accessToken: String? = null,
        @Header("client_id") clientId: String? = null,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("journeyKey") journeyKey: String
    ): Response<SeatMapV2Response>


    @GET("b2c-CheckIn/v1/booking/checkin/journey/{journeykey}/requirements")
    suspend fun getCheckInRequirements(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("journeykey") journeyKey: String?
    ): Response<CheckinRequirementsResponse>


    @POST("b2c-checkin/v1/passengers/{passengerKey}/seats/{unitKey}")
    suspend fun blockSeat(
        @Header("access-token") accessToken: String? = null,
        @Header("client_id") clientId: String? = null,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("passengerKey") passengerKey: String?,
        @Path("unitKey") unitKey: String?,
        @Body seatBlockRequest: SeatBlockRequest?
    ): Response<String>

    /**
     * DELETE with no body, under b2c-seatmap, while blockSeat posts under b2c-checkin. unitKey is
     * typed nullable but fills a path segment, so a null still makes Retrofit throw.
     */
    @DELETE("b2c-seatmap/v1/passengers/{passengerKey}/seats/{unitKey}")
    suspend fun deselectSeat(
        @Header("access-token") accessToken: String? = null,
        @Header("client_id") clientId: String? = null,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("passengerKey") passengerKey: String,
        @Path("unitKey") unitKey: String?
    ): Response<String>

    /**
     * The domestic and international passenger-detail calls share CheckInPasDetailsRequest and
     * CheckInPassDetailsResponse. Only the version segment separates them: v2 here and v3 in
     * postInternationalCheckInPasDetails.
     */
    @POST("b2c-passengerinfo/v2/check-in/passengers/details")
    suspend fun postDomesticCheckInPasDetails(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body pasDetailsReq: CheckInPasDetailsRequest
    ): Response<CheckInPassDetailsResponse>

    /**
     * Headers and types are identical to the domestic call, so the method the caller picks is the
     * only thing that decides the route.
     */
    @POST("b2c-passengerinfo/v3/check-in/passengers/details")
    suspend fun postInternationalCheckInPasDetails(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body pasDetailsReq: CheckInPasDetailsRequest
    ): Response<CheckInPassDetailsResponse>

    /**
     * body defaults to a new Any(), an object with no properties, so the PUT carries a body
     * without the caller building one. A null token drops the Authorization header.
     */
    @PUT("b2c-booking/v1/commit-booking")
    suspend fun commitCheckIn(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body body: Any = Any()
    ): Response<String>

    // AddONs
    @POST("b2c-ancillaries/v2/booking/ssrs/availability")
    suspend fun ssRsAvailability(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body ssRsAvailabilityRequest: SSRsAvailabilityRequest
    ): Response<SSRSAvailabiltyResponse>

    /**
     * Adding SSRs uses the v1 route, while ssRsAvailability above uses v2. The reply is decoded
     * into AddSSRsResponse.
     */
    @POST("b2c-ancillaries/v1/booking/ssrs")
    suspend fun addSSRs(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body addSSRsRequest: AddSSRsRequest
    ): Response<AddSSRsResponse>

    /**
     * Posts SsrMapRequest to the resell route and returns the reply as an unparsed String.
     */
    @POST("b2c-ancillaries/v1/booking/ssrs/resell")
    suspend fun mapSsr(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body ssrMapRequest: SsrMapRequest
    ): Response<String>

    /**
     * DELETE with no body. The server gets only ssrKey, encoded into the path, plus the two
     * headers.
     */
    @DELETE("b2c-ancillaries/v1/booking/ssrs/{ssrKey}")
    suspend fun deleteSSR(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("ssrKey") ssrKey: String
    ): Response<String>

    // AddONs - Wheelchair
    @POST("/b2c-passengerinfo/v1/passengers/wheelchair")
    suspend fun addWheelchair(
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body wheelChairRequest: WheelChairRequest
    ): Response<WheelchairResponse>


    //File Download
    @GET("/file-download/v1/tcp-sso/county-codes")
    suspend fun getCountryCodes(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<CountryCodeResponse>

    /**
     * PUTs to the same route that addWheelchair POSTs to, with the same WheelChairRequest type, so
     * the HTTP verb is what separates the two operations.
     */
    @PUT("/b2c-passengerinfo/v1/passengers/wheelchair")
    suspend fun deleteWheelchair(
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body wheelchairDelRequest: WheelChairRequest
    ): Response<WheelchairResponse>

    //NeuPass verify phone
    @POST("/b2c-tcppos/v1/verify-phone")
    suspend fun NeuPassVerifyPhone(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("client_id") clientId: String = AAIAppHelper.clientIDTcp,
        @Body verifyPhoneRequest: VerifyPhoneRequest
    ): Response<VerifyPhoneResponse>

    //NeuPass Check Phone
    @POST("/b2c-tcppos/v2/check-phone")
    suspend fun NeuPasscheckPhone(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("client_id") clientId: String = AAIAppHelper.clientIDTcp,
        @Body checkPhoneNeuPassRequest: CheckPhoneNeuPassRequest
    ): Response<CheckPhoneResponse>


    //NeuPass Check Email
    @POST("/b2c-tcppos/v2/check-email")
    suspend fun checkNeuPassEmail(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("client_id") clientId: String = AAIAppHelper.clientIDTcp,
        @Body checkEmailNeuPassRequest: CheckEmailNeuPassRequest
    ): Response<CheckEmailResponse>

    // Offers
    @POST("/service/webnapp/offers/dv/v1/offer/discoverOffers")
    suspend fun discoverOffers(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Authorization") token: String,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body discoverOffersRequest: DiscoverOffersRequest
    ): Response<DiscoverOffersResponse>

    // Profile Update
    @PUT("/b2c-account/v1/updateprofile")
    suspend fun updateNeuPassProfile(
        @Header("Client_id") client_id: String = AAIAppHelper.clientIDTcp,
        @Header("Client-id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body updatePasBody: UpdateNeuPassProfileRequest
    ): Response<UpdateProfileResponse>

    /**
     * Posts PaymentFeeRequest with an explicit Content-Type and decodes PaymentFeeResponse. token
     * is required.
     */
    @POST("/b2c-payment/v1/booking/payments/fees")
    suspend fun processFees(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body paymentFeeRequest: PaymentFeeRequest
    ): Response<PaymentFeeResponse>

    /**
     * Sends no Authorization or access-token header, only the subscription key and Content-Type,
     * so CreateOrderTCPRequest is the caller's only input.
     */
    @POST("/b2c-tcppos/v1/create-order-for-tcp")
    suspend fun nonLoggedInTPM(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body createOrderTCPRequest: CreateOrderTCPRequest
    ): Response<CreateOrderTCPResponse>

    /**
     * Requests the refund amount by POST with a required token. RefundAmountRequest goes out and
     * RefundAmountResponse comes back.
     */
    @POST("b2c-booking/v1/booking/payments/refunds")
    suspend fun refundAmount(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body refundAmountRequest: RefundAmountRequest
    ): Response<RefundAmountResponse>

    /**
     * The only call in the interface that sends no Ocp-Apim-Subscription-Key header. Apart from
     * Content-Type, every input is a non-null query parameter, named env, key, recordId and T, so
     * none of them is skipped.
     */
    @POST("/redirect-ui-razorpay/c-mng")
    suspend fun redirectURL(
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Query("env") env: String,
        @Query("key") key: String,
        @Query("recordId") recordId: String,
        @Query("T") T: String
    ): Response<String>

    /**
     * recordlocator fills the path and the body defaults to an empty Any(), so the caller needs to
     * pass only the token and the locator.
     */
    @POST("/b2c-booking/v1/bookings/{recordlocator}/email")
    suspend fun emailItinerary(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Path("recordlocator") recordlocator: String,
        @Body body: Any = Any()
    ): Response<String>

    /**
     * version and bookingKey fill path segments. They are typed nullable, but Retrofit throws on a
     * null path value. Because the method returns ResponseBody directly, a non-2xx status throws
     * HttpException, and the caller reads and closes the stream.
     */
    @GET("b2c-itineraryconfirmation/{version}/pdf/booking/retrieve/{bookingKey}")
    suspend fun getItineraryAndSaveAsPDF(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("version") version: String?,
        @Path("bookingKey") bookingKey: String?
    ): ResponseBody

    /**
     * The subscription key is the first parameter, so token is passed by name or after an explicit
     * key. ProceedToPayModel goes out and PassengerReponse comes back.
     */
    @POST("/b2c-ancillaries/v1/booking/fee")
    suspend fun proceedToPay(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Authorization") token: String,
        @Body proceedToPayModel: ProceedToPayModel
    ): Response<PassengerReponse>

    //Notification

    @POST("/addnotification/notification/updateNotifications")
    suspend fun updateNotification(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body notificationRequest: NotificationRequest
    ): Response<NotificationResponse>

    /**
     * Uses the same journeyKey query pattern as downloadBoardingPass, but wraps the reply in
     * Response<CheckInBoardingPassResponse>, so an HTTP error does not throw here.
     */
    @POST("b2c-boardingpass/v4/email-boardingpass?")
    suspend fun emailBoardingPass(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Query("journeyKey") journeyKey: String,
        @Body checkInBoardPassEmailReq: CheckInBoardPassEmailReq
    ): Response<CheckInBoardingPassResponse>


    /**
     * journeyKey is a path segment here, not a query parameter as in the boarding-pass calls.
     * client_id defaults to AAIAppHelper.clientIDTcp, and the reply is an unparsed String.
     */
    @POST("/b2c-CheckIn/v2/mobile/journey/{journeyKey}")
    suspend fun processCheckIn(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("client_id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Path("journeyKey") journeyKey: String,
        @Body checkInRequest: CheckInRequest
    ): Response<String>

    /**
     * Shares DiscoverOffersRequest and DiscoverOffersResponse with discoverOffers and differs only
     * in the last path segment, so the same request object can go to either route.
     */
    @POST("/service/webnapp/offers/dv/v1/offer/validateOffers")
    suspend fun validateOffersRequest(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Authorization") token: String,
        @Body validateOffersRequest: DiscoverOffersRequest
    ): Response<DiscoverOffersResponse>

    /**
     * Needs no token. The headers carry only the subscription key and Content-Type, and
     * RetroClaimRequest holds the lookup input.
     */
    @POST("/b2c-CheckIn/v3/mobile/retro-claim/retrieve/byRecordLocator")
    suspend fun retrieveRetroClaim(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body retroClaimRequest: RetroClaimRequest
    ): Response<RetroClaimResponse>

    @HTTP(method = "DELETE", path = "b2c-booking/v1/booking/journeys/{journeyKey}", hasBody = true)
    suspend fun cancelJourney(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("journeyKey") journeyKey: String,
        @Body cancelJourneyRequest: CancelJourneyRequest
    ): Response<CancelJourneyResponse>

    /**
     * Nullable token, as in the other status and state reads, so the Authorization header is
     * omitted when null is passed.
     */
    @GET("b2c-booking/v1/bookings/status")
    suspend fun getPaymentUrl(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey
    ): Response<PaymentUrlResponse>

    /**
     * The three day-specific calls post the same FlightStatusRequest to the same route with no
     * token. Only the response type differs, so the caller picks the method whose type matches the
     * reply it expects.
     */
    @POST("b2c-flightstatus/v1/flight/status")
    suspend fun getYesterdayFlightStatus(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body flightStatusRequest: FlightStatusRequest
    ): Response<FlightStatusYesterday>


    /**
     * Decodes the shared flight-status reply into FlightStatusToday.
     */
    @POST("b2c-flightstatus/v1/flight/status")
    suspend fun getTodayFlightStatus(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body flightStatusRequest: FlightStatusRequest
    ): Response<FlightStatusToday>


    @POST("b2c-flightstatus/v1/flight/status")
    suspend fun getTomorrowFlightStatus(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body flightStatusRequest: FlightStatusRequest
    ): Response<FlightStatusTomorrow>


    // Flight Info
    @POST("b2c-flightstatus/v1/flight-trip-info")
    suspend fun getTodayFlightStatusIX(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body flightStatusRequestIX: FlightStatusIXRequest
    ): Response<FlightStatusTripInfoResponse>

    //CheckIn Manage - Wheelchair
    @POST("/b2c-booking/v1/ssr/availabilty/wheelchair")
    suspend fun wheelchairSSRsAvailability(
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body body: Any = Any()
    ): Response<WheelChairSSRSAvailResponse>

    /**
     * Needs no token. GetVoucherRequest is the only input the caller builds.
     */
    @POST("/b2c-vouchergeneration/v1/vouchers")
    suspend fun getVoucherList(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body getVoucherRequest: GetVoucherRequest
    ): Response<GetVoucherResponse>


    // Flight INFO
    @GET("/b2c-flightstatus/v1/flight-trip-info/{legkey}/status")
    suspend fun checkFlightTripWithStatus(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Path("legkey") legKey: String
    ): Response<FlightStatusIXResponse>


    //Travel Certificate
    @POST("/travelcertificate/v1/email")
    suspend fun travelCertificateEmail(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body travelCertificateEmail: TravelCertificateEmail
    ): Response<TravelCertificateEmailResponse>

    //Travel Certificate
    @POST("/travelcertificate/v1/download")
    suspend fun travelCertificateDownload(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body downloadTravelCertificate: DownloadTravelCertificate
    ): DownloadTravelCertificatePassResponse


    /**
     * No body and no query. The comma after contentType is Kotlin's permitted trailing comma. The
     * reply type CountryAndStateResponse is shared with getStates.
     */
    @GET("/b2c-flightsearch/v1/countries")
    suspend fun getCountries(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
    ): Response<CountryAndStateResponse>

    //State
    @GET("b2c-flightsearch/v1/states?")
    suspend fun getStates(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Query("CountryCode") countryCode: String?
    ): Response<CountryAndStateResponse>

    /**
     * Sends no token. EmailValidateRequest goes to the v2 b2c-account route and
     * EmailValidateResponse comes back.
     */
    @POST("/b2c-account/v2/validate/email")
    suspend fun emailValidation(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body emailValidationRequest: EmailValidateRequest
    ): Response<EmailValidateResponse>


    // validate SSO profile
    @POST("/b2c-tcppos/v2/validate-profile")
    suspend fun validateProfile(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body validateProfileRequestModel: ValidateProfileRequest
    ): Response<ValidateProfileResponse>

    /**
     * Needs no token. AbandonedCartRequest is the whole input and AbandonedCartResponse the
     * decoded reply.
     */
    @POST("/b2c-shoppingcart/v1/orch/initiate")
    suspend fun initiateCart(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body initiateCart: AbandonedCartRequest
    ): Response<AbandonedCartResponse>

    /**
     * The key parameter is named subscriptionKey here rather than subscriptionId, so
     * named-argument calls must use that name.
     */
    @POST("/b2c-flightsearch/v1/nearest-airport")
    suspend fun getNearestAirport(
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Header("Ocp-Apim-Subscription-Key") subscriptionKey: String = AAIAppHelper.subscriptionKey,
        @Body nearestAirportRequest: NearestAirportRequest
    ): Response<NearestAirportResponse>

    /**
     * Like getNearestAirport, this names its key parameter subscriptionKey. CalenderRequest goes
     * out and CalenderResponse comes back.
     */
    @POST("/b2c-flightsearch/v1/search-availability-for-discount ")
    suspend fun validateCalenderForDiscount(
        @Header("Ocp-Apim-Subscription-Key") subscriptionKey: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body calenderRequest: CalenderRequest
    ): Response<CalenderResponse>

    /**
     * Sends Authorization, the subscription key and Content-Type with DivideRequest, and decodes
     * the reply into DivideResponse.
     */
    @POST("/b2c-booking/v1/divide")
    suspend fun divideSplitBooking(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body divideRequest: DivideRequest
    ): Response<DivideResponse>

    // GST Module
    @GET("/b2c-account/v1/user/gsts")
    suspend fun getGstModule(
        @Header("client-id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("access-token") accessToken: String = AAIAppHelper.ACCESS_TOKEN,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
    ): Response<GstModuleGetResponse>

    /**
     * Every GST header has a default, including access-token from AAIAppHelper.ACCESS_TOKEN.
     * Default expressions are evaluated on each call, so whatever that value holds at call time is
     * sent, and the caller passes only the body.
     */
    @POST("/b2c-account/v1/user/gsts")
    suspend fun saveGstModule(
        @Header("client-id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("access-token") accessToken: String = AAIAppHelper.ACCESS_TOKEN,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body saveGstModule: GstModuleRequest
    ): Response<GstModuleResponse>

    /**
     * DELETE with no body and no id. Its client id goes under the header name client_id, while the
     * other GST calls send client-id.
     */
    @DELETE("/b2c-account/v1/user/gsts")
    suspend fun deleteGstModule(
        @Header("client_id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("access-token") accessToken: String = AAIAppHelper.ACCESS_TOKEN,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
    ): Response<GstModuleResponse>

    /**
     * body defaults to an empty Any(), so a call with no arguments is complete. The reply is
     * decoded into GstModuleNotifyResponse.
     */
    @POST("/b2c-account/v1/user/gsts/notified")
    suspend fun notifiedGst(
        @Header("client-id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("access-token") accessToken: String = AAIAppHelper.ACCESS_TOKEN,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body body: Any = Any()
    ): Response<GstModuleNotifyResponse>

    /**
     * gstID fills the path. It sends the same GstModuleRequest type as saveGstModule, but as a PUT
     * to the id-specific route.
     */
    @PUT("/b2c-account/v1/user/gsts/{gstID}")
    suspend fun updateGstModule(
        @Header("client-id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("access-token") accessToken: String = AAIAppHelper.ACCESS_TOKEN,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Path("gstID") gstID: String,
        @Body updateGstModule: GstModuleRequest
    ): Response<GstModuleResponse>

    /**
     * The gst-ix and gst routes take the same GSTInvoiceRequest and return GSTInvoiceResponse
     * without any token, so only the path separates them.
     */
    @POST("/b2c-gstinvoice/v1/invoice-data/gst-ix")
    suspend fun postGstInvoiceIX(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body gstInvoiceRequest: GSTInvoiceRequest
    ): Response<GSTInvoiceResponse>

    /**
     * Same headers and types as postGstInvoiceIX, on the route without the ix suffix.
     */
    @POST("/b2c-gstinvoice/v1/invoice-data/gst")
    suspend fun postGstInvoice(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body gstInvoiceRequest: GSTInvoiceRequest
    ): Response<GSTInvoiceResponse>

    /**
     * Returns ResponseBody directly, so a non-2xx status throws HttpException. The caller must
     * close the stream once the content is read.
     */
    @POST("/b2c-gstinvoice/v1/invoice-pdf/gst")
    suspend fun downloadGstInvoice(
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body downloadGSTInvoiceRequest: DownloadGSTInvoiceRequest
    ): ResponseBody


    /**
     * Sends the same request as commitCheckIn: a PUT with a nullable token and an empty Any() body
     * by default.
     */
    @PUT("b2c-booking/v1/commit-booking")
    suspend fun manageCommitBooking(
        @Header("Authorization") token: String?,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body body: Any = Any()
    ): Response<String>

    /**
     * Requires a non-null token and a ChangeFlightCommitBooking body, unlike the other
     * commit-booking PUTs, which can send an empty body.
     */
    @PUT("b2c-booking/v1/commit-booking")
    suspend fun changeFlightCommitBooking(
        @Header("Authorization") token: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body changeFlightCommitBookingRequest: ChangeFlightCommitBooking
    ): Response<String>

    /**
     * The header is spelled authorization in lowercase. HTTP header names are case-insensitive, so
     * the server treats it the same as Authorization.
     */
    @POST("/b2c-account/v2/persons")
    suspend fun person(
        @Header("client_id") clientId: String = AAIAppHelper.clientIDTcp,
        @Header("authorization") authorization: String,
        @Header("Ocp-Apim-Subscription-Key") subscriptionId: String = AAIAppHelper.subscriptionKey,
        @Body personRequest: PersonRequest
    ): Response<PersonResponse>



}
