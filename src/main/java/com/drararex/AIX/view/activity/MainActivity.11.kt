package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityMainBinding
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.navigation.NavigationView
import java.util.Calendar

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shows only the trip-management entries for the loaded booking and hides every general menu
     * group, so it must run after the check-in view model holds the PNR and passenger data.
     */
    private fun makeManageMenu() {
        Utils.write(" Trip menu ui 5")
        val pnrData = getCheckInViewModel().withPnrData.value
        val productClass =
            pnrData?.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass

        // Only the first fare of the first segment of the first journey decides this; an "FS" fare
        // hides change-flight, and any other or missing value shows it. The get(0) calls throw on
        // an empty list rather than yielding null.
        if (productClass == "FS") {
            binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false)
        } else {
            binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, true)
        }

        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, true)
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, true)

        // Split booking counts only these fare-paying types, so children and infants never make a
        // booking splittable. With no passenger data the list is empty and split booking is
        // hidden.
        val passengers =
            getCheckInViewModel().detailedPassengers.value?.filter { passenger ->
                passenger.passengerType == PassengerType.ADULT ||
                        passenger.passengerType == PassengerType.DOCTORNURSES ||
                        passenger.passengerType == PassengerType.SENIORCITIZEN ||
                        passenger.passengerType == PassengerType.STUDENT
            } ?: emptyList()

        // Splitting needs at least two such passengers, e.g. two adults plus an infant shows it,
        // one adult plus a child does not.
        if (passengers.size < 2) {
            binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false)
        } else {
            binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, true)
        }

        // True when no journey has a passenger with lift status 1
        val allLiftedFalse = pnrData?.data?.data?.journeys?.none { journey ->
            journey.segments.any { segment ->
                segment.passengerSegment.values.any { it.liftStatus == 1 }
            }
        }

        // A null result (no PNR data or no journeys) is not true, so undo check-in stays visible
        // unless the data positively shows no lifted passenger.
        if (allLiftedFalse == true) {
            binding.navView.menu.setGroupVisible(R.id.undoCheckInGroup, false)
        } else {
            binding.navView.menu.setGroupVisible(R.id.undoCheckInGroup, true)
        }

        // General navigation groups are always hidden in this menu.
        binding.navView.menu.setGroupVisible(R.id.loginGroup, false)
        binding.navView.menu.setGroupVisible(R.id.accountGroup, false)
        binding.navView.menu.setGroupVisible(R.id.offerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, false)
        binding.navView.menu.setGroupVisible(R.id.bookingsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)
        binding.navView.menu.setGroupVisible(R.id.logOutGroup, false)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, false)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, false)
        binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, false)
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, false)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, false)
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, false)
        binding.navView.menu.setGroupVisible(R.id.rewardsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.footerGroup, false)

        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, false)

        val lstForward = validateForwardCheckedInStatus()

        var isAfterCurrentDate = false
        // Update-guests and add-infant stay hidden unless no one is checked in on either leg and
        // the first journey departs now or later; any checked-in passenger skips the date check
        // entirely.
        if (lstForward.isEmpty() && validateReturnCheckedInStatus().isEmpty()) {
            // A missing departure falls back to an empty string, so the comparison below rests on
            // whatever Utils.parseISODate returns for it.
            val departDate = pnrData?.data?.data?.journeys?.get(0)?.designator?.departure ?: ""
            val isoDeparture = Utils.parseISODate(departDate)
            val currentDate = Calendar.getInstance().time
            isAfterCurrentDate = isoDeparture >= currentDate
        }

        if (isAfterCurrentDate) {
            binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, true)
            binding.navView.menu.setGroupVisible(R.id.addInfantGroup, true)
        } else {
            binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false)
            binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false)
        }

    }
    lateinit var binding: ActivityMainBinding
}
