package com.drararex.AIX.view.fragment.addons

import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Utils

internal class BundleCheckedListener(private val fragment: AddOnsAncillaryFragment): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(checkBox: CompoundButton?, isChecked: Boolean) {
        fragment.apply {
            // Looks up the bundle chosen for the currently selected journey; a missing entry or
            // one without data counts as no bundle selected.
            val availBundle = addonService.selectedAddOns.bundlePackMap[addonService.selectedJourneyKey]

            if (availBundle != null && availBundle.bundleDdata != null) {
                if (isChecked) {//CHECKED

                    bookingViewModel.setNavIndicator("Bundle")

                    findNavController().navigate(R.id.selectAllGuestMealOveriddenDialog)

                    // Observes with the fragment as lifecycle owner, so the observer stops once
                    // the fragment is destroyed. The previous one is removed first, so only one
                    // stays, also when onStart has built a new listener.
                    addOnsViewModel.isAllBundlesCopied.removeObservers(fragment)
                    addOnsViewModel.isAllBundlesCopied.observe(fragment, CheckBoxObserver(fragment))
                }

            } else {
                Utils.showSnackbar(requireActivity(), getString(R.string.select_bundles))
                // Unticks the box again so it never stays checked while no bundle has been chosen
                // for this journey.
                binding.checkBoxBundle.isChecked = false
            }
        }
    }
}
