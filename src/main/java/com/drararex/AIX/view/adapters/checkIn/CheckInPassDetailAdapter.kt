/*
 * Binds one row per passenger of a booking for the check-in and manage-booking screens: name,
 * salutation, loyalty tier, add-ons, infant, baggage allowance, flight status and a check-in
 * checkbox. onBindViewHolder reads passengers from CheckInService and booking details from the PNR
 * response in checkInViewModel.withPnrData. It then calls setupData, handleCheckInRequirements and
 * handleUserStatus in that order, because each later step reads text or visibility that an earlier
 * step wrote. Ticking a row goes through savePassengerList into CheckInService's add and remove
 * methods, for the passenger and for any infant rebuilt from the PNR. The host changes the shown
 * flight with updateState, and updateSSrValue, updateisAllChecked and updateNavIndicator rebind
 * every row after changing the shared fields.
 */
package com.drararex.AIX.view.adapters.checkIn

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.drararex.AIX.app.AnalyticsNavFlow
import com.drararex.AIX.app.AppState
import com.drararex.AIX.databinding.RecyclerItineraryUserDetailsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.addons.WheelChairType
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.PassSegmentInfoC
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import java.util.Calendar

/**
 * navIndicator, isChecked, selectedFlightDetails and ssrsValue are vars that the public update
 * methods replace before rebinding. The other arguments are fixed for the adapter's lifetime.
 * ssrsValue is a map from passenger key to that passenger's segment info; it feeds lift status and
 * the equipment lookup.
 */
