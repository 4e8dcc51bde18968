package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.entity.QuoteRequestWrapper
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileResponse
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPResponse
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BookingViewModel : ViewModel() {
    fun getValidateProfileDetails(): LiveData<Resource<ValidateProfileResponse>> {
        return validateProfileResponse
    }

    var paymentUrlCount = 0
    private lateinit var searchFlightRepository: SearchFlightRepository
    private lateinit var bookingRepository: BookingRepository
    private lateinit var quoteData: MutableLiveData<Resource<QuoteResponse>>
    private lateinit var emailItinerary: MutableLiveData<Resource<String>>
    private lateinit var paymentUrlResponse: MutableLiveData<Resource<PaymentUrlResponse>>
    private lateinit var validateProfileResponse: MutableLiveData<Resource<ValidateProfileResponse>>
    private lateinit var createOrderTCPResponse: MutableLiveData<Resource<CreateOrderTCPResponse>>
    private lateinit var emailValidateResponse: MutableLiveData<Resource<EmailValidateResponse>>
    suspend fun createOrderForTCP(
        createOrderTCPRequestWrapper: CreateOrderTCPRequestWrapper,
    ): Resource<CreateOrderTCPResponse> {
        // Launching in viewModelScope ties the request to this ViewModel, so clearing the
        // ViewModel cancels the call and makes the await throw.
        val response = viewModelScope.async {
            val resource = bookingRepository.createOrderForTCP(createOrderTCPRequestWrapper)
            if (resource.status == Status.SUCCESS)
                // Only successful results are published, so observers keep the last good order
                // through a failure.
                createOrderTCPResponse.value = resource
            return@async resource
        }
        return response.await()
    }

    suspend fun fetchPaymentUrl(navToken: String = this.navToken ?: ""): PaymentUrlResponse? {
        val response =
            viewModelScope.async { bookingRepository.getPaymentUrl(navToken).data }
        // The value is posted as a success even when the repository returned no data, so observers
        // can receive a success holding null.
        paymentUrlResponse.postValue(Resource.success(response.await(), 0))
        // This counts every fetch attempt, including those that returned no data.
        paymentUrlCount++
        return response.await()
    }

    fun getQuote(quoteRequestWrapper: QuoteRequestWrapper) {
        // Observers see the loading state at once, before the request starts.
        quoteData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resp = bookingRepository.getQuote(quoteRequestWrapper)
                quoteData.value = resp
                if (resp.status == Status.SUCCESS) {
                    // Only a successful quote is cached on the repository, so a failed call leaves
                    // the earlier cached quote in place.
                    bookingRepository.quoteResp = resp
                }
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }
    }

    // Luhn checksum over the card digits
    fun checkNumber(ccNumber: String): Boolean {
        var sum = 0
        var alternate = false
        // Digits are walked from the right so the check digit is never doubled and every second
        // digit after it is, whatever the length; "79927398713" sums to 70 and passes.
        for (i in ccNumber.length - 1 downTo 0) {
            // Any character that is not a digit makes toInt throw, so callers must pass digits
            // only, with no spaces or dashes.
            var n = ccNumber.substring(i, i + 1).toInt()
            if (alternate) {
                n *= 2
                if (n > 9) {
                    // Doubling a digit gives at most 18, so n % 10 + 1 equals n - 9, the sum of
                    // its two digits; for example 7 doubles to 14, which becomes 5.
                    n = n % 10 + 1
                }
            }
            sum += n
            alternate = !alternate
        }
        return sum % 10 == 0
    }

    fun checkYear(year: String): Boolean {
        // Only the two-digit year is compared, so "25" is checked against 25 and not 2025; a full
        // year such as "2030" always passes, and the month is never checked.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        if (year.toInt() >= currentYear) {
            return true
        }
        return false
    }

    fun clearDataBeforeProceeding() {
        // Any exception thrown during the reset is swallowed, so a failure part way leaves the
        // fields after it unchanged.
        try {
            bookingRepository.quoteResp = null
            bookingRepository.listOfPassengers = arrayListOf()
            bookingRepository.tempQuotePrice = 0.0
            searchFlightRepository.selectedReturnFlight = null
            searchFlightRepository.selectedOnwardFlight = null
        } catch (e: Exception) {
        }
    }

    fun validateProfileDetailsAsync(validateProfileRequestWrapper: ValidateProfileRequestWrapper): Deferred<Resource<ValidateProfileResponse>> {
        return viewModelScope.async {
            val resp = bookingRepository.validateProfile(validateProfileRequestWrapper)
            validateProfileResponse.value = resp
            return@async resp
        }
    }

    fun emailValidationAsync(emailValidateRequestWrapper: EmailValidateRequestWrapper): Deferred<Resource<EmailValidateResponse>> {
        return viewModelScope.async {
            val resp = bookingRepository.emailValidation(emailValidateRequestWrapper)
            emailValidateResponse.value = resp
            return@async resp
        }
    }

    fun redirectURL(recordID: String) {
        viewModelScope.launch {
            try {
                bookingRepository.redirectURL(recordID)
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }
    }

    fun emailItinerary(wrapper: emailReqWrapper) {
        viewModelScope.launch {
            emailItinerary.value = bookingRepository.emailItinerary(wrapper)
        }
    }
}
