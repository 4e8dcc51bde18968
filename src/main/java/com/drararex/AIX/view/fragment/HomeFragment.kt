/*
 * Drives the home screen: a flight search form (origin, destination, dates, guests, trip type), an
 * auto-scrolling banner carousel, an offers strip, explore cards and chat buttons. Search state
 * lives in activity-shared view models. The observers in setupViewModel copy that state into the
 * views and into the station code fields, which the click handlers pass as navigation arguments to
 * flight search. A location fix, requested from onCreate or when the permission flag turns true,
 * starts both a geocoder lookup and a nearest-airport request, and either of them can replace the
 * origin. onCreateView registers observers before listeners, onStart refreshes the cart, banners
 * and offers, and onPause cancels the banner timer and removes the indicator dots that the next
 * onStart rebuilds.
 */
package com.drararex.AIX.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.load
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.app.AnalyticsNavFlow
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.BannerX
import com.drararex.AIX.model.entity.CurrencyDetail
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.MultiCardData
import com.drararex.AIX.model.entity.NearestAirportReqWrapper
import com.drararex.AIX.model.entity.NearestAirportRequest
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.flightSearch.Codes
import com.drararex.AIX.model.entity.flightSearch.Filters
import com.drararex.AIX.model.entity.flightSearch.Passengers
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.entity.offers.AemOffersItem
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.entity.offers.Offer
import com.drararex.AIX.model.entity.shoppingCart.Sell
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.LOCATION_PERMISSIONS_REQUEST_CODE
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.BannerViewPagerAdapter
import com.drararex.AIX.view.adapters.ViewAdapter
import com.drararex.AIX.view.adapters.offers.OffersAdapter
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.drararex.AIX.viewModel.SearchViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.drararex.AIX.view.fragment.initiateCart as initiateCartFromSavedCart
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements LocationListener through onLocationChanged, which the fused location callback in
 * getLocation also calls directly with the delivered fix.
 */
class HomeFragment : Fragment(), LocationListener {

    private var animHide: Animation? = null
    private var animShow: Animation? = null
    private lateinit var bannerViewPagerAdapter: BannerViewPagerAdapter

    /**
     * Kept across view recreation: onCreateView inflates only while this is uninitialized, so
     * returning to the screen reuses the same views, their text and any listeners already attached
     * to them.
     */
    @Inject
    lateinit var binding: FragmentHomeBinding

    /**
     * Index of the next banner the auto-scroll timer shows. It survives onPause, so a restarted
     * timer continues from where it stopped rather than from page 0.
     */
    private var currentPage = 0
    /**
     * Last discover-offers response taken from the repository by updateOfferList. The date click
     * handlers and navigateToFlightSearch look up the static promo code in it, and they skip that
     * lookup while it is null.
     */
    private var discoverOffer: DiscoverOffersResponse? = null
    /**
     * Banners left after the loyalty filter in setupContent. It is assigned there before the timer
     * starts, and the timer's runnable reads its size as the wrap bound.
     */
    private lateinit var filterdList: List<BannerX>
    /**
     * Set once the nearest-airport result has replaced the origin, so later results during the
     * life of this fragment instance leave the origin alone.
     */
    private var firstSet = false
    /**
     * setupListeners sets this to false just before it registers the chat button handler, which
     * reads it with !! and flips it on each tap.
     */
    var isAllFabsVisible: Boolean? = null
    var isClicked = false
    var mLocationCallback: LocationCallback? = null
    /**
     * A fresh Timer is made on every setupContent call and cancelled in onPause and onDestroy. A
     * cancelled java.util.Timer cannot schedule again, so each onStart builds a new one.
     */
    private var timer: Timer? = null
    /**
     * Holds the page listener added by the last setupContent, so the next call can remove it
     * first. The pager is kept with the retained binding, and each onStart would otherwise stack
     * another listener.
     */
    private var bannerPageListener: ViewPager.OnPageChangeListener? = null

    /**
     * sharedViewModel scopes these to the host activity, so other fragments of the same activity
     * see the same instances and the search state they hold.
     */
    internal val abandonedCartViewModel by sharedViewModel<AbandonedCartViewModel>()
    internal val homeViewModel by sharedViewModel<HomeViewModel>()
    private val searchViewModel: SearchViewModel by sharedViewModel()
    val cmsRepository: CmsRepository by inject()

    internal val stationRepository: StationRepository by inject()

    private val searchFlightRepository: SearchFlightRepository by inject()
    val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    private val flightStatusViewModel: FlightStatusViewModel by sharedViewModel()
    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    private val searchFlightRepo: SearchFlightRepository by inject()

    var offersAdapter: OffersAdapter? = null

    /**
     * Dynamic promo code chosen through an offer button, and empty when none is chosen. It is
     * matched against dynamicPromoCode in the discover offers and sent as the offerID navigation
     * argument.
     */
    var offerID = ""
    /**
     * Static promo code resolved from the chosen dynamic offer. navigateToFlightSearch resolves it
     * again only while it is null. The date handlers overwrite it when discover offers are loaded.
     */
    var staticOfferID: String? = ""
    /**
     * Placeholder count shown in the guest label until totalCount or selectedPassengers emits.
     */
    var countText = "1 "
    private var journeyType: JourneyType = JourneyType.ONE_WAY
    /**
     * Formats the start and return dates for display in the default locale. For example, a
     * calendar on Tuesday 5 March shows as "Tue, Mar 5" in an English locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * Delay before the first banner change and period between changes, in milliseconds. The value
     * is 8000 unless the CMS banner model gives autoPlayInterval, which setupContent copies into
     * both.
     */
    private var delayTime = 8000L
    private var timePeriod = 8000L
    /**
     * Gate for nearest-airport responses. getNearestAirport sets it before the request, and the
     * observer clears it after handling a SUCCESS, so a value replayed to a re-registered observer
     * is ignored once handled.
     */
    private var flag: Boolean? = false
    private var destinationFlag: Boolean? = false
    /**
     * Starts true and is cleared when the activation dialog is first shown, so the customer
     * response observer opens that dialog at most once per fragment instance.
     */
    private var isNeuPassPopupOpened: Boolean? = true
    /**
     * Loyalty flag, slab number and slab name are read from preferences in onCreateView before
     * getFlightResults runs, and it builds the passenger level from the flag and the slab number.
     */
    private var loyalCustomer = ""
    private var slabNumber = ""
    private var slabName = ""
    /*=============================================
			VARIABLES for set Icons On Origin and Destination
	===============================================*/
    private var fromOriginStationCode = ""
    /**
     * With the origin code above and the destination fields below, these are filled by the origin
     * and destination observers. The station codes go into the flight search navigation arguments
     * and drive originDestinationSwap, and they keep their last value when a station is cleared.
     */
    private var fromOriginCityName = ""
    private var fromOriginCountryName = ""
    private var toDestinationStationCode = ""
    private var toDestinationCityName = ""
    private var toDestinationCountryName = ""

