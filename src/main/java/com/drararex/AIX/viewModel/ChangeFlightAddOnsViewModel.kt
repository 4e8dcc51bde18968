/*
 * Holds the add-on state for changing a flight booking: the passengers, the onward and return
 * journeys, the selected passenger, leg and segment, and the add-ons each passenger has chosen.
 * fetchSsrsKeys and fetchBundleCodes, or their Async forms, load SSR and bundle availability, and
 * each reports into addOnsLoadingStatus through updateAddOnsLoading. Once both keys read SUCCESS,
 * the merge runs on Dispatchers.Default and its job is kept in mergeProcess.
 * syncAddOnsWithChangedFlight then walks a fare breakup and fills each passenger's
 * modifiedSelectedAddons from the charged service codes, matching them against availMergedAddOns,
 * which must be set before that call. The add and remove methods change passenger objects in place
 * and then post listOfPassengers again so observers refresh.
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
import com.drararex.AIX.model.entity.addons.BannerCard
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.ComplimentryDrink
import com.drararex.AIX.model.entity.addons.DeleteSSRRequest
import com.drararex.AIX.model.entity.addons.ExtraBaggageCard
import com.drararex.AIX.model.entity.addons.ExtraSsrHolder
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.MultiSSRCard
import com.drararex.AIX.model.entity.addons.PacksCard
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr
import com.drararex.AIX.model.entity.addons.SelectedMultiSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.SelectedWheelChairSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.addons.WheelChairType
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.VirtualSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both repositories are read while the object is built. listOfPassengers is seeded from
 * bookingRepository, and the CMS card fields walk cmsRepository's model, so that model must be
 * reachable when the ViewModel is created.
 */
class ChangeFlightAddOnsViewModel (private val bookingRepository: BookingRepository, private val cmsRepository: CmsRepository) : ViewModel() {

    /**
     * Merged availability that syncAddOnsWithChangedFlight reads for meals, drinks, banners,
     * multi-SSRs, baggage and wheelchairs. It is lateinit, so reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var availMergedAddOns: AvailableAddOns
        internal set
    /**
     * Key of the passenger whose add-ons are being edited. Every add and remove method looks the
     * passenger up by this key, not by selectedPassKey. setSelectedPassKey,
     * assureSelectedPassenger and the merge start set it.
     */
    internal val selectedPasKey: MutableLiveData<String> = MutableLiveData()
    /**
     * Keys of addOnsLoadingStatus; the merge starts only when both map to SUCCESS.
     */
    private val SSR_AVAIL = "SSR_AVAIL"
    private val BUNDLE_AVAIL = "BUNDLE_AVAIL"
    /**
     * A second, separate selection key paired with selectPassenger and written by
     * setSelectedPassengerKey; the add-on mutators never read it.
     */
    val selectedPassKey: MutableLiveData<String> = MutableLiveData()
    /**
     * The leg the meal screens work on. setOnwardJourney and setSelectedJourneyState reset it to
     * the first leg of the chosen journey's first segment.
     */
    @JvmField val selectedLegKey: MutableLiveData<String> = MutableLiveData()
    @JvmField val selectedSegmentKey: MutableLiveData<String> = MutableLiveData()
    @JvmField val selectedSegmentKeyPosition: MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts on ONWARD. setSelectedJourneyState changes it only after it has moved selectedJourney
     * and selectedLegKey.
     */
    private val journeySelectionState: MutableLiveData<CalendarSelectionState> =
        MutableLiveData(CalendarSelectionState.ONWARD)
    @JvmField val selectedJourney: MutableLiveData<Journey> = MutableLiveData()
    /**
     * Plain copies of the two journeys, so that a switch of journeySelectionState can restore
     * selectedJourney. The return journey stays null until setReturnJourney is called, and
     * computeJourneyKey then yields an empty string for RETURN.
     */
    var selectedOnwardJourney: Journey? = null
        private set
    var selectedReturnJourney: Journey? = null
        private set
    /**
     * This is lateinit, and updateBundle, updateBundleUpgradable and addSelectedAddOn dereference
     * it. One of setSelectedPassKey, assureSelectedPassenger or the merge start must run before
     * them.
     */
    lateinit var selectedPassenger: PassengerDetails
        internal set
    /**
     * The getter is renamed for Java because the generated getSelectPassenger would clash with the
     * explicit function below, which has the same signature.
     */
    @get:JvmName("selectPassengerValue")
    lateinit var selectPassenger: PassengerDetails

    fun getSelectPassenger(): PassengerDetails {
        return selectPassenger
    }

    /**
     * Seeded from the repository's list at construction. The add and remove methods change
     * passenger objects in place, so each of them writes the same list back to value to make
     * LiveData notify observers.
     */
    internal val listOfPassengers: MutableLiveData<List<PassengerDetails>> =
        MutableLiveData(bookingRepository.listOfPassengers)
    /**
     * Starts with both keys LOADING. The map is built with mutableMapOf, and updateAddOnsLoading
     * relies on that when it casts the current value back to MutableMap and edits it.
     */
    private val addOnsLoadingStatus: MutableLiveData<Map<String, Status>> = MutableLiveData(mutableMapOf(
        Pair(SSR_AVAIL, Status.LOADING),
        Pair(BUNDLE_AVAIL, Status.LOADING)
    ))

    //AddOns Display (Initializations for Virtual Selecion)
    private val availSsrs: MutableLiveData<Resource<SSRSAvailabiltyResponse>> = MutableLiveData()
    private val availBundleCodes: MutableLiveData<Resource<BundleAvailabilityResponse>> =
        MutableLiveData()
    /**
     * The meal and banner picked on screen but not yet written to a passenger.
     * clearVirtualSelections and clearVirtualBannerSelections reset them to null.
     */
    private var virtualMealSelection: AvailMealSsrs? = null
    private var virtualBannerSelection: AvailBannerSsrs? = null
    /**
     * Filled only by addSelectedAddOn. getSelectedAddon force-unwraps it, so it throws until a
     * bundle has been found.
     */
    private var defaultBundlePackMap: AvailBundle? = null

    fun getDefaultBundlePackMap(): AvailBundle? {
        return defaultBundlePackMap
    }

    fun getVirtualMealSelection(): AvailMealSsrs? {
        return virtualMealSelection
    }

    fun getVirtualBannerSelection(): AvailBannerSsrs? {
        return virtualBannerSelection
    }

    /**
     * Unlike the meal and banner picks, the drink pick is LiveData, so screens can observe it;
     * clearVirtualSelections posts null to it.
     */
    @JvmField val virtualDrinkSelection: MutableLiveData<ComplimentryDrink> = MutableLiveData()
    /**
     * Handed to callers as the same mutable list; nothing in this class fills it.
     */
    internal val baggageCardList = mutableListOf<BaggageCard>()

    fun getBaggageCardList(): MutableList<BaggageCard> {
        return baggageCardList
    }

    @JvmField var virtualSelection: VirtualSelectionService? = null
    fun getVirtualSelection(): VirtualSelectionService? {
        return virtualSelection
    }

    fun setVirtualSelection(virtualSelection: VirtualSelectionService?) {
        this.virtualSelection = virtualSelection
    }


