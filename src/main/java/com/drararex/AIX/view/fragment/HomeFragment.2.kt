package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.app.AnalyticsNavFlow
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.BannerX
import com.drararex.AIX.model.entity.CurrencyDetail
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.entity.offers.DiscoverOffersResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.repository.SearchFlightRepository
import com.drararex.AIX.model.repository.StationRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.BannerViewPagerAdapter
import com.drararex.AIX.view.adapters.offers.OffersAdapter
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.FlightStatusViewModel
import com.drararex.AIX.viewModel.HomeFragmentViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.drararex.AIX.viewModel.SearchViewModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import java.util.Timer
import javax.inject.Inject
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class HomeFragment : Fragment(), LocationListener {

    private var animHide: Animation? = null
    private var animShow: Animation? = null
    private var bannerViewPagerAdapter: BannerViewPagerAdapter? = null

    @Inject
    lateinit var binding: FragmentHomeBinding

    private var currentPage = 0
    private var discoverOffer: DiscoverOffersResponse? = null
    private lateinit var filterdList: List<BannerX>
    private var firstSet = false
    var isAllFabsVisible: Boolean? = null
    var isClicked = false
    var mLocationCallback: LocationCallback? = null
    private var timer: Timer? = null

    private val abandonedCartViewModel by sharedViewModel<AbandonedCartViewModel>()
    private val homeViewModel by sharedViewModel<HomeFragmentViewModel>()
    private val searchViewModel: SearchViewModel by activityViewModels()
    val cmsRepository: CmsRepository by inject()

    private val stationRepository: StationRepository by inject()

    private val searchFlightRepository: SearchFlightRepository by inject()
    val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val flightStatusViewModel: FlightStatusViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    private val searchFlightRepo: SearchFlightRepository by inject()

    var offersAdapter: OffersAdapter? = null

    var offerID = ""
    var staticOfferID = ""
    var countText = "1 "
    private var journeyType: JourneyType = JourneyType.ONE_WAY
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    private var delayTime = 8000L
    private var timePeriod = 8000L
    private var flag: Boolean? = false
    private var destinationFlag: Boolean? = false
    private var isNeuPassPopupOpened: Boolean? = true
    private var loyalCustomer = ""
    private var slabNumber = ""
    private var slabName = ""
    private var fromOriginStationCode = ""
    private var fromOriginCityName = ""
    private var fromOriginCountryName = ""
    private var toDestinationStationCode = ""
    private var toDestinationCityName = ""
    private var toDestinationCountryName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the destination to an empty response each time the fragment is created, so a
        // destination from a previous search is not carried into a new one.
        searchFlightViewModel.setDestination(DestinationResponse(false, false, "", "", "", "", "", "", "", "", ""))

        getLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view destruction here, so a returning fragment reuses the existing
        // view tree instead of inflating a new one; any state set on it earlier stays visible.
        if (!::binding.isInitialized) {
            binding = FragmentHomeBinding.inflate(inflater, container, false)
        }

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

        // Flight data is cleared before the view models are wired up below, so observers attached
        // in setupViewModel do not replay stale search values.
        clearFlightData()
        // countText already ends in a space, so this yields two spaces before the label, e.g. "1
        // " followed by the guests text.
        binding.passengerCount.text = countText + " " + getString(R.string.guest_s)


        // Marks the analytics flow as Home before the screen-view event is sent, so the event is
        // tagged with this flow.
        AppState.analyticsNavFlow = AnalyticsNavFlow.Home
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1))

        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER)
        slabNumber = Utils.getString(requireContext(), AAIAppHelper.LOYAL_SLAB_NUMBER)
        slabName = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER_SLAB)

        AppState.navFlow = NavigationFlow.HOME
        // Clears any return-flight type left in preferences from an earlier booking flow.
        Utils.putString(requireContext(), "ReturnFlightType", "")

        //Default Convenience Fee
        try {
            // Resolution order for the stored convenience fee: the flight-search value if
            // non-empty, else the Indian-currency entry's fee, else the shopping-cart key itself
            // is stored as its own value.
            var convenienceFee =
                cmsRepository.aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.convenienceFee
            if (convenienceFee.isNullOrEmpty()) {
                val listOfBooking: List<CurrencyDetail> =
                    cmsRepository.aemFlightSearch.items.root.items.header.currencyModel.currencyDetails
                val currencyDetail: CurrencyDetail? =
                    listOfBooking.find { it.currencyCode == AAIAppHelper.indianCurrencyCode }
                if (currencyDetail != null) {
                    // With no per-currency fee, the preference is written with the key string as
                    // the value, so readers get that text rather than an empty string.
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
            e.printStackTrace()
        }




        animShow = AnimationUtils.loadAnimation(requireContext(), R.anim.view_show)
        animHide = AnimationUtils.loadAnimation(requireContext(), R.anim.view_hide)

        //API call for customer V3
        val authTokens = Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)
        // The customer call is made only when a decrypted token exists; a signed-out user skips it
        // without error.
        if (authTokens != null) {
            loginSignupViewModel.fetchCustomerV3("Bearer $authTokens")
        }



        // -1 is set before requesting results so observers can tell a fresh search apart from a
        // real count of zero.
        searchFlightViewModel.setFlightSearchResultCount(-1)
        getFlightResults()

        setOriginIconsView()
        setDestinationIconsView()

        setupViewModel()

        setupListeners()

        flightStatusViewModel.clearStations()

        // Fall back to Bengaluru as the origin when none is shown yet
        if (binding.fromCityNameText.text.isNullOrEmpty()) {
            // Only applied when the origin field is still empty, so an origin already shown from
            // an earlier visit or a restored search is never overwritten by this default.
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
            // Scrolls the nested scroll view back to its top when the floating button is tapped.
            binding.nestedScrollView3.smoothScrollTo(0, 0)
        }

        return binding.root
    }

}
