/*
 * Shows the change-flight meal add-ons for the selected leg and passenger as a two-column grid,
 * and lets the user leave the screen or open NPS feedback. When the view is created it wraps the
 * shared ChangeFlightAddOnsViewModel in a ChangeFlightAddOnSelectionServiceImpl. That service
 * supplies the selected leg, passenger, offered meals and chosen add-ons used to build the list.
 * Each onStart rebuilds the adapter, registers a passenger-details observer that refreshes it, and
 * wires the buttons. setupAdapters must therefore run before the observer or checkInLoadAddOns
 * touch the adapter, which calls back here to open the meal dialog and refresh its selections.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddOnsTemptingMealsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssr
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightAddOnsTemptingImprovedAdapter
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeFlightMealsExploreFragment : Fragment() {

    /**
     * Both view models are scoped to the host activity through Koin's sharedViewModel, so this
     * fragment reads the same journey state and selected flights as other fragments of that
     * activity.
     */
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    private val cmsRepository: CmsRepository by inject()

    /**
     * Created in setupAdapters; the passenger-details observer and checkInLoadAddOns both use it,
     * so neither may run before the first setupAdapters call.
     */
    private lateinit var addonsMealAdapter: ChangeFlightAddOnsTemptingImprovedAdapter
    /**
     * Assigned in onCreateView, before onStart reads it in setupAdapters.
     */
    private lateinit var addOnsService: AddOnSelectionService
    private var _binding: FragmentAddOnsTemptingMealsBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    /**
     * Bound to the main looper so the session dialog callback runs on the UI thread; onDestroyView
     * clears it.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddOnsTemptingMealsBinding.inflate(inflater, container, false)
        // A new service is built each time the view is created, around the shared view model.
        addOnsService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)
        // Schedules the session-expiry dialog on the main looper 15 minutes after the view is
        // created: 15 * 60 * 1000 = 900000 ms. The callback is removed when the view is destroyed,
        // so it does not fire after the user leaves this screen.
        activity?.let { activity ->
            val timeOutRunnable = Runnable {
                // call the session expire dialog
                Utils.sessionTimeOutDialog(activity)
            }

            val sessionTimeOut: Long = 15
            val convertedTime = sessionTimeOut * 60 * 1000

            timeoutHandler.postDelayed(timeOutRunnable, convertedTime)

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message on this handler, which in this
        // class only ever receives the session-timeout runnable.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        // Continue starts disabled and is re-enabled by setupListeners below, so it stays off only
        // until the screen is wired.
        binding.btnContinue.isEnabled = false
        super.onStart()

        // Order matters: setupAdapters creates addonsMealAdapter, which the observer from
        // setupViewModel then notifies. Because this runs on every start, the adapter is rebuilt
        // each time the fragment becomes visible again.
        setupAdapters()
        setupViewModel()
        setupListeners()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
    }

    private fun setupViewModel() {
        // LiveData delivers an already-set value on registration, so the adapter is notified at
        // setup and again on each passenger-details change; the observation ends with the view
        // lifecycle.
        changeFlightAddOnsViewModel.passengerDetails.observe(viewLifecycleOwner, Observer {
            addonsMealAdapter.notifyDataSetChanged()

        })
    }

    private fun setupAdapters() {

        // fareType stays null for any journey state other than ONWARD or RETURN. A missing selected
        // flight or fare type also leaves it null.
        var fareType: String? = null
        // Picks the fare type of the flight for the journey direction being changed; a RETURN
        // state, for example, reads returnSelectedFlight and turns its fareType into text with
        // toString.
        if (CalendarSelectionState.ONWARD == changeFlightAddOnsViewModel.selectedJourneyState.value) {
            val onwardFlightPriceDetails = searchFlightViewModel.onwardSelectedFlight.value
            fareType = onwardFlightPriceDetails?.fareType?.toString()
        } else if (CalendarSelectionState.RETURN == changeFlightAddOnsViewModel.selectedJourneyState.value) {
            val returnFlightPriceDetails = searchFlightViewModel.returnSelectedFlight.value
            fareType = returnFlightPriceDetails?.fareType?.toString()
        }


        val listSSrs = mutableMapOf<String, List<AvailMealSsrs>?>()
        listSSrs[addOnsService.selectedLegKey] =
            if (addOnsService.availAddOns.mealSsrList.get(addOnsService.selectedLegKey) != null) {
                if (addOnsService.selectedAddOns.legSsrsMap.isEmpty()) {
                    (addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey])?.filter {
                        val passengerAvailability =
                            it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
                        passengerAvailability?.price ?: 0.0 == 0.0
                    }!!
                } else {
                    (addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey])?.filter {
                        val passengerAvailability =
                            it.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey]
                        passengerAvailability?.price ?: 0.0 > 0.0
                    }!!
                }
            } else {
                listOf()
            }

        var storeSSrDataList: List<Ssr>? = emptyList()

        // Keep only the meals offered to the selected passenger
        val unFilteredMealAddOns = ArrayList<AvailMealSsrs>()
        val filteredMealAddOns = ArrayList<AvailMealSsrs>()
        (addOnsService.availAddOns.mealSsrList[addOnsService.selectedLegKey])?.forEach { mealSSrs ->
            if (mealSSrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey] != null) {
                unFilteredMealAddOns.add(mealSSrs)
            }
        }
        // Keeps the chosen add-on entries whose key is the first leg of the journey's first
        // segment.
        val filteredshowMealStatusMapsegment =
            addOnsService.selectedAddOns.legSsrsMap.filter { it.key == changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(0)?.legs?.get(0)?.legKey }
        val filteredshowMealStatusMapConnsegment = mutableMapOf<String, List<SelectedSsr>>()
        // Only for a two-segment journey with nothing chosen on the first leg does it look at the
        // first leg of the second segment instead.
        if (changeFlightAddOnsViewModel.selectedJourney.value?.segments?.size == 2 && filteredshowMealStatusMapsegment.isEmpty()) {
            filteredshowMealStatusMapConnsegment.clear()
            filteredshowMealStatusMapConnsegment.putAll(addOnsService.selectedAddOns.legSsrsMap.filter { it.key == changeFlightAddOnsViewModel.selectedJourney.value?.segments?.get(1)?.legs?.get(0)?.legKey })
        }
        // The free-meal insertion below runs only when some add-on is recorded on one of those
        // legs.
        if (filteredshowMealStatusMapsegment.isNotEmpty() || filteredshowMealStatusMapConnsegment.isNotEmpty()) {
            // The stored data for the selected leg.
            storeSSrDataList =
                changeFlightAddOnsViewModel.getStoreSSrData().get(addOnsService.selectedLegKey)
            val freeMealCode =
                cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.freeMealCode

            // Requires at least one stored SSR, since the first stored entry is used to build the
            // inserted free meal.
            if (storeSSrDataList?.let { it.size } ?: 0 > 0) {
                // CMS card whose mssrCode equals the configured free meal code; if none matches,
                // the !! below throws when an insertion is needed.
                val freeMealCard =
                    cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards.firstOrNull { it.mssrCode == freeMealCode }


                val mealsFilterListFreeMeal =
                    unFilteredMealAddOns.filter { it.mealSsr.ssrCode == freeMealCode }

                // Put the free meal first when it is not offered yet
                if (mealsFilterListFreeMeal.isEmpty()) {
                    // Index 0 places the free meal at the head of the grid. Example: offered meals
                    // [A, B] without the free code become [free, A, B].
                    unFilteredMealAddOns.add(
                        0, AvailMealSsrs(
                            storeSSrDataList?.get(0)!!, freeMealCard!!
                        )
                    )
                }

            }
        }

        // Keep only the meals offered to the selected passenger
        unFilteredMealAddOns.forEach { mealSSrs ->
            if (mealSSrs.mealSsr.passengersAvailability[addOnsService.selectedPassenger.passengerKey] != null) {
                // This second pass repeats the passenger check over the whole list, including any
                // entry inserted above, so an inserted free meal appears only if it too lists the
                // selected passenger.
                filteredMealAddOns.add(mealSSrs)
            }
        }


        // The adapter receives the CMS meal cards, the filtered meals and two callbacks into this
        // fragment; passengerDetails must already hold a value or the !! throws.
        addonsMealAdapter = ChangeFlightAddOnsTemptingImprovedAdapter(
            addOnsService,
            ::mealDescDialogNavigator,
            fareType,
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards.toMutableList(),
            ::checkInLoadAddOns, changeFlightAddOnsViewModel.passengerDetails.value!!,
            changeFlightAddOnsViewModel, cmsRepository, checkInViewModel, filteredMealAddOns
        )

        binding.gridViewTemptingMeals.apply {
            // Two columns, vertical scrolling, not reversed.
            val layoutManager: RecyclerView.LayoutManager =
                GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            setLayoutManager(layoutManager)
            adapter = addonsMealAdapter
        }

    }

    private fun checkInLoadAddOns() {
        // Handed to the adapter as a callback so it can refresh its own selection state.
        addonsMealAdapter.updateSelections()

    }

    private fun setupListeners() {
        // Applies the enabled look along with isEnabled; Continue and Cancel then both only pop
        // the back stack, with no further step on either button here.
        binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
        binding.btnContinue.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.btnContinue.isEnabled = true
        binding.btnContinue.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.npsFeedbackButton.setOnClickListener {
            // The launch is tied to the fragment's lifecycle and runs on the main thread, since it
            // reads the activity and view model and opens UI.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    val feedbackId = AAIAppHelper.feedbackNpsid
                    val userId =
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString()
                    val screenTitle = homeViewModel.screenTitle.value ?: ""
                    val emailId =
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL)
                            .toString()
                    val firstName =
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME)
                            .toString()
                    // The name argument joins first and last name directly, with no space between
                    // them.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        feedbackId,
                        userId,
                        true,
                        false,
                        false,
                        true,
                        screenTitle,
                        firstName + Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                        emailId
                    )
                }
            }
        }

    }

    private fun mealDescDialogNavigator() {
        // Passed to the adapter as ::mealDescDialogNavigator so a meal card can open the
        // description dialog through this fragment's NavController.
        findNavController().navigate(R.id.changeFlightMealsDialogFragment)
    }


}
