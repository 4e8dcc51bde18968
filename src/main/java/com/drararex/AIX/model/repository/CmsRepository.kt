/*
 * Caches content models from networkService.cmsService in fields of CmsRepository so each is
 * downloaded at most once per instance. Most fetch methods run on Dispatchers.IO and first check
 * their field: a field already set, by injection or by an earlier fetch, is returned at once as
 * Resource.success. Otherwise they call the matching cmsService endpoint. On success they store
 * the body and return it with the HTTP code; on failure they return Resource.error and leave the
 * field unset, so the next call tries the network again. The offer methods skip the cache check
 * and overwrite their fields on every call.
 */
package com.drararex.AIX.model.repository

import android.util.Log
import com.drararex.AIX.model.entity.AEMCountryCodeResponse
import com.drararex.AIX.model.entity.AemFlightSearchAvailability
import com.drararex.AIX.model.entity.AemHomeModel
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
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Nothing in the class clears a cached field, so once a model is loaded every later call returns
 * that same instance until the repository is discarded.
 */
class CmsRepository constructor(private val networkService: NetworkService) {

    /**
     * The getter is renamed on the JVM because the plain name getAemCheckInModel is taken by the
     * explicit function at the end of the class, and both would otherwise share one JVM signature.
     */
    @Inject
    @get:JvmName("aemCheckInModelValue")
    lateinit var aemCheckInModel: CheckInModel

    @Inject
    @get:JvmName("aemCountryCodeValue")
    lateinit var aemCountryCode: AEMCountryCodeResponse

    @Inject
    @get:JvmName("aemFlightSearchValue")
    lateinit var aemFlightSearch: AemFlightSearchAvailability

    @get:JvmName("aemLoyaltyBenefitsValue")

    lateinit var aemLoyaltyBenefits: AemLoyaltyBenefits

    @Inject
    lateinit var aemCheckInHomeModel: CheckInHomeModel

    @Inject
    lateinit var aemPassengerInfoModel: AemPassengerInfoModel

    @Inject
    lateinit var bookingConfModel: BookingConfModel

    @Inject
    @get:JvmName("aemMyAccountModelValue")
    lateinit var aemMyAccountModel: MyAccountModel

    /**
     * Null means the home model has not been loaded; getAemHomeModel uses this in place of an
     * isInitialized check.
     */
    var aemHomeModel: AemHomeModel? = null

    @Inject
    lateinit var aemCheckInConfModel: CheckInConfModel

    /**
     * This is not used as a cache: fetchAemOffers always calls the network and replaces it. The
     * stored list is returned as data only when a later fetch fails.
     */
    @Inject
    @get:JvmName("aemOffersValue")
    var aemOffers: AemOffers? = null
    @get:JvmName("aemValidateOffersValue")
    var aemValidateOffers: AemValidateOffers? = null

    @Inject
    @get:JvmName("aemRetroClaimModelValue")
    lateinit var aemRetroClaimModel: RetroClaimModel

    /**
     * Works in three steps: a cached result, then a network call, then an error. The same steps
     * repeat in the other fetch methods below.
     */
    suspend fun getLoyaltyBenefits(): Resource<AemLoyaltyBenefits> {
        return withContext(Dispatchers.IO) {
            // The cached path passes no response code, unlike the network path at the next success
            // return.
            if (::aemLoyaltyBenefits.isInitialized) {
                return@withContext Resource.success(data = aemLoyaltyBenefits)
            }

            val response = networkService.cmsService.getLoyaltyBenefits()
            if (response.isSuccessful) {
                aemLoyaltyBenefits = response.body()!!
                return@withContext Resource.success(data = aemLoyaltyBenefits, response.code())
            }
            // The field stays uninitialized here, so the next call goes back to the network rather
            // than reusing a failure.
            return@withContext Resource.error(
                msg = "${response.errorBody()}",
                data = null,
                response.code()
            )

        }
    }

    suspend fun fetchMyAccountModel(): Resource<MyAccountModel> {
        return withContext(Dispatchers.IO) {
            if (::aemMyAccountModel.isInitialized) {
                return@withContext Resource.success(data = aemMyAccountModel)
            }

            val response = networkService.cmsService.getMyAccountModel()
            if (response.isSuccessful) {
                aemMyAccountModel = response.body()!!
                return@withContext Resource.success(data = aemMyAccountModel, response.code())
            }
            return@withContext Resource.error(
                msg = "${response.errorBody()}",
                data = null,
                response.code()
            )

        }
    }

