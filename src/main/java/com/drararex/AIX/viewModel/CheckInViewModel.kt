package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.ValidateVoucherResponse
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.PassengerInfo
import com.drararex.AIX.model.entity.addons.UpdatedBaggage
import com.drararex.AIX.model.entity.checkIn.AddDeclarationResponse
import com.drararex.AIX.model.entity.checkIn.CheckInBoardingPassResponse
import com.drararex.AIX.model.entity.checkIn.CheckInPassDetailsResponse
import com.drararex.AIX.model.entity.checkIn.CheckinRequirementsResponse
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponse
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.fareRule.FareRuleResponse
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponse
import com.drararex.AIX.model.entity.loginSignup.UpdateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersResponse
import com.drararex.AIX.model.entity.manage.FareBreakupV3Response
import com.drararex.AIX.model.entity.manage.Passenger
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.FetchPaymentV2Response
import com.drararex.AIX.model.entity.payments.GetVoucherResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificatePassResponse
import com.drararex.AIX.model.entity.travelCertificate.PassengerReponse
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.utils.Event
import okhttp3.ResponseBody

class CheckInViewModel(
    val checkInRepository: CheckInRepository,
    private val bookingRepository: BookingRepository,
    private val cmsRepository: CmsRepository
) : ViewModel() {

    var pnr: String? = null
    var paymentPrice: String? = null

    fun setPaymentFare(paymentFare: String) {
        paymentPrice = paymentFare
    }

    fun getPaymentFare(): String {
        // Throws NullPointerException if called before setPaymentFare has stored a value, because
        // the field starts as null.
        return paymentPrice!!
    }

    private var flightDetailText: String? = null

    private var onwardJourney: Journey? = null
    private var returnJourney: Journey? = null
    /**
     * Stays unset until setOnwardJourney or setReturnJourney runs, so getNavToken before either
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var navToken: String

    var isOnwardFlightChecked: Boolean = false
    var isReturnFlightChecked: Boolean = false
    var isOnwardFlight: Boolean = false
    var isReturnFlight: Boolean = false


    fun getOnwardJourney(): Journey? {
        return onwardJourney
    }

    fun getReturnJourney(): Journey? {
        return returnJourney
    }

    fun getNavToken(): String {
        return navToken
    }

    fun setOnwardJourney(
        onward: Journey,
        navToken: String
    ) {
        this.onwardJourney = onward
        // Both journey setters write the same navToken field, so the value returned later is
        // whichever setter ran last.
        this.navToken = navToken
    }

    fun setReturnJourney(
        onward: Journey?,
        navToken: String
    ) {
        // A null journey here clears any previously stored return journey while still replacing
        // the shared navToken.
        this.returnJourney = onward
        this.navToken = navToken

    }

    fun setSelectedJourney(journey: Journey?) {
        // Assigning through value must happen on the main thread, because MutableLiveData.setValue
        // throws when called from a background thread.
        selectedJourney.value = journey
    }

    //Undo CheckIn data
    val undoCheckInResponse: MutableLiveData<Resource<RecordLocatorResponse>> = MutableLiveData()

    //API Response storage
    val withPnrCheckInData: MutableLiveData<Resource<RecordLocatorResponse>> = MutableLiveData()
    private val withPnrTripData: MutableLiveData<Resource<RecordLocatorResponse>> = MutableLiveData()
    /**
     * Wrapped in Event so a one-off result is handled once and not replayed to an observer that
     * re-subscribes, for example after a configuration change.
     */
    private val checkEmailData: MutableLiveData<Event<Resource<CheckEmailResponse>>> = MutableLiveData()
    private val checkPhoneData: MutableLiveData<Event<Resource<CheckPhoneResponse>>> = MutableLiveData()
    private val verifyPhoneData: MutableLiveData<Event<Resource<VerifyPhoneResponse>>> = MutableLiveData()
    private val updateProfileData: MutableLiveData<Resource<UpdateProfileResponse>> = MutableLiveData()
    private val emailBoardingPassResponse: MutableLiveData<Resource<CheckInBoardingPassResponse>> = MutableLiveData()

    //Payment Api responseData
    val paymentAmountResponse: MutableLiveData<Resource<PaymentAmountResponse>> = MutableLiveData()
    val paymentAmountV2Response: MutableLiveData<Resource<FetchPaymentV2Response>> =
        MutableLiveData()
    val fareBreakupResponse: MutableLiveData<Resource<FareBreakupResponse>> = MutableLiveData()
    val fareBreakupAndStateResponse: MutableLiveData<Resource<FareBreakupAndStateResponse>> =
        MutableLiveData()
    /**
     * Plain field kept alongside the LiveData so callers can read the last fare breakup
     * synchronously through fareBreakupAndStateSync without observing.
     */
    private var fareBreakupAndStateResponseSync: FareBreakupAndStateResponse? = null
    private val fareRuleApiResponse: MutableLiveData<Resource<FareRuleResponse>> = MutableLiveData()
    private val fareBreakupResponseV3: MutableLiveData<Resource<FareBreakupV3Response>> =
        MutableLiveData()
    private val paymentTypesResponse: MutableLiveData<Resource<PaymentResponses>> = MutableLiveData()
    private val paymentUrlResponse: MutableLiveData<Resource<PaymentUrlResponse>> = MutableLiveData()
    private val paymentResponse: MutableLiveData<Resource<String>> = MutableLiveData()
    private val commitbookingpay: MutableLiveData<Resource<String>> = MutableLiveData()
    private var paymentTypeListener: ((Detail) -> Unit)? = null
    private val selectCountryCode: MutableLiveData<CountryCode> = MutableLiveData()
    private var paymentType: PaymentType = PaymentType.CARD
    private var paymentUrlCount: Int = 0

    fun getCountryCode(): LiveData<CountryCode> {
        return selectCountryCode
    }

    fun setCountryCode(selectCountryCode: CountryCode) {
        this.selectCountryCode.value = selectCountryCode
    }

    fun setPaymentTypeSelection(paymentType: PaymentType) {
        this.paymentType = paymentType
    }

    fun getPaymentType(): String {
        // The when is exhaustive over PaymentType with no else branch, so adding an enum constant
        // makes this fail to compile until a label is given.
        return when(paymentType) {
            PaymentType.CARD -> "Cards"
            PaymentType.INT_BANK -> "Internet Banking"
            PaymentType.WALLET -> "Wallet"
            PaymentType.UPI -> "UPI"
            PaymentType.TPM -> "Tata Pay"
        }
    }

    //API Response LiveData
    private val passDetails: MutableLiveData<Resource<CheckInPassDetailsResponse>> = MutableLiveData()
    private val addDeclaration: MutableLiveData<Resource<AddDeclarationResponse>> = MutableLiveData()


    //Check-In Selection Requirements data
    private val checkInReqData: MutableLiveData<Resource<CheckinRequirementsResponse>> = MutableLiveData()

    //Migrate pnr data
    private val withPnrRequestData: MutableLiveData<WithPnrRequestEntity> = MutableLiveData()

    //Search
    private val searchState: MutableLiveData<CalendarSelectionState> =
        MutableLiveData(CalendarSelectionState.ONWARD)

    //Passenger
    private val listOfPassengers: MutableLiveData<List<PassengerDetails>> = MutableLiveData()

    /**
     * Starts as an empty list rather than null, so observers get an empty value straight away; the
     * type still allows null to be posted later.
     */
    private var checkedInPassList: MutableLiveData<List<PassengerDetails>?> =
        MutableLiveData(mutableListOf())

    private val splitBookingPassList: MutableLiveData<List<PassengerDetails>?> =
        MutableLiveData(mutableListOf())
    val checkedInInfantList: MutableLiveData<List<PassengerDetails>?> =
        MutableLiveData(mutableListOf())

    //ValidateProfile
    private val validateProfileResponse: MutableLiveData<Resource<ValidateProfileResponse>> =
        MutableLiveData()
    /**
     * Defaults to ONE_WAY until a journey type is set.
     */
    private var journeyType: JourneyType = JourneyType.ONE_WAY;

    var consolidatedEmail: MutableLiveData<String?> = MutableLiveData()


    //checkLiveData
    val updateProfileResponse: LiveData<Resource<UpdateProfileResponse>>
        get() = updateProfileData

    val fareBreakupAndState: LiveData<Resource<FareBreakupAndStateResponse>>
        get() = fareBreakupAndStateResponse

    val fareBreakupAndStateSync: FareBreakupAndStateResponse?
        get() = fareBreakupAndStateResponseSync

    val boardingPassResponse: LiveData<Resource<CheckInBoardingPassResponse>>
        get() = emailBoardingPassResponse

    val validateProfileDetails: LiveData<Resource<ValidateProfileResponse>>
        get() = validateProfileResponse

    val checkInProcessResult: MutableLiveData<Resource<String>> = MutableLiveData()

    val fetchCustomerData: MutableLiveData<Resource<FetchCustomerResponse>> = MutableLiveData()

    // Meal cards taken from the CMS passenger info page
    val temptingMealsItems: List<MealsCard> by lazy {
        // Resolved on first read and then cached for the life of this ViewModel, so later changes
        // to the CMS model are not seen here.
        cmsRepository.getAemPassengerInfoModel().items.root.items.responsivegrid.items
            .passenger_informatio.addOns.mealsCards
    }

    val searchedItems: MutableLiveData<List<CountryAndStateResponseItem>> = MutableLiveData()
    /**
     * Event-wrapped like the other one-shot results, so a downloaded body is not processed again
     * when the screen re-observes.
     */
    private val DownloadBoardingPassResponse: MutableLiveData<Event<Resource<ResponseBody>>> = MutableLiveData()
    private val boardingPassUrl: MutableLiveData<Event<Resource<String>>> = MutableLiveData()
    private var proceedToPayReponse: MutableLiveData<Resource<PassengerReponse>> = MutableLiveData()
    val travelCertificateEmailResponse: MutableLiveData<Resource<TravelCertificateEmailResponse>> =
        MutableLiveData()
    private val navIndicator: MutableLiveData<String> = MutableLiveData()

    /**
     * These lists are plain Kotlin collections, not LiveData, so changes to them notify no
     * observer and readers see only the current contents.
     */
    var newInfantList: MutableList<PassengerDetails> = mutableListOf()
    var associatedAdultList: MutableList<PassengerDetails> = mutableListOf()
    val updatedBaggageList: MutableList<UpdatedBaggage> = mutableListOf()
    var changeFlightBaggageList: MutableList<UpdatedBaggage> = mutableListOf()
    private val listOfPassengerKey: MutableList<PassengerInfo> = mutableListOf()
    private val guestUpdateStatus: MutableLiveData<Resource<CheckPassengersResponse>> = MutableLiveData()
    val updatedPasStatusList: MutableList<Passenger> = mutableListOf()

    /**
     * Nullable with a default of 0, so readers must still handle null if a caller assigns it.
     */
    var certificateType: Int? = 0
    var onwardChecked: Int? = 0
    var returnChecked: Int? = 0
    val selectedList: MutableList<PnrPassenger> = mutableListOf()

    private val voucherInfo: MutableLiveData<VoucherInfo> = MutableLiveData()
    private val validateVoucherResponse: MutableLiveData<Resource<ValidateVoucherResponse>> = MutableLiveData()
    private val countriesResponse: MutableLiveData<Resource<CountryAndStateResponse>> = MutableLiveData()
    private val statesResponse: MutableLiveData<Resource<CountryAndStateResponse>> = MutableLiveData()
    private val getVoucherResponse: MutableLiveData<Resource<GetVoucherResponse>> = MutableLiveData()
    private val voucherPayResponse: MutableLiveData<Resource<String>> = MutableLiveData()
    private val selectedJourney: MutableLiveData<Journey> = MutableLiveData()
    private val seatMapDataStatus: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    /**
     * Starts as an empty map so readers of the current value need not handle a missing chart
     * before any seat map is stored.
     */
    private val seatMapChart: MutableLiveData<Map<String, SeatMapV2Response>> =
        MutableLiveData(mutableMapOf())
    private val seatMapChangeFlightChart: MutableLiveData<Map<String, SeatMapV2Response>> =
        MutableLiveData(mutableMapOf())
    private val infantList: MutableList<PassengerDetails> = mutableListOf()
    private val downloadTravelCertificatePassResponse: MutableLiveData<Event<DownloadTravelCertificatePassResponse>> =
        MutableLiveData()

    /**
     * Must be assigned before anything invokes it, or the access throws
     * UninitializedPropertyAccessException; being suspend, it can only be called from a coroutine.
     */
    lateinit var checkInPaymentCallBack: suspend () -> Unit
}
