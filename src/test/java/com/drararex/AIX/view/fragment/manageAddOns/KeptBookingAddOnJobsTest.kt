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
 * Jobs 41 and 44 from the app's start: a booking on the stand-in, found in the manage tab, its add-ons
 * changed and the balance taken to the add-on summary for payment; its flight changed and its add-ons
 * carried on to the seats.
 */
@RunWith(RobolectricTestRunner::class)
class KeptBookingAddOnJobsTest {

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
    fun anExtraBagOnAKeptBookingIsSoldAndShownForPayment() {
        val main = keptBooking()
        // the booking's add-ons are loaded (bundles and SSRs merged) before the add-on button is used
        StartApp.waitFor { main.getViewModel<AddOnsViewModel>().availMergedAddOns }
        StartApp.waitFor { main.screen().findViewById<View>(R.id.btnAddOn)?.takeIf { it.isEnabled } }.performClick()
        main.waitAt(R.id.manageAddOnsAncillaryFragment)
        StartApp.waitFor { StartApp.texts(main.screen()).takeIf { "Total Add ons" in it } }
        main.screen().findViewById<View>(R.id.btn_prebook_add).performClick()
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        // the new bag is sent to the booking, then the add-on summary shows it for payment (the
        // fare summary it continues to, BaseFareBreakupFragment, is booking's and still left out)
        assertEquals(R.id.manageAddOnFragment, main.waitAt(R.id.manageAddOnFragment))
    }

    /** Job 44: the onward flight changed to another of the day, its guest's add-ons, then on to the seats. */
    @Test
    fun aChangedFlightTakesItsAddOnsOnToTheNewSeats() {
        val main = keptBooking()
        main.binding.navView.menu.performIdentifierAction(R.id.changeFlight, 0)
        main.waitAt(R.id.selectCancelJourneyFragment)
        main.screen().findViewById<android.widget.CheckBox>(R.id.checkOnwardFlight).isChecked = true
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        main.waitAt(R.id.changeFlightFragment)
        // the first flight is the booked one ("Cannot select same flight"): the next one's economy fare
        StartApp.waitFor { main.screen().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerFlightSearch).getChildAt(1) }
            .findViewById<View>(R.id.llEconomy).performClick()
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        main.waitAt(R.id.changeFlightAddonFragment)
        StartApp.waitFor { StartApp.texts(main.screen()).takeIf { t -> t.any { "Guest1" in it } } }
        main.screen().findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(R.id.changeFlightSeatViewerFragment, main.waitAt(R.id.changeFlightSeatViewerFragment))
    }

    @After
    fun close() = stopKoin()
}
