/*
 * Keeps the state and network calls behind the check-in, manage-booking, seat, payment, voucher
 * and travel-certificate screens, shared as one ViewModel. A lookup (getRecordLocator or one of
 * the getWithPnr methods) writes the booking to withPnrCheckInData. processPnrData then builds the
 * guests, journeys, navToken and baggage lists from it, and most later calls read those values.
 * Seat methods change the PassengerDetails objects held in listOfPassengers in place and set the
 * same list again so observers run. Payment and fare calls default to navToken, which is lateinit
 * and so must be set first. Work runs in viewModelScope on the main thread, except the
 * boarding-pass download, which runs on the IO dispatcher and uses postValue.
 */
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
import com.drararex.AIX.model.entity.checkIn.CheckInPassengerDetails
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
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.checkIn.P
import com.drararex.AIX.model.entity.checkIn.TravelDocuments
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.ArrayList
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.checkIn.CheckInPasDetailsRequestWrapper
import com.drararex.AIX.model.entity.fareRule.FareRuleRequestWrapper
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.entity.manage.undoCheckIn.UndoCheckInRequestWrapper
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import android.os.Environment
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.checkIn.AddDeclarationRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInBoardPassEmailReqWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInRequirementsRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import com.drararex.AIX.model.entity.SelectedSeat
import java.util.Calendar
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import java.text.SimpleDateFormat
import kotlinx.coroutines.MainScope
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import android.util.Log
import android.content.Context
import com.drararex.AIX.model.entity.checkIn.CheckInRequestWrapper
import com.drararex.AIX.model.entity.RedeemVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.SearchType
import com.drararex.AIX.model.entity.addons.AddSSRsRequestWrapper
import com.drararex.AIX.model.entity.addons.AddSSRsResponse
import com.drararex.AIX.model.entity.SsrMapReqWrapper
import com.drararex.AIX.model.entity.manage.CheckPassengersUpdateRequest
import com.drararex.AIX.model.entity.manage.CheckPassengersUpdateRequestWrapper
import com.drararex.AIX.model.entity.manage.CommitBookingRequest
import com.drararex.AIX.model.entity.manage.ValidatePassengersRequest
import com.drararex.AIX.model.entity.travelCertificate.ProceedToPayModelWrapper
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailWrapper
import kotlinx.coroutines.Job
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.loginSignup.CheckEmailNeuPassRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneNeuPassRequest
import com.drararex.AIX.model.entity.loginSignup.UpdateNeuPassProfileRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneRequest
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificateWrapper

/**
 * Takes three repositories: checkInRepository for the lookup, check-in, payment, profile and
 * certificate calls, bookingRepository for seats and vouchers, and cmsRepository for the meal
 * cards and wheelchair types read from the passenger-info page model.
 */
