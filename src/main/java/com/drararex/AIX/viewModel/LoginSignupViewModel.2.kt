package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.AddMemberShipResponse
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.loginSignup.AccessTokenResponse
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsResponse
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailResponse
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsEmail
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsMobile
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildResponse
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileResponse
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalResponse
import com.drararex.AIX.model.entity.loginSignup.PersonResponse
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenResponse
import com.drararex.AIX.model.entity.loginSignup.ResendOtpResponse
import com.drararex.AIX.model.entity.loginSignup.ResetPwdMobileResponse
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdEmailOTPResponse
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdMobileOTPResponse
import com.drararex.AIX.model.entity.loginSignup.SetPasswordResponse
import com.drararex.AIX.model.entity.loginSignup.SignOutResponse
import com.drararex.AIX.model.entity.loginSignup.Title
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordResponse
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.UserResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.utils.Event

/**
 * Holds login, signup, profile and trip state for the screens sharing this ViewModel. Each network
 * result lives in a private MutableLiveData and is exposed only as read-only LiveData through a
 * getter, so only this class can post values. Every write here uses setValue, so callers must be
 * on the main thread.
 */
class LoginSignupViewModel : ViewModel() {
//MutableLiveData `private` create variable for getting DATA from network layer and save in private variable
//MutableLiveData public variable for access network value on UI
    private val checkPhoneData: MutableLiveData<Event<Resource<CheckPhoneResponse>>> = SingleLiveEvent()
    private val verifyPhoneOtpData: MutableLiveData<Resource<VerifyPhoneOtpResponse>> = MutableLiveData()
    private val accessTokenData: MutableLiveData<Resource<AccessTokenResponse>> = MutableLiveData()
    private val checkEmailData: MutableLiveData<Event<Resource<CheckEmailResponse>>> = SingleLiveEvent()
    private val userData: MutableLiveData<Resource<UserResponse>> = MutableLiveData()
    private val updateProfileData: MutableLiveData<Resource<UpdateProfileResponse>> = MutableLiveData()
    private val addUpdateFamilyDetailsData: MutableLiveData<Resource<AddUpdateFamilyDetailsResponse>> = MutableLiveData()
    private val passwordData: MutableLiveData<Resource<SetPasswordResponse>> = MutableLiveData()
    private val fetchCustomerData: MutableLiveData<Resource<FetchCustomerResponse>> = MutableLiveData()
    private val fetchCustomerDataV3: MutableLiveData<Resource<FetchCustomerResponseV3>> = MutableLiveData()
    private val customerFetch: MutableLiveData<Resource<CustomerFetchResponse>> = MutableLiveData()
    private val nonLoyalToLoyalData: MutableLiveData<Resource<NonLoyalToLoyalResponse>> = MutableLiveData()
    /**
     * Country codes use SingleLiveEvent without an Event wrapper, unlike the phone and email
     * checks. resetUserDetails nulls this one as well, so observers must treat a null Resource as
     * "no data".
     */
    private val countryCodes: MutableLiveData<Resource<CountryCodeResponse>> = SingleLiveEvent()
    private val personData: MutableLiveData<Resource<PersonResponse>> = MutableLiveData()
    private val resendOtpData: MutableLiveData<Resource<ResendOtpResponse>> = MutableLiveData()
    private val loginWithPwdDataPhone: MutableLiveData<Resource<LoginWithPasswordForMobileResponse>> = MutableLiveData()
    private val loginWithPwdDataEmail: MutableLiveData<Resource<LoginWithPasswordForEmaildResponse>> = MutableLiveData()
    private val sendForgotPwdMobileOTPData: MutableLiveData<Event<Resource<SendForgotPwdMobileOTPResponse>>> = SingleLiveEvent()
    private val verifyForgotPwdMobileData: MutableLiveData<Resource<VerifyForgotPwdMobileResponse>> = MutableLiveData()
    private val resetPwdMobileData: MutableLiveData<Resource<ResetPwdMobileResponse>> = MutableLiveData()
    private val sendForgotPwdEmailOTPData: MutableLiveData<Event<Resource<SendForgotPwdEmailOTPResponse>>> = SingleLiveEvent()
    private val verifyEmailOtpData: MutableLiveData<Resource<VerifyEmailOtpResponse>> = MutableLiveData()
    private val verifyForgotPwdEmailData: MutableLiveData<Resource<VerifyForgotPwdEmailResponse>> = MutableLiveData()
    private val signOutData: MutableLiveData<Resource<SignOutResponse>> = MutableLiveData()
    private val changePhoneData: MutableLiveData<Resource<ChangePhoneResponse>> = MutableLiveData()
    private val verifyChangePhoneOtpData: MutableLiveData<Resource<VerifyChangePhoneOtpResponse>> = MutableLiveData()
    private val changeEmailData: MutableLiveData<Resource<ChangeEmailResponse>> = MutableLiveData()
    private val verifyChangeEmailOtpData: MutableLiveData<Resource<VerifyChangeEmailOtpResponse>> = MutableLiveData()
    private val updatePasswordData: MutableLiveData<Resource<UpdatePasswordResponse>> = MutableLiveData()
    private val refreshToken: MutableLiveData<Resource<RefreshTokenResponse>> = MutableLiveData()
    private val customerDetailsData: MutableLiveData<Resource<CustomerNumberResponse>> = MutableLiveData()
    private val addMemberShipData: MutableLiveData<Resource<AddMemberShipResponse>> = MutableLiveData()
    private val addMemberShipNeuPassData: MutableLiveData<Resource<AddMemberShipResponse>> = MutableLiveData()
    /**
     * Login details are handed from one screen to the next as one-shot values. A screen that
     * subscribes after the value was set may not receive it.
     */
    private val loginDetails: MutableLiveData<LoginDetailsMobile> = SingleLiveEvent()
    private val loginDetailsEmail: MutableLiveData<LoginDetailsEmail> = SingleLiveEvent()
    private val title: MutableLiveData<Title> = MutableLiveData()
    private val selectCountryCode: MutableLiveData<CountryCode> = MutableLiveData()