    /**
     * Unlike the other fetches, this one also turns thrown exceptions into a Resource.error
     * instead of letting them reach the caller.
     */
    suspend fun getAemHomeModel(): Resource<AemHomeModel> {
        try {
            return withContext(Dispatchers.IO) {
                if(aemHomeModel!=null) {
                    return@withContext Resource.success(data = aemHomeModel)
                }

                val response = networkService.cmsService.getHomeModel()
                if (response.isSuccessful) {
                    // A successful response with an empty body leaves aemHomeModel null, so the
                    // caller gets success with null data and the next call fetches again.
                    if (response.body() != null) {
                        aemHomeModel = response.body()
                    }
                    return@withContext Resource.success(data = aemHomeModel, response.code())
                }
                // The error message is the HTTP status message, and the data is whatever
                // aemHomeModel holds. It passed the null check above, so this is normally null.
                return@withContext Resource.error(
                    msg = response.message(),
                    aemHomeModel,
                    response.code()
                )
            }
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate. Without it, the generic catch
            // below would turn a cancelled job into an ordinary error result.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // No HTTP code is available on this path, so only the message and the last cached
            // model are returned.
            return Resource.error(msg = e.message ?: e.toString(), data = aemHomeModel)
        }
    }

    suspend fun getAemPassengerInfoModel(): Resource<AemPassengerInfoModel> {

        return withContext(Dispatchers.IO) {
            if (::aemPassengerInfoModel.isInitialized) {
                return@withContext Resource.success(data = aemPassengerInfoModel)
            }

            val response = networkService.cmsService.getPassengerInfoModel()
            if (response != null && response.isSuccessful) {
                if (response.body() != null) {
                    aemPassengerInfoModel = response.body()!!
                }
                return@withContext Resource.success(data = aemPassengerInfoModel, response.code())
            }
            return@withContext Resource.error(
                msg = "${response.errorBody()}",
                null,
                response.code()
            )

        }
    }

    /**
     * Same cache-then-fetch steps as getLoyaltyBenefits, applied to the booking confirmation
     * model.
     */
    suspend fun fetchBookingConfModel(): Resource<BookingConfModel> {
        return withContext(Dispatchers.IO) {
            if (::bookingConfModel.isInitialized) {
                return@withContext Resource.success(data = bookingConfModel)
            }

            val response = networkService.cmsService.getBookingConfModel()
            if (response.isSuccessful) {
                bookingConfModel = response.body()!!
                return@withContext Resource.success(data = bookingConfModel, response.code())
            }
            return@withContext Resource.error(msg = "${response.errorBody()}", null, response.code())
        }
    }

    /**
     * Same steps again, for the check-in home model.
     */
    suspend fun fetchAemCheckInHomeModel(): Resource<CheckInHomeModel> {
        return withContext(Dispatchers.IO) {
            if (::aemCheckInHomeModel.isInitialized) {
                return@withContext Resource.success(data = aemCheckInHomeModel)
            }

            val response = networkService.cmsService.getCheckInHomeModel()
            if (response.isSuccessful) {
                aemCheckInHomeModel = response.body()!!
                return@withContext Resource.success(data = aemCheckInHomeModel, response.code())
            }
            return@withContext Resource.error(msg = "${response.errorBody()}", null, response.code())
        }
    }

    suspend fun fetchAemCheckInModel(): Resource<CheckInModel> {
        return withContext(Dispatchers.IO) {
            if (::aemCheckInModel.isInitialized) {
                return@withContext Resource.success(data = aemCheckInModel)
            }

            val response = networkService.cmsService.getCheckInModel()
            if (response.isSuccessful) {
                aemCheckInModel = response.body()!!
                return@withContext Resource.success(data = aemCheckInModel, response.code())
            }
            return@withContext Resource.error(
                msg = "${response.errorBody()}",
                null,
                response.code()
            )
        }
    }

    /**
     * Same steps again, for the check-in confirmation model.
     */
    suspend fun fetchAemCheckInConfModel(): Resource<CheckInConfModel> {
        return withContext(Dispatchers.IO) {
            if (::aemCheckInConfModel.isInitialized) {
                return@withContext Resource.success(data = aemCheckInConfModel)
            }
            val response = networkService.cmsService.getCheckInConfModel()
            if (response.isSuccessful) {
                aemCheckInConfModel = response.body()!!
                return@withContext Resource.success(data = aemCheckInConfModel, response.code())
            }
            return@withContext Resource.error(
                msg = "${response.errorBody()}",
                null,
                response.code()
            )
        }

    }

