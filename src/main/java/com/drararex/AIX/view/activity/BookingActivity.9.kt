package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.utility.PassengerType

class BookingActivity : AppCompatActivity() {

    // Builds the passenger list from the selected passenger counts and hands it to the booking view model.
    private fun createPassengers(){
        val passengersList: MutableList<PassengerDetails> = ArrayList()

        // Throws if no passenger selection has been posted to the view model yet; this runs only
        // after counts are chosen.
        val selectedPassengers: SelectedPassengers = getBookingViewModel().selectedPassengers.value!!

        // adultCount is nullable and forced here, so a null adult count throws, while the other
        // counts are used as plain values; a count of zero adds no entries.
        repeat(selectedPassengers.adultCount!!){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.ADULT, paxKey = findPasKey(PassengerType.ADULT),
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.studentCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.STUDENT, paxKey = findPasKey(PassengerType.STUDENT),
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.doctorNursesCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.DOCTORNURSES, paxKey = findPasKey(PassengerType.DOCTORNURSES),
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.seniorCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.SENIORCITIZEN, paxKey = findPasKey(PassengerType.SENIORCITIZEN),
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.childCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.CHILD, paxKey = findPasKey(PassengerType.CHILD),
                    selectedAddons = SelectedAddons())
            )
        }
        // Infants get a generated key "infant1", "infant2", … from the zero-based repeat index
        // rather than a key from findPasKey, so three infants give infant1 to infant3.
        repeat(selectedPassengers.infantCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.INFANT, paxKey = "infant${it+1}",
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.extraSeat){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.EXTRASEAT, paxKey = findPasKey(PassengerType.EXTRASEAT),
                    selectedAddons = SelectedAddons())
            )
        }
        // The list order follows the repeat blocks: adults, students, doctors and nurses, seniors,
        // children, infants, then extra seats.
        getBookingViewModel().setDetailedPassengers(passengersList)
        // Login passengers and journeys are set only after the detailed list is stored, since they
        // follow that list.
        setLoginPassengers()
        getBookingViewModel().updateSelectedJourneys()
        setupJourneysForAddOns()
    }
    }