    //Tracks,Coppied Meals Real time
    private val isMealCoppiedMap: MutableLiveData<Map<String, Boolean>> =
        MutableLiveData(emptyMap())

    fun isMealCoppiedMap(): MutableLiveData<Map<String, Boolean>> {
        return isMealCoppiedMap
    }

    /**
     * Job of the most recent merge on Dispatchers.Default. It is lateinit, so it can be read only
     * after intersectAddons has run once.
     */
    lateinit var mergeProcess: Job
    /**
     * Set to LOADING each time both loads succeed and a merge starts.
     */
    var availAddOnsMultipleLoad = MutableLiveData(Status.LOADING)
    /**
     * Becomes SUCCESS at the end of syncAddOnsWithChangedFlight; nothing here sets it back to
     * LOADING.
     */
    var availSyncAddOns = MutableLiveData(Status.LOADING)
    /**
     * Starts at ERROR. Only addOn moves it to SUCCESS, when the repository call returns without
     * throwing.
     */
    var addOnAPIStatus = MutableLiveData(Status.ERROR)
    @JvmField val freshSelections: MutableList<String> = mutableListOf()
    @JvmField val newSelections: MutableList<String> = mutableListOf()
    @JvmField val removalSelections: MutableList<Int> = mutableListOf()

    fun getFreshSelections(): MutableList<String> {
        return freshSelections
    }

    fun getNewSelections(): MutableList<String> {
        return newSelections

    }

    fun getRemovalSelections(): MutableList<Int> {
        return removalSelections

    }

    /**
     * Baggage choices per passenger and journey. setBaggagePassengerList appends without a
     * duplicate check, and editBaggagePassengerList replaces an entry in place.
     */
    private var addOnBaggagePassengerList: ArrayList<AddBaggagePassengerList> = arrayListOf()
    /**
     * Maps a leg key to the SSRs whose code matched the free-meal code in storeSSrData.
     */
    private var defaultSSrsFreeMeal: MutableMap<String, List<Ssr>> = mutableMapOf()
    /**
     * Items staged for removal by the setters at the end of the class. Each is lateinit and throws
     * if read before its setter runs.
     */
    lateinit var baggageToRemove: SelectedBaggageSsr
    lateinit var bundleToRemove: AvailBundle
    lateinit var mealToRemove: SelectedSsr
    lateinit var bannerToRemove: SelectedBannerSsr
    lateinit var wheelchairToRemove: SelectedWheelChairSsr
    /**
     * The accessors are renamed so that Java does not see them collide with the explicit
     * getNavToken and setNavToken functions.
     */
    @get:JvmName("navTokenValue")
    @set:JvmName("navTokenAssign")
    lateinit var navToken: String

    fun getNavToken(): String{
        return navToken
    }

    /**
     * Read and written through getLateMeal, getFreeMeal, getFreeMealInPNR, their setters and the
     * property forms at the end; this class sets none of them itself.
     */
    var lateMealAddOn: Boolean = false
    var freeMealAddOn: Boolean = false
    var freeMealAddOnInPNR: Boolean = false
    /**
     * Starts at -1.0 until a caller sets it. The getter and setter share one JVM name, which is
     * legal because their signatures differ. That name keeps them apart from getTotalAddonsPrice
     * and setTotalAddonsPrice.
     */
    @get:JvmName("totalAddonsPriceValue")
    @set:JvmName("totalAddonsPriceValue")
    var totalAddonsPrice: Double= -1.0

    fun getTotalAddonsPrice(): Double{
        return totalAddonsPrice
    }

    fun setTotalAddonsPrice(totalAddonsPrice: Double) {
        this.totalAddonsPrice = totalAddonsPrice
    }

    /**
     * Positions and flags for four choices, each stored as a plain value with a get and set pair.
     * The ...Posi and ssrCode... methods further down read and write these same fields, and
     * nothing in this class uses the values.
     */
    private var paraPosition: Int = 0
    private var qudraPosition: Int = 0
    private var unableWalkPosition: Int = 0
    private var unableAcsendPosition: Int = 0
    private var ssrCodeQuadFlag: Int = 0
    private var ssrCodeParFlag: Int = 0
    private var ssrCodeWalkFlag: Int = 0
    private var ssrCodeAcsendFlag: Int = 0
    private var paraFlag: Boolean = false
    private var qudraFlag: Boolean = false
    private var unableWalkFlag: Boolean = false
    private var unableAcsendFlag: Boolean = false

    fun setParaPosition(position: Int) {
        this.paraPosition = position
    }

    fun getParaPosition(): Int {
        return paraPosition
    }

    fun setQudraPosition(position: Int) {
        this.qudraPosition = position
    }

    fun getQudraPosition(): Int {
        return qudraPosition
    }

    fun setUnableWalkPosition(position: Int) {
        this.unableWalkPosition = position
    }

    fun getUnableWalkPosition(): Int {
        return unableWalkPosition
    }

    fun setUnableAcsendPosition(position: Int) {
        this.unableAcsendPosition = position
    }

    fun getUnableAcsendPosition(): Int {
        return unableAcsendPosition
    }

    /**
     * The argument is named position, but it is stored as the flag value; the same holds for the
     * other ssrCode setters.
     */
    fun setSsrCodeQuadFlag(position: Int) {
        this.ssrCodeQuadFlag = position
    }

    fun getSsrCodeQuadFlag(): Int {
        return ssrCodeQuadFlag
    }

    fun setSsrCodeParFlag(position: Int) {
        this.ssrCodeParFlag = position
    }

    fun getSsrCodeParFlag(): Int {
        return ssrCodeParFlag
    }

    fun setSsrCodeWalkFlag(position: Int) {
        this.ssrCodeWalkFlag = position
    }

    fun getSsrCodeWalkFlag(): Int {
        return ssrCodeWalkFlag
    }

    fun setSsrCodeAcsendFlag(position: Int) {
        this.ssrCodeAcsendFlag = position
    }

    fun getSsrCodeAcsendFlag(): Int {
        return ssrCodeAcsendFlag
    }

    fun setParaFlag(position: Boolean) {
        this.paraFlag = position
    }

    fun getParaFlag(): Boolean {
        return paraFlag
    }

    fun setQudraFlag(position: Boolean) {
        this.qudraFlag = position
    }

    fun getQudraFlag(): Boolean {
        return qudraFlag
    }

    fun setUnableWalkFlag(position: Boolean) {
        this.unableWalkFlag = position
    }

    fun getUnableWalkFlag(): Boolean {
        return unableWalkFlag
    }

    fun setUnableAcsendFlag(position: Boolean) {
        this.unableAcsendFlag = position
    }

    fun getUnableAcsendFlag(): Boolean {
        return unableAcsendFlag
    }

    /**
     * The CMS chain is walked once while the ViewModel is built, and these fields keep the lists
     * it reached at that time.
     */
    @JvmField internal val superSaverPacksItems =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.packsCards
    @JvmField internal val temptingMealsItems =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards
    @JvmField internal val excessBaggageItems =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.baggageCards
    @JvmField internal val extraBaggageItems =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.extraBaggageCards
    @JvmField internal val bannerItems =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.bannerCards
    @JvmField internal val multiSSRItems =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.multiSSRCards
    /**
     * Wheelchair types come from the wheelchair node of the passenger information model, not from
     * its addOns node.
     */
    @JvmField internal val wheelchairItems =
        cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.wheelchair.wheelChairTypes

