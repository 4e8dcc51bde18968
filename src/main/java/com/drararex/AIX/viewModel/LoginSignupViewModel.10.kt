package com.drararex.AIX.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponse
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalResponse
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenRequest
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenResponse
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpResponse
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPResponse
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Login and signup calls to the TCP login repository. Results are published to
// live data; the suspend variants also return them to the caller.
class LoginSignupViewModel : ViewModel() {
    private val tcpLoginRepository: TcpLoginRepository
    private val updatePasswordData: MutableLiveData<Resource<UpdatePasswordResponse>>
    private val verifyChangeEmailOtpData: MutableLiveData<Resource<VerifyChangeEmailOtpResponse>>
    private val nonLoyalToLoyalData: MutableLiveData<Resource<NonLoyalToLoyalResponse>>
    private val refreshToken: MutableLiveData<Resource<RefreshTokenResponse>>
    private val customerDetailsData: MutableLiveData<Resource<CustomerNumberResponse>>
    private val createOrderTCPResponse: MutableLiveData<Resource<CreateOrderTCPResponse>>

    fun verifyChangeEmailOtp(wrapper: VerifyChangeEmailOtpRequestWrapper) {
        // Loading is posted synchronously on the calling thread, so this must be called from the
        // main thread.
        verifyChangeEmailOtpData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                // A thrown exception is only printed, and live data stays at loading, so observers
                // can wait forever on a failed call.
                val resource: Resource<VerifyChangeEmailOtpResponse>? = tcpLoginRepository.verifyChangeEmailOtp(wrapper)
                verifyChangeEmailOtpData.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    suspend fun updatePasswordUser(updatePasswordRequestWrapper: UpdatePasswordRequestWrapper?): Resource<UpdatePasswordResponse>? {
        // The repository call runs in viewModelScope rather than the caller's scope, so clearing
        // the view model cancels it and the await throws a cancellation to the caller. Nothing
        // here catches a repository exception; it propagates to the caller.
        return viewModelScope.async {
            val response: Resource<UpdatePasswordResponse>? = tcpLoginRepository.updatePassword(updatePasswordRequestWrapper)
            // Observers get the result, which may be null, before it is returned.
            updatePasswordData.value = response
            response
        }.await()
    }

    fun updatePassword(updatePasswordRequestWrapper: UpdatePasswordRequestWrapper) {
        // Same loading-then-result pattern as verifyChangeEmailOtp; a failure also leaves this at
        // loading.
        updatePasswordData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resource: Resource<UpdatePasswordResponse>? = tcpLoginRepository.updatePassword(updatePasswordRequestWrapper)
                updatePasswordData.value = resource
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun refreshToken(refreshTokenRequest: RefreshTokenRequest) {
        // The live data shares the method's name; this assignment targets the property, not a
        // call.
        refreshToken.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resource: Resource<RefreshTokenResponse>? = tcpLoginRepository.refreshToken(refreshTokenRequest)
                refreshToken.value = resource
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    suspend fun getCustomerDetails(context: Context?): Resource<CustomerNumberResponse>? {
        return viewModelScope.async {
            val response: Resource<CustomerNumberResponse> =
                tcpLoginRepository.getCustomerDetails(context)
            // Only a successful result is published to live data; a loading or error result is
            // returned to the caller but leaves observers holding their last success.
            if (response.status == Status.SUCCESS) customerDetailsData.value = response
            response
        }.await()
    }

    suspend fun createOrderForTCP(createOrderTCPRequestWrapper: CreateOrderTCPRequestWrapper?): Resource<CreateOrderTCPResponse>? {
        return viewModelScope.async {
            val response: Resource<CreateOrderTCPResponse> =
                tcpLoginRepository.createOrderForTCP(createOrderTCPRequestWrapper)
            // As with customer details, only a successful order reaches observers, and the caller
            // sees every status.
            if (response.status == Status.SUCCESS) createOrderTCPResponse.value = response
            response
        }.await()
    }

    suspend fun nonLoyalToLoyalUser(nonLoyalToLoyalRequestWrapper: NonLoyalToLoyalRequestWrapper?): Resource<NonLoyalToLoyalResponse>? {
        // Loading is set before the coroutine starts, so observers see it even if the caller is
        // suspended at the await below.
        nonLoyalToLoyalData.value = Resource.loading(null, 0)
        return viewModelScope.async {
            val response: Resource<NonLoyalToLoyalResponse>? =
                tcpLoginRepository.nonLoyalToLoyalUser(nonLoyalToLoyalRequestWrapper)
            nonLoyalToLoyalData.value = response
            response
        }.await()
    }
}
