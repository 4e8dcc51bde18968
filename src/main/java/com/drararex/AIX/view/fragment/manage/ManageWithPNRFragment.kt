/*
 * Lets a user look up a booking by PNR plus a last name, email or mobile number. It then loads the
 * booking and its add-on availability before opening the manage options screen. onStart can
 * prefill the fields from the home or login view models and then click the itinerary button for
 * the user. The click sends a request through CheckInViewModel, and its withPnrData result is
 * observed: on success the booking is copied into AddOnsViewModel, bundle and SSR availability are
 * fetched together, merged add-ons are synced onto passengers, and navigation follows. A country
 * code list and a text watcher keep the mobile prefix and its allowed length in step with what is
 * typed, through a binding held at file level that the listener objects at the end also use.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentManageWithPnrBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.checkIn.toFlightJourney
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.adapter.CheckinCountryCodeAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import android.view.View.OnClickListener
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.utility.Sha256ConverterUtils

/**
 * The binding lives at file level, not per instance, so it is shared by every instance of this
 * fragment. It is cleared when the view that holds it is destroyed.
 */
private var _binding: FragmentManageWithPnrBinding? = null
/**
 * Throws if read before onCreateView or after onDestroyView has cleared it, so every use must fall
 * inside a view's lifetime.
 */
private val binding: FragmentManageWithPnrBinding get() = _binding!!

class ManageWithPNRFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    internal val manageViewModel: ManageViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * Holds the request from the last itinerary click; the feedback button sends it again, so
     * before any click it is a default-constructed entity.
     */
    internal var withPnrRequestData: WithPnrRequestEntity = WithPnrRequestEntity()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    internal val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private var dialog: Dialog? = null
    /**
     * Built in onCreateView, so it exists only once a view has been created; fetchAndSyncPnrData
     * uses it to write merged add-ons onto passengers.
     */
    internal lateinit var checkInService: CheckInService
    /**
     * Set by validateMandatoryDetails to the reason for the last failed check; callers show it in
     * a snackbar.
     */
    var msg: String = ""
    companion object {
        /**
         * Both strings go into the arguments bundle, which onCreate reads back into param1 and
         * param2.
         */
        fun newInstance(param1: String, param2: String) =
            ManageWithPNRFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        /**
         * Companion fields are shared by all instances; a successful PNR load writes the journey
         * count and the fare product class of the first and, when present, second journey here.
         */
        var productClass: String? = null
        var productClassRoundTrip: String? = null
        @JvmStatic
        var journeySize: Int? = 0

    }
    internal val bookingViewModel : BookingViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    private lateinit var countryItemList: List<Countryx>
    /**
     * countryCode holds the prefix last delivered by the checkInViewModel.countryCode observer;
     * maxLengthItem bounds mobile validation and the number slicing in the click handler.
     */
    var countryCode: String = ""
    var maxLengthItem: Int = 0
    var minLengthItem: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces whatever binding a previous instance left in the file-level variable.
        _binding = FragmentManageWithPnrBinding.inflate(inflater, container, false)
        checkInService = CheckInServiceImpl(checkInViewModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears only when the stored binding still belongs to this view, so a newer instance that
        // has already inflated its own binding keeps it.
        if (_binding?.root === view) {
            _binding = null
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Logs a screen view for this fragment's class each time the fragment starts.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity,this@ManageWithPNRFragment::class.java, 0))
        manageViewModel.setFlowNavIndicator(NavigationPath.MANAGE)
        // pnrData is read by index: 0 is the source marker, 1 the PNR and 2 the second field. The
        // click is posted, so it runs after onStart returns and after setupListeners below has set
        // the button's listener; the data is then reset so a later start does not repeat the
        // lookup.
        if (homeViewModel.pnrData.value?.get(0) == "FromManageButton") {
            binding.editTextPnr.text = homeViewModel.pnrData.value?.get(1)?.toEditable()
            binding.editTxtOther.text = homeViewModel.pnrData.value?.get(2)?.trim()?.toEditable()
            binding.btnGetItinerary.post {
                binding.btnGetItinerary.performClick()
            }
            homeViewModel.setPnrData("", "", "", "")
        }

        // Same prefill and posted click for the login flow, using the locator and last name kept
        // on loginSignupViewModel; the indicator is then cleared.
        if (loginSignupViewModel.navIndicator.value == "tripManage") {
            binding.editTextPnr.text = loginSignupViewModel.recordLocator.toEditable()
            binding.editTxtOther.text = loginSignupViewModel.lastName.trim().toEditable()
            binding.btnGetItinerary.post {
                binding.btnGetItinerary.performClick()
            }
            loginSignupViewModel.setNavIndicator("")
        }
        checkInViewModel.clearPnrData()
        // setupAdapter fills countryItemList, which selectItemListener indexes; setupViewModel
        // attaches the observers that the posted click's result reaches.
        setupAdapter()
        setupViewModel()
        setupListeners()
        binding.editTxtOther.addTextChangedListener(textWatcher)
    }

    private fun setupAdapter() {
        // The adapter gets itemList built from countryItemList in the same order, so a tapped
        // position indexes both lists alike.
        countryItemList = cmsRepository.aemCountryCode.countries
        val itemList: ArrayList<CountryCodeItems> = ArrayList()

        // A remembered code is shown only when the second field already counts as a mobile number
        // and a code is known. Otherwise the view model is reset to "91" with lengths 10 and 10,
        // and the label shows "91" at once.
        if (Utils.isValidMobile(binding.editTxtOther.text.toString()) && this@ManageWithPNRFragment.countryCode.isNotEmpty()) {
            binding.txtCountryCode.text = this@ManageWithPNRFragment.countryCode
            binding.countryCode.visibility=View.VISIBLE
        } else {
            checkInViewModel.setCountryCode(
                CountryCode(
                    countryFlagImg = "",
                    txtCountryCode = "91",
                    maxLengthItem = 10,
                    minLengthItem = 10
                )
            )
            binding.txtCountryCode.text = "91"

        }
        // The shown code has to match some country's countryCode, since selectedItem is
        // dereferenced with !!.
        val selectedItem = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
        // The flag URL is base URL, damPath and flag path joined with no separator added.
        binding.countryIcon.load("${AAIAppHelper.cmsBaseUrl}" + "${cmsRepository.aemCountryCode.damPath}" + "${selectedItem!!.countryFlag}") {
        }

        countryItemList.forEach {
            itemList.add(
                CountryCodeItems(
                    imgFlag = it.countryFlag, txtCountryCode = it.countryCode, txtCountryName = it.countryName, maxLengthItem = it.maxLength.toInt(),
                    minLengthItem = it.minLength.toInt()
                )
            )
        }

        val countryCodeAdapter = CheckinCountryCodeAdapter(cmsRepository.aemCountryCode.damPath,
            itemList, checkInViewModel, this@ManageWithPNRFragment::selectItemListener)
        binding.recyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCountryCode.adapter = countryCodeAdapter
    }
    /**
     * Hides the list and shows the tapped country's flag and code.
     */
    private fun selectItemListener(position: Int) {
        binding.recyclerCountryCode.visibility = View.GONE
        binding.countryIcon.load("${AAIAppHelper.cmsBaseUrl}${cmsRepository.aemCountryCode.damPath}${countryItemList[position].countryFlag}") {
        }
        binding.txtCountryCode.text = countryItemList[position].countryCode

        // Both lengths come from the tapped country. With maxLength 10, the LengthFilter below
        // stops input at 10 characters.
        maxLengthItem = countryItemList[position].maxLength.toInt()
        minLengthItem = countryItemList[position].minLength.toInt()
        binding.editTxtOther.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

    }

    /**
     * Both callbacks run the same check, so after each edit the prefix view shows only while the
     * text counts as a mobile number. When it does not, the view model is reset to "91" with
     * lengths 10 and 10, which through the observer in setupViewModel also resets countryCode and
     * both length fields.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This code will be executed when text changes
            if (Utils.isValidMobile(binding.editTxtOther.text.toString())) {
                binding.txtCountryCode.text = this@ManageWithPNRFragment.countryCode
                binding.countryCode.visibility = View.VISIBLE
            } else {
                binding.countryCode.visibility = View.GONE
                checkInViewModel.setCountryCode(
                    CountryCode(
                        countryFlagImg = "",
                        txtCountryCode = "91",
                        maxLengthItem = 10,
                        minLengthItem = 10
                    )
                )

            }
        }

        override fun afterTextChanged(s: Editable?) {
            if (Utils.isValidMobile(binding.editTxtOther.text.toString())) {
                binding.txtCountryCode.text = this@ManageWithPNRFragment.countryCode
                binding.countryCode.visibility = View.VISIBLE
            } else {
                binding.countryCode.visibility = View.GONE
                checkInViewModel.setCountryCode(
                    CountryCode(
                        countryFlagImg = "",
                        txtCountryCode = "91",
                        maxLengthItem = 10,
                        minLengthItem = 10
                    )
                )
            }
        }
    }


    /**
     * Removing observers first keeps repeated onStart calls from stacking extra observers on the
     * same LiveData.
     */
    private fun setupViewModel() {
        checkInViewModel.countryCode.removeObservers(viewLifecycleOwner)
        checkInViewModel.withPnrData.removeObservers(viewLifecycleOwner)
        checkInViewModel.countryCode.observe(viewLifecycleOwner) {
            // Each value updates the stored code, the label and both lengths, so a reset to the
            // default also replaces lengths taken from a tapped country.
            countryCode = it.txtCountryCode
            binding.txtCountryCode.text = it.txtCountryCode
            maxLengthItem = it.maxLengthItem
            minLengthItem = it.minLengthItem

        }
        // Null results are ignored, and statuses other than SUCCESS, CODE and ERROR do nothing.
        checkInViewModel.withPnrData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                when (result.status) {
                    Status.SUCCESS -> {
                        Utils.hideLoader(requireActivity())

                        // UMNR is looked for in the fees of every passenger.
                        val ssrcodetype = checkInViewModel.withPnrData.value?.data?.data?.passengers?.flatMap { it.fees }
                            ?.firstOrNull { it.ssrCode == "UMNR" }?.ssrCode
                        // With UMNR present, the booking is not loaded here: the progress dialog
                        // closes and Utils.showCheckInMMBAIUrl gets the record locator and the
                        // first passenger's name.last, which must be non-null because of the !!.
                        if (ssrcodetype == "UMNR") {

                            hideDialog()
                            val funnelId =
                                checkInViewModel.withPnrData.value?.data?.data?.recordLocator
                            val scenarioName =
                                checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(0)?.name?.last!!
                            Utils.showCheckInMMBAIUrl(
                                "manage", funnelId, scenarioName, "UMNR",
                                requireActivity()
                            )
                        } else {
                            // processPnrData runs before processDetailsForAddOns reads navToken,
                            // detailedPassengers and the journeys from checkInViewModel.
                            checkInViewModel.processPnrData()
                            journeySize = result.data?.data?.journeys?.size
                            // Example: two journeys give journeySize 2, productClass from journey
                            // 0, segment 0, fare 0, and productClassRoundTrip from journey 1. With
                            // one journey, productClassRoundTrip keeps its previous value.
                            productClass = result.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass



                            if ((result.data?.data?.journeys?.size ?: 0) > 1) {
                                productClassRoundTrip = result.data?.data?.journeys?.get(1)?.segments?.get(0)?.fares?.get(0)?.productClass
                            }

                            // Copies the booking into AddOnsViewModel before the availability
                            // requests read its journey key, passenger keys and token.
                            processDetailsForAddOns()

                            fetchAndSyncPnrData()
                            // The bundle request reads the currency code back from storage. The
                            // fetch above is dispatched, so its requests are built after this
                            // write.
                            Utils.putString(
                                requireContext(),
                                "CurrencyCode",
                                result.data?.data?.currencyCode
                            )

                        }


                    }

                    // Only 401 opens the session dialog; other codes just hide the loader.
                    Status.CODE -> {
                        Utils.hideLoader(requireActivity())
                        if (result.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }

                    Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        hideDialog()
                        if (result.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        // A null message falls back to a default text, and "WarningException" is
                        // replaced by a generic one.
                        val errorMessage = result.message ?: "Unable to load With PNR Data"
                        if (result.message == "WarningException") {
                            Utils.showSnackbar(requireActivity(), "Something went wrong")
                        } else {
                            Utils.showSnackbar(requireActivity(), errorMessage)
                        }

                    }

                    else -> {}
                }
            }

        }
    }

    /**
     * Any exception, including from the !! on detailedPassengers, is printed and skips the
     * remaining steps; the caller still goes on to fetch availability. The onward journey is set
     * only when it converts to non-null, while the return journey is set even when null.
     */
    private fun processDetailsForAddOns() {
        try {
            addOnsViewModel.navToken = checkInViewModel.navToken
            addOnsViewModel.setPassengerDetails(
                checkInViewModel.detailedPassengers.value!!)
            checkInViewModel.onwardJourney?.toFlightJourney()?.let { it ->
                addOnsViewModel.setOnwardJourney(it)
            }
            addOnsViewModel.setReturnJourney(checkInViewModel.returnJourney?.toFlightJourney())

            addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupListeners() {
        // An INVISIBLE list counts as not visible here, so a click shows it.
        binding.countryCode.setOnClickListener {
            if (binding.recyclerCountryCode.isVisible) {
                binding.recyclerCountryCode.visibility = View.GONE
            } else
                binding.recyclerCountryCode.visibility = View.VISIBLE

        }
        // Valid input shows the loader and calls getRecordLocator; the outcome arrives through the
        // withPnrData observer. Invalid input shows msg.
        binding.btnGetItinerary.setOnClickListener {
            if (validateMandatoryDetails()) {

                // The second field (last name, email or mobile) is sent as addtnlDetail.
                withPnrRequestData = WithPnrRequestEntity(
                    addtnlDetail = binding.editTxtOther.text.toString().trim(),
                    recordLocator = binding.editTextPnr.text.toString().trim()
                )

                Utils.showLoader(requireActivity())
                checkInViewModel.getRecordLocator(requireActivity(), withPnrRequestData)
            } else {
                Utils.showSnackbar(requireActivity(), "$msg")
            }
        }
        // Repeats the lookup with the last stored request, without validation or loader.
        binding.npsFeedbackButton.setOnClickListener {
            lifecycleScope.launch {
                checkInViewModel.getRecordLocator(requireContext(), withPnrRequestData)
            }
        }
    }

    /**
     * Each call creates a new full-screen progress dialog with a transparent, undimmed background
     * and keeps only the newest in dialog, so hideDialog dismisses that one. With no attached
     * activity nothing is shown.
     */
    internal fun showDialog(){
        dialog = activity?.let { Dialog(it) }
        dialog?.setContentView(R.layout.dialog_progress)
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.show()
    }
    internal fun hideDialog(){
        dialog?.dismiss()
    }

    /**
     * Hands the PNR and the second field to the redirection dialog.
     */
    internal fun withPnrCheckInData(pnrNumber : String,lastName : String){
        Utils.mmbRedirectionDialog(requireActivity(), pnr = pnrNumber, inputData = lastName)
    }

    private fun fetchAndSyncPnrData() {
        // The scope is tied to this fragment's view, so the work is cancelled when the view is
        // destroyed before both results arrive. Dispatched on Main, it starts after the caller
        // has stored the currency code that the bundle request reads.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Both requests start before either is awaited, so they run at the same time.
            val deferredBundleAvail = getBundleAvailabilityOnward()
            val deferredSsrAvail = getSsrsAvailability()
            val bundleAvail = deferredBundleAvail.await()
            // The cast is needed because getSsrsAvailability returns Deferred<Any>.
            val ssrAvail = deferredSsrAvail.await() as Resource<SSRSAvailabiltyResponse>
            // Only the bundle status decides whether navigation happens. A failed SSR call still
            // leads to the options screen.
            when (bundleAvail.status) {
                Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                    // The add-on merge combines the bundle and SSR answers; its result is synced
                    // onto the passengers before the options screen reads them.
                    addOnsViewModel.mergeProcess.join()
                    addOnsViewModel.availMergedAddOns?.let { checkInService.syncPassengerAddons(it) }
                    // The record locator must be present here because of the !!; it is stored with
                    // a "FromManageBooking" indicator, and the bundle key names this screen as the
                    // source.
                    manageViewModel.setPNR(checkInViewModel.withPnrData.value?.data?.data?.recordLocator!!)
                    manageViewModel.setNavIndicator("FromManageBooking")
                    requireView().findNavController().navigate(
                        R.id.nav_manage_options, bundleOf(
                            "BUNDLE_KEY_MANAGE" to "manageWithPNR",
                        )
                    )}
                // A bundle failure shows the generic error string; CODE only hides the loader.
                Status.ERROR ->{
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(requireActivity(), getString(R.string.error))}
                Status.CODE->{
                    Utils.hideLoader(requireActivity())
                }
                else -> {}
            }
        }
    }

    /**
     * Asks about the onward journey only, for all passenger keys, with the currency read from the
     * value stored in the SUCCESS branch, empty bundleCode and sourceOrganization, and
     * filterBundles false.
     */
    internal fun getBundleAvailabilityOnward(): Deferred<Resource<BundleAvailabilityResponse>> {
        val bundleAvailabilityRequest =
            BundleAvailabilityRequest(
                bundleCode = "",
                currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString(),
                filterBundles = false,
                journeyKey = addOnsViewModel.selectedOnwardJourney.journeyKey,
                passengerKeys = addOnsViewModel.computeAllPaskeys(),
                residentCountry = "IN",
                sourceOrganization = "",
            )
        Utils.write("bundle request = $bundleAvailabilityRequest")
        val addOnsApiRequest =
            BundleAvailabilityRequestWrapper(bundleAvailabilityRequest, addOnsViewModel.navToken)
        return addOnsViewModel.fetchBundleCodesAsync(addOnsApiRequest)
    }

    /**
     * Covers all passengers and the trips computed by addOnsViewModel.
     */
    internal fun getSsrsAvailability(): Deferred<Any> {
        val ssrsAvailabilityRequest =
            SSRsAvailabilityRequest(
                passengerKeys = addOnsViewModel.computeAllPaskeys(),
                trips = addOnsViewModel.computeTripInfo()
            )
        Utils.write("pass key = $ssrsAvailabilityRequest")
        val addOnsApiRequest =
            SSRsAvailabilityRequestWrapper(ssrsAvailabilityRequest, addOnsViewModel.navToken)
        return addOnsViewModel.fetchSsrsKeysAsync(addOnsApiRequest)
    }

    /**
     * Wraps a string so it can be assigned to an EditText's text.
     */
    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)


    /**
     * Checks run in order and stop at the first failure, leaving its message in msg: empty PNR,
     * empty second field, a mobile shorter than maxLengthItem (with 10, nine digits fail), then
     * text with "@" that fails validateEmail. Text that is neither a mobile nor contains "@"
     * passes.
     */
    internal fun validateMandatoryDetails(): Boolean {
        if (binding.editTextPnr.text.toString().trim().isEmpty()) {
            msg = "Please enter PNR / Booking Reference No."
            return false
        } else if (binding.editTxtOther.text.toString().trim().isEmpty()) {
            msg = "Please enter Last Name / Email / Mobile No."
            return false
        } else if (Utils.isValidMobile(binding.editTxtOther.text.toString())) {


            if (binding.editTxtOther.text.toString().trim().length < maxLengthItem) {
                msg = "Please enter valid Mobile No."

                return false
            }
        } else {

            // This branch is reached when the text is not a mobile number, so input with "@" is
            // checked as an email.
            if (binding.editTxtOther.text.toString().trim().isNotEmpty()) {
                if (!Utils.validateEmail(binding.editTxtOther.text.toString()) && binding.editTxtOther.text.toString()
                        .trim().contains("@")
                ) {
                    msg = "Please enter valid Email."
                    return false
                }

            }
        }

        return true
    }



}

