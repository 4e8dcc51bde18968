package com.drararex.AIX.view.fragment.addons

import android.view.View
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ItemAddonsLegDescBinding
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.utility.Utils

/*
 * The row listeners of the selected add-ons screen. A delete names the add-on type for
 * RemoveMealDialog (navIndicator) and the item it removes, then opens the dialog; an edit opens the
 * add-on screen for the guest. A bundle is only marked here: Continue (AddOnsDeleteClickListener)
 * removes it and tells the server.
 */

private fun SelectedAddOnsFragment.confirmRemoval(type: String) {
    bookingViewModel.setNavIndicator(type)
    findNavController().navigate(R.id.action_selectedAddOnsFragment_to_removeMealDialog)
}

internal fun baggageDeleteListener(
    baggage: SelectedBaggageSsr,
    itemBinding: ItemAddonsLegDescBinding,
    fragment: SelectedAddOnsFragment
) = View.OnClickListener {
    fragment.addOnsViewModel.baggageToRemove = baggage
    fragment.confirmRemoval("Baggage")
}

internal fun baggageEditListener(
    baggage: SelectedBaggageSsr,
    itemBinding: ItemAddonsLegDescBinding,
    fragment: SelectedAddOnsFragment
) = View.OnClickListener { fragment.openAddOns() }

internal fun bannerDeleteListener(
    banner: SelectedBannerSsr,
    itemBinding: ItemAddonsLegDescBinding,
    fragment: SelectedAddOnsFragment
) = View.OnClickListener {
    fragment.addOnsViewModel.bannerToRemove = banner
    fragment.confirmRemoval("Banner")
}

internal fun bannerEditListener(
    banner: SelectedBannerSsr,
    itemBinding: ItemAddonsLegDescBinding,
    fragment: SelectedAddOnsFragment
) = View.OnClickListener { fragment.openAddOns() }

/** The prebooked extra bags: the dialog takes one off the journey's count (and off the trip). */
internal fun letDeleteListener(
    extraBaggage: SelectedBaggageSsr,
    fragment: SelectedAddOnsFragment
) = View.OnClickListener {
    fragment.addOnsViewModel.baggageToRemove = extraBaggage
    fragment.confirmRemoval("PrebookBaggage")
}

internal fun letEditListener(fragment: SelectedAddOnsFragment) =
    View.OnClickListener { fragment.openAddOns() }

/**
 * Marks the bundle removed: its row goes and the total shown drops by the price the row showed
 * (the one at [bundleValue] for the journey); Continue then removes it from the selection and the
 * trip.
 */
internal fun bundleDeleteListener(
    bundle: AvailBundle,
    itemBinding: ItemAddonsLegDescBinding,
    fragment: SelectedAddOnsFragment,
    bundleValue: Int
) = View.OnClickListener {
    fragment.isDeleted = true
    fragment.binding.containerJourneyItems.removeView(itemBinding.root)
    val price = bundle.bundleDdata.pricesByJourney[fragment.addOnsService.selectedJourneyKey]
        ?.prices?.getOrNull(bundleValue)?.let { it.totalPrice + it.taxTotal } ?: 0.0
    fragment.totalFlightPrice -= price
    fragment.binding.textTotalFare.text = Utils.fareStringCreation(fragment.requireContext(), fragment.totalFlightPrice)
}

internal fun bundleEditListener(
    bundle: AvailBundle,
    itemBinding: ItemAddonsLegDescBinding,
    fragment: SelectedAddOnsFragment,
    bundleValue: Int
) = View.OnClickListener { fragment.openAddOns() }

internal fun continueClickListener(fragment: SelectedAddOnsFragment) = AddOnsDeleteClickListener(fragment)
