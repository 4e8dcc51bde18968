/*
 * Holds the booking flow's state for its screens: passengers, contacts, selected flights, seats,
 * add-ons, vouchers, fares and payment, each kept in a MutableLiveData and exposed through a
 * getter or a property. Many setters write both their LiveData and the matching BookingRepository
 * field, so refreshCache can rebuild the LiveData from the repositories later. Network calls go
 * through BookingRepository inside viewModelScope. The plain methods set a loading Resource and
 * then the result, and some also set an error Resource. The suspend and Deferred variants wrap the
 * call in async, so callers get the Resource or a Boolean directly. Seat choices live in two
 * places that the seat methods keep in step: each passenger's selectedSeats list, and the
 * repository's selectedSeatMap keyed by journey key and segment index.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.map
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.NonLoggedInFetchCustomerResponse
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.SeatMap
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.SelectAssociate
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.SelectPassenger
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.TripSellResponse
import com.drararex.AIX.model.entity.ValidateVoucherResponse
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.entity.WheelChairSSRSAvailResponse
import com.drararex.AIX.model.entity.WheelchairResponse
import com.drararex.AIX.model.entity.addons.AddBundleResponse
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.entity.addons.AddSSRsResponse
import com.drararex.AIX.model.entity.addons.BaggageItems
import com.drararex.AIX.model.entity.addons.BaggageWeight
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SuperSaverPackItems
import com.drararex.AIX.model.entity.addons.TemptingMealItems
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponse
import com.drararex.AIX.model.entity.fareRule.FareRuleResponse
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileResponse
import com.drararex.AIX.model.entity.payments.CreateOrderTCPResponse
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.GetVoucherResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentFeeResponse
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.VoucherData
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.launch
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.entity.Fare
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.TripSellRequestWrapper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddSSRsRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import com.drararex.AIX.model.entity.RedeemVoucherReqWrapper
import com.drararex.AIX.model.entity.RedeemVoucherZeroPriceReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.addons.AddBundleRequestWrapper
import com.drararex.AIX.model.entity.addons.DeleteSSRRequest
import com.drararex.AIX.model.entity.fareRule.FareRuleRequestWrapper
import android.app.Application
import android.util.Log
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import android.content.Context
import com.drararex.AIX.model.entity.SeatBlockRequest
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.model.entity.RandomSeatRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.payments.PaymentFeeRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.QuoteRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequestWrapper
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import java.util.Calendar

/**
 * Takes the search repository for the navigation token, the selected flights, the passenger counts
 * and the cart, and the booking repository for everything else. bookingRepository is internal, so
 * code in the same module can read its fields directly.
 */
