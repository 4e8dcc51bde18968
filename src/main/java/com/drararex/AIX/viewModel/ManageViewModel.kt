/*
 * Keeps the state of booking-management screens: picked stations, PNR, cancel checkboxes and
 * navigation markers, plus the results of repository calls for itinerary lookup, cancellation,
 * refunds, booking state, commits, wheelchair requests, split bookings and itinerary emails. Each
 * request method launches a coroutine in viewModelScope, awaits a suspend call on ManageRepository
 * and stores the returned Resource in a LiveData that screens observe through a getter or a
 * property alias. Most request methods first store a loading Resource, while the commit and
 * booking-state calls do not. Values are written with LiveData.value, so every setter and request
 * method must be called on the main thread.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.CFCommitBookingReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailResponse
import com.drararex.AIX.model.entity.WheelchairResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.manage.BookingAmountResponse
import com.drararex.AIX.model.entity.manage.CancelJourneyReqWrapper
import com.drararex.AIX.model.entity.manage.CancelJourneyResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersResponse
import com.drararex.AIX.model.entity.manage.RefundAmountReqWrapper
import com.drararex.AIX.model.entity.manage.RefundAmountResponse
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithoutPnrRequestWrapper
import com.drararex.AIX.model.entity.splitBooking.DivideRequestWrapper
import com.drararex.AIX.model.entity.splitBooking.DivideResponse
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.repository.ManageRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every request and the starting origin and destination come from manageRepository, and setOrigin
 * and setDestination write back into it.
 */
class ManageViewModel(private val manageRepository: ManageRepository) : ViewModel() {
    private val withPnrItineraryData: MutableLiveData<Resource<RecordLocatorResponse>> =
        MutableLiveData()

    private val withoutPnrItineraryData: MutableLiveData<Resource<RecordLocatorResponse>> =
        MutableLiveData()

    /**
     * Observers receive null after this call, so they must handle a null value as well as a
     * Resource.
     */
    fun clearWithoutPnrData() {
        withoutPnrItineraryData.value = null
    }

    /**
     * The search starts on the onward leg until setSearchState changes it.
     */
    private val _searchState = MutableLiveData(CalendarSelectionState.ONWARD)
    private val withPnrRequestData = MutableLiveData<WithPnrRequestEntity>()

    /**
     * This is seeded from the same repository property that setOrigin writes, so another ViewModel
     * built on the same repository starts with the last origin chosen.
     */
    private val fromDestination: MutableLiveData<SourceResponse> =
        MutableLiveData(manageRepository.originStation)

    /**
     * This is seeded like fromDestination, from the repository property that setDestination
     * writes.
     */
    private val toDestination: MutableLiveData<DestinationResponse> =
        MutableLiveData(manageRepository.destStation)

    private val originStationCode = MutableLiveData<String>()
    private val destinationStationCode = MutableLiveData<String>()
    private val selectCountryCode = MutableLiveData<CountryCode>()

    private val cancelJourneyResponse = MutableLiveData<Resource<CancelJourneyResponse>>()
    internal val bookingAmountResponse = MutableLiveData<Resource<BookingAmountResponse>>()
    internal val commitCancelBooking = MutableLiveData<Resource<String>>()
    private val refundAmountResponse = MutableLiveData<Resource<RefundAmountResponse>>()
    private val divideResponse = MutableLiveData<Resource<DivideResponse>>()

    val searchState: LiveData<CalendarSelectionState> get() = _searchState
    fun setSearchState(state: CalendarSelectionState) {
        _searchState.value = state
    }

    fun getOrigin(): LiveData<SourceResponse> = fromDestination

    /**
     * The LiveData, the station code and the repository are updated in that order, and no step
     * checks the origin against the current destination.
     */
    fun setOrigin(origin: SourceResponse) {
        this.fromDestination.value = origin
        this.originStationCode.value = origin.stationCode
        manageRepository.originStation = origin
    }

    fun getDestination(): LiveData<DestinationResponse> = toDestination

    /**
     * The destination code is taken from travelLocationCode, while setOrigin uses stationCode.
     */
    fun setDestination(destination: DestinationResponse) {
        this.toDestination.value = destination
        this.destinationStationCode.value = destination.travelLocationCode
        manageRepository.destStation = destination
    }

