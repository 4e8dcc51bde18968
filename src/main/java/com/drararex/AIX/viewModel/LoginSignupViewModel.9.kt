package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailResponse
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneResponse
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdEmailOTPRequest
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdEmailOTPResponse
import com.drararex.AIX.model.entity.loginSignup.SignOutResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailResponse
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.utils.Event
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginSignupViewModel constructor(private val tcpLoginRepository: TcpLoginRepository) : ViewModel() {

    /**
     * Wrapped in Event so an observer can handle each send result once; the other holders keep the
     * last value and replay it to every new observer.
     */
    private val sendForgotPwdEmailOTPData =
        MutableLiveData<Event<Resource<SendForgotPwdEmailOTPResponse?>>>()
    private val verifyForgotPwdEmailData = MutableLiveData<Resource<VerifyForgotPwdEmailResponse?>>()
    private val signOutData = MutableLiveData<Resource<SignOutResponse?>>()
    private val changePhoneData = MutableLiveData<Resource<ChangePhoneResponse?>>()
    private val verifyChangePhoneOtpData = MutableLiveData<Resource<VerifyChangePhoneOtpResponse?>>()
    private val changeEmailData = MutableLiveData<Resource<ChangeEmailResponse?>>()

    fun sendForgotPasswordEmailOTP(sendForgotPwdEmailOTPRequest: SendForgotPwdEmailOTPRequest) {
        sendForgotPwdEmailOTPData.value = Event(Resource.loading(null))
        // The job is cancelled when the ViewModel is cleared, so a reply that arrives after that
        // never reaches the holder.
        viewModelScope.launch {
            try {
                val sendForgotPwdEmailOTP = tcpLoginRepository.sendForgotPasswordEmailOTP(
                    sendForgotPwdEmailOTPRequest
                )
                // Assigning value requires the main thread; this works because viewModelScope
                // launches on the main dispatcher and resumes there after the suspend call.
                sendForgotPwdEmailOTPData.value = Event((sendForgotPwdEmailOTP))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

    }

    fun verifyForgotPasswordEmailOTP(verifyForgotPwdEmailRequest: VerifyForgotPwdEmailRequest) {
        verifyForgotPwdEmailData.value = (Resource.loading(null))
        viewModelScope.launch {
            try {
                val verifyForgotPwdEmail = tcpLoginRepository.verifyForgotPasswordEmailOTP(
                    verifyForgotPwdEmailRequest
                )
                verifyForgotPwdEmailData.value = (verifyForgotPwdEmail)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

    }

    fun signOutUser(authorization: String) {
        signOutData.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                val signOut = tcpLoginRepository.signOutUser(
                    authorization
                )
                signOutData.value = signOut
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

    }

    /**
     * The caller gets the result directly and the holder is also updated. Exceptions are not
     * caught here and reach the caller through await.
     */
    suspend fun changePhone(changePhoneRequestWrapper: ChangePhoneRequestWrapper): Resource<ChangePhoneResponse?> =
        viewModelScope.async {
            tcpLoginRepository.changePhone(changePhoneRequestWrapper)
                .also { changePhoneData.value = it }
        }.await()

    /**
     * Loading is set on the calling thread before the request starts, so this must be called from
     * the main thread.
     */
    fun verifyChangePhoneOtp(verifyChangePhoneOtpRequestWrapper: VerifyChangePhoneOtpRequestWrapper) {
        verifyChangePhoneOtpData.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                val verifyChangePhoneOtpResponse = tcpLoginRepository.verifyChangePhoneOtp(
                    verifyChangePhoneOtpRequestWrapper
                )
                verifyChangePhoneOtpData.value = verifyChangePhoneOtpResponse
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

    }

    /**
     * Same flow as changePhone: no loading state is set first, and the caller handles any failure.
     */
    suspend fun changeEmail(changeEmailRequestWrapper: ChangeEmailRequestWrapper): Resource<ChangeEmailResponse?> =
        viewModelScope.async {
            tcpLoginRepository.changeEmail(changeEmailRequestWrapper)
                .also { changeEmailData.value = it }
        }.await()

}