class BookingViewModel(
    private val searchFlightRepository: SearchFlightRepository,
    internal val bookingRepository: BookingRepository
) : ViewModel() {
    // ------------------------------------------------------------------ //
    // ----------------------------Listeners Start-------------------------//
    // ------------------------------------------------------------------ //
    var seatSelectionListener: ((carrierCode: Int, flightCount: Int) -> Unit)? = null

    /**
     * Nullable Int callbacks that screens set; nothing is called until a screen assigns them.
     */
    var addOnsSelectionListener: ((Int) -> Unit)? = null

    var selectedAddOnsListener: ((Int) -> Unit)? = null

    var paymentTypeItemListener: (() -> Unit)? = null

    @JvmField var paymentTypeListener: (Detail.() -> Unit)? = null

    /**
     * lateinit: reading it before setChangeFlightProcessCalback or a direct assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var changeFlightProcessCalback: () -> Unit

    // Whether the shopping cart is currently being edited
    private var editShoppingCart = false

    // Flag to track whether the user clicked the shopping cart button
    private var clickedShoppingCart = false

    // Flag to track whether the user clicked the shopping cart button from the payment screen
    private var clickedShoppingCartPayment = false

    /**
     * Read by getClearAdultData and clearAdultData, and written by setClearAdult. It is a separate
     * flag from the clearAdult field near the end of the class.
     */
    var isClearAdultData = false

    /**
     * Also reachable under the name pasSaved through the property near the end of the class.
     */
    var isPasSaved = false

    /**
     * Becomes true after commitBooking gets a SUCCESS. From then on commitBooking returns true
     * without calling the repository, and no method in this class sets it back to false.
     */
    private var commitPostSuccess = false

    private var infantFare = 0

    /**
     * Incremented on each fetchPaymentUrl call; Java callers can also set it through
     * setPaymentUrlCountValue.
     */
    @JvmField var paymentUrlCount = 0

    /**
     * Backing value for getPaymentFare and the paymentFare property; null reads back as an empty
     * string.
     */
    var paymentPrice: String? = null

    /**
     * Backing value for getPaymentFareWithOutConv; null reads back as 0.0.
     */
    var paymentPriceForConv: Double? = null

    /**
     * Asks the search repository on every call instead of caching, so a token replaced there is
     * seen at once. The navToken property, fetchPaymentUrl's default argument and the seat-block
     * requests in copySeats and copySecondary all go through this.
     */
    fun getNavToken() = searchFlightRepository.getNavTokenFlightSearch()

    /**
     * Exposes the same MutableLiveData as selectedPassengers under a read-only type; adultCount,
     * childCount and infantCount are mapped from it.
     */
    fun getSelectedPassengers(): LiveData<SelectedPassengers> = selectedPassengers


    /**
     * Refreshes the cached data in the ViewModel.
     *
     * This function fetches the latest data from the repositories and updates the corresponding
     * LiveData objects.
     */
    fun refreshCache() {
        // Uses setValue, so refreshCache must run on the main thread. Reassigning a value notifies
        // observers even when the repository hands back the object already held.
        selectedPassengers.value = searchFlightRepository.getSelectedPassengers()
        listOfPassengers.value = bookingRepository.listOfPassengers

        // The contact and company details start empty and get values only here or through their
        // setters. Each setter also writes the repository, so this reload restores what was last
        // set.
        primaryContactDetails.value = bookingRepository.primaryContactDetails
        emergencyContactDetails.value = bookingRepository.emergencyContactDetails
        companyDetails.value = bookingRepository.companyDetails

        // Reloads both selected flights. A cleared return flight makes the RETURN branches of the
        // compute methods fall back to empty strings.
        onwardSelectedFlight.value = searchFlightRepository.getSelectedOnwardFlight()
        returnSelectedFlight.value = searchFlightRepository.getSelectedReturnFlight()
        // seatMap takes whatever fetchSeatMap last stored in the repository, including an error
        // Resource. seatMapChart takes the per-journey map that updateSeatMapChart fills.
        seatMap.value = bookingRepository.seatMapResponse
        seatMapChart.value = bookingRepository.seatMapChart
        initiateCart.value = searchFlightRepository.getInitiateCart()
    }

    // ------------------------------------------------------------------ //
    // ------------------------------------------------------------------ //

    /**
     * Represents a boolean flag indicating whether passenger details are complete and valid.
     *
     * This variable is a `MutableLiveData` object, which allows us
     * to observe and update its value over time.
     */
    private val isDataFilled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Filled by emailItinerary() and read through resendEmailStatus. It is internal, so module
     * code can also observe it directly.
     */
    internal val emailItinerary: MutableLiveData<Resource<String>> = MutableLiveData()

    /**
     * LiveData object that represents the current navigation indicator.
     * The indicator is a string that indicates the current state of the navigation process.
     * It can be used to track the user's progress through the booking process and display relevant information.
     */
    @JvmField val navIndicator: MutableLiveData<String> = MutableLiveData()

    private val paymentFailure: MutableLiveData<String?> = MutableLiveData()

    /**
     * Holds a single passenger key and is read by the no-argument getPassengerKey(). It is
     * separate from passengerKey, which holds an array and is read by getPasKey.
     */
    @JvmField val pasKey: MutableLiveData<String> = MutableLiveData()

    /**
     * Written by setCheckedMeals; exposed both as a field and through getCheckedMeals.
     */
    @JvmField val checkedMeals: MutableLiveData<Boolean> = MutableLiveData()

    // ---- User Details from Api Start----
    @JvmField val selectedPassengers: MutableLiveData<SelectedPassengers> =
        MutableLiveData(searchFlightRepository.getSelectedPassengers())
    /**
     * Seeded from bookingRepository.listOfPassengers. setDetailedPassengers, updateAdultWithInfant
     * and the seat methods write the list back to the repository after each change, so
     * refreshCache restores the latest version.
     */
    private val listOfPassengers: MutableLiveData<ArrayList<PassengerDetails>> =
        MutableLiveData(bookingRepository.listOfPassengers)
    /**
     * Starts with no value; filled by refreshCache or setPrimaryContact.
     */
    private val primaryContactDetails: MutableLiveData<PrimaryContactDetails> = MutableLiveData()
    private val emergencyContactDetails: MutableLiveData<EmergencyContactsDetails> =
        MutableLiveData()
    @JvmField val companyDetails: MutableLiveData<CompanyDetails> = MutableLiveData()
    // ---- User Details from Api End----

    // ---- User Details for Form Fill Start----
    @JvmField val selectGuest: MutableLiveData<SelectGuest> = MutableLiveData()
    /**
     * Emergency-contact guest choice; setSelectEmergencyGuest mirrors it into the repository.
     */
    @JvmField val selectEmergencyGuest: MutableLiveData<SelectGuest> = MutableLiveData()
    /**
     * Relationship and salutation are held only in this ViewModel. Their setters write no
     * repository field, and refreshCache does not reload them.
     */
    private val selectRelationship: MutableLiveData<Int> = MutableLiveData()
    private val selectSalutation: MutableLiveData<Int> = MutableLiveData()
    /**
     * setSelectAssociate mirrors this into bookingRepository.selectAssociate.
     */
    @JvmField val selectAssociate: MutableLiveData<SelectAssociate> = MutableLiveData()
    /**
     * setSelectPassenger mirrors this into bookingRepository.selectPassenger.
     */
    private val selectPassenger: MutableLiveData<SelectPassenger> = MutableLiveData()

    /**
     * Shared by updatePassengerDetails and putPassengerDetails, and exposed through both
     * getPassengerDetails and getUpdatedPassDetails. resetAddPassDetails nulls it so a screen
     * coming back does not act on an old result.
     */
    private val addPassengerDetails: MutableLiveData<Resource<String>> = MutableLiveData()
    /**
     * Filled only by getCountries and read through countryList.
     */
    private val countriesResponse: MutableLiveData<Resource<CountryAndStateResponse>> =
        MutableLiveData()
    // ---- User Details for Form Fill End----


    @JvmField val searchState: MutableLiveData<CalendarSelectionState> =
        MutableLiveData(CalendarSelectionState.ONWARD)

    // --------------------------- Flight Selection Start -------------------------
    private val onwardSelectedFlight: MutableLiveData<SelectedFlight> =
        MutableLiveData(searchFlightRepository.getSelectedOnwardFlight())

    /**
     * Both selected flights are seeded from the search repository and reread by refreshCache.
     * computeJourneyKey, the flight-number builders, computeFareAvailabilityKey and copyAllSeats
     * all read them.
     */
    private val returnSelectedFlight: MutableLiveData<SelectedFlight> =
        MutableLiveData(searchFlightRepository.getSelectedReturnFlight())
    // --------------------------- Flight Selection End  -------------------------

    // --------------------------- SelectFlight Api Start -------------------------
    private val availPassengerKey: MutableLiveData<Resource<TripSellResponse>> = MutableLiveData()
    // --------------------------- SelectFlight Api End -------------------------


    // --------------------------- WheelChair Start  -------------------------

    private val availSSRKey: MutableLiveData<Resource<WheelChairSSRSAvailResponse>> =
        MutableLiveData()

    /**
     * Set to loading and then to the result by addWheelchair. resetAddPassDetails clears it to
     * null together with addPassengerDetails.
     */
    private val addWheelchair: MutableLiveData<Resource<WheelchairResponse>> = MutableLiveData()
    /**
     * Written by deleteWheelchair. If that call throws, the exception is only printed and the
     * loading value stays.
     */
    private val deleteWheelchair: MutableLiveData<Resource<WheelchairResponse>> =
        MutableLiveData()

    // --------------------------- WheelChair End    -------------------------
    @JvmField var tempQuotePrice: Double = bookingRepository.tempQuotePrice

    // -------------------------- SeatMap Api Start --------------------------

    /**
     * Indicates whether the user has clicked the copy seats option.
     */
    @JvmField var copySeatsClicked: Boolean = false

    /**
     * Represents the response from the seat map API v2 service.
     */

    @JvmField val seatMap: MutableLiveData<Resource<SeatMapV2Response>> = MutableLiveData()

    /**
     * Maps each journey key to that journey's seat map response. updateSeatMapChart writes each
     * entry both here and into bookingRepository.seatMapChart. copySeats and copySecondary read
     * the repository copy and index a response by segment.
     */
    @JvmField var seatMapChart: MutableLiveData<Map<String, SeatMapV2Response>> =
        MutableLiveData(bookingRepository.seatMapChart)

    // --------------------------- SeatMap End  -------------------------

    // --------------------------- AddOns Api Start  -------------------------
    private val availSsrs: MutableLiveData<Resource<SSRSAvailabiltyResponse>> = MutableLiveData()

    /**
     * Holds AddSSRs results for observers; addSSRs itself returns its result directly and caches
     * it in addSsrsResp.
     */
    private val addSSRs: MutableLiveData<Resource<AddSSRsResponse>> = MutableLiveData()
    /**
     * Cache for addSSRs. It starts as loading, and once a SUCCESS is stored every later addSSRs
     * call returns it without a request.
     */
    private var addSsrsResp: Resource<AddSSRsResponse> = Resource.loading(null, 0)
    private var addOnResp: Resource<AddOnResponse> = Resource.loading(null, 0)

    /**
     * Set to loading and then to the availability result by getBundleCode. A thrown exception
     * leaves the loading value.
     */
    private val bundleCode: MutableLiveData<Resource<BundleAvailabilityResponse>> =
        MutableLiveData()
    // --------------------------- AddOns Api End  -------------------------

    // --------------------------- Quote Call  Api Start  -------------------------
    @JvmField val quoteData: MutableLiveData<Resource<QuoteResponse>> =
        MutableLiveData(bookingRepository.quoteResp)
    // --------------------------- Quote Call  Api End -------------------------

    // --------------------------- AddBundle Api Start  -------------------------
    private val fetchCustomerResponse: MutableLiveData<Resource<NonLoggedInFetchCustomerResponse?>?> =
        MutableLiveData()

    /**
     * Customer lookups for users who are not logged in are typed as nullable at both levels, so
     * observers must allow null.
     */
    private val fetchCustomerData: MutableLiveData<Resource<NonLoggedInFetchCustomerResponse?>?> =
        MutableLiveData()

    /**
     * Set to loading by commitBookingPutRequest. That method reports its outcome as a Boolean
     * return value.
     */
    private val commitbookingpay: MutableLiveData<Resource<String>> = MutableLiveData()

    private val addBundle: MutableLiveData<Resource<AddBundleResponse>> = MutableLiveData()

    /**
     * Written by validateVoucher and read through voucherValidationStatus; no loading value is set
     * before the call.
     */
    private val validateVoucherResponse: MutableLiveData<Resource<ValidateVoucherResponse>> =
        MutableLiveData()

    /**
     * Written by fareRuleDataViewModel and read through fareRuleData.
     */
    private val fareRuleApiResponse: MutableLiveData<Resource<FareRuleResponse>> = MutableLiveData()
    // --------------------------- AddBundle Api End  -------------------------

    // --------------------------- Payments Start  -------------------------

    private val voucherPayResponse: MutableLiveData<Resource<String>> = MutableLiveData()
    /**
     * Posted by redeemVoucherZeroPrice: a success with no data, or an error carrying the
     * repository's message (empty when there is none).
     */
    private val voucherPayZeroPriceResponse: MutableLiveData<Resource<String>> = MutableLiveData()
    /**
     * Cleared to null by clearVoucherInfo, so observers must accept null.
     */
    @JvmField val voucherInfo: MutableLiveData<VoucherInfo> = MutableLiveData()

    /**
     * A plain list, not LiveData, so nothing is notified when addGuestFromFav or
     * removeGuestFromFav changes it. getSelectedGuestsFromFav returns this list itself under a
     * read-only type.
     */
    private val guestListFromFav: MutableList<FamilyDetailC> = ArrayList()
    /**
     * Passenger first names, last names and keys as arrays. Their setters accept null and store it
     * as is.
     */
    private val passengerFirstName: MutableLiveData<Array<String>> = MutableLiveData()
    private val passengerLastName: MutableLiveData<Array<String>> = MutableLiveData()
    private val passengerKey: MutableLiveData<Array<String>> = MutableLiveData()
    /**
     * Fare type as a String; computeFareAvailabilityKey does not read it and uses the selected
     * flight's fareType instead.
     */
    private val fareType: MutableLiveData<String> = MutableLiveData()
    private val validateProfileResponse: MutableLiveData<Resource<ValidateProfileResponse>> =
        MutableLiveData()

    // --------------------------- Payments End    -------------------------

    // --------------------------- Add Ons Start   -------------------------
    @JvmField val temptingMealItems: MutableLiveData<TemptingMealItems> = MutableLiveData()
    /**
     * Setters for super saver packs, meals, baggage and baggage weight also copy the value into
     * the repository.
     */
    private val superSaverPackItems: MutableLiveData<SuperSaverPackItems> = MutableLiveData()
    private val addOnsTitle: MutableLiveData<AddOns?> = MutableLiveData()
    @JvmField val baggageItems: MutableLiveData<BaggageItems> = MutableLiveData()
    /**
     * Set by setBaggageWeight and mirrored into bookingRepository.baggageWeight.
     */
    private val baggageWeight: MutableLiveData<BaggageWeight> = MutableLiveData()
    // --------------------------- Add Ons End    -------------------------

    // --------------------------- Get Voucher Code Start -------------------------
    private val getVoucherResponse: MutableLiveData<Resource<GetVoucherResponse>> =
        MutableLiveData()
    /**
     * Voucher the user picked, set by setVoucherCode and read by getVoucherCode or voucherCode.
     */
    private val selectVoucherCode: MutableLiveData<VoucherData> = MutableLiveData()
    // --------------------------- Get Voucher Code End -------------------------

    // --------------------------- Fare Breakup API Start -------------------------
    @JvmField var paymentType: PaymentType = PaymentType.CARD

    /**
     * fetchPaymentAmountAsync sets this from inside async. viewModelScope runs on the main
     * dispatcher, so setValue is allowed there.
     */
    internal val paymentAmountResponse: MutableLiveData<Resource<PaymentAmountResponse>> =
        MutableLiveData()

    /**
     * Only SUCCESS results are stored here, by fetchFareBreakup and fetchFareBreakupCheckIn. A
     * failed fetchFareBreakup leaves its loading value in place.
     */
    private val fareBreakupResponse: MutableLiveData<Resource<FareBreakupResponse>> =
        MutableLiveData()
    // --------------------------- Fare Breakup API End -------------------------

    // --------------------------- Fare Breakup And State API Start -------------------------
    val fareBreakupAndStateResponse: MutableLiveData<Resource<FareBreakupAndStateResponse>> =
        MutableLiveData()
    // --------------------------- Fare Breakup And State API End -------------------------

    // --------------------------- Get State API Start -------------------------
    private val paymentTypesResponse: MutableLiveData<Resource<PaymentResponses>> =
        MutableLiveData()
    // --------------------------- Get State API End -------------------------

    // --------------------------- Post Request API Start -------------------------
    @JvmField val paymentUrlResponse: MutableLiveData<Resource<PaymentUrlResponse>> =
        MutableLiveData()
    // --------------------------- Post Request API End -------------------------

    // --------------------------- Payment Validation Api Start  -------------------------
    @JvmField val paymentResponse: MutableLiveData<Resource<String>> = MutableLiveData()
    // --------------------------- Payment Validation Api End -------------------------

    // --------------------------- After Payment Validation Api Start  -------------------------
    private val createOrderTCPResponse: MutableLiveData<Resource<CreateOrderTCPResponse>> =
        MutableLiveData()
    // --------------------------- After Payment Validation Api End -------------------------

    // --------------------------- Payment Fee Api Start  -------------------------
    private val paymentFeeResponse: MutableLiveData<Resource<PaymentFeeResponse>> =
        MutableLiveData()
    // --------------------------- Payment Fee Api End -------------------------

    // --------------------------- Email Validate  API Start  -------------------------
    private val emailValidateResponse: MutableLiveData<Resource<EmailValidateResponse>> =
        MutableLiveData()
    // --------------------------- Email Validate  API End -------------------------

    // --------------------------- Add to Cart Start  -------------------------
    var initiateCart: MutableLiveData<AbandonedCartResponse> =
        MutableLiveData(searchFlightRepository.getInitiateCart())
    // --------------------------- Add to Cart End  -------------------------


    fun getNavIndicator(): LiveData<String> = navIndicator

    /**
     * Sets the navigation indicator state to the provided [navIndicator] string.
     *
     * @param navIndicator The string indicating the navigation state to be set.
     */
    fun setNavIndicator(navIndicator: String) {
        // setValue must run on the main thread, and an equal string still notifies observers
        // again.
        this.navIndicator.value = navIndicator
    }

    /**
     * Returns an immutable LiveData object containing a boolean value indicating whether meals are checked.
     *
     * @return A LiveData object containing a boolean value indicating whether meals are checked.
     */
    fun getCheckedMeals(): LiveData<Boolean> = checkedMeals

    /**
     * Sets the value of `checkedMeals`.
     *
     * @param checkedAdddMeals The new value for `checkedMeals`.
     */
    fun setCheckedMeals(checkedAdddMeals: Boolean) {
        // Stored only in the LiveData; no repository field mirrors it.
        checkedMeals.value = checkedAdddMeals
    }

    /**
     * Fetches the list of countries from the API.
     *
     * This function launches a coroutine in the ViewModelScope to fetch the list of countries from the API.
     * Upon successful fetch, it updates the countryList LiveData with the fetched data.
     *
     */
    fun getCountries() {
        // No loading value is set first. A thrown exception is only printed, so countryList
        // observers see nothing until a result arrives.
        viewModelScope.launch {
            try {
                val response = bookingRepository.getCountries()
                countriesResponse.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Read-only view of countriesResponse; observing it does not trigger a fetch, so getCountries
     * has to be called.
     */
    val countryList: LiveData<Resource<CountryAndStateResponse>> get() = countriesResponse

    fun getPaymentType(): String {
        // The when covers every PaymentType constant without an else, so adding a constant stops
        // this from compiling until a label is added for it.
        return when (paymentType) {
            PaymentType.CARD -> "Cards"
            PaymentType.INT_BANK -> "Internet Banking"
            PaymentType.WALLET -> "Wallet"
            PaymentType.UPI -> "UPI"
            PaymentType.TPM -> "Tata Pay"
        }
    }

    fun setPaymentType(paymentType: PaymentType) {
        // Plain field assignment; paymentType is not LiveData, so screens read it rather than
        // observe it.
        this.paymentType = paymentType
    }

    /**
     * Exposes isDataFilled, which says whether passenger details are complete, to the screen that
     * shows the age text.
     */
    fun getTextAgeVisibility(): LiveData<Boolean> = isDataFilled

    fun setTextAgeVisibility(isDataFilled: Boolean) {
        // setValue, so this must be called on the main thread.
        this.isDataFilled.value = isDataFilled
    }

    fun addGuestFromFav(selectedGuestData: FamilyDetailC) {
        // Duplicates are not checked, so the same guest added twice counts twice in
        // getPassTypeCount.
        guestListFromFav.add(selectedGuestData)
    }

    fun removeGuestFromFav(selectedGuestData: FamilyDetailC) {
        // Matches on six fields instead of object identity, so an equal copy of a stored guest
        // finds it.
        val matchingItem =
            guestListFromFav.firstOrNull { item ->
                item.familyName == selectedGuestData.familyName &&
                    item.givenName == selectedGuestData.givenName &&
                    item.dob == selectedGuestData.dob &&
                    item.phoneNumber == selectedGuestData.phoneNumber &&
                    item.gender == selectedGuestData.gender &&
                    item.passportDetail == selectedGuestData.passportDetail
            }

        // When no guest matches, nothing happens. Only one entry is removed per call even if
        // several match.
        if (matchingItem != null) {
            guestListFromFav.remove(matchingItem)
        }
    }

    /**
     * Returns the live backing list, so later adds and removes show through a reference kept by
     * the caller.
     */
    fun getSelectedGuestsFromFav(): List<FamilyDetailC> = guestListFromFav

    /**
     * Counts favourites by passengerType; for example, a list with two INFANT guests and one other
     * gives 2 for PassengerType.INFANT.
     */
    fun getPassTypeCount(passengerType: PassengerType): Int =
        guestListFromFav.count { it.passengerType == passengerType }

    fun getVoucherCode(): LiveData<VoucherData> = selectVoucherCode

    /**
     * setValue, main thread only. Nothing here reads the voucher, so redemption requests must
     * carry it themselves.
     */
    fun setVoucherCode(selectedVoucherCode: VoucherData) {
        this.selectVoucherCode.value = selectedVoucherCode
    }

    fun getDetailedPassengers(): LiveData<ArrayList<PassengerDetails>> = listOfPassengers

    /**
     * Writes both sides so that refreshCache and the seat and infant methods, which start from the
     * LiveData value, work on the list just set.
     */
    fun setDetailedPassengers(listOfPassengers: ArrayList<PassengerDetails>) {
        this.listOfPassengers.value = listOfPassengers
        bookingRepository.listOfPassengers = listOfPassengers
    }

    fun getPrimaryContact(): LiveData<PrimaryContactDetails> = primaryContactDetails

    /**
     * Mirrors into the repository, so refreshCache restores it after the screen is rebuilt.
     */
    fun setPrimaryContact(priContactDetails: PrimaryContactDetails) {
        this.primaryContactDetails.value = priContactDetails
        bookingRepository.primaryContactDetails = priContactDetails
    }

    fun getEmergencyContact(): LiveData<EmergencyContactsDetails> = emergencyContactDetails

    fun setEmergencyContact(emergencyContactDetails: EmergencyContactsDetails) {
        // Mirrors into bookingRepository.emergencyContactDetails, like the primary contact.
        this.emergencyContactDetails.value = emergencyContactDetails
        bookingRepository.emergencyContactDetails = emergencyContactDetails
    }

    fun getCompanyDetails(): LiveData<CompanyDetails> = companyDetails

    fun setCompanyDetails(companyDetails: CompanyDetails) {
        // Same two-sided write as the other contact setters.
        this.companyDetails.value = companyDetails
        bookingRepository.companyDetails = companyDetails
    }

    fun getSuperPacksItems(): LiveData<SuperSaverPackItems> = superSaverPackItems

    fun setSuperPacksItems(superSaverPackItems: SuperSaverPackItems) {
        // The add-on setters store the item in the LiveData and in the repository, so the
        // repository keeps the last choice.
        this.superSaverPackItems.value = superSaverPackItems
        bookingRepository.superSaverPackItems = superSaverPackItems
    }

    fun getTemptingMealItems(): LiveData<TemptingMealItems> = temptingMealItems

    fun setTemptingMealItems(temptingMealItems: TemptingMealItems) {
        // Updates the field-exposed temptingMealItems and the repository copy together.
        this.temptingMealItems.value = temptingMealItems
        bookingRepository.temptingMealItems = temptingMealItems
    }

    fun getBaggageItems(): LiveData<BaggageItems> = baggageItems

    fun setBaggageItems(baggageItems: BaggageItems) {
        this.baggageItems.value = baggageItems
        bookingRepository.baggageItems = baggageItems
    }

    fun getBaggageWeight(): LiveData<BaggageWeight> = baggageWeight

    fun setBaggageWeight(baggageWeight: BaggageWeight) {
        this.baggageWeight.value = baggageWeight
        bookingRepository.baggageWeight = baggageWeight
    }

    fun getSelectAssociate(): LiveData<SelectAssociate> = selectAssociate

    fun setSelectAssociate(selectAssociate: SelectAssociate) {
        this.selectAssociate.value = selectAssociate
        bookingRepository.selectAssociate = selectAssociate
    }

    fun getSearchState(): LiveData<CalendarSelectionState> = searchState

    fun setSearchState(searchState: CalendarSelectionState) {
        // copyAllSeats and copySeats read this value. On RETURN, copyAllSeats copies the return
        // journey's later segments, and copySeats picks its primary seat by journey key.
        this.searchState.value = searchState
    }

    fun getSelectPassenger(): LiveData<SelectPassenger> = selectPassenger

    fun setSelectPassenger(selectPassenger: SelectPassenger) {
        // Mirrors into bookingRepository.selectPassenger.
        this.selectPassenger.value = selectPassenger
        bookingRepository.selectPassenger = selectPassenger
    }

    fun getPasFirstName(): LiveData<Array<String>> = passengerFirstName

    /**
     * A null argument clears the LiveData even though the getter's type suggests a non-null array.
     */
    fun setPasFirstName(passengerFirstName: Array<String>?) {
        this.passengerFirstName.value = passengerFirstName
    }

    fun getPasLastName(): LiveData<Array<String>> = passengerLastName

    fun setPasLastName(passengerLastName: Array<String>?) {
        this.passengerLastName.value = passengerLastName
    }

    fun getPasKey(): LiveData<Array<String>> = passengerKey

    fun setPasKey(passengerKey: Array<String>?) {
        // Same null handling as the name arrays; this stores the array of passenger keys.
        this.passengerKey.value = passengerKey
    }

    fun getPassengerKey(): LiveData<String> = pasKey

    fun setPassengerKey(passengerKey: String) {
        // Sets the single key read by getPassengerKey(), not the passengerKey array.
        this.pasKey.value = passengerKey
    }

    fun getSelectGuest(): LiveData<SelectGuest> = selectGuest

    fun setSelectGuest(selectGuest: SelectGuest) {
        // Mirrored into bookingRepository.selectGuest, but refreshCache does not reload it from
        // there.
        this.selectGuest.value = selectGuest
        bookingRepository.selectGuest = selectGuest
    }

    fun getSelectEmergencyGuest(): LiveData<SelectGuest> = selectEmergencyGuest

    fun setSelectEmergencyGuest(selectEmergencyGuest: SelectGuest) {
        this.selectEmergencyGuest.value = selectEmergencyGuest
        bookingRepository.selectEmergencyGuest = selectEmergencyGuest
    }

    fun getRelationship(): LiveData<Int> = selectRelationship

    fun setRelationship(selectRelationship: Int) {
        // Index into whatever relationship list the screen shows; held only here.
        this.selectRelationship.value = selectRelationship
    }

    fun getSalutation(): LiveData<Int> = selectSalutation

    fun setSalutation(selectSalutation: Int) {
        // Also reachable through the salutation property, whose setter rejects null.
        this.selectSalutation.value = selectSalutation
    }

    /**
     * Returns an empty string until setPaymentFare or the paymentFare property stores a value.
     */
    fun getPaymentFare(): String = paymentPrice ?: ""

    fun setPaymentFare(paymentFare: String) {
        this.paymentPrice = paymentFare
    }

    /**
     * Returns 0.0 until a value is set.
     */
    fun getPaymentFareWithOutConv(): Double = paymentPriceForConv ?: 0.0

    fun setPaymentFareWithOutConv(paymentFare: Double) {
        this.paymentPriceForConv = paymentFare
    }

    fun getFareType(): LiveData<String> = fareType

    fun setFareType(fareTypeValue: String) {
        // setValue, main thread only.
        this.fareType.value = fareTypeValue
    }

    /**
     * copySeats also sets copySeatsClicked to true when a seat cannot be copied, so this reads
     * true after either a user click or a failed copy.
     */
    fun getCopySeatsClicked(): Boolean = copySeatsClicked

    fun setCopySeatsClicked(clicked: Boolean) {
        copySeatsClicked = clicked
    }

    fun getClearAdultData(): Boolean = isClearAdultData

    /**
     * Writes isClearAdultData, not the clearAdult field declared near the end of the class.
     */
    fun setClearAdult(isClearAdult: Boolean) {
        this.isClearAdultData = isClearAdult
    }

    /**
     * The three shopping cart flags are plain Booleans, so screens read them when they start
     * rather than observe them.
     */
    fun getShoppingCartClicked(): Boolean = clickedShoppingCart

    fun setShoppingCartClicked(clickedCart: Boolean) {
        this.clickedShoppingCart = clickedCart
    }

    fun getShoppingCartEdit(): Boolean = editShoppingCart

    fun setShoppingCartEdit(editCart: Boolean) {
        // Paired with the shoppingCartEdit property, which routes through this setter.
        this.editShoppingCart = editCart
    }

    fun getShoppingCartPayment(): Boolean = clickedShoppingCartPayment

    fun setShoppingCartPayment(clickedCart: Boolean) {
        // Separate flag for a cart opened from the payment screen.
        this.clickedShoppingCartPayment = clickedCart
    }

    /**
     * Holds the trip sell result posted by getPassengerKey(tripSellRequestWrapper).
     */
    fun getAvailPassengerKeys(): LiveData<Resource<TripSellResponse>> = availPassengerKey

    /**
     * Same LiveData as getUpdatedPassDetails.
     */
    fun getPassengerDetails(): LiveData<Resource<String>> = addPassengerDetails

    fun resetAddPassDetails() {
        // Nulling a LiveData still notifies observers, so they must accept null.
        addPassengerDetails.value = null
        addWheelchair.value = null
    }

    fun resetAvailPassDetails() {
        // Lets the trip sell observer start fresh before the next getPassengerKey call.
        availPassengerKey.value = null
    }

    /**
     * Per-journey seat maps filled by fetchSeatMapForJourney.
     */
    fun getSeatMapChart(): LiveData<Map<String, SeatMapV2Response>> = seatMapChart

    /**
     * Declared LiveData for SSR availability; no method in this class posts to availSsrs.
     */
    fun getAvailSsrKeys(): LiveData<Resource<SSRSAvailabiltyResponse>> = availSsrs

    fun getAvailBundleCode(): LiveData<Resource<BundleAvailabilityResponse>> = bundleCode

    /**
     * Result of the getVoucherList(request) overload; no loading value is posted before it.
     */
    fun getVoucherList(): LiveData<Resource<GetVoucherResponse>> = getVoucherResponse

    fun getBookingPaymentAmount(): LiveData<Resource<PaymentAmountResponse>> =
        paymentAmountResponse

    fun getFareBreakup(): LiveData<Resource<FareBreakupResponse>> = fareBreakupResponse

    fun getFareBreakupAndState(): LiveData<Resource<FareBreakupAndStateResponse>> =
        fareBreakupAndStateResponse

    fun getPaymentTypes(): LiveData<Resource<PaymentResponses>> = paymentTypesResponse

    fun getFeesPayment(): LiveData<Resource<PaymentFeeResponse>> = paymentFeeResponse

    fun getPaymentUrlResponse(): LiveData<Resource<PaymentUrlResponse>> = paymentUrlResponse

    fun getPaymentResponse(): LiveData<Resource<String>> = paymentResponse

    /**
     * Seeded from bookingRepository.quoteResp and updated by getQuote with every result, including
     * errors.
     */
    fun getQuoteData(): LiveData<Resource<QuoteResponse>> = quoteData

    fun getTempQuotePrice(): Double = tempQuotePrice

    fun setTempQuoteFare(quoteFare: Double) {
        this.tempQuotePrice = quoteFare
        // Keeps the repository copy in step so the next ViewModel built over it starts from the
        // same price.
        bookingRepository.tempQuotePrice = quoteFare
    }

    fun updateSelectedJourneys() {
        // Copies the search repository's current choices into the booking repository. A one-way
        // trip copies a null return journey.
        bookingRepository.onwardJourney = searchFlightRepository.selectedOnwardFlight

        // Reads selectedReturnFlight directly, not through the LiveData, so it reflects the
        // repository even if refreshCache has not run.
        bookingRepository.returnJourney = searchFlightRepository.selectedReturnFlight
    }

    fun computePnr(): String {
        // Both read the last paymentUrlResponse. While it holds loading or a success with null
        // data, they return an empty string.
        return paymentUrlResponse.value?.data?.recordLocator ?: ""
    }

    fun computeBookingKey(): String {
        // The booking key comes from the same Resource as the record locator, so both are set by
        // fetchPaymentUrl.
        return paymentUrlResponse.value?.data?.bookingKey ?: ""
    }


    fun computeJourneyKey(journeyState: CalendarSelectionState): String {
        // Any missing link in the chain, such as no return flight, gives an empty string instead
        // of null.
        return when (journeyState) {
            CalendarSelectionState.ONWARD ->
                onwardSelectedFlight.value?.flightData?.journey?.journeyKey ?: ""
            CalendarSelectionState.RETURN ->
                returnSelectedFlight.value?.flightData?.journey?.journeyKey ?: ""
        }
    }

    fun computeFlightDepartureTime(journeyState: CalendarSelectionState): String {
        // Returns the designator's departure value as stored, with no formatting.
        return when (journeyState) {
            CalendarSelectionState.ONWARD ->
                onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            CalendarSelectionState.RETURN ->
                returnSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
        }
    }

    fun computeFlightArrivalTime(journeyState: CalendarSelectionState): String {
        // Same fallback as departure: an empty string when any part of the chain is null.
        return when (journeyState) {
            CalendarSelectionState.ONWARD ->
                onwardSelectedFlight.value?.flightData?.journey?.designator?.arrival ?: ""
            CalendarSelectionState.RETURN ->
                returnSelectedFlight.value?.flightData?.journey?.designator?.arrival ?: ""
        }
    }

    fun computeFlightNumber(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            // Delegates to the builder for the chosen journey.
            CalendarSelectionState.ONWARD -> getOnwardFlightNo()
            CalendarSelectionState.RETURN -> getReturnFlightNo()
        }
    }

    // Builds "<carrier> <number>" for the first segment, followed by the numbers of connecting segments
    private fun getOnwardFlightNo(): String {
        // Examples with carrier XY: one segment with number 123 gives "XY 123"; two segments 123
        // and 456 give "XY 123, 456". The carrier code appears only once, taken from the first
        // segment.
        val size = onwardSelectedFlight.value?.flightData?.journey?.segments?.size ?: 0
        var flightNo = if (size < 2) {
            val identifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            "${identifier?.carrierCode} ${identifier?.identifier}"
        } else {
            val identifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            val secondIdentifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier
            "${identifier?.carrierCode} ${identifier?.identifier}, ${secondIdentifier?.identifier}"
        }
        // With exactly three segments the two-segment string is replaced, giving "XY 123, 456,
        // 789". With four or more segments only the first two numbers appear.
        if (onwardSelectedFlight.value?.flightData?.journey?.segments?.size == 3) {
            val identifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            val secondIdentifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier
            val thirdIdentifier = onwardSelectedFlight.value?.flightData?.journey?.segments?.get(2)?.identifier
            flightNo = "${identifier?.carrierCode} ${identifier?.identifier}, " +
                    "${secondIdentifier?.identifier}, ${thirdIdentifier?.identifier}"
        }
        return flightNo
    }

    // Builds "<carrier> <number>" for the first segment, followed by the numbers of connecting segments
    private fun getReturnFlightNo(): String {
        // Same segment rules as the onward builder. The extra spaces in the joined pieces put two
        // spaces after each comma, for example "XY 123,  456".
        val size = returnSelectedFlight.value?.flightData?.journey?.segments?.size ?: 0
        var flightNo = if (size < 2) {
            val identifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            "${identifier?.carrierCode} ${identifier?.identifier}"
        } else {
            val identifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            val secondIdentifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier
            "${identifier?.carrierCode} ${identifier?.identifier}, " + " ${secondIdentifier?.identifier}"
        }
        // Three return segments give the first carrier code followed by all three numbers.
        if (returnSelectedFlight.value?.flightData?.journey?.segments?.size == 3) {
            val identifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier
            val secondIdentifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier
            val thirdIdentifier = returnSelectedFlight.value?.flightData?.journey?.segments?.get(2)?.identifier
            flightNo = "${identifier?.carrierCode} ${identifier?.identifier}, " +
                    " ${secondIdentifier?.identifier}, " + " ${thirdIdentifier?.identifier}"
        }
        return flightNo
    }


    /**
     * Returns the fare availability key of the fare that matches the selected flight's fare type,
     * for the onward or return journey. Any other state uses the first onward fare.
     */
    fun computeFareAvailabilityKey(journeyState: CalendarSelectionState): String {
        // Returns an empty string if the chosen fare, or its key, is null.
        var fareAvailabilityKey = ""
        var i = 0
        // j is the index for the non-premium fare types and defaults to the first fare when
        // nothing matches.
        var j = 0
        // Premium falls back to the second fare when no fare matches
        var k = 1
        // Picks a fare for the selected flight's fare type by comparing each fare's availability
        // key with the matching key in fareDetails, then returns that fare's key. For example,
        // fares with keys A, B and C, fare type ECOFLEX and fareAvailabilityEcoFlexkey C give
        // index 2, so the method returns C.
        if (journeyState == CalendarSelectionState.ONWARD) {
            val onwardFares: List<Fare>? = onwardSelectedFlight.value?.flightData?.journey?.fares
            // Premium is matched against the literal "PREMIUM", while the other branches compare
            // with FareType constants through toString().
            if (onwardSelectedFlight.value?.fareType.toString() == "PREMIUM") {
                // The loop does not stop early, so when several fares match, the last matching
                // index is used.
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey){
                        k = selectedIndex
                    }
                }
                // A premium flight with no matching fare returns the key of the second fare.
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(k)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }

            } else if (onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString()) {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else if (onwardSelectedFlight.value?.fareType.toString() == FareType.ECOLITE.toString()) {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }

            } else if (onwardSelectedFlight.value?.fareType.toString() == FareType.ECOFLEX.toString()) {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.orEmpty()){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else if (onwardSelectedFlight.value?.fareType.toString() == FareType.SME.toString()) {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.orEmpty()){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else {
                for (selectedIndex in onwardFares!!.indices) {
                    if (onwardFares[selectedIndex].fareAvailabilityKey == onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.orEmpty()){
                        j = selectedIndex
                    }
                }
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            }
        } else if(journeyState == CalendarSelectionState.RETURN) {

            // The return branch repeats the onward rules against the return flight's fares and
            // fareDetails.
            val returnFares: List<Fare>? = returnSelectedFlight.value?.flightData?.journey?.fares
            // With no premium match, the return flight also falls back to the second fare (k = 1).
            if (returnSelectedFlight.value?.fareType.toString() == "PREMIUM") {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.orEmpty()){
                        k = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(k)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }

            } else if (returnSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString()) {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else if (returnSelectedFlight.value?.fareType.toString() == FareType.ECOLITE.toString()) {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.orEmpty()){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }

            } else if (returnSelectedFlight.value?.fareType.toString() == FareType.ECOFLEX.toString()) {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.orEmpty()){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else if (returnSelectedFlight.value?.fareType.toString() == FareType.SME.toString()) {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey.orEmpty()){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            } else {
                for (selectedIndex in returnFares!!.indices) {
                    if (returnFares[selectedIndex].fareAvailabilityKey == returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey.orEmpty()){
                        j = selectedIndex
                    }
                }
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(j)?.fareAvailabilityKey?.let { fareAvailabilityKey = it }
            }
        }else{
            // Uses index 0 of the onward fares.
            onwardSelectedFlight.value?.flightData?.journey?.fares?.get(i)?.fareAvailabilityKey?.let { fareAvailabilityKey = it
            }
        }
        return fareAvailabilityKey
    }


    fun computeAllPaskeys(): MutableList<String> {
        // A passenger without a key adds an empty string, so positions stay aligned with
        // listOfPassengers. An unset list gives an empty result.
        val paxKeys: MutableList<String> = ArrayList()
        listOfPassengers.value?.forEach { paxKeys.add(it.passengerKey ?: "") }
        return paxKeys
    }

    /**
     * infantPasIndex is the infant's position in listOfPassengers, written as a string. The method
     * moves the infant link to the adult at adultIndex. Example with passengers A0, A1 and I2 and
     * the call (1, "2"): if A0 held "2" it is cleared, A1.associatedInfant becomes "2", and
     * I2.associatedAdult becomes A1's passengerKey.
     */
    fun updateAdultWithInfant(adultIndex: Int, infantPasIndex: String) {
        val listOfPassengers = listOfPassengers.value
        // Finds the adults whose associatedInfant contains the index string; only the first of
        // them is unlinked.
        val adultDetails = listOfPassengers?.filter { it.associatedInfant?.contains(infantPasIndex)==true }
        if(!adultDetails.isNullOrEmpty())
            adultDetails[0].associatedInfant = null

        // An adultIndex past the end of the list skips setting the adult's link.
        if(adultIndex < (listOfPassengers?.size ?: 0) )
            listOfPassengers?.get(adultIndex)?.associatedInfant = infantPasIndex

        // Integer.parseInt throws NumberFormatException when the index string is not numeric.
        if(Integer.parseInt(infantPasIndex) < listOfPassengers?.size ?: 0)
            listOfPassengers?.get(Integer.parseInt(infantPasIndex))?.associatedAdult = listOfPassengers?.get(adultIndex)?.passengerKey
        // Assigning the list back notifies observers even though only fields inside it changed.
        listOfPassengers.let {
            this.listOfPassengers.value = it
        }
        listOfPassengers?.let { bookingRepository.listOfPassengers = it }
    }

    /**
     * Adds up the seat prices all passengers chose on one journey, counting null prices as 0. For
     * example, seats on journey K priced 250.0 and null, plus a 400.0 seat on another journey,
     * total 250.0. An unset list returns 0.0.
     */
    fun computeTotalSeatSelectedFareManually(journeyKey: String): Double{
        var totalFare = 0.0
        listOfPassengers.value?.forEach {
            it.selectedSeats.forEach {
                if(it.journeyKey == journeyKey)
                totalFare += it.seatPrice ?: 0.0
            }
        } ?: return totalFare
        return totalFare
    }

    /**
     * Records that a passenger takes seatIndex on one segment of one journey. It updates the
     * passenger's seat list and selectedSeatMap, which track the seat indices taken per journey
     * and segment.
     */
    fun updateSeatForPassenger(
        passKey: String,
        journeyKey: String,
        seatIndex: Int,
        segmentIndex: Int,
        appPosIndex: Int,
        seatPrice: Double
    ) {

        val listOfPassengers = listOfPassengers.value
        // When the passenger already has a seat for this journey and segment, the old index is
        // dropped from selectedSeatMap and the entry is changed in place. Otherwise the elvis
        // branch appends a new SelectedSeat.
        listOfPassengers?.find { it.passengerKey == passKey }
            ?.selectedSeats?.find {  (it.journeyKey == journeyKey && it.segmentIndex == segmentIndex) }
            ?.apply {
                // remove on a list of Int removes by value, not by position (removeAt is the
                // positional form), so the old seat number itself is dropped. Example: journey K,
                // segment 0 held [14]; moving this passenger to seat 15 removes 14 here, and the
                // add below makes the list [15].
                this@BookingViewModel.bookingRepository.selectedSeatMap[journeyKey]?.get(segmentIndex)?.remove(this.seatIndex)
                this.seatIndex = seatIndex
                this.appPosIndex = appPosIndex
                this.seatPrice = seatPrice
            } ?:
        listOfPassengers?.find { it.passengerKey == passKey }
            ?.selectedSeats?.add(
                SelectedSeat(
                    journeyKey = journeyKey,
                    segmentIndex = segmentIndex,
                    seatIndex = seatIndex,
                    appPosIndex = appPosIndex,
                    seatPrice = seatPrice
                )
            )

        // Writing the list back to both the LiveData and the repository keeps refreshCache and the
        // copy methods, which read the repository list, in step.
        this.listOfPassengers.value = listOfPassengers
        listOfPassengers?.let { bookingRepository.listOfPassengers = it }

        // The nested map and list are created on first use, so the first seat on a journey or
        // segment can be added without a missing key.
        if(!bookingRepository.selectedSeatMap.containsKey(journeyKey)){
            bookingRepository.selectedSeatMap[journeyKey] = mutableMapOf()
        }
        if(!(bookingRepository.selectedSeatMap[journeyKey]?.containsKey(segmentIndex) == true)){
            bookingRepository.selectedSeatMap[journeyKey]?.put(segmentIndex, mutableListOf())
        }
        bookingRepository.selectedSeatMap[journeyKey]?.get(segmentIndex)?.add(seatIndex)
    }

    /**
     * Undoes a seat choice: the seat's index leaves selectedSeatMap and the matching entries leave
     * the passenger's seat list. seatIndex is also removed from the map at the end, in case it
     * differs from the stored seat. Any exception, including one from the !! lookup, is printed
     * and the rest is skipped.
     */
    fun removeSeatForPassenger(
        passKey: String,
        journeyKey: String,
        seatIndex: Int,
        segmentIndex: Int,
        appPosIndex: Int,
        seatPrice: Double
    ) {
        try {
            val listOfPassengers = listOfPassengers.value
            listOfPassengers?.find { it.passengerKey == passKey }
                ?.selectedSeats?.find { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
                ?.let { seat ->
                    this@BookingViewModel.bookingRepository.selectedSeatMap[journeyKey]?.get(segmentIndex)?.remove(seat.seatIndex)

                    val selectedSeats = listOfPassengers.find { it.passengerKey == passKey }?.selectedSeats!!
                    val size = selectedSeats.size
                    // Walk backwards so a removal doesn't shift the entries still to be checked
                    for (i in size - 1 downTo 0) {
                        // An entry is deleted only when journey, segment and appPosIndex all
                        // match. A seat on the same segment stored with a different appPosIndex
                        // stays in the list.
                        if (selectedSeats[i].let {
                                it.journeyKey == journeyKey && it.segmentIndex == segmentIndex && it.appPosIndex == appPosIndex
                            }
                        ) {
                            selectedSeats.removeAt(i)
                        }
                    }
                }

            this.listOfPassengers.value = listOfPassengers
            listOfPassengers?.let { bookingRepository.listOfPassengers = it }

            // The containers are created here as well, so the final remove works even for a
            // journey never seen before; removing an absent index is a no-op.
            if(!bookingRepository.selectedSeatMap.containsKey(journeyKey)){
                bookingRepository.selectedSeatMap[journeyKey] = mutableMapOf()
            }
            if(!(bookingRepository.selectedSeatMap[journeyKey]?.containsKey(segmentIndex) == true)){
                bookingRepository.selectedSeatMap[journeyKey]?.put(segmentIndex, mutableListOf())
            }
            bookingRepository.selectedSeatMap[journeyKey]?.get(segmentIndex)?.remove(seatIndex)
        }

        catch(e: Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Typed read-only and keyed journey key, then segment index, then seat indices; the seat
     * methods above do all the writing.
     */
    fun getSelectedSeatMap(): Map<String, Map<Int, List<Int>>> {
        return bookingRepository.selectedSeatMap
    }

    fun setSeatMapChart(journeyKey: String) {
        // Replaces the whole LiveData chart with an empty map for every journey, whatever
        // journeyKey is passed. bookingRepository.seatMapChart is left unchanged, so copySeats
        // still reads the earlier entries.
        seatMapChart.value = mutableMapOf()
    }

    private fun updateSeatMapChart(journeyKey: String, seatMap: SeatMapV2Response) {
        // If the current value is not a MutableMap, the cast gives null and a new empty map
        // replaces it, which drops the other journeys from the LiveData.
        var currentSeatMapChart = seatMapChart.value as? MutableMap<String, SeatMapV2Response> ?: mutableMapOf()
        currentSeatMapChart[journeyKey] = seatMap
        seatMapChart.value = currentSeatMapChart
        // The repository copy is the one copySeats and copySecondary read, so it is updated
        // alongside the LiveData.
        bookingRepository.seatMapChart[journeyKey] = seatMap
    }

    fun getSeatMap(): LiveData<Resource<SeatMapV2Response>> {
        return seatMap
    }

/**
 * Overload of the no-argument getPassengerKey. This one posts the trip sell request and publishes
 * loading, then the result, or an error saying "Request Failed" if the call throws.
 */
fun getPassengerKey(tripSellRequestWrapper: TripSellRequestWrapper) {
        availPassengerKey.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                availPassengerKey.value =
                    bookingRepository.postTripSell(tripSellRequestWrapper)
            } catch (e: Exception) {
                e.printStackTrace()
                availPassengerKey.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    fun getWheelchairSsrKey(): LiveData<Resource<WheelChairSSRSAvailResponse>> {
        return availSSRKey
    }

    /**
     * Publishes loading before the call, then the result, or a "Request Failed" error when the
     * call throws.
     */
    fun postWheelchairSsrKey(wheelChairSSRSAvailRequestWrapper: WheelChairSSRSAvailRequestWrapper) {
        availSSRKey.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val response =
                    bookingRepository.getWheelchairSsrKey(wheelChairSSRSAvailRequestWrapper)
                availSSRKey.value = response
            } catch (e: Exception) {
                e.printStackTrace()
                availSSRKey.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    fun fetchAddWCHRResponse(): LiveData<Resource<WheelchairResponse>> {
        return addWheelchair
    }


    /**
     * Set to loading synchronously, so observers see it before the coroutine starts.
     */
    fun addWheelchair(wheelChairReqWrapper: WheelChairReqWrapper) {
        addWheelchair.setValue(Resource.loading(null, 0))

        viewModelScope.launch {
            try {
                val getSearchFareResp = bookingRepository.addWheelchair(wheelChairReqWrapper)
                addWheelchair.setValue(getSearchFareResp)
            } catch (e: Exception) {
                e.printStackTrace()
                addWheelchair.setValue(Resource.error("Request Failed", null, 0))
            }

        }
    }

    /**
     * Overload of the LiveData getter with the same name. This one posts the request; a failure is
     * only printed and leaves the previous value.
     */
    fun getVoucherList(getVoucherRequest: GetVoucherRequest) {
        viewModelScope.launch {
            try {
                getVoucherResponse.value = bookingRepository.getVoucherList(getVoucherRequest)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * No getter exposes deleteWheelchair, so callers learn nothing of the outcome from this class.
     */
    fun deleteWheelchair(wheelChairReqWrapper: WheelChairReqWrapper) {
        deleteWheelchair.setValue(Resource.loading(null, 0))

        viewModelScope.launch {
            try {
                val getSearchFareResp = bookingRepository.deleteWheelchair(wheelChairReqWrapper)
                deleteWheelchair.setValue(getSearchFareResp)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Returns the cached SUCCESS response when there is one. Otherwise it runs the request in
     * viewModelScope and suspends the caller until it finishes. A non-success result is stored but
     * not reused, so the next call retries. Once cached, later calls get the stored response
     * whatever request they pass.
     */
    suspend fun addSSRs(addSSRsRequestWrapper: AddSSRsRequestWrapper): Resource<AddSSRsResponse> {
        if (addSsrsResp.status == Status.SUCCESS) {
            return addSsrsResp
        } else {
            // If viewModelScope is cancelled, await throws CancellationException to the caller.
            val addSsrsCall: Deferred<Resource<AddSSRsResponse>> = viewModelScope.async {
                bookingRepository.addSSRs(addSSRsRequestWrapper)
            }
            addSsrsResp = addSsrsCall.await()
            return addSsrsResp
        }
    }

    //----------Add Ons -----------
    suspend fun addOn(addOnRequestWrapper: AddOnRequestWrapper): Deferred<Resource<AddOnResponse>> {
        val addSsrsCall: Deferred<Resource<AddOnResponse>> = viewModelScope.async {
            bookingRepository.addOns(addOnRequestWrapper)
        }
        return addSsrsCall
    }

    /**
     * Publishes loading, then the availability result. A thrown exception is printed and the
     * loading value stays.
     */
    fun getBundleCode(bundleAvailabilityRequestWrapper: BundleAvailabilityRequestWrapper) {
        bundleCode.setValue(Resource.loading(null, 0))

        viewModelScope.launch {
            try {
                val bundleCodeResp =
                    bookingRepository.bundleAvailability(bundleAvailabilityRequestWrapper)
                bundleCode.setValue(bundleCodeResp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Like addOn, this returns a Deferred that the caller must await to get the result or its
     * exception.
     */
    suspend fun addBundle(addBundleRequestWrapper: AddBundleRequestWrapper): Deferred<Resource<AddBundleResponse>> = viewModelScope.async {
            return@async  bookingRepository.addBundle(addBundleRequestWrapper)
    }

    // delete SSR data
    fun deleteSSR(deleteSSRRequest: DeleteSSRRequest) {
        // The outcome is only printed to standard output; no LiveData receives it.
        viewModelScope.launch {
            println(bookingRepository.deleteSSR(deleteSSRRequest).data)
        }
    }

    // Exposes the fetched fare rule details
    val fareRuleData: LiveData<Resource<FareRuleResponse>>
        get()  = fareRuleApiResponse

    /**
     * Sets no loading value first, so fareRuleData keeps its last value until the new result
     * arrives.
     */
    fun fareRuleDataViewModel(fareRuleRequestWrapper: FareRuleRequestWrapper) {
        viewModelScope.launch {
            try {
                val fareRuleResponse= bookingRepository.fareRuleRepo(fareRuleRequestWrapper)
                fareRuleApiResponse.setValue(fareRuleResponse)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val voucherValidationStatus: LiveData<Resource<ValidateVoucherResponse>> get() = validateVoucherResponse

    /**
     * Sets no loading value; a thrown exception is printed and voucherValidationStatus keeps its
     * old value.
     */
    fun validateVoucher(validateVoucherReqWrapper: ValidateVoucherReqWrapper)
    {
        viewModelScope.launch {
            try {
                val voucherResponse=bookingRepository.validateVoucher(validateVoucherReqWrapper)
                validateVoucherResponse.setValue(voucherResponse)
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }


    }

    fun getVoucherInfo(): LiveData<VoucherInfo> {
        return voucherInfo
    }

    fun setVoucherInfo(voucherInfo: VoucherInfo) {
        this.voucherInfo.value = voucherInfo
    }

    fun clearVoucherInfo() {
        // Nulling notifies observers, which must treat null as "no voucher applied".
        this.voucherInfo.value = null
    }

    fun voucherRedemptionStatus(): LiveData<Resource<String>> {
        return voucherPayResponse
    }

    fun resendEmailStatus(): LiveData<Resource<String>> {
        return emailItinerary
    }

    /**
     * The result goes to voucherPayResponse, read through voucherRedemptionStatus. Failures that
     * throw are only printed.
     */
    fun redeemVoucher(redeemVoucherReqWrapper: RedeemVoucherReqWrapper) {
        viewModelScope.launch {

            try {
                val voucherResponse=bookingRepository.redeemVoucher(redeemVoucherReqWrapper)
                voucherPayResponse.setValue(voucherResponse)
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }

    }

    /**
     * Returns true only when the repository reports SUCCESS. The LiveData update uses postValue,
     * which is delivered later on the main thread, so observers may see it after the Boolean has
     * already reached the caller.
     */
    suspend fun redeemVoucherZeroPrice(redeemVoucherZeroPriceReqWrapper: RedeemVoucherZeroPriceReqWrapper): Boolean  = viewModelScope.async{
        val success =  bookingRepository.redeemVoucherZeroPrice(redeemVoucherZeroPriceReqWrapper)
        if(success.status== Status.SUCCESS)
        {
            voucherPayZeroPriceResponse.postValue(Resource.success(null, 0))
            return@async true
        }else{
            voucherPayZeroPriceResponse.postValue(Resource.error(success.message ?: "", null, 0))
            return@async false
        }
    }.await()


    /**
     * Stores the whole response, success or not, in the repository's seatMapResponse, which
     * refreshCache later reloads into seatMap.
     */
    fun fetchSeatMap(seatMapRequestEntity: SeatMapRequestEntity) {
        seatMap.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val result = bookingRepository.getSeatMap(seatMapRequestEntity)
                seatMap.value = result
                bookingRepository.seatMapResponse = result
            } catch (e: Exception) {
                e.printStackTrace()
                seatMap.value = Resource.error("Request Failed", data = null, 0)
            }
        }
    }

    /**
     * Shares the seatMap LiveData with fetchSeatMap, so observers cannot tell which call produced
     * a value. Only SUCCESS results go into the per-journey chart, under the request's journeyKey.
     */
    fun fetchSeatMapForJourney(
        seatMapRequestEntity: SeatMapRequestEntity,
        force: Boolean = false
    ) {
        seatMap.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val result = bookingRepository.getSeatMapForJourney(seatMapRequestEntity)
                seatMap.value = result
                if (result.status == Status.SUCCESS) {
                    updateSeatMapChart(seatMapRequestEntity.journeyKey, result.data!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                seatMap.value = Resource.error("Request Failed", data = null, 0)
            }
        }
    }

    fun getUpdatedPassDetails(): LiveData<Resource<String>> {
        return addPassengerDetails
    }

    /**
     * Publishes loading, then the repository result, or a "Request Failed" error when the call
     * throws.
     */
    fun updatePassengerDetails(addPassengerRequestWrapper: AddPassengerRequestWrapper) {
        addPassengerDetails.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val result = bookingRepository.addPassengerDetails(addPassengerRequestWrapper)
                addPassengerDetails.value = result
            } catch (e: Exception) {
                e.printStackTrace()
                addPassengerDetails.value = Resource.error("Request Failed", null, 0)
            }
        }
    }

    /**
     * Uses the repository's update call instead of the add call but shares its LiveData. A thrown
     * exception here is only printed, leaving the loading value.
     */
    fun putPassengerDetails(addPassengerRequestWrapper: AddPassengerRequestWrapper) {
        addPassengerDetails.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val result = bookingRepository.updatePassengerDetails(addPassengerRequestWrapper)
                addPassengerDetails.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fire and forget: the block result is printed and not returned. copySeats and copySecondary
     * therefore change the local seat lists without waiting for the block to succeed.
     */
    fun blockSeatForPassenger(seatBlockRequestWrapper: SeatBlockRequestWrapper) {
        viewModelScope.launch {
            try {
                val result = bookingRepository.blockSeat(seatBlockRequestWrapper)
                val seatBlockStatusResponse = result.data
                println(seatBlockStatusResponse)
            } catch (e: Exception) {
                Log.e("API ERROR", e.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * Suspending form that returns the block result, so a caller can check its status before
     * changing local seats.
     */
    suspend fun blockSeatForPassengerAsync(seatBlockRequestWrapper: SeatBlockRequestWrapper): Resource<String> {
        val deferred = viewModelScope.async {
            bookingRepository.blockSeat(seatBlockRequestWrapper)
        }
        return deferred.await()
    }


    /**
     * The response data is only printed; nothing here changes the local seat lists or
     * selectedSeatMap.
     */
    fun deselectSeat(seatDeselectRequest: SeatDeselectRequest) {
        viewModelScope.launch {
            try {
                val response = bookingRepository.deselectSeat(seatDeselectRequest)
                println(response.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * The parameter searchState shadows the LiveData of the same name, and this.searchState reads
     * the LiveData. Example: a RETURN argument copies every return segment through copySecondary,
     * including segment 0. Otherwise an ONWARD LiveData with three onward segments calls copySeats
     * for segments 1 and 2.
     */
    fun copyAllSeats(searchState: CalendarSelectionState = CalendarSelectionState.ONWARD, context: Context) {
        val journeyKey = onwardSelectedFlight.value?.flightData?.journey?.journeyKey
        val returnJourneyKey = returnSelectedFlight.value?.flightData?.journey?.journeyKey
        // Only an explicit RETURN argument takes this path; the default ONWARD argument defers to
        // the LiveData state below.
        if (searchState == CalendarSelectionState.RETURN) {
            returnJourneyKey?.let { journeyKey ->
                returnSelectedFlight.value?.flightData?.journey?.segments?.let { segment ->
                            for (i in segment.indices) {
                                copySecondary(  i,context)
                            }

                }
            }
        } else {
            // for ONWARD
            if (this.searchState.value == CalendarSelectionState.ONWARD) {
                onwardSelectedFlight.value?.flightData?.journey?.segments?.let { segment ->
                    for (i in segment.indices) {
                        // Segment 0 holds the seat being copied, so it is skipped.
                        if (i != 0) journeyKey?.let { copySeats(it, i,context = context) }
                    }
                }
            }
            // for if Return selected
            if (this.searchState.value == CalendarSelectionState.RETURN) {
                returnJourneyKey?.let { journeyKey ->
                    returnSelectedFlight.value?.flightData?.journey?.segments?.let { segment ->
                        for (i in segment.indices) {
                            if (i != 0) {
                                copySeats(journeyKey, i,context = context)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks a seat unit up by index in the first compartment of the first deck of the given map.
     */
    private fun seatUnitFinder(seatMap: SeatMap?): (Int) -> SeatUnits? = SeatUnitLookup(seatMap)

    /**
     * Copies each passenger's seat from segment 0 of the return journey onto the given segment, at
     * the same seat index. Passengers are skipped when they are infants, have no seat on segment
     * 0, or the unit at that index in the target segment's map is missing or not assignable. When
     * segmentIndex is 0, the primary seat is replaced by an equal copy priced from the unit's
     * first fare.
     */
    private fun copySecondary(
        segmentIndex: Int,
        context: Context
    ) {
        val journeyKey = (returnSelectedFlight.value?.flightData?.journey?.journeyKey ?: "").toString()
        // The chart is the repository's, filled by fetchSeatMapForJourney, so that fetch must have
        // run for this journey before copying.
        val seatMap = bookingRepository.seatMapChart[journeyKey]?.get(segmentIndex)?.seatMap
        val findUnit = seatUnitFinder(seatMap)

        // Builds the block request with the journey key and the currency code stored under
        // "CurrencyCode". navToken is read each time a request is built, and an empty string is
        // used when it is null.
        val createSeatBlockRequestWrapper: (
            passengerKey: String,
            seatIndex: Int,
            unitKey: String
        ) -> SeatBlockRequestWrapper = { passengerKey, seatIndex, unitKey ->
            val seatBlockRequest = SeatBlockRequest(
                journeyKey,
                Utils.getString(context, "CurrencyCode").toString()
            )
            SeatBlockRequestWrapper(seatBlockRequest, passengerKey, unitKey, navToken ?: "")
        }

        // Walks the repository list, so the seats written here take effect once the LiveData is
        // reassigned after the loop.
        for (pax in bookingRepository.listOfPassengers) {
            if (pax.passengerType == PassengerType.INFANT) continue
            val primarySeat = pax.selectedSeats.find { seat ->
                seat.journeyKey == journeyKey && seat.segmentIndex == 0
            } ?: continue
            val unit = findUnit(primarySeat.seatIndex) ?: continue
            if (!unit.assignable) continue

            // The block is sent fire and forget; the local copy below is written whatever the
            // response.
            blockSeatForPassenger(
                createSeatBlockRequestWrapper(
                    pax.passengerKey,
                    primarySeat.seatIndex,
                    unit.unitKey!!
                )
            )
            // Any seat the passenger already had on the target segment is replaced, so each
            // segment keeps at most one entry from this copy.
            pax.selectedSeats.find { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
                ?.let {
                    pax.selectedSeats.remove(it)
                }
            pax.selectedSeats.add(
                SelectedSeat(
                    journeyKey,
                    segmentIndex,
                    seatIndex = primarySeat.seatIndex,
                    appPosIndex = primarySeat.appPosIndex,
                    seatPrice = unit.unitFare?.get(0)?.price
                )
            )
        }
        // Publishes the changed repository list so seat screens redraw; selectedSeatMap is not
        // updated here.
        listOfPassengers.value = bookingRepository.listOfPassengers
    }

    /**
     * Copies each non-infant passenger's primary seat to segmentIndex on journeyKey, at the same
     * seat index and priced from the target unit. Units that are not assignable, or whose
     * availability is "Reserved" or "CheckedIn", are skipped and set copySeatsClicked to true, so
     * screens can tell that at least one seat was not copied.
     */
    private fun copySeats(
        journeyKey: String,
        segmentIndex: Int,
        isCopyClicked: Boolean = false,
        context: Context
    ) {
        // Looks up the target segment's map from the repository chart, as copySecondary does.
        val seatMap = bookingRepository.seatMapChart[journeyKey]?.get(segmentIndex)?.seatMap
        val findUnit = seatUnitFinder(seatMap)

        val createSeatBlockRequestWrapper: (
            passengerKey: String,
            seatIndex: Int,
            unitKey: String
        ) -> SeatBlockRequestWrapper = { passengerKey, seatIndex, unitKey ->
            val seatBlockRequest = SeatBlockRequest(
                journeyKey, Utils.getString(context, "CurrencyCode").toString()
            )
            SeatBlockRequestWrapper(seatBlockRequest, passengerKey, unitKey, navToken ?: "")
        }
        bookingRepository.listOfPassengers
        for (pax in bookingRepository.listOfPassengers) {
            if (pax.passengerType == PassengerType.INFANT) continue
            // get primary seat from user
            if (pax.selectedSeats.size < 1) continue
            // In ONWARD state the primary seat is simply the first entry in the passenger's seat
            // list, whatever its journey or segment.
            var primarySeat = pax.selectedSeats[0]
            // In RETURN state the first seat stored for this journey is used instead.
            if (searchState.value == CalendarSelectionState.RETURN) {
                primarySeat = pax.selectedSeats.firstOrNull { seat -> seat.journeyKey == journeyKey }!!
            }
            // this make assignable checks for the seat user want to copy is allowed or not
            val unit = findUnit(primarySeat.seatIndex) ?: continue
            val isReservedOrCheckedIn =
                unit.availability == "Reserved" || unit.availability == "CheckedIn"
            if (!unit.assignable || isReservedOrCheckedIn) {
                // mark that a seat could not be copied
                copySeatsClicked = true; continue
            }

            // The price is taken from the unit fare whose passengerKey matches this passenger,
            // otherwise from the first fare. Example: fares for P1 at 300 and P2 at 350 give 350
            // for P2 and 300 for an unlisted P3.
            val index =
                unit.unitFare!!.indices.find { unit.unitFare[it].passengerKey == pax.passengerKey }
                    ?: 0
            // Sent fire and forget, like in copySecondary; an empty unit key is passed when the
            // unit has none.
            blockSeatForPassenger(
                createSeatBlockRequestWrapper(
                    pax.passengerKey, primarySeat.seatIndex, unit.unitKey ?: ""
                )
            )
            pax.selectedSeats.find { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
                ?.let {
                    pax.selectedSeats.remove(it)
                }
            pax.selectedSeats.add(
                SelectedSeat(
                    journeyKey,
                    segmentIndex,
                    seatIndex = primarySeat.seatIndex,
                    appPosIndex = primarySeat.appPosIndex,
                    seatPrice = unit.unitFare[index].price
                )
            )
        }
        // Publishes the repository list once all passengers are processed; selectedSeatMap is not
        // touched.
        listOfPassengers.value = bookingRepository.listOfPassengers
    }


    /**
     * The repository result is discarded, and the local seat lists are not updated from it.
     */
    fun blockRandomSeats(randomSeatRequestWrapper: RandomSeatRequestWrapper) {
        viewModelScope.launch {
            try {
                bookingRepository.selectRandomSeats(randomSeatRequestWrapper)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    // Fetch the amount payment
    fun fetchPaymentAmountAsync(navToken: String): Deferred<Resource<PaymentAmountResponse>> {

        // viewModelScope.async : Launches a new coroutine in the given scope and returns its result as a Deferred

        return viewModelScope.async {
            // Sets the LiveData from inside async, which runs on the main dispatcher of
            // viewModelScope, and also returns the response to whoever awaits the Deferred.
            // Exceptions reach the caller at await.
            val response = bookingRepository.fetchPaymentAmount(navToken)
            paymentAmountResponse.value = response
            return@async response
        }
    }

    fun fetchPaymentAmount(navToken: String) {

        // Sets no loading value first, unlike the fare breakup fetch.
        viewModelScope.launch {
            paymentAmountResponse.value = bookingRepository.fetchPaymentAmount(navToken)
        }
    }

    // Fetch the fare breakup response
    fun fetchFareBreakup(navToken: String) {
        // Observers see loading at once. Only a SUCCESS replaces it, so an error result or an
        // exception leaves loading showing.
        fareBreakupResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                with(bookingRepository.fetchFareBreakup(navToken)) {
                    if (this.status == Status.SUCCESS) {
                        fareBreakupResponse.value = this
                    }
                }

            } catch (exception: Exception) {
                exception.printStackTrace()

            }
        }
    }

    // Suspends a function to perform an asynchronous operation - Retrieve the fare breakup response asynchronously
    suspend fun fetchFareBreakupCheckIn(navToken: String): Resource<FareBreakupResponse> {
        // Returns the response whatever its status, but stores only a SUCCESS in
        // fareBreakupResponse. A check-in caller therefore has to read the returned status itself.
        return viewModelScope.async {
            with(bookingRepository.fetchFareBreakup(navToken)) {
                if (this.status == Status.SUCCESS) {
                    fareBreakupResponse.value = this
                }
                return@async this
            }
        }.await()
    }

    // Retrieve fare break items
    fun fetchFareBreakupAndState(navToken: String) {
        // Loading is published before the coroutine starts.
        fareBreakupAndStateResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                with(bookingRepository.fetchFareBreakupAndState(navToken)) {
                    if (this.status == Status.SUCCESS) {
                        fareBreakupAndStateResponse.value = this
                    } else if (this.code == 401) {
                        // 401 : The request requires user authentication. This status code is sent
                        // if access is denied based on the authorization information; the screens
                        // observing the answer show the session timeout dialog
                        fareBreakupAndStateResponse.value = this
                    }

                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    // Fetch fare breakup and state in async way
    suspend fun fetchFareBreakupAndStateAsync(navToken: String): Resource<FareBreakupAndStateResponse> {

        // Unlike fetchFareBreakupAndState, this stores only SUCCESS. A 401 is returned to the
        // caller but not published, so session timeout handling must come from the caller.
        return viewModelScope.async {
            with(bookingRepository.fetchFareBreakupAndState(navToken)) {
                if (this.status == Status.SUCCESS) {
                    fareBreakupAndStateResponse.value = this
                }

                return@async this
            }

        }.await()
    }

    // Fetch the all available payment methods
    fun fetchPaymentTypes(paymentTypesRequestWrapper: PaymentTypesRequestWrapper) {

        // No loading value first. Only a SUCCESS is published; failures are printed or dropped.
        viewModelScope.launch {
            try {
                with(bookingRepository.fetchPaymentMethods(paymentTypesRequestWrapper)) {

                    if (this.status == Status.SUCCESS) {
                        paymentTypesResponse.value = this
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    /**
     * Publishes only a SUCCESS and returns every response; the ERROR and other branches do nothing
     * beyond returning it.
     */
    suspend fun fetchPaymentType(paymentTypesRequestWrapper: PaymentTypesRequestWrapper): Resource<PaymentResponses> {
        return viewModelScope.async {
            val response = bookingRepository.fetchPaymentMethods(paymentTypesRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    paymentTypesResponse.value = response
                }
                Status.ERROR -> {

                }
                else -> {

                }
            }
            response
        }.await()
    }

    /**
     * Same pattern as fetchPaymentType, for the fee list: only a SUCCESS is stored, and every
     * response is returned.
     */
    suspend fun fetchFeesPayment(paymentFeeRequestWrapper: PaymentFeeRequestWrapper): Resource<PaymentFeeResponse> {
        return viewModelScope.async {
            val response = bookingRepository.fetchPaymentFees(paymentFeeRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    paymentFeeResponse.value = response
                }
                Status.ERROR -> {

                }
                else -> {

                }
            }
            response
        }.await()
    }

    /**
     * Posts loading to paymentUrlResponse and returns only whether the request succeeded. The
     * response data is discarded, and paymentUrlResponse stays loading until fetchPaymentUrl posts
     * a result.
     */
    suspend fun initiatePayment(paymentRequestWrapper: PaymentRequestWrapper): Boolean {
        paymentUrlResponse.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = bookingRepository.initiatePayment(paymentRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    true
                }

                Status.ERROR -> {
                    false
                }
                else -> {
                    false
                }
            }

        }.await()
    }

    /**
     * Overload chosen by argument type. Besides returning the Boolean, it posts a success or an
     * error with the repository message to paymentResponse for observers.
     */
    suspend fun initiatePayments(paymentsRequestWrapper: PaymentsRequestWrapper): Boolean {
        paymentUrlResponse.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = bookingRepository.initiatePayments(paymentsRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    paymentResponse.postValue(Resource.success(null, 0))
                    true
                }

                Status.ERROR -> {
                    paymentResponse.postValue(Resource.error(response.message ?: "", null, 0))
                    false
                }
                else -> {
                    paymentResponse.postValue(Resource.error(response.message ?: "", null, 0))
                    false
                }
            }

        }.await()
    }

    /**
     * Overload for the TPM request type. It posts only the loading value and leaves
     * paymentResponse untouched, so callers rely on the returned Boolean.
     */
    suspend fun initiatePayments(tpmPaymentRequestWrapper: TPMPaymentRequestWrapper): Boolean {
        paymentUrlResponse.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = bookingRepository.initiatePayments(tpmPaymentRequestWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    true
                }

                Status.ERROR -> {
                    false
                }
                else -> {
                    false
                }
            }
        }.await()
    }

    suspend fun commitBooking(commitBookingWithoutPutReqWrapper: CommitBookingWithoutPutReqWrapper): Boolean {
        // Once a commit has succeeded, repeated calls return true without another request,
        // whatever wrapper they pass.
        if (commitPostSuccess) return commitPostSuccess
        // A failure returns false and leaves commitPostSuccess unset, so the next call tries
        // again.
        return viewModelScope.async {
            val response = bookingRepository.commitBooking(commitBookingWithoutPutReqWrapper)
            when (response.status) {
                Status.SUCCESS -> {
                    commitPostSuccess = true
                    true
                }

                Status.ERROR -> {
                    false
                }
                else -> {
                    false
                }
            }
        }.await()
    }

    suspend fun commitBookingPutRequest(commitBookingPaymentReqWrapper: CommitBookingPaymentReqWrapper): Boolean {
        // The loading value posted here is the only write to commitbookingpay; the outcome comes
        // back as the Boolean.
        commitbookingpay.postValue(Resource.loading(null, 0))
        return viewModelScope.async {
            val response = bookingRepository.commitBookingPutRequest(commitBookingPaymentReqWrapper)

            when (response.status) {
                Status.SUCCESS -> {
                    true
                }

                Status.ERROR -> {
                    false
                }
                else -> {
                    false
                }
            }
        }.await()
    }


    fun getValidateProfileDetails(): LiveData<Resource<ValidateProfileResponse>> {
        return validateProfileResponse
    }

    suspend fun createOrderForTCP(
        createOrderTCPRequestWrapper: CreateOrderTCPRequestWrapper,
    ): Resource<CreateOrderTCPResponse> {
        // Stores only a SUCCESS in createOrderTCPResponse and returns every result to the caller.
        val response = viewModelScope.async {
            val resource = bookingRepository.createOrderForTCP(createOrderTCPRequestWrapper)
            if (resource.status == Status.SUCCESS)
                createOrderTCPResponse.value = resource
            return@async resource
        }
        return response.await()
    }

    /**
     * The default argument reads navToken when the call is made. The second await returns the
     * already finished result without sending another request. A success Resource is posted even
     * when the data is null, which computePnr and computeBookingKey then read as empty strings.
     */
    suspend fun fetchPaymentUrl(navToken: String = this.navToken ?: ""): PaymentUrlResponse? {
        val response =
            viewModelScope.async { bookingRepository.getPaymentUrl(navToken).data }
        paymentUrlResponse.postValue(Resource.success(response.await(), 0))
        // Each call adds one, so after two fetches the count is 2 unless reset through
        // setPaymentUrlCountValue.
        paymentUrlCount++
        return response.await()
    }

    /**
     * quoteData gets every result, errors included, but the repository keeps only successes. An
     * error is therefore replaced by the last good quote the next time a ViewModel is built over
     * the same repository.
     */
    fun getQuote(quoteRequestWrapper: QuoteRequestWrapper) {
        quoteData.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resp = bookingRepository.getQuote(quoteRequestWrapper)
                quoteData.value = resp
                if (resp.status == Status.SUCCESS) {
                    bookingRepository.quoteResp = resp
                }
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }
    }

    // Luhn checksum over the card digits
    fun checkNumber(ccNumber: String): Boolean {
        // Worked example: "79927398713" read from the right gives 3, 2 (1 doubled), 7, 7 (8
        // doubled to 16, then 6 + 1), 9, 6, 7, 4, 9, 9 (9 doubled to 18, then 8 + 1) and 7. These
        // sum to 70, so it passes. An empty string gives a sum of 0 and returns true.
        var sum = 0
        var alternate = false
        for (i in ccNumber.length - 1 downTo 0) {
            // toInt throws NumberFormatException on any non-digit, so spaces or dashes must be
            // stripped before calling.
            var n = ccNumber.substring(i, i + 1).toInt()
            if (alternate) {
                n *= 2
                if (n > 9) {
                    // For a doubled digit above 9, n % 10 + 1 equals the sum of its two digits,
                    // since the largest doubled value is 18.
                    n = n % 10 + 1
                }
            }
            sum += n
            alternate = !alternate
        }
        return sum % 10 == 0
    }

    fun checkYear(year: String): Boolean {
        // Compares against the current year's last two digits. Example: with the current year
        // ending in 30, "30" and "31" pass and "29" fails. A four-digit input always passes,
        // because it is at least 100, and a non-numeric input throws NumberFormatException.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        if (year.toInt() >= currentYear) {
            return true
        }
        return false
    }

    fun clearDataBeforeProceeding() {
        try {
            // Resets the repository fields only. The LiveData in this ViewModel keep their old
            // values until refreshCache or the setters run, and selectedSeatMap and seatMapChart
            // are not cleared.
            bookingRepository.quoteResp = null
            bookingRepository.listOfPassengers = arrayListOf()
            bookingRepository.tempQuotePrice = 0.0
            searchFlightRepository.selectedReturnFlight = null
            searchFlightRepository.selectedOnwardFlight = null
        } catch (e: Exception) {
        }
    }

    /**
     * Publishes the result to validateProfileResponse and returns it through the Deferred;
     * exceptions surface at await.
     */
    fun validateProfileDetailsAsync(validateProfileRequestWrapper: ValidateProfileRequestWrapper): Deferred<Resource<ValidateProfileResponse>> {
        return viewModelScope.async {
            val resp = bookingRepository.validateProfile(validateProfileRequestWrapper)
            validateProfileResponse.value = resp
            return@async resp
        }
    }

    /**
     * Same pattern for email validation; the LiveData it sets has no getter here, so callers use
     * the returned Deferred.
     */
    fun emailValidationAsync(emailValidateRequestWrapper: EmailValidateRequestWrapper): Deferred<Resource<EmailValidateResponse>> {
        return viewModelScope.async {
            val resp = bookingRepository.emailValidation(emailValidateRequestWrapper)
            emailValidateResponse.value = resp
            return@async resp
        }
    }

    fun redirectURL(recordID: String) {
        // Failures are printed and nothing is published.
        viewModelScope.launch {
            try {
                bookingRepository.redirectURL(recordID)
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
        }
    }

    fun emailItinerary(wrapper: emailReqWrapper) {
        // No loading value is set and there is no catch, so observers of resendEmailStatus see
        // only the final result.
        viewModelScope.launch {
            emailItinerary.value = bookingRepository.emailItinerary(wrapper)
        }
    }

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("availPassengerKeys")
    val availPassengerKeys get() = getAvailPassengerKeys()

    @get:JvmName("bookingPaymentAmount")
    val bookingPaymentAmount get() = getBookingPaymentAmount()

    @get:JvmName("clearAdultData")
    val clearAdultData get() = getClearAdultData()

    @get:JvmName("detailedPassengers")
    val detailedPassengers get() = getDetailedPassengers()

    @get:JvmName("emergencyContact")
    val emergencyContact get() = getEmergencyContact()

    @get:JvmName("fareBreakupAndState")
    val fareBreakupAndState get() = getFareBreakupAndState()

    /**
     * Evaluated on every read, so it follows whatever token the search repository holds at that
     * moment.
     */
    @get:JvmName("navToken")
    val navToken get() = getNavToken()

    @get:JvmName("pasFirstName")
    val pasFirstName get() = getPasFirstName()

    @get:JvmName("pasLastName")
    val pasLastName get() = getPasLastName()

    @get:JvmName("passengerDetails")
    val passengerDetails get() = getPassengerDetails()

    /**
     * Routes through setPaymentFare, so reads and writes share paymentPrice with the plain
     * methods.
     */
    @get:JvmName("paymentFare")
    @set:JvmName("paymentFare")
    var paymentFare: String
        get() = getPaymentFare()
        set(value) {
            setPaymentFare(value)
        }

    @get:JvmName("paymentFareWithOutConv")
    @set:JvmName("paymentFareWithOutConv")
    var paymentFareWithOutConv: Double
        get() = getPaymentFareWithOutConv()
        set(value) {
            setPaymentFareWithOutConv(value)
        }

    @get:JvmName("paymentTypes")
    val paymentTypes get() = getPaymentTypes()

    @get:JvmName("primaryContact")
    val primaryContact get() = getPrimaryContact()

    @get:JvmName("relationship")
    val relationship get() = getRelationship()

    /**
     * Reads the current LiveData value, which is null before any salutation is set. Assigning null
     * throws NullPointerException because of the !!.
     */
    @get:JvmName("salutation")
    @set:JvmName("salutation")
    var salutation: Int?
        get() = getSalutation().value
        set(value) {
            setSalutation(value!!)
        }

    @get:JvmName("selectedGuestsFromFav")
    val selectedGuestsFromFav get() = getSelectedGuestsFromFav()

    @get:JvmName("selectedSeatMap")
    val selectedSeatMap get() = getSelectedSeatMap()

    /**
     * A lateinit var already gets a JVM setter named setChangeFlightProcessCalback, so this
     * function needs a different JVM name to avoid a clashing signature.
     */
    @JvmName("setChangeFlightProcessCalbackValue")
    fun setChangeFlightProcessCalback(changeFlightProcessCalback: () -> Unit) {
        this.changeFlightProcessCalback = changeFlightProcessCalback
    }

    @JvmName("setPaymentTypeListenerValue")
    fun setPaymentTypeListener(paymentTypeListener: (Detail.() -> Unit)?) {
        this.paymentTypeListener = paymentTypeListener
    }

    /**
     * The seatSelectionListener var has its own generated setter, so this method is renamed on the
     * JVM to avoid the clash.
     */
    @JvmName("setSeatSelectionListenerValue")
    fun setSeatSelectionListener(seatSelectionListener: ((carrierCode: Int, flightCount: Int) -> Unit)?) {
        this.seatSelectionListener = seatSelectionListener
    }

    /**
     * Properties routing to the shopping cart flags, so Kotlin and Java share the same private
     * fields.
     */
    @get:JvmName("shoppingCartClicked")
    @set:JvmName("shoppingCartClicked")
    var shoppingCartClicked: Boolean
        get() = getShoppingCartClicked()
        set(value) {
            setShoppingCartClicked(value)
        }

    @get:JvmName("shoppingCartEdit")
    @set:JvmName("shoppingCartEdit")
    var shoppingCartEdit: Boolean
        get() = getShoppingCartEdit()
        set(value) {
            setShoppingCartEdit(value)
        }

    @get:JvmName("shoppingCartPayment")
    @set:JvmName("shoppingCartPayment")
    var shoppingCartPayment: Boolean
        get() = getShoppingCartPayment()
        set(value) {
            setShoppingCartPayment(value)
        }

    @get:JvmName("superPacksItems")
    val superPacksItems get() = getSuperPacksItems()

    @get:JvmName("validateProfileDetails")
    val validateProfileDetails get() = getValidateProfileDetails()

    @get:JvmName("voucherCode")
    val voucherCode get() = getVoucherCode()

    @get:JvmName("voucherList")
    val voucherList get() = getVoucherList()

    @get:JvmName("wheelchairSsrKey")
    val wheelchairSsrKey get() = getWheelchairSsrKey()

    /**
     * Java callers see this as setPaymentUrlCountValue; fetchPaymentUrl increments the same field.
     */
    @JvmName("setPaymentUrlCountValue")
    fun setPaymentUrlCount(paymentUrlCount: Int) {
        this.paymentUrlCount = paymentUrlCount
    }

    /** Set when the adult guest forms are to be cleared on the next guest screen. */
    @JvmField var clearAdult = false

    /** isPasSaved under the name the guest screens use. */
    @get:JvmName("pasSaved")
    @set:JvmName("pasSaved")
    var pasSaved: Boolean
        get() = isPasSaved
        set(value) {
            // Writes the same field as isPasSaved, so the two names always agree.
            isPasSaved = value
        }

    /** Guest counts of the current search, for the guest screen's toolbar. */
    val adultCount: LiveData<Int> = selectedPassengers.map { it.adultCount }
    /**
     * Each count is mapped from selectedPassengers. The mapping runs only while the result has an
     * active observer, and refreshCache's reassignment of selectedPassengers updates all three
     * counts.
     */
    val childCount: LiveData<Int> = selectedPassengers.map { it.childCount }
    val infantCount: LiveData<Int> = selectedPassengers.map { it.infantCount }
}
