/*
 * Wraps the app's account endpoints of two remote services in suspend functions that each return a
 * Resource: phone and email checks, OTPs, tokens, sign-in, password recovery, profile, family,
 * loyalty and membership updates, and order creation. Every method takes the same path: it
 * switches to the IO dispatcher and makes one call through networkService. Most calls go to
 * tcpService; country codes, person and customer details go to apiService. A 2xx response becomes
 * Resource.success with the body and status; anything else becomes Resource.error with the error
 * text, usually passed through JSONObject. The only side effects are logging through Utils.write
 * and, for four sign-in paths, setting the app-wide logged-in flag in AAIAppHelper. The methods
 * share no state, so any order between steps, such as sending an OTP before verifying it, is kept
 * by the caller.
 */
package com.drararex.AIX.model.repository

import android.content.Context

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddMemberShipRequestWrapper
import com.drararex.AIX.model.entity.AddMemberShipResponse
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AccessTokenResponse
import com.drararex.AIX.model.entity.loginSignup.AddLoyaltyFlagRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AddLoyaltyFlagResponse
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsResponse
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailResponse
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CheckEmailRequest
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CountryCodeResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildRequest
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildResponse
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileRequest
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileResponse
import com.drararex.AIX.model.entity.loginSignup.NewGuestListData
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalResponse
import com.drararex.AIX.model.entity.loginSignup.PersonRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.PersonResponse
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenRequest
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenResponse
import com.drararex.AIX.model.entity.loginSignup.ResendOtpRequest
import com.drararex.AIX.model.entity.loginSignup.ResendOtpResponse
import com.drararex.AIX.model.entity.loginSignup.ResetPwdMobileRequest
import com.drararex.AIX.model.entity.loginSignup.ResetPwdMobileResponse
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdEmailOTPRequest
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdEmailOTPResponse
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdMobileOTPRequest
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdMobileOTPResponse
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.SetPasswordResponse
import com.drararex.AIX.model.entity.loginSignup.SignOutResponse
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordResponse
import com.drararex.AIX.model.entity.loginSignup.UpdateProfilePassportRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.UserRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UserResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpResponse
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPResponse
import com.drararex.AIX.model.utility.NetworkService
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * All network access comes from the injected NetworkService; the class builds no clients itself,
 * so replacing that one object changes every endpoint reached here.
 */
class TcpLoginRepository(private val networkService: NetworkService) {
    /**
     * Public and mutable for callers to share; the request methods below take their tokens from
     * their own arguments or wrappers, so changing this field does not change what they send.
     */
    var accessToken: String? = null
    /**
     * Starts as an empty list rather than null, so readers can iterate it without a null check; no
     * method in this class fills it.
     */
    var listOfGuests: List<NewGuestListData> = emptyList()

