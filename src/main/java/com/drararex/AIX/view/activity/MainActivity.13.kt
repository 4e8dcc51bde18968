package com.drararex.AIX.view.activity

import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.R
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.view.utils.android_update_description
import com.drararex.AIX.view.utils.android_update_title
import com.drararex.AIX.view.utils.forceUpdate
import com.drararex.AIX.view.utils.optionalUpdate
import com.drararex.AIX.view.utils.showUpdateDialog
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ItineraryViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.drararex.AIX.viewModel.SearchViewModel
import com.google.android.material.navigation.NavigationView
import java.util.HashMap

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    // Lazy initialization of ViewModels
    val homeViewModel: HomeViewModel by viewModels()
    private val bookingViewModel: BookingViewModel by viewModels()
    private val searchViewModel: SearchViewModel by viewModels()
    val searchFlightViewModel: SearchFlightViewModel by viewModels()
    val checkInViewModel: CheckInViewModel by viewModels()
     val manageViewModel: ManageViewModel by viewModels()
    val loginSignupViewModel: LoginSignupViewModel by viewModels()
    val itineraryViewModel: ItineraryViewModel by viewModels()
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModels()
    /**
     * Created on first use, not at construction, so the activity context is available by then.
     */
    private val cmsRepository: CmsRepository by lazy {
        ServiceLocator.provideCmsRepository(this)
    }

    /**
     * Builds a fresh id-to-title map from string resources, so titles follow the current locale at
     * call time. Both aboutus and aboutUs appear as separate ids with different titles.
     */
    private fun addMenuTitle(): HashMap<Int, String> {
        val  menu_list_title = hashMapOf(
            R.id.changeFlight to getString(R.string.change_flight),
            R.id.cancelBooking to getString(R.string.cancel_booking),
            R.id.changeSeat to getString(R.string.change_seat),
            R.id.updateGuests to getString(R.string.update_guest),
            R.id.addInfant to getString(R.string.add_infant),
            R.id.splitBooking to getString(R.string.split_booking),
            R.id.undoCheckIn to getString(R.string.undo_check_in),
            R.id.travelServices to getString(R.string.travel_services),
            R.id.account to getString(R.string.my_account),
            R.id.myOffer to getString(R.string.my_offers),
            R.id.bookings to getString(R.string.my_trip),
            R.id.feesCharges to getString(R.string.feesAndCharges),
            R.id.productService to getString(R.string.productAndServices),
            R.id.airportTerminal to getString(R.string.airportAndTerminals),
            R.id.cargoServices to getString(R.string.cargo_flights),
            R.id.charterFlights to getString(R.string.charter),
            R.id.quickLinks to getString(R.string.quick_links),
            R.id.travelCertificate to getString(R.string.travel_certificates),
            R.id.gstInvoice to getString(R.string.gst_invoice),
            R.id.customerService to getString(R.string.customer_service),
            R.id.faqs to getString(R.string.faq),
            R.id.tia to getString(R.string.chat_with_tia),
            R.id.support to getString(R.string.support),
            R.id.aboutus to getString(R.string.about_us),
            R.id.aboutUs to getString(R.string.who_we_are),
            R.id.sustainability to getString(R.string.sustainability),
            R.id.retroClaim to getString(R.string.retro_claim),
            R.id.advertiseWithUs to getString(R.string.advertise),
            R.id.rewards to getString(R.string.loyalty_program),
            R.id.covidInformation to getString(R.string.covid_information),
            R.id.stations to getString(R.string.stations),
            R.id.corporateGovernance to getString(R.string.corporateGov),
            R.id.career to getString(R.string.career_),
            R.id.tariffSheet to getString(R.string.tariff_sheet),
            R.id.tripCovid to getString(R.string.covid_guidelines),
            R.id.tripManage to getString(R.string.manage),
            R.id.tripItinerary to getString(R.string.itinerary),
            R.id.specialBookings to getString(R.string.special_bookings),
            R.id.smeBooking to getString(R.string.sme_booking))
        return menu_list_title

    }

    // Rewrites each menu item's header text from the title table; section headers use a different view.
    private fun resetAllMenuItemsTextColor(navigationView: NavigationView){
        val mNavView = navigationView
        val menu = mNavView.menu
        val menuSize = menu.size()

        var menuItem : MenuItem
        // Only top-level items are visited; items inside submenus are reached only if the menu
        // places them at this level.
        for (i in 0 until menuSize){

            menuItem = menu.getItem(i)

            when(menuItem.itemId){
                // These five ids are the section headers; adding a new header id here is required
                // or its title goes to the wrong view.
                R.id.travelServices,R.id.quickLinks,R.id.customerService, R.id.aboutus,R.id.specialBookings -> {
                    // Section headers write into textMenuHeader; a missing action view or TextView
                    // skips the item silently, and an id absent from the table sets the text to
                    // null.
                    menuItem.actionView?.findViewById<TextView>(R.id.textMenuHeader)?.text=addMenuTitle()[menuItem.itemId]

                }
                else-> {
                    // Ordinary items use textItemMenuHeader; the table is rebuilt on every item,
                    // so each pass resolves every string again per menu entry.
                    menuItem.actionView?.findViewById<TextView>(R.id.textItemMenuHeader)?.text=addMenuTitle()[menuItem.itemId]

                }
            }
        }
    }

    override  fun onResume() {
        super.onResume()

        // Checked on every resume, so the dialog comes back after the user leaves and returns;
        // force takes precedence when both flags are set.
        if (forceUpdate) {
            // Both update strings are asserted non-null here, so a set flag without a title or
            // description throws NullPointerException.
            showUpdateDialog(this, android_update_title!!, android_update_description!!,forceUpdate)
        }else if(optionalUpdate){
            // Passes forceUpdate, which is false on this branch, so the dialog is shown in its
            // optional form.
            showUpdateDialog(this, android_update_title!!, android_update_description!!,forceUpdate)

        }

    }

}
