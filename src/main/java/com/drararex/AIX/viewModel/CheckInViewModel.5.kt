/*
 * Holds the state of a check-in flow. LiveData and StateFlow fields carry server responses,
 * boarding passes and selections to the UI, while plain lists hold data the flow edits in place.
 * The main path starts from the PNR response stored in withPnrCheckInData: processPnrData reads it
 * and fills the detailed passenger list, associatedAdultList, the onward and return journeys, the
 * navigation token and one baggage entry per journey. The lookups by passenger key (wheelchair
 * need, wheelchair type and check-in status per direction) read the same stored response, so they
 * answer false or null until it is set.
 */
package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.addons.PassengerInfo
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.addons.UpdatedBaggage
import com.drararex.AIX.model.entity.checkIn.CheckInPassengerDetails
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.PassSegmentInfoC
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.checkIn.SegmentC
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar

class CheckInViewModel : ViewModel() {

    private val cmsRepository: CmsRepository = CmsRepository()

    private val _selectedJourney = MutableLiveData<Journey?>()
    val selectedJourney: LiveData<Journey?> get() = _selectedJourney

    private val _onwardJourneyBorardingPass = MutableLiveData<Triple<String, String, String>?>()
    val onwardJourneyBorardingPass: LiveData<Triple<String, String, String>?> get() = _onwardJourneyBorardingPass

    private val _returnJourneyBorardingPass = MutableLiveData<Triple<String, String, String>?>()
    val returnJourneyBorardingPass: LiveData<Triple<String, String, String>?> get() = _returnJourneyBorardingPass

    var resumeJourneyUrl: String? = null

    private val _exitRowSeats = MutableLiveData<List<String>>()
    val exitRowSeats: LiveData<List<String>> get() = _exitRowSeats

    //Withoit PNR Data call
    internal val _withoutPnrCheckInData: MutableLiveData<Resource<RecordLoactorWithoutPnrResponseData>?> =
        MutableLiveData()
    internal val withoutPnrCheckInData: LiveData<Resource<RecordLoactorWithoutPnrResponseData>?> =
        _withoutPnrCheckInData

    //PNR Data call
    internal val withPnrCheckInData: MutableLiveData<Resource<RecordLocatorResponse>?> =
        MutableLiveData()

    val _createdTravelDocumentResponse =
        MutableLiveData<Resource<LoadSessionCreateTravelDocumentResponse>?>()
    val createdTravelDocumentResponse: LiveData<Resource<LoadSessionCreateTravelDocumentResponse>?> =
        _createdTravelDocumentResponse

    val mSession = MutableLiveData<LoadSessionCreateTravelDocumentResponse>()

    val _checkInResponse = MutableLiveData<Resource<CheckInResponse>>()
    val checkInResponse: LiveData<Resource<CheckInResponse>> get() = _checkInResponse

    /**
     * Starts in the loading state with no data, so collectors see loading before any boarding pass
     * result. The public boardingPassResponse below is this same MutableStateFlow, not a read-only
     * view.
     */
    private val _boardingPassResponse =
        MutableStateFlow<Resource<Pair<String, OneWayOneJourneyBoardingPassResponse?>?>>(
            Resource.loading(
                null
            )
        )
    val boardingPassResponse = _boardingPassResponse

    /**
     * Plain mutable lists rather than LiveData, so changes to them notify no observer.
     */
    val selectedSeatList: ArrayList<SelectedSeat> = arrayListOf()
    private val _passengerListForJourney = MutableLiveData<List<PassengerForJourney>>()
    val passengerListForJourney: LiveData<List<PassengerForJourney>> get() = _passengerListForJourney

    val selectedCheckInPassengerList: MutableList<CheckInPassengerCountModel> = mutableListOf()

    val passengerInfoList = ArrayList<PassengerDetails>()
    val detailPassengerList = mutableListOf<PassengerDetails>()


    val countryListLiveData = MutableLiveData<List<Country>?>()
    val stateListLiveData = MutableLiveData<State?>()

    /**
     * True only when the first passenger whose key matches has a special need with code WCHR.
     * Missing PNR data, an unknown key or no special needs all give false. processPnrData uses
     * this for every passenger's isDisabled.
     */
    fun isDisabled(pasKey: String): Boolean {

        val filteredPassengerList =
            withPnrCheckInData.value?.data?.data?.passengers?.filter { it.passengerKey == pasKey }
        val segNameNo =
            filteredPassengerList?.getOrNull(0)?.specialNeeds?.firstOrNull { it.specialServiceRequestCode == "WCHR" }
        val disabled = segNameNo != null
        return disabled
    }