    /**
     * These hold search results with and without a record locator. Their setters are private, so
     * only this class can publish a new list.
     */
    private var searchWithPnrTripsList: MutableLiveData<List<CustomerNumberResponseItem>> = MutableLiveData()
    private var searchWithoutPnrTripsList: MutableLiveData<List<CustomerNumberResponseItem>> = MutableLiveData()


    /**
     * Unlike the search lists, these are public vars. A caller can replace the whole LiveData
     * object, and observers attached to the old instance would then see no further updates.
     */
    var upcomingTripsDataList: MutableLiveData<List<CustomerNumberResponseItem>> = MutableLiveData()
    var pastTripsDataList: MutableLiveData<List<CustomerNumberResponseItem>> = MutableLiveData()

    private val TermsConditionWebUrl: MutableLiveData<String> = MutableLiveData()




    private var activateNowFlag = false
    private var activateNowPopupFlag = false
    private var firstActivateNowFlag = false
    /**
     * This is a public view of showNudgets that passes values straight through without checks.
     */
    var showNudgetsFlag: Boolean
        get() = showNudgets
        set(showNudget){
            showNudgets = showNudget
        }
    private var showNudgets = false

    /**
     * These are plain flags with no LiveData behind them. They survive configuration changes with
     * the ViewModel, but nothing is notified when they change, so screens must read them when
     * needed.
     */
    var recordlocatorTripData = false
    var activateNowNavigationFlag = false
    var resetPasswordFlag = false
    var sendForgotPwdMobileOTPFlag = false
    var sendForgotPwdEmailOTPFlag = false


    fun getWithPnrTripList(): LiveData<List<CustomerNumberResponseItem>>
    {
        return searchWithPnrTripsList
    }

    private fun setWithPnrTripList(pnrTripList: List<CustomerNumberResponseItem>)
    {
        searchWithPnrTripsList.setValue(pnrTripList)
    }

    fun getWithoutPnrTripList(): LiveData<List<CustomerNumberResponseItem>>
    {
        return searchWithoutPnrTripsList
    }

    private fun setWithoutPnrTripList(pnrTripList: List<CustomerNumberResponseItem>)
    {
        searchWithoutPnrTripsList.setValue(pnrTripList)
    }

    fun getUpcomingTripsList(): LiveData<List<CustomerNumberResponseItem>>
    {
        return upcomingTripsDataList
    }

    fun getPastTripsList(): LiveData<List<CustomerNumberResponseItem>>
    {
        return pastTripsDataList
    }

    /**
     * These are plain list snapshots kept next to the LiveData versions. Setting one does not
     * update the matching LiveData, so both must be kept in step by the caller.
     */
    var upcomingTripsData: List<CustomerNumberResponseItem> = ArrayList()
    var pastTripsData: List<CustomerNumberResponseItem> = ArrayList()
    var selectedUpcomingTrips: List<RecordLocatorResponse> = ArrayList()
    var selectedPastTrips: List<RecordLocatorResponse> = ArrayList()

    /**
     * These are public LiveData for the trips picked by record locator. As with the other public
     * vars, replacing the object detaches existing observers.
     */
    var selectedUpcomingTripsLive: MutableLiveData<List<RecordLocatorResponse>> = MutableLiveData()
    var selectedPastTripsLive: MutableLiveData<List<RecordLocatorResponse>> = MutableLiveData()

