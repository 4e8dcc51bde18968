/*
 * Collects the primary contact, emergency contact and company details for a flight booking, fills
 * them from shared view models and the signed-in profile, and shows the fare total after loyalty
 * points. onCreateView runs its setup steps in a fixed order. First the profile and
 * primary-contact loads push data into BookingViewModel, then the listeners and LiveData observers
 * are attached, and the guest list adapter is built last. The observers rewrite the fields
 * whenever a contact, guest or company is posted. Moving on to add-ons validates the fields,
 * copies them into BookingViewModel, writes encrypted abandoned-cart rows and sends one
 * add-passenger request. maxLengthItem, contactType and the contact holders are shared by these
 * paths, so the last writer wins.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import android.text.InputFilter
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Status
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import kotlinx.coroutines.MainScope
import com.drararex.AIX.model.entity.SelectGuest
import android.content.Intent
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.Breakup
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.utility.Resource
import javax.inject.Inject
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.EmailValidateResponse
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import android.app.Dialog
import android.view.Window
import android.widget.Button
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.EmergencyDetails
import com.drararex.AIX.model.entity.loginSignup.FamilyDetails
import com.drararex.AIX.model.entity.loginSignup.PassportDetails
import com.drararex.AIX.model.utility.PassengerType
import com.google.android.material.snackbar.Snackbar
import android.app.Activity
import android.view.MotionEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.Observer
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsResponse
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.WheelChairRequest
import java.util.Locale
import com.drararex.AIX.model.entity.AddPassengerRequest
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.Company
import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.EcContact
import com.drararex.AIX.model.entity.EcContactName
import com.drararex.AIX.model.entity.PassengerBaseInfo
import com.drararex.AIX.model.entity.PassengerBaseName
import com.drararex.AIX.model.entity.PassengerInfo
import com.drararex.AIX.model.entity.PassengerProgram
import com.drararex.AIX.model.entity.PrContact
import com.drararex.AIX.model.entity.PrContactName
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedENameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedInfoTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPrimaryContactTable
import com.drararex.AIX.model.utility.CryptoManager
import android.text.Editable
import android.util.Patterns
import java.util.regex.Pattern
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems

/**
 * The fragment relies on being hosted by BookingActivity: several calls cast activity or context
 * to it, the add-ons tab callback is installed on it, and its cached customer profile feeds the
 * primary contact and the loyalty banners. A different host makes the non-null casts to
 * BookingActivity throw.
 */
class OtherContactsFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Held by each instance, not shared across instances of this fragment; cleared when the view
     * is destroyed, and throws if read while _binding is null.
     */
    private var _binding: FragmentOtherContactsBinding? = null
    private val binding: FragmentOtherContactsBinding get() = _binding!!
    /**
     * Set to true by updateProfile just before the family-details request goes out. The response
     * observer in setupViewModel ignores every value while this is false, so a response already
     * held by the shared LoginSignupViewModel does not show the profile note.
     */
    private var isUpdated: Boolean = false
    /**
     * Shared with the hosting activity and its other fragments through Koin. Passengers, contacts,
     * quote data and the navigation token therefore survive moving between booking screens, and
     * every setter called here is seen by the other screens.
     */
    val bookingViewModel: BookingViewModel by sharedViewModel()
    /**
     * Unlike the other view models this one is scoped to the fragment alone. The quote observer,
     * updateBookingDetails and the wheelchair calls read its passenger counts, journey type,
     * selected flights and navToken.
     */
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val abandonedCartViewModel: AbandonedCartViewModel  by sharedViewModel()

    /**
     * Supplies the country list, the image base path used for flags, the loyalty banner texts and
     * the currency details used for conversion fees.
     */
    private val cmsRepository: CmsRepository by inject()
    /**
     * Either "primary" or "emergency", set when one of the two country-code lists is opened.
     * selectItemListener uses it to decide which phone field a picked country applies to. While it
     * is still null, a pick changes nothing.
     */
    private var contactType: String? = null
    private lateinit var checkinCountryCodeAdapter: CheckinCountryCodeAdapter
    private var manageCountryCodeAdapter: ManageCountryCodeAdapter? = null
    var addWheelchair: String? = null
    /**
     * Phone length limit of the country looked up most recently. The primary and the emergency
     * fields share it, so it holds whichever field was set last. Every writer applies it straight
     * away as an InputFilter.LengthFilter on the field it just looked up.
     */
    var maxLengthItem = 0
    private var infantPrice: Double = 0.0
    /**
     * Only setUpTotalAndWallet sets this, to the full total before points are taken off. It stays
     * 0.0 until a quote or fare breakup has arrived, and the wallet button passes it on as text.
     */
    private var totalFlightPrice: Double = 0.0
    var guestDetailsAdapter: GuestDetailsAdapter? = null
    private var infantFare: Double = 0.0
    /**
     * True when validateMandatoryDetails finds a passenger whose first name is null. It is
     * recomputed on every validation.
     */
    private var guestName = false
    /**
     * Set to true in onDestroyView. The fragment instance can outlive its view on the back stack,
     * so the next onCreateView on the same instance sends the wheelchair delete requests.
     */
    private var deleteWheelchair = false
    private var pasSaved = false
    /**
     * The contact and company objects last built here. Each is also posted to BookingViewModel,
     * and updateBookingDetails reads that copy rather than these fields.
     */
    private  var primaryContactDetails = PrimaryContactDetails()
    private var emergencyContactsDetails = EmergencyContactsDetails()
    private var companyDetails = CompanyDetails()

    private var selectedPassengers = SelectedPassengers()
    private var listOfPassenger: List<PassengerDetails> = listOf()
    /**
     * Assigned in onCreateView from the CMS country list before any lookup runs. Every flag and
     * length lookup matches on countryCode as plain digits without "+", and selectItemListener
     * indexes it by list position.
     */
    lateinit var countryItemList: List<Countryx>
    val homeViewModel: HomeViewModel by sharedViewModel()
    var loyalCustomer: String = ""

    /**
     * Stores the two strings under "param1" and "param2", the keys onCreate reads back.
     */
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
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Runs each time the fragment becomes visible, so the fare breakup is fetched again after
     * returning from add-ons or a fare screen. The result arrives through the fareBreakupAndState
     * observer attached in setupViewModel. A null navToken is sent as an empty string.
     */
    override fun onStart() {
        super.onStart()
        bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken.orEmpty())

        // Marks the current navigation flow as booking for code that reads AppState.
        AppState.navFlow = NavigationFlow.BOOKING
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentOtherContactsBinding.inflate(inflater, container, false)
        // The favourite-guests button is offered only when login is enabled. The guest-list toggle
        // in setupListeners shows it again whenever the list is expanded.
        if (AAIAppHelper.isLoggedInEnabled()) {
            binding.addFavGuests.visibility = View.VISIBLE
        } else {
            binding.addFavGuests.visibility = View.GONE
        }

        bookingViewModel.shoppingCartEdit = true

        (activity as BookingActivity?)?.setupView()

        countryItemList = cmsRepository.aemCountryCode.countries
        // countries[0] throws if the CMS list is empty. Its flag is the default on both phone
        // fields until a contact fills them.
        val firstCountry = countryItemList[0]

        // Flag URLs are always built as the CMS base URL, then the image base path, then the
        // country's flag file name.
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + firstCountry.countryFlag)
        binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + firstCountry.countryFlag)

        // Starts the GST request whose result fetchGstModule observes a few lines below.
        searchFlightViewModel.fetchGstModules()

        // The order matters. setUpLoginSignPassenger and setPrimaryContacts push data into
        // BookingViewModel before setupViewModel attaches the observers, and LiveData then
        // delivers each latest value once the view lifecycle starts. setupViews builds the guest
        // adapter after them, so it is not yet built while setUpLoginSignPassenger runs on a new
        // instance. The loyalty banner methods run in the order loyalityBannersView,
        // setTataNeuMessageFirst, setTataNeuMessage, and each may override the one before.
        loyalityBannersView()
        fetchGstModule()
        fetchCustomerData()
        setUpLoginSignPassenger()
        setPrimaryContacts()
        setDataToView()
        setupListeners()
        setupViewModel()
        setupViews()
        setTataNeuMessage()

        // The relationship spinner is only set from code, through setSelectedRelationshipToField
        // and related methods. The user reaches the choice through relationshipSpinner, which
        // opens the relationship screen.
        binding.relationship.isClickable = false
        binding.relationship.isEnabled = false

        // This is false on the first view of an instance and true once onDestroyView has run.
        if (deleteWheelchair) {
            deleteWCHRFromServer()
        }

        // Logs a screen view for this fragment class through AnalyticsUtils.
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
        // Any stored value other than exactly "Domestic", including a missing one, takes the
        // international branch.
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
        // The loyalty flag stored at sign-in; empty for guests.
        loyalCustomer = Utils.getString(requireContext(), AAIAppHelper.LOYAL_CUSTOMER) ?: ""
    }


    /**
     * Rebuilds the guest list adapter each time it is called, including from clearItemListener
     * after a guest is cleared. It passes the edit and clear callbacks, which receive a list
     * position. When navIndicator reads "FromManageBooking" it also fills all three sections from
     * the loaded PNR's "P" contact. It then re-registers the customer-profile observer.
     */
    private fun setupViews() {
        (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))

        // Runs before setTataNeuMessage at the end of onCreateView, which can override the banner
        // visibility set here.
        setTataNeuMessageFirst()
        guestDetailsAdapter = GuestDetailsAdapter(
            bookingViewModel.selectedPassengers.value,
            this::addDetailsListener,
            bookingViewModel,
            manageViewModel,
            checkInViewModel, searchFlightViewModel,
            this::clearItemListener,
            cmsRepository
        )
        // A new LinearLayoutManager is attached each time, because setupViews can run more than
        // once on the same view.
        binding.recyclerGuestDetails.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerGuestDetails.adapter = guestDetailsAdapter

        // Coming from manage booking: prefill the contact fields from the loaded PNR
        if (manageViewModel.navIndicator.value == "FromManageBooking") {
            val pnrData = checkInViewModel.withPnrData.value
            // When the contact has no name, the label reads "null null". primaryLayout's click
            // handler detects this by looking for "null" in the text and then posts an "Others"
            // guest.
            binding.guestSpinner.text =
                "${pnrData?.data?.data?.contacts?.P?.name?.first} ${pnrData?.data?.data?.contacts?.P?.name?.last}"
            binding.editTextEmail.text =
                pnrData?.data?.data?.contacts?.P?.emailAddress?.toEditable()

            // The stored code may carry a leading "+". For example "+91" becomes "91", the form
            // countryItemList uses.
            binding.txtCountryCode.text =
                pnrData?.data?.data?.contacts?.P?.address?.countryCode?.replace("+", "")

            var item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }

            // item!! throws when the PNR's code is missing or not in countryItemList.
            binding.countryIcon.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.damPath}${item!!.countryFlag}")

            // The code is looked up again with the same text. maxLengthItem ends as that country's
            // maxLength, and the filter caps the phone field at it, so a maxLength of 10 allows
            // ten characters.
            item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }
            var maxLength = item?.maxLength
            maxLengthItem = maxLength!!.toInt()

            binding.txtCountryCode.text =
                pnrData?.data?.data?.contacts?.P?.address?.countryCode?.replace("+", "")
            item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }
            maxLength = item!!.maxLength
            maxLengthItem = maxLength!!.toInt()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

            // A contact with no phone numbers gives null, which leaves the field empty. The filter
            // above is already in place, so a longer stored number is cut to maxLengthItem
            // characters when set.
            binding.editTextPhone.text =
                pnrData?.data?.data?.contacts?.P?.phoneNumbers?.getOrNull(
                    0
                )?.number?.toEditable()

            // The emergency section's name, e-mail and phone are filled from the same PNR contact
            // as the primary section.
            binding.editTextName.text =
                pnrData?.data?.data?.contacts?.P?.name?.first?.toEditable()

            binding.editTextSurname.text =
                pnrData?.data?.data?.contacts?.P?.name?.last?.toEditable()

            binding.editTextEmailOne.text =
                pnrData?.data?.data?.contacts?.P?.emailAddress?.toEditable()

            binding.txtCountryCodeOne.text =
                pnrData?.data?.data?.contacts?.P?.address?.countryCode?.replace("+", "")
            item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            // The emergency flag and length come from the same code as the primary ones, so both
            // phone fields get the same limit here.
            binding.countryIconOne.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.damPath}${item!!.countryFlag}")

            item =
                countryItemList.firstOrNull { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            maxLength = item!!.maxLength
            maxLengthItem = maxLength!!.toInt()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            binding.editTextPhoneOne.text =
                pnrData?.data?.data?.contacts?.P?.phoneNumbers?.getOrNull(
                    0
                )?.number?.toEditable()

            // The company name and the company e-mail also come from this contact. The GST
            // observer and the companyDetails observer may overwrite them later; whichever posts
            // last wins.
            binding.editCompanyOne.text =
                pnrData?.data?.data?.contacts?.P?.companyName?.toEditable()

            binding.editTextEmailTwo.text =
                pnrData?.data?.data?.contacts?.P?.emailAddress?.toEditable()
        }
        // When fetchCustomerResponseV3 returns the same LiveData each time, this drops the
        // observer an earlier setupViews call attached for this view, so only one remains.
        loginSignupViewModel.fetchCustomerResponseV3().removeObservers(viewLifecycleOwner)
        // SUCCESS fills the emergency section from the profile, and LOADING is ignored. A 401
        // shows the session-timeout dialog. Any other ERROR shows the server's message and leaves
        // this screen.
        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.status) {
                    Status.SUCCESS -> {
                        setEmergencyContact()
                    }
                    else -> {
                        if (it.code == 401) {
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())
                        } else if (it.status == Status.ERROR) {
                            // A message that is not JSON, or has no "errorMessage", is shown as
                            // the raw message text.
                            val obj = runCatching { JSONObject(it.message ?: "") }.getOrElse { JSONObject() }
                            Utils.hideLoader(requireActivity())
                            Utils.showSnackbar(
                                requireActivity(),
                                obj.optString("errorMessage", it.message ?: "")
                            )
                            // A failed profile load pops this screen off the back stack after the
                            // message is shown.
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }

	/**
	 * The Safe Args direction carries the guest's list position to the guest details form.
	 */
	private fun addDetailsListener(position: Int) {
		val act = OtherContactsFragmentDirections.actionOtherContactsFragmentToGuestDetailsFormFragment(position)
		findNavController().navigate(act)
	}

	/**
	 * Observes the response to the request started in onCreateView. When at least one GST record
	 * exists, the first record fills the company name, GST number and company e-mail. The loader
	 * shows while the request is loading and is hidden on every other outcome; a 401 also opens
	 * the session-timeout dialog.
	 */
	private fun fetchGstModule() {
		searchFlightViewModel.fetchGstResponse().observe(viewLifecycleOwner){
			when (it.status) {
				Status.SUCCESS -> {
					Utils.hideLoader(requireActivity())
					if((it.data?.data?.size ?: 0) > 0){
						binding.editCompanyOne.setText(it.data?.data?.get(0)?.companyName)
						binding.gstInput.setText(it.data?.data?.get(0)?.gstNumber)
						binding.editTextEmailTwo.setText(it.data?.data?.get(0)?.gstEmail)
					}
				}
				Status.LOADING -> { Utils.showLoader(requireActivity()) }
				else -> {
					Utils.hideLoader(requireActivity())
					if (it.code == 401) {
						Utils.sessionTimeOutDialog(requireActivity())
					}
				}
			}
		}
	}

	/**
	 * The calendar passed in becomes the formatter's calendar, so its time zone is used, and the
	 * default locale applies. The quoted 'Z' is literal text, not an offset. The output is
	 * therefore the calendar's local wall time followed by "Z".
	 */
	fun format(calendar: Calendar): String {
		val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
		format.calendar = calendar
		return format.format(calendar.time)
	}

	/**
	 * When the first detailed passenger already has a first name, the profile check runs at once
	 * and the list is posted again so its observers refresh. Otherwise, for a signed-in user with
	 * a non-empty decrypted auth token, the profile is reloaded first. With neither, nothing
	 * happens.
	 */
	internal fun setUpLoginSignPassenger() {
		// Only the first passenger's first name decides which branch runs. A list that is null,
		// empty or has a nameless first passenger falls through to the signed-in check.
		if (bookingViewModel.detailedPassengers.value?.isNotEmpty() == true && bookingViewModel.detailedPassengers.value?.get(0)?.firstName != null) {
			validateProfileForFirstLoad()
			// The same list is posted again, so BookingViewModel's observers see a new value.
			bookingViewModel.setDetailedPassengers(bookingViewModel.detailedPassengers.value ?: ArrayList())
			setPrimaryContacts()
			if (guestDetailsAdapter != null) {
				guestDetailsAdapter?.notifyDataSetChanged()
				guestDetailsAdapter?.clearPassMap()
			} else {
				GuestDetailsAdapter(
					bookingViewModel.selectedPassengers.value,
					::addDetailsListener,
					bookingViewModel,
					manageViewModel,
					checkInViewModel,
					searchFlightViewModel,
					::clearItemListener,
					cmsRepository
				).notifyDataSetChanged()
			}
		}
		else if(Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN) != ""){
			// Signed in: the customer profile is fetched again (BookingActivity fills the first
			// guest from it), then the contacts and the first guest's profile check are refreshed.
			// The view's scope stops this when the view is destroyed, as the contacts read binding.
			viewLifecycleOwner.lifecycleScope.launch {
				OtherContactsFragmentFetchCustomerData1(this@OtherContactsFragment).run()
				setPrimaryContacts()
				validateProfileForFirstLoad()
			}
		}
	}

    /**
     * Builds a profile-validation request from the first detailed passenger. On success it copies
     * the returned pass fields and a salutation-based title back onto that passenger. The phone is
     * stored as "code-number": "+91-12345" gives code "91" and number "12345". Only the part
     * between the first and second "-" counts as the number, and a phone with no "-" becomes the
     * code with an empty number. A null list gives all-empty defaults; a list that is present but
     * empty makes get(0) throw.
     */
    fun validateProfileForFirstLoad() {
        // get the reference of passengerList
        val passengerList = bookingViewModel.detailedPassengers.value

        // get the phone country code (first part) from the first passenger
        val phnCode = passengerList?.get(0)?.phone?.split("-")
            ?.get(0)?.trim()?.replace("+", "") ?: ""
        // get the email id from the first passenger
        val email = passengerList?.get(0)?.email ?: ""
        // get the phone number (second part) from the first passenger
        val phn = passengerList?.get(0)?.phone?.split("-")
            ?.getOrNull(1)?.trim() ?: ""

        // initialize the required fields (Phone, Email, PhoneNumber) for passenger from the first passenger in the passengerList.
        val passengerAddress = PassengerAddress(
            countryCode = phnCode,
            emailAddress = email,
            phone = phn
        )
        // get the dateOfBirth of the first passenger
        val dateOfBirth = passengerList?.get(0)?.dateOfBirth ?: java.util.Calendar.getInstance()

        // initialize the info (DOB) for passenger from the first passenger in the passengerList.
        val info = Info(
            dateOfBirth =  format(dateOfBirth),
        )

        // get the first name, middle and last name fields from the first passenger in the passengerList.
        val firstName = passengerList?.get(0)?.firstName ?: ""
        val middle = passengerList?.get(0)?.middle ?: ""
        val lastName = passengerList?.get(0)?.lastName ?: ""
        // get the title field from the first passenger in the passengerList.
        val title = passengerList?.get(0)?.title ?: ""

        // initialize the profileName (first name, middle, last name and title) for passenger from the first passenger in the passengerList.
        val profileName = ProfileName(
            first = firstName,
            middle = middle,
            last = lastName,
            title = title
        )

        // info holds the date of birth passed through format(). A passenger without one is sent
        // the current time instead.
        val passenger = PassengerBase(
            info = info,
            name = profileName,
        )

        val request = ValidateProfileRequest(
            passengerAddress = passengerAddress,
            passengerBase = passenger,
        )

        val profileRequest = ValidateProfileRequestWrapper(request)
        // call the validateProfileDetailsAsync method from the bookingViewModel, which makes a request to the server to validate the user's profile details.
        MainScope().launch() {
            if (activity != null) {
                Utils.showLoader(requireActivity())
            }
            // await suspends the coroutine on the main thread without blocking it until the
            // deferred validation result is ready.
            val result = bookingViewModel.validateProfileDetailsAsync(profileRequest).await()
            when (result.status) {
                Status.LOADING -> {
                    if (activity != null) {
                        Utils.showLoader(requireActivity())
                    }
                }
                Status.SUCCESS -> {

                    // inside this scope, we can access the NEU pass details (start date, end date, plan name, status) from the responseBody
                    bookingViewModel.detailedPassengers.value?.get(0)?.apply {

                        // set end date
                        neuEndDate = result.data?.neuPassInfo?.endDate.toString()
                        // set start date
                        neuStartDate = result.data?.neuPassInfo?.startDate.toString()
                        // set NEU plan name
                        neuPlanName = result.data?.neuPassInfo?.planName.toString()
                        // set NEU Status
                        neuStatus = result.data?.neuPassInfo?.status.toString()

                        // -----------------------------
                        // Salutation → Title & Gender Logic
                        // -----------------------------
                        val salutation = result.data?.salutation
                        // Any salutation other than DR or PROF is stored upper-cased as the title,
                        // so "Mrs" becomes "MRS". A null or empty salutation keeps the passenger's
                        // existing title.
                        if(!salutation.isNullOrEmpty()){ // neither null nor empty
                            if (salutation.uppercase() != "DR" && salutation.uppercase() != "PROF") {
                                this.title = salutation.uppercase()
                            } else {
                                // gender is written back on the same passenger object. A null
                                // gender becomes the text "null" and then falls into the MX
                                // branch, as does any value other than "Male" or "Female".
                                gender = bookingViewModel.detailedPassengers.value?.get(0)?.gender.toString()
                                var genderCode=""
                                if(gender=="Male"){
                                    genderCode="MR"
                                }else if(gender=="Female") genderCode="MS" else genderCode="MX"

                                var titleFinal= ""
                                // Gendered passengers keep the bare salutation, e.g. "DR"; MX
                                // produces "DR(MX)" or, for "PROF" in any case, "PRF.MX".
                                if(genderCode=="MX") {
                                    if(salutation.uppercase()=="PROF")
                                        titleFinal = "PRF.$genderCode"
                                    else
                                        titleFinal= "${salutation.uppercase()}($genderCode)"
                                }
                                else titleFinal= "${salutation.uppercase()}"
                                this.title = titleFinal
                            }
                        }else{
                            // A null title becomes the text "null" here because of toString().
                            this.title = bookingViewModel.detailedPassengers.value?.get(0)?.title.toString()
                        }
                    }

                    if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                }
                Status.ERROR -> {
                    if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                    if (result.code == 401) {
                        if (activity != null) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
                // CODE and ERROR handle a 401 the same way. Other codes under CODE leave the
                // loader showing.
                Status.CODE -> {
                    if (result.code == 401) {
                        if (activity != null) {
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
            }

        }
    }

    /**
     * The guest adapter's clear action calls this with a list position. It removes the matching
     * favourite guest from the selected favourites and wipes the passenger's personal and loyalty
     * fields. It then posts the list and rebuilds the adapter through setupViews.
     */
    private fun clearItemListener(position: Int) {

        val newList = bookingViewModel.detailedPassengers.value
        var passengerVal = ""

        val matchingItem = bookingViewModel.selectedGuestsFromFav.find {
            (it.givenName == newList?.get(position)?.firstName)
        }

        if (matchingItem != null) {
            if (matchingItem.gender == "I'd rather not say") {
                passengerVal = "Female"
            } else {
                passengerVal = matchingItem.gender
            }
        }

        if (position < (newList?.size ?: 0)) {
            // Removing a favourite needs five matches: first name, last name, phone, the mapped
            // gender, and the favourite's dob string parsed to the passenger's date type.
            val matchingItemtobeRemove =
                bookingViewModel.selectedGuestsFromFav.find {
                    ((it.givenName == newList?.get(position)?.firstName) && (it.familyName == newList!![position].lastName)
                            && (it.phoneNumber == newList[position].phone) && (passengerVal == newList[position].gender)
                            && (Utils.formatToCalenderDate(it.dob) == newList[position].dateOfBirth))
                }

            if (matchingItemtobeRemove != null) {
                bookingViewModel.removeGuestFromFav(matchingItemtobeRemove)
            }

            // The passenger object keeps its type and key, so the slot stays in the list as an
            // empty guest. A null first name is what validateMandatoryDetails and the
            // favourite-guests button treat as an unfilled slot.
            newList?.get(position)?.apply {
                title = null
                firstName = null
                middle = null
                lastName = null
                dateOfBirth = null
                email = null
                phone = null
                age = 0
                associatedInfant = null
                associatedAdult = null

                customerNumber = ""
                customerSlab = ""
                loyaltyTierSNo  = ""
                loyaltySlabName = ""
                neuStatus = ""
                neuEndDate = ""
                neuStartDate  = ""
                neuPlanName = ""
            }
            with(bookingViewModel) {
                setDetailedPassengers(newList ?: arrayListOf())
            }
        }

        // Only clearing the first passenger, the one the primary contact is taken from, sets
        // clearAdult.
        if (position == 0) {
            bookingViewModel.clearAdult = true
        }

        setupViews()
    }

    /**
     * Derives the primary contact from the first detailed passenger. When that list is null or
     * empty, it uses the customer profile cached on BookingActivity instead. The passenger branch
     * posts both the selected guest and the contact. The profile branch posts only the guest and
     * keeps the contact in primaryContactDetails, so the primaryContact observer does not run for
     * it.
     */
    fun setPrimaryContacts() {
        // setPrimaryData runs first and may clear the e-mail and phone fields before the observers
        // refill them.
        setPrimaryData()
        //set primary guest data from detailedPassengers or fetchCustomerData
        val passengerlist = bookingViewModel.detailedPassengers.value

        if (!passengerlist.isNullOrEmpty()) { //pax details
            val passengerdata = bookingViewModel.detailedPassengers.value
            // SelectGuest takes the title, first, middle and last names in that order, with gender
            // named. Missing names become "" and the title may stay null.
            val selectGuest = SelectGuest(passengerdata?.get(0)?.title,
                passengerdata?.get(0)?.firstName ?: "",
                passengerdata?.get(0)?.middle ?: "",
                passengerdata?.get(0)?.lastName ?: "",
                gender = passengerdata?.get(0)?.gender
            )
            bookingViewModel.setSelectGuest(selectGuest)
            primaryContactDetails = PrimaryContactDetails(
                selectGuest = selectGuest,
                email = passengerdata?.get(0)?.email,
                phone = passengerdata?.get(0)?.phone,
                customerNumber = passengerdata?.get(0)?.customerNumber
            )
            bookingViewModel.setPrimaryContact(primaryContactDetails)
        }else if (BookingActivity.fetchCustomerData != null) {
            val data = BookingActivity.fetchCustomerData?.data
            val selectGuest = SelectGuest(data?.nameDetails?.salutation,
                data?.nameDetails?.firstName ?: "",
                data?.nameDetails?.middleName ?: "",
                data?.nameDetails?.lastName ?: "",
                gender = data?.gender
            )
            bookingViewModel.setSelectGuest(selectGuest)
            // The phone is built as "isd-number" with "+" removed, so isd "+91" and number "12345"
            // give "91-12345". A null isd code gives "null-12345", and a null number gives a null
            // phone.
            primaryContactDetails = PrimaryContactDetails(
                selectGuest = selectGuest,
                email = data?.primaryEmailId,
                phone = data?.primaryMobile?.phoneNumber?.let { phone -> (data?.primaryMobile?.isdCode?.replace("+","") + "-" + phone) }
            )
        }

    }

    /**
     * Runs when the customer profile loads successfully. Only when no emergency guest with a first
     * name has been picked, it fills the emergency section from the first family member whose
     * emergencyContactFlag is "true". If no member has that flag, the fields stay as they were.
     */
    private fun setEmergencyContact() {
        val userDet = bookingViewModel.selectEmergencyGuest.value
        if (userDet?.firstName.isNullOrEmpty()) {
            val resp = loginSignupViewModel.fetchCustomerResponseV3().value?.data
            val emergercyDetails = resp?.brandData?.familyDetails?.find { familyDetails ->
                familyDetails.emergencyContactFlag == "true"
            }
            if (emergercyDetails != null) {
                with(binding) {
                    editTextName.text = (emergercyDetails?.givenName ?: "").toEditable()
                    editTextSurname.text = emergercyDetails.familyName.toEditable()
                    editTextEmailOne.text = emergercyDetails.emailId.toEditable()

                    // it is the emergency flag ImageView. The code is set, looked up, set again
                    // with the same value and looked up again. A code missing from countryItemList
                    // makes the !! calls throw.
                    countryIconOne.let {
                        txtCountryCodeOne.text =
                            emergercyDetails.isdCode?.replace("+", "")
                        val country = countryItemList.find {
                            it.countryCode == txtCountryCodeOne.text.toString()
                        }
                        maxLengthItem = country?.maxLength!!.toInt()

                        txtCountryCodeOne.text = emergercyDetails.isdCode?.replace("+","")

                        val countryData = countryItemList.find {
                            it.countryCode == txtCountryCodeOne.text.toString()
                        }
                        val icon = it
                        icon.load(
                            AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath+ countryData!!.countryFlag
                        )
                        maxLengthItem = countryItemList.find {
                            it.countryCode == txtCountryCodeOne.text.toString()
                        }?.maxLength!!.toInt()
                        // The filter is set before the number, so a stored number longer than the
                        // limit is cut to maxLengthItem characters.
                        binding.editTextPhoneOne.filters = arrayOf(
                            InputFilter.LengthFilter(maxLengthItem)
                        )
                        binding.editTextPhoneOne.text = emergercyDetails.phoneNumber.toEditable()

                    }
                    // Relationship names become spinner positions. The gender, not a stored title,
                    // picks the title spinner's position.
                    setSelectedRelationshipToField(emergercyDetails?.relationship)
                    setSelectedTitleToFields(emergercyDetails?.gender)
                }
            }
        }
    }

    /**
     * Decides the loyalty banners before the guest list is built. Both banners are hidden unless
     * login is enabled, a loyalty slab is stored that is not the literal "loyalCustomerSlab", and
     * a customer profile is cached on BookingActivity. In that case the benefits banner shows the
     * second loyalty message, but only when the message exists and the journey is not
     * "International". Otherwise the visibility set by loyalityBannersView stays.
     */
    private fun setTataNeuMessageFirst() {
        if (AAIAppHelper.isLoggedInEnabled()) {
            if (!Utils.getString(requireContext(),
                    AAIAppHelper.LOYAL_CUSTOMER_SLAB).isNullOrEmpty()) {
                if (Utils.getString(requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB) != "loyalCustomerSlab") {
                    if (BookingActivity.fetchCustomerData != null) {
                        val tatuNeuDetails =
                            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.loyalty
                        tatuNeuDetails.tataNeuMsg2?.let {
                            if (Utils.getString(requireActivity(), "JourneyType") != "International") {
                                binding.loyaltyBenefitsLayoutTwo.visibility = View.VISIBLE
                                binding.infoTxt.text = tatuNeuDetails.tataNeuMsg2
                            }
                        }

                    } else {
                        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                        binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                    }
                } else {
                    binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                    binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                }
            } else {
                binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
            }
        } else {
            binding.loyaltyTatuNeuTextOne.visibility = View.GONE
            binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
        }
    }

    /**
     * The last decision on the loyalty banners in onCreateView. With the same login and slab
     * conditions and at least one detailed passenger, the first banner shows the first loyalty
     * message on non-International journeys. It shows when there is more than one adult, or when
     * the first passenger's details differ from the signed-in customer's. Outside those conditions
     * the banners are hidden only when no customer profile is cached, and left unchanged when one
     * is.
     */
    fun setTataNeuMessage() {
        if (AAIAppHelper.isLoggedInEnabled()) {
            if (!Utils.getString(requireContext(),
                    AAIAppHelper.LOYAL_CUSTOMER_SLAB).isNullOrEmpty()) {
                if (Utils.getString(requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB) != "loyalCustomerSlab") {
                    if (!bookingViewModel.detailedPassengers.value.isNullOrEmpty()) {
                        val tatuNeuDetails =
                            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.loyalty
                        if (tatuNeuDetails.tataNeuMsg1 != null) {
                            binding.infoText.text = tatuNeuDetails.tataNeuMsg1
                            // A missing adult count counts as 0. Two adults on a Domestic journey
                            // show the banner without comparing any details.
                            if (bookingViewModel.selectedPassengers.value?.totalAdultPassCount ?: 0 > 1 && Utils.getString(requireActivity(), "JourneyType") != "International") {
                                binding.loyaltyTatuNeuTextOne.visibility = View.VISIBLE
                            } else {

                            val passengerDetails = bookingViewModel.detailedPassengers.value?.get(
                                0
                            )
                            val fetchCustomerV3Response =
                                loginSignupViewModel.fetchCustomerResponseV3().value?.data
                            // The profile's dob string is parsed with the same helper used for
                            // favourites. The result is compared by equality with the passenger's
                            // dateOfBirth.
                            val date = fetchCustomerV3Response?.dob?.let {
                                Utils.formatToCalenderDate(it)
                            }

                            if (passengerDetails != null && fetchCustomerV3Response != null && date != null) {


                                // A passenger without an e-mail or phone hides the banner. For the
                                // match below, only the part of the phone after the first "-" is
                                // compared with the profile's number, so the dialling code is
                                // ignored; a phone without "-" is compared whole.
                                if (passengerDetails.email == null || passengerDetails.phone == null){
                                    binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                                    }else {
                                    // Hide the hint when the first passenger is the logged-in customer
                                    if (passengerDetails.firstName == fetchCustomerV3Response.nameDetails.firstName &&
                                        passengerDetails.lastName == fetchCustomerV3Response.nameDetails.lastName &&
                                        passengerDetails.email == fetchCustomerV3Response.primaryEmailId &&
                                        passengerDetails.phone?.substringAfter("-") == fetchCustomerV3Response.primaryMobile.phoneNumber &&
                                        passengerDetails.dateOfBirth == date
                                    ) {
                                        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                                    } else if (Utils.getString(requireActivity(),
                                            "JourneyType") == "International"
                                    ) {
                                        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                                    } else {
                                        binding.loyaltyTatuNeuTextOne.visibility = View.VISIBLE
                                    }
                                }


                            } else {
                                binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                            }
                        }}
                        else {
                            binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                        }

                        // The second message is handled on its own, whatever happened to the first
                        // banner above.
                        if (tatuNeuDetails.tataNeuMsg2 != null && Utils.getString(requireActivity(), "JourneyType") != "International") {
                            binding.loyaltyBenefitsLayoutTwo.visibility = View.VISIBLE
                            binding.infoTxt.text = tatuNeuDetails.tataNeuMsg2
                        } else {
                            binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                        }

                    } else {
                        if (BookingActivity.fetchCustomerData == null) {
                            binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                            binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                        }
                    }
                } else {
                    if (BookingActivity.fetchCustomerData == null) {
                        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                        binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                    }
                }
            } else {
                if (BookingActivity.fetchCustomerData == null) {
                    binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                    binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                }
            }
        } else {
            if (BookingActivity.fetchCustomerData == null) {
                binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
            }
        }
    }

    /**
     * Maps a relationship name to its spinner position and posts it. Null names, and names of
     * three characters or fewer, change nothing. An unknown longer name selects 0. The position is
     * what EmergencyContactsDetails stores, and setSelectedRelationshipToFields reads it back as
     * "1" to "9", so the two maps must list the same positions.
     */
    private fun setSelectedRelationshipToField(relationShip: String?) {
        if (!relationShip.isNullOrEmpty() && relationShip.length > 3) {
            when (relationShip) {
                "Father" -> {
                    binding.relationship.setSelection(2)
                }

                "Mother" -> {
                    binding.relationship.setSelection(3)
                }

                "Brother" -> {
                    binding.relationship.setSelection(4)
                }

                "Sister" -> {
                    binding.relationship.setSelection(5)
                }

                "Guardian" -> {
                    binding.relationship.setSelection(1)
                }

                "Relative" -> {
                    binding.relationship.setSelection(6)
                }

                "Spouse" -> {
                    binding.relationship.setSelection(7)
                }

                "Partner" -> {
                    binding.relationship.setSelection(8)
                }

                "Others" -> {
                    binding.relationship.setSelection(9)
                }

                else -> {
                    binding.relationship.setSelection(0)
                }
            }
            bookingViewModel.setRelationship(binding.relationship.selectedItemPosition)
        }
    }

    /**
     * Takes the stored position as text, so a relationship of 3 arrives as "3" and selects
     * position 3. A null relationship arrives as "null", and any value outside "1" to "9" selects
     * 0. The position is then posted back to BookingViewModel.
     */
    private fun setSelectedRelationshipToFields(relationShip: String) {
        when (relationShip) {
            "1" -> {
                binding.relationship.setSelection(1)
            }

            "2" -> {
                binding.relationship.setSelection(2)
            }

            "3" -> {
                binding.relationship.setSelection(3)
            }

            "4" -> {
                binding.relationship.setSelection(4)
            }

            "5" -> {
                binding.relationship.setSelection(5)
            }

            "6" -> {
                binding.relationship.setSelection(6)
            }

            "7" -> {
                binding.relationship.setSelection(7)
            }

            "8" -> {
                binding.relationship.setSelection(8)
            }

            "9" -> {
                binding.relationship.setSelection(9)
            }

            else -> {
                binding.relationship.setSelection(0)
            }
        }
        bookingViewModel.setRelationship(binding.relationship.selectedItemPosition)
    }

    /**
     * Matches exact-case "Mr", "Ms" and "Mx" to positions 1 to 3. Anything else, including the
     * "null" text that setupViewModel passes for a missing title, selects 0. The position is kept
     * in bookingViewModel.salutation.
     */
    private fun setSelectedTitleToField(salutation: String) {
        when (salutation) {
            "Mr" -> {
                binding.title.setSelection(1)
            }

            "Ms" -> {
                binding.title.setSelection(2)
            }

            "Mx" -> {
                binding.title.setSelection(3)
            }

            else -> {
                binding.title.setSelection(0)
            }
        }
        bookingViewModel.salutation = binding.title.selectedItemPosition
    }

    private fun setSelectedTitleToFields(gender: String?) {
        if (!gender.isNullOrEmpty()) {
            when (gender) {
                "Male" -> {
                    binding.title.setSelection(1)
                }

                "Female" -> {
                    binding.title.setSelection(2)
                }

                "Transgender" -> {
                    binding.title.setSelection(3)
                }

                "I'd rather not say" -> {
                    binding.title.setSelection(3)
                }

                else -> {
                    binding.title.setSelection(0)
                }
            }
        }

        bookingViewModel.salutation = binding.title.selectedItemPosition
    }

    private lateinit var recyclerViewPassengerDetails: RecyclerView

    private var addaonsSelectedPosition : Int? = 0

    private var previousSelectedPosition:Int = -1

    private var WheelCountryEmergency:Int?=null

    private var formattedDate: String? = null


    private var bagCountryPrimary: Int? = null

    private var bagCountryPrimaryEmergency: Int? = null

    private var passportCountrySpinerClicked: String? = null







    /**
     * Created on first use, which needs the fragment attached because of requireContext. The
     * save-emergency-contact checkbox is its only user here.
     */
    private val sharedPrefManager by lazy { SharedPrefManager(requireContext()) }




    private lateinit var passengers: ArrayList<SelectGuest?>



    /**
     * primaryLayout, emergencyLayout and companyDetailsLayout work as an accordion. Opening one
     * shows its layout, hides the other two, resets their arrows and highlights its own header.
     * Closing it puts the guest-details title back on the toolbar.
     */
    private fun setupListeners() {

        binding.bottomFixedBar.imgFareDropDownWallet.setOnClickListener {
            // The wallet screen gets the full total, before points are taken off.
            val bundle = bundleOf(
                "amount" to totalFlightPrice.toString(),
                "title" to getString(R.string.other_contact_fragment)
            )
            findNavController().navigate(com.drararex.AIX.R.id.guestWalletFragment,bundle)
        }


        binding.addFavGuests.setOnClickListener {
            FlightSearchFragment.setClearData(false)
            // When no passenger is missing a first name, an alert dialog opens instead of the
            // favourites screen. A null list makes the size check false, so the favourites screen
            // opens.
            val filteredArray = bookingViewModel.detailedPassengers.value?.filter { it.firstName == null }
            if (filteredArray?.size == 0) {
                val directions =
                    OtherContactsFragmentDirections.actionOtherContactsFragmentToAddGuestsAlertDialog("OtherContactsFragScreen")
                findNavController().navigate(directions)
            } else {
                findNavController().navigate(com.drararex.AIX.R.id.addFavGuestsFragment)
            }
        }



        binding.viewGuestDetails.setOnClickListener {
            val activity = (activity as BookingActivity?)
            activity?.getToolBar(getString(R.string.guest_details))
            binding.imageView18.setImageResource(com.drararex.AIX.R.drawable.ic_arrow_up_white)
            // The arrow is first set to up; the collapse branch then replaces it with the down
            // arrow.
            if (binding.recyclerGuestDetails.visibility == GONE) {
                binding.recyclerGuestDetails.visibility = VISIBLE
                binding.addFavGuests.visibility = VISIBLE
                binding.textJourneyDate.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_00C1D4))
            } else {
                binding.textJourneyDate.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.imageView18.setImageResource(R.drawable.ic_arrow_down)
                binding.recyclerGuestDetails.visibility = GONE
                binding.addFavGuests.visibility = GONE
                it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            }

        }

        binding.primaryLayout.setOnClickListener {
            // The label contains "null" when the primary guest had no name. The posted guest has
            // first name "Others" and an empty last name, so the selectGuest observer shows
            // "Others ". setOthersData then trims that, matches "Others" and resets the primary
            // fields to code 91.
            var result = binding.guestSpinner.text.contains("null")
            if (result){
                val selectGuest = SelectGuest(
                    "",
                    "Others",
                    "",
                    ""
                )
                bookingViewModel.setSelectGuest(selectGuest)
            }
            if (binding.layout1.visibility == GONE) {
                (activity as BookingActivity?)?.getToolBar(getString(R.string.primary_contacts))
                binding.imgOne.setImageResource(com.drararex.AIX.R.drawable.ic_arrow_up_white)
                binding.imgThree.setImageResource(R.drawable.ic_arrow_down)
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_down)
                binding.txtPrimaryContacts.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.layout1.visibility = VISIBLE
                binding.layout2.visibility = GONE
                binding.layout3.visibility = GONE
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_00C1D4))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            } else {
                binding.imgOne.setImageResource(R.drawable.ic_arrow_down)
                binding.layout1.visibility = GONE
                (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))
                binding.txtPrimaryContacts.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            }
        }


        // The adapters are rebuilt on every open. contactType is set after setupAdapter so that a
        // pick goes to the primary phone field.
        binding.countryCode.setOnClickListener {
            if (binding.recyclerCountryCode.visibility == View.GONE) {
                binding.recyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
                contactType = "primary"
            } else {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }
        // The same as the primary list, but a pick goes to the emergency phone field.
        binding.countryCodeOne.setOnClickListener {
            if (binding.emergencyRecyclerCountryCode.visibility == View.GONE) {
                binding.emergencyRecyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
                contactType = "emergency"

            } else {
                binding.emergencyRecyclerCountryCode.visibility = View.GONE
            }
        }
        binding.emergencyLayout.setOnClickListener {
            if (binding.layout2.visibility == GONE) {
                (activity as BookingActivity?)?.getToolBar(getString(R.string.emergency_contacts))
                binding.imgTwo.setImageResource(com.drararex.AIX.R.drawable.ic_arrow_up_white)
                binding.imgThree.setImageResource(R.drawable.ic_arrow_down)
                binding.imgOne.setImageResource(R.drawable.ic_arrow_down)
                binding.txtEmergencyContacts.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.layout2.visibility = VISIBLE
                binding.layout1.visibility = GONE
                binding.layout3.visibility = GONE
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_00C1D4))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            } else {
                binding.layout2.visibility = GONE
                (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))
                binding.txtEmergencyContacts.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_down)
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            }
        }
        binding.companyDetailsLayout.setOnClickListener {
            if (binding.layout3.visibility == GONE) {
                (activity as BookingActivity?)?.getToolBar(getString(R.string.company_details))
                binding.imgThree.setImageResource(com.drararex.AIX.R.drawable.ic_arrow_up_white)
                binding.imgOne.setImageResource(R.drawable.ic_arrow_down)
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_down)
                binding.txtCompanyDetails.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.layout3.visibility = VISIBLE
                binding.layout1.visibility = GONE
                binding.layout2.visibility = GONE
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_00C1D4))
            } else {
                binding.layout3.visibility = GONE
                (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))
                binding.txtCompanyDetails.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.imgThree.setImageResource(R.drawable.ic_arrow_down)
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.flightSearchbackground))
            }
        }

        binding.spinnerLayout.setOnClickListener {
            findNavController().navigate(com.drararex.AIX.R.id.action_otherContactsFragment_to_selectPrimaryPassengerFragment)
        }
        binding.spinnerLayout1.setOnClickListener {
            findNavController().navigate(com.drararex.AIX.R.id.action_otherContactsFragment_to_selectEmergencyPassengerFragment)
        }

        binding.relationshipSpinner.setOnClickListener {
            findNavController().navigate(com.drararex.AIX.R.id.action_otherContactsFragment_to_selectRelationshipFragment)

        }

        binding.bottomFixedBar.btnContinue.setOnClickListener(OtherContactsFragmentSetupListeners12(this))


        // When the add-ons tab is picked, the contact forms are stored in the view model before navigating
        (context as BookingActivity).clickAddonsTabFlag = { visible ->
            if (visible){
                // Runs when the add-ons tab is picked while this screen is showing. The three
                // sections are read from the fields, posted to BookingViewModel, and then the
                // passengers are saved and add-ons opened.
                addWheelchair


            (activity as BookingActivity?)?.getToolBar(getString(R.string.guest_details))
                val primaryContactEmail = binding.editTextEmail.text.toString()
                val countryCodePhone1 = binding.txtCountryCode.text.toString()
                // Each phone is joined as "code-number", so "91" and "12345" give "91-12345". The
                // observers and updateBookingDetails split it on "-" again.
                val countryPhoneCode = countryCodePhone1 + "-" + binding.editTextPhone.text.toString()
                    val customerNumber = bookingViewModel.detailedPassengers.value?.get(0)?.customerNumber

                val emergencyContactFN = binding.editTextName.text.toString()
                val emergencyContactLN = binding.editTextSurname.text.toString()
                val emergencyContactEmail = binding.editTextEmailOne.text.toString()
                val countryCodePhone2 = binding.txtCountryCodeOne.text.toString()
                val countryPhoneCode2 = countryCodePhone2 + "-" + binding.editTextPhoneOne.text.toString()
                // The company title comes from the title2 spinner's selected text and is passed as
                // CompanyDetails' first value.
                val relationshipType = binding.title2.selectedItem.toString()

                val companyFN = binding.editTextName1.text.toString()
                val companyLN = binding.editTextSurname1.text.toString()
                val companyName = binding.editCompanyOne.text.toString()
                val companyEmail = binding.editTextEmailTwo.text.toString()

                val gstNumber = binding.gstInput.text.toString()
                val firstName = binding.editTextNameOthers.text.toString()
                val lastName = binding.editTextLastNameOthers.text.toString()
                 val name = binding.titleView.selectedItem.toString()

                // The fields were read into locals above, because posting the guest can make the
                // selectGuest observer rewrite those same fields.
                val selectGuest = SelectGuest(
                    name,
                    firstName,
                    "",
                    lastName
                )
                bookingViewModel.setSelectGuest(selectGuest)
                primaryContactDetails = PrimaryContactDetails(
                    bookingViewModel.selectGuest.value,
                    primaryContactEmail,
                    countryPhoneCode,
                    customerNumber
                )
                bookingViewModel.setPrimaryContact(primaryContactDetails)
                // This path always stores "Mr" as the emergency title. saveAllPassengerDetails
                // uses the title spinner's text instead.
                emergencyContactsDetails = EmergencyContactsDetails(
                    "Mr",
                    emergencyContactFN,
                    emergencyContactLN,
                    emergencyContactEmail,
                    countryPhoneCode2,
                    binding.relationship.selectedItemPosition
                )
                bookingViewModel.setEmergencyContact(emergencyContactsDetails)

                companyDetails = CompanyDetails(
                    relationshipType,
                    companyFN,
                    companyLN,
                    companyName,
                    companyEmail,
                    "",
                    gstNumber
                )
                bookingViewModel.setCompanyDetails(companyDetails)
                // savePassengerDetails sends the request only when validateMandatoryDetails
                // passes. The navigation call after it does not depend on that result.
                savePassengerDetails()
                (context as BookingActivity).navigateToAddOns()

            }
        }


        binding.bottomFixedBar.imgFareDropDown.setOnClickListener {
            // The breakup screen opens only once the quote has breakups. Before then a "loading"
            // message is shown.
            val quoteResource: Resource<QuoteResponse>? = bookingViewModel.quoteData.value
            val breakUpsData: List<Breakup>? = quoteResource?.data?.breakups
            if (breakUpsData != null){
                findNavController().navigate(com.drararex.AIX.R.id.baseFareBreakupFragment2)
            }else{
                Utils.showSnackbar(requireActivity(), getString(R.string.loading))
            }
        }
        // Checking the box copies twelve field values into SharedPrefManager at that moment. Later
        // edits are stored only if the box is checked again, and unchecking blanks all twelve. The
        // box also decides whether saveAllPassengerDetails calls updateProfile and whether the
        // profile note shows.
        binding.checkSaveEmergencyContact.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                sharedPrefManager.emailIdActive = binding.editTextEmail.text.toString()
                sharedPrefManager.phoneIdActive = binding.editTextPhone.text.toString()
                sharedPrefManager.nameIdActive = binding.editTextName.text.toString()
                sharedPrefManager.lastNameIdActive = binding.editTextSurname.text.toString()
                sharedPrefManager.emailOneIdActive = binding.editTextEmailOne.text.toString()
                sharedPrefManager.phoneOneIdActive = binding.editTextPhoneOne.text.toString()
                sharedPrefManager.nameOneIdActive = binding.editTextName1.text.toString()
                sharedPrefManager.lastNameOneIdActive = binding.editTextSurname1.text.toString()
                sharedPrefManager.emailTwoIdActive = binding.editTextEmailTwo.text.toString()
                sharedPrefManager.nationalityOne = binding.txtCountryCodeOne.text.toString()
                sharedPrefManager.countryCharCodeOne = binding.txtCountryCodeOne.text.toString()
                sharedPrefManager.customerCode = binding.txtCountryCode.text.toString()
            } else {
                sharedPrefManager.emailIdActive = ""
                sharedPrefManager.phoneIdActive = ""
                sharedPrefManager.nameIdActive = ""
                sharedPrefManager.lastNameIdActive = ""
                sharedPrefManager.emailOneIdActive = ""
                sharedPrefManager.phoneOneIdActive = ""
                sharedPrefManager.nameOneIdActive = ""
                sharedPrefManager.lastNameOneIdActive = ""
                sharedPrefManager.emailTwoIdActive = ""
                sharedPrefManager.nationalityOne = ""
                sharedPrefManager.countryCharCodeOne = ""
                sharedPrefManager.customerCode = ""
            }
        }

        // Each cross closes the note box it sits in.
        binding.cancelImage.setOnClickListener {
            (binding.cancelImage.parent as View).visibility = GONE
        }
        binding.cancelImg.setOnClickListener {
            (binding.cancelImg.parent as View).visibility = GONE
        }

        binding.npsFeedbackButton.setOnClickListener(OpenFeedbackClickListener(this))


    }

    /**
     * Builds both country-code adapters from the whole countryItemList each time a list opens. The
     * items follow countryItemList's order with none dropped, and selectItemListener reads
     * countryItemList[position], so the two must stay in step. Each toInt() on the length values
     * throws if a value is not a number.
     */
    private fun setupAdapter() {

        val countryCodeItems : ArrayList<CountryCodeItems> = ArrayList()
        countryItemList.forEach {

            val modelItem = CountryCodeItems(
                imgFlag = it.countryFlag,
                txtCountryCode = it.countryCode,
                txtCountryName = it.countryName,
                maxLengthItem = it.maxLength.toInt(),
                minLengthItem = it.minLength.toInt()
            )
            countryCodeItems.add(modelItem)
        }
        checkinCountryCodeAdapter = CheckinCountryCodeAdapter(
            damPath = cmsRepository.aemCountryCode.damPath,
            countryCodeList = countryCodeItems,
            checkInViewModel = checkInViewModel,
            onItemClickListener = ::selectItemListener
        )
        manageCountryCodeAdapter = ManageCountryCodeAdapter(
            damPath = cmsRepository.aemCountryCode.damPath,
            countryCodeList = countryCodeItems,
            manageViewModel = manageViewModel,
            onItemClickListener = ::selectItemListener
        )

        binding.recyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCountryCode.adapter = checkinCountryCodeAdapter
        binding.emergencyRecyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.emergencyRecyclerCountryCode.adapter = manageCountryCodeAdapter

    }


    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val startForResult =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
        }

    /**
     * The first step of a chain that checks up to three e-mails with the server: primary here,
     * then emergency in validateE, then company in validateC. Each step sends its trimmed address
     * encoded by Sha256ConverterUtils.base64encode. It moves on only when the address is valid,
     * and jumps to saveAllPassengerDetails when the next field is blank. A blank primary e-mail
     * does nothing.
     */
    fun validateP() {
        if (binding.editTextEmail.text.toString().trim().isBlank() ) {

        } else {
            val passengerRequestNew = EmailValidateRequest(Sha256ConverterUtils.base64encode(binding.editTextEmail.text.toString().trim()),"Android")
            val passengerRequestNewWrapper = EmailValidateRequestWrapper(passengerRequestNew)

            viewLifecycleOwner.lifecycleScope.launch {
                val response: Resource<EmailValidateResponse> =
                    bookingViewModel.emailValidationAsync(passengerRequestNewWrapper).await()
                // A 401 is checked before the status and ends the chain with the session-timeout
                // dialog.
                if (response?.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                else {
                    when (response.status) {
                        Status.SUCCESS -> {
                            // Only an explicit false stops the chain. A null isValid is treated
                            // like true.
                            when (response?.data?.isValid) {

                                false -> {
                                    Utils.showSnackbar(
                                        requireActivity(),
                                        "Please enter valid email id in Primary Contact"
                                    )
                                    returnValue()
                                    Utils.hideLoader(requireActivity())
                                }
                                true -> {

                                    if (binding.editTextEmailOne.text.toString().trim()
                                            .isBlank()
                                    ) {
                                        Utils.hideLoader(requireActivity())
                                        // With a blank emergency e-mail the chain saves at once,
                                        // so the company e-mail is not sent for checking.
                                        saveAllPassengerDetails()

                                    } else {
                                        validateE()
                                    }
                                }
                                else->{
                                    if (binding.editTextEmailOne.text.toString().trim()
                                        .isBlank()
                                    ) {
                                        Utils.hideLoader(requireActivity())
                                        saveAllPassengerDetails()

                                    } else {
                                        validateE()
                                    }
                                }
                            }

                        }
                        // A request error is reported as an invalid primary e-mail and the chain
                        // stops.
                        Status.ERROR -> {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please enter valid email id in Primary Contact"
                            )
                            returnValue()
                        }
                        Status.LOADING -> {

                        }
                        else -> {}
                    }
                }
            }

        }
    }

    /**
     * The second step of the chain. A valid or unknown result goes to validateC, or saves straight
     * away when the company e-mail is blank.
     */
    private fun validateE() {
        if (binding.editTextEmailOne.text.toString().trim().isBlank()) {

        } else {
            val passengerRequestNew = EmailValidateRequest(Sha256ConverterUtils.base64encode(binding.editTextEmailOne.text.toString().trim()),"Android")
            val passengerRequestNewWrapper = EmailValidateRequestWrapper(passengerRequestNew)

            viewLifecycleOwner.lifecycleScope.launch {
                val response: Resource<EmailValidateResponse> =
                    bookingViewModel.emailValidationAsync(passengerRequestNewWrapper).await()
                if (response?.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                else{
                    when (response.status) {
                        Status.SUCCESS -> {
                            when (response?.data?.isValid) {
                                false -> {
                                    Utils.showSnackbar(
                                        requireActivity(),
                                        "Please enter valid email id in Emergency Contact"
                                    )
                                    returnValue()
                                    Utils.hideLoader(requireActivity())
                                }
                                true -> {

                                    if (binding.editTextEmailTwo.text.toString().trim()
                                            .isBlank()
                                    ) {
                                        Utils.hideLoader(requireActivity())
                                        saveAllPassengerDetails()
                                    } else {
                                        validateC()
                                    }
                                }
                                else->{
                                    if (binding.editTextEmailTwo.text.toString().trim()
                                            .isBlank()
                                    ) {
                                        Utils.hideLoader(requireActivity())
                                        saveAllPassengerDetails()
                                    } else {
                                        validateC()
                                    }
                                }
                            }
                        }
                        Status.ERROR -> {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please enter valid email id in Emergency Contact"
                            )
                            returnValue()
                        }
                        Status.LOADING -> {

                        }
                        else -> {}
                    }
                }

            }

        }
    }

    /**
     * The last step of the chain. Any result other than an explicit false, or a 401 or error, goes
     * on to saveAllPassengerDetails.
     */
    private fun validateC() {
        if (binding.editTextEmailTwo.text.toString().trim().isBlank()) {

        } else {
            val passengerRequestNew = EmailValidateRequest(Sha256ConverterUtils.base64encode(binding.editTextEmailTwo.text.toString().trim()),"Android")
            val passengerRequestNewWrapper = EmailValidateRequestWrapper(passengerRequestNew)

            viewLifecycleOwner.lifecycleScope.launch {
                val response: Resource<EmailValidateResponse> =
                    bookingViewModel.emailValidationAsync(passengerRequestNewWrapper).await()
                if (response?.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                else{
                    when (response.status) {
                        Status.SUCCESS -> {
                            when (response?.data?.isValid) {

                                false -> {
                                    Utils.showSnackbar(
                                        requireActivity(),
                                        "Please enter valid email id in Company Details"
                                    )
                                    returnValue()
                                    Utils.hideLoader(requireActivity())
                                }
                                true->{
                                    Utils.hideLoader(requireActivity())
                                    saveAllPassengerDetails()
                                }

                                else->{
                                    Utils.hideLoader(requireActivity())
                                    saveAllPassengerDetails()
                                }
                            }
                        }
                        Status.ERROR -> {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please enter valid email id in Company Details"
                            )
                            returnValue()
                        }
                        Status.LOADING -> {

                        }
                        else -> {}
                    }
                }

            }

        }
    }

    /**
     * Copies the three sections from the fields into BookingViewModel, then validates. Only when
     * validation passes does it update the saved profile (when the box is checked), send the
     * passengers and open add-ons. The contacts are posted before validation, so a failed check
     * still leaves the edited values in the view model.
     */
    private fun saveAllPassengerDetails() {
        val passengerEmail = binding.editTextEmail.text.toString()
        val contactNumber = binding.txtCountryCode.text.toString() + "-" + binding.editTextPhone.text.toString()
        // The customer number comes from the first passenger only when the list is non-empty;
        // otherwise it is "".
        val customerNumber = bookingViewModel.detailedPassengers.value?.size?.takeIf { it > 0 } ?.let {
            bookingViewModel.detailedPassengers.value?.get(0)?.customerNumber
        } ?: ""

        // personalEmail holds the emergency first name and personalContact the surname. They are
        // passed in that order to EmergencyContactsDetails.
        val personalEmail = binding.editTextName.text.toString()
        val personalContact = binding.editTextSurname.text.toString()

        val emergencyEmail = binding.editTextEmailOne.text.toString()
        val emergencyCountryCode = binding.txtCountryCodeOne.text.toString()
        val emergencyNumber = binding.editTextPhoneOne.text.toString()

        val emergencyContact = emergencyCountryCode+ "-" + emergencyNumber


        val companyTitle = binding.title2.selectedItem.toString()
        val companyFirstName = binding.editTextName1.text.toString()
        val companyLastName = binding.editTextSurname1.text.toString()
        val companyName = binding.editCompanyOne.text.toString()
        val companyEmail = binding.editTextEmailTwo.text.toString()
        val companyGst = binding.gstInput.text.toString()

        val airIndiaEmployeeFirstName = binding.editTextNameOthers.text.toString()
        val airIndiaEmployeeLastName = binding.editTextLastNameOthers.text.toString()
        val airIndiaEmployeeTitle = binding.titleView.selectedItem.toString()


        val selectGuest =
            SelectGuest(airIndiaEmployeeTitle, airIndiaEmployeeFirstName, "", airIndiaEmployeeLastName)
        bookingViewModel.setSelectGuest(selectGuest)

        primaryContactDetails = PrimaryContactDetails(
            selectGuest = bookingViewModel.selectGuest.value,
            email = passengerEmail,
            phone = contactNumber,
            customerNumber = customerNumber
        )
        bookingViewModel.setPrimaryContact(primaryContactDetails)

        val relShipPos: Int = binding.relationship.selectedItemPosition


        emergencyContactsDetails = EmergencyContactsDetails(
            binding.title.selectedItem?.toString() ?: "Mr",
            personalEmail, personalContact, emergencyEmail,
            emergencyContact, relShipPos
        )

        bookingViewModel.setEmergencyContact(emergencyContactsDetails)


        companyDetails = CompanyDetails(
            companyTitle, companyFirstName, companyLastName, companyName,
            companyEmail, "", companyGst
        )
        bookingViewModel.setCompanyDetails(companyDetails)

        // savePassengerDetails runs validateMandatoryDetails a second time. With nothing changed
        // in between, it passes again.
        if (!validateMandatoryDetails()) return
        if (binding.checkSaveEmergencyContact.isChecked) {
            updateProfile()
        }
        savePassengerDetails()
        (context as BookingActivity).navigateToAddOns()
    }

    /**
     * Saves the emergency contact to the signed-in customer's family list. When an existing member
     * matches, its id and dob are reused; with no match both stay null. The result comes back
     * through addUpdateFamilyDetailsResponse, observed in setupViewModel.
     */
    fun updateProfile() {
        // The title spinner's text must equal the member's stored salutation exactly for the match
        // below to find it.
        val title = binding.title.selectedItem.toString()
        val firstName = binding.editTextName.text.toString()
        val lastName = binding.editTextSurname.text.toString()
        val countryCode = binding.txtCountryCodeOne.text.toString()
        val phone = binding.editTextPhoneOne.text.toString()
        val email = binding.editTextEmailOne.text.toString()
        val relation = binding.relationship.selectedItem.toString()

        val emergencyDetails = EmergencyDetails(firstName, lastName, phone, relation)
        loginSignupViewModel.setEmergencyDetails(emergencyDetails)

        // Like the customer number above, these reads take the first detailed passenger only when
        // the list is non-empty; an empty list gives null passport fields.
        val passportNumber = bookingViewModel.detailedPassengers.value?.getOrNull(0)?.passportNumber
        val passportExpiryDate = bookingViewModel.detailedPassengers.value?.getOrNull(0)?.passportExpiryDate
        val passportIssuingCountyId = bookingViewModel.detailedPassengers.value?.getOrNull(0)?.passportIssuingCountyId
        val passportOrTravelDocument = PassportDetails(
            passport = passportNumber,
            passportIDExpiryDate = passportExpiryDate,
            passportIDIssueDate = null,
            passportIDIssuePlace = passportIssuingCountyId
        )
        var dob: String? = null
        var id: String? = null
        // The search runs only when the profile has family members; otherwise id and dob stay
        // null.
        if (loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails.orEmpty().isNotEmpty()) {
            // Match an existing family member by full name together with e-mail or phone number
            id = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.find {
                // Salutation, given name and family name must all match, and then the e-mail or the
                // phone as well. The first match wins.
                it.givenName == firstName && it.salutation == title && it.familyName == lastName &&
                        (it.emailId == email || it.phoneNumber == phone)
            }?.id
            // The date of birth is looked up by the matched id. When id is null, this finds the
            // first member whose id is also null, if any.
            dob = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.find { it.id == id }?.dob
        }
        val familyDetails = FamilyDetails(
            id = id,
            dob = dob,
            emailId = email,
            emergencyContactFlag = "true",
            familyName = lastName,
            givenName = firstName,
            isdCode = countryCode,
            passportDetail = passportOrTravelDocument,
            phoneNumber = phone,
            relationship = relation,
            salutation = title
        )

        val encryptedHash = Utils.getDecryptedString(requireContext(), AAIAppHelper.CUSTOMER_HASH) ?: ""
        val addUpdateFamilyDetailsRequest = AddUpdateFamilyDetailsRequest(encryptedHash, familyDetails, "104")
        // Set before the request is sent, so the observer handles the response whether it arrives
        // at once or later.
        isUpdated = true
        // A null token gives the text "Bearer null".
        val decryptedToken = "Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
        val addUpdateFamilyDetailsRequestWrapper =
            AddUpdateFamilyDetailsRequestWrapper(addUpdateFamilyDetailsRequest, decryptedToken)
        loginSignupViewModel.addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper
        )
    }

    /**
     * Shows a full-width dialog that cannot be cancelled; either button only dismisses it.
     */
    private fun showDialog() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_emergency_contact)
        val window: Window? = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val yesBt = dialog.findViewById<Button>(R.id.btnYes)
        val noBt = dialog.findViewById<Button>(R.id.btnNo)

        yesBt.setOnClickListener { dialog.dismiss() }
        noBt.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Splits the passengers into infants and adults. It shows a message for the first infant whose
     * associatedAdult equals the first passenger's key, then stops. An empty list gives the range
     * 0..-1, so nothing runs; a null list throws at size!!.
     */
    private fun checkInfantData() {
        var infantList: MutableList<PassengerDetails> = ArrayList()
        for (
        l in 0..bookingViewModel.detailedPassengers.value?.size!!
            .minus(1)
        ) {
            if (bookingViewModel.detailedPassengers.value?.get(
                    l
                )?.passengerType == PassengerType.INFANT
            ) {
                infantList.add(bookingViewModel.detailedPassengers.value?.get(l)!!)
            }
        }

        var adultList: MutableList<PassengerDetails> = ArrayList()
        for (k in 0..bookingViewModel.detailedPassengers.value?.size!!.minus(1)) {
            if (bookingViewModel.detailedPassengers.value?.get(
                    k
                )?.passengerType == PassengerType.ADULT
            ) {
                adultList.add(bookingViewModel.detailedPassengers.value!![k])
            }
        }
        for ((i, e) in infantList.withIndex()) {
            Utils.write("associate==" + e.associatedAdult)
            Utils.write("bookingview==" + bookingViewModel.detailedPassengers.value?.get(0)?.passengerKey)

            if (e.associatedAdult ==
                bookingViewModel.detailedPassengers.value?.get(0)?.passengerKey
            ) {
                Utils.showSnackbar(
                    requireActivity(),
                    "This Adult is already associated with other infant",
                    Snackbar.LENGTH_SHORT
                )
                break
            }
        }
    }

    private fun setPrimaryData() {
        if (bookingViewModel.detailedPassengers.value != null &&
            bookingViewModel.detailedPassengers.value?.isNotEmpty() == true
        ) {
            val firstPassenger = bookingViewModel.detailedPassengers.value?.get(0)
            // A passenger without names gives "null null" here.
            val passengerName = "${firstPassenger?.firstName} ${firstPassenger?.lastName}"
            // Any selection other than the first passenger's name, built as first and last name
            // separated by a space, clears email and phone.
            if (binding.guestSpinner.text.toString() != passengerName) {
                binding.editTextEmail.text.clear()
                binding.editTextPhone.text.clear()
            }
            if (binding.guestSpinner.text == "Others") {
                binding.editTextEmail.text.clear()
                binding.editTextPhone.text.clear()
            }
        }
    }

    // Function to set the EditText based on selection
    private fun setOthersData() {
        // Acts only when the primary label reads "Others" in any case after trimming. It empties
        // e-mail and phone, picks dialling code 91 with its flag and length, and clears the name
        // fields and the title. Code "91" must be in countryItemList, or the !! calls below throw.
        if (binding.guestSpinner.text.toString().trim().equals("Others", ignoreCase = true)) {
            binding.editTextEmail.text = "".toEditable()
            binding.editTextPhone.text = "".toEditable()
            binding.txtCountryCode.text = "91"

            val selectedCountry = countryItemList.find {
                it.countryCode == binding.txtCountryCode.text.toString()
            }

            binding.countryIcon.load(
                "${AAIAppHelper.cmsBaseUrl}${cmsRepository.getAemCountryCode().damPath}${selectedCountry!!.countryFlag}"
            )

            // Max phone number length of the selected country
            val selectedCountryMaxLengthStr = countryItemList.find {
                it.countryCode == binding.txtCountryCode.text.toString()
            }?.maxLength

            maxLengthItem = selectedCountryMaxLengthStr!!.toInt()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            binding.editTextNameOthers.text = "".toEditable()
            binding.editTextLastNameOthers.text = "".toEditable()
            binding.titleView.setSelection(0)
        }
    }

    private fun setEmergencyOthersData() {
        // The emergency counterpart of setOthersData, keyed on guestSpinner1. It also resets the
        // relationship spinner to 0 and posts that position.
        if (binding.guestSpinner1.text.toString().trim().equals("Others", ignoreCase = true)) {
            binding.editTextEmailOne.text = "".toEditable()
            binding.editTextPhoneOne.text = "".toEditable()
            binding.txtCountryCodeOne.text = "91"

            val selectedCountry = countryItemList.find {
                it.countryCode == binding.txtCountryCodeOne.text.toString()
            }

            binding.countryIconOne.load(
                "${AAIAppHelper.cmsBaseUrl}${cmsRepository.getAemCountryCode().damPath}${selectedCountry!!.countryFlag}"
            )

            // Max phone number length of the selected country
            val selectedCountryMaxLengthStr = countryItemList.find {
                it.countryCode == binding.txtCountryCodeOne.text.toString()
            }?.maxLength

            maxLengthItem = selectedCountryMaxLengthStr!!.toInt()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

            binding.editTextName.text = "".toEditable()
            binding.editTextSurname.text = "".toEditable()
            binding.relationship.setSelection(0)
            bookingViewModel.setRelationship(0)

        }
    }

    /**
     * Attaches the observers that fill the primary contact, emergency contact, guest, company,
     * quote and fare fields from the view models.
     */
    private fun setupViewModel() = with(bookingViewModel) {


        // Splits on every "-", so "91-12345" gives code "91" and number "12345". A phone without
        // "-" defaults the code to 91 and shows the whole value.
        primaryContact.observe(viewLifecycleOwner, Observer<PrimaryContactDetails> { primaryContactDetails ->
            binding.editTextEmail.text = primaryContactDetails.email?.toEditable()
            if (primaryContactDetails.phone != null && primaryContactDetails.phone!!.contains("-")) {
                val phone1 = primaryContactDetails.phone!!.split("-")
                binding.txtCountryCode.text = phone1[0].replace("+", "")
                binding.editTextPhone.text = phone1[1]?.toEditable()
            } else {
                binding.txtCountryCode.text = 91.toString()
                binding.editTextPhone.text = primaryContactDetails.phone?.toEditable()
            }
            // A code missing from countryItemList leaves the flag and the length filter unset.
            val country = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                ?: return@Observer
            binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country.countryFlag)
            val maxLengthCountry = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
            // A country whose maxLength is null throws here.
            maxLengthItem = maxLengthCountry?.maxLength?.toInt() ?: throw NullPointerException()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
        })


        // Unlike the primary observer, a code missing from countryItemList throws at country!!
        // here. After the phone fields, the relationship and title are restored from the stored
        // position and title text.
        emergencyContact.observe(viewLifecycleOwner, Observer<EmergencyContactsDetails> { emergencyDetails ->
            binding.editTextName.text = emergencyDetails.firstName?.toEditable()
            binding.editTextSurname.text = emergencyDetails.lastName?.toEditable()
            binding.editTextEmailOne.text = emergencyDetails.email?.toEditable()
            if (emergencyDetails.phone != null && emergencyDetails.phone!!.contains("-")) {
                val phone1 = emergencyDetails.phone!!.split("-")
                // As for the primary contact, a leading "+" is stripped so the code matches the
                // country list.
                binding.txtCountryCodeOne.text = phone1[0].replace("+", "")
                binding.editTextPhoneOne.text = phone1[1].toEditable()
            } else {
                binding.txtCountryCodeOne.text = 91.toString()
                binding.editTextPhoneOne.text = emergencyDetails.phone?.toEditable()
            }
            val country = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
            val maxLengthCountry = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            maxLengthItem = maxLengthCountry?.maxLength?.toInt() ?: throw NullPointerException()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            // A null relationship becomes "null" and selects position 0.
            setSelectedRelationshipToFields(emergencyDetails.relationship.toString())
            setSelectedTitleToField(emergencyDetails.title?.toEditable().toString())
        })

        // Fills the primary section from the picked guest. It then looks for a detailed passenger
        // whose first and last names both appear, ignoring case, in the label. The first such
        // passenger supplies e-mail, phone, names and title. A recognised gender returns at once;
        // any other gender stops the search. setOthersData runs on every path.
        selectGuest.observe(viewLifecycleOwner, Observer<SelectGuest> { guestDetails ->
            binding.guestSpinner.text = (guestDetails.firstName + " " + guestDetails.lastName)
            binding.editTextNameOthers.text = guestDetails.firstName?.toEditable()
            binding.editTextLastNameOthers.text = guestDetails.lastName?.toEditable()
            // An unknown or null gender selects position 1, the same as male.
            when (guestDetails.gender?.toLowerCase()) {
                "male" -> {
                    binding.titleView.setSelection(1)
                }
                "female" -> {
                    binding.titleView.setSelection(2)
                }
                "transgender" -> {
                    binding.titleView.setSelection(3)
                }
                "i'd rather not say" -> {
                    binding.titleView.setSelection(3)
                }
                else -> {
                    binding.titleView.setSelection(1)
                }
            }
            binding.editTextEmail.text = (guestDetails.email ?: "").toEditable()
            if (guestDetails.phone != null && guestDetails.phone.contains("-")) {
                val phone1 = guestDetails.phone.split("-").toTypedArray()
                // Only a phone with exactly one "-" is split into code and number. "91-12-34" has
                // three parts, so the code becomes 91 and the number "91", the first part.
                if (phone1.size == 2) {
                    binding.txtCountryCode.text = phone1[0].replace("+", "")
                    binding.editTextPhone.text = phone1[1]?.toEditable()
                } else {
                    binding.txtCountryCode.text = 91.toString()
                    binding.editTextPhone.text = phone1[0]?.toEditable()
                }
                // This runs only when the guest's phone contains "-"; an unknown code throws at
                // country!!.
                val country = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
                val maxLengthCountry = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                maxLengthItem = maxLengthCountry?.maxLength?.toInt() ?: throw NullPointerException()
                binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            }
            // Take the contact details from the first passenger whose names match the selected guest
            val listIterator2 = bookingViewModel.detailedPassengers.value
            val guestNameFirst = binding.guestSpinner.text.toString()
            for (list in 0 until listIterator2!!.size) {
                // The check is a substring test, so the label "Ann Lee" matches a passenger named
                // "Ann" "Lee" and also one named "An" "Le". A null name becomes the text "null"
                // and matches only a label containing "null".
                if (guestNameFirst.toLowerCase().contains(listIterator2[list]?.firstName?.toLowerCase().toString()))
                    if (guestNameFirst.toLowerCase().contains(listIterator2[list]?.lastName?.toLowerCase().toString())
                    ) {
                        binding.editTextEmail.text = listIterator2[list]?.email?.toEditable()
                        // A phone without "-" leaves the dialling code from before, and the flag
                        // below is looked up for that code.
                        if (listIterator2[list]?.phone != null && !listIterator2[list]?.phone.isNullOrEmpty() && listIterator2[list]?.phone!!.contains("-")) {
                            val phone1 = listIterator2[list]?.phone?.split("-")?.toTypedArray()
                            binding.txtCountryCode.text = phone1?.get(0).toString().replace("+", "")
                            binding.editTextPhone.text = phone1?.get(1)?.toEditable()
                        } else {
                            binding.editTextPhone.text = listIterator2[list]?.phone?.toEditable()
                        }
                        val country = countryItemList.find {  it.countryCode == binding.txtCountryCode.text.toString() }
                        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
                        binding.editTextNameOthers.text = listIterator2[list]?.firstName?.toEditable()
                        binding.editTextLastNameOthers.text = listIterator2[list]?.lastName?.toEditable()
                        when (listIterator2[list]?.gender?.toLowerCase()) {
                            "male" -> {
                                binding.titleView.setSelection(1)
                                setOthersData()
                                return@Observer
                            }
                            "female" -> {
                                binding.titleView.setSelection(2)
                                setOthersData()
                                return@Observer
                            }
                            "transgender" -> {
                                binding.titleView.setSelection(3)
                                setOthersData()
                                return@Observer
                            }
                            "i'd rather not say" -> {
                                binding.titleView.setSelection(3)
                                setOthersData()
                                return@Observer
                            }
                            else -> {
                                binding.titleView.setSelection(1)
                                // break leaves the loop, so a passenger with an unrecognised
                                // gender ends the search and setOthersData runs next.
                                break
                            }
                        }
                    }
            }
            setOthersData()
        })

        // Fills the emergency section from the picked guest. The phone is split the same way as in
        // the primary observer, but any number of parts is accepted and the second part is the
        // number. A code missing from countryItemList throws at country!!.
        selectEmergencyGuest.observe(viewLifecycleOwner, Observer<SelectGuest> { guestEmergencyDetails ->
            binding.guestSpinner1.text = (guestEmergencyDetails.firstName + " " + guestEmergencyDetails.lastName)
            binding.editTextName.text = guestEmergencyDetails.firstName?.toEditable()
            binding.editTextSurname.text = guestEmergencyDetails.lastName?.toEditable()
            binding.editTextEmailOne.text = (guestEmergencyDetails.email ?: "").toEditable()
            if (guestEmergencyDetails.phone != null && guestEmergencyDetails.phone.contains("-")) {
                val phone2 = guestEmergencyDetails.phone.split("-").toTypedArray()
                binding.txtCountryCodeOne.text = phone2[0].replace("+", "")
                binding.editTextPhoneOne.text = phone2[1]?.toEditable()
            } else {
                binding.txtCountryCodeOne.text = 91.toString()
                binding.editTextPhoneOne.text = (guestEmergencyDetails.phone ?: "").toEditable()
            }
            val country = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + country!!.countryFlag)
            val maxLengthCountry = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            maxLengthItem = maxLengthCountry?.maxLength?.toInt() ?: throw NullPointerException()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            // An empty relationship resets the spinner to 0 and posts that position; otherwise the
            // name is matched.
            if (guestEmergencyDetails.relationship.isNullOrEmpty()) {
                binding.relationship.setSelection(0)
                bookingViewModel.setRelationship(0)
            } else {
                setSelectedRelationshipToField( guestEmergencyDetails.relationship!!)
            }
            // The salutation text only decides whether to reset. The title itself is derived from
            // the guest's gender.
            if (guestEmergencyDetails.txtSalutation.isNullOrEmpty()) {
                binding.title.setSelection(0)
                bookingViewModel.setSalutation(0)
            } else {
                setSelectedTitleToFields(guestEmergencyDetails.gender ?: "")
            }
            setEmergencyOthersData()
        })



        relationship.observe(viewLifecycleOwner, Observer { })



        // Shows the profile-update note only on success while the checkbox is still checked. A 401
        // opens the session-timeout dialog, and any other state, including loading, hides the
        // note.
        loginSignupViewModel.addUpdateFamilyDetailsResponse.observe(
            viewLifecycleOwner,
            Observer<Resource<AddUpdateFamilyDetailsResponse>> {
                if (it == null || !isUpdated) return@Observer
                when {
                    it.status == Status.SUCCESS -> {
                        if (binding.checkSaveEmergencyContact.isChecked) {
                            binding.updateProfileNote.visibility = View.VISIBLE
                        } else {
                            binding.updateProfileNote.visibility = View.GONE
                        }
                    }
                    it.code == 401 -> {
                        Utils.sessionTimeOutDialog(requireActivity() as Activity)
                    }
                    else -> {
                        binding.updateProfileNote.visibility = View.GONE
                    }
                }

            })




        // Title positions follow setSelectedTitleToField. Any other title leaves title2 unchanged,
        // and null fields below clear their boxes.
        companyDetails.observe(viewLifecycleOwner, Observer<CompanyDetails> { companyDetailResponse ->

            when (companyDetailResponse.title) {
                "Mr" -> binding.title2.setSelection(1)
                "Ms" -> binding.title2.setSelection(2)
                "Mx" -> binding.title2.setSelection(3)
                else -> { /* Do Nothing */
                }
            }
            binding.editTextName1.text = companyDetailResponse.firstName?.toEditable()
            binding.editTextSurname1.text = companyDetailResponse.lastName?.toEditable()
            binding.editCompanyOne.text = companyDetailResponse.companyName?.toEditable()
            binding.editTextEmailTwo.text = companyDetailResponse.email?.toEditable()
            binding.gstInput.text = companyDetailResponse.gstNumber?.toEditable()
        })

        passengerDetails.observe(viewLifecycleOwner, Observer { })


        // Builds the shown total from the quote: totalAmount plus the currency conversion fee for
        // the passenger count. The fee is doubled on a round trip that has a return flight chosen.
        // So totalAmount 5000 with a fee of 100 on such a trip gives 5200. The total is stored as
        // the temporary quote fare, which getTotalFare shows until passengers are saved. A null
        // count, currency details or totalAmount throws.
        bookingViewModel.quoteData.observe(viewLifecycleOwner, object: Observer<Resource<QuoteResponse?>> {
            override fun onChanged(it: Resource<QuoteResponse?>?) {
                it?: return

                when (it.status) {
                    Status.SUCCESS -> {
                        val fareForTaxstotalCount = Utils.getCurrencyConvFee(
                            context = requireContext(),
                            passengerCount = searchFlightViewModel.selectedPassengers.value?.totalCount
                                ?: throw NullPointerException(),
                            currencyDetails = cmsRepository.aemHomeModel?.items?.root?.items?.header?.currencyModel?.currencyDetails
                                ?: throw NullPointerException()
                        )

                        // infantPrice takes the fare of the last INFANT entry in the first
                        // breakup, and only when the search has infants.
                        if ((searchFlightViewModel.selectedPassengers.value?.infantCount ?: 0) > 0) {
                            it.data?.let { quoteResponse ->
                                quoteResponse.breakups?.let { total ->
                                    total[0].passengerFares?.forEach { passengerFares ->
                                        val serviceTypeName = passengerFares.serviceTypeName.toUpperCase()
                                        if (serviceTypeName == PassengerType.INFANT.toString()) {
                                            infantPrice = passengerFares.fare
                                        }
                                    }
                                }
                            }
                        }

                        // Round Trip Amount Calculation
                        var quoteDataGenuineFare = fareForTaxstotalCount
                        if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP
                            &&  searchFlightViewModel.returnSelectedFlight.value != null) {
                            quoteDataGenuineFare *= 2
                        }

                        // Quote Fare
                        val quoteFare = it.data?.breakdown?.totalAmount ?: throw NullPointerException()
                        val total = quoteFare + quoteDataGenuineFare
                        bookingViewModel.setTempQuoteFare(total)
                        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), total)
                        setUpTotalAndWallet(total)
                    }

                    Status.CODE -> {
                if (it.code==401) {
                    Utils.sessionTimeOutDialog(requireActivity() as Activity)
                }
            }
                    Status.ERROR -> {
                        if (it.code==401) {
                            Utils.sessionTimeOutDialog(requireActivity() as Activity)
                        }
                    }
                    else -> {}

                }
            }

        })

        // A SUCCESS with null data, and a null resource, both throw. Other statuses only handle
        // 401.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner, object:
            Observer<Resource<FareBreakupAndStateResponse?>> {
            override fun onChanged(it: Resource<FareBreakupAndStateResponse?>?) {
                when (it!!.status) {
                    Status.SUCCESS -> it.data?.let { getTotalFare(it) }?:throw NullPointerException()

                    Status.CODE -> {
                        if (it.code==401) {
                            Utils.sessionTimeOutDialog(requireActivity() as Activity)
                        }
                    }
                    Status.ERROR -> {
                        if (it.code==401) {
                            Utils.sessionTimeOutDialog(requireActivity() as Activity)
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Takes the stored loyalty points off the total for display. With total 5200.75 and points
     * 1000.6, the amount to pay is 5200.75 − 1000 = 4200.75 and the wallet shows 1000. With 6000
     * points, nothing is left to pay and the wallet shows 5200, the total truncated. An empty
     * stored value leaves both texts as the caller set them.
     */
    private fun setUpTotalAndWallet(totalPrice: Double) {
        val needToPay: Double
        val availablePoints: Double
        totalFlightPrice = totalPrice
        if (Utils.getString(
                requireActivity(),
                AAIAppHelper.LOYALTY_POINTS
            ) != ""
        ) {
            availablePoints = Utils.getString(
                requireActivity(),
                AAIAppHelper.LOYALTY_POINTS
            )?.toDouble() ?: 0.0
            // The comparison uses the fractional points, but the subtraction and the wallet text
            // use the truncated whole points.
            if (totalPrice >= availablePoints) {
                // total covers the available points
                needToPay = totalPrice - availablePoints.toInt()
                binding.bottomFixedBar.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), needToPay)
                binding.bottomFixedBar.textTotalFareWallet.text =
                    Utils.formatPrice(availablePoints.toInt())
            } else {
                // When the points exceed the total, nothing is left to pay, and the wallet shows
                // only the points used to cover the total.
                needToPay = 0.0
                binding.bottomFixedBar.textTotalFareWallet.text =
                    Utils.formatPrice(totalPrice.toInt())
                binding.bottomFixedBar.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), needToPay)
            }
        }
    }

    /**
     * Collects the keys of passengers with isDisabled == true and looks each up in the first
     * journey's first SSR availability map. A key with no entry, or missing SSR data, adds "", so
     * the list has one entry per such passenger in list order.
     */
    private fun computeOnwardWCHRSsrKeys(): List<String> {
        val wheelchairSelectedPassengerIndexesOnward = mutableListOf<String>()
        val wheelchairSsrKeysOnward = mutableListOf<String>()
        (bookingViewModel.getDetailedPassengers().value ?: arrayListOf()).forEach { passenger ->
            if (passenger.isDisabled == true) {
                wheelchairSelectedPassengerIndexesOnward.add(passenger.passengerKey)
            }
        }

        wheelchairSelectedPassengerIndexesOnward.forEach {
            val wheelChairSsrKey =
                bookingViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(0)?.ssrs?.get(0)?.passengersAvailability?.get(
                    it
                )?.ssrKey
            wheelchairSsrKeysOnward.add(wheelChairSsrKey ?: "")
        }
        return wheelchairSsrKeysOnward
    }

    /**
     * The same as the onward keys, but reads journeySsrs[1]. Its callers use it only on round
     * trips, and a list with a single journey would make get(1) throw.
     */
    private fun computeReturnWCHRSsrKeys(): List<String> {
        val wheelchairSelectedPassengerIndexesReturn = mutableListOf<String>()
        val wheelchairSsrKeysReturn = mutableListOf<String>()
        (bookingViewModel.getDetailedPassengers().value ?: arrayListOf()).forEach { passenger ->
            if (passenger.isDisabled == true) {
                wheelchairSelectedPassengerIndexesReturn.add(passenger.passengerKey)
            }
        }
        wheelchairSelectedPassengerIndexesReturn.forEach {
            val wheelChairSsrKey =
                bookingViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(1)?.ssrs?.get(0)?.passengersAvailability?.get(
                    it
                )?.ssrKey
            wheelchairSsrKeysReturn.add(wheelChairSsrKey ?: "")
        }
        return wheelchairSsrKeysReturn
    }

    /**
     * Sends the onward wheelchair request and, on a round trip, a second one for the return leg.
     * Both use bookingViewModel.navToken and the stored currency code, which becomes "null" when
     * missing.
     */
    fun addWCHRToServer() {
        bookingViewModel.addWheelchair(
            WheelChairReqWrapper(
                bookingViewModel.navToken ?: "",
                WheelChairRequest(
                    Utils.getString(requireContext(), "CurrencyCode").toString(),
                    computeOnwardWCHRSsrKeys()
                )
            )
        )

        if (searchFlightViewModel.journeyType.value ==
            JourneyType.ROUND_TRIP
        ) {
            bookingViewModel.addWheelchair(
                WheelChairReqWrapper(
                    bookingViewModel.navToken ?: "",
                    WheelChairRequest(
                        Utils.getString(requireContext(), "CurrencyCode").toString(),
                        computeReturnWCHRSsrKeys()
                    )
                )
            )
        }
    }

    /**
     * Mirrors addWCHRToServer with delete requests built from the same keys. onCreateView calls it
     * when the view of this instance is created again.
     */
    private fun deleteWCHRFromServer() {
        bookingViewModel.deleteWheelchair(
            WheelChairReqWrapper(
                bookingViewModel.navToken ?: "",
                WheelChairRequest(
                    Utils.getString(requireContext(), "CurrencyCode").toString(),
                    computeOnwardWCHRSsrKeys()
                )
            )
        )

        if (searchFlightViewModel.journeyType.value ==
            JourneyType.ROUND_TRIP
        ) {
            bookingViewModel.deleteWheelchair(
                WheelChairReqWrapper(
                    bookingViewModel.navToken ?: "",
                    WheelChairRequest(
                        Utils.getString(requireContext(), "CurrencyCode").toString(),
                        computeReturnWCHRSsrKeys()
                    )
                )
            )
        }
    }

    // Index to letters: 0 -> A, 25 -> Z, 26 -> AA
    private fun toAlphabetic(i: Int): String {
        if (i < 0) {
            return "-" + toAlphabetic(-i - 1)
        }
        // For 27 the quotient is 1 and the remainder 1, giving B, and the recursion on 0 gives A,
        // so the result is "AB". Subtracting 1 before recursing makes 26 "AA" rather than "BA". A
        // negative index gets a "-" prefix, so −1 gives "-A".
        val quotient = i / 26
        val rem = i % 26
        val letter = ('A'.code + rem).toChar()
        return if (quotient == 0) {
            "" + letter
        } else {
            toAlphabetic(quotient - 1) + letter
        }

    }

    /**
     * Sums the first breakup as add-ons plus fees and taxes plus passenger fare plus conversion
     * fee, minus the loyalty discount. When a second breakup exists it is added the same way,
     * counting the fee again. For example 1000+200+3000+100−50 = 4250 and 0+150+2500+100−0 = 2750
     * give 7000. Until passengers are saved, tempQuotePrice from the quote observer is shown
     * instead.
     */
    private fun getTotalFare(fareBreakupResponse: FareBreakupAndStateResponse) {
        val totalPass = Utils.getCurrencyConvFee(
            requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!,
            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        // breakups[0] throws when the list is empty. The conversion fee is computed before that,
        // from bookingViewModel's passenger count.
        val breakup = fareBreakupResponse.breakups[0]
        var totalFare =
            (breakup.totalAddOns + breakup.totalFeeAndTaxes + breakup.totalPasengerFare + totalPass) - (breakup.totalLoyaltyDiscount)

        if (!bookingViewModel.isPasSaved) {
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                bookingViewModel.tempQuotePrice
            )
            setUpTotalAndWallet(bookingViewModel.tempQuotePrice)
            return
        }
        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
            requireContext(),
            totalFare
        )
        setUpTotalAndWallet(totalFare)


        // The texts set just above are overwritten here with the two-leg total.
        if (fareBreakupResponse.breakups.size > 1) {
            val breakup = fareBreakupResponse.breakups[1]
            totalFare += (breakup.totalAddOns + breakup.totalFeeAndTaxes + breakup.totalPasengerFare + totalPass) - (breakup.totalLoyaltyDiscount)
        }

        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
            requireContext(),
            totalFare
        )
        setUpTotalAndWallet(totalFare)
    }


    /**
     * Gives each extra-seat passenger the first passenger's contact, loyalty and passport fields.
     * It is named "Extra" plus "Seat" and a letter from its list index, so index 2 gives "Seat C".
     * A title containing "(" keeps its first two letters, so "DR(MX)" becomes "DR" and then "Dr".
     */
    fun setDetailPassenger() {
        bookingViewModel.getDetailedPassengers().value?.let { passengers ->
            passengers.forEachIndexed { indx, passenger ->
                if (passenger.passengerType == PassengerType.EXTRASEAT) {

                    bookingViewModel.getDetailedPassengers().value?.get(indx)
                        ?.apply {
                            if (passengers.size > 0) {
                                // extra seats take the first passenger's title either way
                                var passengerTitle = if (passengers[0].associatedAdult != null) {
                                    passengers[0].title ?: ""
                                } else {
                                    passengers[0].title ?: ""
                                }
                                if (passengerTitle.contains("(")) {
                                    passengerTitle = passengerTitle.substring(0, 2)
                                }
                                title =
                                    "${passengerTitle.take(1).uppercase(Locale.getDefault())}${
                                        passengerTitle.drop(1).lowercase(Locale.getDefault())
                                    }"

                                firstName = "Extra"
                                lastName = "Seat ${toAlphabetic(indx)}"
                                gender = passengers[0].gender
                                age = passengers[0].age
                                dateOfBirth =
                                    passengers[0].dateOfBirth
                                email = passengers[0].email
                                phone = passengers[0].phone
                                isDisabled =
                                    passengers[0].isDisabled
                                customerNumber =
                                    passengers[0].customerNumber

                                customerSlab =
                                    passengers[0].customerSlab
                                loyaltyTierSNo =
                                    passengers[0].loyaltyTierSNo

                                loyaltySlabName =
                                    passengers[0].loyaltySlabName

                                passportExpiryDate =
                                    passengers[0].passportExpiryDate


                                passportNumber =
                                    passengers[0].passportNumber


                                passportIssuingCountyId =
                                    passengers[0].passportIssuingCountyId

                                passportResCountryId =
                                    passengers[0].passportResCountryId
                            }
                        }

                }

            }
        }
    }

    /**
     * Empties every abandoned-cart table before updateBookingDetails writes the new records, so
     * each save replaces the previous rows.
     */
    private fun clearLocalData() {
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
    }

    /**
     * Builds the add-passenger request from the booking view model, stores each part
     * as an abandoned cart record and sends the request.
     */
    private fun updateBookingDetails() {
        // This runs first, so a failure further down leaves the tables with only the rows written
        // before it.
        clearLocalData()

        val companyDetails = bookingViewModel.companyDetails.value
        val emergencyContactsDetails = bookingViewModel.emergencyContact.value
        val primaryContactDetails = bookingViewModel.primaryContact.value
        val detailedPassengers =
            bookingViewModel.detailedPassengers.value

        // Passengers are matched to the primary contact by first name only. The first match's
        // customerSlab becomes the contact's current slab, which becomes "null" text when unset
        // and stays "" when nothing matches.
        var guestOptions: List<PassengerDetails>? = detailedPassengers?.filter {
            it.firstName == primaryContactDetails?.selectGuest?.firstName.toString()
        }


        var currentStatus = ""
        if (guestOptions != null) {
            if(guestOptions.isNotEmpty())
                currentStatus = guestOptions[0].customerSlab.toString()
        }


        val contactsList = cmsRepository.aemCountryCode.countries

        // The phone is split on "-". pattern!! throws when the primary contact has no phone, and
        // pattern[0] is the dialling code used to find the country.
        val pattern = primaryContactDetails?.phone?.split("-")
        val primaryContactNumberCountry =
            contactsList.firstOrNull { it.countryCode == pattern!![0] }

        // A null salutation becomes "null" and then "Null". "DR(MX)" is cut to "DR" and becomes
        // "Dr", and an empty salutation makes substring(0, 1) throw.
        var salutationTitle =
            primaryContactDetails?.selectGuest?.txtSalutation.toString()
        if (salutationTitle.contains("(")) {
            salutationTitle = salutationTitle.substring(0, 2)
        }

        var salutation = salutationTitle.substring(0, 1).uppercase(Locale.getDefault()) + salutationTitle
            .substring(1).lowercase(Locale.getDefault())

        // Built as a lambda and called at the end, after the other factories have written their
        // rows. A country or phone missing at that point throws there.
        val pContact = {

            PrContact(
                internationalCountryCode = "",
                countryCode = primaryContactNumberCountry?.countryId ?: throw NullPointerException(),
                countryName = primaryContactNumberCountry?.countryName ?: "",
                currentSlab = currentStatus,
                email = primaryContactDetails?.email.toString(),
                name = PrContactName(
                    primaryContactDetails?.selectGuest?.firstName.toString(),
                    primaryContactDetails?.selectGuest?.middleName ?: "",
                    primaryContactDetails?.selectGuest?.lastName.toString(),
                    salutation
                ),
                phoneNumber = primaryContactDetails?.phone ?: throw NullPointerException(),
                customerNumber = Utils.getString(
                    requireContext(),
                    AAIAppHelper.CUSTOMER_NO
                ) ?: ""
            )
        }

        val abandonedPrimaryNameContactTable = AbandonedNameContactTable(
            first = CryptoManager.encryption((primaryContactDetails?.selectGuest?.firstName ?: "")),
            last = CryptoManager.encryption((primaryContactDetails?.selectGuest?.lastName ?: "")),
            middle = "",
            suffix = "",
            title = (primaryContactDetails?.selectGuest?.txtSalutation ?: "")
        )

        // pattern?.get(1) throws for a phone without "-". Names, codes, e-mail and phone are
        // stored encrypted, while the title and customer number are stored as plain text.
        val abandonedAirportLocationTable = AbandonedPrimaryContactTable(
            countryCode = CryptoManager.encryption(pattern?.get(0)),
            customerNumber = Utils.getString(
                requireContext(),
                AAIAppHelper.CUSTOMER_NO
            ) ?: "",
            email = CryptoManager.encryption(primaryContactDetails?.email.toString()),
            phoneNumber = CryptoManager.encryption(pattern?.get(1))
        )

        abandonedCartViewModel.insertPassengerPNameContacts(abandonedPrimaryNameContactTable)
        abandonedCartViewModel.insertPrimaryContacts(abandonedAirportLocationTable)

        // Builds one PassengerInfo per detailed passenger, infants included, and writes five
        // abandoned-cart rows for each. passengers[index] assumes exactly one entry is added per
        // iteration, which keeps the list index and the passenger index equal.
        val passengersFactory = {
            val passengers: ArrayList<PassengerInfo> = ArrayList()
            detailedPassengers?.forEachIndexed { index, item ->

                var dateOfBirth = item.dateOfBirth

                var originAirportCode = ""

                // The origin airport comes from the searched onward flight, or else from the
                // add-ons screen's onward journey.
                if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                    val journey = searchFlightViewModel.onwardSelectedFlight.value
                    originAirportCode = journey?.flightData?.journey?.designator?.origin ?: ""

                } else {
                    val designator: Designator? = addOnsViewModel.selectedOnwardJourney.designator
                    originAirportCode = designator?.origin ?: ""

                }


                var formattedPassportExpiryDate =(item.passportExpiryDate)

                // A date without "-" is taken as dd/MM/yyyy and rewritten as yyyy-MM-dd. A null or
                // empty date is sent as "".
                formattedPassportExpiryDate = when {
                    formattedPassportExpiryDate.isNullOrEmpty() -> ""
                    !formattedPassportExpiryDate.contains("-") -> {
                        Utils.formatDateFromString("dd/MM/yyyy", "yyyy-MM-dd", formattedPassportExpiryDate)
                    }
                    else -> formattedPassportExpiryDate
                }

                var loyaltyNumber = item.customerNumber ?: ""

                var  passengerProgram: PassengerProgram? = null

                // A programme is added only for a passenger with a loyalty slab name. With a tier
                // number of "3" and a status of "active" or "", the code is "TLN" and the level
                // "T3N". Any other status gives "TLP" and "T03".
                if (!item.loyaltySlabName.isNullOrEmpty()){
                    var tierCode = "TLN"
                    if(item.neuStatus != "active" && item.neuStatus != ""){
                        tierCode = "TLP"
                    }
                    var slabCode = "T" + item.loyaltyTierSNo + "N"
                    if(item.neuStatus != "active" && item.neuStatus != ""){
                        slabCode = "T0" + item.loyaltyTierSNo
                    }
                    passengerProgram =  PassengerProgram(
                        code = tierCode,
                        levelCode = slabCode,
                        number = loyaltyNumber
                    )
                }

                var gender: String = ""
                // The exact-match checks run before the contains checks, so "Ms"/"MS"/"MX" titles
                // and the two gender values map to Female first. After that, any title containing
                // "Mr" or "MR" maps to Male before the "Ms" contains check is reached; "MRS" in
                // any case is matched first and maps to Female.
                if((item.gender == "Transgender") || (item.gender == "I'd rather not say") || (item.title == "Ms") || (item.title == "MS") || item.title == "MX" || item.title.equals("MRS", ignoreCase = true)){
                    gender = "Female";
                }else if((item.title == "Mr") || (item.title == "MR")  || item.title?.contains("Mr") == true || item.title?.contains("MR") == true){
                    gender = "Male";
                }else if((item.title?.contains("Ms") == true) || (item.title?.contains("MS") == true) || (item.title?.contains("MX") == true) ){
                    gender = "Female";
                }else{
                    gender = item.gender.toString();
                }

                // When associatedAdult is set and associatedInfant is not "" (null counts as not
                // ""), the stored title is used as it is. Otherwise "PROF(MX)" becomes "PRF.MX",
                // "MR." keeps the default "MR", and any other title is used, with null giving
                // "null".
                var passengerTitle: String = "MR"
                if((item.associatedAdult != null && item.associatedInfant != "") ){
                    passengerTitle = item.title.toString();
                }else{
                    if(item.title == "PROF(MX)"){
                        passengerTitle = "PRF.MX"
                    }else if(item.title != "MR."){
                        passengerTitle = item.title.toString();
                    }
                }

                if (passengerTitle.contains("(")) {
                    passengerTitle = passengerTitle.substring(0, 2)
                }

                // Only the first letter is upper-cased, so "PRF.MX" becomes "Prf.mx" and "MS"
                // becomes "Ms". An empty title makes substring throw.
                var passengerTitle1 = passengerTitle.substring(0, 1).uppercase(Locale.getDefault()) + passengerTitle
                    .substring(1).lowercase(Locale.getDefault())

                let {
                    passengers.add(
                        let {
                            // isInfantRequired is true when associatedAdult is neither null nor
                            // "". An address is sent only when the passenger has an e-mail or a
                            // phone, always with the "IN"/"India" values and the origin station.
                            PassengerInfo(
                                isInfantRequired = item.associatedAdult != null && item.associatedAdult != "",
                                passengerAddress =
                                if (item.email.isNullOrEmpty().not() || item.phone.isNullOrEmpty().not()) com.drararex.AIX.model.entity.PassengerAddress(
                                    "IN",
                                    "India",
                                    item.email ?: "",
                                    item.phone ?: "",
                                    originAirportCode
                                ) else null,
                                passengerBase = com.drararex.AIX.model.entity.PassengerBase(
                                    info = PassengerBaseInfo(
                                        dateOfBirth = dateOfBirth?.let {
                                            Utils.formatDateFromString(
                                                "yyyy-mm-dd",
                                                "yyyy-mm-dd'T'HH:mm:ss.SSS'Z'",
                                                Utils.formatRequestDate(it)
                                            )
                                        },
                                        gender = gender,
                                        stationCode = originAirportCode
                                    ),
                                    name = PassengerBaseName(
                                        first = if (item.passengerType == PassengerType.EXTRASEAT) "Extra" else item.firstName.toString(),
                                        middle = if (item.passengerType == PassengerType.EXTRASEAT || item.middle == null) "" else item.middle.toString(),
                                        last = if (item.passengerType == PassengerType.EXTRASEAT) "Seat ${toAlphabetic(index)}" else item.lastName.toString(),
                                        title = if (item.passengerType == PassengerType.EXTRASEAT) "Mr" else passengerTitle1
                                    ),
                                    customerNumber = if (item.passengerType == PassengerType.EXTRASEAT) "" else item.customerNumber,
                                    currentSlab = (if (item.passengerType == PassengerType.EXTRASEAT) "" else  if(item.loyaltySlabName == "") item.customerSlab  else item.loyaltySlabName)
                                ),
                                passengerKey = if (!item.associatedAdult.isNullOrEmpty()) item.associatedAdult.toString() else item.passengerKey,
                                passengerTypeCode = Utils.getPassengerTypeCode(item.passengerType),
                                passportDetails = com.drararex.AIX.model.entity.PassportDetails(
                                    item.passportIssuingCountyId,
                                    item.passportNumber,
                                    formattedPassportExpiryDate,
                                    item.passportResCountryId
                                )
                            )
                        }
                    )
                }

                // The discount code and programme are added only on Domestic journeys paid in the
                // Indian currency code. A tier number of "3" gives the discount code "T3", and
                // extra seats get neither.
                if(Utils.getString(requireContext(), "JourneyType").equals("Domestic")){
                    if(Utils.getString(requireContext(), "CurrencyCode").equals(AAIAppHelper.indianCurrencyCode)){
                        passengers[index].passengerBase.discountCode = if(item.passengerType == PassengerType.EXTRASEAT) "" else if(item.loyaltyTierSNo.isNullOrEmpty()) "" else "T" + item.loyaltyTierSNo
                        passengers[index].passengerBase.program = if(item.passengerType == PassengerType.EXTRASEAT) null else passengerProgram
                    }
                }


                //AbandonedTables..

                val abandonedPassengerAddressTable = let {
                    AbandonedPassengerAddressTable(
                        emailAddress = CryptoManager.encryption(
                            passengers[index].passengerAddress?.emailAddress ?: ""
                        ),
                        phone = CryptoManager.encryption(
                            passengers[index].passengerAddress?.phone ?: ""
                        ),
                        stationCode = (passengers[index].passengerAddress?.stationCode
                            ?: "")
                    )
                }

                val abandonedInfoTable = let {
                    AbandonedInfoTable(
                        dateOfBirth = CryptoManager.encryption(
                            passengers[index].passengerBase.info.dateOfBirth
                        ) ?: "",
                        gender = passengers[index].passengerBase.info.gender,
                        stationCode = passengers[index].passengerBase.info.stationCode
                    )
                }

                val abandonedCartNameTable = let {
                    AbandonedNameTable(
                        first = CryptoManager.encryption(
                            passengers[index].passengerBase.name.first
                        ),
                        last = CryptoManager.encryption(
                            passengers[index].passengerBase.name.last
                        ),
                        title = passengers[index].passengerBase.name.title
                    )
                }

                val abandonedPassengerBaseTable = let {
                    AbandonedPassengerBaseTable(
                        currentSlab = (passengers[index].passengerBase.currentSlab
                            ?: ""),
                        customerNumber = (passengers[index].passengerBase.customerNumber
                            ?: ""),
                        discountCode = (passengers[index].passengerBase.discountCode
                            ?: ""),
                        levelCode = if(item.loyaltySlabName.isNullOrEmpty()) ""  else  if(item.neuStatus != "active" && item.neuStatus != "") "TLP" else "TLN",
                        code = if(item.loyaltySlabName.isNullOrEmpty()) ""  else  if(item.neuStatus != "active" && item.neuStatus != "") "T0" + item.loyaltyTierSNo else "T" + item.loyaltyTierSNo + "N"
                    )
                }

                val abandonedPassengerTable = let {
                    AbandonedPassengerTable(
                        isInfantRequired = passengers[index].isInfantRequired,
                        passengerKey = passengers[index].passengerKey,
                        passengerTypeCode = passengers[index].passengerTypeCode
                    )
                }

                abandonedCartViewModel.insertPassengerAddressDetails(abandonedPassengerAddressTable)
                abandonedCartViewModel.insertPassengerInfoDetails(abandonedInfoTable)
                abandonedCartViewModel.insertPassengerNames(abandonedCartNameTable)
                abandonedCartViewModel.insertPassengerBaseDetails(abandonedPassengerBaseTable)
                abandonedCartViewModel.insertPassengerDetails(abandonedPassengerTable)

            }
            passengers
        }

        // Returns null, and writes no row, when the company name is missing or blank. The country
        // is always "IN", and a null GST number or phone becomes the text "null" in the request.
        val companyFactory: () -> Company? = {
            if (companyDetails == null || companyDetails.companyName == null || companyDetails.companyName.trim() == "") null else {
                val company = Company(
                    companyName = companyDetails.companyName,
                    countryCode = "IN",
                    email = companyDetails.email.toString(),
                    gstNumber = companyDetails.gstNumber.toString(),
                    phoneNumber = companyDetails.phone.toString(),
                    name = null
                )

                val abandonedCompanyTable = let {
                    AbandonedCompanyTable(
                        city = "",
                        companyName = companyDetails.companyName,
                        email = companyDetails.email ?: "",
                        gstNumber = companyDetails.gstNumber.toString(),
                        name = "",
                        phoneNumber = companyDetails.phone ?: ""
                    )
                }

                abandonedCartViewModel.insertCompanyDetails(abandonedCompanyTable)

                company
            }
        }

        // Returns null when there is no emergency contact or its last name is null or blank. The
        // relationship text is read from the spinner at this moment, and the country from the code
        // before the first "-".
        val emergencyContactsFactory: () -> EcContact? = {
            if (emergencyContactsDetails == null || emergencyContactsDetails.lastName == null)
                null
            else {

                val contactsList = cmsRepository.aemCountryCode.countries
                val obj =
                    contactsList.firstOrNull { it.countryCode == emergencyContactsDetails.phone?.split("-")?.get(0) }

                if (emergencyContactsDetails.lastName!!.trim() == "") null else {

                    var userSalutation = emergencyContactsDetails.title.toString()
                    if (userSalutation.contains("(")) {
                        userSalutation = userSalutation.substring(0, 2)
                    }
                    // An empty title makes substring throw; "MS" becomes "Ms".
                    var passengerSalutation = userSalutation.substring(0, 1).uppercase(Locale.getDefault()) + userSalutation
                        .substring(1).lowercase(Locale.getDefault())

                    val eContact = let {
                        EcContact(
                            internationalCountryCode = "",
                            countryCode = obj?.countryId.toString(),
                            countryName = obj?.countryName.toString(),
                            relationShip = binding.relationship.selectedItem.toString(),
                            email = emergencyContactsDetails.email.toString(),
                            name = let {
                                EcContactName(
                                    emergencyContactsDetails.firstName.toString(),
                                    emergencyContactsDetails.lastName!!,
                                    passengerSalutation)
                            },
                            phoneNumber = emergencyContactsDetails.phone
                                ?: throw NullPointerException(),
                        )
                    }

                    val abandonedEContactNameTable = let {
                        AbandonedENameContactTable(
                            first = CryptoManager.encryption(emergencyContactsDetails.firstName.toString()),
                            last = CryptoManager.encryption(emergencyContactsDetails.lastName.toString()),
                            middle = "",
                            suffix = "",
                            title = emergencyContactsDetails.title.toString()
                        )
                    }

                    // phone?.split("-")?.get(1) throws for a phone without "-". A null
                    // relationship position is stored as 10.
                    val abandonedEContactTable = let {
                        AbandonedEContactTable(
                            countryCode = CryptoManager.encryption(emergencyContactsDetails.phone?.split("-")?.get(0)),
                            email = CryptoManager.encryption(emergencyContactsDetails.email.toString()),
                            phoneNumber = CryptoManager.encryption(emergencyContactsDetails.phone?.split("-")?.get(1)),
                            relationShip = emergencyContactsDetails.relationship ?: 10
                        )
                    }

                    abandonedCartViewModel.insertPassengerENameContacts(abandonedEContactNameTable)
                    abandonedCartViewModel.insertEContactDetails(abandonedEContactTable)

                    eContact
                } } }

        // The company, emergency, primary and passenger parts are built in this order, and each
        // writes its abandoned-cart rows as it is built.
        val companyInfo = companyFactory()
        val emergencyContact = emergencyContactsFactory()
        val primaryContact = pContact()
        val passengerList = passengersFactory()

        // The request's token comes from searchFlightViewModel, not from the
        // bookingViewModel.navToken used for the wheelchair and fare calls. A null token becomes
        // "".
        val addPassengerRequest = let {
            AddPassengerRequestWrapper(
                AddPassengerRequest(
                    companyInfo,
                    emergencyContact,
                    passengerList,
                    primaryContact
                ),
                searchFlightViewModel.navToken?.value ?: ""
            )
        }

        // The add-ons screen receives every passenger except infants.
        val setPassengerList = bookingViewModel.detailedPassengers.value
            ?.filter{
                it.passengerType != PassengerType.INFANT
            }
        addOnsViewModel.setPassengerDetails(
            setPassengerList ?: ArrayList<PassengerDetails>())

        bookingViewModel.updatePassengerDetails(addPassengerRequest)
    }

    private fun savePassengerDetails(){
        if(validateMandatoryDetails())
            updateBookingDetails()
    }

    /**
     * A member extension, so it can only be used inside this class.
     */
    fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

    /**
     * Needs the whole text to match the platform's e-mail pattern; a partial match is not enough.
     */
    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isNumberValid(phone: String): Boolean {
        return Patterns.PHONE.matcher(phone).matches()
    }

    /**
     * Requires every emergency field, a title and a relationship. The all-fields check comes
     * second, so the later branches only catch fields made of spaces, a number shorter than the
     * country's length, or a malformed e-mail. A code missing from countryItemList makes the !!
     * calls throw.
     */
    fun validateEmergencyContactDetails(): Boolean {
        val firstName = binding.editTextName.text.toString()
        val familyName = binding.editTextSurname.text.toString()
        val countryCode = binding.txtCountryCodeOne.text.toString()
        val mobileNo = binding.editTextPhoneOne.text.toString()
        val email = binding.editTextEmailOne.text.toString()
        val relationship = binding.relationship.selectedItemPosition

        if (binding.title.selectedItemPosition == 0) {
            Utils.showSnackbar(requireActivity(), "Please select salutation")
            return false
        }else if (firstName.isEmpty() || familyName.isEmpty() || email.isEmpty() || mobileNo.isEmpty() || relationship == 0) {
            Utils.showSnackbar(requireActivity(), "Please fill emergency contact details")
            return false
        }
        else if (firstName.trim().isEmpty() && (!(familyName.isBlank()) || !(email.isBlank()) || !(mobileNo.isBlank()) || relationship != 0)) {
            Utils.showSnackbar(requireActivity(), "Please enter First Name in Emergency Contact")
            return false
        }
        else if (familyName.trim().isEmpty() && (!(firstName.isBlank()) || !(email.isBlank()) || !(mobileNo.isBlank()) || relationship != 0)) {
            Utils.showSnackbar(requireActivity(), "Please enter Family Name in Emergency Contact")
            return false
        }
        else if (email.trim().isEmpty() && (!(firstName.isBlank()) || !(familyName.isBlank()) || !(mobileNo.isBlank()) || relationship != 0)) {
            Utils.showSnackbar(requireActivity(), "Please enter Email Id in Emergency Contact")
            return false
        }
        // The mobile number needs at least the digit count configured for the selected country code
        else if (mobileNo.trim().length < countryItemList.firstOrNull { it.countryCode == countryCode }?.maxLength!!.toInt() && (!(firstName.isBlank()) || !(familyName.isBlank()) || !(email.isBlank()) || relationship != 0)) {
            // With a country maxLength of 10, the message reads "Please enter 10 digit Mobile
            // number in Emergency Contact".
            Utils.showSnackbar(requireActivity(), "Please enter ${countryItemList.firstOrNull { it.countryCode == countryCode }?.maxLength!!.toInt()} digit Mobile number in Emergency Contact")
            return false
        }
        else if(email.isNotBlank() && !isEmailValid(email)){
            Utils.showSnackbar(requireActivity(), "Please enter valid email id in Emergency Contact")
            return false
        }
        return true
    }

    /**
     * Checks the guests, the emergency contact, the company details and the primary contact.
     * The emergency contact and company sections are only checked once any of their fields is filled.
     * Shows a snackbar for the first problem found and returns false, or returns true if all is valid.
     */
    fun validateMandatoryDetails(): Boolean {
        // Only the final branch sets this to true, so every earlier message returns false.
        var isValid = false
        val gst = binding.gstInput.text
        val company = binding.editCompanyOne.text
        val emailTwo = binding.editTextEmailTwo.text
        val firstName_ = binding.editTextNameOthers.text.toString()
        val lastName_ = binding.editTextLastNameOthers.text.toString()
        val titleEither = binding.title.selectedItemPosition
        // title holds the emergency first name. The emergency checks below fire only when at least
        // one emergency field is filled.
        val title = binding.editTextName.text
        val familyName = binding.editTextSurname.text
        val email = binding.editTextEmailOne.text
        val emerg_num = binding.editTextPhoneOne.text
        val relationShip = binding.relationship.selectedItemPosition
        val passengerDetails = bookingViewModel.getDetailedPassengers().value
        // countryCodeEmer holds the primary code and countryCode the emergency code. Each is
        // checked against its own phone field below.
        val countryCodeEmer=binding.txtCountryCode.text.toString()
        val countryCode=binding.txtCountryCodeOne.text.toString()
        // passengerDetails!! throws when there is no list. An empty list gives a size of −1 and an
        // empty loop.
        val size = passengerDetails!!.size - 1
        for (j in 0..size) {
            val passengerGuesName = passengerDetails[j].firstName
            // equals(null, ignoreCase = true) is true only for a null first name; an empty name
            // counts as filled.
            val firstNameEqualsNull: Boolean = passengerGuesName.equals(null, ignoreCase = true)
            if (firstNameEqualsNull) {
                guestName = true
                break
            } else {
                guestName = false
                Utils.write("firstname==$passengerGuesName")
            }

            if (j == size) break
        }
        var passType = ""
        // Keeps the name of the last passenger whose gender is exactly "". A null gender does not
        // count.
        for (j in passengerDetails) {
            if (j.gender==""){
                passType = j.firstName+ " "+j.lastName
            }

        }
        var childcount = 0
        var adultcount = 0
        var seniorCount = 0
        var docAge = 0
        for (i in 0 until passengerDetails.size) {
            val passengerGuesName = passengerDetails[i].firstName
            val firstNameEqualsNull: Boolean = passengerGuesName.equals(null, ignoreCase = true)
            if (firstNameEqualsNull) {
                guestName = true
                break
            } else {
                guestName = false
                Utils.write("firstname==$passengerGuesName")
            }
        }

        // Flags an adult under 12, a child under 2 or over 11, a senior under 60, or a doctor or
        // nurse under 20. A null age is skipped, so an adult of age 10 gives the adult
        // date-of-birth message.
        for (j in passengerDetails) {
            if (j.passengerType == PassengerType.ADULT) {
                val xg = j.age?.toInt()
                if (xg != null) {
                    if (xg < 12) {
                        adultcount = 1
                    }
                }
            } else if (j.passengerType == PassengerType.CHILD) {
                val xg = j.age?.toInt()
                if (xg != null) {

                    if (xg < 2 || xg > 11) {
                        childcount = 1
                    }
                }
            } else if (j.passengerType == PassengerType.SENIORCITIZEN) {
                val xg = j.age?.toInt()
                if (xg != null) {
                    if (xg < 60) {
                        seniorCount = 1
                    }
                }
            } else if (j.passengerType == PassengerType.DOCTORNURSES) {
                val xg = j.age?.toInt()
                if (xg != null) {
                    if (xg < 20) {
                        docAge = 1
                    }
                }
            }
        }
        // Only the first flagged category, in the order adult, child, senior, doctor, gets a
        // message.
        if (adultcount == 1) {
            Utils.showSnackbar(
                requireActivity() as Activity,
                getString(R.string.dob_correct_adult)
            )
        } else if (childcount == 1) {
            Utils.showSnackbar(
                requireActivity() as Activity,
                getString(R.string.dob_correct_child)
            )
        } else if (seniorCount == 1) {
            Utils.showSnackbar(
                requireActivity() as Activity,
                getString(R.string.dob_correct_senior)
            )
        } else if (docAge == 1) {
            Utils.showSnackbar(
                requireActivity() as Activity,
                getString(R.string.dob_correct_doctor)
            )
        } else {
            // The pattern accepts exactly 15 characters: 2 digits, 5 letters, 4 digits, 1 letter,
            // 1 digit 1 to 9 or letter, an upper-case Z, and 1 letter or digit.
            val regex =
                "[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[Z]{1}[0-9a-zA-Z]{1}" // pattern example:- 12ABCDE1234F3Z1
            val pattern = Pattern.compile(regex)
            // The title and relationship are required as soon as any of the emergency first name,
            // surname, e-mail or number is filled. The relationship on its own does not require
            // them.
            if (titleEither == 0 && !(title.isBlank() && familyName.isBlank() && email.isBlank() && emerg_num.isBlank())
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please select title in Emergency Contact" )
            } else if (binding.relationship.selectedItemPosition == 0 && !(title.isBlank() && familyName.isBlank() && email.isBlank() && emerg_num.isBlank())) {
                Utils.showSnackbar(requireActivity() as Activity, "Please select Relationship in Emergency Contact")
            } else if (binding.editTextName.text.toString().trim()
                    .isEmpty() && !(familyName.isBlank() && email.isBlank() && emerg_num.isBlank() && relationShip == 0)
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter First Name in Emergency Contact")
            } else if (binding.editTextSurname.text.toString().trim()
                    .isEmpty() && !(title.isBlank() && email.isBlank() && emerg_num.isBlank() && relationShip == 0)
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Family Name in Emergency Contact")
            } else if (binding.editCompanyOne.text.toString().trim()
                    .isEmpty() && !(gst.isBlank() && emailTwo.isBlank())
            ) {
                // Company name and e-mail are required only once a GST number or the other company
                // field is filled.
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Company Name in Company Details")
            } else if (binding.editTextEmailOne.text.toString().trim()
                    .isEmpty() && !(title.isBlank() && familyName.isBlank() && emerg_num.isBlank() && relationShip == 0)
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Email Id in Emergency Contact")
            } else if (binding.editTextPhoneOne.text!!.toString().trim().length<countryItemList.find { it.countryCode == countryCode }?.maxLength!!.toInt() && !(title.isBlank() && familyName.isBlank() && email.isBlank() && relationShip == 0)
            ) {
                // A number shorter than the emergency country's maxLength fails once any other
                // emergency field is filled. A code missing from countryItemList throws.
                Utils.showSnackbar(requireActivity() as Activity, "Please enter ${countryItemList.find { it.countryCode == countryCode }?.maxLength!!.toInt()} digit Mobile number in Emergency Contact" )
            } else if (binding.editTextEmailTwo.text.toString().trim()
                    .isEmpty() && !(gst.isBlank() && company.isBlank())
            ) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Email Id in Company Details")
            } else if (binding.guestSpinner.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity() as Activity, "Please select guest in Primary Contact")
            } else if (binding.editTextEmail.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity() as Activity, "Please enter Email Id in Primary Contact")
            } else if (binding.titleView.selectedItemPosition == 0) {
                Utils.showSnackbar(requireActivity() as Activity, "Please select Title in Primary Contact")
            }
            else if ((isEmailValid(binding.editTextEmail.text)==false && binding.editTextEmail.text.isNotBlank()) ) {
                    Utils.showSnackbar(requireActivity() as Activity,"Please enter valid email id in Primary Contact")
            }
            else if ((isEmailValid(binding.editTextEmailOne.text)==false && binding.editTextEmailOne.text.isNotBlank()) ) {
                Utils.showSnackbar(requireActivity() as Activity,"Please enter valid email id in Emergency Contact")
            }
            else if ((isEmailValid(binding.editTextEmailTwo.text)==false && binding.editTextEmailTwo.text.isNotBlank()) ) {
                Utils.showSnackbar(requireActivity() as Activity,"Please enter valid email id in Company Detail")
            }
            else if (binding.editTextPhone.text!!.toString().trim().length<countryItemList.find { it.countryCode == countryCodeEmer }?.maxLength!!.toInt()) {
                // The primary number must have at least the country's maxLength digits; a code
                // missing from countryItemList throws.
                Utils.showSnackbar(requireActivity() as Activity,"Please enter ${countryItemList.find { it.countryCode == countryCodeEmer }?.maxLength!!.toInt()} digit mobile number in Primary contact")
            }
            else if ((pattern.matcher(binding.gstInput.text).matches()==false && binding.gstInput.text.isNotBlank()) ) {
                // The GST pattern is checked only when a GST number is entered, and must match the
                // whole value.
                Utils.showSnackbar(requireActivity() as Activity,"Please enter valid gst Number")
            }
            else if (guestName){
                Utils.showSnackbar(requireActivity() as Activity,"Please fill all the guest details")
            }
            else if ( firstName_.trim().isEmpty()) {
                Utils.showSnackbar(
                    requireActivity() as Activity,
                    "Primary Contact Name should not be empty"
                )
            } else if ( lastName_.trim().isEmpty()) {
                Utils.showSnackbar(
                    requireActivity() as Activity,
                    "Primary Contact last Name should not be empty"
                )
            }

            else if (passType.trim().isNotEmpty() && passType.trim().length>0){
                Utils.showSnackbar(
                    requireActivity() as Activity,
                    "Please select title for $passType guest"
                )
            }
            else {
                // An infant without an associated adult blocks saving even when every other check
                // passes.
                var infant = false
                for (passenger in passengerDetails) {
                    val passType=passenger.passengerType
                    if (passType == PassengerType.INFANT && passenger.associatedAdult == null){
                        infant = true
                    }
                }
                if (infant){
                    Utils.showSnackbar(requireActivity() as Activity, "Please select Travelling with for infant")
                }
                else isValid = true
            }
        }
        return isValid
    }



    private fun setDataToView() {

    }

    /**
     * Applies a country picked from the list to the section named by contactType. It sets the
     * code, flag and length filter, clears the phone number so a number typed for the previous
     * country does not carry over, and hides the list. position indexes countryItemList directly.
     */
    private fun selectItemListener(position: Int) {
        if (contactType != null && contactType.equals("primary")) {
            maxLengthItem = countryItemList[position].maxLength.toInt()
            binding.txtCountryCode.text = countryItemList[position].countryCode

            val countryx = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
            binding.apply {
                val url = AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryx!!.countryFlag
                countryIcon.load(url)
                editTextPhone.text.clear()
                editTextPhone.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(maxLengthItem))
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }
        if (contactType != null && contactType.equals("emergency")) {
            maxLengthItem = countryItemList[position].maxLength.toInt()
            binding.txtCountryCodeOne.text = countryItemList[position].countryCode
            val countryx = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            binding.apply {
                val url = AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryx!!.countryFlag
                countryIconOne.load(url)
                editTextPhoneOne.text.clear()
                editTextPhoneOne.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxLengthItem))
                binding.emergencyRecyclerCountryCode.visibility = View.GONE
            }
        }
    }

    /**
     * resetAddPassDetails runs on every view destruction, including when another screen is opened
     * on top of this one. deleteWheelchair makes the next onCreateView of this instance send the
     * delete requests. After _binding is cleared, any binding access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bookingViewModel.resetAddPassDetails()
        addWheelchair = null
        deleteWheelchair = true
        _binding = null
    }

    fun returnValue() {

    }
}

/**
 * These are the same keys as the literals newInstance and onCreate use; those calls use the
 * literals, not these constants.
 */
private const val ARG_PARAM1: String = "param1"


private const val ARG_PARAM2: String = "param2"