    /**
     * Uses the same WCHR special need as isDisabled and maps its wcssrCode to the CMS wheelchair
     * type with that code. Returns null when the passenger has no WCHR need, the need has no
     * wcssrCode, or the CMS list has no match.
     */
    fun getWheelChairType(pnrKey: String): WCSSR? {

        val filteredPassengerList =
            withPnrCheckInData.value?.data?.data?.passengers?.filter { it.passengerKey == pnrKey }
        val segNameNo =
            filteredPassengerList?.getOrNull(0)?.specialNeeds?.firstOrNull { it.specialServiceRequestCode == "WCHR" }
        val wcssrCode = segNameNo?.wcssrCode
        if (wcssrCode == null) return null

        val wheelChairTypes = cmsRepository.aemPassengerInfoModel.items.root.items
            ?.responsivegrid?.items?.passenger_informatio?.wheelchair?.wheelChairTypes
        val ssr: WCSSR? = wheelChairTypes?.find { it.wcssrCode == wcssrCode }
        return ssr
    }

    /**
     * True only when the matching passenger's first travel product with journeySegmentType
     * Outbound has status Active. A missing passenger, product or status gives false.
     */
    fun getOwnwardJourneyCheckInStatus(pasKey: String): Boolean {

        val filteredPassengerList =
            withPnrCheckInData.value?.data?.data?.passengers?.filter { it.passengerKey == pasKey }

        val status = filteredPassengerList?.getOrNull(0)?.travelProducts
            ?.find { it.expirableProduct.journeySegmentType == "Outbound" }
            ?.expirableProduct?.status

        if (status != null && status == "Active") return true
        else return false
    }

    // to get checkin journey status
    fun getReturnJourneyCheckInStatus(pasKey: String): Boolean {

        // Same rule as the outbound check, applied to the first travel product with
        // journeySegmentType Inbound.
        val filteredPassengerList =
            withPnrCheckInData.value?.data?.data?.passengers?.filter { it.passengerKey == pasKey }

        val status = filteredPassengerList?.getOrNull(0)?.travelProducts
            ?.find { it.expirableProduct.journeySegmentType == "Inbound" }
            ?.expirableProduct?.status
        if (status != null && status == "Active") return true
        else return false
    }


    val detailsOfPassengerClicked = MutableLiveData<PassengerDetails>()
    /**
     * The !! throws unless detailedPassengers holds a value. The given string is wrapped in
     * InfantNameModel and its id is compared. The first detailed passenger with that id is posted
     * to detailsOfPassengerClicked; with no match the LiveData keeps its previous value.
     */
    fun fetchDetailsOfSelectedPassenger(
        clickedPassengerDetails: String
    ) {
        val newList: List<PassengerDetails> = detailedPassengers.value!!.toMutableList()

        for (i in newList.indices) {
            if (newList[i].id == clickedPassengerDetails?.let { InfantNameModel(it).id }) {
                detailsOfPassengerClicked.value = newList[i]
                break
            }
        }
    }

    /**
     * Scans every detailed passenger without stopping, so with duplicate ids the last match wins.
     * With no match it returns a new default PassengerDetails, so callers never get null from it.
     */
    fun getInfantName(
        clickedPassengerDetails: InfantNameModel
    ): PassengerDetails? {
        var returnPass = PassengerDetails()
        val newList: List<PassengerDetails> = detailedPassengers.value!!.toMutableList()
        for (i in newList.indices) {
            if (newList[i].id == clickedPassengerDetails.id) {
                returnPass = newList[i]
            }
        }
        return returnPass
    }

    /**
     * Stores the negation of isAdultProfileCheck(...).isFalse in isProfileValidated, passing a
     * null isDisabled as false. When travellerInformation is null the flag is left as it was.
     */
    private fun validateProfile(
        passengerInformation: PassengerDetails
    ) {

        if (passengerInformation.travellerInformation != null
        ) {
            passengerInformation.isProfileValidated = !isAdultProfileCheck(
                passengerInformation.travellerInformation, passengerInformation.isSenior,
                passengerInformation.isDisabled ?: false, passengerInformation.isStudent
            ).isFalse
        }
    }


    /**
     * Returns true when no seat has a feature with code EXL, so an empty list gives true. A
     * passenger holding an EXL seat on any segment gives false. The second pass of processPnrData
     * uses this to keep such adults out of associatedAdultList.
     */
    private fun checkExitRowAvail(seatList: List<SelectedSeat>): Boolean {
        return !seatList.any {
            it.features.any {
                it.featureCode == "EXL"
            }
        }
    }


