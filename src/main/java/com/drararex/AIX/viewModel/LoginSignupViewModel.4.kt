package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.loginSignup.CheckEmailRequest
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpResponse
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.utils.Event
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginSignupViewModel constructor(
    private val tcpLoginRepository: TcpLoginRepository
): ViewModel() {

    private val checkEmailData = MutableLiveData<Event<Resource<CheckEmailResponse>>>()
    private val verifyEmailOtpData = MutableLiveData<Resource<VerifyEmailOtpResponse>>()
    private val verifyPhoneOtpData = MutableLiveData<Resource<VerifyPhoneOtpResponse>>()

    fun getVerifyPhoneOtpData(): LiveData<Resource<VerifyPhoneOtpResponse>> {
        return verifyPhoneOtpData
    }

    fun getCheckEmailData(): LiveData<Event<Resource<CheckEmailResponse>>> {
        return checkEmailData
    }

    fun getVerifyEmailOtpData(): LiveData<Resource<VerifyEmailOtpResponse>> {
        return verifyEmailOtpData
    }

    fun checkEmail(checkEmailRequest: CheckEmailRequest) {
        // Loading is posted synchronously before the coroutine starts, so observers see it before
        // any result. Assigning value requires the main thread.
        checkEmailData.value = Event(Resource.loading(null, 0))
        viewModelScope.launch {
            try {
                val apiResponse = tcpLoginRepository.checkEmail(checkEmailRequest)
                // Both checkEmail and checkEmailUser wrap results in Event, unlike the OTP
                // streams, which publish bare Resource values.
                checkEmailData.value = Event(apiResponse)
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * No loading value is posted here. The result is both published to checkEmailData and returned
     * to the caller.
     */
    suspend fun checkEmailUser(checkEmailRequest: CheckEmailRequest): Resource<CheckEmailResponse> {
        // The work runs in viewModelScope rather than the caller's scope, so it is cancelled when
        // the ViewModel is cleared. Repository exceptions are rethrown to the caller by await.
        return viewModelScope.async {
            val apiResponse = tcpLoginRepository.checkEmail(checkEmailRequest)
            checkEmailData.value = Event(apiResponse)
            apiResponse
        }.await()
    }

    fun verifyEmailOtp(verifyEmailOtpRequest: VerifyEmailOtpRequest) {
        verifyEmailOtpData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val apiResponse = tcpLoginRepository.verifyEmailOtp(verifyEmailOtpRequest)
                verifyEmailOtpData.value = apiResponse
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * This publishes to the same LiveData as verifyPhoneOtp, so observers of that stream also
     * receive this result.
     */
    suspend fun verifyPhoneOtpUser(verifyPhoneOtpRequest: VerifyPhoneOtpRequest): Resource<VerifyPhoneOtpResponse> {
        return viewModelScope.async {
            val apiResponse = tcpLoginRepository.verifyPhoneOtp(verifyPhoneOtpRequest)
            verifyPhoneOtpData.value = apiResponse
            apiResponse
        }.await()
    }

    fun verifyPhoneOtp(verifyPhoneOtpRequest: VerifyPhoneOtpRequest) {
        verifyPhoneOtpData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val apiResponse = tcpLoginRepository.verifyPhoneOtp(verifyPhoneOtpRequest)
                verifyPhoneOtpData.value = apiResponse
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * This publishes to the same LiveData as verifyEmailOtp, so observers of that stream also
     * receive this result.
     */
    suspend fun verifyEmailOtpUser(verifyEmailOtpRequest: VerifyEmailOtpRequest): Resource<VerifyEmailOtpResponse> {
        return viewModelScope.async {
            val apiResponse = tcpLoginRepository.verifyEmailOtp(verifyEmailOtpRequest)
            verifyEmailOtpData.value = apiResponse
            apiResponse
        }.await()
    }

    // Publishes the response only when verification succeeded
    suspend fun verifyPhoneOtpCheck(verifyPhoneOtpRequest: VerifyPhoneOtpRequest): Boolean {
        return viewModelScope.async {
            val apiResponse = tcpLoginRepository.verifyPhoneOtp(verifyPhoneOtpRequest)
            // On any non-success status this returns false and leaves verifyPhoneOtpData holding
            // its previous value.
            if (apiResponse.status == Status.SUCCESS){
                verifyPhoneOtpData.value = apiResponse
                true
            }else{
                false
            }

        }.await()
    }

}
