package com.drararex.AIX.view.fragment.checkinAddons

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter

class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    lateinit var addonService: AddOnSelectionService


    /**
     * Returns how far the current add-on total has moved from the total stored on first call; -1.0
     * in the view model marks "not yet recorded", so the first call stores the current total and
     * returns 0.0.
     */
    private fun getModifiedFare(): Double {
        val totalAddonModifiedFare: Double = getTotalAddonsPrice()
        if (getAddOnsViewModel().totalAddonsPrice == -1.0) {
            getAddOnsViewModel().totalAddonsPrice = totalAddonModifiedFare
        }

        // A drop in total counts as a positive difference only while the current total is above
        // zero, e.g. stored 1200.0, current 800.0 gives 400.0; a current total of 0.0 gives 0.0 -
        // 1200.0, clamped to 0.0 below.
        val diffPrice: Double = if (
            (getAddOnsViewModel().totalAddonsPrice) > totalAddonModifiedFare &&
            totalAddonModifiedFare > 0.0
        ) {
            getAddOnsViewModel().totalAddonsPrice - totalAddonModifiedFare

        } else {
            totalAddonModifiedFare - getAddOnsViewModel().totalAddonsPrice
        }
        // Never returns a negative amount.
        return if (diffPrice < 0) 0.0 else diffPrice

    }



    private fun updatePrebookingUI() {
        binding.textPrebookCount.text =
            (addonService.selectedAddOns.extraBaggageCount[addonService.selectedJourneyKey] ?: 0).toString()

        // A missing count is treated as 0. Counts other than 0, 1 or 2 match no branch and leave
        // both tints unchanged.
        when (addonService.selectedAddOns.extraBaggageCount[addonService.selectedJourneyKey]) {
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
        // if the selection equals the passenger's default add-ons then disable remove button
        if (addonService.selectedAddOns.extraBaggageCount[addonService.selectedJourneyKey] ==
            addonService.selectedPassenger.defaultSelectedAddons.extraBaggageCount[addonService.selectedJourneyKey]
        ) {
            DrawableCompat.setTint(
                binding.btnPrebookRemove.drawable,
                ContextCompat.getColor(requireContext(), R.color.gray)
            )
            binding.btnPrebookRemove.isEnabled = false
        } else {
            binding.btnPrebookRemove.isEnabled = true
        }
    }
}