/**
 * Clicks the itinerary button through the file-level binding, so it acts on the view last inflated
 * and throws when none is alive.
 */
internal object ManageWithPNRFragmentOnStart1 : Runnable {
    override fun run() {
        binding.btnGetItinerary.performClick()
    }
}

/**
 * Same action as ManageWithPNRFragmentOnStart1.
 */
internal object ManageWithPNRFragmentOnStart2 : Runnable {
    override fun run() {
        binding.btnGetItinerary.performClick()
    }
}

/**
 * The toggle is keyed on GONE, so an INVISIBLE list is hidden.
 */
internal object ManageWithPNRFragmentSetupListeners1 : OnClickListener {
    override fun onClick(v: View?) {
        if (binding.recyclerCountryCode.visibility == View.GONE) {
            binding.recyclerCountryCode.visibility = View.VISIBLE
        } else {
            binding.recyclerCountryCode.visibility = View.GONE
        }
    }
}

internal class ManageWithPNRFragmentSetupListeners2(
    private val fragment: ManageWithPNRFragment
) : OnClickListener {
    /**
     * Hides the keyboard, then validates through the fragment and shows its msg on failure. Text
     * with "@" must pass validateEmail, is encoded with Sha256ConverterUtils.base64encode and sent
     * to emailValidationAsync; the lookup continues only when that call succeeds and data is null
     * or valid. Text without "@" continues at once.
     */
    override fun onClick(v: View?) {
        Utils.hideSoftKeyboard(fragment.requireActivity())

        val strPnr = binding.editTextPnr.text.toString()
        var strOtherText = binding.editTxtOther.text.toString().trim()
        if (!fragment.validateMandatoryDetails()) {
            Utils.showSnackbar(fragment.requireActivity(), fragment.msg)
        } else {
            val strOtherOptions = binding.editTxtOther.text.toString().trim()
            if (strOtherOptions.contains("@")) {
                if (Utils.validateEmail(binding.editTxtOther.text.toString())) {
                    val base64encode = Sha256ConverterUtils.base64encode(binding.editTxtOther.text.toString().trim())
                    val request = EmailValidateRequestWrapper(EmailValidateRequest(base64encode, "Android"))
                    MainScope().launch {
                        val emailValidationAsyncResponse = fragment.bookingViewModel.emailValidationAsync(request)
                        val resource = emailValidationAsyncResponse.await()
                        // A 401 code is handled before the status is looked at.
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(fragment.requireActivity())
                        } else if (resource.status == Status.SUCCESS) {
                            val data = resource.data
                            if (data != null && !data.isValid) {
                                Utils.showSnackbar(fragment.requireActivity(), "Email ID could not be validated. Please try again.")
                            } else {
                                fragment.showDialog()
                                val strEditText = strOtherText
                                // Mobile numbers are sent as "<country code>-<number>"
                                strOtherText = if (Utils.isValidMobile(strEditText)) {
                                    // Example: with label "91", maxLengthItem 10 and text
                                    // "000123456789", substring(2) gives "0123456789", so the
                                    // result is "91-0123456789".
                                    binding.txtCountryCode.text.toString().trim() + "-" +
                                            strEditText.substring(strEditText.length - fragment.maxLengthItem)
                                } else {
                                    strEditText
                                }
                                fragment.withPnrRequestData = WithPnrRequestEntity(strOtherText, strPnr)
                                // The request is stored in checkInViewModel before the redirection
                                // dialog opens.
                                fragment.checkInViewModel.setWithPnrRequestData(fragment.withPnrRequestData)
                                fragment.withPnrCheckInData(strPnr, strOtherText)
                            }
                        } else {
                            Utils.showSnackbar(fragment.requireActivity(), "Email ID could not be validated. Please try again.")
                        }
                    }
                } else {
                    Utils.showSnackbar(fragment.requireActivity(), "Please enter valid Mobile No.")
                }
            } else {
                // Same formatting and hand-off as the email path, without the remote check.
                fragment.showDialog()
                val strEditText = strOtherText
                strOtherText = if (Utils.isValidMobile(strEditText)) {
                    binding.txtCountryCode.text.toString().trim() + "-" +
                            strEditText.substring(strEditText.length - fragment.maxLengthItem)
                } else {
                    strEditText
                }
                fragment.withPnrRequestData = WithPnrRequestEntity(strOtherText, strPnr)
                fragment.checkInViewModel.setWithPnrRequestData(fragment.withPnrRequestData)
                fragment.withPnrCheckInData(strPnr, strOtherText)
            }
        }
    }
}
