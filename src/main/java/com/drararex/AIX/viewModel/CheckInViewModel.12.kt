package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.SsrMapReqWrapper
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersUpdateRequest
import com.drararex.AIX.model.entity.manage.CheckPassengersUpdateRequestWrapper
import com.drararex.AIX.model.entity.manage.CommitBookingRequest
import com.drararex.AIX.model.entity.manage.FareBreakupV3Response
import com.drararex.AIX.model.entity.manage.Passenger
import com.drararex.AIX.model.entity.manage.ValidatePassengersRequest
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.travelCertificate.PassengerReponse
import com.drararex.AIX.model.entity.travelCertificate.ProceedToPayModelWrapper
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailWrapper
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CheckInViewModel : ViewModel() {

    private val checkInRepository = CheckInRepository()

    private lateinit var navToken: String

    private val withPnrCheckInData = MutableLiveData<Resource<RecordLocatorResponse>>()
    private val withPnrRequestData = MutableLiveData<WithPnrRequestEntity>()
    private var proceedToPayReponse = MutableLiveData<Resource<PassengerReponse>>()
    private val fareBreakupResponse = MutableLiveData<Resource<FareBreakupResponse>>()
    private val fareBreakupAndStateResponse = MutableLiveData<Resource<FareBreakupAndStateResponse>>()
    private var fareBreakupAndStateResponseSync: FareBreakupAndStateResponse? = null

    /**
     * The returned Job lets callers wait for or cancel the mapping; the result itself is not kept.
     */
    fun mapSsrs(ssrReqMapReqWrapper: SsrMapReqWrapper): Job =
        viewModelScope.launch {
            checkInRepository.mapSsr(ssrReqMapReqWrapper)
        }

    /**
     * The default reads the lateinit navToken, so calling this without an argument before the
     * token is set throws UninitializedPropertyAccessException.
     */
    fun fetchFareBreakup(navToken: String = this.navToken) {
        // Loading is posted synchronously, before the coroutine starts, so observers see it at
        // once.
        fareBreakupResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
           sendFareBreakup(navToken)
        }
    }
    suspend fun fetchFareBreakupV3(navToken: String): Resource<FareBreakupV3Response> =
        viewModelScope.async {
            val fareBreakup = checkInRepository.fareBreakupV3(navToken)
            println(fareBreakup.data)
            return@async fareBreakup
        }.await()

    fun fetchFareBreakupAndState(
        navToken: String = this.navToken
    ) {
        fareBreakupAndStateResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            sendFareBreakupAndState(navToken)
        }
    }

    suspend fun fetchFareBreakupAndStateAsync(
        navToken: String
    ) : Resource<FareBreakupAndStateResponse> = viewModelScope.async {
        val fareBreakupAndState = checkInRepository.fetchFareBreakupAndState(navToken)
        // Keeps a plain copy of the last result for synchronous reads; a failed call stores null
        // data here and overwrites any earlier value.
        fareBreakupAndStateResponseSync = fareBreakupAndState.data
        println(fareBreakupAndState.data)
        return@async fareBreakupAndState
    }.await()

    private val guestUpdateStatus = MutableLiveData<Resource<CheckPassengersResponse>>()
    private val updatedPasStatusList: MutableList<Passenger> = ArrayList()

    fun fetchGuestUpdateStatus() {
        viewModelScope.launch {
            try {
                // Both record locator values are force-unwrapped; if no PNR request was stored
                // yet, the exception is caught below and the status is left unchanged.
                checkInRepository.fetchPassengerUpdateStatus(withPnrRequestData.value!!.recordLocator!!).also {
                    // Only a successful result is published, so a failed fetch keeps the last good
                    // status and the cached passenger list.
                    if (it.status == Status.SUCCESS) {
                        guestUpdateStatus.value = it
                        getUpdatedPasStatusList().clear()
                        // The list is cleared and refilled in place rather than replaced, so any
                        // holder of the reference from getUpdatedPasStatusList() sees the new
                        // statuses.
                        getUpdatedPasStatusList().addAll(getPasUpdateStatusList())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun putGuestUpdateStatus() {
        viewModelScope.launch {
            try {
                checkInRepository.putPassengerUpdateStatus(
                    CheckPassengersUpdateRequestWrapper(
                        navToken = getNavToken(),
                        request = CheckPassengersUpdateRequest(
                            commitBooking = CommitBookingRequest(isCustomerConfirmedZeroFareBooking = true),
                            validatePassengersRequest = ValidatePassengersRequest(
                                getUpdatedPasStatusList(),
                                withPnrCheckInData.value!!.data!!.data.recordLocator
                            )
                        )
                    )
                ).also {
                    // A non-success response is dropped, so observers keep the previous status.
                    if (it.status == Status.SUCCESS) {
                        guestUpdateStatus.value = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

     fun proceedToPayViewModel(passengerRequestWrapper: ProceedToPayModelWrapper) {
        viewModelScope.launch {
           sendProceedToPay(passengerRequestWrapper)
        }
    }

    fun getProceedToPayResponseViewModel(): LiveData<Resource<PassengerReponse>> {
        return proceedToPayReponse
    }

    fun resetProceedToPayResponse() {
        // This swaps in a fresh LiveData instead of clearing the value, so observers attached to
        // the old instance stop getting updates; callers must fetch it again through
        // getProceedToPayResponseViewModel() and re-observe.
        proceedToPayReponse = MutableLiveData()
    }

    fun travelCertificateEmailViewModel(travelCertificateEmailWrapper: TravelCertificateEmailWrapper) {
        viewModelScope.launch {
            sendTravelCertificateEmail(travelCertificateEmailWrapper)
        }
    }
}
