/*
 * Runs the booking steps that follow a flight search: guest details, seats, add-ons and payment,
 * all in one navigation host, plus a NotiFly fare-alert panel and a fare quote helper. On a fresh
 * start, onCreate clears the stored cart rows, saves the chosen journey and fare keys and sends a
 * trip sell request. The passenger keys that come back reach the availPassengerKeys observer,
 * which calls createPassengers to build the passenger list, fill it from the signed-in profile and
 * derive the add-on journeys. Shopping-cart entry flags skip that and restore contacts and a step
 * directly. State is shared through view models, mostly SearchFlightViewModel, BookingViewModel
 * and AddOnsViewModel, which observers and click listeners read and update.
 */
package com.drararex.AIX.view.activity

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.ActivityBookingBinding
import com.drararex.AIX.model.entity.TripSellResponseItem
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.adapters.SeatDetailsAdapter
import com.drararex.AIX.view.adapters.smartAlerts.DepartAlertsTabAdapter
import com.drararex.AIX.view.adapters.smartAlerts.ReturnAlertsTabAdapter
import java.text.SimpleDateFormat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.view.activity.setPrimaryContacts as setPrimaryContactsLambda
import com.drararex.AIX.view.activity.setEmergencyContacts as setEmergencyContactsLambda
import com.drararex.AIX.model.entity.Company
import com.drararex.AIX.model.entity.shoppingCart.KeyXX
import com.drararex.AIX.model.entity.shoppingCart.Type
import kotlin.jvm.internal.Ref
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AddPassengerRequest
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.EcContact
import com.drararex.AIX.model.entity.EcContactName
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PassengerAddress
import com.drararex.AIX.model.entity.PassengerBase
import com.drararex.AIX.model.entity.PassengerBaseInfo
import com.drararex.AIX.model.entity.PassengerBaseName
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PassengerInfo
import com.drararex.AIX.model.entity.PassengerProgram
import com.drararex.AIX.model.entity.PassportDetails
import com.drararex.AIX.model.entity.PrContact
import com.drararex.AIX.model.entity.PrContactName
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.shoppingCart.Sell
import android.view.ViewGroup
import com.drararex.AIX.model.entity.smartAlerts.Address
import com.drararex.AIX.model.entity.smartAlerts.CreateSubscriptionRequest
import com.drararex.AIX.model.entity.smartAlerts.InboundDates
import com.drararex.AIX.model.entity.smartAlerts.OutboundDates
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.view.fragment.smartAlerts.AnytimeTabFragment
import com.drararex.AIX.view.fragment.smartAlerts.OneWayTabFragment
import com.drararex.AIX.view.fragment.smartAlerts.TripLengthFragment
import com.drararex.AIX.view.fragment.smartAlerts.WithinDateRangeDepFragment
import com.drararex.AIX.view.fragment.smartAlerts.WithinDateRangeFragment
import com.drararex.AIX.view.fragment.smartAlerts.WithinMonthFragment
import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.addons.Identifier
import com.drararex.AIX.model.entity.shoppingCart.FareX
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.utility.PassengerType.ADULT
import com.drararex.AIX.model.utility.PassengerType.CHILD
import com.drararex.AIX.model.utility.PassengerType.DOCTORNURSES
import com.drararex.AIX.model.utility.PassengerType.EXTRASEAT
import com.drararex.AIX.model.utility.PassengerType.INFANT
import com.drararex.AIX.model.utility.PassengerType.SENIORCITIZEN
import com.drararex.AIX.model.utility.PassengerType.STUDENT
import androidx.core.graphics.drawable.DrawableCompat
import com.drararex.AIX.BuildConfig
import android.content.DialogInterface
import com.drararex.AIX.model.utility.AlertDialogUtil
import java.util.Date
import java.util.Locale
import com.drararex.AIX.model.entity.WheelChairSSRSAvailRequestWrapper
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.drararex.AIX.model.entity.PassengersInfo
import com.drararex.AIX.model.entity.TripSellKey
import com.drararex.AIX.model.entity.TripSellRequest
import com.drararex.AIX.model.entity.TripSellRequestWrapper
import com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTypeTable
import com.drararex.AIX.model.utility.AnalyticsUtils
import dagger.hilt.android.AndroidEntryPoint
import com.drararex.AIX.model.entity.Key
import com.drararex.AIX.model.entity.QuotePassengers
import com.drararex.AIX.model.entity.QuoteRequest
import com.drararex.AIX.model.entity.QuoteRequestWrapper
import com.drararex.AIX.model.entity.Item
import com.drararex.AIX.model.entity.Market
import com.drararex.AIX.model.entity.Ssr
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

/**
 * View models come from Koin's viewModel() delegates and the CMS repository from inject(). binding
 * is lateinit, so onCreate must inflate it before any method touches a view.
 */
class BookingActivity : AppCompatActivity(){

    private lateinit var binding: ActivityBookingBinding

    val searchFlightViewModel: SearchFlightViewModel by viewModel()
    val bookingViewModel: BookingViewModel by viewModel()
    private val loginSignupViewModel: LoginSignupViewModel by viewModel()
    private val checkInViewModel: CheckInViewModel by viewModel()
    private val manageViewModel: ManageViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()
    val abandonedCartViewModel: AbandonedCartViewModel by viewModel()
    private val cmsRepository by inject<CmsRepository>()


    /**
     * The last non-empty origin and destination codes seen by the origin and destination
     * observers.
     */
    private var originStation:String?=null
    private var destStation:String?=null

    /**
     * Passenger keys from the trip sell response. The availPassengerKeys observer replaces the
     * whole list on each success, and findPasKey removes each key as it hands it out, so each key
     * goes to at most one passenger.
     */
    private var pasKeyList : MutableList<TripSellResponseItem> = mutableListOf()
    val addOnsViewModel : AddOnsViewModel by viewModel()

    private var journeyType: JourneyType? = null
    private var mNetworkReceiver: BroadcastReceiver? = null
    /**
     * Registered in registerNetworkBroadcastForNougat; onDestroy unregisters it and sets it back
     * to null.
     */
    private var closeReceiver: BroadcastReceiver? = null

    private var seatDetailsAdapter: SeatDetailsAdapter? = null

    /**
     * Called with true when the add-ons tab is tapped and every passenger has a first name. It
     * stays null until other code assigns it, and while it is null that tap does nothing.
     */
    var clickAddonsTabFlag: ((Boolean) -> Unit)? = null
    /**
     * A SimpleDateFormat instance holds parse state and is not thread-safe, so these shared
     * formatters are meant to be used from one thread at a time, as formatDate does on the main
     * thread.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")

    /**
     * Pager adapters for the depart and return alert choices. Closing the NotiFly panel calls
     * notifyDataSetChanged on both, so the pages redraw the next time the panel opens.
     */
    var adapter: DepartAlertsTabAdapter? = null
    var returnAdapter: ReturnAlertsTabAdapter? = null


    /**
     * Navigation arguments. The shoppingCart flags that onCreate reads choose between registering
     * a new trip and resuming a step from the shopping cart.
     */
    val args: BookingActivityArgs by navArgs()

    /**
     * No locale is passed, so weekday and month names in the NotiFly dates label follow the
     * device's default locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")

    /**
     * These fields belong to the class, not to an instance, so they outlive any one booking
     * screen. setLoginPassengers fills customerFetch only while it is still null, so the loyalty
     * customer lookup is cached for later bookings in the same process.
     */
    companion object {
        var fetchCustomerData: Resource<FetchCustomerResponseV3>? = null
        var customerFetch: Resource<CustomerFetchResponse>? = null
    }

    /**
     * The order of calls matters. The layout is inflated before anything reads binding, and
     * analytics receives the view model references first. The navigation listener is attached
     * before the navigate calls below, so the header and tabs follow the first destination.
     * setupViewModel runs before registerTrip, so the passenger key observer is in place when the
     * trip sell answer arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analyticsSetup()

        setupNavigationListener()
        binding.guestToolBar.imgToolbarCarts.visibility = View.VISIBLE
        setupListeners()
        setupViewModel()
        setupView()
        registerNetworkBroadcastForNougat()

        // Shopping cart entry points resume at the matching screen; otherwise a new trip is registered
        if (args.shoppingCart) {
            // The plain shoppingCart flag restores only the saved contacts and the company. It
            // does not return, so execution goes on to the other flags and, if none of them is
            // set, to registerTrip.
            setPrimaryContacts()
            setEmergencyContacts()
            setCompanyDetails()
        }
        // Resuming at contacts stays on the graph's start destination and returns before
        // registerTrip, so the stored cart rows are not cleared.
        if (args.shoppingCartContacts) {
            setPrimaryContacts()
            setEmergencyContacts()
            setCompanyDetails()
            setupJourneysForAddOns()
            setupAlertsViews()
            return
        }
        // Resuming at add-ons also resends the passenger and contact payload with
        // updateBookingDetails. It marks the navigation flow as shopping cart before it opens the
        // add-ons screen.
        if (args.shoppingCartAddOns) {
            setPrimaryContacts()
            setEmergencyContacts()
            setCompanyDetails()
            updateBookingDetails()
            setupJourneysForAddOns()
            setupAlertsViews()
            AppState.setNavFlow(NavigationFlow.SHOPPING_CART)
            (supportFragmentManager.findFragmentById(R.id.bookingFragmentContainer) as NavHostFragment).navController.navigate(R.id.addOnFragment)
            return
        }

        // The seat and payment entry points restore only the primary and emergency contacts; the
        // company details are not loaded on these paths.
        if (args.shoppingCartSeats) {
            setPrimaryContacts()
            setEmergencyContacts()
            setupJourneysForAddOns()
            setupAlertsViews()
            AppState.setNavFlow(NavigationFlow.SHOPPING_CART)
            (supportFragmentManager.findFragmentById(R.id.bookingFragmentContainer) as NavHostFragment).navController.navigate(R.id.seatFragment)
            return
        }

        if (args.shoppingCartPayments) {
            setPrimaryContacts()
            setEmergencyContacts()
            setupJourneysForAddOns()
            setupAlertsViews()
            AppState.setNavFlow(NavigationFlow.SHOPPING_CART)
            (supportFragmentManager.findFragmentById(R.id.bookingFragmentContainer) as NavHostFragment).navController.navigate(R.id.baseFareBreakupFragment2)
            return
        }

        // A fresh booking. registerTrip clears the old cart rows and requests passenger keys, and
        // the rest of the setup continues in the availPassengerKeys observer.
        registerTrip()
        setupAlertsViews()


    }


    /**
     * Prepares the NotiFly panel: a route title from the search view model and two pagers, one for
     * the depart choices and one for the return choices. A missing origin or destination leaves
     * its name and code empty; with neither set, the title reads " () -  ()".
     */
    private fun setupAlertsViews() {
        var strungOrigin = ""
        var strungDestination = ""
        var originName = ""
        var destinationName = ""
        val origin: SourceResponse? =
            searchFlightViewModel!!.origin.value
        strungOrigin = origin?.stationCode ?: ""
        originName = origin?.stationName ?: ""
        val destination: DestinationResponse? =
            searchFlightViewModel!!.destination.value
        strungDestination = destination?.travelLocationCode ?: ""
        destinationName = destination?.travelLocation ?: ""
        binding.notiflyLayout.sourceName.setText("$originName ($strungOrigin) - $destinationName ($strungDestination)")
        // These hand-made tabs are replaced when setupWithViewPager below rebuilds each tab layout
        // from its adapter's page titles. The adapters therefore decide the final tabs and their
        // order.
        binding.notiflyLayout.tabLayout.addTab(binding.notiflyLayout.tabLayout.newTab()
            .setText(getString(R.string.withinDateRange)))
        binding.notiflyLayout.tabLayout.addTab(binding.notiflyLayout.tabLayout.newTab()
            .setText(getString(R.string.withinMonth)))
        binding.notiflyLayout.tabLayout.addTab(binding.notiflyLayout.tabLayout.newTab()
            .setText(getString(R.string.anytime)))

        binding.notiflyLayout.tabLayout1.addTab(binding.notiflyLayout.tabLayout1.newTab()
            .setText(getString(R.string.tripLength)))
        binding.notiflyLayout.tabLayout1.addTab(binding.notiflyLayout.tabLayout1.newTab()
            .setText(getString(R.string.withinDateRange)))
        binding.notiflyLayout.tabLayout1.addTab(binding.notiflyLayout.tabLayout1.newTab()
            .setText(getString(R.string.oneWay)))

        // setUpDepartViewPager and setUpReturnViewPager below create and attach new adapters that
        // hold the pages, and these fields end up pointing at those.
        adapter = DepartAlertsTabAdapter(supportFragmentManager)
        returnAdapter = ReturnAlertsTabAdapter(supportFragmentManager)
        binding.notiflyLayout.viewPager.adapter = adapter
        binding.notiflyLayout.viewPager1.adapter = returnAdapter

        setUpDepartViewPager(binding.notiflyLayout.viewPager)
        setUpReturnViewPager(binding.notiflyLayout.viewPager1)

        // After this call a tab's position equals its page's position. Depart tabs are 0 within
        // date range, 1 within month and 2 anytime. Return tabs are 0 trip length, 1 within date
        // range and 2 one way. signUp, setDepData and the listeners below all rely on this
        // mapping.
        binding.notiflyLayout.tabLayout.setupWithViewPager(binding.notiflyLayout.viewPager)
        binding.notiflyLayout.tabLayout1.setupWithViewPager(binding.notiflyLayout.viewPager1)

        // Switching the depart choice clears the values that belong to the other choices, then
        // refreshes the summary line. Within date range drops the month, within month drops both
        // ends of the onward range, and anytime drops all three.
        binding.notiflyLayout.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        searchFlightViewModel!!.setMonthYear(null)
                        setDepData()
                    }
                    1 -> {
                        searchFlightViewModel!!.setOnwardDateRange(null)
                        searchFlightViewModel!!.setOnwardSecondDateRanges(null)
                        setDepData()
                    }
                    2 -> {
                        searchFlightViewModel!!.setMonthYear(null)
                        searchFlightViewModel!!.setOnwardDateRange(null)
                        searchFlightViewModel!!.setOnwardSecondDateRanges(null)
                        setDepData()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The return choice follows the same idea. Trip length and one way clear both ends of the
        // return range, and within date range keeps them, since it uses them.
        binding.notiflyLayout.tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        searchFlightViewModel!!.setReturnDateRange(null)
                        searchFlightViewModel!!.setReturnSecondDateRanges(null)
                        setDepData()
                    }
                    1 -> {
                        setDepData()
                    }
                    2 -> {
                        searchFlightViewModel!!.setReturnDateRange(null)
                        searchFlightViewModel!!.setReturnSecondDateRanges(null)
                        setDepData()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    /**
     * Turns the end of the success message into a link that opens, with an ACTION_VIEW intent, the
     * manage subscriptions URL from the latest subscription response. The message must be at least
     * 36 characters long, or the start of the span would be negative.
     */
    private fun handleEditAllAlertsNavigation() {
        val text = binding.notiflyLayout.txtSuccessMessage.text

        val spannableString = SpannableString(text)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is read when the link is tapped, not when the span is built, so it
                // reflects the most recent subscription response.
                val uri: String? = searchFlightViewModel!!.createSubscriptionResponse.value?.data?.manage_subscriptions_url
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                startActivity(intent)
            }
        }

