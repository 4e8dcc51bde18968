package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.StartApp
import com.drararex.AIX.manage.StandInBooking
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.manage.ManageWithPNRFragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin

/**
 * Job 44 (its add-on step) from the app's start: a booking on the stand-in, found in the manage
 * tab, its flight changed, the guests' add-ons carried on to the new seats. Still pending: the
 * change-flight search's fare choice + Continue sends no trip sell yet (manage's ChangeFlightFragment).
 */
@RunWith(RobolectricTestRunner::class)
class ChangeFlightAddOnJobsTest {

    private fun MainActivity.at() = findNavController(R.id.fragment_nav_host).currentDestination?.id
    private fun MainActivity.waitAt(id: Int) = StartApp.waitFor { at().takeIf { it == id } }
    private fun MainActivity.screen(): View =
        supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** From the start, the manage tab finds a fresh booking of one guest by PNR and last name. */
    private fun keptBooking(): MainActivity {
        val main = StartApp.toMain().get()
        // the add-on buttons are open to signed-in guests; the sign-in leaves the name stored
        Utils.putEncryptedString(main, AAIAppHelper.USER_FIRST_NAME, "Guest1")
        val pnr = StandInBooking.book(adults = 1)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.manageFragment
        StartApp.idle()
        val manage = main.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        val page = manage.childFragmentManager.fragments.first { it is ManageWithPNRFragment }.requireView()
        page.findViewById<EditText>(R.id.editTextPnr).setText(pnr)
        page.findViewById<EditText>(R.id.editTxtOther).setText("Rao")
        page.findViewById<View>(R.id.btnGetItinerary).performClick()
        main.waitAt(R.id.selectPassengersFragment)
        return main
    }

    @Test
    fun aChangedFlightTakesItsAddOnsOnToTheNewSeats() {
        val main = keptBooking()
        // the manage drawer's "Change flight", the onward journey, then the first fare shown
        main.binding.navView.menu.performIdentifierAction(R.id.changeFlight, 0)
        main.waitAt(R.id.selectCancelJourneyFragment)
        main.screen().findViewById<View>(R.id.oneWayLayout).performClick()
        main.screen().findViewById<android.widget.CheckBox>(R.id.checkOnwardFlight).isChecked = true
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        main.waitAt(R.id.changeFlightFragment)
        StartApp.waitFor { main.screen().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerFlightSearch).getChildAt(0) }
            .findViewById<View>(R.id.llEconomy).performClick()
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        // the add-on step of the change: the guests' add-ons, then on to the seats
        main.waitAt(R.id.changeFlightAddonFragment)
        StartApp.waitFor { StartApp.texts(main.screen()).takeIf { t -> t.any { "Guest1" in it } } }
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(R.id.changeFlightSeatViewerFragment, main.waitAt(R.id.changeFlightSeatViewerFragment))
    }

    @After
    fun close() = stopKoin()
}
