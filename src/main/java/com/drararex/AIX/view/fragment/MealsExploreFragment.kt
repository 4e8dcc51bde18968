/*
 * Shows a two-column grid of meals that the selected passenger can add on the selected leg, inside
 * the booking activity. An add-on selection service built over the shared add-ons view model
 * supplies the available meals, the selected leg and passenger, and the existing selections. The
 * CMS repository supplies the meal cards and the free meal code. setupAdapters builds the meal
 * list, putting a stored free meal first when a selection already exists, and hands it to the
 * adapter with two callbacks. Both buttons pop back, while the adapter can open the meal
 * description dialog.
 */
package com.drararex.AIX.view.fragment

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
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MealsExploreFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, because of the !! below.
     */
    private var _binding: FragmentAddOnsTemptingMealsBinding? = null
    private val binding get() = _binding!!
    private val cmsRepository: CmsRepository by inject()
    /**
     * Created in onCreateView over the shared add-ons view model, so it is already set when
     * onStart uses it.
     */
    private lateinit var addOnsService: AddOnSelectionService
    private lateinit var addonsMealAdapter: AddOnsTemptingMealsImprovedAdapter
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    /**
     * These view models are shared with the host activity through Koin, so state set on other
     * screens of the flow is visible here.
     */
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddOnsTemptingMealsBinding.inflate(inflater, container, false)
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        (activity as BookingActivity?)?.getToolBar("Explore Meals")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        // setupListeners enables Continue again later in this same call, so it is disabled only
        // while the list is being built.
        binding.btnContinue.isEnabled = false
        super.onStart()
        // setupAdapters must run before setupViewModel, because the passenger observer calls the
        // lateinit adapter, which would throw if it were not yet assigned.
        setupAdapters()
        setupViewModel()
        setupListeners()

        // Runs on every start, so a screen-view event is logged each time the fragment becomes
        // visible again, not only on first creation.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), javaClass, 1
            )
        )
    }

    private fun setupViewModel() {
        // Refreshes the adapter's selections whenever the shared passenger details change.
        addOnsViewModel.passengerDetails.observe(viewLifecycleOwner) {
            addonsMealAdapter.updateSelections()
        }
    }

    private fun setupAdapters() {
        // Stays null when the journey state is neither ONWARD nor RETURN. A missing selected
        // flight or fare type also leaves it null.
        var fareType: String? = null
        if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.ONWARD) {
            fareType = searchFlightViewModel.onwardSelectedFlight.value?.fareType?.toString()
        } else if (addOnsViewModel.selectedJourneyState.value == CalendarSelectionState.RETURN) {
            fareType = searchFlightViewModel.returnSelectedFlight.value?.fareType?.toString()
        }
        val filteredItems = mutableMapOf<String, List<AvailMealSsrs>?>()
        var removeFreeMeal: List<AvailMealSsrs>? = mutableListOf()
        if (addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey] != null) {
            val availAddOns = addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey]
            if (addOnsService.selectedAddOns.legSsrsMap.isEmpty()) {
                removeFreeMeal = availAddOns?.filter { itemX ->
                    (itemX?.mealSsr?.passengersAvailability?.get(addOnsService.selectedPassenger.passengerKey)?.price ?: 0.0) == 0.0
                }!!
            } else {
                removeFreeMeal = availAddOns?.filter { itemX ->
                    (itemX?.mealSsr?.passengersAvailability?.get(addOnsService.selectedPassenger.passengerKey)?.price ?: 0.0) > 0.0
                }!!
            }
        }
        filteredItems[addOnsService.selectedLegKey] = removeFreeMeal

        var storeFreeSsrRes: List<Ssr>? = emptyList()
        val removeFreeMeal1 = ArrayList<AvailMealSsrs>()
        val filteredMealList = mutableListOf<AvailMealSsrs>()
        // Meals available to the selected passenger on the selected leg
        addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey]?.forEach {
            it?.mealSsr?.passengersAvailability?.get(
                addOnsService.selectedPassenger.passengerKey
            )?.let { _ ->
                it?.let {
                    filteredMealList.add(it)
                }
            }
        }
        var filteredFreedMealList: Map<String, List<SelectedSsr>> = emptyMap()

        // Selections keyed by the first leg of the selected journey's first segment; this key
        // comes from the journey itself, not from selectedLegKey.
        val selectedAddonsWithMealCode =
            addOnsService.selectedAddOns.legSsrsMap.filter { itemX ->
                itemX.key == addOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey
            }

        // For a journey with exactly two segments and nothing selected on that first leg, the
        // first leg of the second segment is checked instead. A selection on either leg then leads
        // into the free-meal step below.
        if (addOnsViewModel.selectedJourney.value?.segments?.size == 2 &&
            selectedAddonsWithMealCode.isEmpty()
        ) {
            filteredFreedMealList = addOnsService.selectedAddOns.legSsrsMap.filter { itemX ->
                itemX.key == addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey
            }
        }

        // Runs only when an add-on is already selected on one of the legs checked above.
        if (!selectedAddonsWithMealCode.isNullOrEmpty() || !filteredFreedMealList.isNullOrEmpty()) {
            // Keeps the stored SSR data of the selected leg
            storeFreeSsrRes = addOnsViewModel.getStoreSSrData()[addOnsService.selectedLegKey]
            val freeMealCode =
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid
                    .items.passenger_informatio.addOns.freeMealCode

            // Example: with stored SSRs present and a list [A, B] where neither has the free meal
            // code, the list becomes [free, A, B]. The new entry pairs the first stored Ssr with
            // the matching CMS card.
            if ((storeFreeSsrRes?.size ?: 0) > 0) {
                val aemFreeMealDetails =
                    cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid
                        .items.passenger_informatio.addOns.mealsCards.firstOrNull {
                            it.mssrCode == freeMealCode
                        }
                // Put the free meal first when it is not in the list yet
                if (filteredMealList.filter { it.mealSsr.ssrCode == freeMealCode }.isEmpty()) {
                    filteredMealList.add(
                        0, AvailMealSsrs(
                            storeFreeSsrRes!![0],
                            aemFreeMealDetails!!
                        )
                    )
                }
            }
        }
        // filteredMealList already holds only meals with an availability entry for the passenger,
        // so this pass mainly drops an inserted free meal whose stored Ssr has no entry for that
        // passenger.
        filteredMealList.forEach {
            if (it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey] != null) {
                removeFreeMeal1.add(it)
            }
        }
        // passengerDetails must already hold a value when the fragment starts, or the !! throws.
        // The adapter receives the meal-dialog navigator and the empty checkInLoadAddOns as
        // callbacks.
        addonsMealAdapter = AddOnsTemptingMealsImprovedAdapter(addOnsService, ::mealDescDialogNavigator, fareType,
            ::checkInLoadAddOns,
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards, addOnsViewModel.passengerDetails.value!!,
            addOnsViewModel, cmsRepository, removeFreeMeal1)
        // Two columns, scrolling vertically, not reversed.
        binding.gridViewTemptingMeals.apply {
            layoutManager =
                GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = addonsMealAdapter
        }
    }

    /**
     * Handed to the adapter as a callback; on this screen it has no effect.
     */
    private fun checkInLoadAddOns() {}

    private fun setupListeners() {

        // Continue is styled and enabled here, and both Continue and Cancel only pop this screen
        // off the back stack.
        binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
        binding.btnContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.btnContinue.isEnabled = true
        binding.btnContinue.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.npsFeedbackButton.setOnClickListener {
            // Launched in the fragment's lifecycle scope, so the work is cancelled if the fragment
            // is destroyed first.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // Sends the user id, the home view model's screen title (empty when unset),
                    // the first name followed directly by the last name with no separator, and the
                    // email, each read through Utils.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(), true, false, false, true,
                        homeViewModel.screenTitle.value.orEmpty(), Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
                                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME),
                        Utils.getDecryptedString(requireActivity(),
                            AAIAppHelper.USER_EMAIL).toString())
                }
            }
        }
    }

    /**
     * Called by the adapter; it styles and enables Continue the same way setupListeners does, then
     * navigates to the meal dialog destination.
     */
    private fun mealDescDialogNavigator() {
        binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
        binding.btnContinue.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.btnContinue.isEnabled = true
        findNavController().navigate(
            R.id.mealsDialogFragment
        )
    }
}
