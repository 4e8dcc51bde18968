/*
 * Declares the Retrofit contract for a backend's account, profile, loyalty, retro-claim, order and
 * membership endpoints, grouped by path prefixes such as /api/v2/sso and /api/v2/gr. Every method
 * is a suspend function returning Response<T>. A non-2xx status therefore arrives as a Response
 * for the caller to inspect rather than as an exception, while network and conversion failures
 * still throw into the calling coroutine. Shared header values come from AAIAppHelper through
 * Kotlin default arguments, which the caller fills in before the Retrofit proxy sees the call. The
 * interface holds no state, so any order between calls is decided by its callers.
 */
package com.drararex.AIX.model.remote.networking

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddMemberShipRequest
import com.drararex.AIX.model.entity.AddMemberShipResponse
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequest
import com.drararex.AIX.model.entity.loginSignup.AccessTokenResponse
import com.drararex.AIX.model.entity.loginSignup.AddLoyaltyFlagRequest
import com.drararex.AIX.model.entity.loginSignup.AddLoyaltyFlagResponse
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsResponse
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailRequest
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailResponse
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneRequest
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CheckEmailRequest
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildRequest
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildResponse
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileRequest
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileResponse
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequest
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalResponse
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
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequest
import com.drararex.AIX.model.entity.loginSignup.SetPasswordResponse
import com.drararex.AIX.model.entity.loginSignup.SignOutResponse
import com.drararex.AIX.model.entity.loginSignup.UpdatePassportDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordRequest
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordResponse
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.UserRequest
import com.drararex.AIX.model.entity.loginSignup.UserResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpResponse
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.CreateOrderTCPResponse
import com.drararex.AIX.model.entity.retroClaim.ProcessRetroClaimEntity
import com.drararex.AIX.model.entity.retroClaim.ProcessRetroClaimResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Each path starts with "/", so Retrofit resolves it against the root of the base URL's host, and
 * any path segment configured in the base URL is dropped. client_id usually comes first and has a
 * default, so callers must pass later arguments by name to keep the defaults. The position of
 * authorization also varies: it is first in some methods and second or third in others.
 */
interface AAITcpNetworkService {

    @GET("/api/v1/capillary-api/customerfetch?gap_to_upgrade_for=0")
    suspend fun customerFetch(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("store_id") store_id:String=AAIAppHelper.store_id,@Header("authorization") authorization:String?):Response<CustomerFetchResponse>

    @POST("/api/v2/sso/check-email")
    suspend fun checkEmail(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body checkEmailRequest: CheckEmailRequest?):Response<CheckEmailResponse>

    @POST("/api/v2/sso/check-phone")
    suspend fun checkPhone(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body checkPhoneRequest: CheckPhoneRequest?):Response<CheckPhoneResponse>

    /**
     * Sends both client_id and client_secret from their defaults. Unlike updatePassword below, it
     * sends no authorization header, so everything the server needs must come from those two
     * headers and the body.
     */
    @POST("/api/v2/sso/refresh-token")
    suspend fun refreshToken(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("client_secret") client_secret:String=AAIAppHelper.clientSecretTcp,@Body refreshTokenRequest: RefreshTokenRequest?):Response<RefreshTokenResponse>

    /**
     * authorization is the first parameter and has no default. A caller can pass the token
     * positionally and name only the body, and the two client headers then keep their defaults.
     */
    @POST("/api/v2/sso/update-password")
    suspend fun updatePassword(@Header("authorization") access_token:String,@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("client_secret") client_secret:String=AAIAppHelper.clientSecretTcp,@Body updatePasswordRequest: UpdatePasswordRequest):Response<UpdatePasswordResponse>

    /**
     * Here authorization follows client_id, so a positional token would land in client_id. Pass it
     * by name.
     */
    @POST("/api/v2/sso/set-password")
    suspend fun setPassword(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String, @Body setPasswordRequest: SetPasswordRequest):Response<SetPasswordResponse>

    /**
     * The only PUT under /sso. The body and authorization are non-null, so both must be supplied
     * on every call.
     */
    @PUT("/api/v2/sso/user")
    suspend fun user(@Header("client_id") client_id:String= AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String,@Body userRequest: UserRequest):Response<UserResponse>

    /**
     * The authCode value replaces {authCode} in the path. Retrofit URL-encodes it by default, so
     * characters such as "/" or "?" in a code are escaped instead of altering the path or starting
     * a query.
     */
    @POST("/api/v2/sso/access-token/{authCode}")
    suspend fun accessToken(@Header("client_id") client_id:String= AAIAppHelper.clientIDTcp,@Header("client_secret") client_secret:String=AAIAppHelper.clientSecretTcp,@Path("authCode") authCode: String,@Body accessTokenRequest: AccessTokenRequest):Response<AccessTokenResponse>

