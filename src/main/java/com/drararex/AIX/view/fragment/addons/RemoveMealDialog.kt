/*
 * Confirmation dialog that removes one add-on after the user taps yes. The click handler compares
 * the current value of `bookingViewModel.navIndicator` with fixed strings to pick the add-on kind.
 * It takes the item already queued on the shared `AddOnsViewModel` (for example `mealToRemove`)
 * and passes it to an `AddOnSelectionServiceImpl` built over that same view model. For most kinds
 * it also sends a `DeleteSSRRequest` carrying the item's `ssrKey` and `navToken`. The screen that
 * opens this dialog must set both the indicator and the queued item first.
 */
package com.drararex.AIX.view.fragment.addons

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
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys that `newInstance` writes and `onCreate` reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Dialog asking whether the selected add-on should be removed.
 * Use the [RemoveMealDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class RemoveMealDialog : DialogFragment() {

    /**
     * `sharedViewModel` returns activity-scoped instances, so this dialog sees the same indicator
     * and queued items as the screen that opened it.
     */
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()

    /**
     * Assigned in `onCreateView` after `setupListener` runs. That order still works because only
     * the click handlers read it, and they fire after the view exists.
     */
    private lateinit var addOnsService: AddOnSelectionService

    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentRemoveMealDialogBinding? = null

    /**
     * Throws if read before `onCreateView` has set `_binding`.
     */
    private val binding get() = _binding!!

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
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentRemoveMealDialogBinding.inflate(inflater, container, false)
        setupListener()
        // Uses the same shared `AddOnsViewModel` whose queued items the yes handler passes to this
        // service.
        addOnsService = AddOnSelectionServiceImpl(addOnsViewModel)
        // Records a screen-view analytics event each time the dialog's view is created.
        AnalyticsUtils.prepareAnalyticsParams(
            this.requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(this.requireActivity(), this.javaClass, 1)
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog to full width with content height. This runs in `onStart` because
        // the dialog window exists by then.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setupListener() {

        binding.btnYes.setOnClickListener {
            // The checks are separate `if`s rather than `else` branches, but one indicator value
            // matches at most one of them. A value matching none removes nothing and still closes
            // the dialog.
            if(bookingViewModel.navIndicator.value=="Wheelchair") {
                addOnsService.removeWheelchairAddOn(addOnsViewModel.wheelchairToRemove)
                // The add-on is removed locally first, then the server delete request is sent.
                addOnsViewModel.deleteSSR(
                    DeleteSSRRequest(addOnsViewModel.wheelchairToRemove.ssrKey!!, bookingViewModel.navToken!!)
                )
            }
            if(bookingViewModel.navIndicator.value=="Baggage") {
                addOnsService.removeBaggageAddOn(addOnsViewModel.baggageToRemove)
                addOnsViewModel.deleteSSR(
                    DeleteSSRRequest(addOnsViewModel.baggageToRemove.ssrKey, bookingViewModel.navToken!!)
                )
            }
            if(bookingViewModel.navIndicator.value=="Bundle") {
                // Bundle removal is local only; no delete request is sent.
                addOnsService.removeBundlePack(addOnsViewModel.bundleToRemove)
            }
            if(bookingViewModel.navIndicator.value=="Meals") {
                addOnsService.removeLegMealAddOn(addOnsViewModel.mealToRemove,requireContext())
                // Only paid meals reach the server. A meal at 0.0 is removed locally only, while
                // one at 250.0 also triggers `deleteSSR`.
                if(addOnsViewModel.mealToRemove.price>0.0) {
                    addOnsViewModel.deleteSSR(
                        DeleteSSRRequest(addOnsViewModel.mealToRemove.ssrKey, bookingViewModel.navToken!!)
                    )
                }
            }
            if(bookingViewModel.navIndicator.value=="Banner") {
                addOnsService.removeJourneyBanner(addOnsViewModel.bannerToRemove)
                addOnsViewModel.deleteSSR(
                    DeleteSSRRequest(addOnsViewModel.bannerToRemove.ssrKey, bookingViewModel.navToken!!)
                )
            }
            if(bookingViewModel.navIndicator.value=="PrebookBaggage") {
                // Prebooked extra baggage is removed through the service alone, with no delete
                // request.
                addOnsService.removeExtraBaggage()
            }
            if(bookingViewModel.navIndicator.value=="MultiSsr") {
                // The code prefix picks the side: "FPD…" removes from the segment origin, and
                // "FPA…" from the destination. Other codes, or a null `ssr`, skip local removal,
                // yet the delete request below is still sent.
                addOnsViewModel.multiSsrToRemove.ssr?.let {
                    when {
                        it.ssrCode.startsWith("FPD") -> addOnsService.removeSegmentOriginMultiSSRAddOn(it)
                        it.ssrCode.startsWith("FPA") -> addOnsService.removeSegmentDestinationMultiSSRAddOn(it)
                    }
                }
                addOnsViewModel.deleteSSR(
                    DeleteSSRRequest(addOnsViewModel.multiSsrToRemove.ssrKey, bookingViewModel.navToken!!)
                )
            }
            // Yes always closes the dialog, whichever branch ran.
            findNavController().popBackStack()
        }
        binding.btnNo.setOnClickListener {
            findNavController().popBackStack()
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment RemoveMealDialog.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RemoveMealDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
