/*
 * Builds the check-in add-ons screen and decides which meal offers it shows for one flight
 * segment. The constructor receives the view models, listener and add-on details, and builds a
 * repository and view model factory from them. onCreateView inflates the binding and creates
 * addonService over addOnsViewModel, so it must run before setMealsAdapter. setMealsAdapter reads
 * the selected journey, the leg's meal SSRs and the passengers' PNR fees, and sets the lateMeal,
 * freeMeal and freeMealInPNR flags on addOnsViewModel. It then writes meal entries built from paid
 * fees into addonService.availAddOns.mealSsrList under the leg key, and finally calls
 * setAddOnsAdapter with the fare category.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.addons.AddOns
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.PassInfo
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

/**
 * Fragment for check-in ancillaries that also acts as the click listener for the banner, baggage
 * weight and international baggage weight adapters.
 */
class CheckInAddOnsAncillaryFragment : Fragment, AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private lateinit var binding: FragmentAddOnsAncillaryBinding
    private lateinit var implementationListener: CheckInImplementationListener
    /**
     * Created in onCreateView rather than in the constructor, so any call that touches it before
     * the view exists throws UninitializedPropertyAccessException; its availAddOns.mealSsrList,
     * keyed by leg key, is the map setMealsAdapter reads and rewrites.
     */
    internal lateinit var addonService: AddOnSelectionService
    private lateinit var preportService: CheckinPreportService
    private lateinit var addOnsViewModel: AddOnsViewModel
    private lateinit var checkInViewModel: CheckInViewModel
    private lateinit var apiServices: ApiServices
    private var selPosition: Int = 0
    private lateinit var dialog: Dialog
    private var fareType: String? = null
    /**
     * Supplies freeMealCode, which the free-meal branch of setMealsAdapter looks for among the
     * passenger's segment SSRs.
     */
    private lateinit var aemAddOnsDetails: AddOns
    private val serviceTypeTag: String = checkIn

    val mealsPrice = mutableListOf<Int>()
    private var overflowPrice: Int = 0
    private lateinit var authenticationState: AuthenticationState
    private lateinit var repository: SkySurferRepository
    private lateinit var viewModelFactory: AirIndiaViewModelFactory

    constructor(
        preportService: CheckinPreportService,
        authenticationState: AuthenticationState,
        implementationListener: CheckInImplementationListener,
        addOnsViewModel: AddOnsViewModel,
        aEMDetails: AddOns,
        checkInViewModel: CheckInViewModel,
    ) : super() {
        this.aemAddOnsDetails = aEMDetails
        this.authenticationState = authenticationState
        this.implementationListener = implementationListener
        this.addOnsViewModel = addOnsViewModel
        if (authenticationState == AuthenticationState.AUTHENTICATED) {
            this.repository = SkySurferRepository(SkySurferAPIClient.invoke().create(ApiServices::class.java))
        } else {
            this.repository = SkySurferRepository(SkySurferAPIClient.invoke().create(ApiServices::class.java))
        }
        // The factory needs repository, so the branches above must assign it before this line
        // runs.
        viewModelFactory = AirIndiaViewModelFactory(repository, this.addOnsViewModel, authenticationState)
        this.checkInViewModel = checkInViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentAddOnsAncillaryBinding.inflate(inflater, container, false)
        // Built from the same addOnsViewModel the constructor stored, so both share meal state
        // through that view model.
        addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        return binding.root
    }

    /**
     * Picks the fare category for the segment at position, sets the meal banner visibility,
     * recomputes the meal flags on addOnsViewModel and merges meals already paid in the PNR into
     * the leg's meal list before building the add-ons adapter. It needs binding and addonService,
     * so it must run after onCreateView.
     */
    fun setMealsAdapter(position: Int) {
        var farecat: String? = null
        val journey = checkInViewModel.selectedJourney.value
        // A position inside the segment list uses that segment's first fare; otherwise segment 0
        // is used. With two segments, position 1 reads segment 1 and position 3 falls back to
        // segment 0. A null journey counts as size 0.
        if (position < (journey?.segments?.size ?: 0)) {
            val currentFare = journey?.segments?.get(position)?.fares?.get(0)
            val sel = addOnsViewModel.selectedJourneyState.value
            // farecat is set only for ONWARD or RETURN; any other selection state leaves it null
            // and null reaches setAddOnsAdapter.
            if (CalendarSelectionState.ONWARD == sel) {
                farecat = currentFare?.productClass
            } else if (CalendarSelectionState.RETURN == sel) {
                farecat = currentFare?.productClass
            }
        } else {
            val currentFare = journey?.segments?.get(0)?.fares?.get(0)
            val sel = addOnsViewModel.selectedJourneyState.value
            if (CalendarSelectionState.ONWARD == sel) {
                farecat = currentFare?.productClass
            } else if (CalendarSelectionState.RETURN == sel) {
                farecat = currentFare?.productClass
            }
        }

        // First pass over the leg's meal list; it shows the banner for any non-empty list.
        if(addonService.availAddOns.mealSsrList[addonService.selectedLegKey]!=null){
            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size != 0){
                binding.temptingMealsLayout.visibility = View.VISIBLE
            } else{
                binding.temptingMealsLayout.visibility = View.GONE}
        } else{
            binding.temptingMealsLayout.visibility = View.GONE
        }

        // This check runs after the one above, so its result is the one that stays. An offered
        // LTML hides the banner, and so does a single offered CPML. An empty or missing list for
        // the leg hides it too. Any other case shows it.
        if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey].isNullOrEmpty()) {
            binding.temptingMealsLayout.visibility = View.GONE
        } else if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.find { it.mealSsr.feeCode == "LTML" } != null){
            binding.temptingMealsLayout.visibility = View.GONE
        } else
            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 1 ){
                if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.get(0)?.mealSsr?.ssrCode == "CPML"){
                    binding.temptingMealsLayout.visibility = View.GONE
                }
                else{
                    binding.temptingMealsLayout.visibility = View.VISIBLE
                }
            }
            else {
                binding.temptingMealsLayout.visibility = View.VISIBLE
        }

        // Collects meal entries built from the passengers' paid fees; the same list object is put
        // into mealSsrList, so entries added after a put also appear under that leg key.
        val tempTemptingMealsList= mutableListOf<AvailMealSsrs>()

        val passengerSelected =   checkInViewModel.detailedPassengers.value

        // All three flags are reset on each call so values from an earlier segment or journey do
        // not carry over.
        addOnsViewModel.lateMeal =false

        addOnsViewModel.freeMeal = false
        addOnsViewModel.freeMealInPNR = false

        // Late meal applies when no leg SSRs are offered, or the first leg offers LTML or only a single SSR
        if((addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0) == 0){
            addOnsViewModel.lateMeal = true
        }else if((addOnsViewModel.allSsrs?.data?.legSsrs?.size ?: 0) >= 1) {
            // Only the first entry of legSsrs is examined, whatever position is. For example, SSRs
            // [LTML, VGML] set lateMeal through hasLTML, and a single SSR [VGML] sets it through
            // hasSsrCount.
            val hasLTML = addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.firstOrNull { it.ssrCode == "LTML" } != null
            val hasSsrCount = addOnsViewModel.allSsrs?.data?.legSsrs?.get(0)?.ssrs?.size == 1
            if (hasLTML || hasSsrCount) {
                addOnsViewModel.lateMeal = true
            }
        }

        if (addOnsViewModel.lateMeal) {
            passengerSelected?.forEach { it ->
                val passengerdetails = checkInViewModel.withPnrData.value?.data?.data?.passengers?.firstOrNull { it1 -> it1.passengerKey == it.passengerKey }
                val selectedJourneyKey = addOnsViewModel.selectedJourney.value?.journeyKey
                val selectedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find { it1 -> it1.journeyKey == selectedJourneyKey }
                // legKey comes from the first leg of the PNR segment at position in the journey
                // whose key matches the selected journey; if any step is missing it is empty and
                // entries are stored under that empty key.
                val legKey = selectedJourney?.segments?.getOrNull(position)?.legs?.firstOrNull()?.legKey  ?: ""

                // Counts the SSRs offered on this leg only when the PNR holds exactly two
                // journeys; otherwise the count is 0.
                val mealCodes = if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size ?: 0) == 2){
                    addOnsViewModel.allSsrs?.data?.legSsrs?.find { it1 -> it1.legKey == legKey }?.ssrs?.size ?: 0
                } else 0
                if (mealCodes<=2) {
                    addOnsViewModel.lateMeal = true
                }

                // Meals the passenger already paid for in the PNR
                val mmsrArray =
                    checkInViewModel.temptingMealsItems.filter { mSSR ->
                        passengerdetails?.fees?.any { it.code == mSSR.mssrCode } == true
                    }
                var origin=""
                var destination=""

                // String templates turn a missing origin or destination into the text null, so
                // orgDest then holds null in place of the missing code.
                origin = "${addOnsViewModel.selectedJourney.value?.segments?.getOrNull(position)?.designator?.origin}"
                destination=  "${addOnsViewModel.selectedJourney.value?.segments?.getOrNull(position)?.designator?.destination}"

                // For origin AAA and destination BBB, orgDest is AAABBB, matched against the last
                // space-separated word of a fee's flightReference.
                val orgDest = origin+destination

                mmsrArray.forEach {mSSR->

                    passengerdetails?.fees?.forEach {

                        if(it.flightReference!=null) {
                            // A flightReference whose text ends in " AAABBB" yields AAABBB here;
                            // one with no spaces yields the whole text.
                            val ssrOrgDest =
                                it.flightReference.toString().split(" ").lastOrNull()
                            if (ssrOrgDest == orgDest){
                            // Keeps the fee only when its code matches the meal card's mssrCode,
                            // so each card pairs only with its own fees.
                            val mssrCode = if (mSSR.mssrCode == it.code) it else null
                            if (mssrCode?.flightReference!=null){
                                val mssrOrgDest =
                                    mssrCode.flightReference.toString().split(" ").lastOrNull()
                                if(mssrOrgDest == ssrOrgDest) {
                                    val ssrcode = it.ssrCode
                                    val ssrNumber = it.ssrNumber
                                    // Fees with no ssrCode are skipped and add no entry.
                                    if (ssrcode != null) {
                                        // The price is the amount of the fee's first service
                                        // charge; the legKey inside PassInfo is left empty.
                                        val passInfo = PassInfo(
                                            passengerKey = passengerdetails.passengerKey,
                                            ssrPrice = it.serviceCharges[0].amount,
                                            legKey = ""
                                        )
                                        val freeMealAvailability = mutableMapOf<String, PassInfo>()
                                        freeMealAvailability[passengerdetails.passengerKey] =
                                            passInfo
                                        // Builds a meal SSR for the paid fee whose availability
                                        // map holds only this passenger; the first argument is the
                                        // PNR passenger count plus one, so three passengers give
                                        // 4, and the fee's ssrCode fills both code positions with
                                        // its ssrNumber last.
                                        val freemeal = Ssr(
                                            (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: 0) + 1,
                                            ssrcode,
                                            true,
                                            5,
                                            "",
                                            "",
                                            freeMealAvailability,
                                            false,
                                            0,
                                            ssrcode,
                                            ssrNumber
                                        )


                                        // Skips duplicates: if this passenger already has an entry
                                        // with the same ssrCode, a second fee with that code adds
                                        // nothing.
                                        val result1 = tempTemptingMealsList.find {
                                            it.mealSsr.ssrCode == ssrcode &&
                                                    it.mealSsr.passengersAvailability?.get(passengerdetails.passengerKey)?.passengerKey?.equals(
                                                        passengerdetails.passengerKey
                                                    ) == true
                                        }
                                        if (result1 == null) {
                                            tempTemptingMealsList.add(
                                                AvailMealSsrs(
                                                    mealSsr = freemeal,
                                                    mealCard = mSSR
                                                )
                                            )
                                        }
                                        // Runs for each matching fee and stores the growing list
                                        // under legKey, replacing whatever list that key held
                                        // before.
                                        addonService.availAddOns.mealSsrList.put(
                                            legKey,
                                            tempTemptingMealsList
                                        )
                                    }
                                }
                            }
                        }
                        }
                    }
                }

            }
        } else{
            // Free-meal path: the list starts empty and is filled only from fees on this segment.
            tempTemptingMealsList.clear()
            passengerSelected?.forEach { it ->
                val passengerdetails = checkInViewModel.withPnrData.value?.data?.data?.passengers?.firstOrNull { it1 -> it1.passengerKey == it.passengerKey }

                val selectedJourney = checkInViewModel.withPnrData.value?.data?.data?.journeys?.find {it1->
                    it1.journeyKey == addOnsViewModel.selectedJourney.value?.journeyKey}
                // Set for each passenger visited, so freeMeal ends true whenever at least one
                // passenger is selected.
                addOnsViewModel.freeMeal = true
                val legKey = selectedJourney?.segments?.getOrNull(position)?.legs?.firstOrNull()?.legKey ?: ""
                // The lookup below uses the passenger selected in addonService, not the passenger
                // of this iteration, so each iteration checks the same passenger.
                val passengerSelectedkey = addonService.selectedPassenger.passengerKey
                val freeMealCodeinAE = aemAddOnsDetails.freeMealCode
                // freeMealInPNR becomes true when that passenger's SSRs on this PNR segment
                // include the free meal code from the add-on details.
                val freeMealPaxInPNR = selectedJourney?.segments?.getOrNull(position)?.passengerSegment?.get(passengerSelectedkey)?.ssrs?.find {
                    it1 -> it1.ssrCode.equals(freeMealCodeinAE) }
                if (freeMealPaxInPNR!=null){
                    addOnsViewModel.freeMealInPNR = true
                }

                // Meals the passenger already paid for in the PNR
                val mmsrArray =
                    checkInViewModel.temptingMealsItems.filter { mSSR ->
                        passengerdetails?.fees?.any { it.code == mSSR.mssrCode } == true
                    }
                var origin=""
                var destination=""

                 origin = "${addOnsViewModel.selectedJourney.value?.segments?.getOrNull(position)?.designator?.origin}"
                 destination=  "${addOnsViewModel.selectedJourney.value?.segments?.getOrNull(position)?.designator?.destination}"

                val orgDest = origin+destination

                mmsrArray.forEach {mSSR->

                    passengerdetails?.fees?.forEach {

                        // Fees are matched to meal cards and to the segment's origin and
                        // destination exactly as in the late-meal path above.
                        if(it.flightReference!=null) {
                            val ssrOrgDest =
                                it.flightReference.toString().split(" ").lastOrNull()
                            if (ssrOrgDest == orgDest){
                                val mssrCode = if (mSSR.mssrCode == it.code) it else null
                                if (mssrCode?.flightReference!=null){
                                    val mssrOrgDest =
                                        mssrCode.flightReference.toString().split(" ").lastOrNull()
                                    if(mssrOrgDest == ssrOrgDest) {
                                        val ssrcode = it.ssrCode
                                        val ssrNumber = it.ssrNumber
                                        if (ssrcode != null) {
                                            val passInfo = PassInfo(
                                                passengerKey = passengerdetails.passengerKey,
                                                ssrPrice = it.serviceCharges[0].amount,
                                                legKey = ""
                                            )
                                            val freeMealAvailability = mutableMapOf<String, PassInfo>()
                                            freeMealAvailability[passengerdetails.passengerKey] =
                                                passInfo
                                            val freemeal = Ssr(
                                                (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: 0) + 1,
                                                ssrcode,
                                                true,
                                                5,
                                                "",
                                                "",
                                                freeMealAvailability,
                                                false,
                                                0,
                                                ssrcode,
                                                ssrNumber
                                            )
                                            // Unlike the late-meal path, duplicates are checked
                                            // against the list already stored under the view
                                            // model's selected leg key, with availability looked
                                            // up by the view model's selected passenger key.
                                            val result = addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]?.find {
                                                    it.mealSsr.ssrCode == ssrcode &&  it.mealSsr.passengersAvailability?.get(addOnsViewModel.selectedPassengerKey.value)?.passengerKey?.equals(
                                                            passengerdetails.passengerKey) == true
                                            }
                                            if (result == null) {
                                                tempTemptingMealsList.add(
                                                    AvailMealSsrs(
                                                        mealSsr = freemeal,
                                                        mealCard = mSSR
                                                    )
                                                )

                                                // Keep the meals already offered on the selected leg
                                                addonService.availAddOns.mealSsrList[addOnsViewModel.selectedLegKey.value]
                                                    ?.forEach { tempTemptingMeal: AvailMealSsrs ->
                                                        val tempMeal =
                                                            tempTemptingMealsList.find { tempTemptingMeal1: AvailMealSsrs ->
                                                                tempTemptingMealsList.any {
                                                                    tempTemptingMeal1.mealSsr.ssrCode == tempTemptingMeal.mealSsr.ssrCode
                                                                }
                                                            }
                                                        // tempMeal is non-null when the list already holds
                                                        // an entry with the same ssrCode, so an offered meal
                                                        // is appended only once. If the list holds VGML from
                                                        // the PNR and the leg offers VGML and AVML, only
                                                        // AVML is added.
                                                        if (tempMeal == null) {
                                                            tempTemptingMealsList.add(
                                                                AvailMealSsrs(
                                                                    tempTemptingMeal.mealSsr,
                                                                    tempTemptingMeal.mealCard
                                                                )
                                                            )

                                                        }
                                                    }

                                                // Reads used the view model's selected leg key, but
                                                // the merged list is stored under legKey taken from
                                                // the PNR segment.
                                                addonService.availAddOns.mealSsrList.put(
                                                    legKey,
                                                    tempTemptingMealsList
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


        // Runs last, after mealSsrList has been rewritten for the leg, and passes the fare
        // category chosen at the top, which may be null.
        setAddOnsAdapter(farecat)
    }
}