    /**
     * Each new instance starts with a blank destination, which the destination observer shows as
     * the flying-to label. It also asks for a location fix; getLocation does nothing while no
     * location permission is held.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchFlightViewModel.setDestination(DestinationResponse(false, false, "", "", "", "", "", "", "", "", ""))

        getLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) {
            binding = FragmentHomeBinding.inflate(inflater, container, false)
        }

        // The host activity's toolbar is made visible each time this view is created, and its logo
        // is loaded from the CMS base URL plus the header logo path.
        val toolBar = requireActivity().findViewById<AppBarLayout>(R.id.appBar_custom)
        toolBar.visibility = View.VISIBLE
        val toolBarLogo = toolBar.findViewById<ImageView>(R.id.imgToolbarLogo)

        Coil.imageLoader(toolBarLogo.context)
            .enqueue(
                ImageRequest.Builder(toolBarLogo.context)
                    .data(
                        AAIAppHelper.cmsBaseUrl + cmsRepository.aemHomeModel?.items?.root?.items?.header?.logoImagePath
                    )   // url
                    .target(toolBarLogo)              // destination
                    .build()
            )

        (activity as MainActivity?)?.getToolBar("", 0, false, false, true)

        // Turns any confirmed onward or return flight selection back into an unconfirmed one
        // before the form is shown.
        clearFlightData()
        binding.passengerCount.text = countText + " " + getString(R.string.guest_s)


        AppState.analyticsNavFlow = AnalyticsNavFlow.Home
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1))

        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER) ?: ""
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER) ?: ""
        slabName = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB) ?: ""

        AppState.navFlow = NavigationFlow.HOME
        Utils.putString(requireContext(), "ReturnFlightType", "")

        //Default Convenience Fee
        try {
            // Chooses the convenience fee stored in preferences. The flight search component's own
            // fee is used when it is non-empty. Otherwise the fee of the currency detail whose
            // code equals indianCurrencyCode is used. Failing that, the shopping cart model's
            // convenienceFee text itself is stored, and since that same text is the preference
            // key, the key is stored as its own value.
            var convenienceFee =
                cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.convenienceFee
            if (convenienceFee.isNullOrEmpty()) {
                val listOfBooking: List<CurrencyDetail> =
                    cmsRepository.aemFlightSearch.items.root.items.header.currencyModel.currencyDetails
                val currencyDetail: CurrencyDetail? =
                    listOfBooking.find { it.currencyCode == AAIAppHelper.indianCurrencyCode }
                if (currencyDetail != null) {
                    if (currencyDetail.currencyConvFee.isNullOrEmpty()) {
                        Utils.putString(
                            requireContext(),
                            cmsRepository.aemFlightSearch.items.root.items.header.shoppingCartModel.convenienceFee,
                            cmsRepository.aemFlightSearch.items.root.items.header.shoppingCartModel.convenienceFee
                        )
                    } else {
                        Utils.putString(
                            requireContext(),
                            cmsRepository.aemFlightSearch.items.root.items.header.shoppingCartModel.convenienceFee,
                            currencyDetail.currencyConvFee
                        )
                    }
                } else {
                    Utils.putString(
                        requireContext(),
                        cmsRepository.aemFlightSearch.items.root.items.header.shoppingCartModel.convenienceFee,
                        cmsRepository.aemFlightSearch.items.root.items.header.shoppingCartModel.convenienceFee
                    )
                }

            } else {
                try {
                    Utils.putString(
                        requireContext(),
                        cmsRepository.aemFlightSearch.items.root.items.header.shoppingCartModel.convenienceFee,
                        convenienceFee
                    )
                } catch (e: NumberFormatException) {
                    System.out.println(e)
                }
            }
        } catch (e: Exception) {
            // Any exception while walking the CMS chain, such as a missing section, ends here
            // before anything is stored.
            e.printStackTrace()
        }




        animShow = AnimationUtils.loadAnimation(requireContext(), R.anim.view_show)
        animHide = AnimationUtils.loadAnimation(requireContext(), R.anim.view_hide)

        //API call for customer V3
        val authTokens = Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)
        // The customer profile request is sent only when a decrypted auth token exists. Its
        // response reaches the fetchCustomerResponseV3 observer registered later in
        // setupViewModel, since LiveData hands its latest value to an observer once it starts.
        if (authTokens != null) {
            loginSignupViewModel.fetchCustomerV3("Bearer $authTokens")
        }



        // -1 marks that no result count exists yet; the availableFlights observer replaces it with
        // the result size on success.
        searchFlightViewModel.setFlightSearchResultCount(-1)
        // Searches only when both origin and destination codes are present. onCreate blanks the
        // destination, so a newly created instance sends no request here.
        getFlightResults()

        setOriginIconsView()
        setDestinationIconsView()

        // Observers are registered before the listeners. setTabsToUI inside setupListeners sets
        // the journey type, and the journeyType observer reflects it once the view starts.
        setupViewModel()

        setupListeners()

        flightStatusViewModel.clearStations()

        // Fall back to Bengaluru as the origin when none is shown yet
        if (binding.fromCityNameText.text.isNullOrEmpty()) {
            val sourceResponse = SourceResponse(
                false,
                true,
                "Kempegowda International Airport",
                "IN",
                "India",
                "BLR",
                "Bengaluru"
            )
            searchFlightViewModel.setOrigin(sourceResponse)
        }
        setupMoveToTop()

        binding.fabMoveTop.setOnClickListener {
            binding.nestedScrollView3.smoothScrollTo(0, 0)
        }

        return binding.root
    }


    /** The address lookup that getAddress runs on the IO dispatcher. */
    private suspend fun loadAddress(lat: Double, lng: Double) {
        try {
            val geocoder = Geocoder(requireContext(), Locale.getDefault())
            // getFromLocation blocks until it resolves. At most one address is requested, and only
            // its locality is used.
            val addresses = geocoder.getFromLocation(lat, lng, 1) as List<Address>
            var fullAddress = ""
            if (addresses != null && addresses[0] != null && addresses.size > 0)
            {
                fullAddress = addresses[0].locality
            }

            var station: SourceResponse? = null
            // Picks the first source station whose stationName contains the locality as a
            // substring, e.g. locality "Pune" matches a station named "Pune". No match leaves the
            // origin as it is.
            for (sourceResponsdata in stationRepository.sourceStationList) {
                if (sourceResponsdata.stationName.contains(fullAddress.toString()))
                {
                    station = sourceResponsdata
                    break
                }

            }


                station.let {
                    if (it!=null) {
                        // This path writes the origin into the repository rather than through
                        // searchFlightViewModel.setOrigin, then asks the view model to refresh its
                        // cache on the main dispatcher. It does not consult firstSet, which guards
                        // only the nearest-airport path.
                        searchFlightRepo.setOriginStation(it)

                        this.lifecycleScope.launch(Dispatchers.Main) {
                            searchFlightViewModel.refreshCache()
                        }

                    }
                }

        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
    private fun updateCartIcon(){
        (activity as MainActivity?)?.updateCartIcon()
    }
    /**
     * Runs the three SSR and bundle deletions concurrently as children of the receiver scope and
     * waits for all of them before hiding the loader shown at the start. If an await rethrows, the
     * loader is left showing.
     */
    private suspend fun CoroutineScope.clearLocalData() {
        Utils.showLoader(requireActivity())

        val ssrsDeleted = async {
            abandonedCartViewModel.deleteSSrs()
        }
        val upgradeSSrsDeleted = async {
            abandonedCartViewModel.deleteUpgradeSSrs()
        }
        val bundleDeleted = async {
            abandonedCartViewModel.deleteBundles()
        }
        ssrsDeleted.await()
        upgradeSSrsDeleted.await()
        bundleDeleted.await()
        if (ssrsDeleted.isCompleted && upgradeSSrsDeleted.isCompleted && bundleDeleted.isCompleted) {
            Utils.hideLoader(requireActivity())
        }
    }



    // Shows the "move to top" button once the content has been scrolled to its end
    private fun setupMoveToTop() = with(binding) {
        // The content child's bottom minus the visible bottom edge is how far is left to scroll.
        // With a 3000 px child, a 1000 px viewport and scrollY 2000, the difference is 0 and the
        // button shows; at scrollY 1500 it is 500 and the button hides.
        nestedScrollView3.viewTreeObserver.addOnScrollChangedListener(object :
            ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val view =
                    nestedScrollView3.getChildAt(0) as View
                val diff: Int = view.bottom - (nestedScrollView3.height + nestedScrollView3
                    .scrollY)
                if (diff <= 0) {
                    fabMoveTop.visibility = View.VISIBLE
                } else {
                    fabMoveTop.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Centers the origin icon vertically on whichever of the placeholder label or the city name is
     * visible; the observers call this after toggling those views.
     */
    private fun setOriginIconsView() = with(binding) {
        if (flyFromText.isVisible) {
            with(imageViewFlyFrom.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = flyFromText.id
                bottomToBottom = flyFromText.id
            }
        } else {
            with(imageViewFlyFrom.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = fromCityNameText.id
                bottomToBottom = fromCityNameText.id
            }
        }
    }

    /**
     * Same alignment for the destination icon, against labelFlyTo or textToCityName.
     */
    private fun setDestinationIconsView() = with(binding) {
        if (labelFlyTo.isVisible) {
            with(imageViewFlyTo.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = labelFlyTo.id
                bottomToBottom = labelFlyTo.id
            }
        } else {
            with(imageViewFlyTo.layoutParams as ConstraintLayout.LayoutParams) {
                topToTop = textToCityName.id
                bottomToBottom = textToCityName.id
            }
        }
    }

    private fun clearFlightData() {
        // A confirmed selection is replaced by a copy with the confirmed flag false, keeping its
        // flight data and fare type. A confirmed selection lacking either of these throws a
        // NullPointerException here.
        if (searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true) {
            searchFlightViewModel.setOnwardSelectedFlight(SelectedFlight(
                searchFlightViewModel.onwardSelectedFlight.value?.flightData
                    ?: throw NullPointerException(),
                searchFlightViewModel.onwardSelectedFlight.value?.fareType
                    ?: throw NullPointerException(),
                false))

        }
        if (searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true) {
            searchFlightViewModel.setReturnSelectedFlight(SelectedFlight(
                searchFlightViewModel.returnSelectedFlight.value?.flightData
                    ?: throw NullPointerException(),
                searchFlightViewModel.returnSelectedFlight.value?.fareType
                    ?: throw NullPointerException(),
                false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each true value, including the one replayed when a new view registers, starts another
        // location request; a false value is ignored.
        homeViewModel.isLocationPermissionGranted.observe(viewLifecycleOwner, object :
            Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    getLocation()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // initializations syncs the trip tabs with the stored journey type, and initiateCart may
        // resend the saved cart. setupContent rebuilds the banners, dots and timer torn down in
        // onPause, and updateOfferList rebuilds the offers strip.
        initializations()
        initiateCart()
        setupContent()
        updateOfferList()
        with(binding) {
            home.visibility = View.VISIBLE
            // Posted so the scroll to the top runs after the view has been laid out.
            nestedScrollView3.post(object : Runnable {
                override fun run() {
                    nestedScrollView3.scrollTo(0, 0)

                }
            })
        }
    }

    private fun initializations() {
        // A null journey type leaves the tabs as they are.
        when (searchFlightViewModel.journeyType.value) {
            JourneyType.ONE_WAY -> {
                binding.tripsTab.selectTab(binding.tripsTab.getTabAt(0))
                // INVISIBLE rather than GONE keeps the return date slot's space, so the layout
                // does not shift between trip types.
                binding.containerToDate.visibility = View.INVISIBLE
            }
            JourneyType.ROUND_TRIP -> {
                binding.tripsTab.selectTab(binding.tripsTab.getTabAt(1))
            }
            else -> {}
        }
    }

    /**
     * Cancels banner auto-scroll and removes the indicator dots. setupContent adds a new set of
     * dots in every onStart, so without this removal the dots would multiply.
     */
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        binding.bannerPageIndicator.removeAllViews()
    }

    private fun initiateCart() {
        // Guarded by initiateCartClicked, so the cart call is skipped once that flag is set, even
        // though onStart runs on every return to the screen. The saved cart is rebuilt from the
        // local cart tables and sent (HomeFragmentInitiateCart.kt); the answer reaches the
        // initiateCart observer in setupViewModel.
        if (!searchFlightViewModel.initiateCartClicked) {
            lifecycleScope.launch {
                initiateCartFromSavedCart()
            }
        }
    }



    /**
     * Every handler that leaves the screen marks initiateCartClicked first, so the saved-cart call
     * in onStart is skipped when the user comes back.
     */
    private fun setupListeners() {
        binding.addTia.visibility = View.GONE
        binding.addWhatsapp.visibility = View.GONE
        binding.txtViewAll.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            // The preference value is upper-cased, so a stored "y" also counts as loyal.
            val loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)?.toUpperCase()
            val url = if (loyalCustomer == "Y") "${AAIAppHelper.cmsBaseUrl}/products-and-services" else "${AAIAppHelper.cmsBaseUrl}/products-and-services"
            homeViewModel.setWebUrl(
                url
            )
            homeViewModel.setWebViewTitle(getString(R.string.productServices))
            findNavController().navigate(R.id.multiCardUrlFragment)
        }
        // Opening the origin picker blanks the destination in both the view model and the text, so
        // the screen comes back with no destination selected unless the picker sets one.
        binding.containerFromDestination.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            bookingViewModel.setNavIndicator("FromHomeScreen")
            val cityName = binding.fromCityNameText.text
            // The argument string tells the search screen which end is being picked; the
            // destination handler passes "toDestination".
            val action = HomeFragmentDirections.actionHomeFragmentToSearchFragment("fromDestination")
            findNavController().navigate(action)
            searchFlightViewModel.setDestination(DestinationResponse(false, false, "", "", "", "", "", "", "", "", ""))
            binding.textToCityName.text = ""
            searchFlightViewModel.setDestination(DestinationResponse(false, false, "", "", "", "", "", "", "", "", ""))

        }
        binding.containerToDestination.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            bookingViewModel.setNavIndicator("FromHomeScreen")
            val action = HomeFragmentDirections.actionHomeFragmentToSearchFragment("toDestination")
            findNavController().navigate(action)
        }

        binding.containerPassengerCount.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            bookingViewModel.setNavIndicator("FromHomeScreen")
            findNavController().navigate(R.id.passengerFragment)
        }
        // Tab 1 selects round trip and tab 0 one way, and the journeyType observer then shows or
        // hides the return date. Reselection and unselection need no handling.
        binding.tripsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 1) {
                    searchFlightViewModel.setJourneyType(JourneyType.ROUND_TRIP)
                } else if (tab?.position == 0) {
                    searchFlightViewModel.setJourneyType(JourneyType.ONE_WAY)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
        // Adds the two tabs only on the first build of this binding. Because the listener above is
        // already attached, the first addTab selects tab 0 and sets ONE_WAY through it.
        setTabsToUI()
        binding.imgTripType.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            originDestinationSwap()
        }
        // An empty listener makes the root clickable, so taps on blank areas are consumed there
        // instead of reaching views beneath.
        binding.home.setOnClickListener { }
        binding.containerFromDate.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_calendar_widget_activated,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
            )
            // Both cities must be present and must differ ignoring case. For example, "Delhi" and
            // "delhi" count as the same city, and the handler stops with a snackbar before any
            // navigation.
            if (binding.fromCityNameText.text != null && binding.textToCityName.text.isNotEmpty()) {
                if (binding.fromCityNameText.text.toString()
                        .equals(binding.textToCityName.text.toString(), ignoreCase = true)
                ) {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Please choose different locations for your journey and try again.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                // The calendar opens in onward-date mode; the return-date handler uses RETURN.
                searchFlightViewModel.setCalendarSelectionState(
                    CalendarSelectionState.ONWARD
                )

                // Resolve the static promo code of the offer matching the selected dynamic offer.
                var selectedDynamicOffer: Offer? = null
                discoverOffer?.let {
                    val offerLst = it.offerList

                    // Runs only when a non-empty offer list is loaded. The offer whose dynamic
                    // promo code equals offerID gives the static code, and no match gives an empty
                    // static code. For example, offerID "A1" matching an offer with
                    // staticPromoCode "S1" sends "S1" and "A1" to the view model.
                    if (offerLst != null && offerLst.size > 0) {

                        val result = offerLst.firstOrNull { offer ->
                            offer.dynamicPromoCode == offerID.orEmpty()

                        }
                        selectedDynamicOffer = result

                        staticOfferID = selectedDynamicOffer?.staticPromoCode.orEmpty()

                        if (staticOfferID != null) {
                            staticOfferID?.let { staticId ->
                                searchFlightViewModel.setStaticOfferID(staticId)
                                searchFlightViewModel.setOfferID(offerID.orEmpty())
                            }
                        } else {
                            staticOfferID = ""
                        }
                        searchFlightViewModel.setStaticOfferID(staticOfferID.orEmpty())

                        if (offerID != null) {
                            searchFlightViewModel.setOfferID(offerID.orEmpty())
                        } else {
                            searchFlightViewModel.setOfferID(searchFlightViewModel.getDynamicOfferID().value.toString())
                        }
                    }
                }

                // Origin and destination codes come from the fields the observers fill, not from
                // the text views. The static code is the one resolved above, or the last one when
                // no offers are loaded.
                val action = HomeFragmentDirections.actionHomeFragmentToFlightSearchActivty(
                    fromOriginStationCode.toString(),
                    toDestinationStationCode.toString(),
                    0,
                    journeyType,
                    false,
                    staticOfferID.orEmpty(),
                    offerID.orEmpty(),
                    searchFlightViewModel.getShoppingCartClicked()
                )
                findNavController().navigate(action)
            } else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Please select both of Source and Destination",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        // Same checks as the onward handler, but the calendar opens in RETURN mode and the
        // navigation passes the global OFFER_STATIC_CODE instead of the static code resolved here.
        binding.containerToDate.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_calendar_widget_activated,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
            )
            if (binding.fromCityNameText.text != null && binding.textToCityName.text.isNotEmpty()) {
                if (binding.fromCityNameText.text.toString()
                        .equals(binding.textToCityName.text.toString(), ignoreCase = true)
                ) {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Please choose different locations for your journey and try again.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                searchFlightViewModel.setCalendarSelectionState(
                    CalendarSelectionState.RETURN
                )

                var selectedDynamicOffer: Offer? = null
                if (discoverOffer != null) {
                    val offer = discoverOffer?.let {
                        val offerLst = it.offerList

                        offerLst?.let {

                            val result = it.firstOrNull { offer ->
                                offer.dynamicPromoCode == offerID
                            }
                            selectedDynamicOffer = result
                        }

                    }

                    // Here a missing match leaves staticPromoCode null, which the next branch
                    // turns into an empty string.
                    staticOfferID = selectedDynamicOffer?.staticPromoCode

                    if (staticOfferID != null) {
                        staticOfferID?.let { staticId ->
                            searchFlightViewModel.setStaticOfferID(staticId)
                            searchFlightViewModel.setOfferID(offerID.orEmpty())
                        }
                    } else {
                        staticOfferID = ""
                    }
                    searchFlightViewModel.setStaticOfferID(staticOfferID.orEmpty())

                    if (offerID != null) {
                        searchFlightViewModel.setOfferID(offerID.orEmpty())
                    } else {
                        searchFlightViewModel.setOfferID(searchFlightViewModel.getDynamicOfferID().value.toString())
                    }
                }

                val action = HomeFragmentDirections.actionHomeFragmentToFlightSearchActivty(
                    fromOriginStationCode.toString(),
                    toDestinationStationCode.toString(),
                    0,
                    journeyType,
                    false,
                    AAIAppHelper.OFFER_STATIC_CODE,
                    offerID.orEmpty(),
                    searchFlightViewModel.getShoppingCartClicked()
                )
                findNavController().navigate(action)
            } else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Please select both of Source and Destination",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        with(binding) {
            // The Go button only checks that both city texts are non-empty. It does not compare
            // them or resolve offers, and it passes the static code left by an earlier date tap.
            buttonGoLayout.setOnClickListener {
                searchFlightViewModel.setInitiateCartClicked(true)
                if (fromCityNameText.text.isNotEmpty() && textToCityName.text.isNotEmpty()) {
                    val action = HomeFragmentDirections.actionHomeFragmentToFlightSearchActivty(
                        fromOriginStationCode.toString(),
                        toDestinationStationCode.toString(),
                        0,
                        journeyType,
                        false,
                        staticOfferID.orEmpty(),
                        offerID.orEmpty(),
                        searchFlightViewModel.getShoppingCartClicked()
                    )
                    findNavController().navigate(action)
                } else {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Please select both of Source and Destination",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
        isAllFabsVisible = false
        binding.addFab.setOnClickListener(View.OnClickListener {
            // Toggles the two mini buttons and switches the main button's icon to match.
            // setCustomSize takes pixels, so the main button is 80 px while open and 112 px while
            // closed.
            if (!isAllFabsVisible!!) {
                binding.addTia.show()
                binding.addWhatsapp.show()
                binding.addFab.setCustomSize(80)
                binding.addFab.setImageResource(
                    R.drawable.ic_fabclose
                )
                isAllFabsVisible = true
            } else {
                binding.addTia.hide()
                binding.addWhatsapp.hide()
                binding.addFab.setCustomSize(112)
                binding.addFab.setImageResource(
                    R.drawable.ic_chat_tia
                )
                isAllFabsVisible = false
            }
        })


        // A horizontal gradient over the first 100 px of the offers title; CLAMP paints any text
        // beyond that in the end color.
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            100f,
            0f,
            Color.parseColor("#FF7800"),
            Color.parseColor("#EE3124"),
            Shader.TileMode.CLAMP
        )

        binding.txtOffers.paint.shader = textShader

        // The explore link and the whole offers header both open the explore-all screen.
        binding.txtExploreMore.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            findNavController().navigate(R.id.exploreALLFragment)
        }
        binding.offersLayout.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            findNavController().navigate(R.id.exploreALLFragment)
        }

        // Opens a chat with a fixed number and a preset greeting through a system view intent.
        binding.addWhatsapp.setOnClickListener {
            openWhatsAppConversationUsingUri(requireActivity(), "+91 0000000000", "Hi")
        }

        binding.addTia.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            findNavController().navigate(R.id.chatBotFragment)
        }

        binding.npsFeedbackButton.setOnClickListener {
            searchFlightViewModel.setInitiateCartClicked(true)
            findNavController().navigate(R.id.npsFeedbackFragment)
        }
    }



