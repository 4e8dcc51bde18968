package com.drararex.AIX.view.fragment

import android.widget.EditText
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.stubserver.StubServer
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.account.Members
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Retro claim (drawer, NeuPass members): waits here for the account part's Members test helper. */
@RunWith(RobolectricTestRunner::class)
class RetroClaimJobTest {
    private lateinit var main: MainActivity

    private fun nav() = main.findNavController(R.id.fragment_nav_host)
    private fun at(id: Int) = StartApp.waitFor { nav().currentDestination?.id?.takeIf { it == id } }
    private fun click(id: Int) { main.findViewById<android.view.View>(id).performClick(); StartApp.idle() }
    private fun drawer(item: Int) { main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(item, 0); StartApp.idle() }
    private fun shown(text: String) = StartApp.waitFor { StartApp.texts(main.window.decorView).takeIf { t -> t.any { text in it } } }

    @Test
    fun aMemberClaimsNeuCoinsForAPastFlightAndIsToldTheOutcome() {
        // a NeuPass member signs in with the stand-in's OTP
        Members.create("9876543210", loyal = true)
        main = Members.toOtpScreen("9876543210")
        with(Members) { main.typeOtp(StubServer.otpFor("9876543210")); main.click(R.id.btnContinue); main.at(R.id.homeFragment) }
        drawer(R.id.retroClaim)
        at(R.id.retroClaimFragment)
        main.findViewById<EditText>(R.id.editTextPNR).setText("zz9zz9")
        main.findViewById<EditText>(R.id.editTextMobile).setText("98765")
        click(R.id.btnSubmit)
        shown("Please enter valid Mobile No.")
        main.findViewById<EditText>(R.id.editTextMobile).setText("9876543210")
        click(R.id.btnSubmit)
        at(R.id.retroClaimSuccessDialog)
        assertEquals("Booking not found for this mobile number", nav().currentBackStackEntry?.arguments?.getString("message"))
    }
}
