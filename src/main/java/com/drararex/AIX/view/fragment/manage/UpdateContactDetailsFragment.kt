/*
 * Runs a manage-booking form for editing a booking's primary contact, emergency contact and
 * company details. The form is filled first from checkInViewModel.withPnrData and the signed-in
 * customer's profile. Observers on activity-scoped view models then refill it whenever a guest,
 * relationship, country code or saved contact changes. Submission runs the form check and the
 * validateP, validateE, validateC email chain, ending in savePassengerDetails; its builders read
 * contacts from bookingViewModel, so setDataToViewModel must copy the form there first. A saved
 * update triggers bookingInState and the commit, and a committed booking emails the itinerary.
 */
package com.drararex.AIX.view.fragment.manage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentUpdateContactDetailBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.GuestDetailsAdapter
import com.drararex.AIX.view.adapters.manage.InfantDetailsAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import coil.load
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.MainScope
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import com.drararex.AIX.model.entity.Company
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.Utils.hideLoader
import com.drararex.AIX.model.utility.Utils.sessionTimeOutDialog
import com.drararex.AIX.model.utility.Utils.showLoader
import com.drararex.AIX.model.utility.Utils.showSnackbar
import com.drararex.AIX.model.utility.Utils.write
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import com.drararex.AIX.model.entity.AddPassengerRequest
import com.drararex.AIX.model.entity.AddPassengerRequestWrapper
import com.drararex.AIX.model.entity.CompanyContactName
import com.drararex.AIX.model.entity.EcContact
import com.drararex.AIX.model.entity.PassengerInfo
import com.drararex.AIX.model.entity.PrContact
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Resource
import android.util.Patterns
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.EcContactName
import com.drararex.AIX.model.entity.PassengerAddress
import com.drararex.AIX.model.entity.PassengerBase
import com.drararex.AIX.model.entity.PassengerBaseInfo
import com.drararex.AIX.model.entity.PassengerBaseName
import com.drararex.AIX.model.entity.PassengerProgram
import com.drararex.AIX.model.entity.PassportDetails
import com.drararex.AIX.model.entity.PrContactName
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import java.util.regex.Pattern
import com.drararex.AIX.model.repository.BookingRepository
import com.drararex.AIX.model.repository.SearchFlightRepository

/**
 * Bundle key under which newInstance stores its first string argument and onCreate reads it back
 * into param1.
 */
private const val ARG_PARAM1 = "param1"

/**
 * Bundle key for the second string argument, read back into param2 in onCreate.
 */
private const val ARG_PARAM2 = "param2"

/**
 * Fragment for the manage flow. Its state is shared with other screens through activity-scoped
 * view models, so the values it observes can be set on other screens, and the values it pushes in
 * setDataToViewModel outlive this fragment.
 */
class UpdateContactDetailsFragment : Fragment() {

    /**
     * Filled from the arguments bundle in onCreate; both stay null when the fragment is created
     * without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Backing field for the view binding. It is set in onCreateView and set back to null in
     * onDestroyView, so binding may only be read while the view exists; reading it outside that
     * window throws because of the !!.
     */
    private var _binding: FragmentUpdateContactDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Injected through Koin. Its aemCountryCode supplies the country list (codes, flags, minimum
     * and maximum phone lengths) and the damPath, which is joined with AAIAppHelper.cmsBaseUrl and
     * a flag name to form each flag image URL.
     */
    private val cmsRepository: CmsRepository by inject()
    /**
     * The view models obtained with sharedViewModel are scoped to the activity. Selections made on
     * the guest, relationship and country screens, and the results of the save and commit calls,
     * reach this fragment through them.
     */
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    val bookingViewModel: BookingViewModel by sharedViewModel()
    /**
     * Unlike the others, this view model is scoped to this fragment alone; updateBookingDetails
     * reads its nav token outside the manage-booking path.
     */
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * Working copies rebuilt from the form on each setDataToViewModel call before being pushed
     * into bookingViewModel.
     */
    private var primaryContactDetails = PrimaryContactDetails()
    private var emergencyContactsDetails = EmergencyContactsDetails()
    private var companyDetails = CompanyDetails()
    /**
     * Names the open contact section, "primaryLayer" or "emergencyLayer", and so decides which
     * phone field a country-code pick updates. It is set only when one of those two sections is
     * expanded and stays empty until then; while empty, a pick changes no field.
     */
    var from:String =""
    /**
     * Formats dates of birth as day/month/four-digit year for validateProfile, so 5 March 1990
     * becomes "05/03/1990". The lint suppression covers building the formatter without an explicit
     * Locale.
     */
    @SuppressLint("SimpleDateFormat")
    private val dobFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Set at the start of setDataToView. Every country lookup after that reads it, including the
     * text watchers and observers, so none of them may run before setDataToView.
     */
    lateinit var countryItemList: List<Countryx>
    /**
     * Keeps the primary phone field's length cap in step with the selected country. On each edit
     * it looks up the code shown in txtCountryCode and replaces the field's filters with a
     * LengthFilter of that country's maxLength; a maxLength of "10" caps input at ten characters.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // The code in txtCountryCode must match an entry in countryItemList that has a
            // maxLength; the !! throws otherwise.
            maxLengthItem = countryItemList.find {
                it.countryCode == binding.txtCountryCode.text.toString()
            }?.maxLength?.toInt()!!

            binding.editTextPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItem))
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }
    /**
     * Same rule as textWatcher, applied to the emergency phone field using txtCountryCodeOne and
     * maxLengthItemOne.
     */
    private val textWatcherOne: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            maxLengthItemOne = countryItemList.find {
                it.countryCode == binding.txtCountryCodeOne.text.toString()
            }?.maxLength?.toInt()!!

