package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildRequest
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildResponse
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileRequest
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileResponse
import com.drararex.AIX.model.entity.loginSignup.ResendOtpRequest
import com.drararex.AIX.model.entity.loginSignup.ResendOtpResponse
import com.drararex.AIX.model.entity.loginSignup.ResetPwdMobileRequest
import com.drararex.AIX.model.entity.loginSignup.ResetPwdMobileResponse
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdMobileOTPRequest
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdMobileOTPResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileResponse
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.utils.Event
import kotlinx.coroutines.launch

// Login, OTP and password-reset calls: each runs the repository request in a
// coroutine and publishes its result to the matching LiveData field.
class LoginSignupViewModel : ViewModel() {

    /**
     * Each ViewModel instance creates its own repository, and all six calls share it.
     */
    private val tcpLoginRepository = TcpLoginRepository()

    //Resend otp
    private val resendOtpData = MutableLiveData<Resource<ResendOtpResponse>>()

    //Login with password for Email
    private val loginWithPwdDataEmail = MutableLiveData<Resource<LoginWithPasswordForEmaildResponse>>()

    //Login with password for Mobile Phone
    private val loginWithPwdDataPhone = MutableLiveData<Resource<LoginWithPasswordForMobileResponse>>()

    //Send Forgot Password Mobile OTP
    private val sendForgotPwdMobileOTPData = MutableLiveData<Event<Resource<SendForgotPwdMobileOTPResponse>>>()

    //Verify Forgot Password Mobile OTP
    private val verifyForgotPwdMobileData = MutableLiveData<Resource<VerifyForgotPwdMobileResponse>>()

    //Reset Password Mobile
    private val resetPwdMobileData = MutableLiveData<Resource<ResetPwdMobileResponse>>()

    fun resendOtp(resendOtpRequest: ResendOtpRequest) {
        // The loading state is set synchronously, before the coroutine starts. Observers therefore
        // see loading before any result. The value setter requires the main thread, so these
        // methods must be called from it.
        resendOtpData.value = Resource.loading(null, 0)
        // viewModelScope runs on the main dispatcher, so assigning the result with value inside
        // the coroutine is allowed. The scope is cancelled when the ViewModel is cleared, and no
        // result is published after that.
        viewModelScope.launch {
            try {
                val repoResponse = tcpLoginRepository.resendOtp(resendOtpRequest)
                // The repository already returns a Resource, so it is published unchanged. Success
                // or error is decided there, not here.
                resendOtpData.value = repoResponse
            } catch (exception: Exception) {
                // If the repository call throws, only the stack trace is printed and the field
                // keeps its loading value. CancellationException is also an Exception, so a
                // cancelled request ends up here too.
                exception.printStackTrace()
            }
        }
    }

    /**
     * Each call overwrites the field. If two calls overlap, whichever response arrives last is
     * what observers keep.
     */
    fun loginWithPasswordForMobile(LoginWithPasswordForMobileRequest: LoginWithPasswordForMobileRequest) {
        loginWithPwdDataPhone.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val repoResponse = tcpLoginRepository.loginWithPasswordForMobile(LoginWithPasswordForMobileRequest)
                loginWithPwdDataPhone.value = repoResponse
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun loginWithPasswordForEmail(loginWithPasswordForEmaildRequest: LoginWithPasswordForEmaildRequest) {
        loginWithPwdDataEmail.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val repoResponse = tcpLoginRepository.loginWithPasswordForEmail(loginWithPasswordForEmaildRequest)
                loginWithPwdDataEmail.value = repoResponse
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun sendForgotPasswordMobileOTP(sendForgotPwdMobileOTPRequest: SendForgotPwdMobileOTPRequest) {
        // Only this field wraps each result in Event, unlike the other fields, so its observers
        // receive an Event holding the Resource rather than the Resource itself. The loading value
        // is wrapped the same way so every emission has one type.
        sendForgotPwdMobileOTPData.value = Event(Resource.loading(null, 0))
        viewModelScope.launch {
            try {
                val repoResponse =
                    tcpLoginRepository.sendForgotPasswordMobileOTP(sendForgotPwdMobileOTPRequest)
                sendForgotPwdMobileOTPData.value = Event(repoResponse)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun verifyForgotPasswordMobileOTP(verifyForgotPwdMobileRequest: VerifyForgotPwdMobileRequest) {
        verifyForgotPwdMobileData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val repoResponse =
                    tcpLoginRepository.verifyForgotPasswordMobileOTP(
                        verifyForgotPwdMobileRequest
                    )
                verifyForgotPwdMobileData.value = repoResponse
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun resetPasswordMobile(resetPwdMobileRequest: ResetPwdMobileRequest) {
        resetPwdMobileData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val repoResponse =
                    tcpLoginRepository.resetPasswordMobile(resetPwdMobileRequest)
                resetPwdMobileData.value = repoResponse
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

}
