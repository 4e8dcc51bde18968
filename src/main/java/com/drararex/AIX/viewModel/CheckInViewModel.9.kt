package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.RedeemVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherResponse
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.GetVoucherResponse
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CheckInViewModel(_checkInRepository: CheckInRepository, private val bookingRepository: BookingRepository) :
    ViewModel() {

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, so the default
     * arguments of fetchPaymentAmount and fetchPaymentAmountV2 fail unless a token is passed
     * explicitly.
     */
    private lateinit var navToken: String

    internal val checkInRepository: CheckInRepository = _checkInRepository

    private val paymentTypesResponse = MutableLiveData<Resource<PaymentResponses>>()
    private val paymentUrlResponse = MutableLiveData<Resource<PaymentUrlResponse>>()
    private val validateVoucherResponse = MutableLiveData<Resource<ValidateVoucherResponse>>()
    private val getVoucherResponse = MutableLiveData<Resource<GetVoucherResponse>>()
    private val voucherPayResponse = MutableLiveData<Resource<String>>()

    /**
     * The returned Deferred belongs to viewModelScope; the caller must await it, and it is
     * cancelled with the ViewModel.
     */
    suspend fun addOn(addOnRequestWrapper: AddOnRequestWrapper): Deferred<Resource<AddOnResponse>> {
        return viewModelScope.async {

            return@async checkInRepository.addOns(addOnRequestWrapper)

        }
    }

    fun fetchPaymentAmount(navToken: String = this.navToken) {
        viewModelScope.launch {
            fetchPaymentAmountInternal(navToken)
        }
    }

    fun fetchPaymentAmountV2(navToken: String = this.navToken) {
        viewModelScope.launch {
            fetchPaymentAmountV2Internal(navToken)
        }
    }

    fun fetchPaymentTypes(paymentTypesRequestWrapper: PaymentTypesRequestWrapper) {
        viewModelScope.launch {
            try {
                checkInRepository.fetchPaymentMethods(paymentTypesRequestWrapper).let {
                    // Non-success results are dropped, so observers keep the previous payment
                    // types and never see an error state.
                    if (it.status == Status.SUCCESS) {
                        paymentTypesResponse.value = it
                    }
                }
            } catch (e: Exception) {
                // Repository exceptions are only printed, so observers get no update and the
                // request fails silently.
                e.printStackTrace()
            }


        }
    }

    fun getVoucherList(getVoucherRequest: GetVoucherRequest) {
        viewModelScope.launch {
            try {
                bookingRepository.getVoucherList(getVoucherRequest).let {
                    // Unlike the payment types, every result is published here, including error
                    // statuses.
                    getVoucherResponse.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Exposed as read-only LiveData so only this ViewModel can publish validation results.
     */
    fun getVoucherValidationStatus(): LiveData<Resource<ValidateVoucherResponse>> {
        return validateVoucherResponse
    }

    fun validateVoucher(validateVoucherReqWrapper: ValidateVoucherReqWrapper) {
        viewModelScope.launch {
            try {
                bookingRepository.validateVoucher(validateVoucherReqWrapper).let {
                    validateVoucherResponse.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun voucherRedemptionStatus(): LiveData<Resource<String>> {
        return voucherPayResponse
    }

    fun redeemVoucher(redeemVoucherReqWrapper: RedeemVoucherReqWrapper) {
        viewModelScope.launch {
            try {
                bookingRepository.redeemVoucher(redeemVoucherReqWrapper).let {
                    voucherPayResponse.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun initiatePayment(paymentRequestWrapper: PaymentRequestWrapper): Boolean {
        // The loading state is posted before the request starts, but the result is only returned
        // to the caller and never written back to paymentUrlResponse.
        paymentUrlResponse.postValue(Resource.loading(null, 0))
        // The work runs in viewModelScope, so clearing the ViewModel cancels it and await() then
        // throws CancellationException to the caller.
        return viewModelScope.async {
            val response = checkInRepository.initiatePayment(paymentRequestWrapper)

            // Only SUCCESS counts as true; loading or error statuses from the repository all yield
            // false.
            return@async (response.status == Status.SUCCESS)

        }.await()

    }

}
