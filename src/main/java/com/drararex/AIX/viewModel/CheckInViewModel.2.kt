package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.checkIn.AddDeclarationResponse
import com.drararex.AIX.model.entity.checkIn.CheckInPassDetailsResponse
import com.drararex.AIX.model.entity.checkIn.CheckinRequirementsResponse
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.entity.checkIn.P
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.checkIn.TravelDocuments
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponse
import com.drararex.AIX.model.entity.loginSignup.VerifyPhoneResponse
import com.drararex.AIX.model.entity.manage.CheckPassengersResponse
import com.drararex.AIX.model.entity.manage.Passenger
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.FetchPaymentV2Response
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.repository.CheckInRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.utils.Event
import java.util.ArrayList
import okhttp3.ResponseBody

// Holds the check-in state, the live data exposed to the screens, and helpers
// that read passenger, journey and flight information from the check-in response.
class CheckInViewModel : ViewModel() {

    private var paymentType: PaymentType? = null

    fun setPaymentType(paymentType: PaymentType) {
        this.paymentType = paymentType
    }

    private val withPnrRequestData = MutableLiveData<WithPnrRequestEntity>()
    fun getWithPnrRequestData(): LiveData<WithPnrRequestEntity> = withPnrRequestData
    fun setWithPnrRequestData(model: WithPnrRequestEntity) {
        withPnrRequestData.value = model
        // The repository keeps its own reference to the same request, so later repository calls
        // use it without going through the live data.
        checkInRepository.withPnrRequestData = model
    }

    private val searchState = MutableLiveData<CalendarSelectionState>()
    fun getSearchState(): LiveData<CalendarSelectionState> = searchState

    fun setSearchState(state: CalendarSelectionState) {
        // The selected journey is updated before searchState, so observers of searchState that
        // read selectedJourney see the matching journey. Any other state leaves the selected
        // journey unchanged.
        when (state) {
            CalendarSelectionState.ONWARD -> {
                _selectedJourney.value = onwardJourney
            }

            CalendarSelectionState.RETURN -> {
                _selectedJourney.value = returnJourney
            }

            else -> {}
        }
        searchState.value = state
    }

    private val checkInRepository: CheckInRepository = CheckInRepository()

    private val checkEmailData = MutableLiveData<Event<Resource<CheckEmailResponse>>>()

    private val checkPhoneData = MutableLiveData<Event<Resource<CheckPhoneResponse>>>()

    private val verifyPhoneData = MutableLiveData<Event<Resource<VerifyPhoneResponse>>>()

    private val withPnrCheckInData = MutableLiveData<Resource<RecordLocatorResponse>>()

    fun getWithPnrData(): LiveData<Resource<RecordLocatorResponse>> = withPnrCheckInData

    private val passDetails = MutableLiveData<Resource<CheckInPassDetailsResponse>>()

    private val fetchCustomerData = MutableLiveData<Resource<FetchCustomerResponse>>()

    private val _checkInReqData = MutableLiveData<Resource<CheckinRequirementsResponse>>()

    private val paymentAmountResponse = MutableLiveData<Resource<PaymentAmountResponse>>()

    private val paymentAmountV2Response = MutableLiveData<Resource<FetchPaymentV2Response>>()

    private val paymentTypesResponse = MutableLiveData<Resource<PaymentResponses>>()

    fun getPassDetails(): LiveData<Resource<CheckInPassDetailsResponse>> = passDetails

    fun fetchCustomerResponse(): LiveData<Resource<FetchCustomerResponse>> = fetchCustomerData

    fun getCheckInReqData(): LiveData<Resource<CheckinRequirementsResponse>> = _checkInReqData

    fun getPaymentTypes(): LiveData<Resource<PaymentResponses>> = paymentTypesResponse

    fun getBookingPaymentAmount(): LiveData<Resource<PaymentAmountResponse>> = paymentAmountResponse

    fun getBookingPaymentAmountV2(): LiveData<Resource<FetchPaymentV2Response>> =
        paymentAmountV2Response

    fun getCheckPhoneResponse(): LiveData<Event<Resource<CheckPhoneResponse>>> = checkPhoneData

    fun getCheckEmailResponse(): LiveData<Event<Resource<CheckEmailResponse>>> = checkEmailData

    fun getVerifyPhoneResponse(): LiveData<Event<Resource<VerifyPhoneResponse>>> = verifyPhoneData

    var paymentTypeListener: ((Detail) -> Unit)? = null

