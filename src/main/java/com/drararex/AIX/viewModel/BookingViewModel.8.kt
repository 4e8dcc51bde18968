package com.drararex.AIX.viewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Seat map fetching, passenger detail updates and seat blocking requests,
// each run in the view model scope.
class BookingViewModel(private val application: Application) : ViewModel() {
    private val bookingRepository: BookingRepository = BookingRepository(application)
    private val seatMap = MutableLiveData<Resource<SeatMapV2Response>>()
    private val addPassengerDetails = MutableLiveData<Resource<String>>()


    fun fetchSeatMap(seatMapRequestEntity: SeatMapRequestEntity) {
        // Loading is posted before the coroutine starts, so observers see it before any result or
        // error arrives.
        seatMap.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val result = bookingRepository.getSeatMap(seatMapRequestEntity)
                seatMap.value = result
                // Runs after the LiveData update, so observers already hold the result even if
                // storing it in the repository throws.
                bookingRepository.setSeatMapResponse(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // A thrown request becomes an error Resource with no data, so observers always get
                // a final state after loading.
                seatMap.value = Resource.error("Request Failed", data = null, 0)
            }
        }
    }

    fun fetchSeatMapForJourney(
        seatMapRequestEntity: SeatMapRequestEntity,
        force: Boolean = false
    ) {
        seatMap.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val result = bookingRepository.getSeatMapForJourney(seatMapRequestEntity)
                seatMap.value = result
                if (result.status == Status.SUCCESS) {
                    // Only reached on SUCCESS, where data is asserted non-null; a SUCCESS result
                    // without data would throw and end up in the catch below, replacing the
                    // success with an error.
                    updateSeatMapChart(seatMapRequestEntity.journeyKey, result.data!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                seatMap.value = Resource.error("Request Failed", data = null, 0)
            }
        }
    }

    fun getUpdatedPassDetails(): LiveData<Resource<String>> {
        return addPassengerDetails
    }

    fun updatePassengerDetails(addPassengerRequestWrapper: AddPassengerRequestWrapper) {
        addPassengerDetails.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val result = bookingRepository.addPassengerDetails(addPassengerRequestWrapper)
                addPassengerDetails.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun putPassengerDetails(addPassengerRequestWrapper: AddPassengerRequestWrapper) {
        addPassengerDetails.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val result = bookingRepository.updatePassengerDetails(addPassengerRequestWrapper)
                addPassengerDetails.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fire and forget: the result is only printed and nothing is posted to LiveData.
     */
    fun blockSeatForPassenger(seatBlockRequestWrapper: SeatBlockRequestWrapper) {
        viewModelScope.launch {
            try {
                val result = bookingRepository.blockSeat(seatBlockRequestWrapper)
                val seatBlockStatusResponse = result.data
                println(seatBlockStatusResponse)
            } catch (e: Exception) {
                Log.e("API ERROR", e.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the request in viewModelScope rather than the caller's scope, so the call keeps going
     * while the view model lives even if the caller is cancelled; an exception from blockSeat is
     * rethrown here by await.
     */
    suspend fun blockSeatForPassengerAsync(seatBlockRequestWrapper: SeatBlockRequestWrapper): Resource<String> {
        val deferred = viewModelScope.async {
            bookingRepository.blockSeat(seatBlockRequestWrapper)
        }
        return deferred.await()
    }

}
