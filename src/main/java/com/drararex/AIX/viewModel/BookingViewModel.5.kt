package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.TripSellRequestWrapper
import com.drararex.AIX.model.entity.TripSellResponse
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailResponse
import com.drararex.AIX.model.entity.WheelchairResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.launch

class BookingViewModel : ViewModel() {

    private lateinit var availPassengerKey: MutableLiveData<Resource<TripSellResponse>>
    private lateinit var availSSRKey: MutableLiveData<Resource<WheelChairSSRSAvailResponse>>
    private lateinit var addWheelchair: MutableLiveData<Resource<WheelchairResponse>>
    private lateinit var listOfPassengers: MutableLiveData<java.util.ArrayList<PassengerDetails>>
    private lateinit var passengerKey: MutableLiveData<Array<String>>
    private lateinit var seatMapChart: MutableLiveData<Map<String, SeatMapV2Response>>
    private lateinit var seatMap: MutableLiveData<Resource<SeatMapV2Response>>
    private lateinit var bookingRepository: BookingRepository

    fun computeAllPaskeys(): MutableList<String> {
        val paxKeys: MutableList<String> = ArrayList()
        // Passengers without a key add an empty string, so the result stays the same length and
        // order as the passenger list.
        listOfPassengers.value?.forEach { paxKeys.add(it.passengerKey ?: "") }
        return paxKeys
    }

    fun updateAdultWithInfant(adultIndex: Int, infantPasIndex: String) {
        val listOfPassengers = listOfPassengers.value
        // Any adult already holding this infant is cleared first, so the infant ends up linked to
        // only one adult.
        val adultDetails = listOfPassengers?.filter { it.associatedInfant?.contains(infantPasIndex)==true }
        if(!adultDetails.isNullOrEmpty())
            adultDetails[0].associatedInfant = null

        // An out-of-range adultIndex skips the link but still leaves the previous adult cleared.
        if(adultIndex < (listOfPassengers?.size ?: 0) )
            listOfPassengers?.get(adultIndex)?.associatedInfant = infantPasIndex

        // infantPasIndex is both a passenger key and a list position: it is matched against
        // associatedInfant values and also parsed as an index here, so a non-numeric value throws
        // NumberFormatException.
        if(Integer.parseInt(infantPasIndex) < listOfPassengers?.size ?: 0)
            listOfPassengers?.get(Integer.parseInt(infantPasIndex))?.associatedAdult = listOfPassengers?.get(adultIndex)?.passengerKey
        listOfPassengers.let {
            this.listOfPassengers.value = it
        }
        listOfPassengers?.let { bookingRepository.setListOfPassengers(it) }
    }

    fun computeTotalSeatSelectedFareManually(journeyKey: String): Double{
        var totalFare = 0.0
        // Seats with no price count as 0.0; with no passenger list the total is 0.0.
        listOfPassengers.value?.forEach {
            it.selectedSeats.forEach {
                if(it.journeyKey == journeyKey)
                totalFare += it.seatPrice ?: 0.0
            }
        } ?: return totalFare
        return totalFare
    }

    fun updateSeatForPassenger(
        passKey: String,
        journeyKey: String,
        seatIndex: Int,
        segmentIndex: Int,
        appPosIndex: Int,
        seatPrice: Double
    ) {

        val listOfPassengers = listOfPassengers.value
        // A passenger keeps at most one seat per journey and segment: an existing entry is updated
        // in place, and a new SelectedSeat is added only when none matches.
        listOfPassengers?.find { it.passengerKey == passKey }
            ?.selectedSeats?.find {  (it.journeyKey == journeyKey && it.segmentIndex == segmentIndex) }
            ?.apply {
                // The seat this passenger held for the same journey and segment is freed in the
                // repository map before being overwritten, so the old seat stops showing as taken.
                this@BookingViewModel.bookingRepository.selectedSeatMap[journeyKey]?.get(segmentIndex)?.remove(this.seatIndex)
                this.seatIndex = seatIndex
                this.appPosIndex = appPosIndex
                this.seatPrice = seatPrice
            } ?:
        listOfPassengers?.find { it.passengerKey == passKey }
            ?.selectedSeats?.add(
                SelectedSeat(
                    journeyKey = journeyKey,
                    segmentIndex = segmentIndex,
                    seatIndex = seatIndex,
                    appPosIndex = appPosIndex,
                    seatPrice = seatPrice
                )
            )

        this.listOfPassengers.value = listOfPassengers
        listOfPassengers?.let { bookingRepository.setListOfPassengers(it) }

        // Creates the journey and segment buckets on first use so the add below always has a list
        // to write to.
        if(!bookingRepository.selectedSeatMap.containsKey(journeyKey)){
            bookingRepository.selectedSeatMap[journeyKey] = mutableMapOf()
        }
        if(!(bookingRepository.selectedSeatMap[journeyKey]?.containsKey(segmentIndex) == true)){
            bookingRepository.selectedSeatMap[journeyKey]?.put(segmentIndex, mutableListOf())
        }
        // The list can hold the same seatIndex twice if a passenger reselects the seat they
        // already hold, because the old value is removed and the same value is then added again.
        bookingRepository.selectedSeatMap[journeyKey]?.get(segmentIndex)?.add(seatIndex)
    }