    /**
     * Get Country Codes
     */
    fun getCountryCodeList(): LiveData<Resource<CountryCodeResponse>> {
        return countryCodes

    }

    /**
     * Check Phone
     */
    fun getCheckPhoneResponse(): LiveData<Event<Resource<CheckPhoneResponse>>> {
        return checkPhoneData
    }


    /**
     * Verify OTP
     */
    fun getPhoneOtpResponse(): LiveData<Resource<VerifyPhoneOtpResponse>> {
        return verifyPhoneOtpData
    }


    /**
     * Access Token
     */
    fun getAccessToken(): LiveData<Resource<AccessTokenResponse>> {
        return accessTokenData
    }



    /**
     * Get User
     */
    fun getUserResponse(): LiveData<Resource<UserResponse>> {
        return userData
    }

    /**
     * Get Person
     */
    fun getPersonResponse(): LiveData<Resource<PersonResponse>> {
        return personData
    }

    /**
     * Update Profile
     */
    fun getUpdateProfileResponse(): LiveData<Resource<UpdateProfileResponse>> {
        return updateProfileData
    }

    /**
     * Add or Update Family Members' Details
     */
    fun getAddUpdateFamilyDetailsResponse(): LiveData<Resource<AddUpdateFamilyDetailsResponse>> {
        return addUpdateFamilyDetailsData
    }

    /**
     * Create Password
     */
    fun getPasswordResponse(): LiveData<Resource<SetPasswordResponse>> {
        return passwordData
    }

    /**
     * Fetch Customer
     */
    fun fetchCustomerResponse(): LiveData<Resource<FetchCustomerResponse>> {
        return fetchCustomerData
    }
    /**
     * This is the V3 counterpart of fetchCustomerResponse and is stored separately.
     * clearCustomerData clears both, so observers of either may receive null.
     */
    fun fetchCustomerResponseV3(): LiveData<Resource<FetchCustomerResponseV3>> {
        return fetchCustomerDataV3
    }

    /**
     * Resend OTP
     */
    fun getResendOtpResponse(): LiveData<Resource<ResendOtpResponse>> {
        return resendOtpData
    }

    /**
     * Login with password for mobile
     */
    fun getLoginWithPwdMobileResponse(): LiveData<Resource<LoginWithPasswordForMobileResponse>> {
        return loginWithPwdDataPhone
    }

    /**
     * Send Forgot Password Mobile OTP
     */
    fun getSendForgotPasswordMobileOTPResponse(): LiveData<Event<Resource<SendForgotPwdMobileOTPResponse>>> {
        return sendForgotPwdMobileOTPData
    }
    fun getVerifyForgotPwdMobileResponse(): LiveData<Resource<VerifyForgotPwdMobileResponse>> {
        return verifyForgotPwdMobileData
    }
    /**
     * Reset User Password Mobile
     */
    fun getResetPwdMobile(): LiveData<Resource<ResetPwdMobileResponse>> {
        return resetPwdMobileData
    }

    /**
     * Check Email
     */
    fun getCheckEmailResponse(): LiveData<Event<Resource<CheckEmailResponse>>> {
        return checkEmailData
    }

    /**
     *Email Otp Verification
     */
    fun getEmailOtpResponse(): LiveData<Resource<VerifyEmailOtpResponse>> {
        return verifyEmailOtpData
    }

    /**
     * Verify ForgotPwd Email
     */
    fun getVerifyForgotPwdEmailResponse(): LiveData<Resource<VerifyForgotPwdEmailResponse>> {
        return verifyForgotPwdEmailData
    }


    //Login With Password Email
    fun getLoginWithPwdEmailResponse(): LiveData<Resource<LoginWithPasswordForEmaildResponse>> {
        return loginWithPwdDataEmail
    }


    //Send Forgot Password Email OTP
    fun getSendForgotPwdEmailOTPResponse(): LiveData<Event<Resource<SendForgotPwdEmailOTPResponse>>> {
        return sendForgotPwdEmailOTPData
    }

    /**
     * Signout Data
     */
    fun getSignOutResponse(): LiveData<Resource<SignOutResponse>> {
        return signOutData
    }

    /**
     * Change Phone
     */
    fun getChangePhoneResponse(): LiveData<Resource<ChangePhoneResponse>> {
        return changePhoneData
    }

    /**
     * Change Email
     */
    fun getChangeEmailResponse(): LiveData<Resource<ChangeEmailResponse>> {
        return changeEmailData
    }

