package com.drararex.AIX.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatBlockRequestWrapper
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.SelectedSeat
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Status
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CheckInViewModel : ViewModel() {

    private val listOfPassengers = MutableLiveData<List<PassengerDetails>>()
    private lateinit var associatedAdultList: List<PassengerDetails>
    private lateinit var newInfantList: List<PassengerDetails>

    private fun validateProfile(
        passenger: PassengerDetails) {

        // A null date of birth leaves dob as an empty string in the request.
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        var dob = ""
        //add dob in the request if exists
        val dobCal :Calendar?
        if (passenger.dateOfBirth != null) {
            dobCal = passenger.dateOfBirth
            dob = sdf.format(dobCal!!.time)
        }

        //get phone code and number
        var phoneNumber = ""
        var phoneCode = ""

        if (passenger.phone != null) {
            // Only the part before the first "-" becomes the code; with no "-" the whole phone
            // string is used as the code.
            phoneCode = passenger.phone!!.split("-").get(0).trim()
        }

        var emailId = ""
        if (passenger.email != null) {
            emailId = passenger.email!!
        }

        val phone = passenger.phone
        // Without a "-" the number stays empty, so "91-98765" gives code "91" and number "98765",
        // but "98765" gives code "98765" and no number.
        if (!phone.isNullOrEmpty() && phone.contains("-")) {
            phoneNumber = phone.split("-")[1].trim()
        }

        val passengerAddress = PassengerAddress(phoneCode, emailId, phoneNumber)

        val passengerInfoObj = Info(dob)
        val passengerNameObj = ProfileName(
            passenger.firstName ?: "",
            passenger.middle ?: "",
            passenger.lastName ?: "",
            passenger.title ?: ""
        )

        val passengerBase = PassengerBase(passengerInfoObj, passengerNameObj)


        val validateProfileRequest =  ValidateProfileRequest(passengerAddress, passengerBase)


        // The result arrives later on the main thread and changes the passenger in place;
        // listOfPassengers is not re-posted here, so observers are not told.
        MainScope().launch {
            val mrzRes = validateProfileDetailsAsync(
                ValidateProfileRequestWrapper(
                    validateProfileRequest
                )
            ).await()
            if (mrzRes.status == Status.SUCCESS) {
                // A child has all loyalty and neu fields cleared even when validation succeeds,
                // and is marked not validated.
                if (passenger.passengerType == PassengerType.CHILD) {
                    passenger.customerSlab = null
                    passenger.loyaltySlabName = ""
                    passenger.loyaltyTierSNo = ""
                    passenger.customerNumber = null
                    passenger.validatedPassenger = false
                    passenger.neuEndDate = ""
                    passenger.neuStartDate = ""
                    passenger.neuPlanName = ""
                    passenger.neuStatus = ""
                } else {
                    // Only the first loyalty entry is used; with none, the existing slab name and
                    // tier are kept.
                    if ((mrzRes.data?.loyaltyInfo?.size ?: 0) > 0) {
                        passenger.loyaltySlabName =
                            mrzRes.data?.loyaltyInfo?.get(0)?.currentSlab.toString()
                        passenger.loyaltyTierSNo =
                            mrzRes.data?.loyaltyInfo?.get(0)?.slabSNo
                    }
                    // toString() on a missing value stores the text "null" rather than an empty
                    // string.
                    passenger.neuEndDate = mrzRes.data?.neuPassInfo?.endDate.toString()
                    passenger.neuStartDate = mrzRes.data?.neuPassInfo?.startDate.toString()
                    passenger.neuPlanName = mrzRes.data?.neuPassInfo?.planName.toString()
                    passenger.neuStatus = mrzRes.data?.neuPassInfo?.status.toString()

                }
            }
        }
    }

    fun updateGuestSeat(seatBlockRequestWrapper: SeatBlockRequestWrapper) {
        val guestList = listOfPassengers.value
        // The list must already be loaded; a null value throws here. An unknown passengerKey
        // leaves currentGuest null and the seat update does nothing.
        val currentGuest = guestList!!.firstOrNull { it.passengerKey == seatBlockRequestWrapper.passengerKey }

        // A seat is matched by journey and segment, so a passenger has at most one seat per
        // segment, which is replaced rather than duplicated.
        val currentSeat = currentGuest?.selectedSeats?.firstOrNull { it.journeyKey == seatBlockRequestWrapper.seatBlockRequest?.journeyKey && it.segmentIndex == seatBlockRequestWrapper.segmentIndex }
        if (currentSeat != null) {
            currentSeat.unitDesignator = seatBlockRequestWrapper.seatDesignator
            currentSeat.unitKey = seatBlockRequestWrapper.unitKey
            currentSeat.seatPrice = seatBlockRequestWrapper.seatPrice
            (listOfPassengers).value = guestList // trigger observers

        } else {
            // A new seat needs segmentIndex; a null one throws.
            currentGuest?.selectedSeats?.add(SelectedSeat(seatBlockRequestWrapper.seatBlockRequest?.journeyKey?:"", seatBlockRequestWrapper.segmentIndex!!, 0, 0, seatBlockRequestWrapper.unitKey, seatBlockRequestWrapper.seatDesignator, seatBlockRequestWrapper.seatPrice))
            (listOfPassengers).value = guestList // trigger observers
        }

    }

    fun updateAdultWithInfant(adultIndex: Int,
                               infantPasIndex: String) {

        // Both lists must be set before this call or the lateinit access throws. infantPasIndex is
        // a numeric string used as the index into newInfantList, so "0" links the first infant.
        associatedAdultList[adultIndex].associatedInfant = infantPasIndex
        newInfantList[infantPasIndex.toInt()].associatedAdult = associatedAdultList[adultIndex].passengerKey

        (listOfPassengers).value = listOfPassengers.value

    }



    /**
     * Only the first seat in the list is checked; an empty list gives true.
     */
    private fun checkExitRowAvail(seatList: List<SelectedSeat>):Boolean {
        var IsExitRadioAvailable = true
        if (seatList.size > 0) {
            // This is a substring test, so "12A" matches, and so does any designator that merely
            // contains "12", such as "112C".
            if (seatList[0].unitDesignator?.contains("12") == true) {
                IsExitRadioAvailable = false
            }
            if (seatList[0].unitDesignator?.contains("14") == true) {
                IsExitRadioAvailable = false

            }
        }

        return IsExitRadioAvailable
    }
    fun removeGuestSeat(deselectRequest: SeatDeselectRequest) {
        val guestList = listOfPassengers.value
        val currentGuest = guestList!!.firstOrNull { it.passengerKey == deselectRequest.passengerKey }
        // The seat is found by unitKey alone, across all journeys of that passenger; nothing
        // happens if no seat matches.
        val currentSeat = currentGuest?.selectedSeats?.firstOrNull { it.unitKey == deselectRequest.unitKey }
        if (currentSeat != null) {
            guestList.firstOrNull { it.passengerKey == deselectRequest.passengerKey }?.selectedSeats?.remove(currentSeat)
            (listOfPassengers).value = guestList // trigger observers
        }
    }

}