    fun getWithPnrData(): LiveData<Resource<RecordLocatorResponse>> =
        withPnrItineraryData

    fun getWithoutPnrData(): LiveData<Resource<RecordLocatorResponse>> =
        withoutPnrItineraryData

    fun getSplitBookingData(): LiveData<Resource<DivideResponse>> = divideResponse

    fun getEmailItineraryData(): LiveData<Resource<String>> = emailItinerary

    @JvmField var manageChangesSaved = false

    /**
     * The loading value is set on the caller's thread before the coroutine starts. Calls are not
     * cancelled or queued, so if this runs twice, the LiveData ends with whichever response
     * arrives last.
     */
    fun getWithoutPnrItinerary(withoutPnrRequestWrapper: WithoutPnrRequestWrapper) {
        withoutPnrItineraryData.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val response =
                    manageRepository.getWithoutPnrItinerary(withoutPnrRequestWrapper)
                withoutPnrItineraryData.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                // On an exception the error carries no data, and the message is fixed, so the
                // cause is only visible in the printed stack trace.
                withoutPnrItineraryData.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    private val _navIndicator = MutableLiveData<String>()
    val navIndicator: LiveData<String> get() = _navIndicator
    fun setNavIndicator(navIndicator: String) {
        this._navIndicator.value = navIndicator
    }

    private val pnr = MutableLiveData<String>()
    private val currentDest = MutableLiveData<Boolean>()

    /**
     * The two checkbox states have no initial value and read as null until their setters run.
     */
    private val _isCancelOnwardChecked = MutableLiveData<Boolean>()
    private val _isCancelReturnChecked = MutableLiveData<Boolean>()
    fun getIsCancelOnwardChecked(): LiveData<Boolean> = _isCancelOnwardChecked
    fun setIsCancelOnwardChecked(isCancelOnwardChecked: Boolean) {
        this._isCancelOnwardChecked.value = isCancelOnwardChecked
    }

    fun getIsCancelReturnChecked(): LiveData<Boolean> = _isCancelReturnChecked
    fun setIsCancelReturnChecked(isCancelReturnChecked: Boolean) {
        this._isCancelReturnChecked.value = isCancelReturnChecked
    }

    fun getPNR(): LiveData<String> = pnr

    internal val commitBookingPay = MutableLiveData<Resource<String>>()

    private val updateBookingState = MutableLiveData<Resource<String>>()

    /**
     * The property shares its name with the emailItinerary method; Kotlin tells them apart by call
     * syntax, and the method writes this LiveData.
     */
    internal val emailItinerary = MutableLiveData<Resource<String>>()
    private val guestUpdateStatus = MutableLiveData<Resource<CheckPassengersResponse>>()
    private val availSSRKey = MutableLiveData<Resource<WheelChairSSRSAvailResponse>>()
    private val addWheelchair = MutableLiveData<Resource<WheelchairResponse>>()
    private val deleteWheelchair = MutableLiveData<Resource<WheelchairResponse>>()

    fun setPNR(pnrValue: String) {
        this.pnr.value = pnrValue
    }

    fun getCurrentDestination(): LiveData<Boolean> = currentDest

    fun setCurrentDestination(status: Boolean) {
        this.currentDest.value = status
    }

    /**
     * ADULT is the default until setSelectedPassengerType or a direct field write changes it.
     */
    @JvmField var selectedPassengerType: PassengerType =
        PassengerType.ADULT

    private val _flowNavIndicator = MutableLiveData<NavigationPath>()
    /**
     * navFlow and flowNavIndicator return the same object, but navFlow is typed as
     * MutableLiveData, so a caller can write to it without going through setFlowNavIndicator.
     */
    val navFlow: MutableLiveData<NavigationPath> get() = _flowNavIndicator
    val flowNavIndicator: LiveData<NavigationPath> get() = _flowNavIndicator
    fun setFlowNavIndicator(navIndicator: NavigationPath) {
        this._flowNavIndicator.value = navIndicator
    }

    fun getCountryCode(): LiveData<CountryCode> = selectCountryCode
    fun setCountryCode(code: CountryCode) {
        this.selectCountryCode.value = code
    }

    fun getCancelJourneyStatus(): LiveData<Resource<CancelJourneyResponse>> {
        return cancelJourneyResponse
    }

    /**
     * The loading, success and exception path works like getWithoutPnrItinerary, with the result
     * held in cancelJourneyResponse.
     */
    fun cancelJourney(cancelJourneyReqWrapper: CancelJourneyReqWrapper) {
        cancelJourneyResponse.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val response =
                    manageRepository.cancelJourney(cancelJourneyReqWrapper)
                cancelJourneyResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                cancelJourneyResponse.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    fun getRefundStatus(): LiveData<Resource<RefundAmountResponse>> {
        return refundAmountResponse
    }

    /**
     * This follows the same loading, response and "Request Failed" sequence as cancelJourney,
     * writing to refundAmountResponse.
     */
    fun refundAmount(refundAmountReqWrapper: RefundAmountReqWrapper) {
        refundAmountResponse.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val response =
                    manageRepository.refundAmount(refundAmountReqWrapper)
                refundAmountResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                refundAmountResponse.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    fun getBookingInStateResponse(): LiveData<Resource<BookingAmountResponse>> =
        bookingAmountResponse

    /**
     * Unlike the calls that publish a loading state first, this one sets nothing before the
     * request. A non-SUCCESS result is published as is, and an exception becomes a generic
     * "Request Failed" error.
     */
    fun bookingInState(navToken: String) {
        viewModelScope.launch {
            try {
                val response = manageRepository.bookingInState(navToken)
                // Every result is published, a non-SUCCESS one as is, so a screen waiting on this
                // value gets a signal that the request finished.
                // viewModelScope already runs on the main dispatcher, so this switch only makes the
                // main-thread requirement of LiveData.value explicit. Removing it keeps behaviour
                // unchanged as long as the scope's dispatcher stays Main.
                withContext(Dispatchers.Main) {
                    bookingAmountResponse.value = response
                }
            } catch (e: Exception) {
                e.printStackTrace()
                bookingAmountResponse.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    /**
     * No loading value is set first, and only a SUCCESS response is published. A failed status or
     * an exception leaves commitCancelBooking holding its previous value, so an observer gets no
     * signal for a failed commit.
     */
    fun manageCommitBooking(navToken: String) {
        viewModelScope.launch {
            try {
                val response = manageRepository.manageCommitBooking(navToken)

                // Status is fully qualified because it is not imported; only Status.SUCCESS is
                // checked.
                if (response.status == com.drararex.AIX.model.utility.Status.SUCCESS) {
                    withContext(Dispatchers.Main) {
                        commitCancelBooking.value = response
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This writes the same commitCancelBooking LiveData as manageCommitBooking, so an observer
     * cannot tell which of the two commits produced a value.
     */
    fun changeFlightCommitBooking(cfCommitBookingReqWrapper: CFCommitBookingReqWrapper) {
        viewModelScope.launch {
            try {
                val response =
                    manageRepository.changeFlightCommitBooking(cfCommitBookingReqWrapper)

                if (response.status == com.drararex.AIX.model.utility.Status.SUCCESS) {
                    withContext(Dispatchers.Main) {
                        commitCancelBooking.value = response
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * commitBookingPay is never set to loading before a request.
     * It holds either null or the last commit result, success or failure.
     */
    fun getCommitBooking(): LiveData<Resource<String>> {
        return commitBookingPay
    }

    /**
     * This clears the last result so that a re-observing screen does not replay an earlier
     * payment result. Observers must accept a null value.
     */
    fun resetCommitBookingPay() {
        commitBookingPay.value = null
    }

    /**
     * A non-SUCCESS commit publishes its result, a failed one a generic error. Call
     * resetCommitBookingPay first if a stale result must not be redelivered.
     */
    fun commitBookingPutRequest(commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper) {
        viewModelScope.launch {
            try {
                val response =
                    manageRepository.commitBookingPutRequest(
                        commitBookingPaymentReqWrapper
                    )

                withContext(Dispatchers.Main) {
                    commitBookingPay.value = response
                }
            } catch (e: Exception) {
                e.printStackTrace()
                commitBookingPay.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    fun getWheelchairSsrKey(): LiveData<Resource<WheelChairSSRSAvailResponse>> {
        return availSSRKey
    }

    /**
     * After the loading value is set, an exception is only printed and not published, so the
     * LiveData keeps that loading value.
     */
    fun postWheelchairSsrKey(wheelChairSSRSAvailRequestWrapper: WheelChairSSRSAvailRequestWrapper) {
        availSSRKey.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val response =
                    manageRepository.getWheelchairSsrKey(wheelChairSSRSAvailRequestWrapper)
                availSSRKey.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This getter returns the LiveData that addWheelchair fills.
     */
    fun fetchAddWCHRResponse(): LiveData<Resource<WheelchairResponse>> {
        return addWheelchair
    }

    /**
     * The pattern matches postWheelchairSsrKey: loading first, the response on success, and
     * nothing stored on an exception.
     */
    fun addWheelchair(wheelChairReqWrapper: WheelChairReqWrapper) {
        addWheelchair.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val response =
                    manageRepository.addWheelchair(wheelChairReqWrapper)
                addWheelchair.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This has the same loading, response and print-only exception path as addWheelchair, writing
     * to the deleteWheelchair LiveData.
     */
    fun deleteWheelchair(wheelChairReqWrapper: WheelChairReqWrapper) {
        deleteWheelchair.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val response = manageRepository.deleteWheelchair(
                    wheelChairReqWrapper
                )
                deleteWheelchair.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A split-booking request follows the cancelJourney pattern, ending with the response or a
     * "Request Failed" error in divideResponse.
     */
    fun divideSplitBooking(divideRequestWrapper: DivideRequestWrapper) {
        divideResponse.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val response = manageRepository.divideSplitBooking(divideRequestWrapper)
                divideResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                divideResponse.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    /**
     * The loading state is posted first, and an exception posts an error. A response with any
     * other non-SUCCESS status is published as is.
     */
    fun emailItinerary(wrapper: emailReqWrapper) {
        emailItinerary.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val response =
                    manageRepository.emailItinerary(wrapper)

                withContext(Dispatchers.Main) {
                    emailItinerary.value = response
                }

            } catch (e: Exception) {
                e.printStackTrace()
                emailItinerary.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("PNR")
    val PNR get() = getPNR()

    @get:JvmName("bookingInStateResponse")
    val bookingInStateResponse get() = getBookingInStateResponse()

    @get:JvmName("cancelJourneyStatus")
    val cancelJourneyStatus get() = getCancelJourneyStatus()

    @get:JvmName("commitBooking")
    val commitBooking get() = getCommitBooking()

    @get:JvmName("destination")
    val destination get() = getDestination()

    @get:JvmName("emailItineraryData")
    val emailItineraryData get() = getEmailItineraryData()

    /**
     * The navIndicator property already compiles to getNavIndicator(), so this function is renamed
     * to getNavIndicatorValue on the JVM; Kotlin callers still use getNavIndicator().
     */
    @JvmName("getNavIndicatorValue")
    fun getNavIndicator() = navIndicator

    @get:JvmName("isCancelOnwardChecked")
    val isCancelOnwardChecked get() = getIsCancelOnwardChecked()

    @get:JvmName("isCancelReturnChecked")
    val isCancelReturnChecked get() = getIsCancelReturnChecked()

    @get:JvmName("origin")
    val origin get() = getOrigin()

    @get:JvmName("refundStatus")
    val refundStatus get() = getRefundStatus()

    @JvmName("setSelectedPassengerTypeValue")
    fun setSelectedPassengerType(selectedPassengerType: PassengerType) {
        this.selectedPassengerType = selectedPassengerType
    }

    @get:JvmName("splitBookingData")
    val splitBookingData get() = getSplitBookingData()

    @get:JvmName("wheelchairSsrKey")
    val wheelchairSsrKey get() = getWheelchairSsrKey()

    @get:JvmName("withPnrData")
    val withPnrData get() = getWithPnrData()

    @get:JvmName("withoutPnrData")
    val withoutPnrData get() = getWithoutPnrData()

    /**
     * Java callers use setManageChangesSavedValue, which has the same effect as writing the
     * manageChangesSaved field.
     */
    @JvmName("setManageChangesSavedValue")
    fun setManageChangesSaved(manageChangesSaved: Boolean) {
        this.manageChangesSaved = manageChangesSaved
    }
}
