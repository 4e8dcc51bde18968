/*
 * Shows each checked-in passenger's contact, birth-date and passport details in two lists, checks
 * them, and moves the check-in flow on. The view models are shared with the activity through Koin.
 * The CheckInService built on CheckInViewModel holds the passenger list that both adapters edit
 * and that validateInputsAndPostData reads, so all of them see the same objects. The continue
 * button is handled by EmailValidationClickListener, which gets this fragment and can use its
 * internal members. A successful passDetails result commits the booking, and a successful
 * checkInReqData result opens the dangerous-goods notice unless a passenger carries restriction 12
 * or 2.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentHealthContactDeclarationBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.SearchType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.activity.showNpsFeedback
import com.drararex.AIX.view.adapters.checkIn.HealthContactAdapter
import com.drararex.AIX.view.adapters.checkIn.InfantHealthContactAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.jvm.JvmStatic

class HealthContactDeclarationFragment : Fragment() {
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * Set in setupViews on every onStart; the copy checkbox listener rebinds it after overwriting
     * passenger fields.
     */
    private lateinit var healthContactAdapter: HealthContactAdapter
    private lateinit var infantHealthContactAdapter: InfantHealthContactAdapter
    private val cmsRepository: CmsRepository by inject()
    /**
     * Rebuilt in every onCreateView around the shared CheckInViewModel and passed to both
     * adapters, so their edits land in the list that validation reads.
     */
    internal lateinit var checkInService: CheckInService
    private var _binding: FragmentHealthContactDeclarationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    internal val binding get() = _binding!!
    /**
     * Mirrors the boarding-pass email checkbox; while true, validation also requires a well-formed
     * address in txtEmail.
     */
    var checkboxFlag = false
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    /**
     * Navigation after a checkInReqData success happens only while this is true, and the observer
     * clears it after navigating.
     */
    var btnClickFlag = false
    private var param1: String? = null
    private var param2: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Runs in onCreate, so countries and states are requested once per fragment instance
        // rather than each time the view is rebuilt.
        fetchCountriesAndStatesList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentHealthContactDeclarationBinding.inflate(inflater, container, false)
        // A new service is made each time the view is created, so a rebuilt view gets a fresh
        // wrapper over the same shared view model.
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.health_contact_declaration))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Clears the previous add-details response before the observers below are attached.
        checkInViewModel.clearAddDetailsResp()
        val data = checkInViewModel.withPnrData.value
        // Prefills the email from the contact stored under key P in the PNR data; any null along
        // the chain leaves the field empty.
        binding.txtEmail.setText(data?.data?.data?.contacts?.P?.emailAddress)
        // setupViews runs first so healthContactAdapter is initialized before the copy checkbox
        // listener can use it, and setupViewModel runs after so the observers drive views that
        // already exist.
        setupViews()
        setupListeners()
        setupViewModel()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass,
                2
            )
        )
    }

    private fun setupViewModel() {
        // The copy-to-all checkbox only makes sense with more than one passenger, e.g. 2
        // passengers show it and 1 hides it.
        when (checkInService.checkedInPassengerList.size > 1) {
            true -> binding.checkBoxCopy.visibility = View.VISIBLE
            else -> binding.checkBoxCopy.visibility = View.GONE
        }
        // onStart can run several times for one view, so old observers are removed first;
        // otherwise each emission would be handled once per stacked observer.
        checkInViewModel.passDetails.removeObservers(viewLifecycleOwner)
        checkInViewModel.checkInReqData.removeObservers(viewLifecycleOwner)
        checkInViewModel.passDetails.observe(viewLifecycleOwner) {
            // Null values carry no status and are skipped.
            it ?: return@observe
            when (it.status) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                }
                Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(requireActivity(), "Saved guest details successfully")
                    AnalyticsUtils.prepareAnalyticsParams(
                        requireActivity(),
                        AAIAppHelper.fc_flightCheck_in_process_step_2,
                        AnalyticsUtils.fetchAnalyticsBundle(
                            requireActivity(),
                            javaClass,
                            2
                        )
                    )
                    // Committing the booking is chained to a successful save, so it never starts
                    // before the guest details are stored.
                    commitBooking()
                }
                Status.ERROR -> {
                    Utils.hideLoader(requireActivity())
                    // A 401 opens the session timeout dialog, and the failure snackbar is shown as
                    // well.
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    Utils.showSnackbar(requireActivity(), "Unable to save guest data")
                }
                else -> {}
            }
        }
        checkInViewModel.checkInReqData.observe(viewLifecycleOwner) {
            it ?: return@observe
            when (it.status) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                }
                Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                    if (it.data != null) {
                        val resp = it.data
                        val passengers = checkInViewModel.checkedInPassengers.value
                        // Only restriction codes 12 and 2 count here; a passenger missing from
                        // resp.data.passengers gives a null list, which is treated like an empty
                        // one. Any restricted passenger stops the navigation, and with no
                        // passengers no navigation happens.
                        val restrictedFound = passengers?.any { data ->
                            resp.data.passengers[data.passengerKey]?.restrictions?.any { req ->
                                req.restriction == 12 || req.restriction == 2
                            } == true
                        } == true
                        // Requiring btnClickFlag keeps a replayed success value, such as LiveData
                        // redelivering its last value to a newly attached observer, from
                        // navigating without a fresh button press; clearing it stops a second
                        // navigation from the same tap.
                        if (!passengers.isNullOrEmpty() && !restrictedFound && btnClickFlag) {
                            btnClickFlag = false
                            findNavController().navigate(R.id.dangerousGoodsNoticeFragment)
                        }
                    }
                }
                else -> {
                    if (it.code == 401) {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    } else if (it.status == Status.ERROR) {
                        Utils.hideLoader(requireActivity())
                        Utils.showSnackbar(requireActivity(), "Service Error")
                    }
                }
            }
        }
    }

    private fun commitBooking() {
        // The token is read on the calling thread before the coroutine starts, and
        // runCommitBooking receives that value.
        val navToken = checkInViewModel.navToken
        MainScope().launch {
            runCommitBooking(navToken)
        }
    }

    private fun setupListeners() {
        binding.btnContinue.setOnClickListener(EmailValidationClickListener(this))
        binding.checkBoardingPassEmail.setOnCheckedChangeListener { _, ischecked ->
            when (ischecked) {
                true -> {
                    // The email field is editable only while the boarding-pass email box is
                    // checked, and checkboxFlag tracks the same state for validation.
                    binding.txtEmail.isEnabled = true
                    checkboxFlag = true
                }
                else -> {
                    binding.txtEmail.isEnabled = false
                    checkboxFlag = false
                }
            }
        }
        binding.checkBoxCopy.setOnCheckedChangeListener { button, action ->
            when (action) {
                true -> {
                    button.setTextColor(resources.getColor(R.color.light_orange_FF6423))
                    // copy the first passenger's contact details to every passenger
                    for (i in 0 until checkInService.checkedInPassengerList.size) {
                        checkInService.checkedInPassengerList[i].checkInPassengerDetails?.destAddressOne =
                            checkInService.checkedInPassengerList[0].checkInPassengerDetails?.destAddressOne
                        checkInService.checkedInPassengerList[i].checkInPassengerDetails?.destAddressTwo =
                            checkInService.checkedInPassengerList[0].checkInPassengerDetails?.destAddressTwo
                        checkInService.checkedInPassengerList[i].checkInPassengerDetails?.pincode =
                            checkInService.checkedInPassengerList[0].checkInPassengerDetails?.pincode
                        checkInService.checkedInPassengerList[i].checkInPassengerDetails?.countryCode =
                            checkInService.checkedInPassengerList[0].checkInPassengerDetails?.countryCode
                        checkInService.checkedInPassengerList[i].checkInPassengerDetails?.nationality =
                            checkInService.checkedInPassengerList[0].checkInPassengerDetails?.nationality
                        checkInService.checkedInPassengerList[i].checkInPassengerDetails?.stateCode =
                            checkInService.checkedInPassengerList[0].checkInPassengerDetails?.stateCode
                        checkInService.checkedInPassengerList[i].email =
                            checkInService.checkedInPassengerList[0].email
                        checkInService.checkedInPassengerList[i].phone =
                            checkInService.checkedInPassengerList[0].phone
                    }
                    // Rebinds the contact list so the copied values appear in the rows.
                    healthContactAdapter.notifyDataSetChanged()
                }
                else -> button.setTextColor(resources.getColor(R.color.textColor4))
            }
        }
        binding.npsFeedbackButton.setOnClickListener {
            (activity as MainActivity?)?.showNpsFeedback()
        }
    }

    /**
     * Walks the passengers in list order and stops at the first failure, showing one snackbar and
     * returning false; it returns true only when every passenger passes, which includes an empty
     * list. Checks per passenger: birth date, the boarding-pass email if checked, email, mobile
     * presence, mobile length, then passport fields for international journeys.
     */
    internal fun validateInputsAndPostData(): Boolean {
        checkInService.checkedInPassengerList.forEach { it ->
            val passengerList = it.checkInPassengerDetails!!
            // The literal N/A counts as a missing birth date, just like null or blank.
            if ((passengerList.dob.isNullOrBlank()) || passengerList.dob == "N/A") {
                Utils.showSnackbar(requireActivity(), "Please enter Date Of Birth")
                return false
            } else {
                // This reads the single txtEmail field, so when it fails the error shows while
                // checking the first passenger.
                if (checkboxFlag) {
                    val data = binding.txtEmail.text.toString().trim()
                    if (data.isNotBlank()) {
                        if (!Utils.validateEmail(data)) {
                            Utils.showSnackbar(requireActivity(), "Please enter valid Email ID")
                            return false
                        }
                    } else {
                        Utils.showSnackbar(
                            requireActivity(),
                            "You have select check box. Please enter Email ID"
                        )
                        return false
                    }
                }

                // The trimmed email is written back into the passenger details, so later steps see
                // it without surrounding spaces.
                passengerList.email = passengerList.email?.trim()
                if (passengerList.email.isNullOrBlank()) {
                    Utils.showSnackbar(requireActivity(), "Please enter Email ID")
                    return false
                } else if (!Utils.validateEmail(passengerList.email)) {
                    Utils.showSnackbar(requireActivity(), "Please enter valid Email ID")
                    return false
                } else if (passengerList.mobileNo.isNullOrBlank()) {
                    Utils.showSnackbar(requireActivity(), "Please enter Mobile number")
                    return false
                } else if (passengerList.mobileNo!!.trim().length < checkPhoneLength(passengerList.countryCode)) {
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter " + checkPhoneLength(passengerList.countryCode) + " digit Mobile number"
                    )
                    return false
                } else if (Utils.getString(requireContext(), "JourneyType") == "International") {
                    if (passengerList.passportNumber.isNullOrBlank() || passengerList.passportExpiryDate.isNullOrBlank()
                        || passengerList.passportIssuingCountyId.isNullOrBlank() || passengerList.passportResCountryId.isNullOrBlank()
                    ) {
                        Utils.showSnackbar(requireActivity(), "Passport details are mandatory.")
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Returns the maxLength of the first CMS country whose code matches, or 0 when the country
     * list is absent, nothing matches or maxLength is null.
     */
    private fun checkPhoneLength(countryCode: String?): Int {
        return cmsRepository.aemCountryCode?.countries?.firstOrNull {
            it.countryCode == countryCode
        }?.maxLength?.toInt() ?: 0
    }

    private fun setupViews() {
        // The adapter receives the stored user email, primary contact and names as strings, plus
        // selectItemListener as its callback for opening the search screen.
        healthContactAdapter =
            HealthContactAdapter(
                requireActivity(),
                checkInService,
                ::selectItemListener,
                checkInViewModel,
                Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_EMAIL
                ).toString(),
                Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.PRIMARY_CONTACT
                ).toString(),
                Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_FIRST_NAME
                ).toString(),
                Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_LAST_NAME
                ).toString(),
                cmsRepository,
                loginSignupViewModel
            )
        binding.recyclerContactDetails.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = healthContactAdapter
        }
        // Infant rows get their own adapter over the same service and view model, so infant edits
        // share the passenger data above.
        infantHealthContactAdapter =
            InfantHealthContactAdapter(
                requireContext(),
                checkInService,
                checkInViewModel,
                cmsRepository
            )
        binding.recyclerInfantDetails.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = infantHealthContactAdapter
        }

    }

    /**
     * Opens the check-in search screen with the requested search type and the index of the
     * passenger row that asked for it.
     */
    private fun selectItemListener(searchType: SearchType, paxIndex: Int) {
        val actionHealthToCheckinSearchFragment =
            HealthContactDeclarationFragmentDirections.actionHealthContactDeclarationFragmentToCheckinSearchFragment(
                searchType,
                paxIndex
            )
        findNavController().navigate(actionHealthToCheckinSearchFragment)
    }

    private fun fetchCountriesAndStatesList() {
        checkInViewModel.getCountries()
        // States are always requested for the IN country code, whatever country the passengers
        // choose.
        checkInViewModel.getStates(
            "IN"
        )
    }

    /**
     * These internal accessors expose the private shared view models to same-module code such as
     * the continue-button listener.
     */
    internal fun getBookingViewModel(): BookingViewModel {
        return bookingViewModel
    }

    internal fun getCheckInViewModel(): CheckInViewModel {
        return checkInViewModel
    }

    internal fun getHomeViewModel(): HomeViewModel {
        return homeViewModel
    }

    companion object {
        /**
         * The parameters go into the fragment arguments, which onCreate reads back into param1 and
         * param2 and which the framework keeps when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HealthContactDeclarationFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
