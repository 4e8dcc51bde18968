package com.drararex.AIX.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityMainBinding
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Any access before assignment throws UninitializedPropertyAccessException, so both methods
     * must run only after the binding is set.
     */
    lateinit var binding: ActivityMainBinding

    // Hides every navigation group except the trip itinerary and trip manage groups.
    private fun makeMyTripMenu() {
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, false)
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, false)
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, false)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, false)
        binding.navView.menu.setGroupVisible(R.id.accountGroup, false)
        binding.navView.menu.setGroupVisible(R.id.offerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, false)
        binding.navView.menu.setGroupVisible(R.id.bookingsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, false)
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.logOutGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, true)
        binding.navView.menu.setGroupVisible(R.id.rewardsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.footerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, true)
        println("Trip menu ui 3->")
        // Group visibility does not cover the standalone section items, so tripMenuUI(true) is
        // still needed to hide those, along with the coin blocks.
        tripMenuUI(true)
    }

    fun tripMenuUI(status: Boolean) {
        // Index 0 must exist: getHeaderView returns null otherwise, and assigning that to the
        // non-null View type throws.
        val headerView: View = binding.navView.getHeaderView(0)

        println("Trip menu ui->$status")

        // The false branch restores only the five section items; the toolbar background and both
        // coin blocks keep whatever the true branch last set.
        if (status) {
            binding.appBar.calendarCustom.imgToolbarMenu.background =
                getDrawable(R.drawable.ic_dot_menu)
            // The drawer header and binding.userBlock are separate views, and each holds its own
            // neuCoinBlock, so both are hidden.
            headerView.findViewById<ConstraintLayout>(R.id.neuCoinBlock).visibility = View.GONE
            binding.userBlock.neuCoinBlock.visibility = View.GONE
            // findItem returns null when the id is not in the inflated menu, which would throw
            // here; each of these ids must exist in the nav menu.
            binding.navView.menu.findItem(R.id.travelServices).isVisible = false
            binding.navView.menu.findItem(R.id.specialBookings).isVisible = false
            binding.navView.menu.findItem(R.id.quickLinks).isVisible = false
            binding.navView.menu.findItem(R.id.customerService).isVisible = false
            binding.navView.menu.findItem(R.id.aboutus).isVisible = false
        } else if (!status) {
            binding.navView.menu.findItem(R.id.travelServices).isVisible = true
            binding.navView.menu.findItem(R.id.specialBookings).isVisible = true
            binding.navView.menu.findItem(R.id.quickLinks).isVisible = true
            binding.navView.menu.findItem(R.id.customerService).isVisible = true
            binding.navView.menu.findItem(R.id.aboutus).isVisible = true
        }
    }
}
