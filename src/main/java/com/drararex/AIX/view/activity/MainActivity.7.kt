package com.drararex.AIX.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityMainBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.utils.openPdfInViewer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    lateinit var binding: ActivityMainBinding
    private var bottomNavigationView: BottomNavigationView? = null
    private var isTravel : Boolean = false

    // Routes each drawer menu item to a web page, a fragment or a booking flow.
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Set on every drawer selection before branching, so every item, including web pages, runs
        // with initiateCartClicked true.
        getSearchFlightViewModel().initiateCartClicked = true
        var url: String = ""
        when (menuItem.itemId) {
            R.id.bookings -> {
                try {
                    // A failure while loading trips is only logged; navigation to the bookings
                    // screen goes ahead regardless.
                    getBookingTrip()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findNavController(R.id.fragment_nav_host).navigate(R.id.bookingsFragment)
            }

            R.id.account -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.accountFragment)
            }

            R.id.aboutUs -> {
                url = AAIAppHelper.cmsBaseUrl + "/about-us"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.who_we_are)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            R.id.logOut -> {
                clearLocalData()
                logOut() }
            R.id.tripItinerary -> {
                // The token lookup and itinerary request run off the main thread inside this
                // coroutine. The observer added below is registered again every time this item is
                // tapped, and each registered observer navigates whenever tripBookingData emits.
                GlobalScope.launch {
                    val tokenValue = Utils.getToken(this@MainActivity)
                    getCheckInViewModel().getTripItinerary(tokenValue)
                    getCheckInViewModel().tripBookingData.observeForever {
                        // badgeReturn may be null; it is passed into the bundle as it is, so the
                        // itinerary fragment must accept a null "tripResponse".
                        val badgeReturn = it?.data?.data
                        this@MainActivity.findNavController(
                            R.id.fragment_nav_host
                        ).navigate(
                            R.id.tripItineFragment,
                            bundleOf(
                                "tripResponse" to badgeReturn,
                                "bookingSize" to 3
                            )
                        )
                    }
                }
            }

            R.id.tripManage -> {
                getLoginSignupViewModel().navIndicator = "tripManage"
                binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
            }

            R.id.changeFlight -> {
                bookingInState()
                getManageViewModel().flowNavIndicator = NavigationPath.CHANGE_FLIGHT
                // any passenger whose lift status is not 0 is already checked in
                var isCheckin = false

                // If passengers is null the loop never runs, isCheckin stays false and navigation
                // goes ahead with no check at all.
                getCheckInViewModel().withPnrData.value?.data?.data?.passengers?.let { passengers ->
                    for (passenger in passengers) {
                        val liftStatus =
                            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                passenger.passengerKey,
                            )?.liftStatus
                        // A passenger counts as checked in when liftStatus is anything but 0,
                        // including null, so a missing journey, segment or passenger entry blocks
                        // the flow. Only the first segment of the first journey is read; other
                        // segments are not checked.
                        if (liftStatus != 0 || liftStatus == null) {
                            isCheckin = true
                        }
                    }
                }
                if (isCheckin) {
                    val alertMessage = getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this,"Checked in already?",alertMessage)
                }
                else  findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)
            }

            R.id.changeSeat -> {
                bookingInState()
                getManageViewModel().flowNavIndicator = NavigationPath.CHANGE_SEAT
                findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_manageSeatViewerFragment)
            }

            R.id.undoCheckIn -> {
                bookingInState()
                findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_undoCheckInDialog)
            }

            R.id.updateGuests -> {
                bookingInState()
                // The wheelchair SSR request is posted before the checked-in check, so it is sent
                // even when the dialog then blocks the update.
                getManageViewModel().postWheelchairSsrKey(WheelChairSSRSAvailRequestWrapper(getCheckInViewModel().navToken))
                getManageViewModel().flowNavIndicator = NavigationPath.UPDATE_GUEST
                // any passenger whose lift status is not 0 is already checked in
                var isCheckin = false

                getCheckInViewModel().withPnrData.value?.data?.data?.passengers?.let { passengers ->
                    for (passenger in passengers) {
                        val liftStatus =
                            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                passenger.passengerKey,
                            )?.liftStatus
                        // Same rule as the change-flight branch: any non-zero or null liftStatus,
                        // read from the first segment of the first journey only, marks the booking
                        // as checked in and stops the update.
                        if (liftStatus != 0 || liftStatus == null) {
                            isCheckin = true
                        }
                    }
                }
                if (isCheckin) {
                    val alertMessage = getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this,"Checked in already?",alertMessage)
                }
                else
                findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_updateContactDetailsFragment)
            }
            R.id.addInfant -> {
                val associatedAdultSize= getCheckInViewModel().associatedAdultList.size
                // An infant can only be added when at least one associated adult exists; with an
                // empty list nothing is created and no navigation happens.
                if(associatedAdultSize==0){
                    Utils.showSnackbar(this,"Cannot Add Infant")
                }else{
                    getManageViewModel().flowNavIndicator = NavigationPath.ADD_INFANT
                    getCheckInViewModel().createNewInfant()
                    findNavController(R.id.fragment_nav_host).navigate(R.id.addInfantFragment)
                }
            }

            R.id.splitBooking -> {
                val passengerTypeList = getCheckInViewModel().detailedPassengers.value?.filter {
                    it.passengerType == PassengerType.ADULT ||
                            it.passengerType == PassengerType.DOCTORNURSES ||
                            it.passengerType == PassengerType.SENIORCITIZEN ||
                            it.passengerType == PassengerType.STUDENT
                }
                // Like the lift status check, this reads only the first fare of the first segment
                // of the first journey; any missing level gives null, which is not "FM" and lets
                // the split go ahead.
                val flightClass =  getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass
                // Splitting needs at least two passengers of the adult-like types listed above; a
                // null list counts as 0 and shows the snackbar.
                if(passengerTypeList?.size?:0>=2) {
                    bookingInState()
                    getManageViewModel().flowNavIndicator = NavigationPath.SPLIT_BOOKING
                    // Fares with product class "FM" cannot be split; the restriction dialog is
                    // shown after the split flow state has already been set by bookingInState and
                    // flowNavIndicator.
                    if(flightClass=="FM"){
                        val alertMessage = getString(R.string.restriction_split_msg)
                        checkinUserStatusDailog(alertMessage)
                    }else
                    findNavController(
                        R.id.selectPassengersLayout
                    ).navigate(R.id.action_selectPassengersFragment_to_splitBookingFragment)
                }else
                    Utils.showSnackbar(this,"Cannot split requested PNR")
            }

            R.id.charterFlights -> {
                url = AAIAppHelper.cmsBaseUrl + "/book-and-manage/charter-services"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.charter)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            R.id.cancelBooking -> {
                bookingInState()
                getManageViewModel().flowNavIndicator = NavigationPath.CANCEL_BOOKING
                // any passenger whose lift status is not 0 is already checked in
                var isCheckin = false

                getCheckInViewModel().withPnrData.value?.data?.data?.passengers?.let { passengers ->
                    for (passenger in passengers) {
                        val liftStatus =
                            getCheckInViewModel().withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.passengerSegment?.get(
                                passenger.passengerKey,
                            )?.liftStatus
                        // Same rule again: one passenger with a non-zero or null liftStatus on the
                        // first segment is enough to show the checked-in dialog instead of the
                        // cancel flow.
                        if (liftStatus != 0 || liftStatus == null) {
                            isCheckin = true
                        }
                    }
                }
                if (isCheckin) {
                    val alertMessage = getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this,"Checked in already?",alertMessage)
                } else  findNavController(
                    R.id.selectPassengersLayout
                ).navigate(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)
            }
            R.id.corporateGovernance -> {
                url = AAIAppHelper.cmsBaseUrl + "/leadership-governance"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.corporateGov)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            R.id.advertiseWithUs -> {
                url = AAIAppHelper.cmsBaseUrl + "/advertise-with-us-mb"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.advertise)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            R.id.currencyConverter -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCurrencyCodeFragment)
            }
            R.id.rewards -> {
                url = AAIAppHelper.cmsBaseUrl + "/loyalty"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.loyalty_program)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.career -> {
                url = AAIAppHelper.cmsBaseUrl + "/careers"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.career_)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.stations -> {
                url = AAIAppHelper.cmsBaseUrl + "/stations-mb"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.station)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)

            }
            R.id.airportTerminal -> {
                url = AAIAppHelper.cmsBaseUrl + "/where-we-fly/airports"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.airportTerminals)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.cargoServices -> {
                url = AAIAppHelper.cmsBaseUrl + "/cargo-services"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.cargo_flights)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.productService -> {
                val checkMemberShip =
                    Utils.getString(
                        this,
                        AAIAppHelper.LOYAL_CUSTOMER
                    )?.uppercase()
                // Both branches build the same URL, so loyalty membership does not change the page
                // that opens.
                url = if (checkMemberShip == "Y")
                    AAIAppHelper.cmsBaseUrl + "/products-and-services"
                else
                    AAIAppHelper.cmsBaseUrl + "/products-and-services"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.productServices)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.feesCharges -> {
                url = AAIAppHelper.cmsBaseUrl + "/appBar.content/dam/air-asia/static-asset/tariff/AirAsia-India-Fees-and-Charges.pdf"
                getHomeViewModel().webUrl = url
                // The PDF is handed to an external viewer here, so webViewTitle set on the next
                // line is never shown for this item.
                openPdfInViewer(url)
                getHomeViewModel().webViewTitle =getString(R.string.feesAndCharges)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            R.id.tariffSheet -> {
                url = AAIAppHelper.cmsBaseUrl + "/appBar.content/dam/air-asia/static-asset/tariff/AirAsiaIndia_Tariff.pdf"
                getHomeViewModel().webUrl = url
                openPdfInViewer(url)
                getHomeViewModel().webViewTitle =getString(R.string.tariffsheet)
                binding.drawerLayout.closeDrawer(Gravity.END)

            }
            R.id.covidInformation -> {
                url = AAIAppHelper.cmsBaseUrl + "/covid-information-mb/flying-safe-with-AIX-india-mb"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.covid_information)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.sustainability -> {
                url = AAIAppHelper.cmsBaseUrl + "/sustainability"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.sustainability)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)

            }

            R.id.gstInvoice -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.gstInvoiceFragment)
            }
            R.id.retroClaim -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.retroClaimFragment)
            }
            R.id.support -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.guestSupportFragment)
            }

            R.id.faqs -> {
                url = AAIAppHelper.cmsBaseUrl + "/support/faqs"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.faq)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.myOffer -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.exploreALLFragment)
            }

            R.id.tia -> {
                // The chatbot screen needs a bare header: toolbar menu, user, divider and cart are
                // hidden and both login blocks are removed before navigating.
                binding.appBar.content.groupHeader.visibility= View.VISIBLE
                binding.appBar.calendarCustom.imgToolbarMenu.visibility= View.GONE
                binding.appBar.calendarCustom.txtUserName.visibility= View.GONE
                binding.appBar.calendarCustom.imgToolbarUser.visibility= View.GONE
                binding.appBar.calendarCustom.imgToolbarDivider.visibility= View.GONE
                binding.appBar.calendarCustom.imgToolbarCart.visibility= View.GONE
                getSearchFlightViewModel().initiateCartClicked = true
                binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility= View.GONE
                 binding.userBlock.loginBlock.visibility= View.GONE
                findNavController(R.id.fragment_nav_host).navigate(R.id.chatBotFragment)
            }


            R.id.tripCovid -> {
                 url = AAIAppHelper.cmsBaseUrl + "/support/faqs"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.covid)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.smeBooking -> {
                 url = AAIAppHelper.cmsBaseUrl + "/book-and-manage/sme-booking"
                getHomeViewModel().webUrl = url
                getHomeViewModel().webViewTitle =getString(R.string.sme_booking )
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            R.id.travelCertificate -> {
                 // isTravel is set just above, so the "CurrentPage" = "Travel" extra is always
                 // added on this path. It is never cleared in this method, so it stays true for
                 // the rest of the activity's life.
                 isTravel = true
                // The bottom navigation is hidden here and is not shown again in this method.
                binding.appBar.content.bottomNavigationView.visibility = View.GONE
                val bundle = Bundle()
                if(isTravel) bundle.putString("CurrentPage","Travel")
                    findNavController(R.id.fragment_nav_host).navigate(R.id.checkInFragment,bundle)
                binding.drawerLayout.closeDrawer(Gravity.END)}


        }
        // Closes the drawer for every item, including those that already closed it in their own
        // branch; closing an already closed drawer has no effect.
        binding.drawerLayout.closeDrawer(Gravity.END)
        // Always reports the item as handled, even for ids not matched above.
        return true
    }



}
