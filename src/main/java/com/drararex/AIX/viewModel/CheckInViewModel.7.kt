package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CheckInViewModel : ViewModel() {

    private val bookingRepository: BookingRepository = BookingRepository()

    // API Request Status live data
    private val seatMapDataStatus = MutableLiveData<Resource<Boolean>?>()

    // Passenger List live data
    val listOfPassengers = MutableLiveData<MutableList<PassengerDetails>>()


    // Live data for editable seat map for each journey
    private val seatMapChart = MutableLiveData<Map<String, SeatMapV2Response>>()
    private val seatMapChangeFlightChart =
        MutableLiveData<Map<String, SeatMapV2Response>>()

    fun updateModifiedGuestSeat(
        seatBlockRequestWrapper: SeatBlockRequestWrapper,
        position: Int,
    ) {
        val currentList = listOfPassengers.value!!
        val index =
            currentList.find { it.passengerKey == seatBlockRequestWrapper.passengerKey }
                ?.modifiedSelectedSeats?.indexOfFirst { seat ->
                    seat?.journeyKey == seatBlockRequestWrapper.seatBlockRequest?.journeyKey &&
                            seat.segmentIndex == seatBlockRequestWrapper.segmentIndex
                }

        if (index != null && index >= 0) {
            // Update existing seat
            currentList.find { it.passengerKey == seatBlockRequestWrapper.passengerKey }
                ?.modifiedSelectedSeats!![index]?.apply {
                    unitDesignator = seatBlockRequestWrapper.seatDesignator
                    unitKey = seatBlockRequestWrapper.unitKey
                    this.seatPrice = seatBlockRequestWrapper.seatPrice
                }
            listOfPassengers.value = currentList
        } else {
            // Add new seat
            currentList.find { it.passengerKey == seatBlockRequestWrapper.passengerKey }
                ?.modifiedSelectedSeats?.add(
                    SelectedSeat(
                        seatBlockRequestWrapper.seatBlockRequest?.journeyKey
                            ?: "", // journeyKey
                        seatBlockRequestWrapper.segmentIndex!!, // segmentIndex
                        0,
                        position,
                        seatBlockRequestWrapper.unitKey, // unitKey
                        seatBlockRequestWrapper.seatDesignator, // unitDesignator
                        seatBlockRequestWrapper.seatPrice // seatPrice
                    )
                )
            listOfPassengers.value = currentList
        }
    }

    fun removeModifiedGuestSeat(deselectRequest: SeatDeselectRequest) {
        val currentList = listOfPassengers.value!!
        val seatToRemove = currentList.find { it.passengerKey == deselectRequest.passengerKey }
            ?.modifiedSelectedSeats?.find { it?.unitKey == deselectRequest.unitKey }
        if (seatToRemove != null) {
            currentList.find { it.passengerKey == deselectRequest.passengerKey }
                ?.modifiedSelectedSeats?.remove(seatToRemove)
            listOfPassengers.value = currentList
        }
    }

    fun fetchSeatMapForJourney(seatMapRequestEntity: SeatMapRequestEntity, force: Boolean = false) {
        // Initially set status as loading
        seatMapDataStatus.value = Resource.loading(data = null)
        // Network call launched in main thread and asynchronously
        viewModelScope.launch {
            try {
                // Fetch results of api call to the corresponding end-point
                val seatMapResource = bookingRepository.getSeatMapForJourney(seatMapRequestEntity)
                // Update status for success
                seatMapDataStatus.value = Resource.success(data = true)
                if (seatMapResource.status == Status.SUCCESS) {
                    val seatMapResponse = seatMapResource.data!!
                    // Call update function
                    updateSeatMapChart(
                        seatMapRequestEntity.journeyKey,
                        seatMapResponse
                    )
                }
            } catch (exception: Exception) {
                // Print the exception(if any) in the logcat
                exception.printStackTrace()
                // Update the status of the api call
                seatMapDataStatus.value = Resource.error(msg = "Request Failed", data = false)
            }
        }
    }

    fun fetchSeatMapForChangeFlightJourney(seatMapRequestEntity: SeatMapRequestEntity) {
        // Initially set status as loading
        seatMapDataStatus.value = Resource.loading(data = null)
        // Network call launched in main thread and asynchronously
        viewModelScope.launch {
            try {
                // Fetch results of api call to the corresponding end-point
                val seatMapResource = bookingRepository.getSeatMapForJourney(seatMapRequestEntity)
                // Update status for success
                seatMapDataStatus.value = Resource.success(data = true)
                if (seatMapResource.status == Status.SUCCESS) {
                    val seatMapResponse = seatMapResource.data!!
                    // Call update function
                    updateSeatMapChangeFlightChart(
                        seatMapRequestEntity.journeyKey,
                        seatMapResponse
                    )
                }
            } catch (exception: Exception) {
                // Print the exception(if any) in the logcat
                exception.printStackTrace()
                // Update the status of the api call
                seatMapDataStatus.value = Resource.error(msg = "Request Failed", data = false)
            }
        }
    }

    fun setSeatMapChart(journeyKey: String) {
        // Start over with an empty map
        seatMapChart.value = mutableMapOf()
    }

    fun setSeatMapChartFlight(journeyKey: String) {
        // Start over with an empty map
        seatMapChangeFlightChart.value = mutableMapOf()
    }

    var paymentUrlCount: Int = 0

    fun updateSeatMapChart(journeyKey: String, seatMap: SeatMapV2Response) {
        // Get the current map value, only if it can be modified
        val currentMap = seatMapChart.value as? MutableMap<String, SeatMapV2Response>
        if (currentMap != null) {
            // Update the specific journey seat map
            currentMap[journeyKey] = seatMap
            // Update the LiveData with the new map
            seatMapChart.value = currentMap
        }
    }

    fun updateSeatMapChangeFlightChart(journeyKey: String, seatMap: SeatMapV2Response) {
        val currentMap = seatMapChangeFlightChart.value as? MutableMap<String, SeatMapV2Response>
        if (currentMap != null) {
            // Update the specific journey seat map
            currentMap[journeyKey] = seatMap
            // Update the LiveData with the new map
            seatMapChangeFlightChart.value = currentMap
        }
    }

    // Suspend function to block seat
    suspend fun blockSeatForPassenger(seatBlockRequestWrapper: SeatBlockRequestWrapper): Resource<String?> {
        return viewModelScope.async {
            val seatBlockResponse = bookingRepository.blockSeat(seatBlockRequestWrapper)
            val initialTransactionTime = seatBlockResponse.data
            println(initialTransactionTime)
            seatBlockResponse
        }.await()
    }

}
