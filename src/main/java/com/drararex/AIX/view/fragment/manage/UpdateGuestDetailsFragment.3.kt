package com.drararex.AIX.view.fragment.manage

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import coil.imageLoader
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentGuestDetailsFormBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.manage.Passenger
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.viewmodel.BookingViewModel
import com.drararex.AIX.viewmodel.CheckInViewModel
import com.drararex.AIX.viewmodel.HomeViewModel
import com.drararex.AIX.viewmodel.LoginSignupViewModel
import com.drararex.AIX.viewmodel.ManageViewModel
import com.drararex.AIX.viewmodel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class UpdateGuestDetailsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    var dpd: DatePickerDialog? = null
    var cal: Calendar? = null
    var title: String? = null
        private set
    var expiryDatePicker: DatePickerDialog? = null
    private var _binding: FragmentGuestDetailsFormBinding? = null
    /**
     * Only valid between onCreateView and the view's destruction; reading it outside that window
     * throws because _binding is null.
     */
    private val binding get() = _binding!!
    private var pasUpdateStatus: Passenger? = null
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    private val cmsRepository by inject<CmsRepository>()
    private lateinit var passenger: PassengerDetails
    private var dateOfBirth: Calendar? = null
    private lateinit var passengerList: List<PassengerDetails>
    private lateinit var countryItemList: List<Countryx>
    private lateinit var issuingCountryItemList: List<Countryx>
    private var userData: FetchCustomerResponseV3? = null
    private var validateProfile = false
    var minLengthItem: Int = 0
    var maxLengthItem: Int = 0
    private val dobFormat = SimpleDateFormat("dd/MM/yyyy")
    private var passportIssuingPlaceId = ""
    private var passportResPlaceId = ""

    private val args: UpdateGuestDetailsFragmentArgs by navArgs()

    // Caps the mobile number input at maxLengthItem characters whenever the text changes.
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // maxLengthItem is read on every change, so a new limit takes effect on the next
            // keystroke without re-registering the watcher. A limit of 0 blocks all input.
            binding.editTextMobileNumber.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGuestDetailsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * All form state is rebuilt here rather than in onCreateView, so it is reloaded each time the
     * fragment becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        userData = loginSignupViewModel.fetchCustomerResponseV3().value?.data
        // Infants are held in their own list, so args.pasIndex indexes a different list depending
        // on the selected passenger type.
        passengerList = if (manageViewModel.selectedPassengerType == PassengerType.INFANT) {
            checkInViewModel.infantList
        } else {
            // Throws if the detailed passenger list has not been loaded before this screen opens.
            checkInViewModel.getDetailedPassengers().value!!
        }

        // args.pasIndex must be within the chosen list; an out-of-range index throws here.
        passenger = passengerList[args.pasIndex]
        // Null when no update status is recorded for this passenger key.
        pasUpdateStatus =
            checkInViewModel.pasUpdateStatusList.find { it.passengerKey == passenger.passengerKey }
        issuingCountryItemList = cmsRepository.getAemCountryCode().countries
        countryItemList = cmsRepository.getAemCountryCode().countries
        // Shows the first country's flag as the default; an empty country list throws here.
        countryItemList[0].let {
            val countryIcon = binding.countryIcon
            // The flag URL joins the CMS base URL, the DAM path and the country's flag file name,
            // with no separator added between them.
            val imageUrl =
                "${AAIAppHelper.cmsBaseUrl}${cmsRepository.getAemCountryCode().damPath}${it.countryFlag}"
            countryIcon.context.imageLoader.enqueue(
                ImageRequest.Builder(countryIcon.context)
                    .data(imageUrl)
                    .target(countryIcon)
                    .build()
            )
        }

        // The name fields are drawn in grey.
        binding.editTextFirstName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_B9B9B9
            )
        )
        binding.editTextMiddleName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_B9B9B9
            )
        )
        binding.editTextLastName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_B9B9B9
            )
        )
        // The passport section is shown only while the switch is on; hiding it uses GONE, so it
        // also takes no layout space.
        binding.switchPassportDetails.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                binding.passportDetailLayout.visibility = View.VISIBLE
            else
                binding.passportDetailLayout.visibility = View.GONE
        }
        setupListeners()
        setupView()
        // Saved details are loaded only when a first name already exists, so a new passenger
        // starts with an empty form.
        if (passenger.firstName != null) {
            loadSavedDetails()
        }
        // This runs after the saved details are loaded.
        setupViewModel()
        // Runs last so that the fields it disables have already been filled.
        checkUpdateStatusAndDisable()
        // Logs a screen view on every start, including returns from the background.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0)
        )
    }

    /**
     * newInstance stores param1 and param2 in the arguments bundle, and onCreate reads them back
     * under the same keys.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment UpdateGuestDetailsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UpdateGuestDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
