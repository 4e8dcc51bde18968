package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.CheckInPasDetailsRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInPassDetailsResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.fareRule.FareRuleRequestWrapper
import com.drararex.AIX.model.entity.fareRule.FareRuleResponse
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.entity.manage.undoCheckIn.UndoCheckInRequestWrapper
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CheckInViewModel : ViewModel() {
    private val checkInRepository: CheckInRepository = CheckInRepository()

    // passenger details response
    val passDetails: MutableLiveData<Resource<CheckInPassDetailsResponse>> = MutableLiveData()
    val listOfPassengers: MutableLiveData<List<PassengerDetails>> = MutableLiveData()
    /**
     * Sums seatPrice over every passenger's selected seats whose journeyKey matches, e.g. seats of
     * 500.0 and 750.0 on the same journey give 1250.0; an unset passenger list or no match gives
     * 0.0.
     */
    fun computeTotalSeatSelectedFareManually(journeyKey: String): Double {
        var totalFare: Double = 0.0
        listOfPassengers?.value?.let { listOfPassanger ->
            run {
                listOfPassanger.forEach {
                    it.selectedSeats.forEach {
                        if (it.journeyKey.equals(journeyKey)) {
                            // A matching seat with a null seatPrice throws here rather than being
                            // skipped.
                            totalFare += it.seatPrice!!
                        }
                    }
                }
            }
        }
        return totalFare
    }

    //fare rule api
    private val fareRuleApiResponse = MutableLiveData<Resource<FareRuleResponse>>()
    fun getFareRuleData(): LiveData<Resource<FareRuleResponse>> {
        return fareRuleApiResponse
    }

    fun fareRuleDataViewModel(fareRuleRequestWrapper: FareRuleRequestWrapper) {
        viewModelScope.launch {
            try {
                val response = checkInRepository.fareRuleRepo(fareRuleRequestWrapper)
                // On an exception the previous value stays in place and nothing new is posted.
                fareRuleApiResponse.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun getWithPnrCheckInAsync(withPnrRequestWrapper: WithPnrRequestWrapper): Deferred<Resource<RecordLocatorResponse>> {
       // Runs on the caller's thread before the coroutine starts, so observers see loading before
       // any result arrives; LiveData.setValue requires the main thread.
       withPnrCheckInData.value = Resource.loading(data = null)
        return viewModelScope.async {
        checkInRepository.getWithPnrCheckInDetails(withPnrRequestWrapper).also{
            withPnrCheckInData.value = it
            if(it.status== Status.SUCCESS){
                // Only a SUCCESS result updates the PNR; the !! assumes a successful Resource
                // always carries data, and throws inside the Deferred otherwise.
                setPnr(it.data!!.data.recordLocator)
            }
        }
        }
    }

    //liveData for passanger details with pnr
    val withPnrCheckInData: MutableLiveData<Resource<RecordLocatorResponse>> = MutableLiveData()

    private val undoCheckInResponse = MutableLiveData<Resource<RecordLocatorResponse>>()
    fun getUndoCheckInStatus(): LiveData<Resource<RecordLocatorResponse>> {
        return undoCheckInResponse
    }

    fun undoCheckIn(undoCheckInRequestWrapper: UndoCheckInRequestWrapper) {
        // Reset UI
        undoCheckInResponse.value = Resource.loading(data = null)
        // Make a request
        viewModelScope.launch {
            // No catch here, unlike the fare rule and passenger calls, so a thrown exception
            // leaves the state at loading.
            undoCheckInResponse.value = checkInRepository.undoCheckIn(undoCheckInRequestWrapper)
        }
    }

    /**
     * Unlike the Async variants, no loading state is posted first; the caller suspends until the
     * result is stored and returned.
     */
    suspend fun getWithPnrTrip(withPnrRequestWrapper: WithPnrRequestWrapper): Resource<RecordLocatorResponse> =
        viewModelScope.async {
        checkInRepository.getWithPnrTrip(withPnrRequestWrapper).also{
            withPnrCheckInData.value = it
            if(it.status== Status.SUCCESS){
                setPnr(it.data!!.data.recordLocator)
            }
        }
        }.await()

    /**
     * Shares withPnrCheckInData with the check-in and trip lookups, so whichever request finishes
     * last decides what observers see.
     */
    fun getWithPnrIternaryAsync(withPnrRequestWrapper: WithPnrRequestWrapper): Deferred<Resource<RecordLocatorResponse>> {
        withPnrCheckInData.value = Resource.loading(data = null)
        return viewModelScope.async {
        checkInRepository.getWithPnrItenaryAsync(withPnrRequestWrapper).also{
            withPnrCheckInData.value = it
            if(it.status== Status.SUCCESS){
                setPnr(it.data!!.data.recordLocator)
            }
        }
        }
    }

    fun postCheckInPasDetails(checkInPasDetailsRequestWrapper: CheckInPasDetailsRequestWrapper) {
            // Posted before launching so the screen shows loading while the request is in flight.
            passDetails.value = Resource.loading(data = null)
        viewModelScope.launch {
            try {
                val response =
                    checkInRepository.postCheckInPasDetails(checkInPasDetailsRequestWrapper)
                passDetails.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

}