    /**
     * The password-login calls send only client_id, without client_secret or authorization, so
     * they can run before any token exists.
     */
    @POST("/api/v2/sso/login/email-password")
    suspend fun loginWithPasswordForEmail(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body loginWithPasswordForEmaildRequest: LoginWithPasswordForEmaildRequest?):Response<LoginWithPasswordForEmaildResponse>

    @POST("/api/v2/sso/login/phone-password")
    suspend fun loginWithPasswordForMobile(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body loginWithPasswordForMobileRequest: LoginWithPasswordForMobileRequest?):Response<LoginWithPasswordForMobileResponse>

    /**
     * The send and verify forgot-password calls carry only client_id, while resetPasswordMobile
     * below also sends client_secret.
     */
    @POST("/api/v2/sso/send-forgot-password-otp")
    suspend fun sendForgotPasswordMobileOTP(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body sendForgotPwdMobileOTPRequest: SendForgotPwdMobileOTPRequest?):Response<SendForgotPwdMobileOTPResponse>

    /**
     * Adds client_secret to client_id. As with the other nullable bodies, passing null throws
     * instead of sending an empty request.
     */
    @POST("/api/v2/sso/reset-password")
    suspend fun resetPasswordMobile(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("client_secret") client_secret:String=AAIAppHelper.clientSecretTcp,@Body resetPwdMobileRequest: ResetPwdMobileRequest?):Response<ResetPwdMobileResponse>

    @POST("/api/v2/sso/verify-forgot-password-otp")
    suspend fun verifyForgotPasswordMobileOTP(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body verifyForgotPwdMobileRequest: VerifyForgotPwdMobileRequest?):Response<VerifyForgotPwdMobileResponse>

    @POST("/api/v2/sso/send-forgot-password-email-otp")
    suspend fun sendForgotPasswordEmailOTP(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body sendForgotPwdEmailOTPRequest: SendForgotPwdEmailOTPRequest?):Response<SendForgotPwdEmailOTPResponse>

    /**
     * Retrofit treats a Content-Type header specially. It parses the value as a media type and
     * uses it as the body's content type instead of the one chosen by the converter. A value that
     * cannot be parsed makes Retrofit throw while building the request.
     */
    @POST("/api/v2/sso/verify-forgot-password-email-otp")
    suspend fun verifyForgotPasswordEmailOTP(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("Content-Type") content_type: String=AAIAppHelper.contentType,@Body verifyForgotPwdEmailRequest: VerifyForgotPwdEmailRequest?):Response<VerifyForgotPwdEmailResponse>

    @POST("/api/v2/sso/resend-otp")
    suspend fun resendOtp(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("client_secret") client_secret:String=AAIAppHelper.clientSecretTcp,@Body resendOtpRequest: ResendOtpRequest?):Response<ResendOtpResponse>

    /**
     * The email and phone OTP checks send only client_id and the request body.
     */
    @POST("/api/v2/sso/verify-email-otp")
    suspend fun verifyEmailOtp(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body verifyEmailOtpRequest: VerifyEmailOtpRequest?):Response<VerifyEmailOtpResponse>

    @POST("/api/v2/sso/verify-phone-otp")
    suspend fun verifyPhoneOtp(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body verifyPhoneOtpRequest: VerifyPhoneOtpRequest?):Response<VerifyPhoneOtpResponse>

    /**
     * The v2 and v3 customer fetches differ only in the version segment and the response class.
     * Switching between them means changing how the result is read, not how the call is made. A
     * null authorization omits the header.
     */
    @GET("/api/v2/gr/fetchcustomer")
    suspend fun fetchCustomer(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String?):Response<FetchCustomerResponse>

    /**
     * Decodes into FetchCustomerResponseV3, so fields are read through that class rather than
     * through FetchCustomerResponse.
     */
    @GET("/api/v3/gr/fetchcustomer")
    suspend fun fetchCustomerV3(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String?):Response<FetchCustomerResponseV3>

    /**
     * updateProfile and updatePassportProfile PUT to the same URL and decode the same
     * UpdateProfileResponse. Only the body class differs, so the server can tell them apart only
     * by the body content.
     */
    @PUT("/api/v2/gr/updateprofile")
    suspend fun updateProfile(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String,@Header("client_secret") client_secret:String=AAIAppHelper.clientSecretTcp,@Body updateProfileRequest: UpdateProfileRequest):Response<UpdateProfileResponse>

