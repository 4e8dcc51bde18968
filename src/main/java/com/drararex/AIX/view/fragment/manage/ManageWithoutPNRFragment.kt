/*
 * Looks up a booking without its record locator, from a departure date, last name and origin and
 * destination stations, then prepares add-on data and moves to passenger selection. The chosen
 * stations come back through ManageViewModel's origin and destination LiveData, whose observers
 * fill both the text fields and the lateinit station codes. When withoutPnrData reports SUCCESS,
 * CheckInViewModel processes the response, and the result picks one of two paths. A booking with a
 * UMNR fee goes to Utils.showCheckInMMBAIUrl. Any other booking is copied into the add-on view
 * models, gets bundle and SSR availability fetched together, has its merged add-ons synced, and
 * then opens selectPassengersFragment. Every view model is shared at activity scope, so the same
 * instances reach the other screens of the activity.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.entity.checkIn.toFlightJourney
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.databinding.FragmentManageWithoutPnrBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequest
import com.drararex.AIX.model.entity.addons.BundleAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.addons.BundleAvailabilityResponse
import com.drararex.AIX.model.entity.addons.SSRSAvailabiltyResponse
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequest
import com.drararex.AIX.model.entity.addons.SSRsAvailabilityRequestWrapper
import com.drararex.AIX.model.entity.manage.WithoutPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithoutPnrRequestWrapper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ManageWithoutPNRFragment : Fragment() {
    /**
     * The binding belongs to this instance; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentManageWithoutPnrBinding? = null
    /**
     * The non-null assertion means any access before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Both params are filled from the newInstance arguments in onCreate, and they stay null when
     * the fragment is created without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * With the activity as owner, every fragment of the same activity gets this same
     * ManageViewModel instance.
     */
    private val manageViewModel: ManageViewModel by sharedViewModel(owner= { ViewModelOwner.from(requireActivity()) })
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel(owner= { ViewModelOwner.from(requireActivity()) })
 private val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    private var date: Calendar? = null
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel(owner= { ViewModelOwner.from(requireActivity()) })
    /**
     * The station codes are set only by the origin and destination observers, so reading them
     * before either emits throws UninitializedPropertyAccessException.
     */
    private lateinit var originStationCode: String
    private lateinit var destStationCode: String
    private val checkInViewModel: CheckInViewModel by sharedViewModel(owner= { ViewModelOwner.from(requireActivity()) })
    /**
     * This service is built in onCreateView around the shared check-in view model, and
     * fetchAndSyncPnrData uses it to sync passenger add-ons.
     */
    private lateinit var checkInService: CheckInService
    private val homeViewModel: HomeViewModel by sharedViewModel(owner= { ViewModelOwner.from(requireActivity()) })
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel(owner= { ViewModelOwner.from(requireActivity()) })
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManageWithoutPNRFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // When the fragment was created without arguments, both params remain null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The last argument is false because the fragment attaches the returned root view itself.
        _binding = FragmentManageWithoutPnrBinding.inflate(inflater, container, false)
        // The service is recreated with each new view but wraps the same activity-scoped
        // CheckInViewModel.
        checkInService = CheckInServiceImpl(checkInViewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here because the observers and listeners need both binding and
        // viewLifecycleOwner, which exist only from onViewCreated on.
        setupViewModel()
        setupListeners()
    }

    /**
     * Observers and listeners are set up once per view in onViewCreated; onStart clears the PNR
     * data left by a previous lookup.
     */
    override fun onStart() {
        super.onStart()
        // Clears PNR data left by a previous lookup.
        checkInViewModel.clearPnrData()
        // Records a screen-view analytics event, with a parameter bundle built from this
        // fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 0)
        )
    }

    private fun setupListeners() {
        binding.imgCalendar.setOnClickListener {
            // The picker opens on today's year, month and day.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog =
                DatePickerDialog(
                    requireContext(),
                    R.style.MyTimePickerDialogTheme, { _, selectedYear, selectedMonth, selectedDay ->
                        val selectedCalendar = Calendar.getInstance()
                        // The Kotlin indexed set calls Calendar.set(year, month, day), where the
                        // month is zero-based as DatePicker supplies it, and the time of day stays
                        // at the current time.
                        selectedCalendar[selectedYear, selectedMonth] = selectedDay
                        binding.editTextDate.setText(
                            Utils.formatRequestDateWithSlash(selectedCalendar)
                        )
                    },
                    year,
                    month,
                    day
                )
            datePickerDialog.show()
        }
        // This fragment picks up station values only through the manageViewModel origin and
        // destination observers; the argument only tells the search screen which field is being
        // chosen.
        binding.editTxtFrom.setOnClickListener {
            val action = ManageFragmentDirections.actionManageFragmentToSearchFragment(
                "fromDestination"
            )
            findNavController().navigate(action)
        }
        binding.editTxtTo.setOnClickListener {
            val action = ManageFragmentDirections.actionManageFragmentToSearchFragment(
                "toDestination"
            )
            findNavController().navigate(action)
        }
        // The checks run in order, and the first failing one shows its snackbar and stops. A field
        // holding only spaces counts as empty.
        binding.btnGetItinerary.setOnClickListener {
            Utils.hideSoftKeyboard(requireActivity())
            if (binding.editTextDate.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Departure Date")
            } else if (binding.editTxtLastName.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Last Name")
            } else if (binding.editTxtFrom.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Source Station")
            } else if (binding.editTxtTo.text.toString().trim().isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter Destination Station")
            } else if (binding.editTxtFrom.text.toString().equals(binding.editTxtTo.text.toString(), ignoreCase = true)) {
                Utils.showSnackbar(requireActivity(), "Source and destination cannot be same")
            } else {
                // When every check passes, the form hands off to Utils.mmbRedirectionDialog
                // instead of sending a request itself.
                Utils.mmbRedirectionDialog(requireActivity(), true, "", "")
            }
        }

        binding.npsFeedbackButton.setOnClickListener {
            // The coroutine is tied to the fragment's lifecycle, and withContext keeps the
            // feedback calls on the main thread, where requireActivity and the UI work belong.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    val feedbackItem =
                        AAIAppHelper.feedbackNpsid
                    val loyaltyRecordLocator =
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString()
                    // If no screen title is set, the module id falls back to an empty string.
                    val modculeId = homeViewModel.screenTitle.value ?: ""
                    val email =
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                    val userName =
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString()
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        feedbackItem,
                        loyaltyRecordLocator,
                        true,
                        false,
                        false,
                        true,
                        modculeId.toString(),
                        userName + Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME),
                        email
                    )
                }
            }
        }

    }

    private fun setupViewModel() {

        // The observers are bound to viewLifecycleOwner, so they detach in onDestroyView and are
        // added again for each new view. LiveData delivers its current value on registration,
        // which refills the fields after a return from search.
        manageViewModel.origin.observe(
            viewLifecycleOwner
        ) { origin ->
            binding.editTxtFrom.setText(origin?.stationCode)
            // A null origin stores the literal string "null", because toString is called on a null
            // value.
            originStationCode = origin?.stationCode.toString()
        }
        manageViewModel.destination.observe(
            viewLifecycleOwner
        ) { dest ->
            binding.editTxtTo.setText(dest?.travelLocationCode)
            destStationCode = dest?.travelLocationCode.toString()
        }

        manageViewModel.withoutPnrData.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            when (response.status) {
                Status.SUCCESS -> {
                    // setPnrData must come before processPnrData. withPnrData is read right after,
                    // so the check below sees whatever value it holds at that moment.
                    checkInViewModel.setPnrData(response)
                    checkInViewModel.processPnrData()

                    // Retrieve the result of processPnrData
                    val withPnrData = checkInViewModel.withPnrData.value
                    // Only the first passenger with any fees is examined, and within those fees
                    // the first with ssrCode "UMNR" is taken. For example, with passengers A (no
                    // fees), B (fees X, UMNR) and C, the result is "UMNR". If B instead had only
                    // X, the result is null even if C has UMNR.
                    val fee = withPnrData?.data?.data?.passengers
                        ?.find { it.fees.isNotEmpty() }
                        ?.fees
                        ?.find { it.ssrCode == "UMNR" }?.ssrCode

                    // The UMNR branch uses the record locator and the first passenger's last name,
                    // and it skips the add-on flow entirely.
                    if (fee == "UMNR") {
                        val pnr = checkInViewModel.withPnrData.value?.data?.data?.recordLocator
                        val lastName =
                            checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(0)?.name?.last
                        Utils.showCheckInMMBAIUrl(
                            "manage", pnr, lastName!!, "UMNR",
                            requireActivity()
                        )
                    } else {
                        System.out.println("API observer called")
                        // Add-on state is filled in first because the availability requests read
                        // navToken, selectedOnwardJourney and the passenger keys from
                        // addOnsViewModel.
                        processDetailsForAddOns()
                        fetchAndSyncPnrData()
                        Utils.putString(
                            requireContext(),
                            "CurrencyCode",
                            response.data?.data?.currencyCode
                        )
                    }
                }

                // CODE and ERROR both hide the loader, and a 401 code in either one opens the
                // session-timeout dialog.
                Status.CODE -> {
                    Utils.hideLoader(requireActivity())
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.ERROR -> {
                    Utils.hideLoader(requireActivity())
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    Utils.write("errorMessage" + response.message)
                    // The message is matched by substring, and any other error text gets the
                    // generic snackbar.
                    if (response.message!!.contains("Multiple PNRs Found")) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Multiple PNRs Found. Please Retrieve using PNR."
                        )
                    } else {
                        Utils.showSnackbar(requireActivity(), "Unable to load With PNR Data")
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Copies the navigation token, passengers and journeys from the check-in view model into the
     * add-on view model, then sets both add-on view models to the onward journey. Any exception,
     * for example from the non-null assertions, is printed and skips the remaining steps, and the
     * caller goes on to fetchAndSyncPnrData regardless.
     */
    private fun processDetailsForAddOns() {
        try {
            addOnsViewModel.navToken = checkInViewModel.navToken
            addOnsViewModel.setPassengerDetails(checkInViewModel.detailedPassengers.value!!)
            addOnsViewModel.setOnwardJourney(
                checkInViewModel.onwardJourney!!.toFlightJourney())
            // A booking with no return journey passes null here.
            addOnsViewModel.setReturnJourney(checkInViewModel.returnJourney?.let {
                it.toFlightJourney(
                )
            })
             addOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
             changeFlightAddOnsViewModel.setSelectedJourneyState(CalendarSelectionState.ONWARD)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A request is built and sent only when Utils.formatDate returns non-null for the entered
     * date, and it reads both lateinit station codes.
     */
    private fun withoutPnrItineraryData() {
        val sdate = Utils.formatDate(binding.editTextDate.text.toString())
        val request = sdate?.let {
            WithoutPnrRequestEntity(
                it,
                originStationCode, destStationCode,
                binding.editTxtLastName.text.toString(), SetSessionType.sessionType.toString()
            )
        }
        val requestWrapper = request?.let { WithoutPnrRequestWrapper(it) }
        if (requestWrapper != null) {
            manageViewModel.getWithoutPnrItinerary(requestWrapper)
        }
    }

    /**
     * MainScope is not tied to this fragment's lifecycle, so the work continues after the view is
     * destroyed. Both availability calls are awaited together, and the first one to fail makes
     * awaitAll throw into the catch block. After that, the merge job is joined, the merged add-ons
     * are synced, and navigation follows on the main thread.
     */
    private fun fetchAndSyncPnrData() {
        MainScope().launch {
            try {
                val deferredList = listOf(
                    getBundleAvailabilityOnward(),
                    getSsrsAvailability()!!
                ).awaitAll()
                // join waits for mergeProcess to finish but does not rethrow that job's own
                // failure.
                addOnsViewModel.mergeProcess.join().also {
                    System.out.println('1')
                }
                // When availMergedAddOns is null, the sync is skipped and navigation still
                // happens.
                addOnsViewModel.availMergedAddOns?.let { checkInService.syncPassengerAddons(it) }

                withContext(Dispatchers.Main) {
                    activity?.let { Utils.hideLoader(it) }
                    // The navigation indicator is set before navigating, so the destination can
                    // read it.
                    manageViewModel.setNavIndicator("FromManageBooking")
                    findNavController().navigate(R.id.selectPassengersFragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the loader is only hidden, with no navigation, and the user stays on
                // this screen.
                withContext(Dispatchers.Main){
                    try{
                        activity
                        Utils.hideLoader(requireActivity())
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }


   /**
    * Builds the onward bundle request from the stored currency code, the onward journey key and
    * every passenger key. A missing currency code becomes the text "null". The method returns the
    * Deferred from fetchBundleCodesAsync, which fetchAndSyncPnrData awaits.
    */
   private fun getBundleAvailabilityOnward(): Deferred<Resource<BundleAvailabilityResponse>?> {
        val currencyCode = Utils.getString(
            requireContext(), "CurrencyCode"
        )
        val request = BundleAvailabilityRequest(
            bundleCode = "",
            currencyCode = currencyCode.toString(),
            filterBundles = false,
            journeyKey = addOnsViewModel.selectedOnwardJourney.journeyKey,
            passengerKeys = addOnsViewModel.computeAllPaskeys(),
            residentCountry = "",
            sourceOrganization = "IN"
        )

        Utils.write("bundle request = $request")
        val bundleAvailabilityRequest =
            BundleAvailabilityRequestWrapper(request, addOnsViewModel.navToken)
        return addOnsViewModel.fetchBundleCodesAsync(
            bundleAvailabilityRequest
        )
    }

    /**
     * Requests SSR availability for every passenger key with an empty second list, using the same
     * navigation token as the bundle request.
     */
    private fun getSsrsAvailability(): Deferred<Resource<SSRSAvailabiltyResponse?>?>? {
        val passKeysList = addOnsViewModel.computeAllPaskeys()
        val ssrsAvailForAllAddToCart: SSRsAvailabilityRequest =
            SSRsAvailabilityRequest(passKeysList, emptyList())
        Utils.write("pass key = $ssrsAvailForAllAddToCart")
        val ssrsAvailabilityRequestWrapper: SSRsAvailabilityRequestWrapper =
            SSRsAvailabilityRequestWrapper(
                ssrsAvailForAllAddToCart,
                addOnsViewModel.navToken
            )
        return addOnsViewModel.fetchSsrsKeysAsync(ssrsAvailabilityRequestWrapper)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The without-PNR result is cleared while the view is torn down, and the null observer
        // check ignores the cleared value on the next view.
        manageViewModel.clearWithoutPnrData()
        // Releases the binding, after which any access through binding throws.
        _binding = null
    }
}