    /**
     * Runs inside withContext(Dispatchers.IO), so the network work stays off the caller's thread
     * while the caller suspends until the Resource is ready. A Retrofit Response counts as
     * successful for statuses 200 to 299: 201 goes to success and 409 goes to error. Exceptions
     * from the call itself, such as a timeout, are not caught here and reach the caller.
     */
    suspend fun checkPhone(checkPhoneRequest: CheckPhoneRequest?): Resource<CheckPhoneResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.checkPhone(checkPhoneRequest = checkPhoneRequest)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                // The body is passed through as it is; a 2xx with no content, such as 204, gives a
                // success Resource whose data is null.
                Resource.success(response.body(), response.code())
            } else {
                // string() consumes the error stream, so it is read once into errorText and that
                // copy is what gets parsed or returned.
                val errorText = response.errorBody()?.string() ?: ""
                // Text that parses as a JSON object is re-serialized compactly: '{ "message" :
                // "taken" }' becomes '{"message":"taken"}'. Any other text, such as a plain 'Bad
                // Gateway' page, is kept unchanged instead of throwing. Most other methods here
                // pass the text straight to JSONObject without this fallback.
                val errorBody = runCatching { JSONObject(errorText).toString() }.getOrDefault(errorText)
                // Error Resources carry no data, only the message and the HTTP status that the
                // caller branches on.
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    suspend fun verifyPhoneOtp(verifyPhoneOtpRequest: VerifyPhoneOtpRequest?): Resource<VerifyPhoneOtpResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.verifyPhoneOtp(verifyPhoneOtpRequest = verifyPhoneOtpRequest)
            if (response.isSuccessful) {
                // The logged-in flag is set before the Resource is returned. It is set on any 2xx,
                // even when the body is null; an error status leaves the flag as it was.
                AAIAppHelper.setLoggedInEnabled(true)
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                // This parse has no fallback: an error body that is not a JSON object makes
                // JSONObject throw a JSONException out of this method instead of producing an
                // error Resource. The same plain parse recurs in every method below that lacks a
                // try or a guard.
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Forwards the wrapper's authCode and accessTokenRequest as the call's two named arguments;
     * the token comes back only inside the success body and this class does not keep it.
     */
    suspend fun accessToken(accessTokenRequestWrapper: AccessTokenRequestWrapper): Resource<AccessTokenResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.accessToken(
                authCode = accessTokenRequestWrapper.authCode,
                accessTokenRequest = accessTokenRequestWrapper.accessTokenRequest
            )
            if (response.isSuccessful) {
                // the response carries the token, so only the status is logged
                Utils.write("Successful-${response.code()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * One try covers the request, the success branch and the error parsing, so every Exception
     * raised there becomes an error Resource instead of reaching the caller.
     */
    suspend fun addMembership(addMemberShipRequestWrapper: AddMemberShipRequestWrapper): Resource<AddMemberShipResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // authCode is passed positionally, so it binds to whichever parameter comes first
                // in tcpService.addMembership, while the request is bound by name.
                val response = networkService.tcpService
                    .addMembership(
                        addMemberShipRequestWrapper.authCode,
                        addMemberShipRequest = addMemberShipRequestWrapper.addMemberShipRequest
                    )
                if (response.isSuccessful) {
                    Utils.write("Successful-${response.body()}")
                    Resource.success(response.body(), response.code())
                } else {
                    val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                    Resource.error(errorBody, null, response.code())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Whatever the exception, the caught case returns an empty message with status
                // 200, so callers recognise it by the Resource being an error, not by the status
                // code.
                Resource.error("", null, 200)
            }
        }
    }

    /**
     * Same flow as checkPhone for an email address, but without checkPhone's fallback for error
     * text that is not JSON.
     */
    suspend fun checkEmail(checkEmailRequest: CheckEmailRequest?): Resource<CheckEmailResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.checkEmail(checkEmailRequest = checkEmailRequest)
            if (response.isSuccessful) {
                Utils.write("Successful- ${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Sends the wrapper's authorization value and userRequest together; nothing is cached, so each
     * call goes to the network.
     */
    suspend fun user(userRequestWrapper: UserRequestWrapper): Resource<UserResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.user(
                authorization = userRequestWrapper.authorization,
                userRequest = userRequestWrapper.userRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Returns UpdateProfileResponse, the same type that updatePassportProfile returns for its own
     * request wrapper.
     */
    suspend fun updateProfile(updateProfileRequestWrapper: UpdateProfileRequestWrapper): Resource<UpdateProfileResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.updateProfile(
                authorization = updateProfileRequestWrapper.authorization,
                updateProfileRequest = updateProfileRequestWrapper.updateProfileRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Posts through a separate passport endpoint but shares UpdateProfileResponse with
     * updateProfile, so one result handler can serve both calls.
     */
    suspend fun updatePassportProfile(updateProfileRequestWrapper: UpdateProfilePassportRequestWrapper): Resource<UpdateProfileResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.updatePassportProfile(
                authorization = updateProfileRequestWrapper.authorization,
                updateProfileRequest = updateProfileRequestWrapper.updateProfileRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Only the error branch is guarded: an error body that JSONObject rejects gives an empty
     * message with the real HTTP status, while exceptions from the network call itself still reach
     * the caller.
     */
    suspend fun addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper: AddUpdateFamilyDetailsRequestWrapper): Resource<AddUpdateFamilyDetailsResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.addUpdateFamilyDetails(
                authorization = addUpdateFamilyDetailsRequestWrapper.authorization,
                updateProfileRequest = addUpdateFamilyDetailsRequestWrapper.updateProfileRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                // The try wraps both the parse and Resource.error, so the catch runs only when
                // building the error message fails, and it keeps response.code() rather than a
                // fixed status.
                try {
                    val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                    Resource.error(errorBody, null, response.code())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Resource.error("", null, response.code())
                }
            }
        }
    }

    /**
     * Unlike resetPasswordMobile, this call carries an authorization value taken from its wrapper
     * alongside the request.
     */
    suspend fun setPassword(setPasswordRequestWrapper: SetPasswordRequestWrapper): Resource<SetPasswordResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.setPassword(
                authorization = setPasswordRequestWrapper.authorization,
                setPasswordRequest = setPasswordRequestWrapper.setPasswordRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * authorization is nullable and is forwarded unchanged, null included; nothing here checks it
     * first.
     */
    suspend fun fetchCustomer(authorization: String?): Resource<FetchCustomerResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.fetchCustomer(authorization = authorization)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Calls a separate V3 endpoint with the same authorization argument and returns
     * FetchCustomerResponseV3, so results of fetchCustomer and this method are distinct types.
     */
    suspend fun fetchCustomerV3(authorization: String?): Resource<FetchCustomerResponseV3> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.fetchCustomerV3(authorization = authorization)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Takes no arguments and sends no authorization of its own, and uses apiService rather than
     * tcpService.
     */
    suspend fun getCountryCodes(): Resource<CountryCodeResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.getCountryCodes()
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Goes through apiService like getCountryCodes, with the authorization and request taken from
     * one wrapper.
     */
    suspend fun person(personRequestWrapper: PersonRequestWrapper): Resource<PersonResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.apiService.person(
                authorization = personRequestWrapper.authorization,
                personRequest = personRequestWrapper.personRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful- ${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                // Error text that JSONObject rejects is replaced by an empty message here, keeping
                // the HTTP status; exceptions from the network call are still not caught.
                val errorBody = try {
                    JSONObject(response.errorBody()?.string() ?: "").toString()
                } catch (ex: Exception) {
                    ""
                }
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * A null request is passed straight through to the service; this method does no validation of
     * its own.
     */
    suspend fun resendOtp(resendOtpRequest: ResendOtpRequest?): Resource<ResendOtpResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.resendOtp(resendOtpRequest = resendOtpRequest)
            if (response.isSuccessful) {
                Utils.write("Successful- ${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * The flag is set only on 2xx; an error response such as a 401 returns an error Resource and
     * leaves the previous flag value in place.
     */
    suspend fun loginWithPasswordForMobile(request: LoginWithPasswordForMobileRequest?): Resource<LoginWithPasswordForMobileResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService
                .loginWithPasswordForMobile(loginWithPasswordForMobileRequest = request)
            if (response.isSuccessful) {
                AAIAppHelper.setLoggedInEnabled(true) // signed in, as by a verified phone OTP
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Email counterpart of loginWithPasswordForMobile, with the same flag rule: set on any 2xx,
     * untouched on error.
     */
    suspend fun loginWithPasswordForEmail(loginWithPasswordForEmaildRequest: LoginWithPasswordForEmaildRequest?): Resource<LoginWithPasswordForEmaildResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.tcpService
                    .loginWithPasswordForEmail(loginWithPasswordForEmaildRequest = loginWithPasswordForEmaildRequest)
            if (response.isSuccessful) {
                AAIAppHelper.setLoggedInEnabled(true) // signed in, as by a verified phone OTP
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Starts mobile password recovery. verifyForgotPasswordMobileOTP and resetPasswordMobile are
     * separate calls and this class keeps nothing between them, so any value a later step needs
     * must come back in the caller's next request.
     */
    suspend fun sendForgotPasswordMobileOTP(sendForgotPwdMobileOTPRequest: SendForgotPwdMobileOTPRequest?): Resource<SendForgotPwdMobileOTPResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.tcpService
                    .sendForgotPasswordMobileOTP(sendForgotPwdMobileOTPRequest = sendForgotPwdMobileOTPRequest)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Unlike verifyPhoneOtp, a successful check here does not set the logged-in flag.
     */
    suspend fun verifyForgotPasswordMobileOTP(verifyForgotPwdMobileRequest: VerifyForgotPwdMobileRequest?): Resource<VerifyForgotPwdMobileResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.tcpService
                    .verifyForgotPasswordMobileOTP(verifyForgotPwdMobileRequest = verifyForgotPwdMobileRequest)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Takes no authorization argument; whatever identifies the account travels inside
     * resetPwdMobileRequest.
     */
    suspend fun resetPasswordMobile(resetPwdMobileRequest: ResetPwdMobileRequest?): Resource<ResetPwdMobileResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.resetPasswordMobile(resetPwdMobileRequest = resetPwdMobileRequest)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Email counterpart of sendForgotPasswordMobileOTP; its follow-up check is
     * verifyForgotPasswordEmailOTP, again with no state kept here between the two.
     */
    suspend fun sendForgotPasswordEmailOTP(sendForgotPwdEmailOTPRequest: SendForgotPwdEmailOTPRequest?): Resource<SendForgotPwdEmailOTPResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.tcpService
                    .sendForgotPasswordEmailOTP(sendForgotPwdEmailOTPRequest = sendForgotPwdEmailOTPRequest)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * One of the four methods that set the logged-in flag on 2xx, alongside verifyPhoneOtp and the
     * two password sign-ins.
     */
    suspend fun verifyEmailOtp(verifyEmailOtpRequest: VerifyEmailOtpRequest?): Resource<VerifyEmailOtpResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.tcpService.verifyEmailOtp(verifyEmailOtpRequest = verifyEmailOtpRequest)
            if (response.isSuccessful) {
                AAIAppHelper.setLoggedInEnabled(true) // signed in, as by a verified phone OTP
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Authorization and request come from one wrapper so the caller passes a single object; both
     * are forwarded as named arguments.
     */
    suspend fun addLoyaltyFlag(addLoyaltyFlagRequestWrapper: AddLoyaltyFlagRequestWrapper): Resource<AddLoyaltyFlagResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.addLoyaltyFlag(
                authorization = addLoyaltyFlagRequestWrapper.authorization,
                addLoyaltyFlagRequest = addLoyaltyFlagRequestWrapper.addLoyaltyFlagRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Like verifyForgotPasswordMobileOTP, success here does not change the logged-in flag.
     */
    suspend fun verifyForgotPasswordEmailOTP(verifyForgotPwdEmailRequest: VerifyForgotPwdEmailRequest?): Resource<VerifyForgotPwdEmailResponse> {
        return withContext(Dispatchers.IO) {
            val response =
                networkService.tcpService
                    .verifyForgotPasswordEmailOTP(verifyForgotPwdEmailRequest = verifyForgotPwdEmailRequest)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Only calls the service: it does not clear the flag set by the sign-in methods or any stored
     * token, so any local sign-out state is left to the caller.
     */
    suspend fun signOutUser(authorization: String?): Resource<SignOutResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.signOutUser(authorization = authorization)
            if (response.isSuccessful) {
                Utils.write("Successful- ${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * authorization is passed positionally, so it binds to the first parameter of
     * tcpService.changePhone; changeEmail and both verify-change methods follow the same pattern.
     */
    suspend fun changePhone(changePhoneRequestWrapper: ChangePhoneRequestWrapper): Resource<ChangePhoneResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.changePhone(
                changePhoneRequestWrapper.authorization,
                changePhoneRequest = changePhoneRequestWrapper.changePhoneRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Second step after changePhone; the two calls share nothing in this class, so the caller
     * carries any data from the first response into this request.
     */
    suspend fun verifyChangePhoneOtp(verifyChangePhoneOtpRequestWrapper: VerifyChangePhoneOtpRequestWrapper): Resource<VerifyChangePhoneOtpResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.verifyChangePhoneOtp(
                verifyChangePhoneOtpRequestWrapper.authorization,
                verifyChangePhoneOtpRequest = verifyChangePhoneOtpRequestWrapper.verifyChangePhoneOtpRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Same positional authorization and named request as changePhone, for the email address.
     */
    suspend fun changeEmail(changeEmailRequestWrapper: ChangeEmailRequestWrapper): Resource<ChangeEmailResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.changeEmail(
                changeEmailRequestWrapper.authorization,
                changeEmailRequest = changeEmailRequestWrapper.changeEmailRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Second step after changeEmail, mirroring verifyChangePhoneOtp; success does not touch the
     * logged-in flag.
     */
    suspend fun verifyChangeEmailOtp(wrapper: VerifyChangeEmailOtpRequestWrapper): Resource<VerifyChangeEmailOtpResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.verifyChangeEmailOtp(
                wrapper.authorization,
                verifyChangeEmailOtpRequest = wrapper.verifyChangeEmailOtpRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    suspend fun updatePassword(updatePasswordRequestWrapper: UpdatePasswordRequestWrapper?): Resource<UpdatePasswordResponse> {
        return withContext(Dispatchers.IO) {
            // The !! throws NullPointerException when the wrapper is null; it is raised inside
            // withContext, before any request is sent, and rethrown to the caller.
            val response = networkService.tcpService.updatePassword(
                updatePasswordRequestWrapper!!.authorization,
                updatePasswordRequest = updatePasswordRequestWrapper.updatePasswordRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    suspend fun refreshToken(refreshTokenRequest: RefreshTokenRequest?): Resource<RefreshTokenResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.refreshToken(refreshTokenRequest = refreshTokenRequest)
            // The error text is read once, before the branches, because the stream can be consumed
            // only once and two branches below use it; on success it is not read at all.
            val errorText = if (response.isSuccessful) "" else response.errorBody()?.string() ?: ""
            // Three outcomes: 2xx gives success; error text containing '{' gives its JSON form
            // with status 0; any other error gives an empty message with the HTTP status. For
            // example a 502 HTML page with no brace arrives as status 502 with no message.
            if (response.isSuccessful) {
                // the response carries the token, so only the status is logged
                Utils.write("Successful-${response.code()}")
                Resource.success(response.body(), response.code())
            } else if (errorText.contains("{")) {
                // Text that contains a brace but still fails to parse, such as 'bad {', is kept
                // raw instead of throwing.
                val error = runCatching { JSONObject(errorText).toString() }.getOrDefault(errorText)
                Utils.write("Error-$error")
                // Status 0 is passed instead of the HTTP code, so a 401 whose body is JSON reaches
                // the caller as status 0 with the message text.
                Resource.error(error, null, 0)
            } else Resource.error("", null, response.code())
        }
    }

    /**
     * Reads the stored AUTH_TOKEN through Utils.getDecryptedString on each call rather than taking
     * a token argument, so it always uses the token saved at that moment.
     */
    suspend fun getCustomerDetails(context: Context?): Resource<CustomerNumberResponse> {
        return withContext(Dispatchers.IO) {
            // context!! throws before any request when context is null; a null result from
            // getDecryptedString is turned into a string by orEmpty, so the request is still sent.
            val response = networkService.apiService.getCustomerDetails(
                accessToken = Utils.getDecryptedString(
                    context!!,
                    AAIAppHelper.AUTH_TOKEN
                ).orEmpty()
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Uses the wrapper's navToken rather than an authorization field; a null wrapper throws at !!
     * before any request is made.
     */
    suspend fun createOrderForTCP(createOrderTCPRequestWrapper: CreateOrderTCPRequestWrapper?): Resource<CreateOrderTCPResponse> {
        return withContext(Dispatchers.IO) {
            // navToken is passed positionally, so it binds to the first parameter of
            // tcpService.createOrderForTCP, while the payment request goes in by the name
            // createOrderTCPRequest.
            val response = networkService.tcpService.createOrderForTCP(
                createOrderTCPRequestWrapper!!.navToken,
                createOrderTCPRequest = createOrderTCPRequestWrapper.paymentRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    /**
     * Calls customerFetch, a separate endpoint from fetchCustomer and fetchCustomerV3, with its
     * own CustomerFetchResponse type.
     */
    suspend fun customerFetch(authorization: String?): Resource<CustomerFetchResponse> {
        return withContext(Dispatchers.IO) {
            val response = networkService.tcpService.customerFetch(authorization = authorization)
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }

    suspend fun nonLoyalToLoyalUser(nonLoyalToLoyalRequestWrapper: NonLoyalToLoyalRequestWrapper?): Resource<NonLoyalToLoyalResponse> {
        return withContext(Dispatchers.IO) {
            // The nullable wrapper is dereferenced with !!, so null raises NullPointerException to
            // the caller rather than returning an error Resource; authCode is then bound by
            // position.
            val response = networkService.tcpService.nonLoyalToLoyalUser(
                nonLoyalToLoyalRequestWrapper!!.authCode,
                nonLoyalToLoyalRequest = nonLoyalToLoyalRequestWrapper.nonLoyalToLoyalRequest
            )
            if (response.isSuccessful) {
                Utils.write("Successful-${response.body()}")
                Resource.success(response.body(), response.code())
            } else {
                val errorBody = JSONObject(response.errorBody()?.string() ?: "").toString()
                Resource.error(errorBody, null, response.code())
            }
        }
    }
}