    /**
     * Filled from the PNR's anonymousToken, or an empty string when that is null.
     */
    private var navToken: String = ""
    private var onwardJourney: Journey? = null
    private var returnJourney: Journey? = null
    /**
     * ROUND_TRIP when the PNR has more than one journey, else ONE_WAY; null until processPnrData
     * runs.
     */
    private var journeyType: JourneyType? = null
    private var associatedAdultList: MutableList<PassengerDetails> = mutableListOf()
    /**
     * Keys of every PNR passenger except type codes INF and XST, rebuilt on each processPnrData
     * call and passed to every UpdatedBaggage.
     */
    private val listOfPassengerKey = mutableListOf<PassengerInfo>()

    val updatedBaggageList = mutableListOf<UpdatedBaggage>()
    private var changeFlightBaggageList = mutableListOf<UpdatedBaggage>()
    /**
     * The !! on withPnrCheckInData throws unless it holds a resource with non-null data. Steps run
     * in a fixed order: clear the per-call lists, map the detailed passengers, build
     * associatedAdultList, take the token and journeys, add infants, collect passenger keys, then
     * add one baggage entry per journey. Clearing first means a second call replaces the lists
     * rather than appending to them.
     */
    fun processPnrData() {
        val detailedPassengerList = mutableListOf<PassengerDetails>()
        val pnrData = withPnrCheckInData.value?.data!!
        updatedBaggageList.clear()
        changeFlightBaggageList.clear()
        listOfPassengerKey.clear()

        // Seats booked for the given passenger key across all segments
        fun findSeatWithKey(key: String): List<SelectedSeat> {
            // Compares each seat's key with the given key and builds one SelectedSeat per program
            // segment value that holds such a seat. segmentRef is that segment entry's key, and
            // passengerKey is the key of the passenger whose ProgramSegments held the seat. A
            // passenger seated on two segments therefore gets two entries. The !! on features
            // throws when the matched seat has none.
            return pnrData.data?.passengers?.flatMap { pass ->
                pass.ProgramSegments?.flatMap { program ->
                    program?.value?.filter { value ->
                        value.seats?.any { it.key == key } == true
                    }?.map { valueFiltered ->
                        SelectedSeat(
                            isSeatSelected = true,
                            segmentRef = program.key,
                            passengerKey = pass.passengerKey,
                            areanRefNo = valueFiltered.seats?.find { it.key == key }?.association?.svcRef,
                            seat = valueFiltered.seats?.find { it.key == key }?.designator,
                            features = valueFiltered.seats?.find { it.key == key }?.features!!
                        )
                    }.orEmpty()
                }.orEmpty()
            }.orEmpty()
        }

        // 1. Detailed Passenger Mapping: each passenger in a try of its own, so one whose mapping
        // throws (an unparsable birth date, a seat without features) leaves the others in the list
        pnrData.data!!.passengers.forEach { passenger: PnrPassenger ->
            try {
                // Without a date of birth, calendar stays null and ageFromDob stays 0.
                var calendar: Calendar? = null
                var ageFromDob = 0
                val originalDob = passenger.info.dateOfBirth

                originalDob?.let { dobStr ->
                    calendar = Calendar.getInstance().apply {
                        time = Utils.parseISODate(dobStr)
                    }
                    // Age is measured at the departure of the first journey, not at today's date,
                    // and is 0 when there are no journeys. A null departure is passed on as an
                    // empty string.
                    if (pnrData.data!!.journeys.isNotEmpty()) {
                        val dobCal = Calendar.getInstance().apply {
                            time = Utils.parseISODate(dobStr)
                        }
                        val depDate = pnrData.data!!.journeys[0].designator.departure
                        ageFromDob =
                            Utils.calculateAge(dobCal, Utils.getCalDob(depDate ?: ""))
                    } else {
                        ageFromDob = 0
                    }
                }


                // Takes the part of the first address's phone before the first hyphen, so 12-3456
                // gives 12. A phone without a hyphen, or no phone or address at all, gives an
                // empty string.
                val countryCode = if (!passenger.addresses.isNullOrEmpty() && passenger.addresses.getOrNull(
                        0
                    )?.phone != null
                ) {
                    val phone = passenger.addresses.getOrNull(0)?.phone
                    if (phone!!.contains("-")) {
                        phone.split("-")[0]
                    } else {
                        ""
                    }
                } else {
                    ""
                }
                // Gender code 1 maps to Male and any other value, null included, to Female. Email
                // and phone come from the first address. Document number, expiry, issuer and
                // nationality come from the first travel document, and nationality repeats
                // issuedByCode.
                val passengerName: PassengerDetails = PassengerDetails(
                    passengerCategory = Utils.getPassengerTypeFromCode(passenger.passengerTypeCode),
                    id = passenger.passengerKey,
                    title = passenger.name.title,
                    firstName = passenger.name.first,
                    middleName = passenger.name.middle,
                    lastName = passenger.name.last,
                    maleFemale = if (passenger.info.gender == 1) "Male" else "Female",
                    dobCal = calendar, // Calendar object (might be null)
                    age = ageFromDob,

                    email = if (!passenger.addresses.isNullOrEmpty()) passenger.addresses.getOrNull(
                        0
                    )?.emailAddress
                    else "",
                    mobileNo = if (!passenger.addresses.isNullOrEmpty()) passenger.addresses.getOrNull(
                        0
                    )?.phone
                    else "",
                    isDisabled = isDisabled(passenger.passengerKey),
                    seatSelected = findSeatWithKey(passenger.passengerKey),
                    selectedAddonList = SelectedAddons(),
                    travellerInformation = CheckInPassengerDetails(
                        programName = if (passenger.program != null) {
                            passenger.program.code
                        } else "",
                        programLevel = if (passenger.program != null) {
                            passenger.program.levelCode
                        } else "",
                        memberShipID = if (passenger.program != null) {
                            passenger.program.number
                        } else "",
                        countryCode = countryCode
                    ),
                    bagsInfo = passenger.bagsInfo,

                    genderInt = passenger.info.gender,
                    dob = originalDob,
                    onwardJourneyCheckInStatus = getOwnwardJourneyCheckInStatus(passenger.passengerKey),
                    returnJourneyCheckInStatus = getReturnJourneyCheckInStatus(passenger.passengerKey),
                    aemTextNotification = mutableListOf(),
                    selectedBundles = SelectedAddons(),
                    frequentFlyerNumber = passenger.customerNumber ?: "",
                    countryCode = countryCode,
                    validNumber = if (!passenger.travelDocuments.isNullOrEmpty()) passenger.travelDocuments[0].number else "",
                    expirationDate = if (!passenger.travelDocuments.isNullOrEmpty()) passenger.travelDocuments[0]?.expirationDate else "",
                    issuedBy = if (!passenger.travelDocuments.isNullOrEmpty()) passenger.travelDocuments[0]?.issuedByCode else "",
                    nationality = if (!passenger.travelDocuments.isNullOrEmpty()) passenger.travelDocuments[0]?.issuedByCode else ""
                )

                // Added before validateProfile runs. The flag that call sets is on this same
                // object, so the list entry carries it.
                detailedPassengerList.add(passengerName)
                validateProfile(
                    passengerInformation = passengerName
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Published once after the loop, so observers get the whole list in one update rather than
        // one update per passenger.
        setDetailedPassengers(detailedPassengerList)

        //2. Non-Detailed Passenger Mapping (associatedAdultList)
        associatedAdultList.clear() // Clear previous associations
        // Each passenger in a try of its own, so one whose mapping throws leaves the others.
        pnrData.data!!.passengers.forEach { passengerName: PnrPassenger ->
            try {
                // Only ADT, SCP, STU or DNR passengers with no infant attached and no EXL seat
                // qualify. For example, an ADT in an exit-row seat is skipped even without an
                // infant.
                if ((passengerName.passengerTypeCode == "ADT" || passengerName.passengerTypeCode == "SCP" || passengerName.passengerTypeCode == "STU" || passengerName.passengerTypeCode == "DNR") &&
                    passengerName.infant == null && checkExitRowAvail(
                        findSeatWithKey(
                            passengerName.passengerKey
                        )
                    )
                ) {
                    var calendar: Calendar? = null
                    var ageFromDob = 0
                    val original = passengerName.info.dateOfBirth
                    original?.let { dobStr ->
                        calendar = Calendar.getInstance().apply {
                            time = Utils.parseISODate(dobStr)
                        }
                        val dobCal = Calendar.getInstance().apply {
                            time = Utils.parseISODate(dobStr)
                        }
                        // Unlike the first pass, there is no check for an empty journeys list
                        // here. An empty list throws, and the catch below then leaves this adult
                        // out.
                        val depDate = pnrData.data!!.journeys[0].designator.departure
                        ageFromDob =
                            Utils.calculateAge(dobCal, Utils.getCalDob(depDate))
                    }

                    // Same hyphen split as in the first pass; a null phone here gives an empty
                    // string.
                    val countryCode = if (!passengerName.addresses.isNullOrEmpty()) {
                        val ph = passengerName.addresses.getOrNull(0)?.phone
                        if (ph != null && ph.contains("-")) {
                            ph.split("-")[0]
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }


                    // Built like the detailed entry, but without middle name, frequent-flyer
                    // number or travel-document fields, and not passed through validateProfile.
                    val assocPassengerName = PassengerDetails(
                        passengerCategory = Utils.getPassengerTypeFromCode(
                            passengerName.passengerTypeCode
                        ),
                        id = passengerName.passengerKey,
                        title = passengerName.name.title,
                        firstName = passengerName.name.first,
                        lastName = passengerName.name.last,
                        maleFemale = if (passengerName.info.gender == 1) "Male" else "Female",
                        dobCal = calendar, // Calendar object (might be null)
                        age = ageFromDob,
                        email = if (!passengerName.addresses.isNullOrEmpty()) passengerName.addresses.getOrNull(
                            0
                        )?.emailAddress
                        else "",
                        mobileNo = if (!passengerName.addresses.isNullOrEmpty()) passengerName.addresses.getOrNull(
                            0
                        )?.phone
                        else "",
                        isDisabled = isDisabled(passengerName.passengerKey),
                        seatSelected = findSeatWithKey(passengerName.passengerKey),
                        selectedAddonList = SelectedAddons(),
                        travellerInformation = CheckInPassengerDetails(
                            programName = if (passengerName.program != null) {
                                passengerName.program.code
                            } else "",
                            programLevel = if (passengerName.program != null) {
                                passengerName.program.levelCode
                            } else "",
                            memberShipID = if (passengerName.program != null) {
                                passengerName.program.number
                            } else "",
                            countryCode = countryCode,
                        ),
                        bagsInfo = passengerName.bagsInfo,

                        genderInt = passengerName.info.gender,
                        dob = original,
                        onwardJourneyCheckInStatus = getOwnwardJourneyCheckInStatus(passengerName.passengerKey),
                        returnJourneyCheckInStatus = getReturnJourneyCheckInStatus(passengerName.passengerKey),
                        aemTextNotification = mutableListOf(),
                        selectedBundles = SelectedAddons(),
                        countryCode = countryCode
                    )
                    associatedAdultList.add(assocPassengerName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 4. Navigate Token
        navToken = pnrData.anonymousToken ?: ""

        // 5. Handle Journeys
        onwardJourney = pnrData.data!!.journeys.getOrNull(0)

        // More than one journey means a round trip, with the second journey as the return, and any
        // journey past the second is ignored. With zero or one journey the type is ONE_WAY and
        // returnJourney is not assigned here.
        when {
            pnrData.data!!.journeys.size > 1 -> {
                journeyType = JourneyType.ROUND_TRIP
                returnJourney = pnrData.data!!.journeys[1]
            }

            else -> {
                journeyType = JourneyType.ONE_WAY
            }
        }

        // Set the selected journey to onward journey
        _selectedJourney.value = onwardJourney

        //Add Infants
        addInfantData()

        pnrData.data!!.passengers.forEach { passenger ->
            if (passenger.passengerTypeCode != "INF" && passenger.passengerTypeCode != "XST") {
                listOfPassengerKey.add(
                    PassengerInfo(
                        passenger.passengerKey
                    )
                )
            }
        }

        //Updated BaggageList
        pnrData.data!!.journeys.forEachIndexed { _, journey: Journey ->
            val wheelChairTypes =
                cmsRepository.aemPassengerInfoModel.items.root.items?.responsivegrid?.items?.passenger_informatio?.wheelchair?.wheelChairTypes
            // Counts matching SSRs, not passengers: each SSR on the first segment whose code
            // equals a CMS wheelchair wcssrCode adds one, so two passengers with one such SSR each
            // give 2. Only segments[0] is read, and that step throws on an empty segments list.
            // The casts to SegmentC and PassSegmentInfoC also throw on other types, and no try
            // surrounds this loop.
            var wchrCount = 0
            ((journey.segments[0] as SegmentC).passengerSegment.values).forEach { seg ->
                ((seg as PassSegmentInfoC).ssrs).forEach { ssr ->
                    val ssrCode = ssr.ssrCode

                    wheelChairTypes?.find { it.wcssrCode == ssrCode }?.let {
                        wchrCount++
                    }
                }
            }
            updatedBaggageList.add(
                UpdatedBaggage(
                    journeyKey = journey.journeyKey,
                    listOfPassenger = listOfPassengerKey,
                    wheelChairCount = wchrCount
                )
            )
        }

        // Both names now refer to one list, so later changes to either show in both, including the
        // clear calls at the start of the next run.
        changeFlightBaggageList = updatedBaggageList

    }

}
