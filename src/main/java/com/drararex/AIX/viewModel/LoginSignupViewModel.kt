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

// Holds the login, signup and trip lookup state.
class LoginSignupViewModel constructor(
    private  val tcpLoginRepository: TcpLoginRepository
) : ViewModel() {
    /**
     * Wrapped in Event so an observer handles each phone check once and a re-subscribing screen,
     * for instance after rotation, does not act on it again. The other Event-wrapped streams
     * follow the same rule, while plain Resource streams replay their last value to new observers.
     */
    private val checkPhoneData: MutableLiveData<Event<Resource<CheckPhoneResponse>>> =
        MutableLiveData<Event<Resource<CheckPhoneResponse>>>()
    private val verifyPhoneOtpData =
        MutableLiveData<Resource<VerifyPhoneOtpResponse>>()
    private val accessTokenData = MutableLiveData<Resource<AccessTokenResponse>>()
    private val checkEmailData: MutableLiveData<Event<Resource<CheckEmailResponse>>> =
        MutableLiveData<Event<Resource<CheckEmailResponse>>>()
    private val userData = MutableLiveData<Resource<UserResponse>>()
    private val updateProfileData = MutableLiveData<Resource<UpdateProfileResponse>>()
    private val addUpdateFamilyDetailsData =
        MutableLiveData<Resource<AddUpdateFamilyDetailsResponse>>()
    private val passwordData = MutableLiveData<Resource<SetPasswordResponse>>()
    private val fetchCustomerData = MutableLiveData<Resource<FetchCustomerResponse>>()
    private val fetchCustomerDataV3 = MutableLiveData<Resource<FetchCustomerResponseV3>>()
    private val customerFetch = MutableLiveData<Resource<CustomerFetchResponse>>()
    private val nonLoyalToLoyalData = MutableLiveData<Resource<NonLoyalToLoyalResponse>>()
    private val countryCodes = MutableLiveData<Resource<CountryCodeResponse>>()
    private val personData = MutableLiveData<Resource<PersonResponse>>()
    private val resendOtpData = MutableLiveData<Resource<ResendOtpResponse>>()
    private val loginWithPwdDataPhone =
        MutableLiveData<Resource<LoginWithPasswordForMobileResponse>>()
    private val loginWithPwdDataEmail =
        MutableLiveData<Resource<LoginWithPasswordForEmaildResponse>>()
    /**
     * One-shot like checkPhoneData, so an OTP send result does not fire a second time when the
     * screen re-observes.
     */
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
    private val refreshToken = MutableLiveData<Resource<RefreshTokenResponse>>()
    /**
     * Holds the customer number lookup result. Its item type is the one used by the upcoming, past
     * and search trip lists below.
     */
    private val customerDetailsData =
        MutableLiveData<Resource<CustomerNumberResponse>>()//CustomerNumberResponse

    /**
     * Both membership streams carry the same response type, so results for the two membership
     * paths stay separate only by which LiveData receives them.
     */
    private val addMemberShipData =
        MutableLiveData<Resource<AddMemberShipResponse>>()
    private val addMemberShipNeuPassData =
        MutableLiveData<Resource<AddMemberShipResponse>>()

    /**
     * Starts in LOADING, so observers see a loading state before any trip result has been posted.
     */
    var tripsLoadingStatus : MutableLiveData<Status> = MutableLiveData(Status.LOADING)

    //TCP Variables
    private val loginDetails = MutableLiveData<LoginDetailsMobile>()
    private val contactDetails = MutableLiveData<ContactDetails>()
    private val emergencyDetails = MutableLiveData<EmergencyDetails>()
    private val documentDetails = MutableLiveData<DocumentDetails>()
    private val loginDetailsEmail = MutableLiveData<LoginDetailsEmail>()
    private val userDetails = MutableLiveData<UserDetails>()
    private val guestDetails = MutableLiveData<NewGuestData>()
    private val loginAndSignUpData = MutableLiveData<LoginAndSignUpData>()
    /**
     * Seeded once from the repository when the view model is built. A token the repository stores
     * later is not reflected here unless this value is set again.
     */
    private val accessToken = MutableLiveData<String>(tcpLoginRepository.getAccessToken())
    private val loyalCutomer = MutableLiveData<String>()
    private val title = MutableLiveData<Title>()
    private val userName = MutableLiveData<String>()
    private val selectCountryCode = MutableLiveData<CountryCode>()
    private val navIndicator = MutableLiveData<String>()
    private val searchType = MutableLiveData<String>()
    /**
     * Seeded from the repository at construction, like accessToken. newGuestList is a separate
     * plain list and does not follow this value on its own.
     */
    private val listOfGuests = MutableLiveData<List<NewGuestListData>>(tcpLoginRepository.getListOfGuests())
    var newGuestList:List<NewGuestListData> = arrayListOf()
    /**
     * These flags are plain fields, not LiveData. They keep their value for the whole life of the
     * view model, so any step that reads one must reset it when its flow ends.
     */
    var checkPhoneFlag = false
    var sendForgotPwdMobileOTPFlag = false
    var verifyForgotPwdMobileFlag = false
    var verifyForgotPwdEmailFlag = false
    var sendForgotPwdEmailOTPFlag = false
    var updateProfileFlag = false
    var fetchCustomerFlag = false
    var resetPasswordFlag = false
    var activateNowFlag = false
    var firstActivateNowFlag = false
    var activateNowPopupFlag = false
    var activateNowNavigationFlag = false
    var showNudgets = false

     var recordLocatorList:List<RecordLocatorResponse> = arrayListOf()
     val recordLocatorLiveData = MutableLiveData<List<RecordLocatorResponse>>()
    /* Record Locator Bottom Sheet*/
    var journeyType: String = "OneWay"
     /**
      * These start as a single space, not empty. A check with isEmpty() sees them as filled, while
      * isBlank() sees them as unset.
      */
     var recordLocator = " "
     var anonymousToken = " "
     var lastName = " "
     var departureDate = " "
     var txtSource = " "
     var journeyKey = " "
     /**
      * Starts empty, unlike the record locator fields above, which start as a single space.
      */
     var navFlow:String = ""
    var recordlocatorTripData = false
    var refID:String =""
    /**
     * Plain lists paired with LiveData below. Updating one does not notify observers of the other,
     * so each pair must be set together.
     */
    var selectedRecordLocatorList:List<RecordLocatorResponse> = arrayListOf()
    var selectedRecordLocatorData:List<RecordLocatorResponse> = arrayListOf()
    /**
     * Upcoming and past trips are kept as separate sets, each with a plain copy and an observable
     * copy.
     */
    private var selectedUpcomingTrips:List<RecordLocatorResponse> = arrayListOf()
    private var selectedPastTrips:List<RecordLocatorResponse> = arrayListOf()
    private var selectedUpcomingTripsLive = MutableLiveData<List<RecordLocatorResponse>>()
    private var selectedPastTripsLive = MutableLiveData<List<RecordLocatorResponse>>()
    private var upcomingTripsData:List<CustomerNumberResponseItem> = arrayListOf()
    private var pastTripsData:List<CustomerNumberResponseItem> = arrayListOf()
    private var upcomingTripsDataList = MutableLiveData<List<CustomerNumberResponseItem>>()
    private var pastTripsDataList = MutableLiveData<List<CustomerNumberResponseItem>>()
    /**
     * Trips found with and without a PNR are held apart, each again as a plain list and a
     * LiveData.
     */
    private var searchWithPnrTripsData:List<CustomerNumberResponseItem> = arrayListOf()
    private var searchWithoutPnrTripsData:List<CustomerNumberResponseItem> = arrayListOf()
    private var searchWithPnrTripsList = MutableLiveData<List<CustomerNumberResponseItem>>()
    private var searchWithoutPnrTripsList = MutableLiveData<List<CustomerNumberResponseItem>>()

    /**
     * Day-first with dashes and the device locale, so 5 March 2024 formats as "05-03-2024". Like
     * the other formatters, it is not thread-safe.
     */
    val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    /**
     * Fixed-pattern ISO-style timestamp with no zone or locale given, so it follows the device
     * default locale and time zone. 2024-03-05 14:30 local formats as "2024-03-05T14:30:00".
     * SimpleDateFormat keeps mutable state, so share it with only one thread at a time.
     */
    private val outputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")


    /**
     * Day-first with slashes, so 5 March 2024 parses from "05/03/2024". The separator differs from
     * dateFormat, so a string meant for one will not parse with the other.
     */
    val inputDateFormat = SimpleDateFormat("dd/MM/yyyy")


    /**
     * Uses java.util.ArrayList, so holders of the value can change it in place without posting,
     * and observers are not told of such changes.
     */
    private val listOfPassengers = MutableLiveData<ArrayList<PassengerDetails>>()

    //payment
    private val createOrderTCPResponse = MutableLiveData<Resource<CreateOrderTCPResponse>>()

    private val TermsConditionWebUrl = MutableLiveData<String>()

}
