package com.drararex.AIX.viewModel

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
import com.drararex.AIX.model.entity.SeatMapV2Response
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

class BookingViewModel(
    private val searchFlightRepository: SearchFlightRepository,
    private val bookingRepository: BookingRepository
) : ViewModel() {
    // ------------------------------------------------------------------ //
    // ----------------------------Listeners Start-------------------------//
    // ------------------------------------------------------------------ //
    var seatSelectionListener: ((carrierCode: Int, flightCount: Int) -> Unit)? = null

    var addOnsSelectionListener: ((Int) -> Unit)? = null

    var selectedAddOnsListener: ((Int) -> Unit)? = null

    var paymentTypeItemListener: (() -> Unit)? = null

    /**
     * The lambda runs with the chosen Detail as its receiver, so its body can read that Detail's
     * members directly.
     */
    var paymentTypeListener: (Detail.() -> Unit)? = null

    /**
     * Reading this before a screen assigns it throws UninitializedPropertyAccessException, so it
     * must be set before any code path that invokes it.
     */
    lateinit var changeFlightProcessCalback: () -> Unit

    // Whether the shopping cart is currently being edited
    private var editShoppingCart = false

    // Flag to track whether the user clicked the shopping cart button
    private var clickedShoppingCart = false

    // Flag to track whether the user clicked the shopping cart button from the payment screen
    private var clickedShoppingCartPayment = false

    var isClearAdultData = false

    var isPasSaved = false

    private var commitPostSuccess = false

    /**
     * Both counters start at zero for every new ViewModel instance. They are not read back from
     * the repository.
     */
    private var infantFare = 0

    private var paymentUrlCount = 0

    var paymentPrice: String? = null

    /**
     * This stays null until a price is set, so readers must treat null as no amount being
     * available yet.
     */
    var paymentPriceForConv: Double? = null

    /**
     * This reads the token from the repository on each call instead of caching it in this
     * ViewModel.
     */
    fun getNavToken() = searchFlightRepository.getNavTokenFlightSearch()

    /**
     * This returns the mutable field typed as LiveData, so callers can observe it but cannot set
     * it.
     */
    fun getSelectedPassengers(): LiveData<SelectedPassengers> = selectedPassengers


    /**
     * Refreshes the cached data in the ViewModel.
     *
     * This function fetches the latest data from the repositories and updates the corresponding
     * LiveData objects.
     */
    fun refreshCache() {
        // LiveData.setValue must run on the main thread, so this method must be called from the
        // main thread as well. Each assignment below notifies active observers right away, even
        // when the repository returns the same value the LiveData already holds.
        selectedPassengers.value = searchFlightRepository.getSelectedPassengers()
        listOfPassengers.value = bookingRepository.getListOfPassengers()

        primaryContactDetails.value = bookingRepository.getPrimaryContactDetails()
        emergencyContactDetails.value = bookingRepository.getEmergencyContactDetails()
        companyDetails.value = bookingRepository.getCompanyDetails()

        onwardSelectedFlight.value = searchFlightRepository.getSelectedOnwardFlight()
        returnSelectedFlight.value = searchFlightRepository.getSelectedReturnFlight()
        // This overwrites whatever Resource state the seat map had with the repository's cached
        // copy.
        seatMap.value = bookingRepository.getSeatMapResponse()
        // Only the value of the LiveData held in seatMapChart changes here; observers attached to
        // it stay attached.
        seatMapChart.value = bookingRepository.getSeatMapChart()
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

    private val emailItinerary: MutableLiveData<Resource<String>> = MutableLiveData()

    /**
     * LiveData object that represents the current navigation indicator.
     * The indicator is a string that indicates the current state of the navigation process.
     * It can be used to track the user's progress through the booking process and display relevant information.
     */
    private val navIndicator: MutableLiveData<String> = MutableLiveData()

    /**
     * A null value is allowed here. Observers must treat null as no failure message.
     */
    private val paymentFailure: MutableLiveData<String?> = MutableLiveData()

    private val pasKey: MutableLiveData<String> = MutableLiveData()

    private val checkedMeals: MutableLiveData<Boolean> = MutableLiveData()

    // ---- User Details from Api Start----
    private val selectedPassengers: MutableLiveData<SelectedPassengers> =
        MutableLiveData(searchFlightRepository.getSelectedPassengers())
    /**
     * Property initializers run in declaration order when the ViewModel is created. These two
     * LiveData objects therefore start with the repository's current values, while the contact and
     * company fields stay unset until refreshCache runs.
     */
    private val listOfPassengers: MutableLiveData<ArrayList<PassengerDetails?>?> =
        MutableLiveData(bookingRepository.getListOfPassengers())
    private val primaryContactDetails: MutableLiveData<PrimaryContactDetails?> = MutableLiveData()
    private val emergencyContactDetails: MutableLiveData<EmergencyContactsDetails?> =
        MutableLiveData()
    private val companyDetails: MutableLiveData<CompanyDetails?> = MutableLiveData()
    // ---- User Details from Api End----

    // ---- User Details for Form Fill Start----
    private val selectGuest: MutableLiveData<SelectGuest> = MutableLiveData()
    private val selectEmergencyGuest: MutableLiveData<SelectGuest> = MutableLiveData()
    private val selectRelationship: MutableLiveData<Int> = MutableLiveData()
    private val selectSalutation: MutableLiveData<Int> = MutableLiveData()
    private val selectAssociate: MutableLiveData<SelectAssociate> = MutableLiveData()
    private val selectPassenger: MutableLiveData<SelectPassenger> = MutableLiveData()

    private val addPassengerDetails: MutableLiveData<Resource<String>?> = MutableLiveData()
    private val countriesResponse: MutableLiveData<Resource<CountryAndStateResponse>> =
        MutableLiveData()
    // ---- User Details for Form Fill End----


    private val searchState: MutableLiveData<CalendarSelectionState> =
        MutableLiveData(CalendarSelectionState.ONWARD)

    // --------------------------- Flight Selection Start -------------------------
    private val onwardSelectedFlight: MutableLiveData<SelectedFlight?> =
        MutableLiveData(searchFlightRepository.getSelectedOnwardFlight())

    /**
     * The return flight is null for a one-way search, so observers must handle a null value.
     */
    private val returnSelectedFlight: MutableLiveData<SelectedFlight?> =
        MutableLiveData(searchFlightRepository.getSelectedReturnFlight())
    // --------------------------- Flight Selection End  -------------------------

    // --------------------------- SelectFlight Api Start -------------------------
    private val availPassengerKey: MutableLiveData<Resource<TripSellResponse>?> = MutableLiveData()
    // --------------------------- SelectFlight Api End -------------------------


    // --------------------------- WheelChair Start  -------------------------

    private val availSSRKey: MutableLiveData<Resource<WheelChairSSRSAvailResponse>?> =
        MutableLiveData()

    private val addWheelchair: MutableLiveData<Resource<WheelchairResponse>?> = MutableLiveData()
    private val deleteWheelchair: MutableLiveData<Resource<WheelchairResponse?>?> =
        MutableLiveData()

    // --------------------------- WheelChair End    -------------------------
    private var tempQuotePrice: Double = bookingRepository.getTempQuotePrice()

    // -------------------------- SeatMap Api Start --------------------------

    /**
     * Indicates whether the user has clicked the copy seats option.
     */
    private var copySeatsClicked: Boolean = false

    /**
     * Represents the response from the seat map API v2 service.
     */

    private val seatMap: MutableLiveData<Resource<SeatMapV2Response?>?> = MutableLiveData()

    /**
     * This is declared var, so replacing the LiveData object would leave existing observers on the
     * old one. refreshCache updates the value instead.
     */
    private var seatMapChart: MutableLiveData<Map<String, SeatMapV2Response>> =
        MutableLiveData(bookingRepository.getSeatMapChart())

    // --------------------------- SeatMap End  -------------------------

    // --------------------------- AddOns Api Start  -------------------------
    private val availSsrs: MutableLiveData<Resource<SSRSAvailabiltyResponse?>?> = MutableLiveData()

    private val addSSRs: MutableLiveData<Resource<AddSSRsResponse?>?> = MutableLiveData()
    /**
     * Both cached responses start in the loading state with no data, so a read made before any
     * add-on call sees loading rather than null.
     */
    private var addSsrsResp: Resource<AddSSRsResponse> = Resource.loading(null, 0)
    private var addOnResp: Resource<AddOnResponse> = Resource.loading(null, 0)

    private val bundleCode: MutableLiveData<Resource<BundleAvailabilityResponse?>?> =
        MutableLiveData()
    // --------------------------- AddOns Api End  -------------------------

    // --------------------------- Quote Call  Api Start  -------------------------
    private val quoteData: MutableLiveData<Resource<QuoteResponse?>?> =
        MutableLiveData(bookingRepository.getQuoteResp())
    // --------------------------- Quote Call  Api End -------------------------

    // --------------------------- AddBundle Api Start  -------------------------
    private val fetchCustomerResponse: MutableLiveData<Resource<NonLoggedInFetchCustomerResponse?>?> =
        MutableLiveData()

    private val fetchCustomerData: MutableLiveData<Resource<NonLoggedInFetchCustomerResponse?>?> =
        MutableLiveData()

    private val commitbookingpay: MutableLiveData<Resource<String?>?> = MutableLiveData()

    private val addBundle: MutableLiveData<Resource<AddBundleResponse?>?> = MutableLiveData()

    private val validateVoucherResponse: MutableLiveData<Resource<ValidateVoucherResponse?>?> =
        MutableLiveData()

    private val fareRuleApiResponse: MutableLiveData<Resource<FareRuleResponse?>?> = MutableLiveData()
    // --------------------------- AddBundle Api End  -------------------------

    // --------------------------- Payments Start  -------------------------

    private val voucherPayResponse: MutableLiveData<Resource<String?>?> = MutableLiveData()
    private val voucherPayZeroPriceResponse: MutableLiveData<Resource<String?>?> = MutableLiveData()
    private val voucherInfo: MutableLiveData<VoucherInfo?> = MutableLiveData()

    /**
     * This is a plain list, not LiveData, so changes to it are not pushed to observers.
     */
    private val guestListFromFav: MutableList<FamilyDetailC?> = ArrayList()
    private val passengerFirstName: MutableLiveData<Array<String?>?> = MutableLiveData()
    private val passengerLastName: MutableLiveData<Array<String?>?> = MutableLiveData()
    private val passengerKey: MutableLiveData<Array<String?>?> = MutableLiveData()
    private val fareType: MutableLiveData<String?> = MutableLiveData()
    private val validateProfileResponse: MutableLiveData<Resource<ValidateProfileResponse?>?> =
        MutableLiveData()

    // --------------------------- Payments End    -------------------------

    // --------------------------- Add Ons Start   -------------------------
    private val temptingMealItems: MutableLiveData<TemptingMealItems?> = MutableLiveData()
    private val superSaverPackItems: MutableLiveData<SuperSaverPackItems?> = MutableLiveData()
    private val addOnsTitle: MutableLiveData<AddOns?> = MutableLiveData()
    private val baggageItems: MutableLiveData<BaggageItems?> = MutableLiveData()
    private val baggageWeight: MutableLiveData<BaggageWeight?> = MutableLiveData()
    // --------------------------- Add Ons End    -------------------------

    // --------------------------- Get Voucher Code Start -------------------------
    private val getVoucherResponse: MutableLiveData<Resource<GetVoucherResponse?>?> =
        MutableLiveData()
    private val selectVoucherCode: MutableLiveData<VoucherData?> = MutableLiveData()
    // --------------------------- Get Voucher Code End -------------------------

    // --------------------------- Fare Breakup API Start -------------------------
    private var paymentType: PaymentType = PaymentType.CARD

    private val paymentAmountResponse: MutableLiveData<Resource<PaymentAmountResponse?>?> =
        MutableLiveData()

    private val fareBreakupResponse: MutableLiveData<Resource<FareBreakupResponse?>?> =
        MutableLiveData()
    // --------------------------- Fare Breakup API End -------------------------

    // --------------------------- Fare Breakup And State API Start -------------------------
    val fareBreakupAndStateResponse: MutableLiveData<Resource<FareBreakupAndStateResponse?>?> =
        MutableLiveData()
    // --------------------------- Fare Breakup And State API End -------------------------

    // --------------------------- Get State API Start -------------------------
    private val paymentTypesResponse: MutableLiveData<Resource<PaymentResponses?>?> =
        MutableLiveData()
    // --------------------------- Get State API End -------------------------

    // --------------------------- Post Request API Start -------------------------
    private val paymentUrlResponse: MutableLiveData<Resource<PaymentUrlResponse?>?> =
        MutableLiveData()
    // --------------------------- Post Request API End -------------------------

    // --------------------------- Payment Validation Api Start  -------------------------
    private val paymentResponse: MutableLiveData<Resource<String?>?> = MutableLiveData()
    // --------------------------- Payment Validation Api End -------------------------

    // --------------------------- After Payment Validation Api Start  -------------------------
    private val createOrderTCPResponse: MutableLiveData<Resource<CreateOrderTCPResponse?>?> =
        MutableLiveData()
    // --------------------------- After Payment Validation Api End -------------------------

    // --------------------------- Payment Fee Api Start  -------------------------
    private val paymentFeeResponse: MutableLiveData<Resource<PaymentFeeResponse?>?> =
        MutableLiveData()
    // --------------------------- Payment Fee Api End -------------------------

    // --------------------------- Email Validate  API Start  -------------------------
    private val emailValidateResponse: MutableLiveData<Resource<EmailValidateResponse?>?> =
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
        // Observers are notified even when the new string equals the current one, because LiveData
        // does not compare values.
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
        // viewModelScope runs on the main dispatcher, so the LiveData assignment below can use
        // value rather than postValue. The job is cancelled when the ViewModel is cleared.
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
     * This exposes countriesResponse as read-only, so only this ViewModel can publish country
     * data.
     */
    val countryList: LiveData<Resource<CountryAndStateResponse>> get() = countriesResponse

}
