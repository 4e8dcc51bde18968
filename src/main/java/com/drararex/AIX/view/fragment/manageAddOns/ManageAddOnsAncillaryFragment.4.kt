package com.drararex.AIX.view.fragment.manageAddOns

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class ManageAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService
    private var front_anim: AnimatorSet? = null
    private var back_anim: AnimatorSet? = null
    /**
     * The animators are loaded from the application context, so they can be loaded only while the
     * fragment has an activity.
     */
    private fun setupAnimationView() {
        front_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.front_animator
        ) as AnimatorSet
        back_anim = AnimatorInflater.loadAnimator(
            activity?.applicationContext,
            R.animator.back_animator
        ) as AnimatorSet
    }

    fun getModifiedFare(): Double {
        val fare = totalAddonsPrice
        // -1.0 marks that no baseline has been stored yet, so the first call records the current
        // total as the baseline and returns 0.0.
        if (addOnsViewModel.totalAddonsPrice == -1.0) {
            addOnsViewModel.totalAddonsPrice = fare
        }

        val oldFare = addOnsViewModel.totalAddonsPrice

        // Only the increase over the baseline is charged, and a drop below it gives 0.0. For
        // example, a baseline of 1200.0 and a current total of 1500.0 give 300.0, while 900.0
        // gives 0.0.
        return if((fare - oldFare) < 0) 0.0 else fare - oldFare
    }

    private fun updatePrebookingUI() {

        binding.textPrebookCount.text =
            (addonService.selectedAddOns?.extraBaggageCount!![addonService.selectedJourneyKey]
                ?: 0).toString()

        // The count is read for the selected journey only. A missing entry counts as 0, and any
        // value above 2 leaves both tints unchanged.
        when (addonService.selectedAddOns?.extraBaggageCount!![addonService.selectedJourneyKey]) {
            // At zero the remove button is grayed and the add button stays active.
            0, null -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable,
                    ContextCompat.getColor(requireContext(), R.color.gray)
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
            }

            1 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
            }

            // At two the add button is grayed, so two is treated as the upper step.
            2 -> {
                DrawableCompat.setTint(
                    binding.btnPrebookRemove.drawable,
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
                DrawableCompat.setTint(
                    binding.btnPrebookAdd.drawable,
                    ContextCompat.getColor(requireContext(), R.color.gray)
                )
            }

        }

        // Removing is not allowed below the passenger's default baggage count
        if (addonService.selectedAddOns?.extraBaggageCount!![addonService.selectedJourneyKey] == addonService.selectedPassenger?.defaultSelectedAddons?.extraBaggageCount!![addonService.selectedJourneyKey]) {
            DrawableCompat.setTint(
                binding.btnPrebookRemove.drawable,
                ContextCompat.getColor(requireContext(), R.color.gray)
            )
            binding.btnPrebookRemove.isEnabled = false
        }else{
            binding.btnPrebookRemove.isEnabled = true
        }

    }

}
