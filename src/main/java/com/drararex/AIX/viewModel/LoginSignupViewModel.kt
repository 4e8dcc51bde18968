/*
 * Exposes the repository's account, login, signup, password and profile calls to screens as
 * LiveData, and keeps the screen state those flows and the trip lookup share. Most calls come in
 * two forms: a launcher that runs the call in viewModelScope and publishes the Resource, usually
 * after a loading value, printing any exception; and a suspend form that runs it in
 * viewModelScope.async, publishes it and returns it, letting exceptions reach the caller.
 * setAuthToken keeps the token in accessToken and in the repository. Trip responses are split into
 * upcoming and past lists, or filtered by record locator or by date, name and route.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.AddMemberShipResponse
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.loginSignup.AccessTokenResponse
import com.drararex.AIX.model.entity.loginSignup.AddLoyaltyFlagResponse
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsResponse
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailResponse
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.ContactDetails
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponse
import com.drararex.AIX.model.entity.loginSignup.CustomerNumberResponseItem
import com.drararex.AIX.model.entity.loginSignup.DocumentDetails
import com.drararex.AIX.model.entity.loginSignup.EmergencyDetails
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.LoginAndSignUpData
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsEmail
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsMobile
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildResponse
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileResponse
import com.drararex.AIX.model.entity.loginSignup.NewGuestData
import com.drararex.AIX.model.entity.loginSignup.NewGuestListData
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
import com.drararex.AIX.model.entity.loginSignup.UserDetails
import com.drararex.AIX.model.entity.loginSignup.UserResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpResponse
import com.drararex.AIX.model.entity.payments.CreateOrderTCPResponse
import com.drararex.AIX.model.repository.TcpLoginRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.utils.Event
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import androidx.lifecycle.LiveData
import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.utility.Utils
import java.util.Calendar
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.drararex.AIX.model.entity.loginSignup.CheckEmailRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyEmailOtpRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneOtpRequest
import com.drararex.AIX.model.entity.AddMemberShipRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.PersonRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UserRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.SetPasswordRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateProfilePassportRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.UpdateBrandData
import com.drararex.AIX.model.entity.loginSignup.UpdateCompanyInfo
import com.drararex.AIX.model.entity.loginSignup.UpdateEmergencyContact
import com.drararex.AIX.model.entity.loginSignup.UpdateIdentificationDetail
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileRequest
import com.google.gson.Gson
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForEmaildRequest
import com.drararex.AIX.model.entity.loginSignup.LoginWithPasswordForMobileRequest
import com.drararex.AIX.model.entity.loginSignup.ResendOtpRequest
import com.drararex.AIX.model.entity.loginSignup.ResetPwdMobileRequest
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdMobileOTPRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdMobileRequest
import com.drararex.AIX.model.entity.loginSignup.ChangeEmailRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.SendForgotPwdEmailOTPRequest
import com.drararex.AIX.model.entity.loginSignup.VerifyChangePhoneOtpRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.VerifyForgotPwdEmailRequest
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.RefreshTokenRequest
import com.drararex.AIX.model.entity.loginSignup.UpdatePasswordRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.VerifyChangeEmailOtpRequestWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper

// Holds the login, signup and trip lookup state.
class LoginSignupViewModel constructor(
    private  val tcpLoginRepository: TcpLoginRepository
) : ViewModel() {
    /**
     * Phone check result, wrapped in Event like the email check and both forgot-password OTP
     * sends. checkPhone and checkPhoneUser write it. resetUserDetails sets it to null together
     * with the email check and the country codes.
     */
    private val checkPhoneData: MutableLiveData<Event<Resource<CheckPhoneResponse>>> =
        MutableLiveData<Event<Resource<CheckPhoneResponse>>>()
    /**
     * Written by verifyPhoneOtp, verifyPhoneOtpUser and verifyPhoneOtpCheck. The last one writes
     * it only on SUCCESS. Both getPhoneOtpResponse and getVerifyPhoneOtpData return this same
     * object.
     */
    private val verifyPhoneOtpData =
        MutableLiveData<Resource<VerifyPhoneOtpResponse>>()
    /**
     * accessToken writes every result here. accessTokenCheck writes only a SUCCESS result, so a
     * failed check leaves the previous value in place.
     */
    private val accessTokenData = MutableLiveData<Resource<AccessTokenResponse>>()
    private val checkEmailData: MutableLiveData<Event<Resource<CheckEmailResponse>>> =
        MutableLiveData<Event<Resource<CheckEmailResponse>>>()
    /**
     * postUserData is the only writer, and it does not publish a loading value first.
     */
    private val userData = MutableLiveData<Resource<UserResponse>>()
    /**
     * updateProfile, updateUserProfile and updateUserPassportProfile all write here, so an
     * observer cannot tell which of the three calls produced a given value.
     */
    private val updateProfileData = MutableLiveData<Resource<UpdateProfileResponse>>()
    private val addUpdateFamilyDetailsData =
        MutableLiveData<Resource<AddUpdateFamilyDetailsResponse>>()
    private val passwordData = MutableLiveData<Resource<SetPasswordResponse>>()
    /**
     * clearCustomerData sets this and fetchCustomerDataV3 to null together; only fetchCustomer
     * writes this one.
     */
    private val fetchCustomerData = MutableLiveData<Resource<FetchCustomerResponse>>()
    /**
     * fetchCustomerV3 and fetchCustomerUser both write here, and both call the repository's V3
     * fetch.
     */
    private val fetchCustomerDataV3 = MutableLiveData<Resource<FetchCustomerResponseV3>>()
    /**
     * Has the same name as the customerFetch function. Inside the class, `customerFetch.value`
     * refers to this LiveData, and `customerFetch(...)` calls the function.
     */
    private val customerFetch = MutableLiveData<Resource<CustomerFetchResponse>>()
    /**
     * nonLoyalToLoyalUser sets this to loading before it starts the call, and then sets it to
     * whatever the repository returns, including null.
     */
    private val nonLoyalToLoyalData = MutableLiveData<Resource<NonLoyalToLoyalResponse>>()
    /**
     * getCountryCodes fills this stream and getCountryCodeList returns it. resetUserDetails sets
     * it to null.
     */
    private val countryCodes = MutableLiveData<Resource<CountryCodeResponse>>()
    private val personData = MutableLiveData<Resource<PersonResponse>>()
    private val resendOtpData = MutableLiveData<Resource<ResendOtpResponse>>()
    private val loginWithPwdDataPhone =
        MutableLiveData<Resource<LoginWithPasswordForMobileResponse>>()
    private val loginWithPwdDataEmail =
        MutableLiveData<Resource<LoginWithPasswordForEmaildResponse>>()
    private val sendForgotPwdMobileOTPData =
        MutableLiveData<Event<Resource<SendForgotPwdMobileOTPResponse>>>()
    private val verifyForgotPwdMobileData =
        MutableLiveData<Resource<VerifyForgotPwdMobileResponse>>()
    private val resetPwdMobileData = MutableLiveData<Resource<ResetPwdMobileResponse>>()
    private val sendForgotPwdEmailOTPData =
        MutableLiveData<Event<Resource<SendForgotPwdEmailOTPResponse>>>()
    private val verifyEmailOtpData = MutableLiveData<Resource<VerifyEmailOtpResponse>>()
    private val addLoyaltyFlagData = MutableLiveData<Resource<AddLoyaltyFlagResponse>>()
    private val verifyForgotPwdEmailData =
        MutableLiveData<Resource<VerifyForgotPwdEmailResponse>>()
    private val signOutData = MutableLiveData<Resource<SignOutResponse>>()
    private val changePhoneData = MutableLiveData<Resource<ChangePhoneResponse>>()
    private val verifyChangePhoneOtpData =
        MutableLiveData<Resource<VerifyChangePhoneOtpResponse>>()
    private val changeEmailData = MutableLiveData<Resource<ChangeEmailResponse>>()
    private val verifyChangeEmailOtpData =
        MutableLiveData<Resource<VerifyChangeEmailOtpResponse>>()
    private val updatePasswordData = MutableLiveData<Resource<UpdatePasswordResponse>>()
    /**
     * Has the same name as the refreshToken function. clearRefreshToken sets it to null so that a
     * later observer does not act on an earlier refresh.
     */
    private val refreshToken = MutableLiveData<Resource<RefreshTokenResponse>>()
    /**
     * getCustomerDetails writes only SUCCESS results here, so after a failed request observers
     * keep the last successful response.
     */
    private val customerDetailsData =
        MutableLiveData<Resource<CustomerNumberResponse>>()//CustomerNumberResponse

    /**
     * addMembership writes here. The same repository call also feeds addMemberShipNeuPassData,
     * through addMembershipNeuPass.
     */
    private val addMemberShipData =
        MutableLiveData<Resource<AddMemberShipResponse>>()
    /**
     * Receives the repository's raw Resource. addMembershipNeuPass then returns a rebuilt Resource
     * to its caller, which differs from the value published here.
     */
    private val addMemberShipNeuPassData =
        MutableLiveData<Resource<AddMemberShipResponse>>()

    /**
     * Starts at LOADING. In this class only segragateTripData changes it, to SUCCESS, and nothing
     * here sets it back to LOADING.
     */
    var tripsLoadingStatus : MutableLiveData<Status> = MutableLiveData(Status.LOADING)

    //TCP Variables
    @JvmField val loginDetails = MutableLiveData<LoginDetailsMobile>()
    private val contactDetails = MutableLiveData<ContactDetails>()
    private val emergencyDetails = MutableLiveData<EmergencyDetails>()
    private val documentDetails = MutableLiveData<DocumentDetails>()
    @JvmField val loginDetailsEmail = MutableLiveData<LoginDetailsEmail>()
    @JvmField val userDetails = MutableLiveData<UserDetails>()
    private val guestDetails = MutableLiveData<NewGuestData>()
    private val loginAndSignUpData = MutableLiveData<LoginAndSignUpData>()
    /**
     * Seeded from the repository's token when the ViewModel is created. setAuthToken then updates
     * both this LiveData and the repository, so the two stay equal as long as they are changed
     * only through setAuthToken.
     */
    @JvmField val accessToken = MutableLiveData<String>(tcpLoginRepository.accessToken)
    private val loyalCutomer = MutableLiveData<String>()
    private val title = MutableLiveData<Title>()
    private val userName = MutableLiveData<String>()
    private val selectCountryCode = MutableLiveData<CountryCode>()
    @JvmField val navIndicator = MutableLiveData<String>()
    @JvmField val searchType = MutableLiveData<String>()
    /**
     * Seeded once from the repository's guest list when the ViewModel is built. Later changes in
     * the repository do not reach this LiveData.
     */
    private val listOfGuests = MutableLiveData<List<NewGuestListData>>(tcpLoginRepository.listOfGuests)
    var newGuestList:List<NewGuestListData> = arrayListOf()
    var checkPhoneFlag = false
    var sendForgotPwdMobileOTPFlag = false
    var verifyForgotPwdMobileFlag = false
    var verifyForgotPwdEmailFlag = false
    var sendForgotPwdEmailOTPFlag = false
    var updateProfileFlag = false
    var fetchCustomerFlag = false
    @JvmField var resetPasswordFlag = false
    @JvmField var activateNowFlag = false
    @JvmField var firstActivateNowFlag = false
    @JvmField var activateNowPopupFlag = false
    /**
     * activateNowNavigationFlag is cleared by profileSetNeuPass, together with navFlow. It can
     * also be read and set through the renamed accessors at the end of the class.
     */
    @JvmField var activateNowNavigationFlag = false
    /**
     * Backing value for showNudgetsFlag. Setting either one changes the same state.
     */
    var showNudgets = false

     /**
      * getRecordLocatorList returns this same mutable list, so callers that change it change the
      * ViewModel's list. recordLocatorLiveData is a separate holder and is not updated when this
      * list is updated.
      */
     var recordLocatorList:MutableList<RecordLocatorResponse> = arrayListOf()
     val recordLocatorLiveData = MutableLiveData<List<RecordLocatorResponse>>()
    /* Record Locator Bottom Sheet*/
    var journeyType: String = "OneWay"
     /**
      * These record-locator fields start as a single space. isEmpty() reports that as non-empty,
      * while isBlank() reports it as blank.
      */
     var recordLocator = " "
     var anonymousToken = " "
     var lastName = " "
     var departureDate = " "
     var txtSource = " "
     var journeyKey = " "
     /** The trip opened from My trips has a return journey (set when its booking is read). */
     var isRoundTrip = false
     /** The return journey's key, and whether the add-on lookups now ask for the return journey. */
     var returnJourneyKey = " "
     var isForReturn = false
     /**
      * Set through setNavFlow and reset to an empty string by profileSetNeuPass.
      */
     var navFlow:String = ""
    var recordlocatorTripData = false
    var refID:String =""
    var selectedRecordLocatorList:List<RecordLocatorResponse> = arrayListOf()
    var selectedRecordLocatorData:List<RecordLocatorResponse> = arrayListOf()
    private var selectedUpcomingTrips:List<RecordLocatorResponse> = arrayListOf()
    private var selectedPastTrips:List<RecordLocatorResponse> = arrayListOf()
    private var selectedUpcomingTripsLive = MutableLiveData<List<RecordLocatorResponse>>()
    private var selectedPastTripsLive = MutableLiveData<List<RecordLocatorResponse>>()
    /**
     * segragateTripData clears this list and refills it in place. upcomingTripsDataList is posted
     * this same list object, not a copy.
     */
    var upcomingTripsData = mutableListOf<CustomerNumberResponseItem>()
    /**
     * Refilled in place like upcomingTripsData. pastTripsDataList is posted this same object.
     */
    var pastTripsData = mutableListOf<CustomerNumberResponseItem>()
    var upcomingTripsDataList = MutableLiveData<List<CustomerNumberResponseItem>>()
    var pastTripsDataList = MutableLiveData<List<CustomerNumberResponseItem>>()
    /**
     * searchTripsWithPnr clears this list and refills it. searchWithPnrTripsList is set to this
     * same object.
     */
    private var searchWithPnrTripsData = mutableListOf<CustomerNumberResponseItem>()
    /**
     * searchTripsWithoutPnr clears this list and refills it. searchWithoutPnrTripsList is set to
     * this same object.
     */
    private var searchWithoutPnrTripsData = mutableListOf<CustomerNumberResponseItem>()
    private var searchWithPnrTripsList = MutableLiveData<List<CustomerNumberResponseItem>>()
    private var searchWithoutPnrTripsList = MutableLiveData<List<CustomerNumberResponseItem>>()

    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    /**
     * Parses flightDate strings in formatDate. No Locale is passed, so it uses the default locale.
     */
    private val outputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")


    /**
     * Target pattern of formatDate. searchTripsWithoutPnr compares searchDate with this output as
     * plain text, so the day and month must be zero-padded to two digits in the search value, or
     * the trip never matches.
     */
    val inputDateFormat = SimpleDateFormat("dd/MM/yyyy")


    /**
     * Read by computeAllPaskeys. setDetailedPassengers replaces the whole list.
     */
    private val listOfPassengers = MutableLiveData<ArrayList<PassengerDetails>>()

    //payment
    private val createOrderTCPResponse = MutableLiveData<Resource<CreateOrderTCPResponse>>()

    /**
     * Backing LiveData for getWebUrl, setWebUrl and the webUrl property.
     */
    private val TermsConditionWebUrl = MutableLiveData<String>()

    /**
     * A property form of showNudgets. setShowNudgetsFlag at the end of the class goes through this
     * setter.
     */
    var showNudgetsFlag: Boolean
        get() = showNudgets
        set(showNudget){
            showNudgets = showNudget
        }

    fun getWithPnrTripList(): LiveData<List<CustomerNumberResponseItem>>
    {
        return searchWithPnrTripsList
    }

    /**
     * Private, so only searchTripsWithPnr updates the list that getWithPnrTripList exposes.
     */
    private fun setWithPnrTripList(pnrTripList: List<CustomerNumberResponseItem>)
    {
        searchWithPnrTripsList.setValue(pnrTripList)
    }

    fun getWithoutPnrTripList(): LiveData<List<CustomerNumberResponseItem>>
    {
        return searchWithoutPnrTripsList
    }

    /**
     * Private, so only searchTripsWithoutPnr updates the list that getWithoutPnrTripList exposes.
     */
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
        // setValue(null) runs only on the main thread. After this, observers of these three
        // streams receive null and must handle it.
        countryCodes.setValue(null)
        checkPhoneData.setValue(null)
        checkEmailData.setValue(null)
    }

    fun getRefreshTokenResp(): LiveData<Resource<RefreshTokenResponse>> {
        return refreshToken
    }

    fun clearRefreshToken(){
        // Lets a screen discard the last refresh result. Observers then receive null.
        refreshToken.setValue(null)
    }

    fun clearCustomerData(){
        // Clears only the two fetch-customer streams. customerFetch is left unchanged.
        fetchCustomerData.setValue(null)
        fetchCustomerDataV3.setValue(null)
    }

    fun getCountryCode(): LiveData<CountryCode> {
        return selectCountryCode
    }

    fun setCountryCode(selectCountryCode: CountryCode) {
        this.selectCountryCode.setValue(selectCountryCode)
    }

    fun getWebUrl(): LiveData<String>
    {
        return TermsConditionWebUrl
    }

    fun setWebUrl(TermsConditionWebUrl: String){
        this.TermsConditionWebUrl.setValue(TermsConditionWebUrl)
    }

    fun getActivateNowFlag(): Boolean{
        return activateNowFlag
    }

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

    fun setDynamicTitle(title: Title)
    {
         this.title.setValue(title)
    }


    fun getContactDetails(): LiveData<ContactDetails> {
        return contactDetails
    }

    fun setContactDetails(contactDetails: ContactDetails) {
        this.contactDetails.value = contactDetails
    }

    fun getEmergencyDetails(): LiveData<EmergencyDetails> {
        return emergencyDetails
    }

    fun setEmergencyDetails(emergencyDetails: EmergencyDetails) {
        this.emergencyDetails.value = emergencyDetails
    }

    fun getDocumentDetails(): LiveData<DocumentDetails> {
        return documentDetails
    }

    fun setDocumentDetails(documentDetails: DocumentDetails) {
        this.documentDetails.value = documentDetails
    }

    fun getGuestDetails(): LiveData<NewGuestData> {
        return guestDetails
    }

    fun setGuestDetails(guestData: NewGuestData) {
        guestDetails.value = guestData
    }

    fun getDetailedPassengers(): LiveData<ArrayList<PassengerDetails>>{
        return listOfPassengers
    }

    fun setDetailedPassengers(listOfPassengers: ArrayList<PassengerDetails>){
        this.listOfPassengers.value = listOfPassengers
    }

    fun getUserDetails(): LiveData<UserDetails> {
        return userDetails
    }

    fun setUserDetails(userDetails: UserDetails) {
        this.userDetails.value = userDetails
    }

    fun getLoginAndSignupDetails(): LiveData<LoginAndSignUpData> {
        return loginAndSignUpData
    }

    fun setLoginAndSignupDetails(loginAndSignUpData: LoginAndSignUpData) {
        this.loginAndSignUpData.value = loginAndSignUpData
    }

    fun getLoyalCustomer(): LiveData<String> {
        return loyalCutomer
    }

    fun setLoyalCustomer(loyalCutomer: String) {
        this.loyalCutomer.value = loyalCutomer
    }

    fun getAuthToken(): LiveData<String> {
        return accessToken
    }

    fun setAuthToken(authToken: String?) {
        // The LiveData is updated first, and its observers run synchronously inside setValue. At
        // that point tcpLoginRepository.accessToken still holds the old token. A null value is
        // stored in both places.
        this.accessToken.value = authToken
        tcpLoginRepository.accessToken = authToken
    }

    private fun setUpAuthToken(context: Context, authorization: String?){
        // Stores the token encrypted under AAIAppHelper.AUTH_TOKEN. accessToken calls this only
        // with a non-null token. accessTokenCheck calls it on any SUCCESS, even when the token is
        // null.
        Utils.putEncryptedString(context, AAIAppHelper.AUTH_TOKEN , authorization)
    }

    fun getNavIndicator(): LiveData<String>{
        return navIndicator
    }

    fun setNavIndicator(navIndicator: String){
        this.navIndicator.value = navIndicator
    }

    fun getSearchType(): LiveData<String>{
        return searchType
    }

    fun setSearchType(searchType: String){
        this.searchType.value = searchType
    }

    /**
     * Returns the passengerKey of each passenger in list order, duplicates included. Returns an
     * empty list when setDetailedPassengers has not been called.
     */
    fun computeAllPaskeys(): List<String>{
        val listOfPaxes = mutableListOf<String>()
        listOfPassengers.value?.let {
            for (pax in it) {
                listOfPaxes.add(pax.passengerKey)
            }
        }
       return listOfPaxes
    }

    /**
     * Sorts every trip with a non-empty flightDate into upcoming or past. today is the current
     * instant, not the start of the day, so a trip is upcoming only when its parsed Date is at or
     * after now. Trips with a null, empty or unparseable date go into neither list.
     */
    fun segragateTripData(tripData : CustomerNumberResponse){
        upcomingTripsData.clear()
        pastTripsData.clear()
        val cal = Calendar.getInstance()
        val today = cal.time

        for (i in 0 until tripData.size) {
            val flightDate = tripData[i].flightDate

            if(!flightDate.isNullOrEmpty()) {
                try {
                    val formattedDate = Utils.convertToDateFormat(flightDate)

                    // If convertToDateFormat returns null, the !! throws. The catch below then
                    // prints the trace and skips only that trip.
                    if(formattedDate!!.after(today) || formattedDate.equals(today)) {
                        upcomingTripsData.add(tripData[i])
                        // The list is re-sorted after every insert, by the raw flightDate string.
                        // The order is chronological only when that string sorts chronologically,
                        // as a year-first format does.
                        upcomingTripsData.sortBy { it.flightDate }
                        // postValue lets this run off the main thread. When several posts happen
                        // before the main thread runs, observers may see only the last one. If no
                        // trip is added to a list, nothing is posted for it.
                        upcomingTripsDataList.postValue(upcomingTripsData)
                    }
                    else{
                        pastTripsData.add(tripData[i])
                        // Past trips are sorted newest first, again by string order.
                        pastTripsData.sortByDescending { it.flightDate }
                        pastTripsDataList.postValue(pastTripsData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // SUCCESS is posted once every trip has been checked, even when some were skipped.
        tripsLoadingStatus.postValue(Status.SUCCESS)
    }

    /**
     * Collects trips whose recordLocator equals the searched PNR, ignoring case, and whose first
     * name entry's last or first name equals the searched name. For example, searching "TEST" with
     * "abc123" matches a trip with locator "ABC123" whose first name is "test".
     */
    fun searchTripsWithPnr(tripData: CustomerNumberResponse,searchedLastName:String,searchedPnr:String){

        searchWithPnrTripsData.clear()

        for(i in 0 until tripData.size) {

            // Only name[0] is checked, so other names on the booking never match.
            val customerLastName = tripData[i].name[0].last.toLowerCase()
            val customerFirstName = tripData[i].name[0].first.toLowerCase()
            val customerPnr = tripData[i].recordLocator.toLowerCase()
            val lastName = searchedLastName.toLowerCase()
            val pnr = searchedPnr.toLowerCase()

            if(pnr == customerPnr)
            {
                if(lastName == customerLastName || lastName == customerFirstName)
                {
                    searchWithPnrTripsData.add(tripData[i])
                    // The list is set only when a match is found. With no match the list is
                    // cleared, but nothing is posted.
                    setWithPnrTripList(searchWithPnrTripsData)
                }
            }
        }
    }

    /**
     * A trip matches only if all four fields match: formatted flight date, last name, origin and
     * destination, each compared after lowercasing except the date. Null fields become empty
     * strings, so they match only an empty search value. As with the PNR search, nothing is posted
     * when no trip matches.
     */
    fun searchTripsWithoutPnr(tripData: CustomerNumberResponse ,searchDate:String, searchedLastName:String, searchedFrom:String, searchedTo:String){

        searchWithoutPnrTripsData.clear()

        for(i in 0 until tripData.size) {

            val customerLastName = (tripData[i].name[0].last ?: "").toLowerCase()
            val customerOrigin = (tripData[i].origin ?: "").toLowerCase()
            val customerDestination = (tripData[i].destination ?: "").toLowerCase()
            // formatDate returns an empty string for a missing or unparseable flightDate, so that
            // trip matches only an empty searchDate.
            val customerDate = formatDate(tripData[i].flightDate)
            val lastName = searchedLastName.toLowerCase()
            val searchedSrc = searchedFrom.toLowerCase()
            val searchedDest = searchedTo.toLowerCase()

            if(searchDate == customerDate) {
                if(lastName == customerLastName) {
                    if (searchedSrc==customerOrigin) {
                        if (searchedDest==customerDestination) {
                            searchWithoutPnrTripsData.add(tripData[i])
                            setWithoutPnrTripList(searchWithoutPnrTripsData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts a yyyy-MM-dd'T'HH:mm:ss string to dd/MM/yyyy. DateFormat.parse(String) does not
     * need to use the whole text, so a trailing fraction or zone after the seconds is ignored.
     * Null or unparseable input returns an empty string.
     */
    private fun formatDate(time: String?): String{
        return try {
            outputDateFormatter.parse(time)?.let {
                inputDateFormat.format(it)
            } ?: ""
        }catch (e: Exception){
            e.printStackTrace()
            ""
        }
    }

    fun checkPhone(checkPhoneRequest: CheckPhoneRequest){
        // The loading Event is set synchronously before the coroutine starts. If the repository
        // throws, only the stack trace is printed and this stream stays on loading.
        checkPhoneData.value = Event(Resource.loading(null, 0))
        // viewModelScope runs on the main dispatcher, which allows the setValue inside the
        // coroutine. Two quick calls run two coroutines, and whichever finishes last sets the
        // final value.
        viewModelScope.launch {
            try {
                val networkResponse = tcpLoginRepository.checkPhone(checkPhoneRequest)
                checkPhoneData.value = Event(networkResponse)
            } catch (exceptionMessage: Exception) {
                exceptionMessage.printStackTrace()
            }
        }
    }

    /**
     * No loading value is published. Any repository exception is rethrown by await to the caller
     * instead of being printed.
     */
    suspend fun checkPhoneUser(checkPhoneRequest: CheckPhoneRequest):Resource<CheckPhoneResponse>{
        return viewModelScope.async {
            val networkResponse = tcpLoginRepository.checkPhone(checkPhoneRequest)
            checkPhoneData.value = Event(networkResponse)
            networkResponse
        }.await()
    }


    /**
     * Returns the same object as getPhoneOtpResponse.
     */
    fun getVerifyPhoneOtpData(): LiveData<Resource<VerifyPhoneOtpResponse>> {
        return verifyPhoneOtpData
    }

    /**
     * Returns the same object as getCheckEmailResponse.
     */
    fun getCheckEmailData(): LiveData<Event<Resource<CheckEmailResponse>>> {
        return checkEmailData
    }

    fun getVerifyEmailOtpData(): LiveData<Resource<VerifyEmailOtpResponse>> {
        return verifyEmailOtpData
    }

    /**
     * Sets a loading Event first, then the response Event. An exception leaves the stream on
     * loading.
     */
    fun checkEmail(checkEmailRequest: CheckEmailRequest) {
        checkEmailData.value = Event(Resource.loading(null, 0))
        viewModelScope.launch {
            try {
                val apiResponse = tcpLoginRepository.checkEmail(checkEmailRequest)
                checkEmailData.value = Event(apiResponse)
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * The suspend form of checkEmail. It publishes the Event and also returns the raw Resource,
     * and any exception reaches the caller.
     */
    suspend fun checkEmailUser(checkEmailRequest: CheckEmailRequest): Resource<CheckEmailResponse> {
        return viewModelScope.async {
            val apiResponse = tcpLoginRepository.checkEmail(checkEmailRequest)
            checkEmailData.value = Event(apiResponse)
            apiResponse
        }.await()
    }

    /**
     * If the repository throws, verifyEmailOtpData stays at the loading value set above.
     */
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
     * Publishes any result, success or not, and returns it. Compare verifyPhoneOtpCheck, which
     * reduces the result to a Boolean.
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
     * The suspend form of verifyEmailOtp, with no loading value first.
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
            // A failed Resource is discarded here. Only the false result tells the caller about
            // the failure.
            if (apiResponse.status == Status.SUCCESS){
                verifyPhoneOtpData.value = apiResponse
                true
            }else{
                false
            }

        }.await()
    }


    /**
     * Unlike most launchers, this publishes no loading value first. Observers see only the final
     * result.
     */
    fun addMembership(addMemberShipRequestWrapper: AddMemberShipRequestWrapper) {
        viewModelScope.launch {
            try {
                addMemberShipData.value = tcpLoginRepository.addMembership(addMemberShipRequestWrapper)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Success is decided by code == 200, not by status. For example, code 201 is returned as an
     * error even when the repository marked it SUCCESS. The error keeps the message and the code,
     * and drops the data.
     */
    suspend fun addMembershipNeuPass(addMemberShipRequestWrapper: AddMemberShipRequestWrapper): Resource<AddMemberShipResponse> {
        return viewModelScope.async {
            val data = tcpLoginRepository.addMembership(addMemberShipRequestWrapper)
            addMemberShipNeuPassData.value = data
            if (data.code == 200) {
                Utils.write("Successful-${data.data}")
                return@async Resource.success(data.data, data.code)
            } else {
                // A null message becomes an empty string; the message is passed on as it came.
                return@async Resource.error(data.message ?: "", null, data.code)
            }
        }.await()
    }

    fun accessToken(context: Context, accessTokenRequestWrapper: AccessTokenRequestWrapper) {
        viewModelScope.launch {
            try {
                val data = tcpLoginRepository.accessToken(accessTokenRequestWrapper)
                // setValue notifies observers synchronously. They run before setAuthToken below,
                // so the stored token is still the old one while they run.
                accessTokenData.setValue(data)
                // The stored token is replaced only when the response carries one.
                if (data.data?.accessToken != null) {
                    setAuthToken(data.data?.accessToken)
                    setUpAuthToken(context, data.data?.accessToken)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Returns true only for SUCCESS, after publishing the result and storing the token. On failure
     * nothing is published or stored. Exceptions reach the caller.
     */
    suspend fun accessTokenCheck(context: Context, accessTokenRequestWrapper: AccessTokenRequestWrapper): Boolean {
        return viewModelScope.async {
            val data = tcpLoginRepository.accessToken(accessTokenRequestWrapper)
            if (data.status == Status.SUCCESS) {
                accessTokenData.value = data
                setAuthToken(data.data?.accessToken)
                setUpAuthToken(context, data.data?.accessToken)
                return@async true
            } else {
                return@async false
            }
        }.await()
    }

    /**
     * Publishes and returns the repository result. There is no loading value, and exceptions are
     * not caught.
     */
    suspend fun postUserData(userRequestWrapper: UserRequestWrapper): Resource<UserResponse> {
        return viewModelScope.async {
            val data = tcpLoginRepository.user(userRequestWrapper)
            userData.value = data
            return@async data
        }.await()
    }

    /**
     * Same pattern as postUserData, for personData.
     */
    suspend fun postPerson(personRequestWrapper: PersonRequestWrapper): Resource<PersonResponse> {
        return viewModelScope.async {
            val data = tcpLoginRepository.person(personRequestWrapper)
            personData.value = data
            return@async data
        }.await()
    }


    fun updateProfile(updateProfileRequestWrapper: UpdateProfileRequestWrapper) {

        // Serialises the whole request wrapper with Gson and passes it to Utils.write before the
        // call starts.
        Utils.write("updateProfile Request" + Gson().toJson(updateProfileRequestWrapper, UpdateProfileRequestWrapper::class.java))

        updateProfileData.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val resource = tcpLoginRepository.updateProfile(updateProfileRequestWrapper)
                updateProfileData.value = resource
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The suspend form of updateProfile. It does no request logging and publishes no loading
     * value.
     */
    suspend fun updateUserProfile(updateProfileRequestWrapper: UpdateProfileRequestWrapper): Resource<UpdateProfileResponse> {
        return viewModelScope.async {
            val resource = tcpLoginRepository.updateProfile(updateProfileRequestWrapper)
            updateProfileData.value = resource
            resource
        }.await()
    }

    /**
     * After NeuPass is activated from the activate-now nudge or the account flow (MainActivity's
     * customer observer): the profile is sent again as loyal with the customer's brand keys and
     * program, the activation flags are cleared so the next fetch does not repeat it, and the
     * loader the caller showed is hidden; an expired session shows the timeout dialog.
     */
    suspend fun profileSetNeuPass(activity: Activity, authToken: String, customer: Resource<FetchCustomerResponseV3>) {
        val data = customer.data
        // Missing brand data or programId become empty strings. The emergency, company and
        // identification parts are sent as empty objects.
        val request = UpdateProfileRequest(
            UpdateBrandData(data?.brandData?.aaiNSKCustomerNumber ?: "", data?.brandData?.aaiPersonKey ?: "", UpdateEmergencyContact()),
            "Y", data?.programId ?: "", emptyList(), null, UpdateCompanyInfo(), UpdateIdentificationDetail()
        )
        // Both values are cleared before the update is awaited, so they stay cleared even if the
        // update fails or throws.
        activateNowNavigationFlag = false
        navFlow = ""
        val response = updateUserProfile(UpdateProfileRequestWrapper(request, authToken))
        // Runs only if updateUserProfile returns. If it throws, the loader is not hidden here.
        Utils.hideLoader(activity)
        // Only code 401 gets the timeout dialog. Other failures reach only the observers of
        // updateProfileData.
        if (response.code == 401) Utils.sessionTimeOutDialog(activity)
    }

    /**
     * Calls a different repository endpoint but publishes into the same updateProfileData that the
     * other profile updates use.
     */
    suspend fun updateUserPassportProfile(updateProfileRequestWrapper: UpdateProfilePassportRequestWrapper): Resource<UpdateProfileResponse> {
        return viewModelScope.async {
            val resource = tcpLoginRepository.updatePassportProfile(updateProfileRequestWrapper)
            updateProfileData.value = resource
            resource
        }.await()
    }

    /********
     * add Update Family details
     */
    fun addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper: AddUpdateFamilyDetailsRequestWrapper) {

        // Logs the family-details wrapper as JSON through Utils.write, then publishes loading and
        // starts the call.
        Utils.write("addUpdateProfile Request" + Gson().toJson(addUpdateFamilyDetailsRequestWrapper, AddUpdateFamilyDetailsRequestWrapper::class.java))

        addUpdateFamilyDetailsData.value = Resource.loading(null, 0)

        viewModelScope.launch {
            try {
                val resource = tcpLoginRepository.addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper)
                addUpdateFamilyDetailsData.value = resource
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The suspend form of addUpdateFamilyDetails, with no logging or loading value. Exceptions
     * reach the caller.
     */
    suspend fun addUpdateFamilyDetailsAsync(addUpdateFamilyDetailsRequestWrapper: AddUpdateFamilyDetailsRequestWrapper): Resource<AddUpdateFamilyDetailsResponse> {
        return viewModelScope.async {

            val resource = tcpLoginRepository.addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper)
            addUpdateFamilyDetailsData.value = resource
            resource

        }.await()
    }

    /**
     * Publishes and returns the set-password result. Unlike setPassword, it publishes no loading
     * value first.
     */
    suspend fun setPasswordUser(setPasswordRequestWrapper: SetPasswordRequestWrapper): Resource<SetPasswordResponse> {
        return viewModelScope.async {
            val resource = tcpLoginRepository.setPassword(setPasswordRequestWrapper)
            passwordData.value = resource
            resource
        }.await()
    }


    fun setPassword(setPasswordRequestWrapper: SetPasswordRequestWrapper) {
        // The loading value here is built with one argument, while most launchers pass a code of
        // 0.
        passwordData.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.setPassword(setPasswordRequestWrapper)
                passwordData.value = response

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Uses the V3 fetch and publishes into fetchCustomerDataV3, which holds the same Resource type
     * that profileSetNeuPass takes.
     */
    suspend fun fetchCustomerUser(authorization: String): Resource<FetchCustomerResponseV3> {
        return viewModelScope.async {
            val response = tcpLoginRepository.fetchCustomerV3(authorization)
            fetchCustomerDataV3.value = response
            return@async response
        }.await()
    }

    /**
     * No loading value is published first. An exception leaves fetchCustomerData as it was.
     */
    fun fetchCustomer(authorization: String) {
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.fetchCustomer(authorization)
                fetchCustomerData.value = response

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Writes the same stream as fetchCustomerUser, so the launcher form and the suspend form
     * overwrite each other.
     */
    fun fetchCustomerV3(authorization: String) {
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.fetchCustomerV3(authorization)
                fetchCustomerDataV3.value = response

            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Publishes to the customerFetch LiveData and returns the same Resource.
     */
    suspend fun customerFetchUser(authorization: String): Resource<CustomerFetchResponse> {
        return viewModelScope.async {
            val response = tcpLoginRepository.customerFetch(authorization)
            customerFetch.value = response
            return@async response
        }.await()
    }

    fun customerFetch(authorization: String) {
        // Here customerFetch means the LiveData field, not this function.
        customerFetch.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.customerFetch(authorization)
                customerFetch.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Fills countryCodes. Screens read the result through getCountryCodeList, not through this
     * method.
     */
    fun getCountryCodes() {
        countryCodes.value = Resource.loading(null)
        viewModelScope.launch {
            try {
                val response =
                    tcpLoginRepository.getCountryCodes()
                countryCodes.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    fun resendOtp(resendOtpRequest: ResendOtpRequest) {
        // If the repository throws, the stream stays on loading.
        resendOtpData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val repoResponse = tcpLoginRepository.resendOtp(resendOtpRequest)
                resendOtpData.value = repoResponse
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * The parameter name starts with a capital letter, the same as its type. Inside the call it
     * refers to the parameter.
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

    /**
     * The result is wrapped in Event, like the phone and email checks.
     */
    fun sendForgotPasswordMobileOTP(sendForgotPwdMobileOTPRequest: SendForgotPwdMobileOTPRequest) {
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

    /**
     * Publishes loading, then the repository result. Any exception is only printed.
     */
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

    /**
     * Same launcher pattern, for resetPwdMobileData.
     */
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


    fun sendForgotPasswordEmailOTP(sendForgotPwdEmailOTPRequest: SendForgotPwdEmailOTPRequest) {
        // The loading Event uses the one-argument form, without a code.
        sendForgotPwdEmailOTPData.value = Event(Resource.loading(null))
        viewModelScope.launch {
            try {
                val sendForgotPwdEmailOTP = tcpLoginRepository.sendForgotPasswordEmailOTP(
                    sendForgotPwdEmailOTPRequest
                )
                sendForgotPwdEmailOTPData.value = Event((sendForgotPwdEmailOTP))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

    }

    /**
     * The parentheses around the values change nothing. It publishes loading, then the result.
     */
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

    /**
     * Only publishes the sign-out result. It does not clear accessToken, the repository token or
     * the stored encrypted token.
     */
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
     * Expression-body suspend form: the repository result is published through also and returned
     * unchanged. There is no loading value, and exceptions reach the caller.
     */
    suspend fun changePhone(changePhoneRequestWrapper: ChangePhoneRequestWrapper): Resource<ChangePhoneResponse?> =
        viewModelScope.async {
            tcpLoginRepository.changePhone(changePhoneRequestWrapper)
                .also { changePhoneData.value = it }
        }.await()

    /**
     * Launcher form for phone-change OTP verification. An exception leaves the stream on loading.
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
     * Same shape as changePhone, for email.
     */
    suspend fun changeEmail(changeEmailRequestWrapper: ChangeEmailRequestWrapper): Resource<ChangeEmailResponse?> =
        viewModelScope.async {
            tcpLoginRepository.changeEmail(changeEmailRequestWrapper)
                .also { changeEmailData.value = it }
        }.await()


    fun verifyChangeEmailOtp(wrapper: VerifyChangeEmailOtpRequestWrapper) {
        verifyChangeEmailOtpData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                // The repository result is typed as nullable, and a null result is published to
                // observers as null.
                val resource: Resource<VerifyChangeEmailOtpResponse>? = tcpLoginRepository.verifyChangeEmailOtp(wrapper)
                verifyChangeEmailOtpData.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Both the wrapper and the result may be null. The wrapper is passed straight to the
     * repository, and a null result is published as is.
     */
    suspend fun updatePasswordUser(updatePasswordRequestWrapper: UpdatePasswordRequestWrapper?): Resource<UpdatePasswordResponse>? {
        return viewModelScope.async {
            val response: Resource<UpdatePasswordResponse>? = tcpLoginRepository.updatePassword(updatePasswordRequestWrapper)
            updatePasswordData.value = response
            response
        }.await()
    }

    /**
     * The launcher form of updatePasswordUser. Both write updatePasswordData.
     */
    fun updatePassword(updatePasswordRequestWrapper: UpdatePasswordRequestWrapper) {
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
        // Here refreshToken means the LiveData field, not this function.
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

    /**
     * Returns every result but publishes only SUCCESS, so observers of getCustomerDetailsResponse
     * never see a failure. The nullable context is passed straight to the repository.
     */
    suspend fun getCustomerDetails(context: Context?): Resource<CustomerNumberResponse>? {
        return viewModelScope.async {
            val response: Resource<CustomerNumberResponse> =
                tcpLoginRepository.getCustomerDetails(context)
            if (response.status == Status.SUCCESS) customerDetailsData.value = response
            response
        }.await()
    }

    suspend fun createOrderForTCP(createOrderTCPRequestWrapper: CreateOrderTCPRequestWrapper?): Resource<CreateOrderTCPResponse>? {
        return viewModelScope.async {
            val response: Resource<CreateOrderTCPResponse> =
                tcpLoginRepository.createOrderForTCP(createOrderTCPRequestWrapper)
            // Only a successful order is kept in createOrderTCPResponse. Every result is returned.
            if (response.status == Status.SUCCESS) createOrderTCPResponse.value = response
            response
        }.await()
    }

    suspend fun nonLoyalToLoyalUser(nonLoyalToLoyalRequestWrapper: NonLoyalToLoyalRequestWrapper?): Resource<NonLoyalToLoyalResponse>? {
        // The only suspend call here that publishes loading before it starts the request.
        nonLoyalToLoyalData.value = Resource.loading(null, 0)
        return viewModelScope.async {
            val response: Resource<NonLoyalToLoyalResponse>? =
                tcpLoginRepository.nonLoyalToLoyalUser(nonLoyalToLoyalRequestWrapper)
            nonLoyalToLoyalData.value = response
            response
        }.await()
    }

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("addMemberShipResponse")
    val addMemberShipResponse get() = getAddMemberShipResponse()

    @get:JvmName("addUpdateFamilyDetailsResponse")
    val addUpdateFamilyDetailsResponse get() = getAddUpdateFamilyDetailsResponse()

    @get:JvmName("authToken")
    val authToken get() = getAuthToken()

    @get:JvmName("changeEmailResponse")
    val changeEmailResponse get() = getChangeEmailResponse()

    @get:JvmName("changePhoneResponse")
    val changePhoneResponse get() = getChangePhoneResponse()

    @get:JvmName("checkEmailResponse")
    val checkEmailResponse get() = getCheckEmailResponse()

    @get:JvmName("checkPhoneResponse")
    val checkPhoneResponse get() = getCheckPhoneResponse()

    @get:JvmName("countryCode")
    val countryCode get() = getCountryCode()

    @get:JvmName("customerDetailsResponse")
    val customerDetailsResponse get() = getCustomerDetailsResponse()

    @get:JvmName("customerFetchResponse")
    val customerFetchResponse get() = getCustomerFetchResponse()

    @get:JvmName("detailedPassengers")
    val detailedPassengers get() = getDetailedPassengers()

    @get:JvmName("emailOtpResponse")
    val emailOtpResponse get() = getEmailOtpResponse()

    /**
     * The JVM name differs from the Kotlin name. Java callers use
     * getActivateNowNavigationFlagValue.
     */
    @JvmName("getActivateNowNavigationFlagValue")
    fun getActivateNowNavigationFlag() = activateNowNavigationFlag

    /**
     * A Kotlin var already generates a JVM method getNavFlow, so this function needs a different
     * JVM name to avoid a declaration clash.
     */
    @JvmName("getNavFlowValue")
    fun getNavFlow() = navFlow

    /**
     * Returns the live recordLocatorList itself, not a copy.
     */
    @JvmName("getRecordLocatorListValue")
    fun getRecordLocatorList() = recordLocatorList

    @get:JvmName("passwordResponse")
    val passwordResponse get() = getPasswordResponse()

    @get:JvmName("personResponse")
    val personResponse get() = getPersonResponse()

    @get:JvmName("phoneOtpResponse")
    val phoneOtpResponse get() = getPhoneOtpResponse()

    @get:JvmName("refreshTokenResp")
    val refreshTokenResp get() = getRefreshTokenResp()

    @get:JvmName("resendOtpResponse")
    val resendOtpResponse get() = getResendOtpResponse()

    @get:JvmName("resetPwdMobile")
    val resetPwdMobile get() = getResetPwdMobile()

    @get:JvmName("sendForgotPasswordMobileOTPResponse")
    val sendForgotPasswordMobileOTPResponse get() = getSendForgotPasswordMobileOTPResponse()

    @get:JvmName("sendForgotPwdEmailOTPResponse")
    val sendForgotPwdEmailOTPResponse get() = getSendForgotPwdEmailOTPResponse()

    /**
     * Renamed for the same reason as getNavFlow: the var's generated setter already uses the JVM
     * name setNavFlow.
     */
    @JvmName("setNavFlowValue")
    fun setNavFlow(navFlow: String) {
        this.navFlow = navFlow
    }

    /**
     * Goes through the showNudgetsFlag property into showNudgets. It is renamed because that
     * property's own setter already has this JVM name.
     */
    @JvmName("setShowNudgetsFlagValue")
    fun setShowNudgetsFlag(showNudgetsFlag: Boolean) {
        this.showNudgetsFlag = showNudgetsFlag
    }

    @get:JvmName("signOutResponse")
    val signOutResponse get() = getSignOutResponse()

    @get:JvmName("updateProfileResponse")
    val updateProfileResponse get() = getUpdateProfileResponse()

    @get:JvmName("updatePwdResponse")
    val updatePwdResponse get() = getUpdatePwdResponse()

    @get:JvmName("userResponse")
    val userResponse get() = getUserResponse()

    @get:JvmName("verifyChangeEmailOtpResponse")
    val verifyChangeEmailOtpResponse get() = getVerifyChangeEmailOtpResponse()

    @get:JvmName("verifyChangePhoneOtpResponse")
    val verifyChangePhoneOtpResponse get() = getVerifyChangePhoneOtpResponse()

    @get:JvmName("verifyForgotPwdEmailResponse")
    val verifyForgotPwdEmailResponse get() = getVerifyForgotPwdEmailResponse()

    @get:JvmName("verifyForgotPwdMobileResponse")
    val verifyForgotPwdMobileResponse get() = getVerifyForgotPwdMobileResponse()

    /**
     * The getter returns null until a URL has been set. Setting null throws from the !! in the
     * setter.
     */
    @get:JvmName("webUrl")
    @set:JvmName("webUrl")
    var webUrl: String?
        get() = getWebUrl().value
        set(value) {
            setWebUrl(value!!)
        }

    @JvmName("setResetPasswordFlagValue")
    fun setResetPasswordFlag(resetPasswordFlag: Boolean) {
        this.resetPasswordFlag = resetPasswordFlag
    }

    /**
     * Writes the same field that profileSetNeuPass clears after an activation.
     */
    @JvmName("setActivateNowNavigationFlagValue")
    fun setActivateNowNavigationFlag(activateNowNavigationFlag: Boolean) {
        this.activateNowNavigationFlag = activateNowNavigationFlag
    }
}
