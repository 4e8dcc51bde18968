package com.drararex.AIX.view.activity

import android.view.View
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityMainBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.navigation.NavigationView
import android.widget.TextView

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    lateinit var binding: ActivityMainBinding

    /**
     * Resets the drawer to the home state. Every group is set explicitly, so groups left visible
     * by an earlier menu state are hidden again.
     */
    fun makeHomeMenu() {
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, false)
        binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, false)
        binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false)
        binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.undoCheckInGroup, false)
        binding.navView.menu.setGroupVisible(R.id.loginGroup, false)
		// Group visible set true
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, true)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, true)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, true)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, true)
        // Hidden here even though it sits among the groups that are shown.
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)

		// Loyal Customer Check for Retro Claim Group Menu show/hide
        if (Utils.getString(this@MainActivity, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, true)
            binding.navView.menu.setGroupVisible(R.id.rewardsGroup, true)
        } else {
            binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
            // Rewards are shown in both branches; only retro claims depend on the loyalty flag.
            binding.navView.menu.setGroupVisible(R.id.rewardsGroup, true)
        }

        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, true)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, true)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, true)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, true)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, true)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, true)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, true)
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, true)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, true)
        binding.navView.menu.setGroupVisible(R.id.footerGroup, true)
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, true)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, true)

        // Assumes the drawer has at least one header view; index 0 fails otherwise.
        val headerLayout: View = binding.navView.getHeaderView(0)

		// Login check for Group menu visible
        if (Utils.isUserLoggedIn(this@MainActivity)) {
            binding.navView.menu.setGroupVisible(R.id.accountGroup, true)
            binding.navView.menu.setGroupVisible(R.id.offerGroup, true)
            binding.navView.menu.setGroupVisible(R.id.bookingsGroup, true)
            binding.navView.menu.setGroupVisible(R.id.logOutGroup, true)
            headerLayout.visibility = VISIBLE
            val txt_PassengerName = headerLayout.findViewById<TextView>(R.id.txtPassengerName)
            txt_PassengerName.visibility = VISIBLE
            // The guest branch never sets this view's visibility, so it keeps whatever state it
            // had before.
            binding.userBlock.txtPassengerName.visibility = VISIBLE
            val userfirstname1 = Utils.getDecryptedString(this@MainActivity, AAIAppHelper.USER_FIRST_NAME)
            txt_PassengerName.text = userfirstname1
            binding.userBlock.txtPassengerName.text = userfirstname1
        } else {
            val txt_PassengerName = headerLayout.findViewById<TextView>(R.id.txtPassengerName)
            txt_PassengerName.visibility = VISIBLE
            txt_PassengerName.text = getString(R.string.guest_name)
            binding.userBlock.txtPassengerName.text = getString(R.string.guest_name)
            // Single items are hidden here after their groups were made visible above.
            // setGroupVisible changes every item in the group, so calling it after this point
            // would show these items again. Because the group calls run on every pass, items
            // hidden for a guest come back once the user logs in.
            binding.navView.menu.findItem(R.id.travelCertificate).isVisible = false
            binding.navView.menu.findItem(R.id.gstInvoice).isVisible = false
            binding.navView.menu.findItem(R.id.retroClaim).isVisible = false
            binding.navView.menu.findItem(R.id.account).isVisible = false
            binding.navView.menu.findItem(R.id.bookings).isVisible = false
            binding.navView.menu.findItem(R.id.logOut).isVisible = false
            headerLayout.visibility = VISIBLE
        }
    }
}