    /**
     * Empties the saved-cart tables, the passenger list held by bookingViewModel and the
     * repository's initiateCart. Unlike the suspend overload above, these calls are made in
     * sequence without a loader.
     */
    internal fun clearLocalData() {
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()
        lifecycleScope.launch {
        }
        abandonedCartViewModel.deleteSeat()
        bookingViewModel.detailedPassengers.value?.clear()
        searchFlightRepository.initiateCart = null
    }

    private fun setTabsToUI() {
        if (binding.tripsTab.getTabAt(0) == null) {
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("One Way"))
            binding.tripsTab.addTab(binding.tripsTab.newTab().setText("Round Trip"))
            searchFlightViewModel.setJourneyType(JourneyType.ONE_WAY)
            initializations()
        }
    }


    /**
     * Same guards as the date handlers, with the origin text also required to be non-empty. The
     * promo lookup runs only while staticOfferID is null and offers are loaded. It then also takes
     * offerID from the view model's dynamicOfferID and sets the static code in the view model to
     * OFFER_STATIC_CODE.
     */
    internal fun navigateToFlightSearch() {
        if ((binding.fromCityNameText.text != null && binding.fromCityNameText.text != "") &&
            binding.textToCityName.text.isNotEmpty()
        ) {
            if (binding.fromCityNameText.text.toString()
                    .equals(binding.textToCityName.text.toString(), true)
            ) {
                Snackbar.make(
                    requireActivity().findViewById<View>(android.R.id.content),
                    "Please choose different locations for your journey and try again.",
                    Snackbar.LENGTH_SHORT
                ).show()
                return
            }
            if (discoverOffer != null) {
                if (null == staticOfferID) {
                    staticOfferID = discoverOffer!!.offerList?.find {
                        it.dynamicPromoCode == searchFlightViewModel.offerID.value.toString()
                    }?.staticPromoCode
                    offerID = searchFlightViewModel.dynamicOfferID.value.toString()
                    searchFlightViewModel.setStaticOfferID(AAIAppHelper.OFFER_STATIC_CODE)
                    searchFlightViewModel.setOfferID(searchFlightViewModel.dynamicOfferID.value.toString())
                }
            }
            // Booking data from any earlier search is cleared before navigating.
            bookingViewModel.clearDataBeforeProceeding()
            Utils.isInternationalFlight(
                requireContext(),
                searchFlightViewModel.origin.value?.countryCode,
                searchFlightViewModel.destination.value?.countryCode
            )
            // The named arguments here pass buttonClickGo = true and the global static code,
            // unlike the date handlers.
            val flightSearchDirection = HomeFragmentDirections
                .actionHomeFragmentToFlightSearchActivty(
                    fromStationCode = fromOriginStationCode.toString(),
                    toStationCode = toDestinationStationCode.toString(),
                    journeyType = journeyType,
                    buttonClickGo = true,
                    staticOfferID = AAIAppHelper.OFFER_STATIC_CODE,
                    offerID = offerID ?: "",
                    shoppingCartClicked = searchFlightViewModel.shoppingCartClicked
                )

            findNavController().navigate(flightSearchDirection)
        } else {
            Snackbar.make(
                requireActivity().findViewById<View>(android.R.id.content),
                "Please select both of Source and Destination",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Ensures the return date is not before the start date. With a start of 10 March and a return
     * of 8 March, the return becomes 13 March. The start is cloned so adding days does not change
     * the calendar held by startDate, and both values must be non-null.
     */
    private fun resetReturnDate() {
        val returnDate = searchFlightViewModel.returnDate.value!!
        val minReturnTime = searchFlightViewModel.startDate.value!!.clone() as GregorianCalendar
        minReturnTime.let { min ->
            if (returnDate < min) {
                min.add(Calendar.DATE, 3)
                searchFlightViewModel.setReturnDate(min)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showNeupassActivateDialogue() {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.fragment_neupass_congratulations_dialog)

        val window: Window = dialog.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val action = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassPopupBanner ?: ""
        val image =  dialog.findViewById<ImageView>(R.id.neuPassCongBanner)
        image.load(Utils.aemImageUrl(action.toString()))
        dialog.findViewById<TextView>(R.id.txtHeader).text =
            cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupTitle1
        dialog.findViewById<TextView>(R.id.txtHeader1).text =
            cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupTitle2
        dialog.findViewById<TextView>(R.id.txtHeader2).text =
            cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupDesc

        dialog.findViewById<Button>(R.id.btnGreat).apply {
            text =
                cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.popupButton
            setOnClickListener {
                // The button clears activateNowFlag and then takes one of two paths. In the
                // account flow it refetches the customer. When activateNowNavigationFlag is set,
                // it also raises showNudgetsFlag and updates the account badge. The dialog is
                // dismissed in every case.
                loginSignupViewModel.activateNowFlag = false
                if (loginSignupViewModel.navFlow == "AccountFlow") {
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)?.let {
                        loginSignupViewModel.fetchCustomerV3("Bearer $it")
                    }
                } else if (loginSignupViewModel.activateNowNavigationFlag) {
                    loginSignupViewModel.showNudgetsFlag = true
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)?.let {
                        loginSignupViewModel.fetchCustomerV3("Bearer $it")
                    }
                    (activity as MainActivity).setAccountBadge()
                }
                dialog.dismiss()
            }
        }
        dialog.show()
        loginSignupViewModel.firstActivateNowFlag = true

    }



    // Wires the view models' live data to the screen.
    private fun setupViewModel() {

        val dialog = Dialog(requireActivity())
        // A total count change rebuilds the offers strip and rewrites the guest label.
        // selectedPassengers below also writes that label, and the later emission wins.
        homeViewModel.totalCount.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            updateOfferList()
            binding.passengerCount.text = homeViewModel.totalCount.value.toString() + " " +getString(R.string.guest_s)
        })
        loginSignupViewModel.fetchCustomerResponseV3()
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                // While firstActivateNowFlag is true, the next emission after the dialog is shown
                // is skipped whatever its status, and the flag is reset.
                if (it != null && !loginSignupViewModel.firstActivateNowFlag) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            // Navigation to the non-loyal to loyal sign-up dialog happens once per
                            // raised activateNowPopupFlag, since the flag is cleared right after.
                            if (loginSignupViewModel.activateNowPopupFlag) { // activate now popup's ...
                                findNavController().navigate(R.id.signUpNeuPassNonLoyalToLoyalDialogFragment)
                                loginSignupViewModel.activateNowPopupFlag = false
                            }
                            if (loginSignupViewModel.activateNowFlag) {
                                if (isNeuPassPopupOpened!!) {
                                    showNeupassActivateDialogue()
                                    isNeuPassPopupOpened = false
                                }
                            }

                        }

                        Status.LOADING -> {
                            Utils.showLoader(requireActivity())
                        }

                        Status.ERROR -> {
                            Utils.hideLoader(requireActivity())
                            // The error message is parsed as JSON, and a null message becomes an
                            // empty string. An empty or non-JSON message gives no parsed object,
                            // so no snackbar is shown for it. The snackbar is shown only to
                            // logged-in users.
                            val getResponse = try { JSONObject(it.message ?: "") } catch (e: Exception) { null }
                            if (getResponse != null && Utils.isUserLoggedIn(requireActivity())) {
                                val error_message =
                                    getResponse.get("errorMessage").toString()
                                Utils.showSnackbar(requireActivity(), "$error_message")
                            }
                        }
                        else -> {}
                    } // end of when block
                } // end of if block
                else {
                    loginSignupViewModel.firstActivateNowFlag = false
                }
            })



        searchFlightViewModel.initiateCart.observe(viewLifecycleOwner) {
            // The cart step runs only for a non-null answer. Each answer starts hideInitiateCartLoader
            // with the same dialog created above.
            if (it != null) {
                hideInitiateCartLoader(searchFlightViewModel, homeViewModel, it, dialog)
            }
        }
        searchFlightViewModel.origin.observe(viewLifecycleOwner) {
            // A station counts as set when its code is non-null and not the text "null", which
            // toString gives for a null value. The code is also copied into AAIAppHelper.SOURCE.
            // When no station is set, the placeholder label shows and the stored station fields
            // keep their previous values.
            if (it?.stationCode != null && it.stationCode != "null") {
                binding.flyFromText.visibility = View.GONE
                binding.fromCityNameText.visibility = View.VISIBLE
                fromOriginCityName = it?.stationName.toString()
                AAIAppHelper.SOURCE = it?.stationCode.toString()
                fromOriginCountryName = it?.countryName.toString()
                fromOriginStationCode = it?.stationCode

                binding.fromCityNameText.text = it?.stationName.toString()
            } else {
                binding.flyFromText.visibility = View.VISIBLE
                binding.flyFromText.text = getString(R.string.flying_from)

                binding.fromCityNameText.visibility = View.GONE
            }
            setOriginIconsView()
            setDestinationIconsView()
        }
        searchFlightViewModel.destination.observe(viewLifecycleOwner) {
            // An empty code, as in the blank DestinationResponse set in onCreate and by the origin
            // picker, shows the flying-to placeholder instead.
            if (it?.travelLocationCode != null && it.travelLocationCode != "null" && it.travelLocationCode != "") {
                binding.labelFlyTo.visibility = View.GONE

                binding.textToCityName.visibility = View.VISIBLE
                binding.textToCityName.text = it.travelLocation
                toDestinationCityName = it.travelLocationCode
                toDestinationCountryName = it.countryName
                toDestinationStationCode = it.travelLocationCode
            } else {
                binding.labelFlyTo.visibility = View.VISIBLE

                binding.labelFlyTo.text = getString(R.string.flying_to)
                binding.textToCityName.visibility = View.GONE
            }

            setOriginIconsView()
            setDestinationIconsView()
        }

        searchFlightViewModel.availableFlights.observe(viewLifecycleOwner) {
            // Only a SUCCESS updates the result count; other states leave -1 or the previous
            // count.
            if (it.status == Status.SUCCESS) {
                searchFlightViewModel.flightSearchResultCount =
                    it.data?.data?.results?.size!!
            }
        }

        homeViewModel.nearestAirport.observe(viewLifecycleOwner) {
            // Handled only while flag is true. Each lookup takes the first source station whose
            // code contains the returned station code. Fields with no match default to empty text,
            // AABFlight false and AAIFlight true, and the country code comes from the response
            // itself.
            if (flag!!) {
                when (it.status) {
                    Status.SUCCESS -> {

                        val data = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val countryName = data?.countryName ?: ""

                        val data2 = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val airportName = data2?.airportName ?: ""

                        val data3 = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val stationName = data3?.stationName ?: ""

                        val data4 = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val isAABFlight = data4?.AABFlight ?: false

                        val data5 = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val isAAIFlight = data5?.AAIFlight ?: true

                        val countryCode = it.data?.locationDetails?.countryCode ?: ""

                        val stationCode = it.data?.stationCode.toString()

                     var lazyModelDestination=SourceResponse(isAABFlight,isAAIFlight,
                            airportName, countryCode, countryName,
                            stationCode,stationName)

                        // The origin is replaced only if it differs from the returned station and
                        // this path has not set it before. flag is cleared after any SUCCESS,
                        // while loading or error values keep it set for a later success.
                        if(searchFlightViewModel.origin.value?.stationCode!=it.data?.stationCode&&!firstSet){
                            searchFlightViewModel.setOrigin(lazyModelDestination)
                            firstSet = true
                        }


                     flag= false

                    }

                    else -> {}
                }
            }
        }

        // Any type other than ONE_WAY, null included, shows the return date and moves it past the
        // start date via resetReturnDate if it is earlier.
        searchFlightViewModel.journeyType.observe(viewLifecycleOwner) {
            when (it) {
                JourneyType.ONE_WAY -> {
                    binding.containerToDate.visibility = View.INVISIBLE

                }
                else -> {
                    binding.containerToDate.visibility = View.VISIBLE
                    resetReturnDate()

                }
            }
        }

        searchFlightViewModel.startDate.observe(viewLifecycleOwner) {
            binding.textFromDate.text = dateFormatter.format(it.time)
        }
        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) {
            binding.textToDate.text = dateFormatter.format(it.time)
        }

        searchFlightViewModel.selectedPassengers.observe(viewLifecycleOwner) {
            binding.passengerCount.text =
                it.totalCount.toString() + " " + getString(R.string.guest_s)
        }
    }



    private fun getNearestAirport(latitude: Double, longitude: Double) {
        // flag must be set before the request so the nearestAirport observer accepts the answer;
        // the coordinates are wrapped in the request body the view model sends.
        val nearestAirportRequest = NearestAirportRequest(latitude, longitude)
        val requestWrapper = NearestAirportReqWrapper(nearestAirportRequest = nearestAirportRequest)
        flag=true
        homeViewModel.fetchNearestAirport(nearestAirportReqWrapper = requestWrapper)
    }

    private fun updateOfferList(): List<AemOffersItem> {

        // Returns the CMS offers visible to this user, or an empty list, whether or not discover
        // offers are loaded. The strip is updated only when the repository holds discover offers.
        // A new adapter is built on each call, preselecting the offer whose dynamic promo code
        // equals offerID.
        val isLoyalCustomer =
            Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER) == "Y"


        // Non-loyal customers don't see loyalty-only offers
        val offersList: List<AemOffersItem>? =
            if (isLoyalCustomer) {
                cmsRepository.aemOffers
            } else {
                cmsRepository.aemOffers?.filter { !it.isLoyalOffer }
            }

        val discoverOffers = searchFlightRepo.discoverOffers

        discoverOffers?.let { discoverOfferNullable ->

            discoverOffer = discoverOfferNullable

            // With discover offers present but no visible CMS offers, the section is hidden; with
            // no discover offers, the section is left as it was.
            if (offersList.isNullOrEmpty()) {
                binding.constraintOffersLayout.visibility = View.GONE
            } else {

                val selectedOffer =
                    discoverOffer?.offerList?.firstOrNull {
                        it.dynamicPromoCode == offerID
                    }

                binding.constraintOffersLayout.visibility = View.VISIBLE

                // Taps on an offer go to selectItemListener and taps on its button go to
                // selectButtonListener, with nulls replaced by empty strings; cancelCoupon is
                // passed as a function reference.
                offersAdapter = OffersAdapter(
                    offerList = offersList,
                    discoverOffer = discoverOfferNullable,
                    offerIDValue = selectedOffer?.offerID ?: "",
                    selectItemListener = { selectItemListener(it ?: "") },
                    selectButtonItemListener = { id, url -> selectButtonListener(id ?: "", url ?: "") },
                    searchFlightViewModel = searchFlightViewModel,
                    campaignOffer = cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search.campaignModel,
                    cancelCoupon = ::cancelCoupon
                )

                val layoutManager =
                    LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false)

                binding.recyclerOffers.apply {
                    this.layoutManager = layoutManager
                    this.adapter = offersAdapter
                }
            }
        }

        return offersList ?: ArrayList()
    }



    private fun setupContent() {
        val bannerList =
            cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.banner?.banners ?: emptyList()

        // Loyal users lose banners marked disableForLoyalty, and others lose banners marked
        // enableForLoyalty. Comparing toString() with "true" treats null and any other value as
        // not marked.
        filterdList = if (Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
                ?.uppercase() == "Y"
        ) {
            bannerList.filter {
                it.disableForLoyalty.toString() != "true"
            }
        } else {
            bannerList.filter {
                it.enableForLoyalty.toString() != "true"
            }
        }

        var autoPlayTime =
            cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.banner?.autoPlayInterval
        if (autoPlayTime != null) {
            // The interval is used unscaled as milliseconds for both the first delay and the
            // period.
            delayTime = autoPlayTime.toLong()
            timePeriod = autoPlayTime.toLong()
        }


        bannerViewPagerAdapter =
            BannerViewPagerAdapter(requireContext(), filterdList, ::selectItemListener,
                ::selectOfferItemListener,homeViewModel)
        binding.bannerPager.adapter = bannerViewPagerAdapter


        // Auto-scroll the banners, wrapping back to the first page
        try {
            val handler = Runnable {
                // Once the counter passes the last banner index it resets to 0, so each pass
                // shows banners 0 to size-1 and then wraps; with 3 banners the pages go 0, 1,
                // 2, 0. With one banner page 0 is shown on every tick.
                if (currentPage >= filterdList.size) {
                    currentPage = 0
                }
                binding.bannerPager.setCurrentItem(currentPage++, true)
            }

            timer = Timer()
            // Timer ticks run on a background thread, so each tick posts the page change to the UI
            // thread through the host activity.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    requireActivity().runOnUiThread(handler)
                }
            }, delayTime, timePeriod)

        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        //create indicator of the banners
        val dotscount = bannerViewPagerAdapter.count
        // One dot per adapter page is added with 8 px side margins, all unselected, and then dot 0
        // is marked selected. No dots are added for an empty banner list.
        val dots: Array<ImageView?> = arrayOfNulls<ImageView>(dotscount)
        for (i in 0 until dotscount) {
            dots[i] = ImageView(requireContext())
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.page_indicator_unselected
                )
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(8, 0, 8, 0)
            binding.bannerPageIndicator.addView(dots[i], params)
        }
        if (dotscount != 0) {
            dots[0]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.page_indicator_selected
                )
            )
        }

        //By ViewPagerListener we are setting current indicator dot.
        val pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // On each page change all dots are reset and the dot at the new position is
                // marked. The position indexes the dots directly, so the pager must have as many
                // pages as dots.
                for (i in 0 until dotscount) {
                    dots[i]?.setImageDrawable(
                        activity?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.page_indicator_unselected
                            )
                        }
                    )
                }
                dots[position]?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.page_indicator_selected
                    )
                )
            }

            override fun onPageScrollStateChanged(arg0: Int) {
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }
        }
        bannerPageListener?.let { binding.bannerPager.removeOnPageChangeListener(it) }
        bannerPageListener = pageListener
        binding.bannerPager.addOnPageChangeListener(pageListener)

        val htmlText =
            cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.letsExploreCompone?.text ?: ""
        val cardItemsList =
            cmsRepository.aemHomeModel?.items?.root?.items?.responsivegrid?.items?.letsExploreCompone?.cardsItems
                ?: emptyList()

        // The explore section shows only when the CMS gives cards; otherwise it is hidden.
        if (cardItemsList.isNotEmpty()) {
            binding.containerCards.visibility = View.VISIBLE
            // Splits the caption at its first whitespace run into two lines, e.g. "Explore our
            // routes" becomes "Explore" over "our routes". A caption with no whitespace stays on
            // one line.
            val stringArr = htmlText.split("\\s+".toRegex(), 2)
            binding.textCardCaption.text =
                if (stringArr.size > 1) stringArr[0] + "\n" + stringArr[1] else stringArr[0]
            val paint = binding.textCardCaption.paint
            val width = paint.measureText(binding.textCardCaption.text.toString())

            // The gradient runs from the origin across to the measured width of the caption text
            // and down to its text size, going from the first color to the second.
            val textShader: Shader = LinearGradient(
                0f, 0f, width, binding.textCardCaption.textSize,
                intArrayOf(Color.parseColor("#FF7800"), Color.parseColor("#EE3124")), floatArrayOf(0f,
                    1f), Shader.TileMode.CLAMP
            )

            binding.textCardCaption.paint.shader = textShader
            val multiList = ArrayList<MultiCardData>()

            // Each card's image URL is the CMS base URL plus its image path, and cardLink fills
            // two MultiCardData fields.
            for (item in cardItemsList) {
                var desc = item.cardDescription

                multiList.add(
                    MultiCardData(
                        AAIAppHelper.cmsBaseUrl + item.cardImagePath,
                        item.cardHeadingText, item.cardLink, item.cardLink, desc
                    )
                )
            }

            val viewAdapter = ViewAdapter(homeViewModel, this, multiList, ::selectItemListener)
            val listCmponentLayoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            binding.listCard.layoutManager = listCmponentLayoutManager
            binding.listCard.adapter = viewAdapter
        } else {
            binding.containerCards.visibility = View.GONE
        }


        // A global OFFER_CODE wins and is shown as applied. Otherwise a dynamic offer id other
        // than null or "0" is shown, except that an empty id restores the plain "Offers" label.
        // The cancel icon and applied tag follow whether the label reads "Offers".
        if (AAIAppHelper.OFFER_CODE != null && AAIAppHelper.OFFER_CODE != "") {
            binding.txtApplyOffers.text = AAIAppHelper.OFFER_CODE
            binding.txtApplyOffers.typeface = ResourcesCompat.getFont(
                requireContext(),
                R.font.montserrat_bold
            );
            binding.cancelImgLayout.visibility = View.VISIBLE
            binding.txtApplied.visibility = View.VISIBLE

        } else if (searchFlightViewModel.getDynamicOfferID().value != null && searchFlightViewModel.getDynamicOfferID().value != "0") {
            // The literal text "null" is not copied into CalendarFaresFragment.offerCode.
            if (searchFlightViewModel.getDynamicOfferID().value.toString() != "null") {
                CalendarFaresFragment.offerCode =
                    searchFlightViewModel.getDynamicOfferID().value!!
            }
            if (searchFlightViewModel.getDynamicOfferID().value != "") {
                binding.txtApplyOffers.text =
                    searchFlightViewModel.getDynamicOfferID().value
                binding.txtApplyOffers.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.montserrat_bold
                );
            } else {
                binding.txtApplyOffers.text = "Offers"
                binding.txtApplyOffers.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.montserrat
                );
                binding.cancelImgLayout.visibility = View.GONE
                binding.txtApplied.visibility = View.GONE
            }

            if (binding.txtApplyOffers.text == "Offers") {
                binding.cancelImgLayout.visibility = View.GONE
                binding.txtApplied.visibility = View.GONE
            } else {
                binding.cancelImgLayout.visibility = View.VISIBLE
                binding.txtApplied.visibility = View.VISIBLE
            }

            // A non-empty id is written back unchanged through setDynamicOfferID.
            if (searchFlightViewModel.getDynamicOfferID().value != "")
                searchFlightViewModel.setDynamicOfferID(
                    searchFlightViewModel.getDynamicOfferID().value.toString()
                )
        }
    }


    private fun selectOfferItemListener(offerID: String) {
        // updateOfferList both returns the visible CMS offers and rebuilds the strip. The banner
        // tap proceeds only when an offer with this offerId_aai exists and that id is non-empty.
        val offer = updateOfferList().find { it.offerId_aai == offerID }
        if (offer?.offerId_aai.isNullOrEmpty())
        else selectItemListener(offerID)
    }

    private fun selectItemListener(index: Int) {
        // The index is not read; every explore card tap navigates to the multi-card web page.
        findNavController().navigate(R.id.action_homeFragment_to_multiCardUrlFragment)
    }

    /**
     * Opens the offer with the given id.
     * @param offerID
     */
    private fun selectItemListener(offerID: String) {
        // GlobalScope is not tied to this fragment, so selectOffer keeps running after the view or
        // fragment is destroyed.
        GlobalScope.launch {
            selectOffer(offerID)
        }
    }

    private fun selectButtonListener(offerID: String, redirectionUrl: String) {
        // An empty id means a plain link, and the redirection URL opens in the offers web view.
        // Otherwise the id becomes the applied dynamic offer, shown in the label and copied to
        // CalendarFaresFragment. OFFER_CODE is set in both cases, to empty for a link.
        if (offerID == "") {
            homeViewModel.setWebUrl(redirectionUrl)
            homeViewModel.setWebViewTitle(getString(R.string.offers))
            findNavController().navigate(R.id.action_homeFragment_to_multiCardUrlFragment)

        } else {
            this.offerID = offerID
            binding.txtApplyOffers.text = offerID
            binding.txtApplyOffers.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
            CalendarFaresFragment.offerCode = offerID
            searchFlightViewModel.setDynamicOfferID(this.offerID)
        }
        AAIAppHelper.OFFER_CODE = offerID
        // The cancel icon and applied tag show unless the label still reads "Offers".
        if (binding.txtApplyOffers.text == "Offers") {
            binding.cancelImgLayout.visibility = View.GONE
            binding.txtApplied.visibility = View.GONE
        } else {
            binding.cancelImgLayout.visibility = View.VISIBLE
            binding.txtApplied.visibility = View.VISIBLE
        }
    }



    private fun originDestinationSwap() {
        val toCity = binding.textToCityName.text

        // Works only when a destination is shown. The old and new origins are looked up by code in
        // the source station list. The destination's station becomes the origin, and a
        // DestinationResponse built from the old origin becomes the destination, while destination
        // stations for the new origin are fetched in the background.
        if (toCity.isNotEmpty()) {
            val oldOriginStation =
                stationRepository.sourceStationList
                    .find {  it.stationCode.equals(fromOriginStationCode) }
            val newOriginStation =
                stationRepository.sourceStationList
                    .find {  it.stationCode.equals(toDestinationStationCode) }

            lifecycleScope.launch {
                fetchDestinationStations(Ref.ObjectRef<SourceResponse?>().also { it.element = newOriginStation })
            }
            // Keep the old origin values before the new origin is set
            val oldOriginStationCode = fromOriginStationCode
            val oldOriginCityName = fromOriginCityName
            val oldOriginCountryName = fromOriginCountryName
            newOriginStation?.let { searchFlightViewModel.setOrigin(it) }
            val oldOrigin = DestinationResponse(
                oldOriginStation?.AABFlight!!,
                oldOriginStation?.AAIFlight!!,
                oldOriginStation?.countryCode.toString(),
                oldOriginStation?.countryName.toString(),
                oldOriginStation?.stationName.toString(),
                oldOriginStation?.airportName.toString(),
                oldOriginStation?.stationCode.toString(),
                oldOriginCityName.toString(),
                oldOriginCountryName.toString(),
                oldOriginStationCode.toString(),
                ""
            )
            searchFlightViewModel.setDestination(oldOrigin)
        }
    }


    private fun openWhatsAppConversationUsingUri(context: Context, numberWithCountryCode: String, message: String) {

        val uri = Uri.parse("https://api.whatsapp.com/send?phone=$numberWithCountryCode&text=$message")

        context.startActivity(Intent(Intent.ACTION_VIEW, uri))

    }


    /**
     * Clean up. Cancel the timer, clear all views from the banner page indicator and stop location updates
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancel the timer
        timer?.cancel()
        // Clear the banner page indicator views
        try {
            binding.bannerPageIndicator.removeAllViews()
            // Location updates are stopped here too, in case the callback never received a result;
            // the callback itself unregisters after its first result.
            if (mLocationCallback != null) {
                LocationServices.getFusedLocationProviderClient(requireActivity())
                    .removeLocationUpdates(mLocationCallback!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests updates only when fine or coarse location is granted, at high accuracy every 30
     * seconds, with callbacks on the main looper. The callback passes its result to
     * onLocationChanged and then unregisters the callback stored in mLocationCallback. Without
     * permission nothing is requested.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        var locationRequest: LocationRequest?

        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationRequest.interval = (1000 * 30).toLong()
            locationRequest.fastestInterval = (1000 * 30).toLong()

            mLocationCallback = object : LocationCallback() {
                @SuppressLint("LongLogTag")
                override fun onLocationResult(locationResult: LocationResult) {

                    val location = locationResult.lastLocation
                    onLocationChanged(location)
                    try {
                        LocationServices.getFusedLocationProviderClient(requireActivity())
                            .removeLocationUpdates(mLocationCallback!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            LocationServices.getFusedLocationProviderClient(requireActivity())
                .requestLocationUpdates(
                    locationRequest,
                    mLocationCallback!!,
                    Looper.getMainLooper()
                )
        }
    }

    override fun onLocationChanged(location: Location) {
        // Both lookups run for each fix. The geocoder path writes the repository origin, and the
        // nearest-airport path sets the view model origin, subject to firstSet.
        getAddress(location.latitude, location.longitude)
        getNearestAirport(location.latitude, location.longitude)
    }

    private fun getAddress(lat: Double, lng: Double): Job {
        // The job belongs to lifecycleScope, so it is cancelled when the fragment is destroyed.
        return lifecycleScope.launch(Dispatchers.IO) {
            loadAddress(lat, lng)
        }
    }

    private fun requestLocationPermission() {
        // The answer arrives in onRequestPermissionsResult under
        // LOCATION_PERMISSIONS_REQUEST_CODE.
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            LOCATION_PERMISSIONS_REQUEST_CODE
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            LOCATION_PERMISSIONS_REQUEST_CODE -> {
                // Only the first result, for fine location since it is listed first, decides. A
                // denial or an empty result, as after an interrupted request, shows a snackbar.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation()
                } else {
                    Utils.showSnackbar(
                        this.requireActivity(),
                        getString(R.string.loc_permission_denied)
                    )
                }
            }
        }
    }


    private fun getFlightResults() {
        // The passenger level is tier plus slab. A loyal user with logins enabled and slab "2"
        // gives "T2", a non-loyal user with slab "2" gives "2", and an empty slab gives an empty
        // level.
        var tier = ""
        if (AAIAppHelper.isLoggedInEnabled) {
            if (loyalCustomer == "Y") {
                tier = "T"
            }
        }
        val session = SetSessionType.sessionType.toString()

        activity?.let {
            if (isAdded()) {
                Utils.hideSoftKeyboard(it)
            }
        }
        searchFlightViewModel.resetAvailFlightResults()

        try {
            val startDate = searchFlightViewModel.startDate.value
            val rLevel = if(slabNumber.isNullOrEmpty()) "" else "$tier$slabNumber"
            // Fixed product class list sent with every search; defense passengers add "DF" to it.
            val filters = Filters(productClasses = listOf(
                "EC", "EP", "HF", "LT", "FM", "NT", "OF", "SM",
                "BT", "FS", "XE", "F2", "F3", "F4", "V2", "V3", "V4", "P2", "P3", "P4", "VV"))
            val selectedPassengers = searchFlightViewModel.selectedPassengers.value
            if(selectedPassengers != null) {
                if (selectedPassengers.defense) {
                    filters.productClasses = filters.productClasses + "DF"
                }
            }

            searchFlightViewModel.setFirstAdult(true)

            // startDate and the passenger count are dereferenced with !!, so a null makes this
            // throw and the catch below skips the search.
            val fday = Utils.formatRequestDate(startDate!!)

            val endDate = getEndDate()
            val searchOrigin = searchFlightViewModel.origin.value
            val origin = searchOrigin?.stationCode ?: ""
            val searchDestination = searchFlightViewModel.destination.value
            val destination = searchDestination?.travelLocationCode ?: ""
            val currencyCode =
                Utils.getString(requireContext(),
                    "CurrencyCode").toString()
            val searchCodes = Codes(currencyCode,AAIAppHelper.OFFER_STATIC_CODE)
            val adultCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val sdCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val searchPassengers = Passengers(adultCount,sdCount,
                searchFlightViewModel.computeFlightPassengerTypes(rLevel))
            // The request trip type is "ROUND TRIP" only for ROUND_TRIP, and "One Way" otherwise.
            val tripType = if (searchFlightViewModel.journeyType.value?.name == "ROUND_TRIP"){
                "ROUND TRIP"
            }else{
                "One Way"
            }
            var searchRes = SearchAvailabilityRequest(fday, searchCodes, destination, endDate, filters,
                  0, origin, searchPassengers, false, false, tripType, session
            )
            // No request is sent unless both station codes are non-empty.
            if (searchRes.origin != "" && searchRes.destination != ""
            ) {
                searchFlightViewModel.getAvailableFlights(searchRes)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getEndDate(): String {
        // One-way trips send an empty end date; any other type, null included, needs returnDate to
        // be set.
        return if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
            ""
        } else {
            Utils.formatRequestDate(searchFlightViewModel.returnDate.value!!)
        }
    }

    fun clearOffer() {
        // Clears the click mark on the first CMS offer whose id equals the global OFFER_ID and
        // stops there; an empty list runs no iterations.
        for (i in 0..(cmsRepository.aemOffers?.size!! - 1)) {
            if (cmsRepository.aemOffers?.get(i)?.offerId_aai == AAIAppHelper.OFFER_ID){
         cmsRepository.aemOffers?.get(i)?.isOfferClick = false
                return
            }
        }
    }



    // ========== Coupon Cancellation ==========

    fun cancelCoupon() {
        // Restores the plain "Offers" label and regular font, hides the applied markers and
        // empties the dynamic offer id.
        binding.txtApplyOffers.text = "Offers"
        binding.txtApplyOffers.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat)
        binding.cancelImgLayout.visibility = View.GONE
        binding.txtApplied.visibility = View.GONE
        searchFlightViewModel.setDynamicOfferID("")

        // clearOffer matches against AAIAppHelper.OFFER_ID, so it must run before that id is
        // cleared below.
        clearOffer()
        AAIAppHelper.setOFFER_CODE("")
        AAIAppHelper.setOFFER_ID("")
        AAIAppHelper.setOFFER_STATIC_CODE("")
        // The adapter is redrawn so its items reflect the cleared selection.
        offersAdapter?.notifyDataSetChanged()
    }
}
