/*
 * Collects and checks the details of one booking passenger, chosen by the navigation argument
 * pasIndex, and writes them back into the passenger list held by the shared BookingViewModel.
 * onCreateView loads the country list from CmsRepository, onViewCreated fills the title spinner
 * and restores a saved passenger, and the first onStart for each view attaches the listeners and
 * LiveData observers. Tapping Save validates by passenger type, then either hands off to
 * SaveGuestDetailsSuspend when an email is present or calls the profile validation service, copies
 * the form into the passenger, publishes the list and pops back. Ticking the favourites box sends
 * the guest to the family details service, and an observer gated on isUpdated handles the reply.
 * The passenger list, the accepted date of birth and the passport issuing country id are fields
 * that all these steps share.
 */
package com.drararex.AIX.view.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentGuestDetailsFormBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.loginSignup.PassportDetailC
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import android.text.Editable
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.view.activity.BookingActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import org.json.JSONObject
import android.text.TextWatcher
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.view.adapters.bookings.CountryListAdapter
import java.util.ArrayList
import com.drararex.AIX.model.entity.SelectGuest
import java.util.Date
import java.util.Locale
import android.widget.RadioButton
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.os.Handler
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.FamilyDetails
import com.drararex.AIX.model.entity.loginSignup.PassportDetails
import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import kotlinx.coroutines.GlobalScope
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.viewModel.CheckInViewModel

/**
 * Form for entering the details of a single guest of a booking.
 */