    fun getSuperSaverPacksItems(): List<PacksCard> {
        return superSaverPacksItems
    }

    fun getTemptingMealsItems(): List<MealsCard> {
        return temptingMealsItems
    }

    fun getExcessBaggageItems(): List<BaggageCard> {
        return excessBaggageItems
    }

    fun getExtraBaggageItems(): List<ExtraBaggageCard> {
        return extraBaggageItems
    }

    fun getBannerItems(): List<BannerCard> {
        return bannerItems
    }

    fun getMultiSSRItems(): List<MultiSSRCard> {
        return multiSSRItems
    }

    fun getWheelchairItems(): List<WheelChairType> {
        return wheelchairItems
    }

    /**
     * Exposed by reference; nothing in this class fills it.
     */
    private val unAvailItems = mutableListOf<String>()

    fun getUnAvailItems(): MutableList<String> {
        return unAvailItems
    }

    /**
     * selectedBundle is a read-only view of this same LiveData, so setSelectedBundle updates both.
     */
    private val bundlePack: MutableLiveData<String> = MutableLiveData()
    fun getBundlePack(): MutableLiveData<String> {
        return bundlePack
    }
    val selectedBundle: LiveData<String> get() = bundlePack

    fun setSelectedBundle(bundlePack: String) {
        this.bundlePack.value = bundlePack
    }

    fun setNavToken(token: String) {
        this.navToken = token
    }

    /**
     * The journey needs at least one segment with one leg, or get(0) throws. This method does not
     * touch journeySelectionState, so selectedJourney shows the onward journey even when the state
     * is RETURN.
     */
    fun setOnwardJourney(journey: Journey) {
        this.selectedJourney.value = journey
        this.selectedOnwardJourney = journey
        this.selectedLegKey.value =
            journey.segments.get(0).legs.get(0).legKey
    }

    /**
     * Only stores the journey. selectedJourney moves to it when setSelectedJourneyState(RETURN) is
     * called.
     */
    fun setReturnJourney(journey: Journey?) {
        this.selectedReturnJourney = journey
    }

    /**
     * With the map null, the early-return guards in fetchSsrsKeys and fetchBundleCodes no longer
     * stop a reload. updateAddOnsLoading then starts a new map that holds only the key it is
     * given.
     */
    fun resetAddOnsLoadingStatus() {
        addOnsLoadingStatus.value = null
    }

    fun getBaggagePassengerList(): ArrayList<AddBaggagePassengerList> {
        return addOnBaggagePassengerList
    }

    /**
     * Appends. Repeated calls for the same passenger and journey leave several entries, and
     * editBaggagePassengerList then changes only the last of them.
     */
    fun setBaggagePassengerList(addOnBaggageList: AddBaggagePassengerList) {
        addOnBaggagePassengerList.add(addOnBaggageList)
    }

    /**
     * Scans the whole list, so the last match wins. On an empty list or with no match nothing is
     * added; insertion is left to setBaggagePassengerList.
     */
    fun editBaggagePassengerList(addOnBaggageList: AddBaggagePassengerList) {
        if (addOnBaggagePassengerList.size > 0) {
            // Replaces the last entry of the same passenger and journey
            var index = -1
            addOnBaggagePassengerList.forEachIndexed { position, baggageList ->
                if (baggageList.passengerKey == addOnBaggageList.passengerKey &&
                    baggageList.journeyKey == addOnBaggageList.journeyKey
                ) {
                    index = position
                }
            }
            if (index > -1) {
                addOnBaggagePassengerList[index] = addOnBaggageList
            }
        }
    }

    fun clearBaggagePassengerList() {
        addOnBaggagePassengerList.clear()
    }

    fun getAddOnsLoadingStatus(): LiveData<Map<String, Status>> {
        return addOnsLoadingStatus
    }

