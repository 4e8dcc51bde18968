package com.drararex.AIX.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.SeatMapV2Response
import com.drararex.AIX.model.entity.SelectAssociate
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.SelectPassenger
import com.drararex.AIX.model.entity.TripSellResponse
import com.drararex.AIX.model.entity.WheelchairResponse
import com.drararex.AIX.model.entity.addons.BaggageItems
import com.drararex.AIX.model.entity.addons.BaggageWeight
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SuperSaverPackItems
import com.drararex.AIX.model.entity.addons.TemptingMealItems
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.GetVoucherResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentFeeResponse
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.VoucherData
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource

/**
 * Holds booking-flow state shared across screens. Most setters write the value twice: into a
 * LiveData for observers, and into the matching field on bookingRepository. The state setters
 * assign .value, so they must be called on the main thread.
 */
class BookingViewModel : ViewModel() {
    private val searchFlightRepository = SearchFlightRepository()
    internal val bookingRepository = BookingRepository()

    private val listOfPassengers: MutableLiveData<ArrayList<PassengerDetails>> = MutableLiveData()

    private val primaryContactDetails: MutableLiveData<PrimaryContactDetails> = MutableLiveData()

    private val emergencyContactDetails: MutableLiveData<EmergencyContactsDetails> =
        MutableLiveData()

    private val companyDetails: MutableLiveData<CompanyDetails> = MutableLiveData()

    private val selectGuest: MutableLiveData<SelectGuest> = MutableLiveData()

    private val selectEmergencyGuest: MutableLiveData<SelectGuest> = MutableLiveData()

    private val selectRelationship: MutableLiveData<Int> = MutableLiveData()

    private val selectSalutation: MutableLiveData<Int> = MutableLiveData()

    private val selectAssociate: MutableLiveData<SelectAssociate> = MutableLiveData()

    private val selectPassenger: MutableLiveData<SelectPassenger> = MutableLiveData()

    private val addPassengerDetails: MutableLiveData<Resource<String>> = MutableLiveData()

    private val availPassengerKey: MutableLiveData<Resource<TripSellResponse>> = MutableLiveData()

    private val addWheelchair: MutableLiveData<Resource<WheelchairResponse>> = MutableLiveData()

    private val availSsrs: MutableLiveData<Resource<SSRSAvailabiltyResponse>> = MutableLiveData()

    private val bundleCode: MutableLiveData<Resource<BundleAvailabilityResponse>> = MutableLiveData()

    private val quoteData: MutableLiveData<Resource<QuoteResponse>> = MutableLiveData()

    /**
     * Kept in step with bookingRepository.tempQuotePrice through setTempQuoteFare. Assigning this
     * field directly would leave the two out of step.
     */
    private var tempQuotePrice: Double = 0.0

    private val guestListFromFav: MutableList<FamilyDetailC> = mutableListOf()

    private val passengerFirstName: MutableLiveData<Array<String>> = MutableLiveData()

    private val passengerLastName: MutableLiveData<Array<String>> = MutableLiveData()

    private val passengerKey: MutableLiveData<Array<String>> = MutableLiveData()

    private val fareType: MutableLiveData<String> = MutableLiveData()

    private val pasKey: MutableLiveData<String> = MutableLiveData()

    private val temptingMealItems: MutableLiveData<TemptingMealItems> = MutableLiveData()

    private val superSaverPackItems: MutableLiveData<SuperSaverPackItems> = MutableLiveData()

    private val baggageItems: MutableLiveData<BaggageItems> = MutableLiveData()

    private val baggageWeight: MutableLiveData<BaggageWeight> = MutableLiveData()

    private val getVoucherResponse: MutableLiveData<Resource<GetVoucherResponse>> =
        MutableLiveData()

    private val selectVoucherCode: MutableLiveData<VoucherData> = MutableLiveData()

    /**
     * Defaults to CARD until setPaymentType is called, so getPaymentType returns "Cards" before
     * any choice is made.
     */
    private var paymentType: PaymentType = PaymentType.CARD

