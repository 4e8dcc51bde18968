/*
 * Declares the Retrofit calls that fetch CMS page models as JSON. Each is a suspend GET whose
 * result comes back in a Retrofit Response, so callers test isSuccessful and read body or
 * errorBody rather than catching HTTP errors. Every call sends one fixed User-Agent header. Paths
 * begin with a slash, so Retrofit resolves them against the host of the base URL and drops any
 * path the base URL carries. The calls share no state and need no order.
 */
package com.drararex.AIX.model.remote.networking

import com.drararex.AIX.model.entity.AEMCountryCodeResponse
import com.drararex.AIX.model.entity.AemFlightSearchAvailability
import com.drararex.AIX.model.entity.AemHomeModel
import com.drararex.AIX.model.entity.CompareFareResponse
import com.drararex.AIX.model.entity.addons.AemPassengerInfoModel
import com.drararex.AIX.model.entity.checkIn.CheckInConfModel
import com.drararex.AIX.model.entity.checkIn.CheckInHomeModel
import com.drararex.AIX.model.entity.checkIn.CheckInModel
import com.drararex.AIX.model.entity.cms.BookingConfModel
import com.drararex.AIX.model.entity.loginSignup.AemLoyaltyBenefits
import com.drararex.AIX.model.entity.loginSignup.MyAccountModel
import com.drararex.AIX.model.entity.offers.AemOffers
import com.drararex.AIX.model.entity.offers.AemValidateOffers
import com.drararex.AIX.model.entity.retroClaim.RetroClaimModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface AAICmsNetworkService {
    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    /**
     * The currency fills the {curr} segment after URL-encoding, so INR gives
     * /comparefares/INR/jcr:content/root/responsivegrid/compare_fares.model.json.
     */
    @GET("/comparefares/{curr}/jcr:content/root/responsivegrid/compare_fares.model.json")
    suspend fun getCompareFareModel(@Path("curr") currency : String): Response<CompareFareResponse>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/loyalty-benefits-mb.model.json")
    suspend fun getLoyaltyBenefits(): Response<AemLoyaltyBenefits>

    /**
     * Only this call adds a JSON Content-Type next to the User-Agent.
     */
    @Headers(
        "Content-Type: application/json", "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    /**
     * A null offerId makes Retrofit leave the offerId parameter out, so the request reaches
     * /bin/offerservlet with no query string.
     */
    @GET("/bin/offerservlet")
    suspend fun getValidateOfferId(@Query("offerId") offerId: String?): Response<AemValidateOffers>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    /**
     * offerIds goes out as one URL-encoded query value, so any joining of several ids happens
     * before this call, and null drops the parameter.
     */
    @GET("/bin/fetchoffers")
    suspend fun getOfferIds(@Query("offerIds") offerIds: String?): Response<AemOffers>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/checkin-home.model.json")
    suspend fun getCheckInHomeModel(): Response<CheckInHomeModel>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/checkin.model.json")
    suspend fun getCheckInModel(): Response<CheckInModel>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/check-in-confirmation.model.json")
    suspend fun getCheckInConfModel(): Response<CheckInConfModel>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/flight-availability.model.json")
    suspend fun getFlightSearchAvailabilityModel(): Response<AemFlightSearchAvailability>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/guest-information.model.json")
    suspend fun getPassengerInfoModel(): Response<AemPassengerInfoModel>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/booking-confirmation.model.json")
    suspend fun getBookingConfModel(): Response<BookingConfModel>

    /**
     * The country list is read from a fixed component node under the page's jcr:content tree, not
     * from a page-level model.
     */
    @Headers("User-Agent: Air India Express com.tatadigital.AirAsia")
    @GET("/countrycodes/jcr:content/root/responsivegrid/international_countr.model.json")
    suspend fun getCountryCodes() : Response<AEMCountryCodeResponse>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    /**
     * Like the other calls without parameters, this requests the same URL every time, so any
     * change in content comes from the server.
     */
    @GET("/home.model.json")
    suspend fun getHomeModel(): Response<AemHomeModel>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/my-account.model.json")
    suspend fun getMyAccountModel(): Response<MyAccountModel>

    @Headers(
        "User-Agent: Air India Express com.tatadigital.AirAsia"
    )
    @GET("/retro-claim.model.json")
    suspend fun getRetroClaimModel(): Response<RetroClaimModel>
}
