/*
 * Shows a two-column grid of meal add-ons during check-in for the currently selected leg and
 * passenger. It reads shared check-in, add-ons and home view models plus CMS meal cards, and wraps
 * the add-ons view model in an AddOnSelectionServiceImpl that must exist before onStart builds the
 * adapters. addOnsViewModel.lateMeal decides which of two adapters fills the grid, and changes to
 * passenger details refresh whichever adapter was built. Continue and cancel both leave by popping
 * the back stack, and a feedback button opens an NPS survey filled with stored user details.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsTemptingMealsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.MealsCard
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.entity.checkIn.FareC
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTemptingMealsImprovedAdapter
import com.drararex.AIX.view.adapters.checkIn.CheckInAddOnsTweleveAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckInMealsExploreFragment : Fragment() {

    private var _binding: FragmentAddOnsTemptingMealsBinding? = null
    /**
     * Throws if read while _binding is null, so view access is only valid after onCreateView has
     * inflated it.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView and read by setupAdapters in onStart, so onCreateView must run
     * first.
     */
    private lateinit var addOnsService: AddOnSelectionService
    private val cmsRepository: CmsRepository by inject()


    internal val homeViewModel: HomeViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private lateinit var addonsMealAdapter: CheckInAddOnsTemptingMealsImprovedAdapter
    private lateinit var addonsTweleveMealAdapter: CheckInAddOnsTweleveAdapter
    private val checkInViewModel: CheckInViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddOnsTemptingMealsBinding.inflate(inflater, container, false)
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        return binding.root
    }

    override fun onStart() {
        // The button stays disabled while adapters are rebuilt; setupListeners, the last setup
        // step, enables it again.
        binding.btnContinue.isEnabled = false
        super.onStart()
        // Adapters are set up before the observer because the observer checks which lateinit
        // adapter is initialized.
        setupAdapters()
        setupViewModel()
        setupListeners()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 2)
        )
    }

    private fun setupViewModel() {
        addOnsViewModel.passengerDetails.observe(viewLifecycleOwner, Observer {
            // If both adapters have been initialized across restarts, only the twelve adapter is
            // refreshed.
            if (::addonsTweleveMealAdapter.isInitialized)
                addonsTweleveMealAdapter.notifyDataSetChanged() else if (::addonsMealAdapter.isInitialized)
                addonsMealAdapter.notifyDataSetChanged()
        })
    }

    private fun setupAdapters() {
        // productClass stays null unless the journey state is ONWARD or RETURN; both take the
        // first fare of the first segment of the check-in journey.
        var productClass: String? = null
        val mealList = mutableMapOf<String, List<AvailMealSsrs>?>()
        val selectedFare: FareC? =
            checkInViewModel.selectedJourney.value?.segments?.get(0)?.fares?.get(0)

        when (addOnsViewModel.selectedJourneyState.value) {
            CalendarSelectionState.ONWARD -> {
                // If selectedFare or its productClass is null, Kotlin's toString on null gives the
                // text "null", not a null value.
                productClass = selectedFare?.productClass.toString()
            }

            CalendarSelectionState.RETURN -> {
                productClass = selectedFare?.productClass.toString()
            }

            else -> {}
        }
        var freeMealSSR: List<Ssr>?

        var legMealList: List<AvailMealSsrs>? = ArrayList()

        if (addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey] != null) {
            // Without selected SSRs only free meals are listed, otherwise only paid ones
            val noCashSelected =
                addOnsService.selectedAddOns.legSsrsMap.isEmpty()
            legMealList =
                addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey]?.filter {
                    val passengerAvailability =
                        it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
                    val priceValue = passengerAvailability?.price ?: 0.0
                    if (noCashSelected) priceValue == 0.0 else priceValue > 0.0

                }!!
        }


        mealList.put(addOnsService.selectedLegKey, legMealList)

        freeMealSSR = listOf()
        // Collects every meal of the selected leg that has an availability entry for the selected
        // passenger, whatever its price.
        var freeMealSsrSAdapterList: MutableList<AvailMealSsrs> = mutableListOf()
        var filteredFreeMealSSRsList: ArrayList<AvailMealSsrs> = arrayListOf()

        addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey]?.forEach {
            val passengerAvailability =
                it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
            if (passengerAvailability != null) {
                freeMealSsrSAdapterList.add(it)
            }
        }

        val pnrLegSsrMap = addOnsService.selectedAddOns.legSsrsMap
        // Keeps only selections keyed by the first leg of the first segment of the add-ons
        // journey.
        val currentLegPnrSsrs = pnrLegSsrMap.filterKeys { legKey ->
            legKey == addOnsViewModel.selectedJourney.value?.segments?.get(
                0
            )?.legs?.get(
                0
            )?.legKey
        }

        var previousLegPnrSsrs: Map<String, MutableList<SelectedSsr>> = mapOf()

        val selectedJourney = addOnsViewModel.selectedJourney.value

        // For two-segment journeys with nothing selected on the first leg, selections on the first
        // leg of the second segment are checked instead; for example, selections only on segment
        // B's leg still let the free meal be added below.
        if (selectedJourney?.segments?.size == 2 && currentLegPnrSsrs.isEmpty()) {
            previousLegPnrSsrs = addOnsService.selectedAddOns.legSsrsMap.filterKeys { legKey ->
                legKey == addOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey
            }
        }
        // When either leg has selections, the stored SSR list for the selected leg supplies the
        // free meal, paired with the CMS card whose mssrCode equals the CMS freeMealCode.
        if (currentLegPnrSsrs.isNotEmpty() || previousLegPnrSsrs.isNotEmpty()){
            // The stored data for the selected leg.
            freeMealSSR = addOnsViewModel.getStoreSSrData()[addOnsService.selectedLegKey]
            val freeMealSSRCode = cmsRepository.aemPassengerInfoModel.items.root!!.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode
            if ((freeMealSSR?.size ?: 0) > 0) {
                var mealCard = cmsRepository.aemPassengerInfoModel.items.root!!.items.responsivegrid.items.passenger_informatio.addOns.mealsCards
                var freeMealCard : MealsCard?= mealCard.firstOrNull { it.mssrCode== freeMealSSRCode }
                // Put the free meal first when the list doesn't offer it yet
                if (freeMealSsrSAdapterList.filter {
                    it.mealSsr.ssrCode == freeMealSSRCode
                }.isEmpty()){
                    // Requires a CMS meal card with the free meal code and a non-empty stored
                    // list; otherwise the !! throws. Index 0 puts the free meal at the head of the
                    // grid.
                    freeMealSsrSAdapterList.add(0,AvailMealSsrs(freeMealSSR?.get(0)!!,freeMealCard!!))
                }
             }
        }

        // Repeats the passenger availability check, which matters only for the prepended free
        // meal: it stays only if its stored SSR has an entry for this passenger.
        for (availMeal in freeMealSsrSAdapterList) {
            val passengerAvailability = availMeal.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
            if (passengerAvailability != null) {
                filteredFreeMealSSRsList.add(availMeal)
            }
        }

        // The twelve adapter receives neither the free meal list nor the dialog and reload
        // callbacks; both adapters require passengerDetails to hold a value.
        if (addOnsViewModel.lateMeal) {
            addonsTweleveMealAdapter = CheckInAddOnsTweleveAdapter(
                addOnsService,productClass,
                cmsRepository.aemPassengerInfoModel.items.root!!.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,
                addOnsViewModel.passengerDetails.value!!, addOnsViewModel,
            )
            // Two columns, scrolling vertically.
            val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            binding.gridViewTemptingMeals.layoutManager = layoutManager
            binding.gridViewTemptingMeals.adapter = addonsTweleveMealAdapter
        } else {
            addonsMealAdapter = CheckInAddOnsTemptingMealsImprovedAdapter(
                addOnsService,
                this::mealDescDialogNavigator,productClass,
                cmsRepository.aemPassengerInfoModel.items.root!!.items.responsivegrid.items.passenger_informatio.addOns.mealsCards,
                this::checkInLoadAddOns,
                addOnsViewModel.passengerDetails.value!!, addOnsViewModel,
                cmsRepository ,checkInViewModel,filteredFreeMealSSRsList
            )
            val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            binding.gridViewTemptingMeals.layoutManager = layoutManager
            binding.gridViewTemptingMeals.adapter = addonsMealAdapter
        }



    }

    /**
     * Passed to the improved adapter as the callback that opens the meal description dialog.
     */
    private fun mealDescDialogNavigator() {
        findNavController().navigate(R.id.checkInMealsDialogFragment)
    }

    private fun setupListeners() {
        // Restyles and enables the button at the end of every onStart.
        binding.btnContinue.apply {
            setBackgroundResource(R.drawable.enable_button_selector)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            isEnabled = true
        }
        // Both buttons only pop the back stack; selections live in the shared add-ons view model,
        // which is scoped beyond this fragment.
        binding.btnContinue.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.npsFeedbackButton.setOnClickListener {
            // The survey receives the user id, the screen title or an empty string, first and last
            // name joined with no separator, and the decrypted email.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                        true,
                        false,
                        false,
                        true,
                        homeViewModel.screenTitle.value ?: "",
                        "${
                            Utils.getDecryptedString(
                                requireActivity(),
                                AAIAppHelper.USER_FIRST_NAME
                            ).toString()
                        }" + "${
                            Utils.getDecryptedString(
                                requireActivity(),
                                AAIAppHelper.USER_LAST_NAME
                            )
                        }",
                        Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_EMAIL
                        ).toString()
                    )
                }
            }

        }

    }

    /**
     * Only the improved adapter gets this callback, so addonsMealAdapter is initialized whenever
     * it runs; the status is set to LOADING before the adapter updates its selections.
     */
    private fun checkInLoadAddOns() {
        addOnsViewModel.addOnAPIStatus.value = Status.LOADING
        addonsMealAdapter.updateSelections()

    }
}