    /**
     * Maps the enum to a display label. The when has no else branch, so adding a PaymentType value
     * will not compile until it gets a label here.
     */
    fun getPaymentType(): String {
        return when (paymentType) {
            PaymentType.CARD -> "Cards"
            PaymentType.INT_BANK -> "Internet Banking"
            PaymentType.WALLET -> "Wallet"
            PaymentType.UPI -> "UPI"
            PaymentType.TPM -> "Tata Pay"
        }
    }

    fun setPaymentType(paymentType: PaymentType) {
        this.paymentType = paymentType
    }

    /**
     * Starts as false rather than null, so observers get a definite value on their first callback.
     */
    private val isDataFilled: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getTextAgeVisibility(): LiveData<Boolean> = isDataFilled

    fun setTextAgeVisibility(isDataFilled: Boolean) {
        this.isDataFilled.value = isDataFilled
    }

    /**
     * Duplicates are not checked, so adding the same guest twice counts it twice in
     * getPassTypeCount.
     */
    fun addGuestFromFav(selectedGuestData: FamilyDetailC) {
        guestListFromFav.add(selectedGuestData)
    }

    fun removeGuestFromFav(selectedGuestData: FamilyDetailC) {
        // The match compares field by field rather than using equals, so a favourite is removed
        // even when the caller passes a different instance with the same details. Only the first
        // match is removed; if the same guest was added twice, one copy stays.
        val matchingItem =
            guestListFromFav.firstOrNull { item ->
                item.familyName == selectedGuestData.familyName &&
                    item.givenName == selectedGuestData.givenName &&
                    item.dob == selectedGuestData.dob &&
                    item.phoneNumber == selectedGuestData.phoneNumber &&
                    item.gender == selectedGuestData.gender &&
                    item.passportDetail == selectedGuestData.passportDetail
            }

        if (matchingItem != null) {
            guestListFromFav.remove(matchingItem)
        }
    }

    /**
     * Returns the live backing list, not a copy, so callers see later adds and removes.
     */
    fun getSelectedGuestsFromFav(): List<FamilyDetailC> = guestListFromFav

    /**
     * Counts selected favourites of one type, e.g. two adults and one child gives 2 for adults.
     * The result is 0 when nothing has been selected.
     */
    fun getPassTypeCount(passengerType: PassengerType): Int =
        guestListFromFav.count { it.passengerType == passengerType }

    fun getVoucherCode(): LiveData<VoucherData> = selectVoucherCode

    fun setVoucherCode(selectedVoucherCode: VoucherData) {
        this.selectVoucherCode.value = selectedVoucherCode
    }

    fun getDetailedPassengers(): LiveData<ArrayList<PassengerDetails>> = listOfPassengers

    /**
     * The repository receives the same list instance as the LiveData, so a later change to that
     * list shows in both places.
     */
    fun setDetailedPassengers(listOfPassengers: ArrayList<PassengerDetails>) {
        this.listOfPassengers.value = listOfPassengers
        bookingRepository.listOfPassengers = listOfPassengers
    }

    fun getPrimaryContact(): LiveData<PrimaryContactDetails> = primaryContactDetails

    fun setPrimaryContact(priContactDetails: PrimaryContactDetails) {
        this.primaryContactDetails.value = priContactDetails
        bookingRepository.primaryContactDetails = priContactDetails
    }

    fun getEmergencyContact(): LiveData<EmergencyContactsDetails> = emergencyContactDetails

    fun setEmergencyContact(emergencyContactDetails: EmergencyContactsDetails) {
        this.emergencyContactDetails.value = emergencyContactDetails
        bookingRepository.emergencyContactDetails = emergencyContactDetails
    }

    fun getCompanyDetails(): LiveData<CompanyDetails> = companyDetails

    fun setCompanyDetails(companyDetails: CompanyDetails) {
        this.companyDetails.value = companyDetails
        bookingRepository.companyDetails = companyDetails
    }

    fun getSuperPacksItems(): LiveData<SuperSaverPackItems> = superSaverPackItems

