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

/**
 * Form for entering the details of a single guest of a booking.
 */
class GuestDetailsFormFragment : Fragment() {
    companion object {
        @JvmStatic
        var dataClearFlag: Boolean = false

        fun newInstance(param1: String, param2: String) =
            GuestDetailsFormFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
            }
    }

    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentGuestDetailsFormBinding? = null
    /**
     * Valid only between onCreateView and the matching view teardown; reading it outside that
     * window throws.
     */
    internal val binding get() = _binding!!
    private var isUpdated = false
    private var isLoginInUser = false
    var title: String? = null
        private set
    var cal: Calendar? = null
    var dpd: DatePickerDialog? = null

    var expiryDatePicker: DatePickerDialog? = null

    private var isLoadingTitle=false
    private lateinit var countryItemList:List<Countryx>
    private lateinit var issuingCountryItemList:List<Countryx>
    private val cmsRepository : CmsRepository by inject()
    var maxLengthItem=0
    var minLengthItem=0

    internal val bookingViewModel: BookingViewModel by sharedViewModel(owner = {
        activityViewModelOwner(R.id.bookingFlow)
    })
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel(owner = {
        CurrentViewModelOwner(R.id.homeFragment)
    })
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel(owner = {
        activityViewModelOwner(R.id.authenticationFlow)
    })
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel(owner = {
        activityViewModelOwner(R.id.bookingFlow)
    })
    private val homeViewModel: HomeViewModel by sharedViewModel(owner = {
        activityViewModelOwner(R.id.homeFragment)
    })

    internal lateinit var passengerList: ArrayList<PassengerDetails>
    internal lateinit var dateOfBirth: Calendar
    internal val args: GuestDetailsFormFragmentArgs by navArgs()
    /**
     * Dates of birth are shown and parsed as day/month/year, for example 05/03/2010.
     */
    internal val dobFormat = SimpleDateFormat("dd/MM/yyyy")

    private var passportObject: PassportDetailC? = null
    private var primaryContactDetails = PrimaryContactDetails()
    internal var validateProfile=false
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
        _binding = FragmentGuestDetailsFormBinding.inflate(inflater, container, false)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
            this.javaClass,1))
        // Both lists take the same CMS country data, so the mobile code picker and passport
        // issuing country picker start with identical choices.
        countryItemList = cmsRepository.aemCountryCode.countries
        issuingCountryItemList = cmsRepository.aemCountryCode.countries
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)


        // Falls back to an empty list when the shared booking view model has no passengers yet, so
        // the later size checks never see null.
        passengerList = bookingViewModel.detailedPassengers.value ?: ArrayList()

        // The form always starts on country code 91; the length filter and flag below are looked
        // up from this value.
        binding.txtCountryCode.text = "91"
        // Mobile number length follows the rule of the selected country code
        binding.editTextMobileNumber.filters =
            arrayOf(
                InputFilter.LengthFilter(
                    countryItemList.find { x -> x.countryCode == binding.txtCountryCode.text.toString() }!!.maxLength.toInt(),
                ),
            )
        // Throws if 91 is missing from the CMS country list, since both lookups are
        // force-unwrapped.
        val countryx =
            countryItemList.find { x -> x.countryCode == binding.txtCountryCode.text.toString() }
        // The flag image URL is the CMS base URL, the country-code DAM path and the flag file name
        // joined directly, with no separator added.
        binding.countryIcon.load(
            AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryx!!.countryFlag,
        )
        // Title choices exist only when pasIndex points at a loaded passenger; otherwise the
        // spinner keeps no adapter and title selection stays empty.
        if (args.pasIndex < (bookingViewModel.detailedPassengers.value?.size ?: 0)) {
            val passengerType =
                bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType
            val adapter: ArrayAdapter<CharSequence>
            // Infants and children share the child title list; every other passenger type gets the
            // general list.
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

        // With no passengers loaded, neither saved details nor the favourite checkbox visibility
        // are touched, leaving the layout defaults.
        if (passengerList.isNotEmpty()) {
            if (args.pasIndex < passengerList.size) {
                // A non-null first name marks a passenger that was already filled in, so its
                // values are restored into the form.
                if (passengerList[args.pasIndex].firstName != null) {
                    // Set before loading saved details so the title spinner can tell a restored
                    // selection from one made by the user.
                    isLoadingTitle = true
                    loadSavedDetails()
                }
            }

            // The first guest and infants never offer "add to favourites"; the index check guards
            // the list access for out-of-range indexes.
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
     * Listeners are attached in onStart, so they are set again each time the fragment restarts,
     * replacing the previous ones.
     */
    override fun onStart() {
        super.onStart()
        setupListeners()
        // Clicking the country code toggles the picker list; the adapter is rebuilt each time the
        // list is opened.
        binding.countryCode.setOnClickListener {
            if (binding.recyclerCountryCode.visibility == View.GONE) {
                binding.recyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
            } else {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }
        // Passport fields are shown only while the switch is on; turning it off hides them without
        // clearing entered values.
        binding.switchPassportDetails.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.passportDetailLayout.visibility = View.VISIBLE
            } else {
                binding.passportDetailLayout.visibility = View.GONE
            }
        }

        // Runs after the listeners above are attached, so any view state it sets can trigger them.
        setupView()
        setupViewModel()
    }

}