    //****************START:OFFERS***********************
    suspend fun fetchAemOffers(offerIds: String): Resource<AemOffers> {
        // There is no cache check, so every call with a set of offerIds goes to the network and
        // replaces aemOffers.
        return withContext(Dispatchers.IO) {
            val response = networkService.cmsService.getOfferIds(offerIds)
            if (response.isSuccessful) {
                val tempList = AemOffers()
                // Removes duplicates while keeping the first occurrence of each item in order,
                // using the items' equals: a body of [A, B, A] becomes [A, B].
                for (i in response.body()!!) {
                    if (!tempList.contains(i)) {
                        tempList.add(i)
                    }
                }
                // The field is assigned only after the list is fully built, so aemOffers never
                // holds a partly filled list.
                aemOffers = tempList
                return@withContext Resource.success(data = aemOffers, response.code())
            }
            // On failure the previous successful list is returned as data, which may belong to
            // different offerIds.
            return@withContext Resource.error(
                msg = "${response.errorBody()}",
                aemOffers,
                response.code()
            )
        }
    }

    /**
     * Any exception thrown inside is printed and the method returns null instead of a Resource, so
     * callers have to handle a null result as well as success and error.
     */
    suspend fun fetchAemValidateOffers(offerId: String): Resource<AemValidateOffers>? {
        try {
            return withContext(Dispatchers.IO) {
                val response = networkService.cmsService.getValidateOfferId(offerId)
                if (response.isSuccessful) {
                    // A successful response with no body sets aemValidateOffers to null, replacing
                    // any earlier result.
                    aemValidateOffers = response.body()
                    Log.e("SUCCESS-ValidateOffer", response.message())
                    return@withContext Resource.success(
                        data = aemValidateOffers,
                        response.code()
                    )
                }
                Log.e("API ERROR-ValidateOffer", response.message())
                // The data here is the result of the last successful validation, which may be for
                // a different offerId.
                return@withContext Resource.error(
                    msg = "${response.errorBody()}",
                    aemValidateOffers,
                    response.code()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    //****************END:OFFERS***********************

    suspend fun getRetroClaimModel(): Resource<RetroClaimModel> {
        // Same cache-then-fetch steps, for the retro-claim model.
        return withContext(Dispatchers.IO) {
            if (::aemRetroClaimModel.isInitialized) {
                return@withContext Resource.success(data = aemRetroClaimModel)
            }
            val response = networkService.cmsService.getRetroClaimModel()
            if (response.isSuccessful) {
                aemRetroClaimModel = response.body()!!
                return@withContext Resource.success(data = aemRetroClaimModel, response.code())
            }
            return@withContext Resource.error(
                msg = "${response.errorBody()}",
                null,
                response.code()
            )
        }
    }

    suspend fun getAemFlightSearchAvailabilityModel(): Resource<AemFlightSearchAvailability> {
        return withContext(Dispatchers.IO) {
            if (::aemFlightSearch.isInitialized) {
                return@withContext Resource.success(data = aemFlightSearch)
            }
            val response = networkService.cmsService.getFlightSearchAvailabilityModel()
            if (response.isSuccessful) {
                aemFlightSearch = response.body()!!
                return@withContext Resource.success(data = aemFlightSearch, response.code())
            }
            // This method and getAemCountryCodeModel report the HTTP status message, whereas most
            // other methods use the error body.
            return@withContext Resource.error(
                msg = response.message(),
                null,
                response.code()
            )

        }

    }

    suspend fun getAemCountryCodeModel(): Resource<AEMCountryCodeResponse> {
        return withContext(Dispatchers.IO) {
            if (::aemCountryCode.isInitialized) {
                return@withContext Resource.success(data = aemCountryCode)
            }
            val response = networkService.cmsService.getCountryCodes()
            if (response.isSuccessful) {
                aemCountryCode = response.body()!!
                return@withContext Resource.success(data = aemCountryCode, response.code())
            }
            return@withContext Resource.error(
                msg = response.message(),
                null,
                response.code()
            )
        }
    }

    // Java-style readers of the models above, for callers written against getters
    fun getAemCheckInModel(): CheckInModel = aemCheckInModel
    /**
     * Each lateinit reader throws UninitializedPropertyAccessException if called before its field
     * is set by injection or a successful fetch.
     */
    fun getAemCountryCode(): AEMCountryCodeResponse = aemCountryCode
    fun getAemFlightSearch(): AemFlightSearchAvailability = aemFlightSearch
    fun getAemLoyaltyBenefits(): AemLoyaltyBenefits = aemLoyaltyBenefits
    fun getAemMyAccountModel(): MyAccountModel = aemMyAccountModel
    /**
     * These nullable readers return null until a fetch stores a value, and after a successful
     * fetch whose body was empty.
     */
    fun getAemOffers(): AemOffers? = aemOffers
    fun getAemValidateOffers(): AemValidateOffers? = aemValidateOffers
    fun getAemRetroClaimModel(): RetroClaimModel = aemRetroClaimModel
}
