/*
 * Holds the add-on choices for each passenger across the onward and return journeys. It fetches
 * SSR and bundle availability through BookingRepository and records a loading status for each in
 * one map. When both are SUCCESS, it merges them on a background coroutine through
 * intersectAddonsCoroutine. Choices are written in place into the PassengerDetails objects held in
 * listOfPassengers, and the same list is then reassigned so observers are notified. Callers are
 * expected to call setOnwardJourney and pick a passenger key before using the journey-state,
 * copy-meal and add/remove methods, because several of those read lateinit fields or use !! on
 * LiveData values.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.entity.addons.AvailBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailExtraBaggageSsr
import com.drararex.AIX.model.entity.addons.AvailMultiSSRSsrs
import com.drararex.AIX.model.entity.addons.AvailWheelChairSsr
import com.drararex.AIX.model.entity.addons.AvailUpgradSsr
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AddBaggagePassengerList
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AvailBannerSsrs
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.BaggageCard
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.entity.addons.DeleteSSRRequest
import com.drararex.AIX.model.entity.addons.Identifier
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr
import com.drararex.AIX.model.entity.addons.SelectedMultiSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.SelectedWheelChairSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.addons.TripInfo
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.utils.Event

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Takes the booking repository, which handles the availability, add-on and delete calls and
 * supplies the starting passenger list. It also takes the CMS repository, whose
 * passenger-information model fills the card lists below when the view model is built.
 */
