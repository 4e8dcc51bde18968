package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentFeeRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentFeeResponse
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.async

// The payment fetching and initiation calls and the booking commit calls run
// their repository requests asynchronously in the view model scope.
class BookingViewModel : ViewModel() {

    /**
     * This must be assigned before any method runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var bookingRepository: BookingRepository

    /**
     * The holders below are lateinit too, so each must be assigned before the method that writes
     * to it is called.
     */
    private lateinit var paymentUrlResponse: MutableLiveData<Resource<PaymentUrlResponse>>
    private lateinit var paymentResponse: MutableLiveData<Resource<String>>
    private lateinit var commitbookingpay: MutableLiveData<Resource<String>>
    private lateinit var paymentTypesResponse: MutableLiveData<Resource<PaymentResponses>>
    private lateinit var paymentFeeResponse: MutableLiveData<Resource<PaymentFeeResponse>>
    private var commitPostSuccess: Boolean = false

    suspend fun fetchPaymentType(paymentTypesRequestWrapper: PaymentTypesRequestWrapper): Resource<PaymentResponses> {
        // The request runs in viewModelScope and the caller waits for it, so clearing the view
        // model cancels the request and the await throws.
        return viewModelScope.async {
            val response = bookingRepository.fetchPaymentMethods(paymentTypesRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    // Assigning value directly needs the main thread. viewModelScope dispatches on
                    // the main dispatcher, so this is allowed here.
                    paymentTypesResponse.value = response
                }
                Status.ERROR -> {

                }
                else -> {

                }
            }
            // The response is returned whatever its status, but only a success is stored.
            // Observers keep the last successful result after a later failure.
            response
        }.await()
    }

    suspend fun fetchFeesPayment(paymentFeeRequestWrapper: PaymentFeeRequestWrapper): Resource<PaymentFeeResponse> {
        return viewModelScope.async {
            val response = bookingRepository.fetchPaymentFees(paymentFeeRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    paymentFeeResponse.value = response
                }
                Status.ERROR -> {

                }
                else -> {

                }
            }
            response
        }.await()
    }

    /**
     * The result is true only for SUCCESS. Any other status, including loading, counts as failure.
     */
    suspend fun initiatePayment(paymentRequestWrapper: PaymentRequestWrapper): Boolean {
        // The loading state is posted before the request starts. postValue delivers it to
        // observers later, on the main thread.
        paymentUrlResponse.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = bookingRepository.initiatePayment(paymentRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    true
                }

                Status.ERROR -> {
                    false
                }
                else -> {
                    false
                }
            }

        }.await()
    }

    suspend fun initiatePayments(paymentsRequestWrapper: PaymentsRequestWrapper): Boolean {
        paymentUrlResponse.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = bookingRepository.initiatePayments(paymentsRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    paymentResponse.postValue(Resource.success(null, 0))
                    true
                }

                Status.ERROR -> {
                    // A null message becomes an empty string, so the error resource always carries
                    // a non-null message.
                    paymentResponse.postValue(Resource.error(response.message ?: "", null, 0))
                    false
                }
                else -> {
                    paymentResponse.postValue(Resource.error(response.message ?: "", null, 0))
                    false
                }
            }

        }.await()
    }

    /**
     * This overload is picked by the request type and goes to the repository overload that takes
     * the same type.
     */
    suspend fun initiatePayments(tpmPaymentRequestWrapper: TPMPaymentRequestWrapper): Boolean {
        paymentUrlResponse.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = bookingRepository.initiatePayments(tpmPaymentRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    true
                }

                Status.ERROR -> {
                    false
                }
                else -> {
                    false
                }
            }
        }.await()
    }

    suspend fun commitBooking(commitBookingWithoutPutReqWrapper: CommitBookingWithoutPutReqWrapper): Boolean {
        // Once a commit has succeeded, every later call returns true without reaching the
        // repository, whatever request it is given. The flag lasts as long as this view model.
        if (commitPostSuccess) return commitPostSuccess
        return viewModelScope.async {
            val response = bookingRepository.commitBooking(commitBookingWithoutPutReqWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    // Only a success sets the flag, so a failed commit can be retried on the next
                    // call.
                    commitPostSuccess = true
                    true
                }

                Status.ERROR -> {
                    false
                }
                else -> {
                    false
                }
            }
        }.await()
    }

    suspend fun commitBookingPutRequest(commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper): Boolean {
        // The loading state is posted here, but no success or error is posted back to this holder.
        commitbookingpay.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = bookingRepository.commitBookingPutRequest(commitBookingPaymentReqWrapper)

            when (response.status) {
                Status.SUCCESS -> {
                    true
                }

                Status.ERROR -> {
                    false
                }
                else -> {
                    false
                }
            }
        }.await()
    }

}
