package com.drararex.AIX.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.RandomSeatRequestWrapper
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BookingViewModel : ViewModel() {


    internal val bookingRepository = BookingRepository()
    internal val paymentAmountResponse: MutableLiveData<Resource<PaymentAmountResponse>> = MutableLiveData()
    private val fareBreakupResponse: MutableLiveData<Resource<FareBreakupResponse>> = MutableLiveData()
    private val fareBreakupAndStateResponse: MutableLiveData<Resource<FareBreakupAndStateResponse>> = MutableLiveData()
    private val paymentTypesResponse: MutableLiveData<Resource<PaymentResponses>> = MutableLiveData()

    fun blockRandomSeats(randomSeatRequestWrapper: RandomSeatRequestWrapper) {
        viewModelScope.launch {
            try {
                // The result is ignored; failures are only printed, so callers get no sign that
                // the seats were not blocked.
                bookingRepository.selectRandomSeats(randomSeatRequestWrapper)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    // Fetch the amount payment
    fun fetchPaymentAmountAsync(navToken: String): Deferred<Resource<PaymentAmountResponse>> {

        // viewModelScope.async : Launches a new coroutine in the given scope and returns its result as a Deferred

        return viewModelScope.async {
            // Unlike the launch versions, a failure here is not caught: it is held in the Deferred
            // and rethrown by await().
            val response = bookingRepository.fetchPaymentAmount(navToken)
            // LiveData.value must be set on the main thread; viewModelScope runs on the main
            // dispatcher, so the assignment after the suspend call is allowed.
            paymentAmountResponse.value = response
            return@async response
        }
    }

    fun fetchPaymentAmount(navToken: String) {

        viewModelScope.launch {
            // No try/catch here, so an exception from the repository goes to the scope's handler
            // instead of being logged.
            paymentAmountResponse.value = bookingRepository.fetchPaymentAmount(navToken)
        }
    }


    // Fetch the fare breakup response
    fun fetchFareBreakup(navToken: String) {
        // The loading state is set before the coroutine starts, so observers see it at once; on a
        // non-success result it stays as loading, since only SUCCESS replaces it.
        fareBreakupResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                with(bookingRepository.fetchFareBreakup(navToken)) {
                    if (this.status == Status.SUCCESS) {
                        fareBreakupResponse.value = this
                    }
                }

            } catch (exception: Exception) {
                exception.printStackTrace()

            }
        }
    }

    // Suspends a function to perform an asynchronous operation - Retrieve the fare breakup response asynchronously
    suspend fun fetchFareBreakupCheckIn(navToken: String): Resource<FareBreakupResponse> {
        // The async is awaited at once, so the caller suspends until the call ends; it runs in
        // viewModelScope, so clearing the ViewModel cancels it and the await throws. Exceptions
        // are not caught here and reach the caller.
        return viewModelScope.async {
            with(bookingRepository.fetchFareBreakup(navToken)) {
                if (this.status == Status.SUCCESS) {
                    fareBreakupResponse.value = this
                }
                return@async this
            }
        }.await()
    }

    // Retrieve fare break items
    fun fetchFareBreakupAndState(navToken: String) {
        fareBreakupAndStateResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                with(bookingRepository.fetchFareBreakupAndState(navToken)) {
                    if (this.status == Status.SUCCESS) {
                        fareBreakupAndStateResponse.value = this
                    } else if (this.code == 401) {
                        // 401 : The request requires user authentication. This status code is sent
                        // if access is denied based on the authorization information
                        Utils.sessionTimeOutDialog(Activity())
                    }

                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    // Fetch fare breakup and state in async way
    suspend fun fetchFareBreakupAndStateAsync(navToken: String): Resource<FareBreakupAndStateResponse> {

        // Only SUCCESS updates the LiveData, but every result, including errors, is returned to
        // the caller.
        return viewModelScope.async {
            with(bookingRepository.fetchFareBreakupAndState(navToken)) {
                if (this.status == Status.SUCCESS) {
                    fareBreakupAndStateResponse.value = this
                }

                return@async this
            }

        }.await()
    }


    // Fetch the all available payment methods
    fun fetchPaymentTypes(paymentTypesRequestWrapper: PaymentTypesRequestWrapper) {

        viewModelScope.launch {
            try {
                with(bookingRepository.fetchPaymentMethods(paymentTypesRequestWrapper)) {

                    // Failed lookups leave the previous payment types in place.
                    if (this.status == Status.SUCCESS) {
                        paymentTypesResponse.value = this
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

}