class AddOnsViewModel(
    private val bookingRepository: BookingRepository,
    private val cmsRepository: CmsRepository
    ) : ViewModel() {

    /**
     * Written only by setSelectedPassengerKey and kept apart from selectedPassenger. Reading it
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var selectPassenger : PassengerDetails
        private set
    /**
     * These four flags are also reached through the get/set pairs and the JvmName properties
     * further down. Every route reads and writes these same fields.
     */
    var availAddonsClicked: Boolean = false
    var lateMealAddOn: Boolean = false
    var freeMealAddOn: Boolean = false
    var freeMealAddOnInPNR: Boolean = false
    /**
     * These wheelchair positions and the ssrCode counters below are only stored and returned. This
     * class does no arithmetic on them.
     */
    var paraPosition: Int = 0
    var qudraPosition: Int = 0
    var unableWalkPosition: Int = 0
    var unableAcsendPosition: Int = 0
    var ssrCodeQuadFlag: Int = 0
    var ssrCodeParFlag: Int = 0
    var ssrCodeWalkFlag: Int = 0
    var ssrCodeAcsendFlag: Int = 0
    /**
     * Can be assigned only from inside the module and stays null until then. prefillCopyMeals
     * reads the keys of its meal map.
     */
    var availMergedAddOns: AvailableAddOns? = null
        internal set
    /**
     * The passenger key that getSelectedPassengerKey exposes and that the add and remove methods
     * match against. The private selectedPassKey below is written only by setSelectedPassengerKey
     * and has no getter here.
     */
    internal val selectedPasKey: MutableLiveData<String> = MutableLiveData()
    private val selectedPassKey: MutableLiveData<String> = MutableLiveData()
    /**
     * Assigned by setSelectedPassKey, assureSelectedPassenger and intersectAddons. updateBundle
     * and updateBundleUpgradable write into its add-ons directly, without looking the passenger up
     * by key.
     */
    lateinit var selectedPassenger: PassengerDetails
        private set
    /**
     * Set only by setOnwardJourney. setSelectedJourneyState and computeJourneyKey check
     * isInitialized, so they do nothing useful before that call.
     */
    lateinit var selectedOnwardJourney: Journey
        private set
    var selectedReturnJourney: Journey? = null
        private set
    /**
     * Holds the leg key of the first leg of the first segment of the current journey.
     * updateCopyMeals and updateBundleUpgradable read it with !!, so it must be set before they
     * are called.
     */
    @JvmField val selectedLegKey: MutableLiveData<String> = MutableLiveData()
    @JvmField val selectedSegmentKey: MutableLiveData<String> = MutableLiveData()
    @JvmField val selectedSegmentKeyPosition: MutableLiveData<Int> = MutableLiveData()
    private val journeySelectionState: MutableLiveData<CalendarSelectionState> = MutableLiveData(CalendarSelectionState.ONWARD)
    /**
     * The journey now shown. computeTripInfo reads its segments, and updateBundle uses its
     * journeyKey as the map key.
     */
    @JvmField val selectedJourney: MutableLiveData<Journey> = MutableLiveData()
    lateinit var navToken: String
    private val navIndicator: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts from bookingRepository.validPassengers when the view model is built. It is the single
     * store of per-passenger selections: each add or remove method changes an element in place and
     * then reassigns the same list, which makes the LiveData notify observers.
     */
    internal val listOfPassengers: MutableLiveData<List<PassengerDetails>> =
        MutableLiveData(bookingRepository.validPassengers)

    var paraFlag: Boolean = false
    var qudraFlag: Boolean = false
    var unableWalkFlag: Boolean = false
    var unableAcsendFlag: Boolean = false

    /**
     * These two keys name the entries in addOnsLoadingStatus. The merge waits until both entries
     * read SUCCESS.
     */
    private val SSR_AVAIL = "SSR_AVAIL"
    private val BUNDLE_AVAIL = "BUNDLE_AVAIL"

    /**
     * Built with mutableMapOf so updateAddOnsLoading can cast it back to MutableMap and change it
     * in place. Both entries start as LOADING, so no merge can fire before each fetch has
     * reported.
     */
    @JvmField val addOnsLoadingStatus: MutableLiveData<Map<String, Status>> = MutableLiveData(
        mutableMapOf(SSR_AVAIL to Status.LOADING, BUNDLE_AVAIL to Status.LOADING)
    )

    /**
     * Holds the last SSR availability Resource. getAllSsrs unwraps its data, which is null until a
     * fetch stores a result.
     */
    private val availSsrs: MutableLiveData<Resource<SSRSAvailabiltyResponse>> = MutableLiveData()
    val availBundleCodes: MutableLiveData<Resource<BundleAvailabilityResponse>> = MutableLiveData()

    /**
     * Rebuilt by addSelectedAddOn from every passenger's bundlePackMap, keyed by journey key.
     */
    var defaultBundlePackMap: MutableMap<String, AvailBundle> = mutableMapOf()
    lateinit var bundleToRemove: AvailBundle

    /**
     * The pending drink choice, which is observable. clearVirtualSelections clears it together
     * with the meal.
     */
    @JvmField val virtualDrinkSelection: MutableLiveData<ComplimentryDrink?> = MutableLiveData()

    /**
     * This field and the other lateinit ...ToRemove fields hold the item a removal will act on.
     * Each must be assigned before it is read, or the read throws.
     */
    lateinit var bannerToRemove: SelectedBannerSsr
    lateinit var mealToRemove: SelectedSsr

    var virtualMealSelection: AvailMealSsrs? = null
        private set
    var virtualBannerSelection: AvailBannerSsrs? = null
        private set

    @JvmField var virtualSelection: VirtualSelectionService? = null

    /**
     * Cleared at the start of every intersectAddons call, before the background merge starts.
     */
    val baggageCardList : MutableList<BaggageCard> = ArrayList()
    lateinit var baggageToRemove: SelectedBaggageSsr

    lateinit var multiSsrToRemove: SelectedMultiSsr

    lateinit var wheelchairToRemove: SelectedWheelChairSsr

    /**
     * Maps each leg key to whether its meals are marked as copied. Both updateCopyMeals and
     * prefillCopyMeals publish a new map instance rather than changing the current one.
     */
    val isMealCoppiedMap = MutableLiveData<Map<String, Boolean>>(mapOf())
    /**
     * Wrapped in Event so the copy-all signal can be handled once even if it is observed again.
     */
    val isAllBundlesCopied = MutableLiveData<Event<Boolean>>()

    /**
     * This status and availAddOnsMultipleLoad start as LOADING. updateAddOnsLoading sets them back
     * to LOADING just before each merge begins.
     */
    var availMergedAddOnsDataStatus : MutableLiveData<Status> = MutableLiveData(Status.LOADING)
    var availAddOnsMultipleLoad : MutableLiveData<Status> = MutableLiveData(
        Status.LOADING
    )

    /**
     * The Job of the most recent intersectAddons merge. Reading it before the first merge throws,
     * and a new merge replaces it without cancelling the earlier job.
     */
    lateinit var mergeProcess : Job
        private set

    /**
     * Starts as ERROR. The only other value written in this class is SUCCESS, set after an addOn
     * call returns without throwing.
     */
    var addOnAPIStatus : MutableLiveData<Status> = MutableLiveData(Status.ERROR)

    val freshSelections : MutableList<String> = mutableListOf()
    val newSelections : MutableList<String> = mutableListOf()
    val removalSelections : MutableList<Int> = mutableListOf()

    /**
     * Has no initial value, so getPosition reports null until setPosition is called.
     */
    private val index = MutableLiveData<Int>()

    /**
     * Returns the live map itself, so callers see each later rebuild by addSelectedAddOn.
     */
    fun getDefaultSelectedAddOns(): Map<String, AvailBundle> {
        return defaultBundlePackMap
    }

    /**
     * Makes the journey both the onward journey and the current journey, and selects its first
     * leg. A journey with no segments or no legs throws IndexOutOfBoundsException.
     * journeySelectionState is left unchanged.
     */
    fun setOnwardJourney(journey: Journey) {
        selectedJourney.value = journey
        selectedOnwardJourney = journey
        selectedLegKey.value = journey.segments[0].legs[0].legKey
    }

    /**
     * Only stores the journey. selectedJourney and selectedLegKey move to it when
     * setSelectedJourneyState(RETURN) is called.
     */
    fun setReturnJourney(journey: Journey?) {
        selectedReturnJourney = journey
    }

    /**
     * Reports whether a selected passenger exists; it does not return the passenger.
     * getOnwardSelectedJourney works the same way for the onward journey.
     */
    fun getselectedPassenger(): Boolean {
        return ::selectedPassenger.isInitialized
    }

    fun getOnwardSelectedJourney(): Boolean {
        return ::selectedOnwardJourney.isInitialized
    }

    fun getAvailAddOns(): Boolean {
        return availAddonsClicked
    }

    fun setAvailAddOns(clicked: Boolean) {
        availAddonsClicked = clicked
    }

    fun getLateMeal(): Boolean {
        return lateMealAddOn
    }

    fun setLateMeal(lateMealAdd: Boolean) {
        lateMealAddOn = lateMealAdd
    }

    fun getFreeMeal(): Boolean {
        return freeMealAddOn
    }

    fun setFreeMeal(freeMealAdd: Boolean) {
        freeMealAddOn = freeMealAdd
    }

    fun getFreeMealInPNR(): Boolean {
        return freeMealAddOnInPNR
    }

    fun setFreeMealInPNR(freeMealAdd: Boolean) {
        freeMealAddOnInPNR = freeMealAdd
    }


    fun setParaPosi(count: Int) {
        paraPosition = count
    }

    fun getParaPosi(): Int {
        return paraPosition
    }

    fun setQudraPosi(count: Int) {
        qudraPosition = count
    }

    fun getQudraPosi(): Int {
        return qudraPosition
    }

    fun setUnableWalkPosi(count: Int) {
        unableWalkPosition = count
    }

    fun getUnableWalkPosi(): Int {
        return unableWalkPosition
    }

    fun setUnableAcsendPosi(count: Int) {
        unableAcsendPosition = count
    }

    fun getUnableAcsendPosi(): Int {
        return unableAcsendPosition
    }

    fun setSsrCodeQuad(count: Int) {
        ssrCodeQuadFlag = count
    }

    fun getSsrCodeQuad(): Int {
        return ssrCodeQuadFlag
    }

    fun setSsrCodePar(count: Int) {
        ssrCodeParFlag = count
    }

    fun getSsrCodePar(): Int {
        return ssrCodeParFlag
    }

    fun setSsrCodeWalk(count: Int) {
        ssrCodeWalkFlag = count
    }

    fun getSsrCodeWalk(): Int {
        return ssrCodeWalkFlag
    }

    fun setSsrCodeAcsend(count: Int) {
        ssrCodeAcsendFlag = count
    }

    fun getSsrCodeAcsend(): Int {
        return ssrCodeAcsendFlag
    }

    fun getPosition(): LiveData<Int> {
        return index
    }

    fun setPosition(index: Int) {
        this.index.value = index
    }

    private val bundlePack: MutableLiveData<String> = MutableLiveData()

    fun getSelectedBundle(): LiveData<String> {
        return bundlePack
    }

    fun setSelectedBundle(bundlePack: String) {
        this.bundlePack.value = bundlePack
    }

    fun getNavIndicator(): LiveData<String> {
        return navIndicator
    }

    fun setNavIndicator(navIndicator: String) {
        this.navIndicator.value = navIndicator
    }

    private var addOnBaggagePassengerList: ArrayList<AddBaggagePassengerList> = arrayListOf()

    fun getBaggagePassengerList(): ArrayList<AddBaggagePassengerList> {
        return addOnBaggagePassengerList
    }

    /**
     * Appends with no check for an existing entry, so the same passenger and journey pair can be
     * stored twice.
     */
    fun setBaggagePassengerList(addOnBaggageList: AddBaggagePassengerList) {
        addOnBaggagePassengerList.add(addOnBaggageList)
    }

    /**
     * Replaces the last entry whose passenger key and journey key both match. If no entry matches,
     * nothing is added, so the entry must first be stored with setBaggagePassengerList. For
     * example, with entries [(P1,J1),(P1,J1)] the entry at index 1 is replaced.
     */
    fun editBaggagePassengerList(addOnBaggageList: AddBaggagePassengerList) {
        if(addOnBaggagePassengerList.isNotEmpty()) {
            val ind = addOnBaggagePassengerList.indexOfLast {
                it.passengerKey == addOnBaggageList.passengerKey && it.journeyKey == addOnBaggageList.journeyKey
            }
            if(ind > -1) {
                addOnBaggagePassengerList[ind] = addOnBaggageList
            }
        }
    }

    fun clearBaggagePassengerList() {
        addOnBaggagePassengerList.clear()
    }


    private var passengerList : ArrayList<PnrPassenger> = arrayListOf()
    /**
     * Starts at -1.0 and changes only through setTotalAddonsPrice or a direct write to the field.
     */
    @JvmField var totalAddonsPrice:  Double = -1.0

    fun getAddOnsLoadingStatus(): LiveData<Map<String, Status>> {
        return addOnsLoadingStatus
    }

    /**
     * Changes the shared status map in place and reassigns it so observers are notified. It must
     * run on the main thread because it uses LiveData setValue. Every call that leaves both
     * entries at SUCCESS starts a new merge. For example, once both have loaded, refetching SSRs
     * sets SSR_AVAIL to LOADING and then back to SUCCESS, which runs intersectAddons again.
     */
    fun updateAddOnsLoading(addOnType: String, status: Status) {
        val currentStatus = addOnsLoadingStatus.value as MutableMap<String, Status>
        currentStatus[addOnType] = status
        addOnsLoadingStatus.value = currentStatus
        // Merge the add-ons once both SSR and bundle availability have loaded
        if (currentStatus[SSR_AVAIL] == Status.SUCCESS && currentStatus[BUNDLE_AVAIL] == Status.SUCCESS) {
            // Only failures thrown while the merge starts are caught here. Errors inside the
            // launched coroutine are not caught.
            try {
                availMergedAddOnsDataStatus.value = Status.LOADING
                availAddOnsMultipleLoad.value = Status.LOADING
                intersectAddons()

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }

    fun getPassengerDetails(): LiveData<List<PassengerDetails>> {
        return listOfPassengers
    }

    fun setPassengerDetails(passengerList: List<PassengerDetails>) {
        listOfPassengers.value = passengerList
    }

    fun getSelectedPassengerKey(): LiveData<String> {
        return selectedPasKey
    }

    fun setSelectedPassKey(pasKey: String) {
        // first throws NoSuchElementException when no passenger has this key, and !! throws when
        // the list is null. This method sets the selectedPassenger and selectedPasKey pair.
        val found = listOfPassengers.value!!.first { it.passengerKey == pasKey }
        selectedPassenger = found
        selectedPasKey.value = pasKey
    }

    fun setSelectedPassengerKey(pasKey: String) {
        // Same lookup as setSelectedPassKey, but it sets the separate selectPassenger and
        // selectedPassKey pair.
        val found = listOfPassengers.value!!.first { it.passengerKey == pasKey }
        selectPassenger = found
        selectedPassKey.value = pasKey
    }

    /**
     * Falls back to the first passenger only when none has been chosen yet. An empty list throws
     * IndexOutOfBoundsException, and a null list throws NullPointerException.
     */
    fun assureSelectedPassenger() {
        if (!::selectedPassenger.isInitialized) {
            val first = listOfPassengers.value?.get(0)!!
            this.selectedPassenger = first
            selectedPasKey.value = first.passengerKey
        }
    }

    private var defaultSSrsFreeMeal: MutableMap<String, List<Ssr>> = mutableMapOf()

    /**
     * For each leg in the stored SSR response, saves the SSRs whose code equals freeMealCode under
     * that leg's key. A leg with no match gets an empty list. Keys for legs not in the response
     * are kept. With no response stored, nothing changes.
     */
    fun storeSSrData(freeMealCode: String) {
        getAllSsrs()?.data?.legSsrs?.forEach { legSSr ->
            val ssrs =
                legSSr.ssrs.filter { it.ssrCode == freeMealCode }
            defaultSSrsFreeMeal[legSSr.legKey] = ssrs
        }
    }

    fun getStoreSSrData(): MutableMap<String, List<Ssr>> {
        return defaultSSrsFreeMeal
    }

    fun clearStoreSSrData() {
        defaultSSrsFreeMeal.clear()
    }

    fun getSelectedLegKey(): LiveData<String> {
        return selectedLegKey
    }

    fun setSelectedLegKey(legKey: String) {
        selectedLegKey.value = legKey
    }

    fun getSelectedSegmentKey(): LiveData<String> {
        return selectedSegmentKey
    }

    fun setSelectedSegmentKey(segmentKey: String) {
        selectedSegmentKey.value = segmentKey
    }

    fun getSelectedSegmentKeyPosition(): LiveData<Int> {
        return selectedSegmentKeyPosition
    }

    fun setSelectedSegmentKeyPosition(position: Int) {
        selectedSegmentKeyPosition.value = position
    }


    fun getSelectedJourney(): LiveData<Journey> {
        return selectedJourney
    }

    fun getSelectedJourneyState(): LiveData<CalendarSelectionState> {
        return journeySelectionState
    }


    /**
     * Moves the current journey and leg only once an onward journey exists, but the state itself
     * is always updated. Choosing RETURN with no return journey sets selectedJourney and
     * selectedLegKey to null.
     */
    fun setSelectedJourneyState(journeyState: CalendarSelectionState){
        if (::selectedOnwardJourney.isInitialized) {
            when (journeyState) {
                CalendarSelectionState.ONWARD -> {
                    selectedLegKey.value = selectedOnwardJourney.segments[0].legs[0].legKey ?: ""
                    selectedJourney.value = selectedOnwardJourney
                }
                CalendarSelectionState.RETURN -> {
                    selectedLegKey.value = selectedReturnJourney?.segments?.get(0)?.legs?.get(0)?.legKey
                    selectedJourney.value = selectedReturnJourney
                }
            }
        }
        journeySelectionState.value = journeyState
    }

    fun getAllSsrs() : SSRSAvailabiltyResponse?  {
        return availSsrs.value?.data
    }

    fun getAllBundles()  : BundleAvailabilityResponse?  {
        return availBundleCodes.value?.data
    }

    fun oncopyAllBundles(checked: Boolean) {
        isAllBundlesCopied.value = Event(checked)
    }

    /**
     * Copies the map before changing it so observers receive a new instance. It throws if
     * selectedLegKey has no value yet.
     */
    fun updateCopyMeals(checked: Boolean) {
        val currentMap = isMealCoppiedMap.value!!.toMutableMap()
        currentMap[selectedLegKey.value!!] = checked
        isMealCoppiedMap.value = currentMap
    }

    /**
     * Returns an empty string when the onward journey is not set, when the requested journey is
     * missing, or when its key is null.
     */
    fun computeJourneyKey(journeySelectionState: CalendarSelectionState): String {
        return if (::selectedOnwardJourney.isInitialized) {
            when (journeySelectionState) {
                CalendarSelectionState.ONWARD -> {
                    selectedOnwardJourney.journeyKey ?: ""
                }
                CalendarSelectionState.RETURN -> {
                    selectedReturnJourney?.journeyKey ?: ""
                }
            }
        } else {
            ""
        }
    }

    fun computeAllPaskeys(): List<String> {
        return listOfPassengers.value?.map {
            it.passengerKey
        } ?: listOf()
    }

    /**
     * Builds one TripInfo per segment of the current journey, with the departure formatted by
     * Utils. Because toString is called on a nullable key, a null journeyKey becomes the text
     * "null" in journeyCode.
     */
    fun computeTripInfo(): List<TripInfo> {
        return selectedJourney.value?.segments?.map {
            TripInfo(
                destination = it.designator.destination,
                identifier = Identifier(
                    carrierCode = it.identifier.carrierCode,
                    identifier = it.identifier.identifier
                ),
                origin = it.designator.origin,
                departureDate = Utils.formatViewableRequestDateFromString(it.designator.departure),
                journeyCode = selectedJourney.value?.journeyKey.toString()
            )
        } ?: listOf()
    }

    /**
     * Stores the bundle only if the passenger has none for this journey; an existing bundle is
     * kept. Use updateBundle to replace one. The default key reads selectedPasKey with !! at call
     * time. An unknown key changes nothing and notifies no one.
     */
    fun updateBundlePack(journeyKey: String, selectedBundle: AvailBundle, selectedPassKey: String = selectedPasKey.value!!) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPassKey
        }
        if (selectedPassengerDetails != null) {
            if(selectedPassengerDetails.selectedAddons.bundlePackMap.get(journeyKey) == null){
                selectedPassengerDetails.selectedAddons.bundlePackMap[journeyKey] = selectedBundle
            }
            listOfPassengers.value = updatedPassengers

        }

    }

    /**
     * Adds to the leg's list, creating the list if needed. Repeated calls with the same SSR add it
     * again.
     */
    fun addLegMealAddOn(legKey: String, selectedSsr: SelectedSsr, selectedPassKey: String = selectedPasKey.value!!) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPassKey
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.legSsrsMap.getOrPut(legKey) { mutableListOf() }
                .add(selectedSsr)
            listOfPassengers.value = updatedPassengers
        }
    }

    /**
     * Keeps one upgrade per leg. A new one replaces the old.
     */
    fun addLegUpgradableAddOn(legKey: String, selectedSsr: SelectedSsr, selectedPassKey: String = selectedPasKey.value!!) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPassKey
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.legUpgradableSsrsMap.put(legKey, selectedSsr)
            listOfPassengers.value = updatedPassengers
        }
    }

    /**
     * Matches against selectedPasKey.value directly, so with no key selected no passenger matches
     * and the call does nothing. The baggage, wheelchair and multi-SSR methods below work the same
     * way.
     */
    fun addJourneyBannerAddOn(journeyKey: String, selectedBannerSsr: SelectedBannerSsr) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.journeyBannerSsrsMap.getOrPut(journeyKey) { mutableListOf() }
                .add(selectedBannerSsr)
            listOfPassengers.value = updatedPassengers
        }
    }


    /**
     * Baggage SSRs are stored in journeySsrsMap, appended per journey key.
     */
    fun addBaggageSsrs(journeyKey: String, selectedSsr: SelectedBaggageSsr) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.journeySsrsMap.getOrPut(journeyKey) { mutableListOf() }
                .add(selectedSsr)
            listOfPassengers.value = updatedPassengers
        }
    }

    fun addWheelchairSsr(journeyKey: String, selectedSsr: SelectedWheelChairSsr) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.wheelchairMap.getOrPut(journeyKey) { mutableListOf() }
                .add(selectedSsr)
            listOfPassengers.value = updatedPassengers
        }
    }
    /**
     * getOrPut leaves an empty list under the leg key even if none existed before. remove drops
     * only the first element equal to selectedSsr. When the list ends up empty, the key stays in
     * the map.
     */
    fun removeMealAddOn(legKey: String, selectedSsr: SelectedSsr) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.legSsrsMap.getOrPut(legKey) { mutableListOf() }
                .remove(selectedSsr)
            if(selectedPassengerDetails.selectedAddons.legSsrsMap[legKey]?.size==0){
                selectedPassengerDetails.selectedAddons.legSsrsMap[legKey]?.clear()
            }
            listOfPassengers.value = updatedPassengers

        }
    }

    /**
     * Removes this leg's upgrade. When the passed SSR has price 0.0, every leg's upgrade is
     * cleared. For example, with upgrades on L1 and L2, removing a 0.0-priced one on L1 leaves
     * neither.
     */
    fun removeUpgradeSsrAddOn(legKey: String, selectedSsr: SelectedSsr) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.legUpgradableSsrsMap.remove(legKey)
            if(selectedPassengerDetails.selectedAddons.legUpgradableSsrsMap.get(legKey) != null){
                selectedPassengerDetails.selectedAddons.legUpgradableSsrsMap.clear()
            }
            if(selectedSsr.price == 0.0){
                selectedPassengerDetails.selectedAddons.legUpgradableSsrsMap.clear()
            }

            listOfPassengers.value = updatedPassengers
        }
    }

    /**
     * One origin multi-SSR is kept per segment key, and a new one replaces the old. The
     * destination method below uses its own map in the same way.
     */
    fun addSegmentOriginMultiSSRAddOn(
        segmentKey: String,
        selectedMultiSsr: SelectedMultiSsr
    ) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.multiSsrOriginMap.put(segmentKey, selectedMultiSsr)
            listOfPassengers.value = updatedPassengers
        }
    }

    fun addSegmentDestinationMultiSSRAddOn(
        segmentKey: String,
        selectedMultiSsr: SelectedMultiSsr
    ) {
        val updatedPassengers = listOfPassengers.value
        val selectedPassengerDetails = updatedPassengers?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }
        if (selectedPassengerDetails != null) {
            selectedPassengerDetails.selectedAddons.multiSsrDestinationMap.put(segmentKey, selectedMultiSsr)
            listOfPassengers.value = updatedPassengers
        }
    }

    /**
     * Reassigns the unchanged list so observers redraw after selections were changed in place
     * elsewhere.
     */
    fun updateMeal() {
        listOfPassengers.value = listOfPassengers.value
    }


    /**
     * This and the banner method only record a pending choice. Nothing is written to any passenger
     * here.
     */
    fun selectMealVirtually(mealSsrs: AvailMealSsrs) {
        virtualMealSelection = mealSsrs
    }

    fun selectBannerVirtually(bannerSsrs: AvailBannerSsrs) {
        virtualBannerSelection = bannerSsrs
    }


    /**
     * Clears the pending meal and drink but leaves the banner, which clearVirtualBannerSelections
     * clears.
     */
    fun clearVirtualSelections() {
        virtualMealSelection = null
        virtualDrinkSelection.value = null
    }

    fun clearVirtualBannerSelections() {
        virtualBannerSelection = null
    }


    fun getVirtualDrinkSelection(): LiveData<ComplimentryDrink?> {
        return virtualDrinkSelection
    }

    fun selectDrinkVirtually(compDrink: ComplimentryDrink) {
        virtualDrinkSelection.value = compDrink
    }

    /**
     * Replaces any existing bundle for the current journey. It writes through selectedPassenger
     * rather than the key lookup, so selectedPassenger must be initialized and selectedJourney
     * must be non-null.
     */
    fun updateBundle(selectedBundle: AvailBundle) {
        val updatedPassengers = listOfPassengers.value
        selectedPassenger.selectedAddons.bundlePackMap[selectedJourney.value!!.journeyKey] =
            selectedBundle
        listOfPassengers.value = updatedPassengers
    }


    /**
     * Keyed by the current selectedLegKey, which must have a value.
     */
    fun updateBundleUpgradable(selectedSsr: SelectedSsr) {
        val updatedPassengers = listOfPassengers.value
        selectedPassenger.selectedAddons.legUpgradableSsrsMap.put(selectedLegKey.value!!, selectedSsr)
        listOfPassengers.value = updatedPassengers
    }


    /**
     * Later passengers overwrite earlier ones for the same journey. For example, P1 {J1:A}
     * followed by P2 {J1:B, J2:C} gives {J1:B, J2:C}. A null passenger list leaves the map empty.
     */
    fun addSelectedAddOn() {
        defaultBundlePackMap.clear()
        val updatedPassengers = listOfPassengers.value;
        val value = updatedPassengers?.iterator()
        if (value != null) {
            while (value.hasNext()) {
                val addonsMap = value.next().selectedAddons.bundlePackMap.iterator()
                while (addonsMap.hasNext()) {
                    val nextMap = addonsMap.next()
                    defaultBundlePackMap.put(nextMap.key, nextMap.value)
                }

            }
        }
    }

    /**
     * Uses postValue so it can run off the main thread. The same map instance is posted once per
     * key, and LiveData delivers the latest post, so observers end with every meal leg set to
     * false. With no meal map, nothing is posted and the old map is kept.
     */
    internal fun prefillCopyMeals() {
        val copyMeals: MutableMap<String, Boolean> = mutableMapOf()
        availMergedAddOns?.mealSsrList?.keys?.forEach { k ->
            copyMeals[k] = false
            isMealCoppiedMap.postValue(copyMeals)
        }
    }


    /**
     * Runs on the main thread: it resets the selection to the first passenger and empties
     * baggageCardList. It throws if the passenger list is null, and an empty list skips the reset.
     */
    fun intersectAddons() {
        val listOfAllPassengers = listOfPassengers.value;
        val first = listOfAllPassengers!!.getOrNull(0)
        if (first != null) {
            this.selectedPasKey.value = first.passengerKey
            this.selectedPassenger = first
        }
        // Empty maps and a bundle list that intersectAddonsCoroutine fills for this merge.
        val intersectedLegSsrs = mutableMapOf<String, List<AvailMealSsrs>>()
        val intersectedBannerMap = mutableMapOf<String, List<AvailBannerSsrs>>()
        val intersectedJourneySsr = mutableMapOf<String, MutableMap<String, MutableList<AvailBaggageSsr>>>()
        val intersectedExtraBaggageMap = mutableMapOf<String, List<AvailExtraBaggageSsr>>()
        val intersectedMultiSSRMap = mutableMapOf<String, List<AvailMultiSSRSsrs>>()
        val intersectedWheelchairSSRMap = mutableMapOf<String, List<AvailWheelChairSsr>>()
        val bundleDataList = mutableListOf<AvailBundle>()
        val intersectedUpgradSsrMap = mutableMapOf<String, MutableMap<String, MutableList<AvailUpgradSsr>>>()
        // The SSR and bundle data are read here, before the launch, so the background work gets
        // the values stored at call time.
        val availableSSrs = getAllSsrs()?.data
        val availableBundles = getAllBundles()?.data

        baggageCardList.clear()

        // Runs on Dispatchers.Default and returns at once. Callers that need the merged result can
        // wait on mergeProcess.
        mergeProcess = viewModelScope.launch (Dispatchers.Default){

            intersectAddonsCoroutine(
                this@AddOnsViewModel,
                availableSSrs,
                intersectedLegSsrs,
                intersectedBannerMap,
                intersectedJourneySsr,
                intersectedExtraBaggageMap,
                intersectedMultiSSRMap,
                intersectedWheelchairSSRMap,
                availableBundles,
                bundleDataList,
                intersectedUpgradSsrMap
            )

        }

    }

    /**
     * Runs on the main dispatcher of viewModelScope, so the LiveData writes are allowed. A result
     * with an error status is passed on as-is. Only a thrown exception is turned into ERROR.
     */
    fun fetchSsrsKeys(ssRsAvailabilityRequestWrapper: SSRsAvailabilityRequestWrapper) {
        updateAddOnsLoading(SSR_AVAIL, Status.LOADING)
        viewModelScope.launch {
            try {
                val result = bookingRepository.ssRsAvailability(ssRsAvailabilityRequestWrapper)
                availSsrs.value = result
                updateAddOnsLoading(SSR_AVAIL, availSsrs.value!!.status)
            } catch (e: Exception) {
                updateAddOnsLoading(SSR_AVAIL, Status.ERROR)
                e.printStackTrace()
            }
        }
    }

    fun fetchBundleCodes(bundleAvailabilityRequestWrapper: BundleAvailabilityRequestWrapper) {
        updateAddOnsLoading(BUNDLE_AVAIL, Status.LOADING)
        viewModelScope.launch {
            try {
                val result =
                    bookingRepository.bundleAvailability(bundleAvailabilityRequestWrapper)
                availBundleCodes.value = result
                updateAddOnsLoading(BUNDLE_AVAIL, result.status)
            } catch (e: Exception) {
                updateAddOnsLoading(BUNDLE_AVAIL, Status.ERROR)
                e.printStackTrace()
            }
        }
    }

    /**
     * Has no try/catch, so a failure completes the Deferred exceptionally and leaves SSR_AVAIL at
     * LOADING. viewModelScope uses a SupervisorJob, so other coroutines are not cancelled, and the
     * exception surfaces on await.
     */
    fun fetchSsrsKeysAsync(ssRsAvailabilityRequestWrapper: SSRsAvailabilityRequestWrapper): Deferred<Resource<SSRSAvailabiltyResponse>> {
        updateAddOnsLoading(SSR_AVAIL, Status.LOADING)
        return viewModelScope.async {
            val result = bookingRepository.ssRsAvailability(ssRsAvailabilityRequestWrapper)
            availSsrs.value = result
            updateAddOnsLoading(SSR_AVAIL, availSsrs.value!!.status)
            result
        }
    }

    /** The bundles on offer for the return journey of a trip opened from My trips. */
    val availBundleCodesReturn = MutableLiveData<Resource<BundleAvailabilityResponse>>()

    /**
     * Only stores the return-journey bundles. The loading map and the merge are left unchanged.
     */
    fun updateBundleAvailabilityReturn(result: Resource<BundleAvailabilityResponse>) {
        availBundleCodesReturn.value = result
    }

    /**
     * Behaves like fetchSsrsKeysAsync, but for bundles: on failure BUNDLE_AVAIL stays at LOADING.
     */
    fun fetchBundleCodesAsync(bundleAvailabilityRequestWrapper: BundleAvailabilityRequestWrapper): Deferred<Resource<BundleAvailabilityResponse>> {
        updateAddOnsLoading(BUNDLE_AVAIL, Status.LOADING)
        return viewModelScope.async {
            val result =
                bookingRepository.bundleAvailability(bundleAvailabilityRequestWrapper)
            availBundleCodes.value = result
            updateAddOnsLoading(BUNDLE_AVAIL, result.status)
            result
        }
    }

    /**
     * The response is only printed, not stored, and no status is updated for success or failure.
     */
    fun deleteSSR(deleteSSRRequest: DeleteSSRRequest) {
        viewModelScope.launch {
            try {
                var res = bookingRepository.deleteSSR(deleteSSRRequest)
                System.out.println(res.data)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * addOnAPIStatus becomes SUCCESS once the call returns without throwing, whatever status the
     * response holds.
     */
    fun addOn(addOnRequestWrapper: AddOnRequestWrapper) {
        viewModelScope.launch {
            try {
                var res = bookingRepository.addOns(addOnRequestWrapper)
                System.out.println(res.data)
                addOnAPIStatus.value = Status.SUCCESS


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * This card list and the ones below are read once while the view model is built. A model
     * assigned to cmsRepository later is not picked up.
     */
    val superSaverPacksItems: List<com.drararex.AIX.model.entity.addons.PacksCard> =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.packsCards

    val temptingMealsItems: List<com.drararex.AIX.model.entity.addons.MealsCard> =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards

    val excessBaggageItems: List<com.drararex.AIX.model.entity.addons.BaggageCard> =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.baggageCards


    val extraBaggageItems: List<com.drararex.AIX.model.entity.addons.ExtraBaggageCard> =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.extraBaggageCards

    val bannerItems: List<com.drararex.AIX.model.entity.addons.BannerCard> =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.bannerCards

    val multiSSRItems: List<com.drararex.AIX.model.entity.addons.MultiSSRCard> =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.multiSSRCards

    /**
     * Wheelchair types come from the wheelchair branch of the passenger information, not from
     * addOns.
     */
    val wheelchairItems: List<com.drararex.AIX.model.entity.addons.WheelChairType> =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTypes

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("allSsrs")
    val allSsrs get() = getAllSsrs()

    /**
     * The JVM names avoid a clash between this property's generated accessors and the explicit
     * getAvailAddOns and setAvailAddOns functions. Java callers use availAddOns() and
     * availAddOns(boolean). The other renamed properties below follow the same pattern.
     */
    @get:JvmName("availAddOns")
    @set:JvmName("availAddOns")
    var availAddOns: Boolean
        get() = getAvailAddOns()
        set(value) {
            setAvailAddOns(value)
        }

    @get:JvmName("baggagePassengerList")
    val baggagePassengerList get() = getBaggagePassengerList()

    @get:JvmName("freeMeal")
    @set:JvmName("freeMeal")
    var freeMeal: Boolean
        get() = getFreeMeal()
        set(value) {
            setFreeMeal(value)
        }

    @get:JvmName("freeMealInPNR")
    @set:JvmName("freeMealInPNR")
    var freeMealInPNR: Boolean
        get() = getFreeMealInPNR()
        set(value) {
            setFreeMealInPNR(value)
        }

    /**
     * Renamed because the property's own getter already has the JVM name getSelectedOnwardJourney.
     * The call throws if no onward journey has been set. getSelectedPassenger below is renamed for
     * the same reason and throws the same way when no passenger is selected.
     */
    @JvmName("getSelectedOnwardJourneyValue")
    fun getSelectedOnwardJourney() = selectedOnwardJourney

    @JvmName("getSelectedPassengerValue")
    fun getSelectedPassenger() = selectedPassenger

    @JvmName("getVirtualSelectionValue")
    fun getVirtualSelection() = virtualSelection

    @get:JvmName("lateMeal")
    @set:JvmName("lateMeal")
    var lateMeal: Boolean
        get() = getLateMeal()
        set(value) {
            setLateMeal(value)
        }

    /** The wheelchair counts and the bundle answer under the names the add-on screens read. */
    @get:JvmName("ssrCodeQuadValue")
    @set:JvmName("ssrCodeQuadValue")
    var ssrCodeQuad: Int
        get() = getSsrCodeQuad()
        set(value) = setSsrCodeQuad(value)

    @get:JvmName("ssrCodeParValue")
    @set:JvmName("ssrCodeParValue")
    var ssrCodePar: Int
        get() = getSsrCodePar()
        set(value) = setSsrCodePar(value)

    @get:JvmName("ssrCodeWalkValue")
    @set:JvmName("ssrCodeWalkValue")
    var ssrCodeWalk: Int
        get() = getSsrCodeWalk()
        set(value) = setSsrCodeWalk(value)

    @get:JvmName("ssrCodeAcsendValue")
    @set:JvmName("ssrCodeAcsendValue")
    var ssrCodeAcsend: Int
        get() = getSsrCodeAcsend()
        set(value) = setSsrCodeAcsend(value)

    @get:JvmName("allBundlesValue")
    val allBundles get() = getAllBundles()

    @get:JvmName("onwardSelectedJourney")
    val onwardSelectedJourney get() = getOnwardSelectedJourney()

    @get:JvmName("passengerDetails")
    val passengerDetails get() = getPassengerDetails()

    @get:JvmName("position")
    val position get() = getPosition()

    @get:JvmName("selectedBundle")
    val selectedBundle get() = getSelectedBundle()

    @get:JvmName("selectedJourneyState")
    val selectedJourneyState get() = getSelectedJourneyState()

    /**
     * Renamed because the lateinit property already generates a public setter named
     * setMealToRemove. setNavToken and setWheelchairToRemove below are renamed for the same
     * reason.
     */
    @JvmName("setMealToRemoveValue")
    fun setMealToRemove(mealToRemove: SelectedSsr) {
        this.mealToRemove = mealToRemove
    }

    @JvmName("setNavTokenValue")
    fun setNavToken(navToken: String) {
        this.navToken = navToken
    }

    @JvmName("setTotalAddonsPriceValue")
    fun setTotalAddonsPrice(totalAddonsPrice: Double) {
        this.totalAddonsPrice = totalAddonsPrice
    }

    @JvmName("setVirtualSelectionValue")
    fun setVirtualSelection(virtualSelection: VirtualSelectionService?) {
        this.virtualSelection = virtualSelection
    }

    @JvmName("setWheelchairToRemoveValue")
    fun setWheelchairToRemove(wheelchairToRemove: SelectedWheelChairSsr) {
        this.wheelchairToRemove = wheelchairToRemove
    }
}