    private val addDeclaration = MutableLiveData<Resource<AddDeclarationResponse>>()

    fun clearPnrData() {
        // Also empties the infant list because that list is built from this response and would
        // otherwise mix in infants of a previous booking.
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

    private val _paymentUrlResponse = MutableLiveData<Resource<PaymentUrlResponse>>()

    fun getPaymentUrlResponse(): LiveData<Resource<PaymentUrlResponse>> = _paymentUrlResponse

    private val _paymentResponse = MutableLiveData<Resource<String>>()

    fun getPaymentResponse(): LiveData<Resource<String>> = _paymentResponse

    private val _voucherInfo = MutableLiveData<VoucherInfo>()

    fun getVoucherInfo(): LiveData<VoucherInfo> = _voucherInfo

    fun setVoucherInfo(voucherInfo: VoucherInfo) {
        _voucherInfo.value = voucherInfo
    }

    fun clearVoucherInfo() {
        _voucherInfo.value = null
    }

    private val listOfPassengers = MutableLiveData<List<PassengerDetails>>()
    fun getDetailedPassengers(): LiveData<List<PassengerDetails>> = listOfPassengers

    fun setDetailedPassengers(passengerList: List<PassengerDetails>) {
        listOfPassengers.value = passengerList
    }

    private var checkedInPassList: MutableLiveData<List<PassengerDetails>> = MutableLiveData()
    private val splitBookingPassList = MutableLiveData<List<PassengerDetails>>()
    private val checkedInInfantList = MutableLiveData<List<PassengerDetails>>()

    fun getCheckedInPassengers(): LiveData<List<PassengerDetails>> = checkedInPassList

    fun setCheckedInPassengers(passengerList: List<PassengerDetails>) {
        checkedInPassList.value = passengerList
    }

    fun clearCheckedInPassengers() {
        val data = ArrayList<PassengerDetails>()
        // Replaces the LiveData object instead of setting its value, so observers attached through
        // getCheckedInPassengers before this call keep the old instance and never see the empty
        // list.
        checkedInPassList = MutableLiveData(data)
    }

    fun getSplitBookingPassengers(): LiveData<List<PassengerDetails>> = splitBookingPassList

    fun setSplitBookingPassengers(passengerList: List<PassengerDetails>) {
        splitBookingPassList.value = passengerList
    }

    fun getCheckedInInfant(): LiveData<List<PassengerDetails>> = checkedInInfantList

    fun setCheckedInInfant(passengerList: List<PassengerDetails>) {
        checkedInInfantList.value = passengerList
    }

    val selectedJourney: LiveData<Journey> get() = _selectedJourney

    fun getPrimaryContactDetails(): P? =
        withPnrCheckInData.value?.data?.data?.contacts?.p

    private var consolidatedEmail: MutableLiveData<String> = MutableLiveData()

    val journeyType: JourneyType? get() = _journeyType

    /**
     * Empty string when the matching journey has not been set.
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

    private val seatMapDataStatus = MutableLiveData<Resource<Boolean>>()
    val seatMapStatus: LiveData<Resource<Boolean>> get() = seatMapDataStatus


    private val _infantList: MutableList<PassengerDetails> = mutableListOf()

    private fun addInfantData(): MutableList<PassengerDetails> {

        // Throws NullPointerException if no booking response (or no data in it) has been set; the
        // try block below does not cover this line.
        val data = withPnrCheckInData.value?.data!!

        // Travel documents of the passenger with the given key in the loaded booking
        fun travelDocumentsFor(
            passengerKey: String?,
        ): TravelDocuments? {
            // Linear scan per lookup; it runs four times for each infant, once per document field,
            // so a booking with n passengers costs about 4n comparisons per infant.
            return data.data.passengers
                .firstOrNull { it.passengerKey == passengerKey }
                ?.travelDocuments
        }

        try {
            // Appends to the shared _infantList without clearing it first, so calling this twice
            // for the same booking adds every infant twice; clearPnrData is what empties it.
            for (passenger in data.data.passengers) {
                val infant = passenger.infant
                if (infant != null) {
                    _infantList.add(
                        PassengerDetails(
                            passengerType = PassengerType.INFANT,
                            firstName = infant.name.first,
                            middleName = infant.name.middle,
                            lastName = infant.name.last,
                            title = infant.name.title,
                            dob = Utils.getCalDob(infant.dateOfBirth),
                            gender = if (infant.gender == 1) "Male" else "Female",
                            id = passenger.passengerKey,
                            addons = SelectedAddons(),
                            parentFirstName = passenger.name.first,
                            documentNumber = travelDocumentsFor(passenger.passengerKey)?.number ?: "",
                            expiryDate = travelDocumentsFor(passenger.passengerKey)?.expirationDate ?: "",
                            citizenCountryCode = travelDocumentsFor(passenger.passengerKey)?.issuedByCode ?: "",
                            passengerCode = travelDocumentsFor(passenger.passengerKey)?.issuedByCode ?: ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return _infantList
    }

    val infantList: MutableList<PassengerDetails> get() = _infantList

    var newInfantList: MutableList<PassengerDetails> = mutableListOf()

    var associatedAdultList: MutableList<PassengerDetails> = mutableListOf()

    fun createNewInfant() {
        // helps to add indexKey
        var counter = 0
        // At most one new infant per associated adult; once the counts match, further calls add
        // nothing.
        if (newInfantList.size < associatedAdultList.size) {
            // The key is the position the infant will take, so the first infant gets "index0", the
            // second "index1", and so on.
            counter = newInfantList.size
            newInfantList.add(
                PassengerDetails(
                    PassengerType.INFANT, "index${counter}", addons = SelectedAddons()
                )
            )
        }
    }

    private val guestUpdateStatus = MutableLiveData<Resource<CheckPassengersResponse>>()

    private val seatMapChart = MutableLiveData<Map<String, SeatMapV2Response>>()
    fun getSeatMapChart(): LiveData<Map<String, SeatMapV2Response>> = seatMapChart

    private val seatMapChangeFlightChart = MutableLiveData<Map<String, SeatMapV2Response>>()
    val seatMapChartChangeFlight: LiveData<Map<String, SeatMapV2Response>>
        get() = seatMapChangeFlightChart

    fun getConsolidatedEmail(): LiveData<String> = consolidatedEmail

    fun setConsolidatedEmail(consolidatedEmail: String) {
        this.consolidatedEmail.value = consolidatedEmail
    }

    fun setPnrData(pnrData: Resource<RecordLocatorResponse>) {
        withPnrCheckInData.value = pnrData
    }

    private var isOnwardFlight = false
    var onwardFlight: Boolean
        get() {
            return isOnwardFlight
        }
        set(value) {
            isOnwardFlight = value
        }

    private var _flightDetailText: String? = null
    var flightDetailText: String
        get() {
            // Throws NullPointerException if read before a value has been assigned.
            return _flightDetailText!!
        }
        set(value) {
            _flightDetailText = value
        }


    private val _selectedJourney = MutableLiveData<Journey>()

    private var _journeyType: JourneyType? = null

    private var onwardJourney: Journey? = null
    private var returnJourney: Journey? = null

    private val _boardingPassUrl = MutableLiveData<Event<Resource<String>>>()

    private val boardingPass = MutableLiveData<Event<Resource<ResponseBody>>>()

    fun getBoardingPass(): LiveData<Event<Resource<ResponseBody>>> = boardingPass

    fun getBoardingPassUrl(): LiveData<Event<Resource<String>>> {
        return _boardingPassUrl
    }

    private var isReturnFlight = false
    private var isOnwardFlightChecked = false
    private var isReturnFlightChecked = false


    var returnFlight: Boolean
        get() {
            return isReturnFlight
        }
        set(value) {
            isReturnFlight = value
        }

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

    private val navIndicator = MutableLiveData<String>()

    fun getNavIndicator(): LiveData<String> = navIndicator

    fun setNavIndicator(str: String) {
        navIndicator.value = str
    }

    private var certificateType: Int? = null
    fun getCertificateType(): Int {
        // Throws NullPointerException if called before setCertificateType.
        return certificateType!!
    }

    fun setCertificateType(certificateType: Int) {
        this.certificateType = certificateType
    }

    private var onwardChecked: Int? = null
    var onWardChecked: Int
        get() {
            // Throws NullPointerException if read before a value has been assigned.
            return onwardChecked!!
        }
        set(value) {
            onwardChecked = value
        }

    private var returnChecked: Int? = null
    fun getReturnChecked(): Int {
        // Throws NullPointerException if called before setReturnChecked.
        return returnChecked!!
    }

    fun setReturnChecked(isReturn: Int) {
        returnChecked = isReturn
    }

    fun getPasUpdateStatusList(): List<Passenger> {
        // Empty list when no passenger update response is present.
        return guestUpdateStatus.value?.data?.data?.passengers ?: mutableListOf()
    }

}