            binding.editTextPhoneOne.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItemOne))
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }
    /**
     * The minimum lengths are copied from the picked CountryCode item. The maximum lengths are
     * looked up in countryItemList and drive the LengthFilters; validateMandatoryDetails compares
     * typed numbers against the same maxLength.
     */
    var minLengthItem: Int = 0
    var  maxLengthItem: Int = 0
    var minLengthItemOne: Int = 0
    var  maxLengthItemOne: Int = 0
    /**
     * Created in setAdapter during onCreateView and reused for the life of the view.
     */
    private lateinit var guestDetailsAdapter: GuestDetailsAdapter
    private lateinit var infantDetailsAdapter: InfantDetailsAdapter
    private var pasSaved =false
    /**
     * Only restores the two optional string arguments; all view work waits for onCreateView.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }
    /**
     * Inflates the binding and wires the screen in a fixed order. setAdapter needs the guest list
     * already set, and setDataToView sets countryItemList before any listener or observer can read
     * it. The observers registered in setupViewModel deliver held LiveData values once the view
     * starts, so those values overwrite what setDataToView wrote.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUpdateContactDetailBinding.inflate(inflater, container, false)
        setAdapter()
        setDataToView()
        setupListeners()
        setupViewModel()
        setupView()
        // The relationship spinner cannot be changed by touch. Its value comes only from
        // setSelection calls in setDataToView, in the relationship and emergency observers, and in
        // setEmergencyOthersData.
        binding.relationship.isClickable = false
        binding.relationship.isEnabled = false
        // Records a screen-view analytics event for this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass,0))
        return binding.root
    }

    /**
     * Sets the toolbar title through MainActivity when that is the host. The international section
     * is shown only when the value stored under "JourneyType" is exactly "International".
     */
    private fun setupView() {
        (activity as MainActivity?)?.getToolBar(getString(R.string.update_guest))
        if(Utils.getString(requireContext(),"JourneyType")=="International"){
            binding.internationalLayout.visibility=View.VISIBLE
        }else{
            binding.internationalLayout.visibility=View.GONE
        }
            // The infant list starts visible, while the infant-pass list and every fare view stay
            // hidden. The balance that the booking-state observer writes into textTotalFare is
            // therefore not displayed.
            binding.recyclerInfantDetails.visibility=View.VISIBLE
            binding.recyclerInfantPass.visibility=View.GONE
            binding.textTotalFare.visibility=View.GONE
            binding.imgFareDropDown.visibility=View.GONE
            binding.labelFare.visibility=View.GONE

    }

    /**
     * Both adapters receive addDetailsListener, so tapping a guest or infant row opens the
     * guest-details screen for that row's index. bookingViewModel.selectedPassengers must already
     * hold a list, or the !! throws.
     */
    private fun setAdapter() {
            guestDetailsAdapter = GuestDetailsAdapter(
                bookingViewModel.selectedPassengers.value!!,
                ::addDetailsListener,
                bookingViewModel,
                manageViewModel,
                checkInViewModel,
                searchFlightViewModel,
                ::clearItemListener,
                cmsRepository
            )
            binding.recyclerGuestDetails.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerGuestDetails.adapter = guestDetailsAdapter
            infantDetailsAdapter = InfantDetailsAdapter(
                checkInViewModel,
                manageViewModel,
                ::addDetailsListener,
            )
            binding.recyclerInfantDetails.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerInfantDetails.adapter = infantDetailsAdapter
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment UpdateContactDetailsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UpdateContactDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    // Fills the contact fields of the update form from the check-in and customer data.
    private fun setDataToView() {
        // Loaded first because every phone lookup below, and later in the observers, searches this
        // list by code.
        countryItemList = cmsRepository.aemCountryCode.countries
        // Each contact block fills its own section when present: contacts.P the primary inputs,
        // contacts.O the emergency inputs and contacts.G the company inputs. An absent block
        // leaves its fields as inflated.
        val response = checkInViewModel.withPnrData.value?.data
        val contactDetails2 = response?.data?.contacts?.P
        val contactDetails = response?.data?.contacts?.O
        val companyName = response?.data?.contacts?.G

        contactDetails2?.let {
            if (it.name.first != null) {
                binding.editTextNameOthers.text = it.name.first?.toEditable()
            }

            if (it.name.last != null) {
                binding.editTextLastNameOthers.text = it.name.last?.toEditable()
            }

            // Maps stored titles to spinner positions, ignoring case: "MR" gives 1, "Ms" gives 2,
            // "mx" gives 3 and any other text gives 1. A missing title leaves position 0, which
            // validateMandatoryDetails rejects.
            if (it.name.title != null) {
                when (it.name.title?.lowercase()) {
                    "mr" -> binding.titleView.setSelection(1)
                    "ms" -> binding.titleView.setSelection(2)
                    "mx" -> binding.titleView.setSelection(3)
                    else -> binding.titleView.setSelection(1)
                }
            } else {
                binding.titleView.setSelection(0)
            }

            if (it.emailAddress != null) {
                binding.editTextEmail.text = it.emailAddress.toEditable()
            }

            // Stored numbers have the form code-number. "91-9876543210" puts 91 in the code field,
            // puts 9876543210 in the phone field and loads the flag for 91. A number without
            // exactly one dash goes whole into the phone field, and the code field keeps its
            // current text. Either way the max length is then looked up for that code, which must
            // exist in countryItemList.
            if (it.phoneNumbers.getOrNull(0)?.number != null) {
                val num = it.phoneNumbers.getOrNull(0)?.number!!.split("-")
                if (num.size == 2) {
                    binding.txtCountryCode.text = num[0].toEditable()
                    binding.editTextPhone.text = num[1].toEditable()
                    val countryX = countryItemList.firstOrNull { data -> data.countryCode == binding.txtCountryCode.text.toString() }
                    binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryX!!.countryFlag)
                } else {
                    binding.editTextPhone.text = num[0].toEditable()
                }

                val countryX = countryItemList.firstOrNull { data -> data.countryCode == binding.txtCountryCode.text.toString() }
                maxLengthItem = countryX?.maxLength!!.toInt()
                binding.editTextPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItem))
            }
        }

        // The first emergency phone number is split in the same way. Whenever this block exists,
        // the relationship spinner is reset to position 0.
        if (contactDetails != null) {
            contactDetails?.let {
                binding.editTextName.text = it.name.first.toEditable()
                binding.editTextSurname.text = it.name.last.toEditable()
                if (it.emailAddress != null) {
                    binding.editTextEmailOne.text = it.emailAddress.toEditable()
                }
                if (it.phoneNumbers.getOrNull(0)?.number != null) {
                    val num = it.phoneNumbers.getOrNull(0)?.number?.split("-")?.toTypedArray()
                    if (num?.size == 2) {
                        binding.txtCountryCodeOne.text = num[0]
                        binding.editTextPhoneOne.text = num[1].toEditable()
                        val countryX = countryItemList.firstOrNull { data -> data.countryCode == binding.txtCountryCodeOne.text.toString() }
                        binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryX!!.countryFlag)
                    } else {
                        binding.editTextPhoneOne.text = num?.get(0)?.toEditable()
                    }
                    val countryX = countryItemList.firstOrNull { data -> data.countryCode == binding.txtCountryCodeOne.text.toString() }
                    maxLengthItemOne = countryX?.maxLength!!.toInt()
                    binding.editTextPhoneOne.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItemOne))
                }
                binding.relationship.setSelection(0)
            }
        }

        // Any company block selects position 1 of the company title spinner, whatever title the
        // booking holds. It then fills the company name, email and customerNumber where they are
        // present.
        if (companyName != null) {
            companyName?.let { company ->
                binding.title2.setSelection(1)
                if (company.companyName != null) {
                    binding.editCompanyOne.text = company.companyName.toEditable()
                }
                if (company.emailAddress != null) {
                    binding.editTextEmailTwo.text = company.emailAddress.toEditable()
                }
                if (company.customerNumber != null) {
                    binding.gstInput.text = company.customerNumber.toString().toEditable()
                }
            }
        }

        // Falls back to the signed-in customer's profile for emergency fields that are still
        // empty. For each passenger whose first name equals the customer's, ignoring case, the
        // family member with emergencyContactFlag "true" supplies the first name. The surname
        // needs a last-name match, and email, phone and code need both names to match. Fields
        // already filled are not overwritten, so the first matching passenger decides.
        val fetchCustomerResponseV3 = loginSignupViewModel.fetchCustomerResponseV3().value?.data
        val passengers = checkInViewModel.detailedPassengers.value
        if (passengers != null) {
            for (i in passengers.indices) {
                if (fetchCustomerResponseV3?.brandData?.familyDetails != null) {
                    val emergencyContact = fetchCustomerResponseV3?.brandData?.familyDetails?.firstOrNull { data -> data.emergencyContactFlag == "true" }
                    if (binding.editTextName.text.isNullOrEmpty()) {
                        if (fetchCustomerResponseV3?.nameDetails?.firstName.equals(passengers[i].firstName, true)) {
                            binding.editTextName.text = emergencyContact?.givenName?.toEditable()
                        }
                    }
                    if (binding.editTextSurname.text.isNullOrEmpty()) {
                        if (fetchCustomerResponseV3?.nameDetails?.lastName.equals(passengers[i].lastName, true)) {
                            binding.editTextSurname.text = emergencyContact?.familyName?.toEditable()
                        }
                    }
                    if (fetchCustomerResponseV3?.nameDetails?.firstName.equals(passengers[i].firstName, true)) {
                        if (fetchCustomerResponseV3?.nameDetails?.lastName.equals(passengers[i].lastName, true)) {
                            if (binding.editTextEmailOne.text.isNullOrEmpty()) {
                                binding.editTextEmailOne.text = emergencyContact?.emailId?.toEditable()
                            }
                            if (binding.editTextPhoneOne.text.isNullOrEmpty()) {
                                binding.editTextPhoneOne.text = emergencyContact?.phoneNumber?.toEditable()
                            }
                            if (binding.txtCountryCodeOne.text.isNullOrEmpty()) {
                                // The profile's dialling code carries a plus, so "+91" becomes
                                // "91" to match the codes in countryItemList.
                                binding.txtCountryCodeOne.text = emergencyContact?.isdCode?.replace("+", "")
                                val countryX = countryItemList.firstOrNull { data -> data.countryCode == binding.txtCountryCodeOne.text.toString() }
                                binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryX!!.countryFlag)
                            }
                            val countryX = countryItemList.firstOrNull { data -> data.countryCode == binding.txtCountryCodeOne.text.toString() }
                            maxLengthItemOne = countryX?.maxLength!!.toInt()
                            binding.editTextPhoneOne.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItemOne))
                        }
                    }
                }
            }
        }
    }
    /**
     * Copies the whole form into bookingViewModel, which the request builders later read. Phones
     * are joined as code-number, so "91" and "9876543210" give "91-9876543210", and empty inputs
     * still give "-". The primary title is kept as a spinner position, the company title as the
     * selected text, and the emergency title is always "Mr". Each set call also fires the matching
     * observer in setupViewModel, which writes the values back into the form.
     */
    fun setDataToViewModel() {
        val email = binding.editTextEmail.text.toString()
        val stdCode=  binding.txtCountryCode.text.toString()
        val phone=  stdCode+"-"+binding.editTextPhone.text.toString()

        val title = binding.titleView.selectedItemPosition
        val firstNameOthers = binding.editTextNameOthers.text.toString()
        val lastNameOthers = binding.editTextLastNameOthers.text.toString()

        val firstName = binding.editTextName.text.toString()
       val lastName=  binding.editTextSurname.text.toString()
        val emailOne = binding.editTextEmailOne.text.toString()
        val stdCodeOne=  binding.txtCountryCodeOne.text.toString()
        val emergencyPhone=stdCodeOne+"-"+binding.editTextPhoneOne.text.toString()
        val relation= binding.relationship.selectedItemPosition
        val titleOne= binding.title2.selectedItem.toString()
        val firstNameOne  = binding.editTextName1.text.toString()
        val lastNameOne  = binding.editTextSurname1.text.toString()
        val companyOne  = binding.editCompanyOne.text.toString()
        val emailTwo  = binding.editTextEmailTwo.text.toString()
        val gstNumber  = binding.gstInput.text.toString()
        primaryContactDetails=PrimaryContactDetails(bookingViewModel.selectGuest.value,email,phone,null,title,firstNameOthers,lastNameOthers)
        bookingViewModel.setPrimaryContact(primaryContactDetails)
        emergencyContactsDetails= EmergencyContactsDetails("Mr",firstName,lastName,emailOne,emergencyPhone,relation)
        bookingViewModel.setEmergencyContact(emergencyContactsDetails)
        companyDetails= CompanyDetails(titleOne,firstNameOne,lastNameOne,companyOne,emailTwo,"",gstNumber)
        bookingViewModel.setCompanyDetails(companyDetails)

    }
    /**
     * Calls fetchFareBreakupAndState with checkInViewModel.navToken on every start, including each
     * return from the selection screens.
     */
    override fun onStart() {
        super.onStart()

        bookingViewModel.fetchFareBreakupAndState(checkInViewModel.navToken)
    }

    /**
     * Passed to both guest adapters. It navigates to the guest-details screen with the tapped row
     * index as the safe-args argument.
     */
    private fun addDetailsListener(index: Int) {
        val action = UpdateContactDetailsFragmentDirections.actionUpdateContactDetailsFragmentToUpdateGuestDetailsFragment(index)
        findNavController().navigate(action)
    }
    /**
     * Rebuilt on every expand of either country list. Items are added in countryItemList order, so
     * adapter positions equal list indexes, which selectItemListener relies on. If no code has
     * been chosen yet, a default CountryCode built from "91" and two tens is set first; this fires
     * the countryCode observer for whichever section from names. The same adapter instance backs
     * both recyclers.
     */
    private fun setupAdapter() {
       val listData= ArrayList<CountryCodeItems>()
        if (loginSignupViewModel.countryCode.value == null) {
            loginSignupViewModel.setCountryCode(CountryCode("","91",10,10))
        }
        countryItemList.forEach {
            listData.add(CountryCodeItems(imgFlag = it.countryFlag, txtCountryCode = it.countryCode, txtCountryName = it.countryName, maxLengthItem = it.maxLength.toInt(), minLengthItem = it.minLength.toInt()))
        }

        val adapter=CountryCodeAdapter(cmsRepository.aemCountryCode.damPath, countryCodeList =listData, loginSignupViewModel =loginSignupViewModel ) { position ->
            selectItemListener(position)
        }

        binding.recyclerCountryCode.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
        }
        binding.recyclerCountryCodeOne.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
        }
    }

    /**
     * Applies a tapped row to the section named by from. It hides that list, clears the old
     * number, loads the flag, writes the code and caps the phone length. When from is empty,
     * neither branch runs and the tap leaves the fields unchanged.
     */
    private fun selectItemListener(item: Int) {
        when (from) {
            "primaryLayer" -> {
                binding.recyclerCountryCode.visibility=View.GONE
                binding.editTextPhone.text.clear()
                binding.countryIcon.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.damPath}${countryItemList[item].countryFlag}") {
                }
                binding.txtCountryCode. text=countryItemList[item].countryCode

                // Looks the code up again rather than using countryItemList[item] directly, so
                // when two entries share a code, the first one's maxLength is used. A missing
                // maxLength throws.
                maxLengthItem= countryItemList.find { it.countryCode==binding.txtCountryCode.text.toString() }!!.maxLength?.toInt() ?: throw NullPointerException()
                binding.editTextPhone.filters= arrayOf(InputFilter.LengthFilter(maxLengthItem))
                return

            }
            "emergencyLayer" -> {
                binding.recyclerCountryCodeOne.visibility=View.GONE
                binding.editTextPhoneOne.text.clear()
                binding.countryIconOne.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.damPath}${countryItemList[item].countryFlag}") {
                }
                binding.txtCountryCodeOne. text=countryItemList[item].countryCode
                maxLengthItemOne= countryItemList.find { it.countryCode==binding.txtCountryCodeOne.text.toString() }!!.maxLength?.toInt() ?: throw NullPointerException()
                binding.editTextPhoneOne.filters= arrayOf(InputFilter.LengthFilter(maxLengthItemOne))
                return

            }
        }
    }

    /**
     * Wires the expand, navigate, submit and feedback controls. Every handler here only toggles
     * views or navigates, except btnSubmit, which starts validation.
     */
    private fun setupListeners() {
        // Toggles the primary code list and rebuilds its adapter each time it opens; closing only
        // hides it.
        binding.countryCode.setOnClickListener {
            if (binding.recyclerCountryCode.visibility == View.GONE) {
                binding.recyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
            } else {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }

        binding.countryCodeOne.setOnClickListener {
            if (binding.recyclerCountryCodeOne.visibility == View.GONE) {
                binding.recyclerCountryCodeOne.visibility = View.VISIBLE
                setupAdapter()
            } else {
                binding.recyclerCountryCodeOne.visibility = View.GONE
            }
        }

        // Toggles the guest and infant lists independently, each flipping its own visibility. The
        // infant block runs last, so its branch sets the final header background colour.
        binding.viewGuestDetails.setOnClickListener {
            if (binding.recyclerGuestDetails.visibility == View.GONE) {
                binding.recyclerGuestDetails.visibility = View.VISIBLE
                binding.viewGuestDetails.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
                binding.imageView18.setImageResource(R.drawable.ic_arrow_up_white)
                binding.textJourneyDate.setTextAppearance(R.style.montserrat_bold_color_white_size17)
            } else {
                binding.recyclerGuestDetails.visibility = View.GONE
                binding.imageView18.setImageResource(R.drawable.ic_arrow_down)
                binding.textJourneyDate.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.viewGuestDetails.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }

            if (binding.recyclerInfantDetails.visibility == View.GONE) {
                binding.recyclerInfantDetails.visibility = View.VISIBLE
                binding.viewGuestDetails.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
            } else {
                binding.recyclerInfantDetails.visibility = View.GONE
                binding.viewGuestDetails.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }
        }

        // Sections behave as an accordion: opening one hides the other two and greys their
        // headers. Opening the primary or emergency section also sets from. Closing a section
        // leaves from unchanged, so a later country pick still targets the last opened of those
        // two sections.
        binding.primaryLayout.setOnClickListener {
            if (binding.layout1.visibility == View.GONE) {
                from = "primaryLayer"
                binding.layout1.visibility = View.VISIBLE
                binding.layout2.visibility = View.GONE
                binding.layout3.visibility = View.GONE
                binding.txtPrimaryContacts.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.imgOne.setImageResource(R.drawable.ic_arrow_up_white)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            } else {
                binding.layout1.visibility = View.GONE
                binding.imgOne.setImageResource(R.drawable.ic_arrow_down)
                binding.txtPrimaryContacts.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }
        }

        binding.emergencyLayout.setOnClickListener {
            if (binding.layout2.visibility == View.GONE) {
                from = "emergencyLayer"
                binding.layout2.visibility = View.VISIBLE
                binding.layout1.visibility = View.GONE
                binding.layout3.visibility = View.GONE
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_up_white)
                binding.txtEmergencyContacts.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            } else {
                binding.layout2.visibility = View.GONE
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_down)
                binding.txtEmergencyContacts.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }
        }

        // Opening the company section does not change from.
        binding.companyDetailsLayout.setOnClickListener {
            if (binding.layout3.visibility == View.GONE) {
                binding.layout3.visibility = View.VISIBLE
                binding.layout1.visibility = View.GONE
                binding.layout2.visibility = View.GONE
                binding.txtCompanyDetails.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
            } else {
                binding.layout3.visibility = View.GONE
                binding.txtCompanyDetails.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }
        }

        // These open the selection screens. The form changes afterwards through the observers on
        // selectGuest, selectEmergencyGuest and relationship, not here. guestSpinner and
        // guestSpinnerDrop lead to the same destination.
        binding.guestSpinner.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_selectPrimaryPassengerFragmentManage)
        }

        binding.spinnerLayout1.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_selectEmergencyPassengerFragmentManage)
        }
        binding.guestSpinnerDrop.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_selectPrimaryPassengerFragmentManage)
        }
        binding.relationshipSpinner.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_selectRelationshipFragment)

        }
        // Checks the form, then every guest's email, then the contacts (validateP onwards).
        binding.btnSubmit.setOnClickListener(EmailValidationClickListener(this))

        // Opens the fare breakup screen; setupView hides this button.
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_guestFareBreakupFragment2)
        }

        // Click handling for the feedback button lives in NpsFeedbackClickListener, which receives
        // this fragment.
        binding.npsFeedbackButton.setOnClickListener(NpsFeedbackClickListener(this))

    }

    // Validates the primary contact email, then hands over to the emergency and company checks in turn.
    internal fun validateP() {
        // A blank primary email skips every remote check and saves at once. Otherwise the trimmed
        // address goes through Sha256ConverterUtils.base64encode and is sent with the string
        // "Android" to emailValidationAsync.
        if (binding.editTextEmail.text.toString().trim().isNotBlank()) {
            val emailStr = Sha256ConverterUtils.base64encode(binding.editTextEmail.text.toString().trim())
            val emailValidateRequest = EmailValidateRequest(emailStr, "Android")
            val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view lifecycle scope, so the work is cancelled when the view is
                // destroyed.
                val emailValidateResponse = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
                // A 401 opens the session-timeout dialog and ends the chain. Any other status
                // apart from SUCCESS and ERROR does nothing, so no save happens.
                if (emailValidateResponse.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (emailValidateResponse.status == Status.SUCCESS) {
                    // Only an explicit isValid of false stops the chain, so a SUCCESS with null
                    // data counts as valid. After a valid primary email, the chain moves on to
                    // validateE when an emergency email is entered; otherwise it hides the loader
                    // and saves.
                    if (emailValidateResponse.data != null && !emailValidateResponse.data.isValid) {
                        Utils.showSnackbar(requireActivity(), "Please enter valid email id in Primary Contact")
                        returnValue()
                        Utils.hideLoader(requireActivity())
                        return@launch
                    } else {
                        if (binding.editTextEmailOne.text.toString().trim().isBlank()) {
                            Utils.hideLoader(requireActivity())
                            savePassengerDetails()
                        } else {
                            validateE()
                        }
                    }
                } else if (emailValidateResponse.status == Status.ERROR) {
                    // An ERROR response is reported as an invalid primary email and stops the
                    // chain without saving.
                    Utils.showSnackbar(requireActivity(), "Please enter valid email id in Primary Contact")
                    Utils.hideLoader(requireActivity())
                    returnValue()
                    return@launch
                }
            }
        } else {
            Utils.hideLoader(requireActivity())
            savePassengerDetails()
        }

    }

    /**
     * Second link of the chain: checks the emergency email the same way. It goes on to validateC
     * only when a company email is entered; otherwise it saves. A blank emergency email saves
     * straight away.
     */
    private fun validateE() {
        if (binding.editTextEmailOne.text.toString().trim().isNotBlank()) {
            val emailStr = Sha256ConverterUtils.base64encode(binding.editTextEmailOne.text.toString().trim())
            val emailValidateRequest = EmailValidateRequest(emailStr, "Android")
            val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
            viewLifecycleOwner.lifecycleScope.launch {
                val emailValidateResponse = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
                if (emailValidateResponse.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (emailValidateResponse.status == Status.SUCCESS) {
                    if (emailValidateResponse.data != null && !emailValidateResponse.data.isValid) {
                        Utils.showSnackbar(requireActivity(), "Please enter valid email id in Emergency Contact")
                        returnValue()
                        Utils.hideLoader(requireActivity())
                        return@launch
                    } else {
                        if (binding.editTextEmailTwo.text.toString().trim().isBlank()) {
                            Utils.hideLoader(requireActivity())
                            savePassengerDetails()
                        } else {
                            validateC()
                        }
                    }
                } else if (emailValidateResponse.status == Status.ERROR) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid email id in Emergency Contact")
                    Utils.hideLoader(requireActivity())
                    returnValue()
                    return@launch
                }
            }
        } else {
            Utils.hideLoader(requireActivity())
            savePassengerDetails()
        }

    }

    /**
     * Last link: checks the company email and saves when it is valid or blank. A 401, an invalid
     * result or an ERROR stops without saving.
     */
    private fun validateC() {
        if (binding.editTextEmailTwo.text.toString().trim().isNotBlank()) {
            val emailStr = Sha256ConverterUtils.base64encode(binding.editTextEmailTwo.text.toString().trim())
            val emailValidateRequest = EmailValidateRequest(emailStr, "Android")
            val emailValidateRequestWrapper = EmailValidateRequestWrapper(emailValidateRequest)
            viewLifecycleOwner.lifecycleScope.launch {
                val emailValidateResponse = bookingViewModel.emailValidationAsync(emailValidateRequestWrapper).await()
                if (emailValidateResponse.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (emailValidateResponse.status == Status.SUCCESS) {
                    if (emailValidateResponse.data != null && !emailValidateResponse.data.isValid) {
                        Utils.showSnackbar(requireActivity(), "Please enter valid email id in Company Details")
                        returnValue()
                        Utils.hideLoader(requireActivity())
                        return@launch
                    } else {
                        Utils.hideLoader(requireActivity())
                        savePassengerDetails()
                    }
                } else if (emailValidateResponse.status == Status.ERROR) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid email id in Company Details")
                    Utils.hideLoader(requireActivity())
                    returnValue()
                    return@launch
                }
            }
        } else {
            Utils.hideLoader(requireActivity())
            savePassengerDetails()
        }
    }

    /**
     * Asks the manage view model to email the itinerary for the booking's record locator, using
     * the anonymous token. Absent values reach the request as the text "null", since toString() on
     * null gives that string.
     */
    private fun emailItinerary() {
        val anonymousToken =
            checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        val recordLocator =
            checkInViewModel.withPnrData.value?.data?.data?.recordLocator.toString()

        val emailReqWrapper = emailReqWrapper(anonymousToken, recordLocator)
        manageViewModel.emailItinerary(emailReqWrapper)
    }

    /**
     * When the emergency guest label reads "Others" (trimmed, in any case), clears the emergency
     * inputs. It also resets the relationship on the spinner and in bookingViewModel, so the typed
     * contact starts empty.
     */
    private fun setEmergencyOthersData() {
        val guestSpinner1Value = binding.guestSpinner1.text.toString()
        if (guestSpinner1Value.trim().equals("Others", true)) {
            binding.editTextEmailOne.text = "".toEditable()
            binding.editTextPhoneOne.text = "".toEditable()
            binding.editTextName.text = "".toEditable()
            binding.editTextSurname.text = "".toEditable()
            binding.relationship.setSelection(0)
            bookingViewModel.setRelationship(0)
        }
    }
    private var guestsList = mutableListOf<PassengerDetails>()
    private var guestNames: List<String> = mutableListOf()
    private var spinnerItems = mutableListOf<String>()
    private var mDate: String? = null
    private var totalFare: BigDecimal? = null
    private val colorBlue by lazy { requireActivity().getColor(R.color.colorBlue) }
    private val colorGrey by lazy { requireActivity().getColor(R.color.colorGrey) }

    // Wires the view model LiveData (country codes, booking state, contacts, guests,
    // passengers, company details and commit results) to the binding views.
    private fun setupViewModel() {
        // Applies a picked country code to the section named by from. LiveData replays its latest
        // value when the view starts, so an earlier pick is applied again to whichever section
        // from names at that time; with from empty, nothing changes. The minimum length comes from
        // the picked item and the maximum from countryItemList. Each delivery registers the text
        // watcher on that phone field.
        loginSignupViewModel.countryCode.observe(viewLifecycleOwner) { item ->
            var image: Countryx?
            when (from) {
                "primaryLayer" -> {
                    binding.txtCountryCode.setText(item.txtCountryCode)
                    image = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                    binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + image!!.countryFlag)
                    minLengthItem = item.minLengthItem
                    maxLengthItem = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                        ?.maxLength!!.toInt()
                    binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

                    binding.editTextPhone.addTextChangedListener(textWatcher)
                }
                "emergencyLayer" -> {
                    binding.txtCountryCodeOne.setText(item.txtCountryCode)
                    image =
                        countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
                    binding.countryIconOne.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + image!!.countryFlag)

                    maxLengthItemOne = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }?.maxLength!!.toInt()
                    minLengthItemOne = item.minLengthItem
                    binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItemOne))
                    binding.editTextPhoneOne.addTextChangedListener(textWatcherOne)
                }
            }
        }

        // Tracks the booking-state call started by bookingInState. LOADING shows the loader, and
        // SUCCESS writes balanceDue through Utils.fareStringCreation into textTotalFare;
        // balanceDue must be present. ERROR shows a message and leaves the screen by popping the
        // back stack, after the timeout dialog when the code is 401.
        manageViewModel.bookingInStateResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {

                Status.SUCCESS -> {
                    hideLoader(requireActivity())
                    write("due${resource.data?.breakdown?.balanceDue}")
                    binding.textTotalFare.text = Utils.fareStringCreation(
                        requireContext(),
                        resource.data?.breakdown?.balanceDue!!.toDouble()
                    )
                }

                Status.ERROR -> {
                    hideLoader(requireActivity())
                    if (resource.code == 401) {
                        sessionTimeOutDialog(requireActivity())
                    }
                    showSnackbar(requireActivity(), "Error in loading balance due")
                    findNavController().popBackStack()
                }

                Status.LOADING -> {
                    showLoader(requireActivity())
                }

                Status.CODE -> {
                    if (resource.code == 401) {
                        sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }
        }

        // The company section header is shown only when the booking holds a company block
        // (contacts.G). This is read once, when the observers are set up.
        val data = checkInViewModel.withPnrData.value
        val companyData = data?.data
        val secondaryContact = companyData?.data?.contacts?.G

        if (secondaryContact!=null) {
            binding.companyDetailsLayout.visibility = View.VISIBLE
        } else {
            binding.companyDetailsLayout.visibility = View.GONE
        }

        // Refills the primary inputs from the stored contact. A phone such as "91-9876543210" is
        // split at the dash into code and number; a phone without a dash goes whole into the
        // number field. The stored title is a spinner position, so 2 selects the second entry,
        // while a null title selects 1. Any selected guest clears the guest label text.
        bookingViewModel.primaryContact.observe(viewLifecycleOwner) { item ->
            if (item.email != null) {
                binding.editTextEmail.text = item.email?.toEditable()
            }

            // Only the first two dash-separated parts are used, so "91-98-76" yields code 91 and
            // number 98.
            if (item.phone != null && item.phone!!.contains("-")) {
                val value = item.phone?.split("-")?.toTypedArray()
                binding.txtCountryCode.setText(value?.get(0))
                binding.editTextPhone.text = value?.get(1)?.toEditable()
                var image = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                binding.countryIcon.load(AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + image!!.countryFlag)
            } else {
                binding.editTextPhone.text = item.phone?.toEditable()
            }
            // Recomputes the cap for whatever code the field now shows; that code must exist in
            // countryItemList.
            maxLengthItem = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }?.maxLength!!.toInt()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            if (item.title != null) {
                binding.titleView.setSelection(item.title!!.toInt())
            } else {
                binding.titleView.setSelection(1)
            }
            if (item.firstName != null) {
                binding.editTextNameOthers.text = item.firstName?.toEditable()
            }
            if (item.lastName != null) {
                binding.editTextLastNameOthers.text = item.lastName?.toEditable()
            }
            if (item.selectGuest != null) {
                binding.guestSpinner.setText("")
            }
        }

        // Unlike the primary observer, the emergency names and email overwrite the form only when
        // non-empty. The phone field is set in either branch, to the split number or to the raw
        // value.
        bookingViewModel.emergencyContact.observe(viewLifecycleOwner) { item ->
            if (!item.firstName.isNullOrEmpty()) {
                binding.editTextName.text = item.firstName?.toEditable()
            }

            if (!item.lastName.isNullOrEmpty()) {
                binding.editTextSurname.text = item.lastName?.toEditable()
            }

            if (!item.email.isNullOrEmpty()) {
                binding.editTextEmailOne.text = item.email?.toEditable()

            }

            if (!item.phone.isNullOrEmpty() && item.phone?.contains("-") == true) {
                val value = item.phone?.split("-")?.toTypedArray()
                binding.txtCountryCodeOne.setText(value!![0])
                binding.editTextPhoneOne.setText(value[1].toEditable())
                val image = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
                binding.countryIconOne.load(
                    AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + image!!.countryFlag
                )
            } else {
                binding.editTextPhoneOne.text = item.phone?.toEditable()
            }
            maxLengthItemOne = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }?.maxLength!!.toInt()
            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItemOne))

            // A null relationship resets the spinner to 0; otherwise the stored value is used as
            // the position.
            if (item.relationship != null) {
                binding.relationship.setSelection(item.relationship!!.toInt())
            } else {
                binding.relationship.setSelection(0)
            }
        }

        // Fills the emergency inputs from the chosen guest and labels the picker "salutation first
        // last"; a missing email becomes empty. After the phone and cap are applied,
        // setEmergencyOthersData clears everything again when the label is "Others".
        bookingViewModel.selectEmergencyGuest.observe(viewLifecycleOwner) { item ->
            binding.guestSpinner1.setText("${item.txtSalutation} ${item.firstName} ${item.lastName}")
            binding.editTextName.text = item.firstName?.toEditable()
            binding.editTextSurname.text = item.lastName?.toEditable()
            binding.editTextEmailOne.text = (item.email ?: "").toEditable()
            if (!item.phone.isNullOrEmpty() && item.phone?.contains("-") == true) {
                val value = item.phone?.split("-")?.toTypedArray()
                binding.txtCountryCodeOne.setText(value!![0])
                binding.editTextPhoneOne.setText(value[1].toEditable())
                val image = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
                binding.countryIconOne.load(
                    AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + image!!.countryFlag
                )
            } else {
                binding.editTextPhoneOne.text = item.phone?.toEditable()
            }

            maxLengthItemOne =
                countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }?.maxLength!!.toInt()

            binding.editTextPhoneOne.filters = arrayOf(InputFilter.LengthFilter(maxLengthItemOne))
            setEmergencyOthersData()
        }

        // The stored relationship is used directly as a spinner position.
        bookingViewModel.relationship.observe(viewLifecycleOwner) { item ->
            binding.relationship.setSelection(item.toInt())
        }

        // Fills the primary inputs from the chosen guest, then searches detailedPassengers for a
        // passenger whose first and last names both occur in the lower-cased label. The first
        // match overrides email, phone, names and title with that passenger's own data. Matching
        // is by substring, so the label "mr ann lee" matches a passenger named Ann Lee. Finally,
        // setOthersData clears the fields when the label is "Others". detailedPassengers must be
        // set, or the !! throws.
        bookingViewModel.selectGuest.observe(viewLifecycleOwner) {
            binding.guestSpinner.setText("${it.txtSalutation} ${it.firstName} ${it.lastName}")
            if (it.firstName != null) {
                binding.editTextNameOthers.text = it.firstName?.toEditable()
            }
            if (it.lastName != null) {
                binding.editTextLastNameOthers.text = it.lastName?.toEditable()
            }

            when (it.txtSalutation?.lowercase()) {
                "mr" -> {
                    binding.titleView.setSelection(1)
                }

                "ms" -> {
                    binding.titleView.setSelection(2)
                }

                "mx" -> {
                    binding.titleView.setSelection(3)
                }

                else -> {
                    binding.titleView.setSelection(1)
                }
            }
            binding.editTextEmail.text = (it.email ?: "").toEditable()

            if (it.phone != null) {
                val arr = it.phone!!.split("-").toTypedArray()
                if (arr.size == 2) {
                    binding.txtCountryCode.setText(arr[0])
                    binding.editTextPhone.setText(arr[1].toEditable())
                    val image = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                    binding.countryIcon.load(
                        AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + image!!.countryFlag
                    )
                } else {
                    binding.editTextPhone.setText(arr[0].toEditable())
                }
            }
            maxLengthItem = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }?.maxLength!!.toInt()
            binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
            val guests = checkInViewModel.detailedPassengers.value
            val selectedValue = binding.guestSpinner.text.toString().lowercase()
            for (i in 0..guests!!.size - 1) {
                // The selected guest must match both the first and the last name
                if (!selectedValue.contains(guests[i].firstName?.lowercase().toString()) ||
                    !selectedValue.contains(guests[i].lastName?.lowercase().toString())
                ) {
                    // On the last passenger, a mismatch ends the loop, just as continue would.
                    if (i == guests.size - 1) break
                    continue
                }
                if (guests[i].email != null) {
                    binding.editTextEmail.text = guests[i].email?.toEditable()
                }
                if (guests[i].phone != null) {
                    val arr = guests[i].phone!!.split("-").toTypedArray()
                    if (arr.size == 2) {
                        binding.txtCountryCode.setText(arr[0])
                        binding.editTextPhone.setText(arr[1].toEditable())
                        val image = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
                        binding.countryIcon.load(
                            AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + image!!.countryFlag
                        )
                    } else {
                        binding.editTextPhone.setText(arr[0].toEditable())
                    }
                    maxLengthItem =
                        countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }?.maxLength!!.toInt()
                    binding.editTextPhone.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
                }
                if (guests[i].firstName != null) {
                    binding.editTextNameOthers.text = guests[i].firstName?.toEditable()
                }
                if (guests[i].lastName != null) {
                    binding.editTextLastNameOthers.text = guests[i].lastName?.toEditable()
                }
                // Same title mapping as in setDataToView: mr gives 1, ms gives 2, mx gives 3,
                // anything else gives 1.
                when (guests[i].title?.lowercase()) {
                    "mr" -> {
                        binding.titleView.setSelection(1)
                    }

                    "ms" -> {
                        binding.titleView.setSelection(2)
                    }

                    "mx" -> {
                        binding.titleView.setSelection(3)
                    }

                    else -> {
                        binding.titleView.setSelection(1)
                    }
                }
                break
            }
            setOthersData()

        }

        // Titles match only in exact case: "Mr", "Ms" or "Mx". Any other value leaves the spinner
        // where it was. Null text fields become empty strings.
        bookingViewModel.companyDetails.observe(viewLifecycleOwner) {
            when (it.title.toString()) {
                "Mr" -> {
                    binding.title2.setSelection(1)
                }

                "Ms" -> {
                    binding.title2.setSelection(2)
                }

                "Mx" -> {
                    binding.title2.setSelection(3)
                }
            }
            binding.editTextName1.text = (it.firstName ?: "").toEditable()
            binding.editTextSurname1.text = (it.lastName ?: "").toEditable()
            binding.editCompanyOne.text = (it.companyName ?: "").toEditable()
            binding.editTextEmailTwo.text = (it.email ?: "").toEditable()
            binding.gstInput.text = (it.gstNumber ?: "").toEditable()
        }

        // Handles the result of updatePassengerDetails. SUCCESS starts the booking-state refresh
        // and the commit together, without waiting for one before the other, and reports the save.
        // ERROR reports the failure, with the timeout dialog for a 401.
        bookingViewModel.passengerDetails.observe(viewLifecycleOwner) {
            when (it?.status) {

                Status.SUCCESS -> {
                    bookingInState()
                    manageCommitBooking()
                    showSnackbar(requireActivity(), "Guest Details saved successfully")
                }

                Status.ERROR -> {
                    if (it.code == 401) {
                        sessionTimeOutDialog(requireActivity())
                    }
                    showSnackbar(requireActivity(), "Guest Details not saved")
                }

                Status.LOADING -> {
                    showSnackbar(requireActivity(), "Saving Details")
                }

                Status.CODE -> {
                    if (it.code == 401) {
                        sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }
        }

        // A successful commit sends the itinerary email and opens the booking status dialog;
        // errors only show a snackbar.
        manageViewModel.commitBooking.observe(viewLifecycleOwner) {
            when (it?.status) {

                Status.SUCCESS -> {
                    this.emailItinerary()
                    findNavController().navigate(R.id.bookingStatusDialog)
                }

                Status.ERROR -> {
                    showSnackbar(requireActivity(), "Error in Commit Booking")
                }

                Status.CODE -> {
                    if (it.code == 401) {
                        sessionTimeOutDialog(requireActivity())

                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Builds a profile-validation request from one passenger. On success it copies the returned
     * loyalty and pass details, in place, into the matching entry of detailedPassengers. The phone
     * must be code-number, with a plus allowed, so "+91-9876543210" gives code 91 and number
     * 9876543210. A phone without a dash makes get(1) throw, and the !! requires dateOfBirth.
     */
    private fun validateProfile(passengerDetail: PassengerDetails) {

        val address = com.drararex.AIX.model.entity.loginSignup.PassengerAddress(
            countryCode = passengerDetail.phone?.split("-")?.get(0)?.trim()?.replace(
                "+",
                ""
            ) ?: "", emailAddress = passengerDetail.email ?: "",
            phone = passengerDetail.phone?.split("-")?.get(1) ?: ""
        )

        val infoDate = Info(
            dateOfBirth = dobFormat.format(passengerDetail.dateOfBirth?.time!!)
        )

        val names = ProfileName(
            first = passengerDetail.firstName ?: "",
            middle = passengerDetail.middle ?: "",
            last = passengerDetail.lastName ?: "",
            title = passengerDetail.title ?: ""
        )

        val passengerBase = com.drararex.AIX.model.entity.loginSignup.PassengerBase(
            info = infoDate,
            name = names
        )

        val validateProfileRequest = ValidateProfileRequest(
            passengerAddress = address,
            passengerBase = passengerBase
        )

        // Runs in MainScope, which is not tied to the view, so the activity != null checks guard
        // the UI calls made after the await.
        MainScope().launch {
            bookingViewModel.validateProfileDetailsAsync(
                ValidateProfileRequestWrapper(
                    validateProfileRequest
                )
            ).await().let { item ->
                when (item.status) {
                    Status.LOADING -> {

                        if (activity != null) {
                            Utils.showLoader(requireActivity())
                        }
                    }

                    Status.SUCCESS -> {
                        // Children are not validated; their loyalty details are cleared instead
                        if (passengerDetail.passengerType != PassengerType.CHILD) {
                            val list = checkInViewModel.detailedPassengers.value

                            val passenger =
                                list?.firstOrNull { it.passengerKey == passengerDetail.passengerKey }

                            // The first loyaltyInfo entry supplies the slab name and tier number.
                            // The pass fields are written with toString(), so absent values become
                            // the text "null"; getPassengers later skips building a program when
                            // neuStatus is "null".
                            passenger?.apply {
                                val cu =
                                    item.data?.loyaltyInfo?.size ?: 0
                                if (cu > 0) {
                                    loyaltySlabName =
                                        item.data?.loyaltyInfo?.get(0)?.currentSlab.toString()
                                    loyaltyTierSNo =
                                        item.data?.loyaltyInfo?.get(0)?.slabSNo
                                }
                                neuEndDate =
                                    item.data?.neuPassInfo?.endDate.toString()
                                neuStartDate =
                                    item.data?.neuPassInfo?.startDate.toString()
                                neuPlanName =
                                    item.data?.neuPassInfo?.planName.toString()
                                neuStatus =
                                    item.data?.neuPassInfo?.status.toString()

                            }
                        } else {
                            val list = checkInViewModel.detailedPassengers.value

                            val passenger =
                                list?.firstOrNull { it.passengerKey == passengerDetail.passengerKey }

                            passenger?.apply {
                                customerSlab = null
                                loyaltySlabName = ""
                                loyaltyTierSNo = ""
                                customerNumber = null
                                validatedPassenger = false
                                neuEndDate = ""
                                neuStartDate = ""
                                neuPlanName = ""
                                neuStatus = ""
                            }
                        }

                    }

                    // A CODE status other than 401 only hides the loader.
                    Status.CODE -> {
                        if (item.code == 401 && activity != null) {
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())
                        } else {
                            Utils.hideLoader(requireActivity())
                        }
                    }

                    Status.ERROR -> {
                        if (activity != null) {
                            Utils.hideLoader(requireActivity())
                        }

                        if (item.code == 401 && activity != null) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
            }
        }

    }

    /**
     * Counterpart of setEmergencyOthersData for the primary section. An "Others" label empties the
     * primary inputs and returns the title spinner to position 0, which validateMandatoryDetails
     * then rejects until a title is chosen.
     */
    private fun setOthersData() {
        val guestSpinner =
        binding.guestSpinner
        val selectedValue = guestSpinner.text.toString()
        if (selectedValue.trim().equals("Others", ignoreCase = true)) {
            binding.editTextEmail.text = "".toEditable()
            binding.editTextPhone.text = "".toEditable()
            binding.editTextNameOthers.text = "".toEditable()
            binding.editTextLastNameOthers.text = "".toEditable()
            binding.titleView.setSelection(0)
        }
    }

    /**
     * Requests the current booking state with the anonymous token; the result arrives in the
     * bookingInStateResponse observer. A missing token is sent as "null".
     */
    private fun bookingInState() {
        val anonymousToken =
            checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        manageViewModel.bookingInState(anonymousToken)
    }

    /**
     * Adds the first entry's add-ons, fees and taxes, and passenger fare, plus the second entry's
     * when present. For example, 100 + 20 + 500 gives 620, and a second entry of 50 + 10 + 400
     * makes the text 1080. The first entry must exist.
     */
    private fun getTotalFare(fareBreakupResponse: FareBreakupResponse) {
        var total =
            fareBreakupResponse[0].totalAddOns + fareBreakupResponse[0].totalFeeAndTaxes + fareBreakupResponse[0].totalPasengerFare

        binding.textTotalFare.text = "$total"

        if (fareBreakupResponse.size > 1) {
            total =
                total + (fareBreakupResponse[1].totalAddOns + fareBreakupResponse[1].totalFeeAndTaxes + fareBreakupResponse[1].totalPasengerFare)
            binding.textTotalFare.text = "$total"
        }
    }

    /**
     * Collects the company, emergency, primary and passenger payloads into one
     * AddPassengerRequest. Any contact builder may yield null, and the request is sent with that
     * null as is. The result comes back through bookingViewModel.passengerDetails.
     */
    private fun updateBookingDetails() {
        val companyDetails: Company? = getCompanyDetails()
        val ecContact: EcContact? = getEmergencyContacts()
        val prContact: PrContact? = getPrimaryContacts()
        val passengers: List<PassengerInfo> = getPassengers()
        val addPassengerPO = AddPassengerRequest(
            company = companyDetails,
            ecContact = ecContact,
            passengers = passengers,
            prContact = prContact
        )
        // On the manage-booking path, the check-in nav token is used and the guest-update status
        // is recorded. Otherwise the token comes from searchFlightViewModel and must be set.
        if (manageViewModel.navIndicator.value.equals("FromManageBooking")) {
            bookingViewModel.updatePassengerDetails(
                AddPassengerRequestWrapper(addPassengerPO,checkInViewModel.navToken)
            )
            checkInViewModel.putGuestUpdateStatus()
        } else {
            bookingViewModel.updatePassengerDetails(
                AddPassengerRequestWrapper(addPassengerPO,searchFlightViewModel.getNavToken().value!!)
            )
        }
    }

    /**
     * Returns null when the stored company name trims to empty, when there are no stored details,
     * or when the name, email or gstNumber is null. Otherwise it builds a Company with country
     * code "In", an empty phone and an empty middle name. A gstNumber of "" still builds a
     * company.
     */
    fun getCompanyDetails(): Company? {
        val companyDetails = bookingViewModel.companyDetails.value
        if (companyDetails?.companyName?.trim().equals(""))
            return null
        return if (companyDetails != null) {
            companyDetails.companyName?.let { companyName ->
                companyDetails.email?.let { email ->
                    companyDetails.gstNumber?.let { gstNumber ->
                        Company(
                            companyName = companyName,
                            countryCode = "In",
                            email = email,
                            gstNumber = gstNumber,
                             name = CompanyContactName(
                                 first = companyDetails.firstName?:"",
                                 middle = "",
                                 last = companyDetails.lastName?:"",
                                 title = companyDetails.title?:""
                             ),
                            phoneNumber = ""
                        )
                                   }
                }
            }
        } else null
    }

    /**
     * Builds the emergency contact from bookingViewModel, not from the form. A blank last name
     * means no emergency contact, so the result is null. Email, phone, first name, last name and
     * title must all be non-null. The name is always sent with title "Mr", whatever the stored
     * title, alongside the fixed strings "IN" and "Relative".
     */
    private fun getEmergencyContacts(): EcContact? {
        var ecContact: EcContact? = null
        val emergencyContactDetails: EmergencyContactsDetails? =
        		bookingViewModel.emergencyContact?.value

        if (emergencyContactDetails?.lastName != null &&
            emergencyContactDetails.lastName?.trim().toString() == ""
        ) return null

        if (emergencyContactDetails != null) {
            val emergencyEmail = emergencyContactDetails.email
            val emergencyMobileNumberFromData = emergencyContactDetails.phone
            if (emergencyEmail != null && emergencyMobileNumberFromData != null) {
                val emergencyFirstName = emergencyContactDetails.firstName
                val emergencyLastName = emergencyContactDetails.lastName
                val emergencyTitle = emergencyContactDetails.title

                val emergencyContactName: EcContactName? =
                    if (emergencyFirstName != null && emergencyLastName != null) {
                        if (emergencyTitle != null) {
                            EcContactName(
                                emergencyFirstName,
                                emergencyLastName,
                                "Mr"
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                if (emergencyContactName != null) {

                    // The dialling code is the part of the stored number before the "-"
                    val countryCodeSelected: Countryx? = cmsRepository.aemCountryCode.countries.firstOrNull {
                        it.countryCode == emergencyMobileNumberFromData.split("-")[0]
                    }

                    // A dialling code with no matching country gives the text "null" for the
                    // country name and id, through toString().
                    ecContact = EcContact(
                        "IN",
                        countryCodeSelected?.countryName.toString(),
                        countryCodeSelected?.countryId.toString(),
                        "Relative",
                        emergencyEmail,
                        emergencyContactName,
                        emergencyMobileNumberFromData
                    )
                }
            }
        }
        return ecContact
    }

    /**
     * Builds the primary contact from bookingViewModel. Title positions map 1 to "Mr", 2 to "Ms",
     * 3 to "Mx", and anything else, such as 0, to "Mr". Both names, the email, the phone and the
     * title must be non-null, or the result is null. The middle name is always empty.
     */
    private fun getPrimaryContacts(): PrContact? {
        val primaryContactDetails: PrimaryContactDetails? =
        		bookingViewModel.primaryContact.value

        var prContact: PrContact? = null

        if (primaryContactDetails != null) {

            val primaryEmail = primaryContactDetails.email
            val primaryMobileNumberFromData = primaryContactDetails.phone
            if (primaryEmail != null && primaryMobileNumberFromData != null) {
                val primaryFirstName = primaryContactDetails.firstName
                val primaryMiddleName = ""
                val primaryLastName = primaryContactDetails.lastName
                val primaryTitle = primaryContactDetails.title
                val customerNumber = primaryContactDetails.customerNumber

                val primaryContactName: PrContactName? =
                    if (primaryFirstName != null && primaryLastName != null) {
                        if (primaryTitle != null) {
                            val title: String =
                                when (primaryTitle) {
                                    1 -> "Mr"
                                    2 -> "Ms"
                                    3 -> "Mx"
                                    else -> {
                                        "Mr"
                                    }
                                }

                            PrContactName(
                                primaryFirstName,
                                primaryMiddleName,
                                primaryLastName,
                                title
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                if (primaryContactName != null) {

                    // The dialling code is the part of the stored number before the "-"
                    val countryCodeSelected: Countryx? = cmsRepository.aemCountryCode.countries.firstOrNull {
                        it.countryCode == primaryMobileNumberFromData.split("-")[0]
                    }

                    // The dialling code must match a country with a countryId, or the !! throws.
                    prContact = PrContact(
                        countryCode = "IN",
                        internationalCountryCode = countryCodeSelected?.countryId!!,
                        countryName = countryCodeSelected.countryName,
                        currentSlab = null,
                        email = primaryEmail,
                        name = primaryContactName,
                        phoneNumber = primaryMobileNumberFromData,
                        customerNumber = customerNumber
                    )
                }
            }
        }
        return prContact
    }

    /**
     * Produces one PassengerInfo per detailed passenger, flagged not infant, followed by one per
     * entry of checkInViewModel.infantList, flagged infant. Each entry is matched to the booking's
     * passenger by passengerKey to decide which loyalty data to send. Every entry uses the origin
     * of the booking's first journey, which must be present.
     */
    fun getPassengers(): List<PassengerInfo> {

        val paxList: List<PassengerDetails>? = checkInViewModel.detailedPassengers.value

        var titleName: String?
        var gender: String?

        val payloadPassengerList : MutableList<PassengerInfo> = mutableListOf()

        // Local helper that appends to payloadPassengerList and writes the outer titleName and
        // gender variables; a null title or gender becomes "".
        fun addPassenger(pax: PassengerDetails, isInfant: Boolean) {
            val pnrPax: PnrPassenger? =
                checkInViewModel.withPnrData.value?.data?.data?.passengers?.find {
                    it.passengerKey == pax.passengerKey
                }

            titleName = if (pax.title == null) {
                ""
            } else {
                pax.title
            }
            gender = if (pax.gender == null) {
                ""
            } else {
                pax.gender
            }

            val newEmail = pax.email ?: ""
            val newPhone = pax.phone ?: ""
            val newDOB = if (pax.dateOfBirth != null){Utils.formatRequestDate(pax.dateOfBirth!!)} else {""}

            var loyaltySlab: String? = ""
            var customerNumber: String? = ""
            var discountCode = ""
        var program: PassengerProgram? = null
        // When the booking passenger's first address carries the same phone as the edited
        // passenger, the booking's customer number, discount code and program are resent. The slab
        // is empty for EXTRASEAT; otherwise it is loyaltySlabName when non-empty, or else
        // customerSlab.
        if (pnrPax?.addresses?.size ?: 0 > 0 &&
            pax.phone == pnrPax?.addresses?.get(
            0
        )?.phone
        ) {
            loyaltySlab =
                if (pax.passengerType == PassengerType.EXTRASEAT) {
                    ""
                } else if (pax.loyaltySlabName != "") {
                    pax.loyaltySlabName
                } else {
                    pax.customerSlab
                }
            customerNumber = pnrPax?.customerNumber
            discountCode = pnrPax?.discountCode ?: ""
            program = if (pnrPax?.program != null) {
                PassengerProgram(
                    pnrPax.program.code ?: "",
                    pnrPax.program.levelCode ?: "",
                    pnrPax.program.number ?: ""
                )
            } else {
                null
            }
        } else {
            // Otherwise a program is built from validated loyalty data, when a slab name is set
            // and neuStatus is not the text "null". An "active" or empty status gives program
            // "TLN" and level "T" + tier + "N", so tier "3" gives "T3N". Any other status gives
            // "TLP" and "T0" + tier, such as "T03". The number is the passenger's own customer
            // number or, when that is empty, the booking's.
            if (pax.loyaltySlabName != "" &&
                pax.loyaltySlabName != null &&
                pax.neuStatus != "null"
            ) {
                val programCode =
                    if (pax.neuStatus == "active" || pax.neuStatus == "") {
                        "TLN"
                    } else {
                        "TLP"
                    }

                val levelCode =
                    if (pax.neuStatus == "active" || pax.neuStatus == "") {
                        "T" + pax.loyaltyTierSNo + "N"
                    } else {
                        "T0" + pax.loyaltyTierSNo
                    }

                // In this branch the slab, customer number and discount code are sent empty, and
                // only the program carries loyalty data.
                loyaltySlab = ""
                customerNumber = ""
                discountCode = ""
                val _number =
                    if (pax.customerNumber.isNullOrEmpty()) {
                        pnrPax?.customerNumber ?: ""
                    } else {
                        pax.customerNumber ?: ""
                    }
                program = PassengerProgram(programCode, levelCode, _number)
            }
        }

        // The address uses the fixed "IN" and "India" with the passenger's email and phone, each
        // empty when null. Dates of birth go through Utils.formatRequestDate, and a null date
        // becomes "".
        payloadPassengerList.add(
            PassengerInfo(
                isInfantRequired = isInfant,
                passengerAddress = PassengerAddress(
                    "IN",
                    "India",
                    newEmail,
                    newPhone,
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        0
                    )?.designator?.origin
                        ?: throw NullPointerException()
                ),
                passengerBase = PassengerBase(
                    info =
                    PassengerBaseInfo(
                        newDOB,
                        gender ?: "",
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                            0
                        )?.designator?.origin ?: throw NullPointerException()
                    ),
                    name =
                    PassengerBaseName(
                        first = pax.firstName ?: "",
                        middle = pax.middle ?: "",
                        last = pax.lastName ?: "",
                        title = titleName ?: ""
                    ),
                    customerNumber = customerNumber,
                    currentSlab = loyaltySlab,
                    discountCode = discountCode,
                    program = program
                ),
                passengerKey = pax.passengerKey,
                passengerTypeCode = Utils.getPassengerTypeCode(pax.passengerType),
                passportDetails = PassportDetails(
                    pax.passportIssuingCountyId,
                    pax.passportNumber,
                    pax.passportExpiryDate,
                    pax.passportResCountryId
                )
            )
        )
    }

    // Detailed passengers come first and infants after, so the payload order follows those two
    // lists.
    paxList?.forEach {
    	addPassenger(it, false)
    }

        for (infant in checkInViewModel.infantList) {
            addPassenger(infant, true)
        }
        return payloadPassengerList
    }

    /**
     * The validation chain reaches the save only through this method.
     */
    private fun savePassengerDetails() {
        updateBookingDetails()
    }

    /**
     * Commits the booking with notifyContacts set to true, using the anonymous token; a missing
     * token is sent as "null". The result arrives in the commitBooking observer.
     */
    private fun manageCommitBooking(){
        val res = checkInViewModel.withPnrData.value
        val response = res?.data
        val token = response?.anonymousToken
        val req =  CommitBookingPaymentReqWrapper(
            navToken = token.toString(),
            commitBookingPaymentRequest = CommitBookingPaymentRequest(notifyContacts = true)
         )
        manageViewModel.commitBookingPutRequest(req)
    }

    /**
     * Wraps a String in a fresh Editable so it can be assigned to an EditText's text.
     */
    private fun String.toEditable(): Editable {
        return Editable.Factory.getInstance().newEditable(this)
    }

    /**
     * Full-string match against Android's Patterns.EMAIL_ADDRESS; partial matches fail.
     */
    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Full-string match against Android's Patterns.PHONE.
     */
    private fun isNumberValid(phone: String):Boolean {
        return Patterns.PHONE.matcher(phone).matches()
    }

    // Validates the contact details, showing a snackbar for the first problem found
    fun validateMandatoryDetails(): Boolean {

        val companyName = binding.editCompanyOne.text
        val gst = binding.gstInput.text
        val companyEmail = binding.editTextEmailTwo.text
        val update = binding.guestSpinner.text
        val inFirstName = binding.editTextName.text
        val inLastName = binding.editTextSurname.text
        val inEmail = binding.editTextEmailOne.text
        val phone = binding.editTextPhoneOne.text
        val relationship = binding.relationship.selectedItemPosition
        // Pattern for the gstInput field: two digits, five letters, four digits, one letter, one
        // digit 1-9 or a letter, a literal Z, then one letter or digit. That is fifteen characters
        // in all, for example 22ABCDE1234F1Z5.
        val regex =
            Pattern.compile("[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[Z]{1}[0-9a-zA-Z]{1}")

        // Both code fields must hold text that matches a country in aemCountryCode, because the
        // phone checks below take that country's maxLength with !!.
        val countrycode = binding.txtCountryCode.text!!.toString()
        val countryCodeOne = binding.txtCountryCodeOne.text!!.toString()

        var mandatoryFlag = true

        // A title at position 0 fails at once. Otherwise the when takes only its first true
        // branch, so this order sets which single message appears: emergency names, company name,
        // emergency email, emergency phone, company email, primary names and email, email formats,
        // primary phone length, then the gst pattern.
        if (binding.titleView.selectedItemPosition != 0) {

            when {
                //Emergency check for first name
                binding.editTextName.text.toString().trim().isEmpty() && !(inLastName.isBlank() && inEmail.isBlank() && phone.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter First Name in Emergency Contact"
                    )
                }

                binding.editTextSurname.text.toString().trim().isEmpty() && !(inFirstName.isBlank() && inEmail.isBlank() && phone.isBlank()) ->
                {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter Family Name in Emergency Contact"
                    )
                }

                binding.editCompanyOne.text.toString().trim().isEmpty() && !(gst.isBlank() && companyEmail.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter Company Name in Company Details"
                    )
                }

                binding.editTextEmailOne.text.toString().trim().isEmpty() && !(inFirstName.isBlank() && inLastName.isBlank() && phone.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter Email Id in Emergency Contact"
                    )
                }

                // A phone shorter than the country's maxLength fails. Because the LengthFilter
                // caps input at that value, only exactly maxLength digits pass; with a maxLength
                // of 10, nine digits fail.
                binding.editTextPhoneOne.text!!.toString().trim().length < cmsRepository.aemCountryCode.countries.find { it.countryCode == countryCodeOne }?.maxLength?.toInt()!! && !(inFirstName.isBlank() && inLastName.isBlank() && inEmail.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter ${cmsRepository.aemCountryCode.countries.find { it.countryCode == countryCodeOne }?.maxLength?.toInt()!!} digit Mobile number in Emergency Contact"
                    )
                }

                binding.editTextEmailTwo.text.toString().trim().isEmpty() && !(gst.isBlank() && companyName.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(requireActivity(), "Please enter Email Id in Company Details")
                }

                binding.editTextNameOthers.text.toString().trim()
                    .isEmpty() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter First Name in Primary Contact"
                    )
                }

                binding.editTextLastNameOthers.text.toString().trim()
                    .isEmpty() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter Last Name in Primary Contact"
                    )
                }

                binding.editTextEmail.text.toString().trim()
                    .isEmpty() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(requireActivity(), "Please enter Email Id in Primary Contact")
                }

                !isEmailValid(binding.editTextEmail.text) && !binding.editTextEmail.text.isBlank() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter valid email id in Primary Contact"
                    )
                }

                !isEmailValid(binding.editTextEmailOne.text) && !binding.editTextEmailOne.text.isBlank() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter valid email id in Emergency Contact"
                    )
                }

                !isEmailValid(binding.editTextEmailTwo.text) && !binding.editTextEmailTwo.text.isBlank() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter valid email id in Company Detail"
                    )
                }

                // The primary phone length is checked in every case, unlike the grouped emergency
                // phone.
                binding.editTextPhone.text!!.toString().trim().length < cmsRepository.aemCountryCode.countries.find { it.countryCode == countrycode }?.maxLength?.toInt()!!

                -> {
                    mandatoryFlag = false

                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter ${cmsRepository.aemCountryCode.countries.find { it.countryCode == countrycode }?.maxLength?.toInt()!!} digit mobile number in Primary contact"
                    )

                }

                // The gst pattern applies only to a non-blank entry.
                !regex.matcher(binding.gstInput.text).matches() && !binding.gstInput.text.isBlank() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(requireActivity(), "Please enter valid gst Number")
                }

            }
        } else {
            mandatoryFlag = false
            Utils.showSnackbar(requireActivity(), "Please select Title in Primary Contact")
        }

        return mandatoryFlag
    }

    /**
     * Calls the reset methods for the passenger-save and commit-booking state on the shared view
     * models before dropping the binding. Activity-scoped LiveData hands its latest value to each
     * new observer, so any result still held there would reach the next view of this screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bookingViewModel.resetAddPassDetails()
        manageViewModel.resetCommitBookingPay()
        _binding = null
    }

    /**
     * Callback handed to GuestDetailsAdapter for clearing a row; it takes no action here.
     */
    private fun clearItemListener(index: Int) {}

    // Intentionally empty hook.
    fun returnValue(){}
}
