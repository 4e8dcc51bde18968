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

class BookingActivity : AppCompatActivity(){

    private lateinit var binding: ActivityBookingBinding

    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val bookingViewModel: BookingViewModel by viewModel()
    private val loginSignupViewModel: LoginSignupViewModel by viewModel()
    private val checkInViewModel: CheckInDetailsViewModel by viewModel()
    private val manageViewModel: ManageBookingsViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModel()
    private val cmsRepository by inject<CmsRepository>()


    private var originStation:String?=null
    private var destStation:String?=null

    private var pasKeyList : MutableList<TripSellResponseItem> = mutableListOf()
    private val addOnsViewModel : AddOnsViewModel by viewModel()

    private var journeyType: JourneyType? = null
    private var mNetworkReceiver: BroadcastReceiver? = null

    private var seatDetailsAdapter: SeatDetailsAdapter? = null

    var clickAddonsTabFlag: ((Boolean) -> Unit)? = null
    /**
     * Parses timestamps such as "...T14:05:00" and reformats them with outputDateFormatter to
     * "14:05"; there is no zone suffix, so the device default zone applies.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")

    var adapter: DepartAlertsTabAdapter? = null
    var returnAdapter: ReturnAlertsTabAdapter? = null


    /**
     * These values are read lazily from the launching intent's extras, so they are only available
     * once the activity has that intent.
     */
    val args: BookingActivityArgs by navArgs()

    /**
     * Gives the weekday, short month and unpadded day, e.g. "Mon, Mar 3".
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")

    /**
     * These are held on the class, not the instance, so they are shared by every BookingActivity
     * and outlive a single activity.
     */
    companion object {
        var fetchCustomerData: Resource<FetchCustomerResponseV3?>? = null
        var customerFetch: Resource<CustomerFetchResponse?>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and the setup calls below, which reach
        // views through it.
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
            setPrimaryContacts()
            setEmergencyContacts()
            setCompanyDetails()
        }
        if (args.shoppingCartContacts) {
            setPrimaryContacts()
            setEmergencyContacts()
            setCompanyDetails()
            setupJourneysForAddOns()
            setupAlertsViews()
            // Returning here skips registerTrip, so the cart's trip is reused rather than a new
            // one registered. No navigation happens, so the start destination of the booking graph
            // is shown.
            return
        }
        if (args.shoppingCartAddOns) {
            setPrimaryContacts()
            setEmergencyContacts()
            setCompanyDetails()
            updateBookingDetails()
            setupJourneysForAddOns()
            setupAlertsViews()
            // The flow is set before navigating so the destination fragment sees SHOPPING_CART as
            // soon as it starts.
            AppState.setNavFlow(NavigationFlow.SHOPPING_CART)
            findNavController(R.id.bookingFragmentContainer).navigate(R.id.addOnFragment)
            return
        }

        // Unlike the contacts and add-ons entries, the seat and payment entries do not call
        // setCompanyDetails.
        if (args.shoppingCartSeats) {
            setPrimaryContacts()
            setEmergencyContacts()
            setupJourneysForAddOns()
            setupAlertsViews()
            AppState.setNavFlow(NavigationFlow.SHOPPING_CART)
            findNavController(R.id.bookingFragmentContainer).navigate(R.id.seatFragment)
            return
        }

        if (args.shoppingCartPayments) {
            setPrimaryContacts()
            setEmergencyContacts()
            setupJourneysForAddOns()
            setupAlertsViews()
            AppState.setNavFlow(NavigationFlow.SHOPPING_CART)
            findNavController(R.id.bookingFragmentContainer).navigate(R.id.baseFareBreakupFragment2)
            return
        }

        // Reached only when no cart flag returned above, including the plain shoppingCart case.
        registerTrip()
        setupAlertsViews()


    }

}
