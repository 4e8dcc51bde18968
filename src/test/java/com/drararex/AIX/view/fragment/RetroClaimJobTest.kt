package com.drararex.AIX.view.fragment

import android.widget.EditText
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.view.fragment.account.Members
import com.drararex.AIX.view.fragment.account.Members.at
import com.drararex.AIX.view.fragment.account.Members.click
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A NeuPass member claims NeuCoins for a flown booking from the drawer. */
@RunWith(RobolectricTestRunner::class)
class RetroClaimJobTest {
    @Before
    fun forgetMember() = Members.forget()

    /**
     * stopKoin ends the Koin context the app started, so the next test's start can begin a new
     * one.
     */
    @After
    fun close() { Members.forget(); stopKoin() }

    @Test
    fun aMemberClaimsNeuCoinsForAFlownBookingAndIsToldTheOutcome() {
        val pnr = PastFlight.book()                                   // Asha Rao's, on 91-9876543210
        val main = Members.signIn("9876543210", loyal = true)
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.retroClaim, 0); StartApp.idle()
        main.at(R.id.retroClaimFragment)
        // The PNR is typed in lowercase, so the claim must succeed whatever the case of the PNR
        // that is typed.
        main.findViewById<EditText>(R.id.editTextPNR).setText(pnr.lowercase())
        // The booking's phone without its 91 prefix: ten digits, as the form requires.
        main.findViewById<EditText>(R.id.editTextMobile).setText("9876543210")
        main.click(R.id.btnSubmit)
        main.at(R.id.retroClaimSuccessDialog)
        // the dialog tells the outcome: the paid booking has flown, so its NeuCoins are claimed
        val message = main.findNavController(R.id.fragment_nav_host).currentBackStackEntry?.arguments?.getString("message")
        // The message is also the failure text, so a refusal shows its wording; orEmpty makes a
        // missing argument fail the assert instead of throwing.
        assertTrue(message, message.orEmpty().startsWith("Claimed"))
    }
}
