/*
 * Runs the screen where a guest enters a booking reference plus a last name, email or mobile
 * number to retrieve a booking for web check-in, or for a travel certificate when the option is
 * "Travel". onCreateView fills the screen from the CMS check-in widget and picks the toolbar,
 * labels and analytics for the mode. onStart resets check-in state, rebuilds the country code
 * list, observers and listeners, and can submit a booking handed over through homeViewModel. When
 * withPnrData succeeds, the observer either opens the external check-in page for unaccompanied
 * minors, or passes journeys and passengers to the add-ons view model and starts the add-ons and
 * profile requests. showDialog and hideDialog share the dialog field, so hideDialog needs an
 * earlier showDialog.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.size.Scale
import com.drararex.AIX.R
import com.drararex.AIX.app.AnalyticsNavFlow
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentCheckInBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.TripInfo
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.checkIn.toFlightJourney
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.adapter.CheckinCountryCodeAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import java.util.ArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckInFragment : Fragment() {
    /**
     * Read from the arguments that newInstance sets; stays null when the fragment is created
     * without them.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    private var _binding: FragmentCheckInBinding? = null
    /**
     * Assigned only in showDialog; calling hideDialog before any showDialog throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog
    private lateinit var checkInService : CheckInService
    /**
     * The sharedViewModel delegates are scoped to the activity, so these view models keep their
     * state across fragments of that activity.
     */
    internal val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val cmsRepository : CmsRepository by inject()
    private val addOnsViewModel by sharedViewModel<AddOnsViewModel>()
    private val manageViewModel by sharedViewModel<ManageViewModel>()
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    internal val bookingViewModel by sharedViewModel<BookingViewModel>()

    /**
     * Holds the error text of the first check that failed in validateMandatoryDetails; a passing
     * check leaves it unchanged.
     */
    var msg: String = ""
    /**
     * Filled in setupAdapter. selectItemListener indexes it by adapter position, which works
     * because the adapter items are built from it in the same order.
     */
    private lateinit var countryItemList : List<Countryx>
    /**
     * Set from the picked country or from the countryCode LiveData; validateMandatoryDetails uses
     * it as the shortest accepted mobile number.
     */
    var maxLengthItem = 0
    var minLengthItem = 0
    /**
     * "Travel" switches the screen to travel certificate mode; any other value keeps the check-in
     * mode.
     */
    var option : String = ""
    /**
     * Last code received from checkInViewModel.countryCode; setupAdapter shows it again when the
     * field already holds a mobile number.
     */
    var countryCode : String = ""

    /**
     * Switches the last name field between a mobile number input and a text input while the guest
     * types.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Once the whole text matches numericRegex, the country code picker appears and the field
        // shifts right. Any other text, including an empty field, hides the picker and removes the
        // shift.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val params = binding.editLastname.layoutParams as ViewGroup.MarginLayoutParams

            if ((s != null) && s.matches(AAIAppHelper.numericRegex.toRegex())) {
                binding.countryCode.visibility = View.VISIBLE

                // 11 dp turned into pixels with the system density. For example, a density of 2.75
                // gives 30.25, which truncates to 30 pixels.
                params.setMargins(
                    (11 * Resources.getSystem().displayMetrics.density).toInt(),
                    0,
                    0,
                    0
                )
            } else {
                binding.countryCode.visibility = View.GONE
                params.setMargins(0, 0, 0, 0)
                // Replaces every input filter, so a country length limit set by selectItemListener
                // gives way to a 32 character cap.
                binding.editLastname.filters = arrayOf(InputFilter.LengthFilter(32))
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    internal val binding get() = _binding!!
    /**
     * withPnrCheckInData builds its request from checkInViewModel.withPnrRequestData, not from
     * this field.
     */
    var withPnrRequestData : WithPnrRequestEntity = WithPnrRequestEntity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        _binding = FragmentCheckInBinding.inflate(inflater,container,false)
        // A new service is made for each created view, wrapping the shared checkInViewModel.
        checkInService = CheckInServiceImpl(checkInViewModel)
        AppState.analyticsNavFlow = AnalyticsNavFlow.WebCheckin
        // The widget comes from the CMS model held by the repository; the image, guideline texts
        // and search description are read from it.
        val checkInWidgetModel = cmsRepository.aemCheckInHomeModel.items.root.items.responsivegrid.items.
        check_in_widget

        // The image URL is the CMS base URL plus the widget's relative path. If loading fails, the
        // guideline icon is shown instead.
        binding.imgSafeWithAirAsia.load((AAIAppHelper.cmsBaseUrl+checkInWidgetModel.checkinImageApp)){
            scale(Scale.FIT)
            error(R.drawable.guidline_icon)
        }

        // Both texts are replaced only when title and description are both non-empty; otherwise
        // the layout's own texts stay.
        if(!checkInWidgetModel.checkInGuidelinesTitle.isNullOrEmpty() &&
            !checkInWidgetModel.checkInGuidelinesDesc.isNullOrEmpty()) {

            binding.txtSafetyTitle.text = checkInWidgetModel.checkInGuidelinesTitle
            binding.txtInstructions.text = checkInWidgetModel.checkInGuidelinesDesc

        }
        // The dialog flow calls the toolbar with extra arguments. The normal flow hides the back
        // icon and shows the CMS search description turned into plain text.
        if(AppState.navFlow == NavigationFlow.CHECK_IN_DIALOG) {
            (activity as MainActivity?)?.getToolBar(getString(R.string.check_in), 1,false)
        } else {
            (activity as MainActivity?)?.getToolBar(getString(R.string.check_in), backIcon = false)
            if(checkInWidgetModel.searchDescription != null)
                binding.txtSearch.text = Utils.htmlToPlainText(checkInWidgetModel.searchDescription)
        }

       
        // A "CurrentPage" argument of "Travel" relabels the screen for travel certificates. The
        // run branch after the Elvis operator runs only when the fragment has no arguments at all,
        // and then the fourth entry of homeViewModel.pnrData decides the mode.
        arguments?.let {
            if (it.containsKey("CurrentPage")) {
                option = it.getString("CurrentPage","")

                if (option != null && option == "Travel") {
                    // The Html.fromHtml overload with a mode flag exists only from API 24, so
                    // older devices use the one-argument form.
                    binding.txtpnr.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(getString(R.string.pnr_booking_star), Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(getString(R.string.pnr_booking_star))
                    }
                    (activity as MainActivity?)?.getToolBar(getString(R.string.travel_certificate))
                    binding.txtSearch.text = getString(R.string.txt_travel)
                    binding.txtLastName.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // "/Mobile No." is cut out of the label, so it asks only for a last name
                        // or email. Older devices read a different string resource.
                        Html.fromHtml(getString(R.string.last_name_email).replace("/Mobile No.",""), Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(getString(R.string.last_name_email_mobile_no).replace("/Mobile No.",""))
                    }
                    // INVISIBLE keeps the space of the read-more block in the layout, unlike GONE.
                    binding.constraintReadMore.visibility = View.INVISIBLE

                }
            }
        } ?: kotlin.run{
            if(homeViewModel.pnrData.value?.get(3).toString() != null && homeViewModel.pnrData.value?.get(3).toString() == "Travel")
                option = "Travel"
        }

        // Check-in mode logs the screen view and the proceed event; travel mode logs only the
        // screen view with a different bundle argument.
        if(option != null && option != "Travel" ) {
            AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
                this.javaClass, 2))
            AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.fc_proceed_to_flightCheck_in,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
                this.javaClass, 2))
        } else {
            AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
                this.javaClass, 0))
        }

        setupView()

        return binding.root
    }

   override fun onStart() {
        super.onStart()

       // Runs on every start, so returning from other screens sets the check-in path again.
       manageViewModel.setFlowNavIndicator(NavigationPath.CHECK_IN)
       // Marks on the shared view model that the guest screens are reached from web check-in.
       manageViewModel.setNavIndicator("FromCheckIn")

        // When home sends "FromCheckInButton" at index 0, indices 1 and 2 fill the PNR and the
        // last name. post defers the click until onStart has finished, so the retrieve listener
        // from setupListeners is attached by then. pnrData is cleared afterwards, so a later start
        // does not submit again.
        if (homeViewModel.pnrData.value?.get(0) == "FromCheckInButton") {
            val PNR = homeViewModel.pnrData.value?.get(1)
            val LastName = homeViewModel.pnrData.value?.get(2)

            binding.editTextPNR.setText(PNR?.trim())
            binding.editLastname.setText(LastName?.trim())

            binding.btnRetrieve.post {
                binding.btnRetrieve.performClick()
                homeViewModel.setPnrData("","","","")
            }
        }

        // Passengers and PNR data from an earlier retrieval are cleared before the observers are
        // attached again.
        checkInViewModel.clearCheckedInPassengers()
        checkInViewModel.clearPnrData()
        setupAdapter()
        setupViewModel()
        setupListeners()
       // onStart runs on every return to the screen, so this watcher is added again each time.
       binding.editLastname.addTextChangedListener(textWatcher)
    }

    /**
     * Tying the back callback to viewLifecycleOwner removes it when this view is destroyed, so
     * callbacks do not pile up across recreated views.
     */
    private fun setupView() {
        val callback = setupViewCallback(false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,callback)
    }

    override fun onResume() {
        super.onResume()

        // The root view must be focusable and focused to receive the key events handled by
        // onResumeKeyListener.
        this.requireView().isFocusableInTouchMode = true
        this.requireView().requestFocus()
        this.requireView().setOnKeyListener(onResumeKeyListener)
    }

    /**
     * Each call makes a new full-screen, transparent progress dialog with no dim. Without an
     * activity, the field keeps the previous dialog, which is then shown again.
     */
    internal fun showDialog() {
        try {
            getActivity()?.let { dialog = Dialog(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.setContentView(R.layout.dialog_progress)
        dialog.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }

    /**
     * Dismisses only the dialog made by the latest showDialog.
     */
    internal fun hideDialog() {
        dialog.dismiss()
    }

    /**
     * Rebuilt on each start from the CMS country list. If the field holds a valid mobile number,
     * the saved code stays shown; otherwise the view model gets a default CountryCode, which the
     * countryCode observer copies into this fragment.
     */
    private fun setupAdapter() {
       countryItemList = cmsRepository.aemCountryCode.countries

        val countryCodeItems = ArrayList<CountryCodeItems>()
        if(Utils.isValidMobile(binding.editLastname.text.toString())) {
            binding.txtCountryCode.text = countryCode
            binding.countryCode.visibility = View.VISIBLE
        } else {
            checkInViewModel.setCountryCode(CountryCode("","91",10,10))
        }

        // The flag lookup matches the code shown in txtCountryCode. No flag is loaded if no CMS
        // country has that code, for instance when the text is still empty.
        val country = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }

        if (country != null)
            binding.countryIcon.load(AAIAppHelper.cmsBaseUrl+
                    cmsRepository.aemCountryCode.damPath+country.countryFlag)

        // Lengths are parsed with toInt, so a non-numeric length in the CMS data throws
        // NumberFormatException here.
        for (x in countryItemList) {
            var code = CountryCodeItems(x.countryFlag,x.countryCode,x.countryName,x.maxLength.toInt(),x.minLength.toInt())
            countryCodeItems.add(code)
        }

        // selectItemListener is passed as the tap callback and receives the position of the chosen
        // item.
        val countryCodeAdapter = CheckinCountryCodeAdapter(
            cmsRepository.aemCountryCode.damPath, countryCodeItems, checkInViewModel, ::selectItemListener
        )

        binding.recyclerCountryCode.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = countryCodeAdapter
        }
    }

    /**
     * Hides the list and shows the flag and code of the picked country. The lengths come from the
     * first country with that code, so when two entries share a code, the earlier entry's limits
     * apply.
     */
    private fun selectItemListener(pos : Int) {
        binding.recyclerCountryCode.visibility = View.GONE
        binding.countryIcon.load(AAIAppHelper.cmsBaseUrl+
                cmsRepository.aemCountryCode.damPath+countryItemList[pos].countryFlag)

        binding.txtCountryCode.text = countryItemList[pos].countryCode

        maxLengthItem = countryItemList.find { it.countryCode == countryItemList[pos].countryCode }
            ?.maxLength!!.toInt()

        minLengthItem = countryItemList.find { it.countryCode == countryItemList[pos].countryCode }
            ?.minLength!!.toInt()

        // Replaces all filters, so typing stops at the country's maximum length, for example 10
        // digits.
        binding.editLastname.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))

    }

    private fun setupViewModel() {

        // onStart runs again on each return, so old observers are removed first to avoid running
        // each handler more than once.
        checkInViewModel.countryCode.removeObservers(viewLifecycleOwner)
        checkInViewModel.withPnrData.removeObservers(viewLifecycleOwner)
        checkInViewModel.countryCode.observe(viewLifecycleOwner) {
            countryCode = it.txtCountryCode
            binding.txtCountryCode.text = it.txtCountryCode
            maxLengthItem = it.maxLengthItem
            minLengthItem = it.minLengthItem
        }

        // SUCCESS is handled first. Code 401 is checked before ERROR, so an expired session shows
        // the timeout dialog without logging the failure event or a snackbar.
        checkInViewModel.withPnrData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            when {
                it.status == Status.SUCCESS -> {

                    // The fees of every passenger are checked for a UMNR fee.
                    val UMNRSSRCode = checkInViewModel.withPnrData.value?.data?.data?.passengers?.
                        flatMap { it.fees }?.find { it.ssrCode == "UMNR" }?.ssrCode
                    // Bookings with an unaccompanied minor are sent to the external check-in page
                    if (UMNRSSRCode == "UMNR"){
                        hideDialog()
                        // The first passenger's last name is required here; a null name throws
                        // from the not-null assertion.
                        Utils.showCheckInMMBAIUrl("checkin",checkInViewModel.withPnrData.value?.data?.data?.recordLocator,
                            checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(0)?.name?.last!!, "UMNR", requireActivity())
                    } else {
                        // processPnrData runs first; processDetailsForAddOns then reads
                        // checkedInPassengers and the journeys from checkInViewModel. The add-ons
                        // fetch and profile checks follow, each launched as its own coroutine.
                        checkInViewModel.processPnrData()
                        processDetailsForAddOns()
                        fetchAndSyncAddonsData()
                        fetchValidateProfile(checkInViewModel.withPnrData.value?.data?.data?.passengers
                            ?: ArrayList<PnrPassenger>())
                        // Stored under "CurrencyCode", the same key that
                        // getBundleAvailabilityOnward reads back.
                        Utils.putString(requireContext(), "CurrencyCode",it?.data?.data?.currencyCode)
                    }
                }
                it.code == 401 -> {
                    val activity: Activity? = getActivity()
                    if (activity != null && isAdded) {
                        Utils.hideLoader(activity)
                        Utils.sessionTimeOutDialog(activity)
                    }
                    hideDialog()
                }
                // Logs the failure, hides the loaders and the progress dialog, and shows the
                // server message or a fixed fallback text.
                it.status == Status.ERROR -> {
                    AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.fc_flightCheck_in_process_fail
                        ,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
                            this.javaClass,2))
                    val activity: Activity? = getActivity()
                    if (activity != null && isAdded) {
                        Utils.hideLoader(activity)
                    }
                    if (it.code == 401) {
                        if (activity != null && isAdded) {
                            Utils.hideLoader(activity)
                            Utils.sessionTimeOutDialog(activity)
                        }
                    }
                    hideDialog()
                    Utils.showSnackbar(requireActivity(),it.message ?: "Unable to load With PNR Data")
                }
            }
        })
    }
    /**
     * Sends one profile validation per passenger, each on its own MainScope coroutine; an empty
     * list sends nothing. Each passenger needs at least one address whose phone contains "-", or
     * the split indexing throws.
     */
    private fun fetchValidateProfile(passengerDetails : List<PnrPassenger>) {
        for(x in passengerDetails) {

            val dob = Utils.formatRequestDateWithUTC(Utils.getCalDob(x.info.dateOfBirth))
            // The phone is split at "-": the first part, without "+", becomes the phone and the
            // second part becomes postCode. For example, "+44-12345" gives phone "44" and postCode
            // "12345".
            val phNo = x.addresses[0].phone.split("-")[0].trim().replace("+","")
            val email = x.addresses[0].emailAddress
            val postCode = x.addresses[0].phone.split("-")[1].trim()
            val address = PassengerAddress(phNo, email, postCode)
            val info = Info(dob)
            val name = ProfileName(last = x.name.last, first = x.name.first,
                middle = x.name.middle, title = x.name.title)
            val passengerbase = PassengerBase(info = info, name = name)
            val validateProfileRequest = ValidateProfileRequest(address,
                passengerbase
            )
            MainScope().launch(
                block = fetchValidateProfileBlock(validateProfileRequest,x,this@CheckInFragment))
        }
    }

    private fun setupListeners() {

        // Tapping the code area toggles the country list between visible and gone.
        binding.countryCode.setOnClickListener {
            if (binding.recyclerCountryCode.visibility == View.GONE)
                binding.recyclerCountryCode.visibility = View.VISIBLE
            else
                binding.recyclerCountryCode.visibility = View.GONE
        }
        binding.txtReadMore.setOnClickListener {
            findNavController().navigate(R.id.action_checkInFragment_to_safetyInfoFragment)
        }

        // The retrieve and feedback handlers are built by helpers that get this fragment, so they
        // can use its internal members.
        binding.btnRetrieve.setOnClickListener(btnRetrieveListener(this@CheckInFragment))
        binding.npsFeedbackButton.setOnClickListener (npsFeedbackListener(this@CheckInFragment))
    }

    /**
     * The request copies the detail and record locator from checkInViewModel.withPnrRequestData;
     * both are null if nothing was stored there.
     */
    internal fun withPnrCheckInData(): Deferred<Resource<RecordLocatorResponse>> {
        val request = WithPnrRequestEntity(checkInViewModel.withPnrRequestData.value?.addtnlDetail,checkInViewModel.withPnrRequestData.value?.recordLocator)
        return checkInViewModel.getWithPnrCheckInAsync(withPnrRequestWrapper = WithPnrRequestWrapper(request))
    }

    companion object {
        // ARG_PARAM1 and ARG_PARAM2 represent the keys for
        // storing the parameters in a fragment's arguments
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CheckInFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                CheckInFragment().apply {
                        arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * Copies the navigation token, the passengers and the journeys into the add-ons view model and
     * selects the onward journey. Any exception is caught, so the steps already done stay applied.
     * For example, a null onward journey leaves the token and passengers set but no journeys.
     */
    private fun processDetailsForAddOns() {
        // Handle Journey and Passenger Details
        try {
            val navToken = checkInViewModel.navToken
            addOnsViewModel.setNavToken(navToken)

            // Handle PassengerDetails
            val passengerDetails = checkInViewModel.checkedInPassengers.value!!
            addOnsViewModel.setPassengerDetails(passengerDetails)

            val onwardJourney = checkInViewModel.onwardJourney!!
            addOnsViewModel.setOnwardJourney(onwardJourney.toFlightJourney())
            val returnJourney = checkInViewModel.returnJourney
            addOnsViewModel.setReturnJourney(returnJourney?.toFlightJourney())
            addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs the block from fetchAndSyncAddonsDataBlock on a new MainScope for this fragment.
     */
    private fun fetchAndSyncAddonsData() {
        MainScope().launch(block = fetchAndSyncAddonsDataBlock(this))
    }

    /**
     * Builds the bundle request from the stored currency, the selected onward journey key and all
     * passenger keys, with the other fields fixed. It returns the pending result of the view model
     * call that uses the add-ons navigation token.
     */
    internal fun getBundleAvailabilityOnward(): Deferred<Resource<BundleAvailabilityResponse>> {
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
        val selectedOnwardJourney = addOnsViewModel.selectedOnwardJourney.journeyKey
        val allPasskeys = addOnsViewModel.computeAllPaskeys()
        val bundleRequest = BundleAvailabilityRequest(
            "", currencyCode, false, selectedOnwardJourney,
            allPasskeys, "IN", ""
        )
        Utils.write("bundle request = ${bundleRequest}")
        return addOnsViewModel.fetchBundleCodesAsync(
            bundleAvailabilityRequestWrapper = BundleAvailabilityRequestWrapper(bundleRequest, addOnsViewModel.navToken)
        )
    }

    internal fun getSsrsAvailability(): Deferred<Resource<SSRSAvailabiltyResponse>> {
        val allPasskeys = addOnsViewModel.computeAllPaskeys()
        // Sent as an empty trip info list, so the request carries only the passenger keys.
        val cabinClass = listOf<TripInfo>()
        val ssrsRequest = SSRsAvailabilityRequest(allPasskeys,cabinClass)
        Utils.write("pass key = ${ssrsRequest}")

        return addOnsViewModel.fetchSsrsKeysAsync(
            SSRsAvailabilityRequestWrapper(ssrsRequest, addOnsViewModel.navToken)
        )
    }

    /**
     * Runs the checks in order and stops at the first failure, whose text goes into msg. The PNR
     * needs at least 6 characters after trimming. A valid mobile number shorter than maxLengthItem
     * fails; for example, 9 digits fail when maxLengthItem is 10. Text with "@" that is not a
     * valid email fails. Any other non-empty text passes as a last name.
     */
    internal fun validateMandatoryDetails(): Boolean {
        return if (binding.editTextPNR.text.toString().trim()
                .isEmpty() || binding.editTextPNR.text.toString().trim().length < 6
        ) {
            msg = "Please enter a valid PNR / Booking Reference No."
            false
        } else if(binding.editLastname.text.toString().trim().isEmpty()) {
            msg = "Please enter Last Name / Email / Mobile No."
            false
        } else if(binding.editLastname.text.toString().trim().length > 0
            && Utils.isValidMobile(binding.editLastname.text.toString()) &&
            binding.editLastname.text.toString().trim().length < maxLengthItem) {
            msg = "Please enter valid Mobile No."
            false
        } else if(binding.editLastname.text.toString().trim().length > 0
            && !Utils.validateEmail(binding.editLastname.text.toString()) &&
            binding.editLastname.text.toString().trim().contains("@") ) {
            msg = "Please enter valid Email."
            false
        } else true
    }

}