class CheckInPassDetailAdapter(
    private val checkInService: CheckInService,
    private var onItemClickListener: OnItemClickListener,
    private var isChecked: Boolean,
    private var navIndicator: String,
    private var checkInViewModel: CheckInViewModel,
    private var manageViewModel: ManageViewModel,
    private var selectedFlightDetails: String? = null,
    private var ssrsValue: Map<String, PassSegmentInfoC>? = null,
    private var addOnsBaggageData: AvailableAddOns? = null,
    private var addOnsService: AddOnSelectionService? = null,
    private val wheelChairAemList: List<WheelChairType>,
    private val temptingMeals: List<MealsCard>,
    private val checkBoxClickCallBack: (Boolean) -> Unit,
    private val cmsRepository: CmsRepository,
    private val activateNowListener: (Int) -> Unit

) : RecyclerView.Adapter<CheckInPassDetailAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and used by handleCheckInRestrictions for preference reads and
     * writes. Reading it before any view holder has been created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Overwritten on every handleCheckInRestrictions call, so it holds the value for the row bound
     * most recently, not for any particular row.
     */
    private var isPNRRestricted: Boolean = false
    private var isPassengerRestricted: Boolean = false

    /**
     * Check-in mode leaves out EXTRASEAT entries. filter builds a new list once, when the adapter
     * is constructed, so passengers added to the service later do not appear in check-in mode.
     */
    private var checkInPassenger =
        checkInService.passengerList.filter { it.passengerType != PassengerType.EXTRASEAT }
    /**
     * Manage-booking mode shows every passenger, EXTRASEAT entries included. handleUIData hides
     * baggage on those rows.
     */
    private var managePassenger = checkInService.passengerList


    inner class ViewHolder(val binding: RecyclerItineraryUserDetailsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The host implements this. onBPDownloadClick receives the row's passenger and the service's
     * journey as selected at click time. onRestrictedUserCheckBoxclick fires when a restricted
     * passenger on an international journey tries to tick the box.
     */
    interface OnItemClickListener {
        fun onBPDownloadClick(passenger: PassengerDetails, journey: Journey)
        fun onRestrictedUserCheckBoxclick()
    }

    /**
     * Every row's inner item list shares this one pool, so item views recycle across passengers
     * instead of each row keeping its own.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Snapshot refreshed only in updateState. Only the onward equipment branch of setupData reads
     * it; the rest of the adapter reads checkInService.selectedJourney directly.
     */
    private var selectedJourney: Journey = checkInService.selectedJourney
    /**
     * Starts at ONWARD. It decides which per-flight selection flag is read and written, and which
     * PNR journey index is used: 0 for onward, 1 for return.
     */
    private var searchState: CalendarSelectionState = CalendarSelectionState.ONWARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerItineraryUserDetailsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Captured on each creation so that handleCheckInRestrictions has a context for Utils
        // preference calls.
        context = parent.context
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Must choose the same list as onBindViewHolder; a count taken from the longer list would
        // make positions run past the end of the shorter one.
        return if (navIndicator == "FromManageBooking") {
            managePassenger.size
        } else {

            checkInPassenger.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger = if (navIndicator == "FromManageBooking") {
            managePassenger[position]
        } else {
            checkInPassenger[position]
        }
        // Runs first so that baggage, checkbox and download visibility are reset for this
        // passenger type and mode before the later steps read or change them.
        handleUIData(holder, passenger)

        // Dr and Prof titles show Mr or Ms based on gender, and nothing for any other gender. An
        // unknown title shows no salutation.
        val gender = if (passenger.gender == "Male") {
            "Mr"
        } else if (passenger.gender == "Female") {
            "Ms"
        } else {
            ""
        }


        // Lower-cased so that "MR", "Mr" and "mr" reach the same branch. A null title falls
        // through to the empty salutation.
        val title = passenger.title?.lowercase()

        when (title) {
            "mr" -> {
                holder.binding.txtSalutation.text = "Mr"
            }

            "ms" -> {
                holder.binding.txtSalutation.text = "Ms"
            }

            "mx" -> {
                holder.binding.txtSalutation.text = "Mx"
            }

            "prof" -> {
                holder.binding.txtSalutation.text = gender
            }

            "dr" -> {
                holder.binding.txtSalutation.text = gender
            }
            "prof(mx)" -> {
                holder.binding.txtSalutation.text = "Mx"
            }

            "dr(mx)" -> {
                holder.binding.txtSalutation.text = "Mx"
            }

            else -> {
                holder.binding.txtSalutation.text = ""
            }

        }

        // The literal text "null" counts as no middle name. For example, first name "A" with
        // middle "null" shows "A", while middle "K" shows "A K".
        if (passenger.middle.isNullOrEmpty() || "null" == passenger.middle) {
            holder.binding.txtFirstName.text = passenger.firstName

        } else {
            holder.binding.txtFirstName.text = "${passenger.firstName} ${passenger.middle}"
        }

        holder.binding.txtLastName.text = passenger.lastName
        // Loyalty, add-on and wheelchair lookups use the passenger bound to this row.
        val slabName = passenger.loyaltySlabName?.lowercase()
        // Compares tier types case-insensitively with the lower-cased slab name. A null slab name
        // matches an entry whose tierType is also null.
        val aemIcon = cmsRepository.aemCheckInModel.items.root.items.responsivegrid.items.check_in.loyaltyIcons.find {
            it.tierType?.lowercase() == slabName }
        // Passes the passenger's index in the service's full passengerList, not the row position.
        // In check-in mode EXTRASEAT entries are missing from the rows, so the two numbers can
        // differ. indexOf gives -1 if the passenger is not in that list.
        holder.binding.txtActivateNow.setOnClickListener {
            activateNowListener.invoke(checkInService.passengerList.indexOf(passenger))
        }
        // Any slab name other than the empty string, null included, shows the icon built from
        // cmsBaseUrl plus tierIconNeuPassNativeApp. The empty string shows neuPassLayout instead.
        if(passenger.loyaltySlabName != "") {
            holder.binding.imgLogo.visibility = View.VISIBLE
            holder.binding.neuPassLayout.visibility = View.GONE
            holder.binding.imgLogo.load("${AAIAppHelper.cmsBaseUrl}${aemIcon?.tierIconNeuPassNativeApp}")
        }else if (passenger.loyaltySlabName == "") {
                holder.binding.imgLogo.visibility = View.GONE
                holder.binding.neuPassLayout.visibility = View.VISIBLE
        }
        else {
            holder.binding.imgLogo.load("${AAIAppHelper.cmsBaseUrl}${aemIcon?.tierIcon}")
        }

        // Both lists hold passenger keys and are rebuilt from the PNR response on every bind, so a
        // change in withPnrData shows on the next rebind.
        val redCarpetPass = findRedCarpetPassList()
        val aigPass = findAIGPassList()
        // The label depends on which lists are non-empty: both, only the PVIP list, or only the
        // INSA list. With no keys at all, the layout is hidden.
        if (redCarpetPass.isNotEmpty() && aigPass.isNotEmpty()) {
            if (redCarpetPass.contains(passenger.passengerKey) && aigPass.contains(
                    passenger.passengerKey
                )
            ) {
                holder.binding.addOnsLayout.visibility = View.VISIBLE
                holder.binding.txtAddOns.text = "Red Carpet\nTATA AIG Insurance"

            } else {
                holder.binding.addOnsLayout.visibility = View.GONE
            }
        } else if (redCarpetPass.isNotEmpty()) {
            if (redCarpetPass.contains(passenger.passengerKey)) {
                holder.binding.addOnsLayout.visibility = View.VISIBLE
                holder.binding.txtAddOns.text = "Red Carpet"

            } else {
                holder.binding.addOnsLayout.visibility = View.GONE
            }
        } else if (aigPass.isNotEmpty()) {
            if (aigPass.contains(passenger.passengerKey)) {
                holder.binding.addOnsLayout.visibility = View.VISIBLE
                holder.binding.txtAddOns.text = "TATA AIG Insurance"
            } else {
                holder.binding.addOnsLayout.visibility = View.GONE
            }
        } else {
            holder.binding.addOnsLayout.visibility = View.GONE

        }

        // Holds keys of passengers with a wheelchair SSR on the selected journey. An empty list
        // hides the wheelchair layout on every row.
        val wheelChairPass = findWheelChairPassList()
        if (wheelChairPass.isNotEmpty()) {

            if (wheelChairPass.contains(passenger.passengerKey)) {
                holder.binding.wheelchairLayout.visibility = View.VISIBLE
                holder.binding.txtAddOns1.text = "Wheelchair"
            } else {
                holder.binding.wheelchairLayout.visibility = View.GONE
            }

        } else {
            holder.binding.wheelchairLayout.visibility = View.GONE
        }
        // Must come after handleUIData and before handleUserStatus, which appends a marker to the
        // baggage text written here.
        setupData(holder, passenger)
        val response =
            checkInService.checkInViewModel.withPnrData.value

        // Looks up the PNR passenger by passenger key. Blank first and last names hide the infant line.
        var infantName = response?.data?.data?.passengers?.find { it.passengerKey == passenger.passengerKey }?.infant?.name
        if (infantName?.first.isNullOrBlank() && infantName?.last.isNullOrBlank()) {
            holder.binding.txtInfantName.visibility = View.GONE
        } else {
            holder.binding.txtInfantName.visibility = View.VISIBLE
            // Blank parts are filtered out before joining, so no double spaces appear. For
            // example, first "A", blank middle and last "B" gives "+ A B (infant)"; first "A" with
            // no last name gives "+ A (infant)".
            if (infantName?.middle.isNullOrBlank()) {
                "+ ${listOfNotNull(infantName?.first, infantName?.last).filter { it.isNotBlank() }.joinToString(" ")} (infant)".also {
                    holder.binding.txtInfantName.text = it
                }
            } else {
                "+ ${listOfNotNull(infantName?.first, infantName?.middle, infantName?.last).filter { it.isNotBlank() }.joinToString(" ")} (infant)".also {
                    holder.binding.txtInfantName.text = it
                }
            }

        }
        // Uses the departure of the first segment of the service's selected journey. The journey
        // must have at least one segment, or the index access throws.
        val cal = Utils.getCalDob(checkInService.selectedJourney.segments[0].designator.departure)
        // ssrsValue stays null until updateSSrValue sets it. A null map or a missing key leaves
        // liftStatus null, which the mapping below turns into "Not checked-in".
        val liftStatus = ssrsValue?.get(passenger.passengerKey)?.liftStatus

        // Map the segment lift status to a label; a past departure turns 0 and 1 into "No show"
        val calStatus = cal < Calendar.getInstance()
        // Example: liftStatus 1 with departure yesterday gives "No show", and with departure
        // tomorrow gives "Checked-in". liftStatus 2 gives "Boarded" whatever the date.
        val userStatus = when (liftStatus) {
            0 -> if (calStatus) "No show" else "Not checked-in"
            1 -> if (calStatus) "No show" else "Checked-in"
            2 -> "Boarded"
            3 -> "No show"
            else -> "Not checked-in"
        }

        // The boarding-pass checks below compare this text with "Boarded" and "Checked-in", so any
        // change to those labels has to be made in both places.
        holder.binding.txtUserStatus.text = userStatus
        // Restore the checkbox from the passenger's selection when already added for check-in
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                if (checkInService.checkedInPassengerList.contains(passenger)) {
                    // Detaches the listener left from an earlier binding, so restoring the tick
                    // does not run it against this passenger.
                    holder.binding.checkSelect.setOnCheckedChangeListener(null)
                    holder.binding.checkSelect.isChecked = passenger.isPassengerSelectedInOnWard
                }
            }

            CalendarSelectionState.RETURN -> {
                if (checkInService.checkedInPassengerList.contains(passenger)) {
                    holder.binding.checkSelect.setOnCheckedChangeListener(null)
                    // Set on every bind of a return row whose passenger is already in the check-in
                    // list, even before the user touches the box.
                    checkInViewModel.returnFlightIsChecked =
                        true
                    holder.binding.checkSelect.isChecked = passenger.isPassengerSelectedInReturnWard
                }
            }

            else -> {}
        }

        // A new layout manager and a new CheckInPassItemsAdapter for this passenger are created on
        // every bind. Only the view pool is shared between rows.
        val linearLayoutManager =
            LinearLayoutManager(holder.binding.recyclerItineraryUserItems.context, RecyclerView.VERTICAL, false)
        // Prefetches two inner items while the outer list scrolls, so they are ready before the
        // row appears.
        linearLayoutManager.initialPrefetchItemCount = 2

        val itemsAdapter = CheckInPassItemsAdapter(
            checkInService, addOnsService, passenger, temptingMeals, checkInViewModel
        )
        holder.binding.recyclerItineraryUserItems.apply {
            layoutManager = linearLayoutManager
            adapter = itemsAdapter

            // Set the view pool
            setRecycledViewPool(viewPool)
        }

        // For a one-way journey the download shows when the passenger's onward checked-in flag is
        // set, or when the status text set above is "Boarded" or "Checked-in". For any other
        // journey type neither branch runs.
        if (checkInService.checkInViewModel.journeyType == JourneyType.ONE_WAY) {
            if (passenger.isPassengerCheckedInOwnwards || holder.binding.txtUserStatus.text.toString() == "Boarded" || holder.binding.txtUserStatus.text.toString() == "Checked-in") {
                holder.binding.imgDownload.visibility = View.VISIBLE
                holder.binding.txtBoardingPass.visibility = View.VISIBLE
            } else {
                holder.binding.imgDownload.visibility = View.GONE
                holder.binding.txtBoardingPass.visibility = View.GONE
            }
        } else if (checkInService.checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            // For a round trip, a checked-in flag counts only for the flight named by
            // selectedFlightDetails. For example, isPassengerCheckedInReturn with the onward
            // flight shown does not show the download unless the status text qualifies.
            if ((passenger.isPassengerCheckedInOwnwards && selectedFlightDetails == "Onward Flight Details") || holder.binding.txtUserStatus.text.toString() == "Boarded" || holder.binding.txtUserStatus.text.toString() == "Checked-in") {
                holder.binding.imgDownload.visibility = View.VISIBLE
                holder.binding.txtBoardingPass.visibility = View.VISIBLE
            } else if ((passenger.isPassengerCheckedInReturn && selectedFlightDetails == "Return Flight Details") || holder.binding.txtUserStatus.text.toString() == "Boarded" || holder.binding.txtUserStatus.text.toString() == "Checked-in") {
                holder.binding.imgDownload.visibility = View.VISIBLE
                holder.binding.txtBoardingPass.visibility = View.VISIBLE
            } else {
                holder.binding.imgDownload.visibility = View.GONE
                holder.binding.txtBoardingPass.visibility = View.GONE

            }
        }

        // The service's selected journey is read when the user clicks, not when the row is bound.
        holder.binding.BPassDownloadLayout.setOnClickListener {
            onItemClickListener.onBPDownloadClick(passenger, checkInService.selectedJourney)
        }



        // Sets the checkbox tick, enablement and listener for the shown flight, and reports the
        // final tick through checkBoxClickCallBack.
        handleCheckInRequirements(holder, passenger)

        // Runs last because it reads the imgDownload visibility chosen above and appends to the
        // txtBaggage text written by setupData.
        handleUserStatus(holder)

    }

    /**
     * Scans every segment of the PNR journey whose key equals the selected journey's key and
     * collects the key of each passenger with an SSR coded "PVIP". A key can appear more than
     * once, which contains ignores. With no PNR data or no matching journey, the list is empty.
     */
    private fun findRedCarpetPassList(): List<String> {
        var addOnsList = mutableListOf<String>()
        val response =
            checkInViewModel.withPnrData.value?.data?.data
        response?.journeys?.find { it.journeyKey == checkInService.selectedJourney.journeyKey }?.segments?.forEach { segment ->
            segment.passengerSegment.values.forEach { paxSegmentInfo ->
                val paxKey = paxSegmentInfo.passengerKey
                paxSegmentInfo.ssrs.forEach { ssr ->
                    if (ssr.ssrCode == "PVIP") {
                        addOnsList.add(paxKey)
                    }
                }
            }
        }
        return addOnsList
    }

    /**
     * Collects the key of each passenger carrying a fee coded "INSA" anywhere in the booking. The
     * search is not limited to the selected journey, and a passenger with two such fees is added
     * twice.
     */
    private fun findAIGPassList(): List<String> {
        val addOnsList = mutableListOf<String>()
        val response =
            checkInViewModel.withPnrData.value?.data?.data
        response?.passengers?.forEach { pax ->
            pax.fees.forEach { fee ->
                if (fee.code == "INSA") {
                    addOnsList.add(pax.passengerKey)
                }
            }

        }
        return addOnsList
    }

    /**
     * A passenger is included when any of their SSR codes on the selected journey equals a
     * wcssrCode from wheelChairAemList. An empty wheelChairAemList always gives an empty result.
     */
    private fun findWheelChairPassList(): List<String> {
        var addOnsList = mutableListOf<String>()
        val response =
            checkInViewModel.withPnrData.value?.data?.data
        response?.journeys?.find { it.journeyKey == checkInService.selectedJourney.journeyKey }?.segments?.forEach { segment ->
            segment.passengerSegment.values.forEach { paxSegmentInfo ->
                val paxKey = paxSegmentInfo.passengerKey
                paxSegmentInfo.ssrs.forEach { ssr ->
                    val ssrCode = ssr.ssrCode
                    val isWheelChairAvail = wheelChairAemList.any { ssr -> ssr.wcssrCode == ssrCode }
                    if (isWheelChairAvail) {
                        addOnsList.add(paxKey)
                    }
                }
            }
        }
        return addOnsList
    }

    /**
     * Stores the tick in the passenger's flag for the shown flight, then updates CheckInService.
     * Adding is skipped when the passenger is already in checkedInPassengerList, so repeated binds
     * add nothing twice. Removing happens only while the passenger is unticked on the other
     * flight, so unticking onward keeps a passenger who is still ticked for return.
     */
    private fun savePassengerList(passenger: PassengerDetails, isChecked: Boolean) {
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                passenger.isPassengerSelectedInOnWard = isChecked
                val response = (
                        checkInViewModel.withPnrData.value)
                val infant = response?.data?.data?.passengers?.find { it.passengerKey == passenger.passengerKey }?.infant
                if (isChecked) {
                    if (!checkInService.checkedInPassengerList.contains(passenger)) {
                        checkInService.addPassengerForCheckIn(passenger)
                        // An infant is added only when the PNR gives it a first name. An infant
                        // without one is never sent to the service.
                        if (infant != null && infant.name.first != null) {
                            // Rebuilt from the PNR infant on each call. Gender code 1 maps to
                            // "Male" and every other value to "Female". passengerKey is the
                            // parent's key, or empty when that is null. The passport fields come
                            // from the first travel document, or are empty strings when there is
                            // none.
                            val passengerDetails = PassengerDetails(
                                passengerType = PassengerType.INFANT,
                                firstName = infant.name.first,
                                middle = infant.name.middle,
                                lastName = infant.name.last,
                                dateOfBirth = Utils.getCalDob(infant.dateOfBirth),
                                passengerKey = passenger.passengerKey ?: "",
                                selectedAddons = SelectedAddons(),
                                gender = if (infant.gender == 1) "Male" else "Female",
                                parentFirstName = passenger.firstName,
                                passportNumber = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0].number else "",
                                passportExpiryDate = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.expirationDate else "",
                                passportIssuingCountyId = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.issuedByCode else "",
                                passportResCountryId = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.issuedByCode else ""
                            ).apply { countryCodeMobile = passenger.countryCodeMobile }

                            checkInService.addInfantForCheckIn(passengerDetails)
                        }
                    }
                } else {
                    // The onward flag was already cleared above, so this checks only whether the
                    // return selection still needs the passenger.
                    if (!passenger.isPassengerSelectedInReturnWard) {
                        checkInService.removePassengerForCheckIn(passenger)
                        if (infant != null && infant.name.first != null) {
                            val passengerDetails = PassengerDetails(
                                passengerType = PassengerType.INFANT,
                                firstName = infant.name.first,
                                middle = infant.name.middle,
                                lastName = infant.name.last,
                                dateOfBirth = Utils.getCalDob(infant.dateOfBirth),
                                passengerKey = passenger.passengerKey ?: "",
                                selectedAddons = SelectedAddons(),
                                gender = if (infant.gender == 1) "Male" else "Female",
                                parentFirstName = passenger.firstName,
                                passportNumber = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0].number else "",
                                passportExpiryDate = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.expirationDate else "",
                                passportIssuingCountyId = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.issuedByCode else "",
                                passportResCountryId = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.issuedByCode else ""
                            ).apply { countryCodeMobile = passenger.countryCodeMobile }

                            // Receives a newly built object, not the one passed to
                            // addInfantForCheckIn, so removal relies on how CheckInService
                            // compares infants.
                            checkInService.removeInfantForCheckIn(passengerDetails)
                        }
                    }
                }
            }

            // Mirrors the onward branch, with the return flag set and the onward flag deciding
            // whether removal happens.
            CalendarSelectionState.RETURN -> {
                passenger.isPassengerSelectedInReturnWard = isChecked
                val response = (
                        checkInViewModel.withPnrData.value)
                val infant = response?.data?.data?.passengers?.find { it.passengerKey == passenger.passengerKey }?.infant
                if (isChecked) {
                    if (!checkInService.checkedInPassengerList.contains(passenger)) {
                        checkInService.addPassengerForCheckIn(passenger)
                        if (infant != null && infant.name.first != null) {
                            val passengerDetails = PassengerDetails(
                                passengerType = PassengerType.INFANT,
                                firstName = infant.name.first,
                                middle = infant.name.middle,
                                lastName = infant.name.last,
                                dateOfBirth = Utils.getCalDob(infant.dateOfBirth),
                                passengerKey = passenger.passengerKey ?: "",
                                selectedAddons = SelectedAddons(),
                                gender = if (infant.gender == 1) "Male" else "Female",
                                parentFirstName = passenger.firstName,
                                passportNumber = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0].number else "",
                                passportExpiryDate = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.expirationDate else "",
                                passportIssuingCountyId = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.issuedByCode else "",
                                passportResCountryId = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.issuedByCode else ""
                            ).apply { countryCodeMobile = passenger.countryCodeMobile }

                            checkInService.addInfantForCheckIn(passengerDetails)
                        }
                    }
                } else {
                    if (!passenger.isPassengerSelectedInOnWard) {
                        checkInService.removePassengerForCheckIn(passenger)
                        if (infant != null && infant.name.first != null) {
                            val passengerDetails = PassengerDetails(
                                passengerType = PassengerType.INFANT,
                                firstName = infant.name.first,
                                middle = infant.name.middle,
                                lastName = infant.name.last,
                                dateOfBirth = Utils.getCalDob(infant.dateOfBirth),
                                passengerKey = passenger.passengerKey ?: "",
                                selectedAddons = SelectedAddons(),
                                gender = if (infant.gender == 1) "Male" else "Female",
                                parentFirstName = passenger.firstName,
                                passportNumber = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0].number else "",
                                passportExpiryDate = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.expirationDate else "",
                                passportIssuingCountyId = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.issuedByCode else "",
                                passportResCountryId = if (infant.travelDocuments != null && infant.travelDocuments.isNotEmpty()) infant.travelDocuments[0]?.issuedByCode else ""
                            ).apply { countryCodeMobile = passenger.countryCodeMobile }

                            checkInService.removeInfantForCheckIn(passengerDetails)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Called when a row binds unticked. It returns early while the passenger is still selected on
     * the other flight. Unlike savePassengerList it changes no selection flags, and it builds the
     * infant without passport fields.
     */
    private fun removePassengerList(passenger: PassengerDetails) {
        if (searchState == CalendarSelectionState.ONWARD && passenger.isPassengerSelectedInReturnWard) {
            return
        } else if (searchState == CalendarSelectionState.RETURN && passenger.isPassengerSelectedInOnWard) {
            return
        } else {
            checkInService.removePassengerForCheckIn(passenger)
            val response = (
                    checkInViewModel.withPnrData.value)
            val infant = response?.data?.data?.passengers?.find { it.passengerKey == passenger.passengerKey }?.infant
            if (infant != null && infant.name.first != null) {
                val passengerDetails = PassengerDetails(
                    passengerType = PassengerType.INFANT,
                    firstName = infant.name.first,
                    middle = infant.name.middle,
                    lastName = infant.name.last,
                    dateOfBirth = Utils.getCalDob(infant.dateOfBirth),
                    passengerKey = passenger.passengerKey ?: "",
                    selectedAddons = SelectedAddons(),
                    gender = if (infant.gender == 1) "Male" else "Female",
                    parentFirstName = passenger.firstName
                ).apply { countryCodeMobile = passenger.countryCodeMobile }

                checkInService.removeInfantForCheckIn(passengerDetails)
            }
        }
    }

    /**
     * Besides the state, sets the selectedFlightDetails label that setupData and the round-trip
     * boarding-pass check compare against. Any other state keeps the previous label. Every row is
     * then rebound.
     */
    fun updateState(searchState: CalendarSelectionState) {
        this.searchState = searchState
        if (searchState == CalendarSelectionState.ONWARD) selectedFlightDetails = "Onward Flight Details"
        else if (searchState == CalendarSelectionState.RETURN) selectedFlightDetails = "Return Flight Details"
        selectedJourney = checkInService.selectedJourney
        notifyDataSetChanged()

    }

    /**
     * "FromManageBooking" switches both the row count and the source list to managePassenger. Any
     * other string uses the filtered check-in list.
     */
    fun updateNavIndicator(navIndicator: String) {
        this.navIndicator = navIndicator
        notifyDataSetChanged()
    }

    /**
     * Used to trim whole-number weights: "20.0" with ".0" gives "20", while "20.5" is returned
     * unchanged.
     */
    private fun removeSuffix(input: String, suffix: String): String {
        return if (input.endsWith(suffix)) {
            input.substring(0, input.length - suffix.length)
        } else {
            input
        }
    }

    /**
     * The stored flag is read by handleCheckInRestrictions on every bind; while it is true every
     * eligible row is ticked and saved.
     */
    fun updateisAllChecked(checkVal: Boolean) {
        isChecked = checkVal
        // Unticking the header unticks every passenger on the flight shown; a passenger ticked
        // on their own after that stays ticked when the rows are bound again.
        if (!checkVal) managePassenger.forEach {
            if (searchState == CalendarSelectionState.RETURN) it.isPassengerSelectedInReturnWard = false else it.isPassengerSelectedInOnWard = false
        }
        notifyDataSetChanged()

    }

    /**
     * position indexes the PNR journeys, not the rows. ssrsValue becomes the passenger-keyed map
     * of that journey's first segment. An index past the end of the journeys list throws from get.
     */
    fun updateSSrValue(position: Int) {

        val response = (
                checkInViewModel.withPnrData.value)

        val data = response?.data
        ssrsValue = data?.data?.journeys?.get(position)?.segments?.get(0)?.passengerSegment
        notifyDataSetChanged()


    }

    /**
     * In web check-in the status text is hidden whenever the download button is visible, so only
     * one of the two shows. Manage booking always shows it, and every other flow hides it.
     */
    private fun handleUserStatus(holder: ViewHolder) {
        when (AppState.analyticsNavFlow) {
            AnalyticsNavFlow.WebCheckin -> {
                if (holder.binding.imgDownload.visibility == View.VISIBLE) {
                    holder.binding.txtUserStatus.visibility = View.GONE
                } else {
                    holder.binding.txtUserStatus.visibility = View.VISIBLE
                }
            }
            AnalyticsNavFlow.ManageBooking ->{
                holder.binding.txtUserStatus.visibility = View.VISIBLE
            }
            else -> {
                holder.binding.txtUserStatus.visibility = View.GONE
            }
        }

        // Multi-segment journeys show the applicability note and a red asterisk after the baggage text
        if (checkInService.selectedJourney.segments.size > 1) {
            holder.binding.txtApplicable.visibility = View.VISIBLE
            // Appends to the text already in txtBaggage unless it already ends with the asterisk.
            // setupData writes nothing when baggageData is empty.
            if (!holder.binding.txtBaggage.text.endsWith("*")) {
                holder.binding.txtBaggage.text = Html.fromHtml("${holder.binding.txtBaggage.text}<font color=\"#FF0000\">*")
            }
        } else {
            holder.binding.txtApplicable.visibility = View.GONE
            // Converting to a plain String drops the red colour span while keeping the characters.
            holder.binding.txtBaggage.text = holder.binding.txtBaggage.text.toString()
        }
    }

    private fun handleUIData(holder: ViewHolder, passenger: PassengerDetails) {
        when (passenger.passengerType) {
            PassengerType.EXTRASEAT -> {
                holder.binding.txtBaggage.visibility = View.GONE
                holder.binding.imgBaggage.visibility = View.GONE
            }

            else -> {
                holder.binding.txtBaggage.visibility = View.VISIBLE
                holder.binding.imgBaggage.visibility = View.VISIBLE
            }
        }

        // For any navIndicator other than these two, the checkbox and download layout keep
        // whatever visibility the recycled view had.
        when (navIndicator) {
            "FromManageBooking" -> {
                holder.binding.checkSelect.visibility = View.GONE
                holder.binding.BPassDownloadLayout.visibility = View.INVISIBLE
            }

            "FromCheckIn" -> {
                holder.binding.checkSelect.visibility = View.VISIBLE
                holder.binding.BPassDownloadLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Writes txtBaggage for the flight named by selectedFlightDetails, using baggageData entry 0
     * for onward and entry 1 for return. The return branch therefore needs at least two baggage
     * entries.
     */
    private fun setupData(
        holder: ViewHolder,
        passenger: PassengerDetails
    ) {
        if (selectedFlightDetails == "Onward Flight Details") {
            var equipmentData: String? = null
            if (passenger.baggageData?.size ?: 0 > 0) {
                // Looks up the special-equipment SSR options for the journey key of the
                // passenger's first baggage entry. The result is null when addOnsBaggageData or
                // that key is missing.
                var baggageData = addOnsBaggageData?.baggageSsrList?.get(passenger.baggageData?.get(0)?.journeyKey)?.get(
                    "Special Equipment Handling Fee (Sports / Musical / Fragile)"
                )

                var selectedIndex: Int? = null

                // Keeps the last index whose SSR code contains "PS" or "IB". For example, codes
                // [A, PS1, IB2] give index 2, and codes with neither leave selectedIndex null,
                // which skips the equipment search.
                ssrsValue?.let { map ->
                    if (map[passenger.passengerKey]?.ssrs?.size ?: 0 > 0) {
                        for (i in map[passenger.passengerKey]?.ssrs!!.indices) {
                            if (map[passenger.passengerKey]!!.ssrs[i].ssrCode.contains("PS")) {
                                selectedIndex =
                                    i


                            } else if (map[passenger.passengerKey]!!.ssrs[i].ssrCode.contains("IB")) {
                                selectedIndex =
                                    i

                            }
                        }
                    }
                }

                if (baggageData?.isNotEmpty() == true) {
                    val size = baggageData.size
                    for (i in 0 until size) {
                        val ssrsMap = ssrsValue
                        if (ssrsMap != null) {
                            if (ssrsMap[passenger.passengerKey]?.ssrs?.size ?: 0 > 0 && selectedIndex != null) {

                                // The equipment text is built only when the SSR at selectedIndex
                                // has the same code as one of the options. Characters 17 to 20 of
                                // that option's name are put in front of the fee label; a name
                                // shorter than 21 characters throws.
                                if (ssrsMap[passenger.passengerKey]!!.ssrs[selectedIndex!!].ssrCode == baggageData[i].baggageSsr.ssrCode) {
                                    equipmentData =
                                        baggageData[i].baggageSsr.name.substring(17,21) + "Special Equipment Handling Fee (Sports / Musical / Fragile)"
                                    break
                                }
                            }
                        }
                    }
                }
                // "15" is kept only when an IB add-on exists. Otherwise it is replaced by the
                // passenger's CHKBAG with any ".0" removed.
                var checkInBagData = "15"
                var interNationalWeight = ""
                // Searches the passenger's selected add-ons under the first PNR journey's key for
                // an SSR starting with "IB". When one is found, an extra line with its weight is
                // appended.
                val interNationalConnectionText =
                    passenger.selectedAddons.journeySsrsMap[checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey]?.find {
                        it.ssrCode.startsWith(
                            "IB"
                        )
                    }
                if (interNationalConnectionText != null) {
                    interNationalWeight =
                        "\n" + interNationalConnectionText.weight + " International Connecting\nBaggage"
                } else {
                    checkInBagData = removeSuffix(passenger.baggageData?.get(0)?.CHKBAG.toString(), ".0")
                    interNationalWeight = ""
                }

                if (equipmentData.isNullOrEmpty()) {
                    if (!passenger.baggageData.isNullOrEmpty()) {
                        // Example: CABG 7.0, CHKBAG 20.0, no IB add-on and an SB add-on with
                        // weight 5 and type T give "7 kg Cabin + 20 kg Check-in " followed by a
                        // new line and "+ 5 T".
                        holder.binding.txtBaggage.text =
                            "${removeSuffix(passenger.baggageData?.get(0)?.CABG.toString(), ".0")} kg Cabin + ${checkInBagData} kg Check-in " + interNationalWeight + "\n" + "${
                                (passenger.selectedAddons.journeySsrsMap[checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey]?.find {
                                    it.ssrCode.startsWith(
                                        "SB"
                                    )
                                })?.let {
                                    "+ ${it.weight} ${it.baggageType}"
                                } ?: ""
                            }"
                    }
                } else {
                    // With equipment, the weight of the last add-on under the first journey's key
                    // comes first. An SB add-on looked up under selectedJourney's key follows, and
                    // the equipment text comes after that.
                    holder.binding.txtBaggage.text =
                        "${removeSuffix(passenger.baggageData?.get(0)?.CABG.toString(), ".0")} kg Cabin + ${checkInBagData} kg Check-in " + interNationalWeight + "\n" + "${
                            passenger.selectedAddons.journeySsrsMap[checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                                0
                            )?.journeyKey]?.last()?.weight
                        }${
                            (passenger.selectedAddons.journeySsrsMap[selectedJourney.journeyKey]?.find {
                                it.ssrCode.startsWith(
                                    "SB"
                                )
                            })?.let {
                                "+ ${it.weight} ${it.baggageType}"
                            } ?: ""
                        }" + equipmentData
                }
            }
        } else if (selectedFlightDetails == "Return Flight Details") {
            // The return flight is laid out the same way from baggageData entry 1 and PNR journey
            // 1. Only "PS" codes choose the SSR index, and no SB add-on line is written.
            var equipmentData: String? = null
            if (passenger.baggageData?.size ?: 0 > 0) {
                var baggageData = addOnsBaggageData?.baggageSsrList?.get(passenger.baggageData?.get(1)?.journeyKey)?.get(
                    "Special Equipment Handling Fee (Sports / Musical / Fragile)"
                )

                var selectedIndex: Int? = null

                ssrsValue?.let { map ->
                    if (map[passenger.passengerKey]?.ssrs?.size ?: 0 > 0) {
                        for (i in map[passenger.passengerKey]?.ssrs!!.indices) {
                            if (map[passenger.passengerKey]!!.ssrs[i].ssrCode.contains("PS")) {
                                selectedIndex =
                                    i

                            }
                        }
                    }
                }

                if (baggageData?.isNotEmpty() == true) {
                    val size = baggageData.size
                    for (i in 0 until size) {
                        val ssrsMap = ssrsValue
                        if (ssrsMap != null) {
                            if (ssrsMap[passenger.passengerKey]?.ssrs?.size ?: 0 > 0 && selectedIndex != null) {

                                if (ssrsMap[passenger.passengerKey]!!.ssrs[selectedIndex!!].ssrCode == baggageData[i].baggageSsr.ssrCode) {
                                    equipmentData =
                                        baggageData[i].baggageSsr.name.substring(17,21) + "Special Equipment Handling Fee (Sports / Musical / Fragile)"
                                    break
                                }
                            }
                        }
                    }
                }
                var checkInBagData = "15"
                var interNationalWeight = ""
                val interNationalConnectionText =
                    passenger.selectedAddons.journeySsrsMap[checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey]?.find {
                        it.ssrCode.startsWith(
                            "IB"
                        )
                    }
                if (interNationalConnectionText != null) {
                    interNationalWeight =
                        "\n" + interNationalConnectionText.weight + " International Connecting\nBaggage"
                } else {
                    checkInBagData = removeSuffix(passenger.baggageData?.get(1)?.CHKBAG.toString(), ".0")
                    interNationalWeight = ""
                }

                if (equipmentData.isNullOrEmpty()) {
                    if (!passenger.baggageData.isNullOrEmpty()) {
                        // Example: CABG 7.0 and CHKBAG 15.0 with no IB add-on give "7 kg Cabin +
                        // 15 kg Check-in ".
                        holder.binding.txtBaggage.text =
                            "${removeSuffix(passenger.baggageData?.get(1)?.CABG.toString(), ".0")} kg Cabin + ${checkInBagData} kg Check-in " + interNationalWeight

                    }
                } else {
                    holder.binding.txtBaggage.text =
                        "${removeSuffix(passenger.baggageData?.get(1)?.CABG.toString(), ".0")} kg Cabin + ${checkInBagData} kg Check-in ${interNationalWeight}" + equipmentData
                }
            }
        }
    }

    private fun handleCheckInRequirements(holder: ViewHolder, passenger: PassengerDetails) {
        // A recycled row still holds the listener of the passenger bound before; it goes before
        // the box is set, and the button state is re-evaluated at the end instead.
        holder.binding.checkSelect.setOnCheckedChangeListener(null)
        val response = checkInViewModel.withPnrData.value
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                // Onward reads PNR journey 0 and return reads journey 1. The box is unticked and
                // disabled when data.idProduct is true, when the window is "Close", or when the
                // lift status is anything but 0; a missing status also counts as not 0.
                val liftStatus =
                    response?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(passenger.passengerKey)?.liftStatus
                val hasBooked =
                    response?.data
                val checkInWindow = response?.data?.data?.journeys?.get(0)?.CheckInWindow ?: null

                if (response != null && hasBooked != null && hasBooked.idProduct || checkInWindow == "Close" || liftStatus != 0) {
                    holder.binding.checkSelect.isChecked = false
                    holder.binding.checkSelect.isEnabled = false
                } else {
                    // Eligible rows start ticked. handleCheckInRestrictions may then change the
                    // tick and the enablement.
                    holder.binding.checkSelect.isChecked = true
                    holder.binding.checkSelect.isEnabled = true
                    handleCheckInRestrictions(holder, passenger)
                }
            }

            CalendarSelectionState.RETURN -> {
                val liftStatus =
                    response?.data?.data?.journeys?.get(1)?.segments?.get(0)?.passengerSegment?.get(passenger.passengerKey)?.liftStatus

                val hasBooked =
                    response?.data
                val checkInWindow = response?.data?.data?.journeys?.get(1)?.CheckInWindow ?: null
                if (response != null && hasBooked != null && hasBooked.idProduct || checkInWindow == "Close" || liftStatus != 0) {
                    holder.binding.checkSelect.isEnabled = false
                    holder.binding.checkSelect.isChecked = false
                } else {
                    holder.binding.checkSelect.isChecked = true
                    holder.binding.checkSelect.isEnabled = true
                    handleCheckInRestrictions(holder, passenger)
                }
            }

            else -> {}
        }
        // Reports this row's final tick to the host once per bind, whether or not the user touched
        // the box.
        checkBoxClickCallBack(holder.binding.checkSelect.isChecked)
    }

    /**
     * Copies the PNR-level restriction onto the matching detailedPassengers entry and saves this
     * passenger's restriction to preferences. It then attaches the tick listener, applies the tick
     * for the shown flight, and lastly applies the date-window check.
     */
    private fun handleCheckInRestrictions(holder: ViewHolder, passenger: PassengerDetails) {
        isPNRRestricted = checkInService.checkInViewModel.pNRRestriction
        isPassengerRestricted = checkInService.checkInViewModel.getPassengerRestriction(passenger.passengerKey)
        val paxDetails = checkInViewModel.detailedPassengers.value?.find {
            it.passengerKey == passenger.passengerKey
        }
        // Needs detailedPassengers to be loaded and to contain this passenger key. A null list
        // fails the !! check, and a missing key makes indexOf return -1, which the index access
        // rejects.
        checkInViewModel.detailedPassengers.value!![checkInViewModel.detailedPassengers.value!!.indexOf(
            paxDetails
        )].isPassRestrictedForCheckIn = isPNRRestricted
        if (isPassengerRestricted) {
            holder.binding.checkSelect.isEnabled = true
            holder.binding.checkSelect.isChecked = true
        }
        // Written under the same key on each bind, so the stored value is the one for the row
        // bound most recently.
        Utils.putString(context, "PassengerRestrictedForCheckIn", isPassengerRestricted.toString()
        )

        // When the passenger's isPassRestrictedForCheckIn is set and the stored "JourneyType" is
        // "International", a tick is undone and the host is told. Setting the box to false here
        // fires this listener again with false, which stays in the same branch without calling the
        // host.
        holder.binding.checkSelect.setOnCheckedChangeListener { _, isChecked ->
            when (passenger.isPassRestrictedForCheckIn && Utils.getString(
                context, "JourneyType"
            ) == "International"
            ) {
                true -> {
                    holder.binding.checkSelect.isChecked =
                        false
                    if (isChecked) {
                        onItemClickListener.onRestrictedUserCheckBoxclick()
                    }
                }

                else -> {
                    // On any change, tick or untick, the shown flight's IsChecked flag in the view
                    // model becomes true before the selection is saved.
                    when (searchState) {
                        CalendarSelectionState.ONWARD ->
                            checkInViewModel.onwardFlightIsChecked =
                                true

                        CalendarSelectionState.RETURN ->
                            checkInViewModel.returnFlightIsChecked =
                                true

                        else -> {}
                    }

                    savePassengerList(passenger, isChecked)
                }
            }
            checkBoxClickCallBack(isChecked)
        }

        // Runs on every bind after the listener is attached. While the adapter-wide isChecked flag
        // from updateisAllChecked is set every row is ticked; otherwise the row keeps the
        // passenger's own tick on the flight shown. Setting isChecked here fires the new listener,
        // and savePassengerList is then also called directly.
        if (isChecked) {
            holder.binding.checkSelect.isChecked = true
            savePassengerList(passenger, isChecked)

        } else {
            holder.binding.checkSelect.isChecked =
                if (searchState == CalendarSelectionState.RETURN) passenger.isPassengerSelectedInReturnWard else passenger.isPassengerSelectedInOnWard
            if (!holder.binding.checkSelect.isChecked) removePassengerList(passenger)
        }
        // Runs last so that it overrides the steps above: outside the check-in date window the box
        // ends unticked and disabled. Unticking here fires the listener attached above, which
        // saves the untick.
        checkInService.let {
            when (it.validateCheckInDate()) {
                true -> {
                    holder.binding.checkSelect.isEnabled = true
                }

                else -> {
                    holder.binding.checkSelect.isChecked = false
                    holder.binding.checkSelect.isEnabled = false
                }
            }
        }
    }
}
