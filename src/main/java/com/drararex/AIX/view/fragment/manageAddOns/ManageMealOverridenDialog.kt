/*
 * Shows a confirmation dialog and acts on the user's answer through an add-on selection service.
 * onCreateView picks the service from the shared ManageViewModel's flow indicator: the
 * change-flight implementation in that flow, the regular one otherwise. The shared
 * BookingViewModel's navIndicator sets the wording and decides whether OK copies bundles or leg
 * meals. Cancel calls unCopyLegMeals, and both buttons pop the back stack.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.databinding.FragmentSelectAllGuestMealOveriddenDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.services.AddOnSelectionServiceImpl
import com.drararex.AIX.model.services.ChangeFlightAddOnSelectionServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ManageMealOverridenDialog : DialogFragment() {

    private var _binding: FragmentSelectAllGuestMealOveriddenDialogBinding? = null
    /**
     * Non-null accessor over _binding; it throws if used before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    /**
     * sharedViewModel scopes these to the hosting activity, so they hold the values set by the
     * screen that opened this dialog.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val changeFlightAddOnsViewModel: ChangeFlightAddOnsViewModel by sharedViewModel()
    private lateinit var addonService: AddOnSelectionService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectAllGuestMealOveriddenDialogBinding.inflate(inflater, container, false)

        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0))

        setupView()
        setupListener()
        // A null flowNavIndicator value makes the comparison false via == true, so the regular
        // add-on service is used.
        if (manageViewModel.flowNavIndicator.value?.equals(NavigationPath.CHANGE_FLIGHT) == true) {
            addonService = ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel)
        } else {
            addonService = AddOnSelectionServiceImpl(addOnsViewModel)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sets full width with height wrapping content; this runs in onStart because the dialog
        // window exists by then.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    private fun setupView() {
        // Only "Bundle" replaces the message, and any other indicator keeps the layout's default
        // text.
        if (bookingViewModel.navIndicator.value == "Bundle") {
            binding.txtMsg.text = "Different pack selected for One or More Guests.Will be overridden. "
            binding.txtMsg2.text = "Should proceed? "
        }
    }

    private fun setupListener() {
        // The listeners read addonService only when tapped, after onCreateView has assigned it,
        // even though setupListener runs first.
        binding.btnOk.setOnClickListener {

            // These are two separate checks, so for an indicator matching neither one, OK only
            // closes the dialog.
            if (bookingViewModel.navIndicator.value == "Bundle") {
                addonService?.copyAllBundles()
            }
            if (bookingViewModel.navIndicator.value == "Meals") {
                addonService?.copyAllLegMeals()
            }

            findNavController().popBackStack()
        }

        binding.btnCancel.setOnClickListener {
            // Cancel passes false to unCopyLegMeals whatever the indicator is.
            addonService?.unCopyLegMeals(false)

            findNavController().popBackStack()
        }
    }
}