    fun setSuperPacksItems(superSaverPackItems: SuperSaverPackItems) {
        this.superSaverPackItems.value = superSaverPackItems
        bookingRepository.superSaverPackItems = superSaverPackItems
    }

    fun getTemptingMealItems(): LiveData<TemptingMealItems> = temptingMealItems

    fun setTemptingMealItems(temptingMealItems: TemptingMealItems) {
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

    private val searchState: MutableLiveData<CalendarSelectionState> = MutableLiveData()

    fun getSearchState(): LiveData<CalendarSelectionState> = searchState

    fun setSearchState(searchState: CalendarSelectionState) {
        this.searchState.value = searchState
    }

    fun getSelectPassenger(): LiveData<SelectPassenger> = selectPassenger

    fun setSelectPassenger(selectPassenger: SelectPassenger) {
        this.selectPassenger.value = selectPassenger
        bookingRepository.selectPassenger = selectPassenger
    }

    fun getPasFirstName(): LiveData<Array<String>> = passengerFirstName

    /**
     * Accepts null to clear the value. Observers must therefore handle a null array even though
     * the getter's type is non-null.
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
        this.passengerKey.value = passengerKey
    }

    fun getPassengerKey(): LiveData<String> = pasKey

    fun setPassengerKey(passengerKey: String) {
        this.pasKey.value = passengerKey
    }

    fun getSelectGuest(): LiveData<SelectGuest> = selectGuest

    fun setSelectGuest(selectGuest: SelectGuest) {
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
        this.selectRelationship.value = selectRelationship
    }

    fun getSalutation(): LiveData<Int> = selectSalutation

    fun setSalutation(selectSalutation: Int) {
        this.selectSalutation.value = selectSalutation
    }

    /**
     * Stays null until it is set. The getter turns an unset value into an empty string.
     */
    private var paymentPrice: String? = null

    /**
     * Stays null until it is set. The getter turns an unset value into 0.0, so a zero fare and an
     * unset fare look the same.
     */
    private var paymentPriceForConv: Double? = null

    fun getPaymentFare(): String = paymentPrice ?: ""

    fun setPaymentFare(paymentFare: String) {
        this.paymentPrice = paymentFare
    }

    fun getPaymentFareWithOutConv(): Double = paymentPriceForConv ?: 0.0

    fun setPaymentFareWithOutConv(paymentFare: Double) {
        this.paymentPriceForConv = paymentFare
    }

    fun getFareType(): LiveData<String> = fareType

    fun setFareType(fareTypeValue: String) {
        this.fareType.value = fareTypeValue
    }

    /**
     * These flags are plain fields, not LiveData, so nothing is notified when they change. Readers
     * must query them at the moment they need the value.
     */
    private var copySeatsClicked: Boolean = false

    fun getCopySeatsClicked(): Boolean = copySeatsClicked

    fun setCopySeatsClicked(clicked: Boolean) {
        copySeatsClicked = clicked
    }

    private var isClearAdultData: Boolean = false

    fun getClearAdultData(): Boolean = isClearAdultData

    fun setClearAdult(isClearAdult: Boolean) {
        this.isClearAdultData = isClearAdult
    }

    private var clickedShoppingCart: Boolean = false

    fun getShoppingCartClicked(): Boolean = clickedShoppingCart

    fun setShoppingCartClicked(clickedCart: Boolean) {
        this.clickedShoppingCart = clickedCart
    }

    private var editShoppingCart: Boolean = false

    fun getShoppingCartEdit(): Boolean = editShoppingCart

    fun setShoppingCartEdit(editCart: Boolean) {
        this.editShoppingCart = editCart
    }

    private var clickedShoppingCartPayment: Boolean = false

    fun getShoppingCartPayment(): Boolean = clickedShoppingCartPayment

    fun setShoppingCartPayment(clickedCart: Boolean) {
        this.clickedShoppingCartPayment = clickedCart
    }

    fun getAvailPassengerKeys(): LiveData<Resource<TripSellResponse>> = availPassengerKey

    fun getPassengerDetails(): LiveData<Resource<String>> = addPassengerDetails

    /**
     * Sets both results to null so a stale success or error is not handed again to an observer
     * that attaches later. The wheelchair result is cleared together with the passenger details.
     */
    fun resetAddPassDetails() {
        addPassengerDetails.value = null
        addWheelchair.value = null
    }

    /**
     * Clears the trip-sell result for the same reason: an observer that subscribes again would
     * otherwise receive the previous response.
     */
    fun resetAvailPassDetails() {
        availPassengerKey.value = null
    }

    /**
     * Keyed by String, with one SeatMapV2Response per key.
     */
    private var seatMapChart: MutableLiveData<Map<String, SeatMapV2Response>> = MutableLiveData()

    fun getSeatMapChart(): LiveData<Map<String, SeatMapV2Response>> = seatMapChart

    fun getAvailSsrKeys(): LiveData<Resource<SSRSAvailabiltyResponse>> = availSsrs

    fun getAvailBundleCode(): LiveData<Resource<BundleAvailabilityResponse>> = bundleCode

    fun getVoucherList(): LiveData<Resource<GetVoucherResponse>> = getVoucherResponse

    private val paymentAmountResponse: MutableLiveData<Resource<PaymentAmountResponse>> =
        MutableLiveData()

    fun getBookingPaymentAmount(): LiveData<Resource<PaymentAmountResponse>> =
        paymentAmountResponse

    private val fareBreakupResponse: MutableLiveData<Resource<FareBreakupResponse>> =
        MutableLiveData()

    private val fareBreakupAndStateResponse:
        MutableLiveData<Resource<FareBreakupAndStateResponse>> =
        MutableLiveData()

    fun getFareBreakup(): LiveData<Resource<FareBreakupResponse>> = fareBreakupResponse

    fun getFareBreakupAndState(): LiveData<Resource<FareBreakupAndStateResponse>> =
        fareBreakupAndStateResponse

    private val paymentTypesResponse: MutableLiveData<Resource<PaymentResponses>> =
        MutableLiveData()

    fun getPaymentTypes(): LiveData<Resource<PaymentResponses>> = paymentTypesResponse

    private val paymentUrlResponse: MutableLiveData<Resource<PaymentUrlResponse>> =
        MutableLiveData()

    private val paymentFeeResponse: MutableLiveData<Resource<PaymentFeeResponse>> =
        MutableLiveData()

    private val paymentResponse: MutableLiveData<Resource<String>> = MutableLiveData()

    fun getFeesPayment(): LiveData<Resource<PaymentFeeResponse>> = paymentFeeResponse

    fun getPaymentUrlResponse(): LiveData<Resource<PaymentUrlResponse>> = paymentUrlResponse

    fun getPaymentResponse(): LiveData<Resource<String>> = paymentResponse

    fun getQuoteData(): LiveData<Resource<QuoteResponse>> = quoteData

    fun getTempQuotePrice(): Double = tempQuotePrice

    fun setTempQuoteFare(quoteFare: Double) {
        this.tempQuotePrice = quoteFare
        bookingRepository.tempQuotePrice = quoteFare
    }

    /**
     * Copies the flights chosen in search into the booking repository. It must run after the
     * search selection is made and before any booking step reads onwardJourney or returnJourney. A
     * missing return flight is copied as it stands.
     */
    fun updateSelectedJourneys() {
        bookingRepository.onwardJourney = searchFlightRepository.selectedOnwardFlight

        bookingRepository.returnJourney = searchFlightRepository.selectedReturnFlight
    }

    /**
     * Reads the PNR from the last payment URL response. It returns an empty string when no
     * response, no data or no locator is present, so callers must treat an empty string as "not
     * available".
     */
    fun computePnr(): String {
        return paymentUrlResponse.value?.data?.recordLocator ?: ""
    }

    /**
     * Same fallback as computePnr: an empty string means there is no booking key yet.
     */
    fun computeBookingKey(): String {
        return paymentUrlResponse.value?.data?.bookingKey ?: ""
    }
}