    @PUT("/api/v2/gr/updateprofile")
    suspend fun updatePassportProfile(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String,@Header("client_secret") client_secret:String=AAIAppHelper.clientSecretTcp,@Body updateProfileRequest: UpdatePassportDetailsRequest):Response<UpdateProfileResponse>

    /**
     * Sits under /api/v1 while most neighbouring gr calls use v2. It sends authorization together
     * with both client headers.
     */
    @POST("/api/v1/gr/add-update-family-details")
    suspend fun addUpdateFamilyDetails(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String,@Header("client_secret") client_secret:String=AAIAppHelper.clientSecretTcp,@Body updateProfileRequest: AddUpdateFamilyDetailsRequest):Response<AddUpdateFamilyDetailsResponse>

    /**
     * authorization is nullable here. Passing null sends the sign-out request with no
     * authorization header at all.
     */
    @POST("/api/v2/sso/signout")
    suspend fun signOutUser(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String?):Response<SignOutResponse>

    /**
     * authorization comes first and has no default. The explicit Content-Type default overrides
     * the converter's media type in the same way as in verifyForgotPasswordEmailOTP.
     */
    @POST("/api/v1/retroclaim/retroearn/processcustomerretro")
    suspend fun processCustomerRetro(@Header("authorization") authorization: String,@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("Content-Type") content_type: String=AAIAppHelper.contentType,@Body processRetroClaimEntity: ProcessRetroClaimEntity):Response<ProcessRetroClaimResponse>

    /**
     * Needs a non-null token and body. client_id sits first, so the token must be passed by name.
     */
    @POST("/api/v2/sso/add-loyalty-flag")
    suspend fun addLoyaltyFlag(@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Header("authorization") authorization: String,@Body addLoyaltyFlagRequest: AddLoyaltyFlagRequest):Response<AddLoyaltyFlagResponse>

    /**
     * The four change and verify-change calls for email and phone put authorization first, so the
     * token can be passed positionally, followed by the named or positional body.
     */
    @POST("/api/v2/sso/verify-change-email-otp")
    suspend fun verifyChangeEmailOtp(@Header("authorization") authorization: String,@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body verifyChangeEmailOtpRequest: VerifyChangeEmailOtpRequest):Response<VerifyChangeEmailOtpResponse>

    @POST("/api/v2/sso/verify-change-phone-otp")
    suspend fun verifyChangePhoneOtp(@Header("authorization") authorization: String,@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body verifyChangePhoneOtpRequest: VerifyChangePhoneOtpRequest):Response<VerifyChangePhoneOtpResponse>

    @POST("/api/v2/sso/change-email")
    suspend fun changeEmail(@Header("authorization") authorization: String,@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body changeEmailRequest: ChangeEmailRequest):Response<ChangeEmailResponse>

    @POST("/api/v2/sso/change-phone")
    suspend fun changePhone(@Header("authorization") authorization: String,@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp,@Body changePhoneRequest: ChangePhoneRequest):Response<ChangePhoneResponse>

    /**
     * This method and customerFetch are the only ones that send the store_id header, and both take
     * its default from AAIAppHelper.
     */
    @POST("/api/v1/gr/nonloyal-to-loyal")
    suspend fun nonLoyalToLoyalUser(@Header("authorization") authorization: String,@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp, @Header("store_id") store_id:String=AAIAppHelper.store_id ,@Body nonLoyalToLoyalRequest: NonLoyalToLoyalRequest):Response<NonLoyalToLoyalResponse>


    /**
     * The path prefix /api/order/v2 differs from the /api/v<n>/ pattern used by the other methods.
     * Because of the leading "/", it still resolves from the host root.
     */
    @POST("/api/order/v2/createOrderForTcp")
    suspend fun createOrderForTCP(@Header("authorization") authorization: String,@Header("client_id") client_id:String=AAIAppHelper.clientIDTcp, @Body createOrderTCPRequest: CreateOrderTCPRequest):Response<CreateOrderTCPResponse>

    /**
     * Membership requests sit under /api/v1/np. A non-null token and body are required, and
     * client_id keeps its default unless named.
     */
    @POST("/api/v1/np/subscription/addmembership")
    suspend fun addMembership(@Header("authorization") authorization: String,@Header("client_id") client_id:String= AAIAppHelper.clientIDTcp,@Body addMemberShipRequest: AddMemberShipRequest):Response<AddMemberShipResponse>
}
