/*
 * Warning dialog shown before copying one guest's bundle or leg meals to all guests, overriding
 * guests who chose differently. The service is picked from `manageViewModel.flowNavIndicator`: the
 * change-flight service over `ChangeFlightAddOnsViewModel`, or the regular service over
 * `AddOnsViewModel`. OK copies the selection through that service. For bundles it also shows a
 * loader and registers the bundles with the server on a background coroutine, through the
 * `AddOnsAncillaryFragment` nested under the "fragment_book" fragment. Cancel reverts the pending
 * copy, and both buttons pop the back stack.
 */
package com.drararex.AIX.view.fragment.addons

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
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.ChangeFlightAddOnsViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SelectAllGuestMealOveriddenDialog : DialogFragment() {
private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentSelectAllGuestMealOveriddenDialogBinding? = null
      private lateinit var addonService: AddOnSelectionService
     private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val manageViewModel:ManageViewModel by sharedViewModel()
    private val addOnsViewModel:AddOnsViewModel by sharedViewModel()
    private val changeFlightAddOnsViewModel : ChangeFlightAddOnsViewModel by sharedViewModel()
    private val abandonedCartViewModel: AbandonedCartViewModel by sharedViewModel()
    private val searchFlightViewModel : SearchFlightViewModel by sharedViewModel()
    /**
     * Throws if read before `onCreateView` sets `_binding`.
     */
    private val binding get() = _binding!!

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
    ): View {
        _binding =
            FragmentSelectAllGuestMealOveriddenDialogBinding.inflate(inflater, container, false)

        // Listeners are attached before `addonService` is assigned below; this works because the
        // service is only read inside click handlers.
        setupView()
        setupListener()

        // `CHANGE_FLIGHT` selects the change-flight service. Any other value, including null,
        // falls back to the regular one.
        addonService = when(manageViewModel.flowNavIndicator.value){
            NavigationPath.CHANGE_FLIGHT-> ChangeFlightAddOnSelectionServiceImpl(changeFlightAddOnsViewModel )
            else -> AddOnSelectionServiceImpl(addOnsViewModel)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Logged in `onStart`, so it repeats whenever the dialog becomes visible again.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )
        val dialog = dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupView() {
        // Only the bundle case replaces the message text; the meals case keeps the layout's own
        // text.
        if(bookingViewModel.navIndicator.value == "Bundle"){
            binding.txtMsg.setText("Different pack selected for One or More Guests.Will be overridden. ")
            binding.txtMsg2.setText("Should proceed? ")
        }
    }

    private fun setupListener() {
        binding.btnOk.setOnClickListener {
            if(bookingViewModel.navIndicator.value == "Bundle"){
                // The copy is applied locally before the server registration starts.
                addonService.copyAllBundles()
                binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE

                GlobalScope.launch {
                    supervisorScope {
                        // Requires the "fragment_book" fragment to exist with an
                        // `AddOnsAncillaryFragment` as its first child; otherwise the lookup or
                        // the cast throws.
                        val fragment = requireActivity().supportFragmentManager.findFragmentByTag("fragment_book")
                       val childFragment= fragment?.childFragmentManager?.fragments?.get(0) as AddOnsAncillaryFragment
                        val res= childFragment.registerSSrsBundleToServer()


                            // Only a `SUCCESS` status hides the loader. Any other status, or a
                            // null result, leaves it as it is.
                            if (res?.status == Status.SUCCESS) {
                                // The coroutine is not tied to this dialog, and popBackStack below
                                // runs without waiting for it, so the view is checked on the main
                                // thread before the loader is hidden.
                                withContext(Dispatchers.Main) {
                                    if (view != null) {
                                        binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                                    }
                                }

                            }


                     }
                }

            }
            if(bookingViewModel.navIndicator.value == "Meals"){
                // Copying meals makes no server call here.
                addonService.copyAllLegMeals()
            }

            // Runs immediately after the coroutine is launched, without waiting for the bundle
            // registration.
            findNavController().popBackStack()
        }

        binding.btnCancel.setOnClickListener {

            if(bookingViewModel.navIndicator.value == "Meals"){
                // Meals are reverted through the chosen service. Bundles are reverted on
                // `AddOnsViewModel` directly, whichever service was chosen.
                addonService.unCopyLegMeals(false)
            }
            if(bookingViewModel.navIndicator.value == "Bundle"){
                addOnsViewModel.oncopyAllBundles(false)
            }

            findNavController().popBackStack()
        }

    }
    companion object {
 @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectAllGuestMealOveriddenDialog().apply {
                arguments = Bundle().apply {
                    // Literal keys that match the ones `onCreate` reads.
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