class GuestDetailsFormFragment : Fragment() {
    /**
     * dataClearFlag sits in the companion, so every instance of this fragment reads and writes one
     * shared value; the Save button sets it to true before any saving starts.
     */
    companion object {
        @JvmStatic
        var dataClearFlag: Boolean = false


        /**
         * Puts the two strings into the arguments bundle under the keys param1 and param2, which
         * onCreate reads back.
         */
        fun newInstance(param1: String, param2: String) =
            GuestDetailsFormFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
            }
    }

    /**
     * Both stay null when the arguments bundle lacks the param1 and param2 keys, which is the case
     * whenever the fragment is created without newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentGuestDetailsFormBinding? = null
    /**
     * Valid only while _binding is set, that is after onCreateView has inflated the layout;
     * reading it while _binding is null throws a NullPointerException.
     */
    internal val binding get() = _binding!!
    /**
     * Becomes true only in addGuestToFav. Until then the family details observer drops every
     * response, so a reply the shared view model still holds from earlier, which LiveData delivers
     * to each new observer, cannot raise a snackbar here. saveGuestDetails also reads it so that a
     * guest already sent from the checkbox is not sent a second time.
     */
    internal var isUpdated = false
    /**
     * Set in loadSavedDetails, and true only when the edited passenger's passengerId equals the
     * USER_ID value stored through Utils.getString.
     */
    private var isLoginInUser = false
    var title: String? = null
        private set
    /**
     * Set to the current time in setupListeners; the date of birth watcher measures each passenger
     * type's age limits against this calendar.
     */
    var cal: Calendar? = null
    var dpd: DatePickerDialog? = null

    var expiryDatePicker: DatePickerDialog? = null

    /**
     * Set to true just before loadSavedDetails restores a title, so the first title selection
     * callback keeps the travelling-with text; every later title change resets that text to
     * Select.
     */
    private var isLoadingTitle=false
    /**
     * Both country lists come from the same CMS country list in onCreateView; as lateinit
     * properties they must not be read before onCreateView runs.
     */
    private lateinit var countryItemList:List<Countryx>
    internal lateinit var issuingCountryItemList:List<Countryx>
    private val cmsRepository : CmsRepository by inject()
    /**
     * Set from the tapped entry in selectItemListener; maxLengthItem also becomes the LengthFilter
     * limit on the mobile number field.
     */
    var maxLengthItem=0
    var minLengthItem=0

    /**
     * sharedViewModel scopes these view models to the activity, so the passenger list, the
     * selected flights and the customer profile are the instances the other booking screens read
     * and write.
     */
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    val homeViewModel: HomeViewModel by sharedViewModel()

    /**
     * Taken in onViewCreated from detailedPassengers, or a new empty list when that holds none.
     * args.pasIndex indexes into it, and saveGuestDetails publishes it through
     * setDetailedPassengers after saving.
     */
    internal lateinit var passengerList: ArrayList<PassengerDetails>
    /**
     * Holds only a date the watcher accepted for the passenger type, or the date restored in
     * loadSavedDetails; null means no accepted date, which every validator rejects and which
     * saveGuestDetails unwraps with !! to compute the age.
     */
    internal var dateOfBirth: Calendar? = null
    internal val args: GuestDetailsFormFragmentArgs by navArgs()
    /**
     * Uses the pattern dd/MM/yyyy in the device's default locale, both to show the date of birth
     * and to parse and compare passport expiry dates.
     */
    internal val dobFormat = SimpleDateFormat("dd/MM/yyyy")

    /**
     * The passport recorded on the logged-in customer's profile, read in loadSavedDetails;
     * isPassportDetailsUpdated compares the form against it.
     */
    private var passportObject: PassportDetailC? = null
    private var primaryContactDetails = PrimaryContactDetails()
    /**
     * Set to true just before the profile validation request; the coroutine checks it after the
     * await and stops if it has been cleared in the meantime.
     */
    internal var validateProfile=false
    /**
     * Updated both by the issuing country spinner and by loadSavedDetails, and saved as the
     * passenger's passport issuing country id.
     */
    internal var passportIssuingPlaceId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentGuestDetailsFormBinding.inflate(inflater, container, false)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
            this.javaClass,1))
        // The mobile filter, the flag URL, the country code picker and the length checks all
        // search or index countryItemList, so every one of them depends on this CMS list.
        countryItemList = cmsRepository.aemCountryCode.countries
        issuingCountryItemList = cmsRepository.aemCountryCode.countries
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)


        // When detailedPassengers holds no list, the empty fallback makes the restore and
        // favourites branches below do nothing.
        passengerList = bookingViewModel.detailedPassengers.value ?: ArrayList()

        // The default code is 91, so the CMS list must contain an entry with that code: both the
        // find with !! here and the flag lookup below throw when it is missing.
        binding.txtCountryCode.text = "91"
        // Mobile number length follows the rule of the selected country code
        binding.editTextMobileNumber.filters =
            arrayOf(
                InputFilter.LengthFilter(
                    countryItemList.find { x -> x.countryCode == binding.txtCountryCode.text.toString() }!!.maxLength.toInt(),
                ),
            )
        // The flag image URL is AAIAppHelper.cmsBaseUrl, then the DAM path from the country data,
        // then the entry's countryFlag value, with nothing between them.
        val countryx =
            countryItemList.find { x -> x.countryCode == binding.txtCountryCode.text.toString() }
        binding.countryIcon.load(
            AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryx!!.countryFlag,
        )
        // The title adapter is set only when pasIndex is inside the list. Infants and children
        // share the titleChild array and every other type gets titleother, so the meaning of each
        // spinner position depends on the passenger type.
        if (args.pasIndex < (bookingViewModel.detailedPassengers.value?.size ?: 0)) {
            val passengerType =
                bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            val adapter: ArrayAdapter<CharSequence>
            if (passengerType != PassengerType.INFANT) {
                if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)
                        ?.passengerType == PassengerType.CHILD
                ) {
                    adapter =
                        ArrayAdapter.createFromResource(
                            requireContext(),
                            R.array.titleChild, android.R.layout.simple_spinner_item,
                        )
                } else {
                    adapter =
                        ArrayAdapter.createFromResource(
                            requireContext(),
                            R.array.titleother, android.R.layout.simple_spinner_item,
                        )
                }
            } else {
                adapter =
                    ArrayAdapter.createFromResource(
                        requireContext(),
                        R.array.titleChild, android.R.layout.simple_spinner_item,
                    )
            }

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.title.adapter = adapter
        }

        // Saved details are restored only when the passenger already has a non-null first name,
        // which means it was filled in before.
        if (passengerList.isNotEmpty()) {
            if (args.pasIndex < passengerList.size) {
                if (passengerList[args.pasIndex].firstName != null) {
                    isLoadingTitle = true
                    loadSavedDetails()
                }
            }

            // The favourites checkbox is hidden for the first passenger and for infants; it is
            // shown for every other index, including one past the end of the list.
            if (args.pasIndex == 0) {
                binding.addToFavCheckbox.visibility = View.GONE
            } else if (args.pasIndex < passengerList.size && passengerList[args.pasIndex].passengerType == PassengerType.INFANT) {
                binding.addToFavCheckbox.visibility = View.GONE
            } else {
                binding.addToFavCheckbox.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Listeners are attached in the first onStart of each view; later restarts of the same view
     * keep them.
     */
    override fun onStart() {
        super.onStart()
        if (binding.root.getTag(R.id.button) != null) return
        binding.root.setTag(R.id.button, true)
        setupListeners()
        // Each tap toggles the country code list. Opening it calls setupAdapter, so the adapter is
        // rebuilt on every open.
        binding.countryCode.setOnClickListener {
            if (binding.recyclerCountryCode.visibility == View.GONE) {
                binding.recyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
            } else {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }
        // loadSavedDetails runs in onViewCreated, before this listener exists, so it sets the
        // passport section's visibility itself as well as checking the switch.
        binding.switchPassportDetails.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.passportDetailLayout.visibility = View.VISIBLE
            } else {
                binding.passportDetailLayout.visibility = View.GONE
            }
        }

        // Observers are registered with viewLifecycleOwner, so they stop with the view and,
        // because of the tag guard above, are registered once per view.
        setupView()
        setupViewModel()
    }


    private fun setupView() {
        // Returns early when the list is empty or pasIndex is past its end; the second check
        // unwraps detailedPassengers.value with !!.
        if (passengerList.isEmpty()) {
            return
        }
        if (args.pasIndex >= bookingViewModel.detailedPassengers.value!!.size) {
            return
        }
        val paxType = bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
        // Infants get the salutation spinner and the travelling-with row and lose the email,
        // mobile and country code fields. Each other branch sets the same visibilities, with
        // contact fields shown, and differs only in the string passed to getToolBar. The cast to
        // BookingActivity? allows a null activity but throws if the host activity is of another
        // type.
        if (paxType == PassengerType.INFANT) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.infant))
            binding.spinnerLayout.visibility = View.VISIBLE
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerSalutation.visibility = View.VISIBLE
            binding.editTextEmailAddress.visibility = View.GONE
            binding.editTextMobileNumber.visibility = View.GONE
            binding.countryCode.visibility = View.GONE
            binding.txtTravel.visibility = View.VISIBLE
            binding.txtMobile.visibility = View.GONE
            binding.txtEmail.visibility = View.GONE
            binding.textView8.setText(R.string.salutation)


        } else if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            == PassengerType.CHILD
        ) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.child))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)


        } else if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            == PassengerType.SENIORCITIZEN
        ) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.seniorCitizen))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)


        } else if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            == PassengerType.STUDENT
        ) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.student_))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)

        } else if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            == PassengerType.DOCTORNURSES
        ) {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.doctor_nurses))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)

        } else {
            (activity as BookingActivity?)?.getToolBar(getString(R.string.adult))
            binding.spinnerGender.visibility = View.GONE
            binding.spinnerLayout.visibility = View.GONE
            binding.editTextEmailAddress.visibility = View.VISIBLE
            binding.editTextMobileNumber.visibility = View.VISIBLE
            binding.countryCode.visibility = View.VISIBLE
            binding.txtTravel.visibility = View.GONE
            binding.txtMobile.visibility = View.VISIBLE
            binding.txtEmail.visibility = View.VISIBLE
            binding.textView8.setText(R.string.salutation)
        }

        try {
            val familyDetails: List<FamilyDetailC>? =
                loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
            // Saved family member matching the selected passenger
            val familyI = familyDetails?.find {
                it.givenName == this.passengerList[args.pasIndex].firstName &&
                        it.familyName == passengerList[args.pasIndex].lastName &&
                        it.passengerType == passengerList[args.pasIndex].passengerType &&
                        it.gender == passengerList[args.pasIndex].gender &&
                        it.phoneNumber == passengerList[args.pasIndex].phone
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps a String in an Editable from the default Editable.Factory. As a member extension it
     * can only be called inside this fragment.
     */
    fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    private fun setupViewModel() {

        // When the edited passenger has an associatedAdult key, the loop scans the list. On a
        // passenger whose passengerKey matches, and provided the edited passenger has a first
        // name, it shows that adult's name and stops. Otherwise each pass writes the observed
        // associate's name into guestSpinner.
        bookingViewModel.selectAssociate.observe(viewLifecycleOwner, Observer {

            if (args.pasIndex < passengerList.size) {
                val associateId = passengerList[args.pasIndex].associatedAdult

                if (!associateId.isNullOrEmpty()) {
                    for (passengerIndex in passengerList.indices) {
                        if (passengerList[passengerIndex].passengerKey == passengerList[args.pasIndex].associatedAdult) {
                            val firstName = passengerList[args.pasIndex].firstName
                            if (!firstName.isNullOrEmpty()) {
                                binding.guestSpinner.text =
                                    "${passengerList[passengerIndex].firstName} ${passengerList[passengerIndex].lastName}"
                                break
                            }

                        }
                        binding.guestSpinner.text = "${it.firstName} ${it.lastName}"
                    }
                }
            }
        })

        // Handles replies to addGuestToFav. A null value, or any reply that arrives before
        // isUpdated is true, is ignored.
        loginSignupViewModel.addUpdateFamilyDetailsResponse.observe(viewLifecycleOwner, Observer {

            if (it == null) return@Observer
            if (!isUpdated) return@Observer


            when (it.status) {

                Status.SUCCESS -> {
                    // The status code is compared as a string. On a match the customer profile is
                    // fetched again with the decrypted auth token, and the favourites checkbox
                    // counts that profile's familyDetails list against its limit.
                    if (it.data?.status?.code.equals("201")) {
                        loginSignupViewModel.fetchCustomerV3("Bearer ${
                            Utils.getDecryptedString(
                                requireContext(),
                                AAIAppHelper.AUTH_TOKEN
                            )
                        }")
                    } else {
                        // Any other success code unticks the box. The duplicate message is matched
                        // ignoring case and replaced by the duplicate_info_error string; otherwise
                        // the server's message is shown as it is.
                        binding.addToFavCheckbox.isChecked = false
                        if (it.data?.status?.message?.contains("Family details already Exist", true)!!) {
                            Utils.showSnackbar(requireActivity(), getString(R.string.duplicate_info_error))
                        } else {
                            Utils.showSnackbar(requireActivity(), it.data.status.message.toString())
                        }
                    }

                }

                else -> {
                    // A 401 on any non-success status closes the loader and opens the session
                    // timeout dialog before the ERROR branch is considered.
                    if (it.code == 401) {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    } else if (it.status == Status.ERROR) {
                        binding.addToFavCheckbox.isChecked = false
                        // The error message must be JSON object text with a message key; its value
                        // is what the snackbar shows.
                        val jsonObject =
                            JSONObject(it.message.toString())

                        Utils.hideLoader(requireActivity())

                        when (it.code) {
                            401 -> {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }
                        Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                    }
                }
            }
        })

    }

    /**
     * Runs once per view from onStart, after onViewCreated has restored saved values, so restoring
     * fields does not trigger these listeners.
     */
    private fun setupListeners() {

        // The country code text cannot be edited by hand; it changes only through
        // selectItemListener or when a saved phone is restored.
        binding.txtCountryCode.isEnabled = false
        cal = Calendar.getInstance()
        binding.imageButtonCalendar.setOnClickListener(CalendarClickListener(this))
        binding.expiryDateCalendar.setOnClickListener(
            ExpiryCalendarClickListener(
                this
            )
        )
        // The button is disabled at once so repeated taps cannot start a second save; each
        // validation failure and several response branches enable it again. savedPrimaryDetails
        // runs right after saveGuestDetails returns, before any coroutine that saveGuestDetails
        // launched on Dispatchers.Main has started.
        binding.button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                binding.button.isEnabled = false
                dataClearFlag = true
                saveGuestDetails()
                savedPrimaryDetails()

            }
        })
        binding.title.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                binding.title.selectedItem.toString()
                // While a saved title is being restored the travelling-with text is kept; any real
                // change of title clears the choice back to Select, which
                // validateMandatoryDetailsInfant then rejects.
                if (!isLoadingTitle) {
                    binding.guestSpinner.text = "Select"
                }
                isLoadingTitle = false


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Opens the associate selection screen, passing pasIndex as a string; the choice comes
        // back through bookingViewModel.selectAssociate.
        binding.spinnerLayout.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val action =
                        GuestDetailsFormFragmentDirections.actionGuestDetailsFormFragmentToSelectAssociateFragment(
                            args.pasIndex.toString()
                        )
                    findNavController().navigate(action)
                }
            }
        )

        binding.editTextDateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //before=0 means some text is being added to the editText;
                // before=1 means some text is being removed from the editText;
                if (start >= 7 && before == 0) {
                    // Runs only for insertions at index 7 or later, that is within the year digits
                    // of dd/MM/yyyy. Each check below also requires the last four characters to
                    // hold no slash, so it waits until the text ends in a complete four-digit
                    // year. Clearing the field calls this again with start 0, so a rejection does
                    // not loop.
                    try {
                        // If the text cannot be parsed, calendar stays at the current time and the
                        // year difference is 0. That fails the adult, senior, doctor and child
                        // minimums, and for an infant the day difference truncates to 0, below 8,
                        // so the field is cleared in every case.
                        var calendar = Calendar.getInstance()
                        try {
                            val outputDate =
                                Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())
                            calendar = Utils.getCalDate(outputDate!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.ADULT || bookingViewModel.detailedPassengers.value?.get(
                                args.pasIndex
                            )?.passengerType == PassengerType.STUDENT
                        ) {
                            // Adults and students need a year difference of at least 12, counted
                            // on years alone: a birth year 11 years back gives 11 < 12 and clears
                            // the field, whatever the day and month.
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {
                                if (cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                    < 12
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }
                        // Senior citizens need a year difference of at least 60; a year difference
                        // of 59 clears the field and resets dateOfBirth.
                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.SENIORCITIZEN) {
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {

                                if (cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                    < 60
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }
                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.DOCTORNURSES) {
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {

                                // Doctors and nurses need a year difference of at least 20, again
                                // counted on calendar years only.
                                if (cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                    < 20
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }
                        // Children are accepted from a year difference of 2 up to an age of 11, so
                        // a difference of 12 passes until the twelfth birthday.
                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.CHILD) {
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {
                                val yearDiff = cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                if (!(yearDiff >= 2 && Utils.calculateAge(calendar, cal!!) <= 11)
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }

                        if (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.INFANT) {
                            if (!binding.editTextDateOfBirth.text.toString()
                                    .substring(
                                        binding.editTextDateOfBirth.text.toString().length - 4
                                    )
                                    .contains("/")
                            ) {
                                // The day count is whole days between cal and the date of birth,
                                // using integer division by 86,400,000 ms. A birth 5 days ago
                                // gives 5 < 8 and is cleared, and a year difference of 3 is
                                // cleared; a difference of 2 years with at least 8 days passes.
                                if (cal!!.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
                                    > 2 || (cal!!.timeInMillis - calendar.timeInMillis) / (24 * 60 * 60 * 1000) < 8
                                ) {
                                    binding.editTextDateOfBirth.setText("")
                                    dateOfBirth = null
                                } else {
                                    dateOfBirth = calendar
                                }
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Shows the wrong expiry warning while the entered passport expiry date is not strictly
        // after the departure date from getDepartureDate.
        binding.etExpiryDate.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //before=0 means some text is being added to the editText;
                // before=1 means some text is being removed from the editText;
                if (start >= 7 && before == 0) {
                    try {
                        // Formatting the departure into dobFormat and parsing it back drops the
                        // time of day, so the comparison is by day: an expiry on the departure day
                        // is not after it and shows the warning. Text that cannot be parsed also
                        // shows it, through the catch below.
                        var expiryDate = dobFormat.parse(binding.etExpiryDate.text.toString())
                        var ticketDate = dobFormat.format(
                            Utils.getCalDob(getDepartureDate()).getTime()
                        )
                        var explireAfter = expiryDate.after(dobFormat.parse(ticketDate))
                        if (!explireAfter) {
                            binding.tvWrongExpiry.visibility = View.VISIBLE
                        } else {
                            binding.tvWrongExpiry.visibility = View.GONE
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        binding.tvWrongExpiry.visibility = View.VISIBLE
                    }

                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The feedback button's behaviour lives in GuestDetailsFormClickListener, which receives
        // this fragment.
        binding.npsFeedbackButton.setOnClickListener(
            GuestDetailsFormClickListener(
                this
            )
        )

        binding.addToFavCheckbox.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isSelected: Boolean) {
                // The count is the number of family details on the cached customer profile, or 0
                // when there is no profile. At 16 or more the box cannot stay ticked.
                val count = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.size ?: 0
                if (count < 16) {
                    if (isSelected) {
                        binding.addToFavCheckbox.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.light_orange_FF6423
                            )
                        )
                        // When validation fails the box stays ticked and orange, and no request is
                        // sent; saveGuestDetails later runs the same validator because the box is
                        // ticked.
                        if (!validateMandatoryAddToFavDetails())
                            return
                        addGuestToFav()
                    } else {
                        binding.addToFavCheckbox.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.aaiTextColor
                            )
                        )
                    }
                } else {
                    // Unticking calls this listener again with false. The count is still 16 or
                    // more, so it sets false once more, which makes no further callback because
                    // the state does not change.
                    binding.addToFavCheckbox.isChecked = false
                    activity?.let {
                        Utils.seatSelectDialog(
                            it,
                            "Oops!",
                            "You have reached the maximum limit for adding family and friends.",
                            R.drawable.ic_info_icon
                        )
                    }
                }
            }
        })

        // One adapter serves both spinners, so a position means the same country in each. The cast
        // requires the CMS country list to be an ArrayList.
        val adapter =
            CountryListAdapter(requireActivity(), issuingCountryItemList as ArrayList<Countryx>)
        binding.spinnerIssuingCountryCode.adapter = adapter
        binding.spinnerResCountryCode.adapter = adapter
        binding.spinnerIssuingCountryCode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {
                    // Positions index issuingCountryItemList because the adapter was built from
                    // that list.
                    passportIssuingPlaceId = issuingCountryItemList[position].countryId
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }

            }
        binding.spinnerResCountryCode.onItemSelectedListener = ResCountrySelectedListener()


    }

    /**
     * Copies the first passenger, whatever pasIndex is being edited, into the selected guest and
     * the primary contact on the booking view model. Any "null" text inside the middle name is
     * removed, so a middle name of "null" becomes empty.
     */
    private fun savedPrimaryDetails() {
        var selectGuest: SelectGuest
        val detailedPassengers = bookingViewModel.detailedPassengers.value
        detailedPassengers?.size?.let {
            if (it > 0) {
                selectGuest = SelectGuest(
                    detailedPassengers?.get(0)?.title,
                    detailedPassengers?.get(0)?.firstName,
                    detailedPassengers?.get(0)?.middle?.replace("null", "")
                        ?: "",
                    detailedPassengers?.get(0)?.lastName,
                    gender = detailedPassengers?.get(0)?.gender
                )
                bookingViewModel.setSelectGuest(selectGuest)

                this.primaryContactDetails = PrimaryContactDetails(
                    selectGuest,
                    detailedPassengers?.get(0)?.email,
                    detailedPassengers?.get(0)?.phone
                )
                bookingViewModel.setPrimaryContact(primaryContactDetails)
            }
        }
    }

    /**
     * The logged-in customer's profile is applied to passenger 0 whatever index is being edited:
     * id, phone and passport fields are overwritten, and gender only when it is empty. The phone
     * is built as ISD code without "+", a dash and the number, so "+91" and "12345" give
     * "91-12345", the shape split again further down.
     */
    private fun loadSavedDetails() {
        var pos = 0
        loginSignupViewModel.fetchCustomerResponseV3().value?.let {
            passportObject =
                it.data?.identificationDetail?.passportDetail
            with(passengerList[0]) {
                this.passengerId = it.data?.id
                if (gender.isNullOrEmpty())
                    this.gender = it.data?.gender
                this.phone =
                    "${it.data?.primaryMobile?.isdCode?.replace("+", "")}-${it.data?.primaryMobile?.phoneNumber}"

                this.passportNumber = passportObject?.passport
                this.passportExpiryDate = passportObject?.passportIDExpiryDate
                this.passportIssuingCountyId = passportObject?.passportIDIssuePlace
                // The residence country id is set to the same issue place as the issuing country
                // id.
                this.passportResCountryId = passportObject?.passportIDIssuePlace
            }
        }
        passengerList[args.pasIndex].passengerId?.let {
            isLoginInUser = it.equals(
                Utils.getString(
                    requireContext(),
                    AAIAppHelper.USER_ID
                )
            )
        }
        var title: String? = if (passengerList[args.pasIndex].gender.equals(
                "MALE",
                true
            )
        ) "Mr" else if (passengerList[args.pasIndex].gender.equals(
                "FEMALE",
                true
            )
        ) "Ms" else ""

        if (passengerList[args.pasIndex].title?.equals("DR") == true) {
            if (passengerList[args.pasIndex].gender.equals("Transgender") || passengerList[
                    args.pasIndex
                ].gender.equals("I'd rather not say")
            )
                title = passengerList[args.pasIndex].title + "(MX)"
        } else if (passengerList[args.pasIndex].title?.equals("PROF") == true) {
            if (passengerList[args.pasIndex].gender.equals("Transgender") || passengerList[
                    args.pasIndex
                ].gender.equals("I'd rather not say")
            )
                title = "PRF.MX"
        } else {
            title = passengerList[args.pasIndex].title
        }
        // Matching is on the lowercased title, so DR(MX) matches dr(mx). Spinner positions follow
        // the order of the title arrays, and position 0 is treated elsewhere as no title chosen;
        // unknown or null titles select position 1.
        when (title?.lowercase()) {
            "mr" -> {
                binding.title.setSelection(1)
            }

            "ms" -> {
                binding.title.setSelection(2)
            }

            "mx" -> {
                binding.title.setSelection(3)
            }

            "dr(mx)" -> {
                binding.title.setSelection(3)
            }

            "prf.mx" -> {
                binding.title.setSelection(3)
            }

            "prof(mx)" -> {
                binding.title.setSelection(3)
            }

            "mstr" -> {
                binding.title.setSelection(1)
            }

            else -> {
                binding.title.setSelection(1)
            }
        }

        // A missing last name is shown as a single space, which passes the trim-empty check only
        // after trimming, so validation still asks for it.
        passengerList[args.pasIndex].lastName?.let {
            binding.editTextLastName.setText(it)
        } ?: binding.editTextLastName.setText(" ".toEditable())
        // A middle name stored as the text null, in any case, is shown as an empty field.
        passengerList[args.pasIndex].middle?.let {
            if (!it.lowercase().equals("null")) {
                binding.editTextMiddleName.setText(it)
            } else {
                binding.editTextMiddleName.setText("".toEditable())
            }
        } ?: binding.editTextMiddleName.setText("".toEditable())
        binding.editTextFirstName.setText(passengerList[args.pasIndex].firstName.toString().trim())
        binding.editTextEmailAddress.setText(
            passengerList[args.pasIndex].email?.toString()?.trim() ?: ""
        )
        // A phone split into exactly two parts restores the country code, flag and length filter,
        // then the number; "91-12345" shows code 91 and number 12345. Any other shape puts the
        // first part, or the whole text when there is no dash, into the number field.
        passengerList[args.pasIndex].phone?.let {

            var spliPhone = it.split("-")
            if (!spliPhone.isNullOrEmpty() && spliPhone.size == 2) {
                binding.txtCountryCode.setText(spliPhone[0])
                val cCode: Countryx? = countryItemList.firstOrNull {
                    it.countryCode == binding.txtCountryCode.text.toString()
                }
                val cmsBaseUrl = AAIAppHelper.cmsBaseUrl
                val imageBaseUrl =
                    cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + cCode?.countryFlag
                if (cCode != null) {
                    binding.countryIcon.load(imageBaseUrl)
                    binding.editTextMobileNumber.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(cCode.maxLength.toInt()))
                }
                binding.editTextMobileNumber.setText(spliPhone[1].toEditable())
            } else {
                binding.editTextMobileNumber.setText(spliPhone?.get(0)?.toEditable())
            }


        } ?: binding.editTextMobileNumber.setText(passengerList[args.pasIndex].phone ?: "")
        if (passengerList[args.pasIndex].isDisabled == true)
            binding.checkAddDisabled.isChecked = true
        // Only the listed spellings set the radio buttons and gender spinner; any other value
        // leaves them as they are.
        passengerList[args.pasIndex].gender?.let {
            when (it) {
                "MALE", "Male" -> {
                    binding.radioButtonMale.isChecked = true
                    binding.gender.setSelection(1)
                }

                "Transgender", "TRANSGENDER" -> {
                    binding.radioButtonFemale.isChecked = true
                    binding.gender.setSelection(3)
                }

                "FEMALE", "Female" -> {
                    binding.radioButtonFemale.isChecked = true
                    binding.gender.setSelection(2)
                }
            }
        }
        // When the passenger has no date of birth, dateOfBirth keeps its current value and the
        // field shows the mask text.
        var tempDob: Calendar? = Calendar.getInstance()
        passengerList[args.pasIndex].dateOfBirth?.let {
            tempDob = it
        } ?: run {
            tempDob = null
        }
        // Without a saved date of birth the field shows the date mask placeholder
        if (tempDob == null) {
            binding.editTextDateOfBirth.setText("DD/MM/YYYY".toEditable())
        } else {
            dateOfBirth = tempDob
            binding.editTextDateOfBirth.setText(dobFormat.format(tempDob!!.time).toEditable())
        }
        // The passport section is restored only when a non-empty passport number exists; the
        // expiry date is then required, since it is unwrapped with !!.
        if (passengerList[args.pasIndex].passportNumber != null && passengerList[args.pasIndex].passportNumber!!.isNotEmpty()) {
            binding.switchPassportDetails.isChecked = true
            binding.passportDetailLayout.visibility = View.VISIBLE
            binding.editTextPassportNumber.setText(passengerList[args.pasIndex].passportNumber)
            val expiryDate = passengerList[args.pasIndex].passportExpiryDate!!
            // Dates holding a dash are treated as yyyy-MM-dd and converted to dd/MM/yyyy so that
            // dobFormat can parse them below.
            if (expiryDate.contains("-")) {
                val newDate = Utils.formatDateFromString(
                    "yyyy-MM-dd", "dd/MM/yyyy", expiryDate
                )
                binding.etExpiryDate.setText(newDate)
            } else {
                binding.etExpiryDate.setText(expiryDate)
            }
            // The expiry watcher is attached only later in onStart, so the restored date is
            // checked against the departure day here with the same rule.
            val dateIn: Date = dobFormat.parse(binding.etExpiryDate.text.toString())
            val dd = dobFormat.format(Utils.getCalDob(getDepartureDate()).time)
            val departDate = dobFormat.parse(dd)
            if (!dateIn.after(departDate)) {
                binding.tvWrongExpiry.visibility = View.VISIBLE
            } else {
                binding.tvWrongExpiry.visibility = View.GONE
            }

            // The issuing country id must be set whenever a passport number is present, since it
            // is unwrapped with !!.
            passportIssuingPlaceId = passengerList[args.pasIndex].passportIssuingCountyId!!
            // Falls back to the first entry when the issuing country is not listed
            pos = issuingCountryItemList.indices.firstOrNull {
                issuingCountryItemList[it].countryId == passportIssuingPlaceId
            } ?: 0
            // Both spinners use the same adapter, so the residence spinner is set to the issuing
            // country's position.
            binding.spinnerIssuingCountryCode.setSelection(pos)
            binding.spinnerResCountryCode.setSelection(pos)

        } else {
            binding.switchPassportDetails.isChecked = false
            binding.passportDetailLayout.visibility = View.GONE
        }
    }

    /**
     * On a round trip the departure comes from the return flight, otherwise from the onward one.
     * Each prefers the flight chosen in searchFlightViewModel and falls back to the journey stored
     * in addOnsViewModel; the result is empty when neither has a departure.
     */
    fun getDepartureDate(): String {
        var date = ""
        if (searchFlightViewModel.getJourneyType().value == JourneyType.ROUND_TRIP) {
            date = if (searchFlightViewModel.returnSelectedFlight.value != null) {
                searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            } else {
                addOnsViewModel.selectedReturnJourney?.designator?.departure ?: ""
            }
        } else {
            date = if (searchFlightViewModel.onwardSelectedFlight.value != null) {
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            } else {
                addOnsViewModel.selectedOnwardJourney.designator?.departure ?: ""
            }
        }

        return date
    }


    private fun saveGuestDetails() {
        // Validation runs only when pasIndex is inside the list. Infants use the infant checks,
        // other types with the favourites box ticked use the stricter favourites checks that also
        // require a mobile number, and the rest use validateMandatoryDetails.
        if(args.pasIndex< bookingViewModel.getDetailedPassengers().value?.size ?: 0){
            when (bookingViewModel.getDetailedPassengers().value?.get(args.pasIndex)?.passengerType) {
                PassengerType.INFANT -> {
                    if (!validateMandatoryDetailsInfant()) {
                        binding.button.isEnabled = true
                        return
                    }
                }

                else -> {
                    if (binding.addToFavCheckbox.isChecked) {
                        if (!validateMandatoryAddToFavDetails()) {
                            binding.button.isEnabled = true
                            return
                        }
                    } else {
                        if (!validateMandatoryDetails()) {
                            binding.button.isEnabled = true
                            return
                        }
                    }

                }
            }
        }
        // With a valid, non-blank email, saving is handed to SaveGuestDetailsSuspend with the
        // encoded email request, and the return below skips the name clash check and profile
        // validation that follow in this method.
        if (isEmailValid(binding.editTextEmailAddress.text) && !binding.editTextEmailAddress.text.isBlank()) {
            val emailID = binding.editTextEmailAddress.text.toString()
            // The trimmed email is encoded with Sha256ConverterUtils.base64encode before it is put
            // into the request.
            val emailBase64 = Sha256ConverterUtils.base64encode(emailID.trim())
            val emailValidateRequest = EmailValidateRequest(emailBase64, "Android")
            val emailRequest = EmailValidateRequestWrapper(
                emailValidateRequest
            )
            // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                SaveGuestDetailsSuspend(this@GuestDetailsFormFragment, emailRequest)()
            }
            return
        }

        // A clash needs another passenger, not the one being edited, with both the same first
        // name and the same last name.
        if (passengerList != null && passengerList.size != 0) {
            // Both sides are compared after trimming and capitalising the form text, so " doe " in
            // the form matches a stored Doe.
            val parentPassengerKey = passengerList[args.pasIndex].passengerKey
            val found = passengerList.find {
                (it.firstName == binding.editTextFirstName.text.toString().trim()
                    .capitalize() && it.lastName == binding.editTextLastName.text.toString().trim()
                    .capitalize() && it.passengerKey != parentPassengerKey)
            }

            if (found != null) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Two Guests cannot have same name"
                )
                binding.button.isEnabled = true
                return
            }

        }


        // The date of birth text goes through formatViewableDateDFromString and getCalDob before
        // formatRequestDateWithUTC builds the request value.
        val dob =
            Utils.formatRequestDateWithUTC(Utils.getCalDob(Utils.formatViewableDateDFromString(binding.editTextDateOfBirth.text.toString())))
        // The address holds the country code without "+", then the email and the mobile number,
        // each passed as typed.
        val address = PassengerAddress(
            binding.txtCountryCode.text.toString().replace("+", "").trim(),
            if (binding.editTextEmailAddress.text.toString().isNotEmpty()) binding.editTextEmailAddress.text.toString() else "",
            if (binding.editTextMobileNumber.text.toString().isNotEmpty()) binding.editTextMobileNumber.text.toString() else ""
        )

        val info = Info(dob)

        val name = ProfileName(
            binding.editTextFirstName.text.toString().trim(),
            binding.editTextMiddleName.text.toString().trim(),
            binding.editTextLastName.text.toString().trim(),
            binding.title.selectedItem.toString()
        )
        val passengerBase = PassengerBase(info, name)
        val request = ValidateProfileRequest(address, passengerBase)
        validateProfile = true
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (activity != null) {
                Utils.showLoader(requireActivity())
            }
            // The coroutine suspends until the validation call completes; the loader stays up
            // meanwhile.
            val apiResponse =
                bookingViewModel.validateProfileDetailsAsync(ValidateProfileRequestWrapper(request))
                    .await()
            if (!validateProfile) {
                return@launch
            }
            when (apiResponse.status) {
                // On LOADING the button is enabled again and the passenger is left unchanged.
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                    binding.button.isEnabled = true
                }

                // ERROR and SUCCESS both copy the form into the passenger, so a failed validation
                // call does not stop the guest from being saved.
                Status.ERROR, Status.SUCCESS -> {
                    passengerList[args.pasIndex].title = binding.title.selectedItem.toString()
                    passengerList[args.pasIndex].firstName =
                        binding.editTextFirstName.text.toString().trim().capitalize()

                    passengerList[args.pasIndex].middle =
                        binding.editTextMiddleName.text.toString().trim().capitalize()

                    passengerList[args.pasIndex].lastName =
                        binding.editTextLastName.text.toString().trim().capitalize()

                    passengerList[args.pasIndex].dateOfBirth = dateOfBirth
                    passengerList[args.pasIndex].email = binding.editTextEmailAddress.text.toString()
                    // The phone is stored as code, dash and number, for example "91-12345"; an
                    // empty number stores an empty string with no code.
                    passengerList[args.pasIndex].phone =
                        binding.editTextMobileNumber.text.toString()
                            .takeIf { it.isNotEmpty() }?.let {
                            binding.txtCountryCode.text.toString() + "-" + binding.editTextMobileNumber.text.toString()
                        }.orEmpty()

                    // The gender radio button is set from the title: mr and mstr, in any case,
                    // check male, and every other title, including an empty one, checks female.
                    if (passengerList[args.pasIndex].title?.toLowerCase() != "mr" && passengerList[args.pasIndex].title?.toLowerCase() != "mstr") {
                        binding.radioGender.check(R.id.radioButtonFemale)
                    } else if (passengerList[args.pasIndex].title?.toLowerCase() == "mstr") {
                        binding.radioGender.check(R.id.radioButtonMale)
                    } else {
                        binding.radioGender.check(R.id.radioButtonMale)
                    }

                    // When the gender spinner is hidden, the saved gender is the text of the radio
                    // button checked just above.
                    if (binding.spinnerGender.visibility == View.VISIBLE) {
                        passengerList[args.pasIndex].gender =
                            binding.gender.selectedItem.toString()
                    } else {
                        val tmpGender: RadioButton =
                            binding.root.findViewById(binding.radioGender.checkedRadioButtonId)
                        passengerList[args.pasIndex].gender = tmpGender.text.toString()
                    }

                    passengerList[args.pasIndex].isDisabled = binding.checkAddDisabled.isChecked
                    // The age is computed at the onward departure, even on a round trip, unlike
                    // the passport check, which uses getDepartureDate.
                    var calStartCal = Calendar.getInstance()
                    calStartCal = if (searchFlightViewModel.getOnwardSelectedFlight().value != null) {
                        Utils.getCalDob(
                            searchFlightViewModel.getOnwardSelectedFlight().value?.flightData?.journey?.designator?.departure
                                ?: ""
                        )
                    } else {
                        Utils.getCalDob(addOnsViewModel.selectedOnwardJourney?.designator?.departure.orEmpty())
                    }
                    passengerList[args.pasIndex].age =
                        Utils.calculateAge(calendarDob = this@GuestDetailsFormFragment.dateOfBirth!!,
                            calendar = calStartCal)
                    passengerList[args.pasIndex].passportNumber =
                        binding.editTextPassportNumber.text.toString()
                    // The residence country is read from the residence spinner, which lists the
                    // same countries as the issuing one.
                    passengerList[args.pasIndex].passportIssuingCountyId = passportIssuingPlaceId
                    passengerList[args.pasIndex].passportResCountryId =
                        issuingCountryItemList.getOrNull(binding.spinnerResCountryCode.selectedItemPosition)?.countryId
                            ?: passportIssuingPlaceId
                    // The expiry date is stored as the form text, in dd/MM/yyyy.
                    passengerList[args.pasIndex].passportExpiryDate = binding.etExpiryDate.text.toString()

                    //validate profile details
                    when (apiResponse.status) {
                        Status.SUCCESS -> {
                            // Loyalty data is read from the view model's validateProfileDetails
                            // value, not from apiResponse.
                            val validatedResponse = bookingViewModel.validateProfileDetails.value
                            // Children never keep loyalty or membership data; their fields are
                            // reset as for a passenger who is not a valid loyal customer.
                            if (bookingViewModel.getDetailedPassengers().value?.get(args.pasIndex)?.passengerType != PassengerType.CHILD) {
                                if (validatedResponse?.data?.loyalCustomer.equals("Y") && validatedResponse?.data?.isValidPassenger == true) {
                                    if (!validatedResponse?.data?.loyaltyInfo.isNullOrEmpty()) {
                                        passengerList[args.pasIndex].loyaltySlabName =
                                            validatedResponse?.data?.loyaltyInfo?.get(0)?.currentSlab
                                        passengerList[args.pasIndex].loyaltyTierSNo =
                                            validatedResponse?.data?.loyaltyInfo?.get(0)?.slabSNo
                                        passengerList[args.pasIndex].customerSlab =
                                            validatedResponse?.data?.loyaltyInfo?.get(0)?.currentSlab
                                    }

                                    passengerList[args.pasIndex].customerNumber =
                                        validatedResponse?.data?.brandData?.aaiNSKCustomerNumber
                                    // The passenger counts as validated only when the service
                                    // reports both the same email and the same date of birth.
                                    val isEmailSame =
                                        validatedResponse?.data?.isEmailSame == true && validatedResponse.data?.isDobSame == true
                                    passengerList[args.pasIndex].isValidatedPassenger = isEmailSame

                                    if (validatedResponse?.data?.neuPassInfo != null) {
                                        passengerList[args.pasIndex].neuPlanName =
                                            validatedResponse.data?.neuPassInfo?.planName.orEmpty()
                                        passengerList[args.pasIndex].neuStatus =
                                            validatedResponse.data?.neuPassInfo?.status.orEmpty()
                                        passengerList[args.pasIndex].neuStartDate =
                                            validatedResponse.data?.neuPassInfo?.startDate.orEmpty()
                                        passengerList[args.pasIndex].neuEndDate =
                                            validatedResponse.data?.neuPassInfo?.endDate.orEmpty()
                                    }

                                } else {
                                    passengerList[args.pasIndex].customerSlab =
                                        null
                                    passengerList[args.pasIndex].loyaltySlabName = ""
                                    passengerList[args.pasIndex].loyaltyTierSNo = ""
                                    passengerList[args.pasIndex].customerNumber =
                                        null
                                    passengerList[args.pasIndex].isValidatedPassenger = false
                                    passengerList[args.pasIndex].neuStatus = ""
                                    passengerList[args.pasIndex].neuStartDate = ""
                                    passengerList[args.pasIndex].neuEndDate = ""
                                    passengerList[args.pasIndex].neuPlanName = ""

                                }
                            } else {
                                passengerList[args.pasIndex].customerSlab =
                                    null
                                passengerList[args.pasIndex].loyaltySlabName = ""
                                passengerList[args.pasIndex].loyaltyTierSNo = ""
                                passengerList[args.pasIndex].customerNumber = null
                                passengerList[args.pasIndex].isValidatedPassenger = false
                                passengerList[args.pasIndex].neuStatus = ""
                                passengerList[args.pasIndex].neuStartDate = ""
                                passengerList[args.pasIndex].neuEndDate = ""
                                passengerList[args.pasIndex].neuPlanName = ""
                            }

                        }
                        Status.ERROR -> {
                            // A 401 leaves the loyalty fields untouched, and the code still falls
                            // through to saving the list and popping back below.
                            if (apiResponse.code == 401) {
                                if (activity != null) {
                                    Utils.hideLoader(requireActivity())
                                    Utils.sessionTimeOutDialog(requireActivity())
                                }
                            } else {
                                passengerList[args.pasIndex].loyaltySlabName = ""
                                passengerList[args.pasIndex].loyaltyTierSNo = ""
                                passengerList[args.pasIndex].customerNumber = null
                                passengerList[args.pasIndex].customerSlab =
                                    null
                                passengerList[args.pasIndex].isValidatedPassenger =
                                    false

                                passengerList[args.pasIndex].neuStatus = ""
                                passengerList[args.pasIndex].neuStartDate = ""
                                passengerList[args.pasIndex].neuEndDate = ""
                                passengerList[args.pasIndex].neuPlanName = ""
                            }
                        }
                        else -> {}
                    }
                    // Favourites are added only after the passenger has been updated, so the saved
                    // favourite holds the new values, unless ticking the box already added it.
                    if (binding.addToFavCheckbox.isChecked && !isUpdated) {
                        addGuestToFav()
                    }

                    if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                    // The list is published before popping, so the screen underneath observes the
                    // updated passengers.
                    bookingViewModel.setDetailedPassengers(passengerList)
                    findNavController().popBackStack()
                }
                // Status.CODE keeps the passenger unchanged and enables the button again, showing
                // the session timeout dialog on 401 when the activity is present.
                Status.CODE -> {
                    binding.button.isEnabled = true
                    if (apiResponse.code == 401 && activity != null) {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    } else {
                        Utils.hideLoader(requireActivity())
                    }
                }
            }

        }

    }

    lateinit var customerId: String

    private lateinit var selectedGrps: StringBuilder

   var runnable: Runnable? = null

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     */
    var handler: Handler = Handler()

    private lateinit var genderList: ArrayList<String>

    private lateinit var titleList: ArrayList<String>

    private lateinit var viewModels: CheckInViewModel

    private var adultCount: Int = 0

    private var childCount: Int = 0

    private var infantCount: Int = 0

    var selectedCountryCode: String = ""

    var selectedCountryName: String? = ""

    var selectedCountryCodeValue: String = ""

    var countryCallingCode: String = ""

    /**
     * Returns false with a snackbar while the wrong expiry warning is visible, and false when
     * number, expiry and issuing place all equal the profile's passport. It returns true when the
     * profile has no passport or any of the three differ. The profile's expiry is converted from
     * yyyy-MM-dd to dd/MM/yyyy before comparing.
     */
    @SuppressLint("SuspiciousIndentation")
    fun isPassportDetailsUpdated(): Boolean {
        if (passportObject != null) {
            var s = Utils.formatDateFromString(
                "yyyy-MM-dd",
                "dd/MM/yyyy",
                passportObject!!.passportIDExpiryDate
            )
            if (binding.tvWrongExpiry.visibility == View.VISIBLE) {
                Utils.showSnackbar(
                    requireActivity()!!,
                    getString(R.string.passport_expiry)
                )
                return false
            }
            if (binding.editTextPassportNumber.text.toString().equals(passportObject?.passport)
                && (binding.etExpiryDate.text.toString()).equals(s) && passportIssuingPlaceId.equals(
                    passportObject!!.passportIDIssuePlace!!
                )) {
                return false
            } else {
                return true
            }
        } else {
            return true
        }


    }

    /**
     * Builds a family details entry from the form and sends it through loginSignupViewModel; the
     * reply arrives in the observer registered in setupViewModel.
     */
    fun addGuestToFav() {
        val gender: String
        // When neither the gender spinner is shown nor a radio button is checked, the gender sent
        // is an empty string.
        if (binding.spinnerGender.visibility == View.VISIBLE) {
            gender = binding.gender.selectedItem.toString()
        } else {
            gender =
                if (binding.root.findViewById<RadioButton>(binding.radioGender.checkedRadioButtonId) != null) {
                    binding.root.findViewById<RadioButton>(binding.radioGender.checkedRadioButtonId).text.toString()
                } else {
                    ""
                }
        }
        // The passport part is sent with all four fields null, so no passport data is added to the
        // favourite.
        val passportDetails = PassportDetails(null, null, null, null)
        val dob = Utils.formatDate(binding.editTextDateOfBirth.text.toString())
        val emailAddress = binding.editTextEmailAddress.text.toString()
        val lastNme = binding.editTextLastName.text.toString()
        val trimmedLastNme=lastNme.trim().capitalize()
        val firstNme = binding.editTextFirstName.text.toString()
        val trimmedFirstNme=firstNme.trim().capitalize()
        val countryCode = binding.txtCountryCode.text.toString()
        val mobileNumber = binding.editTextMobileNumber.text.toString()

        val famList =
            FamilyDetails(
                null,
                dob,
                emailAddress,
                "false",
                trimmedLastNme,
                trimmedFirstNme,
                countryCode,
                passportDetails,
                mobileNumber,
                null,
                binding.title.selectedItem.toString()
            )
        // Set before the request so the observer accepts the reply that follows.
        isUpdated = true
        // The request carries the decrypted customer hash, the new entry and the code "104"; the
        // wrapper carries the decrypted auth token after "Bearer ".
        val request = AddUpdateFamilyDetailsRequest(Utils.getDecryptedString(requireContext(),AAIAppHelper.CUSTOMER_HASH).toString(),famList,"104")
        val wrapper = AddUpdateFamilyDetailsRequestWrapper(request, "Bearer "+Utils.getDecryptedString(requireContext(),AAIAppHelper.AUTH_TOKEN))
        loginSignupViewModel.addUpdateFamilyDetails(wrapper)
    }

    /**
     * Unlike validateMandatoryDetails, this requires a mobile number. Failing checks show one
     * snackbar and return false, in order: title, names, mobile, date of birth, email, number
     * length, age and passport.
     */
    private fun validateMandatoryAddToFavDetails(): Boolean {
        // When title, names, mobile and date of birth are all missing together, one general
        // message is shown instead of the first specific one.
        if (binding.title.selectedItemPosition == 0 && binding.editTextFirstName.text.toString().trim().isEmpty() && binding.editTextLastName.text.toString().trim()
                .isEmpty() && binding.editTextMobileNumber.text.toString().trim()
                .isEmpty() && binding.editTextDateOfBirth.text.toString()
                .trim().length <= 7 && dateOfBirth == null
        ) {
            Utils.showSnackbar(requireActivity(), "Please filled all required details")
            return false
        }
        if (binding.title.selectedItemPosition == 0 && binding.spinnerSalutation.visibility == View.VISIBLE) {
            Utils.showSnackbar(requireActivity(), "Please select title ")
            return false
        } else if (binding.editTextFirstName.text.toString().trim().isEmpty()) {
            Utils.showSnackbar(requireActivity(), "Please enter first name")
            return false
        } else if (binding.editTextLastName.text.toString().trim().isEmpty()) {
            Utils.showSnackbar(requireActivity(), "Please enter last name")
            return false
        } else if (binding.editTextMobileNumber.text.toString().trim().isEmpty()) {
            Utils.showSnackbar(requireActivity(), "Please enter mobile number")
            return false
        } else if (binding.editTextDateOfBirth.text.toString()
                .trim().length <= 7
        ) {
            Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
            return false
        } else if (dateOfBirth == null) {
            Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
            return false
        } else if (!isEmailValid(binding.editTextEmailAddress.text) && binding.editTextEmailAddress.text.isNotBlank()
        ) {
            Utils.showSnackbar(requireActivity(), "Please enter valid email id")
            return false
        } else if (binding.editTextMobileNumber.text.isNotBlank()) {
            val length = binding.editTextMobileNumber.text.toString().trim().length
            val maxLength = countryItemList.firstOrNull { binding.txtCountryCode.text.toString() == it.countryCode }?.maxLength
            if (length < maxLength!!.toInt() && (bookingViewModel.detailedPassengers.value?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.ADULT || bookingViewModel.detailedPassengers.value?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.CHILD || bookingViewModel.detailedPassengers.value?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.SENIORCITIZEN || bookingViewModel.detailedPassengers.value?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.STUDENT || bookingViewModel.detailedPassengers.value?.get(
                    args.pasIndex
                )?.passengerType == PassengerType.DOCTORNURSES)
            ) {
                Utils.showSnackbar(requireActivity(), "Please enter ${countryItemList.firstOrNull { binding.txtCountryCode.text.toString() == it.countryCode }?.maxLength!!.toInt()} digit mobile number")
                return false
            }
        }
        val today = Calendar.getInstance()
        // Departure date of the onward journey, used as the reference date for the age check
        val calDob = if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            Utils.getCalDob(
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            )
        } else {
            Utils.getCalDob(
                addOnsViewModel.selectedOnwardJourney.designator?.departure ?: ""
            )
        }

        // Passenger type and formatted date of birth are unwrapped with !!. When Utils.validateDob
        // returns false this method returns false without a snackbar of its own.
        if (!Utils.validateDob(
                requireActivity(),
                bookingViewModel.detailedPassengers.value?.get(
                    args.pasIndex
                )?.passengerType!!,
                calDob,
                Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())!!
            )
        ) {
            return false
        }
        if (binding.switchPassportDetails.isChecked) {
            if (binding.editTextPassportNumber.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            } else if (binding.etExpiryDate.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }
        return true
    }


    /**
     * Inside with(binding), title and the other names refer to the binding's views, so title here
     * is the spinner, not the fragment's title property.
     */
    private fun validateMandatoryDetails(): Boolean = with(binding) {
        if (title.selectedItemPosition == 0 && spinnerSalutation.visibility == View.VISIBLE) {
            Utils.showSnackbar(
                requireActivity(),
                "Please select title ",
            )
            return false
        } else {
            if (editTextFirstName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter first name",
                )
                return false
            } else if (editTextLastName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter last name",
                )
                return false
            } else if (editTextDateOfBirth.text.toString().trim().length <= 7) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter valid DOB",
                )
                return false
            } else if (dateOfBirth == null) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter valid DOB",
                )
                return false
            } else if (!isEmailValid(editTextEmailAddress.text) && !editTextEmailAddress.text.isBlank()) {
                Utils.showSnackbar(
                    requireActivity(),
                    "Please enter valid email id",
                )
                return false
            } else if (!editTextMobileNumber.text.isBlank()) {
                val length = editTextMobileNumber.text.toString().trim().length
                // Required number length depends on the selected country code
                val maxLength =
                    countryItemList.firstOrNull { it.countryCode == txtCountryCode.text.toString() }?.maxLength
                if (length < maxLength!!.toInt() && (bookingViewModel.detailedPassengers.value?.get(
                        args.pasIndex
                    )?.passengerType == PassengerType.ADULT
                            || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.CHILD
                            || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.SENIORCITIZEN
                            || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.STUDENT
                            || bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType == PassengerType.DOCTORNURSES)
                ) {
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter ${txtCountryCode.text.toString().let { code -> countryItemList.firstOrNull { it.countryCode == code }?.maxLength }!!.toInt()} digit mobile number",
                    )
                    return false
                }
            }
        }



        val calendar = Calendar.getInstance()
        // The age check uses the onward departure from the chosen flight, or from the journey
        // stored in addOnsViewModel.
        val cal1 = if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            Utils.getCalDob(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure.orEmpty())
        } else {
            Utils.getCalDob(addOnsViewModel.selectedOnwardJourney.designator?.departure.orEmpty())
        }

        if (!Utils.validateDob(
                requireActivity(),
                bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType!!,
                cal1,
                Utils.formatOutputDate(editTextDateOfBirth.text.toString())!!
            )
        ) {
            return false
        } else if (switchPassportDetails.isChecked && editTextPassportNumber.text.toString()
                .trim().isEmpty()
        ) {
            Utils.showSnackbar(
                requireActivity(),
                "Please enter passport number",
            )
            return false
        } else if (switchPassportDetails.isChecked && etExpiryDate.text.toString().trim()
                .isEmpty()
        ) {
            Utils.showSnackbar(
                requireActivity(),
                "Please select expiry date",
            )
            return false
        } else {
            return true
        }
    }

    /**
     * Checks an infant's form and shows a snackbar for the first failure; infants have no title,
     * email or mobile checks.
     */
    private fun validateMandatoryDetailsInfant(): Boolean {

        val gender = binding.gender
        // Position 0 of gender stops the form only while spinnerGender is shown; otherwise the
        // name, DOB and travelling-with checks run before the DOB age check.
        if (gender.selectedItemPosition == 0 && binding.spinnerGender.visibility == View.VISIBLE) {
            Utils.write("Infant visible")
            Utils.write("Infant visible1")
            Utils.showSnackbar(requireActivity(), "Please select gender")
            return false
        } else {
            if (binding.editTextFirstName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter first name")
                return false
            }

            if (binding.editTextLastName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter last name")
                return false
            }

            // A date shorter than eight characters is rejected before dateOfBirth is consulted, so
            // partial input such as dd/MM/y never reaches the age check.
            if (binding.editTextDateOfBirth.text.toString().trim().length<=7 || binding.editTextDateOfBirth.text==null || binding.editTextDateOfBirth.text.toString().isEmpty()){
                Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                return false
            }else{
                if (dateOfBirth == null) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
                    return false
                }
            }
            // Select is the placeholder the title listener writes back, so it means no
            // accompanying adult has been chosen.
            if (binding.guestSpinner.text.toString() == "Select") {
                Utils.showSnackbar(requireActivity(), "Please select travelling with")
                return false
            }
        }

        // A passenger with no type throws here, because Utils.validateDob needs a non-null type.
        val order = bookingViewModel.detailedPassengers.value
            ?.get(args.pasIndex)
            ?.passengerType ?: throw NullPointerException()

        val departureDate: Calendar?
        if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            val departure = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: ""
            departureDate = Utils.getCalDob(departure)
        } else {

            val departure = addOnsViewModel.selectedOnwardJourney.designator?.departure ?: ""
            departureDate = Utils.getCalDob(departure)
        }
        // Returns false with a message when the DOB text cannot be formatted.
        val dob = try {
            Utils.formatOutputDate(binding.editTextDateOfBirth.text.toString())
        } catch (e: Exception) {
            Utils.showSnackbar(requireActivity(), "Please enter valid DOB")
            return false
        }
        if (!Utils.validateDob(requireActivity(), order, departureDate, dob)
        ) {
            return false
        }

        // Passport details are only checked when the passport switch is on
        val switch = binding.switchPassportDetails.isChecked
        if (switch){
            if (binding.editTextPassportNumber.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter passport number")
                return false
            }

            if (binding.etExpiryDate.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select expiry date")
                return false
            }
        }
        return true
    }

    /**
     * Uses the platform EMAIL_ADDRESS pattern, which has to match the whole text.
     */
    private fun isEmailValid(email: CharSequence): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Uses the platform PHONE pattern, which has to match the whole text.
     */
    private fun isNumberValid(phone: String): Boolean {
        return android.util.Patterns.PHONE.matcher(phone).matches()
    }

    /**
     * Items are added in the order of countryItemList, so an adapter position passed to
     * selectItemListener indexes countryItemList directly.
     */
    private fun setupAdapter() {
        val countryCodeItems: ArrayList<CountryCodeItems> = arrayListOf()
        countryItemList.forEach {
            countryCodeItems.add(
                CountryCodeItems(
                    it.countryFlag,
                    it.countryCode,
                    it.countryName,
                    it.maxLength.toInt(),
                    it.minLength.toInt()
                )
            )
        }
        val countryCodeAdapter = CountryCodeAdapter(
            cmsRepository.aemCountryCode.damPath,
            countryCodeItems,
            loginSignupViewModel,
            this::selectItemListener
        )

        binding.recyclerCountryCode.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = countryCodeAdapter
        }

    }

    /**
     * Closes the picker, shows the tapped country's flag and code, and applies its length limit.
     */
    private fun selectItemListener(position: Int) {
        binding.recyclerCountryCode.visibility = View.GONE

        val flag =
            "${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.damPath}${countryItemList[position].countryFlag}"
        binding.countryIcon.load(flag)
        binding.txtCountryCode.text = countryItemList[position].countryCode

        // The limits are taken from the tapped entry.
        maxLengthItem = countryItemList[position].maxLength.toInt()
        minLengthItem = countryItemList[position].minLength.toInt()

        // The number is cleared because the old digits were entered under the previous country's
        // length limit.
        binding.editTextMobileNumber.text.clear()
        binding.editTextMobileNumber.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxLengthItem))

    }

    /**
     * Builds a dialog that cannot be cancelled from dialog_login_alert, asking whether to save the
     * passport details. Yes shows the loader and starts updateProfile; No pops back without
     * updating.
     */
    internal fun savePassportDetailsAlert() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_login_alert)
        dialog.window
            ?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val txtHeader: TextView = dialog.findViewById(R.id.txtHeader)
        val txtMsg: TextView = dialog.findViewById(R.id.txtMsg)
        val passIcon: ImageView = dialog.findViewById(R.id.imgInfo)
        txtHeader.text =getString(R.string.passport_details_alert_title)
        txtHeader.setTextAppearance(R.style.montserrat_bold_color_black_size17)
        txtMsg.text =getString(R.string.passport_details_alert_description)
        txtMsg.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size14)
        val okButton = dialog.findViewById<Button>(R.id.btnOk)
        okButton.text = getString(R.string.yes)

        val cancelButton = dialog.findViewById<Button>(R.id.btnCancel)
        cancelButton.text = getString(R.string.no_thanks)


        passIcon.setImageResource(R.drawable.ic_passport_icon)

        okButton.setOnClickListener {

            dialog.dismiss()
            Utils.showLoader(requireActivity())
            updateProfile()
        }

        cancelButton.setOnClickListener {
            dialog.dismiss()
            findNavController().popBackStack()
        }
        dialog.show()

    }

    /**
     * GlobalScope is not tied to the fragment or its view, so updateProfileInSupervisorScope keeps
     * running after the fragment is popped or destroyed.
     */
    private fun updateProfile(){
        GlobalScope.launch {
            updateProfileInSupervisorScope()
        }
    }
}



/**
 * Fifteen constants; their ordinals follow declaration order, so inserting one in the middle
 * changes the ordinal of every later constant.
 */
enum class CHAR_TYPE{
    EMAIL_PRIMARY,
    EMAIL_ALTERNATE,
    LAST_Name,
    TEXT,
    FULL_NAME,
    NUMBER,
    PASS,
    CITY,
    CITY_ID,
    STATE,
    AGENT_ID,
    TITLE,
    GENDER,
    DOB,
    NO_PROOF
}

/**
 * The values match the keys that newInstance writes and onCreate reads.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
