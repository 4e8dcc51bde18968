package com.drararex.AIX.view.fragment.addons

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import java.lang.reflect.InvocationTargetException

class AddOnsAncillaryFragment : Fragment(),
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners,
    AddOnsBannerItemAdapter.OnItemClickListener {

    private var totalFlightPrice = 0.0

    private lateinit var addonService: AddOnSelectionService

    // The loyalty points passed in the arguments are deducted from the total; the wallet shows the stored balance.
    private fun setUpTotalAndWallet(totalPrice: Double) {
        try {
            // This is stored before anything that can throw, so it holds the undeducted total even
            // when the display update fails.
            totalFlightPrice = totalPrice
            // A missing stored value counts as 0.0. A non-numeric one throws
            // NumberFormatException, which the general catch below handles, leaving both fare
            // texts unchanged.
            val loyaltyPoints =
                Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDouble() ?: 0.0
            val maxPoints = args.loyaltyPoints.toDouble()

            // Whole points are deducted: a total of 1500.0 with 200.7 points shows 1500.0 - 200 =
            // 1300.0. When the total is below the points, 0.0 is shown instead of a negative fare.
            if (totalPrice >= maxPoints) {
                binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPrice - maxPoints.toInt())
            } else {
                binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.0)
            }

            binding.bottomFixedBar.textTotalFareWallet.text =
                Utils.formatPriceTwoDigitPostDecimal(loyaltyPoints).toString()
        } catch (invocationTargetException: InvocationTargetException) {
            // Logs the exception thrown inside the invoked method rather than the reflection
            // wrapper.
            val targetException = invocationTargetException.cause
            targetException?.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var frontAnim: AnimatorSet? = null
    private var backAnim: AnimatorSet? = null

    private fun setupAnimationView() {
        // The cast needs the animator resource's root to be a set, or it throws
        // ClassCastException.
        frontAnim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.front_animator
        ) as AnimatorSet
        backAnim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.back_animator
        ) as AnimatorSet
    }

    private fun setupViewModel() {
        // Reading addonService before it is assigned throws, and the catch lets the observers
        // below still be registered.
        try {
            if (addonService != null) {
                addonService.prebookBaggagePrice
                binding.textPrebook.text = "Additional Piece @ ${Utils.fareStringCreation(requireContext(), addonService.prebookBaggagePrice)}/baggage"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addOnsViewModel.selectedJourneyState.observe(viewLifecycleOwner, Observer { it: CalendarSelectionState? ->
            when (it) {
                CalendarSelectionState.ONWARD -> {
                    binding.txtOnward.text = "Onward"
                    // Super saver packs are hidden for these fare types. Nothing here makes them
                    // visible again.
                    if (searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "PREMIUM" || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == "HF" || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString() || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == AAIAppHelper.VISTAVIP) {
                        binding.superSaverPacksLayout.visibility = View.GONE
                    }
                }

                CalendarSelectionState.RETURN -> {
                    binding.txtOnward.text = "Return"
                    if (searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "PREMIUM" || searchFlightViewModel.returnSelectedFlight.value?.fareType.toString() == "HF" || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == FareType.VISTA_VIP.toString() || searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString() == AAIAppHelper.VISTAVIP) {
                        binding.superSaverPacksLayout.visibility = View.GONE
                    }
                }
                else -> { }
            }
        })

        addOnsViewModel.passengerDetails.observe(viewLifecycleOwner, Observer {
            setAddOnsAdapter()
            addonsMealAdapter.updateSelections()
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            // RecyclerView throws IllegalStateException if notified while it is computing layout,
            // so this refresh is skipped in that case.
            if (!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }
            // Totals are recomputed on a passenger change but not on a passenger or leg switch.
            setUpTotalAndWallet(getTotalAddonsPrice())
            setupDynamicBaggage()
            binding.recyclerTemptingMeals.scrollToPosition(0)
            updatePrebookingUI()
            setupFlyPorter()
            handleWheelchairSelection()
        })

        addOnsViewModel.selectedPassengerKey.observe(viewLifecycleOwner, Observer {
            passengerDetailsAdapter.notifyDataSetChanged()
            setAddOnsAdapter()
            addonsMealAdapter.updateSelections()
            baggageAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            if (!binding.recyclerPopularAddons.isComputingLayout) {
                addOnsBannerItemAdapter.notifyDataSetChanged()
            }
            updatePrebookingUI()
            setupDynamicBaggage()
            handleWheelchairSelection()
        })

        addOnsViewModel.selectedLegKey.observe(viewLifecycleOwner, Observer {
            setAddOnsAdapter()
            addonsMealAdapter.updateSelections()
            journeyLegAdapter.notifyDataSetChanged()
            bundleOverviewAdapter.notifyDataSetChanged()
            setupDynamicBaggage()
            // The checkbox follows the copied-meals flag of the current leg. A leg with no entry
            // shows unchecked.
            binding.checkBoxMeals.isChecked = addOnsViewModel.isMealCoppiedMap.value?.get(addonService.selectedLegKey) ?: false
            handleWheelchairSelection()
        })

        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner, { result ->
            when (result.status) {
                Status.CODE -> {
                    // Only a 401 code is acted on, by prompting a session timeout. Other results
                    // are ignored here.
                    if (result.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                }
                else -> {
                }
            }
        })

        addOnsViewModel.isMealCoppiedMap.observe(viewLifecycleOwner) {
            binding.checkBoxMeals.isChecked = it[addonService.selectedLegKey] ?: false
            setAddOnsAdapter()
            addonsMealAdapter.notifyDataSetChanged()
            setUpTotalAndWallet(getTotalAddonsPrice())
        }
    }

    private fun updatePrebookingUI() {
        // The count is kept per journey, and a journey without an entry counts as 0.
        binding.textPrebookCount.text = (addonService.selectedAddOns
            .extraBaggageCount[addonService.selectedJourneyKey] ?: 0).toString()

        // The count is expected to stay within 0 to 2. At 0 the remove button is greyed out, and
        // at 2 the add button is. Any other value leaves the tints unchanged.
        when (addonService.selectedAddOns
            .extraBaggageCount[addonService.selectedJourneyKey] ?: 0) {
            0 -> {
                DrawableCompat.setTint(binding.btnPrebookRemove.drawable, ContextCompat.getColor(requireContext(), R.color.gray))
                DrawableCompat.setTint(binding.btnPrebookAdd.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
            1 -> {
                DrawableCompat.setTint(binding.btnPrebookRemove.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                DrawableCompat.setTint(binding.btnPrebookAdd.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
            2 -> {
                DrawableCompat.setTint(binding.btnPrebookRemove.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                DrawableCompat.setTint(binding.btnPrebookAdd.drawable, ContextCompat.getColor(requireContext(), R.color.gray))
            }
        }
    }
}