class CheckInViewModel(
    val checkInRepository: CheckInRepository,
    private val bookingRepository: BookingRepository,
    private val cmsRepository: CmsRepository
) : ViewModel() {

    /**
     * Record locator of the last lookup that came back with SUCCESS; it is written by
     * getWithPnrCheckInAsync, getWithPnrTrip and getWithPnrIternaryAsync.
     */
    var pnr: String? = null
    var paymentPrice: String? = null

    fun setPaymentFare(paymentFare: String) {
        paymentPrice = paymentFare
    }

    /**
     * Throws NullPointerException if setPaymentFare (or the paymentFare property setter) has not
     * been called first, since paymentPrice starts as null.
     */
    fun getPaymentFare(): String {
        return paymentPrice!!
    }

    var flightDetailText: String? = null

    @JvmField var onwardJourney: Journey? = null
    @JvmField var returnJourney: Journey? = null
    /**
     * The getter is renamed because the default name getNavToken would clash with the
     * getNavToken() function below. Reading the value before setOnwardJourney, setReturnJourney or
     * processPnrData has assigned it throws UninitializedPropertyAccessException, and so do the
     * default arguments that use this.navToken.
     */
    @get:JvmName("navTokenValue")
    lateinit var navToken: String

    /**
     * Plain flags that the screens set; the onwardFlight, returnFlight, onwardFlightIsChecked and
     * returnFlightIsChecked properties further down read and write these same four fields.
     */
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

    /**
     * Setting either journey also replaces navToken, so the token from the most recent call of
     * either setter is the one later payment calls use.
     */
    fun setOnwardJourney(
        onward: Journey,
        navToken: String
    ) {
        this.onwardJourney = onward
        this.navToken = navToken
    }

    /**
     * The parameter named onward is stored as the return journey, and it may be null, which clears
     * returnJourney.
     */
    fun setReturnJourney(
        onward: Journey?,
        navToken: String
    ) {
        this.returnJourney = onward
        this.navToken = navToken

    }

    /**
     * Sets the value synchronously, so it must be called on the main thread; observers of
     * selectedJourney run before this returns.
     */
    fun setSelectedJourney(journey: Journey?) {
        selectedJourney.value = journey
    }

    //Undo CheckIn data
    val undoCheckInResponse: MutableLiveData<Resource<RecordLocatorResponse>> = MutableLiveData()

    //API Response storage
    val withPnrCheckInData: MutableLiveData<Resource<RecordLocatorResponse>> = MutableLiveData()
    /**
     * Private answer holders: screens reach most of them through the getter functions or LiveData
     * properties further down.
     */
    private val withPnrTripData: MutableLiveData<Resource<RecordLocatorResponse>> = MutableLiveData()
    private val checkEmailData: MutableLiveData<Event<Resource<CheckEmailResponse>>> = MutableLiveData()
    private val checkPhoneData: MutableLiveData<Event<Resource<CheckPhoneResponse>>> = MutableLiveData()
    private val verifyPhoneData: MutableLiveData<Event<Resource<VerifyPhoneResponse>>> = MutableLiveData()
    private val updateProfileData: MutableLiveData<Resource<UpdateProfileResponse>> = MutableLiveData()
    private val emailBoardingPassResponse: MutableLiveData<Resource<CheckInBoardingPassResponse>> = MutableLiveData()

    //Payment Api responseData
    val paymentAmountResponse: MutableLiveData<Resource<PaymentAmountResponse>> = MutableLiveData()
    /**
     * Answer of the V2 payment-amount call, filled by fetchPaymentAmountV2 and read through
     * getBookingPaymentAmountV2 or bookingPaymentAmountV2.
     */
    val paymentAmountV2Response: MutableLiveData<Resource<FetchPaymentV2Response>> =
        MutableLiveData()
    val fareBreakupResponse: MutableLiveData<Resource<FareBreakupResponse>> = MutableLiveData()
    val fareBreakupAndStateResponse: MutableLiveData<Resource<FareBreakupAndStateResponse>> =
        MutableLiveData()
    /**
     * Plain copy of the data from the latest fetchFareBreakupAndStateAsync, for callers that need
     * the value directly rather than through an observer.
     */
    private var fareBreakupAndStateResponseSync: FareBreakupAndStateResponse? = null
    private val fareRuleApiResponse: MutableLiveData<Resource<FareRuleResponse>> = MutableLiveData()
    private val fareBreakupResponseV3: MutableLiveData<Resource<FareBreakupV3Response>> =
        MutableLiveData()
    private val paymentTypesResponse: MutableLiveData<Resource<PaymentResponses>> = MutableLiveData()
    /**
     * Starts as loading in initiatePayment, initiatePayments and their overload, and becomes
     * success in fetchPaymentUrl and fetchPaymentUrlRazorPay.
     */
    @JvmField val paymentUrlResponse: MutableLiveData<Resource<PaymentUrlResponse>> = MutableLiveData()
    /**
     * Gets the final success or error only from initiatePayments(PaymentsRequestWrapper); the
     * other payment starters return a Boolean instead.
     */
    @JvmField val paymentResponse: MutableLiveData<Resource<String>> = MutableLiveData()
    private val commitbookingpay: MutableLiveData<Resource<String>> = MutableLiveData()
    /**
     * Optional callback for the screen that lists payment details; nothing in this class invokes
     * it.
     */
    var paymentTypeListener: ((Detail) -> Unit)? = null
    private val selectCountryCode: MutableLiveData<CountryCode> = MutableLiveData()
    /**
     * Defaults to CARD. Both setPaymentTypeSelection and setPaymentType write it, and
     * getPaymentType turns it into a display label.
     */
    @JvmField var paymentType: PaymentType = PaymentType.CARD
    /**
     * Increased by one on each fetchPaymentUrl call and set back through setPaymentUrlCount;
     * fetchPaymentUrlRazorPay leaves it unchanged.
     */
    var paymentUrlCount: Int = 0

    fun getCountryCode(): LiveData<CountryCode> {
        return selectCountryCode
    }

    fun setCountryCode(selectCountryCode: CountryCode) {
        this.selectCountryCode.value = selectCountryCode
    }

    fun setPaymentTypeSelection(paymentType: PaymentType) {
        this.paymentType = paymentType
    }

    /**
     * Maps the selected PaymentType to its label. The when is used as a return value, so it must
     * cover every constant, and adding a constant to PaymentType stops compilation until it gets a
     * label here.
     */
    fun getPaymentType(): String {
        return when(paymentType) {
            PaymentType.CARD -> "Cards"
            PaymentType.INT_BANK -> "Internet Banking"
            PaymentType.WALLET -> "Wallet"
            PaymentType.UPI -> "UPI"
            PaymentType.TPM -> "Tata Pay"
        }
    }

    //API Response LiveData
    @JvmField val passDetails: MutableLiveData<Resource<CheckInPassDetailsResponse>> = MutableLiveData()
    private val addDeclaration: MutableLiveData<Resource<AddDeclarationResponse>> = MutableLiveData()


    //Check-In Selection Requirements data
    @JvmField val checkInReqData: MutableLiveData<Resource<CheckinRequirementsResponse>> = MutableLiveData()

    //Migrate pnr data
    @JvmField val withPnrRequestData: MutableLiveData<WithPnrRequestEntity> = MutableLiveData()

    //Search
    @JvmField val searchState: MutableLiveData<CalendarSelectionState> =
        MutableLiveData(CalendarSelectionState.ONWARD)

    //Passenger
    private val listOfPassengers: MutableLiveData<List<PassengerDetails>> = MutableLiveData()

    /**
     * Each of these three lists starts as an empty list, not null, so observers get an empty list
     * before the first set.
     */
    private var checkedInPassList: MutableLiveData<List<PassengerDetails>> =
        MutableLiveData(mutableListOf())

    private val splitBookingPassList: MutableLiveData<List<PassengerDetails>> =
        MutableLiveData(mutableListOf())
    val checkedInInfantList: MutableLiveData<List<PassengerDetails>> =
        MutableLiveData(mutableListOf())

    //ValidateProfile
    private val validateProfileResponse: MutableLiveData<Resource<ValidateProfileResponse>> =
        MutableLiveData()
    /**
     * Set by processPnrData: ROUND_TRIP when the booking has more than one journey, otherwise
     * ONE_WAY.
     */
    @JvmField var journeyType: JourneyType = JourneyType.ONE_WAY;

    @JvmField var consolidatedEmail: MutableLiveData<String> = MutableLiveData()


    //checkLiveData
    val updateProfileResponse: LiveData<Resource<UpdateProfileResponse>>
        get() = updateProfileData

    val fareBreakupAndState: LiveData<Resource<FareBreakupAndStateResponse>>
        get() = fareBreakupAndStateResponse

    /**
     * Null until fetchFareBreakupAndStateAsync has run; it mirrors fareBreakupAndStateResponseSync
     * rather than the LiveData.
     */
    val fareBreakupAndStateSync: FareBreakupAndStateResponse?
        get() = fareBreakupAndStateResponseSync

    val boardingPassResponse: LiveData<Resource<CheckInBoardingPassResponse>>
        get() = emailBoardingPassResponse

    val validateProfileDetails: LiveData<Resource<ValidateProfileResponse>>
        get() = validateProfileResponse

    /**
     * Set by processCheckIn with the repository answer; processCheckInAsync does not touch it.
     */
    val checkInProcessResult: MutableLiveData<Resource<String>> = MutableLiveData()

    val fetchCustomerData: MutableLiveData<Resource<FetchCustomerResponse>> = MutableLiveData()

    // Meal cards taken from the CMS passenger info page
    @get:JvmName("temptingMealsItemsValue")
    val temptingMealsItems: List<MealsCard> by lazy {
        // The lazy block runs on first access, so the CMS passenger-info model must already be
        // loaded in cmsRepository when the meals are first read; after that the first result is
        // kept.
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items
            .passenger_informatio.addOns.mealsCards
    }

    /**
     * Output of populateList: the full or filtered countries or states list that the search screen
     * shows.
     */
    @JvmField val searchedItems: MutableLiveData<List<CountryAndStateResponseItem>> = MutableLiveData()
    /**
     * Loading, success with the body, or error of the boarding-pass download, each wrapped in
     * Event.
     */
    private val DownloadBoardingPassResponse: MutableLiveData<Event<Resource<ResponseBody>>> = MutableLiveData()
    /**
     * Path of the saved PDF after a download; it is an empty string when writeResponseBodyToDisk
     * caught an IOException.
     */
    @JvmField val boardingPassUrl: MutableLiveData<Event<Resource<String>>> = MutableLiveData()
    /**
     * A var rather than a val because resetProceedToPayResponse replaces the whole LiveData
     * object.
     */
    internal var proceedToPayReponse: MutableLiveData<Resource<PassengerReponse>> = MutableLiveData()
    val travelCertificateEmailResponse: MutableLiveData<Resource<TravelCertificateEmailResponse>> =
        MutableLiveData()
    private val navIndicator: MutableLiveData<String> = MutableLiveData()

    /**
     * Infant slots that createNewInfant adds; they can never outnumber associatedAdultList.
     */
    var newInfantList: MutableList<PassengerDetails> = mutableListOf()
    /**
     * Adults who can take an infant, rebuilt by processPnrData. updateAdultWithInfant reads it by
     * position.
     */
    var associatedAdultList: MutableList<PassengerDetails> = mutableListOf()
    /**
     * One entry per journey of the loaded booking, built by processPnrData. It is cleared at the
     * start of each processPnrData run.
     */
    val updatedBaggageList: MutableList<UpdatedBaggage> = mutableListOf()
    /**
     * After processPnrData this refers to the same list object as updatedBaggageList, so a change
     * through either name shows in both.
     */
    var changeFlightBaggageList: MutableList<UpdatedBaggage> = mutableListOf()
    /**
     * Keys of every guest whose type code is not INF or XST. The same list object is passed as
     * passInfo to each UpdatedBaggage.
     */
    private val listOfPassengerKey: MutableList<PassengerInfo> = mutableListOf()
    private val guestUpdateStatus: MutableLiveData<Resource<CheckPassengersResponse>> = MutableLiveData()
    /**
     * Guest statuses from the last successful fetchGuestUpdateStatus; putGuestUpdateStatus sends
     * this list back.
     */
    val updatedPasStatusList: MutableList<Passenger> = mutableListOf()

    @JvmField var certificateType: Int? = 0
    var onwardChecked: Int? = 0
    @JvmField var returnChecked: Int? = 0
    val selectedList: MutableList<PnrPassenger> = mutableListOf()

    /**
     * A separate LiveData from _voucherInfo below; setVoucherInfo, getVoucherInfo and
     * clearVoucherInfo use only _voucherInfo, never this field.
     */
    @JvmField val voucherInfo: MutableLiveData<VoucherInfo> = MutableLiveData()
    private val validateVoucherResponse: MutableLiveData<Resource<ValidateVoucherResponse>> = MutableLiveData()
    private val countriesResponse: MutableLiveData<Resource<CountryAndStateResponse>> = MutableLiveData()
    private val statesResponse: MutableLiveData<Resource<CountryAndStateResponse>> = MutableLiveData()
    private val getVoucherResponse: MutableLiveData<Resource<GetVoucherResponse>> = MutableLiveData()
    private val voucherPayResponse: MutableLiveData<Resource<String>> = MutableLiveData()
    /**
     * The journey whose seats and details are on screen; setSearchState and processPnrData switch
     * it between onwardJourney and returnJourney.
     */
    val selectedJourney: MutableLiveData<Journey> = MutableLiveData()
    /**
     * Shared by fetchSeatMapForJourney and fetchSeatMapForChangeFlightJourney, so it reports
     * whichever seat-map call set it last.
     */
    private val seatMapDataStatus: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    /**
     * Seat maps keyed by journey key. The initial value is a MutableMap so updateSeatMapChart can
     * add to it in place.
     */
    @JvmField val seatMapChart: MutableLiveData<Map<String, SeatMapV2Response>> =
        MutableLiveData(mutableMapOf())
    private val seatMapChangeFlightChart: MutableLiveData<Map<String, SeatMapV2Response>> =
        MutableLiveData(mutableMapOf())
    /**
     * Public infant list kept for the screens. It is a different list from the private _infantList
     * that addInfantData fills.
     */
    val infantList: MutableList<PassengerDetails> = mutableListOf()
    private val downloadTravelCertificatePassResponse: MutableLiveData<Event<DownloadTravelCertificatePassResponse>> =
        MutableLiveData()

    /**
     * Suspend callback run after payment. It is lateinit, so reading it before
     * setCheckInPaymentCallBack throws.
     */
    lateinit var checkInPaymentCallBack: suspend () -> Unit

    fun setPaymentType(paymentType: PaymentType) {
        this.paymentType = paymentType
    }

    fun getWithPnrRequestData(): LiveData<WithPnrRequestEntity> = withPnrRequestData

    /**
     * Keeps the request both here and in the repository, so later repository calls can read it
     * there.
     */
    fun setWithPnrRequestData(model: WithPnrRequestEntity) {
        withPnrRequestData.value = model
        checkInRepository.withPnrRequestData = model
    }

    fun getSearchState(): LiveData<CalendarSelectionState> = searchState

    /**
     * Sets selectedJourney before searchState. Because setValue notifies observers synchronously,
     * code that observes searchState already finds the matching journey in selectedJourney.
     */
    fun setSearchState(state: CalendarSelectionState) {
        when (state) {
            CalendarSelectionState.ONWARD -> {
                selectedJourney.value = onwardJourney
            }

            CalendarSelectionState.RETURN -> {
                selectedJourney.value = returnJourney
            }

            else -> {}
        }
        // A state other than ONWARD or RETURN is still stored but leaves selectedJourney
        // unchanged.
        searchState.value = state
    }

    fun getWithPnrData(): LiveData<Resource<RecordLocatorResponse>> = withPnrCheckInData

    fun getPassDetails(): LiveData<Resource<CheckInPassDetailsResponse>> = passDetails

    fun fetchCustomerResponse(): LiveData<Resource<FetchCustomerResponse>> = fetchCustomerData

    fun getCheckInReqData(): LiveData<Resource<CheckinRequirementsResponse>> = checkInReqData

    fun getPaymentTypes(): LiveData<Resource<PaymentResponses>> = paymentTypesResponse

    fun getBookingPaymentAmount(): LiveData<Resource<PaymentAmountResponse>> = paymentAmountResponse

    fun getBookingPaymentAmountV2(): LiveData<Resource<FetchPaymentV2Response>> =
        paymentAmountV2Response

    fun getCheckPhoneResponse(): LiveData<Event<Resource<CheckPhoneResponse>>> = checkPhoneData

    fun getCheckEmailResponse(): LiveData<Event<Resource<CheckEmailResponse>>> = checkEmailData

    fun getVerifyPhoneResponse(): LiveData<Event<Resource<VerifyPhoneResponse>>> = verifyPhoneData

    /**
     * Also empties the private infant list, so the next processPnrData starts without infants from
     * the previous booking.
     */
    fun clearPnrData() {
        withPnrCheckInData.value = null
        _infantList.clear()
    }

    fun clearNewInfantList() {
        newInfantList.clear()
    }

    fun clearDeclarationData() {
        addDeclaration.value = null
    }

    fun clearAddDetailsResp() {
        passDetails.value = null
    }

    fun getPaymentUrlResponse(): LiveData<Resource<PaymentUrlResponse>> = paymentUrlResponse

    fun getPaymentResponse(): LiveData<Resource<String>> = paymentResponse

    /**
     * Backs getVoucherInfo, setVoucherInfo and clearVoucherInfo; clearVoucherInfo sets it to null
     * rather than to an empty VoucherInfo.
     */
    private val _voucherInfo = MutableLiveData<VoucherInfo>()

    fun getVoucherInfo(): LiveData<VoucherInfo> = _voucherInfo

    fun setVoucherInfo(voucherInfo: VoucherInfo) {
        _voucherInfo.value = voucherInfo
    }

    fun clearVoucherInfo() {
        _voucherInfo.value = null
    }

    fun getDetailedPassengers(): LiveData<List<PassengerDetails>> = listOfPassengers

    /**
     * The list set here is the one the seat methods below change in place and set again.
     */
    fun setDetailedPassengers(passengerList: List<PassengerDetails>) {
        listOfPassengers.value = passengerList
    }

    fun getCheckedInPassengers(): LiveData<List<PassengerDetails>> = checkedInPassList

    fun setCheckedInPassengers(passengerList: List<PassengerDetails>) {
        checkedInPassList.value = passengerList
    }

    /**
     * A new empty list rather than null, so observers can read the value without a null check.
     */
    fun clearCheckedInPassengers() {
        val data = ArrayList<PassengerDetails>()
        // Sets the value on the same LiveData, so observers attached through
        // getCheckedInPassengers see the empty list.
        checkedInPassList.value = data
    }

    fun getSplitBookingPassengers(): LiveData<List<PassengerDetails>> = splitBookingPassList

    fun setSplitBookingPassengers(passengerList: List<PassengerDetails>) {
        splitBookingPassList.value = passengerList
    }

    fun getCheckedInInfant(): LiveData<List<PassengerDetails>> = checkedInInfantList

    fun setCheckedInInfant(passengerList: List<PassengerDetails>) {
        checkedInInfantList.value = passengerList
    }

    /**
     * Null when nothing is loaded or when any link in the chain from the answer to its contacts is
     * missing.
     */
    fun getPrimaryContactDetails(): P? =
        withPnrCheckInData.value?.data?.data?.contacts?.P

    /**
     * Returns the key of the matching journey, or an empty string when that journey is not set,
     * for example RETURN on a one-way booking.
     */
    fun computeJourneyKey(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                onwardJourney?.journeyKey.orEmpty()
            }

            CalendarSelectionState.RETURN -> {
                returnJourney?.journeyKey.orEmpty()
            }
        }
    }

    val seatMapStatus: LiveData<Resource<Boolean>> get() = seatMapDataStatus

    /**
     * Filled only by addInfantData from the loaded booking; clearPnrData and processPnrData empty
     * it first.
     */
    private val _infantList: MutableList<PassengerDetails> = mutableListOf()

    /**
     * Appends to _infantList without clearing it, so a caller must clear the list first or infants
     * repeat. processPnrData does this and ignores the returned list.
     */
    private fun addInfantData(): MutableList<PassengerDetails> {

        // The !! runs before the try below, so calling this with no booking loaded throws
        // NullPointerException to the caller.
        val data = withPnrCheckInData.value?.data!!

        // First travel document of the infant travelling with the passenger of the given key
        fun travelDocumentsFor(
            passengerKey: String?,
        ): TravelDocuments? {
            return data.data.passengers
                .firstOrNull { it.passengerKey == passengerKey }
                ?.infant?.travelDocuments?.getOrNull(0)
        }

        try {
            // Each guest carrying an infant adds one INFANT entry that uses the guest's
            // passengerKey and first name for the parent fields.
            for (passenger in data.data.passengers) {
                val infant = passenger.infant
                if (infant != null) {
                    // Gender code 1 gives Male and any other value, null included, gives Female.
                    // The issuing-country code fills both the issuing-country and
                    // residence-country fields.
                    _infantList.add(
                        PassengerDetails(
                            passengerType = PassengerType.INFANT,
                            firstName = infant.name.first,
                            middle = infant.name.middle,
                            lastName = infant.name.last,
                            title = infant.name.title,
                            dateOfBirth = Utils.getCalDob(infant.dateOfBirth),
                            gender = if (infant.gender == 1) "Male" else "Female",
                            passengerKey = passenger.passengerKey,
                            selectedAddons = SelectedAddons(),
                            parentFirstName = passenger.name.first,
                            passportNumber = travelDocumentsFor(passenger.passengerKey)?.number ?: "",
                            passportExpiryDate = travelDocumentsFor(passenger.passengerKey)?.expirationDate ?: "",
                            passportIssuingCountyId = travelDocumentsFor(passenger.passengerKey)?.issuedByCode ?: "",
                            passportResCountryId = travelDocumentsFor(passenger.passengerKey)?.issuedByCode ?: ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // A failure part way through the loop keeps the infants added before it.
            e.printStackTrace()
        }
        return _infantList
    }

    /**
     * Adds at most one blank infant per call, keyed by its position. For example, with two adults
     * the first call adds index0, the second adds index1 and a third adds nothing.
     */
    fun createNewInfant() {
        // helps to add indexKey
        var counter = 0
        if (newInfantList.size < associatedAdultList.size) {
            counter = newInfantList.size
            newInfantList.add(
                PassengerDetails(
                    PassengerType.INFANT, "index${counter}", selectedAddons = SelectedAddons()
                )
            )
        }
    }

    fun getSeatMapChart(): LiveData<Map<String, SeatMapV2Response>> = seatMapChart

    val seatMapChartChangeFlight: LiveData<Map<String, SeatMapV2Response>>
        get() = seatMapChangeFlightChart

    fun getConsolidatedEmail(): LiveData<String> = consolidatedEmail

    fun setConsolidatedEmail(consolidatedEmail: String) {
        this.consolidatedEmail.value = consolidatedEmail
    }

    /**
     * Puts a booking answer in place directly, without a network call, for example one that
     * another screen already holds.
     */
    fun setPnrData(pnrData: Resource<RecordLocatorResponse>) {
        withPnrCheckInData.value = pnrData
    }

    /**
     * Manage booking's lookup by record locator and the guest's last name or email: keeps the
     * request for later calls and posts the answer to withPnrData. Without a network the snackbar
     * of isNetworkAvailable is all that happens.
     */
    fun getRecordLocator(context: Context, withPnrRequest: WithPnrRequestEntity) {
        // The request is stored before the network check, so it is kept even when no lookup is
        // made.
        setWithPnrRequestData(withPnrRequest)
        if (Utils.isNetworkAvailable(context)) {
            getWithPnrIternaryAsync(WithPnrRequestWrapper(withPnrRequest))
        }
    }

    /**
     * Builds the guests, journeys, token and baggage lists of the loaded booking (withPnrData).
     */
    fun processPnrData() {
        val detailedPassengerList = mutableListOf<PassengerDetails>()
        // Requires a loaded booking; calling this before a lookup has filled withPnrCheckInData
        // throws NullPointerException here.
        val pnrData = withPnrCheckInData.value?.data!!
        // Both lists are cleared at the start so that calling this again for the same or another
        // booking does not append a second copy.
        updatedBaggageList.clear()
        listOfPassengerKey.clear()

        // Seats booked for the given passenger key across all segments: the first seat of each
        // segment, indexed by the segment's position in its journey
        fun findSeatWithKey(key: String): MutableList<SelectedSeat> =
            pnrData.data.journeys.flatMap { journey ->
                journey.segments.withIndex().mapNotNull { (index, segment) ->
                    segment.passengerSegment[key]?.seats?.getOrNull(0)?.let { seat ->
                        SelectedSeat(journey.journeyKey, index, 0, 0, seat.unitKey, seat.unitDesignator)
                    }
                }
            }.toMutableList()

        // Age is measured at the departure of the first journey, not at today's date. For
        // example, a birth date of 2000-06-15 with a departure on 2024-06-14 gives 23. When there
        // is no date of birth, calendar stays null and age stays 0.
        fun toDetails(passenger: PnrPassenger): PassengerDetails {
            val originalDob: String? = passenger.info.dateOfBirth
            var calendar: Calendar? = null
            var ageFromDob = 0
            // Without journeys the date of birth is still parsed into calendar, but age stays 0.
            originalDob?.let { dobStr ->
                calendar = Calendar.getInstance().apply { time = Utils.parseISODate(dobStr) }
                if (pnrData.data.journeys.isNotEmpty()) {
                    val dobCal = Calendar.getInstance().apply { time = Utils.parseISODate(dobStr) }
                    ageFromDob = Utils.calculateAge(
                        dobCal, Utils.getCalDob(pnrData.data.journeys[0].designator.departure ?: "")
                    )
                }
            }
            // The first address supplies both phone and email; with no address both become empty
            // strings.
            val phone = passenger.addresses.getOrNull(0)?.phone
            // Only a phone with a dash gives a country code: "12-3456" gives "12", and "123456"
            // gives an empty string.
            val countryCode = if (phone != null && phone.contains("-")) phone.split("-")[0] else ""
            // Only the first travel document is read; its issuing-country code fills both the
            // issuing-country and residence-country fields.
            val document = passenger.travelDocuments?.getOrNull(0)
            return PassengerDetails(
                passengerType = Utils.getPassengerTypeFromCode(passenger.passengerTypeCode),
                passengerKey = passenger.passengerKey,
                title = passenger.name.title,
                firstName = passenger.name.first,
                middle = passenger.name.middle,
                lastName = passenger.name.last,
                gender = if (passenger.info.gender == 1) "Male" else "Female",
                dateOfBirth = calendar,
                age = ageFromDob,
                email = passenger.addresses.getOrNull(0)?.emailAddress ?: "",
                phone = phone ?: "",
                isDisabled = isDisabled(passenger.passengerKey),
                selectedSeats = findSeatWithKey(passenger.passengerKey),
                selectedAddons = SelectedAddons(),
                checkInPassengerDetails = CheckInPassengerDetails(
                    programName = passenger.program?.code ?: "",
                    programLevel = passenger.program?.levelCode ?: "",
                    memberShipID = passenger.program?.number ?: "",
                    countryCode = countryCode
                ),
                baggageData = passenger.bagsInfo,
                genderCode = passenger.info.gender,
                dob = originalDob,
                isPassengerCheckedInOwnwards = getOwnwardJourneyCheckInStatus(passenger.passengerKey),
                isPassengerCheckedInReturn = getReturnJourneyCheckInStatus(passenger.passengerKey),
                aemTextNotification = mutableListOf(),
                customerNumber = passenger.customerNumber ?: "",
                countryCode = countryCode,
                passportNumber = document?.number ?: "",
                passportExpiryDate = document?.expirationDate ?: "",
                passportIssuingCountyId = document?.issuedByCode ?: "",
                passportResCountryId = document?.issuedByCode ?: ""
            )
        }

        // 1. Detailed Passenger Mapping: each passenger in a try of its own, so one whose mapping
        // throws (a birth date that does not parse) leaves the others in the list
        pnrData.data.passengers.forEach { passenger ->
            try {
                // Each guest gets a fresh PassengerDetails object; associatedAdultList below gets
                // further separate objects for the same guests.
                val passengerName = toDetails(passenger)
                detailedPassengerList.add(passengerName)
                // Starts an asynchronous profile check whose answer later writes loyalty fields
                // into this same object, so those fields can change after the list below is
                // published.
                validateProfile(passengerName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Published before the infant, journey and baggage lists below are rebuilt, so observers
        // of detailed passengers run while those lists still hold their earlier values.
        setDetailedPassengers(detailedPassengerList)

        //2. Non-Detailed Passenger Mapping (associatedAdultList): adult-type guests with no infant
        // and no exit-row seat, who may take an infant
        associatedAdultList.clear() // Clear previous associations
        pnrData.data.passengers.forEach { passengerName: PnrPassenger ->
            try {
                if ((passengerName.passengerTypeCode == "ADT" || passengerName.passengerTypeCode == "SCP" || passengerName.passengerTypeCode == "STU" || passengerName.passengerTypeCode == "DNR") &&
                    passengerName.infant == null && checkExitRowAvail(findSeatWithKey(passengerName.passengerKey))
                ) {
                    // A second toDetails call gives separate objects, and validateProfile is not
                    // started for them, so their loyalty fields are not filled by this method.
                    associatedAdultList.add(toDetails(passengerName))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 4. Navigate Token
        navToken = pnrData.anonymousToken ?: ""

        // 5. Handle Journeys
        onwardJourney = pnrData.data.journeys.getOrNull(0)

        when {
            // For example, two journeys give ROUND_TRIP with journeys[1] as return; three journeys
            // also give ROUND_TRIP, and only the first two are used.
            pnrData.data.journeys.size > 1 -> {
                journeyType = JourneyType.ROUND_TRIP
                returnJourney = pnrData.data.journeys[1]
            }

            else -> {
                journeyType = JourneyType.ONE_WAY
                returnJourney = null
            }
        }

        // Set the selected journey to onward journey
        setSelectedJourney(onwardJourney)

        //Add Infants
        _infantList.clear()
        // Called after the clear above, so _infantList ends with exactly one entry for each infant
        // in this booking.
        addInfantData()

        pnrData.data.passengers.forEach { passenger ->
            if (passenger.passengerTypeCode != "INF" && passenger.passengerTypeCode != "XST") {
                listOfPassengerKey.add(PassengerInfo(passenger.passengerKey))
            }
        }

        //Updated BaggageList
        val wheelChairTypes =
            cmsRepository.aemPassengerInfoModel.items.root.items?.responsivegrid?.items?.passenger_informatio?.wheelchair?.wheelChairTypes
        // Each journey gets one entry whose wheelchairCount counts, in the first segment only, the
        // SSRs whose code matches a CMS wheelchair type. For example, two guests with one matching
        // SSR each give 2. A null wheelChairTypes gives 0.
        pnrData.data.journeys.forEach { journey: Journey ->
            var wchrCount = 0
            journey.segments.getOrNull(0)?.passengerSegment?.values?.forEach { seg ->
                seg.ssrs?.forEach { ssr ->
                    wheelChairTypes?.find { it.wcssrCode == ssr.ssrCode }?.let { wchrCount++ }
                }
            }
            updatedBaggageList.add(
                UpdatedBaggage(
                    journeyKey = journey.journeyKey,
                    passInfo = listOfPassengerKey,
                    wheelchairCount = wchrCount
                )
            )
        }

        // Assigns the same list object and makes no copy, so the clear at the next run of this
        // method empties both names.
        changeFlightBaggageList = updatedBaggageList
    }

    /**
     * The setter is renamed because the field isOnwardFlight already produces a Java setter named
     * setOnwardFlight, which this property's default setter would repeat.
     */
    @set:JvmName("setOnwardFlightValue")
    var onwardFlight: Boolean
        get() {
            return isOnwardFlight
        }
        set(value) {
            isOnwardFlight = value
        }

    /**
     * Private fields with no reader or writer in this class.
     */
    private var _flightDetailText: String? = null

    private var _journeyType: JourneyType? = null

    @JvmField val boardingPass = MutableLiveData<Event<Resource<ResponseBody>>>()

    fun getBoardingPass(): LiveData<Event<Resource<ResponseBody>>> = boardingPass

    fun getBoardingPassUrl(): LiveData<Event<Resource<String>>> {
        return boardingPassUrl
    }

    /**
     * Renamed for the same reason as onwardFlight: isReturnFlight already produces setReturnFlight
     * on the JVM.
     */
    @set:JvmName("setReturnFlightValue")
    var returnFlight: Boolean
        get() {
            return isReturnFlight
        }
        set(value) {
            isReturnFlight = value
        }

    /**
     * Aliases for isOnwardFlightChecked and isReturnFlightChecked; their generated accessor names
     * differ, so no rename is needed.
     */
    var onwardFlightIsChecked: Boolean
        get() {
            return isOnwardFlightChecked
        }
        set(value) {
            isOnwardFlightChecked = value
        }

    var returnFlightIsChecked: Boolean
        get() {
            return isReturnFlightChecked
        }
        set(value) {
            isReturnFlightChecked = value
        }

    fun getNavIndicator(): LiveData<String> = navIndicator

    fun setNavIndicator(str: String) {
        navIndicator.value = str
    }

    fun getCertificateType(): Int {
        return certificateType!!
    }

    fun setCertificateType(certificateType: Int) {
        this.certificateType = certificateType
    }

    /**
     * The getter throws if onwardChecked was set to null through the nullable field.
     */
    var onWardChecked: Int
        get() {
            return onwardChecked!!
        }
        set(value) {
            onwardChecked = value
        }

    fun getReturnChecked(): Int {
        return returnChecked!!
    }

    fun setReturnChecked(isReturn: Int) {
        returnChecked = isReturn
    }

    /**
     * Guest statuses from the last successful fetchGuestUpdateStatus or putGuestUpdateStatus, or
     * an empty list when nothing has arrived.
     */
    fun getPasUpdateStatusList(): List<Passenger> {
        return guestUpdateStatus.value?.data?.data?.passengers ?: mutableListOf()
    }


    /**
     * Adds the seatPrice of every selected seat on the given journey across all guests. For
     * example, seats priced 300.0 and 450.0 on journey J1 and one on J2 give 750.0 for J1. No
     * passengers gives 0.0, and a matching seat with a null price throws.
     */
    fun computeTotalSeatSelectedFareManually(journeyKey: String): Double {
        var totalFare: Double = 0.0
        listOfPassengers?.value?.let { listOfPassanger ->
            run {
                listOfPassanger.forEach {
                    it.selectedSeats.forEach {
                        if (it.journeyKey.equals(journeyKey)) {
                            totalFare += it.seatPrice!!
                        }
                    }
                }
            }
        }
        return totalFare
    }

    fun getFareRuleData(): LiveData<Resource<FareRuleResponse>> {
        return fareRuleApiResponse
    }

    /**
     * A thrown exception is only printed and leaves the earlier fare-rule value in place.
     */
    fun fareRuleDataViewModel(fareRuleRequestWrapper: FareRuleRequestWrapper) {
        viewModelScope.launch {
            try {
                val response = checkInRepository.fareRuleRepo(fareRuleRequestWrapper)
                fareRuleApiResponse.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Sets loading synchronously before the coroutine starts, so the caller's observers see
     * loading even when the answer arrives much later.
     */
    fun getWithPnrCheckInAsync(withPnrRequestWrapper: WithPnrRequestWrapper): Deferred<Resource<RecordLocatorResponse>> {
       withPnrCheckInData.value = Resource.loading(data = null)
        return viewModelScope.async {
        checkInRepository.getWithPnrCheckInDetails(withPnrRequestWrapper).also{
            withPnrCheckInData.value = it
            // The !! relies on a SUCCESS answer always carrying data.
            if(it.status== Status.SUCCESS){
                pnr = it.data!!.data.recordLocator
            }
        }
        }
    }

    fun getUndoCheckInStatus(): LiveData<Resource<RecordLocatorResponse>> {
        return undoCheckInResponse
    }

    /**
     * Loading is set before the launch, so the dialog observing undoCheckInStatus shows progress
     * straight away.
     */
    fun undoCheckIn(undoCheckInRequestWrapper: UndoCheckInRequestWrapper) {
        // Reset UI
        undoCheckInResponse.value = Resource.loading(data = null)
        // Make a request
        viewModelScope.launch {
            // The answer, the booking after the undo, also becomes the booking in view (withPnrData),
            // so the dialog lists only the guests still checked in.
            performUndoCheckIn(undoCheckInRequestWrapper)
        }
    }

    /**
     * Unlike the other two lookups, this does not post loading first; the answer still replaces
     * withPnrCheckInData and, on success, pnr.
     */
    suspend fun getWithPnrTrip(withPnrRequestWrapper: WithPnrRequestWrapper): Resource<RecordLocatorResponse> =
        viewModelScope.async {
        checkInRepository.getWithPnrTrip(withPnrRequestWrapper).also{
            withPnrCheckInData.value = it
            if(it.status== Status.SUCCESS){
                pnr = it.data!!.data.recordLocator
            }
        }
        }.await()

    /** The itinerary of the trip in view, fetched again by getTripItinerary (drawer "Itinerary"). */
    val tripBookingData: MutableLiveData<Resource<RecordLocatorResponse>> = MutableLiveData()

    /**
     * Fetches the trip in view again (its record locator and first guest's last name) from the
     * my-account trip lookup and posts the answer to tripBookingData. Only a signed-in user has
     * trips: with an empty [token] or no trip in view an error is posted without a call.
     */
    suspend fun getTripItinerary(token: String) {
        // Reads the trip already in view, so it needs an earlier lookup; the answer goes to
        // tripBookingData and leaves withPnrCheckInData and pnr unchanged.
        val trip = withPnrCheckInData.value?.data?.data
        tripBookingData.postValue(
            if (token.isEmpty() || trip == null) Resource.error("no trip", null, 401)
            else checkInRepository.getWithPnrTrip(
                WithPnrRequestWrapper(WithPnrRequestEntity(trip.passengers.firstOrNull()?.name?.last, trip.recordLocator))
            )
        )
    }

    /**
     * Same flow as getWithPnrCheckInAsync, using the repository's itinerary lookup;
     * getRecordLocator uses this one.
     */
    fun getWithPnrIternaryAsync(withPnrRequestWrapper: WithPnrRequestWrapper): Deferred<Resource<RecordLocatorResponse>> {
        withPnrCheckInData.value = Resource.loading(data = null)
        return viewModelScope.async {
        checkInRepository.getWithPnrItenaryAsync(withPnrRequestWrapper).also{
            withPnrCheckInData.value = it
            if(it.status== Status.SUCCESS){
                pnr = it.data!!.data.recordLocator
            }
        }
        }
    }

    /**
     * This method and postDomesticCheckInDetails both write to passDetails, so observers see the
     * answer of whichever call finished last. If the repository throws, passDetails keeps the
     * loading value.
     */
    fun postCheckInPasDetails(checkInPasDetailsRequestWrapper: CheckInPasDetailsRequestWrapper) {
            passDetails.value = Resource.loading(data = null)
        viewModelScope.launch {
            try {
                val response =
                    checkInRepository.postCheckInPasDetails(checkInPasDetailsRequestWrapper)
                passDetails.value = response
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    /**
     * Read-only forms of three holders above, for screens that observe without writing.
     */
    val passDetailsResponse:LiveData<Resource<CheckInPassDetailsResponse>>get() = passDetails

    val boardingPassImageUrl:LiveData<Event<Resource<String>>>get() = boardingPassUrl

    val downloadBoardingPassResponse:LiveData<Event<Resource<ResponseBody>>>get() = DownloadBoardingPassResponse

    fun postDomesticCheckInDetails(checkInPasDetailsRequestWrapper: CheckInPasDetailsRequestWrapper) {
        passDetails.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val response = checkInRepository.postDomesticCheckInDetails(checkInPasDetailsRequestWrapper = checkInPasDetailsRequestWrapper)
                passDetails.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Observers read the answer only through the private addDeclaration holder, which
     * clearDeclarationData resets to null.
     */
    fun addCheckInDeclaration(addDeclarationRequestWrapper: AddDeclarationRequestWrapper) {
        addDeclaration.value=Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val response = checkInRepository.addDeclaration(addDeclarationRequestWrapper = addDeclarationRequestWrapper)
                addDeclaration.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The Deferred from async is discarded and exceptions are caught inside it, so observers read
     * the answer only through checkInReqData.
     */
    fun getCheckInRequirements(CheckInRequirementsReq: CheckInRequirementsRequest) {
        checkInReqData.value= Resource.loading(null, 0)
        // getPassengerRestriction and getPNRRestriction read this answer, so they return false
        // until it has arrived.
        viewModelScope.async {
            try {
                val response = checkInRepository.getCheckInRequirements(CheckInRequirementsReq)
                checkInReqData.value = response
                response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the IO dispatcher because the body is written to disk, which is why every update
     * here uses postValue rather than setValue.
     */
    fun downloadBoardingPass(downloadBoardingPassRequestWrapper: DownloadBoardingPassRequestWrapper) = viewModelScope.launch(Dispatchers.IO){
        try {

            DownloadBoardingPassResponse.postValue(Event(Resource.loading(null, 0)))
            val response = checkInRepository.downloadBoardingPass(downloadBoardingPassRequestWrapper)

            // Success is posted before the file is written, so an observer of this event can run
            // while the body is still being copied.
            DownloadBoardingPassResponse.postValue(Event(Resource.success(response, 0)))

            // When the write fails, the returned empty string is still posted below as a success.
            var baordingPaassImgUrl = writeResponseBodyToDisk(response)

            boardingPassUrl.postValue(Event(Resource.success(baordingPaassImgUrl, 0)))

        }catch (e:Exception){
            e.printStackTrace()
            // Any exception thrown by the call or the write ends here; boardingPassUrl then gets
            // no value for this attempt.
            DownloadBoardingPassResponse.postValue(Event(Resource.error("Unable to download!",null, 0)))
        }
    }

    // Saves the body as a PDF in the public Downloads folder; returns its path, or "" on a read/write error
    @Throws(IOException::class)
    fun writeResponseBodyToDisk(body: ResponseBody): String {
        // The current time in milliseconds in the name gives each download its own file, so
        // earlier passes are not overwritten.
        val name = "Boardingpass" + System.currentTimeMillis() + ".pdf"
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + name
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream, writing
            // only the number of bytes that read returned.
            val fileReader = ByteArray(4096)

            body.contentLength()

            inputStream = body.byteStream()
            outputStream = FileOutputStream(path)

            while (true) {
                val read = inputStream!!.read(fileReader)

                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)
            }

            outputStream!!.flush()

            return path
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            // Runs on success and on failure, so both streams are closed whenever they were
            // opened.
            if (inputStream != null) {
                inputStream.close()
            }

            if (outputStream != null) {
                outputStream.close()
            }
        }

    }

    /**
     * No loading value is set first, and a thrown exception leaves boardingPassResponse unchanged.
     */
    fun emailBoardingPass(checkInBoardPassEmailReqWrapper: CheckInBoardPassEmailReqWrapper) {
        viewModelScope.launch {
            try {
                val response = checkInRepository.emailBoardingPass(checkInBoardPassEmailReqWrapper)
                emailBoardingPassResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Builds a profile request from the guest and starts an asynchronous check whose answer writes
     * loyalty data back into the same PassengerDetails object.
     */
    private fun validateProfile(
        passenger: PassengerDetails) {

        // Writes the date of birth as two-digit day, two-digit month and four-digit year separated
        // by slashes; without a birth date dob stays empty.
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        var dob = ""
        //add dob in the request if exists
        val dobCal :Calendar?
        if (passenger.dateOfBirth != null) {
            dobCal = passenger.dateOfBirth
            dob = sdf.format(dobCal!!.time)
        }

        //get phone code and number
        var phoneNumber = ""
        var phoneCode = ""

        if (passenger.phone != null) {
            // The part before the first dash is the phone code; a phone without a dash gives the
            // whole trimmed number as the code.
            phoneCode = passenger.phone!!.split("-").get(0).trim()
        }

        var emailId = ""
        if (passenger.email != null) {
            emailId = passenger.email!!
        }

        val phone = passenger.phone
        // For "12-3456" the number is "3456" and the code is "12". With no dash the number stays
        // empty.
        if (!phone.isNullOrEmpty() && phone.contains("-")) {
            phoneNumber = phone.split("-")[1].trim()
        }

        val passengerAddress = PassengerAddress(phoneCode, emailId, phoneNumber)

        val passengerInfoObj = Info(dob)
        val passengerNameObj = ProfileName(
            passenger.firstName ?: "",
            passenger.middle ?: "",
            passenger.lastName ?: "",
            passenger.title ?: ""
        )

        val passengerBase = PassengerBase(passengerInfoObj, passengerNameObj)


        val validateProfileRequest =  ValidateProfileRequest(passengerAddress, passengerBase)


        // Runs in MainScope rather than viewModelScope, so it is not cancelled when the ViewModel
        // is cleared. Each call also writes validateProfileDetails, where the last answer to
        // arrive is the one that stays.
        MainScope().launch {
            val mrzRes = validateProfileDetailsAsync(
                ValidateProfileRequestWrapper(
                    validateProfileRequest
                )
            ).await()
            if (mrzRes.status == Status.SUCCESS) {
                // A child gets every loyalty and membership field cleared, whatever the answer
                // contains.
                if (passenger.passengerType == PassengerType.CHILD) {
                    passenger.customerSlab = null
                    passenger.loyaltySlabName = ""
                    passenger.loyaltyTierSNo = ""
                    passenger.customerNumber = null
                    passenger.isValidatedPassenger = false
                    passenger.neuEndDate = ""
                    passenger.neuStartDate = ""
                    passenger.neuPlanName = ""
                    passenger.neuStatus = ""
                } else {
                    // Only the first loyalty entry is read. toString() on a null value gives the
                    // text "null", and the membership fields below then hold that text.
                    if ((mrzRes.data?.loyaltyInfo?.size ?: 0) > 0) {
                        passenger.loyaltySlabName =
                            mrzRes.data?.loyaltyInfo?.get(0)?.currentSlab.toString()
                        passenger.loyaltyTierSNo =
                            mrzRes.data?.loyaltyInfo?.get(0)?.slabSNo
                    }
                    passenger.neuEndDate = mrzRes.data?.neuPassInfo?.endDate.toString()
                    passenger.neuStartDate = mrzRes.data?.neuPassInfo?.startDate.toString()
                    passenger.neuPlanName = mrzRes.data?.neuPassInfo?.planName.toString()
                    passenger.neuStatus = mrzRes.data?.neuPassInfo?.status.toString()

                }
            }
        }
    }

    /**
     * Finds the guest by passenger key and the seat by journey key and segment index. It updates
     * that seat or adds a new one, then sets the same list again so observers run.
     */
    fun updateGuestSeat(seatBlockRequestWrapper: SeatBlockRequestWrapper) {
        val guestList = listOfPassengers.value
        // Throws NullPointerException if no passengers have been set; an unknown passenger key
        // changes nothing but still notifies observers.
        val currentGuest = guestList!!.firstOrNull { it.passengerKey == seatBlockRequestWrapper.passengerKey }

        val currentSeat = currentGuest?.selectedSeats?.firstOrNull { it.journeyKey == seatBlockRequestWrapper.seatBlockRequest?.journeyKey && it.segmentIndex == seatBlockRequestWrapper.segmentIndex }
        if (currentSeat != null) {
            currentSeat.unitDesignator = seatBlockRequestWrapper.seatDesignator
            currentSeat.unitKey = seatBlockRequestWrapper.unitKey
            currentSeat.seatPrice = seatBlockRequestWrapper.seatPrice
            (listOfPassengers).value = guestList // trigger observers

        } else {
            // A new seat requires a non-null segmentIndex in the request, because of the !! here.
            currentGuest?.selectedSeats?.add(SelectedSeat(seatBlockRequestWrapper.seatBlockRequest?.journeyKey?:"", seatBlockRequestWrapper.segmentIndex!!, 0, 0, seatBlockRequestWrapper.unitKey, seatBlockRequestWrapper.seatDesignator, seatBlockRequestWrapper.seatPrice))
            (listOfPassengers).value = guestList // trigger observers
        }

    }

    fun updateAdultWithInfant(adultIndex: Int,
                               infantPasIndex: String) {

        // infantPasIndex must be the infant's position written as digits, such as "0"; toInt()
        // throws on text like "index0", and either index outside its list throws.
        associatedAdultList[adultIndex].associatedInfant = infantPasIndex
        newInfantList[infantPasIndex.toInt()].associatedAdult = associatedAdultList[adultIndex].passengerKey

        (listOfPassengers).value = listOfPassengers.value

    }

    /**
     * Looks at the first seat only: a designator containing "12" or "14" gives false, so "12A" and
     * "112B" give false and "3C" gives true. With no seats the result is true.
     */
    private fun checkExitRowAvail(seatList: List<SelectedSeat>):Boolean {
        var IsExitRadioAvailable = true
        if (seatList.size > 0) {
            if (seatList[0].unitDesignator?.contains("12") == true) {
                IsExitRadioAvailable = false
            }
            if (seatList[0].unitDesignator?.contains("14") == true) {
                IsExitRadioAvailable = false

            }
        }

        return IsExitRadioAvailable
    }

    fun removeGuestSeat(deselectRequest: SeatDeselectRequest) {
        val guestList = listOfPassengers.value
        val currentGuest = guestList!!.firstOrNull { it.passengerKey == deselectRequest.passengerKey }
        // Matches the seat by unit key only, whatever its journey or segment.
        val currentSeat = currentGuest?.selectedSeats?.firstOrNull { it.unitKey == deselectRequest.unitKey }
        // Observers are notified only when a seat was actually removed.
        if (currentSeat != null) {
            guestList.firstOrNull { it.passengerKey == deselectRequest.passengerKey }?.selectedSeats?.remove(currentSeat)
            (listOfPassengers).value = guestList // trigger observers
        }
    }


    /**
     * Same flow as updateGuestSeat, applied to modifiedSelectedSeats; a new seat also stores the
     * given position.
     */
    fun updateModifiedGuestSeat(
        seatBlockRequestWrapper: SeatBlockRequestWrapper,
        position: Int,
    ) {
        val currentList = listOfPassengers.value!!
        // indexOfFirst gives -1 when the guest has no matching seat, and the whole chain gives
        // null when the guest is not found. Both cases go to the add branch below.
        val index =
            currentList.find { it.passengerKey == seatBlockRequestWrapper.passengerKey }
                ?.modifiedSelectedSeats?.indexOfFirst { seat ->
                    seat?.journeyKey == seatBlockRequestWrapper.seatBlockRequest?.journeyKey &&
                            seat.segmentIndex == seatBlockRequestWrapper.segmentIndex
                }

        if (index != null && index >= 0) {
            // Update existing seat
            currentList.find { it.passengerKey == seatBlockRequestWrapper.passengerKey }
                ?.modifiedSelectedSeats!![index]?.apply {
                    unitDesignator = seatBlockRequestWrapper.seatDesignator
                    unitKey = seatBlockRequestWrapper.unitKey
                    this.seatPrice = seatBlockRequestWrapper.seatPrice
                }
            // Sets the same list object again, so observers run even though the list reference is
            // unchanged.
            listOfPassengers.value = currentList
        } else {
            // Add new seat
            currentList.find { it.passengerKey == seatBlockRequestWrapper.passengerKey }
                ?.modifiedSelectedSeats?.add(
                    SelectedSeat(
                        seatBlockRequestWrapper.seatBlockRequest?.journeyKey
                            ?: "", // journeyKey
                        seatBlockRequestWrapper.segmentIndex!!, // segmentIndex
                        0,
                        position,
                        seatBlockRequestWrapper.unitKey, // unitKey
                        seatBlockRequestWrapper.seatDesignator, // unitDesignator
                        seatBlockRequestWrapper.seatPrice // seatPrice
                    )
                )
            listOfPassengers.value = currentList
        }
    }

    /**
     * Matches by unit key and sets the list again only when a seat was removed.
     */
    fun removeModifiedGuestSeat(deselectRequest: SeatDeselectRequest) {
        val currentList = listOfPassengers.value!!
        val seatToRemove = currentList.find { it.passengerKey == deselectRequest.passengerKey }
            ?.modifiedSelectedSeats?.find { it?.unitKey == deselectRequest.unitKey }
        if (seatToRemove != null) {
            currentList.find { it.passengerKey == deselectRequest.passengerKey }
                ?.modifiedSelectedSeats?.remove(seatToRemove)
            listOfPassengers.value = currentList
        }
    }

    /**
     * Puts the result under the request's journey key in seatMapChart; the status goes to the
     * seatMapDataStatus it shares with the change-flight variant.
     */
    fun fetchSeatMapForJourney(seatMapRequestEntity: SeatMapRequestEntity, force: Boolean = false) {
        // Initially set status as loading
        seatMapDataStatus.value = Resource.loading(data = null)
        // Network call launched in main thread and asynchronously
        viewModelScope.launch {
            try {
                // Fetch results of api call to the corresponding end-point
                val seatMapResource = bookingRepository.getSeatMapForJourney(seatMapRequestEntity)
                // Update status for success or failure
                seatMapDataStatus.value = if (seatMapResource.status == Status.SUCCESS) Resource.success(data = true)
                    else Resource.error(msg = "Request Failed", data = false, code = seatMapResource.code)
                // A failed answer leaves any map already stored for this journey in place.
                if (seatMapResource.status == Status.SUCCESS) {
                    val seatMapResponse = seatMapResource.data!!
                    // Call update function
                    updateSeatMapChart(
                        seatMapRequestEntity.journeyKey,
                        seatMapResponse
                    )
                }
            } catch (exception: Exception) {
                // Print the exception(if any) in the logcat
                exception.printStackTrace()
                // Update the status of the api call
                seatMapDataStatus.value = Resource.error(msg = "Request Failed", data = false, code = 0)
            }
        }
    }

    /**
     * Same flow as fetchSeatMapForJourney, but it stores into the change-flight map.
     */
    fun fetchSeatMapForChangeFlightJourney(seatMapRequestEntity: SeatMapRequestEntity) {
        // Initially set status as loading
        seatMapDataStatus.value = Resource.loading(data = null)
        // Network call launched in main thread and asynchronously
        viewModelScope.launch {
            try {
                // Fetch results of api call to the corresponding end-point
                val seatMapResource = bookingRepository.getSeatMapForJourney(seatMapRequestEntity)
                // Update status for success or failure
                seatMapDataStatus.value = if (seatMapResource.status == Status.SUCCESS) Resource.success(data = true)
                    else Resource.error(msg = "Request Failed", data = false, code = seatMapResource.code)
                if (seatMapResource.status == Status.SUCCESS) {
                    val seatMapResponse = seatMapResource.data!!
                    // Call update function
                    updateSeatMapChangeFlightChart(
                        seatMapRequestEntity.journeyKey,
                        seatMapResponse
                    )
                }
            } catch (exception: Exception) {
                // Print the exception(if any) in the logcat
                exception.printStackTrace()
                // Update the status of the api call
                seatMapDataStatus.value = Resource.error(msg = "Request Failed", data = false, code = 0)
            }
        }
    }

    /**
     * Setting a new mutableMapOf keeps the value a MutableMap, which updateSeatMapChart needs to
     * add entries.
     */
    fun setSeatMapChart(journeyKey: String) {
        // Start over with an empty map
        seatMapChart.value = mutableMapOf()
    }

    fun setSeatMapChartFlight(journeyKey: String) {
        // Start over with an empty map
        seatMapChangeFlightChart.value = mutableMapOf()
    }

    /**
     * Adds to the map in place and sets it again; a null value causes nothing to be stored.
     */
    fun updateSeatMapChart(journeyKey: String, seatMap: SeatMapV2Response) {
        // Get the current map value, only if it can be modified
        val currentMap = seatMapChart.value as? MutableMap<String, SeatMapV2Response>
        if (currentMap != null) {
            // Update the specific journey seat map
            currentMap[journeyKey] = seatMap
            // Update the LiveData with the new map
            seatMapChart.value = currentMap
        }
    }

    fun updateSeatMapChangeFlightChart(journeyKey: String, seatMap: SeatMapV2Response) {
        val currentMap = seatMapChangeFlightChart.value as? MutableMap<String, SeatMapV2Response>
        if (currentMap != null) {
            // Update the specific journey seat map
            currentMap[journeyKey] = seatMap
            // Update the LiveData with the new map
            seatMapChangeFlightChart.value = currentMap
        }
    }

    // Suspend function to block seat
    suspend fun blockSeatForPassenger(seatBlockRequestWrapper: SeatBlockRequestWrapper): Resource<String?> {
        // Runs the call in viewModelScope and waits for it, so an exception from the repository
        // reaches the caller through await.
        return viewModelScope.async {
            val seatBlockResponse = bookingRepository.blockSeat(seatBlockRequestWrapper)
            val initialTransactionTime = seatBlockResponse.data
            println(initialTransactionTime)
            seatBlockResponse
        }.await()
    }


    suspend fun deselectSeat(seatDeselectRequest: SeatDeselectRequest): Resource<String> {
        return viewModelScope.async {
            val result = bookingRepository.deselectSeat(seatDeselectRequest)
            println(result.data)
            result
        }.await()
    }

    /**
     * Fire-and-forget forms of deselectSeat and blockSeatForPassenger; their results are only
     * printed and exceptions are caught here.
     */
    fun deselectSeats(seatDeselectRequest: SeatDeselectRequest) {
        viewModelScope.launch {
            try {
                val result = bookingRepository.deselectSeat(seatDeselectRequest)
                println(result.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun blockSeatForPassengers(seatBlockRequestWrapper: SeatBlockRequestWrapper) {
        viewModelScope.launch {
            try {
                val result = bookingRepository
                    .blockSeat(seatBlockRequestWrapper)
                println(result.data)
            } catch (e: Exception) {
                Log.e("API ERROR", e.toString())
                e.printStackTrace()
            }
        }
    }

    suspend fun blockSeatForPassengerAsync(seatBlockRequestWrapper: SeatBlockRequestWrapper): Resource<String> {
        return viewModelScope.async {
            bookingRepository.blockSeat(seatBlockRequestWrapper)
        }.await()
    }

    /**
     * Processes check-In for user booking
     *
     */
    fun processCheckIn(checkInRequestWrapper: CheckInRequestWrapper) {
        // No try here, so an exception from the repository is not caught in this coroutine, and
        // checkInProcessResult is set only when an answer returns.
        viewModelScope.launch {
            val result = checkInRepository.processCheckIn(checkInRequestWrapper)
            checkInProcessResult.setValue(result)
        }
    }

    /**
     * Leaves checkInProcessResult unchanged; the caller reads the result from the Deferred.
     */
    fun processCheckInAsync(checkInRequestWrapper: CheckInRequestWrapper): Deferred<Resource<String>> {
        return viewModelScope.async {
            checkInRepository.processCheckIn(checkInRequestWrapper)
        }
    }

    /**
     * Fetches the amount to be paid and posts it to paymentAmountResponse
     *
     */
    fun fetchPaymentAmountAsync(): Deferred<Resource<PaymentAmountResponse>> {
        // Reads navToken, so one of the token setters or processPnrData must have run before this
        // is called.
        return viewModelScope.async {
            val result = checkInRepository.fetchPaymentAmount(navToken)
            paymentAmountResponse.setValue(result)
            result
        }
    }


    /**
     * The suspend modifier is not needed to start the work: the Deferred is returned at once and
     * the caller awaits the add-on answer.
     */
    suspend fun addOn(addOnRequestWrapper: AddOnRequestWrapper): Deferred<Resource<AddOnResponse>> {
        return viewModelScope.async {

            return@async checkInRepository.addOns(addOnRequestWrapper)

        }
    }

    /**
     * The default argument reads navToken when the call is made, so a missing token throws before
     * any coroutine starts.
     */
    fun fetchPaymentAmount(navToken: String = this.navToken) {
        viewModelScope.launch {
            loadPaymentAmount(navToken)
        }
    }

    fun fetchPaymentAmountV2(navToken: String = this.navToken) {
        viewModelScope.launch {
            fetchPaymentAmountV2Work(navToken)
        }
    }

    fun fetchPaymentTypes(paymentTypesRequestWrapper: PaymentTypesRequestWrapper) {
        viewModelScope.launch {
            try {
                checkInRepository.fetchPaymentMethods(paymentTypesRequestWrapper).let {
                    // Only SUCCESS answers are stored, so after a failure observers keep the
                    // earlier list of payment types.
                    if (it.status == Status.SUCCESS) {
                        paymentTypesResponse.value = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    fun getVoucherList(getVoucherRequest: GetVoucherRequest) {
        viewModelScope.launch {
            try {
                bookingRepository.getVoucherList(getVoucherRequest).let {
                    getVoucherResponse.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getVoucherValidationStatus(): LiveData<Resource<ValidateVoucherResponse>> {
        return validateVoucherResponse
    }

    /**
     * The answer, success or error, is stored as it comes; a thrown exception leaves the earlier
     * status in place.
     */
    fun validateVoucher(validateVoucherReqWrapper: ValidateVoucherReqWrapper) {
        viewModelScope.launch {
            try {
                bookingRepository.validateVoucher(validateVoucherReqWrapper).let {
                    validateVoucherResponse.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun voucherRedemptionStatus(): LiveData<Resource<String>> {
        return voucherPayResponse
    }

    /**
     * Observers read the result through voucherRedemptionStatus.
     */
    fun redeemVoucher(redeemVoucherReqWrapper: RedeemVoucherReqWrapper) {
        viewModelScope.launch {
            try {
                bookingRepository.redeemVoucher(redeemVoucherReqWrapper).let {
                    voucherPayResponse.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts loading to paymentUrlResponse and returns whether the call succeeded; it posts no
     * final state itself.
     */
    suspend fun initiatePayment(paymentRequestWrapper: PaymentRequestWrapper): Boolean {
        paymentUrlResponse.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = checkInRepository.initiatePayment(paymentRequestWrapper)

            return@async (response.status == Status.SUCCESS)

        }.await()

    }


    /**
     * Unlike the other payment starters, this one also posts the final success or error, with the
     * server message or an empty string, to paymentResponse.
     */
    suspend fun initiatePayments(paymentsRequestWrapper: PaymentsRequestWrapper) : Boolean{
        paymentUrlResponse.postValue(Resource.loading(null, 0))

        return viewModelScope.async {

            val response = checkInRepository.initiatePayments(paymentsRequestWrapper)

            if (response.status == Status.SUCCESS) {
                paymentResponse.postValue(Resource.success(null, 0))
                true
            } else {
                paymentResponse.postValue(
                    Resource.error(
                        response.message ?: "", null, 0
                    )
                )
                false
            }
        }.await()
    }

    /**
     * The answers are read through getCountriesResp and getStatesResp, and populateList searches
     * them.
     */
    fun getCountries(){
        viewModelScope.launch {
            try {
                val response = checkInRepository.getCountries()
                countriesResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getStates(countryCode: String){
        viewModelScope.launch {

            try {
                val response = checkInRepository.getStates(countryCode)
                statesResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCountriesResp(): LiveData<Resource<CountryAndStateResponse>> {
        return countriesResponse
    }

    fun getStatesResp(): LiveData<Resource<CountryAndStateResponse>> {
        return statesResponse
    }

    // Filters the loaded countries or states by name; a blank search shows the full list.
    fun populateList(searchString : String, searchType : SearchType){
        // Chooses the countries or the states answer by search type and matches case-insensitively
        // anywhere in the name. For example, "an" keeps Japan and drops Spain and Chile.
        val searchedCountries = ArrayList<CountryAndStateResponseItem>();
        val allData : CountryAndStateResponse? = when(searchType){
            SearchType.NATIONALITY ->
                getCountriesResp().value?.data
            SearchType.STATE ->
                getStatesResp().value?.data
        }
        // A blank search posts the whole list, which is null when nothing has been loaded yet.
        if(searchString.isBlank()){
            searchedItems.value = allData
            return;
        }

        try {
            // With nothing loaded, or an empty list, searchedItems keeps its earlier value.
            if (allData != null && !allData.isEmpty()) {
                for (data in allData) {
                    if (data.name.contains(searchString, true)) {
                        searchedCountries.add(
                            data
                        )
                    }
                }
                searchedItems.value = searchedCountries;
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Overload chosen by argument type; it posts loading and returns only whether the answer was
     * SUCCESS.
     */
    suspend fun initiatePayments(tpmPaymentRequestWrapper: TPMPaymentRequestWrapper): Boolean {
        paymentUrlResponse.postValue(Resource.loading(null, 0))

        return viewModelScope.async {
            val res = checkInRepository.initiatePayments(tpmPaymentRequestWrapper)
            res.status == Status.SUCCESS
        }.await()
    }

    /**
     * Both commit calls return only whether the answer was SUCCESS; commitBookingPutRequest also
     * posts loading to a private holder first.
     */
    suspend fun commitBooking(navToken: String): Boolean {
        return viewModelScope.async {
            val res = checkInRepository.commitBooking(navToken)
            res.status == Status.SUCCESS
        }.await()
    }

    suspend fun commitBookingPutRequest(commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper): Boolean {
        commitbookingpay.postValue(Resource.loading(null, 0))

        return viewModelScope.async {
            val res = checkInRepository.commitBookingPutRequest(commitBookingPaymentReqWrapper)
            res.status == Status.SUCCESS
        }.await()
    }


    /**
     * Posts success even when the answer carries no data, then counts the call in paymentUrlCount.
     */
    suspend fun fetchPaymentUrl(navToken: String): PaymentUrlResponse? {
        val responseViewModelScope = viewModelScope.async {
            checkInRepository.getPaymentUrl(navToken).data
        }
        val response = responseViewModelScope.await()
        paymentUrlResponse.postValue(Resource.success(response, 0))
        paymentUrlCount++
        return response
    }

    /**
     * Same as fetchPaymentUrl, but with the repository's second URL call and without changing
     * paymentUrlCount.
     */
    suspend fun fetchPaymentUrlRazorPay(navToken: String = this.navToken): PaymentUrlResponse? {
        val responseViewModelScope = viewModelScope.async {
            checkInRepository.getPaymentUrlRazorPay(navToken).data
        }
        val response = responseViewModelScope.await()
        paymentUrlResponse.postValue(Resource.success(response, 0))
        return response

    }

    /**
     * The coroutine is awaited on the spot, so exceptions from the call reach the caller.
     */
    suspend fun addSSRs(addSSRsRequestWrapper: AddSSRsRequestWrapper): Resource<AddSSRsResponse> {
        val deferredApiResponse = viewModelScope.async {
            checkInRepository.addSSRs(addSSRsRequestWrapper)
        }.await()
        return deferredApiResponse
    }

    // The last segment of the first journey with a known lift status decides the result.
    fun getOwnwardJourneyCheckInStatus(pasKey: String): Boolean {
        var liftStatus: Int?
        var liftStas = false
        // Needs a loaded booking: the !! throws when withPnrCheckInData has no data. With no
        // journeys the result is false.
        withPnrCheckInData.value?.data!!.let {
            if (it.data.journeys.size > 0) {
                val segList = it.data.journeys.get(0).segments
                // Lift status 1 sets true and 0 sets false, while null or any other value leaves
                // the earlier result. For example, [1, null] gives true and [1, 0] gives false.
                segList.forEach { seg ->
                    liftStatus = seg.passengerSegment.get(pasKey)?.liftStatus

                    if (liftStatus == 0) {
                        liftStas = false
                    }

                    if (liftStatus == 1) {
                        liftStas = true
                    }
                }
            }
        }

        return liftStas
    }

    /**
     * Also needs a loaded booking because of the !!.
     */
    fun isDisabled(pasKey: String): Boolean {
        var isWCHA = true
        withPnrCheckInData.value?.data!!.let {
            val passData = it.data.passengers.firstOrNull { it.passengerKey == pasKey }
            // An unknown passenger key or null fees returns false from the whole function.
            val fees = passData?.fees ?: return false
            if (fees.isNotEmpty()) {
                // Only the first fee is compared: fees with codes [WCHA, X] give true and [X,
                // WCHA] give false.
                isWCHA = fees.get(0).ssrCode?.toString().equals("WCHA")
            } else {
                isWCHA = false
            }
        }
        return isWCHA
    }

    // The last segment of the return journey with a known lift status decides the result.
    fun getReturnJourneyCheckInStatus(pasKey: String): Boolean {
        var liftStatus: Int?
        var liftSt = false
        withPnrCheckInData.value?.data!!.let {
            // getOrNull makes a one-way booking give false instead of throwing.
            val segList = it.data.journeys.getOrNull(1)?.segments
            segList?.forEach { seg ->
                liftStatus = seg.passengerSegment.get(pasKey)?.liftStatus

                if (liftStatus == 0) {
                    liftSt = false
                }

                if (liftStatus == 1) {
                    liftSt = true
                }
            }
        }

        return liftSt
    }

    /**
     * True when the guest's entry in the requirements answer lists any restriction with value 12
     * or 2. It is false when the answer, the guest or the list is missing.
     */
    fun getPassengerRestriction(pasKey: String): Boolean {
        var restrictions = false
        checkInReqData.value?.data?.data?.let {
            val passData = it.passengers?.get(pasKey)
            val restr = passData?.restrictions?.filter {
                it.restriction == 12 || it.restriction == 2
            }
            if (restr?.isEmpty() == false)
                restrictions = true
        }
        return restrictions
    }

    /**
     * True when any booking-level restriction is neither 4 nor 5: [4, 5] gives false, [4, 7] gives
     * true, and null or empty gives false.
     */
    fun getPNRRestriction(): Boolean {
        var restr = false
        checkInReqData.value?.data?.data?.let { it ->
            if (it.restrictions?.filter { it != 4 }?.filter { it != 5 }?.isEmpty() == false)
                restr = true
        }
        return restr
    }


    /**
     * Returns the Job, so a caller can join it before making a call that depends on the mapping.
     */
    fun mapSsrs(ssrReqMapReqWrapper: SsrMapReqWrapper): Job =
        viewModelScope.launch {
            checkInRepository.mapSsr(ssrReqMapReqWrapper)
        }

    /**
     * Loading is set before the launch so observers see it straight away; loadFareBreakup then
     * fills the answer.
     */
    fun fetchFareBreakup(navToken: String = this.navToken) {
        fareBreakupResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
           loadFareBreakup(navToken)
        }
    }

    suspend fun fetchFareBreakupV3(navToken: String): Resource<FareBreakupV3Response> =
        viewModelScope.async {
            val fareBreakup = checkInRepository.fareBreakupV3(navToken)
            println(fareBreakup.data)
            return@async fareBreakup
        }.await()

    fun fetchFareBreakupAndState(
        navToken: String = this.navToken
    ) {
        fareBreakupAndStateResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            loadFareBreakupAndState(navToken)
        }
    }

    /**
     * Stores whatever data the answer carries in the sync field, so a failed call can replace an
     * earlier value with null.
     */
    suspend fun fetchFareBreakupAndStateAsync(
        navToken: String
    ) : Resource<FareBreakupAndStateResponse> = viewModelScope.async {
        val fareBreakupAndState = checkInRepository.fetchFareBreakupAndState(navToken)
        fareBreakupAndStateResponseSync = fareBreakupAndState.data
        println(fareBreakupAndState.data)
        return@async fareBreakupAndState
    }.await()

    fun fetchGuestUpdateStatus() {
        viewModelScope.launch {
            try {
                // Needs the stored lookup request with a record locator; if either is missing, the
                // !! throws inside the try and the exception is only printed.
                checkInRepository.fetchPassengerUpdateStatus(withPnrRequestData.value!!.recordLocator!!).also {
                    if (it.status == Status.SUCCESS) {
                        guestUpdateStatus.value = it
                        // The list is refilled from the answer, so the guest statuses it held
                        // before are lost.
                        updatedPasStatusList.clear()
                        updatedPasStatusList.addAll(getPasUpdateStatusList())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun putGuestUpdateStatus() {
        viewModelScope.launch {
            try {
                // Sends the possibly edited updatedPasStatusList with the loaded booking's record
                // locator and navToken, and asks for contacts to be notified.
                checkInRepository.putPassengerUpdateStatus(
                    CheckPassengersUpdateRequestWrapper(
                        navToken = getNavToken(),
                        request = CheckPassengersUpdateRequest(
                            commitBookingRequest = CommitBookingRequest(notifyContacts = true),
                            validatePassengersRequest = ValidatePassengersRequest(
                                updatedPasStatusList,
                                withPnrCheckInData.value!!.data!!.data.recordLocator
                            )
                        )
                    )
                ).also {
                    if (it.status == Status.SUCCESS) {
                        guestUpdateStatus.value = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

     fun proceedToPayViewModel(passengerRequestWrapper: ProceedToPayModelWrapper) {
        viewModelScope.launch {
           proceedToPayWork(passengerRequestWrapper)
        }
    }

    fun getProceedToPayResponseViewModel(): LiveData<Resource<PassengerReponse>> {
        return proceedToPayReponse
    }

    /**
     * Replaces the LiveData object itself, so a screen must call getProceedToPayResponseViewModel
     * again; observers of the old object get no later answers.
     */
    fun resetProceedToPayResponse() {
        proceedToPayReponse = MutableLiveData()
    }

    fun travelCertificateEmailViewModel(travelCertificateEmailWrapper: TravelCertificateEmailWrapper) {
        viewModelScope.launch {
            travelCertificateEmailWork(travelCertificateEmailWrapper)
        }
    }


    /**
     * setValue works inside async because viewModelScope runs on the main thread.
     */
    fun validateProfileDetailsAsync(validateProfileRequestWrapper: ValidateProfileRequestWrapper): Deferred<Resource<ValidateProfileResponse>> {
        return viewModelScope.async {
            val response =
                checkInRepository!!.validateProfile(validateProfileRequestWrapper)
            validateProfileResponse.value = response
            response
        }
    }

    fun getTravelCertificateEmailViewModel(): LiveData<Resource<TravelCertificateEmailResponse>> {
        return travelCertificateEmailResponse
    }

    fun getTravelCertificateDownloadViewModel(): LiveData<Event<DownloadTravelCertificatePassResponse>> {
        return downloadTravelCertificatePassResponse
    }

    /** The e-mail and download answers, read by the certificate screens under the request's name. */
    @get:JvmName("travelCertificateEmailLiveData")
    val travelCertificateEmailViewModel: LiveData<Resource<TravelCertificateEmailResponse>>
        get() = travelCertificateEmailResponse
    /**
     * Renamed getters so that these properties do not clash on the JVM with the
     * travelCertificateEmailViewModel and travelCertificateDownloadViewModel functions of the same
     * names.
     */
    @get:JvmName("travelCertificateDownloadLiveData")
    val travelCertificateDownloadViewModel: LiveData<Event<DownloadTravelCertificatePassResponse>>
        get() = downloadTravelCertificatePassResponse

    fun travelCertificateDownloadViewModel(downloadTravelCertificateWrapper: DownloadTravelCertificateWrapper) {
        viewModelScope.launch {
            try {
                val response =
                    checkInRepository!!.travelCertificateDownload(
                        downloadTravelCertificateWrapper
                    )

                // Wrapped in Event so that each download answer is handled once by the screen.
                downloadTravelCertificatePassResponse.value = Event(response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Luhn checksum over the digits of the card number
    fun checkNumber(ccNumber: String): Boolean {
        var sum = 0
        var alternate = false
        // Walks from the last digit and doubles every second one, counting from the right. For
        // example, "59" gives 9 plus 10, reduced to 1, which is 10, so the check passes. A
        // non-digit throws NumberFormatException, and an empty string passes.
        for (i in ccNumber.length - 1 downTo 0) {

            var n = Integer.parseInt(ccNumber.substring(i, i + 1))
            if (alternate) {
                n *= 2
                if (n > 9) {
                    // For the doubled values 10 to 18, n % 10 + 1 equals n - 9; for example, 16
                    // becomes 7.
                    n = n % 10 + 1
                }
            }
            sum += n
            alternate = !alternate
        }
        return sum % 10 == 0
    }

    // Compares a two-digit year against the current year's last two digits
    fun checkYear(year: String): Boolean {
        val rightNow = Calendar.getInstance()
        val currentYear = rightNow.get(Calendar.YEAR)

        // With the current year's last two digits at 30, "30" passes and "29" fails. Input that is
        // not a number throws NumberFormatException.
        return ((Integer.parseInt(year)) >= currentYear % 100)

    }

    suspend fun checkPhoneUser(checkPhoneNeuPassRequest: CheckPhoneNeuPassRequest):
            Resource<CheckPhoneResponse> {
        val phoneData = viewModelScope.async {
            val response = checkInRepository!!.checkNeuPassPhone(checkPhoneNeuPassRequest)
            // Wrapped in Event so that observers act once, and the same answer is also returned to
            // the caller.
            checkPhoneData.value = Event(response)
            response
        }
        return phoneData.await()
    }

    suspend fun checkEmailUser(checkEmailNeuPassRequest: CheckEmailNeuPassRequest):
            Resource<CheckEmailResponse> {
        val emailData = viewModelScope.async {
            val response = checkInRepository!!.checkNeuPassEmail(checkEmailNeuPassRequest)
            checkEmailData.value = Event(response)
            response
        }
        return emailData.await()
    }

    suspend fun verifyPhoneUser(verifyPhoneRequest: VerifyPhoneRequest):
            Resource<VerifyPhoneResponse> {
        val veriPhoneData = viewModelScope.async {
            val response = checkInRepository!!.checkNeuPassVerifyPhone(verifyPhoneRequest)
            verifyPhoneData.value = Event(response)
            response
        }
        return veriPhoneData.await()
    }

    suspend fun updateUserProfile(updateNeuPassProfileRequestWrapper: UpdateNeuPassProfileRequestWrapper):
            Resource<UpdateProfileResponse> {
        val updateProfileData = viewModelScope.async {
            val response = checkInRepository!!.updateProfile(updateNeuPassProfileRequestWrapper)
            // The qualified this is needed because the local val of the same name holds the
            // Deferred.
            this@CheckInViewModel.updateProfileData.value = response
            response
        }
        return updateProfileData.await()
    }

    /**
     * Reading this triggers the lazy CMS lookup on first use.
     */
    fun getTemptingMealsItems(): List<MealsCard> {
        return temptingMealsItems
    }

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("bookingPaymentAmount")
    val bookingPaymentAmount get() = getBookingPaymentAmount()

    /**
     * Each property has a renamed getter because its default name, such as
     * getBookingPaymentAmount, would clash with the existing function it calls.
     */
    @get:JvmName("bookingPaymentAmountV2")
    val bookingPaymentAmountV2 get() = getBookingPaymentAmountV2()

    @get:JvmName("checkedInInfant")
    val checkedInInfant get() = getCheckedInInfant()

    @get:JvmName("checkedInPassengers")
    val checkedInPassengers get() = getCheckedInPassengers()

    @get:JvmName("countriesResp")
    val countriesResp get() = getCountriesResp()

    @get:JvmName("countryCode")
    val countryCode get() = getCountryCode()

    @get:JvmName("detailedPassengers")
    val detailedPassengers get() = getDetailedPassengers()

    @get:JvmName("fareRuleData")
    val fareRuleData get() = getFareRuleData()

    /**
     * The function is renamed because the property fareBreakupAndState already produces a Java
     * getter named getFareBreakupAndState.
     */
    @JvmName("getFareBreakupAndStateValue")
    fun getFareBreakupAndState() = fareBreakupAndState

    fun getJourneyType() = journeyType

    @JvmName("getSearchedItemsValue")
    fun getSearchedItems() = searchedItems

    @get:JvmName("pNRRestriction")
    val pNRRestriction get() = getPNRRestriction()

    @get:JvmName("pasUpdateStatusList")
    val pasUpdateStatusList get() = getPasUpdateStatusList()

    /**
     * The accessors are renamed because getPaymentFare() and setPaymentFare() already exist;
     * reading before a fare is set throws.
     */
    @get:JvmName("paymentFare")
    @set:JvmName("paymentFare")
    var paymentFare: String
        get() = getPaymentFare()
        set(value) {
            setPaymentFare(value)
        }

    @get:JvmName("paymentTypes")
    val paymentTypes get() = getPaymentTypes()

    @get:JvmName("primaryContactDetails")
    val primaryContactDetails get() = getPrimaryContactDetails()

    @get:JvmName("proceedToPayResponseViewModel")
    val proceedToPayResponseViewModel get() = getProceedToPayResponseViewModel()

    /**
     * Renamed because the lateinit property checkInPaymentCallBack already has a setter named
     * setCheckInPaymentCallBack on the JVM.
     */
    @JvmName("setCheckInPaymentCallBackValue")
    fun setCheckInPaymentCallBack(checkInPaymentCallBack: suspend () -> Unit) {
        this.checkInPaymentCallBack = checkInPaymentCallBack
    }

    @get:JvmName("splitBookingPassengers")
    val splitBookingPassengers get() = getSplitBookingPassengers()

    @get:JvmName("statesResp")
    val statesResp get() = getStatesResp()

    @get:JvmName("undoCheckInStatus")
    val undoCheckInStatus get() = getUndoCheckInStatus()

    @get:JvmName("withPnrData")
    val withPnrData get() = getWithPnrData()

    /**
     * Renamed to avoid clashing with the paymentUrlCount property's own setter; the screens use it
     * to reset the count fetchPaymentUrl increases.
     */
    @JvmName("setPaymentUrlCountValue")
    fun setPaymentUrlCount(paymentUrlCount: Int) {
        this.paymentUrlCount = paymentUrlCount
    }

    /** The certificate type and return-journey flag as their get-functions give them. */
    val certificateType_2: Int get() = getCertificateType()
    /**
     * Both getters throw if the underlying nullable field has been set to null.
     */
    val returnChecked_2: Int get() = getReturnChecked()
}