    fun removeSeatForPassenger(
        passKey: String,
        journeyKey: String,
        seatIndex: Int,
        segmentIndex: Int,
        appPosIndex: Int,
        seatPrice: Double
    ) {
        // Any failure is only printed; LiveData and the repository may then be left partly
        // updated.
        try {
            val listOfPassengers = listOfPassengers.value
            listOfPassengers?.find { it.passengerKey == passKey }
                ?.selectedSeats?.find { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
                ?.let { seat ->
                    this@BookingViewModel.bookingRepository.selectedSeatMap[journeyKey]?.get(segmentIndex)?.remove(seat.seatIndex)

                    // The matching passenger was already found above, so the non-null assertion
                    // holds.
                    val selectedSeats = listOfPassengers.find { it.passengerKey == passKey }?.selectedSeats!!
                    val size = selectedSeats.size
                    // Walk backwards so a removal doesn't shift the entries still to be checked
                    for (i in size - 1 downTo 0) {
                        if (selectedSeats[i].let {
                                // Removes every entry for this journey, segment and appPosIndex,
                                // not only the seat that was found.
                                it.journeyKey == journeyKey && it.segmentIndex == segmentIndex && it.appPosIndex == appPosIndex
                            }
                        ) {
                            selectedSeats.removeAt(i)
                        }
                    }
                }

            this.listOfPassengers.value = listOfPassengers
            listOfPassengers?.let { bookingRepository.setListOfPassengers(it) }

            if(!bookingRepository.selectedSeatMap.containsKey(journeyKey)){
                bookingRepository.selectedSeatMap[journeyKey] = mutableMapOf()
            }
            if(!(bookingRepository.selectedSeatMap[journeyKey]?.containsKey(segmentIndex) == true)){
                bookingRepository.selectedSeatMap[journeyKey]?.put(segmentIndex, mutableListOf())
            }
            // Removes the seatIndex argument, which may differ from the stored seat that was freed
            // above.
            bookingRepository.selectedSeatMap[journeyKey]?.get(segmentIndex)?.remove(seatIndex)
        }

        catch(e: Exception)
        {
            e.printStackTrace()
        }
    }

    fun getSelectedSeatMap(): Map<String, Map<Int, List<Int>>> {
        return bookingRepository.selectedSeatMap
    }



    fun setSeatMapChart(journeyKey: String) {
        // The journeyKey is not used; the chart is reset to an empty map.
        seatMapChart.value = mutableMapOf()
    }

    private fun updateSeatMapChart(journeyKey: String, seatMap: SeatMapV2Response) {
        // Copies the current chart into a mutable map if possible, otherwise starts a new one,
        // then writes the journey entry to both LiveData and the repository.
        var currentSeatMapChart = seatMapChart.value as? MutableMap<String, SeatMapV2Response> ?: mutableMapOf()
        currentSeatMapChart[journeyKey] = seatMap
        seatMapChart.value = currentSeatMapChart
        bookingRepository.seatMapChart[journeyKey] = seatMap
    }

    fun getSeatMap(): LiveData<Resource<SeatMapV2Response>> {
        return seatMap
    }

fun getPassengerKey(tripSellRequestWrapper: TripSellRequestWrapper) {
        // Loading is published before the request so observers can react right away; any exception
        // becomes an error Resource.
        availPassengerKey.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                availPassengerKey.value =
                    bookingRepository.postTripSell(tripSellRequestWrapper)
            } catch (e: Exception) {
                e.printStackTrace()
                availPassengerKey.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    fun getWheelchairSsrKey(): LiveData<Resource<WheelChairSSRSAvailResponse>> {
        return availSSRKey
    }

    fun postWheelchairSsrKey(wheelChairSSRSAvailRequestWrapper: WheelChairSSRSAvailRequestWrapper) {
        availSSRKey.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val response =
                    bookingRepository.getWheelchairSsrKey(wheelChairSSRSAvailRequestWrapper)
                availSSRKey.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchAddWCHRResponse(): LiveData<Resource<WheelchairResponse>> {
        return addWheelchair
    }
}
