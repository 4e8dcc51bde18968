package com.drararex.AIX.manage

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.manage.ManageWithPNRFragment
import com.drararex.AIX.view.fragment.manage.ManageWithoutPNRFragment
import android.widget.CheckBox
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.stopKoin

/** Manage booking's jobs from the app's start: the manage tab's two ways to find a booking. */
@RunWith(RobolectricTestRunner::class)
class ManageJobsTest {

    @After
    fun close() = stopKoin()

    /** Starts the app, books a trip on the stand-in and opens the bottom navigation's manage tab. */
    private fun manageTab(adults: Int = 2, infants: Int = 0): Pair<MainActivity, String> {
        val main = StartApp.toMain().get()
        val pnr = StandInBooking.book(adults = adults, infants = infants)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.manageFragment
        StartApp.idle()
        return main to pnr
    }

    private inline fun <reified T : Fragment> MainActivity.page(): View {
        val host = supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!
        val manage = host.childFragmentManager.primaryNavigationFragment!!
        return manage.childFragmentManager.fragments.first { it is T }.requireView()
    }

    /** Finds the booking by PNR and last name on the manage tab; waits for its guests' screen. */
    private fun retrieve(main: MainActivity, pnr: String) {
        val page = main.page<ManageWithPNRFragment>()
        page.findViewById<EditText>(R.id.editTextPnr).setText(pnr)
        page.findViewById<EditText>(R.id.editTxtOther).setText("Rao")
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        at(main, R.id.selectPassengersFragment)
    }

    private fun at(main: MainActivity, destination: Int) = StartApp.waitFor {
        main.findNavController(R.id.fragment_nav_host).currentDestination?.id?.takeIf { it == destination }
    }

    /** Picks an item of the drawer's manage menu. */
    private fun drawer(main: MainActivity, item: Int) {
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.navView).menu.findItem(item))
        StartApp.idle()
    }

    private fun shows(main: MainActivity, text: String) =
        StartApp.waitFor { StartApp.texts(main.window.decorView).takeIf { t -> t.any { text in it } } }

    @Test
    fun aBookingFoundByPnrAndLastNameOpensItsGuests() {
        val (main, pnr) = manageTab()
        retrieve(main, pnr)
        val texts = StartApp.waitFor { StartApp.texts(main.window.decorView).takeIf { t -> t.any { "Guest1" in it } } }
        assertTrue(texts.toString(), texts.any { "Guest2" in it })
    }

    @Test
    fun withoutPnrTheFormIsCheckedThenTheGuestIsSentToTheWebsite() {
        val (main, _) = manageTab()
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        StartApp.idle()
        val page = main.page<ManageWithoutPNRFragment>()
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        shows(main, "Please enter Departure Date")
        page.findViewById<EditText>(R.id.editTextDate).setText("01/01/2030")
        page.findViewById<EditText>(R.id.editTxtLastName).setText("Rao")
        page.findViewById<android.widget.TextView>(R.id.editTxtFrom).text = "DEL"
        page.findViewById<android.widget.TextView>(R.id.editTxtTo).text = "BOM"
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.buttonRedirect).performClick()
        assertEquals(Intent.ACTION_VIEW, StartApp.nextStarted()?.action)
    }

    @Test
    fun oneAdultWithAnInfantCanNeitherSplitNorTakeAnotherInfant() {
        val (main, pnr) = manageTab(adults = 1, infants = 1)
        retrieve(main, pnr)
        drawer(main, R.id.splitBooking)
        shows(main, "Cannot split requested PNR")
        drawer(main, R.id.addInfant)
        shows(main, "Cannot Add Infant")
        assertEquals(R.id.selectPassengersFragment, main.findNavController(R.id.fragment_nav_host).currentDestination?.id)
    }

    @Test
    fun cancellingTheJourneyEndsOnTheBookingStatus() {
        val (main, pnr) = manageTab()
        retrieve(main, pnr)
        drawer(main, R.id.cancelBooking)
        at(main, R.id.selectCancelJourneyFragment)
        main.findViewById<CheckBox>(R.id.checkOnwardFlight).isChecked = true
        main.findViewById<View>(R.id.btnContinue).performClick()
        at(main, R.id.cancelBookingFragment)
        main.findViewById<View>(R.id.btnCancelBooking).performClick()
        at(main, R.id.cancelConfirmationFragment)
        main.findViewById<View>(R.id.btnDone).performClick()
        at(main, R.id.bookingStatusDialog)
    }
}