        // A transparent highlight keeps the TextView from flashing a selection colour when the
        // link is pressed.
        binding.notiflyLayout.txtSuccessMessage.highlightColor = Color.TRANSPARENT
        // The last 36 characters of the message act as the link
        spannableString.setSpan(
            clickableSpan,
            spannableString.length - 36,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        binding.notiflyLayout.txtSuccessMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.notiflyLayout.txtSuccessMessage.text = spannableString

    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the user comes back to this activity after it was stopped, and asks the
        // booking view model to refresh its cache.
        bookingViewModel!!.refreshCache()
    }

    /**
     * Registers the connectivity receivers and a receiver for the close action. onDestroy undoes
     * both through unregisterNetworkChanges and the closeReceiver cleanup.
     */
    private fun registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.package.ACTION_CLOSE")
        // Opens the system settings when the close action is broadcast
        closeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                startActivityForResult(settingsIntent, 9003)

            }
        }
        registerReceiver(closeReceiver, intentFilter)
    }

    /**
     * These private wrappers share their names with the imported package functions, which is why
     * those imports are aliased. Each call launches on a fresh MainScope, which is not tied to
     * this activity's lifecycle, so onDestroy does not cancel this work.
     */
    private fun setPrimaryContacts() {
        MainScope().launch {
            this@BookingActivity.setPrimaryContactsLambda()
        }
    }

    /**
     * Restores the emergency contact the same way setPrimaryContacts restores the primary one.
     */
    private fun setEmergencyContacts() {
        MainScope().launch {
            this@BookingActivity.setEmergencyContactsLambda()
        }
    }

    /**
     * Takes the first stored company row, if there is one, and maps it into the booking view
     * model's company details. It uses a fixed "Mr" title and passes the row's name in two
     * positions. An empty or null list leaves the company details as they were.
     */
    private fun setCompanyDetails() {
        MainScope().launch {
          val list =   abandonedCartViewModel?.getCompanyDetail()
            if((list?.size ?: 0) >0) {
                val companyDetails = list?.get(0)
                bookingViewModel!!.setCompanyDetails(
                    CompanyDetails(
                        "Mr",
                        companyDetails?.name,
                        companyDetails?.name,
                        companyDetails?.companyName, companyDetails?.email,
                        companyDetails?.phoneNumber, companyDetails?.gstNumber
                    )
                )
            }
        }
    }

    /**
     * Builds the company, contact and passenger payloads from the view models
     * and submits them as one add-passenger request.
     */
    private fun updateBookingDetails() {
        // All four inputs are snapshots of the current live data values, so changes made after
        // this call do not reach the request.
        val companyDetails = bookingViewModel.companyDetails.value
        val emergencyContactsDetails =
            bookingViewModel.emergencyContact.value
        val primaryContactDetails =
            bookingViewModel.primaryContact.value
        val passengerList =
            bookingViewModel.detailedPassengers.value


        val ecContact =
            if (emergencyContactsDetails?.lastName != null) {

                // The country is found from the phone prefix before the first "-". For example,
                // "91-12345" looks up the country whose code is "91"; when none matches, the
                // template strings below become "null".
                val country = cmsRepository.aemCountryCode.countries
                    .firstOrNull { it.countryCode == emergencyContactsDetails.phone?.split("-")?.get(0) }

                // The outer check covers a null last name and this one a blank last name; in both
                // cases no emergency contact is sent.
                val lastName = emergencyContactsDetails.lastName!!
                if (lastName.trim() == "") {
                    null
                } else {
                    EcContact(
                        "IN",
                        "${country?.countryName}",
                        "${country?.countryId}",
                        resources.getStringArray(R.array.relationship)[emergencyContactsDetails.relationship!!].toString(),
                        "${emergencyContactsDetails.email}",
                        EcContactName(
                            "${emergencyContactsDetails.firstName}",
                            lastName,
                            "${emergencyContactsDetails.title}"
                        ),
                        "${emergencyContactsDetails.phone}"
                    )

                }
            } else {
                null
            }

        var customerSlabNew = ""

        // The contact's loyalty slab comes from the first passenger whose first name equals the
        // selected guest's first name, and stays empty when no passenger matches. With no selected
        // guest, the string template compares against the text "null".
        val values =
            passengerList?.filter { it.firstName == "${primaryContactDetails?.selectGuest?.firstName}" }

        if (values?.isNotEmpty() == true)
            customerSlabNew = "${values?.get(0)?.customerSlab}"




        val countryCodes = cmsRepository.aemCountryCode.countries

        // Without a contact phone, the country falls back to the one with code "91". countryId
        // below requires that some country was found.
        val selectedCountry = if (primaryContactDetails?.phone != null) {
            countryCodes.firstOrNull { it.countryCode == primaryContactDetails.phone?.split("-")?.get(0) }
        } else {
            countryCodes.firstOrNull { it.countryCode == "91" }
        }


        // The customer number comes from stored preferences and is empty when none is stored. The
        // phone keeps its stored "code-number" form, the same form setLoginPassengers writes.
        val prContact = PrContact(
            "In",
            selectedCountry?.countryId!!,
            selectedCountry?.countryName ?: "",
            customerSlabNew,
            "${primaryContactDetails?.email}",
            PrContactName(
                "${primaryContactDetails?.selectGuest?.firstName}",
                "",
                "${primaryContactDetails?.selectGuest?.lastName}",
                "${primaryContactDetails?.selectGuest?.txtSalutation}"
            ),
            primaryContactDetails?.phone ?: "",
            Utils.getString(this, AAIAppHelper.CUSTOMER_NO) ?: ""
        )

        // One PassengerInfo per entry in passengerList, in the same order. A null list sends an
        // empty passenger list.
        val passengerInfos: List<PassengerInfo> =
            ArrayList<PassengerInfo>().apply {

                if (passengerList != null) {
                    // index counts every passenger in the list, not only the extra seats, and it
                    // also chooses the letter in an extra seat's name.
                    for ((index, passenger) in passengerList.withIndex()) {
                        val onwardSelectedFlight = searchFlightViewModel.onwardSelectedFlight.value

                        // Every passenger gets the same departure city. It is the selected onward
                        // flight's origin, else the add-ons onward journey's origin when one has
                        // been set, else an empty string.
                        val departureCityCode = if (onwardSelectedFlight != null)
                            onwardSelectedFlight.flightData?.journey?.designator?.origin ?: ""
                        else
                            when (addOnsViewModel.onwardSelectedJourney) {
                                true -> {
                                    addOnsViewModel.selectedOnwardJourney.designator?.origin ?: ""
                                }

                                else -> ""
                            }
                        // A loyalty program block is attached for any tier type other than the
                        // empty string, and its three fields are written through string templates.
                        val passengerLoyalty: PassengerProgram? = if (passenger.tierType != "") {
                            PassengerProgram(
                                "${passenger.tierType}",
                                "${passenger.programLevel}",
                                "${passenger.customerNumber}"
                            )
                        } else {
                            null
                        }

                        // association uses the same test on associatedAdult, non-null and
                        // non-empty, as the choice of host below.
                        val association =
                            passenger.associatedAdult != null && passenger.associatedAdult != ""
                        // The host key is the associated adult whenever associatedAdult is
                        // non-null and not empty; otherwise the passenger is its own host.
                        val host = if (passenger.associatedAdult != null && passenger.associatedAdult != "") "${passenger.associatedAdult}" else passenger.passengerKey
                        add(
                            PassengerInfo(
                                association,
                                PassengerAddress(
                                    "IN",
                                    "India",
                                    passenger.email ?: "",
                                    passenger.phone ?: "",
                                    departureCityCode
                                ),
                                PassengerBase(
                                    PassengerBaseInfo(
                                        passenger.dateOfBirth?.let {
                                            // A date of birth is converted with
                                            // Utils.formatRequestDate, and a missing one stays
                                            // null.
                                            Utils.formatRequestDate(
                                                it
                                            )
                                        },
                                        "${passenger.gender}",
                                        departureCityCode
                                    ),
                                    PassengerBaseName(
                                        if (passenger.passengerType == PassengerType.EXTRASEAT) "Extra" else "${passenger.firstName}",
                                        if (passenger.passengerType == PassengerType.EXTRASEAT) "" else "${passenger.middle}",
                                        if (passenger.passengerType == PassengerType.EXTRASEAT) "Seat ${
                                            toAlphabetic(
                                                index
                                            )
                                        }" else "${passenger.lastName}",
                                        "${passenger.title}"
                                    ),
                                    customerNumber = if (passenger.passengerType == PassengerType.EXTRASEAT) "" else passenger.customerNumber,
                                    currentSlab = if (passenger.passengerType == PassengerType.EXTRASEAT) "" else if (passenger.loyaltySlabName != "") passenger.loyaltySlabName else passenger.customerSlab,
                                    discountCode = if (passenger.passengerType == PassengerType.EXTRASEAT) "" else if (!passenger.loyaltyTierSNo.isNullOrEmpty()) "T" + passenger.loyaltyTierSNo else "",
                                    program = passengerLoyalty
                                ),
                                host,
                                Utils.getPassengerTypeCode(
                                    passenger.passengerType
                                ),
                                PassportDetails(
                                    passenger.passportIssuingCountyId,
                                    passenger.passportNumber,
                                    passenger.passportExpiryDate,
                                    passenger.passportResCountryId
                                )
                            )
                        )
                    }


                }

            }

        val addPassengerRequest = AddPassengerRequest(
            createCompany(companyDetails),
            ecContact,
            passengerInfos,
            prContact
        )
        // The search view model's nav token goes with the request, and a missing token becomes an
        // empty string.
        val addPassengerRequestWrapper =
            AddPassengerRequestWrapper(
                addPassengerRequest,
                searchFlightViewModel.navToken?.value ?: ""
            )

        val passengerListFlights = bookingViewModel.detailedPassengers.value

        // The add-ons view model receives every passenger except infants.
        addOnsViewModel.setPassengerDetails(passengerListFlights?.filter {
             it.passengerType != PassengerType.INFANT
        } ?: ArrayList())

        // The request is handed to the booking view model, and nothing in this method waits for
        // its answer.
        bookingViewModel.updatePassengerDetails(addPassengerRequestWrapper)
    }

    /**
     * Converts a zero-based index into column-style letters. 0 gives "A" and 25 gives "Z". 26
     * gives "AA": the quotient is 1 and the remainder 0, so the result is toAlphabetic(0) plus
     * "A". 27 gives "AB". A negative index is mapped from -i - 1 and prefixed with "-", so -1
     * gives "-A".
     */
    private fun toAlphabetic(i: Int): String {
        if (i < 0) {
            return "-" + toAlphabetic(-i - 1)
        }

        val quotient = i / 26
        val remainder = i % 26
        val letter = (remainder + 'A'.code).toChar()

        return if (quotient == 0) {
            "" + letter
        } else {
            toAlphabetic(quotient - 1) + letter
        }
    }



    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That case is caught and printed so that onDestroy can go on.
     */
    protected fun unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver)

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    /**
     * Requests the V3 customer profile with the stored, decrypted auth token as a bearer header.
     * Nothing is sent when no token is stored.
     */
    private fun fetchCustomer() {
        val token = Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN)
        if (token != null) {
            Utils.write("fetch api called from booking activity")
            loginSignupViewModel.fetchCustomerV3("Bearer $token")
        }
    }

    /**
     * Shows or hides the step tabs, paints the onward route tab as active and lays out the stop
     * markers for both directions. It asks for a fare quote when none is held. The step tabs are
     * hidden only when the cart was opened and is not being edited.
     */
    fun setupView() {

        if (bookingViewModel.shoppingCartClicked && !bookingViewModel.shoppingCartEdit) {
            binding.paxInfoNavigation.visibility = View.GONE
            binding.guestTab.visibility = View.GONE
            binding.seatTab.visibility = View.GONE
            binding.addOnsTab.visibility = View.GONE
            binding.tabLayout.container.visibility = View.GONE
        } else {
            binding.paxInfoNavigation.visibility = View.VISIBLE
            binding.guestTab.visibility = View.VISIBLE
            binding.seatTab.visibility = View.VISIBLE
            binding.addOnsTab.visibility = View.VISIBLE
        }
        binding.guestToolBar.imgToolbarMenu.visibility = View.GONE

        highlightOnward()

        val totalStopsReturn =
            (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.stops

        // Segment counts come from the flights selected in the search, else from the journeys the
        // add-ons view model already holds. When neither is available the count is 0.
        var totalsegementsOnward: Int = 0
        if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            totalsegementsOnward =
                (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.size
                    ?: 0
        } else {
            if (addOnsViewModel.onwardSelectedJourney) {
                totalsegementsOnward = addOnsViewModel.selectedOnwardJourney.segments.size
            }
        }
        val totalsegementsReturn =
            if (searchFlightViewModel.returnSelectedFlight.value != null) {
                (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.size
                    ?: 0
            } else {
                addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0
            }

        // The number of stops is one less than the number of segments
        when (totalsegementsReturn.minus(1)) {
            // The number of segments sets the layout. Two segments mean one stop, shown in the
            // middle slot. Three mean two stops, shown in slots two and three. Four mean three
            // stops: the first segment's destination goes in slot two, the second in slot one and
            // the third in slot three. Zero segments give -1 and reach the else branch.
            0 -> {
                updateReturnNoStop()
            }

            // The stop labels are read only from the search view model's selected return flight,
            // even when the count came from the add-ons journey.
            1 -> {
                updateReturnFirstStop()
                binding.tabLayout.txtReturnTripOne.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
            }

            2 -> {
                updateReturnSecondStop()

                binding.tabLayout.txtReturnTripTwo.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
                binding.tabLayout.txtReturnTripThree.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        1
                    )?.designator?.destination
            }

            3 -> {
                updateReturnThirdStop()
                binding.tabLayout.txtReturnTripTwo.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
                binding.tabLayout.txtReturnTripOne.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        1
                    )?.designator?.destination
                binding.tabLayout.txtReturnTripThree.text =
                    (searchFlightViewModel.returnSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        2
                    )?.designator?.destination
            }

            else -> {
                // More than three stops, or no segments at all, fall back to the layout without
                // stops and log the count.
                updateReturnNoStop()
                Utils.write("More than 3 stops, stops =${totalsegementsReturn}")
            }
        }

        // The onward tab follows the same rules, with the same slot order, reading labels from the
        // selected onward flight.
        when (totalsegementsOnward.minus(1)) {
            0 -> {
                updateOneWayNoStop()
            }

            1 -> {
                updateOneWayFirstStop()
                binding.tabLayout.txtOne.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
            }

            2 -> {
                updateOneWaySecondStop()

                binding.tabLayout.txtTwo.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
                binding.tabLayout.txtThree.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        1
                    )?.designator?.destination
            }

            3 -> {
                updateOneWayThirdStop()
                binding.tabLayout.txtTwo.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        0
                    )?.designator?.destination
                binding.tabLayout.txtOne.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        1
                    )?.designator?.destination
                binding.tabLayout.txtThree.text =
                    (searchFlightViewModel.onwardSelectedFlight.value)?.flightData?.journey?.segments?.get(
                        2
                    )?.designator?.destination
            }

            else -> {
                updateOneWayNoStop()
                Utils.write("More than 3 stops, stops =${totalsegementsOnward}")
            }
        }

        val availableQuoteData = (bookingViewModel.quoteData.value)?.data?.breakups
        if (availableQuoteData == null) {
            // FlightQuote sends a request only when the selected flights are confirmed, so this
            // may still send nothing.
            FlightQuote(this, searchFlightViewModel, bookingViewModel).quoteData()
        }

    }

    /**
     * INVISIBLE keeps each marker's space, so the route line keeps the same length whatever the
     * number of stops.
     */
    private fun updateOneWayNoStop() {
        binding.tabLayout.imgDot1.visibility = View.INVISIBLE
        binding.tabLayout.txtOne.visibility = View.INVISIBLE
        binding.tabLayout.imgDot2.visibility = View.INVISIBLE
        binding.tabLayout.txtTwo.visibility = View.INVISIBLE
        binding.tabLayout.imgDot3.visibility = View.INVISIBLE
        binding.tabLayout.txtThree.visibility = View.INVISIBLE
    }

    private fun updateReturnFirstStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.VISIBLE
            imgReturnTripDot2.visibility = View.INVISIBLE
            imgReturnTripDot3.visibility = View.INVISIBLE
            txtReturnTripOne.visibility = View.VISIBLE
            txtReturnTripTwo.visibility = View.INVISIBLE
            txtReturnTripThree.visibility = View.INVISIBLE
        }
    }

    /**
     * For three stops setupView writes the labels in the order two, one, three, which places slot
     * one between slots two and three. Two stops use the outer slots and leave the middle one
     * empty.
     */
    private fun updateReturnSecondStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.INVISIBLE
            imgReturnTripDot2.visibility = View.VISIBLE
            imgReturnTripDot3.visibility = View.VISIBLE
            txtReturnTripOne.visibility = View.INVISIBLE
            txtReturnTripTwo.visibility = View.VISIBLE
            txtReturnTripThree.visibility = View.VISIBLE
        }
    }

    private fun updateReturnThirdStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.VISIBLE
            imgReturnTripDot2.visibility = View.VISIBLE
            imgReturnTripDot3.visibility = View.VISIBLE
            txtReturnTripOne.visibility = View.VISIBLE
            txtReturnTripTwo.visibility = View.VISIBLE
            txtReturnTripThree.visibility = View.VISIBLE
        }
    }

    private fun updateReturnNoStop() {
        binding.tabLayout.apply {
            imgReturnTripDot1.visibility = View.INVISIBLE
            imgReturnTripDot2.visibility = View.INVISIBLE
            imgReturnTripDot3.visibility = View.INVISIBLE
            txtReturnTripOne.visibility = View.INVISIBLE
            txtReturnTripTwo.visibility = View.INVISIBLE
            txtReturnTripThree.visibility = View.INVISIBLE
        }
    }

    private fun updateOneWayFirstStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.VISIBLE
            txtOne.visibility = View.VISIBLE
            imgDot2.visibility = View.INVISIBLE
            txtTwo.visibility = View.INVISIBLE
            imgDot3.visibility = View.INVISIBLE
            txtThree.visibility = View.INVISIBLE
        }
    }

    private fun updateOneWaySecondStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.INVISIBLE
            txtOne.visibility = View.INVISIBLE
            imgDot2.visibility = View.VISIBLE
            txtTwo.visibility = View.VISIBLE
            imgDot3.visibility = View.VISIBLE
            txtThree.visibility = View.VISIBLE
        }
    }

    private fun updateOneWayThirdStop() {
        binding.tabLayout.apply {
            imgDot1.visibility = View.VISIBLE
            txtOne.visibility = View.VISIBLE
            imgDot2.visibility = View.VISIBLE
            txtTwo.visibility = View.VISIBLE
            imgDot3.visibility = View.VISIBLE
            txtThree.visibility = View.VISIBLE
        }
    }



    // Builds the shopping cart in a coroutine tied to this activity's lifecycle
    private fun initiateCart() {
        val list = ArrayList<KeyXX>()
        val list1 = ArrayList<Type>()
        val ref = Ref.ObjectRef<String?>()
        val ref1 = Ref.ObjectRef<Sell?>()
        // The launch is cancelled when the activity is destroyed, so the cart task may stop
        // before it finishes.
        lifecycleScope.launch {
            // The task fills the lists and the Ref holders in place.
            initiateCart(list, ref, list1, ref1)
        }
    }

    /**
     * Wires the toolbar cart, the route and step tabs and every NotiFly button. The NotiFly panel
     * moves through screenStart, screenMid (depart choice), screenMid1 (return choice) and
     * screenEnd. Each handler sets all of their visibilities together, so only one screen shows at
     * a time.
     */
    private fun setupListeners() {
        binding.guestToolBar.imgToolbarCarts.setOnClickListener {
            // Both view models are marked as cart-clicked before the cart is built, so the screens
            // that read either flag agree.
            searchFlightViewModel.setShoppingCartClicked(true)
            bookingViewModel.setShoppingCartClicked(true)
            initiateCart()
        }

        // Tapping the return route refreshes bundle and SSR availability. If a cart has been
        // built, the merged add-ons are marked as loading and the available add-ons flag is
        // cleared. Setting the state to RETURN makes the searchState observer repaint the route
        // tabs.
        binding.tabLayout.guestReturnTripLayout.setOnClickListener {
            getBundleAvailabilityReturn()
            getSsrsAvailability()
            if (bookingViewModel.initiateCart.value != null) {
                addOnsViewModel.availMergedAddOnsDataStatus.value = Status.LOADING
                addOnsViewModel.setAvailAddOns(false)
            }
            searchFlightViewModel.setSearchState(CalendarSelectionState.RETURN)
        }

        // Tapping the onward route refreshes availability for the onward journey and switches the
        // state back to ONWARD.
        binding.tabLayout.guestOneWayLayout.setOnClickListener {
            getBundleAvailabilityOnward()
            getSsrsAvailability()
            searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
        }

        // The seat and add-ons tabs react only when at least one passenger exists and every
        // passenger has a first name. The passenger list must already be set when the tab is
        // tapped.
        binding.seatTab.setOnClickListener {
            val detailedPassengers =
                bookingViewModel.getDetailedPassengers().value
            if (detailedPassengers!!.size > 0) {
                if (detailedPassengers.all { passengerDetails -> !passengerDetails.firstName.isNullOrEmpty() })
                    navigateToSeat()
            }
        }

        binding.guestTab.setOnClickListener {
            navigateToGuest()
        }

        binding.guestToolBar.imgToolbarLogo.setOnClickListener {
            backToHomeScreen()
        }

        binding.addOnsTab.setOnClickListener {
            val detailedPassengers =
                bookingViewModel.getDetailedPassengers().value
            if (detailedPassengers!!.size > 0) {

                if (detailedPassengers.all { passengerDetails -> !passengerDetails.firstName.isNullOrEmpty() })
                    clickAddonsTabFlag?.let { it1 -> it1(true) }
            }

        }
        // Opening NotiFly gives the toolbar the "NotiFly" title, which shows the logo and makes
        // the back arrow close the panel. It then shows the start screen with the travel dates and
        // disables the booking screens underneath.
        binding.notiflyButton.setOnClickListener {
            getToolBar("NotiFly")
            binding.notiflyLayout.root.visibility = View.VISIBLE
            binding.notiflyLayout.screenStart.visibility = View.VISIBLE
            binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE

            // The dateFormatter puts the weekday before a comma; the label takes the part after
            // the first comma, which is the date.
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    // The start date must be set here, and for a round trip the return date too,
                    // since their times are formatted directly.
                    val dates =
                        dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                            .split(",")
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + dates[1].trim()
                }

                JourneyType.ROUND_TRIP -> {
                    val departDates =
                        dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                            .split(",")
                    val returnDates =
                        dateFormatter.format(searchFlightViewModel.getReturnDate().value?.time!!)
                            .split(",")
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + departDates[1].trim() + ", Returning " + returnDates[1].trim()
                }

                else -> {

                }
            }

            // Block input on the booking fragment while the NotiFly panel is shown
            val guestFragment =
                this.supportFragmentManager?.findFragmentByTag("fragment_book")
            val view = guestFragment?.view
            // The cast needs the tagged host fragment to have a view. enableDisableViewGroup then
            // disables every descendant so that taps cannot reach the booking screen behind the
            // panel.
            this.enableDisableViewGroup(view as ViewGroup, false)
        }
        binding.notiflyLayout.buttonChangeDates.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            // Moves from the start screen to the depart choice only when the email passes
            // Utils.validateEmail and is not blank. The summary is reset to "-" until setDepData
            // fills it.
            if (Utils.validateEmail(emailAddress.toString()) && !emailAddress.isNullOrBlank()) {
                Utils.hideSoftKeyboard(this)
                binding.notiflyLayout.screenStart.visibility = View.GONE
                binding.notiflyLayout.txtDeparting.visibility = View.GONE
                binding.notiflyLayout.screenMid.visibility = View.VISIBLE
                binding.notiflyLayout.screenEnd.visibility = View.GONE
                binding.notiflyLayout.screenMid1.visibility = View.GONE
                binding.notiflyButton.visibility = View.GONE
                binding.notiflyLayout.txtDeparting.text = "-"
            } else {
                Utils.showSnackbar(this, "Please enter valid Email ID")
            }
        }
        binding.notiflyLayout.buttonSignUp.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            // The quick sign-up on the start screen subscribes for the searched date only. The
            // outbound is a "range" whose two ends are both the start date, and the inbound is
            // "one_way". Destination, origin and start date must all be set.
            if (Utils.validateEmail(emailAddress.toString()) && !emailAddress.isNullOrBlank()) {
                searchFlightViewModel.createSubscriptions(
                    CreateSubscriptionRequest(
                        Address(AAIAppHelper.medium, emailAddress.toString()),
                        AAIAppHelper.cabin,
                        AAIAppHelper.cultureCode,
                        searchFlightViewModel.destination.value?.travelLocationCode!!,
                        InboundDates("one_way"),
                        searchFlightViewModel.origin.value?.stationCode!!,
                        OutboundDates(
                            Utils.formatRequestDate(
                                searchFlightViewModel.getStartDate().value!!
                            ),
                            Utils.formatRequestDate(
                                searchFlightViewModel.getStartDate().value!!
                            ), "range"
                        ),
                        AAIAppHelper.partnerId,
                        AAIAppHelper.triggerLabel,
                        AAIAppHelper.smartAlertsApiKey
                    )
                )
            } else {
                Utils.showSnackbar(this, "Please enter valid Email ID")
            }
        }
        binding.notiflyLayout.buttonOk.setOnClickListener {
            // OK on the end screen triggers the toolbar back arrow, which closes the panel while
            // the title is NotiFly.
            binding.guestToolBar.imgToolbarLeft.performClick()
        }

        // Back from the depart choice returns to the start screen and rebuilds the dates label the
        // same way as opening the panel does.
        binding.notiflyLayout.buttonBack.setOnClickListener {
            binding.notiflyLayout.screenStart.visibility = View.VISIBLE
            binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE

            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    val departDates =
                        dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                            .split(",")

                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + departDates[1].trim()
                }

                JourneyType.ROUND_TRIP -> {
                    val departDates =
                        dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                            .split(",")
                    val returnDates =
                        dateFormatter.format(searchFlightViewModel.getReturnDate().value?.time!!)
                            .split(",")
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + departDates[1].trim() + ", Returning " + returnDates[1].trim()
                }

                else -> {

                }
            }
        }
        binding.notiflyLayout.buttonNext.setOnClickListener {
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
            // Next stores the depart summary as the departure final value. setDepData puts that
            // value in front of every return summary.
            searchFlightViewModel.setDepartureFinalValue(binding.notiflyLayout.txtDeparting.text.toString())
        }
        binding.notiflyLayout.buttonBack1.setOnClickListener {
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
        }
        binding.notiflyLayout.buttonNext1.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            // Next on the return step sends the subscription and stores the summary. When the
            // request succeeds, the createSubscriptionResponse observer shows the end screen with
            // that text.
            signUp(emailAddress.toString())
            searchFlightViewModel.setReturnFinalValue(binding.notiflyLayout.txtDeparting.text.toString())
        }
    }

    /**
     * Builds the subscription from the selected tab of each pager. On the depart side, tab 0 sends
     * the two onward range values as "range" with the second value first, tab 1 sends "month" with
     * one added to Utils.convertMonthStringToInt's result, and tab 2 sends "anytime". On the
     * return side, tab 0 is "trip_length", tab 1 is "range" with the second return value first,
     * and tab 2 is "one_way". Each layout needs a selected tab, and origin and destination must be
     * set.
     */
    private fun signUp(email: String) {


        var outbound: OutboundDates? = null

        var inbound: InboundDates? = null
        when (binding.notiflyLayout.tabLayout.selectedTabPosition) {
            0 -> {
                val range = searchFlightViewModel.onwardDateRange
                val secondRange = searchFlightViewModel.onwardSecondDateRanges

                outbound = OutboundDates(secondRange, range, "range", null)
            }
            1 -> outbound = OutboundDates(
                null, null, "month", Utils.convertMonthStringToInt(
                    searchFlightViewModel.monthYear!!.month
                ) + 1
            )
            2 -> outbound = OutboundDates(
                null, null, "anytime", null
            )
        }



        when (binding.notiflyLayout.tabLayout1.selectedTabPosition) {
            0 -> {
                // Trip length passes the duration twice as an integer and the length with one
                // trailing "s" removed, so "weeks" becomes "week". The last value is true when the
                // duration type contains "about" in any case, and tripDurationType must be set.
                inbound = InboundDates(
                    "trip_length", null, null, searchFlightViewModel.tripDuration?.toInt(),
                    searchFlightViewModel.tripDuration?.toInt(),
                    searchFlightViewModel.tripDurationLength?.removeSuffix("s"),
                    searchFlightViewModel.tripDurationType?.contains("about", true)!!
                )
            }
            1 -> {
                val range = searchFlightViewModel.returnDateRange
                val secondRange = searchFlightViewModel.returnSecondDateRanges

                inbound = InboundDates(
                    "range", secondRange, range, null, null, null, null
                )
            }
            2 -> inbound = InboundDates(
                "one_way", null, null, null, null, null, null
            )
        }

        searchFlightViewModel.createSubscriptions(
            CreateSubscriptionRequest(
                Address(AAIAppHelper.medium, email), AAIAppHelper.cabin,
                AAIAppHelper.cultureCode, searchFlightViewModel.destination.value?.travelLocationCode!!, inbound!!,
                searchFlightViewModel.origin.value?.stationCode!!, outbound!!, AAIAppHelper.partnerId,
                AAIAppHelper.triggerLabel, AAIAppHelper.smartAlertsApiKey
            )
        )

    }

    /**
     * Tab's view page adapter and set up for depart alerts
     * */
    private fun setUpDepartViewPager(viewPager: ViewPager?) {
        // Depart pages, in tab order: within date range, within month, anytime. The tab positions
        // used in signUp and setDepData follow this order.
        adapter = DepartAlertsTabAdapter(supportFragmentManager)
        adapter?.addFragment(WithinDateRangeFragment(), getString(R.string.withinDateRange))
        adapter?.addFragment(WithinMonthFragment(), getString(R.string.withinMonth))
        adapter?.addFragment(AnytimeTabFragment(), getString(R.string.anytime))
        viewPager!!.adapter = adapter


    }

    /**
     * Tab's view page adapter and set up for return alerts
     * */

    private fun setUpReturnViewPager(viewPager: ViewPager?) {
        // Return pages, in tab order: trip length, within date range, one way.
        returnAdapter = ReturnAlertsTabAdapter(supportFragmentManager)
        returnAdapter?.addFragment(TripLengthFragment(), getString(R.string.tripLength))
        returnAdapter?.addFragment(
            WithinDateRangeDepFragment(),
            getString(R.string.withinDateRange)
        )
        returnAdapter?.addFragment(OneWayTabFragment(), getString(R.string.oneWay))
        viewPager!!.adapter = returnAdapter
    }

    private fun getBundleAvailabilityOnward() {
        // Bundle availability is marked as loading under its own key before the request goes out.
        // The journey key is empty when no onward add-ons journey is set.
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)

        var journeyKey: String
        journeyKey = if (addOnsViewModel.onwardSelectedJourney) {
            addOnsViewModel.selectedOnwardJourney.journeyKey
        } else {
            ""
        }

        // The currency comes from stored preferences, and the passenger keys come from
        // computeAllPaskeys, so the request covers every passenger at once.
        val bundleRequest =
            BundleAvailabilityRequest(
                "", Utils.getString(this, "CurrencyCode").toString(),
                false, journeyKey, addOnsViewModel.computeAllPaskeys(), "IN", ""
            )

        Utils.write("bundle request = $bundleRequest")


        val bundleAvailabilityRequestWrapper =
            BundleAvailabilityRequestWrapper(bundleRequest, addOnsViewModel.navToken)

        addOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)

    }

    private fun getBundleAvailabilityReturn() {
        // The same request as getBundleAvailabilityOnward, for the return journey. A missing
        // return journey sends an empty key.
        addOnsViewModel.updateAddOnsLoading("BUNDLE_AVAIL", Status.LOADING)


        val bundleRequest =
            BundleAvailabilityRequest(
                "", Utils.getString(this, "CurrencyCode").toString(),
                false, addOnsViewModel.selectedReturnJourney?.journeyKey ?: "",
                addOnsViewModel.computeAllPaskeys(), "IN", ""
            )

        Utils.write("bundle request = $bundleRequest")


        val bundleAvailabilityRequestWrapper =
            BundleAvailabilityRequestWrapper(bundleRequest, addOnsViewModel.navToken)

        addOnsViewModel.fetchBundleCodes(bundleAvailabilityRequestWrapper)

    }

    private fun getSsrsAvailability() {
        // SSR availability has its own loading key and is asked for all passenger keys at once,
        // with an empty second list.
        addOnsViewModel.updateAddOnsLoading("SSR_AVAIL", Status.LOADING)


        val ssrsRequest =
            SSRsAvailabilityRequest(
                addOnsViewModel.computeAllPaskeys(),
                emptyList()
            )

        Utils.write("pass key = $ssrsRequest")


        val ssrsAvailabilityRequestWrapper =
            SSRsAvailabilityRequestWrapper(ssrsRequest, addOnsViewModel.navToken)

        addOnsViewModel.fetchSsrsKeys(ssrsAvailabilityRequestWrapper)

    }

    /**
     * Highlights the guest step before navigating. The destination listener then sets the toolbar
     * for the new screen.
     */
    private fun navigateToGuest() {
        highlightGuest()
        findNavController(R.id.bookingFragmentContainer).navigate(R.id.otherContactsFragment)
    }

    /**
     * The three step highlights differ only in which tab is marked. The chosen tab gets the
     * selector background, its active icon and white text, and the other two get the plain
     * rectangle, inactive icons and light blue text.
     */
    private fun highlightGuest() {
        binding.guestTab.setBackgroundResource(R.drawable.add_ons_selector)
        binding.addOnsTab.setBackgroundResource(R.drawable.fare_rectangle)
        binding.seatTab.setBackgroundResource(R.drawable.fare_rectangle)

        binding.imgGuest.setBackgroundResource(R.drawable.ic_guest_active)
        binding.imgSeat.setBackgroundResource(R.drawable.ic_seat_inactive)
        binding.imgAddOns.setBackgroundResource(R.drawable.ic_addons_inactive)

        binding.txtGuest.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.txtSeat.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
        binding.txtAddOns.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )

    }

    private fun navigateToSeat() {
        highlightSeat()
        findNavController(R.id.bookingFragmentContainer).navigate(R.id.seatFragment)
    }

    private fun highlightSeat() {
        binding.seatTab.setBackgroundResource(R.drawable.add_ons_selector)
        binding.guestTab.setBackgroundResource(R.drawable.fare_rectangle)
        binding.addOnsTab.setBackgroundResource(R.drawable.fare_rectangle)

        binding.imgSeat.setBackgroundResource(R.drawable.ic_seat_active)
        binding.imgGuest.setBackgroundResource(R.drawable.ic_guest_inactive)
        binding.imgAddOns.setBackgroundResource(R.drawable.ic_addons_inactive)

        binding.txtSeat.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.txtGuest.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
        binding.txtAddOns.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
    }

    /**
     * Public, unlike the guest and seat helpers, so callers outside this class can move the
     * booking to the add-ons step.
     */
    fun navigateToAddOns() {
        highlightAddOns()
        findNavController(R.id.bookingFragmentContainer).navigate(R.id.addOnFragment)
    }

    private fun highlightAddOns() {
        binding.addOnsTab.setBackgroundResource(R.drawable.add_ons_selector)
        binding.guestTab.setBackgroundResource(R.drawable.fare_rectangle)
        binding.seatTab.setBackgroundResource(R.drawable.fare_rectangle)

        binding.imgAddOns.setBackgroundResource(R.drawable.ic_addons_active)
        binding.imgGuest.setBackgroundResource(R.drawable.ic_guest_inactive)
        binding.imgSeat.setBackgroundResource(R.drawable.ic_seat_inactive)

        binding.txtAddOns.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.txtSeat.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
        binding.txtGuest.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_blue_00C1D4
            )
        )
    }

    /**
     * Gives the add-ons view model an onward journey and, for round trips, a return journey. A
     * journey chosen in the search is copied with a product class from its fare type: PREMIUM
     * "HF", ECOFLEX "OF", ECOLITE "LT", SME "SM", VISTA_VIP "VV", anything else "EC". Without a
     * search selection, the journey is rebuilt from the cart: journeys[0] for the onward journey
     * and journeys[1] for the return.
     */
    private fun setupJourneysForAddOns() {

        when (searchFlightViewModel.journeyType.value) {

            JourneyType.ONE_WAY -> {

                // --- ONWARD JOURNEY ---
                if (searchFlightViewModel.onwardSelectedFlight.value != null) {

                    val onwardJourney = Journey(
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator,
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares ?: emptyList(),
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.flightType.toString()?:"0",
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey ?:"",
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.notForGeneralUser ?: false,
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments ?:emptyList(),
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.stops ?: 0,
                        when(searchFlightViewModel.onwardSelectedFlight.value?.fareType){

                            FareType.PREMIUM -> "HF"
                            FareType.ECOFLEX -> "OF"
                            FareType.ECOLITE -> "LT"
                            FareType.SME -> "SM"
                            FareType.VISTA_VIP -> "VV"
                            else -> {"EC"}
                        }
                    )

                    addOnsViewModel.setOnwardJourney(onwardJourney)

                }else

                {
                    val segments = mutableListOf<com.drararex.AIX.model.entity.Segment>()

                    var designator: Designator? = null

                    val allFares = mutableListOf<FareX>()

                    // The cart fallback converts each cart segment, collects its fares and
                    // rebuilds its legs. designator ends up holding the last segment's designator,
                    // so a cart journey A to B and then B to C gives the journey designator B to
                    // C. Once cart data is present, it must hold at least one journey.
                    bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)?.let { journey->

                        journey.segments?.forEach { segment ->


                            val legsConverted = mutableListOf<com.drararex.AIX.model.entity.Leg>()

                            designator = Designator(
                            segment.designator.arrival,
                            segment.designator.departure,
                            segment.designator.destination,
                            segment.designator.origin
                            )

                            val identifierConverted = Identifier(
                                segment.identifier.carrierCode,
                                segment.identifier.identifier,
                                segment.identifier.opSuffix?:""
                                )

                            // Fare fields that the cart fare does not supply are filled with empty
                            // strings, false and an empty list.
                            segment.fares.forEach { fare ->

                                        allFares.add(
                                       FareX(
                                            fare.carrierCode,
                                            fare.classOfService,
                                            "",
                                            "",
                                            fare.downgradeAvailable,
                                            fare.fareApplicationType,
                                            fare.fareBasisCode,
                                            fare.fareClassOfService,
                                            fare.fareKey,
                                            fare.fareLink,
                                            fare.fareSequence,
                                            fare.fareStatus,
                                            fare.inboundOutBound,
                                            fare. isAllotmentMarketFare,
                                            false,
                                            "",
                                            mutableListOf(),
                                            fare.productClass,
                                            fare.ruleNumber,
                                            "",
                                            fare.travelClassCode
                                            )
                                        )
                                    }

                            // Each leg takes its own segment's designator. The remaining leg parts
                            // are set to null or to empty lists.
                            segment.legs.forEach { leg->

                                legsConverted.add(

                                com.drararex.AIX.model.entity.Leg(
                                    designator!!,
                                    leg.flightReference,
                                    null,
                                    leg.legKey,
                                    emptyList(),
                                    leg.operationsInfo?:"",
                                    leg.seatmapReference,
                                    emptyList()
                                    )
                                )
                            }

                            segments.add(
                                com.drararex.AIX.model.entity.Segment(
                                    segment.cabinOfService?:"",
                                    designator!!,
                                    segment.externalIdentifier?:"",
                               identifierConverted,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    legsConverted,
                                    segment.segmentKey?:"",
                                    segment.segmentType?:""
                                )
                                   )
                        }

                    }
                    // The cart fallback is built only when the cart's first journey gave at least
                    // one fare (its product class). Otherwise no onward journey is set here, and
                    // only the nav token is updated.
                    if (allFares.isNotEmpty())
                    {
                        // The rebuilt journey carries no fares of its own. Its product class is
                        // the first collected fare's, which is the first fare of the first segment
                        // that has any.
                        val onwardJourney = Journey(
                            designator,
                            emptyList(),
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.flightType.toString() ?:"0",
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.journeyKey ?: "",
                            false,
                            segments,
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)?.stops
                                ?: 0,
                            allFares[0].productClass
                        )

                        addOnsViewModel.setOnwardJourney(onwardJourney)


                    }



                }
            }

            // Round trip: the onward journey is set as in the one-way case, then the return comes
            // from the search selection or from cart journey index 1.
            JourneyType.ROUND_TRIP -> {



                    // --- ONWARD JOURNEY ---
                    if (searchFlightViewModel.onwardSelectedFlight.value != null) {

                        val onwardJourney = Journey(
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator,
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares
                                ?: emptyList(),
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.flightType.toString()
                                ?: "0",
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey
                                ?: "",
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.notForGeneralUser
                                ?: false,
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
                                ?: emptyList(),
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.stops
                                ?: 0,
                            when (searchFlightViewModel.onwardSelectedFlight.value?.fareType) {

                                FareType.PREMIUM -> "HF"
                                FareType.ECOFLEX -> "OF"
                                FareType.ECOLITE -> "LT"
                                FareType.SME -> "SM"
                                FareType.VISTA_VIP -> "VV"
                                else -> {
                                    "EC"
                                }
                            }
                        )

                        addOnsViewModel.setOnwardJourney(onwardJourney)

                    } else {
                        // This mirrors the one-way cart fallback. Here the collected fares, not
                        // the number of cart journeys, are checked before use.
                        val segments = mutableListOf<com.drararex.AIX.model.entity.Segment>()

                        var designator: Designator? = null

                        val allFares = mutableListOf<FareX>()

                        bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)
                            ?.let { journey ->

                                journey.segments?.forEach { segment ->


                                    val legsConverted =
                                        mutableListOf<com.drararex.AIX.model.entity.Leg>()

                                    designator = Designator(
                                        segment.designator.arrival,
                                        segment.designator.departure,
                                        segment.designator.destination,
                                        segment.designator.origin
                                    )

                                    val identifierConverted = Identifier(
                                        segment.identifier.carrierCode,
                                        segment.identifier.identifier,
                                        segment.identifier.opSuffix ?: ""
                                    )

                                    segment.fares.forEach { fare ->

                                        allFares.add(
                                            FareX(
                                                fare.carrierCode,
                                                fare.classOfService,
                                                "",
                                                "",
                                                fare.downgradeAvailable,
                                                fare.fareApplicationType,
                                                fare.fareBasisCode,
                                                fare.fareClassOfService,
                                                fare.fareKey,
                                                fare.fareLink,
                                                fare.fareSequence,
                                                fare.fareStatus,
                                                fare.inboundOutBound,
                                                fare.isAllotmentMarketFare,
                                                false,
                                                "",
                                                mutableListOf(),
                                                fare.productClass,
                                                fare.ruleNumber,
                                                "",
                                                fare.travelClassCode
                                            )
                                        )
                                    }

                                    segment.legs.forEach { leg ->

                                        legsConverted.add(

                                            com.drararex.AIX.model.entity.Leg(
                                                designator!!,
                                                leg.flightReference,
                                                null,
                                                leg.legKey,
                                                emptyList(),
                                                leg.operationsInfo ?: "",
                                                leg.seatmapReference,
                                                emptyList()
                                            )
                                        )
                                    }

                                    segments.add(
                                        com.drararex.AIX.model.entity.Segment(
                                            segment.cabinOfService ?: "",
                                            designator!!,
                                            segment.externalIdentifier ?: "",
                                            identifierConverted,
                                            false,
                                            false,
                                            false,
                                            false,
                                            false,
                                            legsConverted,
                                            segment.segmentKey ?: "",
                                            segment.segmentType ?: ""
                                        )
                                    )
                                }

                            }
                        // The product class is taken from the first collected fare, so the onward
                        // journey is set only when the cart journey has at least one fare.
                        if (allFares.isNotEmpty()) {
                        val onwardJourney = Journey(
                            designator,
                            emptyList(),
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.flightType.toString() ?: "0",
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.journeyKey ?: "",
                            false,
                            segments,
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)?.stops
                                ?: 0,
                            allFares[0].productClass
                        )

                        addOnsViewModel.setOnwardJourney(onwardJourney)


                        }
                    }
                    // --- RETURN JOURNEY ---
                    if (searchFlightViewModel.returnSelectedFlight.value != null) {

                        val returnJourney = Journey(
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.designator,
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.fares
                                ?: emptyList(),
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.flightType.toString()
                                ?: "0",
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.journeyKey
                                ?: "",
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.notForGeneralUser
                                ?: false,
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments
                                ?: emptyList(),
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.stops
                                ?: 0,
                            when (searchFlightViewModel.returnSelectedFlight.value?.fareType) {

                                FareType.PREMIUM -> "HF"
                                FareType.ECOFLEX -> "OF"
                                FareType.ECOLITE -> "LT"
                                FareType.SME -> "SM"
                                FareType.VISTA_VIP -> "VV"
                                else -> {
                                    "EC"
                                }
                            }
                        )

                        addOnsViewModel.setReturnJourney(returnJourney)

                    } else {

                        val allFares = mutableListOf<FareX>()
                        val segments = mutableListOf<com.drararex.AIX.model.entity.Segment>()

                        var designator: Designator? = null

                        // The return fallback reads journeys[1], so once cart data is present it
                        // must hold two journeys.
                        bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(1)
                            ?.let { journey ->

                                journey.segments?.forEach { segment ->


                                    val legsConverted =
                                        mutableListOf<com.drararex.AIX.model.entity.Leg>()

                                    designator = Designator(
                                        segment.designator.arrival,
                                        segment.designator.departure,
                                        segment.designator.destination,
                                        segment.designator.origin
                                    )

                                    val identifierConverted = Identifier(
                                        segment.identifier.carrierCode,
                                        segment.identifier.identifier,
                                        segment.identifier.opSuffix ?: ""
                                    )


                                    segment.fares.forEach { fare ->

                                        allFares.add(
                                            FareX(
                                                fare.carrierCode,
                                                fare.classOfService,
                                                "",
                                                "",
                                                fare.downgradeAvailable,
                                                fare.fareApplicationType,
                                                fare.fareBasisCode,
                                                fare.fareClassOfService,
                                                fare.fareKey,
                                                fare.fareLink,
                                                fare.fareSequence,
                                                fare.fareStatus,
                                                fare.inboundOutBound,
                                                fare.isAllotmentMarketFare,
                                                false,
                                                "",
                                                mutableListOf(),
                                                fare.productClass,
                                                fare.ruleNumber,
                                                "",
                                                fare.travelClassCode
                                            )
                                        )
                                    }

                                    segment.legs.forEach { leg ->

                                        legsConverted.add(

                                            com.drararex.AIX.model.entity.Leg(
                                                designator!!,
                                                leg.flightReference,
                                                null,
                                                leg.legKey,
                                                emptyList(),
                                                leg.operationsInfo ?: "",
                                                leg.seatmapReference,
                                                emptyList()
                                            )
                                        )
                                    }

                                    segments.add(
                                        com.drararex.AIX.model.entity.Segment(
                                            segment.cabinOfService ?: "",
                                            designator!!,
                                            segment.externalIdentifier ?: "",
                                            identifierConverted,
                                            false,
                                            false,
                                            false,
                                            false,
                                            false,
                                            legsConverted,
                                            segment.segmentKey ?: "",
                                            segment.segmentType ?: ""
                                        )
                                    )
                                }

                            }


                        // The return journey reads its flight type, key and stops from cart
                        // journey index 1, the same journey that produced the segments above. Its
                        // product class is the first collected fare, so it is set only when the
                        // cart journey has at least one fare.
                        if (allFares.isNotEmpty()) {
                        val returnJourney = Journey(
                            designator,
                            emptyList(),
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                1
                            )?.flightType.toString()
                                ?: "0",
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                1
                            )?.journeyKey ?: "",
                            false,
                            segments,
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(1)?.stops
                                ?: 0,
                            allFares[0].productClass
                        )

                        addOnsViewModel.setReturnJourney(returnJourney)
                        }


                    }
            }

            else -> {

            }
        }
        // Runs for every journey type, including none, so the add-ons view model always gets the
        // booking nav token, or an empty string when there is none.
        addOnsViewModel.setNavToken(bookingViewModel.navToken?:"")
    }

    // Builds the passenger list from the selected passenger counts and hands it to the booking view model.
    private fun createPassengers(){
        val passengersList: ArrayList<PassengerDetails> = ArrayList()

        // The counts come from the booking view model's selection, which must be set. adultCount
        // is also required here.
        val selectedPassengers: SelectedPassengers = bookingViewModel.selectedPassengers.value!!

        // List order: adults, students, doctors and nurses, seniors, children, infants, extra
        // seats. Each passenger other than an infant takes the next unused trip sell key of its
        // type through findPasKey.
        repeat(selectedPassengers.adultCount!!){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.ADULT, passengerKey = findPasKey(PassengerType.ADULT),
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.studentCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.STUDENT, passengerKey = findPasKey(PassengerType.STUDENT),
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.doctorNursesCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.DOCTORNURSES, passengerKey = findPasKey(PassengerType.DOCTORNURSES),
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.seniorCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.SENIORCITIZEN, passengerKey = findPasKey(PassengerType.SENIORCITIZEN),
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.childCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.CHILD, passengerKey = findPasKey(PassengerType.CHILD),
                    selectedAddons = SelectedAddons())
            )
        }
        // Infants get local keys "infant1", "infant2" and so on from the zero-based repeat index,
        // not keys from the trip sell response.
        repeat(selectedPassengers.infantCount){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.INFANT, passengerKey = "infant${it+1}",
                    selectedAddons = SelectedAddons())
            )
        }
        repeat(selectedPassengers.extraSeat){
            passengersList.add(
                PassengerDetails(
                    passengerType = PassengerType.EXTRASEAT, passengerKey = findPasKey(PassengerType.EXTRASEAT),
                    selectedAddons = SelectedAddons())
            )
        }
        // Once the list is stored, the first passenger may be filled from the signed-in profile,
        // the selected journeys are refreshed and the add-ons journeys are rebuilt.
        bookingViewModel.setDetailedPassengers(passengersList)
        setLoginPassengers()
        bookingViewModel.updateSelectedJourneys()
        setupJourneysForAddOns()
    }

    /**
     * A scope of its own for the profile fetch, which onDestroy cancels.
     */
    private val loginScope = MainScope()

    /**
     * For a signed-in user, shows the loader, fetches the customer and copies the profile into the
     * first passenger. The fetch runs whenever the stored token is not the empty string.
     */
    private fun setLoginPassengers() {
        if (Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN) != "") {
            binding.pasLoader.root.visibility = View.VISIBLE
            loginScope.launch {
                val token =
                    "Bearer ${Utils.getDecryptedString(this@BookingActivity, AAIAppHelper.AUTH_TOKEN)}"

                val fetchCustomer = loginSignupViewModel.fetchCustomerUser(token)
                if (fetchCustomer.status == Status.SUCCESS) {
                    // The loyalty lookup runs only while the companion cache is empty and the
                    // fetched customer is flagged "Y".
                    if (customerFetch == null && fetchCustomer.data?.loyalCustomer == "Y") customerFetch =
                        loginSignupViewModel.customerFetchUser(token)
                    val l =
                        bookingViewModel.detailedPassengers.value!!
                    // Only index 0 is filled, so the list must hold at least one passenger. Its
                    // fields come from the current value of fetchCustomerResponseV3, which must be
                    // non-null.
                    val passengerDetailsItem = l[0]
                    passengerDetailsItem.apply {
                        // The title keeps a salutation of "Mr", "Ms" or "Mx". Otherwise the gender
                        // "Male" gives "Mr", and any other gender gives "Ms".
                        title =
                            if (loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.salutation == "Mr" || loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.salutation == "Ms" || loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.salutation == "Mx") loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.salutation else if (loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.gender == "Male") "Mr" else "Ms"
                        firstName =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.firstName ?: ""
                        lastName =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.nameDetails?.lastName
                                ?: ""

                        val temp = loginSignupViewModel.fetchCustomerResponseV3().value!!.data

                        dateOfBirth =
                            if (temp?.dob != null) {
                                // Age is measured at the onward departure, taken from the selected
                                // flight's designator. Without a departure, an empty string is
                                // passed to Utils.getCalDob.
                                val dob = Utils.formatToCalenderDate(temp.dob!!)
                                val calDob = Utils.getCalDob(
                                    if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure != null) searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure.toString()
                                    else ""
                                )

                                age = Utils.calculateAge(dob, calDob)
                                dob
                            } else {
                                // With no date of birth, age is reset to 0 too, so the two
                                // fields never disagree.
                                age = 0
                                null
                            }

                        email =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.primaryEmailId
                        // The phone is stored as "code-number" with "+" removed; for example,
                        // "+91" and "12345" give "91-12345". This is the form that
                        // updateBookingDetails splits on "-".
                        phone = "${
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.primaryMobile?.isdCode?.replace(
                                "+",
                                ""
                            ) ?: ""
                        }-${loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.primaryMobile?.phoneNumber ?: ""}"
                        gender = loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.gender
                        isDisabled = false
                        // The slab, customer number and tier number come from stored preferences,
                        // not from the fetched profile.
                        customerSlab = Utils.getString(this@BookingActivity, AAIAppHelper.LOYAL_CUSTOMER_SLAB)
                        customerNumber = Utils.getString(this@BookingActivity, AAIAppHelper.CUSTOMER_NO)
                        binding.pasLoader.root.visibility = View.GONE

                        loyaltyTierSNo = Utils.getString(applicationContext, AAIAppHelper.LOYAL_SLAB_NUMBER)
                        loyaltySlabName = Utils.getString(this@BookingActivity, AAIAppHelper.LOYAL_CUSTOMER_SLAB).toString()
                        // NeuPass fields that are missing become the text "null" through toString.
                        neuStatus =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.neuPassInfo?.status.toString()
                        neuEndDate =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.neuPassInfo?.endDate.toString()
                        neuStartDate =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.neuPassInfo?.startDate.toString()
                        neuPlanName =
                            loginSignupViewModel.fetchCustomerResponseV3().value!!.data?.neuPassInfo?.planName.toString()

                    }
                } else if (fetchCustomer.code == 401) {
                    // A 401 answer ends the session with the timeout dialog. Any other error only
                    // hides the loader.
                    binding.pasLoader.root.visibility = View.GONE
                    Utils.sessionTimeOutDialog(this@BookingActivity)
                } else if (fetchCustomer.status == Status.ERROR) {
                    binding.pasLoader.root.visibility = View.GONE
                    if (fetchCustomer.code == 401) {
                        Utils.sessionTimeOutDialog(this@BookingActivity)
                    }
                }
            }
        }
    }

    /**
     * The company block of the guest request: none unless a company name was entered; the
     * country is India and no contact name is sent.
     */
    private fun createCompany(companyDetails: CompanyDetails?): Company? =
        if (companyDetails?.companyName.isNullOrBlank()) null else Company(
            companyName = companyDetails!!.companyName!!,
            countryCode = "IN",
            email = companyDetails.email.toString(),
            gstNumber = companyDetails.gstNumber.toString(),
            name = null,
            phoneNumber = companyDetails.phone.toString()
        )

    /**
     * Hands out the first remaining key whose type code matches and removes it, so repeated calls
     * for one type return the keys in turn. With ADT k1, ADT k2 and CHD k3, two adults get k1 and
     * k2 and a child gets k3. A matching key must remain, because the found item is required.
     */
    private fun findPasKey(passengerType: PassengerType): String {
        // Takes the first key of the given passenger type code out of the list
        fun takeKey(pasCode: String): String {
            val temp = pasKeyList.firstOrNull { it.passengerTypeCode == pasCode }
            (pasKeyList as MutableCollection<TripSellResponseItem>).remove(temp)
            return temp!!.passengerKey
        }

        return when (passengerType) {
            ADULT -> takeKey("ADT")
            CHILD -> takeKey("CHD")
            INFANT -> takeKey("INF")
            SENIORCITIZEN -> takeKey("SCP")
            STUDENT -> takeKey("STU")
            DOCTORNURSES -> takeKey("DNR")
            EXTRASEAT -> takeKey("XST")
        }
    }

    override fun onDestroy() {
        // loginScope is cancelled first so that a pending profile fetch stops before the activity
        // is torn down. The close receiver is set to null after unregistering.
        loginScope.cancel()
        super.onDestroy()
        unregisterNetworkChanges()
        closeReceiver?.let { unregisterReceiver(it) }
        closeReceiver = null
    }

    private var bookingFlow = BuildConfig.BOOKING_FLOW

    private var bookingFlowFlag = bookingFlow

    private fun setupNavigationListener() {
        // Runs from onCreate, before the host view exists: the controller is taken from the host fragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.bookingFragmentContainer) as NavHostFragment).navController

        // Two when blocks run in order on every destination change, and where both touch the same
        // view the second one wins. For example, addOnFragment falls into the first block's else
        // branch (header and route tabs shown, notify button hidden), then the second block shows
        // the notify button and highlights the add-ons step.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Header, tab bar and notify button visibility for each destination
            when (destination.id) {
                // Payment, breakup, dialog and other full-screen destinations hide the header, the
                // route tabs and the notify button.
                R.id.multiCardUrlFragment,
                R.id.addGuestsAlertDialog,
                R.id.addOnsMealsFragment,
                R.id.paymentBreakUpFragment,
                R.id.fareBreakUpFragment,
                R.id.selectOtherBankFragment,
                R.id.selectedAddOnsFragment,
                R.id.voucherListDialogFragment,
                R.id.removeMealDialog,
                R.id.guestWalletFragment,
                R.id.loungeWebFragment,
                R.id.paymentFragment,
                R.id.paymentSuccessFragment,
                R.id.paymentWebviewFragment,
                R.id.baseFareBreakupFragment2,
                R.id.guestFareBreakupFragment,
                R.id.guestTermsAndConditionFragment,
                R.id.addFavGuestsFragment,
                R.id.wheelchairDialogFragment,
                R.id.packCardDataFragment -> {
                    binding.groupHeader.gone()
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.gone()
                }

                // Guest form and ancillary screens hide the header and route tabs but keep the
                // notify button.
                R.id.GuestDetailsFormFragment,
                R.id.addOnsAncillaryFragment -> {
                    binding.groupHeader.gone()
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.visible()
                }

                R.id.paymentOptionFragment -> {
                    binding.groupHeader.gone()
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.visible()
                }

                else -> {
                    binding.groupHeader.visible()
                    binding.tabLayout.root.visible()
                    binding.notiflyButton.gone()
                }
            }
            // Toolbar title and highlighted step for the booking steps
            when (destination.id) {
                R.id.addOnFragment -> {
                    getToolBar(this@BookingActivity.getString(R.string.add_ons))
                    binding.tabLayout.root.visible()
                    highlightAddOns()
                    binding.notiflyButton.visible()
                }

                // fareBreakUpFragment is also listed in the first block, and both blocks hide the
                // same views for it.
                R.id.addOnsComplimentaryFragment,
                R.id.fareBreakUpFragment,
                R.id.mealsDialogFragment -> {
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.gone()
                }

                R.id.mealsExploreFragment -> {
                    binding.groupHeader.gone()
                    binding.tabLayout.root.gone()
                    binding.notiflyButton.gone()
                }

                // Guest details keep the header from the first block but hide the route tabs.
                R.id.otherContactsFragment -> {
                    getToolBar(this@BookingActivity.getString(R.string.guest_details))
                    binding.tabLayout.root.gone()
                    highlightGuest()
                    binding.notiflyButton.visible()
                }

                R.id.seatFragment -> {
                    getToolBar(this@BookingActivity.getString(R.string.seat_selection))
                    binding.tabLayout.root.visible()
                    highlightSeat()
                    binding.notiflyButton.visible()
                }
            }
        }
    }

    // flag decides the back button action: 0 goes back, 1 asks to use the home button,
    // anything else asks to confirm losing the entered data
    fun getToolBar(title: String, flag: Int = 0) {
        // A title containing "notifly" in any case shows the NotiFly logo instead of text and is
        // not saved, so searchFlightViewModel.title keeps the last step title for when the panel
        // closes.
        if (title.contains("notifly", true)) {
            binding.guestToolBar.imgNotifly.visibility = View.VISIBLE
            binding.guestToolBar.txtHeaderName.visibility = View.GONE
        } else {
            searchFlightViewModel.title = title
            binding.guestToolBar.imgNotifly.visibility = View.GONE
            binding.guestToolBar.txtHeaderName.visibility = View.VISIBLE
        }
        binding.guestToolBar.imgToolbarLeft.visibility = View.VISIBLE
        binding.guestToolBar.txtHeaderName.text = title
        binding.guestToolBar.imgToolbarLogo.visibility = View.GONE

        // The cart icon is hidden on the cart, payment, confirmation, family and friends, NotiFly
        // and terms screens, and when the title is empty.
        if (title != getString(R.string.shopping_cart) && title != getString(R.string.make_payment) && title != getString(
                R.string.booking_confirmed
            ) && title != "" && title != getString(R.string.family_n_friends) && title != "NotiFly" && title != getString(
                R.string.terms_and_conditions
            )
        ) {
            binding.guestToolBar.imgToolbarCarts.visibility = View.VISIBLE
        } else {
            binding.guestToolBar.imgToolbarCarts.visibility = View.GONE
        }

        // Each call replaces this listener, so the title and flag of the latest call decide what
        // the back arrow does.
        binding.guestToolBar.imgToolbarLeft.setOnClickListener {
            // Closing NotiFly restores the saved title, hides the panel, shows the notify button
            // again, re-enables the booking screens and redraws both alert pagers.
            if (title.contains("notifly", true)) {
                getToolBar(searchFlightViewModel.title)
                binding.notiflyLayout.root.visibility = View.GONE
                binding.notiflyButton.visibility = View.VISIBLE
                enableDisableViewGroup((supportFragmentManager.findFragmentByTag("fragment_book")?.view) as ViewGroup, true)
                adapter?.notifyDataSetChanged()
                returnAdapter?.notifyDataSetChanged()
            } else if (flag == 0) {
                AAIAppHelper.setIsFlyPorter(false)
                onBackPressed()
            } else if (flag == 1) {

                Utils.showSnackbar(
                    this@BookingActivity,
                    "Please click on home button to redirect home page"
                )

            } else {
                checkinUserStatusDailog(getString(R.string.data_lost_message))
            }
        }

        // The title is also published to the home view model.
        homeViewModel.setScreenTitle(title)
    }

    /**
     * Confirms before leaving. OK restarts MainActivity in a cleared task, which ends this
     * booking, and Cancel only dismisses the dialog.
     */
    fun checkinUserStatusDailog(msg: String) {
        AlertDialogUtil.alert(
            getString(R.string.app_full_name),
            msg,
            getString(R.string.ok_text),
            getString(R.string.cancel), this,
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        val intent = Intent(this, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                    }
                }
            }, false)
    }

    /**
     * Reduces a "yyyy-MM-dd'T'HH:mm:ss" timestamp to hours and minutes; for example, one ending in
     * "T14:05:00" gives "14:05".
     */
    private fun formatDate(dateString: String): String{
        val date: Date? = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }

    // Sets up the observers that watch the view models' live data and update the screen for each result.
    private fun setupViewModel() {
        // Trip sell result. On success the keys replace pasKeyList, the passengers are built from
        // them and a wheelchair SSR availability request follows with the booking nav token, which
        // must be set. While loading, the loader shows only when the auth token value is null.
        bookingViewModel.availPassengerKeys.observe(this) {
            when (it!!.status) {
                Status.LOADING -> {
                    if (loginSignupViewModel.getAuthToken().value == null) {
                        binding.pasLoader.root.visibility = View.VISIBLE
                    }
                }
                Status.SUCCESS -> {
                    binding.pasLoader.root.visibility = View.GONE
                    pasKeyList = it.data!!.toMutableList()
                    createPassengers()
                    Utils.write("Passenger Keys ${it.data}")
                    bookingViewModel.postWheelchairSsrKey(
                        WheelChairSSRSAvailRequestWrapper(
                            bookingViewModel.navToken!!
                        )
                    )
                }
                Status.ERROR -> {
                    Utils.showSnackbar(this, "Request failed")
                    binding.pasLoader.root.visibility = View.GONE
                    // ERROR and CODE results both hide the loader and show the session timeout
                    // dialog for a 401; only ERROR also shows "Request failed".
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(this)
                    }
                }
                Status.CODE -> {
                    binding.pasLoader.root.visibility = View.GONE
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(this)
                    }
                }
            }
        }
        // The origin fills the onward "from" and the return "to" labels, and the destination fills
        // the other two, since the return trip runs the other way. Blank codes are ignored.
        searchFlightViewModel.origin.observe(this) {
            if (!it.stationCode.isNullOrEmpty()) {
                binding.tabLayout.textOneWayFrom.text = (it.stationCode ?: "")
                binding.tabLayout.textReturnTripTo.text = (it.stationCode ?: "")
                originStation = (it.stationCode ?: "")
            }
        }

        searchFlightViewModel.destination.observe(this) {
            if (!it.travelLocationCode.isNullOrEmpty()) {
                binding.tabLayout.textOneWayTo.text = (it.travelLocationCode ?: "")
                binding.tabLayout.textReturnTripFrom.text = (it.travelLocationCode ?: "")
                destStation = (it.travelLocationCode ?: "")
            }
        }

        // Any state other than ONWARD, including null, is treated as the return state.
        searchFlightViewModel.searchState.observe(this) { state ->
            when (state) {
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    bookingViewModel.setSearchState(CalendarSelectionState.ONWARD)
                    seatDetailsAdapter?.updateState(CalendarSelectionState.ONWARD)
                }
                else -> {
                    highlightReturn()
                    bookingViewModel.setSearchState(CalendarSelectionState.RETURN)
                    seatDetailsAdapter?.updateState(CalendarSelectionState.RETURN)
                }
            }
        }

        searchFlightViewModel.journeyType.observe(this) {
            when (it) {
                // One-way trips force the onward state and hide the return route tab.
                JourneyType.ONE_WAY -> {
                    searchFlightViewModel.setSearchState(CalendarSelectionState.ONWARD)
                    binding.tabLayout.guestReturnTripLayout.visibility = View.GONE
                }
                else -> {
                    binding.tabLayout.guestReturnTripLayout.visibility = View.VISIBLE
                }
            }
            journeyType = it
        }

        searchFlightViewModel.createSubscriptionResponse.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    Utils.showLoader(this)
                }
                // On success, the summary saved by the return step is shown on the end screen.
                Status.SUCCESS -> {
                    Utils.hideLoader(this)
                    binding.notiflyLayout.txtDeparting.text =
                        searchFlightViewModel.getReturnFinalValue()
                    binding.notiflyLayout.screenStart.visibility = View.GONE
                    binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
                    binding.notiflyLayout.screenMid.visibility = View.GONE
                    binding.notiflyLayout.screenMid1.visibility = View.GONE
                    binding.notiflyLayout.screenEnd.visibility = View.VISIBLE
                    binding.notiflyButton.visibility = View.GONE
                }
                Status.ERROR -> {
                    Utils.hideLoader(this)
                    Utils.showSnackbar(this, "Error!", -1)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Rebuilds the NotiFly summary for whichever choice screen is visible, and enables that
     * screen's button only when the choice is complete. On the depart side, a range needs both
     * ends ("departing between X and Y"), a month needs a month name ("departing in March") and
     * anytime is always complete. Every return summary starts with the departure final value.
     */
    fun setDepData() {
        binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
        if (binding.notiflyLayout.screenMid.visibility == View.VISIBLE) {

            when (binding.notiflyLayout.tabLayout.selectedTabPosition) {
                0 -> {
                    val onwardStartDate = if (searchFlightViewModel.onwardDateRange != null) {
                        Utils.formatViewableRequestMonthFromString(
                            searchFlightViewModel.onwardDateRange.toString()
                        )
                    } else {
                        ""
                    }

                    val onwardEndDate =
                        if (searchFlightViewModel.onwardSecondDateRanges != null) {
                            Utils.formatViewableRequestMonthFromString(
                                searchFlightViewModel.onwardSecondDateRanges.toString()
                            )
                        } else {
                            ""
                        }

                    if (onwardStartDate.isNotEmpty() && onwardEndDate.isNotEmpty()) {
                        binding.notiflyLayout.txtDeparting.text =
                            "departing between $onwardStartDate and $onwardEndDate"
                        handleNextButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text = "-"
                        handleNextButton(false)
                    }

                }

                1 -> {
                    if (searchFlightViewModel.monthYear?.month.isNullOrEmpty()) {
                        binding.notiflyLayout.txtDeparting.text = "-"
                        handleNextButton(false)
                    } else {
                        binding.notiflyLayout.txtDeparting.text =
                            "departing in ${searchFlightViewModel.monthYear?.month}"
                        handleNextButton(true)
                    }
                }

                2 -> {
                    binding.notiflyLayout.txtDeparting.text = "departing anytime"
                    handleNextButton(true)
                }

            }


        }
        if (binding.notiflyLayout.screenMid1.visibility == View.VISIBLE) {

            when (binding.notiflyLayout.tabLayout1.selectedTabPosition) {
                0 -> {
                    // Trip length example: the departure value "departing anytime", type "About",
                    // duration 2 and length "weeks" give "departing anytime, for about 2 weeks".
                    if (searchFlightViewModel.tripDurationType != null) {
                        binding.notiflyLayout.txtDeparting.text =
                            searchFlightViewModel.getDepartureFinalValue() + ", for ${searchFlightViewModel.tripDurationType?.lowercase(Locale.getDefault())} ${searchFlightViewModel.tripDuration} ${searchFlightViewModel.tripDurationLength}"
                        handleSignUpButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text =
                            searchFlightViewModel.getDepartureFinalValue()
                        handleSignUpButton(false)
                    }

                }

                // The return range follows the same rule that both ends must be set. One way is
                // always complete.
                1 -> {
                    val onwardStartDate = if (searchFlightViewModel.returnDateRange != null) {
                        Utils.formatViewableRequestMonthFromString(
                            searchFlightViewModel.returnDateRange.toString()
                        )
                    } else {
                        ""
                    }

                    val onwardEndDate =
                        if (searchFlightViewModel.returnSecondDateRanges != null) {
                            Utils.formatViewableRequestMonthFromString(
                                searchFlightViewModel.returnSecondDateRanges.toString()
                            )
                        } else {
                            ""
                        }

                    if (onwardStartDate.isNotEmpty() && onwardEndDate.isNotEmpty()) {
                        binding.notiflyLayout.txtDeparting.text =
                            searchFlightViewModel.getDepartureFinalValue() + ", " + "returning between $onwardStartDate and $onwardEndDate"
                        handleSignUpButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text =
                            searchFlightViewModel.getDepartureFinalValue()
                        handleSignUpButton(false)
                    }
                }

                2 -> {
                    binding.notiflyLayout.txtDeparting.text =
                        searchFlightViewModel.getDepartureFinalValue() + ", one-way"
                    handleSignUpButton(true)
                }
            }

        }
    }


    /**
     * An enabled button gets the red tint and a disabled one the lighter tintRed. Both isEnabled
     * and isClickable follow the flag.
     */
    private fun handleNextButton(isUIEnabled: Boolean) {
        if (isUIEnabled) {
            binding.notiflyLayout.buttonNext.backgroundTintList = ContextCompat.getColorStateList(
                binding.notiflyLayout.buttonNext.context, R.color.red
            )
            binding.notiflyLayout.buttonNext.isEnabled = true
            binding.notiflyLayout.buttonNext.isClickable = true
        } else {
            binding.notiflyLayout.buttonNext.backgroundTintList = ContextCompat.getColorStateList(
                binding.notiflyLayout.buttonNext.context, R.color.tintRed
            )
            binding.notiflyLayout.buttonNext.isEnabled = false
            binding.notiflyLayout.buttonNext.isClickable = false
        }
    }

    /**
     * The same gate for the return step's sign-up button.
     */
    private fun handleSignUpButton(isUIEnabled: Boolean) {
        if (isUIEnabled) {
            binding.notiflyLayout.buttonNext1.backgroundTintList = ContextCompat.getColorStateList(
                binding.notiflyLayout.buttonNext1.context, R.color.red
            )
            binding.notiflyLayout.buttonNext1.isEnabled = true
            binding.notiflyLayout.buttonNext1.isClickable = true
        } else {
            binding.notiflyLayout.buttonNext1.backgroundTintList = ContextCompat.getColorStateList(
                binding.notiflyLayout.buttonNext1.context, R.color.tintRed
            )
            binding.notiflyLayout.buttonNext1.isEnabled = false
            binding.notiflyLayout.buttonNext1.isClickable = false
        }
    }

    /**
     * Bold text and active icons for the onward route, grey text and inactive icons for the return
     * route, and the blue underline under onward.
     */
    fun highlightOnward() {
        binding.tabLayout.textOneWayFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.textOneWayTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_active)
        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.txtOne.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtTwo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtThree.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtReturnTripOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtReturnTripTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtReturnTripThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.textReturnTripTo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.textReturnTripFrom.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.imgReturnTripSource.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDestination.setImageResource(R.drawable.ic_destination_inactive)
        binding.tabLayout.imgReturnTripDot1.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDot2.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgReturnTripDot3.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.view.backgroundTintList = ContextCompat.getColorStateList(
            this@BookingActivity, R.color.light_blue_00C1D4
        )
        binding.tabLayout.returnTripView.backgroundTintList = ContextCompat.getColorStateList(
            this@BookingActivity, R.color.grey_6D6E71
        )
    }

    /**
     * Mirrors highlightOnward, except that the onward origin and destination codes stay bold; only
     * the onward stop labels turn grey.
     */
    fun highlightReturn()
    {
        binding.tabLayout.textReturnTripTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.textReturnTripFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)

        binding.tabLayout.txtOne.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtTwo.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)
        binding.tabLayout.txtThree.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size12)

        binding.tabLayout.txtReturnTripOne.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtReturnTripTwo.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.txtReturnTripThree.setTextAppearance(R.style.montserrat_bold_color_black_size12)

        binding.tabLayout.textOneWayFrom.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        binding.tabLayout.textOneWayTo.setTextAppearance(R.style.montserrat_bold_color_black_size12)

        binding.tabLayout.imgSource.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDestination.setImageResource(R.drawable.ic_destination_inactive)

        binding.tabLayout.imgDot1.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDot2.setImageResource(R.drawable.ic_origin_inactive)
        binding.tabLayout.imgDot3.setImageResource(R.drawable.ic_origin_inactive)

        binding.tabLayout.imgReturnTripSource.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDestination.setImageResource(R.drawable.ic_destination_active)

        binding.tabLayout.imgReturnTripDot1.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDot2.setImageResource(R.drawable.ic_origin_active)
        binding.tabLayout.imgReturnTripDot3.setImageResource(R.drawable.ic_origin_active)

        binding.tabLayout.view.backgroundTintList = ContextCompat.getColorStateList(
            this,
            R.color.grey_6D6E71
        )
        binding.tabLayout.returnTripView.backgroundTintList = ContextCompat.getColorStateList(
            this,
            R.color.light_blue_00C1D4
        )
    }


    /**
     * Removes the stored fares and the other abandoned cart rows before a new trip is saved.
     */
    private fun clearData(){
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
    }

    /**
     * Saves the chosen journey and fare keys and the passenger type counts as abandoned cart rows,
     * then asks for passenger keys with a trip sell request. The discount code is "T" plus the
     * slab for a signed-in loyal ("Y") customer, the slab alone otherwise, and empty with no slab;
     * slab "3" gives "T3" or "3".
     */
    private fun registerTrip(){
        clearData()
        val accountNumber = Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER)
        val slabNumber = Utils.getString(this, AAIAppHelper.LOYAL_SLAB_NUMBER)
        val  discountCodeBookTrip= if(AAIAppHelper.isLoggedInEnabled&&  accountNumber=="Y"){
            "T"
        }else{
            ""
        }
        var discountCode=""
        if (!slabNumber.isNullOrEmpty()){
            discountCode= discountCodeBookTrip+slabNumber
        }else{
            discountCode= ""
        }
        searchFlightViewModel.firstAdult=true
        // The journey type is compared by its string form with the enum names. A type that matches
        // neither writes no cart row, but the trip sell request below is still sent.
        if(searchFlightViewModel.journeyType.value.toString() == JourneyType.ONE_WAY.name){
            // One-way rows leave the return journey and fare keys empty.
            val tripSell =  AbandonedFaresTable(
                bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD),
                "",
                "",
                "",
                discountCode,
                Utils.getString(this, "CurrencyCode").toString(),
                AAIAppHelper.OFFER_STATIC_CODE
            )
            insertPassengerTypes(discountCode)
            abandonedCartViewModel.insertTripSell(tripSell)

        }else if(searchFlightViewModel.journeyType.value.toString() == JourneyType.ROUND_TRIP.name){
            val tripSell =  AbandonedFaresTable(
                bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD),
                bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN),
                bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.RETURN),
                "",
                discountCode,
                Utils.getString(this, "CurrencyCode").toString(),
                AAIAppHelper.OFFER_STATIC_CODE
            )
            insertPassengerTypes(discountCode)
            abandonedCartViewModel.insertTripSell(tripSell)
        }

        // The same discount code goes into the passenger types of the request. The answer arrives
        // in the availPassengerKeys observer.
        val tripSellRequest = TripSellRequest(
            currencyCode = Utils.getString(this, "CurrencyCode").toString(),
            getTripSellKeys(),
            passengers = PassengersInfo(searchFlightViewModel.computeFlightPassengerTypes(discountCode)),
            promotionCode = AAIAppHelper.OFFER_STATIC_CODE,
            ssrs = listOf(),
        )
        val tripSellRequestWrapper = TripSellRequestWrapper(
            tripSellRequest,
            searchFlightViewModel.navToken?.value ?: ""
        )
        bookingViewModel.getPassengerKey(tripSellRequestWrapper)
    }

    /**
     * Writes one row for each passenger type with a non-zero count. Only the adult row carries the
     * discount code, and infants get no row. Nothing is written when no passengers are selected.
     */
    private fun insertPassengerTypes( discountCode:String) {

        val selectedPassengers = searchFlightViewModel.selectedPassengers.value
        if(selectedPassengers!= null){

        if(selectedPassengers.adultCount >0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.adultCount.toString(),
                discountCode,"ADT")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }
        if(selectedPassengers.studentCount >0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.studentCount.toString(),
                "" ,"STU")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }

        if(selectedPassengers.doctorNursesCount >0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.doctorNursesCount.toString(),
                "" ,"DNR")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }

        if(selectedPassengers.seniorCount>0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.seniorCount.toString(),
                "" ,"SCP")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }
        if(selectedPassengers.childCount>0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.childCount.toString(),
                "" ,"CHD")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }
        if(selectedPassengers.extraSeat>0){
            val abandonedCart = AbandonedPassengerTypeTable(searchFlightViewModel.selectedPassengers.value?.extraSeat.toString(),
                "" ,"XST")
            abandonedCartViewModel.insertPassengerTypeDetails(abandonedCart)
        }


        }

    }


    /**
     * One key pair for one-way trips. Any other journey type, including null, sends the onward and
     * return pairs.
     */
    private fun getTripSellKeys(): List<TripSellKey> {


        return when (searchFlightViewModel.journeyType.value) {
            JourneyType.ONE_WAY -> listOf(

                TripSellKey(
                    bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD),
                    bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
                )
            )

            else -> listOf(
                TripSellKey(
                    bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.ONWARD),
                    bookingViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
                ),
                TripSellKey(
                    bookingViewModel.computeFareAvailabilityKey(CalendarSelectionState.RETURN),
                    bookingViewModel.computeJourneyKey(CalendarSelectionState.RETURN)
                )
            )
        }
    }

    /**
     * Starts MainActivity in a cleared task, which also ends this activity.
     */
    fun backToHomeScreen()
    {
        val intent= Intent(this, MainActivity::class.java)
        intent.flags=(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Gives AnalyticsUtils references to this activity's view models. It runs right after the
     * layout is bound in onCreate.
     */
    private fun analyticsSetup() {
        AnalyticsUtils.bookingViewModel = bookingViewModel
        AnalyticsUtils. searchFlightViewModel= searchFlightViewModel
        AnalyticsUtils.checkInViewModel=checkInViewModel
        AnalyticsUtils. manageViewModel= manageViewModel
        AnalyticsUtils.loginSignupViewModel=loginSignupViewModel
        AnalyticsUtils.homeViewModel=homeViewModel
    }

    /**
     * The previous destination decides the cart flags: going back over the add-ons, seat or
     * ancillary screens resets cart-clicked and the available add-ons flag. From the payment web
     * view or the payment options, a confirmation dialog replaces going back.
     */
    override fun onBackPressed() {

        //shopping cart conditions
        val navHostFragment = supportFragmentManager.findFragmentByTag("fragment_book") as NavHostFragment
        val newNavController = navHostFragment.navController
        val backStateName = newNavController.previousBackStackEntry?.destination
        val currentLabel = backStateName?.label
        // These checks compare navigation destination labels, so renaming a label in the graph
        // changes what back does here.
        if (backStateName != null && currentLabel != null && currentLabel == "fragment_shopping_cart_flight_search") {
            super.onBackPressed()
        }
        else if (backStateName != null && currentLabel != null && currentLabel == "fragment_add_ons") {
            bookingViewModel.setShoppingCartClicked(false)
            addOnsViewModel.setAvailAddOns(false)
        }  else if(backStateName != null && currentLabel != null && currentLabel == "fragment_seat") {
            bookingViewModel.setShoppingCartClicked(false)
            addOnsViewModel.setAvailAddOns(false)
        }
        else if (backStateName != null) {
            if (backStateName.label == "fragment_add_ons_ancillary") {
                bookingViewModel.setShoppingCartClicked(false)
                addOnsViewModel.setAvailAddOns(false)
            }
        }
        val navController = findNavController(R.id.bookingFragmentContainer)
        if (navController.currentDestination?.id == R.id.paymentWebviewFragment) {

            val msg = getString(R.string.data_lost_message)
            checkinUserStatusDailog(msg=msg)
            return
        }
        val navControllerPayment = findNavController(R.id.bookingFragmentContainer)
        if (navControllerPayment.currentDestination?.id == R.id.paymentOptionFragment) {

            val msg = getString(R.string.data_lost_message)
            checkinUserStatusDailog(msg=msg)
            return
        }

        // While the NotiFly panel is visible, system back does nothing; the toolbar arrow closes
        // the panel instead.
        if (binding.notiflyLayout.root.visibility == View.VISIBLE) return
        super.onBackPressed()

    }

    /**
     * Sets enabled on every descendant of the group, depth first. The group's own enabled state is
     * left unchanged.
     */
    fun enableDisableViewGroup(viewGroup: ViewGroup, enabled: Boolean) {
        val childCount = viewGroup.childCount
        //this for loop allows us to travel through all the children
        for (i in 0 until childCount) {
            val view = viewGroup.getChildAt(i)
            view.isEnabled = enabled

            //finally, if the child is a viewgroup itself, then the same
            //procedure must be repeated with the child. Hence, recursion
            if (view is ViewGroup) {
                enableDisableViewGroup(view, enabled)
            }
        }
    }
}

/**
 * The quote of the chosen fares (BookingViewModel.getQuote, kept by BookingRepository): the search
 * results ask for it as each fare is chosen (FlightSearchFragment), for the fare breakup shown before
 * booking, and BookingActivity asks for it when none is held yet.
 */
internal class FlightQuote(
    private val context: Context,
    private val searchFlightViewModel: SearchFlightViewModel,
    private val bookingViewModel: BookingViewModel
) {

    /**
     * Sends a quote only for a confirmed selection. One-way needs a confirmed onward flight and no
     * confirmation value on the return flight; any other journey type needs both flights
     * confirmed. The fare availability key is chosen from fareDetails by fare type, and a fare
     * type not listed keeps an empty key.
     */
    fun quoteData() {
        var key = ""
        var returnText = ""

        if (searchFlightViewModel.getJourneyType().value == JourneyType.ONE_WAY) {
            if (searchFlightViewModel.getOnwardSelectedFlight().value?.isConfirmed == true && searchFlightViewModel.getReturnSelectedFlight().value?.isConfirmed == null) {
                when (searchFlightViewModel.getOnwardSelectedFlight().value?.fareType?.name) {
                    FareType.PREMIUM.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    }

                    FareType.VISTA_VIP.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    }

                    FareType.ECONOMY.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    }

                    FareType.ECOLITE.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    }

                    FareType.ECOFLEX.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    }

                    FareType.SME.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    }
                }

                // Falls back to the first fare when no fare matches the key
                val fareIndex = searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.fares?.indexOfFirst { it.fareAvailabilityKey == key }?.takeIf { it >= 0 } ?: 0

                // Index example: fares with keys a, b and c and key b give index 1. Missing
                // fareDetails make the key the text "null", which no fare matches, so the index is
                // 0. The return index is always 0 for one-way trips.
                getQuoteData(fareIndex = fareIndex, returnFareIndex = 0)

            }
        } else {
            if (searchFlightViewModel.getOnwardSelectedFlight().value?.isConfirmed == true && searchFlightViewModel.getReturnSelectedFlight().value?.isConfirmed == true) {
                when (searchFlightViewModel.getOnwardSelectedFlight().value?.fareType?.name) {
                    FareType.PREMIUM.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    }

                    FareType.VISTA_VIP.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    }

                    FareType.ECONOMY.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    }

                    FareType.ECOLITE.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    }

                    FareType.ECOFLEX.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    }

                    FareType.SME.toString() -> {
                        key =
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    }
                }


                //Return flight keys
                when (searchFlightViewModel.getReturnSelectedFlight().value?.fareType?.name) {
                    FareType.PREMIUM.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityPremiumkey.toString()
                    }

                    FareType.VISTA_VIP.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityVistaVIPKey.toString()
                    }

                    FareType.ECONOMY.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEconomykey.toString()
                    }

                    FareType.ECOLITE.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoLitekey.toString()
                    }

                    FareType.ECOFLEX.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilityEcoFlexkey.toString()
                    }

                    FareType.SME.toString() -> {
                        returnText =
                            searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.fareDetails?.fareAvailabilitySmekey.toString()
                    }
                }

                // Falls back to the first fare when no fare matches the key
                val fareIndex = searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.fares?.indexOfFirst { it.fareAvailabilityKey == key }?.takeIf { it >= 0 } ?: 0

                // The return index is found the same way among the return flight's fares.
                val returnFareIndex = searchFlightViewModel.getReturnSelectedFlight().value?.flightData?.journey?.fares?.indexOfFirst { it.fareAvailabilityKey == returnText }?.takeIf { it >= 0 } ?: 0

                getQuoteData(
                    fareIndex = fareIndex,
                    returnFareIndex = returnFareIndex
                )
            }
        }
    }

    /**
     * The loyalty prefix follows registerTrip's rule: "T" plus the slab for a signed-in "Y"
     * customer, the slab alone otherwise, and empty with no slab. firstAdult is set before the
     * passenger types are computed.
     */
    private fun getQuoteData(
        fareIndex: Int,
        returnFareIndex: Int
    ) {
        searchFlightViewModel.setFirstAdult(true)
        var loyalCustomer =
            Utils.getString(context, AAIAppHelper.LOYAL_CUSTOMER)
        val loyalSlabId =
            Utils.getString(context, AAIAppHelper.LOYAL_SLAB_NUMBER)
        if (AAIAppHelper.isLoggedInEnabled) {
            if (loyalCustomer == "Y")
                loyalCustomer = "T"
            else
                loyalCustomer = ""
        } else {
            loyalCustomer = ""
        }
        val loyalty = if (loyalSlabId.isNullOrEmpty()) {
            ""
        } else {
            loyalCustomer + loyalSlabId
        }


        // The infant count is sent as text through a string template. Each segment gets an SSR
        // entry from getSsrs.
        val quoteRequest = QuoteRequest(
            currencyCode = "${
                Utils.getString(
                    context,
                    "CurrencyCode"
                )
            }",
            keys = getQuoteKeys(fareIndex, returnFareIndex),
            passengers = QuotePassengers(
                residentCountry = "IN",
                types = searchFlightViewModel.computeFlightPassengerTypes(
                    loyalty
                )
            ),

            promotionCode = AAIAppHelper.OFFER_STATIC_CODE,
            ssrs = getSsrs(),
            infantCount = "${bookingViewModel.selectedPassengers.value?.infantCount}"
        )

        // The booking nav token must be set. The result is held by the booking view model, which
        // setupView checks before building another quote.
        bookingViewModel.getQuote(
            QuoteRequestWrapper(
                quoteRequest,
                bookingViewModel.navToken!!
            )
        )
    }

    /**
     * Each key pairs the fare availability key at the chosen index with the journey key, using
     * "HoldSpace" inventory control. Any journey type other than one-way, including null, adds the
     * return pair.
     */
    private fun getQuoteKeys(fareIndex: Int, returnFareIndex: Int) =
        when (searchFlightViewModel.getJourneyType().value) {
            JourneyType.ONE_WAY -> listOf(
                Key(
                    fareAvailabilityKey =
                    searchFlightViewModel.computeFlightSearchFareAvailabilityKeys(
                        fareIndex,
                        CalendarSelectionState.ONWARD
                    ),
                    standbyPriorityCode = "",
                    journeyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                    inventoryControl = "HoldSpace"
                )
            )

            else -> listOf(
                Key(
                    fareAvailabilityKey = searchFlightViewModel.computeFlightSearchFareAvailabilityKeys(
                        fareIndex,
                        CalendarSelectionState.ONWARD
                    ),
                    standbyPriorityCode = "",
                    journeyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.ONWARD),
                    inventoryControl = "HoldSpace"
                ),
                Key(
                    fareAvailabilityKey = searchFlightViewModel.computeFlightSearchFareAvailabilityKeys(
                        returnFareIndex,
                        CalendarSelectionState.RETURN
                    ),
                    standbyPriorityCode = "",
                    journeyKey = searchFlightViewModel.computeJourneyKey(CalendarSelectionState.RETURN),
                    inventoryControl = "HoldSpace"
                )
            )
        }

    /**
     * Builds one SSR entry with no items for each segment, keyed by its market: departure,
     * destination, carrier and flight identifier, and origin. Round trips list the onward segments
     * first, then the return ones, so a one-stop onward flight and a direct return give three
     * entries. Other journey types give an empty list.
     */
    private fun getSsrs(): List<Ssr> {
        val ssrs = mutableListOf<Ssr>()
        val fData = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
        val rfData=searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments
        if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
            // The selected onward flight must have a segment list here, and for round trips the
            // return flight too.
            for (i in 0 until (fData?.size!!)) {
                val items = emptyList<Item>()
                val designator = Market(
                    fData[i].designator.departure,
                    fData[i].designator.destination,
                    com.drararex.AIX.model.entity.Identifier(
                        fData[i].identifier.carrierCode,
                        fData[i].identifier.identifier
                    ),
                    fData[i].designator.origin
                )
                ssrs.add(Ssr(items, designator))
            }
        } else if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
            for (i in 0 until (fData?.size!!)) {
                val items = emptyList<Item>()
                val designator = Market(
                    fData[i].designator.departure,
                    fData[i].designator.destination,
                    com.drararex.AIX.model.entity.Identifier(
                        fData[i].identifier.carrierCode,
                        fData[i].identifier.identifier
                    ),
                    fData[i].designator.origin
                )
                ssrs.add(Ssr(items, designator))
            }
            for (i in 0 until (rfData?.size!!)) {
                val items = emptyList<Item>()
                val designator = Market(
                    rfData[i].designator.departure,
                    rfData[i].designator.destination,
                    com.drararex.AIX.model.entity.Identifier(
                        rfData[i].identifier.carrierCode,
                        rfData[i].identifier.identifier
                    ),
                    rfData[i].designator.origin
                )
                ssrs.add(Ssr(items, designator))
            }

        }
        return ssrs
    }
}
