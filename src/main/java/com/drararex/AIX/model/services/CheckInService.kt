/*
 * Declares the check-in contract: it exposes the booking's passengers and the adult and infant
 * lists chosen for check-in or for a split booking, with add and remove calls for each list. It
 * also exposes the selected check-in journey, the calendar search state and the CheckInViewModel,
 * and has calls that validate the check-in date, post declaration acceptance and check in the
 * chosen passengers.
 */
package com.drararex.AIX.model.services

import androidx.fragment.app.FragmentActivity
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.viewModel.CheckInViewModel

interface CheckInService {
    fun validateCheckInDate(): Boolean
    val passengerList: List<PassengerDetails>
    val checkedInPassengerList: List<PassengerDetails>
    val checkedInInfantList: List<PassengerDetails>

    fun addPassengerForCheckIn(passengerDetails: PassengerDetails)
    fun addInfantForCheckIn(infantDetails: PassengerDetails)
    fun removePassengerForCheckIn(passengerDetails: PassengerDetails)
    fun removeInfantForCheckIn(infantDetails: PassengerDetails)
    fun postCheckedInPassengerDetails(requireActivity: FragmentActivity)
    fun syncPassengerAddons(availableAddOns: AvailableAddOns)

    val splitBookingPassengerList: List<PassengerDetails>
    fun addPassengerForSplitBooking(passengerDetails: PassengerDetails)
    fun removePassengerForSplitBooking(passengerDetails: PassengerDetails)
    fun postDeclarationAcceptance()
    fun checkInSelectedPassengers()

    val selectedJourney: Journey
    val journeySearchState: CalendarSelectionState


    val checkInViewModel: CheckInViewModel
}
