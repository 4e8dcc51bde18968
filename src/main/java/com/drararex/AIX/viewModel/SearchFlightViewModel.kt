/*
 * Keeps the state of a flight search and booking flow in LiveData that screens observe. That state
 * covers stations, trip type, dates, passengers, the chosen onward and return flights, fares, sort
 * and filter choices and offer ids. Search, calendar fare, offer, cart, GST, subscription and fare
 * comparison requests run through SearchFlightRepository inside viewModelScope. The core search
 * inputs are seeded from the repository at construction, and their setters write each new value
 * back to it, so refreshCache can reload the LiveData later. Most request methods publish a
 * loading Resource first, then the repository's Resource, or an error Resource when the call
 * throws. The chosen flights feed compute methods that derive fare keys, journey keys, times,
 * flight numbers and passenger type lists for later requests.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drararex.AIX.model.entity.CalendarFareRequestEntity
import com.drararex.AIX.model.entity.CalendarResponseEntity
import com.drararex.AIX.model.entity.CompareFareResponse
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.FlightData
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.flightSearch.PassengerType
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.entity.gstModule.GstModuleGetResponse
import com.drararex.AIX.model.entity.gstModule.GstModuleNotifyResponse
import com.drararex.AIX.model.entity.gstModule.GstModuleRequest
import com.drararex.AIX.model.entity.gstModule.GstModuleRequestWrapper
import com.drararex.AIX.model.entity.gstModule.GstModuleResponse
import com.drararex.AIX.model.entity.offers.CalenderRequestWrapper
import com.drararex.AIX.model.entity.offers.CalenderResponse
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartRequestWrapper
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.entity.shoppingCart.Type
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionRequest
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionResponse
import com.drararex.AIX.model.entity.smartAlerts.MonthYear
import com.drararex.AIX.model.repository.HomeRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import java.util.GregorianCalendar
import java.util.Calendar

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Every LiveData here is set with value from the main thread; the coroutines satisfy this because
 * viewModelScope dispatches on the main thread. Public MutableLiveData fields can also be written
 * by callers directly, bypassing the setters and the repository write-back.
 */
