package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coil.load
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentOtherContactsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.GuestDetailsAdapter
import com.drararex.AIX.view.adapters.checkIn.adapter.CheckinCountryCodeAdapter
import com.drararex.AIX.view.adapters.manage.adapter.ManageCountryCodeAdapter
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherContactsFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    private var isUpdated: Boolean = false
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val abandonedCartViewModel: AbandonedCartViewModel  by sharedViewModel()

    private val cmsRepository: CmsRepository by inject()
    private var contactType: String? = null
    private lateinit var checkinCountryCodeAdapter: CheckinCountryCodeAdapter
    private var manageCountryCodeAdapter: ManageCountryCodeAdapter? = null
    var addWheelchair: String? = null
    var maxLengthItem = 0
    private var infantPrice: Double = 0.0
    private var totalFlightPrice: Double = 0.0
    var guestDetailsAdapter: GuestDetailsAdapter? = null
    private var infantFare: Double = 0.0
    private var guestName = false
    private var deleteWheelchair = false
    private var pasSaved = false
    private  var primaryContactDetails = PrimaryContactDetails()
    private var emergencyContactsDetails = EmergencyContactsDetails()
    private var companyDetails = CompanyDetails()

    private var selectedPassengers = SelectedPassengers()
    private var listOfPassenger: List<PassengerDetails> = listOf()
    lateinit var countryItemList: List<Countryx>
    private val homeViewModel: HomeViewModel by sharedViewModel()
    var loyalCustomer: String = ""

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OtherContactsFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, so the fare breakup and
        // state are reloaded each time; a null navToken is sent as an empty string.
        bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken.orEmpty())

        // Marks the booking flow as current each time this screen becomes visible.
        AppState.navFlow = NavigationFlow.BOOKING
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOtherContactsBinding.inflate(inflater, container, false)
        // The favourite-guests button is shown only when login is enabled.
        if (AAIAppHelper.isLoggedInEnabled()) {
            binding.addFavGuests.visibility = View.VISIBLE
        } else {
            binding.addFavGuests.visibility = View.GONE
        }

        // Set on the shared BookingViewModel, so the flag is also seen by other screens of the
        // same activity.
        bookingViewModel.shoppingCartEdit = true

        (activity as BookingActivity?)?.setupView()

        countryItemList = cmsRepository.aemCountryCode.countries
        // countries must hold at least one entry; an empty list throws IndexOutOfBoundsException
        // here, before any view is set up.
        val firstCountry = countryItemList[0]

        // Flag URL is the CMS base URL, then the DAM path, then the flag file, joined with no
        // separator, so each part must carry its own slashes.
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + firstCountry.countryFlag)
        binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + firstCountry.countryFlag)

        searchFlightViewModel.fetchGstModules()

        loyalityBannersView()
        fetchGstModule()
        // Called after the binding is inflated but before onCreateView returns, so the observer is
        // attached once the view lifecycle owner exists.
        fetchCustomerData()
        setUpLoginSignPassenger()
        setPrimaryContacts()
        setDataToView()
        setupListeners()
        setupViewModel()
        setupViews()
        setTataNeuMessage()

        // The relationship field is shown but can't be clicked or edited.
        binding.relationship.isClickable = false
        binding.relationship.isEnabled = false

        // deleteWheelchair starts false and nothing above sets it, so the delete call runs only if
        // one of the setup calls before it has set the flag.
        if (deleteWheelchair) {
            deleteWCHRFromServer()
        }

        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
                this@OtherContactsFragment.javaClass,
                1
                )
        )

        return binding.root
    }

    // Domestic journeys show the loyalty banners, all others the international layout
    private fun loyalityBannersView() {
        if (Utils.getString(requireActivity(), "JourneyType") == "Domestic") {
            binding.loyaltyTatuNeuTextOne.visibility = View.VISIBLE
            binding.loyaltyBenefitsLayoutTwo.visibility = View.VISIBLE
            binding.internationalLayout.visibility = View.GONE
        } else {
            binding.loyaltyTatuNeuTextOne.visibility = View.GONE
            binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
            binding.internationalLayout.visibility = View.VISIBLE
        }
    }

    private fun fetchCustomerData(){
        GlobalScope.launch {
            // The observer is registered on the main thread because LiveData.observe must be
            // called there; the launch only hops onto Main.
            withContext(Dispatchers.Main) {
                // viewLifecycleOwner is read when the coroutine runs, after onCreateView returns;
                // if the view is already destroyed by then, this getter throws.
                homeViewModel.homeScrnLiveData.observe(viewLifecycleOwner){
                    // A null emission leaves loyalCustomer at its previous value, which starts as
                    // the empty string.
                    if(it !=null){
                        loyalCustomer =  homeViewModel.isLoyalCustomer.checkLoyalCustomer()
                    }
                }
            }
        }
    }

}