    /**
     * Verify Change Phone OTP
     */
    fun getVerifyChangePhoneOtpResponse(): LiveData<Resource<VerifyChangePhoneOtpResponse>> {
        return verifyChangePhoneOtpData
    }

    /**
     * Verify Change Email OTP
     */
    fun getVerifyChangeEmailOtpResponse(): LiveData<Resource<VerifyChangeEmailOtpResponse>> {
        return verifyChangeEmailOtpData
    }

    /**
     * Update Password
     */
    fun getUpdatePwdResponse(): LiveData<Resource<UpdatePasswordResponse>> {
        return updatePasswordData
    }

    //Customer Details By Number
    fun getCustomerDetailsResponse(): LiveData<Resource<CustomerNumberResponse>> {
        return customerDetailsData
    }
    fun getNonLoyalToLoyalUser(): LiveData<Resource<NonLoyalToLoyalResponse>> {
        return nonLoyalToLoyalData
    }

    fun getCustomerFetchResponse(): LiveData<Resource<CustomerFetchResponse>> {
        return customerFetch
    }
    fun getAddMemberShipResponse(): LiveData<Resource<AddMemberShipResponse>> {
        return addMemberShipData
    }
    fun getAddMemberShipNeuPassResponse(): LiveData<Resource<AddMemberShipResponse>> {
        return addMemberShipNeuPassData
    }

    //Used to reset LiveEvent
    fun resetUserDetails() {
        countryCodes.setValue(null)
        checkPhoneData.setValue(null)
        checkEmailData.setValue(null)
    }

    fun getRefreshTokenResp(): LiveData<Resource<RefreshTokenResponse>> {
        return refreshToken
    }

    /**
     * This drops the last refresh-token result so a later observer does not act on an old token
     * response. Observers receive null once.
     */
    fun clearRefreshToken(){
        refreshToken.setValue(null)
    }
    /**
     * This clears both customer fetch versions together so neither keeps data from a previous user
     * after sign-out or a switch of account.
     */
    fun clearCustomerData(){
        fetchCustomerData.setValue(null)
        fetchCustomerDataV3.setValue(null)
    }

    fun getCountryCode(): LiveData<CountryCode> {
        return selectCountryCode
    }

    /**
     * The parameter shadows the property, so this.selectCountryCode is needed to reach the
     * LiveData. Without it the call would fail on the non-LiveData parameter.
     */
    fun setCountryCode(selectCountryCode: CountryCode) {
        this.selectCountryCode.setValue(selectCountryCode)
    }

    fun getWebUrl(): LiveData<String>
    {
        return TermsConditionWebUrl
    }
    /**
     * The parameter shadows the property as well, so this. is required. The URL is kept as an
     * ordinary last value and is redelivered to new observers.
     */
    fun setWebUrl(TermsConditionWebUrl: String){
        this.TermsConditionWebUrl.setValue(TermsConditionWebUrl)
    }

    fun getActivateNowFlag(): Boolean{
        return activateNowFlag
    }
    /**
     * These activate-now flags are plain booleans with no notification. They last only as long as
     * this ViewModel and are lost when the process dies.
     */
    fun setActivateNowFlag(activateNowFlagg: Boolean){
        activateNowFlag= activateNowFlagg
    }
    fun getActivateNowPopupFlag(): Boolean{
        return activateNowPopupFlag
    }
    fun setActivateNowPopupFlag(activateNowFlagg: Boolean){
        activateNowPopupFlag= activateNowFlagg
    }
    fun getFirstActivateNowFlag(): Boolean{
        return firstActivateNowFlag
    }
    fun setFirstActivateNowFlag(activateNowFlagg: Boolean){
        firstActivateNowFlag= activateNowFlagg
    }

    fun getLoginDetails(): LiveData<LoginDetailsMobile>
    {
        return loginDetails
    }

    /**
     * This publishes once through SingleLiveEvent. this. is needed because the parameter has the
     * same name as the property.
     */
    fun setLoginDetails(loginDetails: LoginDetailsMobile)
    {
        this.loginDetails.setValue(loginDetails)
    }

    fun getLoginDetailsEmail(): LiveData<LoginDetailsEmail>
    {
        return loginDetailsEmail
    }

    fun setLoginDetailsEmail(loginDetails: LoginDetailsEmail)
    {
        loginDetailsEmail.setValue(loginDetails)
    }

    fun getDynamicTitle(): LiveData<Title>
    {
        return title
    }

    /**
     * The title is a plain MutableLiveData, so the latest title is redelivered to any screen that
     * starts observing later.
     */
    fun setDynamicTitle(title: Title)
    {
         this.title.setValue(title)
    }
}
