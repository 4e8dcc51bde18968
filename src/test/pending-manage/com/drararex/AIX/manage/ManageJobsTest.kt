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
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Manage booking's jobs from the app's start: the manage tab's two ways to find a booking. */
@RunWith(RobolectricTestRunner::class)
class ManageJobsTest {

    /** Starts the app, books a trip on the stand-in and opens the bottom navigation's manage tab. */
    private fun manageTab(): Pair<MainActivity, String> {
        val main = StartApp.toMain().get()
        val pnr = StandInBooking.book(adults = 2)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.manageFragment
        StartApp.idle()
        return main to pnr
    }

    private inline fun <reified T : Fragment> MainActivity.page(): View {
        val host = supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!
        val manage = host.childFragmentManager.primaryNavigationFragment!!
        return manage.childFragmentManager.fragments.first { it is T }.requireView()
    }

    @Test
    fun aBookingFoundByPnrAndLastNameOpensItsGuests() {
        val (main, pnr) = manageTab()
        val page = main.page<ManageWithPNRFragment>()
        page.findViewById<EditText>(R.id.editTextPnr).setText(pnr)
        page.findViewById<EditText>(R.id.editTxtOther).setText("Rao")
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        StartApp.waitFor {
            main.findNavController(R.id.fragment_nav_host).currentDestination?.id?.takeIf { it == R.id.selectPassengersFragment }
        }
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
        assertTrue(StartApp.texts(main.window.decorView).contains("Please enter Departure Date"))
        page.findViewById<EditText>(R.id.editTextDate).setText("01/01/2030")
        page.findViewById<EditText>(R.id.editTxtLastName).setText("Rao")
        page.findViewById<EditText>(R.id.editTxtFrom).setText("DEL")
        page.findViewById<EditText>(R.id.editTxtTo).setText("BOM")
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.buttonRedirect).performClick()
        assertEquals(Intent.ACTION_VIEW, StartApp.nextStarted()?.action)
    }
}