    /**
     * Edits the current map in place and posts it back. Example: from {SSR_AVAIL=LOADING,
     * BUNDLE_AVAIL=LOADING}, an SSR success gives {SUCCESS, LOADING} and no merge. The bundle
     * success then makes both SUCCESS, sets availAddOnsMultipleLoad to LOADING and calls
     * intersectAddons. Any later SUCCESS report while the other key is still SUCCESS starts
     * another merge. The method sets LiveData.value, so it must run on the main thread.
     */
    fun updateAddOnsLoading(addOnType: String, status: Status) {
        val availLoadingStatus: MutableMap<String, Status> =
            if (addOnsLoadingStatus.value != null)
                // The cast holds because the only maps ever stored here are the initial one and
                // those built below, and all of them are created by mutableMapOf.
                addOnsLoadingStatus.value as MutableMap<String, Status>
            else
                mutableMapOf<String, Status>()
        availLoadingStatus[addOnType] = status
        addOnsLoadingStatus.value = availLoadingStatus


        if (availLoadingStatus[SSR_AVAIL] == Status.SUCCESS && availLoadingStatus[BUNDLE_AVAIL] == Status.SUCCESS) {
            availAddOnsMultipleLoad.value = Status.LOADING
            intersectAddons()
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

    /**
     * first throws NoSuchElementException if no passenger has the key, and !! throws if the list
     * is null. selectedPassenger is set before the key is posted, so observers of the key can
     * already read it.
     */
    fun setSelectedPassKey(pasKey: String) {
        selectedPassenger = listOfPassengers.value!!.first {
            it.passengerKey == pasKey
        }
        selectedPasKey.value = pasKey
    }

    /**
     * Same lookup, but it fills the separate selectPassenger and selectedPassKey pair; the add and
     * remove methods go by selectedPasKey instead.
     */
    fun setSelectedPassengerKey(pasKey: String) {
        selectPassenger = listOfPassengers.value!!.first {
            it.passengerKey == pasKey
        }
        selectedPassKey.value = pasKey
    }


    fun getSelectedSegmentKey(): LiveData<String> {
        return selectedSegmentKey
    }

    fun setSelectedSegmentKey(segmentKey: String) {
        selectedSegmentKey.value = segmentKey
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

    /**
     * Needs loaded SSR availability, because getAllSsrs force-unwraps it. For each leg it stores
     * the SSRs with exactly that code, or an empty list when none match, and replaces any earlier
     * entry for the leg. Legs missing from the response keep their old entries until
     * clearStoreSSrData.
     */
    fun storeSSrData(freeMealCode: String) {
        var ssrs = getAllSsrs()
        ssrs.data?.legSsrs?.forEach { legSsr ->
            run {
                var freeMealSsr: List<Ssr> = legSsr.ssrs.filter { ssr ->
                    ssr.ssrCode == freeMealCode
                }
                defaultSSrsFreeMeal.put(legSsr.legKey, freeMealSsr)
            }
        }
    }

    fun getStoreSSrData(): MutableMap<String, List<Ssr>> {
        return defaultSSrsFreeMeal
    }

    fun clearStoreSSrData() {
        defaultSSrsFreeMeal.clear()
    }

    /**
     * Aliases of the position and flag accessors above; both sets of names read and write the same
     * fields.
     */
    fun setParaPosi(position: Int) {
        this.paraPosition = position
    }

    fun getParaPosi(): Int {
        return paraPosition
    }

    fun setQudraPosi(position: Int) {
        this.qudraPosition = position
    }

    fun getQudraPosi(): Int {
        return qudraPosition
    }

    fun setUnableWalkPosi(position: Int) {
        this.unableWalkPosition = position
    }

    fun getUnableWalkPosi(): Int {
        return unableWalkPosition
    }

    fun setUnableAcsendPosi(position: Int) {
        this.unableAcsendPosition = position
    }

    fun getUnableAcsendPosi(): Int {
        return unableAcsendPosition
    }

    fun setSsrCodeQuad(position: Int) {
        this.ssrCodeQuadFlag = position
    }

    fun getSsrCodeQuad(): Int {
        return ssrCodeQuadFlag
    }

    fun setSsrCodePar(position: Int) {
        this.ssrCodeParFlag = position
    }

    fun getSsrCodePar(): Int {
        return ssrCodeParFlag
    }

    fun setSsrCodeWalk(position: Int) {
        this.ssrCodeWalkFlag = position
    }

    fun getSsrCodeWalk(): Int {
        return ssrCodeWalkFlag
    }

    fun setSsrCodeAcsend(position: Int) {
        this.ssrCodeAcsendFlag = position
    }

    fun getSsrCodeAcsend(): Int {
        return ssrCodeAcsendFlag
    }

    fun getSelectedSegmentKeyPosition(): LiveData<Int> {
        return selectedSegmentKeyPosition
    }

    fun setSelectedSegmentKeyPosition(segmentKeyPos: Int) {
        selectedSegmentKeyPosition.value = segmentKeyPos
    }


    /**
     * Runs only while selectedPassenger is unset, so an existing choice is kept. It takes the
     * first passenger: an empty list throws IndexOutOfBoundsException and a null list throws
     * NullPointerException.
     */
    fun assureSelectedPassenger() {
        if (!this::selectedPassenger.isInitialized) {
            selectedPassenger = listOfPassengers.value?.get(0)!!
            selectedPasKey.value = selectedPassenger.passengerKey

        }
    }


    fun getSelectedLegKey(): LiveData<String> {
        return selectedLegKey
    }

    fun setSelectedLegKey(legKey: String) {
        selectedLegKey.value = legKey
    }

    fun getSelectedJourney(): LiveData<Journey> {
        return selectedJourney
    }

    fun getSelectedJourneyState(): LiveData<CalendarSelectionState> {
        return journeySelectionState
    }

    /**
     * For ONWARD or RETURN, it points selectedLegKey at that journey's first leg, or at an empty
     * string when the journey is null, and points selectedJourney at the journey. The state is
     * posted last, so its observers see the new journey and leg. Any other state changes only
     * journeySelectionState.
     */
    fun setSelectedJourneyState(journeyState: CalendarSelectionState) {
        when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                selectedLegKey.value =
                    selectedOnwardJourney?.segments?.get(0)?.legs?.get(0)?.legKey ?: ""
                selectedJourney.value = selectedOnwardJourney
            }

            CalendarSelectionState.RETURN -> {
                selectedLegKey.value =
                    selectedReturnJourney?.segments?.get(0)?.legs?.get(0)?.legKey ?: ""
                selectedJourney.value = selectedReturnJourney
            }

            else -> {

            }
        }
        journeySelectionState.value = journeyState
    }

    /**
     * Force-unwraps the last SSR response, so it throws NullPointerException until a response with
     * data has arrived.
     */
    fun getAllSsrs(): SSRSAvailabiltyResponse {
        return availSsrs.value?.data!!
    }

    /**
     * Null until bundle availability has returned data.
     */
    fun getAllBundles(): BundleAvailabilityResponse? {
        return availBundleCodes.value?.data
    }

    fun getPassengers(): LiveData<List<PassengerDetails>> = listOfPassengers

    /**
     * Writing the same list back is what makes LiveData notify; the in-place changes made
     * elsewhere do not notify on their own.
     */
    fun refreshPassengers() {
        listOfPassengers.value = listOfPassengers.value
    }

    /**
     * Throws until addSelectedAddOn has stored a bundle.
     */
    fun getSelectedAddon(): AvailBundle {
        return defaultBundlePackMap!!
    }

    /**
     * Copies the selected passenger's bundle for the current journey from selectedAddons, not from
     * modifiedSelectedAddons. When there is none, the previous value stays. Needs
     * selectedPassenger and selectedJourney to be set.
     */
    fun addSelectedAddOn() {
        if (selectedPassenger.selectedAddons.bundlePackMap[selectedJourney.value!!.journeyKey] != null) {
            defaultBundlePackMap =
                selectedPassenger.selectedAddons.bundlePackMap[selectedJourney.value!!.journeyKey]!!
        }
    }

    /**
     * Yields an empty string when the matching journey is not set.
     */
    fun computeJourneyKey(journeySelectionState: CalendarSelectionState): String {
        return when (journeySelectionState) {
            CalendarSelectionState.ONWARD -> selectedOnwardJourney?.journeyKey ?: ""
            CalendarSelectionState.RETURN -> selectedReturnJourney?.journeyKey ?: ""
        }
    }

    /**
     * The order follows listOfPassengers; the result is empty when the list is null.
     */
    fun computeAllPaskeys(): List<String> {
        val paskeys = mutableListOf<String>()
        listOfPassengers.value?.forEach {
            paskeys.add(it.passengerKey)
        }
        return paskeys
    }


    /**
     * Acts on the passenger with selectedPasKey and writes into modifiedSelectedAddons. An
     * existing bundle for the journey is kept, whereas updateBundle overwrites it. If no passenger
     * matches, nothing changes and nothing is posted.
     */
    fun updateBundlePack(journeyKey: String, selectedBundle: AvailBundle) {
        listOfPassengers.value?.firstOrNull {
            it.passengerKey == selectedPasKey.value

        }?.run {
            val bundlePackMap = modifiedSelectedAddons.bundlePackMap
            if (bundlePackMap[journeyKey] == null) {
                bundlePackMap[journeyKey] = selectedBundle
            }
            listOfPassengers.value = listOfPassengers.value

        }


    }

    /**
     * Appends to the leg's list and creates the list on first use, so the same SSR added twice
     * appears twice.
     */
    fun addLegMealAddOn(legKey: String, selectedSsr: SelectedSsr) {
        listOfPassengers.value?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }?.run {
            val legSsrsMap = modifiedSelectedAddons.legSsrsMap
            val ssrs: MutableList<SelectedSsr> = legSsrsMap.getOrPut(legKey) { mutableListOf() }
            ssrs.add(selectedSsr)
            listOfPassengers.value = listOfPassengers.value

        }
    }

