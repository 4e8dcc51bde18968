/*
 * Shows a two-column grid of meal add-ons for the selected leg and passenger of a managed booking,
 * and returns to the previous screen on continue or cancel. onCreateView inflates the binding and
 * wraps the shared AddOnsViewModel in an AddOnSelectionServiceImpl. onStart then builds the
 * adapter, registers the passenger observer and wires the buttons, in that order, because the
 * observer checks which adapter already exists. The meal list is the leg's available SSRs filtered
 * to the passenger, and stored SSR data plus CMS meal cards can put a free meal first. The
 * lateMeal flag picks one of two adapters, and only the non-late adapter gets navigation
 * callbacks.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsTemptingMealsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.ManageAddOnsTweleveAdapter
import com.drararex.AIX.view.adapters.manage.ManageAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ManageMealsExploreFragment : Fragment() {
    /**
     * These view models are obtained through Koin's sharedViewModel, so their state is shared with
     * other fragments of the same activity.
     */
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    /**
     * Created in onCreateView and read by setupAdapters, so onCreateView must run before onStart.
     */
    private lateinit var addOnsService: AddOnSelectionService
    private var _binding: FragmentAddOnsTemptingMealsBinding? = null
    /**
     * Throws if used while _binding is null, for example before onCreateView.
     */
    private val binding get() = _binding!!
    /**
     * Each setupAdapters call initializes only one of these two adapters, chosen by lateMeal, so
     * other code must check isInitialized before using them.
     */
    private lateinit var addonsMealAdapter: ManageAddOnsTemptingMealsImprovedAdapter
    private lateinit var addonsTweleveMealAdapter: ManageAddOnsTweleveAdapter
    private val cmsRepository: CmsRepository by inject()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddOnsTemptingMealsBinding.inflate(inflater, container, false)
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.add_ons))
        return binding.root
    }

    override fun onStart() {
        // Keeps continue disabled until setupListeners re-enables and restyles it at the end of
        // onStart.
        binding.btnContinue.isEnabled = false
        super.onStart()
        setupAdapters()
        setupViewModel()
        setupListeners()
        // Logs a screen-view analytics event whose bundle is built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity,this.javaClass,0)
        )
    }

    private fun setupViewModel() {
        // Any change to passenger details redraws the whole grid, and the twelve adapter takes
        // precedence when both are initialized.
        addOnsViewModel.passengerDetails.observe(viewLifecycleOwner) {
            if (::addonsTweleveMealAdapter.isInitialized) {
                addonsTweleveMealAdapter.notifyDataSetChanged()
            } else {
                if (::addonsMealAdapter.isInitialized) {
                    addonsMealAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setupAdapters() {
        // This is the product class of the first fare of the first segment, or null if any link in
        // that chain is missing.
        val selectedJourneyKey = checkInViewModel.selectedJourney.value?.let {
            it.segments?.get(0)?.fares?.get(0)?.let { fareKey -> fareKey.productClass } }

        // This stays null unless the journey state is ONWARD or RETURN. In those states a null key
        // becomes the string "null" through Kotlin's nullable toString.
        var classOfService: String? = null
        if (CalendarSelectionState.ONWARD == addOnsViewModel.selectedJourneyState.value) {
            classOfService = selectedJourneyKey.toString()
        } else if (CalendarSelectionState.RETURN == addOnsViewModel.selectedJourneyState.value) {
            classOfService = selectedJourneyKey.toString()
        }

        val priceAddOn = mutableMapOf<String, List<AvailMealSsrs>>()
        var priceList: List<AvailMealSsrs> = ArrayList()
        if (addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey] != null) {
            if (addOnsService.selectedAddOns.legSsrsMap.isEmpty()) {
                priceList = addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey]?.filter {
                    (it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0).toDouble() == 0.0
                }!!
            } else {
                priceList = addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey]?.filter {
                    (it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]?.price ?: 0.0).toDouble() > 0.0
                }!!
            }
        }
        priceAddOn[addOnsService.selectedLegKey] = priceList

        var emb: List<Ssr>? = emptyList()

        var list: MutableList<AvailMealSsrs> = ArrayList()
        var list1: MutableList<AvailMealSsrs> = ArrayList()

        // Keeps the leg's meals that have an availability entry for the selected passenger, in
        // their original order.
        addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey]?.forEach {
            val passengerAvail = it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
            if (passengerAvail != null) {
                list.add(it)
            }
        }

        val selectedMealsMap = addOnsService.selectedAddOns.legSsrsMap


        // Keeps only the selections keyed by the first leg of the first segment of the add-ons
        // view model's journey.
        val filterSsrOnward: Map<String, List<SelectedSsr>> = selectedMealsMap.filter { entry ->
            entry.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey
        }
        var filterSsrReturn: Map<String, List<SelectedSsr?>>? = null

        // The return leg is checked only when the journey has exactly two segments and nothing is
        // selected on the onward leg. For example, with two segments and no onward key in the map,
        // the map is filtered by the second segment's first leg key.
        if ((addOnsViewModel.selectedJourney.value?.segments?.size ?: 0) == 2 && filterSsrOnward.isEmpty()) {
            filterSsrReturn = selectedMealsMap.filter { entry ->
                entry.key == addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey
            }
        }

        // The free-meal insertion below runs only when some selection exists for either of those
        // legs.
        if (!filterSsrOnward.isNullOrEmpty() || !filterSsrReturn.isNullOrEmpty()){
           // emb is the stored SSR data of the selected leg, or null when it has none.
           emb = addOnsViewModel.getStoreSSrData()[addOnsService.selectedLegKey]

            val freeMealCode = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
            // Nothing is inserted when the stored SSR list is null or empty.
            if ((emb?.size?:0) > 0) {
                // This finds the CMS card whose mssrCode equals the configured free meal code, or
                // null if there is none.
                val aemCards = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards.find {
                    it.mssrCode == freeMealCode }
                val filteredSSR = list.filter { it.mealSsr.ssrCode == freeMealCode }
                // Put the free meal at the front when it is not among the available meals
                if (filteredSSR.isEmpty()) {
                    // Pairs the first stored SSR of the leg with the free meal card.
                    val mssr = emb?.get(0)
                    list.add(0, AvailMealSsrs(mssr!!, aemCards!!))
                }

            }
        }

        // Filters again by passenger availability, so an inserted free meal is kept only if its
        // SSR has an entry for the selected passenger.
        list.forEach {
            val passengerAvail = it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
            if (passengerAvail != null) {
                list1.add(it)
            }
        }

        // When lateMeal is set, the twelve adapter is used. It receives the service, CMS cards and
        // passengers but not the filtered list or any navigation callbacks.
        if (addOnsViewModel.lateMeal) {
            val aemCards = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards
            val passengers = addOnsViewModel.passengerDetails.value!!
            addonsTweleveMealAdapter = ManageAddOnsTweleveAdapter(addOnsService, classOfService, aemCards, passengers, addOnsViewModel)
            binding.gridViewTemptingMeals.apply {
                // Two columns, scrolling vertically.
                layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                adapter = addonsTweleveMealAdapter
            }
        } else {
            // These lambdas let the adapter open the description dialog and trigger a selection
            // update through this fragment.
            val dialogNavigator: () -> Unit = { mealDescDialogNavigator() }
            val loadAddOnNavigator: () -> Unit = { checkInLoadAddOns() }
            val aemCards = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards
            val passengers = addOnsViewModel.passengerDetails.value!!
            addonsMealAdapter = ManageAddOnsTemptingMealsImprovedAdapter(
                addOnsService, dialogNavigator, classOfService, aemCards,
                loadAddOnNavigator, passengers, addOnsViewModel, cmsRepository, checkInViewModel, ArrayList(list1)
            )
            binding.gridViewTemptingMeals.apply {
                layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                adapter = addonsMealAdapter
            }
        }
    }

    private fun checkInLoadAddOns() {
        // Sets the API status to LOADING before the adapter applies its selections, so observers
        // of addOnAPIStatus see loading first.
        addOnsViewModel.addOnAPIStatus.value = Status.LOADING
        // This is reached only through the callback passed to addonsMealAdapter, so that lateinit
        // field is already set here.
        addonsMealAdapter.updateSelections()
    }

    private fun setupListeners() {
        // Switches continue to the enabled look at the same time as it becomes clickable.
        binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
        binding.btnContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.btnContinue.isEnabled = true
        // Continue and cancel both just pop the back stack, and this fragment performs no saving
        // on either path.
        binding.btnContinue.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.npsFeedbackButton.setOnClickListener {
            // Runs the feedback form on the main dispatcher within the fragment's lifecycle scope.
            // It passes the stored user id, the screen title or an empty string, first and last
            // name joined with no separator, and the email.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity() as Context, AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity() as Context, AAIAppHelper.USER_ID)
                            .toString(), true, false, false, true, homeViewModel.screenTitle.value
                            ?: "", Utils.getDecryptedString(requireActivity() as Context, AAIAppHelper.USER_FIRST_NAME)
                            .toString() +Utils.getDecryptedString(requireActivity() as Context, AAIAppHelper.USER_LAST_NAME),Utils.getDecryptedString(requireActivity() as Context, AAIAppHelper.USER_EMAIL).toString()
                    )
                }
            }
        }
    }

    private fun mealDescDialogNavigator() {
        // Opens the meal description dialog and is used as the adapter's dialogNavigator callback.
        findNavController().navigate(R.id.manageMealsDialogFragment)
    }
}
