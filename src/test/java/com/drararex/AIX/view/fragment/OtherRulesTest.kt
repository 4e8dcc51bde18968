package com.drararex.AIX.view.fragment

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.retroClaim.ClaimFAQsFragment
import com.drararex.AIX.view.fragment.retroClaim.ClaimTermsAndConditionFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules the flight-status, retro-claim and offers jobs rest on, from the app's start (a guest). */
@RunWith(RobolectricTestRunner::class)
class OtherRulesTest {
    private lateinit var main: MainActivity

    @After
    fun close() = stopKoin()

    private fun start() { main = StartApp.toMain().get() }
    private fun open(destination: Int) { main.findNavController(R.id.fragment_nav_host).navigate(destination); StartApp.idle() }
    private fun at() = main.findNavController(R.id.fragment_nav_host).currentDestination?.id
    private fun edit(id: Int, text: String) = main.findViewById<EditText>(id).setText(text)
    private fun click(id: Int) { main.findViewById<View>(id).performClick(); StartApp.idle() }
    private fun submitTells(button: Int, text: String) {
        click(button)
        StartApp.waitFor { StartApp.texts(main.window.decorView).takeIf { t -> t.any { text in it } } }
        StartApp.messageEnds()
    }

    /** Flight-status updates need one ticked contact, filled in and well formed; both ticked need both. */
    @Test
    fun flightStatusUpdatesNeedAWellFormedContact() {
        start()
        open(R.id.receiveUpdatesFragment)
        submitTells(R.id.btnSubmit, "Any one field is mandatory")
        click(R.id.checkByEmail)
        submitTells(R.id.btnSubmit, "Email required")
        edit(R.id.editTextEmail, "asha@")
        submitTells(R.id.btnSubmit, "Invalid Email")
        click(R.id.checkByMessage)
        submitTells(R.id.btnSubmit, "Email and Number Required")
        click(R.id.checkByEmail)
        edit(R.id.editTextMessage, "abc")
        submitTells(R.id.btnSubmit, "Invalid Number")
        assertEquals(R.id.receiveUpdatesFragment, at())
    }

    /** A retro claim needs a PNR and a mobile number of at least ten digits before anything is sent. */
    @Test
    fun retroClaimNeedsAPnrAndATenDigitMobile() {
        start()
        open(R.id.retroClaimFragment)
        submitTells(R.id.btnSubmit, "Please enter PNR / Booking Reference No.")
        edit(R.id.editTextPNR, "ZZ9ZZ9")
        edit(R.id.editTextMobile, "")
        submitTells(R.id.btnSubmit, "Please enter Mobile Number")
        edit(R.id.editTextMobile, "987654321")
        submitTells(R.id.btnSubmit, "Please enter valid Mobile No.")
        assertEquals(R.id.retroClaimFragment, at())
    }

    /** The retro claim's tab pages go with its screen: none is left in the activity once it is closed. */
    @Test
    fun retroClaimPagesGoWithItsScreen() {
        start()
        open(R.id.retroClaimFragment)
        StartApp.waitFor { main.findViewById<TabLayout>(R.id.retroTabs)?.takeIf { it.tabCount > 0 } }
        main.findNavController(R.id.fragment_nav_host).popBackStack(); StartApp.idle()
        assertEquals(listOf<Fragment>(), main.supportFragmentManager.fragments.filter { it is ClaimFAQsFragment || it is ClaimTermsAndConditionFragment })
    }

    /** A guest's offer tabs: those with offers of their kind, no loyalty tab, no vouchers tab. */
    @Test
    fun offerTabsFollowTheOffersAGuestHas() {
        start()
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.myOffer, 0); StartApp.idle()
        val tabs = StartApp.waitFor { main.findViewById<TabLayout>(R.id.allOffersTab)?.takeIf { it.tabCount > 0 } }
        assertEquals(listOf("All offers", "Flight offers", "Pro code", "Bank offers"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