class SearchFlightViewModel(
    private val searchFlightRepo: SearchFlightRepository, private val homeRepository: HomeRepository
) : ViewModel() {

    /**
     * Seeded from the repository at construction. setJourneyType keeps the two in step, and
     * refreshCache copies the repository value back.
     */
    @JvmField val journeyType = MutableLiveData<JourneyType>(searchFlightRepo.journeyType)
    /**
     * Mirrors the repository's calendar search state, and only setCalendarSelectionState writes
     * both. It is separate from searchState, which always starts at ONWARD and is never written to
     * the repository.
     */
    val calendarSelectionState =
        MutableLiveData<CalendarSelectionState>(searchFlightRepo.calendarSearchState)
    /**
     * Written by setOrigin and setDestination next to the full station objects; these two hold
     * only the codes.
     */
    private val originStationCode = MutableLiveData<String>()
    private val destinationStationCode = MutableLiveData<String>()
    val passengerCount = MutableLiveData<Int>()
    @JvmField val startDate = MutableLiveData<Calendar>(searchFlightRepo.startDate)
    @JvmField val returnDate = MutableLiveData<Calendar>(searchFlightRepo.endDate)
    /**
     * Filled by getCalendarFareOnwardResult and getCalendarFareReturnResult. No loading value is
     * published before those requests, so observers only ever see finished results here.
     */
    val calendarFaresOnward = MutableLiveData<Resource<CalendarResponseEntity>>()
    val calendarFaresReturn = MutableLiveData<Resource<CalendarResponseEntity>>()
    /**
     * Set to loading before each search and to the search result or an error afterwards. It is
     * exposed read-only through getAvailableFlights() and the availableFlights property.
     */
    private val availFlightResults = MutableLiveData<Resource<SimpleAvailResponseEntity>>()
    @JvmField val createSubscriptionResponse =
        MutableLiveData<Resource<CreateSubscriptionResponse>>()
    private val updateGstModule = MutableLiveData<Resource<GstModuleResponse>>()
    private val saveGstModule = MutableLiveData<Resource<GstModuleResponse>>()
    private val fetchGstModule = MutableLiveData<Resource<GstModuleGetResponse>>()
    private val notifiedGstModule = MutableLiveData<Resource<GstModuleNotifyResponse>>()
    /**
     * Onward and return selections are seeded from the repository. The compute methods below read
     * fares, keys, times and segments from these values.
     */
    @JvmField val onwardSelectedFlight =
        MutableLiveData<SelectedFlight>(searchFlightRepo.selectedOnwardFlight)
    var selectedOnwardJourney: Journey? = null
        private set
    @JvmField val returnSelectedFlight =
        MutableLiveData<SelectedFlight>(searchFlightRepo.selectedReturnFlight)
    var selectedReturnJourney: Journey? = null
        private set
    @JvmField val searchState = MutableLiveData<CalendarSelectionState>(CalendarSelectionState.ONWARD)
    private val isAscending = MutableLiveData<Boolean>(false)
    private val fromDestination = MutableLiveData<SourceResponse>(searchFlightRepo.originStation)
    private val toDestination = MutableLiveData<DestinationResponse>(searchFlightRepo.destStation)
    @JvmField val selectedPassengers = MutableLiveData(searchFlightRepo.selectedPassengers)
    val calendarDiscountFares = MutableLiveData<Resource<CalenderResponse>>()
    /**
     * The apparent dates start from the repository's start and end dates. Unlike startDate and
     * returnDate, their setters accept null and never write to the repository.
     */
    @JvmField val apparentOnwardDate = MutableLiveData(searchFlightRepo.startDate)
    @JvmField val apparentReturnDate = MutableLiveData(searchFlightRepo.endDate)
    private val initiateCartResponse = MutableLiveData<Resource<AbandonedCartResponse>>()
    private val compareFare = MutableLiveData<Resource<CompareFareResponse>>()
    @JvmField val viewableFlight = MutableLiveData<FlightData>()
    /**
     * setOnwardFare and setReturnFare keep this as the sum of the two parts by subtracting each
     * previous part before adding the new one. setTotalFare overwrites it directly.
     */
    @JvmField val totalFare = MutableLiveData<Double>()
    @JvmField val onwardFare = MutableLiveData<Double>()
    @JvmField val returnFare = MutableLiveData<Double>()
    /**
     * Backing state for the buttonClick property and getButtonClick; it starts false.
     */
    private var isClick = MutableLiveData(false)
    @JvmField val navIndicator = MutableLiveData<String>()
    private val TermsConditionWebUrl = MutableLiveData<String>()
    /**
     * Stays -1 until a search finishes. It then holds the number of results, or 0 when the search
     * throws or returns no result list. A caller can also set it through
     * setFlightSearchResultCount.
     */
    @JvmField var flightSearchResultCount: Int = -1
    /**
     * The job of the search running now, kept so that a newer getAvailableFlights call can cancel
     * it.
     */
    private var availSearch: Job? = null
    /**
     * These are plain flags read and written through getter/setter pairs and the property forms at
     * the end of the class. They are not LiveData, so changing them notifies no observer.
     */
    var isClicked = false
    var isGstClicked = false
    var isCalendarClicked = false
    var calendarState = CalendarSelectionState.ONWARD
    /**
     * Three separate offer ids, each changed by its own setter or directly, since the fields are
     * public vars.
     */
    @JvmField var offerID = MutableLiveData<String>()
    @JvmField var staticOfferID = MutableLiveData<String>()
    @JvmField var dynamicOfferID = MutableLiveData<String>()
    /**
     * Seeded from the repository, and setNavToken writes both. A finished search also writes the
     * token from its response, but only while no cart response has been published.
     */
    private val navTokenFlightSearch = MutableLiveData<String>(searchFlightRepo.navTokenFlightSearch)
    private var loadAddOns = MutableLiveData<Boolean>()
    /**
     * Set to the data of the last discoverOffers response, which may be null.
     */
    var discoverOffer: DiscoverOffersResponse? = null
    /**
     * Decides whether generatePasType attaches the discount code to an ADT entry.
     * computeFlightPassengerTypes sets it to false after its first entry. It stays false until
     * setFirstAdult or a direct write sets it back to true.
     */
    @JvmField var firstAdult = true

    private val isAscendingDuration = MutableLiveData<Boolean>(false)
    private val isAscendingDeparture = MutableLiveData<Boolean>(false)
    private val isAscendingArrival = MutableLiveData<Boolean>(false)
    /**
     * Replaced as a whole by setStopsFilter. The caller's list object is stored as given, so later
     * changes the caller makes to it show through.
     */
    private var stopsFilterList = MutableLiveData<ArrayList<String>>()
    @JvmField var departureTime = MutableLiveData<String>()
    @JvmField var arrivalTime = MutableLiveData<String>()

    //onward

    private var oneWardDateRange: String? = null

    /**
     * The date range values are only stored and returned through their getter/setter pairs; this
     * class never parses them.
     */
    private var oneWayReturnDateRange: String? = null
    /**
     * Stays -1 until setOnwardFarePosition runs or a caller writes the public field directly.
     */
    @JvmField var onwardFarePosition = -1
    private var oneWayReturnDateRanges: GregorianCalendar? = null

    //return
    private var returnSecDateRange: String? = null
    @JvmField var returnFarePosition = -1

    /**
     * Public field that is also reachable through getReturnDateRange and setReturnDateRange; both
     * paths change the same value.
     */
    @JvmField var returnDateRange: String? = null

    //Fare Type
    @JvmField var onwardFareType = ""
    @JvmField var returnFareType = ""

    @JvmField var screenType: String? = null
    @JvmField var monthYear: MonthYear? = null
    var title: String = ""

    var tripDuration: String? = null
    var tripDurationType: String? = null
    var tripDurationLength: String? = null
    private var depValue: String? = null
    private var returnValue: String? = null
    private var clickedShoppingCart = false
    private val multiCardWebViewTitle = MutableLiveData<String>()
    /**
     * Starts true and changes only through setCampaignOfferRequest.
     */
    private var campaignOfferRequest: MutableLiveData<Boolean> = MutableLiveData(true)
    var termsAndcondition = false
    var termsAndUse = false
    var privacyPolicy = false
    var isCheckedPaymentType = ""

    private var fareType: String? = null

    /**
     * Returns the private MutableLiveData typed as LiveData, so observers cannot publish to it.
     */
    fun getCompareFareResponse(): LiveData<Resource<CompareFareResponse>> {
        return compareFare
    }

    fun getAvailableFlights(): LiveData<Resource<SimpleAvailResponseEntity>> {
        return availFlightResults
    }

    fun getInitiateCart(): LiveData<Resource<AbandonedCartResponse>> {
        return initiateCartResponse
    }

    /**
     * Returns the same object as the public createSubscriptionResponse field.
     */
    fun getCreateSubscriptionResponse(): LiveData<Resource<CreateSubscriptionResponse>> {
        return createSubscriptionResponse
    }

    fun fetchGstResponse(): LiveData<Resource<GstModuleGetResponse>> {
        return fetchGstModule
    }

    fun updateGstResponse(): LiveData<Resource<GstModuleResponse>> {
        return updateGstModule
    }

    fun notifiedGstResponse(): LiveData<Resource<GstModuleNotifyResponse>> {
        return notifiedGstModule
    }

    fun getCampaignOfferRequest(): LiveData<Boolean> {
        return campaignOfferRequest
    }

    fun setCampaignOfferRequest(isCampaignButtonClick: Boolean) {
        // Writes through value, so this must be called on the main thread, as must the other
        // LiveData setters here.
        campaignOfferRequest.value = isCampaignButtonClick
    }

    fun getOnwardDateRange(): String? {
        return oneWardDateRange
    }

    fun setOnwardDateRange(date: String?) {
        oneWardDateRange = date
    }

    fun getOnwardSecondDateRanges(): String? {
        return oneWayReturnDateRange
    }

    fun setOnwardSecondDateRanges(date: String?) {
        oneWayReturnDateRange = date
    }

    fun getOnwardSecondGregorian(): GregorianCalendar? {
        return oneWayReturnDateRanges
    }

    fun setOnwardSecondGregorian(date: GregorianCalendar?) {
        oneWayReturnDateRanges = date
    }

    fun getReturnDateRange(): String? {
        return returnDateRange
    }

    fun setReturnDateRange(returnDepDateRanges: String?) {
        returnDateRange = returnDepDateRanges
    }

    fun getReturnSecondDateRanges(): String? {
        return returnSecDateRange
    }

    fun setReturnSecondDateRanges(date: String?) {
        returnSecDateRange = date
    }

    fun getDepartureFinalValue(): String? {
        return depValue
    }

    fun setDepartureFinalValue(date: String?) {
        depValue = date
    }

    fun getReturnFinalValue(): String? {
        return returnValue
    }

    fun setReturnFinalValue(date: String?) {
        returnValue = date
    }

    fun getLoadAddOns(): LiveData<Boolean> {
        return loadAddOns
    }

    fun setLoadAddOns(isLoadAddOns: Boolean) {
        loadAddOns.value = isLoadAddOns
    }

    fun getButtonClick(): LiveData<Boolean> {
        return isClick
    }

    fun setButtonClick(isButtonClick: Boolean) {
        isClick.value = isButtonClick
    }

    fun getNavIndicator(): LiveData<String> {
        return navIndicator
    }

    fun setNavIndicator(navIndicator: String) {
        this.navIndicator.value = navIndicator
    }

    fun getWebUrl(): LiveData<String> {
        return TermsConditionWebUrl
    }

    /**
     * set Web Url
     */
    fun setWebUrl(TermsConditionWebUrl: String) {
        this.TermsConditionWebUrl.value = TermsConditionWebUrl
    }

    fun getWebViewTitle(): LiveData<String> {
        return multiCardWebViewTitle
    }

    /**
     * set Web View Title
     */
    fun setWebViewTitle(multiCardWebViewTitle: String) {
        this.multiCardWebViewTitle.value = multiCardWebViewTitle
    }

    /**
     * set Refresh Data Cache
     */
    fun refreshCache() {
        // Reloads six LiveData from the repository, overwriting anything screens set directly on
        // them. Selected flights, calendar state and the nav token are also mirrored in the
        // repository but are not reloaded here.
        fromDestination.value = searchFlightRepo.originStation
        toDestination.value = searchFlightRepo.destStation
        journeyType.value = searchFlightRepo.journeyType
        startDate.value = searchFlightRepo.startDate
        returnDate.value = searchFlightRepo.endDate
        selectedPassengers.value = searchFlightRepo.selectedPassengers
    }

    /**
     * set Original Destination into cache
     */
    fun getOrigin(): LiveData<SourceResponse> {
        return fromDestination
    }

    /**
     * Writes the station to three places: the LiveData, its stationCode to originStationCode, and
     * the repository, so a later refreshCache restores it.
     */
    fun setOrigin(originStation: SourceResponse) {
        fromDestination.value = originStation
        originStationCode.value = originStation.stationCode
        searchFlightRepo.originStation = originStation
    }

    /**
     * set Destination Destination into cache
     */
    fun getDestination(): LiveData<DestinationResponse> {
        return toDestination
    }

    /**
     * Follows the same pattern as setOrigin, but the stored code comes from travelLocationCode.
     */
    fun setDestination(destStation: DestinationResponse) {
        toDestination.value = destStation
        destinationStationCode.value = destStation.travelLocationCode
        searchFlightRepo.destStation = destStation
    }

    /**
     * set Journey Type into cache
     */
    fun getJourneyType(): LiveData<JourneyType> {
        return journeyType
    }

    fun setJourneyType(journeyType: JourneyType) {
        this.journeyType.value = journeyType
        // Writing to the repository here is what lets refreshCache bring this trip type back
        // later.
        searchFlightRepo.journeyType = journeyType
    }

    /**
     * set Start Date Type into cache
     */
    fun getStartDate(): LiveData<Calendar> {
        return startDate
    }

    fun setStartDate(startDate: Calendar) {
        this.startDate.value = startDate
        // The same Calendar object goes to both places, so mutating it later changes what both
        // hold.
        searchFlightRepo.startDate = startDate
    }

    /**
     * set Return Date into cache
     */
    fun getReturnDate(): LiveData<Calendar> {
        return returnDate
    }

    fun setReturnDate(returnDate: Calendar) {
        this.returnDate.value = returnDate
        searchFlightRepo.endDate = returnDate
    }

    /**
     * set Onward Selected Flight Date Into Cache
     */
    fun getOnwardSelectedFlight(): LiveData<SelectedFlight> {
        return onwardSelectedFlight
    }

    fun setOnwardSelectedFlight(selectedFlight: SelectedFlight) {
        onwardSelectedFlight.value = selectedFlight
        // The repository copy is what a later read of selectedOnwardFlight there returns.
        searchFlightRepo.selectedOnwardFlight = selectedFlight
    }

    /**
     * set Return Selected Flight Date Into Cache
     */
    fun getReturnSelectedFlight(): LiveData<SelectedFlight> {
        return returnSelectedFlight
    }

    fun setReturnSelectedFlight(selectedFlight: SelectedFlight?) {
        // Accepts null, which clears the return selection both here and in the repository. After
        // that, the return key methods throw and the return time methods give empty strings.
        returnSelectedFlight.value = selectedFlight
        searchFlightRepo.selectedReturnFlight = selectedFlight
    }

    /**
     * set Seach State Date Into Cache
     */
    fun getSearchState(): LiveData<CalendarSelectionState>? {
        return searchState
    }

    fun setSearchState(searchState: CalendarSelectionState) {
        // Changes only the LiveData; the repository keeps no copy of this state.
        this.searchState.value = searchState
    }

    /**
     * set Ascending and Descending into Cache
     */
    fun getAscendingSort(): LiveData<Boolean> {
        // There are four independent sort flags, each starting false; setting one does not reset
        // the others.
        return isAscending
    }

    fun setAscendingSort(isASC: Boolean) {
        isAscending.value = isASC
    }

    fun getAscendingDurationSort(): LiveData<Boolean> {
        return isAscendingDuration
    }

    fun setAscendingDurationSort(isASC: Boolean) {
        isAscendingDuration.value = isASC
    }

    fun getAscendingDepartureSort(): LiveData<Boolean> {
        return isAscendingDeparture
    }

    fun setAscendingDepartureSort(isASC: Boolean) {
        isAscendingDeparture.value = isASC
    }

    fun getAscendingArrivalSort(): LiveData<Boolean> {
        return isAscendingArrival
    }

    fun setAscendingArrivalSort(isASC: Boolean) {
        isAscendingArrival.value = isASC
    }

    /**
     * set Selected Passengers into Cache
     */
    fun getSelectedPassengers(): LiveData<SelectedPassengers> {
        return selectedPassengers
    }

    fun setSelectedPassengers(selectedPassengers: SelectedPassengers?) {
        this.selectedPassengers.value = selectedPassengers
        // A null clears only the LiveData and leaves the repository's previous selection in place.
        // refreshCache would then restore that selection, and the passenger methods throw
        // NullPointerException until a non-null value is set.
        if (selectedPassengers != null) {
            searchFlightRepo.selectedPassengers = selectedPassengers
        }
    }

    /**
     * set reset Avail Flight Results into Cache
     */
    fun resetAvailFlightResults() {
        // Publishes the same loading state that getAvailableFlights publishes, without starting a
        // request.
        availFlightResults.value = Resource(Status.LOADING, null, null, 0)
    }

    /**
     * set apparent Onward Date into Cache
     */
    fun getApparentOnwardDate(): LiveData<Calendar>? {
        return apparentOnwardDate
    }

    fun setApparentOnwardDate(apparentOnwardDate: Calendar?) {
        this.apparentOnwardDate.value = apparentOnwardDate
    }

    /**
     * set apparent Return Date into Cache
     */
    fun getApparentReturnDate(): LiveData<Calendar>? {
        return apparentReturnDate
    }

    fun setApparentReturnDate(apparentReturnDate: Calendar?) {
        this.apparentReturnDate.value = apparentReturnDate
    }

    /**
     * set Viewable Fligt into Cache
     */
    fun getViewableFlight(): LiveData<FlightData>? {
        return viewableFlight
    }

    fun setViewableFlight(flightData: FlightData) {
        viewableFlight.value = flightData
    }

    /**
     * set Total Fare into Cache
     */
    fun getTotalFare(): LiveData<Double>? {
        return totalFare
    }

    fun setTotalFare(totalF: Double) {
        this.totalFare.value = totalF
    }

    /**
     * set Onward Fare into Cache
     */
    fun getOnwardFare(): LiveData<Double>? {
        return onwardFare
    }

    fun setOnwardFare(onwardF: Double) {
        // Keeps totalFare equal to onward plus return by removing the old onward part first. With
        // total 5000, onward 3000 and return 2000, setOnwardFare(3500) gives 5000 - 3000 + 3500 =
        // 5500. If totalFare is still null, the total becomes just the new onward fare, so a
        // return fare set earlier is not included.
        val ow: Double = onwardFare.value ?: 0.0
        onwardFare.value = onwardF
        totalFare.value = ((totalFare.value?.minus(ow) ?: 0.0) + onwardF)
    }

    /**
     * set Return Fare into Cache
     */
    fun getReturnFare(): LiveData<Double>? {
        return returnFare
    }

    fun setReturnFare(returnF: Double) {
        // Mirrors setOnwardFare for the return part. With total 5500, return 2000 and a new return
        // of 1800, the total becomes 5500 - 2000 + 1800 = 5300.
        val rt: Double = returnFare.value ?: 0.0
        returnFare.value = returnF
        totalFare.value = ((totalFare.value?.minus(rt) ?: 0.0) + returnF)
    }

    /**
     * set NavToken Data Cache
     */
    fun getNavToken(): LiveData<String> {
        return navTokenFlightSearch
    }

    fun setNavToken(navToken: String?) {
        // Written to both the LiveData and the repository. getAvailableFlights also calls this
        // with each search response's token while no cart response exists, and that token may be
        // null.
        navTokenFlightSearch.value = navToken
        searchFlightRepo.navTokenFlightSearch = navToken
    }


    /**
     * set OfferID Data Cache
     */
    fun getOfferID(): LiveData<String>? {
        return offerID
    }

    fun setOfferID(offerIDValue: String) {
        offerID.value = offerIDValue
    }

    /**
     * set StaticOfferID Data Cache
     */
    fun getStaticOfferID(): LiveData<String>? {
        return staticOfferID
    }

    fun setStaticOfferID(offerIDValue: String) {
        staticOfferID.value = offerIDValue
    }

    /**
     * set DynamicOfferID Data Cache
     */
    fun getDynamicOfferID(): LiveData<String> {
        return dynamicOfferID
    }

    fun setDynamicOfferID(offerIDValue: String?) {
        // Unlike the other two offer id setters, this one accepts null.
        dynamicOfferID.value = offerIDValue
    }

    fun getStopsFilter(): LiveData<ArrayList<String>> {
        return stopsFilterList
    }

    fun setStopsFilter(stopList: ArrayList<String>) {
        stopsFilterList.value = stopList
    }

    fun getDepartureTime(): LiveData<String> {
        return departureTime
    }

    fun setDepartureTime(departureTimeValue: String) {
        departureTime.value = departureTimeValue
    }

    fun getArrivalTime(): LiveData<String> {
        return arrivalTime
    }

    fun setArrivalTime(departureTimeValue: String) {
        arrivalTime.value = departureTimeValue
    }

    fun getOnwardFarePosition(): Int {
        return onwardFarePosition
    }

    fun setOnwardFarePosition(onwardFarePositions: Int) {
        onwardFarePosition = onwardFarePositions
    }

    fun getOnwardType(): String {
        return onwardFareType
    }

    fun setOnwardFareType(onwardFareTypes: String) {
        onwardFareType = onwardFareTypes
    }

    fun getReturnFarePosition(): Int {
        return returnFarePosition
    }

    fun setReturnFarePosition(returnFarePositions: Int) {
        returnFarePosition = returnFarePositions
    }

    fun getReturnType(): String {
        return returnFareType
    }

    fun setReturnFareType(returnFareTypes: String) {
        returnFareType = returnFareTypes
    }

    /**
     * set Calendar Selection State Into Cache
     */
    fun setCalendarSelectionState(selectionState: CalendarSelectionState) {
        // Keeps the LiveData and the repository in step; refreshCache does not reload this value.
        calendarSelectionState.value = selectionState
        searchFlightRepo.calendarSearchState = selectionState
    }

    fun getInitiateCartClicked(): Boolean {
        return isClicked
    }

    fun setInitiateCartClicked(isClickedd: Boolean) {
        isClicked = isClickedd
    }

    fun getGstClicked(): Boolean {
        return isGstClicked
    }

    fun setGstClickeed(isGstClickedd: Boolean) {
        isGstClicked = isGstClickedd
    }

    fun getisCalendarClicked(): Boolean {
        return isCalendarClicked
    }

    fun setisCalendarClicked(isCalClickedd: Boolean) {
        isCalendarClicked = isCalClickedd
    }

    fun getShoppingCartClicked(): Boolean {
        return clickedShoppingCart
    }

    fun setShoppingCartClicked(isCartClicked: Boolean) {
        clickedShoppingCart = isCartClicked
    }

    fun getChecked(): String {
        return isCheckedPaymentType
    }

    fun setChecked(isCheckedPayment: String) {
        isCheckedPaymentType = isCheckedPayment
    }


    /**
     * Looks up the fare at fareIndex in the selected onward or return journey, so fareIndex must
     * point at an existing fare there. A null selection, flight, journey, fares collection or key
     * throws NullPointerException instead of returning null.
     */
    fun computeFareAvailabilityKey(
        journeyState: CalendarSelectionState, fareIndex: Int
    ): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(fareIndex)?.fareAvailabilityKey
                    ?: throw NullPointerException()
            }
            CalendarSelectionState.RETURN -> {
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(fareIndex)?.fareAvailabilityKey
                    ?: throw NullPointerException()
            }
        }
    }

    /**
     * Follows the same rule: any missing link from the selected flight down to journeyKey throws
     * NullPointerException.
     */
    fun computeJourneyKey(
        journeyState: CalendarSelectionState
    ): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> onwardSelectedFlight.value?.flightData?.journey?.journeyKey
                ?: throw NullPointerException()
            CalendarSelectionState.RETURN -> returnSelectedFlight.value?.flightData?.journey?.journeyKey
                ?: throw NullPointerException()
        }
    }

    /**
     * Returns the same key as computeFareAvailabilityKey, with the parameters in the other order.
     */
    fun computeFlightSearchFareAvailabilityKey(
        fareIndex: Int, journeyState: CalendarSelectionState
    ): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                onwardSelectedFlight.value?.flightData?.journey?.fares?.get(fareIndex)?.fareAvailabilityKey
                    ?: throw NullPointerException()
            }
            CalendarSelectionState.RETURN -> {
                returnSelectedFlight.value?.flightData?.journey?.fares?.get(fareIndex)?.fareAvailabilityKey
                    ?: throw NullPointerException()

            }
        }
    }

    /**
     * The key comes from the fareDetails entry matching the selected fare type, through the
     * onwardFareKeys and returnFareKeys getters, not from a position in the fares list.
     */
    fun computeFlightSearchFareAvailabilityKeys(
        fareIndex: Int, journeyState: CalendarSelectionState
    ): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                onwardFareKeys
            }
            CalendarSelectionState.RETURN -> {
                returnFareKeys
            }
        }
    }

    /**
     * Compares the selected fare type's name with each FareType constant's string form in turn. A
     * fare type matching none of the five, including a null one, takes the premium key. For
     * example, a name equal to FareType.ECOFLEX.toString() returns fareAvailabilityEcoFlexkey. A
     * missing key in the chosen branch throws NullPointerException.
     */
    private val onwardFareKeys: String
        get() {
            return if (onwardSelectedFlight.value?.fareType?.name == FareType.ECONOMY.toString()) {
                onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey
                    ?: throw NullPointerException()
            } else if (onwardSelectedFlight.value?.fareType?.name == FareType.ECOLITE.toString()) {
                onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey
                    ?: throw NullPointerException()
            } else if (onwardSelectedFlight.value?.fareType?.name == FareType.ECOFLEX.toString()) {
                onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey
                    ?: throw NullPointerException()
            } else if (onwardSelectedFlight.value?.fareType?.name == FareType.SME.toString()) {
                onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey
                    ?: throw NullPointerException()
            } else if (onwardSelectedFlight.value?.fareType?.name == FareType.VISTA_VIP.toString()) {
                onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey
                    ?: throw NullPointerException()
            } else {
                onwardSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey
                    ?: throw NullPointerException()
            }
        }

    /**
     * Uses the same branch order and premium fallback as onwardFareKeys, but reads
     * returnSelectedFlight.
     */
    private val returnFareKeys: String
        get() {
            return if (returnSelectedFlight.value?.fareType?.name == FareType.ECONOMY.toString()) {
                returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEconomykey
                    ?: throw NullPointerException()
            } else if (returnSelectedFlight.value?.fareType?.name == FareType.ECOLITE.toString()) {
                returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey
                    ?: throw NullPointerException()
            } else if (returnSelectedFlight.value?.fareType?.name == FareType.ECOFLEX.toString()) {
                returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey
                    ?: throw NullPointerException()
            } else if (returnSelectedFlight.value?.fareType?.name == FareType.SME.toString()) {
                returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilitySmekey
                    ?: throw NullPointerException()
            } else if (returnSelectedFlight.value?.fareType?.name == FareType.VISTA_VIP.toString()) {
                returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey
                    ?: throw NullPointerException()
            } else {
                returnSelectedFlight.value?.flightData?.fareDetails?.fareAvailabilityPremiumkey
                    ?: throw NullPointerException()
            }
        }

    /**
     * Unlike the key methods, a missing value here gives an empty string instead of throwing.
     */
    fun computeFlightDepartureTime(
        journeyState: CalendarSelectionState
    ): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            }
            CalendarSelectionState.RETURN -> {
                returnSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            }
        }
    }

    /**
     * The arrival counterpart of computeFlightDepartureTime, with the same empty-string fallback.
     */
    fun computeFlightArrivalTime(
        journeyState: CalendarSelectionState
    ): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                onwardSelectedFlight.value?.flightData?.journey?.designator?.arrival ?: ""
            }
            CalendarSelectionState.RETURN -> {
                returnSelectedFlight.value?.flightData?.journey?.designator?.arrival ?: ""
            }
        }
    }

    /**
     * Picks between the onwardFlightNo and returnFlightNo getters, which build display text from
     * the journey segments.
     */
    fun computeFlightNumber(
        journeyState: CalendarSelectionState
    ): String? {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                onwardFlightNo
            }
            CalendarSelectionState.RETURN -> {
                returnFlightNo
            }
        }
    }

    // Carrier code of the first segment followed by the flight numbers of up to three segments
    private val onwardFlightNo: String
        get() {
            // A missing segment count is read as 0. Below 2 segments the result is the first
            // carrier code and number, such as "XY 101". From 2 upward the second number follows
            // after a comma. Exactly 3 segments rebuild the text with the third added, so 101,
            // 202, 303 give "XY 101, 202, 303", while 4 or more show only the first two. Missing
            // identifier parts concatenate as the text null.
            return if (onwardSelectedFlight.value?.flightData?.journey?.segments?.size?.let { it } ?: 0 < 2) {
                (onwardSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier?.carrierCode + " " + onwardSelectedFlight.value?.flightData?.journey?.segments?.get(
                    0
                )?.identifier?.identifier)
            } else (onwardSelectedFlight.value?.flightData?.journey?.segments?.get(
                0
            )?.identifier?.carrierCode + " " + onwardSelectedFlight.value?.flightData?.journey?.segments?.get(
                0
            )?.identifier?.identifier + ", "
             + onwardSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier?.identifier).let {
                if (onwardSelectedFlight.value?.flightData?.journey?.segments?.size?.let { it } == 3) {
                    onwardSelectedFlight.value?.flightData?.journey?.segments?.get(
                        0
                    )?.identifier?.carrierCode + " " + onwardSelectedFlight.value?.flightData?.journey?.segments?.get(
                        0
                    )?.identifier?.identifier + ", " + onwardSelectedFlight.value?.flightData?.journey?.segments?.get(
                        1
                    )?.identifier?.identifier + ", " + (onwardSelectedFlight.value?.flightData?.journey?.segments?.get(
                        2
                    )?.identifier?.identifier)
                }
                else it
            }
        }

    private val returnFlightNo: String
        get() {
            // Follows the same rule as onwardFlightNo for the return selection. The separator is
            // built as "," + " ", which gives identical text.
            return if (returnSelectedFlight.value?.flightData?.journey?.segments?.size?.let { it } ?: 0 < 2) {
                (returnSelectedFlight.value?.flightData?.journey?.segments?.get(0)?.identifier?.carrierCode + " " + returnSelectedFlight.value?.flightData?.journey?.segments?.get(
                    0
                )?.identifier?.identifier)
            } else (returnSelectedFlight.value?.flightData?.journey?.segments?.get(0)
                ?.identifier?.carrierCode + " " + returnSelectedFlight.value?.flightData?.journey?.segments?.get(
                0
            )?.identifier?.identifier + "," + " " +
                    returnSelectedFlight.value?.flightData?.journey?.segments?.get(1)?.identifier?.identifier).let {
                if (returnSelectedFlight.value?.flightData?.journey?.segments?.size?.let { it } == 3) {
                    returnSelectedFlight.value?.flightData?.journey?.segments?.get(
                        0
                    )?.identifier?.carrierCode + " " + returnSelectedFlight.value?.flightData?.journey?.segments?.get(
                        0
                    )?.identifier?.identifier + "," + " " + returnSelectedFlight.value?.flightData?.journey?.segments?.get(
                        1
                    )?.identifier?.identifier + "," + " " + (returnSelectedFlight.value?.flightData?.journey?.segments?.get(
                        2
                    )?.identifier?.identifier)
                } else it
            }
        }

    /**
     * Builds ADT, CHD and XST entries in that order from the selected counts. A count of 0 or less
     * is left out, and a null count or selection throws NullPointerException. Only the ADT entry
     * carries the code, and only while firstAdult is true. For example, 2 adults, 1 child and 0
     * extra seats give [ADT 2 with code, CHD 1].
     */
    fun computePassengerTypes(discountCount: String = ""): List<PassengerType> {
        val pasTypes = mutableListOf<PassengerType>()
        generatePasType("ADT", selectedPassengers.value?.adultCount?.let { it }
            ?: throw NullPointerException(), discountCount)?.let {
            pasTypes.add(
                it
            )
        }
        generatePasType("CHD", selectedPassengers.value?.childCount?.let { it }
            ?: throw NullPointerException(), discountCount)?.let {
            pasTypes.add(
                it
            )
        }
        generatePasType("XST", selectedPassengers.value?.extraSeat?.let { it } ?: throw NullPointerException(), discountCount)?.let {
            pasTypes.add(
                it
            )
        }
        return pasTypes
    }

    /**
     * Builds cart Type entries for adults and children only. Unlike computePassengerTypes, every
     * entry carries discountCount and firstAdult plays no part, so 2 adults and 1 child give ADT 2
     * and CHD 1, both with the code.
     */
    fun computePassengerType(discountCount: String = ""): ArrayList<Type> {
        val pasTypes = ArrayList<Type>()
        generatePasTypes("ADT", selectedPassengers.value?.adultCount?.let { it }
            ?: throw NullPointerException(), discountCount)?.let {
            pasTypes.add(
                it
            )
        }
        generatePasTypes("CHD", selectedPassengers.value?.childCount?.let { it }
            ?: throw NullPointerException(), discountCount)?.let {
            pasTypes.add(
                it
            )
        }
        return pasTypes
    }

    // The leading traveller type is split into a single first passenger and the rest
    fun computeFlightPassengerTypes(discountCount: String = ""): List<PassengerType> {
        val pasTypes = mutableListOf<PassengerType>()
        // With adults above 0 the order is ADT 1, remaining ADT, STU, SCP, DNR, then CHD and XST.
        // For example, 3 adults, 1 student, 0 seniors, 0 DNR, 2 children and 0 extra seats, with
        // firstAdult true, give [ADT 1 with code, ADT 2, STU 1, CHD 2].
        if ((selectedPassengers.value?.adultCount?.let { it } ?: throw NullPointerException()) > 0) {
            generatePasType(
                "ADT", 1,
                discountCount
            )?.let {
                // Cleared once the first entry is built, so the entry for the remaining adults
                // gets no code. The flag is not restored here, so a later call makes no coded ADT
                // entry until firstAdult is set back to true.
                firstAdult = false
                pasTypes.add(
                    it
                )
            }
            generatePasType(
                "ADT", selectedPassengers.value?.adultCount?.let { it }
                    ?.minus(1)
                    ?: throw NullPointerException(), discountCount
            )?.let {
                pasTypes.add(
                    it
                )
            }
            generatePasType(
                "STU", selectedPassengers.value?.studentCount?.let { it }
                    ?: throw NullPointerException(), discountCount
            )?.let {
                pasTypes.add(
                    it
                )
            }
            generatePasType(
                "SCP", selectedPassengers.value?.seniorCount?.let { it }
                    ?: throw NullPointerException(), discountCount
            )?.let {
                pasTypes.add(
                    it
                )
            }
            generatePasType(
                "DNR", selectedPassengers.value?.doctorNursesCount?.let { it }
                    ?: throw NullPointerException(), discountCount
            )?.let {
                pasTypes.add(
                    it
                )
            }

        } else if ((selectedPassengers.value?.adultCount?.let { it } ?: throw NullPointerException()) == 0) {
            if ((selectedPassengers.value?.studentCount?.let { it } ?: throw NullPointerException()) > 0) {
                // generatePasType attaches the code only to ADT, so this STU 1 entry never carries
                // it, even though firstAdult is cleared the same way.
                generatePasType(
                    "STU", 1,
                    discountCount
                )?.let {
                    firstAdult = false
                    pasTypes.add(
                        it
                    )
                }
                generatePasType(
                    "STU", selectedPassengers.value?.studentCount?.let { it }
                        ?.minus(1)
                        ?: throw NullPointerException(), discountCount
                )?.let {
                    pasTypes.add(
                        it
                    )
                }
                generatePasType(
                    "SCP", selectedPassengers.value?.seniorCount?.let { it }
                        ?: throw NullPointerException(), discountCount
                )?.let {
                    pasTypes.add(
                        it
                    )
                }
                generatePasType(
                    "DNR", selectedPassengers.value?.doctorNursesCount?.let { it }
                        ?: throw NullPointerException(), discountCount
                )?.let {
                    pasTypes.add(
                        it
                    )
                }


            } else if ((selectedPassengers.value?.doctorNursesCount?.let { it } ?: throw NullPointerException()) > 0) {
                // Reached when there are no adults or students but DNR is above 0. Here seniors
                // follow the DNR entries and no student entry is built.
                generatePasType(
                    "DNR", 1,
                    discountCount
                )?.let {
                    firstAdult = false
                    pasTypes.add(
                        it
                    )
                }
                generatePasType(
                    "DNR", selectedPassengers.value?.doctorNursesCount?.let { it }
                        ?.minus(1)
                        ?: throw NullPointerException(), discountCount
                )?.let {
                    pasTypes.add(
                        it
                    )
                }
                generatePasType(
                    "SCP", selectedPassengers.value?.seniorCount?.let { it }
                        ?: throw NullPointerException(), discountCount
                )?.let {
                    pasTypes.add(
                        it
                    )
                }
            } else {
                // Reached when adults, students and DNR are all 0. This branch adds SCP 1 without
                // reading seniorCount; with seniorCount 0 the remainder of -1 is dropped, so one
                // SCP entry remains.
                generatePasType(
                    "SCP", 1,
                    discountCount
                )?.let {
                    firstAdult = false
                    pasTypes.add(
                        it
                    )
                }
                generatePasType(
                    "SCP", selectedPassengers.value?.seniorCount?.let { it }
                        ?.minus(1)
                        ?: throw NullPointerException(), discountCount
                )?.let {
                    pasTypes.add(
                        it
                    )
                }
            }
        }
        // Children and extra seats are appended after every branch, so they always come last in
        // the list.
        generatePasType(
            "CHD", selectedPassengers.value?.childCount?.let { it }
                ?: throw NullPointerException(), discountCount
        )?.let {
            pasTypes.add(
                it
            )
        }
        generatePasType(
            "XST", selectedPassengers.value?.extraSeat?.let { it }
                ?: throw NullPointerException(), discountCount
        )?.let {
            pasTypes.add(
                it
            )
        }
        return pasTypes
    }

    // Only the first adult entry carries the discount code
    private fun generatePasType(
        type: String, count: Int, discountCount: String
    ): PassengerType? {
        // Counts of 0 or below return null, so callers add nothing. For example, ("ADT", 2, "X")
        // with firstAdult true gives PassengerType(2, "X", "ADT"). With firstAdult false, or for
        // any other type, the discount argument is left to the constructor's default.
        return if (count > 0) {
            if (type == "ADT" && firstAdult == true) PassengerType(
                count, discountCount, type
            )
            else
                PassengerType(
                    count, type = type
                )
        } else {
            null
        }
    }

    private fun generatePasTypes(
        type: String, count: Int, discountCount: String
    ): Type? {
        // Follows the same zero rule, but every Type gets discountCount whatever its type or the
        // firstAdult value.
        return if (count > 0) {
            Type(
                count, discountCount, type
            )
        } else {
            null
        }
    }

    fun getCalendarFareOnwardResult(calendarFareRequestEntity: CalendarFareRequestEntity) {

        // Publishes only the finished Resource, with no loading value first. An exception is
        // printed and leaves calendarFaresOnward as it was.
        viewModelScope.launch {
            try {

                val resource = searchFlightRepo.getOnwardFare(calendarFareRequestEntity)


                calendarFaresOnward.value = resource

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun getCalendarFareReturnResult(calendarFareRequestEntity: CalendarFareRequestEntity) {


        // Follows the same flow as the onward call and publishes to calendarFaresReturn.
        viewModelScope.launch {
            try {

                val resource = searchFlightRepo.getReturnFare(calendarFareRequestEntity)

                calendarFaresReturn.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun getCalendarDiscountResult(calenderRequestWrapper: CalenderRequestWrapper) {


        // Follows the same flow as the calendar fare calls, with no loading value; an exception
        // leaves calendarDiscountFares unchanged.
        viewModelScope.launch {
            try {

                val resource = searchFlightRepo.getCalenderDiscount(calenderRequestWrapper)

                calendarDiscountFares.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun getAvailableFlights(searchAvailRequest: SearchAvailabilityRequest) {

        // Loading is published synchronously before the coroutine starts, so observers see it even
        // if the request fails at once.
        availFlightResults.value = Resource.loading(null, 0)
        // A search still under way is dropped, so its later answer can't replace this one's.
        availSearch?.cancel()
        availSearch = viewModelScope.launch {
            try {
                val resource = searchFlightRepo.getSearchAvailability(searchAvailRequest)

                // postValue delivers later on the main thread. The count and nav token below are
                // set before this coroutine step ends, so an observer reacting to the result
                // already sees the new flightSearchResultCount.
                availFlightResults.postValue(resource)

                flightSearchResultCount = resource.data?.data?.results?.size?.let {
                    resource.data?.data?.results?.size!!
                } ?: 0
                // The token is copied only while initiateCartResponse has never been set. Once
                // initiateCartDetails (even its loading value) or initiateCartDetailsAsync has set
                // it, later searches leave the token alone.
                if (getInitiateCart().value == null) setNavToken(resource.data?.navToken?.token)
            } catch (ex: Exception) {
                // Cancellation by a newer search is rethrown, so the cancelled search ends without
                // posting an error or zeroing the count over the newer one.
                if (ex is CancellationException) throw ex
                ex.printStackTrace()
                flightSearchResultCount = 0
                // The error message is the exception's toString, and the code is 0.
                availFlightResults.value = Resource.error<SimpleAvailResponseEntity>(ex.toString(), null, 0)
            }
        }
    }

    suspend fun discoverOffers(discoverOffersRequestWrapper: DiscoverOffersRequestWrapper?): Resource<DiscoverOffersResponse> {
        // The request runs in viewModelScope and this call suspends until it finishes. A
        // repository exception is rethrown to the caller by await. discoverOffer is updated before
        // the Resource is returned.
        return viewModelScope.async {

            val responseEntity = searchFlightRepo.getDiscoverOffers(discoverOffersRequestWrapper)
            println(responseEntity.data)
            discoverOffer = responseEntity.data
            return@async responseEntity
        }.await()
    }

    suspend fun validateOffers(discoverOffersRequestWrapper: DiscoverOffersRequestWrapper?): Resource<DiscoverOffersResponse> {
        // Follows the same pattern as discoverOffers, but the response is only returned and
        // discoverOffer is not changed.
        return viewModelScope.async {
            val resource = searchFlightRepo.getValidateOffers(discoverOffersRequestWrapper)
            println("validateoffersAPI" + resource.data)
            return@async resource
        }.await()
    }

    suspend fun initiateCartDetailsAsync(abandonedCartRequestWrapper: AbandonedCartRequestWrapper?): Resource<AbandonedCartResponse> {
        // Unlike initiateCartDetails, this publishes no loading value and no error Resource; a
        // failure reaches the caller from await. Setting initiateCartResponse also stops
        // getAvailableFlights from replacing the nav token.
        return viewModelScope.async {
            val responseEntity = searchFlightRepo.initiateCart(abandonedCartRequestWrapper)
            initiateCartResponse.value = responseEntity
            return@async responseEntity
        }.await()
    }

    /**
     * The fire-and-forget variant shows a loading state first. On an exception the LiveData gets
     * an error.
     */
    fun initiateCartDetails(abandonedCartRequestWrapper: AbandonedCartRequestWrapper) {

        initiateCartResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resource = searchFlightRepo.initiateCart(abandonedCartRequestWrapper)

                initiateCartResponse.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
                initiateCartResponse.value = Resource.error<AbandonedCartResponse>(ex.toString(), null, 0)
            }
        }
    }

    /**
     * On an exception the LiveData is set to an error whose message is JSON text, as the server's
     * error bodies are: the GST form parses it.
     */
    fun updateGstModules(gstModuleRequestWrapper: GstModuleRequestWrapper) {

        updateGstModule.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resource = searchFlightRepo.updateGstModule(gstModuleRequestWrapper)

                updateGstModule.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
                // For example, an exception whose toString is "java.io.IOException: timeout" is
                // published as the message {"message":"java.io.IOException: timeout"} with code 0.
                updateGstModule.value = Resource.error<GstModuleResponse>(JSONObject().put("message", ex.toString()).toString(), null, 0)
            }
        }
    }

    fun notifiedGstModules(gstModuleRequest: GstModuleRequest) {

        // Loading is published first. An exception is only printed, so observers keep seeing the
        // loading value.
        notifiedGstModule.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resource = searchFlightRepo.notifiedGstModule(gstModuleRequest)

                notifiedGstModule.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun saveGstModules(gstModuleRequestWrapper: GstModuleRequestWrapper) {

        // Unlike updateGstModules, no loading value is published, and an exception is only printed
        // without changing saveGstModule.
        viewModelScope.launch {
            try {
                val resource = searchFlightRepo.saveGstModule(gstModuleRequestWrapper)

                saveGstModule.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * On an exception the LiveData is set to an error.
     */
    fun fetchGstModules() {

        // Loading is published synchronously, before the request starts.
        fetchGstModule.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resource = searchFlightRepo.getGstModule()

                fetchGstModule.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
                fetchGstModule.value = Resource.error<GstModuleGetResponse>(ex.toString(), null, 0)
            }
        }
    }


    /**
     * On an exception the LiveData is set to an error.
     */
    fun createSubscriptions(createSubscriptionRequest: CreateSubscriptionRequest) {

        // The request is written out through Utils.write before the loading value is published.
        Utils.write("createSubscriptionRequest" + createSubscriptionRequest)
        createSubscriptionResponse.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resource =
                    searchFlightRepo.createSubscriptions(createSubscriptionRequest)

                createSubscriptionResponse.value = resource
            } catch (ex: Exception) {
                ex.printStackTrace()
                createSubscriptionResponse.value = Resource.error<CreateSubscriptionResponse>(ex.toString(), null, 0)
            }
        }
    }


    fun getCompareFareModel(selectedCurrency: String) {

        compareFare.value = Resource.loading(null, 0)
        viewModelScope.launch {
            try {
                val resource =
                    searchFlightRepo.getCompareFareModel(selectedCurrency)

                // A 301 code from the repository is turned into the same error an exception
                // produces, "No Data Found!" with code 301, so observers cannot tell the two
                // apart. Any other code passes through unchanged.
                if (resource.code == 301) {
                    compareFare.value = Resource.error<CompareFareResponse>("No Data Found!", null, 301)
                } else {
                    compareFare.value = resource
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                compareFare.value = Resource.error<CompareFareResponse>("No Data Found!", null, 301)
            }
        }
    }

    private fun prepareFlightResults() {}

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("ascendingArrivalSort")
    val ascendingArrivalSort get() = getAscendingArrivalSort()

    /**
     * Each property calls the matching explicit function. The JvmName gives its JVM accessor a new
     * name, because the default name, such as getAscendingDepartureSort, would clash with the
     * explicit function of that name; the same holds for the properties below.
     */
    @get:JvmName("ascendingDepartureSort")
    val ascendingDepartureSort get() = getAscendingDepartureSort()

    @get:JvmName("ascendingDurationSort")
    val ascendingDurationSort get() = getAscendingDurationSort()

    @get:JvmName("ascendingSort")
    val ascendingSort get() = getAscendingSort()

    @get:JvmName("availableFlights")
    val availableFlights get() = getAvailableFlights()

    @get:JvmName("buttonClick")
    @set:JvmName("buttonClick")
    var buttonClick: Boolean?
        get() = getButtonClick().value
        set(value) {
            // value!! means assigning null through this property throws NullPointerException.
            // Reading returns the LiveData's current value.
            setButtonClick(value!!)
        }

    @get:JvmName("checked")
    @set:JvmName("checked")
    var checked: String
        get() = getChecked()
        set(value) {
            setChecked(value)
        }

    @get:JvmName("compareFareResponse")
    val compareFareResponse get() = getCompareFareResponse()

    @get:JvmName("destination")
    val destination get() = getDestination()

    @get:JvmName("gstClicked")
    val gstClicked get() = getGstClicked()

    @get:JvmName("initiateCart")
    val initiateCart get() = getInitiateCart()

    /**
     * Reads and writes the plain isClicked flag through its accessors; isInitiateCartClicked
     * further down reaches the same flag.
     */
    @get:JvmName("initiateCartClicked")
    @set:JvmName("initiateCartClicked")
    var initiateCartClicked: Boolean
        get() = getInitiateCartClicked()
        set(value) {
            setInitiateCartClicked(value)
        }

    @get:JvmName("navToken")
    val navToken get() = getNavToken()

    @get:JvmName("onwardDateRange")
    val onwardDateRange get() = getOnwardDateRange()

    @get:JvmName("onwardSecondDateRanges")
    val onwardSecondDateRanges get() = getOnwardSecondDateRanges()

    @get:JvmName("onwardType")
    val onwardType get() = getOnwardType()

    @get:JvmName("origin")
    val origin get() = getOrigin()

    @get:JvmName("returnSecondDateRanges")
    val returnSecondDateRanges get() = getReturnSecondDateRanges()

    @get:JvmName("returnType")
    val returnType get() = getReturnType()

    /**
     * Java sees this method as setFlightSearchResultCountValue; Kotlin callers can also assign the
     * public field directly.
     */
    @JvmName("setFlightSearchResultCountValue")
    fun setFlightSearchResultCount(flightSearchResultCount: Int) {
        this.flightSearchResultCount = flightSearchResultCount
    }

    @JvmName("setMonthYearValue")
    fun setMonthYear(monthYear: MonthYear?) {
        this.monthYear = monthYear
    }

    @JvmName("setScreenTypeValue")
    fun setScreenType(screenType: String?) {
        this.screenType = screenType
    }

    @get:JvmName("shoppingCartClicked")
    @set:JvmName("shoppingCartClicked")
    var shoppingCartClicked: Boolean
        get() = getShoppingCartClicked()
        set(value) {
            setShoppingCartClicked(value)
        }

    @get:JvmName("stopsFilter")
    val stopsFilter get() = getStopsFilter()

    @get:JvmName("webUrl")
    @set:JvmName("webUrl")
    var webUrl: String?
        get() = getWebUrl().value
        set(value) {
            // As with buttonClick, assigning null throws NullPointerException, and reading before
            // the first set gives null.
            setWebUrl(value!!)
        }

    @get:JvmName("webViewTitle")
    @set:JvmName("webViewTitle")
    var webViewTitle: String?
        get() = getWebViewTitle().value
        set(value) {
            // Follows the same null rule as webUrl, applied to the web view title LiveData.
            setWebViewTitle(value!!)
        }

    @JvmName("setFirstAdultValue")
    fun setFirstAdult(firstAdult: Boolean) {
        // Setting this back to true is what lets the next passenger type build attach the discount
        // code to an ADT entry again.
        this.firstAdult = firstAdult
    }

    @get:JvmName("isInitiateCartClicked")
    @set:JvmName("isInitiateCartClicked")
    var isInitiateCartClicked: Boolean
        get() = getInitiateCartClicked()
        set(value) {
            // This is a second name for the same isClicked flag as initiateCartClicked, so setting
            // either one changes both.
            setInitiateCartClicked(value)
        }
}