    /**
     * Same get-or-create-and-append pattern as addLegMealAddOn, keyed by journey instead of leg.
     */
    fun addJourneyBannerAddOn(journeyKey: String, selectedBannerSsr: SelectedBannerSsr) {
        listOfPassengers.value?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }?.run {
            val journeyBannerSsrsMap = modifiedSelectedAddons.journeyBannerSsrsMap
            val ssrs: MutableList<SelectedBannerSsr> = journeyBannerSsrsMap.getOrPut(journeyKey) {
                mutableListOf()
            }
            ssrs.add(selectedBannerSsr)
            listOfPassengers.value = listOfPassengers.value

        }
    }

    /**
     * Baggage is kept per journey in journeySsrsMap and is appended, not replaced.
     */
    fun addBaggageSsrs(journeyKey: String, selectedSsr: SelectedBaggageSsr) {
        listOfPassengers.value?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }?.run {
            val journeySsrsMap = modifiedSelectedAddons.journeySsrsMap
            val ssrs: MutableList<SelectedBaggageSsr> = journeySsrsMap.getOrPut(journeyKey) {
                mutableListOf()
            }
            ssrs.add(selectedSsr)
            listOfPassengers.value = listOfPassengers.value

        }
    }

    /**
     * Wheelchair choices per journey, appended in the same way as baggage.
     */
    fun addWheelchairSsr(journeyKey: String, selectedSsr: SelectedWheelChairSsr) {
        listOfPassengers.value?.firstOrNull {
            it.passengerKey == selectedPasKey.value

        }?.run {
            val wheelchairMap = modifiedSelectedAddons.wheelchairMap
            val ssrs: MutableList<SelectedWheelChairSsr> = wheelchairMap.getOrPut(journeyKey) {
                mutableListOf()
            }
            ssrs.add(selectedSsr)
            listOfPassengers.value = listOfPassengers.value

        }
    }

    /**
     * remove drops the first entry equal to selectedSsr, so the equality of SelectedSsr decides
     * what goes. getOrPut gives a leg with no list an empty one, so the map gains the key even
     * when nothing was removed.
     */
    fun removeMealAddOn(legKey: String, selectedSsr: SelectedSsr) {
        listOfPassengers.value?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }?.run {

            val legSsrsMap = modifiedSelectedAddons.legSsrsMap
            val ssrs: MutableList<SelectedSsr> = legSsrsMap.getOrPut(legKey) { mutableListOf() }
            ssrs.remove(selectedSsr)
            if ((modifiedSelectedAddons.legSsrsMap[legKey] as List<SelectedSsr>?)?.size == 0) {
                modifiedSelectedAddons.legSsrsMap[legKey]?.clear()
            }
            listOfPassengers.value = listOfPassengers.value

        }
    }

    /**
     * Fire and forget on viewModelScope. The response is only printed, and a failure is printed
     * and leaves addOnAPIStatus as it was.
     */
    fun addOn(addOnRequestWrapper: AddOnRequestWrapper) {
        viewModelScope.launch {
            try {
                val response = bookingRepository.addOns(addOnRequestWrapper)
                println(response.data)
                // Set whenever the repository call returns without throwing.
                addOnAPIStatus.value = Status.SUCCESS
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only logs the response. No status LiveData changes here, so callers get no completion signal
     * from this class.
     */
    fun deleteSSR(deleteSSRRequest: DeleteSSRRequest) {
        viewModelScope.launch {
            try {
                val response = bookingRepository.deleteSSR(deleteSSRRequest)
                println(response.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * One multi-SSR per segment: a new choice replaces the old one for that segment.
     */
    fun addSegmentOriginMultiSSRAddOn(segmentKey: String, selectedMultiSsr: SelectedMultiSsr) {
        listOfPassengers.value?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }?.run {
            val multiSsrOriginMap = modifiedSelectedAddons.multiSsrOriginMap
            multiSsrOriginMap[segmentKey] = selectedMultiSsr
            listOfPassengers.value = listOfPassengers.value

        }
    }

    /**
     * Same as the origin map, for the destination side of the segment.
     */
    fun addSegmentDestinationMultiSSRAddOn(segmentKey: String, selectedMultiSsr: SelectedMultiSsr) {
        listOfPassengers.value?.firstOrNull {
            it.passengerKey == selectedPasKey.value
        }?.run {
            val multiSsrDestinationMap = modifiedSelectedAddons.multiSsrDestinationMap
            multiSsrDestinationMap[segmentKey] = selectedMultiSsr
            listOfPassengers.value = listOfPassengers.value
        }
    }

    /**
     * Posts the passenger list again, as refreshPassengers does.
     */
    fun updateMeal() {
        listOfPassengers.value = listOfPassengers.value
    }

    fun selectMealVirtually(mealSsrs: AvailMealSsrs) {
        virtualMealSelection = mealSsrs
    }

    fun selectBannerVirtually(bannerSsrs: AvailBannerSsrs) {
        virtualBannerSelection = bannerSsrs
    }

    fun clearVirtualBannerSelections() {
        virtualBannerSelection = null
    }

    /**
     * Clears the meal and the drink but not the banner, which has its own clear method.
     */
    fun clearVirtualSelections() {
        virtualMealSelection = null
        virtualDrinkSelection.value = null
    }

    fun getVirtualDrinkSelection(): LiveData<ComplimentryDrink> {
        return virtualDrinkSelection
    }

    fun selectDrinkVirtually(compDrink: ComplimentryDrink) {
        virtualDrinkSelection.value = compDrink
    }

    /**
     * Writes through selectedPassenger rather than a lookup by selectedPasKey, and overwrites any
     * bundle for the current journey. Needs selectedPassenger and selectedJourney to be set; the
     * !! throws otherwise.
     */
    fun updateBundle(selectedBundle: AvailBundle) {
        val passengers = listOfPassengers.value
        selectedPassenger.modifiedSelectedAddons.bundlePackMap[selectedJourney.value!!.journeyKey] =
            selectedBundle
        listOfPassengers.value = passengers
    }

    /**
     * Keyed by selectedLegKey: one upgradable SSR per leg, overwritten on each call.
     */
    fun updateBundleUpgradable(selectedSsr: SelectedSsr) {
        val passengers = listOfPassengers.value
        selectedPassenger.modifiedSelectedAddons.legUpgradableSsrsMap[selectedLegKey.value!!] =
            selectedSsr
        listOfPassengers.value = passengers
    }

    /**
     * Called from updateAddOnsLoading once both loads have succeeded. It selects the first
     * passenger, if there is one, so the add-on screens start on them. It then builds empty result
     * maps and hands them, with the loaded data, to the ten-argument intersectAddons on
     * Dispatchers.Default.
     */
    private fun intersectAddons() {
        listOfPassengers.value!!.getOrNull(0)?.let {
            selectedPasKey.value = it.passengerKey
            selectedPassenger = it
        }

        val intersectedLegSsrs = mutableMapOf<String, List<AvailMealSsrs>>()
        val intersectedBannerMap = mutableMapOf<String, List<AvailBannerSsrs>>()
        val intersectedJourneySsr = mutableMapOf<String, MutableMap<String, MutableList<AvailBaggageSsr>>>()
        val intersectedExtraBaggageMap = mutableMapOf<String, List<AvailExtraBaggageSsr>>()
        val intersectedMultiSSRMap = mutableMapOf<String, List<AvailMultiSSRSsrs>>()
        val intersectedWheelchairSSRMap = mutableMapOf<String, List<AvailWheelChairSsr>>()
        val bundleDataList = mutableListOf<AvailBundle>()
        val intersectedUpgradSsrMap = mutableMapOf<String, MutableMap<String, MutableList<AvailUpgradSsr>>>()

        // Read here on the main thread, before the launch, so the background work gets the
        // responses as they stood when both loads completed.
        val ssrs = availSsrs.value?.data?.data
        val bundleSsrs = availBundleCodes.value?.data?.data


        // The new job replaces the earlier one in mergeProcess; an earlier merge that is still
        // running is not cancelled here.
        mergeProcess = viewModelScope.launch(Dispatchers.Default) {
            intersectAddons(
                ssrs,
                intersectedLegSsrs,
                intersectedBannerMap,
                intersectedJourneySsr,
                intersectedExtraBaggageMap,
                intersectedMultiSSRMap,
                intersectedWheelchairSSRMap,
                bundleSsrs,
                bundleDataList,
                intersectedUpgradSsrMap
            )
        }
    }

    /**
     * Fills each passenger's modifiedSelectedAddons from a fare breakup for the changed flight.
     * For every passenger add-on entry, it finds the leg and segment from each fare's origin and
     * destination. It then matches each service charge code against availMergedAddOns: multi-SSRs
     * by segment, meals by leg, banners by journey, and baggage and wheelchairs only when the code
     * is not a meal. Entries are appended to the lists already in the maps, which nothing here
     * clears first. Must run on the main thread because it posts availSyncAddOns.
     */
    fun syncAddOnsWithChangedFlight(fareBreakupV3: FareBreakupAndStateResponse) {

        for (i in fareBreakupV3.breakups) {


            for (j in i.addOns) {

                // Add-on entries whose passenger key is null or not in the list are skipped.
                val selectedPassenger =
                    listOfPassengers.value?.firstOrNull { it.passengerKey == (j.passengerKey ?: "") }

                if (selectedPassenger != null) {
                    val modifiedSelectedAddons = selectedPassenger.modifiedSelectedAddons


                    for (f in 0 until j.fares.size) {
                        val fare = j.fares[f]

                        var onwardLegKey = selectedOnwardJourney?.findLegKeyForJourneyWhere(
                            fare.origin, fare.destination
                        )
                        var onwardSegmentKey =
                            selectedOnwardJourney?.findSegmentKeyForJourneyWhere(
                                fare.origin ?: "",
                                fare.destination ?: ""
                            )
                        // Each fallback below that fires switches this to the return journey key.
                        var onwardJourneyKey = selectedOnwardJourney?.journeyKey ?: ""

                        // A leg or segment not on the onward journey is looked up on the return journey
                        if (onwardLegKey == null) {
                            onwardLegKey = selectedReturnJourney?.findLegKeyForJourneyWhere(
                                fare.origin, fare.destination
                            )
                            onwardJourneyKey = selectedReturnJourney?.journeyKey ?: ""

                        }

                        if (onwardSegmentKey == null) {
                            onwardSegmentKey = selectedReturnJourney?.findSegmentKeyForJourneyWhere(
                                fare.origin, fare.destination
                            )
                            onwardJourneyKey = selectedReturnJourney?.journeyKey ?: ""

                        }


                        // A fare whose leg or segment is found on neither journey adds nothing.
                        if (onwardSegmentKey != null && onwardLegKey != null) {
                            // getOrPut makes every list exist before the charges are scanned, so a
                            // leg or journey gains an empty list even when no charge matches.
                            val meals = modifiedSelectedAddons.legSsrsMap.getOrPut(onwardLegKey) {
                                mutableListOf()
                            }
                            val mealsDefault =
                                modifiedSelectedAddons.defaultLegSsrsMap.getOrPut(onwardLegKey) {
                                    mutableListOf()
                                }


                            val banners =
                                modifiedSelectedAddons.journeyBannerSsrsMap.getOrPut(onwardJourneyKey) {
                                    mutableListOf()
                                }
                            val baggage =
                                modifiedSelectedAddons.journeySsrsMap.getOrPut(onwardJourneyKey) {
                                    mutableListOf()
                                }
                            val wheelchair =
                                modifiedSelectedAddons.wheelchairMap.getOrPut(onwardJourneyKey) {
                                    mutableListOf()
                                }



                            var multiSsrOriginMap = modifiedSelectedAddons.multiSsrOriginMap
                            var multiSsrDestinationMap =
                                modifiedSelectedAddons.multiSsrDestinationMap

                            // Complimentary drink of the leg's meal card charged in this fare, if any
                            var matchedDrink: List<ComplimentryDrink> = emptyList()
                            var serviceCode: String? = null
                            // Every charge is checked against the drinks of the leg's first meal
                            // card. If several match, the last one sets serviceCode and
                            // matchedDrink, and both are then attached to every meal of this fare.
                            for (serviceCharge in fare.serviceCharges) {
                                val drinks =
                                    availMergedAddOns.mealSsrList[onwardLegKey]?.get(0)?.mealCard?.complimentryDrinks?.filter { it.dssrCode == serviceCharge.serviceTypeCode }
                                if (!drinks.isNullOrEmpty()) {
                                    serviceCode = serviceCharge.serviceTypeCode
                                    matchedDrink = drinks
                                }
                            }


                            // A single charge is tried against a multi-SSR, a banner, and either a
                            // meal or baggage and wheelchair, so one code can produce several
                            // entries.
                            for (k in fare.serviceCharges) {

                                val pass = availMergedAddOns.multiSSRSsrList[onwardSegmentKey]?.firstOrNull {
                                    it.multiSsr.ssrCode == k.serviceTypeCode
                                }

                                if (pass != null) {
                                    // The code prefix picks the side: FPD goes to the origin map
                                    // and FPA to the destination map, each replacing the segment's
                                    // earlier choice. The !! throws if the multi-SSR has no
                                    // availability entry for this passenger.
                                    if (k.serviceTypeCode.startsWith("FPD")) {
                                        val ssrData = pass.multiSsr.ssrCode
                                        val ssrKey = pass.multiSsr.passengersAvailability[j.passengerKey]!!.ssrKey
                                        val fare = k.fare
                                        multiSsrOriginMap.set(
                                            onwardSegmentKey, SelectedMultiSsr(
                                                ssrData,
                                                ssrKey,
                                                fare,
                                                pass.multiSsr,
                                                null
                                            )
                                        )
                                    }
                                    if (k.serviceTypeCode.startsWith("FPA")) {
                                        val ssrData = pass.multiSsr.ssrCode
                                        val ssrKey =
                                            pass.multiSsr.passengersAvailability[j.passengerKey]!!.ssrKey
                                        val fare = k.fare
                                        val ssr = pass.multiSsr
                                        multiSsrDestinationMap.set(
                                            onwardSegmentKey, SelectedMultiSsr(
                                                ssrData,
                                                ssrKey,
                                                fare,
                                                ssr,
                                                null
                                            )
                                        )
                                    }
                                }
                                val selectedMealSsr =
                                    this.availMergedAddOns.mealSsrList[onwardLegKey]?.firstOrNull {
                                        it.mealSsr.ssrCode == k.serviceTypeCode
                                    }
                                val selectedBannerSsr =
                                    this.availMergedAddOns.bannerSsrList[onwardJourneyKey]?.firstOrNull {
                                        it.bannerSsr.ssrCode == k.serviceTypeCode
                                    }


                                // A banner match is appended for the journey. Its ssrKey falls
                                // back to an empty string when the passenger has no availability
                                // entry.
                                if (selectedBannerSsr != null) {

                                    val ssrData = selectedBannerSsr.bannerSsr.ssrCode
                                    val ssrKey =
                                        selectedBannerSsr.bannerSsr.passengersAvailability[j.passengerKey]?.ssrKey ?: ""
                                    val fare = k.fare
                                    val ssr = selectedBannerSsr.bannerSsr.name
                                    banners.add(
                                        SelectedBannerSsr(
                                            ssrData,
                                            ssrKey,
                                            fare,
                                            ssr,
                                            null,
                                            true
                                        )
                                    )
                                }

                                if (selectedMealSsr != null) {
                                    // A zero fare builds an Ssr holding only this passenger's
                                    // PassInfo at fare 0.0, and the SelectedSsr carries the price
                                    // 0.0. A charged meal keeps the charged fare and the fetched
                                    // meal SSR. In both cases the matched drink, if any, is
                                    // attached at price 0.0.
                                    if (k.fare == 0.0) {
                                        val passengerInfo = mutableMapOf<String, PassInfo>()
                                        val ssrKey = selectedMealSsr.mealSsr.passengersAvailability[j.passengerKey]?.ssrKey ?: ""
                                        val fare = 0.0
                                        val paramFirst = PassInfo(j.passengerKey, fare, ssrKey)
                                        if (passengerInfo[j.passengerKey] == null) {
                                            passengerInfo.put(j.passengerKey, paramFirst)
                                        }
                                        var freeMealSelection = Ssr(0, k.serviceTypeCode, false, 2, selectedMealSsr.mealSsr.name, "", passengerInfo, false, 1, k.serviceTypeCode, 2)
                                        val selectedSsr =
                                            SelectedSsr(
                                                selectedMealSsr.mealSsr.ssrCode,
                                                selectedMealSsr.mealSsr.passengersAvailability[j.passengerKey]?.ssrKey ?: "",
                                                0.0,
                                                selectedMealSsr.mealCard.mealsTitle,
                                                if (matchedDrink.isNotEmpty()) ExtraSsrHolder(
                                                    matchedDrink[0].dssrCode,
                                                    serviceCode,
                                                    matchedDrink[0].drinkName,
                                                    0.0
                                                ) else null,
                                                freeMealSelection
                                            )
                                        meals.add(selectedSsr)
                                    } else {
                                        val ssrData = selectedMealSsr.mealSsr.ssrCode
                                        val ssrKey = selectedMealSsr.mealSsr.passengersAvailability[j.passengerKey]?.ssrKey ?: ""
                                        val fare = k.fare
                                        val ssr = selectedMealSsr.mealCard.mealsTitle
                                        val selectedSsr = SelectedSsr(
                                            ssrData,
                                            ssrKey,
                                            fare,
                                            ssr,
                                            if (matchedDrink.isNotEmpty()) ExtraSsrHolder(
                                                matchedDrink[0].dssrCode,
                                                serviceCode,
                                                matchedDrink[0].drinkName,
                                                0.0
                                            ) else null,
                                            selectedMealSsr.mealSsr,
                                        )

                                        meals.add(selectedSsr)
                                    }
                                    // Whatever the charge, mealsDefault also gets the meal at this
                                    // passenger's availability price, or 0.0 when there is none,
                                    // and with no drink. Example: a meal charged 0.0 whose
                                    // availability price is 350.0 gives 0.0 in legSsrsMap and
                                    // 350.0 in defaultLegSsrsMap.
                                    val ssrData = selectedMealSsr.mealSsr.ssrCode
                                    val ssrKey = selectedMealSsr.mealSsr.passengersAvailability[j.passengerKey]?.ssrKey ?: ""
                                    val availBundleCodePrice = selectedMealSsr.mealSsr.passengersAvailability[j.passengerKey]?.price ?: 0.0
                                    val availBundleCodeName = selectedMealSsr.mealCard.mealsTitle
                                    val defaultMealSsr = SelectedSsr(
                                        ssrData,
                                        ssrKey,
                                        availBundleCodePrice,
                                        availBundleCodeName,
                                        null,
                                        selectedMealSsr.mealSsr,
                                    )


                                    mealsDefault.add(defaultMealSsr)
                                } else {
                                    // Reached only when the charge is not a meal on this leg.
                                    val selectedBaggages =
                                        this.availMergedAddOns.baggageSsrList[onwardJourneyKey]

                                    if (selectedBaggages != null) {
                                        // Every inner list of the journey's baggage map is
                                        // searched, so one charge adds one entry per inner list
                                        // that holds its code. Charges named SEAT are skipped, and
                                        // the !! on weight throws when the matched baggage has no
                                        // weight.
                                        for (anyflight in selectedBaggages.values) {
                                            val selectedBaggageSsr =
                                                anyflight.firstOrNull {
                                                    it.baggageSsr.ssrCode == k.serviceTypeCode
                                                }
                                            if (selectedBaggageSsr != null && k.serviceTypeName != "SEAT") {
                                                val ssrData = k.serviceTypeCode
                                                val fare = k.fare
                                                val ssrKey = selectedBaggageSsr.baggageSsr.passengersAvailability[j.passengerKey]?.ssrKey ?: ""
                                                val baggageType = selectedBaggageSsr.baggageType
                                                val weght = selectedBaggageSsr.baggageWeight.weight!!
                                                baggage.add(
                                                    SelectedBaggageSsr(
                                                        ssrData,
                                                        ssrKey,
                                                        fare,
                                                        weght,
                                                        baggageType
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    val selectedWheelChairs =
                                        this.availMergedAddOns.wheelChairSsrList[onwardJourneyKey]

                                    // Wheelchair entries take the availability price, not the
                                    // charged fare, and keep a null ssrKey when the passenger has
                                    // no availability entry.
                                    if (selectedWheelChairs != null) {
                                        for (selectedWheelChairSsr in selectedWheelChairs) {
                                            if (selectedWheelChairSsr.wheelChairSsr.ssrCode == k.serviceTypeCode &&
                                                k.serviceTypeName != "SEAT"
                                            ) {
                                                val ssrData =
                                                    selectedWheelChairSsr.wheelChairSsr.ssrCode
                                                val price =
                                                    selectedWheelChairSsr.wheelChairSsr.passengersAvailability[j.passengerKey]?.price ?: 0.0
                                                val ssrKey = selectedWheelChairSsr.wheelChairSsr.passengersAvailability[j.passengerKey]?.ssrKey
                                                val name =
                                                    selectedWheelChairSsr.wheelChairSsr.name
                                                wheelchair.add(
                                                    SelectedWheelChairSsr(
                                                        ssrData,
                                                        ssrKey,
                                                        name,
                                                        price
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }



                        }


                    }
                }
            }
        }
        // Posted once, after all passengers are processed; an exception above leaves it unchanged.
        this.availSyncAddOns.value = Status.SUCCESS
    }

    private fun findLegKeyForJourney(
        origin: String, dest: String
    ) {
        selectedOnwardJourney?.getLegKeys()
    }

    /**
     * Skips the call when SSR availability has already succeeded, so the response is fetched once
     * per loading cycle until resetAddOnsLoadingStatus. The status reported is the Resource's own,
     * so an error Resource leaves SSR_AVAIL short of SUCCESS and the merge does not start. A
     * thrown exception records ERROR.
     */
    fun fetchSsrsKeys(ssRsAvailabilityRequestWrapper: SSRsAvailabilityRequestWrapper) {
        if (addOnsLoadingStatus.value?.get(SSR_AVAIL) == Status.SUCCESS) return
        updateAddOnsLoading(SSR_AVAIL, Status.LOADING)
        viewModelScope.launch {
            try {
                var serviceAvailability = bookingRepository.ssRsAvailability(ssRsAvailabilityRequestWrapper)
                availSsrs.value = serviceAvailability
                updateAddOnsLoading(SSR_AVAIL, serviceAvailability.status)
            } catch (e: Exception) {
                updateAddOnsLoading(SSR_AVAIL, Status.ERROR)
                e.printStackTrace()
            }
        }
    }

    fun getAvailBundleCodes(): LiveData<Resource<BundleAvailabilityResponse>> {
        return availBundleCodes
    }

    /**
     * The bundle-availability counterpart of fetchSsrsKeys. Whichever of the two finishes second
     * triggers the merge through updateAddOnsLoading.
     */
    fun fetchBundleCodes(bundleAvailabilityRequestWrapper: BundleAvailabilityRequestWrapper) {
        if (addOnsLoadingStatus.value?.get(BUNDLE_AVAIL) == Status.SUCCESS) return
        updateAddOnsLoading(BUNDLE_AVAIL, Status.LOADING)
        viewModelScope.launch {
            try {
                var serviceAvailability =
                    bookingRepository.bundleAvailability(bundleAvailabilityRequestWrapper)
                availBundleCodes.value = serviceAvailability
                updateAddOnsLoading(BUNDLE_AVAIL, serviceAvailability.status)
            } catch (e: Exception) {
                updateAddOnsLoading(BUNDLE_AVAIL, Status.ERROR)
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike fetchSsrsKeys, this has no already-loaded guard and no try/catch. A failure is kept
     * in the Deferred and rethrown by await, and SSR_AVAIL stays LOADING. The Deferred lets
     * callers await both loads together.
     */
    fun fetchSsrsKeysAsync(ssRsAvailabilityRequestWrapper: SSRsAvailabilityRequestWrapper) =
        run {
            updateAddOnsLoading(SSR_AVAIL, Status.LOADING)
            viewModelScope.async {
                val serviceAvailability =
                    bookingRepository.ssRsAvailability(ssRsAvailabilityRequestWrapper)
                availSsrs.value = serviceAvailability
                updateAddOnsLoading(SSR_AVAIL, serviceAvailability.status)
                serviceAvailability
            }
        }

    /**
     * Bundle counterpart of fetchSsrsKeysAsync, likewise with no guard and no try/catch.
     */
    fun fetchBundleCodesAsync(bundleAvailabilityRequestWrapper: BundleAvailabilityRequestWrapper) =
        run {
            updateAddOnsLoading(BUNDLE_AVAIL, Status.LOADING)
            viewModelScope.async {
                val serviceAvailability =
                    bookingRepository.bundleAvailability(bundleAvailabilityRequestWrapper)
                availBundleCodes.value = serviceAvailability
                updateAddOnsLoading(BUNDLE_AVAIL, serviceAvailability.status)
                serviceAvailability
            }
        }

    /**
     * Both samples start as soon as they are called, so awaiting sampleA and sampleB together
     * takes about one second rather than two. sampleA runs its delay on Dispatchers.IO.
     */
    fun sampleA(): Deferred<Int> {
        return viewModelScope.async(Dispatchers.IO) {
            // Simulate some asynchronous work
            delay(1000)
            1
        }
    }

    fun sampleB(): Deferred<Int> {
        return viewModelScope.async {
            // Simulate another asynchronous work
            delay(1000)
            2
        }
    }

    // Property and accessor forms in which the screens read and set the members above.
    @get:JvmName("allSsrs")
    val allSsrs get() = getAllSsrs()

    /**
     * These forms only forward to the getters above, so the same throws apply; for example,
     * allSsrs fails like getAllSsrs before data exists.
     */
    @get:JvmName("passengerDetails")
    val passengerDetails get() = getPassengerDetails()

    @get:JvmName("selectedJourneyState")
    val selectedJourneyState get() = getSelectedJourneyState()

    /**
     * Reading returns the value of selectedPasKey. Writing goes through setSelectedPassengerKey,
     * so null throws at !! and an unknown key throws in first.
     */
    @get:JvmName("selectedPassengerKey")
    @set:JvmName("selectedPassengerKey")
    var selectedPassengerKey: String?
        get() = getSelectedPassengerKey().value
        set(value) {
            setSelectedPassengerKey(value!!)
        }

    /**
     * Each flag property forwards to its get and set pair. The JvmName values keep Java from
     * seeing two getLateMeal methods.
     */
    @get:JvmName("lateMealValue")
    @set:JvmName("lateMealValue")
    var lateMeal: Boolean
        get() = getLateMeal()
        set(value) = setLateMeal(value)

    @get:JvmName("freeMealValue")
    @set:JvmName("freeMealValue")
    var freeMeal: Boolean
        get() = getFreeMeal()
        set(value) = setFreeMeal(value)

    @get:JvmName("freeMealInPNRValue")
    @set:JvmName("freeMealInPNRValue")
    var freeMealInPNR: Boolean
        get() = getFreeMealInPNR()
        set(value) = setFreeMealInPNR(value)

    /**
     * The ssrCode properties forward to the ssrCode alias pairs, and so share fields with the
     * ...Flag accessors.
     */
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

    /**
     * Renamed for Java because Kotlin already generates setBaggageToRemove as the setter of the
     * lateinit property. Each of these setters just stores its argument.
     */
    @JvmName("setBaggageToRemoveValue")
    fun setBaggageToRemove(baggageToRemove: SelectedBaggageSsr) {
        this.baggageToRemove = baggageToRemove
    }

    @JvmName("setBannerToRemoveValue")
    fun setBannerToRemove(bannerToRemove: SelectedBannerSsr) {
        this.bannerToRemove = bannerToRemove
    }

    @JvmName("setBundleToRemoveValue")
    fun setBundleToRemove(bundleToRemove: AvailBundle) {
        this.bundleToRemove = bundleToRemove
    }

    @JvmName("setMealToRemoveValue")
    fun setMealToRemove(mealToRemove: SelectedSsr) {
        this.mealToRemove = mealToRemove
    }

    @JvmName("setWheelchairToRemoveValue")
    fun setWheelchairToRemove(wheelchairToRemove: SelectedWheelChairSsr) {
        this.wheelchairToRemove = wheelchairToRemove
    }
}
