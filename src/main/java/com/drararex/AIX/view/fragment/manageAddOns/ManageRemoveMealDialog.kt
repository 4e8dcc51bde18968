/*
 * Confirmation dialog that removes one previously chosen add-on (wheelchair, baggage, bundle,
 * meal, banner or prebooked extra baggage) when the user taps Yes. The flow value in
 * ManageViewModel selects between the change-flight service and view model and the regular add-on
 * ones, and its nav indicator string selects the add-on kind. Each branch first updates the local
 * selection through an AddOnSelectionService, then, for most kinds, sends a DeleteSSRRequest built
 * from the item's ssrKey and the check-in nav token. Either button closes the dialog by popping
 * the back stack.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.databinding.FragmentRemoveMealDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.addons.DeleteSSRRequest
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ManageRemoveMealDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; the click listeners registered before that only read these fields
     * when tapped, after assignment has finished.
     */
    private lateinit var addOnsService: AddOnSelectionService
    private lateinit var changeFlightAddOnsService: AddOnSelectionService

    /**
     * Every view model is scoped to the host activity, so this dialog reads the same instances,
     * and the same items marked for removal, as the screens that opened it.
     */
    private val addOnsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AddOnsViewModel>(
        owner = { ViewModelOwner.from(requireActivity()) }
    )}
    private val changeFlightAddOnsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<ChangeFlightAddOnsViewModel>(
        owner =  { ViewModelOwner.from(requireActivity()) }
    )}
    private val manageViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<ManageViewModel>(
        owner =  { ViewModelOwner.from(requireActivity()) }
    )}
    private val checkInViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<CheckInViewModel>(
        owner =  { ViewModelOwner.from(requireActivity()) }
    )}

    private var _binding: FragmentRemoveMealDialogBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemoveMealDialogBinding.inflate(inflater, container, false)
        // setupListener only registers lambdas, so it can run before the services below are
        // created.
        setupListener()
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        changeFlightAddOnsService =
            ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)

        // Logs a screen view for this dialog class, with 0 passed as the bundle's index argument.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 0)
        )
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is shown, so the full-width, content-height
        // layout is applied here rather than in onCreateView.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupListener() {
        // The nav indicator is compared against fixed strings, so at most one branch runs per tap;
        // an unmatched value removes nothing but still closes the dialog.
        binding.btnYes.setOnClickListener {
            //in the change-flight flow the add-on to remove is taken from the change-flight view model.
            if (manageViewModel.flowNavIndicator.value == NavigationPath.CHANGE_FLIGHT) {
                if (manageViewModel.navIndicator.value == "Wheelchair") {
                    changeFlightAddOnsService.removeWheelchairAddOn(changeFlightAddOnsViewModel.wheelchairToRemove)
                    // The server delete here goes through addOnsViewModel, while the meal and
                    // banner branches below use changeFlightAddOnsViewModel.
                    addOnsViewModel.deleteSSR(
                        DeleteSSRRequest(
                            changeFlightAddOnsViewModel.wheelchairToRemove.ssrKey ?: throw NullPointerException(),
                            checkInViewModel.getNavToken()
                        )
                    )
                }

                if (manageViewModel.navIndicator.value == "Baggage") {
                    changeFlightAddOnsService.removeBaggageAddOn(changeFlightAddOnsViewModel.baggageToRemove)
                    addOnsViewModel.deleteSSR(
                        DeleteSSRRequest(
                            changeFlightAddOnsViewModel.baggageToRemove.ssrKey, checkInViewModel.getNavToken()
                        )
                    )
                }

                // Bundles are removed only locally; no DeleteSSRRequest is sent.
                if (manageViewModel.navIndicator.value == "Bundle") {
                    changeFlightAddOnsService.removeBundlePack(changeFlightAddOnsViewModel.bundleToRemove)
                }

                if (manageViewModel.navIndicator.value == "Meals") {
                    changeFlightAddOnsService.removeLegMealAddOn(
                        changeFlightAddOnsViewModel.mealToRemove,
                        requireContext()
                    )
                    // Only paid meals are deleted on the server: a meal priced 0.0 is removed from
                    // the selection alone, while one priced 150.0 also sends a request.
                    if(changeFlightAddOnsViewModel.mealToRemove.price > 0.0){
                        changeFlightAddOnsViewModel.deleteSSR(
                            DeleteSSRRequest(
                                changeFlightAddOnsViewModel.mealToRemove.ssrKey, checkInViewModel.getNavToken()
                            )
                        )
                    }
                }

                if (manageViewModel.navIndicator.value == "Banner") {
                    changeFlightAddOnsService.removeJourneyBanner(changeFlightAddOnsViewModel.bannerToRemove)
                    changeFlightAddOnsViewModel.deleteSSR(
                        DeleteSSRRequest(
                            changeFlightAddOnsViewModel.bannerToRemove.ssrKey, checkInViewModel.getNavToken()
                        )
                    )
                }

                // Even in the change-flight flow, extra baggage is removed through the regular
                // add-on service.
                if (manageViewModel.navIndicator.value == "PrebookBaggage") {
                    addOnsService.removeExtraBaggage()
                }
            } else {
                // Regular flow: the same kinds are handled, but items and server calls all come
                // from addOnsViewModel.
                if (manageViewModel.navIndicator.value == "Wheelchair") {
                    addOnsService.removeWheelchairAddOn(addOnsViewModel.wheelchairToRemove)

                    //remove api call
                    addOnsViewModel.deleteSSR(
                        DeleteSSRRequest(
                            addOnsViewModel.wheelchairToRemove.ssrKey
                                ?: throw NullPointerException(), checkInViewModel.getNavToken()
                        )
                    )
                }

                if (manageViewModel.navIndicator.value == "Baggage") {
                    addOnsService.removeBaggageAddOn(addOnsViewModel.baggageToRemove)
                    addOnsViewModel.deleteSSR(
                        DeleteSSRRequest(
                            addOnsViewModel.baggageToRemove.ssrKey, checkInViewModel.getNavToken()
                        )
                    )
                }

                if (manageViewModel.navIndicator.value == "Bundle") {
                    addOnsService.removeBundlePack(addOnsViewModel.bundleToRemove)
                }

                if (manageViewModel.navIndicator.value == "Meals") {
                    // Unlike the change-flight meal branch, this sends the delete request whatever
                    // the meal's price.
                    addOnsService.removeLegMealAddOn(addOnsViewModel.mealToRemove, requireContext())
                    addOnsViewModel.deleteSSR(
                        DeleteSSRRequest(
                            addOnsViewModel.mealToRemove.ssrKey, checkInViewModel.getNavToken()
                        )
                    )
                }

                if (manageViewModel.navIndicator.value == "Banner") {
                    addOnsService.removeJourneyBanner(addOnsViewModel.bannerToRemove)
                    addOnsViewModel.deleteSSR(
                        DeleteSSRRequest(
                            addOnsViewModel.bannerToRemove.ssrKey, checkInViewModel.getNavToken()
                        )
                    )
                }

                // Like bundles, prebooked extra baggage is cleared locally without a server
                // request.
                if (manageViewModel.navIndicator.value == "PrebookBaggage") {
                    addOnsService.removeExtraBaggage()
                }
            }
            // Runs after any branch, or none, so a confirmed tap always dismisses the dialog.
            findNavController().popBackStack()
        }

        // Cancelling leaves every selection and view model unchanged.
        binding.btnNo.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
