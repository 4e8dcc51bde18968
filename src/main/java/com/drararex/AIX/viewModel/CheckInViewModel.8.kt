package com.drararex.AIX.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.checkIn.CheckInRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CheckInViewModel(private val checkInRepository: CheckInRepository) : ViewModel() {

    /**
     * Must be assigned before fetchPaymentAmountAsync runs; reading it earlier throws
     * UninitializedPropertyAccessException inside the coroutine, surfacing only when the Deferred
     * is awaited.
     */
    lateinit var navToken: String
    private val bookingRepository = BookingRepository()
    private val paymentAmountResponse: MutableLiveData<Resource<PaymentAmountResponse>> =
        MutableLiveData()
    private val checkInProcessResult: MutableLiveData<Resource<String>> = MutableLiveData()

    suspend fun deselectSeat(seatDeselectRequest: SeatDeselectRequest): Resource<String> {
        // Running inside viewModelScope ties the call to the ViewModel: once it is cleared, the
        // request is cancelled and await throws CancellationException in the caller.
        return viewModelScope.async {
            val result = bookingRepository.deselectSeat(seatDeselectRequest)
            println(result.data)
            result
        }.await()
    }

    /**
     * Fire-and-forget variant: the result is only printed and any exception is swallowed, so
     * callers get no signal of success or failure.
     */
    fun deselectSeats(seatDeselectRequest: SeatDeselectRequest) {
        viewModelScope.launch {
            try {
                val result = bookingRepository.deselectSeat(seatDeselectRequest)
                println(result.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun blockSeatForPassengers(seatBlockRequestWrapper: SeatBlockRequestWrapper) {
        viewModelScope.launch {
            try {
                val result = bookingRepository
                    .blockSeat(seatBlockRequestWrapper)
                println(result.data)
            } catch (e: Exception) {
                Log.e("API ERROR", e.toString())
                e.printStackTrace()
            }
        }
    }

    suspend fun blockSeatForPassengerAsync(seatBlockRequestWrapper: SeatBlockRequestWrapper): Resource<String> {
        return viewModelScope.async {
            bookingRepository.blockSeat(seatBlockRequestWrapper)
        }.await()
    }

    /**
     * Processes check-In for user booking
     *
     */
    fun processCheckIn(checkInRequestWrapper: CheckInRequestWrapper) {
        viewModelScope.launch {
            // No try/catch here, unlike the seat calls; an exception from the repository leaves
            // checkInProcessResult unchanged.
            val result = checkInRepository.processCheckIn(checkInRequestWrapper)
            checkInProcessResult.setValue(result)
        }
    }

    /**
     * The caller owns the Deferred; an exception is held until await is called.
     */
    fun processCheckInAsync(checkInRequestWrapper: CheckInRequestWrapper): Deferred<Resource<String>> {
        return viewModelScope.async {
            checkInRepository.processCheckIn(checkInRequestWrapper)
        }
    }

    /**
     * Fetches the amount to be paid and posts it to paymentAmountResponse
     *
     */
    fun fetchPaymentAmountAsync(): Deferred<Resource<PaymentAmountResponse>> {
        return viewModelScope.async {
            val result = checkInRepository.fetchPaymentAmount(navToken)
            // setValue needs the main thread; viewModelScope dispatches on Dispatchers.Main, so
            // this holds unless the repository call switches context and returns without switching
            // back.
            paymentAmountResponse.setValue(result)
            result
        }
    }
}
